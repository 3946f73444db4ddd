/*
 * Handles the reply to the mark-as-read request sent from the name-sync dialog: a delivered reply
 * posts "refreshProductChange" on the RxBus, and completion and errors go to BaseSubscriber
 * unchanged.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil

/**
 * 详情页标记已读
 */
class ProductChangeMarkSubscriber : BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    /**
     * The response body is never inspected, so any delivered item counts as success.
     */
    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        RxBusUtil.getDefault().post("refreshProductChange")
    }
}
