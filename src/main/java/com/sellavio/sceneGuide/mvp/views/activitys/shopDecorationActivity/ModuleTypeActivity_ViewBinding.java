/*
 * Binds the three annotated views of ModuleTypeActivity by id and clears them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ModuleTypeActivity_ViewBinding implements Unbinder {
  private ModuleTypeActivity target;

  public ModuleTypeActivity_ViewBinding(ModuleTypeActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ModuleTypeActivity_ViewBinding(ModuleTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewpager, "field 'myViewPager'", MyViewPager.class);
  }

  /**
   * Works once: it nulls the three fields, and a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ModuleTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.tabLayout = null;
    target.myViewPager = null;
  }
}
