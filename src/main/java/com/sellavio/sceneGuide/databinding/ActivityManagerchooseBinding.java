/*
 * Gives typed access to the refresh layout, RecyclerView and top bar of the activity_managerchoose
 * layout, and holds the ManageChooseViewModel that feeds them. Every static inflate and bind
 * variant resolves through ViewDataBinding with R.layout.activity_managerchoose. The concrete
 * subclass implements setViewModel and carries the view model's values into these views.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.ManageChooseViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityManagerchooseBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView swipeRecycleview;

  @NonNull
  public final TopLayout topLayout;

  /**
   * Assigned only through the subclass's setViewModel. The getter returns it as is, so it is null
   * before the first call.
   */
  @Bindable
  protected ManageChooseViewModel mViewModel;

  protected ActivityManagerchooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView swipeRecycleview, TopLayout topLayout) {
    // The local field count tells the base class how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.swipeRecycleview = swipeRecycleview;
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable ManageChooseViewModel viewModel);

  @Nullable
  public ManageChooseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only lends layout parameters
    // and nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManagerchooseBinding>inflateInternal(inflater, R.layout.activity_managerchoose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManagerchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root carries no container layout parameters until the
    // caller places it.
    return ViewDataBinding.<ActivityManagerchooseBinding>inflateInternal(inflater, R.layout.activity_managerchoose, null, false, component);
  }

  public static ActivityManagerchooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManagerchooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_managerchoose; a view from
    // another layout does not give this binding type.
    return (ActivityManagerchooseBinding)bind(component, view, R.layout.activity_managerchoose);
  }
}
