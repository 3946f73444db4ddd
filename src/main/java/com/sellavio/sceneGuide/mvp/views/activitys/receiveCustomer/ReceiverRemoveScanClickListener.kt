/*
 * Deletes one scan row and refreshes the list; connectTv is rebuilt from the remaining row count
 * rather than decremented, so it stays right even if the item was absent.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.TextView

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class ReceiverRemoveScanClickListener(
        private val adapter:CreateCustomerActivity.ReceiverAdapter,
        private val  item:MyMultipleItem<*>
): View.OnClickListener{

    override fun onClick(v: View?) {
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
        val connectTv = adapter.activity.findViewById<TextView>(R.id.connectTv)
        connectTv.text = "关联 "+ adapter.data.size.toString()+" 条接待消息"

    }

}
