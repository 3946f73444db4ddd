/*
 * Connects the twenty view fields of OrderSubmitActivity to views found by id in its layout, and
 * later clears them. One constructor searches the activity's whole window; the other searches a
 * given root view and fills each package-visible field on the activity. The unbind method lets go
 * of the target and nulls every field it filled, and it can run only once per binding.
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

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null from then on, which is how a second unbind is
   * detected.
   */
  private OrderSubmitActivity target;

  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // The decor view is the root of the window, so every id in the content layout is reachable;
    // setContentView must already have run or each lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout edit that drops or retypes one of these views therefore fails here
    // when binding, not later on use.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.receivePersonName = Utils.findRequiredViewAsType(source, R.id.receivePersonName, "field 'receivePersonName'", TextView.class);
    target.receivePersonPhone = Utils.findRequiredViewAsType(source, R.id.receivePersonPhone, "field 'receivePersonPhone'", TextView.class);
    target.receivePersonAddress = Utils.findRequiredViewAsType(source, R.id.receivePersonAddress, "field 'receivePersonAddress'", TextView.class);
    target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'invoiceType'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoicePhone, "field 'invoicePhone'", TextView.class);
    target.invoiceHead = Utils.findRequiredViewAsType(source, R.id.invoiceHead, "field 'invoiceHead'", TextView.class);
    target.enterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'enterprisePhone'", TextView.class);
    target.openBankName = Utils.findRequiredViewAsType(source, R.id.openBankName, "field 'openBankName'", TextView.class);
    target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.bankCardNumber, "field 'bankCardNumber'", TextView.class);
    target.taxVisableLayout = Utils.findRequiredViewAsType(source, R.id.taxVisableLayout, "field 'taxVisableLayout'", LinearLayout.class);
    target.hasInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.hasInvoiceLayout, "field 'hasInvoiceLayout'", LinearLayout.class);
    target.noHasInvoiceLayout = Utils.findRequiredViewAsType(source, R.id.noHasInvoiceLayout, "field 'noHasInvoiceLayout'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.priceTotal = Utils.findRequiredViewAsType(source, R.id.priceTotal, "field 'priceTotal'", TextView.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submitOrder, "field 'submitOrder'", TextView.class);
    target.noaddress = Utils.findRequiredViewAsType(source, R.id.noaddress, "field 'noaddress'", TextView.class);
    target.getReceiverInfoLayout = Utils.findRequiredViewAsType(source, R.id.getReceiverInfoLayout, "field 'getReceiverInfoLayout'", RelativeLayout.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoiceLayout, "field 'invoiceLayout'", LinearLayout.class);
    // The field is named myRecyclerview but the layout id is my_recyclerview, so renaming either
    // side means changing this line too.
    target.myRecyclerview = Utils.findRequiredViewAsType(source, R.id.my_recyclerview, "field 'myRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSubmitActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding counts as spent even though the
    // nulling below reads the local copy.
    this.target = null;

    // Nulling all twenty fields drops the activity's hold on the view tree so the views can be
    // freed; none of these fields may be read after unbind.
    target.topLayout = null;
    target.receivePersonName = null;
    target.receivePersonPhone = null;
    target.receivePersonAddress = null;
    target.invoiceType = null;
    target.invoicePhone = null;
    target.invoiceHead = null;
    target.enterprisePhone = null;
    target.openBankName = null;
    target.bankCardNumber = null;
    target.taxVisableLayout = null;
    target.hasInvoiceLayout = null;
    target.noHasInvoiceLayout = null;
    target.message = null;
    target.priceTotal = null;
    target.submitOrder = null;
    target.noaddress = null;
    target.getReceiverInfoLayout = null;
    target.invoiceLayout = null;
    target.myRecyclerview = null;
  }
}
