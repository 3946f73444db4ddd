/*
 * Decides the next step after the auth-check request. An error is taken to mean no login, so it
 * logs in directly with the token, while a success means a session exists, so it logs out first
 * and the chain continues in LogoutObserver.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.util.LogUtil

class LoginCheckObserver(val outer: LoginWithPhoneObserver) : BaseSubscriber<BaseResponse<JSONObject>>() {


    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        LogUtil.Log("未登录")
        //未登录，则直接登录
        //根据loginToken进行登录
        val param: HashMap<String,Any> = HashMap<String,Any>()
        // The token is the one held by the LoginWithPhoneObserver that started this check.
        param.put("itToken",outer.loginToken)
        RetrofitUtil.getInstance()!!.tokenLogin(param,TokenLoginOnErrorObserver(this))
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        //登出

        LogUtil.Log("已登录")

        RetrofitUtil.getInstance()!!.logoutCommad(LogoutObserver(this))

    }
}
