/*
 * Reacts to each emitted response by broadcasting a refresh event on the default RxBus, while
 * completion and errors fall through to BaseSubscriber unchanged.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil

class MarkReadedSubscriber : BaseSubscriber<BaseResponse<JSONObject>>() {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        // The response body is never inspected, so every emitted item, whatever its content, posts
        // this same event string.
        RxBusUtil.getDefault().post("refreshProductChange")
    }
}
