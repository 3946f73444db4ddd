/*
 * Gives typed access to the views of the customermodule_second layout and to the
 * AddModuleItemViewModel bound to it. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete subclass. That subclass hands over the views through
 * the constructor and implements setViewModel, and getViewModel returns the stored model.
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

public abstract class CustomermoduleSecondBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the model last passed to setViewModel. It stays null until a model is set.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * The views are found before this constructor runs. _localFieldCount tells the base class how
   * many observable slots the subclass uses.
   */
  protected CustomermoduleSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideView, MyRecyclerView myRecyclerView, RelativeLayout rootView) {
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
  public static CustomermoduleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses DataBindingUtil's default component and delegates to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleSecondBinding>inflateInternal(inflater, R.layout.customermodule_second, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and has no
    // parent layout params.
    return ViewDataBinding.<CustomermoduleSecondBinding>inflateInternal(inflater, R.layout.customermodule_second, null, false, component);
  }

  public static CustomermoduleSecondBinding bind(@NonNull View view) {
    // Binds an existing view through the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from customermodule_second.
    return (CustomermoduleSecondBinding)bind(component, view, R.layout.customermodule_second);
  }
}
