/*
 * Wires a ProductShowActivity's view fields to the views in its layout, then releases them. The
 * constructor looks up each view by resource id under a root view and stores it, cast to the
 * field's type, on the activity; unbind later clears the target and each of those fields.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ProductShowActivity_ViewBinding implements Unbinder {
  private ProductShowActivity target;

  public ProductShowActivity_ViewBinding(ProductShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductShowActivity_ViewBinding(ProductShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type, instead of leaving a null field.
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tablayout_top, "field 'tabLayoutTop'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'myViewPager'", MyViewPager.class);
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tablayout_bottom, "field 'tabLayoutBottom'", XTabLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadow_view, "field 'shadowView'", RelativeLayout.class);
    target.changMessageTv = Utils.findRequiredViewAsType(source, R.id.changMessageTv, "field 'changMessageTv'", TextView.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductShowActivity target = this.target;
    // A second unbind call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutTop = null;
    target.myViewPager = null;
    target.tabLayoutBottom = null;
    target.topLayout = null;
    target.singleClassify = null;
    target.shadowView = null;
    target.changMessageTv = null;
    target.myRecycleview = null;
  }
}
