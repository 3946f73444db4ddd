/*
 * Finishes a save by returning its result: after posting isRefreshRecever, it sets result code 20
 * and closes the activity of the given SaveClickListener. The stored name, focus, stage, level and
 * map values are not read here.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import kotlin.jvm.internal.Ref

class SaveResultSubscriber(private val listener: SaveClickListener, private val paramMap1: Map<*, *>, private val noteName: Any, private val focus: Any, private val stage: Any, private val level: Any) : BaseSubscriber<BaseResponse<String>>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<String>) {
        RxBusUtil.getDefault().post("isRefreshRecever")
        val intent = Intent()
        // The response data is turned into text by the string template, so a null value becomes
        // the text null.
        intent.putExtra("customerInfoID", "${orderResponse.data}")
        listener.activity.setResult(20, intent)
        listener.activity.finishActivity()
    }
}
