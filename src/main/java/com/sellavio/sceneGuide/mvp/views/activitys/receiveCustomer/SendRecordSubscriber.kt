/*
 * Handles a successful text reception-record submission. It clears the input box, hides the
 * keyboard, logs the returned data, shows a success toast and starts a refresh so the new record
 * appears. Errors and completion are left to BaseSubscriber.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 发送文字接待记录返回
 */
class SendRecordSubscriber(private val activity: ReceiverActivity) : BaseSubscriber<BaseResponse<JSONObject>>() {

        override fun onComplete() {
            super.onComplete()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
            activity.findViewById<EditText>(R.id.send_edt).setText("")
            activity.hideSoftInput()
            val data = orderResponse.data
            // data may be null; the safe call logs null instead of throwing.
            LogUtil.Log("接待记录增加", data?.toJSONString())
            //刷新接待消息列表
            ToastUtil.showToast(activity.applicationContext, "增加记录成功", 1000)
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
    }
