/*
 * Connects ClientFragment's twelve view fields to views in its inflated layout;
 * ButterKnife.bind(this, rootView) in that fragment returns an instance of this class. The
 * constructor looks up every field by id, and unbind sets them all back to null. It keeps the
 * fragment only from construction until unbind.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;

public class ClientFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private ClientFragment target;

  @UiThread
  public ClientFragment_ViewBinding(ClientFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the requested type. The quoted field name appears in that message.
    target.fansCount = Utils.findRequiredViewAsType(source, ViewIds.fansCount, "field 'fansCount'", TextView.class);
    target.visitorsCount = Utils.findRequiredViewAsType(source, ViewIds.visitorsCount, "field 'visitorsCount'", TextView.class);
    target.prospectsCount = Utils.findRequiredViewAsType(source, ViewIds.prospectsCount, "field 'prospectsCount'", TextView.class);
    target.customerCount = Utils.findRequiredViewAsType(source, ViewIds.customerCount, "field 'customerCount'", TextView.class);
    target.fansLayout = Utils.findRequiredViewAsType(source, ViewIds.fansLayout, "field 'fansLayout'", RelativeLayout.class);
    target.visitorsLayout = Utils.findRequiredViewAsType(source, ViewIds.visitorsLayout, "field 'visitorsLayout'", RelativeLayout.class);
    target.prospectsLayout = Utils.findRequiredViewAsType(source, ViewIds.prospectsLayout, "field 'prospectsLayout'", RelativeLayout.class);
    target.customerLayout = Utils.findRequiredViewAsType(source, ViewIds.customerLayout, "field 'customerLayout'", RelativeLayout.class);
    target.allFansLayout = Utils.findRequiredViewAsType(source, ViewIds.allFansLayout, "field 'allFansLayout'", RelativeLayout.class);
    target.allVisitorsLayout = Utils.findRequiredViewAsType(source, ViewIds.allVisitorsLayout, "field 'allVisitorsLayout'", RelativeLayout.class);
    target.NoVisitLayout = Utils.findRequiredViewAsType(source, ViewIds.NoVisitLayout, "field 'NoVisitLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, ViewIds.hintTextView, "field 'hintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientFragment target = this.target;
    // A second unbind throws here; ClientFragment avoids this by setting bind to null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even while the fields below are
    // being set to null.
    this.target = null;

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
    target.NoVisitLayout = null;
    target.hintTextView = null;
  }
}
