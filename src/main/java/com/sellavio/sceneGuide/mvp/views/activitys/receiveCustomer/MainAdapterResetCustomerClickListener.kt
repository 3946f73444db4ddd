/*
 * Clears the linked visitor: it empties the activity's connectId and swaps every type-5 row of the
 * main list for a fresh entry with no customers, refreshing each changed row.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.CreateCustomerEntity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class MainAdapterResetCustomerClickListener(private val adapter:CreateCustomerActivity.MainAdapter): View.OnClickListener{
    override fun onClick(v: View?) {
        /**
         * 重置用户录入
         */
        adapter.activity.connectId = ""
        // connectId is cleared first so that the new entity carries the empty value.
        val rightTagList1: ArrayList<CreateCustomer> = ArrayList()
        val customDatas1 = CreateCustomerEntity(false, "关联访客", rightTagList1, "", adapter.activity.connectId)
        val datas = adapter.activity.mainAdapter.data
        var i =0
        for (item in datas){
            if ((item as MyMultipleItem<Any>).itemType == 5) {
                // One entity instance is shared by every replaced row, and replacing by index
                // keeps the list size fixed while it is walked.
                adapter.activity.mainAdapter.data[i] = MyMultipleItem(5, customDatas1)
                adapter.activity.mainAdapter.notifyItemChanged(i)
            }
            i++
        }
    }

}
