/*
 * On click, sends the ProductVO's regular price as the price of the store product the activity
 * shows. When a reply arrives, the activity reloads, "refreshProductData" and
 * "refreshProductBatch" are posted, and productVO is marked as read. Completion and errors pass
 * straight to BaseSubscriber. On error the change stays unread.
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
 * 商品价格同步点击事件
 */
class ProductPriceClickListener(val subscriber: MoJingSubscriber, val productVO: ProductVO) : View.OnClickListener {

    override fun onClick(v: View?) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // storeProductVO must be non-null when the button is clicked, or the !! throws before any
        // request is made.
        map["storeProductIds"] = subscriber.activity.storeProductVO!!.id
        // This is the regular price field, not platformSalesPrice.
        map["prices"] = productVO.price
        RetrofitUtil.getInstance().updateProductPrice(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // This runs only when a reply item arrives. Its content is ignored, so any reply
            // counts as a successful update.
            override fun onNext(orderResponse: BaseResponse<Any>) {
                subscriber.activity.initData()
                RxBusUtil.getDefault().post("refreshProductData")
                RxBusUtil.getDefault().post("refreshProductBatch")
                subscriber.activity.markReaded(productVO)
            }

        })
    }
}
