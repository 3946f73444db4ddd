/*
 * An abstract binding for the item_iwdouble layout that exposes its ImageView as the public img
 * field and offers static factories to inflate the layout or bind an existing view. It declares no
 * view model; the overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones.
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

public abstract class ItemIwdoubleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * Subclasses pass in the ImageView they located, along with their count of observed fields.
   */
  protected ItemIwdoubleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static ItemIwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, with the parent and attachment decided by the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_iwdouble and returns its binding. attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<ItemIwdoubleBinding>inflateInternal(inflater, R.layout.item_iwdouble, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIwdoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwdoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached to anything.
    return ViewDataBinding.<ItemIwdoubleBinding>inflateInternal(inflater, R.layout.item_iwdouble, null, false, component);
  }

  public static ItemIwdoubleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIwdoubleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding of the existing view for this layout id and casts it to this type.
    return (ItemIwdoubleBinding)bind(component, view, R.layout.item_iwdouble);
  }
}
