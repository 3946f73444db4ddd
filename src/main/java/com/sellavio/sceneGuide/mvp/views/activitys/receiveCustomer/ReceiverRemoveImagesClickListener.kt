/*
 * Deletes one image row from the reception list, redraws the list and rewrites the connectTv
 * counter from the new size, so three rows become a text showing 2.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.TextView

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class ReceiverRemoveImagesClickListener(
        private val adapter:CreateCustomerActivity.ReceiverAdapter,
        private val item:MyMultipleItem<*>): View.OnClickListener{

    override fun onClick(v: View?) {
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
        val connectTv = adapter.activity.findViewById<TextView>(R.id.connectTv)
        connectTv.text = "关联 "+ adapter.data.size.toString()+" 条接待消息"
    }
}
