/*
 * Gives typed access to the item_wwsingle layout's image, product name and product price views,
 * with no view model. Its static inflate and bind helpers each end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The constructor
 * only stores the three views it is given.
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

public abstract class ItemWwsingleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  protected ItemWwsingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView productName, TextView productPrice) {
    // Hands the component, root and observed-field count to ViewDataBinding before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @NonNull
  public static ItemWwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Default component, like the other non-deprecated helpers.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight through; with true, the inflated root is added to
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwsingle, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWwsingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwsingle, null, false, component);
  }

  public static ItemWwsingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWwsingleBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (ItemWwsingleBinding)bind(component, view, R.layout.item_wwsingle);
  }
}
