/*
 * Binds SchemeGroundingFragment's swipe-menu list, refresh layout and empty view from the source
 * view, and nulls them in unbind, which can be called only once.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SchemeGroundingFragment_ViewBinding implements Unbinder {
  private SchemeGroundingFragment target;

  public SchemeGroundingFragment_ViewBinding(SchemeGroundingFragment target, View source) {
    this.target = target;

    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // emptyView is bound as a plain View with only a presence check, so its layout class can
    // change without affecting this lookup.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    SchemeGroundingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.myRecyclerview = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
