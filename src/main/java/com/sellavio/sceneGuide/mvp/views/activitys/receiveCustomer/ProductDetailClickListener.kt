/*
 * Opens the product store detail screen: on click it builds a ProductNewVO with only the id taken
 * from the shared JSON object and passes it as a Serializable under "productNewVO" to
 * ProductStoreDetailActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.ProductNewVO

import kotlin.jvm.internal.Ref

/**
 * 商品详情的跳转
 */
internal class ProductDetailClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val dynamicJson: Ref.ObjectRef<*>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        val productNewVO = ProductNewVO()
        // The id stays a string here, unlike the works listeners that parse it to Long, so no
        // numeric parse is involved.
        productNewVO.id = (dynamicJson.element as JSONObject).getString("id")
        bundle.putSerializable("productNewVO", productNewVO)
        owner.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }
}
