/*
 * Typed binding for the customermodule_third layout. It holds the banner, divider and
 * RelativeLayout handed in by a subclass constructor, plus the AddModuleItemViewModel it is bound
 * to. Every static inflate and bind method ends in a ViewDataBinding call with that layout id. The
 * overloads without a component pass DataBindingUtil's default component, and subclasses implement
 * setViewModel to keep mViewModel current.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public abstract class CustomermoduleThirdBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final View divideView;

  @NonNull
  public final RelativeLayout rootView;

  @Bindable
  protected AddModuleItemViewModel mViewModel;

  protected CustomermoduleThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner convenientBanner, View divideView, RelativeLayout rootView) {
    // _localFieldCount is how many observable slots the subclass reserves. The three views arrive
    // already found in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.convenientBanner = convenientBanner;
    this.divideView = divideView;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);

  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomermoduleThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomermoduleThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleThirdBinding>inflateInternal(inflater, R.layout.customermodule_third, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomermoduleThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleThirdBinding>inflateInternal(inflater, R.layout.customermodule_third, null, false, component);
  }

  public static CustomermoduleThirdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleThirdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from customermodule_third. The layout id tells
    // ViewDataBinding which binding to create for it.
    return (CustomermoduleThirdBinding)bind(component, view, R.layout.customermodule_third);
  }
}
