/*
 * Connects StoreCreateActivity's four view fields to views looked up by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any root it is given. Each lookup throws, naming the field, when the id is missing
 * or the view has another type. unbind may run only once: it drops the target and nulls the
 * fields, and a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private StoreCreateActivity target;

  public StoreCreateActivity_ViewBinding(StoreCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreCreateActivity_ViewBinding(StoreCreateActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.addShopAssistant = Utils.findRequiredViewAsType(source, R.id.addShopAssistant, "field 'addShopAssistant'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.productRecycleview = null;
    target.refreshLayout = null;
    target.addShopAssistant = null;
  }
}
