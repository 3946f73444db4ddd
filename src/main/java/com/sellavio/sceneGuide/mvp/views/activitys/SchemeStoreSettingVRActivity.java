package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class SchemeStoreSettingVRActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.editArea)
    EditText editArea;
    @BindView(R.id.saveInformation)
    TextView saveInformation;
    @BindView(R.id.preview)
    TextView preview;
    private TextView title;
    private String titleName;
    /**
     * Scheme being edited, read from the intent extra schemeStoreVO1. Saving sends its id as
     * storeWorksId and leaves that key out when the scheme is null.
     */
    private SchemeStoreVO schemeStoreVO1;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            titleName = bundle.getString("title");
            schemeStoreVO1 = (SchemeStoreVO) bundle.getSerializable("schemeStoreVO1");
            title = topLayout.findViewById(butterknife.R.id.title);
            title.setText(titleName);
            title.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(schemeStoreVO1.getVrContent()) && schemeStoreVO1.getVrContent().length() > 8) {
                String str = schemeStoreVO1.getVrContent().substring(8, schemeStoreVO1.getVrContent().length());
                editArea.setText(str);
            }

        }
        editArea.requestFocus();
        // setFilters replaces the whole filter array, so any length limit set on this EditText in
        // the layout no longer applies after this line.
        editArea.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});//屏蔽emoji表情
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_store_setting_vr;
    }

    /**
     * Both buttons use throttleFirst, which passes a click and drops further clicks for one
     * second, so a fast double tap sends one save request or opens one preview.
     */
    @Override
    public void initViewEvent() {
        //保存信息
        RxView.clicks(saveInformation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Saving goes ahead only when RegexpUtils.isEmoji returns true for the text.
                // Otherwise the click does nothing and shows no message.
                if (RegexpUtils.isEmoji(editArea.getText().toString())) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    if (schemeStoreVO1 != null) {
                        map.put("storeWorksId", schemeStoreVO1.getId());
                    }
                    if (editArea.getText().toString().indexOf("yuntongvr.com") != -1) {
                        map.put("vrContent", "https://" + editArea.getText().toString().replaceFirst("^(?i)https?://", ""));

                        RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                // The refresh event is posted only after the server call succeeds,
                                // so any subscriber to it reloads only after a successful save.
                                RxBusUtil.getDefault().post("refreshStoreScheme");
                                ToastUtil.showToast(SchemeStoreSettingVRActivity.this.getApplicationContext(), "保存成功", 1000);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }
                        });
                    } else {
                        ToastUtil.showToast(SchemeStoreSettingVRActivity.this.getApplicationContext(), "请输入正确格式的链接", 1000);
                    }
                }
            }
        });
        //预览
        RxView.clicks(preview).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "VR全景");
                // Preview builds the link the same way as save but checks neither the host nor
                // RegexpUtils, so any text can be opened.
                bundle.putString("url", "https://" + editArea.getText().toString().replaceFirst("^(?i)https?://", ""));
                gotoActivity(WebViewActivity.class, bundle);
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
