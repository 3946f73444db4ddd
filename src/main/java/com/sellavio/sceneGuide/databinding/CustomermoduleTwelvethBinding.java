/*
 * Abstract binding for the customermodule_twelveth layout: it exposes the divider view, a
 * MyRecyclerView and a RelativeLayout as public fields and keeps the AddModuleItemViewModel that a
 * subclass binds. The static inflate and bind overloads create or attach an instance through
 * ViewDataBinding and use the default DataBindingComponent when none is given, while setViewModel
 * is left to the subclass.
 */
package com.sellavio.sceneGuide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleItemViewModel;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;

public abstract class CustomermoduleTwelvethBinding extends ViewDataBinding {
    @NonNull
    public final View divideView;
    @NonNull
    public final MyRecyclerView myRecyclerView;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Returned by getViewModel. CustomermoduleTwelvethBindingImpl assigns it in setViewModel and
     * then calls notifyPropertyChanged(1).
     */
    @Bindable
    protected AddModuleItemViewModel mViewModel;

    /**
     * _localFieldCount sizes the table of observed slots; the Impl passes 1, for its isSelected
     * LiveData.
     */
    protected CustomermoduleTwelvethBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divideView, MyRecyclerView myRecyclerView, RelativeLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divideView = divideView;
        this.myRecyclerView = myRecyclerView;
        this.rootView = rootView;
    }
    public abstract void setViewModel(@Nullable AddModuleItemViewModel viewModel);
    @Nullable
    public AddModuleItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static CustomermoduleTwelvethBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomermoduleTwelvethBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates customermodule_twelveth under the given parent, attaching only if attachToRoot
        // is true, and binds the result.
        return ViewDataBinding.<CustomermoduleTwelvethBinding>inflateInternal(inflater, R.layout.customermodule_twelveth, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CustomermoduleTwelvethBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomermoduleTwelvethBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<CustomermoduleTwelvethBinding>inflateInternal(inflater, R.layout.customermodule_twelveth, null, false, bindingComponent);
    }
    public static CustomermoduleTwelvethBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CustomermoduleTwelvethBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a customermodule_twelveth layout; the result is cast to
        // this type.
        return (CustomermoduleTwelvethBinding)bind(bindingComponent, view, R.layout.customermodule_twelveth);
    }
}
