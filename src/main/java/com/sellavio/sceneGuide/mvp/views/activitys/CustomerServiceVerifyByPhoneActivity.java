/*
 * Shows the result of a customer check: an avatar, a display name and whether the customer has
 * been reported, all read from a VerifyCustomerServiceVO passed in the starting intent. initView
 * reads the object from the extras and initData fills the views from it, so initData must run
 * after initView. With no extras, the views keep their layout defaults. No injection is set up
 * here.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.VerifyCustomerServiceVO;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;

import org.apache.commons.lang.StringUtils;

public class CustomerServiceVerifyByPhoneActivity extends BaseActivity  {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.state)
    TextView state;

    private VerifyCustomerServiceVO verifyCustomerServiceVO;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("搜索结果");


        // Extras may be absent; in that case verifyCustomerServiceVO stays null and initData skips
        // all view updates.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            verifyCustomerServiceVO = (VerifyCustomerServiceVO) bundle.getSerializable("verifyCustomerServiceVO");
        }
    }

    @Override
    public void initData() {
        if (verifyCustomerServiceVO != null) {
            // With an avatar URL, the image is rounded with radius 3 and falls back to loginhead
            // while loading and on error; without one, loginhead itself is shown, rounded the same
            // way.
            if (verifyCustomerServiceVO.getAvatarUrl() != null) {
                Glide.with(this)
                        .load(verifyCustomerServiceVO.getAvatarUrl())
                        .transform(new GlideRoundTransform(this, 3))
                        .placeholder(R.drawable.loginhead)
                        .error(R.drawable.loginhead)
                        .into(headImg);
            } else {
                Glide.with(this).load(R.drawable.loginhead).transform(new GlideRoundTransform(this, 3)).into(headImg);

            }
            // The note name wins when it has text; otherwise the getWxNickName value is shown,
            // even if that is blank.
            if (StringUtils.isNotBlank(verifyCustomerServiceVO.getNoteName())) {
                nameTextView.setText(verifyCustomerServiceVO.getNoteName());
            } else {
                nameTextView.setText(verifyCustomerServiceVO.getWxNickName());
            }

            // isService true shows the not-yet-reported text, and false shows the already-reported
            // text.
            if (verifyCustomerServiceVO.isService()) {
                state.setText("该客户没有被报备");
            } else {
                state.setText("该客户已被报备");
            }
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_customer_service_verify_by_phone;
    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
