/*
 * Drives phone-number login with an SMS code. On open, it reads the number and a business id from
 * the intent extras, shows the number grouped, and requests a code. The login button sends the
 * number, the id and the typed code to LoginByPhoneCode. For a known account, the handler then
 * chains a session fetch, an auth check, an optional logout, tokenLogin and circleTokenLogin,
 * saving cookies, tokens and the user name in SharedPreferences and in GlobalValue and Constant.
 * The last response picks the new-account screen, goHome's store lookup or an error toast, and an
 * unknown phone goes to RegisterTokenActivity. One LoadingDialogFragment field is shared by all of
 * these callbacks.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.CommonCallback
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.scence.NewAccountRegisterActivity
import com.sellavio.sceneGuide.mvp.views.activitys.scence.RegisterTokenActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.LoginToken
import com.sellavio.sceneGuide.ui.entities.PhoneEntity
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.entities.TokenLogin
import com.sellavio.sceneGuide.ui.entities.UserVO
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.MyLinkMovementMethod
import com.sellavio.sceneGuide.ui.util.TestActivityManager
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.sellavio.sceneGuide.ui.util.WeiBoContentClickableSpan
import com.sellavio.sceneGuide.ui.util.emoji.CountDownTimerNewUtils
import com.coorchice.library.SuperTextView
import com.tuo.customview.VerificationCodeView
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import java.util.UUID
import okhttp3.ResponseBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import retrofit2.Response

/**
 * Screen with the code input, the resend button, the close button and the agreement text; it fills
 * in BaseActivity's layout, view, event and data hooks, and all network work starts from initData
 * and the click listeners set up in initViewEvent.
 */
