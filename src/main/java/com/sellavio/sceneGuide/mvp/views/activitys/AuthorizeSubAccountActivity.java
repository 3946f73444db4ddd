/*
 * initView resolves one clerk id from the extras and shows the unbind button only for a clerk who
 * already has a number. The buttons then call bindShopAssistant with a validated number or
 * unbindShopAssistant with the id alone, both for Constant.storeID. A successful reply shows a
 * toast, notifies over RxBusUtil and closes the screen through finishActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.AuthorizeVO;
import com.sellavio.sceneGuide.ui.entities.SubAccountVO;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;

import org.apache.commons.lang.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a login account (phone number) to a clerk, or removes the binding. The clerk comes as
 * "salesclerkId" (a clerk just added) or "subAccountVO" (an existing clerk). The outcome is posted
 * as an AuthorizeVO on the bus, followed by "isRefresh".
 */
public class AuthorizeSubAccountActivity extends BaseActivity {

    private EditText telephoneNumber;
    /**
     * Filled in initView; an existing clerk's id takes precedence over a plain salesclerkId extra.
     */
    private String salesclerkId;
    private SubAccountVO subAccountVO;

    @Override
    public int initLayout() {
        return R.layout.activity_authorize_sub_account;
    }

    @Override
    public void initView() {
        TopLayout topLayout = findViewById(R.id.topLayout);
        TextView title = topLayout.findViewById(R.id.title);
        title.setText("授权子账号");
        title.setVisibility(View.VISIBLE);
        telephoneNumber = findViewById(R.id.telephoneNumber);
        Bundle bundle = getIntent().getExtras();
        // Without extras both fields stay null and the phone field starts empty.
        if (bundle != null) {
            salesclerkId = bundle.getString("salesclerkId");
            subAccountVO = (SubAccountVO) bundle.getSerializable("subAccountVO");
            if (subAccountVO != null) {
                // An existing clerk replaces any salesclerkId extra and pre-fills its current
                // number.
                salesclerkId = subAccountVO.getId();
                telephoneNumber.setText(subAccountVO.getPhoneNumber());
            }
        }
        // Only a clerk that already has an account can lose it.
        findViewById(R.id.unbindButton).setVisibility(subAccountVO != null
                && StringUtils.isNotEmpty(subAccountVO.getPhoneNumber()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViewEvent() {
        // registerButton opens RegisterAccountActivity without extras and leaves this screen open.
        findViewById(R.id.registerButton).setOnClickListener(v -> gotoActivity(RegisterAccountActivity.class));
        findViewById(R.id.confirmButton).setOnClickListener(v -> bind());
        findViewById(R.id.unbindButton).setOnClickListener(v -> unbind());
    }

    private void bind() {
        final String phone = telephoneNumber.getText().toString();
        // Empty input stops here with a toast before the mobile-number check, and no request is
        // sent.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);
            return;
        }
        // RegexpUtils.isMobileNO decides which formats are accepted; a rejected number also sends
        // nothing.
        if (!RegexpUtils.isMobileNO(phone)) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号", 1000);
            return;
        }
        // The request body holds the store from Constant.storeID, the clerk id, and the phone
        // under ducUserAccount.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("salesclerkId", salesclerkId);
        map.put("ducUserAccount", phone);
        // Only onNext is overridden here and in unbind, so any failure is handled by
        // BaseSubscriber alone.
        RetrofitUtil.getInstance().bindShopAssistant(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                ToastUtil.showToast(getApplicationContext(), "授权成功", 1000);
                AuthorizeVO authorizeVO = new AuthorizeVO();
                // author true together with the account describes the new binding; unbind posts
                // author false and no account.
                authorizeVO.setAuthor(true);
                authorizeVO.setAccount(phone);
                RxBusUtil.getDefault().post(authorizeVO);
                // Posted after the AuthorizeVO, the same order unbind uses.
                RxBusUtil.getDefault().post("isRefresh");
                // finishActivity closes the screen with the reverse slide animation from
                // BaseActivity.
                finishActivity();
            }
        });
    }

    private void unbind() {
        // Only the store and the clerk are sent; the phone field is not read here.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("salesclerkId", salesclerkId);
        RetrofitUtil.getInstance().unbindShopAssistant(map, new BaseSubscriber<BaseResponse<Object>>() {
            @Override
            public void onNext(BaseResponse<Object> response) {
                ToastUtil.showToast(getApplicationContext(), "已解除授权", 1000);
                AuthorizeVO authorizeVO = new AuthorizeVO();
                authorizeVO.setAuthor(false);
                RxBusUtil.getDefault().post(authorizeVO);
                RxBusUtil.getDefault().post("isRefresh");
                finishActivity();
            }
        });
    }

    /**
     * Takes no injected dependencies, and the progress hooks below do nothing.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
