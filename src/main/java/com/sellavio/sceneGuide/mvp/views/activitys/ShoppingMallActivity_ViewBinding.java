/*
 * Binds eleven view fields of ShoppingMallActivity, from the top bar and search box to two
 * recycler lists, the refresh layout and two tab bars, and clears them all on unbind. Construction
 * performs every lookup at once, so each id must exist in the layout by the time the binding is
 * created. The single-argument constructor searches the activity's decor view; the two-argument
 * one takes the root view explicitly.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingMallActivity_ViewBinding implements Unbinder {
  private ShoppingMallActivity target;

  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingMallActivity_ViewBinding(ShoppingMallActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first id that is missing or has the wrong type;
    // that lookup throws with the field's name in the message.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    // The top and bottom tab bars are separate XTabLayout instances bound to different ids.
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tabLayoutBottom, "field 'tabLayoutBottom'", XTabLayout.class);
    target.filtrationTitle = Utils.findRequiredViewAsType(source, R.id.filtrationTitle, "field 'filtrationTitle'", TextView.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayoutTop, "field 'tabLayoutTop'", XTabLayout.class);
    target.searchBarShoppingmall = Utils.findRequiredViewAsType(source, R.id.searchBarShoppingmall, "field 'searchBarShoppingmall'", EditText.class);
  }

  @Override
  public void unbind() {
    ShoppingMallActivity target = this.target;
    // Guards against a second unbind: target is set to null right after this check, so only the
    // first call gets through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released even while the activity object is still
    // referenced.
    target.topLayout = null;
    target.searchLayout = null;
    target.singleClassify = null;
    target.myRecycleview = null;
    target.productRecycleview = null;
    target.refreshLayout = null;
    target.shadowView = null;
    target.tabLayoutBottom = null;
    target.filtrationTitle = null;
    target.tabLayoutTop = null;
    target.searchBarShoppingmall = null;
  }
}
