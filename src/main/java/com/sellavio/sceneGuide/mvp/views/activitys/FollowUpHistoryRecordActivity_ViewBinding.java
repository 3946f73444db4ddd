/*
 * Connects FollowUpHistoryRecordActivity's three bound fields to views in its layout and clears
 * them again. The constructor looks each id up in the source view, and findRequiredViewAsType
 * throws if a view is absent or of another type.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowUpHistoryRecordActivity_ViewBinding implements Unbinder {
  private FollowUpHistoryRecordActivity target;

  public FollowUpHistoryRecordActivity_ViewBinding(FollowUpHistoryRecordActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FollowUpHistoryRecordActivity_ViewBinding(FollowUpHistoryRecordActivity target, View source) {
    this.target = target;

    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.product_recycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    FollowUpHistoryRecordActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productRecycleview = null;
    target.refreshLayout = null;
    target.topLayout = null;
  }
}
