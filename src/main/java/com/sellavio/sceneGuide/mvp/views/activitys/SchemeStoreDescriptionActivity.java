/*
 * Edits the description of a scheme that arrives in the launching intent under the key "scheme".
 * initView fills the text box and shows the save button in the top bar. Pressing save sends the
 * store id, the scheme id, the text and the image ids joined by commas. On success it shows a
 * toast, posts "refreshStoreScheme" on the shared bus and finishes.
 */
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
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

public class SchemeStoreDescriptionActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.schemeDescription)
    EditText schemeDescription;
    private TextView title;
    private View save;
    /**
     * Scheme from the intent extras. It stays null when the extras or the key are absent, and then
     * save sends no storeWorksId or image ids.
     */
    private SchemeStoreVO scheme;

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scheme = (SchemeStoreVO) bundle.getSerializable("scheme");
            // The box is prefilled only when the stored description has non-blank text.
            if (scheme != null && StringUtils.isNotBlank(scheme.getDescription())) {
                schemeDescription.setText(scheme.getDescription());
            }
        }
        title = topLayout.findViewById(R.id.title);
        title.setText("方案描述");
        title.setVisibility(View.VISIBLE);
        save = topLayout.findViewById(R.id.save);
        save.setVisibility(View.VISIBLE);
        // setFilters replaces every filter already on the box, keeping only the one from
        // RegexpUtils.
        schemeDescription.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
    }

    @Override
    public void initViewEvent() {
        // Only the first tap in each one-second window sends a save request.
        RxView.clicks(save).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(Object o) {
                Map<String, Object> map = new HashMap();
                map.put("storeId", Constant.storeID);
                if (scheme != null) {
                    map.put("storeWorksId", scheme.getId());
                }

                // The text is sent as typed, including an empty string.
                map.put("description", schemeDescription.getText().toString());


                // Joins the image ids with commas and no trailing comma. Ids 5, 8 and 13 give
                // "5,8,13".
                if (scheme!=null&&CollectionUtils.isNotEmpty(scheme.getImageFiles())) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < scheme.getImageFiles().size(); i++) {
                        ids.add(String.valueOf(scheme.getImageFiles().get(i).getId()));
                    }
                    String imageids = "";

                    for (int i = 0; i < ids.size(); i++) {
                        if (i == ids.size() - 1) {
                            imageids = imageids + ids.get(i);
                        } else {
                            imageids = imageids + ids.get(i) + ",";
                        }
                    }
                    // imageFiles is added only when the joined string has content.
                    if (StringUtils.isNotBlank(imageids)) {
                        map.put("imageFiles", imageids);
                        LogUtil.Log("测试保存图片" + imageids);
                    }
                }

                RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the activity stays open with the text unchanged.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                        // The bus event is posted before finishing, so its listeners get it while
                        // this screen is closing.
                        RxBusUtil.getDefault().post("refreshStoreScheme");
                        finishActivity();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_schemesecond_edit;

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
