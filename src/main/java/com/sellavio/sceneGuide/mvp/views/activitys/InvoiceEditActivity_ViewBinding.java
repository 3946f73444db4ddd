/*
 * Connects InvoiceEditActivity's view fields to the views in its layout. A constructor looks up
 * each id under a root view and stores the cast view in the matching field, and unbind sets those
 * fields back to null. The one-argument constructor uses the activity window's decor view as the
 * root. The target is held until unbind, which may be called only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public class InvoiceEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value means the bindings are already
   * cleared.
   */
  private InvoiceEditActivity target;

  public InvoiceEditActivity_ViewBinding(InvoiceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceEditActivity_ViewBinding(InvoiceEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.invoiceHead = Utils.findRequiredViewAsType(source, R.id.invoiceHead, "field 'invoiceHead'", EditText.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoicePhone, "field 'invoicePhone'", EditText.class);
    target.enterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'enterprisePhone'", EditText.class);
    target.enterpriseAddress = Utils.findRequiredViewAsType(source, R.id.enterpriseAddress, "field 'enterpriseAddress'", EditText.class);
    target.openBankName = Utils.findRequiredViewAsType(source, R.id.openBankName, "field 'openBankName'", EditText.class);
    target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bankCardName, "field 'bankCardName'", EditText.class);
    target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.bankCardNumber, "field 'bankCardNumber'", EditText.class);
    target.incrementLayout = Utils.findRequiredViewAsType(source, R.id.incrementLayout, "field 'incrementLayout'", LinearLayout.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.confirmButton, "field 'confirmButton'", TextView.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayoutTop, "field 'tabLayoutTop'", XTabLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.morenLayout = Utils.findRequiredViewAsType(source, R.id.morenLayout, "field 'morenLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvoiceEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.topLayout = null;
    target.invoiceHead = null;
    target.invoicePhone = null;
    target.enterprisePhone = null;
    target.enterpriseAddress = null;
    target.openBankName = null;
    target.bankCardName = null;
    target.bankCardNumber = null;
    target.incrementLayout = null;
    target.confirmButton = null;
    target.tabLayoutTop = null;
    target.switchButton = null;
    target.morenLayout = null;
  }
}
