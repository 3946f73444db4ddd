/*
 * Wraps one bottom navigation bar entry for a list row. Its commands read the entity and hand the
 * item itself back to the parent StoreNavigationViewModel, through showBottomSheetDialog,
 * deleteItem and changeName.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingConsumer;
import com.sellavio.sceneGuide.mvvm.entity.NavigationBarEntity;
import com.sellavio.sceneGuide.ui.util.LogUtil;

/**
 * 底部导航栏的item
 */
public class StoreNavigationItemViewModel extends ItemViewModel<StoreNavigationViewModel> {

    /**
     * 点击名称
     */
    public BindingCommand linkNameOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only entities flagged as link-editable open the sheet; others get a toast and
            // nothing changes.
            if (entity.isCanUpdateLink()) {
                viewModel.showBottomSheetDialog.setValue(StoreNavigationItemViewModel.this);
            } else {
                viewModel.showToast("该导航按钮不能被修改");
            }
        }
    });
    /**
     * 删除按钮的点击
     */
    public BindingCommand deleteOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.deleteItem(StoreNavigationItemViewModel.this);
        }
    });
    /**
     * 焦点变化事件，失去焦点时保存名称
     */
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean args) {
            // Focus gain is ignored; the item is handed to changeName only when the field loses
            // focus.
            if (!args) {
                LogUtil.Log("失去焦点");
                viewModel.changeName(StoreNavigationItemViewModel.this);
            }
        }
    });
    /**
     * The commands above dereference these fields only when invoked, so the fields are set in time
     * even though they are declared after the commands.
     */
    public StoreNavigationViewModel viewModel;
    public NavigationBarEntity entity;

    /**
     * Package-private, so items are built only within this package.
     */
    StoreNavigationItemViewModel(StoreNavigationViewModel viewModel, NavigationBarEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }
}
