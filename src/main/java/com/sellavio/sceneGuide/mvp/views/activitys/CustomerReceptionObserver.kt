package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

/**
 * Result of the reception record that CustomerReceptionSubscriber adds for a scanned product.
 * Failures go to BaseSubscriber's handling; a success is told and refreshes the receptions, as the
 * app's other reception changes do.
 */
class CustomerReceptionObserver(private val subscriber: CustomerReceptionSubscriber) : BaseSubscriber<BaseResponse<JSONObject>>() {

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        LogUtil.Log("接待记录增加" + orderResponse.data?.toJSONString())
        ToastUtil.showToast(AppApplication.getContext(), "增加记录成功", 1000)
        RxBusUtil.getDefault().post("isRefreshRecever")
    }
}
