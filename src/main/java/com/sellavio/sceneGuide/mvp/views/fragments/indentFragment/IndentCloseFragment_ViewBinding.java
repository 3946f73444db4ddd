/*
 * Binds the fragment's recycler view and refresh layout from the inflated view by id, and clears
 * both fields on unbind. Unbind works once: it drops its target first, so a second call throws
 * IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IndentCloseFragment_ViewBinding implements Unbinder {
  private IndentCloseFragment target;

  @UiThread
  public IndentCloseFragment_ViewBinding(IndentCloseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndentCloseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
    target.refreshLayout = null;
  }
}
