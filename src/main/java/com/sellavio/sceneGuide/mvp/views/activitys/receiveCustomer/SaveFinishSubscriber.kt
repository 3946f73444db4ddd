/*
 * Closes the activity of the given SaveClickListener after a successful save, first posting
 * isRefreshRecever. The name, focus, stage, level and map values are only stored and are not read
 * by this code. Errors go to the base subscriber.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import kotlin.jvm.internal.Ref

class SaveFinishSubscriber(private val listener: SaveClickListener, private val noteName: Any, private val focus: Any, private val stage: Any, private val level: Any, private val paramMap1: Map<*, *>) : BaseSubscriber<BaseResponse<String>>() {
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
