/*
 * Finds the fragment's recycler view and refresh layout in the inflated view, stores them in its
 * fields, and clears them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchemeMineStoreFragment_ViewBinding implements Unbinder {
  private SchemeMineStoreFragment target;

  public SchemeMineStoreFragment_ViewBinding(SchemeMineStoreFragment target, View source) {
    this.target = target;

    // Each lookup fails, quoting the field name, if the id is missing or the view has another
    // type.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SchemeMineStoreFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
    target.refreshLayout = null;
  }
}
