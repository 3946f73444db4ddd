/*
 * Binds SchemeClassifyManageActivity's four view fields by id, starting from the window decor view
 * or a root the caller supplies, and nulls them on unbind. Each lookup throws if an id is missing
 * or the view has another type.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class SchemeClassifyManageActivity_ViewBinding implements Unbinder {
  private SchemeClassifyManageActivity target;

  public SchemeClassifyManageActivity_ViewBinding(SchemeClassifyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchemeClassifyManageActivity_ViewBinding(SchemeClassifyManageActivity target, View source) {
    // Kept until unbind so the fields can be cleared later.
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.expandListView = Utils.findRequiredViewAsType(source, R.id.expandListView, "field 'expandListView'", ExpandableListView.class);
    target.createClassify = Utils.findRequiredViewAsType(source, R.id.createClassify, "field 'createClassify'", LinearLayout.class);
    target.finishButton = Utils.findRequiredViewAsType(source, R.id.finishButton, "field 'finishButton'", TextView.class);
  }

  @Override
  public void unbind() {
    SchemeClassifyManageActivity target = this.target;
    // Unbind nulls target first, so a second call finds null here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.expandListView = null;
    target.createClassify = null;
    target.finishButton = null;
  }
}
