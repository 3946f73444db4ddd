package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.LogUtil

/**
 * Result of the reception record that CustomerReceptionSubscriber adds for a scanned product.
 * Failures go to BaseSubscriber's handling; a success only logs the record.
 */
class CustomerReceptionObserver(private val subscriber: CustomerReceptionSubscriber) : BaseSubscriber<BaseResponse<JSONObject>>() {

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        LogUtil.Log("接待记录增加" + orderResponse.data?.toJSONString())
    }
}
