package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View

/**
 * Completes a private customer: without a linked visitor it opens the visitor list to link one
 * (result code 50 brings back its channelUserId), otherwise the customer's form.
 */
class OnceImproveClickListener(private val subscriber: PrivateInfoSubscriber) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = subscriber.activity
        if (activity.channelUserId.isNullOrEmpty()) {
            val intent = Intent(activity, ConnectVisitorActivity::class.java)
            intent.putExtra("customerInfoId", activity.customerInfoId)
            intent.putExtra("salesclerkId", activity.salesclerkId)
            intent.putExtra("isConnect", true)
            activity.startActivityForResult(intent, 1)
        } else {
            ImproveClickListener(subscriber).onClick(v)
        }
    }
}
