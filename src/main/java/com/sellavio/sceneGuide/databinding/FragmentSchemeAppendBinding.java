/*
 * Declares the binding type for the scheme-append layout, exposing its swipe-menu recycler view as
 * a field and holding the bindable SchemeAppendFragmentViewModel. The static inflate and bind
 * factories all resolve through the data binding library with R.layout.fragment_scheme_append, the
 * shorter forms filling in DataBindingUtil's default component. setViewModel and the observing
 * work belong to the concrete subclass.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class FragmentSchemeAppendBinding extends ViewDataBinding {
  @NonNull
  public final SwipeMenuRecyclerView swipeRecycleview;

  @Bindable
  protected SchemeAppendFragmentViewModel mViewModel;

  /**
   * The subclass passes in the recycler view it found in the layout; this class only keeps the
   * reference.
   */
  protected FragmentSchemeAppendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeMenuRecyclerView swipeRecycleview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRecycleview = swipeRecycleview;
  }

  public abstract void setViewModel(@Nullable SchemeAppendFragmentViewModel viewModel);

  @Nullable
  public SchemeAppendFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSchemeAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchemeAppendBinding>inflateInternal(inflater, R.layout.fragment_scheme_append, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchemeAppendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSchemeAppendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is not attached to any view group.
    return ViewDataBinding.<FragmentSchemeAppendBinding>inflateInternal(inflater, R.layout.fragment_scheme_append, null, false, component);
  }

  public static FragmentSchemeAppendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchemeAppendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_scheme_append.
    return (FragmentSchemeAppendBinding)bind(component, view, R.layout.fragment_scheme_append);
  }
}
