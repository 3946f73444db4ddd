/*
 * After a successful logout, fetches a fresh session and hands it to TokenLoginResponseObserver,
 * which stores it and then runs the token login. On failure it only closes the loading dialog of
 * the activity reached through two outer links.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil

class LogoutObserver(val outer: LoginCheckObserver) : BaseSubscriber<BaseResponse<JSONObject>>() {


    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (outer.outer.activity!!.getLoadingDialogFragment() != null) {
            if (outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                if (outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {

        //登出后重新获取session，再执行token登录命令
        RetrofitUtil.getInstance()!!.getSessionCommad(TokenLoginResponseObserver(this))

    }
}
