/*
 * Wires a RefundOrAftersaleFragment's list and refresh views into its fields when constructed, and
 * clears them in unbind. Each binding object can be unbound once.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RefundOrAftersaleFragment_ViewBinding implements Unbinder {
  private RefundOrAftersaleFragment target;

  @UiThread
  public RefundOrAftersaleFragment_ViewBinding(RefundOrAftersaleFragment target, View source) {
    this.target = target;

    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrAftersaleFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.myRecyclerview = null;
    target.refreshLayout = null;
  }
}
