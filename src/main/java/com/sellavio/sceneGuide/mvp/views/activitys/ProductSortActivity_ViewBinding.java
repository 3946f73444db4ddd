/*
 * Binds the views of a ProductSortActivity layout into that activity's fields, then clears them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any root view. Each lookup is required, so a missing id or a view of the wrong class
 * fails at bind time.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ProductSortActivity_ViewBinding implements Unbinder {
  private ProductSortActivity target;

  public ProductSortActivity_ViewBinding(ProductSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductSortActivity_ViewBinding(ProductSortActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", SwipeMenuRecyclerView.class);
    target.sortOrder = Utils.findRequiredViewAsType(source, R.id.sortOrder, "field 'sortOrder'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'finishButton'", TextView.class);
    // emptyView is typed as a plain View, so only the id's presence is checked, not its class.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ProductSortActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind hits this guard and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.myRecyclerview = null;
    target.sortOrder = null;
    target.shadowView = null;
    target.refreshLayout = null;
    target.finishButton = null;
    target.emptyView = null;
  }
}
