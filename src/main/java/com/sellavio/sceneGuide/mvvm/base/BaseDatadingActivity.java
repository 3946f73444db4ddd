/*
 * Base for screens that inflate a data-binding layout and obtain their view model by reflection.
 * onCreate runs a fixed order: initParam, inflation, model creation, binding, bus registration,
 * then initData, initViewObservable and initEvent. onDestroy unregisters the bus and unbinds.
 */
package com.sellavio.sceneGuide.mvvm.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

/**
 * Activity基类 (data binding)
 * The view model class is the second type argument of the subclass; it is bound to the layout
 * under initVariableId.
 */
public abstract class BaseDatadingActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public V binding;
    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParam runs before the layout exists, so it can read intent extras but cannot reach
        // views.
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = createViewModel();
        viewModel.setActivity(this);
        binding.setVariable(initVariableId(), viewModel);
        // This lets LiveData used in the layout update with the activity's lifecycle.
        binding.setLifecycleOwner(this);
        viewModel.registerRxBus();
        initData();
        initViewObservable();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.removeRxBus();
        binding.unbind();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // Takes VM from the direct superclass's second type argument, so the subclass must extend
        // this class itself with concrete type arguments, or the ParameterizedType cast fails.
        Class<VM> modelClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // ViewModelProvider returns the same model for this activity across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void initEvent() {
    }
}
