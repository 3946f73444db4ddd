/*
 * Collects and submits a withdrawal request for the current store. initView reads a WithDrawVO and
 * an account name from the intent extras, and initData shows the withdrawable balance taken from
 * that object. initViewEvent wires a tap that copies the full balance into the amount field, plus
 * a throttled confirm button. Confirm checks the amount and the bank fields in a fixed order,
 * stops at the first failure with a toast, and otherwise sends the form through RetrofitUtil. When
 * no WithDrawVO was passed, no balance is shown and the amount is not capped.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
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
import com.sellavio.sceneGuide.ui.entities.WithDrawVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;

import rx.Observer;

/*
 *   功能描述: 提现申请
 */
public class IncomeWithDrawDetailActivity extends BaseActivity {


    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.marketPriceTitle)
    TextView marketPriceTitle;
    @BindView(R.id.remainder)
    EditText remainder;
    @BindView(R.id.divideView1)
    View divideView1;
    @BindView(R.id.canWithDrawTitle)
    TextView canWithDrawTitle;
    @BindView(R.id.withdrawMoney)
    TextView withdrawMoney;
    @BindView(R.id.openAccountTitle)
    TextView openAccountTitle;
    @BindView(R.id.openAccountNanme)
    EditText openAccountNanme;
    @BindView(R.id.openBankAccountTitle)
    TextView openBankAccountTitle;
    @BindView(R.id.openBankAccount)
    EditText openBankAccount;
    @BindView(R.id.divideView4)
    View divideView4;
    @BindView(R.id.openBankNameTitle)
    TextView openBankNameTitle;
    @BindView(R.id.openBankName)
    EditText openBankName;
    @BindView(R.id.confirmButton)
    TextView confirmButton;
    private TextView title;


    /**
     * Source of the withdrawable balance via getCashWithdrawal. It is null when the intent carries
     * no extras.
     */
    private WithDrawVO withDrawVO;

    /**
     * The account holder name passed by the caller, used to prefill the name field.
     */
    private String name;

    @Override
    public int initLayout() {

        return R.layout.activity_incomewithdrawdetail;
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

    @Override
    public void initView() {
        title = (TextView) topLayout.findViewById(butterknife.R.id.title);
        title.setText("提现记录");
        title.setVisibility(View.VISIBLE);
        // Without extras, withDrawVO and name stay null and the name field keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            withDrawVO = (WithDrawVO) bundle.getSerializable("withDrawVO");
            name = bundle.getString("name");
            openAccountNanme.setText(name);
        }
    }

    @Override
    public void initData() {
        if (withDrawVO != null) {
            // The label uses the default locale, so only this text may show a locale-specific
            // decimal separator.
            canWithDrawTitle.setText("可提现余额:" + "\u00a5 " + new DecimalFormat("0.00").format(withDrawVO.getCashWithdrawal()) + ",");
        }
    }

    /**
     * 初始化点击事件
     */
    @Override
    public void initViewEvent() {
        withdrawMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (withDrawVO != null) {
                    // Locale.US keeps '.' as the decimal separator so the text later parses with
                    // Double.valueOf. A balance of 1234.5 fills in "1234.50".
                    remainder.setText(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(withDrawVO.getCashWithdrawal()));
                }
            }
        });

        // throttleFirst passes the first click of each one-second window and drops the rest, so a
        // quick double tap sends one request.
        RxView.clicks(confirmButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            // Errors on the click stream are ignored.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                LogUtil.Log("测试进而" + remainder.getText().toString());
                //格式判断
                if (StringUtils.isNotEmpty(remainder.getText().toString())) {
                    try {
                        Double.valueOf(remainder.getText().toString());
                    } catch (NumberFormatException ex) {
                        ToastUtil.showToast(getApplicationContext(), "请输入正确的提现金额", 1000);
                        return;
                    }
                }
                // The balance cap applies only when a WithDrawVO is present. With 100.00
                // available, "100.01" is refused and "100" passes.
                if (withDrawVO != null
                        && StringUtils.isNotEmpty(remainder.getText().toString())
                        && Double.valueOf(remainder.getText().toString()) > withDrawVO.getCashWithdrawal()) {
                    ToastUtil.showToast(getApplicationContext(), "提现金额不能大于余额", 1000);
                    return;
                }
                //空判断
                if (StringUtils.isEmpty(remainder.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "提现金额不能为空", 1000);
                    return;
                }

                //0判断
                if (Double.valueOf(remainder.getText().toString()) <= 0) {
                    ToastUtil.showToast(getApplicationContext(), "提现金额必须大于0", 1000);
                    return;
                }
                if (StringUtils.isEmpty(openAccountNanme.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "姓名不能为空", 1000);
                    return;
                }
                if (StringUtils.isEmpty(openBankAccount.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "卡号不能为空", 1000);
                    return;
                }
                // The card number must also satisfy RegexpUtils.isBankCard, after the non-empty
                // check.
                if (!RegexpUtils.isBankCard(openBankAccount.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "请输入正确的卡号", 1000);
                    return;
                }
                if (StringUtils.isEmpty(openBankName.getText().toString())) {
                    ToastUtil.showToast(getApplicationContext(), "银行卡开户行名称不能为空", 1000);
                    return;
                }
                //提交请求
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("storeId", Constant.storeID);
                map.put("amountOfMoney", remainder.getText().toString());
                map.put("bankName", openAccountNanme.getText().toString());
                map.put("bankCard", openBankAccount.getText().toString());
                map.put("openingBankName", openBankName.getText().toString());
                RetrofitUtil.getInstance().doWihtDraw(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Any reply that reaches onNext counts as success. The toast shows,
                        // "refreshProperty" is posted on the default RxBus for its subscribers,
                        // and the activity finishes.
                        LogUtil.Log("提现结果" + jsonObjectBaseResponse.getData() + "");
                        ToastUtil.showToast(getApplicationContext(), "提现成功", 1000);
                        RxBusUtil.getDefault().post("refreshProperty");
                        finishActivity();
                    }
                });
            }
        });
    }

}
