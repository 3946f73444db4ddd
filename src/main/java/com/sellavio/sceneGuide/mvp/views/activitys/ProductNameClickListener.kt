/*
 * On click, sends the ProductVO's name as the new name of the store product the activity shows.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.View

import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductVO

/**
 * 商品名称同步点击事件
 */
class ProductNameClickListener(val subscriber: MoJingSubscriber, val productVO: ProductVO) : View.OnClickListener {

    override fun onClick(v: View?) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // If storeProductVO is null, the !! throws before any request is made.
        map["storeProductId"] = subscriber.activity.storeProductVO!!.id
        map["name"] = productVO.name
        // Passes itself so ProductNameSubscriber, and the dialog callback after it, can reach the
        // same activity and productVO.
        RetrofitUtil.getInstance().updateProductName(map, ProductNameSubscriber(this))
    }

}
