/*
 * Connects the fragment's seven annotated view fields to views found by id in the inflated layout,
 * and sets them back to null on unbind. findRequiredViewAsType fails with an exception when a view
 * is missing or has the wrong type. A binding can be cleared only once.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchemeMineFragment_ViewBinding implements Unbinder {
  private SchemeMineFragment target;

  /**
   * Looks up each field's view in source; the field name in quotes is used in the error message if
   * the lookup fails.
   */
  public SchemeMineFragment_ViewBinding(SchemeMineFragment target, View source) {
    this.target = target;

    target.createSchemeLayout = Utils.findRequiredViewAsType(source, R.id.createSchemeLayout, "field 'createSchemeLayout'", LinearLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.filterButton = Utils.findRequiredViewAsType(source, R.id.filterButton, "field 'filterButton'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.totalNumber = Utils.findRequiredViewAsType(source, R.id.totalNumber, "field 'totalNumber'", TextView.class);
    target.importSchemeLayout = Utils.findRequiredViewAsType(source, R.id.importSchemeLayout, "field 'importSchemeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SchemeMineFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createSchemeLayout = null;
    target.myRecyclerview = null;
    target.refreshLayout = null;
    target.filterButton = null;
    target.shadowView = null;
    target.totalNumber = null;
    target.importSchemeLayout = null;
  }
}
