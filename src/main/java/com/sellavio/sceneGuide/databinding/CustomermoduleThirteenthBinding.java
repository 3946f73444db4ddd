/*
 * Typed binding for the customermodule_thirteenth layout. It holds a divider, a MyRecyclerView and
 * a RelativeLayout supplied by the subclass constructor, plus the bound AddModuleItemViewModel.
 * Every static inflate and bind overload delegates to ViewDataBinding with that layout id, using
 * DataBindingUtil's default component when none is given. A subclass implements setViewModel and
 * keeps mViewModel up to date.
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

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;

public abstract class CustomermoduleThirteenthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  @Bindable
  protected AddModuleItemViewModel mViewModel;

  protected CustomermoduleThirteenthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divideView, MyRecyclerView myRecyclerView, RelativeLayout rootView) {
    // _localFieldCount is how many observable slots the subclass will register. The views passed
    // in are already located in the inflated tree.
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
  public static CustomermoduleThirteenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomermoduleThirteenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit component is passed straight through. The layout id selects which binding
    // ViewDataBinding builds.
    return ViewDataBinding.<CustomermoduleThirteenthBinding>inflateInternal(inflater, R.layout.customermodule_thirteenth, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleThirteenthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomermoduleThirteenthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller adds getRoot() to a view tree
    // itself.
    return ViewDataBinding.<CustomermoduleThirteenthBinding>inflateInternal(inflater, R.layout.customermodule_thirteenth, null, false, component);
  }

  public static CustomermoduleThirteenthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleThirteenthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from customermodule_thirteenth. The layout id tells ViewDataBinding which
    // binding to create.
    return (CustomermoduleThirteenthBinding)bind(component, view, R.layout.customermodule_thirteenth);
  }
}
