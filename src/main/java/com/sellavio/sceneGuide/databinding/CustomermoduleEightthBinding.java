/*
 * Declares the abstract binding for the customermodule_eightth layout. It holds direct references
 * to the divider view, the MyRecyclerView and the RelativeLayout named rootView, together with the
 * AddModuleItemViewModel variable, and offers static inflate and bind entry points. Every inflate
 * overload ends in inflateInternal with this layout id, and bind attaches to a view already
 * inflated from it. A concrete subclass supplies setViewModel and the view updates.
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

public abstract class CustomermoduleEightthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final MyRecyclerView myRecyclerView;

  /**
   * Marked bindable so the setter can announce a new view model through notifyPropertyChanged;
   * getViewModel returns whatever was last set, or null before any set.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view arguments arrive already located by the subclass, and _localFieldCount tells the base
   * how many observable fields it tracks.
   */
  protected CustomermoduleEightthBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static CustomermoduleEightthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so callers without a custom component
    // should prefer this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleEightthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<CustomermoduleEightthBinding>inflateInternal(inflater, R.layout.customermodule_eightth, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleEightthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleEightthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no layout parameters until it is
    // added to some parent.
    return ViewDataBinding.<CustomermoduleEightthBinding>inflateInternal(inflater, R.layout.customermodule_eightth, null, false, component);
  }

  public static CustomermoduleEightthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleEightthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a customermodule_eightth layout, since the base lookup is keyed
    // by that layout id before the cast.
    return (CustomermoduleEightthBinding)bind(component, view, R.layout.customermodule_eightth);
  }
}
