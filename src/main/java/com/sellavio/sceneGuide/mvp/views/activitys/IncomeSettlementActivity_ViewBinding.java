/*
 * Connects the three @BindView fields of IncomeSettlementActivity to their views by id, and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeSettlementActivity_ViewBinding implements Unbinder {
  private IncomeSettlementActivity target;

  public IncomeSettlementActivity_ViewBinding(IncomeSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IncomeSettlementActivity_ViewBinding(IncomeSettlementActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IncomeSettlementActivity target = this.target;
    // target is set to null by the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.myRecycleview = null;
    target.refreshLayout = null;
  }
}
