/*
 * Binds the views of PurchaseIndentFragment for ButterKnife. The constructor fills refreshLayout
 * and myRecyclerview from the given view by id and expected type, and unbind sets both back to
 * null.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchaseIndentFragment_ViewBinding implements Unbinder {
  private PurchaseIndentFragment target;

  public PurchaseIndentFragment_ViewBinding(PurchaseIndentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with the id exists, and the quoted field name is
    // used in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchaseIndentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.refreshLayout = null;
    target.myRecyclerview = null;
  }
}
