package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class StoreSettingVRActivity extends BaseActivity {


    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.editArea)
    EditText editArea;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.saveInformation)
    TextView saveInformation;
    private TextView title;
    private String titleName;
    private String name;

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_store_setting_vr;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            titleName = bundle.getString("title");
            name = bundle.getString("name");
            title = (TextView) topLayout.findViewById(R.id.title);
            title.setText(titleName);
            title.setVisibility(View.VISIBLE);
            // The length check keeps substring(8) from throwing on short input; a blank value or
            // one under eight characters leaves the field empty.
            if (StringUtils.isNotBlank(name) && name.length()>=8) {
               // drop the leading "https://"
               String urlText= name.substring(8,name.length());
                editArea.setText(urlText);
            }
        }
        editArea.requestFocus();
        // setFilters replaces the field's filter array, so the emoji filter from RegexpUtils is
        // its only filter.
        editArea.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
    }

    @Override
    public void initViewEvent() {
        // Only the first click in each one-second window is handled, so a double tap sends a
        // single request.
        RxView.clicks(saveInformation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("storeId", Constant.storeID);
                        // A plain substring test anywhere in the text decides validity. Text
                        // without that host never reaches the server and gets a format toast
                        // instead.
                        if (editArea.getText().toString().indexOf("yuntongvr.com")!=-1){
                            params.put("vrContent", toVrUrl(editArea.getText().toString()));
                            RetrofitUtil.getInstance().storeUpdateCommad(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> data) {
                                    LogUtil.Log("修改店铺成功" + String.valueOf(data.getData()));
                                    Constant.storeInformation = new Gson().fromJson(data.getData().toString(), QueryStoresVO.ListBean.class);
                                    RxBusUtil.getDefault().post("saveInformation");
                                    // Unlike the other store editors, success only shows a toast
                                    // and does not finish, so the user can keep editing or
                                    // previewing.
                                    ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                                }
                            });
                        }else {
                            ToastUtil.showToast(getApplicationContext(), "请输入正确格式的链接", 1000);
                        }

                    }
                });
        RxView.clicks(preview)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The title is always set, while "url" is added only for non-blank input.
                        // The web screen therefore opens even when no link is given.
                        Bundle bundle=new Bundle();
                        bundle.putString("title","VR全景");
                        if (StringUtils.isNotBlank(editArea.getText().toString())){
                            bundle.putString("url",toVrUrl(editArea.getText().toString()));
                            LogUtil.Log("测试全景"+toVrUrl(editArea.getText().toString()));
                        }
                        gotoActivity(WebViewActivity.class,bundle);
                    }
                });
    }

    private String toVrUrl(String text) {
        return "https://" + text.replaceFirst("(?i)^https?://", "");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

}
