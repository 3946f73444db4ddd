/*
 * Connects ForgetPassWordActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each id under source, checks its type and assigns the field.
 * unbind nulls every field and the stored target, and it refuses a second call.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field description names the culprit.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.telephoneNumber = Utils.findRequiredViewAsType(source, R.id.telephoneNumber, "field 'telephoneNumber'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.codeText, "field 'codeText'", EditText.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.sendMessage, "field 'sendMessage'", TextView.class);
    target.newPasswordText = Utils.findRequiredViewAsType(source, R.id.newPasswordText, "field 'newPasswordText'", EditText.class);
    target.newPassword2Text = Utils.findRequiredViewAsType(source, R.id.newPassword2Text, "field 'newPassword2Text'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently doing
    // nothing.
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
