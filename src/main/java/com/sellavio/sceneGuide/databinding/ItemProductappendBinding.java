/*
 * Declares the typed view fields and the view-model slot for the item_productappend layout, plus
 * static ways to obtain the binding. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Both paths return an instance of a concrete subclass, which supplies deleteimg and img to the
 * protected constructor.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel;

public abstract class ItemProductappendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteimg;

  @NonNull
  public final ImageView img;

  @Bindable
  protected ProductAppendFragmentItemViewModel mViewModel;

  protected ItemProductappendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteimg, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteimg = deleteimg;
    this.img = img;
  }

  public abstract void setViewModel(@Nullable ProductAppendFragmentItemViewModel viewModel);

  @Nullable
  public ProductAppendFragmentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemProductappendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductappendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductappendBinding>inflateInternal(inflater, R.layout.item_productappend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductappendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductappendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductappendBinding>inflateInternal(inflater, R.layout.item_productappend, null, false, component);
  }

  public static ItemProductappendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductappendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an item_productappend layout, since the result is cast to
    // this type.
    return (ItemProductappendBinding)bind(component, view, R.layout.item_productappend);
  }
}
