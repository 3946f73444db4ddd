/*
 * Handles the reply to a customer update. On success, it posts events to refresh the client info,
 * the connected visitors and the receivers, logs the update, sets a slide animation and closes the
 * activity of the given SaveClickListener. The stored name, focus, stage, level and map values are
 * not read here, and errors are left to the base subscriber.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import kotlin.jvm.internal.Ref

class UpdateCustomerSubscriber(private val listener: SaveClickListener, private val paramMap1: Map<*, *>, private val noteName: Any, private val focus: Any, private val stage: Any, private val level: Any) : BaseSubscriber<BaseResponse<HashMap<String, String>>>() {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<HashMap<String, String>>) {
        RxBusUtil.getDefault().post("refreshClientInfoActivity")
        RxBusUtil.getDefault().post("isRefreshConnectVisitor")
        RxBusUtil.getDefault().post("isRefreshRecever")
        LogUtil.Log("更新客户信息")
        listener.activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        listener.activity.finishActivity()
    }
}
