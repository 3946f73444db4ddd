/*
 * Gives typed access to the item_schemeappend layout: the delete icon and image views plus a
 * bindable item view model. Its static inflate and bind helpers each end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The concrete
 * subclass supplies setViewModel and the code that copies view model data onto the views.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel;

public abstract class ItemSchemeappendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteimg;

  @NonNull
  public final ImageView img;

  /**
   * Written only through the subclass's setViewModel, which also flags the binding for a rebind;
   * getViewModel just reads it back and may return null.
   */
  @Bindable
  protected SchemeAppendFragmentItemViewModel mViewModel;

  protected ItemSchemeappendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteimg, ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteimg = deleteimg;
    this.img = img;
  }

  public abstract void setViewModel(@Nullable SchemeAppendFragmentItemViewModel viewModel);

  @Nullable
  public SchemeAppendFragmentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSchemeappendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, as every non-deprecated overload here does.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSchemeappendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_schemeappend, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSchemeappendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSchemeappendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root stays detached until
    // the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_schemeappend, null, false, component);
  }

  public static ItemSchemeappendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSchemeappendBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
    return (ItemSchemeappendBinding)bind(component, view, R.layout.item_schemeappend);
  }
}
