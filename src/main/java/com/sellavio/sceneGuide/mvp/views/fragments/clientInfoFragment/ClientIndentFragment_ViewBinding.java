/*
 * Connects ClientIndentFragment's refresh layout and list to views in its inflated layout;
 * ButterKnife.bind in that fragment returns an instance of this class. unbind sets both fields
 * back to null, and the fragment checks refreshLayout for null to drop late responses.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientIndentFragment_ViewBinding implements Unbinder {
  private ClientIndentFragment target;

  @UiThread
  public ClientIndentFragment_ViewBinding(ClientIndentFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from source or has the wrong view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, ViewIds.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, ViewIds.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientIndentFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.myRecyclerview = null;
  }
}
