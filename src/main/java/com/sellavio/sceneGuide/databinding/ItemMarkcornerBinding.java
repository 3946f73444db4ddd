/*
 * Binds the item_markcorner layout, which exposes no child views, and holds only a
 * MarkerWithCornerItemViewModel. setViewModel is abstract, so the concrete subclass decides how
 * the model reaches the layout; getViewModel returns whatever was last stored in mViewModel. The
 * inflate and bind overloads build or attach the binding for item_markcorner, using
 * DataBindingUtil's default component when none is passed.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.MarkerWithCornerItemViewModel;

public abstract class ItemMarkcornerBinding extends ViewDataBinding {
  @Bindable
  protected MarkerWithCornerItemViewModel mViewModel;

  /**
   * No view arguments are taken; the binding keeps no view references, and the root stays
   * available through getRoot.
   */
  protected ItemMarkcornerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Callers should use this rather than writing mViewModel directly, so the subclass can react to
   * the change.
   */
  public abstract void setViewModel(@Nullable MarkerWithCornerItemViewModel viewModel);

  @Nullable
  public MarkerWithCornerItemViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ItemMarkcornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkcornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must stay item_markcorner for the returned object to match this type.
    return ViewDataBinding.<ItemMarkcornerBinding>inflateInternal(inflater, R.layout.item_markcorner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarkcornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarkcornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ItemMarkcornerBinding>inflateInternal(inflater, R.layout.item_markcorner, null, false, component);
  }

  public static ItemMarkcornerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarkcornerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_markcorner layout.
    return (ItemMarkcornerBinding)bind(component, view, R.layout.item_markcorner);
  }
}
