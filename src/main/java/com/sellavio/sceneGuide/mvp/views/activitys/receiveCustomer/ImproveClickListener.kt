package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View
import java.io.Serializable

/**
 * Opens the private customer's form filled with the current info; saving updates the customer
 * and the result (request code 1) reloads the detail screen.
 */
class ImproveClickListener(private val subscriber: PrivateInfoSubscriber) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = subscriber.activity
        val intent = Intent(activity, CreateCustomerActivity::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("visitorInfo", activity.clientInfoVO as Serializable?)
        intent.putExtra("customerInfoId", activity.customerInfoId)
        activity.startActivityForResult(intent, 1)
    }
}
