/*
 * Removes one receiver item from the adapter, redraws the list and rewrites the connectTv count
 * from the new size. For example, three items become two and the label then shows 2.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class DeleteReceiverClickListener(val adapter: CreateCustomerActivity.ReceiverAdapter, val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
        val connectTV = adapter.activity.findViewById<TextView>(R.id.connectTv)
        connectTV.text = "关联 " + adapter.data.size + " 条接待消息"
    }
}
