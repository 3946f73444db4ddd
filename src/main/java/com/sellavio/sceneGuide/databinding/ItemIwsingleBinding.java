/*
 * An abstract binding for the item_iwsingle layout that exposes its ImageView as the public img
 * field, together with static factories that inflate the layout or bind an existing view. It holds
 * no view model; the overloads without a component pass DataBindingUtil's default component to the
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

public abstract class ItemIwsingleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  /**
   * Subclasses supply the located ImageView and their count of observed fields.
   */
  protected ItemIwsingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }

  @NonNull
  public static ItemIwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, with the parent and attachment left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_iwsingle and returns its binding. attachToRoot controls whether the
    // view joins root.
    return ViewDataBinding.<ItemIwsingleBinding>inflateInternal(inflater, R.layout.item_iwsingle, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIwsingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIwsingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemIwsingleBinding>inflateInternal(inflater, R.layout.item_iwsingle, null, false, component);
  }

  public static ItemIwsingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIwsingleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the existing view's binding for this layout id and casts it to this type.
    return (ItemIwsingleBinding)bind(component, view, R.layout.item_iwsingle);
  }
}
