/*
 * On click, sends the ProductVO's platform sales price to the server as the price of the store
 * product the activity shows. When a reply arrives, the activity reloads its data, two refresh
 * events go out on the RxBus, and productVO is marked as read. Completion and errors go to
 * BaseSubscriber unchanged. Nothing is marked as read on failure.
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
 * 平台销售价格同步点击事件
 */
class ProductPlatformPriceClickListener(val subscriber: MoJingSubscriber, val productVO: ProductVO) : View.OnClickListener {

    override fun onClick(v: View?) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // storeProductVO must be non-null when the button is clicked, or the !! throws before any
        // request is made.
        map["storeProductIds"] = subscriber.activity.storeProductVO!!.id
        // The platform sales price goes under the same "prices" key that the other price listeners
        // fill with the regular price.
        map["prices"] = productVO.platformSalesPrice
        RetrofitUtil.getInstance().updateProductPrice(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // The body is not checked, so any delivered reply leads to the change being marked as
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
