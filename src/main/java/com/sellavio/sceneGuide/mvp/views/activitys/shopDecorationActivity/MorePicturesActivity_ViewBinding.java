/*
 * Connects a MorePicturesActivity to the views in its layout. The constructor finds each required
 * view by ID, casts it to the declared type and stores it in the matching field of the activity.
 * unbind clears those fields again, and the binder holds its reference to the activity only
 * between those two calls.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MorePicturesActivity_ViewBinding implements Unbinder {
  private MorePicturesActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public MorePicturesActivity_ViewBinding(MorePicturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the view is missing or has another type,
   * so the layout must contain all eight IDs.
   */
  public MorePicturesActivity_ViewBinding(MorePicturesActivity target, View source) {
    this.target = target;

    target.swipeRecycleview = Utils.findRequiredViewAsType(source, R.id.swipeRecycleview, "field 'swipeRecycleview'", SwipeMenuRecyclerView.class);
    target.addPicture = Utils.findRequiredViewAsType(source, R.id.addPicture, "field 'addPicture'", TextView.class);
    target.addPictureLayout = Utils.findRequiredViewAsType(source, R.id.addPictureLayout, "field 'addPictureLayout'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.saveButton, "field 'saveButton'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.conceal = Utils.findRequiredViewAsType(source, R.id.conceal, "field 'conceal'", SwitchButton.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the first call nulls target before clearing the fields, and a
    // second call finds it null and throws.
    MorePicturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRecycleview = null;
    target.addPicture = null;
    target.addPictureLayout = null;
    target.cancelButton = null;
    target.saveButton = null;
    target.topLayout = null;
    target.conceal = null;
    target.hintTextView = null;
  }
}
