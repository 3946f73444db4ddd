/*
 * Binds the title bar, list, refresh container and search box of MyVisitorActivity from a root
 * view into the activity's fields, and clears them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVisitorActivity_ViewBinding implements Unbinder {
  private MyVisitorActivity target;

  public MyVisitorActivity_ViewBinding(MyVisitorActivity target) {
    // Using the decor view as the root lets the lookups span the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each field is assigned only if a view with that id exists under source and matches the class.
   * Otherwise the lookup throws and binding stops part-way.
   */
  public MyVisitorActivity_ViewBinding(MyVisitorActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    MyVisitorActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.searchEditText = null;
  }
}
