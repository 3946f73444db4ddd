/*
 * Launches ProcurementTagActivity with the row's customer list and type 2, the only extra that
 * tells this launch apart from the may-buy one.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View

import com.sellavio.sceneGuide.ui.entities.CreateCustomerEntity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

import java.io.Serializable

class MainAdapterTagsClickListener(
        private val adapter:CreateCustomerActivity.MainAdapter,
        private val  item:MyMultipleItem<*>?
): View.OnClickListener{

    override fun onClick(v: View?) {
        val intent = Intent(adapter.activity, ProcurementTagActivity::class.java)
        // A null item or customData sends a null list, and customData of another type fails the
        // cast with ClassCastException.
        val data = item?.customData as CreateCustomerEntity?;
        val list = data?.createCustomerList
        intent.putExtra("customerList",list as Serializable? ) //传递过去的列表
        intent.putExtra("type",2) //传递过去的type：2
        // Request code 1 is also used by the may-buy and visitor listeners.
        adapter.activity.startActivityForResult(intent,1)
    }
    
}
