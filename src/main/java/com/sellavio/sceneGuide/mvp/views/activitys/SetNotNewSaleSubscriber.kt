/*
 * Ignores the BaseResponse<Any> payload and only forwards onComplete and onError to
 * BaseSubscriber. Success therefore has no visible effect here beyond whatever the base class
 * does.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber

class SetNotNewSaleSubscriber: BaseSubscriber<BaseResponse<Any>> {
    constructor()
    override fun onComplete() {
        super.onComplete()
    }
    override fun onError(e: Throwable) {
        super.onError(e)
    }
    override fun onNext(orderResponse: BaseResponse<Any>) {
        // The response is not used
    }
}
