/*
 * Wires ShoppingCartActivity's top bar, swipe-menu cart list, select image and the total-price,
 * purchase and delete texts to their views, and sets them all to null on unbind. The constructor
 * that takes only the activity searches the window's decor view; the two-argument one can search
 * any root view.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view cannot be cast to the given class.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'",
        TopLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
        SwipeMenuRecyclerView.class);
    target.selectButton = Utils.findRequiredViewAsType(source, R.id.selectButton, "field 'selectButton'",
        ImageView.class);
    target.allPriceText = Utils.findRequiredViewAsType(source, R.id.allPriceText, "field 'allPriceText'",
        TextView.class);
    target.purchaseProducts = Utils.findRequiredViewAsType(source, R.id.purchaseProducts, "field 'purchaseProducts'",
        TextView.class);
    target.deleteProduct = Utils.findRequiredViewAsType(source, R.id.deleteProduct, "field 'deleteProduct'",
        TextView.class);
    // emptyView is kept as a plain View, so a widget of any type with this id is accepted without
    // a cast.
    target.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // Unbinding works only once: target is cleared right after this check, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbind.
    target.topLayout = null;
    target.recyclerView = null;
    target.selectButton = null;
    target.allPriceText = null;
    target.purchaseProducts = null;
    target.deleteProduct = null;
    target.emptyView = null;
  }
}
