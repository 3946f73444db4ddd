/*
 * Binds the recycler view, create-store button and close button of a SwitchStoreListActivity to
 * its fields, and clears them again. Each lookup by id fails if the view is absent or of the wrong
 * type; unbind nulls the same fields and may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class SwitchStoreListActivity_ViewBinding implements Unbinder {
  private SwitchStoreListActivity target;

  public SwitchStoreListActivity_ViewBinding(SwitchStoreListActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchStoreListActivity_ViewBinding(SwitchStoreListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.creatStore = Utils.findRequiredViewAsType(source, R.id.creatStore, "field 'creatStore'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SwitchStoreListActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.creatStore = null;
    target.closeButton = null;
  }
}
