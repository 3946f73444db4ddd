/*
 * Creates a new shop assistant and binds a phone number to it. initView reads an optional
 * salesclerkId or SubAccountVO from the extras and prefills the phone field. Confirm validates the
 * phone and the name, then chains two requests: addShopAssistant returns the new assistant's id,
 * and bindShopAssistant links that id to the phone. On success it posts an AuthorizeVO and
 * "isRefresh" on RxBusUtil for other screens, then closes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

/*
* 授权子账户的界面
* */

public class AddSubAccountActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.telephoneNumber)
    EditText telephoneNumber;

    @BindView(R.id.confirmButton)
    TextView confirmButton;

    @BindView(R.id.registerButton)
    TextView registerButton;

    @BindView(R.id.salesclerkName)
    EditText salesclerkName;

    private TextView title;

    /**
     * Taken from the extras. When both a bare id and a SubAccountVO are passed, the SubAccountVO's
     * id wins.
     */
    private String salesclerkId;


    /**
     * The assistant passed in, if any; only its phone number and id are read.
     */
    private SubAccountVO subAccountVO;


    @Override
    public int initLayout() {
        return R.layout.activity_authorize_add_account;

    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //把所有的注解体现到界面上面
        ButterKnife.bind(this);

    }

    /*初始化页面元素*/
    @Override
    public void initView() {

        title = (TextView) (topLayout.findViewById(R.id.title));

        title.setText("授权子账号权限");
        title.setVisibility(View.VISIBLE);


        Bundle bundle = getIntent().getExtras();


        //判断是否新增店员
        if (bundle != null) {
            // The bare "salesclerkId" extra is read first, and the SubAccountVO block below
            // overwrites it when that extra is also present.
            salesclerkId = bundle.getString("salesclerkId");
            LogUtil.Log("测试店员id--------" + salesclerkId);
        }


        if (bundle != null) {
            subAccountVO = (SubAccountVO) bundle.getSerializable("subAccountVO");


            if (subAccountVO != null) {
                // Prefills the phone field, so an existing number can be confirmed without
                // retyping it.
                telephoneNumber.setText(subAccountVO.getPhoneNumber());
                salesclerkId = subAccountVO.getId();
            }

        }
    }

    /*初始化页面事件*/
    @Override
    public void initViewEvent() {

        // Taps are throttled to one per second, as on the confirm button.
        RxView.clicks(registerButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {


                        gotoActivity(RegisterAccountActivity.class);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


        RxView.clicks(confirmButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {


                        // Checks run in order: empty phone, mobile format via
                        // RegexpUtils.isMobileNO, empty name, then
                        // RegexpUtils.checkEditViewCanNodate on the name. Only the two empty cases
                        // show a toast.
                        if (!StringUtils.isNotEmpty(telephoneNumber.getText().toString())) {
                            ToastUtil.showToast(getApplicationContext(), "电话号码不能为空", 1000);

                        } else if (RegexpUtils.isMobileNO(telephoneNumber.getText().toString())) {


                            if (StringUtils.isNotEmpty(salesclerkName.getText().toString())) {


                                if (RegexpUtils.checkEditViewCanNodate(salesclerkName.getText().toString())) {

                                    // The add request carries only the store and the name; the
                                    // phone goes out later, in the bind request.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("storeId", Constant.storeID);
                                    // Declared final so the nested callbacks can read it.
                                    final String phone = telephoneNumber.getText().toString();

                                    map.put("salesclerkName", salesclerkName.getText().toString());

                                    RetrofitUtil.getInstance().addShopAssistant(map, new BaseSubscriber<BaseResponse<Object>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object> object) {

                                            // The bind step runs only when the add response has
                                            // data. The string form of that data is taken as the
                                            // new assistant's id.
                                            if (object.data != null) {
                                                // This local id shadows the field, so the bind
                                                // always uses the id returned by the add request,
                                                // not one from the extras.
                                                String salesclerkId = object.data.toString();
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("storeId", Constant.storeID);
                                                map.put("salesclerkId", salesclerkId);
                                                // The phone captured when confirm was tapped is the
                                                // one bound, even if the field is edited meanwhile.
                                                map.put("ducUserAccount", phone);
                                                LogUtil.Log("测试电话号码" + phone + "====" + salesclerkId + "====" + Constant.storeID);

                                                RetrofitUtil.getInstance().bindShopAssistant(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                    @Override
                                                    public void onComplete() {
                                                        super.onComplete();
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> response) {
                                                        ToastUtil.showToast(getApplicationContext(), "授权成功", 1000);

                                                        // Marked as authorized and carrying the bound phone,
                                                        // so RxBus listeners such as
                                                        // AddShopAssistantActivity can show it as the
                                                        // account.
                                                        AuthorizeVO authorizeVO = new AuthorizeVO();
                                                        authorizeVO.setAuthor(true);
                                                        authorizeVO.setAccount(phone);

                                                        RxBusUtil.getDefault().post(authorizeVO);
                                                        // Screens listening for "isRefresh" reload their
                                                        // data after the new assistant is created.
                                                        RxBusUtil.getDefault().post("isRefresh");
                                                        finishActivity();

                                                    }
                                                });


                                            }
                                        }
                                    });
                                }



                            } else {
                                ToastUtil.showToast(getApplicationContext(), "店员名称不能为空", 1000);
                            }


                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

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
    public void initData() {

    }
}
