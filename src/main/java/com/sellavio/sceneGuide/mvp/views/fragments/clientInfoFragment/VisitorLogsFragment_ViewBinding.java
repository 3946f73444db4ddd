/*
 * Butter Knife view binder for VisitorLogsFragment. It assigns the tab strip and the pager from
 * the inflated root and throws if either view is missing or has the wrong type. unbind nulls both
 * fields and throws if it is called a second time.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

public class VisitorLogsFragment_ViewBinding implements Unbinder {
  private VisitorLogsFragment target;

  public VisitorLogsFragment_ViewBinding(VisitorLogsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    VisitorLogsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.myViewPager = null;
  }
}
