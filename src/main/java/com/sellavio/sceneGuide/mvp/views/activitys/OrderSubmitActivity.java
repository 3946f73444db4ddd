/*
 * Shows an order confirmation screen for the products passed in the launch extras and submits the
 * order to the server. initView reads the product list, sums the total and sets up the product
 * rows with a store-name header. initData then loads the first receipt address and the default
 * invoice over the network. While the activity lives, two bus subscriptions keep the chosen
 * address and invoice in step with add, modify and delete events posted on the bus. The submit
 * button requires an address, asks for confirmation when no invoice is chosen, and then posts a
 * form map of fixed order fields, joined cart ids, receipt JSON and optional invoice JSON.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.InvoiceInformationVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.ReceiverInformationVO;
import com.sellavio.sceneGuide.ui.entities.SaveProductVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 订单提交界面
 */

public class OrderSubmitActivity extends BaseActivity {
    /**
     * Adapter for the product rows. It is created in initView and filled in initRecycleviewData,
     * so initView has to run before initData.
     */
    public QuickAdapter mAdapter;
    @BindView(ViewIds.topLayout)
    TopLayout topLayout;
    @BindView(ViewIds.submitOrder)
    TextView submitOrder;
    @BindView(ViewIds.getReceiverInfoLayout)
    RelativeLayout getReceiverInfoLayout;
    /**
     * Title text view inside the top bar. It is looked up in initView rather than bound, so it is
     * null until then.
     */
    private TextView title;
    @BindView(ViewIds.noaddress)
    TextView noaddress;
    @BindView(ViewIds.hasInvoiceLayout)
    LinearLayout hasInvoiceLayout;
    @BindView(ViewIds.noHasInvoiceLayout)
    LinearLayout noHasInvoiceLayout;
    @BindView(ViewIds.invoiceLayout)
    LinearLayout invoiceLayout;
    @BindView(ViewIds.myRecyclerview)
    RecyclerView myRecyclerview;
    /**
     * Bus subscription for receiver events. It is created once in onResume and released in
     * onDestroy; the null check there keeps later resumes from adding a second subscriber.
     */
    Subscription rxSubscription;
    /**
     * Same lifecycle as rxSubscription, but it carries invoice events.
     */
    Subscription rxSubscription2;
    @BindView(ViewIds.message)
    EditText message;
    @BindView(ViewIds.invoiceType)
    TextView invoiceType;//发票类型 1普通发票 其他为增值税专用发票
    @BindView(ViewIds.enterprisePhone)
    TextView enterprisePhone;//企业电话
    @BindView(ViewIds.openBankName)
    TextView openBankName;//开户银行名称
    @BindView(ViewIds.bankCardNumber)
    TextView bankCardNumber;//银行卡号
    @BindView(ViewIds.invoicePhone)
    TextView invoicePhone;//发票上的税号
    @BindView(ViewIds.invoiceHead)
    TextView invoiceHead;//发票的抬头
    @BindView(ViewIds.priceTotal)
    TextView priceTotal;//支付总计
    @BindView(ViewIds.receivePersonName)
    TextView receivePersonName;
    @BindView(ViewIds.receivePersonPhone)
    TextView receivePersonPhone;
    @BindView(ViewIds.receivePersonAddress)
    TextView receivePersonAddress;
    @BindView(ViewIds.taxVisableLayout)
    LinearLayout taxVisableLayout;
    /**
     * Launch extras; only the productList entry is read from them.
     */
    private Bundle extras;

    /**
     * Products to order, read from the extras. It drives the total, the rows and the cart ids sent
     * on submit, and stays null if the extras or the entry are missing.
     */
    private List<ProductVO> productList;
    /**
     * Address sent as orderReceiptInfo. It is set from the first server entry or from bus events,
     * and submitting is blocked while it is null.
     */
    private ReceiverInformationVO currentReceiverInformationVO;
    /**
     * Invoice sent as orderInvoiceInfo when it is not null. It is set from the server default or
     * from bus events; a null value makes submit ask whether no invoice is wanted.
     */
    private InvoiceInformationVO currentInvoiceInformationVO;


