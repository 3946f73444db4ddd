/*
 * Fills the follow-up records fragment's list view and refresh layout from the inflated view, and
 * clears both fields again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpRecordsFragment_ViewBinding implements Unbinder {
  private FollowUpRecordsFragment target;

  public FollowUpRecordsFragment_ViewBinding(FollowUpRecordsFragment target, View source) {
    this.target = target;

    // Both views must be in the layout with these types, or the lookup fails and names the field.
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpRecordsFragment target = this.target;
    // Clearing the target first makes any later unbind call throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecycleview = null;
    target.refreshLayout = null;
  }
}
