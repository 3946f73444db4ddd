/*
 * Binds the views of a product detail screen into fields of its ProductMjDetailActivity and later
 * releases them. The constructor looks up each view by resource id under a root view and writes
 * it, cast to the field's type, straight into the activity's fields. unbind then clears those
 * fields and the held activity reference. Each instance binds once and may be unbound only once,
 * because a second unbind throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.coorchice.library.SuperTextView;

public class ProductMjDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind, so
   * null here means the bindings were already cleared.
   */
  private ProductMjDetailActivity target;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window content. The lookups succeed only once the layout holding these ids is in the window.
   */
  public ProductMjDetailActivity_ViewBinding(ProductMjDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below uses Utils.findRequiredViewAsType, which throws an IllegalStateException
   * naming the field when the id is absent under source or the view is not of the given class. A
   * layout that lacks any of these ids therefore fails here instead of leaving a null field.
   */
  public ProductMjDetailActivity_ViewBinding(ProductMjDetailActivity target, View source) {
    this.target = target;

    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.product_viewpager, "field 'myViewPager'", MyViewPager.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brandName, "field 'brandName'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.dimensionName = Utils.findRequiredViewAsType(source, R.id.dimensionName, "field 'dimensionName'", TextView.class);
    target.specificationsName = Utils.findRequiredViewAsType(source, R.id.specificationsName, "field 'specificationsName'", TextView.class);
    target.optionTitleName = Utils.findRequiredViewAsType(source, R.id.optionTitleName, "field 'optionTitleName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.albumTag = Utils.findRequiredViewAsType(source, R.id.albumTag, "field 'albumTag'", SuperTextView.class);
    target.supplyPrice = Utils.findRequiredViewAsType(source, R.id.supplyPrice, "field 'supplyPrice'", TextView.class);
    target.mininPrice = Utils.findRequiredViewAsType(source, R.id.mininPrice, "field 'mininPrice'", TextView.class);
    target.addShoppingCart = Utils.findRequiredViewAsType(source, R.id.addShoppingCart, "field 'addShoppingCart'", TextView.class);
    target.myProxy = Utils.findRequiredViewAsType(source, R.id.myProxy, "field 'myProxy'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.factoryPrice = Utils.findRequiredViewAsType(source, R.id.factoryPrice, "field 'factoryPrice'", TextView.class);
    target.marketPriceTitle = Utils.findRequiredViewAsType(source, R.id.marketPriceTitle, "field 'marketPriceTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local so the fields can still be cleared after the instance
    // reference is dropped.
    ProductMjDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any later unbind hit the check above
    // and throw.
    this.target = null;

    // Nulling each field stops the activity from holding on to these views after unbinding.
    target.myViewPager = null;
    target.backButton = null;
    target.marketPrice = null;
    target.productName = null;
    target.brandName = null;
    target.versionName = null;
    target.dimensionName = null;
    target.specificationsName = null;
    target.optionTitleName = null;
    target.webView = null;
    target.albumTag = null;
    target.supplyPrice = null;
    target.mininPrice = null;
    target.addShoppingCart = null;
    target.myProxy = null;
    target.bottomLayout = null;
    target.factoryPrice = null;
    target.marketPriceTitle = null;
  }
}
