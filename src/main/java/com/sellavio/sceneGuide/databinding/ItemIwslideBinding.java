/*
 * Exposes the inflated item_iwslide layout as a binding object whose only view field is the
 * ImageView img, with no bound variables. Each inflate overload without a component argument
 * forwards to its sibling with DataBindingUtil's default component. Those siblings pass the layout
 * id to inflateInternal, while bind wraps a view that is already inflated. ItemIwslideBindingImpl
 * supplies the rebinding behaviour.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;

public abstract class ItemIwslideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  protected ItemIwslideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static ItemIwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is what the deprecated overload below receives in the
    // common case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only lends layout
    // parameters, and a null root leaves the view without them.
    return ViewDataBinding.<ItemIwslideBinding>inflateInternal(inflater, R.layout.item_iwslide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIwslideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwslideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is neither attached to a parent nor given parent
    // layout parameters.
    return ViewDataBinding.<ItemIwslideBinding>inflateInternal(inflater, R.layout.item_iwslide, null, false, component);
  }

  public static ItemIwslideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIwslideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_iwslide layout, because the layout id tells
    // the library which binding to build for it.
    return (ItemIwslideBinding)bind(component, view, R.layout.item_iwslide);
  }
}
