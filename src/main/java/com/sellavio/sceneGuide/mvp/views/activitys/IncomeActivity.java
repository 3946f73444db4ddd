/*
 * Shows a store's asset screen: it loads income statistics into four amount labels and sends taps
 * on its rows to income, withdrawal-record and rule screens. initData requests the statistics by
 * store id and keeps the parsed result in withDrawVO, which the withdraw tap later hands to the
 * withdrawal detail screen. The withdraw tap first turns away the experience account. It then
 * queries the store's real-name verification record and, by its state, opens a verification
 * screen, shows a prompt dialog or opens the withdrawal page. A string event-bus subscription made
 * in onResume re-runs initData on a refresh event and is released in onDestroy. Each tap handler
 * accepts at most one click per second.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.CertificateInfoVO;
import com.sellavio.sceneGuide.ui.entities.WithDrawVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IncomeActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Not bound by ButterKnife: initView looks it up inside topLayout, so it is null until
     * initView has run.
     */
    private TextView title;

    //剩余可提现
    @BindView(R.id.remainder)
    TextView remainder;
    //提现按钮
    @BindView(R.id.withdraw)
    TextView withdraw;
    //不可提现收入
    @BindView(R.id.unavailableRemainder)
    TextView unavailableRemainder;
    //未结算收入
    @BindView(R.id.unliquidated)
    TextView unliquidated;
    //已结算收入
    @BindView(R.id.alreadySettled)
    TextView alreadySettled;
    //支出收入单
    @BindView(R.id.expenses_receipts)
    TextView expensesReceipts;
    //提现记录
    @BindView(R.id.withdrawMoney)
    TextView withdrawMoney;
    //活动货款违规规则说明
    @BindView(R.id.rule)
    TextView rule;

    //未结算收入
    @BindView(R.id.unsettledIncomeLayout)
    LinearLayout unsettledIncomeLayout;

    //已结算收入
    @BindView(R.id.settlementIncomeLayout)
    LinearLayout settlementIncomeLayout;

    //支出收入单
    @BindView(R.id.expenses_receiptsLayout)
    LinearLayout expensesReceiptsLayout;

    //提现记录
    @BindView(R.id.withdrawMoneyLayout)
    LinearLayout withdrawMoneyLayout;

    //活动货款违规规则说明
    @BindView(R.id.rulelayout)
    LinearLayout rulelayout;

    //收入统计，提现时传给提现详情页
    private WithDrawVO withDrawVO;
    /**
     * Created once in the first onResume and kept across later resumes; onDestroy unsubscribes it.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check makes later resumes reuse the first subscription instead of adding
        // another listener, which would call initData once more for every event.
        if (rxSubscription == null) {
            // Events are delivered on the main thread, so initData starts from the UI thread. Only
            // the string refreshProperty triggers a reload; other strings on the bus are ignored.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            if ("refreshProperty".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                initData();
                            }

                        }
                    }, new Action1<Throwable>() {
                        // Errors from the bus are dropped without logging.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        // Content layout for the asset screen; it must contain every id that the view binding
        // looks up.
        return R.layout.activity_capital;
    }

    @Override
    public void initView() {
        // title lives inside the top bar's own layout, so topLayout must already be bound when
        // this runs.
        title = topLayout.findViewById(R.id.title);
        title.setText("资产");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewEvent() {
        //提现
        RxView.clicks(withdraw).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The check only applies when a user with a non-empty phone number is known; with
                // no user or an empty number, the request still goes ahead.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                    // The experience account gets a toast and stops here, before any network
                    // request is made.
                    if (GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                        ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                        return;
                    }
                }
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                // The next screen depends on the store's real-name verification record. A response
                // with no data goes to the final else branch, which prompts the user to start
                // verification.
                RetrofitUtil.getInstance().storeRealNameAuthInfoQueryByStoreId(params, new BaseSubscriber<BaseResponse<CertificateInfoVO>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<CertificateInfoVO> object) {
                        if (object.getData() != null) {
                            CertificateInfoVO certificateInfoVO = object.getData();
                            // State 0 opens the verification type screen directly, passing the
                            // store id under the key storeid. A state other than 0, 1, 2 or 101
                            // does nothing at all.
                            if (certificateInfoVO.getState() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("storeid", Constant.storeID);
                                gotoActivity(AuthenticationTypeActivity.class, bundle);

                            } else if (certificateInfoVO.getState() == 1) {
                                // State 1 shows a prompt that withdrawal needs real-name
                                // verification. The prompt can only be closed by a button:
                                // positive opens AuthenticatingActivity, negative just closes it.
                                new MaterialDialog.Builder(IncomeActivity.this)
                                        .content("实名认证通过后，才能申请提现。")
                                        .contentGravity(GravityEnum.CENTER)
                                        .inputType(InputType.TYPE_CLASS_TEXT)
                                        .negativeText("暂不认证")
                                        .negativeColor(getResources().getColor(R.color.colorBlack))
                                        .cancelable(false)
                                        .positiveColor(getResources().getColor(R.color.colorRed))
                                        .positiveText("去实名认证")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                gotoActivity(AuthenticatingActivity.class);
                                            }
                                        })
                                        .show();
                            } else if (certificateInfoVO.getState() == 2) {
                                // State 2 opens the withdrawal detail page. withDrawVO is null
                                // until initData's response arrives, so a tap before that sends
                                // the bundle without it.
                                Bundle bundle = new Bundle();
                                if (withDrawVO != null) {
                                    bundle.putSerializable("withDrawVO", withDrawVO);
                                }

                                // Type 1 passes the personal name and type 2 the enterprise name,
                                // both under the key name; any other type sends no name.
                                if (certificateInfoVO.getType() == 1) {
                                    bundle.putString("name", certificateInfoVO.getPersonalName());
                                } else if (certificateInfoVO.getType() == 2) {
                                    bundle.putString("name", certificateInfoVO.getEnterpriseName());
                                }
                                gotoActivity(IncomeWithDrawDetailActivity.class, bundle);

                            } else if (certificateInfoVO.getState() == 101) {
                                // State 101 shows the same prompt, but its positive button opens
                                // AuthenticationFailureActivity with the store id.
                                new MaterialDialog.Builder(IncomeActivity.this)
                                        .content("实名认证通过后，才能申请提现。")
                                        .contentGravity(GravityEnum.CENTER)
                                        .inputType(InputType.TYPE_CLASS_TEXT)
                                        .negativeText("暂不认证")
                                        .negativeColor(getResources().getColor(R.color.colorBlack))
                                        .cancelable(false)
                                        .positiveColor(getResources().getColor(R.color.colorRed))
                                        .positiveText("去实名认证")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("storeid", Constant.storeID);
                                                gotoActivity(AuthenticationFailureActivity.class, bundle);
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            // With no verification data, the prompt's positive button opens the
                            // verification type screen, the same target as state 0.
                            new MaterialDialog.Builder(IncomeActivity.this)
                                    .content("实名认证通过后，才能申请提现。")
                                    .contentGravity(GravityEnum.CENTER)
                                    .inputType(InputType.TYPE_CLASS_TEXT)
                                    .negativeText("暂不认证")
                                    .negativeColor(getResources().getColor(R.color.colorBlack))
                                    .cancelable(false)
                                    .positiveColor(getResources().getColor(R.color.colorRed))
                                    .positiveText("去实名认证")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("storeid", Constant.storeID);
                                            gotoActivity(AuthenticationTypeActivity.class, bundle);
                                        }
                                    })
                                    .show();

                        }
                    }
                });
            }
        });

        //未结算收入
        RxView.clicks(unsettledIncomeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                // The whole row is the tap target, not only its amount label, and it uses the same
                // one-second throttle as the withdraw button.
                gotoActivity(IncomeUnsettledActivity.class);
            }
        });

        //已结算收入
        RxView.clicks(settlementIncomeLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                gotoActivity(IncomeSettlementActivity.class);
            }
        });

        //支出收入
        RxView.clicks(expensesReceiptsLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                gotoActivity(IncomeAndExpenseBreakdownListActivity.class);
            }
        });

        //提现记录
        RxView.clicks(withdrawMoneyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Withdrawal records open with no extras.
                gotoActivity(IncomeWithDrawActivity.class);
            }
        });

        //活动货款违规规则说明
        RxView.clicks(rulelayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                gotoActivity(RuleDeclarationActivity.class);
            }
        });

    }

    @Override
    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        // Statistics are requested for the current store. onComplete and onError only defer to
        // BaseSubscriber, so failures get its handling unchanged.
        RetrofitUtil.getInstance().getIncomeStatistic(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> object) {
                LogUtil.Log("收入统计" + object.getData());
                if (object.getData() != null) {
                    JSONObject jsonObject = object.getData();
                    // fastjson maps the whole JSON object onto WithDrawVO by matching keys to
                    // properties. The result is kept for the withdraw tap even if none of the
                    // label keys below are present.
                    withDrawVO = JSONObject.toJavaObject(jsonObject, WithDrawVO.class);

                    // Each label updates only when its key exists with a non-null number, so a
                    // missing field leaves the label's previous text. The available balance is
                    // shown without the ¥ prefix that the other three use. Pattern 0.00 always
                    // prints two decimals in the device locale: 1234.5 becomes 1234.50, 0 becomes
                    // 0.00, and 3.456 rounds to 3.46.
                    if (jsonObject.containsKey("cashWithdrawal") && jsonObject.getFloat("cashWithdrawal") != null) {
                        remainder.setText(new DecimalFormat("0.00").format(jsonObject.getFloat("cashWithdrawal")));
                    }
                    if (jsonObject.containsKey("noCashWithdrawal") && jsonObject.getFloat("noCashWithdrawal") != null) {
                        unavailableRemainder.setText("¥ " + new DecimalFormat("0.00").format(jsonObject.getFloat("noCashWithdrawal")));
                    }
                    if (jsonObject.containsKey("unsettledIncome") && jsonObject.getFloat("unsettledIncome") != null) {
                        unliquidated.setText("¥ " + new DecimalFormat("0.00").format(jsonObject.getFloat("unsettledIncome")));
                    }
                    if (jsonObject.containsKey("settlementIncome") && jsonObject.getFloat("settlementIncome") != null) {
                        alreadySettled.setText("¥ " + new DecimalFormat("0.00").format(jsonObject.getFloat("settlementIncome")));
                    }

                }

            }
        });

    }

    /**
     * Overridden with empty bodies, so this screen shows no progress indicator while requests run.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so that later refresh events no longer call initData on this
        // destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so it has to run after the content view
        // exists; bound fields stay null until it returns.
        ButterKnife.bind(this);
    }
}
