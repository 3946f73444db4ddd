/*
 * Binds ClientActivity's many view fields, covering the fans and visitor counters, tab layout,
 * pager, search box and result views, to ids in its layout, and nulls them all on unbind. Most
 * lookups are type-checked with findRequiredViewAsType. Two use findRequiredView, which only
 * requires that the id exists. Any missing id throws while the binding is constructed, and the
 * message names the field.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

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

public class ClientActivity_ViewBinding implements Unbinder {
  private ClientActivity target;

  public ClientActivity_ViewBinding(ClientActivity target) {
    // Without an explicit root, the activity window's decor view is searched; the layout must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClientActivity_ViewBinding(ClientActivity target, View source) {
    this.target = target;

    // Lookup order does not matter for correctness, but the first missing id ends construction and
    // leaves later fields unset.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCount'", TextView.class);
    target.visitor = Utils.findRequiredViewAsType(source, R.id.visitor, "field 'visitor'", TextView.class);
    target.visitorCount = Utils.findRequiredViewAsType(source, R.id.visitorCount, "field 'visitorCount'", TextView.class);
    target.fansTextView = Utils.findRequiredViewAsType(source, R.id.fansTextView, "field 'fansTextView'", TextView.class);
    target.fansCountTextView = Utils.findRequiredViewAsType(source, R.id.fansCountTextView, "field 'fansCountTextView'", TextView.class);
    target.visitorTextView = Utils.findRequiredViewAsType(source, R.id.visitorTextView, "field 'visitorTextView'", TextView.class);
    target.visitorCountTextView = Utils.findRequiredViewAsType(source, R.id.visitorCountTextView, "field 'visitorCountTextView'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fansLayout, "field 'fansLayout'", LinearLayout.class);
    target.visitorTVLayout = Utils.findRequiredViewAsType(source, R.id.visitorTVLayout, "field 'visitorTVLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyClientViewPager.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.statisticData = Utils.findRequiredViewAsType(source, R.id.statisticData, "field 'statisticData'", TextView.class);
    target.visitorLayout = Utils.findRequiredViewAsType(source, R.id.visitorLayout, "field 'visitorLayout'", RelativeLayout.class);
    target.clientLayout = Utils.findRequiredViewAsType(source, R.id.clientLayout, "field 'clientLayout'", RelativeLayout.class);
    // clientView and visitorView are bound as plain View with no class check, so any widget type
    // with these ids is accepted.
    target.clientView = Utils.findRequiredView(source, R.id.clientView, "field 'clientView'");
    target.visitorView = Utils.findRequiredView(source, R.id.visitorView, "field 'visitorView'");
    // Field names do not follow the ids here: clientImageView comes from R.id.image and
    // visitorImageView from R.id.image2, so renaming either id means changing both lines.
    target.clientImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'clientImageView'", ImageView.class);
    target.visitorImageView = Utils.findRequiredViewAsType(source, R.id.image2, "field 'visitorImageView'", ImageView.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.searchResultLayout, "field 'searchResultLayout'", LinearLayout.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'searchResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientActivity target = this.target;
    // unbind may run only once; a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added above must also be
    // nulled in this list.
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
