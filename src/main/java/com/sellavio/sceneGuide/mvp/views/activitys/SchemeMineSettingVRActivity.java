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

public class SchemeMineSettingVRActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.saveInformation)
    TextView saveInformation;
    @BindView(R.id.preview)
    TextView preview;
    @BindView(R.id.editArea)
    EditText editArea;

    private String titleName;
    private TextView title;

    /**
     * Scheme whose VR content is edited, taken from the extras; when null, save omits
     * salesclerkWorksId.
     */
    private SchemeStoreVO schemeStoreVO1;

    @Override
    public int initLayout() {
        return R.layout.activity_store_setting_vr;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Title shown in the top bar comes from the caller's "title" extra; without extras the
            // title view is left as the layout defines it.
            titleName = bundle.getString("title");

            schemeStoreVO1 = (SchemeStoreVO) bundle.getSerializable("schemeStoreVO1");

            title = (TextView) topLayout.findViewById(R.id.title);
            title.setText(titleName);
            title.setVisibility(View.VISIBLE);
            if (StringUtils.isNotBlank(schemeStoreVO1.getVrContent()) && schemeStoreVO1.getVrContent().length() > 8) {
                String prefixremove = schemeStoreVO1.getVrContent().substring(8, schemeStoreVO1.getVrContent().length());

                editArea.setText(prefixremove);
            }
        }

        // Focus goes to the link field as soon as the screen opens.
        editArea.requestFocus();

        editArea.setFilters(new InputFilter[]{RegexpUtils.isEmoji()});
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // Each button's clicks are throttled to the first one per second, so repeated taps send at
        // most one request or open one preview per second.
        RxView.clicks(saveInformation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The whole save step runs only when RegexpUtils.isEmoji returns true for the
                // typed text; otherwise the click does nothing and shows no message.
                if (RegexpUtils.isEmoji(editArea.getText().toString())) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("storeId", Constant.storeID);
                    if (schemeStoreVO1 != null) {
                        params.put("salesclerkWorksId", schemeStoreVO1.getId());
                    }

                    // Links that lack the fixed host string are rejected with a toast and no
                    // request is sent.
                    if (editArea.getText().toString().indexOf("yuntongvr.com") != -1) {

                        // The field holds the link without its scheme; a typed scheme is dropped.
                        // The prefix added here is the one initView removes.
                        params.put("vrContent", "https://" + editArea.getText().toString().replaceFirst("^(?i)https?://", ""));
                        RetrofitUtil.getInstance().updateMatchScheme(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            // On success the scheme list is asked to reload and a toast is shown;
                            // unlike the description screen, this one stays open after saving.
                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                RxBusUtil.getDefault().post("refreshMineScheme");

                                ToastUtil.showToast(getApplicationContext(), "保存成功", 1 * 1000);
                            }
                        });
                    } else {
                        // Tells the user to enter a link in the correct format.
                        ToastUtil.showToast(getApplicationContext(), "请输入正确格式的链接", 1 * 1000);
                    }

                }
            }
        });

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

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
