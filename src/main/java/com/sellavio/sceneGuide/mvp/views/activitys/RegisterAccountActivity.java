/*
 * Registration screen that takes a phone number, an SMS code and a password typed twice, and sends
 * them as an account registration. A click on sendMessage checks the number against p, asks the
 * server for an SMS code, keeps the returned phoneBizId and starts a countdown on the button. A
 * click on confirmButton checks every field again through validateParamsResetPassword, then posts
 * them with that stored phoneBizId. Both buttons accept at most one click per second. Each reply
 * is parsed as JSON: a success body gives the result, and an error body gives a "message" shown in
 * a toast.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.CountDownTimerUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

import rx.Observer;

/**
 * <p>
 * 描述：注册账户页面
 * </p>
 */

public class RegisterAccountActivity extends BaseActivity {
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
     * Anchored pattern for an 11-digit mobile number: a three-digit prefix from the listed ranges
     * followed by exactly 8 digits. For example, "13812345678" matches through 13[0-9];
     * "14212345678" fails because 2 is not allowed after 14; a 10-digit input fails on \d{8}$.
     */
    Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");
    /**
     * These three fields are written by validateParamsResetPassword as it reads each input, so
     * they hold the last values it checked.
     */
    private String code;
    private String newPassword;
    private String confirmNewPassword;

    @Override
    public int initLayout() {
        // Both registration activities return this same layout, so it must contain every view id
        // bound in their ViewBinding classes.
        return R.layout.activity_forget_pass_word;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    //初始化试图
    @Override
    public void initView() {
        // The title view sits inside TopLayout, so it is looked up there instead of being bound.
        title = topLayout.findViewById(R.id.title);

        title.setText("注册账户");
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

                        // The matcher is built before the blank check, but the blank check runs
                        // first, so an empty field gets the "cannot be empty" toast instead of the
                        // "wrong number" toast.
                        Matcher m = p.matcher(telephoneNumber.getText().toString());

                        if (StringUtils.isBlank(telephoneNumber.getText().toString())) {
                            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
                        } else if (m.matches()) {

                            /**
                             * 获取验证码
                             */
                            Map<String, Object> param = new HashMap<>();
                            param.put("phoneNumber", telephoneNumber.getText().toString());
                            param.put("platformNo", "0001");
                            // The request carries the number and a fixed platformNo; its reply
                            // sets phoneBizId, which the confirm click sends later.
                            RetrofitUtil.getInstance().getRegistrationSMS(param, new DisposableObserver<Response<ResponseBody>>() {
                                @Override
                                public void onNext(Response<ResponseBody> value) {
                                    if (value != null) {
                                        try {
                                            // With Retrofit, body() is null for a non-2xx reply,
                                            // so the else branch reads errorBody() to get the
                                            // server's message.
                                            if (value.body() != null) {
                                                JSONObject object = (JSONObject) JSONObject.parse(value.body().string());
                                                // If confirm is clicked before this reply arrives,
                                                // phoneBizId is still null, and null is what goes
                                                // into the register map.
                                                phoneBizId = object.getString("phoneBizId");
                                                LogUtil.Log("测试phoneBizId----------" + phoneBizId);
                                                ToastUtil.showToast(getApplicationContext(), "发送验证码成功", 1000);
                                            } else {
                                                JSONObject jsonObject = (JSONObject) JSONObject.parse(value.errorBody().string());
                                                String error = jsonObject.getString("message");
                                                ToastUtil.showToast(getApplicationContext(), error, 1000);
                                            }
                                        } catch (IOException e) {
                                            // A failure while reading the body is only printed, so
                                            // the user sees no toast in that case.
                                            e.printStackTrace();

                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.Log("测试返回值---------" + e.getMessage() + "===" + e);
                                    ToastUtil.showToast(getApplicationContext(), "发送验证码失败", 1000);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                            // The countdown starts as soon as the request is sent, whatever its
                            // outcome, with a 60000 ms total and a 1000 ms step as passed here.
                            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(sendMessage, 60000, 1000);
                            countDownTimerUtils.start();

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
                        // Nothing is sent unless every check passes; each failed check has already
                        // shown its own toast.
                        if (validateParamsResetPassword()) {

                            Map<String, Object> param = new HashMap<>();
                            param.put("phoneNumber", telephoneNumber.getText().toString());
                            param.put("password", newPasswordText.getText().toString());
                            param.put("phoneCode", codeText.getText().toString());
                            param.put("phoneBizId", phoneBizId);
                            LogUtil.Log("测试phoneBizId" + phoneBizId);
                            param.put("state", "1");

                            RetrofitUtil.getInstance().registerAccount(param, new DisposableObserver<Response<ResponseBody>>() {
                                @Override
                                public void onNext(Response<ResponseBody> value) {
                                    if (value != null) {
                                        try {
                                            // Only a successful reply closes the screen, after its
                                            // server message is shown; an error reply leaves the
                                            // user on the form.
                                            if (value.body() != null) {
                                                JSONObject jsonObject = (JSONObject) JSONObject.parse(value.body().string());
                                                String message = jsonObject.getString("message");
                                                ToastUtil.showToast(getApplicationContext(), "" + message, 1000);
                                                finishActivity();
                                            } else {
                                                JSONObject object = (JSONObject) JSONObject.parse(value.errorBody().string());
                                                String error = object.getString("message");
                                                ToastUtil.showToast(getApplicationContext(), error, 1000);
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.Log("测试返回值---------" + e.getMessage() + "===" + e);
                                    ToastUtil.showToast(getApplicationContext(), "注册失败", 1000);
                                }

                                @Override
                                public void onComplete() {
                                    LogUtil.Log("测试返回值========");
                                }
                            });

                        }
                    }
                });

    }

    //字符转成UTF-8
    public static String toURLEncoded(String text) {
        // Null or empty input returns "" without encoding.
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            // The text is turned into bytes with the platform charset and read back as UTF-8
            // before URL encoding, so "a b" becomes "a+b".
            text = URLEncoder.encode(new String(text.getBytes(), "UTF-8"), "UTF-8");
            return text;
        } catch (Exception e) {
        }

        // Reached only when encoding throws.
        return "";
    }

    //点击确认后，对重置密码中的参数进行检验
    private boolean validateParamsResetPassword() {
        // Checks run in a fixed order: blank phone, pattern, blank code, password blank or shorter
        // than 6, blank confirmation, mismatch. The first one that fails shows a toast and returns
        // false.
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
        // isBlank treats whitespace as empty, so six spaces are rejected even though their length
        // is 6; "12345" fails on length 5.
        if (StringUtils.isBlank(newPassword) || newPassword.length() < 6) {
            ToastUtil.showToast(getApplicationContext(), "请填写6-16的新密码！", 1000);
            return false;
        }
        confirmNewPassword = newPassword2Text.getText().toString();
        if (StringUtils.isBlank(confirmNewPassword)) {
            ToastUtil.showToast(getApplicationContext(), "请重新输入新密码", 1000);
            return false;
        }

        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!newPassword.equals(confirmNewPassword)) {
            ToastUtil.showToast(getApplicationContext(), "两次输入的新密码不一致，请重新输入新密码！", 1000);
            return false;
        }

        return true;
    }

    private String data1;
    /**
     * Written by the SMS-code reply and read when the register request is built, which ties the
     * code to the request that sent it.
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
