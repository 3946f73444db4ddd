/*
 * Finds IndentDoneFragment's recycler view and refresh layout in the inflated view and assigns
 * them to its fields; unbind sets the fields back to null.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndentDoneFragment_ViewBinding implements Unbinder {
  private IndentDoneFragment target;

  public IndentDoneFragment_ViewBinding(IndentDoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view is absent or of another type, so the layout must
    // contain both views.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131297316, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IndentDoneFragment target = this.target;
    // A second unbind throws, so the fragment may call unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
    target.refreshLayout = null;
  }
}
