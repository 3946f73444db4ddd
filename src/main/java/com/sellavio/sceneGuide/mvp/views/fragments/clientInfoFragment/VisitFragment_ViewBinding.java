/*
 * Links VisitFragment's refreshLayout and myRecyclerview fields to their views in the inflated
 * layout, and nulls them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitFragment_ViewBinding implements Unbinder {
  private VisitFragment target;

  public VisitFragment_ViewBinding(VisitFragment target, View source) {
    this.target = target;

    // The required lookup throws if the layout lacks either id or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitFragment target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.myRecyclerview = null;
  }
}
