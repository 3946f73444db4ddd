/*
 * Connects SingleRowImageActivity's eight view fields to the views in its layout and clears them
 * again. Each lookup uses findRequiredViewAsType, which fails if the id is missing or the view is
 * not of the expected type. Here saveButton and cancelButton are plain TextViews and conceal is a
 * SwitchButton. unbind nulls all eight fields and works only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class SingleRowImageActivity_ViewBinding implements Unbinder {
  private SingleRowImageActivity target;

  public SingleRowImageActivity_ViewBinding(SingleRowImageActivity target) {
    // With no source given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SingleRowImageActivity_ViewBinding(SingleRowImageActivity target, View source) {
    this.target = target;

    target.addImage = Utils.findRequiredViewAsType(source, R.id.addImage, "field 'addImage'", ImageView.class);
    target.addUrl = Utils.findRequiredViewAsType(source, R.id.addUrl, "field 'addUrl'", TextView.class);
    target.addUrlLayout = Utils.findRequiredViewAsType(source, R.id.addUrlLayout, "field 'addUrlLayout'", LinearLayout.class);
    target.addImageLayout = Utils.findRequiredViewAsType(source, R.id.addImageLayout, "field 'addImageLayout'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    // The conceal switch is the only SwitchButton among the eight bindings.
    target.conceal = Utils.findRequiredViewAsType(source, R.id.conceal, "field 'conceal'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SingleRowImageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addImage = null;
    target.addUrl = null;
    target.addUrlLayout = null;
    target.addImageLayout = null;
    target.cancelButton = null;
    target.saveButton = null;
    target.topLayout = null;
    target.conceal = null;
  }
}
