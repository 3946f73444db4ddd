/*
 * Binds the product analysis screen's views to fields of its activity, then releases them again. A
 * constructor looks up each view id under a root view, checks the view's class and assigns it to
 * the matching activity field. unbind later sets those same fields back to null. Calls must come
 * in order: one binding, then at most one unbind, because a second unbind throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

/**
 * Implements the library's Unbinder, so the activity can keep this object and release all of its
 * views through one call.
 */
public class ProductAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private ProductAnalysisActivity target;

  /**
   * Binds against the window's decor view, so lookups search the whole window. The activity's
   * layout must already be set, or each required lookup finds nothing and fails.
   */
  public ProductAnalysisActivity_ViewBinding(ProductAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup throws if the id is absent under source or the view is not of the given class. The
   * exception message names the quoted field text, so a layout missing any of these views cannot
   * be bound.
   */
  public ProductAnalysisActivity_ViewBinding(ProductAnalysisActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.isState = Utils.findRequiredViewAsType(source, R.id.isState, "field 'isState'", SuperTextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.marketPriceTitle = Utils.findRequiredViewAsType(source, R.id.marketPriceTitle, "field 'marketPriceTitle'", TextView.class);
    target.supplyPrice = Utils.findRequiredViewAsType(source, R.id.supplyPrice, "field 'supplyPrice'", TextView.class);
    target.saleNumber = Utils.findRequiredViewAsType(source, R.id.saleNumber, "field 'saleNumber'", TextView.class);
    target.mostProfitTitle = Utils.findRequiredViewAsType(source, R.id.mostProfitTitle, "field 'mostProfitTitle'", TextView.class);
    target.mininPrice = Utils.findRequiredViewAsType(source, R.id.mininPrice, "field 'mininPrice'", TextView.class);
    target.bulidTime = Utils.findRequiredViewAsType(source, R.id.bulidTime, "field 'bulidTime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.statisticData = Utils.findRequiredViewAsType(source, R.id.statisticData, "field 'statisticData'", TextView.class);
    // Here the field name and the id differ (browseCountText and browseCount), as they also do for
    // the visitor, sold, buy price and visitor buy counts. Renaming one side means checking the
    // other side on the same line.
    target.browseCountText = Utils.findRequiredViewAsType(source, R.id.browseCount, "field 'browseCountText'", TextView.class);
    target.browseCountLayout = Utils.findRequiredViewAsType(source, R.id.browseCountLayout, "field 'browseCountLayout'", LinearLayout.class);
    target.visitorCountText = Utils.findRequiredViewAsType(source, R.id.visitorCount, "field 'visitorCountText'", TextView.class);
    target.visitorCountLayout = Utils.findRequiredViewAsType(source, R.id.visitorCountLayout, "field 'visitorCountLayout'", LinearLayout.class);
    target.soldCountText = Utils.findRequiredViewAsType(source, R.id.soldCount, "field 'soldCountText'", TextView.class);
    target.saleNumberLayout = Utils.findRequiredViewAsType(source, R.id.saleNumberLayout, "field 'saleNumberLayout'", LinearLayout.class);
    target.buyPriceText = Utils.findRequiredViewAsType(source, R.id.buyPrice, "field 'buyPriceText'", TextView.class);
    target.buyPriceLayout = Utils.findRequiredViewAsType(source, R.id.buyPriceLayout, "field 'buyPriceLayout'", LinearLayout.class);
    target.visitorBuyCountText = Utils.findRequiredViewAsType(source, R.id.visitorBuyCount, "field 'visitorBuyCountText'", TextView.class);
    target.visitorBuyCountLayout = Utils.findRequiredViewAsType(source, R.id.visitorBuyCountLayout, "field 'visitorBuyCountLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the method clear this.target before nulling the fields. A
    // second call then sees null and throws instead of touching the activity again.
    ProductAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; any later use of these
    // fields in the activity will get null.
    target.topLayout = null;
    target.productIv = null;
    target.isState = null;
    target.productName = null;
    target.marketPriceTitle = null;
    target.supplyPrice = null;
    target.saleNumber = null;
    target.mostProfitTitle = null;
    target.mininPrice = null;
    target.bulidTime = null;
    target.tabLayout = null;
    target.statisticData = null;
    target.browseCountText = null;
    target.browseCountLayout = null;
    target.visitorCountText = null;
    target.visitorCountLayout = null;
    target.soldCountText = null;
    target.saleNumberLayout = null;
    target.buyPriceText = null;
    target.buyPriceLayout = null;
    target.visitorBuyCountText = null;
    target.visitorBuyCountLayout = null;
  }
}
