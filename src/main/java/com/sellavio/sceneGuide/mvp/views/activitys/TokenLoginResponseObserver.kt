/*
 * Receives the fresh session fetched after logout and saves it the same way the phone login does.
 * It then sends the token login with the loginToken from the LoginWithPhoneObserver three outer
 * links up. An error on the session fetch only closes the loading dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

class TokenLoginResponseObserver(val outer: LogoutObserver) : DisposableObserver<Response<ResponseBody>>() {
    override fun onNext(responseBodyResponse: Response<ResponseBody>) {


        try {

            if(responseBodyResponse.body()!=null) {

                // string() consumes the body, and an IOException from it is only printed before
                // the token login still goes ahead.
                val jsonobj: JSONObject = JSONObject.parse(responseBodyResponse.body()!!.string()) as JSONObject
                var session: String? = jsonobj.getString("data")

                val preferences: SharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                // Overwrites the cookie saved at phone login; commit writes synchronously before
                // the token login below is sent.
                editor.putString("cookie", "SESSION=" + session)
                editor.commit()

                LogUtil.Log("登录Session")

            }

        } catch (e: IOException) {
            e.printStackTrace()
        }

        //执行token登录命令
        val param: HashMap<String,Any> = HashMap<String,Any>()
        // outer.outer.outer walks LogoutObserver, LoginCheckObserver and LoginWithPhoneObserver to
        // reach the token; this runs even when no session was saved above.
        param.put("itToken",outer.outer.outer.loginToken)
        RetrofitUtil.getInstance()!!.tokenLogin(param,TokenLoginObserver(this))

    }

    override fun onError(e: Throwable) {
        // The same three-link walk reaches the activity, and only a dialog that exists and is
        // showing is dismissed.
        if (outer.outer.outer.activity!!.getLoadingDialogFragment() != null) {
            if (outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                if (outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }

    }

    override fun onComplete() {

    }

}
