/*
 * On click, sends the ProductVO's regular price to the server for the store product the activity
 * shows. When a reply arrives, the activity reloads its data, both refresh events are posted, and
 * productVO is marked as read through the activity. Completion and errors are left to
 * BaseSubscriber, so a failed request leaves the change unread.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.View

import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductVO
import com.sellavio.sceneGuide.ui.util.RxBusUtil

/**
 * 商品价格同步标记已查点击事件
 */
class ProductPriceSyncClickListener(val subscriber: MoJingSubscriber, val productVO: ProductVO) : View.OnClickListener {

    override fun onClick(v: View?) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // storeProductVO must be non-null when the button is clicked, or the !! throws before any
        // request is made.
        map["storeProductIds"] = subscriber.activity.storeProductVO!!.id
        // The value is the same price field that ProductPriceClickListener sends.
        map["prices"] = productVO.price
        RetrofitUtil.getInstance().updateProductPrice(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // markReaded is called last, after the reload and both posts. The reply body is not
            // read.
            override fun onNext(orderResponse: BaseResponse<Any>) {
                subscriber.activity.initData()
                RxBusUtil.getDefault().post("refreshProductData")
                RxBusUtil.getDefault().post("refreshProductBatch")
                subscriber.activity.markReaded(productVO)
            }

        })
    }
}
