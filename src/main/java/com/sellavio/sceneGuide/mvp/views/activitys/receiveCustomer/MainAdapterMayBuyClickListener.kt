/*
 * Launches ProcurementTagActivity with the row's customer list, and the activity receives the
 * result under request code 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View

import com.sellavio.sceneGuide.ui.entities.CreateCustomerEntity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

import java.io.Serializable

/**
 * Opens ProcurementTagActivity in mode 1; the tags listener sends the same list with type 2.
 */
class MainAdapterMayBuyClickListener(
        private val adapter:CreateCustomerActivity.MainAdapter,
        private val  item:MyMultipleItem<*>?
): View.OnClickListener{

    override fun onClick(v: View?) {
        val intent = Intent(adapter.activity, ProcurementTagActivity::class.java)
        // A null item or null customData sends a null list extra, while customData of any other
        // type throws ClassCastException here.
        val data = item?.customData as CreateCustomerEntity?;
        val list = data?.createCustomerList
        intent.putExtra("customerList",list as Serializable? )
        intent.putExtra("type",1)
        adapter.activity.startActivityForResult(intent,1)
    }
}
