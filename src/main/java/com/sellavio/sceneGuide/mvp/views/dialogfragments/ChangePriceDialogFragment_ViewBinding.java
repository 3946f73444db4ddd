/*
 * Assigns each @BindView field of ChangePriceDialogFragment from the inflated layout and clears
 * them on unbind. The fragment's ButterKnife.bind call creates it and its onDestroyView calls
 * unbind.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.suke.widget.SwitchButton;

public class ChangePriceDialogFragment_ViewBinding implements Unbinder {
  private ChangePriceDialogFragment target;

  @UiThread
  public ChangePriceDialogFragment_ViewBinding(ChangePriceDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so the layout
    // must contain all six ids.
    target.mininPrice = Utils.findRequiredViewAsType(source, R.id.mininPrice, "field 'mininPrice'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.salePrice, "field 'salePrice'", EditText.class);
    target.hideButton = Utils.findRequiredViewAsType(source, R.id.hideButton, "field 'hideButton'", SwitchButton.class);
    target.showPrice = Utils.findRequiredViewAsType(source, R.id.showPrice, "field 'showPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangePriceDialogFragment target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mininPrice = null;
    target.cancelButton = null;
    target.confirmButton = null;
    target.salePrice = null;
    target.hideButton = null;
    target.showPrice = null;
  }
}