class VerificationCodeActivity : BaseActivity() {
    /**
     * Left empty; loading feedback comes from loadingDialogFragment, which the login click handler
     * shows and the network callbacks close.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * No injected dependencies are used here, so the AppComponent argument is ignored and requests
     * go through RetrofitUtil's shared instance instead.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initLayout(): Int {
        return R.layout.activity_verification_code
    }

    /**
     * Turns two ranges of the agreement text into clickable spans. The ranges are fixed character
     * offsets, so they match the intended words only while the string resource keeps its current
     * wording; changing that text means changing 13, 17 and 18 as well.
     */
    override fun initView() {

        var agreement: TextView = findViewById(R.id.agreement);
        // toString copies the text as a plain String, so any styling already on the resource is
        // dropped before the new spans are added.
        var str: CharSequence = agreement.getText().toString();

        val style = SpannableStringBuilder(str);
        // Characters from offset 13 up to but not including 17 become the first link; a click
        // first runs the base span's own handling and then shows a toast naming the user
        // agreement.
        style.setSpan(object : WeiBoContentClickableSpan(applicationContext) {

            override fun onClick(widget: View) {
                super.onClick(widget)

                ToastUtil.showToast(applicationContext, "用户协议", 1000);

            }
        }, 13, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second link runs from offset 18 to the current end of the text, so any characters
        // that follow in the resource are included; its click shows a toast naming the privacy
        // policy.
        style.setSpan(object : WeiBoContentClickableSpan(applicationContext) {

            override fun onClick(widget: View) {
                super.onClick(widget)
                ToastUtil.showToast(applicationContext, "隐私政策", 1000);
            }
        }, 18, findViewById<TextView>(R.id.agreement).text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Setting the SpannableStringBuilder itself, rather than its string form, is what keeps
        // both spans attached to the TextView.
        findViewById<TextView>(R.id.agreement).setText(style);

        // A TextView does not route touches to ClickableSpans unless a link movement method is
        // installed, so without this line both links would ignore taps.
        findViewById<TextView>(R.id.agreement).movementMethod = MyLinkMovementMethod.getInstance()
    }

    /**
     * Phone number from the intent extras; read by sendMessage, by the login request and by the
     * RegisterTokenActivity bundle, and null when the caller passed no such extra.
     */
    private var phoneNumber: String? = null
    /**
     * Business id passed in alongside the number; it is sent back with the typed code in
     * LoginByPhoneCode and forwarded to RegisterTokenActivity.
     */
    private var phoneBizId: String? = null

    override fun initViewEvent() {
        // Each tap on the resend view starts a new countdown and asks the server for a new SMS
        // code through sendMessage.
        findViewById<TextView>(R.id.sendMessage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                sendMessage()
            }
        })
        // Entry point of the login chain; every later step is nested in the previous step's
        // onNext, so each request starts only after the one before it has answered.
        findViewById<SuperTextView>(R.id.loginButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Created on the first tap and reused afterwards; show is called on every tap, and
                // the callbacks below dismiss it with dismissAllowingStateLoss so the dismissal
                // still works after the activity state is saved.
                if (loadingDialogFragment == null) {
                    loadingDialogFragment = LoadingDialogFragment()
                }
                loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")
                // The request carries phone, phoneBizId and the digits typed into the code view; a
                // missing number or id is put into the map as null.
                var param = HashMap<String, Any?>();
                param["phone"] = phoneNumber
                param["phoneBizId"] = phoneBizId
                param["phoneCode"] = findViewById<VerificationCodeView>(R.id.icv_1).getInputContent()

                RetrofitUtil.getInstance().LoginByPhoneCode(param, object :
                        DisposableObserver<WorkEntity<LoginToken>>() {

                    // Failures of the first step close the dialog, if it is still showing, and go
                    // to EfficacyJsonUtils; no retry is attempted.
                    override fun onError(e: Throwable) {
                        if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                            loadingDialogFragment!!.dismissAllowingStateLoss()
                        }
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onComplete() {

                    }

                    // The existed flag splits the flow: true continues the login of a known
                    // account, false sends the user to the registration screen with the entered
                    // code.
                    override fun onNext(orderResponse: WorkEntity<LoginToken>) {
                        val phoneEntity = orderResponse.data;
                        LogUtil.Log("获取登录token" + phoneEntity.toString())
                        if (phoneEntity.existed) {
                            // A known account first gets a session id from the server, which is
                            // stored in the 'cookie' preferences before the auth check runs.
                            RetrofitUtil.getInstance().getSessionCommad(object :
                                    DisposableObserver<Response<ResponseBody>>() {
                                override fun onError(e: Throwable) {
                                    if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                        loadingDialogFragment!!.dismissAllowingStateLoss()
                                    }

                                }

                                override fun onComplete() {

                                }

                                override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                    try {
                                        // A missing body skips the storing step, but the auth
                                        // check further down still runs.
                                        if (responseBodyResponse.body() != null) {
                                            // The body is read once, parsed as a JSON object and
                                            // its 'data' field taken; for a body {"data":"abc"}
                                            // the stored value becomes SESSION=abc.
                                            val string = (JSONObject.parse(responseBodyResponse.body()!!.string()) as JSONObject).getString("data")
                                            var sharedPreferences: SharedPreferences? = null;
                                            sharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
                                            val edit = sharedPreferences.edit();
                                            edit.putString("cookie", "SESSION=" + string);
                                            // commit writes synchronously, so the cookie is saved
                                            // before this callback moves on to the auth check.
                                            edit.commit();
                                            LogUtil.Log("登录Session")

                                        }
                                    } catch (e: IOException) {
                                        // A failed body read closes the dialog, yet the auth check
                                        // below still runs because it sits after the try block.
                                        if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                            loadingDialogFragment!!.dismissAllowingStateLoss()

                                        }
                                        e.printStackTrace()

                                    }
                                    // Asks whether the server already holds a logged-in session:
                                    // an error means not logged in and goes straight to
                                    // tokenLogin, while success first logs out and then repeats
                                    // the session and token steps.
                                    RetrofitUtil.getInstance().authLoginCommad(object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                        override fun onComplete() {
                                            super.onComplete()
                                        }

                                        override fun onError(e: Throwable) {

                                            LogUtil.Log("未登录")
                                            val param = HashMap<String, Any>()
                                            // The token returned by LoginByPhoneCode is sent as
                                            // itToken and exchanged for the account data and an
                                            // itcToken.
                                            param["itToken"] = phoneEntity.token
                                            RetrofitUtil.getInstance().tokenLogin(param, object : DisposableObserver<TokenLogin>() {
                                                override fun onError(e: Throwable) {
                                                    if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                        loadingDialogFragment!!.dismissAllowingStateLoss()
                                                    }
                                                    EfficacyJsonUtils.catchException(e)
                                                }

                                                override fun onComplete() {}

                                                override fun onNext(responseBodyResponse: TokenLogin) {
                                                    LogUtil.Log("获取登录第一个接口" + responseBodyResponse.toString())
                                                    val data = responseBodyResponse.data;
                                                    // itcToken is written to the shared Constant field,
                                                    // where any other code can read it.
                                                    Constant.itcToken = responseBodyResponse.itcToken



                                                    // Rebinds push notifications to the returned data
                                                    // value; the binding runs in its own callbacks, and
                                                    // its outcome does not hold up or stop the second
                                                    // login call.
                                                    bindAccount(data)
                                                    // The second login call carries the same token plus
                                                    // a fixed channel name and the device brand and
                                                    // model joined by a single space.
                                                    val param = HashMap<String, Any>()
                                                    param["itToken"] = phoneEntity.token
                                                    param["channel"] = "SGP-APP"
                                                    param["deviceName"] = android.os.Build.BRAND + " " + android.os.Build.MODEL
                                                    param["uniqueNumber"] = if (StringUtils.isBlank("")) UUID.randomUUID().toString() else ""
                                                    RetrofitUtil.getInstance().circleTokenLogin(param, object : DisposableObserver<Response<ResponseBody>>() {
                                                        override fun onError(e: Throwable) {
                                                            if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                                loadingDialogFragment!!.dismissAllowingStateLoss()
                                                            }
                                                            EfficacyJsonUtils.catchException(e)
                                                        }

                                                        override fun onComplete() {

                                                        }

                                                        // The dialog is closed as soon as any response
                                                        // arrives, before the headers or body are examined.
                                                        override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                                        loadingDialogFragment?.let {
                                                            if (it != null && it.getDialog() != null && it.dialog.isShowing) {
                                                                it.dismissAllowingStateLoss()
                                                            }
                                                        }
                                                                try {
                                                                    // Only the first Set-Cookie header is looked at; any
                                                                    // further cookies in the response are ignored.
                                                                    val lastSession = responseBodyResponse.headers().values("Set-Cookie")
                                                                    LogUtil.Log("调用结果session====")
                                                                    if (CollectionUtils.isNotEmpty(lastSession)) {
                                                                        var sessions = lastSession.get(0);
                                                                        var idx = sessions.indexOf(";");
                                                                        // Attributes after the first semicolon are cut off,
                                                                        // so 'JSESSIONID=abc; Path=/' becomes
                                                                        // 'JSESSIONID=abc', and a header without a semicolon
                                                                        // is kept whole.
                                                                        var session = if (idx >= 0) sessions.substring(0, idx) else sessions;
                                                                        // Only a JSESSIONID cookie is saved under the
                                                                        // 'session' preference; any other first cookie
                                                                        // leaves the stored value unchanged.
                                                                        if (session.contains("JSESSIONID")) {
                                                                            var sharedPreferences = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
                                                                            val edit = sharedPreferences.edit();
                                                                            edit.putString("session", session);
                                                                            edit.commit();
                                                                        }
                                                                    }
                                                                    if (responseBodyResponse.body() != null) {
                                                                        // string() consumes the OkHttp body, which can be
                                                                        // read only once, so the text is read a single time
                                                                        // here and then reused.
                                                                        var finalResponse = if (responseBodyResponse.body() != null) responseBodyResponse?.body()?.string() else null;

                                                                        LogUtil.Log("获取登录第二个接口" + finalResponse + "===" + finalResponse);
                                                                        if (StringUtils.isNotBlank(finalResponse)) {
                                                                            LogUtil.Log("获取登录第二个接口====")
                                                                            val parse = JSONObject.parse(finalResponse);
                                                                            // A reply that parses to something other than a JSON
                                                                            // object, such as an array, is ignored, and no
                                                                            // navigation or toast follows.
                                                                            if (parse is JSONObject) {
                                                                                var userData = parse;
                                                                                if (userData!!.containsKey("code")) {
                                                                                    // code 200 means success; errorCode is examined only
                                                                                    // when code is present and not 200, and a reply
                                                                                    // without a code key produces no reaction at all.
                                                                                    if (userData.getIntValue("code") == 200) {
                                                                                        if (userData!!.containsKey("data")) {
                                                                                            var userVO: UserVO? = JSONObject.toJavaObject(userData.getJSONObject("data"), UserVO::class.java);
                                                                                            // type "0" marks an account that still needs
                                                                                            // registering, so it is sent to
                                                                                            // NewAccountRegisterActivity without saving any user
                                                                                            // state.
                                                                                            if (null != userVO && "0" == userVO.type) {    //跳转注册界面
                                                                                                gotoActivity(NewAccountRegisterActivity::class.java);
                                                                                            } else if (userVO != null) {
                                                                                                // Otherwise the user becomes the global current
                                                                                                // user, the user name is saved, and goHome starts
                                                                                                // the store lookup that picks the next screen.
                                                                                                GlobalValue.userVO = userVO;
                                                                                                loginSuccess(userVO?.userName)
                                                                                                goHome();
                                                                                                // The phone-login token is kept under 'loginToken'
                                                                                                // for later use, except for the account whose phone
                                                                                                // number equals FASTEXPERIENCE_TELEPHONE.
                                                                                                if(GlobalValue.userVO!!.phoneNumber!=Constant.FASTEXPERIENCE_TELEPHONE)
                                                                                                {
                                                                                                    val sharedPreferences = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
                                                                                                    val edit = sharedPreferences.edit();
                                                                                                    edit.putString("loginToken", phoneEntity.token);
                                                                                                    edit.commit();
                                                                                                }

                                                                                            }
                                                                                        }
                                                                                    } else if ((userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1) ) {
                                                                                        // errorCode -1 shows the server's msg text as a
                                                                                        // short toast; the "" prefix turns a missing msg
                                                                                        // into the text "null" instead of passing null.
                                                                                        val msg = userData.getString("msg");
                                                                                        Toast.makeText(AppApplication.getContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                                                                    }else if ((userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1001) || (userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1002) ) {  //未登录或登录已过期
                                                                                        if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                                                                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity() as Context?, "用户没有登录，或登录已失效！请重新登录", 1000);
                                                                                        }
                                                                                    }
                                                                                }

                                                                            }
                                                                        }
                                                                    }
                                                                } catch (e: IOException) {

                                                                loadingDialogFragment?.let {
                                                                    if (it != null && it.getDialog() != null && it.dialog.isShowing) {
                                                                        it.dismissAllowingStateLoss()
                                                                    }
                                                                }
                                                                    e.printStackTrace()
                                                                }

                                                        }

                                                    })
                                                }
                                            })
                                        }

                                        // Success means a session is already active, so it is
                                        // ended with logoutCommad before the token login is
                                        // repeated.
                                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                            LogUtil.Log("已登录")
                                            RetrofitUtil.getInstance().logoutCommad(object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                                override fun onComplete() {
                                                    super.onComplete()

                                                }

                                                override fun onError(e: Throwable) {
                                                    // BaseSubscriber's own error handling runs first,
                                                    // then the dialog is closed and the chain stops
                                                    // there.
                                                    super.onError(e)
                                                    if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                        loadingDialogFragment!!.dismissAllowingStateLoss()
                                                    }
                                                }

                                                // After the logout, a fresh session id is fetched
                                                // and stored as SESSION=<data> in the 'cookie'
                                                // preferences, just as in the first branch.
                                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                                    RetrofitUtil.getInstance().getSessionCommad(object :
                                                            DisposableObserver<Response<ResponseBody>>() {
                                                        override fun onComplete() {

                                                        }

                                                        override fun onError(e: Throwable) {
                                                            if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                                loadingDialogFragment!!.dismissAllowingStateLoss()
                                                            }

                                                        }

                                                        override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                                            try {
                                                                if (responseBodyResponse.body() != null) {


                                                                    // If the body cannot be read, the error is only
                                                                    // printed, and tokenLogin still runs afterwards.
                                                                    val string = (JSONObject.parse(responseBodyResponse.body()!!.string()) as JSONObject).getString("data")
                                                                    var sharedPreferences: SharedPreferences? = null;
                                                                    sharedPreferences = AppApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
                                                                    val edit = sharedPreferences!!.edit();
                                                                    edit.putString("cookie", "SESSION=" + string);
                                                                    edit.commit();
                                                                    LogUtil.Log("登录Session")
                                                                }
                                                            } catch (e: IOException) {
                                                                e.printStackTrace()
                                                            }
                                                            // From here the steps mirror the not-logged-in
                                                            // branch above: tokenLogin, push rebinding,
                                                            // circleTokenLogin and the same reply handling. A
                                                            // change to one copy needs the same change in the
                                                            // other.
                                                            val param = HashMap<String, Any>()
                                                            param["itToken"] = phoneEntity.token

                                                            RetrofitUtil.getInstance().tokenLogin(param, object : DisposableObserver<TokenLogin>() {
                                                                override fun onError(e: Throwable) {
                                                                if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                                    loadingDialogFragment!!.dismissAllowingStateLoss()
                                                                }
                                                                EfficacyJsonUtils.catchException(e)
                                                                }

                                                                override fun onComplete() {}

                                                                override fun onNext(responseBodyResponse: TokenLogin) {
                                                                    LogUtil.Log("获取登录第一个接口" + responseBodyResponse.toString())
                                                                    val data = responseBodyResponse.data;
                                                                    Constant.itcToken = responseBodyResponse.itcToken

                                                                    bindAccount(data)
                                                                    // Unlike the first copy, this map allows null
                                                                    // values, but it is filled with the same four keys.
                                                                    val param = HashMap<String, Any?>()
                                                                    param["itToken"] = phoneEntity.token
                                                                    param["channel"] = "SGP-APP"
                                                                    param["deviceName"] = android.os.Build.BRAND + " " + android.os.Build.MODEL
                                                                    param["uniqueNumber"] = if(StringUtils.isBlank("")) UUID.randomUUID().toString() else ""
                                                                    RetrofitUtil.getInstance().circleTokenLogin(param, object : DisposableObserver<Response<ResponseBody>>() {
                                                                        override fun onError(e: Throwable) {
                                                                                if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                                                                    loadingDialogFragment!!.dismissAllowingStateLoss()
                                                                                }
                                                                                EfficacyJsonUtils.catchException(e)
                                                                        }

                                                                        override fun onComplete() {

                                                                        }

                                                                        override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                                                                                // As in the first copy, the dialog closes before the
                                                                                // reply is parsed.
                                                                                loadingDialogFragment?.let {
                                                                                    if (it != null && it.getDialog() != null && it.dialog.isShowing) {
                                                                                        it.dismissAllowingStateLoss()
                                                                                    }
                                                                                }

                                                                            try {

                                                                                // The same cookie rule applies: the first Set-Cookie
                                                                                // value is cut at its first semicolon and saved only
                                                                                // if it is a JSESSIONID cookie.
                                                                                val lastSession = responseBodyResponse.headers().values("Set-Cookie")
                                                                                LogUtil.Log("调用结果session====")
                                                                                if (CollectionUtils.isNotEmpty(lastSession)) {
                                                                                    var sessions = lastSession.get(0);
                                                                                    var idx = sessions.indexOf(";");
                                                                                    var session = if (idx >= 0) sessions.substring(0, idx) else sessions;
                                                                                    if (session.contains("JSESSIONID")) {
                                                                                        var sharedPreferences = AppApplication.getContext().getSharedPreferences("session", Context.MODE_PRIVATE);
                                                                                        val edit = sharedPreferences.edit();
                                                                                        edit.putString("session", session);
                                                                                        edit.commit();
                                                                                    }
                                                                                }


                                                                                if (responseBodyResponse.body() != null) {
                                                                                    // The body is consumed once here, as in the first
                                                                                    // copy.
                                                                                    var finalResponse = if (responseBodyResponse.body() != null) responseBodyResponse?.body()?.string() else null;
                                                                                    LogUtil.Log("获取登录第二个接口" + finalResponse + "===" + finalResponse);

                                                                                    if (StringUtils.isNotBlank(finalResponse)) {
                                                                                        LogUtil.Log("获取登录第二个接口====")
                                                                                        val parse = JSONObject.parse(finalResponse);
                                                                                        if (parse is JSONObject) {
                                                                                            var userData = parse;
                                                                                            if (userData!!.containsKey("code")) {
                                                                                                // Result codes are handled as in the first copy: 200
                                                                                                // with data leads to registration or the home
                                                                                                // lookup, and -1, -1001 and -1002 show toasts.
                                                                                                if (userData.getIntValue("code") == 200) {
                                                                                                    if (userData!!.containsKey("data")) {
                                                                                                        var userVO: UserVO? = JSONObject.toJavaObject(userData.getJSONObject("data"), UserVO::class.java);
                                                                                                        // An account of type "0" is sent to registration,
                                                                                                        // and no user state, name or token is saved.
                                                                                                        if (null != userVO && "0" == userVO.type) {    //跳转注册界面
                                                                                                            gotoActivity(NewAccountRegisterActivity::class.java);
                                                                                                        } else if (userVO != null) {
                                                                                                            GlobalValue.userVO = userVO;
                                                                                                            loginSuccess(userVO?.userName)
                                                                                                            goHome()
                                                                                                            // The token is stored for every account except the
                                                                                                            // one whose number equals FASTEXPERIENCE_TELEPHONE.
                                                                                                            if(GlobalValue.userVO!!.phoneNumber!=Constant.FASTEXPERIENCE_TELEPHONE)
                                                                                                            {
                                                                                                                val sharedPreferences = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
                                                                                                                val edit = sharedPreferences.edit();
                                                                                                                edit.putString("loginToken", phoneEntity.token);
                                                                                                                edit.commit();
                                                                                                            }

                                                                                                        }
                                                                                                    }
                                                                                                } else if ((userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1) ) {
                                                                                                    val msg = userData.getString("msg");
                                                                                                    Toast.makeText(AppApplication.getContext(), "" + msg, Toast.LENGTH_SHORT).show();
                                                                                                }else if ((userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1001) || (userData!!.containsKey("errorCode") && userData.getIntValue("errorCode") == -1002) ) {  //未登录或登录已过期
                                                                                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                                                                                        ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity() as Context?, "用户没有登录，或登录已失效！请重新登录", 1000);
                                                                                                    }
                                                                                                }
                                                                                            }

                                                                                        }
                                                                                    }
                                                                                }

                                                                            } catch (e: IOException) {

                                                                            loadingDialogFragment?.let {
                                                                                if (it != null && it.getDialog() != null && it.dialog.isShowing) {
                                                                                    it.dismissAllowingStateLoss()
                                                                                }
                                                                            }
                                                                                e.printStackTrace()
                                                                            }


                                                                        }

                                                                    })

                                                                }
                                                            })
                                                        }
                                                    })
                                                }
                                            })
                                        }

                                    })


                                }
                            })

                        } else {

                            // Unknown phone: the dialog closes, and the number, the business id
                            // and the typed code are passed to RegisterTokenActivity as extras, so
                            // registration can continue without asking for a new code.
                            if (loadingDialogFragment != null && loadingDialogFragment!!.dialog != null && loadingDialogFragment!!.dialog.isShowing) {
                                loadingDialogFragment!!.dismissAllowingStateLoss()
                            }

                            LogUtil.Log("获取登录验证码" + phoneEntity)
                            var bundle = Bundle()
                            bundle.putString("phoneBizId", phoneBizId)
                            bundle.putString("phoneNumber", phoneNumber)
                            bundle.putString("phoneCode", findViewById<VerificationCodeView>(R.id.icv_1).getInputContent())
                            gotoActivity(RegisterTokenActivity::class.java, bundle)
                        }
                    }
                })
            }
        })
        // The close button ends this screen through the base class's finishActivity; no pending
        // request is cancelled.
        findViewById<ImageView>(R.id.closeButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finishActivity()
            }
        })
    }

    /**
     * Shared by all login callbacks; null until the first login tap, after which the same instance
     * is shown and dismissed again on later attempts.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null;
    /**
     * 跳转到首页
     */
    fun goHome() {
        // Reads the saved storeId from the 'user' preferences (mode 0 is private mode), using
        // FASTEXPERIENCE_TELEPHONE as the default; a stored empty value goes straight to the store
        // list.
        val sharedPreferences = getSharedPreferences("user", 0)
        val storeId = sharedPreferences.getString("storeId", Constant.FASTEXPERIENCE_TELEPHONE)
        if (StringUtils.isNotEmpty(storeId)) {
            val param = HashMap<String, Any>()
            // Asks for the first page of at most 100 stores of the current user; stores beyond the
            // first 100 are never compared.
            param["pageNum"] = 1
            param["pageSize"] = 100
            RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(param, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                // A failed store query is only logged, so no screen is opened after a successful
                // login.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.Log("查询当前用户所在的店铺列表" + e)
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    // A null data object, or one without a 'list' key, also ends without opening
                    // any screen.
                    if (orderResponse.data != null) {
                        LogUtil.Log("查询当前用户所在的店铺列表" + orderResponse.data)

                        val jsonObject = orderResponse.data ?: throw NullPointerException()
                        if (jsonObject.containsKey("list")) {
                            val posts = jsonObject.getJSONArray("list")
                            val queryStoresVOS = ArrayList<QueryStoresVO.ListBean>()
                            if (CollectionUtils.isNotEmpty(posts)) {
                                // Each raw list entry is converted to a QueryStoresVO.ListBean
                                // before the comparison.
                                for (i in posts.indices) {
                                    queryStoresVOS.add(JSONObject.toJavaObject(posts[i] as JSONObject, QueryStoresVO.ListBean::class.java))
                                }
                                var isStore = false
                                // The saved storeId is checked against each store id: an enabled
                                // match opens HomeActivity with that store under 'listBean', and a
                                // disabled match opens StoreListActivity.
                                for (i in queryStoresVOS.indices) {
                                    if (storeId == queryStoresVOS[i].id) {
                                        if (queryStoresVOS[i].isDisable==false) {
                                            val bundle = Bundle()
                                            bundle.putSerializable("listBean", queryStoresVOS[i])
                                            gotoActivity(HomeActivity::class.java, bundle)
                                        } else {
                                            gotoActivity(StoreListActivity::class.java)
                                        }
                                        isStore = true
                                    }
                                }
                                // When no store matches, or when the list comes back empty, the
                                // user lands on StoreListActivity to choose a store.
                                if (!isStore) {
                                    gotoActivity(StoreListActivity::class.java)
                                }
                            } else {
                                gotoActivity(StoreListActivity::class.java)
                            }
                        }
                    }
                }
            })
        } else {
            gotoActivity(StoreListActivity::class.java)
        }
    }

    /**
     * An empty id still unbinds the current account but binds nothing. A failed unbind skips the
     * new binding entirely. Both outcomes are only logged and never reported to the login chain.
     */
    fun bindAccount(id: String) {
        // 先解绑当前账号，成功后再绑定新账号
        LogUtil.Log("绑定账号" + id)
        // The push service held by AppApplication is used, so the binding applies app-wide rather
        // than to this screen.
        AppApplication.pushService.unbindAccount(object : CommonCallback {
            override fun onSuccess(s: String) {
                LogUtil.Log("解绑账号成功" + s)
                if (StringUtils.isNotEmpty(id)) {
                    AppApplication.pushService.bindAccount(id, object : CommonCallback {
                        override fun onSuccess(s: String) {
                            LogUtil.Log("绑定账号成功" + s)
                        }

                        override fun onFailed(s: String, s1: String) {
                            LogUtil.Log("绑定账号失败" + s + "==" + s1)
                        }
                    })
                }
            }

            override fun onFailed(s: String, s1: String) {
                LogUtil.Log("解绑账号失败" + s + "==" + s1)
            }
        })
    }

    /**
     * Reads the extras set by the caller, shows the grouped number and requests the first SMS code
     * right away, so opening the screen already sends a code without a tap.
     */
    override fun initData() {
        val bundle = intent.extras
        phoneNumber = bundle?.getString("phoneNumber")
        phoneBizId = bundle?.getString("phoneBizId")
        LogUtil.Log("电话号码" + phoneNumber + "===" + phoneBizId)
        findViewById<TextView>(R.id.phoneNumberTv).setText(phoneSeparated(phoneNumber))
        sendMessage()
    }

    private fun sendMessage() {
        // The countdown on the resend view is built with 60000 and 1000 and is started before the
        // request goes out, so it runs even when the request fails.
        val countDownTimerUtils = CountDownTimerNewUtils(findViewById<TextView>(R.id.sendMessage), 60000, 1000)
        countDownTimerUtils.start()
        var param = HashMap<String, Any?>();
        param["phoneNumber"] = phoneNumber
        // platformNo is a fixed value sent with every code request; only phoneNumber changes
        // between calls.
        param["platformNo"] = "0002"
        // Errors go to EfficacyJsonUtils; a successful reply is ignored, and the later login
        // relies on phoneBizId from the extras rather than on anything returned here.
        RetrofitUtil.getInstance().SendLoginSMS(param, object : DisposableObserver<WorkEntity<PhoneEntity>>() {
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {

            }

            override fun onNext(orderResponse: WorkEntity<PhoneEntity>) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setSteepStatusBar(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Groups the digits three, four and the rest: '13812345678' becomes '138 1234 5678'. The input
     * needs at least seven characters, or substring throws a StringIndexOutOfBoundsException.
     */
    fun phoneSeparated(phoneNumber: String?): String {

        val stringBuilder =
                phoneNumber?.substring(0, 3) + " " + phoneNumber?.substring(3, 7) + " " + phoneNumber?.substring(7, phoneNumber.length)

        return stringBuilder
    }
    /**
     * Saves the name in the 'userName' preferences with a synchronous commit; putString with a
     * null value removes the key instead of storing null.
     */
    fun loginSuccess(userName: String?) {
        val sharedPreferences = AppApplication.getContext().getSharedPreferences("userName", Context.MODE_PRIVATE);
        val edit = sharedPreferences.edit();
        edit.putString("userName", userName);
        edit.commit();
    }
}
