/*
 * When the keyboard's Send action fires, posts the text from the activity's send_edt field as a
 * reception record. On success it hides the keyboard, clears the field and refreshes the list.
 * Input made only of spaces shows a toast and sends nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.apache.commons.lang.StringUtils
import java.util.HashMap

class SendEditorActionListener(private val activity: ReceiverActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Send is always consumed and returns true, even when the input is rejected; any other
        // action returns false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Spaces are stripped before the emptiness check, so input made only of spaces is
            // rejected. The text is sent as typed, spaces included.
            if (StringUtils.isNotEmpty(activity.findViewById<EditText>(R.id.send_edt).text.toString().replace(" ", ""))) {
                val params: MutableMap<String, Any> = HashMap()
                params["storeId"] = Constant.storeID
                params["content"] = activity.findViewById<EditText>(R.id.send_edt).text.toString()
                // Only storeId and content are posted. The field is cleared only after the server
                // answers, so a failed send leaves the text in place, and errors go to
                // BaseSubscriber's handling.
                RetrofitUtil.getInstance().customerReceptionAdd(params, object : BaseSubscriber<BaseResponse<JSONObject?>?>() {
                    override fun onNext(orderResponse: BaseResponse<JSONObject?>) {
                        activity.hideSoftInput()
                        activity.findViewById<EditText>(R.id.send_edt).setText("")
                        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                    }
                })
            } else {
                ToastUtil.showToast(activity.applicationContext, "不能发送空消息", 1000)
            }
            return true
        }
        return false
    }
}
