/*
 * Holds the title text of the item_managerchoose layout and the ManagerChooseItemViewModel it
 * displays. ItemManagerchooseBindingImpl implements setViewModel, stores the model in mViewModel
 * and writes it to the views; getViewModel reads that field back. The inflate and bind overloads
 * create or attach the binding for item_managerchoose, filling in DataBindingUtil's default
 * component when none is given.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManagerChooseItemViewModel;

public abstract class ItemManagerchooseBinding extends ViewDataBinding {
  /**
   * Shows entity.name, or R.string.no_text when the name is null or empty.
   */
  @NonNull
  public final TextView title;

  @Bindable
  protected ManagerChooseItemViewModel mViewModel;

  protected ItemManagerchooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Callers should use this rather than writing mViewModel, since the subclass's setter is what
   * marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable ManagerChooseItemViewModel viewModel);

  @Nullable
  public ManagerChooseItemViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ItemManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must stay item_managerchoose for the returned object to match this type.
    return ViewDataBinding.<ItemManagerchooseBinding>inflateInternal(inflater, R.layout.item_managerchoose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManagerchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManagerchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemManagerchooseBinding>inflateInternal(inflater, R.layout.item_managerchoose, null, false, component);
  }

  public static ItemManagerchooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManagerchooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_managerchoose layout.
    return (ItemManagerchooseBinding)bind(component, view, R.layout.item_managerchoose);
  }
}
