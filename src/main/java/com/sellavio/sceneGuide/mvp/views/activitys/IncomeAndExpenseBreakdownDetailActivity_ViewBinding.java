/*
 * Binds the detail screen's header, text views and refund-id row into the matching fields of the
 * target activity, then clears them again on unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root view. Each lookup
 * is required, so ButterKnife throws if a view id is missing or the view has the wrong type.
 * unbind may run only once per binding.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class IncomeAndExpenseBreakdownDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private IncomeAndExpenseBreakdownDetailActivity target;

  public IncomeAndExpenseBreakdownDetailActivity_ViewBinding(
      IncomeAndExpenseBreakdownDetailActivity target) {
    // The decor view is the root of the whole window, so every id from the activity's content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeAndExpenseBreakdownDetailActivity_ViewBinding(
      IncomeAndExpenseBreakdownDetailActivity target, View source) {
    this.target = target;

    // Unlike the other fields, the header is looked up through R.id, while the rest use ViewIds
    // constants.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.shouldPayMoney = Utils.findRequiredViewAsType(source, ViewIds.shouldPayMoney, "field 'shouldPayMoney'", TextView.class);
    target.orderState = Utils.findRequiredViewAsType(source, ViewIds.orderState, "field 'orderState'", TextView.class);
    target.transactionName = Utils.findRequiredViewAsType(source, ViewIds.transactionName, "field 'transactionName'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, ViewIds.orderId, "field 'orderId'", TextView.class);
    target.channelTransactionId = Utils.findRequiredViewAsType(source, ViewIds.channelTransactionId, "field 'channelTransactionId'", TextView.class);
    target.channelRefundId = Utils.findRequiredViewAsType(source, ViewIds.channelRefundId, "field 'channelRefundId'", TextView.class);
    target.channelRefundIdLayout = Utils.findRequiredViewAsType(source, ViewIds.channelRefundIdLayout, "field 'channelRefundIdLayout'", LinearLayout.class);
    target.bulidTime = Utils.findRequiredViewAsType(source, ViewIds.bulidTime, "field 'bulidTime'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeAndExpenseBreakdownDetailActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields of an activity that is no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.topLayout = null;
    target.shouldPayMoney = null;
    target.orderState = null;
    target.transactionName = null;
    target.orderId = null;
    target.channelTransactionId = null;
    target.channelRefundId = null;
    target.channelRefundIdLayout = null;
    target.bulidTime = null;
  }
}
