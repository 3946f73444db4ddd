/*
 * Connects StoreSettingActivity's 26 view fields to views found by id, and clears them again.
 * These are one TopLayout, 13 LinearLayouts, 3 ImageViews and 9 TextViews. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one searches any
 * root view it is given. unbind may run only once, and a second call throws IllegalStateException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class StoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards means the bindings are already cleared.
   */
  private StoreSettingActivity target;

  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    // Uses the whole window's decor view as the search root, so every id must be reachable from
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettingActivity_ViewBinding(StoreSettingActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view that is not of the requested class, throws
    // with the quoted field name in the message. The layout and these types must therefore change
    // together.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.storeLogoLayout = Utils.findRequiredViewAsType(source, R.id.storeLogoLayout, "field 'storeLogoLayout'", LinearLayout.class);
    target.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.storeNameLayout, "field 'storeNameLayout'", LinearLayout.class);
    target.storeAnnouncementLayout = Utils.findRequiredViewAsType(source, R.id.storeAnnouncementLayout, "field 'storeAnnouncementLayout'", LinearLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'cityLayout'", LinearLayout.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    target.storeSummaryLayout = Utils.findRequiredViewAsType(source, R.id.storeSummaryLayout, "field 'storeSummaryLayout'", LinearLayout.class);
    target.subaccountLayout = Utils.findRequiredViewAsType(source, R.id.subaccountLayout, "field 'subaccountLayout'", LinearLayout.class);
    target.storeVRLayout = Utils.findRequiredViewAsType(source, R.id.storeVRLayout, "field 'storeVRLayout'", LinearLayout.class);
    target.storeVRTv = Utils.findRequiredViewAsType(source, R.id.storeVRTv, "field 'storeVRTv'", TextView.class);
    target.logoIvBig = Utils.findRequiredViewAsType(source, R.id.logoIvBig, "field 'logoIvBig'", ImageView.class);
    target.storeLogoIv = Utils.findRequiredViewAsType(source, R.id.storeLogoIv, "field 'storeLogoIv'", ImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.storeNameTv, "field 'storeNameTv'", TextView.class);
    target.storeAnnouncementTv = Utils.findRequiredViewAsType(source, R.id.storeAnnouncementTv, "field 'storeAnnouncementTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
    target.storeSummaryTv = Utils.findRequiredViewAsType(source, R.id.storeSummaryTv, "field 'storeSummaryTv'", TextView.class);
    target.subaccountTv = Utils.findRequiredViewAsType(source, R.id.subaccountTv, "field 'subaccountTv'", TextView.class);
    target.storeNameTvBig = Utils.findRequiredViewAsType(source, R.id.storeNameTvBig, "field 'storeNameTvBig'", TextView.class);
    target.wxLogoIv = Utils.findRequiredViewAsType(source, R.id.wxLogoIv, "field 'wxLogoIv'", ImageView.class);
    // The id is wx_layout while the field is wxLayout; the lookup uses only the id, so the two
    // names need not match.
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wx_layout, "field 'wxLayout'", LinearLayout.class);
    target.storemanagerLayout = Utils.findRequiredViewAsType(source, R.id.storemanagerLayout, "field 'storemanagerLayout'", LinearLayout.class);
    target.shopdecorationLayout = Utils.findRequiredViewAsType(source, R.id.shopdecorationLayout, "field 'shopdecorationLayout'", LinearLayout.class);
    // deleteStore is bound as a LinearLayout, so its element in the layout must be a LinearLayout
    // or a subclass of it.
    target.deleteStore = Utils.findRequiredViewAsType(source, R.id.deleteStore, "field 'deleteStore'", LinearLayout.class);
    target.realNameAuthenticationLayout = Utils.findRequiredViewAsType(source, R.id.realNameAuthenticationLayout, "field 'realNameAuthenticationLayout'", LinearLayout.class);
    target.attestation = Utils.findRequiredViewAsType(source, R.id.attestation, "field 'attestation'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreSettingActivity target = this.target;
    // Checked before anything is cleared, so a second call fails at once and touches no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order; a binding added there needs its
    // matching reset here.
    target.topLayout = null;
    target.storeLogoLayout = null;
    target.storeNameLayout = null;
    target.storeAnnouncementLayout = null;
    target.cityLayout = null;
    target.addressLayout = null;
    target.storeSummaryLayout = null;
    target.subaccountLayout = null;
    target.storeVRLayout = null;
    target.storeVRTv = null;
    target.logoIvBig = null;
    target.storeLogoIv = null;
    target.storeNameTv = null;
    target.storeAnnouncementTv = null;
    target.cityTv = null;
    target.addressTv = null;
    target.storeSummaryTv = null;
    target.subaccountTv = null;
    target.storeNameTvBig = null;
    target.wxLogoIv = null;
    target.wxLayout = null;
    target.storemanagerLayout = null;
    target.shopdecorationLayout = null;
    target.deleteStore = null;
    target.realNameAuthenticationLayout = null;
    target.attestation = null;
  }
}
