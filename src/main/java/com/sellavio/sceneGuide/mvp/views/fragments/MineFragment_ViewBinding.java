package com.sellavio.sceneGuide.mvp.views.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyClientViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

/**
 * Binds MineFragment's view fields; the fields must not be private, since they are assigned from
 * here. Every lookup is required, so a missing id fails at bind time with a message naming the
 * field. Ids come from both R.id and R.ViewIds, as written.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.fans = Utils.findRequiredViewAsType(source, R.ViewIds.fans, "field 'fans'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.ViewIds.fansCount, "field 'fansCount'", TextView.class);
    target.visitor = Utils.findRequiredViewAsType(source, R.ViewIds.visitor, "field 'visitor'", TextView.class);
    target.visitorCount = Utils.findRequiredViewAsType(source, R.ViewIds.visitorCount, "field 'visitorCount'", TextView.class);
    target.fansTextView = Utils.findRequiredViewAsType(source, R.ViewIds.fansTextView, "field 'fansTextView'", TextView.class);
    target.fansCountTextView = Utils.findRequiredViewAsType(source, R.ViewIds.fansCountTextView, "field 'fansCountTextView'", TextView.class);
    target.visitorTextView = Utils.findRequiredViewAsType(source, R.ViewIds.visitorTextView, "field 'visitorTextView'", TextView.class);
    target.visitorCountTextView = Utils.findRequiredViewAsType(source, R.ViewIds.visitorCountTextView, "field 'visitorCountTextView'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.ViewIds.fansLayout, "field 'fansLayout'", LinearLayout.class);
    target.visitorTVLayout = Utils.findRequiredViewAsType(source, R.ViewIds.visitorTVLayout, "field 'visitorTVLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.ViewIds.viewPager, "field 'viewPager'", MyClientViewPager.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.ViewIds.searchEditText, "field 'searchEditText'", EditText.class);
    target.statisticData = Utils.findRequiredViewAsType(source, R.ViewIds.statisticData, "field 'statisticData'", TextView.class);
    target.visitorLayout = Utils.findRequiredViewAsType(source, R.ViewIds.visitorLayout, "field 'visitorLayout'", RelativeLayout.class);
    target.clientLayout = Utils.findRequiredViewAsType(source, R.ViewIds.clientLayout, "field 'clientLayout'", RelativeLayout.class);
    // clientView and visitorView are bound as plain View with no cast; every other field is cast
    // to its declared type.
    target.clientView = Utils.findRequiredView(source, R.ViewIds.clientView, "field 'clientView'");
    target.visitorView = Utils.findRequiredView(source, R.ViewIds.visitorView, "field 'visitorView'");
    // Field names differ from ids here: clientImageView is bound to R.ViewIds.image and
    // visitorImageView to R.ViewIds.image2.
    target.clientImageView = Utils.findRequiredViewAsType(source, R.ViewIds.image, "field 'clientImageView'", ImageView.class);
    target.visitorImageView = Utils.findRequiredViewAsType(source, R.ViewIds.image2, "field 'visitorImageView'", ImageView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.ViewIds.searchResultLayout, "field 'searchResultLayout'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.ViewIds.searchResult, "field 'searchResult'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.fans = null;
    target.fansCount = null;
    target.visitor = null;
    target.visitorCount = null;
    target.fansTextView = null;
    target.fansCountTextView = null;
    target.visitorTextView = null;
    target.visitorCountTextView = null;
    target.fansLayout = null;
    target.visitorTVLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.searchEditText = null;
    target.statisticData = null;
    target.visitorLayout = null;
    target.clientLayout = null;
    target.clientView = null;
    target.visitorView = null;
    target.clientImageView = null;
    target.visitorImageView = null;
    target.searchResultLayout = null;
    target.searchResult = null;
  }
}
