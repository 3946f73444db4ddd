/*
 * Connects the 17 annotated fields of SchemeStoreDetailActivity to views in its layout and clears
 * them again. Each field is looked up by id under one root view and checked against its declared
 * class. unbind resets every field to null.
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
import com.suke.widget.SwitchButton;

public class SchemeStoreDetailActivity_ViewBinding implements Unbinder {
  private SchemeStoreDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's current view
   * tree.
   */
  public SchemeStoreDetailActivity_ViewBinding(SchemeStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once, with the field's name in the message, when the id is missing or the
   * view has another class. This makes a layout mismatch surface when binding, not on first use.
   */
  public SchemeStoreDetailActivity_ViewBinding(SchemeStoreDetailActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.changePrice = Utils.findRequiredViewAsType(source, R.id.changePrice, "field 'changePrice'", TextView.class);
    target.classifyLayout = Utils.findRequiredViewAsType(source, R.id.classifyLayout, "field 'classifyLayout'", LinearLayout.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.marketPrice, "field 'marketPrice'", TextView.class);
    target.classifyName = Utils.findRequiredViewAsType(source, R.id.classifyName, "field 'classifyName'", TextView.class);
    target.spaceName = Utils.findRequiredViewAsType(source, R.id.spaceName, "field 'spaceName'", TextView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.styleName, "field 'styleName'", TextView.class);
    target.isState = Utils.findRequiredViewAsType(source, R.id.isState, "field 'isState'", TextView.class);
    // isRecommend must be a SwitchButton from the switch widget library. Any other view class at
    // this id fails the check.
    target.isRecommend = Utils.findRequiredViewAsType(source, R.id.isRecommend, "field 'isRecommend'", SwitchButton.class);
    target.schemeName = Utils.findRequiredViewAsType(source, R.id.schemeName, "field 'schemeName'", TextView.class);
    target.deleteScheme = Utils.findRequiredViewAsType(source, R.id.deleteScheme, "field 'deleteScheme'", TextView.class);
    target.schemeIv = Utils.findRequiredViewAsType(source, R.id.schemeIv, "field 'schemeIv'", ImageView.class);
    target.matchScheme = Utils.findRequiredViewAsType(source, R.id.matchScheme, "field 'matchScheme'", TextView.class);
    target.changeName = Utils.findRequiredViewAsType(source, R.id.changeName, "field 'changeName'", TextView.class);
    target.previewProduct = Utils.findRequiredViewAsType(source, R.id.previewProduct, "field 'previewProduct'", TextView.class);
    // nodataLayout and classifyLayout are checked as LinearLayout, so changing their class in the
    // layout needs the same change in the field types.
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodataLayout, "field 'nodataLayout'", LinearLayout.class);
    target.detailScheme = Utils.findRequiredViewAsType(source, R.id.detailScheme, "field 'detailScheme'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared first. Nulling every field lets the activity
   * stop holding its views once it no longer needs them.
   */
  @Override
  public void unbind() {
    SchemeStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.changePrice = null;
    target.classifyLayout = null;
    target.marketPrice = null;
    target.classifyName = null;
    target.spaceName = null;
    target.styleName = null;
    target.isState = null;
    target.isRecommend = null;
    target.schemeName = null;
    target.deleteScheme = null;
    target.schemeIv = null;
    target.matchScheme = null;
    target.changeName = null;
    target.previewProduct = null;
    target.nodataLayout = null;
    target.detailScheme = null;
  }
}
