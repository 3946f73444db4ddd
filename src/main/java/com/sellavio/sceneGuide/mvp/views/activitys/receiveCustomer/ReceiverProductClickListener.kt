/*
 * Opens ProductStoreDetailActivity for the product linked in a reception row, passing a
 * ProductNewVO that carries only the id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.ProductNewVO

class ReceiverProductClickListener(
        private val adapter:CreateCustomerActivity.ReceiverAdapter,
        private val dynamicJson:Any?
): View.OnClickListener{
    override fun onClick(v: View?) {
        val bundle = Bundle()
        val productNewVO = ProductNewVO()
        // The cast throws if dynamicJson is null or not a fastjson JSONObject, and a missing "id"
        // key gives a null id.
        productNewVO.id = (dynamicJson as JSONObject).getString("id")
        bundle.putSerializable("productNewVO", productNewVO)
        adapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }

}
