/*
 * Binds the activity's RecyclerView and TopLayout fields to views found by id under a source view,
 * and clears them again on unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class AddClientInfoActivity_ViewBinding implements Unbinder {
  private AddClientInfoActivity target;

  public AddClientInfoActivity_ViewBinding(AddClientInfoActivity target) {
    // Without an explicit source, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddClientInfoActivity_ViewBinding(AddClientInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // string names the field in that failure.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    AddClientInfoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview = null;
    target.topLayout = null;
  }
}
