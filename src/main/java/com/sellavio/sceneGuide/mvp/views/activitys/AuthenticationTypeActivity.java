/*
 * Lets the user choose between enterprise and personal real-name certification for a store.
 * initView reads the store id from the intent extras and sets the title 实名认证. initViewEvent
 * attaches one click handler per button; each opens EnterpriseAuthenticationActivity or
 * PersonalCertificateActivity with the store id under the key storeid. The handlers read storeid
 * at click time, so they see whatever initView stored.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.coorchice.library.SuperTextView;

public class AuthenticationTypeActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    private TextView title;
    /**
     * Null if the intent had no extras, and 0 if the extras lacked the storeid key.
     */
    public Long storeid;

    @BindView(R.id.enterpriseAuthentication)
    SuperTextView enterpriseAuthentication;//企业认证

    @BindView(R.id.personalCertificate)
    SuperTextView personalCertificate;//个人认证


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initLayout() {
        return R.layout.activity_authentication_type;
    }


    @Override
    public void initViewEvent() {

        enterpriseAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bundle is built on every click, holding only the store id.
                Bundle bundle = new Bundle();
                bundle.putLong("storeid",storeid);
                gotoActivity(EnterpriseAuthenticationActivity.class, bundle);
            }
        });

        personalCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("storeid",storeid);
                gotoActivity(PersonalCertificateActivity.class, bundle);
            }
        });

    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            storeid = bundle.getLong("storeid");
        }

        title = topLayout.findViewById(R.id.title);
        title.setText("实名认证");
        title.setVisibility(View.VISIBLE);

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
