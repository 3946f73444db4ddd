/*
 * Shows one order, loaded by the id passed in the "orderId" extra, and offers actions on it: edit
 * the seller remark, ship, open its after-sale record, copy the trade number, add its products to
 * a cart and change its price. initView reads the id and sets up the remark-image grid. initData
 * requests the order and, when the answer arrives, stores it in orderDetail, builds the productIDs
 * JSON and fills the views. initViewEvent wires the buttons, whose handlers read orderDetail only
 * when tapped. The price popup keeps its working figures in the fields yuanjia, zhekoujia,
 * wuliufei, changePrice, decrease and Amount; its two text watchers and three toggle buttons
 * rewrite them and its confirm button sends them. initData runs again after a successful price
 * change and on a "refreshIndentinfo" bus message received through the subscription made in
 * onResume.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter.IndentAdapter;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.api.ServerValue;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.RefundOrAftersaleVO;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * initLayout, initView, initViewEvent and initData override BaseActivity hooks; this class also
 * calls initData itself after a price update and on a bus message.
 */
public class IndentInfoActivity extends BaseActivity {

    /**
     * ButterKnife binds these fields from activity_indent_info, so they cannot be private. The
     * price popup declares its own locals named totalPrice and logisticFee, which hide two of
     * these fields inside its handler.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.orderStateImg)
    ImageView orderStateImg;
    @BindView(R.id.buyersNote)
    TextView buyersNote;
    @BindView(R.id.sellerNote)
    TextView sellerNote;
    @BindView(R.id.sellerNoteRecyclerView)
    RecyclerView sellerNoteRecyclerView;
    @BindView(R.id.editSellerNote)
    SuperTextView editSellerNote;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.orderAccount)
    TextView orderAccount;
    @BindView(R.id.salesclerkName)
    TextView salesclerkName;
    @BindView(R.id.orderNumber)
    TextView orderNumber;
    @BindView(R.id.copyOrderNumber)
    SuperTextView copyOrderNumber;
    @BindView(R.id.createTime)
    TextView createTime;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.productRecyclerView)
    RecyclerView productRecyclerView;
    @BindView(R.id.fahuo)
    TextView fahuo;
    @BindView(R.id.salesReturn)
    TextView salesReturn;
    @BindView(R.id.addShoppingCart)
    TextView addShoppingCart;
    @BindView(R.id.alterPrice)
    TextView alterPrice;
    @BindView(R.id.logisticFee)
    TextView logisticFee;
    /**
     * Null until the order request answers, and replaced by each initData response. Each click
     * handler reads whatever it holds at tap time.
     */
    private SgpOrderVO.ListBean orderDetail;
    /**
     * Stays null when the intent has no extras, and is then sent as the "id" of the detail
     * request.
     */
    private String orderId;
    /**
     * Replaced each time the price button is tapped; cancel and confirm dismiss whichever popup
     * this holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * yuanjia is the order total minus the logistics price. It is recomputed whenever the popup
     * opens or a mode button is tapped, and the typed change is applied to it.
     */
    private BigDecimal yuanjia;//原价
    /**
     * zhekoujia holds the typed change in currency units: the amount itself, or yuanjia times the
     * percentage. It is 0.0 when the field is blank.
     */
    private BigDecimal zhekoujia;//折扣价
    /**
     * wuliufei holds the logistics fee: the order's own value after a reset, otherwise the popup
     * field's text scaled to two places.
     */
    private BigDecimal wuliufei;//物流费
    /**
     * The new order total as BigDecimal text, e.g. "180.00". It is null until a watcher or mode
     * button computes it; confirm then reads it as 0 and refuses.
     */
    private String changePrice;
    /**
     * When false the change is subtracted from yuanjia; when true it is added. Each popup opening
     * sets it back to false.
     */
    private boolean decrease = false;//增加或减少
    /**
     * When true the typed value is an amount; when false it is a percentage of yuanjia. Each popup
     * opening resets it to true.
     */
    private boolean Amount = true;//按金额或百分比
    /**
     * JSON array built by initData, one object per product line that has a linked product record.
     * It is sent as "productJSON" when adding to the cart and is null before the first load.
     */
    public String productIDs = null;
    private TextView title;
    /**
     * Feeds the four-column grid of seller-remark images; only initData gives it data, taken from
     * orderDetail.
     */
    public IndentInfoActivity.QuickAdapter mAdapter;
    /**
     * Made once in onResume and cancelled in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Does nothing with the component; nothing is injected here.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_indent_info;
    }

    /**
     * Reads the order id before initData needs it, titles the top bar, and builds the remark-image
     * grid with its tap handler.
     */
    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
        }
        // The title view lives inside the custom TopLayout, so it is looked up through that view
        // and made visible.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("订单详情");
        title.setVisibility(View.VISIBLE);

        // Four columns, filled row by row from the top.
        GridLayoutManager layoutmanager = new GridLayoutManager(this, 4);
        layoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        sellerNoteRecyclerView.setLayoutManager(layoutmanager);
        sellerNoteRecyclerView.setAdapter(mAdapter);
        // A 2 dp gap between items, converted to pixels for this screen's density.
        sellerNoteRecyclerView.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(IndentInfoActivity.this,2)));
        // This adapter instance is the one shown; the setAdapter call just below installs it.
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mAdapter.setFooterViewAsFlow(true);
        sellerNoteRecyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(IndentInfoActivity.this, ImagePagerActivity.class);
                ArrayList<String> listImage = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(orderDetail.getSupplierRemarkImageFiles())) {
                    for (int i = 0; i < orderDetail.getSupplierRemarkImageFiles().size(); i++) {
                        listImage.add(orderDetail.getSupplierRemarkImageFiles().get(i).getOrgFileUrl() + ServerValue.imageUrlsuffix);
                    }
                    // When the order has no remark images, "image_urls" is not put at all and only
                    // the index is passed.
                    intent.putExtra("image_urls", listImage);
                }
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViewEvent() {
        editSellerNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the order has loaded does nothing.
                if (orderDetail != null) {
                    Bundle bundle = new Bundle();
                    // The whole order is passed to the remark editor as a Serializable extra.
                    bundle.putSerializable("orderDetail", orderDetail);
                    gotoActivity(EditeSupplierRemarkActivity.class, bundle);
                }
            }
        });
        //添加到场景店购物车
        addShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs both the order and its receipt, because the lookup key is the receipt's
                // contact phone.
                if (orderDetail == null || orderDetail.getSgpOrderReceipt() == null) {
                    return;
                }
                String phoneNumber1 = orderDetail.getSgpOrderReceipt().getContactPhoneNumber();
                // Only a non-blank number that RegexpUtils.isMobileNO accepts starts the chain;
                // any other number makes the tap do nothing and show nothing.
                if (StringUtils.isNotBlank(phoneNumber1) && RegexpUtils.isMobileNO(orderDetail.getSgpOrderReceipt().getContactPhoneNumber())) {
                    Map<String, Object> serviceByPhoneNumber = new HashMap<>();
                    serviceByPhoneNumber.put("phoneNumber", orderDetail.getSgpOrderReceipt().getContactPhoneNumber());
                    // Three requests chain from here: look up the customer by phone, save a
                    // nickname if the customer has none, then add the order's products to that
                    // customer's cart.
                    RetrofitUtil.getInstance().serviceByPhoneNumber(serviceByPhoneNumber, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtil.Log("根据手机号码获取客户信息" + e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            // When the answer has no data, neither the save request nor the cart
                            // request is made.
                            if (jsonObjectBaseResponse.getData() != null) {
                                LogUtil.Log("根据手机号码获取客户信息" + String.valueOf(jsonObjectBaseResponse.getData()));
                                JSONObject object = jsonObjectBaseResponse.getData();
                                // Missing keys leave nickName empty and id null; a null id is
                                // still sent as customerID in both later requests.
                                String nickName = "";
                                Long id = null;
                                if (object.containsKey("nickName")) {
                                    nickName = object.getString("nickName");
                                }
                                if (object.containsKey("id")) {
                                    id = object.getLong("id");
                                }
                                // A blank nickname is filled with the receipt name. This request
                                // is not waited on: the cart request below is sent right after it,
                                // whichever answers first.
                                if (StringUtils.isBlank(nickName)) {
                                    //保存客户信息接口
                                    Map<String, Object> saveMemberInfo = new HashMap<>();
                                    saveMemberInfo.put("nickName", orderDetail.getSgpOrderReceipt().getReceiptName());
                                    saveMemberInfo.put("customerID", id);
                                    LogUtil.Log("保存客户信息" + orderDetail.getSgpOrderReceipt().getReceiptName() + "===" + id);
                                    RetrofitUtil.getInstance().userCustomerUpdate(saveMemberInfo, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            LogUtil.Log("保存客户信息" + e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                            LogUtil.Log("保存客户信息" + String.valueOf(jsonObjectBaseResponse.getData()));
                                        }
                                    });
                                }
                                Long customerID = id;
                                Map<String, Object> addShopCart = new HashMap<>();
                                // The circle id comes from GlobalValue.userVO and the product list
                                // from productIDs, built in initData.
                                addShopCart.put("circleID", GlobalValue.userVO.getClosedCircleID());
                                addShopCart.put("productJSON", productIDs);
                                addShopCart.put("customerID", customerID);
                                LogUtil.Log("加入购物车参数" + GlobalValue.userVO.getClosedCircleID() + "===" + productIDs + "==" + customerID);
                                RetrofitUtil.getInstance().addProductShoppingCart(addShopCart, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        LogUtil.Log("加入场景店购物车" + e);
                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                        LogUtil.Log("加入场景店购物车" + String.valueOf(jsonObjectBaseResponse.getData()));
                                        // Only the cart step's success shows a toast; the handlers
                                        // here just log failures.
                                        ToastUtil.showToast(IndentInfoActivity.this, "成功加入场景店购物车", 1000);
                                        JSONObject object1 = jsonObjectBaseResponse.getData();
                                    }
                                });

                            }
                        }
                    });
                }
            }
        });
        //发货
        fahuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderDetail.getId());
                gotoActivity(IndentFahuoActivity.class, bundle);
            }
        });
        //退货
        salesReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // IndentRefundActivity shows one after-sale record by its "id": look up this order's.
                if (orderDetail == null) {
                    return;
                }
                // Asks for this order's after-sale records in the current store.
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                params.put("orderId", orderDetail.getId());
                RetrofitUtil.getInstance().getAfterSaleOrderList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        // When several records come back, only the first record's id is passed.
                        RefundOrAftersaleVO afterSales = JSONObject.toJavaObject(response.getData(), RefundOrAftersaleVO.class);
                        Bundle bundle = new Bundle();
                        // With no record the refund screen still opens, with an empty bundle.
                        if (afterSales != null && afterSales.getList() != null && !afterSales.getList().isEmpty()) {
                            bundle.putString("id", afterSales.getList().get(0).getId());
                        }
                        gotoActivity(IndentRefundActivity.class, bundle);
                    }
                });
            }
        });
        //复制订单编号
        copyOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever the trade-number view shows, which is empty before the order
                // loads.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setText(orderNumber.getText());
                    ToastUtil.showToast(IndentInfoActivity.this, "复制成功", 1000);
                }
            }
        });
        //修改价格
        alterPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap builds a new popup and view tree, so the listeners below capture this
                // opening's views and never an older one's.
                View contentview = LayoutInflater.from(IndentInfoActivity.this).inflate(R.layout.layout_popwindow_alterprice, null);
                // Focusable, so its EditTexts can take the soft keyboard.
                popupWindow = new PopupWindow(contentview,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                //设置SoftInputMode
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.setOutsideTouchable(false);
                // Full width, anchored at the bottom of the window that holds the tapped button.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                // Each opening starts in subtract mode and amount mode, with no computed total.
                decrease = false;
                Amount = true;
                changePrice = null;
                TextView cancel = (TextView) contentview.findViewById(R.id.cancel);
                SuperTextView confirm = (SuperTextView) contentview.findViewById(R.id.confirm);
                EditText revisePrice = (EditText) contentview.findViewById(R.id.revisePrice);
                // This EditText hides the field of the same name, so inside this handler
                // logisticFee means the popup's fee input. The local totalPrice below does the
                // same.
                EditText logisticFee = (EditText) contentview.findViewById(R.id.logisticFee);
                SuperTextView byAmount = (SuperTextView) contentview.findViewById(R.id.byAmount);
                SuperTextView byRange = (SuperTextView) contentview.findViewById(R.id.byRange);
                TextView totalPrice = (TextView) contentview.findViewById(R.id.totalPrice);
                LinearLayout ToDecreaseOrLayout = (LinearLayout) contentview.findViewById(R.id.ToDecreaseOrLayout);
                TextView ToDecreaseOr = (TextView) contentview.findViewById(R.id.ToDecreaseOr);
                ImageView arrow = (ImageView) contentview.findViewById(R.id.arrow);
                TextView unit = (TextView) contentview.findViewById(R.id.unit);
                TextView changeTotalPrice = (TextView) contentview.findViewById(R.id.changeTotalPrice);
                TextView actualPayment = (TextView) contentview.findViewById(R.id.actualPayment);
                // Without a loaded order the popup opens with no figures and no watchers, and the
                // mode buttons return early.
                if (orderDetail != null) {
                    // The text is set before the watcher is added, so it does not trigger a
                    // recompute. Adding a BigDecimal to "" prints it at its own scale, e.g. 10 or
                    // 10.00.
                    logisticFee.setText("" + orderDetail.getLogisticsPrice());
                    // For a total of 210.00 with logistics 10.00 this shows ¥200.00.
                    totalPrice.setText("¥" + orderDetail.getTotalPrice().subtract(orderDetail.getLogisticsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));

                    wuliufei = orderDetail.getLogisticsPrice();
                    // yuanjia keeps the scale of the two order values; it is not rounded here.
                    yuanjia = orderDetail.getTotalPrice().subtract(wuliufei);
                    // The starting breakdown has no change, e.g. "200.00 + 0.00 + 10.00 =
                    // 210.00元".
                    changeTotalPrice.setText(String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + yuanjia.add(wuliufei) + "元");
                    // The payment line starts at the unchanged total, yuanjia plus wuliufei.
                    actualPayment.setText("¥" + yuanjia.add(wuliufei));
                    // Recomputes on fee edits with the same maths as the change watcher below,
                    // reading both fields every time.
                    logisticFee.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Only text that passes isOnlyPointNumber, or blank text, is used;
                            // other text is left for afterTextChanged to trim.
                            if (isOnlyPointNumber(logisticFee.getText().toString()) || StringUtils.isBlank(logisticFee.getText().toString())) {
                                if (Amount) {
                                    if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                        // The text is parsed straight into BigDecimal and scaled
                                        // to two places. "12.3"
                                        // becomes 12.30.
                                        zhekoujia = new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        // A blank field counts as 0.0, which prints as "0.0" in
                                        // the breakdown.
                                        zhekoujia = BigDecimal.valueOf(0.0);
                                    }
                                    if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                        // The pattern allows at most two decimals, so this scaling
                                        // only pads: "12.3" becomes 12.30 and "12." becomes 12.00.
                                        wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        wuliufei = BigDecimal.valueOf(0.0);
                                    }
                                    if (!decrease) {//减
                                        // Example: yuanjia 200.00, change 30.00 and fee 10.00 give
                                        // 200.00 - 30.00 + 10.00 = 180.00, so changePrice is
                                        // "180.00".
                                        changePrice = String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    } else {//加
                                        // The same inputs here give 200.00 + 30.00 + 10.00 =
                                        // 240.00.
                                        changePrice = String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    }
                                } else {
                                    // The percentage is not capped: 150 on 200.00 gives 300.00,
                                    // and in subtract mode 200.00 - 300.00 + 10.00 = -90.00, which
                                    // confirm refuses.
                                    if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                        // In percent mode the input is a percentage of yuanjia
                                        // only, not of the logistics fee. With yuanjia 200.00 and
                                        // input "15": 200 × 0.15 is 30.00.
                                        zhekoujia = yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        zhekoujia = BigDecimal.valueOf(0.0);
                                    }
                                    if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                        wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        wuliufei = BigDecimal.valueOf(0.0);
                                    }
                                    if (!decrease) {//减
                                        changePrice = String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    } else {//加
                                        changePrice = String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    }
                                }
                            }

                        }

                        public void afterTextChanged(Editable s) {
                            // The cursor is read before any edit, because the repair below depends
                            // on it.
                            int selectionStart = logisticFee.getSelectionStart();
                            int selectionEnd = logisticFee.getSelectionEnd();
                            if (!isOnlyPointNumber(logisticFee.getText().toString())) {
                                // Empty text also fails the pattern, which needs at least one
                                // digit first, but this check leaves it alone so the field can be
                                // cleared.
                                if (s.length() > 0) {
                                    // Text that fails the pattern loses the characters from one
                                    // before the cursor to the selection end. For a single
                                    // keystroke at the cursor this removes it: typing "5" after
                                    // "12.34" gives "12.345", which goes back to "12.34". setText
                                    // re-enters this watcher with valid text, so the recursion
                                    // stops after one pass.
                                    // With the cursor at 0 (the leading digit deleted) a 0 is put back instead.
                                    if (selectionStart > 0) {
                                        s.delete(selectionStart - 1, selectionEnd);
                                    } else {
                                        s.insert(0, "0");
                                    }
                                    logisticFee.setText(s);
                                    // After a repair the cursor moves to the end, not back to
                                    // where the user was typing.
                                    logisticFee.setSelection(s.length());
                                }
                            }
                        }
                    });
                    // Watches the change input with the same two-mode maths, so whichever field is
                    // edited, the breakdown uses the current text of both.
                    revisePrice.addTextChangedListener(new TextWatcher() {
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Same gate as the fee watcher: only valid or blank text triggers a
                            // recompute.
                            if (isOnlyPointNumber(revisePrice.getText().toString()) || StringUtils.isBlank(revisePrice.getText().toString())) {
                                if (Amount) {
                                    if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                        // In amount mode "30" becomes 30.00.
                                        zhekoujia = new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        zhekoujia = BigDecimal.valueOf(0.0);
                                    }
                                    if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                        wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        wuliufei = BigDecimal.valueOf(0.0);
                                    }
                                    if (!decrease) {//减
                                        changePrice = String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    } else {//加
                                        changePrice = String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    }
                                } else {
                                    if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                        // Dividing by 100 always terminates, so this unbounded
                                        // divide cannot throw. For example "15.5" on 200.00 gives
                                        // 0.155 × 200.00 = 31.00.
                                        zhekoujia = yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        zhekoujia = BigDecimal.valueOf(0.0);
                                    }
                                    if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                        wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        wuliufei = BigDecimal.valueOf(0.0);
                                    }
                                    if (!decrease) {//减
                                        changePrice = String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    } else {//加
                                        changePrice = String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                        String str = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                        changeTotalPrice.setText(str);
                                        actualPayment.setText("¥" + changePrice);
                                    }
                                }
                            }

                        }

                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        public void afterTextChanged(Editable s) {
                            int selectionStart = revisePrice.getSelectionStart();
                            int selectionEnd = revisePrice.getSelectionEnd();
                            if (!isOnlyPointNumber(revisePrice.getText().toString())) {
                                if (s.length() > 0) {
                                    // With the cursor at 0 (the leading digit deleted) a 0 is put back instead.
                                    if (selectionStart > 0) {
                                        // Same trim as the fee field: typing a third decimal, as
                                        // in "30.125", drops the last key and leaves "30.12".
                                        s.delete(selectionStart - 1, selectionEnd);
                                    } else {
                                        s.insert(0, "0");
                                    }
                                    revisePrice.setText(s);
                                    revisePrice.setSelection(s.length());
                                }
                            }
                        }
                    });
                }
                //加减切换
                ToDecreaseOrLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDetail == null) {
                            return;
                        }
                        if (!decrease) {
                            // The label and arrow show the new mode.
                            ToDecreaseOr.setText("增加");
                            arrow.setImageResource(R.drawable.discount_arrow_up);
                            decrease = true;
                            // These two setText calls already fire both watchers under the new
                            // mode; the lines below then overwrite the figures those watchers
                            // computed.
                            revisePrice.setText("");
                            logisticFee.setText("" + orderDetail.getLogisticsPrice());
                            // wuliufei is taken from the order again rather than from the text
                            // just set. This keeps the exact stored value instead of one rounded
                            // to two places.
                            wuliufei = orderDetail.getLogisticsPrice();
                            // Both values come from the order again, undoing any fee edit made in
                            // the popup.
                            yuanjia = orderDetail.getTotalPrice().subtract(wuliufei);
                            changePrice = String.valueOf(yuanjia.add(wuliufei));
                            // The change field is now empty, so the breakdown shows 0.00 in its
                            // place.
                            String str = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                            changeTotalPrice.setText(str);
                            actualPayment.setText("¥" + changePrice);
                        } else {
                            ToDecreaseOr.setText("减少");
                            arrow.setImageResource(R.drawable.discount_arrow_down);
                            decrease = false;
                            revisePrice.setText("");
                            logisticFee.setText("" + orderDetail.getLogisticsPrice());
                            wuliufei = orderDetail.getLogisticsPrice();
                            yuanjia = orderDetail.getTotalPrice().subtract(wuliufei);
                            changePrice = String.valueOf(yuanjia.add(wuliufei));
                            String str = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                            changeTotalPrice.setText(str);
                            actualPayment.setText("¥" + changePrice);
                        }
                    }
                });
                //取消修改价格
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        popupWindow.dismiss();
                    }
                });
                //确认
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Null, unparsable, zero or negative totals are refused; for example
                        // "-90.00" parses to -90.0. The float serves only this check, and the
                        // string itself is what gets sent.
                        if (convertToFloat(changePrice, 0) <= (float) 0) {
                            LogUtil.Log("修改后的价格" + convertToFloat(changePrice, 0));
                            ToastUtil.showToast(IndentInfoActivity.this, "金额不能小于等于0", 1000);
                        } else {
                            Map<String, Object> priceadjust = new HashMap<>();
                            priceadjust.put("storeId", Constant.storeID);
                            // changePrice is set only by handlers that first needed a loaded
                            // order.
                            priceadjust.put("id", orderDetail.getId());
                            // totalPrice is the full new total including the fee. logisticsPrice
                            // is the fee as typed, not the scaled wuliufei, and a blank fee is
                            // sent as "0.00".
                            priceadjust.put("totalPrice", changePrice);
                            if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                priceadjust.put("logisticsPrice", logisticFee.getText().toString());
                            } else {
                                priceadjust.put("logisticsPrice", "0.00");
                            }
                            LogUtil.Log("修改价格参数" + Constant.storeID + "==" + orderDetail.getId() + "==" + changePrice + "==" + logisticFee.getText().toString());
                            RetrofitUtil.getInstance().updateOrderPrice(priceadjust, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                    LogUtil.Log("更新订单价格" + String.valueOf(jsonObjectBaseResponse.getData()));
                                    JSONObject object = jsonObjectBaseResponse.getData();
                                    // initData only starts its request, so the bus post goes out
                                    // before the reloaded order arrives.
                                    popupWindow.dismiss();
                                    initData();
                                    RxBusUtil.getDefault().post("refreshWaitForSending");
                                }
                            });

                        }

                    }
                });
                //按金额改价
                byAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDetail == null) {
                            return;
                        }
                        byAmount.setShaderEnable(true);
                        byAmount.setShaderStartColor(getResources().getColor(R.color.startColor));
                        byAmount.setShaderEndColor(getResources().getColor(R.color.endColor));
                        byAmount.setTextColor(getResources().getColor(R.color.colorWhite));
                        byAmount.setShaderMode(2);
                        byRange.setShaderEnable(true);
                        byRange.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                        byRange.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                        byRange.setTextColor(getResources().getColor(R.color.endColor));
                        unit.setText("元");
                        Amount = true;
                        // As in the toggle, these setText calls fire the watchers under the new
                        // mode; the lines below then set the final figures.
                        revisePrice.setText("");
                        logisticFee.setText("" + orderDetail.getLogisticsPrice());
                        wuliufei = orderDetail.getLogisticsPrice();
                        yuanjia = orderDetail.getTotalPrice().subtract(wuliufei);
                        changePrice = String.valueOf(yuanjia.add(wuliufei));
                        String str = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                        changeTotalPrice.setText(str);
                        actualPayment.setText("¥" + changePrice);
                    }
                });
                //按百分比改价
                byRange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderDetail == null) {
                            return;
                        }
                        byRange.setShaderEnable(true);
                        byRange.setShaderStartColor(getResources().getColor(R.color.startColor));
                        byRange.setShaderEndColor(getResources().getColor(R.color.endColor));
                        byRange.setTextColor(getResources().getColor(R.color.colorWhite));
                        byRange.setShaderMode(3);
                        byAmount.setShaderEnable(true);
                        byAmount.setShaderStartColor(getResources().getColor(R.color.colorWhite));
                        byAmount.setShaderEndColor(getResources().getColor(R.color.colorWhite));
                        byAmount.setTextColor(getResources().getColor(R.color.endColor));
                        unit.setText("%");
                        Amount = false;
                        revisePrice.setText("");
                        logisticFee.setText("" + orderDetail.getLogisticsPrice());
                        wuliufei = orderDetail.getLogisticsPrice();
                        yuanjia = orderDetail.getTotalPrice().subtract(wuliufei);
                        changePrice = String.valueOf(yuanjia.add(wuliufei));
                        String str = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                        changeTotalPrice.setText(str);
                        actualPayment.setText("¥" + changePrice);
                    }
                });
            }
        });
    }

    //判断这段字符串是否匹配该正则表达式
    public static boolean isOnlyPointNumber(String number) {
        //正则表达式
        String regExp = "^\\d+\\.?\\d{0,2}$";
        // Matches one or more digits, an optional point, then at most two more digits. "12",
        // "12.", "12.3" and "12.34" pass; "", ".5", "12.345" and "-1" fail. It keeps no state and
        // compiles the pattern on every call.
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(number);
        return m.matches();
    }
    //字符串转float
    public static float convertToFloat(String number, float defaultValue)
    {
        // Returns defaultValue instead of throwing for null, empty or unparsable text; the popup
        // passes 0, so any of these inputs is refused.
        if(TextUtils.isEmpty(number)){
            return defaultValue;
        }
        try{
            return Float.parseFloat(number);
        }catch (Exception e){
            return defaultValue;
        }
    }
    @Override
    public void initData() {
        Map<String, Object> getorder = new HashMap<>();
        getorder.put("storeId", Constant.storeID);
        getorder.put("id", orderId);
        LogUtil.Log("获取订单详情" + Constant.storeID + "==" + orderId);
        RetrofitUtil.getInstance().getOrderDetail(getorder, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                LogUtil.Log("获取订单详情" + String.valueOf(jsonObjectBaseResponse.getData()));
                JSONObject object = jsonObjectBaseResponse.getData();
                orderDetail = JSONObject.toJavaObject(object, SgpOrderVO.ListBean.class);
                List<ProductVO> arr = new ArrayList<ProductVO>();
                // When orderDetail comes back null, every view update below is skipped and the
                // screen keeps its previous content.
                if (orderDetail != null) {
                    // Only lines that have a store product view and its product record go into
                    // productIDs; the rest are still listed on screen.
                    for (int i = 0; i < orderDetail.getSgpOrderProductViewList().size(); i++) {
                        SgpOrderVO.ListBean.SgpOrderProductViewListBean productDetail = orderDetail.getSgpOrderProductViewList().get(i);
                        if (productDetail.getSgpStoreProductView() != null && productDetail.getSgpStoreProductView().getSgpProduct() != null) {
                            ProductVO object1 = new ProductVO();
                            // Each entry pairs the product's mjProductId with the bought count.
                            object1.setProductID(productDetail.getSgpStoreProductView().getSgpProduct().getMjProductId());
                            object1.setProductCount(productDetail.getBuyCount());
                            arr.add(object1);
                        }
                    }
                    Gson gson = new Gson();
                    // Rebuilt on every load, so the cart request sends the product list of the
                    // latest load.
                    productIDs = gson.toJson(arr);
                    // The list adapter is made anew on each load, with its context taken from
                    // TestActivityManager's current activity.
                    IndentAdapter indentAdapter = new IndentAdapter(TestActivityManager.getInstance().getCurrentActivity(), orderDetail.getSgpOrderProductViewList());
                    productRecyclerView.setLayoutManager(new LinearLayoutManager(TestActivityManager.getInstance().getCurrentActivity(), LinearLayoutManager.VERTICAL, false));
                    productRecyclerView.setAdapter(indentAdapter);
                    indentAdapter.setListener(new IndentAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int postion) {
                            // A tap opens the store product page, passing a ProductNewVO that
                            // holds only the line's storeProductId.
                            if (CollectionUtils.isNotEmpty(orderDetail.getSgpOrderProductViewList()) && orderDetail.getSgpOrderProductViewList().get(postion) != null) {
                                ProductNewVO productNewVO = new ProductNewVO();
                                productNewVO.setId(orderDetail.getSgpOrderProductViewList().get(postion).getStoreProductId());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("productNewVO", productNewVO);
                                gotoActivity(ProductStoreDetailActivity.class, bundle);
                            }
                        }
                    });
                    // States 11, 12, 13 and 1 each get their own image; any other state leaves the
                    // image unchanged.
                    if (orderDetail.getOrderState() == 11) {
                        orderStateImg.setImageResource(R.drawable.orderstatus_1);
                    } else if (orderDetail.getOrderState() == 12) {
                        orderStateImg.setImageResource(R.drawable.orderstatus_2);
                    } else if (orderDetail.getOrderState() == 13) {
                        orderStateImg.setImageResource(R.drawable.orderstatus_3);
                    } else if (orderDetail.getOrderState() == 1) {
                        orderStateImg.setImageResource(R.drawable.orderstatus_4);
                    }
                    // A blank remark shows placeholder text instead.
                    if (StringUtils.isNotBlank(orderDetail.getDescription())) {
                        buyersNote.setText(orderDetail.getDescription());
                    } else {
                        buyersNote.setText("暂无");
                    }
                    // The seller note is hidden when it has no text, then shown again with the
                    // placeholder below if there are no images either. It stays hidden only when
                    // images exist without text.
                    if (StringUtils.isNotBlank(orderDetail.getOrderSupplierRemark())) {
                        sellerNote.setVisibility(View.VISIBLE);
                        sellerNote.setText(orderDetail.getOrderSupplierRemark());
                    } else {
                        sellerNote.setVisibility(View.GONE);
                    }
                    // Replacing with an empty list clears images left from an earlier load.
                    if (orderDetail.getSupplierRemarkImageFiles() != null) {
                        mAdapter.replaceData(orderDetail.getSupplierRemarkImageFiles());
                    } else {
                        mAdapter.replaceData(new ArrayList<>());
                    }
                    if (StringUtils.isBlank(orderDetail.getOrderSupplierRemark()) && CollectionUtils.isEmpty(orderDetail.getSupplierRemarkImageFiles())) {
                        sellerNote.setVisibility(View.VISIBLE);
                        sellerNote.setText("暂无");
                    }
                    // Name, phone, address, account and clerk name are filled only when the order
                    // has a receipt; the address parts are joined with no separator.
                    if (orderDetail.getSgpOrderReceipt() != null) {
                        name.setText(orderDetail.getSgpOrderReceipt().getReceiptName());
                        phoneNumber.setText(orderDetail.getSgpOrderReceipt().getContactPhoneNumber());
                        address.setText(orderDetail.getSgpOrderReceipt().getProvince() + orderDetail.getSgpOrderReceipt().getCity() + orderDetail.getSgpOrderReceipt().getDistrict() + orderDetail.getSgpOrderReceipt().getAddress());
                        orderAccount.setText(orderDetail.getChannelUserName());
                        salesclerkName.setText(orderDetail.getSalesclerkName());
                    }
                    orderNumber.setText(orderDetail.getOrderTradeNo());
                    createTime.setText(orderDetail.getCreateTime());
                    // Counts order lines, not items: lines bought 3 times and 2 times show "共 2
                    // 件".
                    count.setText("共 " + orderDetail.getSgpOrderProductViewList().size() + " 件 商品" + "   金额:");
                    // Always two decimals, e.g. 210 becomes "210.00" and 9.5 becomes "9.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    totalPrice.setText("¥" + df.format(orderDetail.getTotalPrice()));
                    // This is the screen's fee label, not the popup input.
                    logisticFee.setText("(含物流 ¥" + df.format(orderDetail.getLogisticsPrice()) + ")");
                    // Button visibility follows the state. State 11 hides shipping and cart, and
                    // shows price change only with the clerk's modify permission. State 12 shows
                    // shipping and cart. State 13 hides all three. Other states, or 11 without
                    // clerk info, leave visibility as it was.
                    if (orderDetail.getOrderState() == 11) {
                        fahuo.setVisibility(View.GONE);//待付款 不显示发货按钮
                        addShoppingCart.setVisibility(View.GONE);//待付款 不显示加入场景店购物车按钮
                        if (Constant.salesclerkInfoVO != null && Constant.salesclerkInfoVO.getSgpChannelUserInfo() != null) {
                            if (Constant.salesclerkInfoVO.getSgpChannelUserInfo().isModifyStoreOrderPower()) {
                                alterPrice.setVisibility(View.VISIBLE);//是否有修改价格占比权限
                            } else {
                                alterPrice.setVisibility(View.GONE);
                            }
                        }
                    } else if (orderDetail.getOrderState() == 12) {
                        fahuo.setVisibility(View.VISIBLE);//待发货 显示发货按钮
                        addShoppingCart.setVisibility(View.VISIBLE);//待发货显示加入场景店购物车按钮
                        alterPrice.setVisibility(View.GONE);
                    } else if (orderDetail.getOrderState() == 13) {
                        fahuo.setVisibility(View.GONE);//待收货不显示发货按钮
                        addShoppingCart.setVisibility(View.GONE);//待收货不显示加入场景店购物车按钮
                        alterPrice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Empty; no progress UI is shown.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String tag) {
                            // Every String posted on the bus arrives here; only
                            // "refreshIndentinfo" reloads the order.
                            if ("refreshIndentinfo".equals(tag)) {
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        // The error action is empty, so bus errors are dropped silently; under
                        // RxJava an error still ends this subscription.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }


    /**
     * Non-static inner adapter for the remark-image grid, inflating item_issueinformationimg for
     * each image.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean.SupplierRemarkImageFilesBean, BaseViewHolder> {


        public QuickAdapter() {
            super(R.layout.item_issueinformationimg);
        }

        /**
         * Loads each image's ext_300_300_url with Glide, showing a placeholder while loading and a
         * fallback drawable on failure; a null item leaves the view untouched.
         */
        @Override
        protected void convert(BaseViewHolder viewholder, SgpOrderVO.ListBean.SupplierRemarkImageFilesBean photoAddress) {
            ImageView img = viewholder.getView(R.id.img);
            if (photoAddress != null) {
                Glide.with(mContext)
                        .load(photoAddress.getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(img);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

}
