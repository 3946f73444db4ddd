/*
 * Drives the store homepage decoration menu. Three commands each open another screen. The publish
 * command sends the store id to the publish endpoint and shows a success toast when a response
 * arrives, and the screen title is the only state held.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ShopStyleActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.views.activitys.ManagerActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationSettringActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;

import java.util.HashMap;
import java.util.Map;

public class StoreInfoViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();
    public StoreInfoViewModel(Application application) {
        super(application);
        title.setValue("店铺装修主页");
    }

    /**
     * 导航装修
     */
    public BindingCommand navigationOnClickCommand = new BindingCommand<>(() -> {
        // Each of these commands only starts an activity; no data is passed to it.
        startActivity(StoreNavigationSettringActivity.class);
    });
    /**
     * 添加模板
     */
    public BindingCommand addModuleOnClickCommand = new BindingCommand<>(() -> {
        startActivity(ManagerActivity.class);

    });
    /**
     * 风格修改
     */
    public BindingCommand styleModuleOnClickCommand = new BindingCommand<>(() -> {
        startActivity(ShopStyleActivity.class);
    });
    /**
     * 发布店铺主页
     */
    public BindingCommand publishAddModuleOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // The request body carries only the store id from Constant.storeID.
            Map<String, Object> map=new HashMap<>();
            map.put("storeId", Constant.storeID);
            // Error and completion handling is left to BaseSubscriber's own implementation.
            RetrofitUtil.getInstance().publishHomepage(map,new BaseSubscriber<BaseResponse<Object>>(){
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<Object> voidBaseResponse) {
                    // The toast shows on any onNext, whatever the response contains.
                    showToast("发布成功");
                }
            });
        }
    });
}
