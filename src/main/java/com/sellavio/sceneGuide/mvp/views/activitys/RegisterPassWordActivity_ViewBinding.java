/*
 * Butter Knife-style binder for RegisterPassWordActivity. The constructor finds each view by id
 * under a source view and assigns it to the activity's field; unbind clears the same fields and
 * refuses to run twice.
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
 * 描述：注册的视图层绑定控件
 * </p>
 */

public class RegisterPassWordActivity_ViewBinding implements Unbinder {
  private RegisterPassWordActivity target;

  public RegisterPassWordActivity_ViewBinding(RegisterPassWordActivity target) {
    // Defaults the source to the window's decor view, which requires the activity's content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPassWordActivity_ViewBinding(RegisterPassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // field name in quotes appears in that message.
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
    RegisterPassWordActivity target = this.target;
    // A repeated unbind throws because target has already been set to null.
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
