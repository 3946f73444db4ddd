/*
 * Registers the user, given a phone number, a verification id and a code that initData reads from
 * the intent, and signs them in through a nested chain of network calls. A tap on the button
 * checks the two password fields, then sends the phone-code-with-password request; its token is
 * reused by every later step. After a session fetch, an auth check picks a branch: if it fails,
 * token login runs at once; if it succeeds, the code logs out, fetches a new session and runs the
 * same token login. Token login binds the push account and then starts a second login whose
 * response user record decides the next screen. All callbacks share one loading dialog fragment,
 * which they dismiss when a step fails and when the final response arrives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.CommonCallback
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.LoginToken
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.entities.TokenLogin
import com.sellavio.sceneGuide.ui.entities.UserVO
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.TestActivityManager
import com.sellavio.sceneGuide.ui.util.ToastUtil

import io.reactivex.observers.DisposableObserver

import java.io.IOException
import java.util.UUID

import kotlinx.android.synthetic.main.activity_register_token.*

import okhttp3.ResponseBody

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

/**
 *
 * Description     : 注册
 */

class RegisterTokenActivity : BaseActivity() {
    /**
     * Set once in initData from the intent extras and sent unchanged in the request. A missing
     * extra leaves the value null, and the HashMap stores that null as the value.
     */
    private var phoneNumber: String? = null
    private var phoneBizId: String? = null
    private var phoneCode: String? = null
    /**
     * Created lazily on the first valid tap and reused after that. Every callback in the chain
     * dismisses it only when its dialog exists and is showing, so repeated dismiss calls do
     * nothing.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null

    /**
     * Shows the shared top bar's title view and sets it to the register caption. The title view
     * lives inside topLayout, not in the activity's own content.
     */
    override fun initView() {
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "注册"
    }

