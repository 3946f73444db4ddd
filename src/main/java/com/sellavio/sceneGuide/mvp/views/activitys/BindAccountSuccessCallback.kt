/*
 * Ends the account-binding chain by logging the result: the response on success, or the error code
 * and message on failure.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.sdk.android.push.CommonCallback
import com.sellavio.sceneGuide.ui.util.LogUtil

class BindAccountSuccessCallback : CommonCallback {
    override fun onSuccess(response: String) {
        LogUtil.Log("绑定账号成功" + response)
    }

    override fun onFailed(errorCode: String, errorMessage: String) {
        LogUtil.Log("绑定账号失败" + errorCode + "==" + errorMessage)
    }
}
