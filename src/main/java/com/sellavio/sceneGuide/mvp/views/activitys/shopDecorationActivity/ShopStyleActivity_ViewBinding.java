/*
 * Connects ShopStyleActivity's six view fields to the views in its layout and clears them again.
 * Each lookup uses findRequiredViewAsType, which fails if the id is missing from the source view
 * or the view found is not of the expected type. unbind nulls the same six fields and works only
 * once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.HackyViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class ShopStyleActivity_ViewBinding implements Unbinder {
  private ShopStyleActivity target;

  public ShopStyleActivity_ViewBinding(ShopStyleActivity target) {
    // With no source given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopStyleActivity_ViewBinding(ShopStyleActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.leftBottom = Utils.findRequiredViewAsType(source, R.id.leftBottom, "field 'leftBottom'", ImageView.class);
    target.rightBottom = Utils.findRequiredViewAsType(source, R.id.rightBottom, "field 'rightBottom'", ImageView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    target.selectStyle = Utils.findRequiredViewAsType(source, R.id.selectStyle, "field 'selectStyle'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ShopStyleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.leftBottom = null;
    target.rightBottom = null;
    target.mPager = null;
    target.selectStyle = null;
    target.saveButton = null;
  }
}
