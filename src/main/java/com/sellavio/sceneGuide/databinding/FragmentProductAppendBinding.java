/*
 * Abstract binding for the fragment_product_append layout: it exposes its SwipeMenuRecyclerView
 * and holds a ProductAppendFragmentViewModel that a subclass binds through setViewModel. The
 * inflate and bind overloads build or attach an instance through ViewDataBinding and fall back to
 * the default DataBindingComponent when none is passed.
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
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentViewModel;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public abstract class FragmentProductAppendBinding extends ViewDataBinding {
    @NonNull
    public final SwipeMenuRecyclerView swipeRecycleview;

    /**
     * Returned as last stored by getViewModel; nothing in this class assigns it, because
     * assignment is left to setViewModel in a subclass.
     */
    @Bindable
    protected ProductAppendFragmentViewModel mViewModel;

    /**
     * The single view field comes from the constructor argument, and _localFieldCount is passed up
     * to size the observed-slot table.
     */
    protected FragmentProductAppendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwipeMenuRecyclerView swipeRecycleview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRecycleview = swipeRecycleview;
    }
    public abstract void setViewModel(@Nullable ProductAppendFragmentViewModel viewModel);
    @Nullable
    public ProductAppendFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProductAppendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductAppendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_product_append under the given parent, attaching only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentProductAppendBinding>inflateInternal(inflater, R.layout.fragment_product_append, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProductAppendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProductAppendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view.
        return ViewDataBinding.<FragmentProductAppendBinding>inflateInternal(inflater, R.layout.fragment_product_append, null, false, bindingComponent);
    }
    public static FragmentProductAppendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProductAppendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a fragment_product_append layout; the result is cast to
        // this type.
        return (FragmentProductAppendBinding)bind(bindingComponent, view, R.layout.fragment_product_append);
    }
}
