/*
 * Backs the store sign decoration screen. The background command only raises changeBg for an
 * observer, and the navigation command opens the navigation button editor. The preview command
 * launches the store's mini program through the WeChat open SDK after checking that the app is
 * installed and recent enough. requestNetWork loads the store details and posts the background
 * image URL into bgURL for the view to show.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingAction;
import com.sellavio.sceneGuide.mvvm.binding.command.BindingCommand;
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreNavigationActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public  class StoreNavigationSettingViewModel extends BaseViewModel {
    public MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * 背景图片更换的点击事件
     */
    public MutableLiveData<Boolean> changeBg = new MutableLiveData<>();
    /**
     * 背景图片地址
     */
    public MutableLiveData<String> bgURL = new MutableLiveData<>();
    public StoreNavigationSettingViewModel(Application application) {
        super(application);
        title.setValue("店铺招牌装修");
    }

    /**
     * 背景更换
     */
    public BindingCommand bgOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only a flag; choosing the new image happens wherever changeBg is observed.
            changeBg.postValue(true);
        }
    });
    /**
     * 导航按钮内容编辑
     */
    public BindingCommand navigationOnClickCommand = new BindingCommand<>(() -> {
        startActivity(StoreNavigationActivity.class);
    });
    /**
     * 运营预览
     */
    public BindingCommand previewOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            String wxId = "YOUR_WECHAT_APP_ID";
            // A new API object is created on every click.
            IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), wxId);
            // Two checks run in order. Without the app installed, one toast is shown; if the
            // installed app reports an API level at or below the fixed threshold, an update toast
            // is shown instead. Only when both checks pass is the request sent.
            if (api.isWXAppInstalled()) {
                if (api.getWXAppSupportAPI() > 0x25000001) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    if (Constant.salesclerkInfoVO != null) {
                        // Without salesclerk info the path stays unset; with it, the shop page
                        // receives that salesclerk's id as a query parameter.
                        req.path = "pages/shop/shop?salesclerkId=" + Constant.salesclerkInfoVO.getId();
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                } else {
                    showToast("请更新微信版本至最新版");
                }
            } else {
                showToast("您尚未安装微信，请先安装微信");
            }
        }
    });

    /**
     * 请求店铺的详细信息
     */
    public void requestNetWork(){
        Map<String, Object> map=new HashMap<>();
        map.put("storeId",Constant.storeID);

        // Only the store id is sent; the reply data arrives as a fastjson JSONObject.
        RetrofitUtil.getInstance().storeUpdateCommad(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("修改店铺成功"+jsonObjectBaseResponse.getData());
                Gson gson=new Gson();
                // The fastjson object is turned back into text and parsed with Gson into a
                // ListBean, bridging the two JSON libraries.
                QueryStoresVO.ListBean listBean=gson.fromJson(jsonObjectBaseResponse.getData().toString(),QueryStoresVO.ListBean.class);

                // bgURL is posted only when a background file exists, and it takes the value from
                // getExt_500_500_url.
                if(listBean.getBackgroundFile()!=null)
                {
                    bgURL.postValue(listBean.getBackgroundFile().getExt_500_500_url());
                }
            }
        });
    }
}
