/*
 * Looks up the activity's top bar by resource ID, stores it in the topLayout field, and sets that
 * field back to null on unbind; a second unbind throws IllegalStateException. The one-argument
 * constructor searches the window's decor view.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.ui.component.TopLayout;

public class LocationBaiduActivity_ViewBinding implements Unbinder {
  private LocationBaiduActivity target;

  public LocationBaiduActivity_ViewBinding(LocationBaiduActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationBaiduActivity_ViewBinding(LocationBaiduActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, 2131297680, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    LocationBaiduActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
  }
}
