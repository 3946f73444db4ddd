/*
 * Holds the item_manager views that the binding writes: the createTime and title texts, the
 * editName image and the worksShare text. It also holds the ManagerItemViewModel they display.
 * ItemManagerBindingImpl implements setViewModel, which stores the model in mViewModel and
 * schedules a rebind; getViewModel only reads that field back. The inflate and bind overloads
 * create or attach the binding for item_manager, using DataBindingUtil's default component when
 * none is passed.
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

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ManagerItemViewModel;

public abstract class ItemManagerBinding extends ViewDataBinding {
  /**
   * Receives the update_time label followed by entity.updateTime, not a creation time.
   */
  @NonNull
  public final TextView createTime;

  /**
   * Clicks on this image run the view model's editCommand.
   */
  @NonNull
  public final ImageView editName;

  /**
   * Shows entity.name, or R.string.no_text when the name is null or empty.
   */
  @NonNull
  public final TextView title;

  /**
   * Clicks on this text run the view model's publishCommand.
   */
  @NonNull
  public final TextView worksShare;

  @Bindable
  protected ManagerItemViewModel mViewModel;

  protected ItemManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTime, ImageView editName, TextView title, TextView worksShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTime = createTime;
    this.editName = editName;
    this.title = title;
    this.worksShare = worksShare;
  }

  /**
   * Callers should use this rather than writing mViewModel, since only the subclass's setter marks
   * the binding dirty.
   */
  public abstract void setViewModel(@Nullable ManagerItemViewModel viewModel);

  @Nullable
  public ManagerItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must stay item_manager, or the returned object would not match this type.
    return ViewDataBinding.<ItemManagerBinding>inflateInternal(inflater, R.layout.item_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemManagerBinding>inflateInternal(inflater, R.layout.item_manager, null, false, component);
  }

  public static ItemManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_manager layout.
    return (ItemManagerBinding)bind(component, view, R.layout.item_manager);
  }
}
