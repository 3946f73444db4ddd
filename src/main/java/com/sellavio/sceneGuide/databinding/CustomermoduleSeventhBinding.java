/*
 * Gives typed access to the views of the customermodule_seventh layout (a divider, a TextView and
 * a RelativeLayout root) and to the AddModuleItemViewModel bound to them. The static inflate and
 * bind methods pass the layout id to ViewDataBinding, which creates the concrete subclass. That
 * subclass supplies the three views through the constructor and implements setViewModel, and
 * getViewModel returns what was stored.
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

public abstract class CustomermoduleSeventhBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView iwText;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the model from the last setViewModel call. It is null until one is set.
   */
  @Bindable
  protected AddModuleItemViewModel mViewModel;

  /**
   * The views are located before construction, so the fields are final. _localFieldCount is the
   * number of observable slots the subclass watches.
   */
  protected CustomermoduleSeventhBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divideView, TextView iwText, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.iwText = iwText;
    this.rootView = rootView;
  }

  public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);

  @Nullable
  public AddModuleItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CustomermoduleSeventhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads only add DataBindingUtil's default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleSeventhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomermoduleSeventhBinding>inflateInternal(inflater, R.layout.customermodule_seventh, root, attachToRoot, component);
  }

  @NonNull
  public static CustomermoduleSeventhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomermoduleSeventhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root without parent layout params.
    return ViewDataBinding.<CustomermoduleSeventhBinding>inflateInternal(inflater, R.layout.customermodule_seventh, null, false, component);
  }

  public static CustomermoduleSeventhBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomermoduleSeventhBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from customermodule_seventh.
    return (CustomermoduleSeventhBinding)bind(component, view, R.layout.customermodule_seventh);
  }
}
