/*
 * Declares the abstract binding for the customermodule_fifth layout, giving direct access to a
 * divider view, an ImageView named img and the RelativeLayout named rootView, along with a
 * bindable AddModuleItemViewModel. The inflate overloads all end in inflateInternal with this
 * layout id, and bind wraps an already inflated view of it. The concrete subclass provides
 * setViewModel.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;

public abstract class CustomermoduleFifthBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final ImageView img;

  /**
   * Bindable so a new value can be announced through notifyPropertyChanged; getViewModel returns
   * the last value set, or null before any set.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Receives views already found by the subclass; _localFieldCount is the number of observable
   * fields the base tracks.
   */
  protected CustomermoduleFifthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideView, ImageView img, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.img = img;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);

  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomermoduleFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component for callers that supply none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root itself.
    return ViewDataBinding.<CustomermoduleFifthBinding>inflateInternal(inflater, R.layout.customermodule_fifth, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root has no layout parameters until it is added to a container.
    return ViewDataBinding.<CustomermoduleFifthBinding>inflateInternal(inflater, R.layout.customermodule_fifth, null, false, component);
  }

  public static CustomermoduleFifthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleFifthBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a customermodule_fifth layout, because the base lookup uses that
    // layout id before the cast.
    return (CustomermoduleFifthBinding)bind(component, view, R.layout.customermodule_fifth);
  }
}
