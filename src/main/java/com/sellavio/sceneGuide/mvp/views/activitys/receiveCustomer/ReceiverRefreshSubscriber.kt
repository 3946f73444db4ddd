/*
 * After a successful save, posts the isRefreshRecever event and then closes the activity of the
 * given SaveClickListener. Errors are left to the base subscriber, which keeps the activity open.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil

class ReceiverRefreshSubscriber (private val listener: SaveClickListener) : BaseSubscriber<BaseResponse<String>>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<String>) {
        RxBusUtil.getDefault().post("isRefreshRecever")
        listener.activity.finishActivity()
    }
}
