/*
 * Declares the bound views and view model of the customermodule_fourtheenth layout. It also
 * provides static helpers that inflate that layout, or bind an existing view to it, and return
 * this type. The concrete subclass supplies setViewModel and all binding logic.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public abstract class CustomermoduleFourtheenthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The three views
   * arrive already located in the inflated layout.
   */
  protected CustomermoduleFourtheenthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divideView, RecyclerView myRecyclerView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.myRecyclerView = myRecyclerView;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);

  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomermoduleFourtheenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFourtheenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates customermodule_fourtheenth under the given parent and returns the
    // binding created for it.
    return ViewDataBinding.<CustomermoduleFourtheenthBinding>inflateInternal(inflater, R.layout.customermodule_fourtheenth, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleFourtheenthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFourtheenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<CustomermoduleFourtheenthBinding>inflateInternal(inflater, R.layout.customermodule_fourtheenth, null, false, component);
  }

  public static CustomermoduleFourtheenthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleFourtheenthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from customermodule_fourtheenth. The cast relies on the
    // binding looked up for that layout id.
    return (CustomermoduleFourtheenthBinding)bind(component, view, R.layout.customermodule_fourtheenth);
  }
}
