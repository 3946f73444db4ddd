/*
 * Declares the public view fields and the static inflate and bind entry points for the
 * product-changed-message layout, with the view model held in a protected field that a subclass
 * sets through setViewModel. Every inflate overload ends in inflateInternal with
 * R.layout.activity_product_changed_message, and every bind overload ends in the base bind with
 * that same layout, so callers get this type back. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductChangeMessageModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityProductChangedMessageBinding extends ViewDataBinding {

  @NonNull
  public final TextView markAll;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final ImageView selectAllButton;

  @NonNull
  public final RecyclerView swipeRecycleview;

  @NonNull
  public final TopLayout topLayout;

  @Bindable
  protected ProductChangeMessageModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view fields are
   * final and are assigned once here from the views the subclass mapped.
   */
  protected ActivityProductChangedMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView markAll, SmartRefreshLayout refreshLayout, TextView selectAll,
      ImageView selectAllButton, RecyclerView swipeRecycleview, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.markAll = markAll;
    this.refreshLayout = refreshLayout;
    this.selectAll = selectAll;
    this.selectAllButton = selectAllButton;
    this.swipeRecycleview = swipeRecycleview;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable ProductChangeMessageModel viewModel);

  @Nullable
  public ProductChangeMessageModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductChangedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductChangedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to LayoutInflater semantics: with attachToRoot false, root
    // only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ActivityProductChangedMessageBinding>inflateInternal(inflater, R.layout.activity_product_changed_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductChangedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductChangedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityProductChangedMessageBinding>inflateInternal(inflater, R.layout.activity_product_changed_message, null, false, component);
  }

  public static ActivityProductChangedMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductChangedMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build for view, and the result is cast to
    // this type.
    return (ActivityProductChangedMessageBinding)bind(component, view, R.layout.activity_product_changed_message);
  }
}
