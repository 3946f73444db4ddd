/*
 * First step of token login: takes the TokenLogin reply, stores its itcToken in Constant and binds
 * the returned data to the activity. It then sends the second request, circleTokenLogin, and
 * passes a CircleTokenLoginObserver that wraps this observer, so the chain continues there. The
 * activity and loginToken are reached through four levels of outer references.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.TokenLogin
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver
import org.apache.commons.lang.StringUtils
import java.util.UUID

class TokenLoginObserver(val outer: TokenLoginResponseObserver) : DisposableObserver<TokenLogin>() {
    override fun onNext(responseBodyResponse: TokenLogin) {

        LogUtil.Log("获取登录第一个接口"+responseBodyResponse.toString())

        val responseBody =  responseBodyResponse.data
        // Stored before the second request is sent.
        Constant.itcToken=responseBodyResponse.itcToken

        outer.outer.outer.outer.activity!!.bindAccount(responseBody);

        val param: HashMap<String,Any> = HashMap<String,Any>()
        param.put("itToken",outer.outer.outer.outer.loginToken)
        param.put("channel","SGP-APP")
        param.put("deviceName",android.os.Build.BRAND + " " + android.os.Build.MODEL)
        // uuid starts empty, so every call sends a new random UUID as uniqueNumber.
        var uuid = ""
        if (StringUtils.isBlank(uuid)) {
            uuid = UUID.randomUUID().toString()
        }
        param.put("uniqueNumber", uuid)

        // This observer becomes the next one's outer, which is why CircleTokenLoginObserver needs
        // one more outer level to reach the activity.
        RetrofitUtil.getInstance()!!.circleTokenLogin(param,CircleTokenLoginObserver(this))



    }

    /**
     * Closes the loading dialog and shows the error; the chain stops here.
     */
    override fun onError(e: Throwable) {
        if (outer.outer.outer.outer.activity!!.getLoadingDialogFragment() != null) {
            if (outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                if (outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {

    }

}
