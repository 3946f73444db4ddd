/*
 * Declares the binding type for the product-classify-sort layout: one public TopLayout field, a
 * protected ClassifySortViewModel set through the abstract setViewModel, and static inflate and
 * bind methods that all resolve to R.layout.activity_product_classify_sort. Overloads lacking a
 * component use DataBindingUtil.getDefaultComponent(), and the ones taking a component are
 * deprecated.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.ClassifySortViewModel;
import com.sellavio.sceneGuide.ui.component.TopLayout;

public abstract class ActivityProductClassifySortBinding extends ViewDataBinding {

  @NonNull
  public final TopLayout topLayout;

  /**
   * Read through getViewModel and written only by a subclass's setViewModel; it is null until that
   * runs.
   */
  @Bindable
  protected ClassifySortViewModel mViewModel;

  /**
   * topLayout is the only view exposed, and _localFieldCount is passed to the base unchanged.
   */
  protected ActivityProductClassifySortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TopLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
  }

  public abstract void setViewModel(@Nullable ClassifySortViewModel viewModel);

  @Nullable
  public ClassifySortViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityProductClassifySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductClassifySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<ActivityProductClassifySortBinding>inflateInternal(inflater, R.layout.activity_product_classify_sort, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductClassifySortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductClassifySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityProductClassifySortBinding>inflateInternal(inflater, R.layout.activity_product_classify_sort, null, false, component);
  }

  public static ActivityProductClassifySortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductClassifySortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which binding to build, and the result is cast to this
    // type.
    return (ActivityProductClassifySortBinding)bind(component, view, R.layout.activity_product_classify_sort);
  }
}
