/*
 * Handles the first step of a token login chain. On success it stores the returned itcToken in
 * Constant and binds the response data to the login activity reached through step.outer. It then
 * calls circleTokenLogin with a CircleTokenLoginOnErrorObserver that holds this observer. On
 * failure it closes the activity's loading dialog if it is showing and hands the error to
 * EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.os.Build
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.TokenLogin
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver
import org.apache.commons.lang.StringUtils
import java.util.UUID

class TokenLoginOnErrorObserver(val step: LoginCheckObserver) : DisposableObserver<TokenLogin?>() {
    override fun onNext(responseBodyResponse: TokenLogin) {

        LogUtil.Log("获取登录第一个接口${responseBodyResponse.toString()}")
        val data = responseBodyResponse.data
        // The token is stored in shared state before the follow-up request starts.
        Constant.itcToken = responseBodyResponse.itcToken
        step.outer.activity.bindAccount(data)

        val map: MutableMap<String, Any> = HashMap()
        map["itToken"] = step.outer.loginToken
        map["channel"] ="SGP-APP"
        // Brand and model are joined by one space, so brand X with model Y gives "X Y".
        map["deviceName"] = Build.BRAND + " " + Build.MODEL
        map["uniqueNumber"] = if (StringUtils.isBlank("")) UUID.randomUUID().toString() else ""

        RetrofitUtil.getInstance().circleTokenLogin(map, CircleTokenLoginOnErrorObserver(this))

    }

    override fun onComplete() {}
    override fun onError(e: Throwable) {
        step.outer.activity.loadingDialogFragment?.let {
            if (it.dialog != null && it.dialog.isShowing) {
                step.outer.activity.loadingDialogFragment?.dismissAllowingStateLoss()
            }
        }
        EfficacyJsonUtils.catchException(e)
    }

}
