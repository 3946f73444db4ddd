/*
 * Runs the login screen. It restores saved credentials and a saved token from SharedPreferences,
 * then shows either the username/password form or the phone form. Listeners enable the login
 * button only when the needed fields have text. A saved token starts a session request through
 * LoginWithPhoneObserver, and restored credentials with both fields filled start a presenter login
 * at once. Once login data arrives in returnData, or goHome is called, the current user's stores
 * are fetched and the saved storeId picks HomeActivity or StoreListActivity. The flags isPhone,
 * canLogin and canLogin2 are shared between initView and the listeners added in initViewEvent.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import butterknife.ButterKnife

import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.push.CommonCallback
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.contract.GankContract
import com.sellavio.sceneGuide.mvp.presenter.LoginActivityPresenter
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SecretDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.util.AppManager
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.MyLinkMovementMethod
import com.google.gson.Gson

import java.io.Serializable
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.activity_main.*

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

/**
 * Implements GankContract.View, whose showProgress, hideProgress and returnData callbacks are
 * overridden below for the presenter to drive.
 */
class LoginActivity : BaseActivity(), GankContract.View {
    /**
     * Left empty; all setup happens in initView and initViewEvent.
     */
    override fun initData() {

    }

    override fun initLayout(): Int {
        // The synthetic view properties used throughout (loginButton, userName, passWord,
        // agreement and the rest) come from this same activity_main layout, per the synthetic
        // import.
        return R.layout.activity_main
    }

