/*
 * Declares the binding type for the classify-and-sort layout, holding the bindable
 * ClassifySortViewModel and offering static factories that either inflate the layout or attach to
 * a view already inflated. Every factory ends in the data binding library's inflateInternal or
 * bind with R.layout.fragment_product_classifysort, the shorter overloads only supplying
 * DataBindingUtil's default component. setViewModel and the change tracking are left to the
 * concrete subclass.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel;

public abstract class FragmentProductClassifysortBinding extends ViewDataBinding {
  @Bindable
  protected ClassifySortViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will watch.
   */
  protected FragmentProductClassifysortBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ClassifySortViewModel viewModel);

  @Nullable
  public ClassifySortViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProductClassifysortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductClassifysortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProductClassifysortBinding>inflateInternal(inflater, R.layout.fragment_product_classifysort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductClassifysortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductClassifysortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentProductClassifysortBinding>inflateInternal(inflater, R.layout.fragment_product_classifysort, null, false, component);
  }

  /**
   * Binds an existing view instead of inflating; the cast below assumes that view came from this
   * layout.
   */
  public static FragmentProductClassifysortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductClassifysortBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProductClassifysortBinding)bind(component, view, R.layout.fragment_product_classifysort);
  }
}
