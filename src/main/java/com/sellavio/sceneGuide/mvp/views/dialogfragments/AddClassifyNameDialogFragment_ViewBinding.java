/*
 * Fills the four view fields of AddClassifyNameDialogFragment with views looked up by id in the
 * given root, and sets them back to null on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class AddClassifyNameDialogFragment_ViewBinding implements Unbinder {
  private AddClassifyNameDialogFragment target;

  public AddClassifyNameDialogFragment_ViewBinding(AddClassifyNameDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id isn't under source or the view isn't the named type, so the
    // layout must contain all four.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.storeTitle, "field 'storeTitle'", EditText.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddClassifyNameDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.cancelButton = null;
    target.confirmButton = null;
    target.storeTitle = null;
    target.titleName = null;
  }
}
