/*
 * Fills the three view fields of AddShopAssistantDialogFragment with views looked up by id in the
 * given root, and clears them on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class AddShopAssistantDialogFragment_ViewBinding implements Unbinder {
  private AddShopAssistantDialogFragment target;

  public AddShopAssistantDialogFragment_ViewBinding(AddShopAssistantDialogFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the layout must hold all
    // three.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.storeTitle = Utils.findRequiredViewAsType(source, R.id.storeTitle, "field 'storeTitle'", EditText.class);
  }

  @Override
  public void unbind() {
    AddShopAssistantDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw at the check above.
    this.target = null;

    target.cancelButton = null;
    target.confirmButton = null;
    target.storeTitle = null;
  }
}
