/*
 * Chains two push-service steps. Once the earlier call, logged as unbinding, succeeds, accountId
 * is bound, and BindAccountSuccessCallback reports the result.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.sdk.android.push.CommonCallback
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.util.LogUtil
import org.apache.commons.lang.StringUtils

class BindAccountCallback(private val accountId: String?) : CommonCallback {
    override fun onSuccess(response: String) {
        LogUtil.Log("解绑账号成功" + response)
        // A null or empty accountId ends the chain after the log.
        if (StringUtils.isNotEmpty(accountId)) {
            AppApplication.pushService.bindAccount(accountId, BindAccountSuccessCallback())
        }
    }

    override fun onFailed(errorCode: String, errorMessage: String) {
        LogUtil.Log("解绑账号失败" + errorCode + "==" + errorMessage)
    }
}
