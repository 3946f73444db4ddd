/*
 * Declares the abstract binding for the customermodule_tenth layout, exposing divideView, the
 * myRecyclerView RecyclerView and the RelativeLayout rootView together with a bindable
 * AddModuleItemViewModel. Subclasses implement setViewModel, and the static factories inflate
 * customermodule_tenth or bind an existing view, using DataBindingUtil's default component when
 * none is given.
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

public abstract class CustomermoduleTenthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * The subclass passes the views already cast, plus how many observable fields ViewDataBinding
   * must track.
   */
  protected CustomermoduleTenthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideView, RecyclerView myRecyclerView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.myRecyclerView = myRecyclerView;
    this.rootView = rootView;
  }

  /**
   * Subclasses store the model and schedule a rebind; getViewModel returns the last stored value
   * or null.
   */
  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);
  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }
  public static CustomermoduleTenthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The three-argument form fills in the default component and leaves parent and attach as
    // given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleTenthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<CustomermoduleTenthBinding>inflateInternal(inflater, R.layout.customermodule_tenth, parent, attachToParent, bindingComponent);
  }
  public static CustomermoduleTenthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleTenthBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // No parent and no attach: the caller must place the returned root in a hierarchy.
    return ViewDataBinding.<CustomermoduleTenthBinding>inflateInternal(inflater, R.layout.customermodule_tenth, null, false, bindingComponent);
  }
  public static CustomermoduleTenthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleTenthBinding bind(@NonNull View view, Object bindingComponent) {
    // The view must have been inflated from customermodule_tenth, or the cast fails.
    return (CustomermoduleTenthBinding)bind(bindingComponent, view, R.layout.customermodule_tenth);
  }
}
