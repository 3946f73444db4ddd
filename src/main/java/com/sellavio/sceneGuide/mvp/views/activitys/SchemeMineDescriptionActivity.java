/*
 * Lets the user edit the description text of a scheme passed in through the intent extras, then
 * saves it to the server. initView reads the serializable "scheme" extra, fills the EditText with
 * its description and shows the title and the top bar's right menu icon. initViewEvent then
 * subscribes to clicks on that icon, so it relies on initView having set the save field first. A
 * click builds a parameter map from the store id, the scheme id, the typed text and the scheme's
 * image ids joined by commas, and sends it through updateMatchScheme. On success it shows a toast,
 * posts "refreshMineScheme" on the event bus and closes the screen.
 */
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

/**
 * @description 编辑方案描述
 */
public class SchemeMineDescriptionActivity extends BaseActivity{

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.schemeDescription)
    EditText schemeDescription;

    private TextView title;
    private View save;

    /**
     * Scheme being edited, read from the "scheme" extra. It stays null when the activity starts
     * without extras, and the save handler then leaves out salesclerkWorksId and imageFiles.
     */
    private SchemeStoreVO scheme;

    @Override
    public int initLayout() {
        return R.layout.activity_schemesecond_edit;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if ( bundle!=null ){
            scheme = (SchemeStoreVO) bundle.getSerializable("scheme");
            // Only a non-blank stored description replaces the field's text, so a blank or
            // whitespace-only one leaves the layout's default content.
            if ( StringUtils.isNotBlank(scheme.getDescription()))
                schemeDescription.setText(scheme.getDescription());
        }

        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("方案描述");
        title.setVisibility(View.VISIBLE);

        // The top bar's right menu icon serves as the save button; initViewEvent subscribes to its
        // clicks, so this lookup must happen before that.
        save = topLayout.findViewById(R.id.icon_right_menu);
        save.setVisibility(View.VISIBLE);

        // Typed text passes through the special-symbol filter from RegexpUtils; which characters
        // it drops is decided there.
        schemeDescription.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // throttleFirst passes the first click and drops any further clicks within the next
        // second, so a quick double tap sends one update request, not two.
        RxView.clicks(save).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {}
            @Override
            public void onError(Throwable e) {}
            @Override
            public void onNext(Object s) {
                Map<String, Object> params = new HashMap<>();
                params.put("storeId",Constant.storeID);
                if (scheme != null) {
                    params.put("salesclerkWorksId",scheme.getId());
                }
                // The text is sent as typed, including when it is empty.
                params.put("description",schemeDescription.getText().toString());

                // The scheme's existing image ids go out with the update under imageFiles; with no
                // images the key is omitted entirely.
                if (scheme != null && CollectionUtils.isNotEmpty(scheme.getImageFiles())) {
                    List<String> imagesIdList = new ArrayList<>();
                    for (int i = 0; i < scheme.getImageFiles().size(); i++) {
                        SchemeStoreVO.ImageFileBean itemImageUrl = scheme.getImageFiles().get(i);
                        imagesIdList.add(String.valueOf(itemImageUrl.getId()));
                    }

                    // Joins the ids with commas and no trailing comma: ids 12, 7 and 30 give
                    // "12,7,30", and a single id 5 gives "5".
                    String imageIds = "";
                    for (int i = 0; i < imagesIdList.size(); i++) {
                        if (i == imagesIdList.size() - 1) {
                            imageIds += imagesIdList.get(i);
                        } else {
                            imageIds += imagesIdList.get(i) + ",";
                        }
                    }

                    if (StringUtils.isNotBlank(imageIds)) {
                        params.put("imageFiles", imageIds);
                        LogUtil.Log("测试保存图片" + imageIds);
                    }
                }

                RetrofitUtil.getInstance().updateMatchScheme(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Runs only when the request succeeds: toast for one second, ask subscribers
                    // of the event bus to reload the scheme list, then close this screen.
                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        ToastUtil.showToast(getApplicationContext(),"保存成功",1*1000);

                        RxBusUtil.getDefault().post("refreshMineScheme");
                        finishActivity();
                    }
                });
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
