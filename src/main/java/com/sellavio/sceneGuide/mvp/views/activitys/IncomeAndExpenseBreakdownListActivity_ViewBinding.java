/*
 * Binds the list screen's header, RecyclerView and SmartRefreshLayout into the target activity's
 * fields, and clears them on unbind. Lookups run under the window's decor view or under a given
 * root view, and ButterKnife fails if any required view is missing. unbind may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeAndExpenseBreakdownListActivity_ViewBinding implements Unbinder {
  private IncomeAndExpenseBreakdownListActivity target;

  public IncomeAndExpenseBreakdownListActivity_ViewBinding(
      IncomeAndExpenseBreakdownListActivity target) {
    // Searches the whole window, which contains the content layout holding all three ids.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeAndExpenseBreakdownListActivity_ViewBinding(
      IncomeAndExpenseBreakdownListActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeAndExpenseBreakdownListActivity target = this.target;
    // Guards against a double unbind; after the first call target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; initView and getPage's callbacks would then find these
    // fields null.
    target.topLayout = null;
    target.myRecycleview = null;
    target.refreshLayout = null;
  }
}