    override fun initView() {
        // The presenter is created here with this activity as its view. Every later requestData
        // call uses a safe call, so a call made before this line would do nothing rather than
        // fail.
        presenter = LoginActivityPresenter(this)
        gson = Gson()

        // The button starts disabled and grey. Only the restored-credentials branch below and the
        // text watchers turn it back on.
        loginButton.isEnabled = false
        loginButton.setSolid(this.resources.getColor(R.color.unenableColor))

        secretDialogFragment = SecretDialogFragment()

        // Mode 0 is MODE_PRIVATE. The "user" file holds username and password for restoring the
        // form and storeId for the store lookup; the fast experience button also writes username
        // and password here.
        var sharedPreferences=getSharedPreferences("user",0)
        var username =sharedPreferences.getString("username","")
        var password =sharedPreferences.getString("password","")
        userName.setText(username)
        passWord.setText(password)
        // The token lives in its own "loginToken" file, read through the application context. The
        // empty default means no token, which leaves the screen in manual login.
        var loginToken = AppApplication.getContext().getSharedPreferences("loginToken",0).getString("loginToken","")
        LogUtil.Log("密码获取"+"==="+username)

        // A non-blank token wins over saved credentials: the phone form is shown, isPhone is set,
        // and the loading dialog covers the screen while the session request runs. Whitespace-only
        // tokens count as absent.
        if(StringUtils.isNotBlank(loginToken)){//自动登录
               phoneNumberEtLayout.visibility=View.VISIBLE
               passWordLoginLayout.visibility=View.GONE
               passwordLoginText.text="密码登录"
               loginButton.text="获取验证码"

               isPhone=true
               // The dialog is created lazily and kept in loadingDialogFragment, so showProgress
               // and hideProgress later work on this same instance.
               if (loadingDialogFragment==null) {
                loadingDialogFragment = LoadingDialogFragment()
               }
               loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")
               loginWithPhone(loginToken)
        }else{//展示账户信息

             // Without a token, a restored username switches to the password form and marks
             // canLogin, matching what the username watcher would set for non-empty text.
             if (StringUtils.isNotEmpty(userName.text.toString())){
                phoneNumberEtLayout.visibility=View.GONE
                passWordLoginLayout.visibility=View.VISIBLE
                passwordLoginText.text="验证码登录"
                loginButton.text="登录"
                isPhone=false
                canLogin=true
                clearUserName.visibility=View.VISIBLE
                 // With both fields restored, the button is enabled and a login is sent at once. A
                 // returning user with saved credentials is logged in without tapping, and the
                 // result arrives in returnData.
                 if (StringUtils.isNotEmpty(passWord.text.toString())){
                     canLogin2 = true
                    clearPassword.visibility=View.VISIBLE
                    loginButton.isEnabled=true
                    loginButton.setSolid(this.resources.getColor(R.color.colorPrimaryNew))
                     //登录接口调用
                     var map=HashMap<String,Any>()
                     // 获取两个EditText中的输入值
                     var userNameText: Editable = userName.text
                     // The keys userName and password are the same ones the fast experience button
                     // sends, so the presenter sees one request shape.
                     map.put("userName",userNameText.toString())
                     var passwordText: Editable = passWord.text
                     map.put("password",passwordText.toString())
                     presenter?.requestData(map)
                }

             }
        }

        LogUtil.Log("登录监听======"+isPhone)
        // In password mode this sets the flags and clear icons from the current text, so the
        // watchers' combined canLogin and canLogin2 check starts from the restored state. Here
        // isNotBlank is used, so a field of only spaces leaves its flag false.
        if(!isPhone){
            if (StringUtils.isNotBlank(userName.text.toString())){
                this.canLogin=true
                clearUserName.visibility=View.VISIBLE
            }
            if(StringUtils.isNotBlank(passWord.text.toString())){
                this.canLogin2=true
                clearPassword.visibility=View.VISIBLE
            }
        }

        login_qrcode.setOnClickListener( object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Builds a shared-element transition from the login_qrcode view under the name
                    // "gongxiang". The destination's matching view needs the same transition name
                    // for the element to animate across.
                    val compat: ActivityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this@LoginActivity, findViewById<ImageView>(R.id.login_qrcode), "gongxiang")
                    // 开启跳转
                    val intent = Intent(this@LoginActivity, ShowLoginArActivity::class.java)
                    this@LoginActivity.startActivity(intent, compat.toBundle())
                }
            })
        // The login button's behaviour lives in LoginClickListener, which receives this activity.
        loginButton.setOnClickListener(LoginClickListener(this))

        fastExperienceButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Fast experience logs in with the fixed account from
                // Constant.FASTEXPERIENCE_TELEPHONE and a fixed password. The request is sent
                // first, then the same pair is committed synchronously to "user", so the next
                // launch restores it and initView logs in automatically.
                var map=HashMap<String,Any>()
                var userName=Constant.FASTEXPERIENCE_TELEPHONE
                map.put("userName",userName)
                var password="<FAST_EXPERIENCE_PASSWORD>"
                map.put("password",password)
                presenter?.requestData(map)
                var sharedPreferences=this@LoginActivity.getSharedPreferences("user",0);
                var editor=sharedPreferences.edit();//获取编辑器

                editor.putString("username", Constant.FASTEXPERIENCE_TELEPHONE)
                editor.putString("password", "<FAST_EXPERIENCE_PASSWORD>")
                editor.commit();//提交修改
            }
        })
        // The privacy dialog shows whenever the isShowSecret flag in the "hasShow" file is missing
        // or false; this activity only reads that flag.
        var hasShow= AppApplication.getContext().getSharedPreferences("hasShow",0).getBoolean("isShowSecret",false)
        if(!hasShow){//hasShow为false则弹隐私政策

            secretDialogFragment?.show(supportFragmentManager, "publishDialogFragment")

        }
        // Turns the agreement text into a spannable so two parts of it can be tapped. Each tap
        // opens WebViewActivity with a title and url in the bundle.
        var builder = SpannableStringBuilder(agreement?.text.toString());
        var clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                var bundle = Bundle()
                bundle.putString("title", "用户服务协议")
                bundle.putString("url","https://app-site.example/app/fuwu/index.html")
                gotoActivity(WebViewActivity::class.java, bundle)}

            override fun updateDrawState(ds: TextPaint) {
                // Both spans share this colour and underline, overriding the default link drawing
                // from the TextView's paint.
                ds.color = -12425747
                ds.isUnderlineText = true

            }
        }
        // Span offsets are end-exclusive, so 11 to 15 covers four characters, indices 11 through
        // 14. The offsets are tied to the exact layout string, so changing that text means
        // changing them; text shorter than the offsets makes setSpan throw.
        builder.setSpan(clickableSpan1, 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        var clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {

                var bundle = Bundle()
                bundle.putString("title", "隐私政策")
                bundle.putString("url","https://app-site.example/app/yinsi/index.html")
                gotoActivity(WebViewActivity::class.java, bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = -12425747
                ds.isUnderlineText = true

            }
        }
        // The second span runs from index 16 to the end of the current text, so extra trailing
        // characters become part of this link.
        builder.setSpan(clickableSpan2, 16, agreement?.text.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement?.text = builder

        // ClickableSpan taps are only delivered when a movement method is set; here that is
        // MyLinkMovementMethod's shared instance.
        agreement?.movementMethod = MyLinkMovementMethod.getInstance()
    }

    private fun loginWithPhone(loginToken: String?) {
        // Hands the token and this activity to LoginWithPhoneObserver for the session request. The
        // caller has already shown the loading dialog; the !! throws if a null token is passed.
        RetrofitUtil.getInstance().getSessionCommad(LoginWithPhoneObserver(this, loginToken!!))
    }

    /**
     * Looks up the user's stores and routes by the saved storeId. If no storeId is saved, the
     * default is Constant.FASTEXPERIENCE_TELEPHONE, so the empty check fails only when the stored
     * or default value is empty.
     */
    internal fun goHome() {
        //获取store参数用于查询店铺列表
        val sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE)
        var id = sharedPreferences.getString("storeId", Constant.FASTEXPERIENCE_TELEPHONE)

        if(StringUtils.isNotEmpty(id)){
        var  mapData_=HashMap<String,Any>()
         // Only page 1 with 100 entries is requested, so a saved store beyond the first 100 is
         // treated as not found.
         mapData_.put("pageNum",1);
        mapData_.put("pageSize",100);
       RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(mapData_,object:
               BaseSubscriber<BaseResponse<JSONObject>>() {
           override fun onComplete() {
               super.onComplete()

           }

           override fun onError(e: Throwable) {
               super.onError(e)
               LogUtil.Log("查询当前用户所在的店铺列表${e}");
           }

           override fun onNext(orderResponse: BaseResponse<JSONObject>) {


               // With null data or no "list" key, nothing navigates and the login screen stays up.
               if(orderResponse.data!=null){
                   LogUtil.Log("查询当前用户所在的店铺列表${orderResponse.data}");
                    if(orderResponse.data!!.containsKey("list")){
                        var jsonArray=orderResponse.data!!.getJSONArray("list")
                        var list=ArrayList<QueryStoresVO.ListBean>()
                        if(CollectionUtils.isNotEmpty(jsonArray)){
                            for(i in 0 until jsonArray.size){
                               // Each array element is cast to a fastjson JSONObject and converted
                               // to a ListBean; any other element type throws ClassCastException.
                               list.add(JSONObject.toJavaObject(jsonArray.get(i) as JSONObject, QueryStoresVO.ListBean::class.java))
                             }
                             var hasStore: Int? = null
                             // Routing: a matching id on an enabled store opens HomeActivity with
                             // the bean under "listBean"; a matching but disabled store opens
                             // StoreListActivity; no match opens StoreListActivity. Example:
                             // storeId "7", list ids "3" and "7", store 7 not disabled gives
                             // HomeActivity. The loop keeps scanning after a match.
                             for( i in 0 until list.size){
                                // Kotlin == on these values compares content, so a storeId string
                                // matches an equal id read from JSON.
                                if(id==list[i].id){//有店铺,但不一定可用
                                     hasStore=1
                                     if(!list[i].isDisable) {//店铺可以被使用进入首页
                                         var bundle = Bundle()
                                         // The cast requires ListBean to implement Serializable;
                                         // otherwise it throws ClassCastException before
                                         // navigation.
                                         bundle.putSerializable("listBean", list[i] as Serializable)
                                         gotoActivity(HomeActivity::class.java, bundle)

                                     }else{//店铺被禁用去店铺列表
                                         gotoActivity(StoreListActivity::class.java)
                                     }
                                }
                              }
                           if(hasStore==null){//没有对应店铺跳转列表
                               gotoActivity(StoreListActivity::class.java)
                           }
                        }else{
                            gotoActivity(StoreListActivity::class.java)
                        }
                   }
               }
           }
       })
        }else{//没有store跳转列表
            gotoActivity(StoreListActivity::class.java)
        }
    }

    /**
     * Saves the name in a separate "userName" file, not the "user" file the form restores from.
     */
    fun loginSuccess(userName: String?) {
        var editor=AppApplication.getContext().getSharedPreferences("userName",0).edit()
        editor.putString("userName", userName)
        editor.commit()
    }

    /**
     * Matches exactly 11 digits: one of the listed three-digit prefixes starting with 1, then 8
     * more digits. For example, "13812345678" matches and "12012345678" does not; this class never
     * applies it.
     */
    var p: Pattern? = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$")
    private var secretDialogFragment:SecretDialogFragment? = null

    @JvmField var gson: Gson? = null
    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Reuses or creates the same dialog instance that initView may already have shown.
     */
    override fun showProgress() {
        if (loadingDialogFragment==null) {
            loadingDialogFragment = LoadingDialogFragment()
        }
        loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")

    }

    override fun hideProgress() {
        // Dismisses only a dialog that was created and is showing. dismissAllowingStateLoss avoids
        // the state-loss exception when this runs after the activity state is saved.
        if (loadingDialogFragment != null&&loadingDialogFragment!!.dialog!=null) {
            if(loadingDialogFragment!!.dialog!=null) {
                if (loadingDialogFragment!!.dialog.isShowing) {
                    loadingDialogFragment?.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * The presenter's login result lands here. The response is ignored and the same store lookup
     * and routing as goHome runs, using the storeId in "user".
     */
    override fun returnData(repsonse: Any) {
        LogUtil.Log("登录成功接口二进入")
        //获取store参数用于查询店铺列表
         var storeId=getSharedPreferences("user",0);
         var id=storeId.getString("storeId",Constant.FASTEXPERIENCE_TELEPHONE)

        if(StringUtils.isNotEmpty(id)){
        var  mapData_=HashMap<String,Any>()
         mapData_.put("pageNum",1);
        mapData_.put("pageSize",100);
       RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(mapData_,object:
               BaseSubscriber<BaseResponse<JSONObject>>() {
           override fun onComplete() {
               super.onComplete()

           }

           override fun onError(e: Throwable) {
               super.onError(e)
               LogUtil.Log("查询当前用户所在的店铺列表${e}");
           }

           override fun onNext(orderResponse: BaseResponse<JSONObject>) {


               if(orderResponse.data!=null){
                   LogUtil.Log("查询当前用户所在的店铺列表${orderResponse.data}");
                    //表示有店铺列表进一步判断
                    if(orderResponse.data?.containsKey("list") == true){
                        var jsonArray=orderResponse.data!!.getJSONArray("list")
                        var list=ArrayList<QueryStoresVO.ListBean>()
                        if(CollectionUtils.isNotEmpty(jsonArray)){
                            for(i in 0 until jsonArray.size){
                               list.add(JSONObject.toJavaObject(jsonArray.get(i) as JSONObject, QueryStoresVO.ListBean::class.java))
                             }
                             var hasStore: Int? = null
                             for( i in 0 until list.size){
                                if(id==list[i].id){//有店铺,但不一定可用
                                     hasStore=1
                                     if(!list[i].isDisable) {//店铺可以被使用进入首页
                                         var bundle = Bundle()
                                         bundle.putSerializable("listBean", list[i] as Serializable)
                                         gotoActivity(HomeActivity::class.java, bundle)

                                     }else{//店铺被禁用去店铺列表
                                         gotoActivity(StoreListActivity::class.java)
                                     }
                                }
                              }
                           // hasStore stays null only when no listed id equals the saved storeId.
                           if(hasStore==null){//没有对应店铺跳转列表
                               gotoActivity(StoreListActivity::class.java)
                           }
                        }else{
                            gotoActivity(StoreListActivity::class.java)
                        }
                   }
               }
           }
       })
        }else{//没有store跳转列表
            gotoActivity(StoreListActivity::class.java)
        }
    }
    /**
     * True means the password field is masked; only the showPassword click flips it.
     */
    private var isHidePw:Boolean=true
    /**
     * canLogin tracks a non-empty username and canLogin2 a non-empty password. Both must be true
     * for the password-form watchers to enable the button.
     */
    private var canLogin :Boolean=false
    private var canLogin2 :Boolean=false
    /**
     * Calls unbindAccount on the application's push service; id is used only in the log messages,
     * and the callbacks only log the outcome.
     */
    fun bindAccount(id: String) {
        LogUtil.Log("绑定账号${id}")
        AppApplication.pushService.unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {
                LogUtil.Log("解绑账号${id}成功")
            }

            override fun onFailed(errorCode: String?, errorMsg: String?) {
                LogUtil.Log("解绑账号${id}失败")
            }
        })
    }
     /**
      * True while the phone form is visible, false for the username/password form. It is set by
      * initView and by the passwordLoginText toggle.
      */
     var isPhone:Boolean=false
    /** 表单显示切换**/
    override fun initViewEvent() {
        forgetPassword.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                gotoActivity(ForgetPassWordActivity::class.java)
            }
        })

        //用户名和密码监听以及清除按钮显示以及登录按按钮显示
        clearPhone.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                phoneNumberEt.setText("")
            }
        })
        phoneNumberEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // In the phone form, any non-empty text enables the button; the length is the only
                // check made here.
                if(s.length>0){
                    clearPhone.visibility=View.VISIBLE
                    loginButton.isEnabled=true
                    loginButton.setSolid(resources.getColor(R.color.colorPrimaryNew))
                    LogUtil.Log("登录监听7")
                }else{
                    clearPhone.visibility=View.GONE
                    loginButton.isEnabled=false
                    loginButton.setSolid(resources.getColor(R.color.unenableColor))
                    LogUtil.Log("登录监听8")
                }

            }
        })
        //手机号Text
        clearUserName.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                userName.setText("")
            }
        })
        userName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // The username watcher updates only canLogin, then applies the combined check, so
                // the button depends on both fields at every keystroke.
                if(s.length>0) {
                    clearUserName.visibility = View.VISIBLE
                    this@LoginActivity.canLogin = true
                }else{
                    clearUserName.visibility= View.GONE
                    this@LoginActivity.canLogin = false
                }
                LogUtil.Log("登录监听0${this@LoginActivity.canLogin}====${this@LoginActivity.canLogin2}")
                if (this@LoginActivity.canLogin&& this@LoginActivity.canLogin2){
                    LogUtil.Log("登录监听1")
                    loginButton.isEnabled=true
                    loginButton.setSolid(this@LoginActivity.resources.getColor(R.color.colorPrimaryNew))
                }else{
                    LogUtil.Log("登录监听2")
                    loginButton.isEnabled=false
                    loginButton.setSolid(this@LoginActivity.resources.getColor(R.color.unenableColor))
                }

            }
        })
        clearPassword.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                passWord.setText("")
            }
        })
        passWord.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // This mirrors the username watcher but updates canLogin2. The two watchers
                // together keep the button state equal to canLogin && canLogin2.
                if(s.length>0) {
                    clearPassword.visibility = View.VISIBLE
                    this@LoginActivity.canLogin2 = true
                }else{
                    clearPassword.visibility= View.GONE
                    this@LoginActivity.canLogin2 = false
                }
                LogUtil.Log("登录监听6${this@LoginActivity.canLogin}====${this@LoginActivity.canLogin2}")
                if (this@LoginActivity.canLogin&& this@LoginActivity.canLogin2){
                    LogUtil.Log("登录监听3")
                    loginButton.isEnabled=true
                    loginButton.setSolid(this@LoginActivity.resources.getColor(R.color.colorPrimaryNew))
                }else{
                    LogUtil.Log("登录监听4")
                    loginButton.isEnabled=false
                    loginButton.setSolid(this@LoginActivity.resources.getColor(R.color.unenableColor))
                }

            }
        })
        //密码可见
        showPassword.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // TYPE_CLASS_TEXT alone shows the password in plain text; adding
                // TYPE_TEXT_VARIATION_PASSWORD masks it again. The eye icon is swapped to match.
                if(isHidePw){
                    isHidePw=false
                    showPassword.setImageResource(R.drawable.showpw)
                    passWord.inputType=InputType.TYPE_CLASS_TEXT
                }else{
                    isHidePw=true
                    showPassword.setImageResource(R.drawable.hidepw)
                    passWord.inputType=
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                }

            }
        })
        /**切换密码或者验证码登录显示*/
        passwordLoginText.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Switching forms clears the newly shown fields with setText(""). That fires the
                // text watchers above, which hide the clear icons and disable the button, so each
                // form starts empty and disabled.
                if(isPhone) {
                        phoneNumberEtLayout.visibility=View.GONE
                        passWordLoginLayout.visibility=View.VISIBLE
                        passwordLoginText.text="验证码登录"
                        loginButton.text="登录"
                        isPhone=false
                        userName.setText("")
                        passWord.setText("")
                        //表单显示切换
                }else{
                        phoneNumberEtLayout.visibility=View.VISIBLE
                        passWordLoginLayout.visibility=View.GONE
                        passwordLoginText.text="密码登录"
                        loginButton.text="获取验证码"
                        isPhone=true
                        phoneNumberEt.setText("")
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached when the activity is destroyed; the safe call skips this if
        // initView never ran.
        presenter?.dettach()
        Log.d("测试退出","111")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setSteepStatusBar(true)
        super.onCreate(savedInstanceState)

        ButterKnife.bind(this)
    }
    override fun onBackPressed() {
        // Back goes to AppManager's AppExit with the application context instead of the default
        // finish of this activity.
        AppManager.getAppManager().AppExit(applicationContext);
    }
    @JvmField var presenter: LoginActivityPresenter?=null
    @JvmField var loadingDialogFragment:LoadingDialogFragment? = null
    /**
     * Returns the current dialog, which stays null until the auto-login branch or showProgress
     * first creates it.
     */
    fun getLoadingDialogFragment() = loadingDialogFragment
}
