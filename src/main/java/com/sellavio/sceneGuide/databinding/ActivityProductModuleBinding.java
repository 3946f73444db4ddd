/*
 * Declares the typed view references and the view model slot for the product module layout, with
 * static factories that inflate or bind that layout and cast the result to this type. A concrete
 * subclass hands the views to the constructor and supplies setViewModel.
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

import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductModuleViewModel;
import com.sellavio.sceneGuide.ui.component.AutoHeightViewPager;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.suke.widget.SwitchButton;

public abstract class ActivityProductModuleBinding extends ViewDataBinding {
    /**
     * Filled by the concrete setViewModel; getViewModel returns it as is, so it is null until a
     * model is set.
     */
    @Bindable
    protected ProductModuleViewModel mViewModel;
    public final SwitchButton conceal;
    public final AutoHeightViewPager myViewPager;
    public final XTabLayout tabLayout;
    public final TopLayout topLayout;
    /**
     * _localFieldCount is the number of observable slots the concrete binding tracks; the four
     * views are the ones other code reaches directly through these public fields.
     */
    protected ActivityProductModuleBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchButton conceal
, AutoHeightViewPager myViewPager, XTabLayout tabLayout
, TopLayout topLayout
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conceal = conceal;
        this.myViewPager = myViewPager;
        this.tabLayout = tabLayout;
        this.topLayout = topLayout;
    }
    public abstract void setViewModel(@Nullable ProductModuleViewModel viewModel);
    @Nullable
    public ProductModuleViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_product_module into root (attached only when
        // attachToRoot is true) and returns its binding; the cast holds because that layout is
        // bound by this type.
        return (ActivityProductModuleBinding)inflateInternal(inflater, R.layout.activity_product_module, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProductModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, the returned root has no layout params from a container.
        return (ActivityProductModuleBinding)inflateInternal(inflater, R.layout.activity_product_module, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityProductModuleBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_product_module.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProductModuleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for that view, creating one if it has none yet.
        return (ActivityProductModuleBinding)bind(bindingComponent, view, R.layout.activity_product_module);
    }
}
