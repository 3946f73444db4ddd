/*
 * Lists a store's orders for one order state in a pull-to-refresh list, nine per page, and lets
 * the user open an order, start shipping it, or re-price an unpaid order in a bottom popup.
 * getPage picks the orderState code from currentPostion and posts the query; its onNext either
 * replaces or appends rows in QuickAdapter and settles the refresh layout. The popup's listeners
 * share the fields decrease, Amount, changePrice, wuliufei, yuanjia and zhekoujia, so only the
 * most recently opened popup's values are live. onCreateView must bind the views before
 * onViewCreated runs initUI and then lazyLoad, and after onResume an RxBus string
 * "refreshWaitForSending" reloads page 1.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentFahuoActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.IndentInfoActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter.IndentAdapter;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseFragment for the isVisible flag tested in lazyLoad and for gotoActivity, which
 * every row and button click uses to open another screen with an orderId bundle.
 */
public class WaitForSendingFragment extends BaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView; unbinding clears the bound view fields,
     * which is why the network callbacks check refreshLayout for null before touching it.
     */
    private Unbinder bind;
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    /**
     * Rebuilt as a new list on every successful response, so it holds only the rows of the page
     * just received, not everything shown in the adapter.
     */
    protected List<SgpOrderVO.ListBean> mDataList;
    public QuickAdapter mAdapter;
    /**
     * Set true once the view exists and cleared after the first load or when the view is
     * destroyed, so lazyLoad fetches at most once per created view.
     */
    public boolean isViewCreated;
    /**
     * One-based page index shared by refresh, load-more and the RxBus handler; getPage's onError
     * steps it back when a later page fails so the next load-more asks for the same page again.
     */
    private int page = 1;
    public int currentPostion;// 0:已付款-待发货 1:待付款 2:已发货-待收货
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced each time a row's price button is tapped; the cancel and confirm handlers and the
     * update callback dismiss whatever popup this field holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * false makes the popup subtract the entered value from the goods price, true makes it add it;
     * the ToDecreaseOrLayout click flips it and resets the inputs.
     */
    private boolean decrease = false;
    /**
     * Decimal string of the last computed order total; the confirm handler validates it and sends
     * it as totalPrice. Reset to null each time the popup opens.
     */
    private String changePrice;
    private BigDecimal wuliufei;
    private BigDecimal yuanjia;
    private BigDecimal zhekoujia;
    /**
     * true means the entry field is an amount in yuan, false means a percentage of the goods
     * price; byAmount and byRange set it and the text watchers branch on it.
     */
    private boolean Amount=true;
    /**
     * Single RxBus subscription created on the first onResume and kept across pauses; onDestroy is
     * the only place it is released.
     */
    Subscription rxSubscription;


    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from stacking extra subscribers, each of which
        // would fire its own reload for one event.
        if(rxSubscription==null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Other strings on the same bus are ignored; only this exact value
                            // resets paging and reloads the first page.
                            if("refreshWaitForSending".equals(s)){
                                page=1;
                                getPage(page);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout is inflated without a parent, then ButterKnife fills myRecyclerview and
        // refreshLayout from it before onViewCreated uses them.
        View view=inflater.inflate(R.layout.layout_waitforsendingfragment, null);
        bind = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // initUI must come first: lazyLoad can reach getPage, whose callbacks use mAdapter and
        // refreshLayout that initUI sets up.
        initUI();
        lazyLoad();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        // Draws a divider of 2 pixels thick in mainDivideColor, with a 10 dp value converted to
        // pixels for the DefaultItemDecoration's third argument.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(),10),-1);
        myRecyclerview.addItemDecoration(itemDecoration);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // The empty view shows whenever the adapter's data is empty, including after a first page
        // that returns no rows.
        mAdapter.setEmptyView(inflate);
        myRecyclerview.setAdapter(mAdapter);

        // Lets load-more trigger even when fewer rows than the screen height are shown, so a short
        // first page does not block paging.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from page 1, and getPage's onNext then replaces
                // the adapter data instead of appending.
                page=1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The field is advanced before the request; if it fails, getPage's onError moves
                // it back by one.
                page++;

                getPage(page);
            }
        });
    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request was made
     * for even if the field changes meanwhile.
     */
    public void getPage(final int page){
        Map<String,Object> map=new HashMap<>();
        map.put("storeId",Constant.storeID);
        map.put("queryStr","");
        // currentPostion 0, 1 and 2 map to orderState 12, 11 and 13; any other value sends no
        // orderState at all.
        if(currentPostion==0) {
            map.put("orderState", "12");
        }else if(currentPostion==1){
            map.put("orderState", "11");
        }else if(currentPostion==2){
            map.put("orderState", "13");
        }
        map.put("pageNum",page);
        // Page size 9 is what the pages count returned by the server is based on, and what onNext
        // compares the page number against.
        map.put("pageSize",9);
        RetrofitUtil.getInstance().getOrderList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only pages after the first are rolled back: failing page 3 sets the field to 2
                // so the next load-more requests page 3 again.
                if(page>1){
                    WaitForSendingFragment.this.page=page-1;
                }
                if(refreshLayout!=null){
                    // Stops whichever spinner the request started: the refresh header for page 1,
                    // the load-more footer for any later page.
                    if(page==1){
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单列表"+String.valueOf(jsonObjectBaseResponse.getData()));
                JSONObject data = jsonObjectBaseResponse.getData();
                // Stays 0 when the response has no data or no pages key, which makes page >= pages
                // true below and turns load-more off.
                Integer pages=0;
                if (data!=null&&data.containsKey("pages")){
                    pages=data.getInteger("pages");
                }
                mDataList=new ArrayList<>();
                // The same JSON object is mapped onto SgpOrderVO, and its list becomes this page's
                // rows.
                SgpOrderVO sgpOrderVO = JSONObject.toJavaObject(data, SgpOrderVO.class);
                if(sgpOrderVO!=null){
                    mDataList.addAll(sgpOrderVO.getList());
                }
                LogUtil.Log("获取订单列表size"+mDataList.size());

                if(refreshLayout!=null){
                    // Marks the last page: with pages = 3, page 3 disables load-more while pages 1
                    // and 2 leave it as it was.
                    if(page>=pages){
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // A first page replaces all rows and, when more pages exist, re-enables
                    // load-more that an earlier last page or empty result may have disabled. With
                    // pages = 3 and page 1, load-more is switched back on.
                    if(page==1){
                        mAdapter.replaceData(mDataList);
                        refreshLayout.finishRefresh();
                        if(page<pages)
                            refreshLayout.setLoadmoreFinished(false);
                    }else {
                        // Later pages are appended after the rows already shown.
                        mAdapter.addData(mDataList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Binds one order per row: a nested list of its products, its state label and buttons, its
     * totals, and the click handlers that open detail, shipping or the price popup.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_waitforsendingfragment_fragment);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SgpOrderVO.ListBean item) {
            // Each row builds a fresh IndentAdapter over the order's product list on every bind,
            // using the activity returned by TestActivityManager as the context.
            RecyclerView recyclerView=helper.getView(R.id.myRecyclerview);
            IndentAdapter indentAdapter= new IndentAdapter(TestActivityManager.getInstance().getCurrentActivity(),item.getSgpOrderProductViewList());
            recyclerView.setLayoutManager(new LinearLayoutManager(TestActivityManager.getInstance().getCurrentActivity(), LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(indentAdapter);

            // Tapping a product inside the nested list opens the same order detail as tapping the
            // row, since the inner list would otherwise take the touch.
            indentAdapter.setListener(new IndentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",item.getId());
                    gotoActivity(IndentInfoActivity.class,bundle);
                }
            });
            helper.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",item.getId());
                    gotoActivity(IndentInfoActivity.class,bundle);
                }
            });
            // Each known orderState sets the visibility of the ship button, the price button and
            // the state label; setGone with true shows a view and with false removes it from
            // layout. Only state 12 shows the ship button and only state 11 can show the price
            // button.
            if(item.getOrderState()==1){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"交易完成");
            }else if(item.getOrderState()==2){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"待处理");
            }else if(item.getOrderState()==3){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"退款中");
            }else if(item.getOrderState()==4){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"退款成功");
            }else if(item.getOrderState()==11){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"待付款");
                // The price button follows the salesclerk's modify-order permission; when the
                // salesclerk info or its channel user info is absent, this branch leaves that
                // button's visibility untouched.
                if(Constant.salesclerkInfoVO!=null&&Constant.salesclerkInfoVO.getSgpChannelUserInfo()!=null){
                    LogUtil.Log("测试权限"+Constant.salesclerkInfoVO.getSgpChannelUserInfo().isModifyStoreOrderPower());
                    if(Constant.salesclerkInfoVO.getSgpChannelUserInfo().isModifyStoreOrderPower()){
                        helper.setGone(R.id.modifyPprice,true);
                    }else {
                        helper.setGone(R.id.modifyPprice,false);
                    }
                }
            }else if(item.getOrderState()==12){
                helper.setGone(R.id.fahuoButton,true);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"已付款-待发货");
            }else if(item.getOrderState()==13){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"已发货-待收货");
            }else if(item.getOrderState()==90){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"订单异常");
            }else if(item.getOrderState()==97){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"店铺关闭");
            }else if(item.getOrderState()==98){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"用户关闭");
            }else if(item.getOrderState()==99){
                helper.setGone(R.id.fahuoButton,false);
                helper.setGone(R.id.modifyPprice,false);
                helper.setGone(R.id.indentState,true);
                helper.setText(R.id.indentState,"系统关闭");
            }
            // The order number, receiver name and totals are filled for every state; the create
            // time and receiver name are only set when present.
            helper.setText(R.id.orderNumber,item.getOrderTradeNo());
            if (StringUtils.isNotEmpty(item.getCreateTime()))
                helper.setText(R.id.time,item.getCreateTime());
            if (item.getSgpOrderReceipt()!=null) {
                helper.setText(R.id.consignee, item.getSgpOrderReceipt().getReceiptName());
            }
            // The count is the number of product entries in the order, not the sum of their
            // quantities.
            helper.setText(R.id.count, "共 "+item.getSgpOrderProductViewList().size()+" 件 商品   金额:");
            helper.setText(R.id.totalPrice, "¥" + item.getTotalPrice());//订单总价
            helper.setText(R.id.logisticFee, "(含物流 ¥" + item.getLogisticsPrice() + ")");//物流费用
            // Only reachable for state 12, the one case where the ship button is shown.
            helper.getView(R.id.fahuoButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    bundle.putString("orderId",item.getId());
                    gotoActivity(IndentFahuoActivity.class,bundle);
                }
            });
            // Builds a new popup every tap, resets the shared pricing fields, and wires its inputs
            // so each edit recomputes the total from the goods price, the entered change and the
            // logistics fee.
            helper.getView(R.id.modifyPprice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_alterprice, null);
                    // The popup is focusable so its EditTexts can take input, the input mode and
                    // adjust-resize let the keyboard push it up, and touches outside do not close
                    // it.
                    popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                    // Each opening starts in subtract mode by amount, with no computed price,
                    // whatever the previous popup left behind.
                    decrease = false;//默认减少,默认1 也就是金额
                    Amount = true;
                    changePrice = null;

                    TextView cancle = view.findViewById(R.id.cancel);//取消按钮
                    SuperTextView confirm = view.findViewById(R.id.confirm);//确定按钮
                    EditText revisePrice = view.findViewById(R.id.revisePrice);//减少或者少加的金额
                    EditText logisticFee = view.findViewById(R.id.logisticFee);//物流费用
                    // Number input with decimal flag keeps the keyboard to digits and a point;
                    // isOnlyPointNumber then limits the text to two decimals.
                    revisePrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入数字
                    logisticFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//设置只能输入数字
                    SuperTextView byAmount = view.findViewById(R.id.byAmount);//按金额修改
                    SuperTextView byRange = view.findViewById(R.id.byRange);//按比例修改
                    TextView originalPrice = view.findViewById(R.id.totalPrice);//原价
                    LinearLayout ToDecreaseOrLayout = view.findViewById(R.id.ToDecreaseOrLayout);//减少加金额的整个布局
                    TextView ToDecreaseOr = view.findViewById(R.id.ToDecreaseOr);//减少或增加
                    ImageView arrow = view.findViewById(R.id.arrow);//右侧箭头
                    TextView unit = view.findViewById(R.id.unit);//减少金额后的单位
                    TextView changeTotalPrice = view.findViewById(R.id.changeTotalPrice);//显示修改后的价格的刷新显示文本框
                    TextView actualPayment = view.findViewById(R.id.actualPayment);//实际支付

                    if (item!=null){
                        // Set before the text watchers are attached, so this prefill does not
                        // trigger a recompute.
                        logisticFee.setText(""+item.getLogisticsPrice());
                        originalPrice.setText("¥"+item.getTotalPrice().subtract(item.getLogisticsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));

                        wuliufei=item.getLogisticsPrice();
                        // Goods price is the order total minus logistics: a total of 105.00 with
                        // logistics 5.00 gives 100.00, shown as 100.00 + 0.00 + 5.00 = 105.00元.
                        yuanjia=item.getTotalPrice().subtract(wuliufei);
                        changeTotalPrice.setText(yuanjia+" + 0.00 + "+wuliufei+" = "+(yuanjia.add(wuliufei))+"元");
                        actualPayment.setText("¥"+yuanjia.add(wuliufei));

                        // Both fields share the same recompute rule, so editing the logistics fee
                        // updates the total using whatever change value is currently entered.
                        logisticFee.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Recomputes only when the logistics text is blank or a valid
                                // number with at most two decimals; invalid text is left for
                                // afterTextChanged to trim.
                                if (isOnlyPointNumber(logisticFee.getText().toString())||StringUtils.isBlank(logisticFee.getText().toString())){
                                    if (Amount){
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())){
                                            // The text is parsed straight into BigDecimal and
                                            // rounded to 2 places HALF_UP: "1234567.89" stays
                                            // 1234567.89.
                                            zhekoujia=new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            // A blank field counts as a change of zero, so the
                                            // total falls back to goods price plus logistics.
                                            zhekoujia=BigDecimal.valueOf(0.00);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())){
                                            // A trailing point such as "12." passes
                                            // isOnlyPointNumber and parses as 12, rounded to
                                            // 12.00.
                                            wuliufei=new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            wuliufei=BigDecimal.valueOf(0.00);
                                        }
                                        // In subtract mode with goods 100.00, change 10.00 and
                                        // logistics 5.00, the total is 100.00 - 10.00 + 5.00 =
                                        // 95.00; in add mode it would be 115.00.
                                        if (!decrease){
                                            //做减法
                                            changePrice=String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                            String s1 = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s1);
                                            actualPayment.setText("¥"+changePrice);
                                        }else {
                                            //做加法
                                            changePrice=String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                            String s2 = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s2);
                                            actualPayment.setText("¥"+changePrice);
                                        }
                                    }else {
                                        //按比例计算
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())){
                                            // In percentage mode the entry is divided by 100,
                                            // multiplied by the goods price and rounded to
                                            // 2 places. With yuanjia 100.00, an entry of "20" and
                                            // logistics 5.00, zhekoujia is 20.00 and the
                                            // subtracted total is 85.00.
                                            zhekoujia=yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            zhekoujia=BigDecimal.valueOf(0.00);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())){
                                            wuliufei=new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            wuliufei=BigDecimal.valueOf(0.00);
                                        }
                                        if (!decrease){
                                            //做减法
                                            changePrice=String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                            String s1 = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s1);
                                            actualPayment.setText("¥"+changePrice);
                                        }else {
                                            //做加法
                                            changePrice=String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                            String s2 = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s2);
                                            actualPayment.setText("¥"+changePrice);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Read before editing, since deleting or inserting changes the
                                // selection.
                                int start = logisticFee.getSelectionStart();
                                int end = logisticFee.getSelectionEnd();
                                // Invalid text is normally a third decimal or a second point just
                                // typed; the character before the cursor is removed, so "1.234"
                                // with the cursor at the end becomes "1.23". With the cursor at
                                // the start, a "0" is put in front instead.
                                if (!isOnlyPointNumber(logisticFee.getText().toString())) {
                                    if (s.length() > 0) {
                                        if (start > 0) {
                                            s.delete((start-1), end);
                                        } else {
                                            s.insert(0, "0");
                                        }
                                        // setText runs both watchers again; the trimmed text then
                                        // matches, so this branch is skipped and onTextChanged
                                        // recomputes the total from it.
                                        logisticFee.setText(s);
                                        logisticFee.setSelection(s.length());
                                    }
                                }
                            }
                        });
                        // Same recompute as the logistics watcher, run when the change amount or
                        // percentage is edited.
                        revisePrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // A blank entry still recomputes, so clearing the field returns
                                // the total to goods price plus logistics.
                                if (isOnlyPointNumber(revisePrice.getText().toString())||StringUtils.isBlank(revisePrice.getText().toString())){
                                    if (Amount){
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())){
                                            zhekoujia=new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            zhekoujia=BigDecimal.valueOf(0.00);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())){
                                            wuliufei=new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            wuliufei=BigDecimal.valueOf(0.00);
                                        }
                                        if (!decrease){
                                            //做减法
                                            changePrice=String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                            String s1 = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s1);
                                            actualPayment.setText("¥"+changePrice);
                                        }else {
                                            //做加法
                                            changePrice=String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                            String s2 = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s2);
                                            actualPayment.setText("¥"+changePrice);
                                        }
                                    }else {
                                        //按比例计算
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())){
                                            // Dividing by 100 always gives an exact decimal, so
                                            // this divide without a scale or rounding mode does
                                            // not throw for any parsed entry.
                                            zhekoujia=yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            zhekoujia=BigDecimal.valueOf(0.00);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())){
                                            wuliufei=new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        }else {
                                            wuliufei=BigDecimal.valueOf(0.00);
                                        }
                                        if (!decrease){
                                            //做减法
                                            changePrice=String.valueOf(yuanjia.subtract(zhekoujia).add(wuliufei));
                                            String s1 = String.valueOf(yuanjia) + " - " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s1);
                                            actualPayment.setText("¥"+changePrice);
                                        }else {
                                            //做加法
                                            changePrice=String.valueOf(yuanjia.add(zhekoujia).add(wuliufei));
                                            String s2 = String.valueOf(yuanjia) + " + " + String.valueOf(zhekoujia) + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                            changeTotalPrice.setText(s2);
                                            actualPayment.setText("¥"+changePrice);
                                        }

                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                int start = revisePrice.getSelectionStart();
                                int end = revisePrice.getSelectionEnd();
                                // Same trimming as the logistics field: the last typed character
                                // that breaks the two-decimal pattern is dropped, and the watcher
                                // then runs again on the corrected text.
                                if (!isOnlyPointNumber(revisePrice.getText().toString())) {
                                    if (s.length() > 0) {
                                        if (start > 0) {
                                            s.delete((start-1), end);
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


                    // Flips between subtract and add and resets the change entry and logistics fee
                    // to the order's values, so a value entered under one sign is never reused
                    // under the other.
                    ToDecreaseOrLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!decrease){
                                ToDecreaseOr.setText("增加");
                                arrow.setImageResource(R.drawable.discount_arrow_up);
                                decrease=true;
                                // These setText calls fire the watchers mid-reset; the explicit
                                // assignments after them set the final shared values and display.
                                revisePrice.setText("");
                                logisticFee.setText(""+item.getLogisticsPrice());
                                wuliufei=item.getLogisticsPrice();
                                yuanjia=item.getTotalPrice().subtract(wuliufei);
                                // After the reset the total equals the order's original total,
                                // goods price plus logistics with no change applied.
                                changePrice=String.valueOf(yuanjia.add(wuliufei));
                                String s1 = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                changeTotalPrice.setText(s1);
                                actualPayment.setText("¥"+changePrice);

                            }else {
                                ToDecreaseOr.setText("减少");
                                arrow.setImageResource(R.drawable.discount_arrow_down);
                                decrease=false;
                                revisePrice.setText("");
                                logisticFee.setText(""+item.getLogisticsPrice());
                                wuliufei=item.getLogisticsPrice();
                                yuanjia=item.getTotalPrice().subtract(wuliufei);
                                changePrice=String.valueOf(yuanjia.add(wuliufei));
                                String s1 = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                                changeTotalPrice.setText(s1);
                                actualPayment.setText("¥"+changePrice);
                            }
                        }
                    });
                    // Hides the keyboard before dismissing, using the window token of the tapped
                    // button, so it does not stay open over the list.
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            popupWindow.dismiss();
                        }
                    });

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            // Any computed total at or below zero is refused with a toast and the
                            // popup stays open for correction.
                            if (IndentInfoActivity.convertToFloat(changePrice,0f)<=0){
                                LogUtil.Log("修改后的价格"+IndentInfoActivity.convertToFloat(changePrice,0f));
                                ToastUtil.showToast(getContext(),"金额不能小于等于0",1000);
                            }else {
                                // The request carries the store, the order id, the computed total
                                // and the logistics fee text, with "0.00" sent when that field is
                                // blank.
                                Map<String,Object> map=new HashMap<>();
                                map.put("storeId",Constant.storeID);
                                map.put("id",item.getId());
                                // The total sent is the string built by the watchers or resets,
                                // for example "95.00", not re-read from the screen.
                                map.put("totalPrice",changePrice);
                                if (StringUtils.isNotBlank(logisticFee.getText().toString())){
                                    map.put("logisticsPrice",logisticFee.getText().toString());
                                }else {
                                    map.put("logisticsPrice","0.00");
                                }
                                LogUtil.Log("修改价格参数"+Constant.storeID+"=="+item.getId()+"=="+changePrice+"=="+logisticFee.getText().toString());
                                RetrofitUtil.getInstance().updateOrderPrice(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                        LogUtil.Log("更新订单价格"+String.valueOf(jsonObjectBaseResponse.getData()));
                                        JSONObject data = jsonObjectBaseResponse.getData();
                                        // On success the popup closes and the list restarts from
                                        // page 1, so the row shows the updated price; on error the
                                        // popup stays open.
                                        popupWindow.dismiss();
                                        WaitForSendingFragment.this.page=1;
                                        getPage(1);//从新刷新界面
                                    }
                                });
                            }
                        }
                    });


                    // Switches to amount mode: highlights byAmount with the gradient, clears
                    // byRange, sets the unit to yuan and resets the entry, logistics fee and total
                    // to the order's values.
                    byAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            byAmount.setShaderEnable(true);//设置开启Drawable支持
                            byAmount.setShaderStartColor(getResources().getColor(R.color.startColor));//设置开始渐变色
                            byAmount.setShaderEndColor(getResources().getColor(R.color.endColor));//设置结束渐变色
                            byAmount.setTextColor(getResources().getColor(R.color.colorWhite));//字体颜色
                            byAmount.setShaderMode(2);
                            byRange.setShaderEnable(true);//设置开启Drawable支持
                            byRange.setShaderStartColor(getResources().getColor(R.color.colorWhite));//设置开始渐变色
                            byRange.setShaderEndColor(getResources().getColor(R.color.colorWhite));//设置结束渐变色
                            byRange.setTextColor(getResources().getColor(R.color.endColor));
                            unit.setText("元");
                            // Set before the fields are cleared, so the watchers fired by the
                            // resets already compute in amount mode.
                            Amount=true;
                            revisePrice.setText("");
                            logisticFee.setText(""+item.getLogisticsPrice());
                            wuliufei=item.getLogisticsPrice();
                            yuanjia=item.getTotalPrice().subtract(wuliufei);
                            changePrice=String.valueOf(yuanjia.add(wuliufei));
                            String s1 = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                            changeTotalPrice.setText(s1);
                            actualPayment.setText("¥"+changePrice);
                        }
                    });
                    // Switches to percentage mode the same way: byRange gets the gradient, the
                    // unit becomes a percent sign, and the inputs and total reset.
                    byRange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            byRange.setShaderEnable(true);//设置开启Drawable支持
                            byRange.setShaderStartColor(getResources().getColor(R.color.startColor));//设置开始渐变色
                            byRange.setShaderEndColor(getResources().getColor(R.color.endColor));//设置结束渐变色
                            byRange.setTextColor(getResources().getColor(R.color.colorWhite));
                            byRange.setShaderMode(3);
                            byAmount.setShaderEnable(true);//设置开启Drawable支持
                            byAmount.setShaderStartColor(getResources().getColor(R.color.colorWhite));//设置开始渐变色
                            byAmount.setShaderEndColor(getResources().getColor(R.color.colorWhite));//设置结束渐变色
                            byAmount.setTextColor(getResources().getColor(R.color.endColor));//字体颜色
                            unit.setText("%");
                            // With this false, an entry of 20 on goods 100.00 subtracts 20.00
                            // instead of 20 yuan.
                            Amount=false;
                            revisePrice.setText("");
                            logisticFee.setText(""+item.getLogisticsPrice());
                            wuliufei=item.getLogisticsPrice();
                            yuanjia=item.getTotalPrice().subtract(wuliufei);
                            changePrice=String.valueOf(yuanjia.add(wuliufei));
                            String s1 = String.valueOf(yuanjia) + " + " + "0.00" + " + " + String.valueOf(wuliufei) + " = " + changePrice + "元";
                            changeTotalPrice.setText(s1);
                            actualPayment.setText("¥"+changePrice);
                        }
                    });

                }
            });
        }
    }

    /**
     * 利用正则表达式判断字符串是否是最多两位小数的数字
     */
    public static boolean isOnlyPointNumber(String str) {
        // Matches one or more digits, an optional point, then at most two digits: "12", "12." and
        // "12.34" match, while "", ".5" and "12.345" do not.
        Pattern pattern2 = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        return pattern2.matcher(str).matches();
    }



    @Override
    protected void lazyLoad() {
        // Loads only when the view exists and the inherited isVisible flag is set; clearing both
        // afterwards stops a second automatic load until the view is recreated and shown again.
        if(isViewCreated&&isVisible){
            loadData();
            isViewCreated=false;
            isVisible=false;
        }
    }

    public void loadData(){
        // Full reload from the first page; getPage's onNext then replaces the adapter data.
        page=1;
        getPage(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets lazyLoad fetch again after the view is rebuilt; unbinding
        // clears the bound views so later callbacks skip refreshLayout.
        isViewCreated=false;
        isVisible=false;
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription made in onResume so the bus no longer calls into this
        // fragment once it is destroyed.
        if(rxSubscription!=null&&!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Empty body: data for this fragment arrives through getPage's callbacks, not through this
     * method.
     */
    @Override
    public void returnData(Object object) {

    }

    /**
     * Empty body, so no progress indicator is shown by this fragment while requests run.
     */
    @Override
    public void showProgress() {

    }

    /**
     * Empty body, matching showProgress.
     */
    @Override
    public void hideProgress() {

    }


}
