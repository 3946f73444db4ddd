/*
 * Binds AddSubAccountActivity's five @BindView fields with ButterKnife, either from the window's
 * decor view or from a given root view. unbind clears the same fields and refuses a second call.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AddSubAccountActivity_ViewBinding implements Unbinder {
  private AddSubAccountActivity target;

  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubAccountActivity_ViewBinding(AddSubAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field name in its message when the ID is absent or the
    // view type differs, so construction leaves no field null.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.telephoneNumber = Utils.findRequiredViewAsType(source, R.id.telephoneNumber, "field 'telephoneNumber'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'registerButton'", TextView.class);
    target.salesclerkName = Utils.findRequiredViewAsType(source, R.id.salesclerkName, "field 'salesclerkName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddSubAccountActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.topLayout = null;
    target.telephoneNumber = null;
    target.confirmButton = null;
    target.registerButton = null;
    target.salesclerkName = null;
  }
}
