/*
 * Binds ClientInfoActivity's profile header, tabs and pager, app bar, message input, voice and
 * plus controls, keyboard switch panels and action layouts to their layout ids, and releases them
 * on unbind. Each lookup is required and type-checked, so a wrong id or a mismatched widget class
 * throws during construction, naming the field. The constructor and unbind must list the same
 * fields, or views stay referenced after unbind.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.component.RecordButton;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.google.android.material.appbar.AppBarLayout;

public class ClientInfoActivity_ViewBinding implements Unbinder {
  private ClientInfoActivity target;

  public ClientInfoActivity_ViewBinding(ClientInfoActivity target) {
    // The activity's decor view is the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ClientInfoActivity_ViewBinding(ClientInfoActivity target, View source) {
    this.target = target;

    // The same ids must exist in the layout even when a view is hidden, because every lookup is
    // required.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'myViewPager'", MyViewPager.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.WXName = Utils.findRequiredViewAsType(source, R.id.WXName, "field 'WXName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", LinearLayout.class);
    target.setNoteName = Utils.findRequiredViewAsType(source, R.id.setNoteName, "field 'setNoteName'", TextView.class);
    target.callPhone = Utils.findRequiredViewAsType(source, R.id.callPhone, "field 'callPhone'", LinearLayout.class);
    // sendMessage is bound from the snake_case id send_message; several other fields here, such as
    // photoalbumSwitchIv, sendEdt and plusIv, also map from snake_case ids.
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", LinearLayout.class);
    target.contactWay = Utils.findRequiredViewAsType(source, R.id.contactWay, "field 'contactWay'", LinearLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.photoalbumSwitchIv = Utils.findRequiredViewAsType(source, R.id.photoalbum_switch_iv, "field 'photoalbumSwitchIv'", ImageView.class);
    target.sendEdt = Utils.findRequiredViewAsType(source, R.id.send_edt, "field 'sendEdt'", EditText.class);
    target.voiceRecord = Utils.findRequiredViewAsType(source, R.id.voice_record, "field 'voiceRecord'", ImageView.class);
    target.plusIv = Utils.findRequiredViewAsType(source, R.id.plus_iv, "field 'plusIv'", ImageView.class);
    target.sendMsgLayout = Utils.findRequiredViewAsType(source, R.id.send_msg_layout, "field 'sendMsgLayout'", LinearLayout.class);
    target.visitLayout = Utils.findRequiredViewAsType(source, R.id.visit_layout, "field 'visitLayout'", LinearLayout.class);
    target.panelContent = Utils.findRequiredViewAsType(source, R.id.panelContent, "field 'panelContent'", LinearLayout.class);
    // panelRoot and kpSwichRoot must be the kpswitch panel and root layout classes in the XML; a
    // plain LinearLayout would fail the type check.
    target.panelRoot = Utils.findRequiredViewAsType(source, R.id.panel_root, "field 'panelRoot'", KPSwitchPanelLinearLayout.class);
    target.kpSwichRoot = Utils.findRequiredViewAsType(source, R.id.kpSwichRoot, "field 'kpSwichRoot'", KPSwitchRootLinearLayout.class);
    target.startServer = Utils.findRequiredViewAsType(source, R.id.startServer, "field 'startServer'", TextView.class);
    target.onlineReturnVisitLayout = Utils.findRequiredViewAsType(source, R.id.onlineReturnVisitLayout, "field 'onlineReturnVisitLayout'", LinearLayout.class);
    target.imagetextLayout = Utils.findRequiredViewAsType(source, R.id.imagetext_layout, "field 'imagetextLayout'", LinearLayout.class);
    target.workSummaryLayout = Utils.findRequiredViewAsType(source, R.id.work_summary_layout, "field 'workSummaryLayout'", LinearLayout.class);
    // voiceTV is typed as RecordButton, the app's own component, not a TextView, so the layout
    // must use that class for voice_tv.
    target.voiceTV = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field 'voiceTV'", RecordButton.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.sendText = Utils.findRequiredViewAsType(source, R.id.sendText, "field 'sendText'", TextView.class);
    target.editProfile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'editProfile'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClientInfoActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to these views once binding ends.
    target.tabLayout = null;
    target.myViewPager = null;
    target.topLayout = null;
    target.headImg = null;
    target.name = null;
    target.WXName = null;
    target.location = null;
    target.setNoteName = null;
    target.callPhone = null;
    target.sendMessage = null;
    target.contactWay = null;
    target.collapse = null;
    target.appbar = null;
    target.photoalbumSwitchIv = null;
    target.sendEdt = null;
    target.voiceRecord = null;
    target.plusIv = null;
    target.sendMsgLayout = null;
    target.visitLayout = null;
    target.panelContent = null;
    target.panelRoot = null;
    target.kpSwichRoot = null;
    target.startServer = null;
    target.onlineReturnVisitLayout = null;
    target.imagetextLayout = null;
    target.workSummaryLayout = null;
    target.voiceTV = null;
    target.coordinatorLayout = null;
    target.sendText = null;
    target.editProfile = null;
  }
}
