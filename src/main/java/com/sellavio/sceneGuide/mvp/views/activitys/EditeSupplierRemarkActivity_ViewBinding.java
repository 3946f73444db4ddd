/*
 * Finds the four @BindView views of an EditeSupplierRemarkActivity by id and stores them in its
 * fields, then sets them back to null on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class EditeSupplierRemarkActivity_ViewBinding implements Unbinder {
  private EditeSupplierRemarkActivity target;

  /**
   * The one-argument form searches the activity's window decor view.
   */
  public EditeSupplierRemarkActivity_ViewBinding(EditeSupplierRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditeSupplierRemarkActivity_ViewBinding(EditeSupplierRemarkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has a different type.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.editArea, "field 'editArea'", EditText.class);
    target.saveInformation = Utils.findRequiredViewAsType(source, R.id.saveInformation, "field 'saveInformation'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditeSupplierRemarkActivity target = this.target;
    // A second unbind throws. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.editArea = null;
    target.saveInformation = null;
    target.myRecyclerView = null;
  }
}
