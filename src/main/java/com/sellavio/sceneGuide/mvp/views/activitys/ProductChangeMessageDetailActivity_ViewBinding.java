/*
 * Assigns the activity's six @BindView fields by looking up each id in a source view and casting
 * the result to the field's type. unbind later nulls the same fields and may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class ProductChangeMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ProductChangeMessageDetailActivity target;

  public ProductChangeMessageDetailActivity_ViewBinding(
      ProductChangeMessageDetailActivity target) {
    // Without an explicit source view, lookups start from the window's decor view, so the
    // activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProductChangeMessageDetailActivity_ViewBinding(
      ProductChangeMessageDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name only labels that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", TopLayout.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.productType, "field 'productType'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.editProduct = Utils.findRequiredViewAsType(source, R.id.editProduct, "field 'editProduct'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    ProductChangeMessageDetailActivity target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.productIv = null;
    target.productName = null;
    target.productType = null;
    target.myRecyclerView = null;
    target.editProduct = null;
  }
}
