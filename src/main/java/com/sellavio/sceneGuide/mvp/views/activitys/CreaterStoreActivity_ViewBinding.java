/*
 * Binds the ten views of CreaterStoreActivity to its fields by id and clears them again on unbind.
 * Each lookup requires the view to exist with the expected type, so a layout missing any of these
 * ids fails at bind time, with the quoted field name in the error. The target reference is dropped
 * on unbind, which lets the activity be collected and makes a second unbind throw.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class CreaterStoreActivity_ViewBinding implements Unbinder {
  private CreaterStoreActivity target;

  public CreaterStoreActivity_ViewBinding(CreaterStoreActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CreaterStoreActivity_ViewBinding(CreaterStoreActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'cityLayout'", LinearLayout.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    target.confirmToCreate = Utils.findRequiredViewAsType(source, R.id.confirmToCreate, "field 'confirmToCreate'", TextView.class);
    target.storeLogoIv = Utils.findRequiredViewAsType(source, R.id.storeLogoIv, "field 'storeLogoIv'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", EditText.class);
    target.detailedAddress = Utils.findRequiredViewAsType(source, R.id.detailedAddress, "field 'detailedAddress'", EditText.class);
    target.storeLogoLayout = Utils.findRequiredViewAsType(source, R.id.storeLogoLayout, "field 'storeLogoLayout'", LinearLayout.class);
    target.noticeEditText = Utils.findRequiredViewAsType(source, R.id.noticeEditText, "field 'noticeEditText'", EditText.class);
    target.briefIntroductionEditText = Utils.findRequiredViewAsType(source, R.id.briefIntroductionEditText, "field 'briefIntroductionEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    CreaterStoreActivity target = this.target;
    // unbind may run only once per binding; a repeat call throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.cityLayout = null;
    target.cityTextView = null;
    target.confirmToCreate = null;
    target.storeLogoIv = null;
    target.storeName = null;
    target.detailedAddress = null;
    target.storeLogoLayout = null;
    target.noticeEditText = null;
    target.briefIntroductionEditText = null;
  }
}
