/*
 * An abstract binding for the fragment_scheme_classifysort layout that holds a
 * ClassifySortViewModel in mViewModel and returns it from getViewModel. Its static inflate and
 * bind factories either inflate the layout or attach to an existing view. Subclasses implement
 * setViewModel, and the overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones.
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

public abstract class FragmentSchemeClassifysortBinding extends ViewDataBinding {
    @NonNull
    public static FragmentSchemeClassifysortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and leaves the choice of parent and attachment to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSchemeClassifysortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_scheme_classifysort and returns its binding. attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<FragmentSchemeClassifysortBinding>inflateInternal(inflater, R.layout.fragment_scheme_classifysort, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSchemeClassifysortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSchemeClassifysortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<FragmentSchemeClassifysortBinding>inflateInternal(inflater, R.layout.fragment_scheme_classifysort, null, false, component);
    }
    public static FragmentSchemeClassifysortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSchemeClassifysortBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the existing view against this layout id and casts it to this
        // type.
        return (FragmentSchemeClassifysortBinding)bind(component, view, R.layout.fragment_scheme_classifysort);
    }

    /**
     * The localFieldCount is the number of observable slots that a subclass registers.
     */
    protected FragmentSchemeClassifysortBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model and mark the binding dirty so the views refresh.
     */
    public abstract void setViewModel(@Nullable ClassifySortViewModel ViewModel);
    @Nullable
    public ClassifySortViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Written only by a subclass's setViewModel and read by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected ClassifySortViewModel mViewModel;
}
