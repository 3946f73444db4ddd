/*
 * Looks up each view field of an IndentInfoActivity by resource id inside a view tree and assigns
 * it, then sets all of them back to null in unbind. The constructor can only succeed once the
 * activity's layout is in place, because every lookup is required. unbind may run once, and it
 * clears exactly the fields the constructor filled, so adding or removing a view means changing
 * both lists together.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class IndentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it becomes null after unbind, which marks the
   * binding as spent.
   */
  private IndentInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so the whole window content is searched;
   * calling this before the activity's content view is set would make the first required lookup
   * throw.
   */
  public IndentInfoActivity_ViewBinding(IndentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so a caller can bind against a view other than the window. Each lookup
   * throws if the id is absent from source or the view is not of the requested class, and the
   * quoted string only names the field in that error message.
   */
  public IndentInfoActivity_ViewBinding(IndentInfoActivity target, View source) {
    this.target = target;

    // A few lookups pass a literal id rather than a ViewIds constant; either way the id must
    // resolve within source.
    target.topLayout = Utils.findRequiredViewAsType(source, 2131297680, "field 'topLayout'", TopLayout.class);
    target.orderStateImg = Utils.findRequiredViewAsType(source, ViewIds.orderStateImg, "field 'orderStateImg'", ImageView.class);
    target.productRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.productRecyclerView, "field 'productRecyclerView'", RecyclerView.class);
    target.alterPrice = Utils.findRequiredViewAsType(source, ViewIds.alterPrice, "field 'alterPrice'", TextView.class);
    target.fahuo = Utils.findRequiredViewAsType(source, ViewIds.fahuo, "field 'fahuo'", TextView.class);
    target.salesReturn = Utils.findRequiredViewAsType(source, ViewIds.salesReturn, "field 'salesReturn'", TextView.class);
    target.addShoppingCart = Utils.findRequiredViewAsType(source, ViewIds.addShoppingCart, "field 'addShoppingCart'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, ViewIds.orderNumber, "field 'orderNumber'", TextView.class);
    // copyOrderNumber and editSellerNote are requested as SuperTextView, so the layout must hold
    // that class or a subclass under those ids, not a plain TextView.
    target.copyOrderNumber = Utils.findRequiredViewAsType(source, ViewIds.copyOrderNumber, "field 'copyOrderNumber'", SuperTextView.class);
    target.count = Utils.findRequiredViewAsType(source, ViewIds.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, ViewIds.totalPrice, "field 'totalPrice'", TextView.class);
    target.logisticFee = Utils.findRequiredViewAsType(source, ViewIds.logisticFee, "field 'logisticFee'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, ViewIds.createTime, "field 'createTime'", TextView.class);
    target.orderAccount = Utils.findRequiredViewAsType(source, ViewIds.orderAccount, "field 'orderAccount'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, 2131297131, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, ViewIds.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, 2131296363, "field 'address'", TextView.class);
    target.buyersNote = Utils.findRequiredViewAsType(source, ViewIds.buyersNote, "field 'buyersNote'", TextView.class);
    target.sellerNote = Utils.findRequiredViewAsType(source, ViewIds.sellerNote, "field 'sellerNote'", TextView.class);
    target.editSellerNote = Utils.findRequiredViewAsType(source, ViewIds.editSellerNote, "field 'editSellerNote'", SuperTextView.class);
    target.salesclerkName = Utils.findRequiredViewAsType(source, ViewIds.salesclerkName, "field 'salesclerkName'", TextView.class);
    target.sellerNoteRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.sellerNoteRecyclerView, "field 'sellerNoteRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on the same
    // reference.
    IndentInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call hit the check above and
    // throw, instead of clearing twice.
    this.target = null;

    // Nulling each field drops the activity's references to its views after teardown; the order
    // mirrors the constructor's assignments one for one.
    target.topLayout = null;
    target.orderStateImg = null;
    target.productRecyclerView = null;
    target.alterPrice = null;
    target.fahuo = null;
    target.salesReturn = null;
    target.addShoppingCart = null;
    target.orderNumber = null;
    target.copyOrderNumber = null;
    target.count = null;
    target.totalPrice = null;
    target.logisticFee = null;
    target.createTime = null;
    target.orderAccount = null;
    target.name = null;
    target.phoneNumber = null;
    target.address = null;
    target.buyersNote = null;
    target.sellerNote = null;
    target.editSellerNote = null;
    target.salesclerkName = null;
    target.sellerNoteRecyclerView = null;
  }
}
