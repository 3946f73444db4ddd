/*
 * Butter Knife-style binder for RegisterAccountActivity. The constructor finds each view by id
 * under a source view and stores it in the matching activity field; unbind sets those fields back
 * to null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

/**
 * <p>
 * 描述：注册账户的视图层绑定控件
 * </p>
 */

public class RegisterAccountActivity_ViewBinding implements Unbinder {
  private RegisterAccountActivity target;

  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, and the quoted
    // field name appears in that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.telephoneNumber = Utils.findRequiredViewAsType(source, R.id.telephoneNumber, "field 'telephoneNumber'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.codeText, "field 'codeText'", EditText.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'sendMessage'", TextView.class);
    target.newPasswordText = Utils.findRequiredViewAsType(source, R.id.newPasswordText, "field 'newPasswordText'", EditText.class);
    target.newPassword2Text = Utils.findRequiredViewAsType(source, R.id.newPassword2Text, "field 'newPassword2Text'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterAccountActivity target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.telephoneNumber = null;
    target.codeText = null;
    target.sendMessage = null;
    target.newPasswordText = null;
    target.newPassword2Text = null;
    target.confirmButton = null;
  }
}
