/*
 * Handles the reply to the second login request, the one started by TokenLoginObserver. It first
 * closes the loading dialog, then saves the first Set-Cookie value if it holds a JSESSIONID, and
 * parses the JSON body. Depending on the code and user type, it either opens account registration
 * or stores the user, reports login success, goes home and saves the login token. The activity and
 * loginToken are reached through five levels of outer references, starting from the
 * TokenLoginObserver passed in.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.content.SharedPreferences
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

class CircleTokenLoginObserver(private val outer: TokenLoginObserver) : DisposableObserver<Response<ResponseBody>>() {
    override fun onNext(responseBodyResponse: Response<ResponseBody>) {

        // The dialog is closed before the response is looked at, so it goes away whatever the
        // outcome. Each level is checked because the fragment or its dialog may be null, and
        // dismissAllowingStateLoss does not throw if the activity state was already saved.
        if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment() != null) {
            if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }
        try {


            // Only the first Set-Cookie header is used. substringBefore(";") removes the cookie
            // attributes, so "JSESSIONID=abc; Path=/" becomes "JSESSIONID=abc", and a value with
            // no ";" is kept whole.
            val cookies: List<String> = responseBodyResponse.headers().values("Set-Cookie")
            var session: String = ""

            LogUtil.Log("调用结果session====" + cookies.size)

            if (CollectionUtils.isNotEmpty(cookies)) {

                val sessionstr: String = cookies!!.get(0)

                session = sessionstr.substringBefore(";");

                // The cookie is stored only when it contains JSESSIONID, and commit writes it
                // synchronously before parsing goes on.
                if (session.contains("JSESSIONID")) {
                    val preferences: SharedPreferences = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = preferences.edit()
                    editor.putString("session", session)
                    editor.commit()
                }
            }


            if (responseBodyResponse.body() != null) {
                // string() reads the body stream, which can be read only once, and may throw
                // IOException, which is handled by the catch below.
                val responseBody: String? = responseBodyResponse.body()?.string()
                LogUtil.Log("获取登录第二个接口" + responseBody + "===" + responseBody)
                if (StringUtils.isNotBlank(responseBody)) {
                    LogUtil.Log("获取登录第二个接口====")
                    val obj: Any? = JSONObject.parse(responseBody)

                    var jsonobj: JSONObject? = null
                    // Only a JSON object is handled. An array or scalar leaves jsonobj null, so
                    // nothing further happens.
                    if (obj is com.alibaba.fastjson.JSONObject) {
                        jsonobj = obj
                    }

                    if (jsonobj != null && jsonobj.containsKey("code")) {
                        // On code 200 with a data key, data is converted to UserVO. A 200 reply
                        // without data does nothing.
                        if (jsonobj.getIntValue("code") == 200) {//成功
                            if (jsonobj.containsKey("data")) {//成功
                                val userVO: UserVO? = JSONObject.toJavaObject(jsonobj.getJSONObject("data"), UserVO::class.java)
                                if (userVO != null) {
                                    if (userVO.getType() != null) {
                                        // Type "0" means the account is not yet registered, so the
                                        // user is sent to NewAccountRegisterActivity and the
                                        // method returns before any user or token is stored. Any
                                        // other type, or a null type, falls through to the login
                                        // path.
                                        when (userVO.getType()) {
                                            "0" -> {
                                                LogUtil.Log("登录完成1");
                                                //未注册，跳到账号注册界面
                                                outer.outer.outer.outer.outer.activity!!.gotoActivity(NewAccountRegisterActivity::class.java)
                                                return
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                }
                                // Nothing further happens when data did not convert and userVO is
                                // null.
                                if (userVO == null) return
                                // The global user is set first because the phone-number check
                                // below reads it back from GlobalValue.
                                GlobalValue.userVO = userVO

                                outer.outer.outer.outer.outer.activity!!.loginSuccess(userVO?.userName)
                                outer.outer.outer.outer.outer.activity!!.goHome()
                                // The token is saved only for a phone number other than
                                // Constant.FASTEXPERIENCE_TELEPHONE. The saved value is the same
                                // loginToken that TokenLoginObserver sent as itToken.
                                if (GlobalValue.userVO.phoneNumber != Constant.FASTEXPERIENCE_TELEPHONE) {
                                    val preference: SharedPreferences = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE)
                                    val editor: SharedPreferences.Editor = preference.edit()
                                    editor.putString("loginToken", outer.outer.outer.outer.outer.loginToken)
                                    editor.commit()
                                }
                            }

                        }else if (jsonobj.containsKey("errorCode") && jsonobj.getIntValue("errorCode") == -1) {
                            // With errorCode -1 the server's msg is shown; "" + msg turns a null
                            // msg into the text "null".
                            var msg=jsonobj.getString("msg")
                            Toast.makeText(AppApplication.getContext(), "" + msg, Toast.LENGTH_SHORT).show()
                        } else if (jsonobj.containsKey("errorCode") && jsonobj.getIntValue("errorCode") == -1001 || jsonobj.containsKey("errorCode") && jsonobj.getIntValue("errorCode") == -1002) {//token已经过期
                            if (TestActivityManager.getInstance().getCurrentActivity()!=null)
                                ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity() as Context?,"用户没有登录，或登录已失效！请重新登录",1000)
                        }
                    }
                }

            }
        } catch (e: IOException) {
            // Reading the body failed, so the dialog is closed again in case it was reopened, and
            // the error is only printed.
            if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment() != null) {
                if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                    if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                        outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                    }
                }
            }

            e.printStackTrace()
        }
    }


    /**
     * Called when the request itself fails, in which case onNext never ran. The dialog is closed
     * and the error is passed to EfficacyJsonUtils.catchException.
     */
    override fun onError(e: Throwable) {
        if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment() != null) {
            if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog != null) {
                if (outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dialog.isShowing()) {
                    outer.outer.outer.outer.outer.activity!!.getLoadingDialogFragment()!!.dismissAllowingStateLoss()
                }
            }
        }
        EfficacyJsonUtils.catchException(e)
    }

    /**
     * Nothing is needed on completion because onNext does all the work.
     */
    override fun onComplete() {

    }

}
