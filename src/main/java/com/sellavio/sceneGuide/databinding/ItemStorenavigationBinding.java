/*
 * Gives typed access to the item_storenavigation layout: seven views, including an EditText for
 * the navigation name, plus a bindable StoreNavigationItemViewModel. Its static inflate and bind
 * helpers each end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The concrete subclass supplies setViewModel and the view updates.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationItemViewModel;

public abstract class ItemStorenavigationBinding extends ViewDataBinding {
  /**
   * divideView, navigationTitle and linkTitle receive no bound values from the subclass; they are
   * exposed for direct access.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView linkName;

  @NonNull
  public final TextView linkTitle;

  /**
   * Editable field whose text the subclass keeps in two-way sync with the entity's button name.
   */
  @NonNull
  public final EditText navigationName;

  @NonNull
  public final TextView navigationTag;

  @NonNull
  public final TextView navigationTitle;

  /**
   * The subclass sets its visibility from the parent view model's calculateSort result.
   */
  @NonNull
  public final ImageView navigationTouchView;

  /**
   * Set through setViewModel; read by both executeBindings and the subclass's text-change
   * listener, so replacing it changes where edits are written.
   */
  @Bindable
  protected StoreNavigationItemViewModel mViewModel;

  protected ItemStorenavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divideView, TextView linkName, TextView linkTitle, EditText navigationName,
      TextView navigationTag, TextView navigationTitle, ImageView navigationTouchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideView = divideView;
    this.linkName = linkName;
    this.linkTitle = linkTitle;
    this.navigationName = navigationName;
    this.navigationTag = navigationTag;
    this.navigationTitle = navigationTitle;
    this.navigationTouchView = navigationTouchView;
  }

  public abstract void setViewModel(@Nullable StoreNavigationItemViewModel viewModel);

  @Nullable
  public StoreNavigationItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemStorenavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Default binding component, like the other non-deprecated helpers.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStorenavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_storenavigation, parent, attachToParent, component);
  }

  @NonNull
  public static ItemStorenavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStorenavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached, so the caller must add the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_storenavigation, null, false, component);
  }

  public static ItemStorenavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStorenavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemStorenavigationBinding)bind(component, view, R.layout.item_storenavigation);
  }
}
