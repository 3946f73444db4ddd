/*
 * Row model for the management list, wrapping one entity together with its parent ManageViewModel.
 * publishCommand sends a publish request for the store and shows a toast through the parent once
 * the server answers. editCommand hands this row's entity to the parent's changeName so the screen
 * can ask for a new name and later call updateNewPage.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.base.ItemViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;

import java.util.HashMap;
import java.util.Map;

public class ManagerItemViewModel extends ItemViewModel<BaseViewModel> {
    /**
     * Starts with no value; nothing in this class sets it.
     */
    public MutableLiveData<Boolean> isSelected = new MutableLiveData<>();
    public ManagerItemEntity entity;
    public ManageViewModel viewModel;
    ManagerItemViewModel(ManageViewModel viewModel, ManagerItemEntity entity) {
        super(viewModel);
        this.viewModel = viewModel;
        this.entity = entity;
    }



    //业务逻辑
    public BindingCommand publishCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The request carries only the store id; no field of this row's entity is sent.
            final Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            RetrofitUtil.getInstance().publishHomepage(map, new BaseSubscriber<BaseResponse<Object>>() {
                @Override
                public void onComplete() {
                    super.onComplete();

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }

                @Override
                public void onNext(BaseResponse<Object> dataBaseResponse) {
                    // Runs only on a successful response; errors go to BaseSubscriber's own
                    // onError handling.
                    viewModel.showToast("发布成功");
                }
            });
        }
    });

    //编辑名字
    public BindingCommand editCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // setValue requires the main thread, which holds here because binding commands fire
            // from view clicks.
            viewModel.changeName.setValue(entity);
        }
    });
}
