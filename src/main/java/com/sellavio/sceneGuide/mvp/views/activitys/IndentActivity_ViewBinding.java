/*
 * Fills IndentActivity's four view fields by looking up their ids in a view tree, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * tree.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;

public class IndentActivity_ViewBinding implements Unbinder {
  private IndentActivity target;

  public IndentActivity_ViewBinding(IndentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndentActivity_ViewBinding(IndentActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the tree or the
    // view has the wrong type.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'myViewPager'", MyViewPager.class);
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    IndentActivity target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them throws.
    target.backButton = null;
    target.tabLayout = null;
    target.myViewPager = null;
    target.searchBar = null;
  }
}
