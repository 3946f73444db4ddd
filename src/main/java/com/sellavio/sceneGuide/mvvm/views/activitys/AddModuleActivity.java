/*
 * Opens an editing screen for one custom page, whose id and system-default flag come from the
 * launch extras, and asks the view model to load it. Each tap on the top bar's settings button
 * builds a new bottom sheet with four actions: preview in a WeChat mini program, publish the store
 * homepage, delete the page, and cancel. The sheet is kept in a field so that its button listeners
 * can dismiss it. Those listeners can only fire after the sheet is created and shown at the end of
 * the settings handler. A successful delete posts a bus event and closes the screen.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.databinding.ActivityAddModuleBinding;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.AddModuleViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe ：自定义新增模块
 */

public class AddModuleActivity extends BaseDatadingActivity<ActivityAddModuleBinding, AddModuleViewModel> {
    /**
     * Stays false when there are no extras, and then the delete button is enabled.
     */
    public boolean isSystemDefault;
    BottomSheetDialog bottomSheetDialog;

    /**
     * Stays null when there are no extras, and is then sent as null in both the load request and
     * the delete request.
     */
    private String pageId;

    @Override
    public void initParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so only an explicit true marks
            // the page as system default.
            isSystemDefault = bundle.getBoolean("isSystemDefault");
            pageId = bundle.getString("pageId");
        }
    }

    @Override
    public void initData() {
        binding.topLayout.findViewById(R.id.back).setVisibility(View.VISIBLE);
        binding.topLayout.findViewById(R.id.title).setVisibility(View.GONE);
        // The layout, listeners and dialog are rebuilt on every tap, and each new dialog replaces
        // the previous field value.
        binding.topLayout.findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view_data = LayoutInflater.from(getApplication()).inflate(R.layout.layout_publish, null);//加载布局
                view_data.findViewById(ViewIds.preview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //接入微信
                        IWXAPI api = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID");
                        if (api.isWXAppInstalled()) {
                            // The mini program is launched only when the installed app reports an
                            // API level strictly above the SDK's mini-program constant; otherwise
                            // the user is told to update.
                            if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始ID
                                // The path is set only when salesclerk info exists. It carries the
                                // store id, the view model's id and the salesclerk id, with
                                // isPublish=false to mark a preview.
                                if (Constant.salesclerkInfoVO != null)
                                    req.path = "pages/shopHomePage/shopHomePage?storeId=" + Constant.storeID+ "&pageId=" + viewModel.id + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&isPublish=false";
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                api.sendReq(req);
                            } else {
                                viewModel.showToast("请更新微信版本至最新版");

                            }
                        } else {
                            viewModel.showToast("您尚未安装微信，请先安装微信");

                        }
                        // Runs in every branch, so the sheet also closes when the app is missing
                        // or too old.
                        bottomSheetDialog.dismiss();
                    }
                });
                view_data.findViewById(R.id.releases).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
                        // The request body holds only the store id; pageId is not sent.
                        retrofitUtil.publishHomepage(map, new BaseSubscriber<BaseResponse<Object>>() {

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            // Only onNext dismisses the sheet, so after a failure handled by the
                            // base subscriber the sheet stays open.
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {
                                viewModel.showToast("发布成功");
                                bottomSheetDialog.dismiss();
                            }
                        });
                    }
                });
                view_data.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheetDialog.dismiss();
                    }
                });
                TextView btn_delete = view_data.findViewById(R.id.delect);
                // Default pages get a disabled button in the layout's own colour. Other pages get
                // an enabled button with red text.
                if (isSystemDefault){
                    btn_delete.setEnabled(false);
                }else {
                    btn_delete.setEnabled(true);
                    btn_delete.setTextColor(getResources().getColor(R.color.colorRed));
                }
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        map.put("pageId", pageId);
                        RetrofitUtil retrofitUtil = RetrofitUtil.getInstance();
                        retrofitUtil.deleteNewManagerPage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }


                            @Override
                            public void onNext(BaseResponse<JSONObject> baseResponse) {
                                // A plain string event on the shared bus tells subscribers that a
                                // page was deleted. Then the view model finishes this screen.
                                RxBusUtil.getDefault().post("deleteManagerActivity");
                                viewModel.finish();
                            }
                        });
                    }
                });
                // Building the dialog after attaching the listeners is fine, because no button can
                // be clicked before show() runs.
                bottomSheetDialog = new BottomSheetDialog(AddModuleActivity.this);
                bottomSheetDialog.setContentView(view_data);
                bottomSheetDialog.show();
            }
        });
        //全局加载
        viewModel.addModulerequestNetWork(binding, pageId);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        //初始化
        return R.layout.activity_add_module;
    }

    @Override
    public int initVariableId() {
        //xml中，模型class的id
        return 1;
    }

}
