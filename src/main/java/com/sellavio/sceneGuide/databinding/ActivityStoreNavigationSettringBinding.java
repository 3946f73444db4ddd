/*
 * Binds the navigation settings layout, R.layout.activity_store_navigation_settring, to a
 * StoreNavigationSettingViewModel and exposes a divider view, a LinearLayout bar and the top bar
 * as final fields. The static inflate and bind overloads all resolve through that layout id. The
 * subclass implements setViewModel, and the model is stored in mViewModel for getViewModel to
 * return.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationSettingViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public abstract class ActivityStoreNavigationSettringBinding extends ViewDataBinding {
  @NonNull
  public final View divideView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TopLayout topLayout;

  @Bindable
  protected StoreNavigationSettingViewModel mViewModel;

  protected ActivityStoreNavigationSettringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divideView, LinearLayout navigationBar, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.navigationBar = navigationBar;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable StoreNavigationSettingViewModel viewModel);

  @Nullable
  public StoreNavigationSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStoreNavigationSettringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates, so both overloads end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreNavigationSettringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here is what makes inflateInternal produce a binding of this type.
    return ViewDataBinding.<ActivityStoreNavigationSettringBinding>inflateInternal(inflater, R.layout.activity_store_navigation_settring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreNavigationSettringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreNavigationSettringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller receives a detached root view and
    // must attach it.
    return ViewDataBinding.<ActivityStoreNavigationSettringBinding>inflateInternal(inflater, R.layout.activity_store_navigation_settring, null, false, component);
  }

  public static ActivityStoreNavigationSettringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreNavigationSettringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of activity_store_navigation_settring, because the base bind
    // resolves the binding by that layout id before the cast.
    return (ActivityStoreNavigationSettringBinding)bind(component, view, R.layout.activity_store_navigation_settring);
  }
}
