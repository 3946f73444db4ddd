/*
 * Binds the views of OrderprocessingFragment for ButterKnife. The constructor looks up tabLayout
 * and myViewPager in the inflated view by id and expected type, and unbind sets both fields back
 * to null.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

public class OrderprocessingFragment_ViewBinding implements Unbinder {
  private OrderprocessingFragment target;

  public OrderprocessingFragment_ViewBinding(OrderprocessingFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    OrderprocessingFragment target = this.target;
    // The target is detached first, so a repeated unbind throws rather than clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.myViewPager = null;
  }
}
