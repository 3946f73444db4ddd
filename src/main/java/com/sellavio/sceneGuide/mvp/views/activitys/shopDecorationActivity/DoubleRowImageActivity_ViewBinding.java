/*
 * Connects twelve views of a DoubleRowImageActivity layout to the activity's fields: paired
 * addImage and addUrl views and their layouts for two rows, plus the cancel and save buttons, top
 * bar and switch. The constructor looks each id up in the source view and stores the cast view.
 * unbind nulls the same twelve fields and is allowed once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class DoubleRowImageActivity_ViewBinding implements Unbinder {
  private DoubleRowImageActivity target;

  public DoubleRowImageActivity_ViewBinding(DoubleRowImageActivity target) {
    // The one-argument form searches from the window's decor view, which needs the content view
    // already in place.
    this(target, target.getWindow().getDecorView());
  }

  public DoubleRowImageActivity_ViewBinding(DoubleRowImageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // quoted text, and leaves the activity partly bound.
    target.addImageLayout = Utils.findRequiredViewAsType(source, ViewIds.addImageLayout, "field 'addImageLayout'", LinearLayout.class);
    target.addImageLayout2 = Utils.findRequiredViewAsType(source, ViewIds.addImageLayout2, "field 'addImageLayout2'", LinearLayout.class);
    target.addImage = Utils.findRequiredViewAsType(source, ViewIds.addImage, "field 'addImage'", ImageView.class);
    target.addImage2 = Utils.findRequiredViewAsType(source, ViewIds.addImage2, "field 'addImage2'", ImageView.class);
    target.addUrlLayout = Utils.findRequiredViewAsType(source, ViewIds.addUrlLayout, "field 'addUrlLayout'", LinearLayout.class);
    target.addUrlLayout2 = Utils.findRequiredViewAsType(source, ViewIds.addUrlLayout2, "field 'addUrlLayout2'", LinearLayout.class);
    target.addUrl = Utils.findRequiredViewAsType(source, ViewIds.addUrl, "field 'addUrl'", TextView.class);
    target.addUrl2 = Utils.findRequiredViewAsType(source, ViewIds.addUrl2, "field 'addUrl2'", TextView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, ViewIds.saveButton, "field 'saveButton'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.conceal = Utils.findRequiredViewAsType(source, ViewIds.conceal, "field 'conceal'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    DoubleRowImageActivity target = this.target;
    // Nulling the target before the fields means a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each reference keeps the activity from holding views after unbinding.
    target.addImageLayout = null;
    target.addImageLayout2 = null;
    target.addImage = null;
    target.addImage2 = null;
    target.addUrlLayout = null;
    target.addUrlLayout2 = null;
    target.addUrl = null;
    target.addUrl2 = null;
    target.cancelButton = null;
    target.saveButton = null;
    target.topLayout = null;
    target.conceal = null;
  }
}
