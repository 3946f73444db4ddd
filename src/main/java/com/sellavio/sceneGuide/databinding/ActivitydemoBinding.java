/*
 * Binds the demo layout, R.layout.activitydemo, to a DemoViewModel. It exposes no view fields,
 * only the model slot and the static inflate and bind overloads, and all of them resolve through
 * that one layout id.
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
import com.sellavio.sceneGuide.mvvm.demo.DemoViewModel;

public abstract class ActivitydemoBinding extends ViewDataBinding {
  @Bindable
  protected DemoViewModel mViewModel;

  protected ActivitydemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DemoViewModel viewModel);

  @Nullable
  public DemoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitydemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitydemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitydemoBinding>inflateInternal(inflater, R.layout.activitydemo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitydemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitydemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<ActivitydemoBinding>inflateInternal(inflater, R.layout.activitydemo, null, false, component);
  }

  public static ActivitydemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitydemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by the activitydemo layout id, then casts the result to
    // this type.
    return (ActivitydemoBinding)bind(component, view, R.layout.activitydemo);
  }
}
