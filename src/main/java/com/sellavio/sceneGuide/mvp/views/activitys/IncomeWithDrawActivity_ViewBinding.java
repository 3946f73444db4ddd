/*
 * Fills IncomeWithDrawActivity's topLayout, myRecycleview and refreshLayout fields by looking up
 * their ids under a root view. When unbind is called, it nulls those fields so the activity no
 * longer holds the views.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeWithDrawActivity_ViewBinding implements Unbinder {
  private IncomeWithDrawActivity target;

  public IncomeWithDrawActivity_ViewBinding(IncomeWithDrawActivity target) {
    // The root defaults to the window decor view, and each lookup throws if its id is absent or
    // the view has another type.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeWithDrawActivity_ViewBinding(IncomeWithDrawActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeWithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast.
    this.target = null;

    target.topLayout = null;
    target.myRecycleview = null;
    target.refreshLayout = null;
  }
}
