/*
 * Fills each view field of an IndentRefundActivity by looking up its id in a view tree, and clears
 * those fields again in unbind. Construction needs the layout to be present already, since every
 * lookup is required. unbind works only once and nulls exactly the fields the constructor set, so
 * the two lists must be kept in step whenever a view is added or removed. Besides text and image
 * views it binds a RecyclerView, several SuperTextView controls and two layout containers.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class IndentRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding owns; it is set to null by unbind, after which the binding
   * cannot be used again.
   */
  private IndentRefundActivity target;

  public IndentRefundActivity_ViewBinding(IndentRefundActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view as the search scope. A missing id or a view of another class makes the
   * lookup throw, and the quoted field name appears only in that exception's message.
   */
  public IndentRefundActivity_ViewBinding(IndentRefundActivity target, View source) {
    this.target = target;

    // Uses the same literal id for topLayout as IndentInfoActivity_ViewBinding does, while most
    // other views go through ViewIds constants.
    target.topLayout = Utils.findRequiredViewAsType(source, 2131297680, "field 'topLayout'", TopLayout.class);
    target.breakRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.breakRecyclerView, "field 'breakRecyclerView'", RecyclerView.class);
    // returnApplication, auditOrRefund, finish and confirmRefund are requested as SuperTextView,
    // so the layout must declare that class or a subclass for those ids.
    target.returnApplication = Utils.findRequiredViewAsType(source, ViewIds.returnApplication, "field 'returnApplication'", SuperTextView.class);
    target.auditOrRefund = Utils.findRequiredViewAsType(source, ViewIds.auditOrRefund, "field 'auditOrRefund'", SuperTextView.class);
    target.serviceNumber = Utils.findRequiredViewAsType(source, ViewIds.serviceNumber, "field 'serviceNumber'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, ViewIds.finish, "field 'finish'", SuperTextView.class);
    target.confirmRefund = Utils.findRequiredViewAsType(source, ViewIds.confirmRefund, "field 'confirmRefund'", SuperTextView.class);
    target.serviceTime = Utils.findRequiredViewAsType(source, ViewIds.serviceTime, "field 'serviceTime'", TextView.class);
    target.proposer = Utils.findRequiredViewAsType(source, ViewIds.proposer, "field 'proposer'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, ViewIds.orderNumber, "field 'orderNumber'", TextView.class);
    target.productImagView = Utils.findRequiredViewAsType(source, ViewIds.productImagView, "field 'productImagView'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, 2131297269, "field 'productName'", TextView.class);
    target.memberPrice = Utils.findRequiredViewAsType(source, ViewIds.memberPrice, "field 'memberPrice'", TextView.class);
    target.minSalePrice = Utils.findRequiredViewAsType(source, ViewIds.minSalePrice, "field 'minSalePrice'", TextView.class);
    target.buyCount = Utils.findRequiredViewAsType(source, ViewIds.buyCount, "field 'buyCount'", TextView.class);
    target.leaveMessageTime = Utils.findRequiredViewAsType(source, ViewIds.leaveMessageTime, "field 'leaveMessageTime'", TextView.class);
    target.leaveMessage = Utils.findRequiredViewAsType(source, ViewIds.leaveMessage, "field 'leaveMessage'", TextView.class);
    target.describeTime = Utils.findRequiredViewAsType(source, ViewIds.describeTime, "field 'describeTime'", TextView.class);
    target.applyDescription = Utils.findRequiredViewAsType(source, ViewIds.applyDescription, "field 'applyDescription'", TextView.class);
    target.orderStateImg = Utils.findRequiredViewAsType(source, ViewIds.orderStateImg, "field 'orderStateImg'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, ViewIds.tv, "field 'tv'", TextView.class);
    // These two are requested as RelativeLayout and LinearLayout; switching either container type
    // in the layout without changing the class here makes binding throw.
    target.productLayout = Utils.findRequiredViewAsType(source, ViewIds.productLayout, "field 'productLayout'", RelativeLayout.class);
    target.orderNumberLayout = Utils.findRequiredViewAsType(source, ViewIds.orderNumberLayout, "field 'orderNumberLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndentRefundActivity target = this.target;
    // A second call finds target already null and fails here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment undoes one made in the constructor, leaving the activity holding no
    // references to its views once unbinding is done.
    target.topLayout = null;
    target.breakRecyclerView = null;
    target.returnApplication = null;
    target.auditOrRefund = null;
    target.serviceNumber = null;
    target.finish = null;
    target.confirmRefund = null;
    target.serviceTime = null;
    target.proposer = null;
    target.orderNumber = null;
    target.productImagView = null;
    target.productName = null;
    target.memberPrice = null;
    target.minSalePrice = null;
    target.buyCount = null;
    target.leaveMessageTime = null;
    target.leaveMessage = null;
    target.describeTime = null;
    target.applyDescription = null;
    target.orderStateImg = null;
    target.tv = null;
    target.productLayout = null;
    target.orderNumberLayout = null;
  }
}
