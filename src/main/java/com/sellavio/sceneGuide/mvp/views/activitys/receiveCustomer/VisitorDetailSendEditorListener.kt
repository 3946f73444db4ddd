/*
 * Sends the typed message when the keyboard's send action fires. If the field holds something
 * other than spaces, it is posted as a type 0 service-detail entry for the visitor. On success the
 * field is cleared, the data is reloaded and the panel and keyboard are hidden. Empty input shows
 * a toast instead. The send action is always reported as handled, while other actions return false
 * so default handling continues.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.lang.StringUtils

class VisitorDetailSendEditorListener(private val activity:VisitorDetailActivity):TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, keyCode: Int, event: KeyEvent?): Boolean {
        // The second parameter carries the IME action id, and only IME_ACTION_SEND is handled.
        if (keyCode == EditorInfo.IME_ACTION_SEND) {
            // Only ' ' characters are stripped for this check. For example, "   " becomes "" and
            // is rejected, while text holding any other character goes on to be sent.
            if (StringUtils.isNotEmpty(activity.findViewById<EditText>(R.id.send_edt).text.toString().replace(" ", ""))) {
                val map: MutableMap<String, Any> = HashMap()
                map["storeId"] = Constant.storeID
                // For a private visitor, customerInfoId (null as "") is used. Otherwise the
                // private customer id is used, falling back through the elvis branch to
                // channelUserId.
                if (StringUtils.isNotBlank(activity.isPrivate)) {
                    map["customerInfoId"] = activity.customerInfoId?:""
                    LogUtil.Log("发送文字" + activity.customerInfoId)
                } else activity.clientInfoVO?.privateCustomerInfoId?.let {
                    map["customerInfoId"] = it
                    LogUtil.Log("发送文字=====$it")
                }
                    ?: run {
                        map["channelUserId"] = activity.channelUserId?:""
                    }
                map["type"] = 0
                // The content is sent as typed, spaces included.
                map["content"] = activity.findViewById<EditText>(R.id.send_edt).text.toString()
                RetrofitUtil.getInstance().addCustomerServiceServiceDetail(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        // The field is cleared only on success, so failed text stays in place for
                        // another try.
                        activity.findViewById<EditText>(R.id.send_edt).setText("")
                        activity.initData()
                        KPSwitchConflictUtil.hidePanelAndKeyboard(activity.findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root))
                    }
                })


            } else {
                // This is shown for empty or space-only input, and no request is made.
                ToastUtil.showToast(activity.applicationContext,"不能发送空消息",1000)
            }
            // true consumes the send action even when nothing was sent.
            return true
        }
        return false
    }
}
