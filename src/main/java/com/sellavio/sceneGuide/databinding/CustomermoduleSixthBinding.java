/*
 * Declares the abstract binding for the customermodule_sixth layout, holding divideView, the
 * iwTitle TextView, the RelativeLayout rootView and an AddModuleItemViewModel that a subclass
 * stores through setViewModel. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding and use DataBindingUtil's default component when none is given.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public abstract class CustomermoduleSixthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView iwTitle;

  @NonNull
  public final RelativeLayout rootView;

  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * The views come in already cast from the subclass's slot array; _localFieldCount tells
   * ViewDataBinding how many observables to track.
   */
  protected CustomermoduleSixthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideView, TextView iwTitle, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.iwTitle = iwTitle;
    this.rootView = rootView;
  }

  /**
   * Subclasses store the model, mark it dirty and schedule a rebind; this getter returns whatever
   * was last stored, which may be null.
   */
  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);
  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }
  public static CustomermoduleSixthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleSixthBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return ViewDataBinding.<CustomermoduleSixthBinding>inflateInternal(inflater, R.layout.customermodule_sixth, parent, attachToParent, bindingComponent);
  }
  public static CustomermoduleSixthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleSixthBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<CustomermoduleSixthBinding>inflateInternal(inflater, R.layout.customermodule_sixth, null, false, bindingComponent);
  }
  public static CustomermoduleSixthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CustomermoduleSixthBinding bind(@NonNull View view, Object bindingComponent) {
    // Binds a view already inflated from customermodule_sixth; the cast assumes the view comes
    // from that layout.
    return (CustomermoduleSixthBinding)bind(bindingComponent, view, R.layout.customermodule_sixth);
  }
}
