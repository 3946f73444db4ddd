/*
 * Shows one income or expense entry that arrives in the intent as a serialized PropertyVO under
 * the key PropertyVO. initView reads that extra, and initData fills in the amount, type, order
 * ids, creation time and status from it. With no extra, every label keeps its layout text. Entries
 * of transaction type 1 get an order status text and colour; other types show the refund id row
 * instead.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.PropertyVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

//收入支出单详情
public class IncomeAndExpenseBreakdownDetailActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    //金额
    @BindView(R.id.shouldPayMoney)
    TextView shouldPayMoney;
    //类型
    @BindView(R.id.transactionName)
    TextView transactionName;
    //商户订单号
    @BindView(R.id.orderId)
    TextView orderId;
    //渠道订单号
    @BindView(R.id.channelTransactionId)
    TextView channelTransactionId;
    //渠道退款订单号
    @BindView(R.id.channelRefundId)
    TextView channelRefundId;
    //渠道退款订单号栏
    @BindView(R.id.channelRefundIdLayout)
    LinearLayout channelRefundIdLayout;
    //创建时间
    @BindView(R.id.bulidTime)
    TextView bulidTime;
    //订单状态
    @BindView(R.id.orderState)
    TextView orderState;

    /**
     * Entry to display. It stays null when the intent has no extras or no PropertyVO key, and
     * initData then fills nothing.
     */
    private PropertyVO propertyVO;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_income_and_expense_breakdown_detail;
    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("详情");
        title.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            propertyVO = (PropertyVO) bundle.getSerializable("PropertyVO");
        }
    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public void initData() {
        if (propertyVO != null) {

            LogUtil.Log("测试金额" + new DecimalFormat("0.00").format(propertyVO.getAmountOfMoney()));
            // The amount is first formatted with Locale.US so that the string has a dot decimal
            // point, which addComma's Double.parseDouble can read. For example, 1234567.5 becomes
            // 1234567.50 and then 1,234,567.50.
            shouldPayMoney.setText(addComma(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(propertyVO.getAmountOfMoney())));
            // Text fields are set only when non-empty; otherwise the layout's text stays.
            if (StringUtils.isNotEmpty(propertyVO.getTransactionName())) {
                transactionName.setText(propertyVO.getTransactionName());
            }
            if (StringUtils.isNotEmpty(propertyVO.getOrderId())) {
                orderId.setText(propertyVO.getOrderId());
            }
            if (StringUtils.isNotEmpty(propertyVO.getChannelTransactionId())) {
                channelTransactionId.setText(propertyVO.getChannelTransactionId());
            }


            // createTime is read as a string in the full date-time pattern, turned into a
            // timestamp, and shown again with the shorter month-day hour:minute pattern.
            bulidTime.setText(DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(propertyVO.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            // Type 1 starts with orange. States 1, 2, 97, 98 and 99 switch to the default text
            // colour, 90 switches to red, and 11, 12 and 13 keep orange. A state not listed keeps
            // orange and sets no status text.
            if (propertyVO.getTransactionType() == 1) {
                orderState.setTextColor(getResources().getColor(R.color.colorOrangeShallow));
                if (propertyVO.getOrderState() == 1) {
                    orderState.setTextColor(getResources().getColor(R.color.defaultTextColor));
                    orderState.setText("交易完成");
                } else if (propertyVO.getOrderState() == 2) {
                    orderState.setTextColor(getResources().getColor(R.color.defaultTextColor));
                    orderState.setText("交易系统自动完成");
                } else if (propertyVO.getOrderState() == 11) {
                    orderState.setText("待付款");
                } else if (propertyVO.getOrderState() == 12) {
                    orderState.setText("待发货");
                } else if (propertyVO.getOrderState() == 13) {
                    orderState.setText("待收货");
                } else if (propertyVO.getOrderState() == 90) {
                    orderState.setTextColor(getResources().getColor(R.color.colorRed));
                    orderState.setText("订单异常");
                } else if (propertyVO.getOrderState() == 97) {
                    orderState.setTextColor(getResources().getColor(R.color.defaultTextColor));
                    orderState.setText("店铺关闭");
                } else if (propertyVO.getOrderState() == 98) {
                    orderState.setTextColor(getResources().getColor(R.color.defaultTextColor));
                    orderState.setText("用户关闭");
                } else if (propertyVO.getOrderState() == 99) {
                    orderState.setTextColor(getResources().getColor(R.color.defaultTextColor));
                    orderState.setText("系统关闭");
                }
            } else {
                // Only this branch makes the refund id row visible; its text is set only when the
                // refund id is non-empty.
                channelRefundIdLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(propertyVO.getChannelRefundId())) {
                    channelRefundId.setText(propertyVO.getChannelRefundId());
                }

            }
        }

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Parses the amount with Double.parseDouble, so the input must use a dot decimal point and no
     * grouping. The pattern groups by thousands and keeps two decimals, e.g. 1000 becomes
     * 1,000.00, with the output in the device locale's symbols. A non-numeric string throws
     * NumberFormatException.
     */
    public static String addComma(String amount) {
        DecimalFormat decimalFormat = new DecimalFormat(",##0.00");
        return decimalFormat.format(Double.parseDouble(amount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so it runs after the content view is set;
        // the bound fields are null before it returns.
        ButterKnife.bind(this);
    }
}
