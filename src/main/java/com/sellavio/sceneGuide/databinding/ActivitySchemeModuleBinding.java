/*
 * Typed view holder for the activity_scheme_module layout. It exposes the switch, the auto-height
 * pager, the tab layout and the top bar as final fields, and it holds the SchemeModuleViewModel
 * that ActivitySchemeModuleBindingImpl pushes into the layout. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_scheme_module.
 * When the caller gives no component, the overload passes the default one from DataBindingUtil.
 * setViewModel is abstract so that the subclass can mark its dirty flags and schedule a rebind
 * when the model changes.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeModuleViewModel;
import com.sellavio.sceneGuide.ui.component.AutoHeightViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public abstract class ActivitySchemeModuleBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton conceal;

  @NonNull
  public final AutoHeightViewPager myViewPager;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TopLayout topLayout;

  /**
   * Stays null until setViewModel assigns it, so getViewModel can return null.
   */
  @Bindable
  protected SchemeModuleViewModel mViewModel;

  protected ActivitySchemeModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton conceal, AutoHeightViewPager myViewPager, XTabLayout tabLayout, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conceal = conceal;
    this.myViewPager = myViewPager;
    this.tabLayout = tabLayout;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable SchemeModuleViewModel viewModel);

  @Nullable
  public SchemeModuleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySchemeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchemeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySchemeModuleBinding>inflateInternal(inflater, R.layout.activity_scheme_module, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySchemeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySchemeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and attachToRoot false, so the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<ActivitySchemeModuleBinding>inflateInternal(inflater, R.layout.activity_scheme_module, null, false, component);
  }

  public static ActivitySchemeModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySchemeModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view was inflated from activity_scheme_module.
    return (ActivitySchemeModuleBinding)bind(component, view, R.layout.activity_scheme_module);
  }
}
