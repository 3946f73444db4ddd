/*
 * Wires IncomeWithDrawDetailActivity to its form layout. Fourteen views are found by id under a
 * root view and stored in the activity's fields, and unbind sets every one of them back to null.
 * Lookups run in field order, and the first missing or wrongly typed id ends construction with an
 * exception, leaving the earlier fields assigned.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public class IncomeWithDrawDetailActivity_ViewBinding implements Unbinder {
  private IncomeWithDrawDetailActivity target;

  public IncomeWithDrawDetailActivity_ViewBinding(IncomeWithDrawDetailActivity target) {
    // Takes the decor view as the root, which holds the form only once the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeWithDrawDetailActivity_ViewBinding(IncomeWithDrawDetailActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.marketPriceTitle = Utils.findRequiredViewAsType(source, R.id.marketPriceTitle, "field 'marketPriceTitle'", TextView.class);
    // The amount, account name, card number and bank name fields are cast to EditText, so the
    // layout must declare those ids as editable text views.
    target.remainder = Utils.findRequiredViewAsType(source, R.id.remainder, "field 'remainder'", EditText.class);
    // Divider views are bound as plain View with no cast, so only their presence is required.
    target.divideView1 = Utils.findRequiredView(source, R.id.divideView1, "field 'divideView1'");
    target.canWithDrawTitle = Utils.findRequiredViewAsType(source, R.id.canWithDrawTitle, "field 'canWithDrawTitle'", TextView.class);
    target.withdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdrawMoney, "field 'withdrawMoney'", TextView.class);
    target.openAccountTitle = Utils.findRequiredViewAsType(source, R.id.openAccountTitle, "field 'openAccountTitle'", TextView.class);
    target.openAccountNanme = Utils.findRequiredViewAsType(source, R.id.openAccountNanme, "field 'openAccountNanme'", EditText.class);
    target.openBankAccountTitle = Utils.findRequiredViewAsType(source, R.id.openBankAccountTitle, "field 'openBankAccountTitle'", TextView.class);
    target.openBankAccount = Utils.findRequiredViewAsType(source, R.id.openBankAccount, "field 'openBankAccount'", EditText.class);
    target.divideView4 = Utils.findRequiredView(source, R.id.divideView4, "field 'divideView4'");
    target.openBankNameTitle = Utils.findRequiredViewAsType(source, R.id.openBankNameTitle, "field 'openBankNameTitle'", TextView.class);
    target.openBankName = Utils.findRequiredViewAsType(source, R.id.openBankName, "field 'openBankName'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    IncomeWithDrawDetailActivity target = this.target;
    // A null target means the bindings were already released, so repeating unbind throws instead
    // of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object itself may still be
    // referenced.
    target.topLayout = null;
    target.marketPriceTitle = null;
    target.remainder = null;
    target.divideView1 = null;
    target.canWithDrawTitle = null;
    target.withdrawMoney = null;
    target.openAccountTitle = null;
    target.openAccountNanme = null;
    target.openBankAccountTitle = null;
    target.openBankAccount = null;
    target.divideView4 = null;
    target.openBankNameTitle = null;
    target.openBankName = null;
    target.confirmButton = null;
  }
}
