/*
 * Registration screen with the same form as RegisterAccountActivity, but it uses BaseSubscriber
 * and BaseResponse<JSONObject> replies instead of raw Response bodies. A sendMessage click checks
 * the number and requests a code. Only a reply whose data holds phoneBizId stores that id and
 * starts the button countdown. A confirmButton click validates the fields and posts them with the
 * stored phoneBizId. On success it clears the saved password in the "user" preferences and closes
 * the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.CountDownTimerUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

/**
 * <p>
 * 描述：注册页面
 * </p>
 */

public class RegisterPassWordActivity extends BaseActivity {
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.telephoneNumber)
    EditText telephoneNumber;
    @BindView(R.id.codeText)
    EditText codeText;
    @BindView(R.id.sendMessage)
    TextView sendMessage;
    @BindView(R.id.newPasswordText)
    EditText newPasswordText;
    @BindView(R.id.newPassword2Text)
    EditText newPassword2Text;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    private TextView title;

    /**
     * Same 11-digit pattern as the account screen: a three-digit prefix from the listed ranges
     * followed by 8 digits, e.g. "15912345678" matches and "15412345678" fails.
     */
    Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
    private String code;
    private String newPassword;
    private String confirmNewPassword;

    @Override
    public int initLayout() {
        // Shares its layout with RegisterAccountActivity, so the ids bound in
        // RegisterPassWordActivity_ViewBinding must exist there.
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    //初始化试图
    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);

        title.setText("注册");
        title.setVisibility(View.VISIBLE);
    }

    //初始化点击事件
    @Override
    public void initViewEvent() {

        //获取验证码

        RxView.clicks(sendMessage).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {

                        Matcher m = p.matcher(telephoneNumber.getText().toString());

                        // The blank test is checked first, so empty input shows "cannot be empty"
                        // and not the pattern error.
                        if (StringUtils.isBlank(telephoneNumber.getText().toString())) {
                            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
                        } else if (m.matches()) {

                            /**
                             * 获取验证码
                             */
                            Map<String, Object> param = new HashMap<>();
                            param.put("phoneNumber", telephoneNumber.getText().toString());
                            LogUtil.Log("调用接口");
                            // Only the phone number is sent here; the overridden callbacks pass
                            // completion and errors to BaseSubscriber's own handling.
                            RetrofitUtil.getInstance().getRegisterCode(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        LogUtil.Log("注册验证码"+jsonObjectBaseResponse.getData().toJSONString());
                                        JSONObject data = jsonObjectBaseResponse.getData();
                                        // The countdown starts only when the reply carries
                                        // phoneBizId, so a reply without it leaves the button
                                        // clickable and phoneBizId unchanged.
                                        if(data.containsKey("phoneBizId")){
                                            phoneBizId=data.getString("phoneBizId");
                                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(sendMessage, 60000, 1000);
                                            countDownTimerUtils.start();
                                        }
                                    }
                                }
                            });

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码", 1000);
                        }
                    }
                });


        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (validateParamsResetPassword()) {

                            Map<String, Object> param = new HashMap<>();
                            param.put("phoneNumber", telephoneNumber.getText().toString());
                            // These key names differ from the account screen ("passWord",
                            // "securityCode" against "password", "phoneCode"), and they must match
                            // what gerRegisterResult expects.
                            param.put("passWord", newPasswordText.getText().toString());
                            param.put("securityCode", codeText.getText().toString());
                            param.put("phoneBizId", phoneBizId);
                            RetrofitUtil.getInstance().gerRegisterResult(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    // Any onNext counts as success; the response content is not
                                    // checked before the stored password is overwritten.
                                    SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
                                    edit.putString("password", "");
                                    // commit writes synchronously, so the empty "password" entry
                                    // is on disk before the toast and finishActivity run.
                                    edit.commit();
                                    ToastUtil.showToast(getApplicationContext(), "注册成功", 1000);
                                    finishActivity();
                                }
                            });
                        }
                    }
                });

    }




    //点击确认后，对重置密码中的参数进行检验
    private boolean validateParamsResetPassword() {
        // Same check order and rules as the account screen: blank phone, pattern, blank code,
        // password under 6 characters, blank confirmation, then mismatch. The first failure shows
        // a toast and returns false.
        Matcher m;
        m = p.matcher(telephoneNumber.getText().toString());
        if (StringUtils.isBlank(telephoneNumber.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
            return false;
        }
        if (!m.matches()) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码", 1000);
            return false;
        }
        code = codeText.getText().toString();
        if (StringUtils.isBlank(code)) {
            ToastUtil.showToast(getApplicationContext(), "请输入验证码", 1000);
            return false;
        }

        newPassword = newPasswordText.getText().toString();
        if (StringUtils.isBlank(newPassword) || newPassword.length() < 6) {
            ToastUtil.showToast(getApplicationContext(), "请填写6-16的新密码！", 1000);
            return false;
        }
        confirmNewPassword = newPassword2Text.getText().toString();
        if (StringUtils.isBlank(confirmNewPassword)) {
            ToastUtil.showToast(getApplicationContext(), "请重新输入新密码", 1000);
            return false;
        }

        if (!newPassword.equals(confirmNewPassword)) {
            ToastUtil.showToast(getApplicationContext(), "两次输入的新密码不一致，请重新输入新密码！", 1000);
            return false;
        }

        return true;
    }


    /**
     * Set only from a code reply that contains phoneBizId, and sent as-is with the register
     * request, which is null if no such reply has arrived.
     */
    private String phoneBizId;

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
