/*
 * Binds the store navigation layout, R.layout.activity_store_navigation, to a
 * StoreNavigationViewModel and exposes the swipe-menu list and the top bar as final fields. Every
 * static inflate and bind overload ends in inflateInternal or bind with that layout id, so the
 * subclass for this layout builds the instance. The model is kept in mViewModel. setViewModel is
 * abstract and is left to the subclass, while getViewModel just returns the stored value.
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

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class ActivityStoreNavigationBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuRecyclerView swipeRecycleview;

  @NonNull
  public final TopLayout topLayout;

  @Bindable
  protected StoreNavigationViewModel mViewModel;

  protected ActivityStoreNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuRecyclerView swipeRecycleview, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRecycleview = swipeRecycleview;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable StoreNavigationViewModel viewModel);

  @Nullable
  public StoreNavigationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStoreNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component, so both public
    // paths share one inflateInternal call and one layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding class inflateInternal returns, and the result
    // is typed as this abstract class.
    return ViewDataBinding.<ActivityStoreNavigationBinding>inflateInternal(inflater, R.layout.activity_store_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is not attached to
    // any parent and the caller has to place it.
    return ViewDataBinding.<ActivityStoreNavigationBinding>inflateInternal(inflater, R.layout.activity_store_navigation, null, false, component);
  }

  public static ActivityStoreNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_store_navigation. The base bind looks the
    // binding up by this layout id, and the result is then cast to this type.
    return (ActivityStoreNavigationBinding)bind(component, view, R.layout.activity_store_navigation);
  }
}