    /**
     * Checks run in a fixed order: new password blank, confirm password blank, then mismatch. Each
     * failure shows a 1000 ms toast and returns from the lambda, so no dialog is shown and no
     * request is sent.
     */
    override fun initViewEvent() {
        loginButton.setOnClickListener {
            // StringUtils.isBlank also treats whitespace-only text as empty, so a field holding
            // only "   " is rejected here.
            if (StringUtils.isBlank(passWord.text.toString())) {
                ToastUtil.showToast(applicationContext, "请输入新密码", 1000)
                return@setOnClickListener
            }
            if (StringUtils.isBlank(passWordReset.text.toString())) {
                ToastUtil.showToast(applicationContext, "请输入确定密码", 1000)
                return@setOnClickListener
            }
            // Compares the raw text, spaces included; for example "abc" against "abc " fails and
            // shows the mismatch toast.
            if (passWord.text.toString() != passWordReset.text.toString()) {
                ToastUtil.showToast(applicationContext, "两次输入的新密码不一致，请重新输入新密码！", 1000)
                return@setOnClickListener
            }

            // Reuses the same fragment on later taps instead of creating a new one each time.
            if (loadingDialogFragment == null) {
                loadingDialogFragment = LoadingDialogFragment();
            }
            loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment");

            // Request body: phone, phoneBizId and phoneCode come from the intent, and password and
            // confirmPassword come from the two fields. The server receives both password values
            // even though they have just been checked as equal.
            val forgotHashMap = HashMap<String, Any?>(3)
            forgotHashMap["phone"] = phoneNumber;
            forgotHashMap["phoneBizId"] = phoneBizId;
            forgotHashMap["phoneCode"] = phoneCode;
            forgotHashMap["password"] = passWord.text.toString();
            forgotHashMap["confirmPassword"] = passWordReset.text.toString();
            // First step of the chain. Its onError at the bottom of this block ends the whole
            // flow; on success the nested calls below run strictly one after another.
            RetrofitUtil.getInstance().LoginByPhoneCodeWithPassword(forgotHashMap, object : DisposableObserver<WorkEntity<LoginToken>>() {
                override fun onNext(httpResult: WorkEntity<LoginToken>) {
                    // The LoginToken result is captured by every nested callback. Its token is
                    // sent as itToken to both tokenLogin calls and to circleTokenLogin, and is
                    // finally saved under "loginToken".
                    val phoneEntity = httpResult.data;
                    // Fetches a session before the auth check so that the stored cookie value is
                    // in place for the calls that follow.
                    RetrofitUtil.getInstance().getSessionCommad(object : DisposableObserver<retrofit2.Response<ResponseBody>>() {

                        // If the session fetch fails the dialog is dismissed and nothing further
                        // is called, so the user stays on this screen.
                        override fun onError(e: Throwable) {
                            loadingDialogFragment?.let {
                                //如果加载对话框已经initView 并且 对话框正在显示状态
                                if (null != it.dialog && it.dialog.isShowing) {
                                    loadingDialogFragment?.dismissAllowingStateLoss()
                                }
                            }
                        }

                        override fun onComplete() {

                        }

                        // Reads the body as JSON, takes its "data" string and stores it as
                        // "SESSION=" plus that value under key "cookie" in the "cookie"
                        // preferences. commit writes synchronously, so the value is stored before
                        // the auth check below starts.
                        override fun onNext(responseBodyResponse: retrofit2.Response<ResponseBody>) {
                            try {
                                if (responseBodyResponse.body() != null) {
                                    // An OkHttp response body can be read only once, so the string
                                    // is read into responseStr and parsed from there.
                                    val responseStr = responseBodyResponse.body()!!.string()
                                    val sessionObj = com.alibaba.fastjson.JSONObject.parse(responseStr) as com.alibaba.fastjson.JSONObject
                                    val session = sessionObj.getString("data");

                                    val httpResponseSharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE)
                                    val editor = httpResponseSharedPreferences.edit()
                                    editor.putString("cookie", "SESSION=" + session);
                                    editor.commit()
                                    LogUtil.Log("登录Session")
                                }
                            } catch (e: IOException) {
                                // A failed body read dismisses the dialog but does not stop the
                                // flow, because the auth check call comes after this try/catch.
                                loadingDialogFragment?.let {
                                    //如果加载对话框已经initView 并且 对话框正在显示状态
                                    if (null != it.dialog && it.dialog.isShowing) {
                                        loadingDialogFragment?.dismissAllowingStateLoss()
                                    }
                                }
                                e.printStackTrace()
                            }

                            // The outcome of this call picks the branch. onError is handled as not
                            // logged in and goes straight to token login. onNext is handled as
                            // already logged in and goes through logout first.
                            RetrofitUtil.getInstance().authLoginCommad(object : BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                                override fun onError(e: Throwable) {
                                    LogUtil.Log("未登录")
                                    // Token login takes only the token returned by the phone-code
                                    // registration call.
                                    val singleHashMap = HashMap<String, Any?>(1)
                                    singleHashMap["itToken"] = phoneEntity.token
                                    RetrofitUtil.getInstance().tokenLogin(singleHashMap, object : DisposableObserver<TokenLogin>() {
                                        // A token-login failure dismisses the dialog and hands the
                                        // exception to EfficacyJsonUtils.catchException; the chain
                                        // stops here.
                                        override fun onError(e: Throwable) {
                                            loadingDialogFragment?.let {
                                                //如果加载对话框已经initView 并且 对话框正在显示状态
                                                if (null != it.dialog && it.dialog.isShowing) {
                                                    loadingDialogFragment?.dismissAllowingStateLoss()
                                                }
                                            }
                                            EfficacyJsonUtils.catchException(e);
                                        }


                                        override fun onComplete() {
                                        }

                                        // The data field is used as the push account id, and
                                        // itcToken is stored in the global Constant before the
                                        // second login starts. bindAccount runs its own callbacks
                                        // and is not waited for.
                                        override fun onNext(responseBodyResponse: TokenLogin) {
                                            LogUtil.Log("获取登录第一个接口" + responseBodyResponse.toString())
                                            val accunId = responseBodyResponse.data
                                            Constant.itcToken = responseBodyResponse.itcToken
                                            this@RegisterTokenActivity.bindAccount(accunId)
                                            // Second login request. The channel is the fixed
                                            // "SGP-APP", and deviceName is Build.BRAND and
                                            // Build.MODEL joined by one space.
                                            val singleHashMap = HashMap<String, Any?>(4)
                                            singleHashMap["itToken"] = phoneEntity.token
                                            singleHashMap["channel"] = "SGP-APP"
                                            singleHashMap["deviceName"] = Build.BRAND + " " + Build.MODEL
                                            // The condition tests a literal empty string, which is
                                            // always blank, so each call sends a newly generated
                                            // random UUID and the else branch is never taken.
                                            singleHashMap["uniqueNumber"] = if (StringUtils.isBlank("")) UUID.randomUUID().toString() else ""
                                            RetrofitUtil.getInstance().circleTokenLogin(singleHashMap, object : DisposableObserver<retrofit2.Response<ResponseBody>>() {
                                                override fun onError(e: Throwable) {
                                                    loadingDialogFragment?.let {
                                                        //如果加载对话框已经initView 并且 对话框正在显示状态
                                                        if (null != it.dialog && it.dialog.isShowing) {
                                                            loadingDialogFragment?.dismissAllowingStateLoss()
                                                        }
                                                    }
                                                    EfficacyJsonUtils.catchException(e);
                                                }

                                                override fun onComplete() {
                                                }

                                                // The dialog is dismissed first, before any parsing,
                                                // so it is gone whichever branch the response takes
                                                // below.
                                                override fun onNext(responseBodyResponse: retrofit2.Response<ResponseBody>) {
                                                    loadingDialogFragment?.let {
                                                        //如果加载对话框已经initView 并且 对话框正在显示状态
                                                        if (null != it.dialog && it.dialog.isShowing) {
                                                            loadingDialogFragment?.dismissAllowingStateLoss()
                                                        }
                                                    }
                                                    try {
                                                        // Only the first Set-Cookie value is used.
                                                        // substringBefore(";") drops the attributes; for
                                                        // example "JSESSIONID=abc; Path=/" becomes
                                                        // "JSESSIONID=abc", which is saved under "session"
                                                        // only because it contains JSESSIONID.
                                                        val cookiesList = responseBodyResponse.headers().values("Set-Cookie")
                                                        LogUtil.Log("调用结果session====")

                                                        if (CollectionUtils.isNotEmpty(cookiesList)) {
                                                            val cookies = cookiesList[0]!!
                                                            val cookie = cookies.substringBefore(";")
                                                            if (cookie.contains("JSESSIONID")) {
                                                                val httpResponseSharedPreferences = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE)
                                                                val editor = httpResponseSharedPreferences.edit()
                                                                editor.putString("session", cookie);
                                                                editor.commit()
                                                            }
                                                        }

                                                        // Parses the body. A body that is null or blank
                                                        // leads to no navigation and no toast, and the user
                                                        // stays on this screen.
                                                        if (responseBodyResponse.body() != null) {
                                                            val responseStr = responseBodyResponse.body()?.string()
                                                            LogUtil.Log("获取登录第二个接口" + responseStr + "===" + responseStr);
                                                            if (StringUtils.isNotBlank(responseStr)) {
                                                                LogUtil.Log("获取登录第二个接口====");
                                                                val parseObject = JSONObject.parse(responseStr)
                                                                // The safe cast yields null when the JSON is an
                                                                // array or another non-object value, and then the
                                                                // response is ignored.
                                                                var result = parseObject as? JSONObject
                                                                if (result != null) {
                                                                    // The errorCode checks below sit inside this
                                                                    // containsKey("code") block, so a response that
                                                                    // carries errorCode but no "code" key shows nothing.
                                                                    if (result.containsKey("code")) {
                                                                        val errorCode = result.getIntValue("code")
                                                                        if (errorCode == 200) {
                                                                            if (result.containsKey("data")) {
                                                                                val userStr = JSONObject.toJavaObject(result.getJSONObject("data"), UserVO::class.java)
                                                                                // A user of type "0" is sent to
                                                                                // NewAccountRegisterActivity. The return leaves
                                                                                // onNext, so GlobalValue.userVO is not set and the
                                                                                // user name and token are not saved. Any other type
                                                                                // is stored globally and the flow continues.
                                                                                when {
                                                                                    userStr != null -> when (userStr!!.type) {
                                                                                        "0" -> {
                                                                                            //是首次注册
                                                                                            gotoActivity(NewAccountRegisterActivity::class.java)
                                                                                            return
                                                                                        }
                                                                                        else -> {
                                                                                            GlobalValue.userVO = userStr
                                                                                        }
                                                                                    }
                                                                                    else -> return
                                                                                }
                                                                                // Saves the user name, then starts the async store
                                                                                // lookup in goHome. Because that lookup is async,
                                                                                // the token below is saved before goHome's
                                                                                // navigation happens.
                                                                                loginSuccess(userStr?.userName);
                                                                                goHome();
                                                                                // GlobalValue.userVO was just set above. The token
                                                                                // is saved only when that user's phone number
                                                                                // differs from FASTEXPERIENCE_TELEPHONE.
                                                                                if (GlobalValue.userVO.phoneNumber != Constant.FASTEXPERIENCE_TELEPHONE) {
                                                                                    val sharedPreferences = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE)
                                                                                    val editor = sharedPreferences.edit()
                                                                                    editor.putString("loginToken", phoneEntity.token);
                                                                                    editor.commit()
                                                                                }
                                                                            }
                                                                        } else if (result.containsKey("errorCode") && result.getIntValue("errorCode") == -1) {
                                                                            val error = result.getString("msg")
                                                                            // String concatenation turns a missing msg into the
                                                                            // text "null" rather than failing.
                                                                            Toast.makeText(AppApplication.getContext(), "" + error, Toast.LENGTH_SHORT).show()
                                                                        } else if (result.containsKey("errorCode") && result.getIntValue("errorCode") == -1001 || result.containsKey("errorCode") && result.getIntValue("errorCode") == -1002) {
                                                                            val activityManager = TestActivityManager.getInstance()
                                                                            // The toast uses the activity that
                                                                            // TestActivityManager reports as current, and it is
                                                                            // skipped when there is none.
                                                                            if (activityManager.currentActivity != null) {
                                                                                ToastUtil.showToast(activityManager.currentActivity, "用户没有登录，或登录已失效！请重新登录", 1000)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } catch (e: IOException) {
                                                        // A failed body read only dismisses the dialog and
                                                        // logs the stack trace, with no navigation.
                                                        loadingDialogFragment?.let {
                                                            //如果加载对话框已经initView 并且 对话框正在显示状态
                                                            if (null != it.dialog && it.dialog.isShowing) {
                                                                loadingDialogFragment?.dismissAllowingStateLoss()
                                                            }
                                                        }
                                                        e.printStackTrace()
                                                    }
                                                }
                                            })
                                        }
                                    })
                                }

                                override fun onComplete() {
                                    super.onComplete()
                                }

                                // The already-logged-in path. It logs out first, then fetches a
                                // new session and runs the same token login and second login as
                                // the onError branch above. A change to one copy of that sequence
                                // needs the same change in the other.
                                override fun onNext(orderResponse: BaseResponse<com.alibaba.fastjson.JSONObject>) {
                                    LogUtil.Log("已登录")
                                    RetrofitUtil.getInstance().logoutCommad(object : BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                                        // A logout failure dismisses the dialog and stops the
                                        // chain, so registration does not continue without a
                                        // logout.
                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            loadingDialogFragment?.let {
                                                //如果加载对话框已经initView 并且 对话框正在显示状态
                                                if (null != it.dialog && it.dialog.isShowing) {
                                                    loadingDialogFragment?.dismissAllowingStateLoss()
                                                }
                                            }
                                        }

                                        override fun onComplete() {
                                            super.onComplete()
                                        }

                                        override fun onNext(orderResponse: BaseResponse<com.alibaba.fastjson.JSONObject>) {
                                            // Fetches a new session after logout, which overwrites
                                            // the "cookie" value stored at the start of the flow.
                                            RetrofitUtil.getInstance().getSessionCommad(object : DisposableObserver<retrofit2.Response<ResponseBody>>() {

                                                override fun onError(e: Throwable) {
                                                    loadingDialogFragment?.let {
                                                        //如果加载对话框已经initView 并且 对话框正在显示状态
                                                        if (null != it.dialog && it.dialog.isShowing) {
                                                            loadingDialogFragment?.dismissAllowingStateLoss()
                                                        }
                                                    }
                                                }

                                                override fun onComplete() {
                                                }

                                                override fun onNext(responseBodyResponse: retrofit2.Response<ResponseBody>) {
                                                    try {
                                                        if (responseBodyResponse.body() != null) {
                                                            // Same parsing and storing as the first session
                                                            // fetch: the value of "data" is prefixed with
                                                            // "SESSION=".
                                                            val responseStr = responseBodyResponse.body()!!.string()
                                                            val sessionObj = com.alibaba.fastjson.JSONObject.parse(responseStr) as com.alibaba.fastjson.JSONObject
                                                            val session = sessionObj.getString("data");

                                                            val httpResponseSharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE)
                                                            val editor = httpResponseSharedPreferences.edit()
                                                            editor.putString("cookie", "SESSION=" + session);
                                                            editor.commit()
                                                            LogUtil.Log("登录Session")
                                                        }
                                                    } catch (e: IOException) {
                                                        e.printStackTrace()
                                                    }

                                                    // From here on the steps match the not-logged-in
                                                    // branch: token login, then push binding, then the
                                                    // second login with a new UUID.
                                                    val singleHashMap = HashMap<String, Any?>(1)
                                                    singleHashMap["itToken"] = phoneEntity.token
                                                    RetrofitUtil.getInstance().tokenLogin(singleHashMap, object : DisposableObserver<TokenLogin>() {

                                                        override fun onError(e: Throwable) {
                                                            loadingDialogFragment?.let {
                                                                //如果加载对话框已经initView 并且 对话框正在显示状态
                                                                if (null != it.dialog && it.dialog.isShowing) {
                                                                    loadingDialogFragment?.dismissAllowingStateLoss()
                                                                }
                                                            }
                                                            EfficacyJsonUtils.catchException(e);
                                                        }


                                                        override fun onComplete() {
                                                        }

                                                        override fun onNext(responseBodyResponse: TokenLogin) {
                                                            LogUtil.Log("获取登录第一个接口" + responseBodyResponse.toString())
                                                            val accunId = responseBodyResponse.data
                                                            // itcToken is overwritten globally on each
                                                            // successful token login.
                                                            Constant.itcToken = responseBodyResponse.itcToken
                                                            this@RegisterTokenActivity.bindAccount(accunId)

                                                            val singleHashMap = HashMap<String, Any?>(4)
                                                            singleHashMap["itToken"] = phoneEntity.token
                                                            singleHashMap["channel"] = "SGP-APP"
                                                            singleHashMap["deviceName"] = Build.BRAND + " " + Build.MODEL
                                                            singleHashMap["uniqueNumber"] = if (StringUtils.isBlank("")) UUID.randomUUID().toString() else ""
                                                            // Second login in the logged-in branch; its response
                                                            // handling matches the other branch line for line.
                                                            RetrofitUtil.getInstance().circleTokenLogin(singleHashMap, object : DisposableObserver<retrofit2.Response<ResponseBody>>() {
                                                                override fun onError(e: Throwable) {
                                                                    loadingDialogFragment?.let {
                                                                        //如果加载对话框已经initView 并且 对话框正在显示状态
                                                                        if (null != it.dialog && it.dialog.isShowing) {
                                                                            loadingDialogFragment?.dismissAllowingStateLoss()
                                                                        }
                                                                    }
                                                                    EfficacyJsonUtils.catchException(e);
                                                                }

                                                                override fun onComplete() {
                                                                }

                                                                override fun onNext(responseBodyResponse: retrofit2.Response<ResponseBody>) {
                                                                    // As in the other branch, the dialog is dismissed
                                                                    // before the response is parsed.
                                                                    loadingDialogFragment?.let {
                                                                        //如果加载对话框已经initView 并且 对话框正在显示状态
                                                                        if (null != it.dialog && it.dialog.isShowing) {
                                                                            loadingDialogFragment?.dismissAllowingStateLoss()
                                                                        }
                                                                    }
                                                                    try {
                                                                        val cookiesList = responseBodyResponse.headers().values("Set-Cookie")
                                                                        LogUtil.Log("调用结果session====")
                                                                        // Only a first Set-Cookie value that contains
                                                                        // JSESSIONID replaces the stored "session" entry;
                                                                        // otherwise the old value stays.
                                                                        if (CollectionUtils.isNotEmpty(cookiesList)) {
                                                                            val cookies = cookiesList[0]!!
                                                                            val cookie = cookies.substringBefore(";")
                                                                            if (cookie.contains("JSESSIONID")) {
                                                                                val httpResponseSharedPreferences = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE)
                                                                                val editor = httpResponseSharedPreferences.edit()
                                                                                editor.putString("session", cookie);
                                                                                editor.commit()
                                                                            }
                                                                        }

                                                                        if (responseBodyResponse.body() != null) {
                                                                            val responseStr = responseBodyResponse.body()?.string()
                                                                            LogUtil.Log("获取登录第二个接口" + responseStr + "===" + responseStr);
                                                                            if (StringUtils.isNotBlank(responseStr)) {
                                                                                LogUtil.Log("获取登录第二个接口====");
                                                                                val parseObject = JSONObject.parse(responseStr)
                                                                                var result = parseObject as? JSONObject
                                                                                if (result != null) {
                                                                                    if (result.containsKey("code")) {
                                                                                        val errorCode = result.getIntValue("code")
                                                                                        // Only code 200 with a "data" object leads to
                                                                                        // navigation. Other codes fall through to the
                                                                                        // errorCode checks.
                                                                                        if (errorCode == 200) {
                                                                                            if (result.containsKey("data")) {
                                                                                                val userStr = JSONObject.toJavaObject(result.getJSONObject("data"), UserVO::class.java)
                                                                                                when {
                                                                                                    // Type "0" returns early to the first-registration
                                                                                                    // screen, exactly as in the other branch.
                                                                                                    userStr != null -> when (userStr!!.type) {
                                                                                                        "0" -> {
                                                                                                            //是首次注册
                                                                                                            gotoActivity(NewAccountRegisterActivity::class.java)
                                                                                                            return
                                                                                                        }
                                                                                                        else -> {
                                                                                                            GlobalValue.userVO = userStr
                                                                                                        }
                                                                                                    }
                                                                                                    else -> return
                                                                                                }
                                                                                                loginSuccess(userStr?.userName);
                                                                                                goHome();
                                                                                                // Skips saving the token for the
                                                                                                // FASTEXPERIENCE_TELEPHONE number, as in the other
                                                                                                // branch.
                                                                                                if (GlobalValue.userVO.phoneNumber != Constant.FASTEXPERIENCE_TELEPHONE) {
                                                                                                    val sharedPreferences = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE)
                                                                                                    val editor = sharedPreferences.edit()
                                                                                                    editor.putString("loginToken", phoneEntity.token);
                                                                                                    editor.commit()
                                                                                                }
                                                                                            }
                                                                                        } else if (result.containsKey("errorCode") && result.getIntValue("errorCode") == -1) {
                                                                                            val error = result.getString("msg")
                                                                                            Toast.makeText(AppApplication.getContext(), "" + error, Toast.LENGTH_SHORT).show()
                                                                                        } else if (result.containsKey("errorCode") && result.getIntValue("errorCode") == -1001 || result.containsKey("errorCode") && result.getIntValue("errorCode") == -1002) {
                                                                                            val activityManager = TestActivityManager.getInstance()
                                                                                            if (activityManager.currentActivity != null) {
                                                                                                ToastUtil.showToast(activityManager.currentActivity, "用户没有登录，或登录已失效！请重新登录", 1000)
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    } catch (e: IOException) {
                                                                        loadingDialogFragment?.let {
                                                                            //如果加载对话框已经initView 并且 对话框正在显示状态
                                                                            if (null != it.dialog && it.dialog.isShowing) {
                                                                                loadingDialogFragment?.dismissAllowingStateLoss()
                                                                            }
                                                                        }
                                                                        e.printStackTrace()
                                                                    }
                                                                }
                                                            })
                                                        }
                                                    })
                                                }
                                            });
                                        }
                                    })
                                }
                            })
                        }
                    });
                }

                // Failure of the first request dismisses the dialog and passes the error to
                // EfficacyJsonUtils.catchException; no later call is made.
                override fun onError(e: Throwable) {
                    loadingDialogFragment?.let {
                        //如果加载对话框已经initView 并且 对话框正在显示状态
                        if (null != it.dialog && it.dialog.isShowing) {
                            loadingDialogFragment?.dismissAllowingStateLoss()
                        }
                    }
                    EfficacyJsonUtils.catchException(e);
                }

                override fun onComplete() {
                }
            })
        }
    }

    /**
     * If the intent has no extras, the safe calls leave all three fields null.
     */
    override fun initData() {
        phoneNumber = intent.extras?.getString("phoneNumber")
        phoneBizId = intent.extras?.getString("phoneBizId")
        phoneCode = intent.extras?.getString("phoneCode")
    }

    /**
     * Intentionally empty: the activity takes nothing from the Dagger AppComponent.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * The views used above (topLayout, loginButton, passWord, passWordReset) come from this layout
     * through the kotlinx synthetic import.
     */
    override fun initLayout(): Int {
        return R.layout.activity_register_token
    }

    /**
     * First unbinds whatever account the push service holds, then binds the given id from inside
     * the unbind success callback. If unbind fails, no bind is tried, and both outcomes are only
     * logged.
     */
    fun bindAccount(id: String) {
        LogUtil.Log("绑定账号" + id)
        AppApplication.pushService.unbindAccount(object : CommonCallback {
            override fun onSuccess(s: String) {
                LogUtil.Log("解绑账号成功" + s)
                // An empty id skips the bind, leaving the device unbound after a successful
                // unbind.
                if (StringUtils.isNotEmpty(id)) {
                    AppApplication.pushService.bindAccount(id, object : CommonCallback {
                        override fun onSuccess(s: String) {
                            LogUtil.Log("绑定账号成功" + s)
                        }

                        override fun onFailed(s: String, s1: String) {
                            LogUtil.Log("绑定账号失败" + s + "==" + s1)
                        }
                    });
                }
            }

            override fun onFailed(errorCode: String, errorMsg: String) {
                LogUtil.Log("解绑账号失败" + errorCode + "==" + errorMsg)
            }
        })
    }

    /**
     * Intentionally empty, because this screen shows progress through loadingDialogFragment
     * instead.
     */
    override fun showProgress() {

    }

    /**
     * Intentionally empty for the same reason as showProgress.
     */
    override fun hideProgress() {

    }

    /**
     * Picks the next screen from the saved default store. With no saved "storeId" the default
     * FASTEXPERIENCE_TELEPHONE is used, and only an empty stored value skips the query and goes
     * straight to StoreListActivity.
     */
    fun goHome() {
        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        val defaultStoreId = sharedPreferences.getString("storeId", Constant.FASTEXPERIENCE_TELEPHONE);
        if (StringUtils.isNotEmpty(defaultStoreId)) {
            val queryStoreHashMap = HashMap<String, Any?>()
            // Requests one page of up to 100 stores, so a saved store that lies beyond the first
            // 100 is treated as not found.
            queryStoreHashMap["pageNum"] = 1
            queryStoreHashMap["pageSize"] = 100
            RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(queryStoreHashMap, object : BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                // A failed store query only logs the error and opens no screen.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.Log("查询当前用户所在的店铺列表" + e)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(orderResponse: BaseResponse<com.alibaba.fastjson.JSONObject>) {
                    // If data is null or has no "list" key, no screen is opened.
                    if (orderResponse?.data != null) {
                        LogUtil.Log("查询当前用户所在的店铺列表" + orderResponse?.data)
                        val itemList = orderResponse?.data!!
                        if (itemList.containsKey("list")) {
                            val detailList = itemList.getJSONArray("list")
                            var storeList = ArrayList<QueryStoresVO.ListBean>()
                            if (CollectionUtils.isNotEmpty(detailList)) {
                                // Each element is cast to a JSONObject and converted to a
                                // ListBean.
                                for (i in 0 until detailList.size) {
                                    val itemObject = detailList[i] as com.alibaba.fastjson.JSONObject
                                    storeList.add(com.alibaba.fastjson.JSONObject.toJavaObject(itemObject, QueryStoresVO.ListBean::class.java))
                                }

                                var iterator = storeList.iterator()
                                var isContain = false;
                                for (i in iterator) {
                                    val itemVO = i

                                    // A matching id opens HomeActivity with the store under
                                    // "listBean" if the store is enabled, or StoreListActivity if
                                    // it is disabled. The loop keeps going after a match.
                                    if (defaultStoreId == itemVO.id) {
                                        isContain = true;
                                        if (!itemVO.isDisable) {
                                            val bundle = Bundle()
                                            bundle.putSerializable("listBean", itemVO)
                                            gotoActivity(HomeActivity::class.java, bundle)
                                        } else {
                                            gotoActivity(StoreListActivity::class.java)
                                        }
                                    }
                                }

                                // Example: the saved id "12" against list ids "7" and "9" leaves
                                // isContain false, so the user picks a store in StoreListActivity.
                                if (!isContain) {
                                    gotoActivity(StoreListActivity::class.java)
                                }
                            } else {
                                gotoActivity(StoreListActivity::class.java)
                            }
                        }
                    }
                }
            });
        } else {
            gotoActivity(StoreListActivity::class.java)
        }

    }

    /**
     * Stores the user name under "userName". On Android, passing a null value to putString removes
     * the key, so a null name clears any earlier value.
     */
    fun loginSuccess(userName: String?) {
        val sharedPreferences = AppApplication.getContext().getSharedPreferences("userName", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("userName", userName);
        editor.commit()
    }
}
