/*
 * Connects SchemeSortActivity's annotated fields to the views in its layout and clears them again.
 * Each field is found by id and type-checked, and unbind resets every one to null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SchemeSortActivity_ViewBinding implements Unbinder {
  private SchemeSortActivity target;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  public SchemeSortActivity_ViewBinding(SchemeSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeSortActivity_ViewBinding(SchemeSortActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails at once, with a message naming the field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", SwipeMenuRecyclerView.class);
    target.sortOrder = Utils.findRequiredViewAsType(source, R.id.sortOrder, "field 'sortOrder'", TextView.class);
    target.shadowView = Utils.findRequiredViewAsType(source, R.id.shadowView, "field 'shadowView'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sortTitle = Utils.findRequiredViewAsType(source, R.id.sortTitle, "field 'sortTitle'", TextView.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finishButton'", TextView.class);
    // emptyView is a plain View, so it is looked up without a type check.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  /**
   * A second call throws, because target is cleared first. Nulling the fields lets the activity
   * stop holding its views.
   */
  @Override
  public void unbind() {
    SchemeSortActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.myRecyclerview = null;
    target.sortOrder = null;
    target.shadowView = null;
    target.refreshLayout = null;
    target.sortTitle = null;
    target.finishButton = null;
    target.emptyView = null;
  }
}
