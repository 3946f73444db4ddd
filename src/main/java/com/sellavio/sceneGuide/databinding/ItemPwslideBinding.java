/*
 * Exposes the four views of the item_pwslide layout, an ImageView, a SuperTextView and two
 * TextViews, as public final fields, and offers static ways to obtain the binding. No bindable
 * variable is declared, so these fields are how the views are reached. The inflate overloads
 * inflate item_pwslide through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * already inflated from it.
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
import com.coorchice.library.SuperTextView;

public abstract class ItemPwslideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final SuperTextView isState;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  /**
   * Receives views already located by the subclass; the base constructor gets the count of
   * observed local fields, which is zero in ItemPwslideBindingImpl.
   */
  protected ItemPwslideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img, SuperTextView isState, TextView productName, TextView productPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.isState = isState;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @NonNull
  public static ItemPwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPwslideBinding>inflateInternal(inflater, R.layout.item_pwslide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPwslideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPwslideBinding>inflateInternal(inflater, R.layout.item_pwslide, null, false, component);
  }

  public static ItemPwslideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPwslideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_pwslide layout, since the result is cast to this
    // type.
    return (ItemPwslideBinding)bind(component, view, R.layout.item_pwslide);
  }
}
