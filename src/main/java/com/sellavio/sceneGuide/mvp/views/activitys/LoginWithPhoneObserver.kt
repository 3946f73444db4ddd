/*
 * Handles the phone-login response by saving the returned "data" value as a session cookie string
 * in the "cookie" preferences. It then starts an auth check whose LoginCheckObserver continues the
 * chain. The activity and loginToken held here are read by the later observers through their outer
 * references.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

class LoginWithPhoneObserver(val activity: LoginActivity, val loginToken: String) : DisposableObserver<Response<ResponseBody>>() {

    override fun onNext(responseBodyResponse: Response<ResponseBody>) {


        try {

            if(responseBodyResponse.body()!=null) {

                // A response body can be read only once, and string() may throw the IOException
                // caught below.
                val jsonobj: JSONObject = JSONObject.parse(responseBodyResponse.body()!!.string()) as JSONObject
                var session: String? = jsonobj.getString("data")

                val preferences: SharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor = preferences.edit()
                // Stored as "SESSION=" followed by the data value; commit writes synchronously, so
                // the value is saved before the auth check below is sent.
                editor.putString("cookie", "SESSION=" + session)
                editor.commit()

                LogUtil.Log("登录Session")

            }

        } catch (e: IOException) {
            // On a read failure the loading dialog is closed and the stack trace printed, but the
            // auth check below still runs, as it also does when the body is null.
            if (activity.getLoadingDialogFragment() != null) {
                if (activity.getLoadingDialogFragment()!!.dialog != null) {
                    if (activity.getLoadingDialogFragment()!!.dialog.isShowing()) {
                        activity.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                    }
                }
            }
            e.printStackTrace()
        }

        RetrofitUtil.getInstance()!!.authLoginCommad(LoginCheckObserver(this))
    }

    override fun onError(e: Throwable) {
        // The loading dialog is closed only if it exists and is showing; no further request is
        // sent from here.
        if (activity.getLoadingDialogFragment() != null) {
            if (activity.getLoadingDialogFragment()!!.dialog != null) {
                if (activity.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    activity.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }

    }

    override fun onComplete() {

    }

}
