/*
 * Gives typed access to the refresh layout, RecyclerView and top bar of the activity_manager
 * layout, and holds the ManageViewModel that feeds them. Every inflate and bind variant resolves
 * through ViewDataBinding with R.layout.activity_manager. setViewModel is left to the concrete
 * subclass, which performs the actual view updates.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManageViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityManagerBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView swipeRecycleview;

  @NonNull
  public final TopLayout topLayout;

  /**
   * Null until setViewModel runs. The subclass reads it on each rebind to fetch the list data, the
   * counts, the title and the adapter.
   */
  @Bindable
  protected ManageViewModel mViewModel;

  protected ActivityManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView swipeRecycleview, TopLayout topLayout) {
    // The local field count must cover every LiveData slot the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.swipeRecycleview = swipeRecycleview;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable ManageViewModel viewModel);

  @Nullable
  public ManageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, the parent only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManagerBinding>inflateInternal(inflater, R.layout.activity_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<ActivityManagerBinding>inflateInternal(inflater, R.layout.activity_manager, null, false, component);
  }

  public static ActivityManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must have been inflated from activity_manager.
    return (ActivityManagerBinding)bind(component, view, R.layout.activity_manager);
  }
}
