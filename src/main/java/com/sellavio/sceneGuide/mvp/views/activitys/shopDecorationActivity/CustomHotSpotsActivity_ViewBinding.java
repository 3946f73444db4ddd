/*
 * Binds the views of a CustomHotSpotsActivity layout to the activity's fields and clears them
 * again. The constructor looks each id up in the source view and stores the cast view in the
 * matching field. unbind sets every one of those fields back to null and may run only once per
 * binding.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CustomHotSpotsActivity_ViewBinding implements Unbinder {
  private CustomHotSpotsActivity target;

  public CustomHotSpotsActivity_ViewBinding(CustomHotSpotsActivity target) {
    // Without an explicit source, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CustomHotSpotsActivity_ViewBinding(CustomHotSpotsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name goes into that error. Fields assigned before the failing one stay set.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.addHotSpots = Utils.findRequiredViewAsType(source, ViewIds.addHotSpots, "field 'addHotSpots'", TextView.class);
    target.drawoutlineLayout = Utils.findRequiredViewAsType(source, ViewIds.drawoutlineLayout, "field 'drawoutlineLayout'", RelativeLayout.class);
    target.hotSpotsRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.hotSpotsRecyclerView, "field 'hotSpotsRecyclerView'", SwipeMenuRecyclerView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, ViewIds.saveButton, "field 'saveButton'", TextView.class);
    target.blankLayout = Utils.findRequiredViewAsType(source, ViewIds.blankLayout, "field 'blankLayout'", RelativeLayout.class);
    target.conceal = Utils.findRequiredViewAsType(source, ViewIds.conceal, "field 'conceal'", SwitchButton.class);
    target.addImage = Utils.findRequiredViewAsType(source, ViewIds.addImage, "field 'addImage'", ImageView.class);
    target.changeBg = Utils.findRequiredViewAsType(source, ViewIds.changeBg, "field 'changeBg'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomHotSpotsActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the activity from holding these views after unbinding.
    target.topLayout = null;
    target.addHotSpots = null;
    target.drawoutlineLayout = null;
    target.hotSpotsRecyclerView = null;
    target.cancelButton = null;
    target.saveButton = null;
    target.blankLayout = null;
    target.conceal = null;
    target.addImage = null;
    target.changeBg = null;
  }
}
