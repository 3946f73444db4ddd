/*
 * Holds typed references to the views of the activity_add_module layout and to an
 * AddModuleViewModel, so an activity can inflate or bind that layout and then give it a view
 * model. Every static inflate and bind variant ends in ViewDataBinding with
 * R.layout.activity_add_module. The concrete subclass implements setViewModel and pushes
 * view-model values into these views.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleViewModel;
import com.sellavio.sceneGuide.ui.component.ObservableScrollView;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public abstract class ActivityAddModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TopLayout topLayout;

  /**
   * Only the subclass's setViewModel assigns this field, and the getter below reads it directly,
   * so it stays null until a view model has been supplied.
   */
  @Bindable
  protected AddModuleViewModel mViewModel;

  protected ActivityAddModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerView, LinearLayout innerLayout, LinearLayout rootLayout,
      ObservableScrollView scrollView, TopLayout topLayout) {
    // The local field count tells the base class how many observable fields the subclass will
    // register, so it must cover every slot number the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.innerLayout = innerLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable AddModuleViewModel viewModel);

  @Nullable
  public AddModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, the parent only supplies
    // layout parameters and the caller adds the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddModuleBinding>inflateInternal(inflater, R.layout.activity_add_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view is attached nowhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityAddModuleBinding>inflateInternal(inflater, R.layout.activity_add_module, null, false, component);
  }

  public static ActivityAddModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_add_module; a view from another layout
    // does not yield this binding type.
    return (ActivityAddModuleBinding)bind(component, view, R.layout.activity_add_module);
  }
}
