/*
 * Binds ClientListActivity's view fields to views found in a layout hierarchy and later clears
 * them. The one-argument constructor searches the activity's window decor view, and the
 * two-argument constructor searches any given root; both assign each field through a required
 * lookup that also checks the view's type. unbind may run once: it drops the held activity
 * reference before nulling each bound field.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  public ClientListActivity_ViewBinding(ClientListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientListActivity_ViewBinding(ClientListActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a view that is missing from the
    // layout or has another type fails here at bind time instead of leaving a null field.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.timeScreen = Utils.findRequiredViewAsType(source, R.id.timeScreen, "field 'timeScreen'", LinearLayout.class);
    target.levelScreen = Utils.findRequiredViewAsType(source, R.id.levelScreen, "field 'levelScreen'", LinearLayout.class);
    target.timeImg = Utils.findRequiredViewAsType(source, R.id.timeImg, "field 'timeImg'", ImageView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.levelImg, "field 'levelImg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131297041, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is read and cleared before the fields are nulled, so a second unbind call
    // throws instead of touching an already released activity.
    ClientListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.timeScreen = null;
    target.levelScreen = null;
    target.timeImg = null;
    target.levelImg = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.screenLayout = null;
  }
}
