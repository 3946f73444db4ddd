/*
 * Base binding for the item_wwslide layout, exposing its image and two text views as final fields
 * set once in the constructor. The static inflate and bind methods all route to ViewDataBinding
 * with that layout id, and they fill in DataBindingUtil's default component when the caller gives
 * none. The object they return is the concrete subclass that locates the views.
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

public abstract class ItemWwslideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  protected ItemWwslideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, TextView productName, TextView productPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @NonNull
  public static ItemWwslideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the inflated root is added to parent or only measured against
    // it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwslideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwslide, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWwslideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root stays detached, so LayoutInflater ignores the layout params declared
    // on its root element.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_wwslide, null, false, component);
  }

  public static ItemWwslideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWwslideBinding bind(@NonNull View view, @Nullable Object component) {
    // bind reuses or creates the binding for an already inflated view of this layout id.
    return (ItemWwslideBinding)bind(component, view, R.layout.item_wwslide);
  }
}
