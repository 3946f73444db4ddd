/*
 * Connects HomeFragment's view fields to the views in its inflated layout and later clears them.
 * The constructor looks up each id in the source view and stores the typed view on the fragment.
 * unbind nulls those same fields and drops the fragment reference, so it can succeed only once per
 * binding.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.coorchice.library.SuperTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup throws with a message naming the field if the id is absent from source or the view
   * has a different type. The layout must therefore contain every one of these ids with a matching
   * widget type.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.storeLOGO = Utils.findRequiredViewAsType(source, R.id.storeLOGO, "field 'storeLOGO'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.productShow = Utils.findRequiredViewAsType(source, R.id.productShow, "field 'productShow'", LinearLayout.class);
    target.schemeShow = Utils.findRequiredViewAsType(source, R.id.schemeShow, "field 'schemeShow'", LinearLayout.class);
    target.storeSetting = Utils.findRequiredViewAsType(source, R.id.storeSetting, "field 'storeSetting'", LinearLayout.class);
    target.entermall = Utils.findRequiredViewAsType(source, R.id.entermall, "field 'entermall'", LinearLayout.class);
    target.scanButtonNew = Utils.findRequiredViewAsType(source, R.id.scanButtonNew, "field 'scanButtonNew'", ImageView.class);
    target.scanButton = Utils.findRequiredViewAsType(source, R.id.scanButton, "field 'scanButton'", LinearLayout.class);
    target.InvitationCode = Utils.findRequiredViewAsType(source, R.id.InvitationCode, "field 'InvitationCode'", LinearLayout.class);
    target.shopCode = Utils.findRequiredViewAsType(source, R.id.shopCode, "field 'shopCode'", LinearLayout.class);
    target.propertyButton = Utils.findRequiredViewAsType(source, R.id.propertyButton, "field 'propertyButton'", LinearLayout.class);
    target.clientButton = Utils.findRequiredViewAsType(source, R.id.clientButton, "field 'clientButton'", LinearLayout.class);
    target.indentButton = Utils.findRequiredViewAsType(source, R.id.indentButton, "field 'indentButton'", LinearLayout.class);
    target.setImg = Utils.findRequiredViewAsType(source, R.id.setImg, "field 'setImg'", ImageView.class);
    // The view with this id must be a SuperTextView, not a plain TextView, or the lookup fails.
    target.switchStore = Utils.findRequiredViewAsType(source, R.id.switchStore, "field 'switchStore'", SuperTextView.class);
    target.bulletinBoard = Utils.findRequiredViewAsType(source, R.id.bulletinBoard, "field 'bulletinBoard'", LinearLayout.class);
    target.enterthestore = Utils.findRequiredViewAsType(source, R.id.enterthestore, "field 'enterthestore'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.blankLayout = Utils.findRequiredViewAsType(source, R.id.blankLayout, "field 'blankLayout'", LinearLayout.class);
    // The layout id is recyclerView while the fragment field is mRecyclerView; renaming either
    // side means changing this line.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.notificationOne = Utils.findRequiredViewAsType(source, R.id.notificationOne, "field 'notificationOne'", TextView.class);
    target.notificationTwo = Utils.findRequiredViewAsType(source, R.id.notificationTwo, "field 'notificationTwo'", TextView.class);
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", TextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object stops holding the
    // fragment even if it is kept around.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds the old
    // views after unbind; code that reads these fields afterwards gets null.
    target.storeLOGO = null;
    target.storeName = null;
    target.productShow = null;
    target.schemeShow = null;
    target.storeSetting = null;
    target.entermall = null;
    target.scanButtonNew = null;
    target.scanButton = null;
    target.InvitationCode = null;
    target.shopCode = null;
    target.propertyButton = null;
    target.clientButton = null;
    target.indentButton = null;
    target.setImg = null;
    target.switchStore = null;
    target.bulletinBoard = null;
    target.enterthestore = null;
    target.status = null;
    target.blankLayout = null;
    target.mRecyclerView = null;
    target.notificationOne = null;
    target.notificationTwo = null;
    target.time1 = null;
    target.time2 = null;
  }
}
