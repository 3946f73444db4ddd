/*
 * Fills IndentFahuoActivity's eleven bound view fields from a view tree and clears them on unbind.
 * The title TextView and the adapter are not covered here, because the activity finds or creates
 * them itself in initView.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class IndentFahuoActivity_ViewBinding implements Unbinder {
  private IndentFahuoActivity target;

  public IndentFahuoActivity_ViewBinding(IndentFahuoActivity target) {
    // With no explicit source, lookups search the whole window through its decor view, which
    // covers every view in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public IndentFahuoActivity_ViewBinding(IndentFahuoActivity target, View source) {
    // target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has the wrong type. Every view the activity's listeners use must therefore exist in
    // activity_indent_fahuo.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    target.modeofDistributionLayout = Utils.findRequiredViewAsType(source, R.id.modeofDistributionLayout, "field 'modeofDistributionLayout'", RelativeLayout.class);
    target.modeofDistribution = Utils.findRequiredViewAsType(source, R.id.modeofDistribution, "field 'modeofDistribution'", TextView.class);
    target.logisticsCompanyLayout = Utils.findRequiredViewAsType(source, R.id.logisticsCompanyLayout, "field 'logisticsCompanyLayout'", RelativeLayout.class);
    target.logisticsCompany = Utils.findRequiredViewAsType(source, R.id.logisticsCompany, "field 'logisticsCompany'", TextView.class);
    target.trackingNumberLayout = Utils.findRequiredViewAsType(source, R.id.trackingNumberLayout, "field 'trackingNumberLayout'", RelativeLayout.class);
    target.scanLayout = Utils.findRequiredViewAsType(source, R.id.scanLayout, "field 'scanLayout'", LinearLayout.class);
    target.trackingNumber = Utils.findRequiredViewAsType(source, R.id.trackingNumber, "field 'trackingNumber'", EditText.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    // The ship button is a SuperTextView; only its click listener is used, and it is set in
    // initViewEvent.
    target.fahuoButton = Utils.findRequiredViewAsType(source, R.id.fahuoButton, "field 'fahuoButton'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    IndentFahuoActivity target = this.target;
    // unbind may run once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field in the activity is null, so a network callback that
    // touches one of these views after unbind would throw.
    target.topLayout = null;
    target.productRecyclerView = null;
    target.modeofDistributionLayout = null;
    target.modeofDistribution = null;
    target.logisticsCompanyLayout = null;
    target.logisticsCompany = null;
    target.trackingNumberLayout = null;
    target.scanLayout = null;
    target.trackingNumber = null;
    target.remarkEditText = null;
    target.fahuoButton = null;
  }
}
