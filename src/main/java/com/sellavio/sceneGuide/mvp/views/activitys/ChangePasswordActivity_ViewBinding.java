/*
 * Binds ChangePasswordActivity's view fields to views in its layout by id, and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches the given root. Each findRequiredViewAsType call throws if the id is missing or the
 * view has another type, and the quoted field name is used in that error message. unbind nulls
 * every bound field and may be called only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The activity's layout must already be set, or the required lookups below fail.
   */
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.alterLoginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.alterLoginPasswordLayout, "field 'alterLoginPasswordLayout'", LinearLayout.class);
    target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.oldPasswordEditText, "field 'oldPasswordEditText'", EditText.class);
    target.resetOldPassword = Utils.findRequiredViewAsType(source, R.id.resetOldPassword, "field 'resetOldPassword'", ImageView.class);
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.newPasswordEditText, "field 'newPasswordEditText'", EditText.class);
    target.resetNewPassword = Utils.findRequiredViewAsType(source, R.id.resetNewPassword, "field 'resetNewPassword'", ImageView.class);
    target.affirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.affirmPasswordEditText, "field 'affirmPasswordEditText'", EditText.class);
    target.resetPassword = Utils.findRequiredViewAsType(source, R.id.resetPassword, "field 'resetPassword'", ImageView.class);
    // title is not bound here; the activity finds it itself in initView.
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views after unbind, and any later use of these fields in the
    // activity would then see null.
    target.topLayout = null;
    target.alterLoginPasswordLayout = null;
    target.oldPasswordEditText = null;
    target.resetOldPassword = null;
    target.newPasswordEditText = null;
    target.resetNewPassword = null;
    target.affirmPasswordEditText = null;
    target.resetPassword = null;
    target.saveButton = null;
  }
}
