/*
 * Looks up the profile fragment's edit button and row list in the inflated view and stores them in
 * the fragment's fields. The returned Unbinder later clears those fields.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class ClientInfoFragment_ViewBinding implements Unbinder {
  private ClientInfoFragment target;

  public ClientInfoFragment_ViewBinding(ClientInfoFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name identifies
    // it if the lookup fails.
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", LinearLayout.class);
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientInfoFragment target = this.target;
    // A second unbind call throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProfile = null;
    target.myRecyclerview = null;
  }
}
