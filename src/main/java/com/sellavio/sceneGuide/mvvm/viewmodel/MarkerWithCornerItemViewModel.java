/*
 * Row model pairing one entity with any BaseViewModel parent and an isSelected LiveData that
 * starts without a value; it defines no commands, so selection state is set by whoever holds the
 * row.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.entity.MarkerWithCornerEntitiy;

public class MarkerWithCornerItemViewModel extends ItemViewModel<BaseViewModel> {
    public MutableLiveData<Boolean> isSelected = new MutableLiveData<>();
    public MarkerWithCornerEntitiy entity;
    public BaseViewModel viewModel;
    MarkerWithCornerItemViewModel(BaseViewModel viewModel, MarkerWithCornerEntitiy entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }




}
