/*
 * Gives typed access to the item_wwdouble layout's image, product name and product price views. It
 * declares no view model, and its views are reached through the public final fields. Its static
 * inflate and bind helpers each end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public abstract class ItemWwdoubleBinding extends ViewDataBinding {
  /**
   * Public and final, set once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  protected ItemWwdoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView productName, TextView productPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @NonNull
  public static ItemWwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Default component, matching the other non-deprecated helpers.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight through; with true, the inflated root is added to
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwdouble, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWwdoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwdouble, null, false, component);
  }

  public static ItemWwdoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWwdoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (ItemWwdoubleBinding)bind(component, view, R.layout.item_wwdouble);
  }
}
