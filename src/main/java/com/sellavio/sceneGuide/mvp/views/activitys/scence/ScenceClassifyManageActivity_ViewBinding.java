/*
 * Fills ScenceClassifyManageActivity's four bound views (top bar, expandable list, create row and
 * finish button) from a view tree, and clears them on unbind. ButterKnife.bind(this) in that
 * activity's onCreate goes through the one-argument constructor.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class ScenceClassifyManageActivity_ViewBinding implements Unbinder {
  private ScenceClassifyManageActivity target;

  /**
   * Without an explicit source view, the lookup runs over the activity window's decor view, so the
   * content view must be set before this runs.
   */
  public ScenceClassifyManageActivity_ViewBinding(ScenceClassifyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScenceClassifyManageActivity_ViewBinding(ScenceClassifyManageActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails here at bind time
    // rather than later on first use.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.createClassify = Utils.findRequiredViewAsType(source, R.id.createClassify, "field 'createClassify'", LinearLayout.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'finishButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ScenceClassifyManageActivity target = this.target;
    // Unbinding twice throws, because the first call already dropped the target; each field is
    // then set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.expandListView = null;
    target.createClassify = null;
    target.finishButton = null;
  }
}
