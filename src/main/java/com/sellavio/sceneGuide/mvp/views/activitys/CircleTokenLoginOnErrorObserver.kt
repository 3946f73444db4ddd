/*
 * Handles a server reply for the LoginActivity reached through observer.step.outer. It closes the
 * loading dialog, saves a JSESSIONID cookie and parses the body as JSON. Code 200 with data sends
 * a user of type "0" to NewAccountRegisterActivity; otherwise it stores the user in GlobalValue,
 * reports success, goes home and saves the token unless the number is
 * Constant.FASTEXPERIENCE_TELEPHONE. Other codes show the server message for errorCode -1, or a
 * session warning for -1001 and -1002.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.scence.NewAccountRegisterActivity
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.UserVO
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.TestActivityManager
import com.sellavio.sceneGuide.ui.util.ToastUtil
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import retrofit2.Response
import java.io.IOException

class CircleTokenLoginOnErrorObserver(private val observer: TokenLoginOnErrorObserver) :
    DisposableObserver<Response<ResponseBody?>?>() {
    override fun onComplete() {}
    private val activity: LoginActivity
        /**
         * Looked up on every access rather than stored, so it reflects whatever
         * observer.step.outer holds at that moment.
         */
        private get() = observer.step.outer.activity

    override fun onNext(responseBodyResponse: Response<ResponseBody?>) {
        // The dialog is dismissed only if it exists and is showing, and dismissAllowingStateLoss
        // does not fail after the activity's state has been saved.
        activity.loadingDialogFragment?.let {
            if (it.dialog != null && it.dialog.isShowing) {
                activity.loadingDialogFragment?.dismissAllowingStateLoss()
            }
        }
        try {
            // Every Set-Cookie value is read, but only the first is considered.
            val headerList = responseBodyResponse.headers().values("Set-Cookie")
            LogUtil.Log("调用结果session====$headerList")
            if (CollectionUtils.isNotEmpty(headerList)) {
                // keep only the "name=value" part of the first cookie
                var session = headerList[0]
                val pon = session.indexOf(";")
                // For example, "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc", and a value with
                // no semicolon is kept whole.
                if (pon >= 0) session = session.substring(0, pon)
                if (session.contains("JSESSIONID")) {
                    val sp = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("session", session)
                    editor.commit()
                }
            }
            if (responseBodyResponse.body() != null) {
                // string() consumes the body and can throw IOException, which the catch below
                // handles.
                val login = responseBodyResponse.body()!!.string()
                LogUtil.Log("获取登录第二个接口" + login + "===" + login)
                if (StringUtils.isNotBlank(login)) {
                    LogUtil.Log("获取登录第二个接口====")
                    val json = JSONObject.parse(login)
                    if (json is JSONObject) {
                        if (json.containsKey("code")) {
                            // getIntValue gives 0 when code is null, which falls into the error
                            // branch.
                            val code = json.getIntValue("code")
                            if (code == 200) {
                                if (json.containsKey("data")) {
                                    val userObject = json.getJSONObject("data")
                                    // A null conversion ends handling with the dialog closed and
                                    // nothing stored.
                                    val userVO = JSONObject.toJavaObject(userObject, UserVO::class.java) ?: return

                                    // Type "0" returns here, so GlobalValue and the saved token
                                    // stay as they were.
                                    when (userVO?.type) {
                                        "0" -> {
                                            LogUtil.Log("登录完成2")
                                            activity.gotoActivity(NewAccountRegisterActivity::class.java)
                                            return
                                        }
                                    }

                                    // The user is stored before loginSuccess and goHome are
                                    // called, and the phone check below reads it back from
                                    // GlobalValue.
                                    GlobalValue.userVO = userVO
                                    activity.loginSuccess(null)
                                    activity.goHome()
                                    // The token is saved only for numbers other than the fixed one
                                    // in Constant, so logging in with that number leaves no token
                                    // behind.
                                    if (GlobalValue.userVO.phoneNumber != Constant.FASTEXPERIENCE_TELEPHONE) {
                                        val sp = AppApplication.getContext()
                                            .getSharedPreferences("loginToken", Context.MODE_PRIVATE)
                                        val edit = sp.edit()
                                        edit.putString("loginToken", observer.step.outer.loginToken)
                                        edit.commit()
                                    }
                                }
                            } else {
                                // errorCode -1 shows the server's msg; prefixing "" turns a
                                // missing msg into the text "null".
                                if (json.containsKey("errorCode") && json.getIntValue("errorCode") == -1) {
                                    val error = json.getString("msg")
                                    Toast.makeText(AppApplication.getContext(), "" + error, Toast.LENGTH_SHORT)
                                        .show()
                                } else if (json.containsKey("errorCode") && json.getIntValue("errorCode") == -1001
                                    || json.containsKey("errorCode") && json.getIntValue("errorCode") == -1002
                                ) {
                                    // The session warning needs a current activity from
                                    // TestActivityManager; without one nothing is shown.
                                    if (TestActivityManager.getInstance().currentActivity != null) {
                                        ToastUtil.showToast(
                                            TestActivityManager.getInstance().currentActivity as Context,
                                            "用户没有登录，或登录已失效！请重新登录",
                                            1000
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // A read failure closes the dialog and is only printed.
            activity.loadingDialogFragment?.let {
                if (it.dialog != null && it.dialog.isShowing) {
                    activity.loadingDialogFragment?.dismissAllowingStateLoss()
                }
            }
            e.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {
        activity.loadingDialogFragment?.let {
            if (it.dialog != null && it.dialog.isShowing) {
                activity.loadingDialogFragment?.dismissAllowingStateLoss()
            }
        }
        EfficacyJsonUtils.catchException(e)
    }

}
