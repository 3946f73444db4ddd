/*
 * Gives typed access to the views of the customermodule_nineth layout and to the
 * AddModuleItemViewModel bound to it. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass supplies the views through
 * the constructor and implements setViewModel, and getViewModel reads the stored model back.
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

public abstract class CustomermoduleNinethBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the model last passed to setViewModel. It is null until one is set, and getViewModel
   * returns it as stored.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The three views
   * arrive already located, which is why the fields can be final.
   */
  protected CustomermoduleNinethBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CustomermoduleNinethBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ only in passing DataBindingUtil's default component to
    // the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleNinethBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleNinethBinding>inflateInternal(inflater, R.layout.customermodule_nineth, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleNinethBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleNinethBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached and has
    // no layout params from a parent.
    return ViewDataBinding.<CustomermoduleNinethBinding>inflateInternal(inflater, R.layout.customermodule_nineth, null, false, component);
  }

  public static CustomermoduleNinethBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleNinethBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this binding's layout id.
    return (CustomermoduleNinethBinding)bind(component, view, R.layout.customermodule_nineth);
  }
}
