/*
 * Shows why a store's real-name certification failed and lets the user start again. initView reads
 * the store id from the intent extras, sets the title, and copies the failure remark from the
 * shared Constant.storeInformation into failureInfo. It also attaches the resubmit handler, which
 * passes the same store id on to AuthenticationTypeActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;

public class AuthenticationFailureActivity extends BaseActivity{
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    private TextView title;
    /**
     * Store id received under the key storeid. It stays null when the intent has no extras, and is
     * 0 if the extras lack that key.
     */
    public Long storeid;

    @BindView(R.id.failureInfo)
    TextView failureInfo;//失败信息


    @BindView(R.id.resubmit)
    TextView resubmit;//重新提交

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initLayout() {
        return R.layout.activity_authentication_failure;
    }


    @Override
    public void initViewEvent() {


    }
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeid = bundle.getLong("storeid");
        }

        title = topLayout.findViewById(R.id.title);
        title.setText("认证失败");
        title.setVisibility(View.VISIBLE);

        // A missing store record or a null remark leaves failureInfo with its layout text.
        if (Constant.storeInformation != null) {
            if (Constant.storeInformation.getRealNameAuthFailRemark() != null) {
                failureInfo.setText(Constant.storeInformation.getRealNameAuthFailRemark());
            }
        }


        resubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishActivity is called before the next screen opens. The new bundle carries
                // storeid under the same key this screen read it from.
                finishActivity();
                Bundle bundle = new Bundle();
                bundle.putLong("storeid", storeid);
                gotoActivity(AuthenticationTypeActivity.class, bundle);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

}
