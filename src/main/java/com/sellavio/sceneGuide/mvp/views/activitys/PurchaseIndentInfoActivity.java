/*
 * Shows the details of one purchase order. initView reads the order id from the launching intent,
 * and initData uses it to fetch the order and fill the price, state, recipient, invoice, product
 * list and remark views; it then makes a second request that fills the delivery list. The order
 * state decides which of six action buttons is visible. Each action button goes through dialog
 * with an action code, and a confirmed dialog sends the matching order request. After a successful
 * action, the screen either reloads through initData or closes after a delete, and posts a
 * "refresh" event on the RxBus. The latest parsed order sits in orderDetailVO, which click
 * handlers read when they fire.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.indentAdapter.ProductOrderDetailAdapter;
import com.sellavio.sceneGuide.ui.adapter.indentAdapter.SellerRemarkAdapter;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.OrderDetailByOrderIDVO;
import com.sellavio.sceneGuide.ui.entities.OrderDetailVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.MyListView;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class PurchaseIndentInfoActivity extends BaseActivity {

    private OrderDetailVO.ProductOrderListBean productOrderListBean;

    /**
     * Holds the most recently parsed order. Each call to initData replaces it. The click listeners
     * set up in initData read this field at click time, not at setup time, so after a reload they
     * act on the new order.
     */
    private OrderDetailVO orderDetailVO;
    /**
     * Created on the first load of an order of type 1 and reused after that. Later loads pass the
     * new product list to updateView, so the ListView keeps the same adapter instance.
     */
    private ProductOrderDetailAdapter productOrderDetailAdapter;
    /**
     * Created the first time the delivery list comes back non-empty. Later reloads reuse it
     * through updateView rather than setting a new adapter.
     */
    private SellerRemarkAdapter sellerRemarkAdapter;

    /**
     * Set in initView from the intent extra "orderId" and sent as "id" in the detail request. It
     * stays null when the intent carries no extras.
     */
    private Long orderId;

    private TextView title;

    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.logisticsPrice)
    TextView logisticsPrice;
    @BindView(R.id.indentState)
    TextView indentState;
    @BindView(R.id.orderPlacer)
    TextView orderPlacer;
    @BindView(R.id.indentNumber)
    TextView indentNumber;
    @BindView(R.id.orderTime)
    TextView orderTime;
    @BindView(R.id.myRemark)
    TextView myRemark;

    /**
     * These six action buttons are all hidden at the start of each successful detail load. Only
     * the branch for the current order state makes some of them visible again.
     */
    @BindView(R.id.cancelIndent)
    TextView cancelIndent;
    @BindView(R.id.canceltheOrder)
    TextView canceltheOrder;
    @BindView(R.id.confirmTheGoods)
    TextView confirmTheGoods;
    @BindView(R.id.payTextView)
    TextView payTextView;
    @BindView(R.id.waitForReview)
    TextView waitForReview;
    @BindView(R.id.deleteOrder)
    TextView deleteOrder;

    /**
     * The three recipient fields are filled only when the order carries receipt info. Otherwise
     * they keep whatever text the layout gives them.
     */
    @BindView(R.id.recipientName)
    TextView recipientName;
    @BindView(R.id.recipientPhone)
    TextView recipientPhone;
    @BindView(R.id.recipientAddress)
    TextView recipientAddress;

    /**
     * The invoice fields are filled according to the invoice type code. Fields that the chosen
     * branch does not touch keep their layout text.
     */
    @BindView(R.id.invoiceType)
    TextView invoiceType;
    @BindView(R.id.invoiceTitle)
    TextView invoiceTitle;
    @BindView(R.id.taxNumber)
    TextView taxNumber;
    @BindView(R.id.openingBank)
    TextView openingBank;
    @BindView(R.id.bankCardNumber)
    TextView bankCardNumber;
    @BindView(R.id.enterprisePhone)
    TextView enterprisePhone;

    /**
     * A MyListView is used both for the product list and for the delivery list below it.
     */
    @BindView(R.id.myListView)
    MyListView myListView;
    @BindView(R.id.sellerRemarkList)
    MyListView sellerRemarkList;
    @BindView(R.id.sellerRemark)
    TextView sellerRemark;

    @BindView(R.id.nameTextView)
    TextView nameTextView;

    @BindView(R.id.paymentMethod)
    TextView paymentMethod;

    /**
     * No dependencies are injected through the app component, so this screen builds its own
     * request maps and goes through RetrofitUtil.getInstance directly.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_purchase_indent_info;
    }

    /**
     * Loads the order identified by orderId and redraws the whole screen from the response. It is
     * also called again after a confirmed recover, cancel or approve action, so every step here
     * must be safe to repeat on an already-filled screen. orderId must already be set by initView
     * when this runs.
     */
    @Override
    public void initData() {
        LogUtil.Log("获取订单详情"+orderId);
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // The response wraps the order one level deep: getData returns an object whose "data" key
        // holds the order fields. That nested object is what gets converted to OrderDetailVO.
        RetrofitUtil.getInstance().getOurOrderDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the base subscriber's handling and a log line run, so the screen
                // keeps whatever it showed before.
                super.onError(e);
                LogUtil.Log("获取订单详情"+e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单详情"+String.valueOf(jsonObjectBaseResponse.getData()));
                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                // All action buttons are hidden before the state is read. Because of this, a
                // reload after an action never leaves a button from the previous state visible.
                if (jsonObject != null) {
                    payTextView.setVisibility(View.GONE);
                    cancelIndent.setVisibility(View.GONE);
                    confirmTheGoods.setVisibility(View.GONE);
                    waitForReview.setVisibility(View.GONE);
                    deleteOrder.setVisibility(View.GONE);
                    canceltheOrder.setVisibility(View.GONE);
                    jsonObject = jsonObject.getJSONObject("data");
                    orderDetailVO = JSONObject.toJavaObject(jsonObject, OrderDetailVO.class);
                    if (orderDetailVO != null) {
                        if(indentNumber != null){
                            indentNumber.setText(orderDetailVO.getOrderNumber());
                        }
                        if(orderTime != null){
                            orderTime.setText(DateUtil.getFormatDateString(orderDetailVO.getCreatedDateTime(), "yyyy-MM-dd HH:mm:ss"));
                        }
                        if(orderPlacer != null){
                            orderPlacer.setText(orderDetailVO.getUserName());
                        }
                        if(totalPrice != null){
                            // DecimalFormat "0.00" always prints two decimals; for example, 12.5
                            // becomes ¥12.50 and 3 becomes ¥3.00. The logistics fee below uses the
                            // same pattern inside full-width brackets.
                            totalPrice.setText("¥" + new DecimalFormat("0.00").format(orderDetailVO.getTotalPrice()));
                        }
                        if(logisticsPrice != null){
                            logisticsPrice.setText("（含物流费：" + new DecimalFormat("0.00").format(orderDetailVO.getLogisticsPrice()) + "）");
                        }
                        if(indentState != null) {
                            // The state label is made focusable and asked for focus on every load,
                            // so it takes focus each time the detail arrives.
                            indentState.setFocusable(true);
                            indentState.setFocusableInTouchMode(true);
                            indentState.requestFocus();
                            // Each order state code sets the state label and shows the matching
                            // buttons. Codes not listed here, for example 10, leave the label
                            // unchanged and every action button hidden.
                            if (orderDetailVO.getOrderState() == 1) {
                                // In state 1 the payment method decides the case. Method 1 shows
                                // the cancel button and, unless the user type is "3", the pay
                                // button. Method 2 only sets the label. If GlobalValue.userVO is
                                // null, the pay button stays hidden from the reset above.
                                if (orderDetailVO.getPayMethodID() == 1) {
                                    indentState.setText("等待付款");
                                    cancelIndent.setVisibility(View.VISIBLE);
                                    if (GlobalValue.userVO != null) {
                                        if ("3".equals(GlobalValue.userVO.getType())) {
                                            payTextView.setVisibility(View.GONE);
                                        } else {
                                            payTextView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (orderDetailVO.getPayMethodID() == 2) {
                                    indentState.setText("等待卖家审核货款");
                                }
                            } else if (orderDetailVO.getOrderState() == 2) {
                                indentState.setText("等待卖家审核货款");
                            } else if (orderDetailVO.getOrderState() == 3) {
                                //待发货
                                indentState.setText("等待卖家发货");
                            } else if (orderDetailVO.getOrderState() == 4) {
                                //已部分发货
                                indentState.setText("卖家已部分发货");
                                confirmTheGoods.setVisibility(View.GONE);
                            } else if (orderDetailVO.getOrderState() == 5) {
                                //已完全发货
                                indentState.setText("卖家已全部发货");
                                // The confirm-receipt button is shown only when a user is loaded
                                // and that user's type is not "3".
                                if (GlobalValue.userVO != null) {
                                    if ("3".equals(GlobalValue.userVO.getType())) {
                                        confirmTheGoods.setVisibility(View.GONE);
                                    } else {
                                        confirmTheGoods.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (orderDetailVO.getOrderState() == 6) {
                                //已收货
                                indentState.setText("已收货");
                                // States 6 and 7 both show the same label and the canceltheOrder
                                // button. That button opens dialog code 1, which sends the
                                // recovery request.
                                canceltheOrder.setVisibility(View.VISIBLE);
                            } else if (orderDetailVO.getOrderState() == 7) {
                                indentState.setText("已收货");
                                canceltheOrder.setVisibility(View.VISIBLE);
                            } else if (orderDetailVO.getOrderState() == 8) {
                                //待主管审核
                                indentState.setText("待主管审核");
                                // The review button opens dialog code 5, the approve request. It
                                // follows the same user-type rule as the pay and confirm buttons.
                                if (GlobalValue.userVO != null) {
                                    if ("3".equals(GlobalValue.userVO.getType())) {
                                        waitForReview.setVisibility(View.GONE);
                                    } else {
                                        waitForReview.setVisibility(View.VISIBLE);
                                    }
                                }

                            } else if (orderDetailVO.getOrderState() == 9) {
                                //待确认
                                indentState.setText("待确认");
                                // State 9 reuses the cancelIndent button, so it leads to the same
                                // cancel request as an unpaid state-1 order.
                                cancelIndent.setVisibility(View.VISIBLE);
                            } else if (orderDetailVO.getOrderState() == 98) {
                                //已失效
                                indentState.setText("已失效");
                                // States 98 and 99 both show deleteOrder. That button opens dialog
                                // code 3, and a confirmed delete closes this screen.
                                deleteOrder.setVisibility(View.VISIBLE);
                            } else if (orderDetailVO.getOrderState() == 99) {
                                //交易取消
                                indentState.setText("交易取消");
                                deleteOrder.setVisibility(View.VISIBLE);
                            } else if (orderDetailVO.getOrderState() == 90) {
                                //订单异常
                                indentState.setText("订单异常(请联系平台客服)");
                            }
                        }
                        if(orderDetailVO.getOrderReceiptInfoVO() != null){
                            if(recipientName != null){
                                recipientName.setText(orderDetailVO.getOrderReceiptInfoVO().getReceiptName());
                            }
                            if(recipientPhone != null){
                                recipientPhone.setText(orderDetailVO.getOrderReceiptInfoVO().getContactPhoneNumber());
                            }
                            if(recipientAddress != null){
                                // The four address parts are joined with no separator. With string
                                // concatenation, a null part appears as the text "null" inside the
                                // address.
                                recipientAddress.setText(orderDetailVO.getOrderReceiptInfoVO().getProvinceName() + orderDetailVO.getOrderReceiptInfoVO().getCityName() + orderDetailVO.getOrderReceiptInfoVO().getCountryName() + orderDetailVO.getOrderReceiptInfoVO().getAddress());
                            }
                        }
                        if(orderDetailVO.getOrderInvoiceInfoVO() != null){
                            // The invoice type is compared as a string. Type "1" fills the title
                            // and tax number. Type "2" also fills the bank, card number and
                            // company phone. Any other type, or no invoice info at all, sets the
                            // title to 无 and leaves the other invoice fields alone.
                            if ("1".equals(orderDetailVO.getOrderInvoiceInfoVO().getType())) {
                                if(invoiceType != null){
                                    invoiceType.setText("普通发票");
                                }
                                if(invoiceTitle != null){
                                    invoiceTitle.setText(orderDetailVO.getOrderInvoiceInfoVO().getTitle());
                                }
                                if(taxNumber != null){
                                    taxNumber.setText(orderDetailVO.getOrderInvoiceInfoVO().getTaxNumber());
                                }
                            } else if ("2".equals(orderDetailVO.getOrderInvoiceInfoVO().getType())) {
                                if(invoiceType != null){
                                    invoiceType.setText("增值税发票");
                                }
                                if(invoiceTitle != null){
                                    invoiceTitle.setText(orderDetailVO.getOrderInvoiceInfoVO().getTitle());
                                }
                                if(taxNumber != null){
                                    taxNumber.setText(orderDetailVO.getOrderInvoiceInfoVO().getTaxNumber());
                                }
                                if(openingBank != null){
                                    openingBank.setText(orderDetailVO.getOrderInvoiceInfoVO().getOpenBankName());
                                }
                                if(bankCardNumber != null){
                                    bankCardNumber.setText(orderDetailVO.getOrderInvoiceInfoVO().getBankCardNumber());
                                }
                                if(enterprisePhone != null){
                                    enterprisePhone.setText(orderDetailVO.getOrderInvoiceInfoVO().getEnterprisePhone());
                                }
                            } else {
                                if(invoiceTitle != null){
                                    invoiceTitle.setText("无");
                                }
                            }
                        } else {
                            if(invoiceTitle != null){
                                invoiceTitle.setText("无");
                            }
                        }

                        // Only order type 1 fills the product list. Type 2 only changes the
                        // heading, so myListView keeps its previous adapter and content, if it had
                        // any.
                        if(orderDetailVO.getOrderType() == 2){
                            nameTextView.setText("采购套餐清单");
                        }
                        if(orderDetailVO.getOrderType() == 1){
                            nameTextView.setText("采购商品清单");
                            if(CollectionUtils.isNotEmpty(orderDetailVO.getProductOrderList())){
                                // The adapter is built once with the item layout. On a reload it
                                // is handed the new list instead, so the ListView is not reset.
                                if (productOrderDetailAdapter == null) {
                                    productOrderDetailAdapter = new ProductOrderDetailAdapter(PurchaseIndentInfoActivity.this, R.layout.item_module_newbuyindent_orderdetail, orderDetailVO.getProductOrderList());
                                    myListView.setAdapter(productOrderDetailAdapter);
                                } else {
                                    productOrderDetailAdapter.updateView(orderDetailVO.getProductOrderList());
                                }
                                // The listener is set again on each load and replaces the previous
                                // one. It indexes into the current orderDetailVO's product list by
                                // the clicked position and passes that product's id as "productID"
                                // to the product detail screen.
                                myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        if (orderDetailVO.getProductOrderList().get(position) != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("productID", orderDetailVO.getProductOrderList().get(position).getProductID());
                                            gotoActivity(ProductMjDetailActivity.class, bundle);
                                        }
                                    }
                                });
                            }
                        }

                        if(paymentMethod != null){
                            paymentMethod.setText(orderDetailVO.getPayMethodName());
                        }

                        if(myRemark != null){
                            // isNotBlank treats null, an empty string and whitespace-only text the
                            // same way, so all three show 无.
                            if(StringUtils.isNotBlank(orderDetailVO.getOrderRemark())){
                                myRemark.setText(orderDetailVO.getOrderRemark());
                            } else {
                                myRemark.setText("无");
                            }
                        }

                        // The delivery list is requested only for an order with a positive id. The
                        // list view is shown before the response arrives. If the response data is
                        // null, the screen keeps that state: list visible, placeholder text
                        // hidden.
                        if (orderDetailVO.getId() != null && orderDetailVO.getId() > 0) {
                            sellerRemarkList.setVisibility(View.VISIBLE);
                            sellerRemark.setVisibility(View.GONE);

                            Map<String, Object> map = new HashMap<>();
                            map.put("orderID", orderDetailVO.getId());
                            // Second request, keyed by "orderID", runs after the order has parsed.
                            // Its callback can arrive after the user has already tapped an action.
                            RetrofitUtil.getInstance().getListByOrderID(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.Log("获取指定订单对应的发货列表"+e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                    LogUtil.Log("获取指定订单对应的发货列表"+String.valueOf(jsonObjectBaseResponse.getData()));
                                    if (jsonObject != null) {
                                        List<OrderDetailByOrderIDVO> orderDetailByOrderIDVOList = new ArrayList<>();
                                        JSONArray jarray;
                                        // Each element of orderDeliverList is cast to JSONObject
                                        // before it is converted. A missing or empty array leaves
                                        // the result list empty.
                                        if (jsonObject != null && jsonObject.containsKey("orderDeliverList")) {
                                            jarray = jsonObject.getJSONArray("orderDeliverList");
                                            if (CollectionUtils.isNotEmpty(jarray)) {
                                                for (int i = 0; i < jarray.size(); i++) {
                                                    orderDetailByOrderIDVOList.add(JSONObject.toJavaObject((JSONObject) jarray.get(i), OrderDetailByOrderIDVO.class));
                                                }
                                            }
                                        }

                                        // A non-empty delivery list replaces the placeholder text.
                                        // An empty one hides the list and shows 无 in its place.
                                        if (CollectionUtils.isNotEmpty(orderDetailByOrderIDVOList)) {
                                            sellerRemark.setVisibility(View.GONE);
                                            sellerRemarkList.setVisibility(View.VISIBLE);
                                            if (sellerRemarkAdapter == null) {
                                                sellerRemarkAdapter = new SellerRemarkAdapter(PurchaseIndentInfoActivity.this, R.layout.item_module_newbuyindent_sellerremark, orderDetailByOrderIDVOList);
                                                sellerRemarkList.setAdapter(sellerRemarkAdapter);
                                            } else {
                                                sellerRemarkAdapter.updateView(orderDetailByOrderIDVOList);
                                            }
                                        } else {
                                            sellerRemark.setVisibility(View.VISIBLE);
                                            sellerRemarkList.setVisibility(View.GONE);
                                            sellerRemark.setText("无");
                                        }
                                    }
                                }
                            });
                        }else {
                            // An order with a null or non-positive id gets no delivery request and
                            // shows the 无 placeholder straight away.
                            sellerRemarkList.setVisibility(View.GONE);
                            sellerRemark.setVisibility(View.VISIBLE);
                            sellerRemark.setText("无");
                        }

                        // The listeners below are reattached on every load. Each one passes the
                        // field orderDetailVO to dialog together with a fixed action code.
                        if (canceltheOrder != null) {
                            canceltheOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog(v, orderDetailVO, 1);
                                }
                            });
                        }

                        if(cancelIndent != null){
                            cancelIndent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog(v, orderDetailVO, 2);
                                    LogUtil.Log("取消订单");
                                }
                            });
                        }

                        if(deleteOrder != null){
                            deleteOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog(v, orderDetailVO, 3);
                                }
                            });

                        }

                        // Confirm-receipt uses action code 4. dialog sets a message for that code,
                        // but its confirm handler has no request for it.
                        if(confirmTheGoods != null){
                            confirmTheGoods.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog(v, orderDetailVO, 4);
                                }
                            });
                        }

                        if(waitForReview != null){
                            waitForReview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog(v, orderDetailVO, 5);
                                }
                            });
                        }

                        // Pay sends the order id as a string along with payType "0". Its callbacks
                        // do not reload the detail and do not post a refresh event, unlike the
                        // confirmed dialog actions.
                        if (payTextView != null) {
                            payTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("orderID", orderDetailVO.getId().toString());
                                    map.put("payType","0");
                                    RetrofitUtil.getInstance().getOrderList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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

                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a confirmation for action code state: 1 recovers the order, 2 cancels it, 3 deletes
     * it, 4 confirms receipt and 5 approves it. The positive button sends the request matching the
     * code. Codes outside 1 to 5 get no message. The view argument is not read here.
     */
    public void dialog(View view, OrderDetailVO orderDetailVO, int state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        if(state == 1) {
            builder.setMessage("是否删除订单？");
        } else if(state == 2){
            builder.setMessage("是否取消订单？");
        } else if(state == 3){
            builder.setMessage("是否彻底删除？");
        } else if(state == 4){
            builder.setMessage("是否确认收货？");
        }  else if(state == 5){
            builder.setMessage("订单审核通过将提交到供应商是否确定通过？");
        }
        // state and the orderDetailVO parameter are captured when the dialog is built, so the
        // request uses the order that was current when the button was pressed.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recovery and delete send the id under "ids", while cancel and approve send it
                // under "id". These keys must match what each RetrofitUtil call expects.
                if (state == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", orderDetailVO.getId());
                    RetrofitUtil.getInstance().ourOrderRecovery(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            // Reloading through initData redraws the state and buttons for the
                            // order's new state. The "refresh" event is posted on the RxBus at the
                            // same time.
                            initData();
                            RxBusUtil.getDefault().post("refresh");
                        }
                    });
                }

                if (state == 2) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", orderDetailVO.getId());
                    RetrofitUtil.getInstance().ourOrderUpdateOrder(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            initData();
                            RxBusUtil.getDefault().post("refresh");
                        }
                    });
                }

                if (state == 3) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("ids", orderDetailVO.getId());
                    RetrofitUtil.getInstance().ourOrderDelete(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            // A deleted order cannot be shown again, so the screen closes instead
                            // of reloading. It still posts "refresh".
                            finishActivity();
                            RxBusUtil.getDefault().post("refresh");
                        }
                    });
                }
                if (state == 5) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", orderDetailVO.getId());
                    RetrofitUtil.getInstance().ourOrderApproveOrder(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            initData();
                            RxBusUtil.getDefault().post("refresh");
                        }
                    });
                }
            }
        });

        // Cancelling only closes the dialog and sends no request.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Reads "orderId" from the launching intent. Bundle.getLong returns 0 when the key is absent,
     * and orderId stays null when there are no extras at all. topLayout must already be bound
     * here, because its title view is looked up inside it.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("orderId");
        }
        title = (TextView) topLayout.findViewById(R.id.title);

        title.setVisibility(View.VISIBLE);
        title.setText("订单详情");
    }

    /**
     * No extra view events are wired here. Every click listener is set in initData once an order
     * has loaded, and the progress hooks below do nothing.
     */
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
