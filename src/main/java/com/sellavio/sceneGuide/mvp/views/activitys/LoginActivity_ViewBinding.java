/*
 * Binds fifteen views of a LoginActivity's layout into its fields through ButterKnife and clears
 * them later. The constructor looks up each view by resource id under a source view and casts it
 * to the field's type. unbind forgets the target and nulls every field. Each binding can be
 * unbound once, and a second unbind throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.coorchice.library.SuperTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value here means the bindings are
   * already cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the root of the search, so the activity's content view must
    // already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted string names the field in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.passWord, "field 'passWord'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", SuperTextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forgetPassword, "field 'forgetPassword'", TextView.class);
    target.fastExperienceButton = Utils.findRequiredViewAsType(source, R.id.fastExperienceButton, "field 'fastExperienceButton'", SuperTextView.class);
    // The resource id login_qrcode is written differently from its field loginQrcode, so the
    // string names the field and not the id.
    target.loginQrcode = Utils.findRequiredViewAsType(source, R.id.login_qrcode, "field 'loginQrcode'", ImageView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'registerButton'", SuperTextView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phoneNumberEt, "field 'phoneNumberEt'", EditText.class);
    target.passWordLoginLayout = Utils.findRequiredViewAsType(source, R.id.passWordLoginLayout, "field 'passWordLoginLayout'", LinearLayout.class);
    target.passwordLoginText = Utils.findRequiredViewAsType(source, R.id.passwordLoginText, "field 'passwordLoginText'", SuperTextView.class);
    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clearPhone, "field 'clearPhone'", ImageView.class);
    target.clearUserName = Utils.findRequiredViewAsType(source, R.id.clearUserName, "field 'clearUserName'", ImageView.class);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.clearPassword, "field 'clearPassword'", ImageView.class);
    target.phoneNumberEtLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberEtLayout, "field 'phoneNumberEtLayout'", RelativeLayout.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.showPassword, "field 'showPassword'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views after unbinding.
    target.userName = null;
    target.passWord = null;
    target.loginButton = null;
    target.forgetPassword = null;
    target.fastExperienceButton = null;
    target.loginQrcode = null;
    target.registerButton = null;
    target.phoneNumberEt = null;
    target.passWordLoginLayout = null;
    target.passwordLoginText = null;
    target.clearPhone = null;
    target.clearUserName = null;
    target.clearPassword = null;
    target.phoneNumberEtLayout = null;
    target.showPassword = null;
  }
}
