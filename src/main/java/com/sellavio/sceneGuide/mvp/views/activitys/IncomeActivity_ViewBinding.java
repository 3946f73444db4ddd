/*
 * Fills each IncomeActivity field marked @BindView with its view from the inflated layout, and
 * clears those fields again on unbind. The constructor does all the lookups at once. unbind nulls
 * the same fields and can succeed only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  public IncomeActivity_ViewBinding(IncomeActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, which holds
    // the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view has another type. The title label is not bound here; the activity finds it inside
    // topLayout itself.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.remainder = Utils.findRequiredViewAsType(source, R.id.remainder, "field 'remainder'", TextView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.unavailableRemainder = Utils.findRequiredViewAsType(source, R.id.unavailableRemainder, "field 'unavailableRemainder'", TextView.class);
    target.unliquidated = Utils.findRequiredViewAsType(source, R.id.unliquidated, "field 'unliquidated'", TextView.class);
    target.alreadySettled = Utils.findRequiredViewAsType(source, R.id.alreadySettled, "field 'alreadySettled'", TextView.class);
    target.expensesReceipts = Utils.findRequiredViewAsType(source, R.id.expenses_receipts, "field 'expensesReceipts'", TextView.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdrawMoney, "field 'withdrawMoney'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.rule, "field 'rule'", TextView.class);
    target.unsettledIncomeLayout = Utils.findRequiredViewAsType(source, R.id.unsettledIncomeLayout, "field 'unsettledIncomeLayout'", LinearLayout.class);
    target.settlementIncomeLayout = Utils.findRequiredViewAsType(source, R.id.settlementIncomeLayout, "field 'settlementIncomeLayout'", LinearLayout.class);
    target.expensesReceiptsLayout = Utils.findRequiredViewAsType(source, R.id.expenses_receiptsLayout, "field 'expensesReceiptsLayout'", LinearLayout.class);
    target.withdrawMoneyLayout = Utils.findRequiredViewAsType(source, R.id.withdrawMoneyLayout, "field 'withdrawMoneyLayout'", LinearLayout.class);
    target.rulelayout = Utils.findRequiredViewAsType(source, R.id.rulelayout, "field 'rulelayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IncomeActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.topLayout = null;
    target.remainder = null;
    target.withdraw = null;
    target.unavailableRemainder = null;
    target.unliquidated = null;
    target.alreadySettled = null;
    target.expensesReceipts = null;
    target.withdrawMoney = null;
    target.rule = null;
    target.unsettledIncomeLayout = null;
    target.settlementIncomeLayout = null;
    target.expensesReceiptsLayout = null;
    target.withdrawMoneyLayout = null;
    target.rulelayout = null;
  }
}
