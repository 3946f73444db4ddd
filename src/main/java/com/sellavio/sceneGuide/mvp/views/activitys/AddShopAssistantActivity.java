/*
 * Shows one existing shop assistant, passed in as a serialized SubAccountVO, and lets the user
 * rename it, switch its order-modification permission, open account authorization, delete it or
 * save it. initView fills the views from the extras and sets hasAuthority. initViewEvent wires
 * throttled click streams that read that state and the edited name when they build update or
 * delete requests keyed by Constant.storeID. Name edits come back through
 * getDataFrom_DialogFragment, and account changes arrive as AuthorizeVO events on RxBusUtil,
 * subscribed in onResume and released in onDestroy; a successful save or delete posts "isRefresh"
 * on the same bus.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AddClassifyNameDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.AuthorizeVO;
import com.sellavio.sceneGuide.ui.entities.SubAccountVO;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 新增店员界面
 */
public class AddShopAssistantActivity extends BaseActivity implements AddClassifyNameDialogFragment.MyDialogFragment_Listener {


    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.account)
    TextView account;

    @BindView(R.id.cancelButton)
    TextView cancelButton;

    @BindView(R.id.authorityLayout)
    LinearLayout authorityLayout;

    @BindView(R.id.authority)
    TextView authority;

    @BindView(R.id.confirmButton)
    TextView confirmButton;


    private TextView title;


    /**
     * Mirrors the 是/否 permission label. It starts true, so when no user info is supplied a save
     * sends "true". It flips on each authorityLayout tap and is sent as the strings "true" or
     * "false" on confirm.
     */
    private boolean hasAuthority = true;

    /**
     * The assistant being edited, read from the "subAccountVO" extra. It stays null when the
     * intent has no extras; the account, cancel and confirm handlers then do nothing.
     */
    private SubAccountVO subAccountVO;


    /**
     * Created on the first tap on the name and reused for later taps, with fresh arguments set
     * before each show.
     */
    private AddClassifyNameDialogFragment addClassifyNameDialogFragment;


    /**
     * The RxBus subscription for AuthorizeVO events. onResume creates it only while it is null, so
     * coming back to this screen several times leaves a single listener.
     */
    Subscription rxSubscription;


    @Override
    public int initLayout() {
        return R.layout.activity_manage_shop_assistant;
    }

    /**
     * 设置页面所使用的Componet
     *
     * @param appComponent
     */

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /*初始化页面元素*/
    @Override
    public void initView() {
        title = (TextView) (topLayout.findViewById(R.id.title));

        title.setText("新增店员");
        title.setVisibility(View.VISIBLE);


        // The extras carry the SubAccountVO under the key "subAccountVO". With no extras, the
        // views keep their layout defaults and hasAuthority stays true.
        Bundle bundle = getIntent().getExtras();

        //判断是否新增店员
        if (bundle != null) {
            subAccountVO = (SubAccountVO) bundle.getSerializable("subAccountVO");


            if (subAccountVO.getSgpChannelUserInfo() != null) {
                name.setText("" + subAccountVO.getSgpChannelUserInfo().getNickName());
            }
            // StringUtils.isNotEmpty is false for both null and "", so either case shows the
            // not-bound placeholder rather than a blank account.
            if (StringUtils.isNotEmpty(subAccountVO.getPhoneNumber())) {
                account.setText(subAccountVO.getPhoneNumber());
            } else {
                account.setText("未绑定");
            }


            if (subAccountVO != null && subAccountVO.getSgpChannelUserInfo() != null) {
                // The label and hasAuthority are always set together, here and in the toggle
                // handler, so the text on screen matches what confirm will send.
                if (!subAccountVO.getSgpChannelUserInfo().isModifyStoreOrderPower()) {

                    authority.setText("否");
                    hasAuthority = false;

                } else {

                    authority.setText("是");
                    hasAuthority = true;
                }
            }


        }


    }

    /*初始化页面事件*/
    @Override
    public void initViewEvent() {


        // throttleFirst passes the first tap and drops any further taps for one second. For
        // example, a double tap 300 ms apart opens the dialog only once.
        RxView.clicks(name)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {


                        if (addClassifyNameDialogFragment == null) {
                            addClassifyNameDialogFragment = new AddClassifyNameDialogFragment();
                        }

                        // The dialog gets a title and the current name to prefill; the edited
                        // value returns through getDataFrom_DialogFragment.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "修改店员名称");
                        bundle.putString("name", "" + AddShopAssistantActivity.this.name.getText().toString());

                        addClassifyNameDialogFragment.setArguments(bundle);
                        addClassifyNameDialogFragment.show(getFragmentManager(), "addClassifyNameDialogFragment");


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


        RxView.clicks(account)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {


                        Bundle bundle = new Bundle();
                       // Passes this same SubAccountVO to the authorization screen. The number
                       // that ends up bound comes back as an AuthorizeVO event, handled in
                       // onResume.
                       if (subAccountVO != null) {

                           bundle.putSerializable("subAccountVO", subAccountVO);

                           gotoActivity(AuthorizeSubAccountActivity.class,bundle);
                       }


                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        RxView.clicks(authorityLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {

                        // Each tap only flips the local flag and its label; nothing reaches the
                        // server until confirm is tapped.
                        if (hasAuthority) {

                            hasAuthority = false;

                            authority.setText("否");
                        } else {

                            hasAuthority = true;

                            authority.setText("是");
                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });


        RxView.clicks(cancelButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onNext(Object o) {

                        // Without an assistant there is no id to send.
                        if (subAccountVO == null) {
                            return;
                        }
                        // The delete request names the assistant by the store id together with the
                        // assistant's own id.
                        Map<String, Object> map = new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        map.put("salesclerkId", subAccountVO.getId());

                        RetrofitUtil.getInstance().deleteShopAssistant(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {

                                ToastUtil.showToast(getApplicationContext(), "删除店员成功", 1000);

                                // Screens listening for "isRefresh" on RxBusUtil reload before
                                // this one closes.
                                RxBusUtil.getDefault().post("isRefresh");

                                finishActivity();
                            }
                        });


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

                        if (subAccountVO == null) {
                            return;
                        }
                        // Sends the name as currently shown, which may have been changed through
                        // the dialog, and the permission as text. For example, hasAuthority false
                        // gives modifyStoreOrderPower "false".
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("storeId", Constant.storeID);
                        map.put("salesclerkId", subAccountVO.getId());
                        map.put("salesclerkName", name.getText().toString());
                        if (hasAuthority) {

                            map.put("modifyStoreOrderPower", "true");
                        } else {

                            map.put("modifyStoreOrderPower", "false");
                        }
                        RetrofitUtil.getInstance().updateShopAssistant(map, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> response) {

                                // Unlike a delete, a successful save keeps this screen open, so
                                // the user can go on editing.
                                ToastUtil.showToast(getApplicationContext(), "保存店员信息成功", 1000);

                                RxBusUtil.getDefault().post("isRefresh");
                            }
                        });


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
    protected void onResume() {
        super.onResume();


        if (rxSubscription == null) {

            // Events are observed on the main thread, so the handler below can update account
            // directly.
            rxSubscription = RxBusUtil.getDefault().toObservable(AuthorizeVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AuthorizeVO>() {
                        @Override
                        public void call(AuthorizeVO authorizeVO) {

                            // Keeps subAccountVO's phone in step with the label, so a later tap on
                            // account passes the new number on. A revoked authorization clears the
                            // phone to "" and shows the placeholder again.
                            if (authorizeVO.isAuthor()) {
                                account.setText("" + authorizeVO.getAccount());
                                subAccountVO.setPhoneNumber(authorizeVO.getAccount());

                            } else {

                               subAccountVO.setPhoneNumber("");
                                account.setText("未绑定");
                            }


                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }


    @Override
    public void getDataFrom_DialogFragment(String result) {

        // Receives the name typed in the dialog. It only changes the label; the server sees it
        // when confirm is tapped.
        name.setText("" + result);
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


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the RxBus subscription so that events posted after this screen is destroyed no
        // longer reach its views.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

    }
}
