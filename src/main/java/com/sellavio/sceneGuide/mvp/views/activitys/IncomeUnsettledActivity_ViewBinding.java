/*
 * Connects an IncomeUnsettledActivity to its layout. The constructor finds the top bar, the list
 * and the refresh container by id under a root view and writes them into the activity's fields,
 * and unbind clears them again.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeUnsettledActivity_ViewBinding implements Unbinder {
  private IncomeUnsettledActivity target;

  public IncomeUnsettledActivity_ViewBinding(IncomeUnsettledActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeUnsettledActivity_ViewBinding(IncomeUnsettledActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'myRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeUnsettledActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.myRecycleview = null;
    target.refreshLayout = null;
  }
}
