/*
 * Assigns MineFragment's header, fan and visitor counters, tab layout and pager, search box and
 * search-result views from the inflated source view, and sets each of them back to null in unbind.
 * The constructor keeps the fragment in target. unbind reads target and clears it first, so the
 * fields can be released only once. After unbind the fields are null, and code that dereferences
 * them gets a NullPointerException.
 */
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
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.MyClientViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;

/**
 * Binds MineFragment's view fields; the fields must not be private, since they are assigned from
 * here. Every lookup is required, so a missing id fails at bind time with a message naming the
 * field. Ids come from both R.id and ViewIds, as written.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind; its null value marks the bindings as
   * cleared.
   */
  private MineFragment target;

  /**
   * source is the root that is searched; each call below finds one view under it by id and casts
   * it to the declared type.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    // fans and fansCount are separate views from fansTextView and fansCountTextView, and each
    // field is bound to its own id.
    target.fans = Utils.findRequiredViewAsType(source, ViewIds.fans, "field 'fans'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, ViewIds.fansCount, "field 'fansCount'", TextView.class);
    target.visitor = Utils.findRequiredViewAsType(source, ViewIds.visitor, "field 'visitor'", TextView.class);
    target.visitorCount = Utils.findRequiredViewAsType(source, ViewIds.visitorCount, "field 'visitorCount'", TextView.class);
    target.fansTextView = Utils.findRequiredViewAsType(source, ViewIds.fansTextView, "field 'fansTextView'", TextView.class);
    target.fansCountTextView = Utils.findRequiredViewAsType(source, ViewIds.fansCountTextView, "field 'fansCountTextView'", TextView.class);
    target.visitorTextView = Utils.findRequiredViewAsType(source, ViewIds.visitorTextView, "field 'visitorTextView'", TextView.class);
    target.visitorCountTextView = Utils.findRequiredViewAsType(source, ViewIds.visitorCountTextView, "field 'visitorCountTextView'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, ViewIds.fansLayout, "field 'fansLayout'", LinearLayout.class);
    target.visitorTVLayout = Utils.findRequiredViewAsType(source, ViewIds.visitorTVLayout, "field 'visitorTVLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The view must be a MyClientViewPager, not a plain ViewPager, or the typed lookup fails.
    target.viewPager = Utils.findRequiredViewAsType(source, ViewIds.viewPager, "field 'viewPager'", MyClientViewPager.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, ViewIds.searchEditText, "field 'searchEditText'", EditText.class);
    target.statisticData = Utils.findRequiredViewAsType(source, ViewIds.statisticData, "field 'statisticData'", TextView.class);
    target.visitorLayout = Utils.findRequiredViewAsType(source, ViewIds.visitorLayout, "field 'visitorLayout'", RelativeLayout.class);
    target.clientLayout = Utils.findRequiredViewAsType(source, ViewIds.clientLayout, "field 'clientLayout'", RelativeLayout.class);
    // clientView and visitorView use findRequiredView, which checks only that the view exists and
    // applies no cast, so any View class is accepted.
    target.clientView = Utils.findRequiredView(source, ViewIds.clientView, "field 'clientView'");
    target.visitorView = Utils.findRequiredView(source, ViewIds.visitorView, "field 'visitorView'");
    // Field names differ from ids here: clientImageView is bound to ViewIds.image and
    // visitorImageView to ViewIds.image2.
    target.clientImageView = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'clientImageView'", ImageView.class);
    target.visitorImageView = Utils.findRequiredViewAsType(source, ViewIds.image2, "field 'visitorImageView'", ImageView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, ViewIds.searchResultLayout, "field 'searchResultLayout'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, ViewIds.searchResult, "field 'searchResult'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to the constructor but not
    // here would keep holding its view after unbind.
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
