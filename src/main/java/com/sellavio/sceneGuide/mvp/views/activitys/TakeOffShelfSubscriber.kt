/*
 * Handles take-off-shelf replies in the same way as the put-on-shelf subscriber. A successful
 * response reloads the activity, posts the refreshProductData and refreshProductBatch events and
 * shows a take-off success toast.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

class TakeOffShelfSubscriber(private val observer: ShelfActionObserver) : BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onComplete() {
        super.onComplete()
    }

    /**
     * As with completion, error handling is left entirely to BaseSubscriber.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        observer.activity.initData()
        RxBusUtil.getDefault().post("refreshProductData")
        RxBusUtil.getDefault().post("refreshProductBatch")
        ToastUtil.showToast(observer.activity.applicationContext, "下架成功", 1000)
    }
}
