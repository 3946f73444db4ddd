/*
 * The model lives from onCreate to onDestroy, but the binding lives only from onCreateView to
 * onDestroyView. A fragment whose view is rebuilt, such as one on the back stack, therefore binds
 * the same model to a fresh binding each time. The host activity can reach the model as soon as
 * onCreate has run.
 */
package com.sellavio.sceneGuide.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment基类 (data binding)
 * The view model class is the second type argument of the subclass. It is made in onCreate, so the
 * host activity can reach it as soon as the fragment is created.
 */
public abstract class BaseDatadingFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public V binding;
    public VM viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        viewModel = createViewModel();
        // requireActivity throws if the fragment is not attached; by onCreate it is.
        viewModel.setActivity(requireActivity());
        viewModel.registerRxBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the view exists; the model was already made in onCreate.
        binding.setVariable(initVariableId(), viewModel);
        // Uses the view's lifecycle owner rather than the fragment, so observers stop when the
        // view is destroyed while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The field keeps pointing to the unbound binding until the next onCreateView replaces it.
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus is unregistered only here, mirroring registration in onCreate, so the model
        // keeps receiving events while the view is gone.
        viewModel.removeRxBus();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // Scoped to this fragment, so each fragment instance gets its own model; the factory needs
        // the Application, which is taken from the host activity.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initViewObservable() {
    }
}
