/*
 * Drives a reset-password screen: the user enters a phone number, requests a verification code,
 * then submits the code with the new password typed twice. Clicks on the send and confirm views
 * arrive through RxBinding click streams, and each accepted click calls RetrofitUtil. The code
 * request stores its PhoneEntity reply in a field that the later confirm request reads for
 * phoneBizId, so the two requests are meant to run in that order. validateParamsResetPassword both
 * checks the inputs and copies them into fields that the confirm handler then puts into the
 * request map.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.PhoneEntity;
import com.sellavio.sceneGuide.ui.entities.UserId;
import com.sellavio.sceneGuide.ui.entities.WorkEntity;
import com.sellavio.sceneGuide.ui.util.CountDownTimerUtils;
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class ForgetPassWordActivity extends BaseActivity {
    @BindView(R.id.topLayout)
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
    /**
     * Title view inside topLayout, looked up in initView rather than bound by annotation.
     */
    private TextView title;
    /**
     * Reply data from the last code request that returned a non-null reply. While it is null, the
     * reset request is sent without phoneBizId.
     */
    private PhoneEntity phoneEntity;
    private String phoneBizId;
    /**
     * Set by validateParamsResetPassword and read by the confirm handler right after a true
     * result.
     */
    private String newPassword;
    private String data1;
    private String confirmNewPassword;
    /**
     * Set during validation, but the request map reads codeText directly.
     */
    private String code;

    @Override
    public int initLayout() {
        return R.layout.activity_forget_pass_word;
    }

    @Override
    public void initView() {
        // The title lives inside the TopLayout, so it is found there and made visible explicitly.
        title = topLayout.findViewById(R.id.title);
        title.setText("修改密码");
        title.setVisibility(View.VISIBLE);
    }

    /**
     * Wires both buttons. throttleFirst lets only the first click in each one-second window
     * through, so a quick double tap does not send two requests. Errors on the click streams are
     * ignored by the empty onError handlers.
     */
    @Override
    public void initViewEvent() {

        /*发送随机验证码*/
        RxView.clicks(sendMessage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object returnModel) {
                        // Pattern p must match the whole text: 11 digits beginning with one of the
                        // listed three-digit prefixes. For example, 15012345678 passes through
                        // 15[0-35-9], while 14212345678 fails because 142 is not listed.
                        Matcher m = p.matcher(telephoneNumber.getText().toString());
                        // Blank input gets its own message, even though it would also fail the
                        // pattern.
                        if ((org.apache.commons.lang.StringUtils.isBlank(telephoneNumber.getText().toString()))) {
                            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
                        } else if (m.matches()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("phoneNumber", telephoneNumber.getText().toString());
                            // On success the reply is only stored and nothing is shown to the
                            // user. Failures go to EfficacyJsonUtils.catchException.
                            RetrofitUtil.getInstance().getPhoneCode(map, new DisposableObserver<WorkEntity<PhoneEntity>>() {

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    EfficacyJsonUtils.catchException(e);
                                }

                                @Override
                                public void onNext(WorkEntity<PhoneEntity> t) {
                                    // A null reply leaves any earlier phoneEntity in place.
                                    if (t != null) {
                                        phoneEntity = t.getData();
                                    }
                                }
                            });

                            // Created and started right after the request is issued rather than
                            // from its callbacks, so the request's outcome does not affect it.
                            new CountDownTimerUtils(sendMessage, 60000, 1000).start();

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码", 1000);
                        }
                    }
                });

        /*确定*/
        RxView.clicks(confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object returnModel) {
                        // A false result has already shown a toast for the first check that
                        // failed.
                        if (validateParamsResetPassword()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("phoneNumber", telephoneNumber.getText().toString());
                            map.put("phoneCode", codeText.getText().toString());
                            // The phoneBizId key is left out of the map entirely when no code
                            // reply has been stored.
                            if (phoneEntity != null) {
                                map.put("phoneBizId", phoneEntity.getPhoneBizId());
                            }

                            // newPassword was just set by validateParamsResetPassword, so this
                            // line depends on the check having run first.
                            map.put("password", newPassword);

                            RetrofitUtil.getInstance().ResetPersonalPasswordByPhone(map, new DisposableObserver<WorkEntity<UserId>>() {

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    EfficacyJsonUtils.catchException(e);
                                }

                                @Override
                                public void onNext(WorkEntity<UserId> t) {
                                        // Any reply counts as success: the toast is shown and the
                                        // screen is closed without looking at t.
                                        ToastUtil.showToast(getApplicationContext(), "修改密码成功" , 1000);
                                        finishActivity();
                                }
                            });


                        }

                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: blank phone, phone
     * pattern, blank code, new password blank or shorter than 6, blank confirmation, then
     * mismatch. For example, a valid phone, code 1234 and passwords abc12 and abc12 fail at the
     * length check, since 5 < 6.
     */
    private boolean validateParamsResetPassword() {
        Matcher m = p.matcher(telephoneNumber.getText().toString());

        if (org.apache.commons.lang.StringUtils.isBlank(telephoneNumber.getText().toString())) {
            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
            return false;
        } else if (m.matches()) {
            code = codeText.getText().toString();
            if (org.apache.commons.lang.StringUtils.isBlank(code)) {
                ToastUtil.showToast(getApplicationContext(), "请输入验证码", 1000);
                return false;
            }
            newPassword = newPasswordText.getText().toString();
            if (org.apache.commons.lang.StringUtils.isBlank(newPassword) || newPassword.length()<6) {
                ToastUtil.showToast(getApplicationContext(), "请填写6-16的新密码！", 1000);
                return false;
            }
            confirmNewPassword = newPassword2Text.getText().toString();
            if (org.apache.commons.lang.StringUtils.isBlank(confirmNewPassword)) {
                ToastUtil.showToast(getApplicationContext(), "请重新输入新密码", 1000);
                return false;
            }
            if (!newPassword.equals(confirmNewPassword)) {
                ToastUtil.showToast(getApplicationContext(), "两次输入的新密码不一致，请重新输入新密码！", 1000);
                return false;
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号码", 1000);
            return false;
        }
        return true;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * As an instance field initializer, p exists from construction, before any click handler above
     * can use it.
     */
    Pattern p = Pattern.compile("^(13[0-9]|14[01456879]|15[0-35-9]|16[2567]|17[0-8]|18[0-9]|19[0-35-9])\\d{8}$");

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
