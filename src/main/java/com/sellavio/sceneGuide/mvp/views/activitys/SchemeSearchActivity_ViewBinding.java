/*
 * Finds the three view fields of SchemeSearchActivity by id in a given root view, the window's
 * decor view by default, assigns them to the activity, and nulls them again in unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SchemeSearchActivity_ViewBinding implements Unbinder {
  private SchemeSearchActivity target;

  public SchemeSearchActivity_ViewBinding(SchemeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeSearchActivity_ViewBinding(SchemeSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the view is missing or of
    // the wrong type.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecycleview = Utils.findRequiredViewAsType(source, R.id.productRecycleview, "field 'productRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SchemeSearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.productRecycleview = null;
    target.refreshLayout = null;
  }
}
