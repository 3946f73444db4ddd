/*
 * Typed view holder for the activity_store_info layout. It exposes the navigation background image
 * and the top bar, and it holds the StoreInfoViewModel that ActivityStoreInfoBindingImpl binds.
 * The inflate and bind overloads end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_store_info. They fall back to DataBindingUtil's default component when the
 * caller passes none.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreInfoViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public abstract class ActivityStoreInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView navigationBg;

  @NonNull
  public final TopLayout topLayout;

  /**
   * Null until the subclass's setViewModel stores a model, so getViewModel may return null.
   */
  @Bindable
  protected StoreInfoViewModel mViewModel;

  protected ActivityStoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navigationBg, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBg = navigationBg;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable StoreInfoViewModel viewModel);

  @Nullable
  public StoreInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so the caller controls only the parent and the attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoreInfoBinding>inflateInternal(inflater, R.layout.activity_store_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so the caller must place the root view
    // in a container.
    return ViewDataBinding.<ActivityStoreInfoBinding>inflateInternal(inflater, R.layout.activity_store_info, null, false, component);
  }

  public static ActivityStoreInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view was inflated from activity_store_info.
    return (ActivityStoreInfoBinding)bind(component, view, R.layout.activity_store_info);
  }
}
