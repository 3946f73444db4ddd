/*
 * Abstract binding for the customermodule_include layout. It holds only the view model, leaves
 * setViewModel to the subclass, and provides static helpers that inflate the layout or attach an
 * existing view. No views are exposed as fields, so the subclass keeps its own references.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public abstract class CustomermoduleIncludeBinding extends ViewDataBinding {
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected CustomermoduleIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);

  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomermoduleIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates customermodule_include into the given parent and returns its
    // binding.
    return ViewDataBinding.<CustomermoduleIncludeBinding>inflateInternal(inflater, R.layout.customermodule_include, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root itself.
    return ViewDataBinding.<CustomermoduleIncludeBinding>inflateInternal(inflater, R.layout.customermodule_include, null, false, component);
  }

  public static CustomermoduleIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleIncludeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from customermodule_include. The cast depends on the binding found
    // for that layout id.
    return (CustomermoduleIncludeBinding)bind(component, view, R.layout.customermodule_include);
  }
}
