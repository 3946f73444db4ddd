/*
 * Butter Knife view binder for VisitorFragment. The constructor looks up each view by id in the
 * inflated root and assigns it to the fragment's matching field. findRequiredViewAsType throws
 * when a view is missing or has the wrong type. unbind nulls the same fields, which the fragment's
 * callbacks test before they touch any views.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;

public class VisitorFragment_ViewBinding implements Unbinder {
  /**
   * The reference is cleared on the first unbind, which is how a second call is detected.
   */
  private VisitorFragment target;

  public VisitorFragment_ViewBinding(VisitorFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout passed as source with the declared type, or construction
    // fails here instead of at first use.
    target.fansCount = Utils.findRequiredViewAsType(source, R.id.fansCount, "field 'fansCount'", TextView.class);
    target.visitorsCount = Utils.findRequiredViewAsType(source, R.id.visitorsCount, "field 'visitorsCount'", TextView.class);
    target.prospectsCount = Utils.findRequiredViewAsType(source, R.id.prospectsCount, "field 'prospectsCount'", TextView.class);
    target.customerCount = Utils.findRequiredViewAsType(source, R.id.customerCount, "field 'customerCount'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fansLayout, "field 'fansLayout'", RelativeLayout.class);
    target.visitorsLayout = Utils.findRequiredViewAsType(source, R.id.visitorsLayout, "field 'visitorsLayout'", RelativeLayout.class);
    target.prospectsLayout = Utils.findRequiredViewAsType(source, R.id.prospectsLayout, "field 'prospectsLayout'", RelativeLayout.class);
    target.customerLayout = Utils.findRequiredViewAsType(source, R.id.customerLayout, "field 'customerLayout'", RelativeLayout.class);
    target.allFansLayout = Utils.findRequiredViewAsType(source, R.id.allFansLayout, "field 'allFansLayout'", RelativeLayout.class);
    target.allVisitorsLayout = Utils.findRequiredViewAsType(source, R.id.allVisitorsLayout, "field 'allVisitorsLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'hintTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, so the fragment must call it once
    // per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is detached, so the fragment's null checks see the views
    // as gone.
    target.fansCount = null;
    target.visitorsCount = null;
    target.prospectsCount = null;
    target.customerCount = null;
    target.fansLayout = null;
    target.visitorsLayout = null;
    target.prospectsLayout = null;
    target.customerLayout = null;
    target.allFansLayout = null;
    target.allVisitorsLayout = null;
    target.hintTextView = null;
  }
}
