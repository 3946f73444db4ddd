/*
 * Binds the purchase order detail screen's views onto fields of a PurchaseIndentInfoActivity.
 * These are the top bar, the order header texts, recipient details, invoice details, payment and
 * remark texts, price texts, a row of further texts and two MyListView lists. The constructor
 * looks up every view once under a single root. unbind sets the same fields back to null, so the
 * activity no longer holds the views after teardown.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.util.MyListView;

/**
 * Holds the activity it filled in until unbind; a null target marks the binding as already
 * cleared.
 */
public class PurchaseIndentInfoActivity_ViewBinding implements Unbinder {
    private PurchaseIndentInfoActivity target;

    public PurchaseIndentInfoActivity_ViewBinding(PurchaseIndentInfoActivity target) {
        // The decor view covers the whole window, so the activity's content view must be set
        // before this constructor runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseIndentInfoActivity_ViewBinding(PurchaseIndentInfoActivity target, View source) {
        // target is stored first so unbind can later reach the same activity.
        this.target = target;
        // findRequiredViewAsType throws with the quoted field name in its message if the id is not
        // under source or the view is not of the given class. A layout change that drops or
        // retypes any of these ids therefore fails here at bind time rather than later in the
        // activity.
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
        // Order number, time, placer and state texts for the order header.
        target.indentNumber = Utils.findRequiredViewAsType(source, R.id.indentNumber, "field 'indentNumber'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.orderTime, "field 'orderTime'", TextView.class);
        target.orderPlacer = Utils.findRequiredViewAsType(source, R.id.orderPlacer, "field 'orderPlacer'", TextView.class);
        target.indentState = Utils.findRequiredViewAsType(source, R.id.indentState, "field 'indentState'", TextView.class);
        // Recipient name, phone and address texts.
        target.recipientName = Utils.findRequiredViewAsType(source, R.id.recipientName, "field 'recipientName'", TextView.class);
        target.recipientPhone = Utils.findRequiredViewAsType(source, R.id.recipientPhone, "field 'recipientPhone'", TextView.class);
        target.recipientAddress = Utils.findRequiredViewAsType(source, R.id.recipientAddress, "field 'recipientAddress'", TextView.class);
        // Invoice type, title, tax number, bank, card number and enterprise phone texts.
        target.invoiceType = Utils.findRequiredViewAsType(source, R.id.invoiceType, "field 'invoiceType'", TextView.class);
        target.invoiceTitle = Utils.findRequiredViewAsType(source, R.id.invoiceTitle, "field 'invoiceTitle'", TextView.class);
        target.taxNumber = Utils.findRequiredViewAsType(source, R.id.taxNumber, "field 'taxNumber'", TextView.class);
        target.openingBank = Utils.findRequiredViewAsType(source, R.id.openingBank, "field 'openingBank'", TextView.class);
        target.bankCardNumber = Utils.findRequiredViewAsType(source, R.id.bankCardNumber, "field 'bankCardNumber'", TextView.class);
        target.enterprisePhone = Utils.findRequiredViewAsType(source, R.id.enterprisePhone, "field 'enterprisePhone'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.paymentMethod, "field 'paymentMethod'", TextView.class);
        target.myRemark = Utils.findRequiredViewAsType(source, R.id.myRemark, "field 'myRemark'", TextView.class);
        target.sellerRemark = Utils.findRequiredViewAsType(source, R.id.sellerRemark, "field 'sellerRemark'", TextView.class);
        // Total and logistics price texts.
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
        target.logisticsPrice = Utils.findRequiredViewAsType(source, R.id.logisticsPrice, "field 'logisticsPrice'", TextView.class);
        // These are bound as plain TextView; this binding attaches no click listeners to them or
        // to any other view.
        target.payTextView = Utils.findRequiredViewAsType(source, R.id.payTextView, "field 'payTextView'", TextView.class);
        target.cancelIndent = Utils.findRequiredViewAsType(source, R.id.cancelIndent, "field 'cancelIndent'", TextView.class);
        target.confirmTheGoods = Utils.findRequiredViewAsType(source, R.id.confirmTheGoods, "field 'confirmTheGoods'", TextView.class);
        target.deleteOrder = Utils.findRequiredViewAsType(source, R.id.deleteOrder, "field 'deleteOrder'", TextView.class);
        target.canceltheOrder = Utils.findRequiredViewAsType(source, R.id.canceltheOrder, "field 'canceltheOrder'", TextView.class);
        target.waitForReview = Utils.findRequiredViewAsType(source, R.id.waitForReview, "field 'waitForReview'", TextView.class);
        // Both lists are required to be MyListView; a plain ListView under these ids would fail
        // the type check.
        target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", MyListView.class);
        target.sellerRemarkList = Utils.findRequiredViewAsType(source, R.id.sellerRemarkList, "field 'sellerRemarkList'", MyListView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        PurchaseIndentInfoActivity target = this.target;
        // Calling unbind a second time reaches this throw, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every field set in the constructor is cleared here, so any new field bound above needs a
        // matching null here too.
        target.topLayout = null;
        target.indentNumber = null;
        target.orderTime = null;
        target.orderPlacer = null;
        target.indentState = null;
        target.recipientName = null;
        target.recipientPhone = null;
        target.recipientAddress = null;
        target.invoiceType = null;
        target.invoiceTitle = null;
        target.taxNumber = null;
        target.openingBank = null;
        target.bankCardNumber = null;
        target.enterprisePhone = null;
        target.nameTextView = null;
        target.paymentMethod = null;
        target.myRemark = null;
        target.sellerRemark = null;
        target.totalPrice = null;
        target.logisticsPrice = null;
        target.payTextView = null;
        target.cancelIndent = null;
        target.confirmTheGoods = null;
        target.deleteOrder = null;
        target.canceltheOrder = null;
        target.waitForReview = null;
        target.myListView = null;
        target.sellerRemarkList = null;
    }
}
