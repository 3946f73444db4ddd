/*
 * Row model for the choose list, holding one entity and its parent ManageChooseViewModel; its
 * publishCommand posts that entity to the parent's saveLink with postValue so the screen learns
 * which page was picked.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;

public class ManagerChooseItemViewModel extends ItemViewModel<BaseViewModel>  {
    public ManagerItemEntity entity;
    public ManageChooseViewModel viewModel;
    ManagerChooseItemViewModel(ManageChooseViewModel viewModel, ManagerItemEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }



    //业务逻辑
    public BindingCommand publishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.saveLink.postValue(entity);
        }
    });
}
