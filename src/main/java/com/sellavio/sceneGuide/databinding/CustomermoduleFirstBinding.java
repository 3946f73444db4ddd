/*
 * Abstract base of the binding for layout customermodule_first. It holds the three views reached
 * from code plus the AddModuleItemViewModel, and subclasses implement setViewModel and the view
 * updates. The static inflate and bind methods create or attach a binding through ViewDataBinding
 * with that layout id, either with DataBindingUtil's default component or with one passed in.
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

public abstract class CustomermoduleFirstBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view model last given to setViewModel; getViewModel returns it, and it may be null.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observables the subclass tracks by local id.
   */
  protected CustomermoduleFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CustomermoduleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleFirstBinding>inflateInternal(inflater, R.layout.customermodule_first, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root is not added to any container.
    return ViewDataBinding.<CustomermoduleFirstBinding>inflateInternal(inflater, R.layout.customermodule_first, null, false, component);
  }

  @NonNull
  public static CustomermoduleFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is customermodule_first, since the layout id
    // picks the binding class.
    return (CustomermoduleFirstBinding)bind(component, view, R.layout.customermodule_first);
  }
}
