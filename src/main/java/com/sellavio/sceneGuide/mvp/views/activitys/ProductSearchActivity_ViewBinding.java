/*
 * Binds the top bar, the result list and the refresh container of ProductSearchActivity into its
 * fields, and clears them on unbind. Each lookup throws an IllegalStateException if an id is
 * missing or has the wrong type. unbind may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    // Searches the ids across the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProductSearchActivity_ViewBinding(ProductSearchActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.layout_topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any second unbind hit the check above and throw.
    this.target = null;

    // Nulling the fields stops the activity from holding on to these views.
    target.topLayout = null;
    target.productRecycleview = null;
    target.refreshLayout = null;
  }
}
