/*
 * Lets the user change their password: the save button validates three text fields, hides the soft
 * keyboard and sends the old, new and confirmation values to the server through RetrofitUtil.
 * validateParams2 stores the typed values in the password, newPassword and confirmNewPassword
 * fields, and doUpdatePassword reads those fields, so the request must only be sent right after a
 * validation that returned true. On success the "userinfo" preferences are cleared, the saved
 * password in "user" is blanked, LoginActivity is opened and AppManager is asked to finish all
 * activities. Request errors go to EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.UserId;
import com.sellavio.sceneGuide.ui.entities.WorkEntity;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.coorchice.library.SuperTextView;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.oldPasswordEditText)
    EditText oldPasswordEditText;
    @BindView(R.id.resetOldPassword)
    ImageView resetOldPassword;
    @BindView(R.id.newPasswordEditText)
    EditText newPasswordEditText;
    @BindView(R.id.resetNewPassword)
    ImageView resetNewPassword;
    @BindView(R.id.affirmPasswordEditText)
    EditText affirmPasswordEditText;
    @BindView(R.id.resetPassword)
    ImageView resetPassword;
    @BindView(R.id.alterLoginPasswordLayout)
    LinearLayout alterLoginPasswordLayout;

    @BindView(R.id.saveButton)
    SuperTextView saveButton;

    /**
     * These three are written by validateParams2 on each save tap and read later by
     * doUpdatePassword; they hold the values from the last tap.
     */
    private String password;
    private String newPassword;
    private String confirmNewPassword;

    /**
     * Not bound by ButterKnife; initView looks it up inside topLayout, so topLayout must already
     * be bound when initView runs.
     */
    TextView title;

    @BindView(R.id.top_layout)
    TopLayout topLayout;

    @Override
    public int initLayout() {
        return R.layout.activity_change_password;
    }


    @Override
    public void initView() {
        title = (TextView) topLayout.findViewById(butterknife.R.id.title);
        title.setText("修改密码");
        title.setVisibility(View.VISIBLE);

    }

    @Override
    public void initViewEvent() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation stops at the first failing check and shows a toast, in which case
                // nothing is sent and the keyboard stays open.
                if (validateParams2()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The clicked button's window token is used to close the soft keyboard before
                    // the network call starts.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    doUpdatePassword();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 修改密码
     */
    private void doUpdatePassword() {
        // The server receives the values exactly as typed, untrimmed, under these three keys.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", password);
        map.put("newPassword", newPassword);
        map.put("confirmNewPassword", confirmNewPassword);
        RetrofitUtil.getInstance().changAppPassWord(map, new DisposableObserver<WorkEntity<UserId>>() {
            @Override
            public void onNext(WorkEntity<UserId> userIdWorkEntity) {
                LogUtil.Log("返回值", userIdWorkEntity.getData().getUserId());
                Toast.makeText(ChangePasswordActivity.this, "密码修改成功,请重新登陆", Toast.LENGTH_SHORT).show();

                //清除用户信息
                SharedPreferences sh = getSharedPreferences("userinfo", 0);
                SharedPreferences.Editor e = sh.edit();
                e.clear();
                e.commit();

                //清除password
                SharedPreferences sharedPreferences1 = getSharedPreferences("user", 0);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                // Only the "password" key is changed, to an empty string; any other keys in "user"
                // are kept.
                editor1.putString("password", "");
                editor1.commit();
                // The login screen is started first, and then AppManager finishes all activities.
                gotoActivity(LoginActivity.class);
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onError(Throwable e) {
                // No toast is shown here on failure; error reporting is left entirely to
                // catchException.
                EfficacyJsonUtils.catchException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 校验旧密码和新密码的输入
     */
    private boolean validateParams2() {
        // Checks run in a fixed order. Example: old "abc123" with new "abc12" fails the 6 to 16
        // length check. Old "abc123" with new and confirm both "abc123" passes every check until
        // the last one.
        password = oldPasswordEditText.getText().toString();
        if (StringUtils.isBlank(password)) {
            Toast.makeText(this, "请填写旧密码！", Toast.LENGTH_SHORT).show();
            return false;
        }
        newPassword = newPasswordEditText.getText().toString();
        // isBlank rejects empty or whitespace-only input. Lengths 6 and 16 are both accepted, and
        // spaces inside a value count toward the length.
        if (StringUtils.isBlank(newPassword) || newPassword.length() < 6 || newPassword.length() > 16) {
            Toast.makeText(this, "请填写6-16的新密码！", Toast.LENGTH_SHORT).show();
            return false;
        }
        confirmNewPassword = affirmPasswordEditText.getText().toString();
        if (StringUtils.isBlank(confirmNewPassword)) {
            Toast.makeText(this, "请确认新密码！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not match.
        if (!newPassword.equals(confirmNewPassword)) {
            Toast.makeText(this, "两次输入的新密码不一致，请重新输入新密码！", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Runs only after new and confirm match, so comparing newPassword alone with the old value
        // is enough.
        if(newPassword.equals(password)){
            Toast.makeText(this, "新密码与旧密码一样，请重新输入新密码！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * No Dagger injection is done for this screen.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Empty, so no progress indicator is shown while the request runs.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }


}
