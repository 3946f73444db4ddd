/*
 * Assigns each @BindView field of ChangePriceBatchDialogFragment from the inflated layout and
 * clears them again. ButterKnife.bind(this, rootView) in the fragment creates an instance of this
 * class, and the fragment's onDestroyView calls unbind.
 */
package com.sellavio.sceneGuide.mvp.views.dialogfragments;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.google.android.material.tabs.TabLayout;

public class ChangePriceBatchDialogFragment_ViewBinding implements Unbinder {
  private ChangePriceBatchDialogFragment target;

  @UiThread
  public ChangePriceBatchDialogFragment_ViewBinding(ChangePriceBatchDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, naming the field in the message.
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.salePrice, "field 'salePrice'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.moneyTag, "field 'moneyTag'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePriceBatchDialogFragment target = this.target;
    // Nulling target marks the binding as used, so a second unbind throws instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.confirmButton = null;
    target.salePrice = null;
    target.title = null;
    target.tabLayout = null;
    target.spinner = null;
    target.moneyTag = null;
  }
}
