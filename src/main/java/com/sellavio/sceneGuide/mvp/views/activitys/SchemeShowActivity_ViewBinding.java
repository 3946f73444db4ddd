/*
 * Fills the seven view fields of SchemeShowActivity by looking up each id under a root view and
 * casting it to the field's type, then clears the fields again on unbind.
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

public class SchemeShowActivity_ViewBinding implements Unbinder {
  private SchemeShowActivity target;

  public SchemeShowActivity_ViewBinding(SchemeShowActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SchemeShowActivity_ViewBinding(SchemeShowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type; the quoted string
    // names the field in that error.
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayoutTop, "field 'tabLayoutTop'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tabLayoutBottom, "field 'tabLayoutBottom'", XTabLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.singleClassify = Utils.findRequiredViewAsType(source, R.id.singleClassify, "field 'singleClassify'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.myRecycleview = Utils.findRequiredViewAsType(source, R.id.myRecycleview, "field 'myRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchemeShowActivity target = this.target;
    // Nulling target before the fields are cleared means a second unbind call finds null and
    // throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds its views after unbinding.
    target.tabLayoutTop = null;
    target.myViewPager = null;
    target.tabLayoutBottom = null;
    target.topLayout = null;
    target.singleClassify = null;
    target.shadowView = null;
    target.myRecycleview = null;
  }
}