    @Override
    protected void onResume() {
        // The subscriptions are made on each resume but guarded by null checks, so each is made
        // once per activity instance.
        super.onResume();
        //接收指定收件人信息的数据变化
        if (rxSubscription == null) {
            // Events are read on an io thread and handled on the main thread, because the handler
            // writes to views. With the empty error action, a failed stream simply ends this
            // subscription.
            rxSubscription = RxBusUtil.getDefault().toObservable(ReceiverInformationVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ReceiverInformationVO>() {
                        @Override
                        public void call(ReceiverInformationVO receiverInfo) {
                            //如果已经有一个默认的收货人则需要通过id进行比对修改、删除
                            if (currentReceiverInformationVO != null) {
                                // The flags are checked in order: modify, then delete, then
                                // neither. Any event that is neither counts as a new address and
                                // replaces the current one whatever its id.
                                if (receiverInfo.isModify()) {
                                    // Ids are compared by value with equals. A modify event for an
                                    // address other than the current one is ignored.
                                    if (receiverInfo.getId() != null && currentReceiverInformationVO.getId() != null && receiverInfo.getId().equals(currentReceiverInformationVO.getId())) {
                                        //同一个地址被修改
                                        currentReceiverInformationVO = receiverInfo;
                                        //更新这个地址
                                        receivePersonName
                                                .setText("收件人：" + receiverInfo.getReceiptName());
                                        receivePersonPhone.setText(
                                                "手机号码：" + receiverInfo.getContactPhoneNumber());
                                        receivePersonAddress.setText(
                                                "收货地址：" + receiverInfo.getProvinceName() + receiverInfo
                                                        .getCityName() + receiverInfo.getCountryName()
                                                        + receiverInfo.getAddress());
                                        LogUtil.Log("测试路线1");
                                    }
                                } else if (receiverInfo.isDelete()) {
                                    // A matching delete only clears the field. The three text
                                    // views keep their old text, and only the noaddress hint below
                                    // shows the change.
                                    if (receiverInfo.getId() != null && currentReceiverInformationVO.getId() != null && receiverInfo.getId().equals(currentReceiverInformationVO.getId())) {
                                        //同一个地址被删除
                                        currentReceiverInformationVO = null;
                                        LogUtil.Log("测试路线2");
                                    }
                                } else {//增加新的收货地址则直接更新为默认的收货地址
                                    currentReceiverInformationVO = receiverInfo;
                                    //更新这个地址
                                    receivePersonName
                                            .setText("收件人：" + receiverInfo.getReceiptName());
                                    receivePersonPhone.setText(
                                            "手机号码：" + receiverInfo.getContactPhoneNumber());
                                    receivePersonAddress.setText(
                                            "收货地址：" + receiverInfo.getProvinceName() + receiverInfo
                                                    .getCityName() + receiverInfo.getCountryName()
                                                    + receiverInfo.getAddress());
                                    LogUtil.Log("测试路线3");
                                }
                            } else {
                                // With no current address, any event that is not a delete becomes
                                // current, including a modify for some other address.
                                if (!receiverInfo.isDelete()) {
                                    //直接更新为默认的收货地址
                                    currentReceiverInformationVO = receiverInfo;
                                    //更新这个地址
                                    receivePersonName
                                            .setText("收件人：" + receiverInfo.getReceiptName());
                                    receivePersonPhone.setText(
                                            "手机号码：" + receiverInfo.getContactPhoneNumber());
                                    receivePersonAddress.setText(
                                            "收货地址：" + receiverInfo.getProvinceName() + receiverInfo
                                                    .getCityName() + receiverInfo.getCountryName()
                                                    + receiverInfo.getAddress());
                                    LogUtil.Log("测试路线4");
                                }

                            }
                            // This runs after every event, so the hint always follows whether an
                            // address is held once the event is handled.
                            if (currentReceiverInformationVO == null) {
                                noaddress.setVisibility(View.VISIBLE);
                            } else {
                                noaddress.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        if (rxSubscription2 == null) {
            // Invoice events use the same threading as the receiver stream: read on io, handled on
            // the main thread.
            rxSubscription2 = RxBusUtil.getDefault().toObservable(InvoiceInformationVO.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<InvoiceInformationVO>() {
                        @Override
                        public void call(InvoiceInformationVO invoiceInfo) {
                            LogUtil.Log("测试线路0");
                            // A RuntimeException while handling one event, such as unboxing a null
                            // id in a getId() > 0 test, is logged and dropped. The subscription
                            // keeps receiving later events.
                            try {
                            //如果已经有一个默认的发票则需要通过id进行比对修改、删除
                            if (currentInvoiceInformationVO != null) {
                                if (invoiceInfo.isModify()) {
                                    // Ids are compared as long values and must also be positive. A
                                    // modify for any other invoice is ignored.
                                    if (invoiceInfo.getId() != null && currentInvoiceInformationVO
                                            .getId() != null && invoiceInfo.getId().longValue() == currentInvoiceInformationVO
                                            .getId().longValue() && invoiceInfo.getId() > 0) {
                                        //同一个发票被修改
                                        currentInvoiceInformationVO = invoiceInfo;
                                        //更新这个发票
                                        if ("1".equals(invoiceInfo.getType())) {
                                            // Type "1" shows an ordinary invoice and hides the tax
                                            // block. Every other type shows the special VAT
                                            // invoice with enterprise phone, bank name and card
                                            // number.
                                            invoiceType.setText("普通发票");
                                            taxVisableLayout.setVisibility(View.GONE);
                                        } else {
                                            invoiceType.setText("增值税专用发票");
                                            taxVisableLayout.setVisibility(View.VISIBLE);
                                            enterprisePhone.setText(
                                                    "" + invoiceInfo.getEnterprisePhone());
                                            openBankName
                                                    .setText("" + invoiceInfo.getOpenBankName());
                                            bankCardNumber
                                                    .setText(invoiceInfo.getBankCardNumber());
                                        }
                                        // Tax number and title are shown for both invoice types.
                                        invoicePhone.setText("" + invoiceInfo.getTaxNumber());
                                        invoiceHead.setText("" + invoiceInfo.getTitle());
                                        LogUtil.Log("测试线路1");
                                    }
                                } else if (invoiceInfo.isDelete()) {
                                    // Delete needs only matching ids; the positive-id rule used
                                    // for modify does not apply here.
                                    if (invoiceInfo.getId() != null && currentInvoiceInformationVO
                                            .getId() != null && invoiceInfo.getId().longValue() == currentInvoiceInformationVO
                                            .getId().longValue()) {
                                        //同一个发票被删除
                                        currentInvoiceInformationVO = null;
                                        LogUtil.Log("测试线路2");
                                    }
                                } else {//增加新的发票则直接更新为默认的发票
                                    // A new invoice is adopted only if its id is positive.
                                    // Otherwise the current invoice is cleared, so an add event
                                    // with id 0 leaves no invoice selected.
                                    if (invoiceInfo.getId() > 0) {
                                        currentInvoiceInformationVO = invoiceInfo;
                                        //更新这个发票
                                        if ("1".equals(invoiceInfo.getType())) {
                                            invoiceType.setText("普通发票");
                                            taxVisableLayout.setVisibility(View.GONE);
                                        } else {
                                            invoiceType.setText("增值税专用发票");
                                            taxVisableLayout.setVisibility(View.VISIBLE);
                                            enterprisePhone.setText(
                                                    "" + invoiceInfo.getEnterprisePhone());
                                            openBankName
                                                    .setText("" + invoiceInfo.getOpenBankName());
                                            bankCardNumber
                                                    .setText(invoiceInfo.getBankCardNumber());
                                        }
                                        invoicePhone.setText("" + invoiceInfo.getTaxNumber());
                                        invoiceHead.setText("" + invoiceInfo.getTitle());
                                        LogUtil.Log("测试线路3");
                                    } else {
                                        currentInvoiceInformationVO = null;
                                        LogUtil.Log("测试线路4");
                                    }
                                }
                            } else {
                                LogUtil.Log("测试线路-2");
                                // With no current invoice, a delete is ignored. Any other event is
                                // adopted when its id is positive; a non-positive id keeps the
                                // field null.
                                if (!invoiceInfo.isDelete()) {
                                    if (invoiceInfo.getId() > 0) {
                                        //直接更新为默认的发票
                                        currentInvoiceInformationVO = invoiceInfo;
                                        //更新这个发票
                                        if ("1".equals(invoiceInfo.getType())) {
                                            invoiceType.setText("普通发票");
                                            taxVisableLayout.setVisibility(View.GONE);
                                        } else {
                                            invoiceType.setText("增值税专用发票");
                                            taxVisableLayout.setVisibility(View.VISIBLE);
                                            enterprisePhone.setText(
                                                    "" + invoiceInfo.getEnterprisePhone());
                                            openBankName
                                                    .setText("" + invoiceInfo.getOpenBankName());
                                            bankCardNumber
                                                    .setText(invoiceInfo.getBankCardNumber());
                                        }
                                        invoicePhone.setText("" + invoiceInfo.getTaxNumber());
                                        invoiceHead.setText("" + invoiceInfo.getTitle());
                                        LogUtil.Log("测试线路5");
                                    } else {
                                        currentInvoiceInformationVO = null;
                                        LogUtil.Log("测试线路6");
                                    }
                                }
                            }
                            // Both layouts are toggled after every event, so exactly one of them
                            // is visible.
                            if (currentInvoiceInformationVO == null) {
                                hasInvoiceLayout.setVisibility(View.GONE);
                                noHasInvoiceLayout.setVisibility(View.VISIBLE);
                            } else {
                                hasInvoiceLayout.setVisibility(View.VISIBLE);
                                noHasInvoiceLayout.setVisibility(View.GONE);
                            }
                            } catch (RuntimeException e) {
                                LogUtil.Log("测试线路异常" + e);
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
    public void initView() {
        // Extras may be absent. In that case no product list is read and the total is not set.
        extras = getIntent().getExtras();
        if (extras != null) {
            // The cast is unchecked, so the extra must have been put as a serializable List of
            // ProductVO.
            productList = (List<ProductVO>) extras
                    .getSerializable("productList");
            LogUtil.Log("测试数据" + (productList == null ? 0 : productList.size()));
            DecimalFormat df = new DecimalFormat("0.00");
            // Each product adds unit price times buy count. Price mode "1" uses the member price,
            // "2" the supply price, and a blank or other mode adds nothing. For example, a member
            // item at 12.5 x 2 plus a supply item at 3.333 x 3 gives 25 + 9.999 = 34.999, shown as
            // ¥35.00.
            double totalPrice = 0;
            if (CollectionUtils.isNotEmpty(productList)) {
                for (int i = 0; i < productList.size(); i++) {
                    if (StringUtils.isNotBlank(productList.get(i).getPriceMode())) {
                        if ("1".equals(productList.get(i).getPriceMode())) {
                            totalPrice = totalPrice + productList.get(i)
                                    .getMemberPrice()
                                    .doubleValue() * productList.get(i)
                                    .getBuyCount();
                        } else if ("2".equals(productList.get(i).getPriceMode())) {
                            totalPrice = totalPrice + productList.get(i)
                                    .getSupplyPrice()
                                    .doubleValue() * productList.get(i)
                                    .getBuyCount();
                        }
                    }
                }
                // The total label is set only when the list is not empty; with no products it is
                // left untouched.
                priceTotal.setText("¥" + df.format(totalPrice));
            }
        }
        // The title view is found inside the TopLayout by id, then given this screen's title and
        // made visible.
        title = topLayout.findViewById(butterknife.R.id.title);
        title.setText("确认进货");
        title.setVisibility(View.VISIBLE);

        // Making the name view focusable and requesting focus for it puts the initial focus there
        // instead of on the remark field.
        receivePersonName.setFocusable(true);
        receivePersonName.setFocusableInTouchMode(true);
        receivePersonName.requestFocus();
        // Remark input passes through the filter returned by RegexpUtils.isSpecialSymbol before it
        // reaches the field.
        message.setFilters(new InputFilter[]{RegexpUtils.isSpecialSymbol()});

        // Vertical scrolling is switched off for the product list, so the list does not scroll by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        myRecyclerview.setLayoutManager(layoutManager);
        // Adds a divider between rows in the mainDivideColor colour, with its size converted from
        // dp to pixels.
        myRecyclerview.addItemDecoration(
                new DefaultItemDecoration(ContextCompat.getColor(getApplicationContext(),
                        R.color.mainDivideColor), 2,
                        DensityUtil.convertDIP2PX(getApplicationContext(), 2), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The header row is inflated with no parent and added to the adapter. It sits at position
        // 0, before the product rows.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_ordersubmit_head, null);

        TextView storeName = headView.findViewById(ViewIds.storeName);
        // The store name is set only when the global store information exists and its name is not
        // blank.
        if (Constant.storeInformation != null && StringUtils
                .isNotBlank(Constant.storeInformation.getName())) {
            storeName.setText("" + Constant.storeInformation.getName());
        }

        mAdapter.addHeaderView(headView);
        myRecyclerview.setAdapter(mAdapter);
    }


    @Override
    public void initViewEvent() {
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap opens the address list once.
        RxView.clicks(getReceiverInfoLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到收件人列表界面
                        gotoActivity(ConsignessListActivity.class);
                    }
                });
        // The same one-second throttle applies to opening the invoice list.
        RxView.clicks(invoiceLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        //跳转到发票列表界面
                        gotoActivity(InvoiceInfoListActivity.class);
                    }
                });
        //点击确认按钮则提交订单
        RxView.clicks(submitOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // checkParams stops submission with a toast when no address is set.
                        // checkParams2 then decides between sending at once and first asking about
                        // the missing invoice.
                        if (checkParams()) {
                            if (checkParams2()) {
                                // Builds the form map for submitOrder, with payMethodID, orderType
                                // and logisticsPrice as fixed values. The same block is repeated
                                // in the dialog callback below, and both copies must be kept in
                                // step.
                                Gson gson = new Gson();
                                Map<String, Object> request = new HashMap<>();
                                request.put("payMethodID", 2);
                                request.put("orderType", "1");
                                // circleID is sent only when a user object exists with a positive
                                // closed circle id.
                                if (GlobalValue.userVO != null && GlobalValue.userVO
                                        .getClosedCircleID() != null && GlobalValue.userVO
                                        .getClosedCircleID() > 0) {
                                    request.put("circleID", GlobalValue.userVO.getClosedCircleID());
                                }
                                request.put("logisticsPrice", "0");
                                if (CollectionUtils.isNotEmpty(productList)) {
                                    // Joins the product ids with commas and adds none after the
                                    // last index, so ids 5, 7 and 9 give "5,7,9". Null entries are
                                    // skipped. The string goes into a SaveProductVO of type "2",
                                    // which is sent as JSON under products.
                                    String productCartIDs = "";
                                    for (int i = 0; i < productList.size(); i++) {
                                        ProductVO productVO = productList.get(i);
                                        if (productVO != null) {
                                            if (i == productList.size() - 1) {
                                                productCartIDs =
                                                        productCartIDs + productVO.getId().longValue();
                                            } else {
                                                productCartIDs =
                                                        productCartIDs + productVO.getId().longValue() + ",";
                                            }
                                        }
                                    }
                                    SaveProductVO saveProductVO = new SaveProductVO();
                                    saveProductVO.setType("2");
                                    saveProductVO.setProductCartIDs(productCartIDs);
                                    request.put("products", gson.toJson(saveProductVO));
                                }
                                // orderFrom marks the request as coming from the android client.
                                request.put("orderFrom", "android");
                                if (currentInvoiceInformationVO != null) {
                                    request.put("orderInvoiceInfo",
                                            gson.toJson(currentInvoiceInformationVO));
                                }
                                // checkParams has already ensured the address is not null at this
                                // point.
                                request.put("orderReceiptInfo",
                                        gson.toJson(currentReceiverInformationVO));
                                // The remark is sent as typed, after the input filter set in
                                // initView.
                                request.put("orderRemark", message.getText().toString());
                                // On success, both refresh events are posted on the bus before the
                                // finish screen opens. Errors go to the default handling in
                                // BaseSubscriber.
                                RetrofitUtil.getInstance().submitOrder(request,
                                        new BaseSubscriber<BaseResponse<JSONObject>>() {

                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> mBaseResponse) {
                                                RxBusUtil.getDefault()
                                                        .post("refreshShoppingCart");
                                                RxBusUtil.getDefault().post("refreshShopping");
                                                gotoActivity(OrderSubmitFinishActivity.class);
                                            }
                                        }
                                );
                            } else {
                                //没有发票信息需要询问用户是否选择
                                new MaterialDialog.Builder(OrderSubmitActivity.this)
                                        .title("提示")
                                        .content("确定不需要发票吗？")
                                        .positiveText("确定")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            // Only the positive button submits. The negative
                                            // button just closes the dialog and nothing is sent.
                                            @Override
                                            public void onClick(MaterialDialog dialog,
                                                    DialogAction which) {
                                                // Builds the same request as the direct path above.
                                                // orderInvoiceInfo is still guarded, so it is sent
                                                // only if an invoice was set while the dialog was
                                                // open.
                                                Gson gson = new Gson();
                                                Map<String, Object> request = new HashMap<>();
                                                request.put("payMethodID", 2);
                                                request.put("orderType", "1");
                                                if (GlobalValue.userVO != null && GlobalValue.userVO
                                                        .getClosedCircleID() != null
                                                        && GlobalValue.userVO
                                                        .getClosedCircleID() > 0) {
                                                    request.put("circleID",
                                                            GlobalValue.userVO.getClosedCircleID());
                                                }
                                                request.put("logisticsPrice", "0");
                                                if (CollectionUtils.isNotEmpty(productList)) {
                                                    String productCartIDs = "";
                                                    for (int i = 0; i < productList.size(); i++) {
                                                        ProductVO productVO = productList.get(i);
                                                        if (productVO != null) {
                                                            if (i == productList.size() - 1) {
                                                                productCartIDs =
                                                                        productCartIDs + productVO
                                                                                .getId().longValue();
                                                            } else {
                                                                productCartIDs =
                                                                        productCartIDs + productVO
                                                                                .getId().longValue() + ",";
                                                            }
                                                        }
                                                    }
                                                    SaveProductVO saveProductVO = new SaveProductVO();
                                                    saveProductVO.setType("2");
                                                    saveProductVO
                                                            .setProductCartIDs(productCartIDs);
                                                    request.put("products",
                                                            gson.toJson(saveProductVO));
                                                }
                                                request.put("orderFrom", "android");
                                                if (currentInvoiceInformationVO != null) {
                                                    request.put("orderInvoiceInfo",
                                                            gson.toJson(
                                                                    currentInvoiceInformationVO));
                                                }
                                                request.put("orderReceiptInfo",
                                                        gson.toJson(currentReceiverInformationVO));
                                                request
                                                        .put("orderRemark", message.getText().toString());
                                                // Success handling matches the direct path: post the
                                                // refresh events, then open the finish screen.
                                                RetrofitUtil.getInstance().submitOrder(request,
                                                        new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                            @Override
                                                            public void onComplete() {
                                                                super.onComplete();
                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                super.onError(e);
                                                            }

                                                            @Override
                                                            public void onNext(
                                                                    BaseResponse<JSONObject> mBaseResponse) {
                                                                RxBusUtil.getDefault()
                                                                        .post("refreshShoppingCart");
                                                                RxBusUtil.getDefault()
                                                                        .post("refreshShopping");
                                                                gotoActivity(
                                                                        OrderSubmitFinishActivity.class);
                                                            }
                                                        }
                                                );
                                            }
                                        })
                                        .negativeText("取消")
                                        .show();

                            }
                        }
                    }
                });
    }


    /**
     * 收件人信息是否完全填写了
     */
    private boolean checkParams() {
        // Only the presence of an address is checked, not its fields. A missing address shows a
        // toast and blocks the submit.
        if (currentReceiverInformationVO == null) {
            ToastUtil.showToast(getApplicationContext(), "请添加收货人信息", 1000);
            return false;
        }
        return true;
    }

    /**
     * 发票信息是否完全填写了
     */
    private boolean checkParams2() {
        //未选择发票信息
        if (currentInvoiceInformationVO == null) {
            // Only null is checked here. A false result does not block submit; it makes submit ask
            // for confirmation first.
            return false;
        }
        return true;
    }


    /**
     * Starts the address and invoice requests and fills the product rows. It reads productList and
     * mAdapter, so initView must have run first. The two network calls run independently, and
     * their callbacks may arrive in either order.
     */
    @Override
    public void initData() {
        //初始化地址数据
        initReceiverInformation();
        //初始化发票数据
        initInvoiceInformation();

        //初始化列表产品数据
        initRecycleviewData();
    }

    /**
     * 初始化列表产品数据
     */
    private void initRecycleviewData() {
        // With no products, the adapter stays empty and only the header shows.
        if (CollectionUtils.isNotEmpty(productList)) {
            mAdapter.replaceData(productList);
        }

    }

    /**
     * Requests the user's receipt addresses with an empty request map and takes the first returned
     * entry as the current address.
     */
    public void initReceiverInformation() {
        Map<String, Object> request = new HashMap<>();
        RetrofitUtil.getInstance().getReceiptInfo(request,
                new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> mBaseResponse) {
                        JSONObject data = mBaseResponse.getData();
                        if (data != null) {
                            // The list is read from the userReceiptInfoList key. Each element is
                            // cast to JSONObject and converted with fastjson.
                            JSONArray userInvoiceInfoList = data.getJSONArray("userReceiptInfoList");
                            List<ReceiverInformationVO> list = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(userInvoiceInfoList)) {
                                for (int i = 0; i < userInvoiceInfoList.size(); i++) {
                                    JSONObject jsonObject = (JSONObject) userInvoiceInfoList.get(i);
                                    ReceiverInformationVO mReceiverInformationVO = JSONObject
                                            .toJavaObject(jsonObject,
                                                    ReceiverInformationVO.class);
                                    list.add(mReceiverInformationVO);
                                }
                                // Only the first entry is used; the list built above is not kept.
                                currentReceiverInformationVO = list.get(0);
                                receivePersonName.setText("收件人：" + list.get(0).getReceiptName());
                                receivePersonPhone
                                        .setText("手机号码：" + list.get(0).getContactPhoneNumber());
                                receivePersonAddress.setText(
                                        "收货地址：" + list.get(0).getProvinceName() + list.get(0)
                                                .getCityName() + list.get(0).getCountryName()
                                                + list.get(0).getAddress());
                                noaddress.setVisibility(View.GONE);
                            } else {
                                // An empty or missing list shows the hint. When data itself is
                                // null, neither branch runs and the views are untouched.
                                noaddress.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Requests the default invoice and shows it the same way the invoice bus events do: type "1"
     * as an ordinary invoice, any other type as a special VAT invoice.
     */
    private void initInvoiceInformation() {
        Map<String, Object> request = new HashMap<>();
        RetrofitUtil.getInstance().getDefaultInvoiceInfo(request,
                new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> mBaseResponse) {
                        JSONObject data = mBaseResponse.getData();
                        if (data != null) {
                            // The invoice is read from the userInvoiceInfoDetail key. When that
                            // key or data is missing, the no-invoice layout is shown and the
                            // current invoice is left as it was.
                            JSONObject userInvoiceInfoDetail = data
                                    .getJSONObject("userInvoiceInfoDetail");
                            if (userInvoiceInfoDetail != null) {
                                InvoiceInformationVO mInvoiceInformationVO = JSONObject
                                        .toJavaObject(userInvoiceInfoDetail,
                                                InvoiceInformationVO.class);
                                // The parsed invoice becomes current before the views are filled,
                                // so the submit path sends it unless a later bus event replaces
                                // it.
                                currentInvoiceInformationVO = mInvoiceInformationVO;
                                //更新界面数据
                                if ("1".equals(mInvoiceInformationVO.getType())) {
                                    invoiceType.setText("普通发票");
                                    taxVisableLayout.setVisibility(View.GONE);
                                } else {
                                    invoiceType.setText("增值税专用发票");
                                    taxVisableLayout.setVisibility(View.VISIBLE);

                                    enterprisePhone
                                            .setText("" + mInvoiceInformationVO.getEnterprisePhone());
                                    openBankName
                                            .setText("" + mInvoiceInformationVO.getOpenBankName());
                                    bankCardNumber
                                            .setText(mInvoiceInformationVO.getBankCardNumber());
                                }
                                invoicePhone.setText("" + mInvoiceInformationVO.getTaxNumber());
                                invoiceHead.setText("" + mInvoiceInformationVO.getTitle());
                                hasInvoiceLayout.setVisibility(View.VISIBLE);
                                noHasInvoiceLayout.setVisibility(View.GONE);
                            } else {
                                hasInvoiceLayout.setVisibility(View.GONE);
                                noHasInvoiceLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hasInvoiceLayout.setVisibility(View.GONE);
                            noHasInvoiceLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Errors are dropped without calling super, so no default error handling runs
                    // and the invoice section keeps its state.
                    @Override
                    public void onError(Throwable e) {
                    }
                }
        );
    }

    /**
     * Unsubscribes both bus streams so no events reach this activity's views after it is gone.
     * Both subscriptions are created in onResume, which has to have run before this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        if (!rxSubscription2.isUnsubscribed()) {
            rxSubscription2.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; they stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        // Layout resource for this screen, supplied to BaseActivity.
        return R.layout.activity_order_submit;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Row adapter for the products, using item_ordersubmit_child for each row.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProductVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_ordersubmit_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductVO item) {
            // Loads the image from getImageURL with the "300_300" argument and no animation. It
            // shows a placeholder while loading and another drawable if the load fails.
            Glide.with(mContext)
                    .load(item.getImageURL("300_300"))
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(ViewIds.productIv));

            helper.setText(ViewIds.productName, "" + item.getProductName());

            // Shows the quantity as "x " followed by the buy count, for example "x 3".
            helper.setText(ViewIds.counts, "x " + item.getBuyCount());

            // The unit price follows the same mode rule as the total in initView, formatted from
            // the float value with two decimals, so a member price of 12.5 shows as ¥ 12.50. A
            // blank or unknown mode leaves the price view unset by this call.
            DecimalFormat df = new DecimalFormat("0.00");
            if (StringUtils.isNotBlank(item.getPriceMode())) {
                if ("1".equals(item.getPriceMode())) {
                    helper.setText(ViewIds.productPrice,
                            "¥ " + df.format(item
                                    .getMemberPrice()
                                    .floatValue()));
                } else if ("2".equals(item.getPriceMode())) {
                    helper.setText(ViewIds.productPrice,
                            "¥ " + df.format(item
                                    .getSupplyPrice()
                                    .floatValue()));
                }
            }
        }
    }
}
