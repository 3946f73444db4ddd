/*
 * Searches a store's orders by free text, pages through the matches, and lets the user change the
 * price of an order in state 11 from a bottom popup. Submitting the search from the keyboard
 * resets page to 1 and calls getPage. A page 1 response replaces the list and any later page is
 * appended; pull-to-refresh and load-more reuse the same call with page reset or advanced.
 * QuickAdapter binds each order card and shows the shipping and price buttons according to the
 * order state. The price popup and its text watchers share the activity fields changePrice,
 * yuanjia, wuliufei, zhekoujia, decrease and Amount, and each opening of the popup resets them
 * before any edit is read.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.ClientInfoAdapter.IndentAdapter;
import com.sellavio.sceneGuide.ui.application.AppApplication;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Screen that holds the search box, the paged result list and the per-order price popup. Paging
 * state lives in page and mDataList, and popup state lives in the fields declared after
 * QuickAdapter.
 */
public class SearchIndentActivity extends BaseActivity {

    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * Holds only the rows of the most recently fetched page, not the whole list; onNext replaces
     * it on every response. The refresh and load-more handlers use it only to test whether the
     * last fetch returned any rows.
     */
    protected List<SgpOrderVO.ListBean> mDataList;
    /**
     * Built once in initView. onNext replaces or extends its data depending on which page arrived.
     */
    public QuickAdapter mAdapter;
    /**
     * 1-based index of the page last requested. Load-more raises it before sending, and onError
     * lowers it again when that request fails.
     */
    private int page = 1;

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Nothing is fetched here. In this class the first request comes from the search action bound
     * in initViewEvent.
     */
    @Override
    public void initData() {

    }

    /**
     * Sets up the list and the refresh layout. Loading is left to the search action and to the two
     * handlers registered at the end.
     */
    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppApplication.getContext());
        myRecyclerview.setLayoutManager(linearLayoutManager);
        // Row divider in mainDivideColor; the 10dp value is converted to pixels for the current
        // screen density before it is passed in.
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(AppApplication.getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(AppApplication.getContext(), 10), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated with no parent and handed to the adapter, which shows it while the adapter
        // holds no rows, for example before the first search or when a search matches nothing.
        View emptyView = LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        // With pageSize 9 a first page may not fill the screen, and this setting still lets the
        // user pull up to request page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            // Refreshing re-runs the current search text from page 1. When the last fetch returned
            // no rows, the handler only stops the animation, so a new search must be submitted
            // first.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (CollectionUtils.isNotEmpty(mDataList)) {
                    page = 1;
                    getPage(page);
                } else {
                    SearchIndentActivity.this.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request is sent, so it names the page being fetched.
                // Before any search there is no page 1 to extend, so the animation just stops.
                if (CollectionUtils.isNotEmpty(mDataList)) {
                    getPage(++page);
                } else {
                    SearchIndentActivity.this.refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Requests one page of orders matching the current search box text and feeds the result back
     * into the list. The pageIndex passed in decides whether the adapter is replaced (page 1) or
     * extended. It also decides which refresh-layout animation is stopped, so callers must pass
     * the page they mean to show.
     */
    public void getPage(int pageIndex) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", Constant.storeID);
        params.put("queryStr", searchEditText.getText().toString());
        params.put("pageNum", pageIndex);
        // Nine orders per page. The load-more cutoff in onNext relies on the server's pages count
        // for this same page size.
        params.put("pageSize", 9);
        // The callback methods below may run after page has been changed by a newer request. For
        // that reason they compare against the captured pageIndex rather than reading page.
        RetrofitUtil.getInstance().getOrderList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed page 1 stops the refresh animation and leaves the current rows in
                // place.
                if (pageIndex == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    // Rolls page back only if no newer load-more has moved it since, so the next
                    // pull retries the same page. If page 3 fails while page is still 3, page
                    // becomes 2, and the next pull asks for 3 again.
                    if (page == pageIndex) {
                        page--;
                    }
                }
            }

            // Reads the total page count, converts the payload into SgpOrderVO, then updates the
            // adapter and the load-more state. The order of those steps matters: the finished flag
            // is set before page 1 may clear it again.
            @Override
            public void onNext(BaseResponse<JSONObject> data) {
                LogUtil.Log("获取订单列表" + String.valueOf(data.getData()));
                JSONObject jsObject = data.getData();
                // Stays 0 when the response carries no pages key. Every pageIndex of 1 or more
                // then counts as the last page, and load-more is turned off.
                Integer pages = 0;
                if (jsObject != null && jsObject.containsKey("pages")) {
                    pages = jsObject.getInteger("pages");
                }
                // A fresh list for each response, so mDataList never holds rows from earlier
                // pages.
                mDataList = new ArrayList<>();
                SgpOrderVO sgpOrderVO = JSONObject.toJavaObject(jsObject, SgpOrderVO.class);
                if (sgpOrderVO != null) {
                    mDataList.addAll(sgpOrderVO.getList());
                }
                LogUtil.Log("获取订单列表size" + mDataList.size());
                // Reaching or passing the last page disables further load-more. With pages 3, the
                // response for page 3 sets the flag, while pages 1 and 2 leave it as it was.
                if (pageIndex >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // Page 1 replaces everything in the adapter, so a new search text never mixes with
                // rows from the previous query.
                if (pageIndex == 1) {
                    mAdapter.replaceData(mDataList);
                    refreshLayout.finishRefresh();
                    // Clears a finished flag left over from an earlier search that reached its
                    // end. With pages 1 the flag set above stays on.
                    if (pageIndex < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // Later pages are appended after the existing rows in the order the server
                    // returned them.
                    mAdapter.addData(mDataList);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Tells whether a string is a non-negative decimal with at most two digits after the point.
     * The whole string must match. "12", "12." and "12.34" pass; "12.345", ".5", "-1" and "" fail.
     * Both popup fields use it to decide whether to recompute totals and whether to trim the last
     * typed character.
     */
    public static boolean isOnlyPointNumber(String string) {
        String regular = "^\\d+\\.?\\d{0,2}$";
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(string);
        return matcher.matches();
    }

    /**
     * Adapter for the order cards. Each card nests its own product list and wires the detail,
     * shipping and price-change actions to the order it shows.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean, BaseViewHolder> {

        // 仅加载布局
        public QuickAdapter() {
            super(R.layout.item_waitforsendingfragment_fragment);
        }

        /**
         * Runs each time a card is bound or recycled, so every listener is set again and captures
         * the current listBean. A click on a reused card therefore acts on the order now shown,
         * not on an earlier one.
         */
        @Override
        protected void convert(BaseViewHolder helper, final SgpOrderVO.ListBean listBean) {
            RecyclerView indentList = helper.getView(R.id.my_recyclerview);
            // A new IndentAdapter and layout manager are attached to the card's inner list on
            // every bind, built from the activity that TestActivityManager reports as current.
            IndentAdapter mAdapter = new IndentAdapter(TestActivityManager.getInstance().getCurrentActivity(), listBean.getSgpOrderProductViewList());
            indentList.setLayoutManager(new LinearLayoutManager(TestActivityManager.getInstance().getCurrentActivity(), LinearLayoutManager.VERTICAL, false));
            // A click on a product row and a click on the card's root layout both open
            // IndentInfoActivity with the order id under "orderId".
            indentList.setAdapter(mAdapter);
            //订单列表加点击
            mAdapter.setListener(new IndentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //跳转订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", listBean.getId());
                    gotoActivity(IndentInfoActivity.class, bundle);
                }
            });
            helper.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转订单详情
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", listBean.getId());
                    gotoActivity(IndentInfoActivity.class, bundle);
                }
            });
            // setGone shows the view when its flag is true and hides it (GONE) when it is false.
            // Only state 11 shows the price-change button, and only state 12 shows the shipping
            // button. Every listed state shows the status label with its own text. A state with no
            // branch changes none of the three, so they keep whatever the recycled card showed
            // last.
            if (listBean.getOrderState() == 1) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "交易完成");
            } else if (listBean.getOrderState() == 2) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "待处理");
            } else if (listBean.getOrderState() == 3) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "退款中");
            } else if (listBean.getOrderState() == 4) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "退款成功");
            } else if (listBean.getOrderState() == 11) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, true);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "待付款");
            } else if (listBean.getOrderState() == 12) {
                helper.setGone(R.id.fahuoButton, true);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "已付款-待发货");
            } else if (listBean.getOrderState() == 13) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "已发货-待收货");
            } else if (listBean.getOrderState() == 90) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "订单异常");
            } else if (listBean.getOrderState() == 97) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "店铺关闭");
            } else if (listBean.getOrderState() == 98) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "用户关闭");
            } else if (listBean.getOrderState() == 99) {
                helper.setGone(R.id.fahuoButton, false);
                helper.setGone(R.id.modifyPprice, false);
                helper.setGone(R.id.indentState, true);
                helper.setText(R.id.indentState, "系统关闭");
            }
            // Order number and creation time are shown as the bean returns them.
            helper.setText(R.id.orderNumber, listBean.getOrderTradeNo());
            helper.setText(R.id.time, listBean.getCreateTime());
            // When there is no receipt, the consignee text is left untouched and keeps the
            // recycled card's previous value.
            if (listBean.getSgpOrderReceipt() != null) {
                helper.setText(R.id.consignee, listBean.getSgpOrderReceipt().getReceiptName());
            }
            // The count is the number of entries in the product view list, the same list the inner
            // RecyclerView shows.
            helper.setText(R.id.count, "共 " + listBean.getSgpOrderProductViewList().size() + " 件 商品   金额:");
            // Both prices are BigDecimal values printed through string concatenation, so they
            // appear with the scale the bean holds.
            helper.setText(R.id.totalPrice, "¥" + listBean.getTotalPrice() + "");
            helper.setText(R.id.logisticFee, "(含物流 ¥" + listBean.getLogisticsPrice() + ")");

            // The listener is set on every bind, but the button is visible only for state 12. It
            // opens IndentFahuoActivity for this order.
            helper.getView(R.id.fahuoButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", listBean.getId());
                    gotoActivity(IndentFahuoActivity.class, bundle);
                }
            });
            // Opens a bottom popup that recomputes the payable amount live as the user edits an
            // adjustment and the freight, then submits the result. Every opening resets the shared
            // price fields, so nothing carries over from an earlier popup.
            helper.getView(R.id.modifyPprice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //修改订单价格
                    LayoutInflater inflater = LayoutInflater.from(AppApplication.getContext());
                    // 引入窗口配置文件
                    View view = inflater.inflate(R.layout.layout_popwindow_alterprice, null);
                    // 创建PopupWindow对象
                    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    // The popup is created focusable (last constructor argument), so its fields
                    // can take keyboard input. The resize mode keeps them above the keyboard, and
                    // outside touches do not close it.
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    // Anchored only to reach v's window; Gravity.BOTTOM places the popup at the
                    // bottom of that window.
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    // Defaults for each opening: subtract mode (decrease false), amount entry
                    // (Amount true), and no computed price yet.
                    decrease = false;
                    Amount = true;
                    changePrice = null;
                    TextView canceView = view.findViewById(R.id.cancel);
                    final SuperTextView action = view.findViewById(R.id.confirm);
                    final EditText revisePrice = view.findViewById(R.id.revisePrice);
                    final EditText logisticFee = view.findViewById(R.id.logisticFee);
                    final SuperTextView byAmount = view.findViewById(R.id.byAmount);
                    final SuperTextView byRange = view.findViewById(R.id.byRange);
                    final TextView totalPrice = view.findViewById(R.id.totalPrice);

                    LinearLayout ToDecreaseOrLayout = view.findViewById(R.id.ToDecreaseOrLayout);
                    final TextView ToDecreaseOr = view.findViewById(R.id.ToDecreaseOr);
                    final ImageView arrow = view.findViewById(R.id.arrow);
                    final TextView unit = view.findViewById(R.id.unit);
                    final TextView changeTotalPrice = view.findViewById(R.id.changeTotalPrice);
                    final TextView actualPayment = view.findViewById(R.id.actualPayment);
                    // Freight text is set here, before the watcher is added, so this first fill
                    // does not trigger a recalculation.
                    if (listBean != null) {
                        logisticFee.setText(listBean.getLogisticsPrice() + "");
                        // yuanjia is the goods price, the total minus freight. With a total of
                        // 110.00 and freight of 10.00 the goods show as 100.00 and the formula
                        // reads "100.00 + 0.00 + 10.00 = 110.00元".
                        totalPrice.setText("¥" + listBean.getTotalPrice().subtract(listBean.getLogisticsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP));
                        wuliufei = listBean.getLogisticsPrice();
                        yuanjia = listBean.getTotalPrice().subtract(wuliufei);
                        changeTotalPrice.setText(yuanjia + " + 0.00 + " + wuliufei + " = " + yuanjia.add(wuliufei) + "元");
                        actualPayment.setText("¥" + yuanjia.add(wuliufei));
                        // Editing the freight recomputes the total from both fields, so the
                        // formula stays current whichever field changes.
                        logisticFee.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Half-typed text that fails the check (for example "12.345") is
                                // skipped here; afterTextChanged trims it, and the next call
                                // computes with the trimmed text. A blank field counts as zero.
                                if (isOnlyPointNumber(logisticFee.getText().toString()) || StringUtils.isBlank(logisticFee.getText().toString())) {

                                    if (Amount) {
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                            // In amount mode the entry is the adjustment itself.
                                            // It is rounded half-up to two places.
                                            zhekoujia = new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            zhekoujia = BigDecimal.valueOf(0.0);
                                        }
                                        // A blank freight counts as zero. Otherwise it is rounded
                                        // half-up to two places, so "10" becomes 10.00 in the
                                        // formula text.
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                            wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            wuliufei = BigDecimal.valueOf(0.0);
                                        }
                                        // decrease false subtracts the adjustment and decrease
                                        // true adds it. With yuanjia 100.00, an adjustment of
                                        // 15.00 and freight of 10.00, subtracting gives 95.00 and
                                        // adding gives 125.00. changePrice keeps that result as
                                        // text for the confirm button.
                                        if (!decrease) {
                                            changePrice = yuanjia.subtract(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " - " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        } else {
                                            changePrice = yuanjia.add(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " + " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        }
                                    } else {
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                            // In percentage mode the entry is a percent of
                                            // yuanjia, not an amount. With yuanjia 100.00 and an
                                            // entry of 15 the adjustment is 15.00, rounded half-up
                                            // to two places.
                                            zhekoujia = yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            zhekoujia = BigDecimal.valueOf(0.0);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                            wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            wuliufei = BigDecimal.valueOf(0.0);
                                        }
                                        if (!decrease) {
                                            changePrice = yuanjia.subtract(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " - " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        } else {
                                            changePrice = yuanjia.add(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " + " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Read first, because the deletion below relies on where the
                                // cursor stood after the edit that fired this watcher.
                                int selectionStart = logisticFee.getSelectionStart();
                                int selectionEnd = logisticFee.getSelectionEnd();

                                // 只保留两位小数点
                                if (!isOnlyPointNumber(logisticFee.getText().toString()) && s.length() > 0) {
                                    // When an edit leaves freight text that no longer passes
                                    // isOnlyPointNumber, the character just typed before the
                                    // cursor is removed and the cursor moves to the end. Typing
                                    // "5" into "12.34" gives "12.345", which is cut back to
                                    // "12.34". setText fires this watcher again, but the restored
                                    // text passes the check, so nothing more is deleted. An empty
                                    // field is left as it is.
                                    // With the cursor at 0 (the leading digit deleted) a 0 is put back instead.
                                    if (selectionStart > 0) {
                                        s.delete(selectionStart - 1, selectionEnd);
                                    } else {
                                        s.insert(0, "0");
                                    }
                                    logisticFee.setText(s);
                                    logisticFee.setSelection(s.length());
                                }
                            }
                        });
                        // Same recalculation as the freight watcher, fired by the adjustment
                        // field. Both watchers read both fields, so the result does not depend on
                        // which one changed.
                        revisePrice.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The adjustment is checked with the same two-decimal rule, so
                                // percent entries are also limited to two decimals.
                                if (isOnlyPointNumber(revisePrice.getText().toString()) || StringUtils.isBlank(revisePrice.getText().toString())) {
                                    if (Amount) {
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                            zhekoujia = new BigDecimal(revisePrice.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            zhekoujia = BigDecimal.valueOf(0.0);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                            wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            wuliufei = BigDecimal.valueOf(0.0);
                                        }
                                        if (!decrease) {
                                            changePrice = yuanjia.subtract(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " - " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        } else {
                                            changePrice = yuanjia.add(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " + " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        }
                                    } else {
                                        if (StringUtils.isNotBlank(revisePrice.getText().toString())) {
                                            // Dividing by 100 always gives an exact BigDecimal, so
                                            // no rounding mode is needed until setScale. With
                                            // yuanjia 99.90 and an entry of 12.5 the raw product
                                            // is 12.4875, which rounds to 12.49.
                                            zhekoujia = yuanjia.multiply(new BigDecimal(revisePrice.getText().toString()).divide(new BigDecimal(100))).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            zhekoujia = BigDecimal.valueOf(0.0);
                                        }
                                        if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                            wuliufei = new BigDecimal(logisticFee.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP);
                                        } else {
                                            wuliufei = BigDecimal.valueOf(0.0);
                                        }
                                        // Whether the amount or the percent path computed
                                        // zhekoujia, the direction rule is the same: decrease true
                                        // adds it and false subtracts it.
                                        if (!decrease) {
                                            changePrice = yuanjia.subtract(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " - " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        } else {
                                            changePrice = yuanjia.add(zhekoujia).add(wuliufei) + "";
                                            changeTotalPrice.setText(yuanjia + " + " + zhekoujia + " + " + wuliufei + " = " + changePrice + "元");
                                            actualPayment.setText("¥" + changePrice);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                int selectionStart = revisePrice.getSelectionStart();
                                int selectionEnd = revisePrice.getSelectionEnd();

                                // 只保留两位小数点
                                if (!isOnlyPointNumber(revisePrice.getText().toString()) && s.length() > 0) {
                                    // Same trimming rule as the freight field. The character
                                    // before the cursor is dropped when the text stops matching,
                                    // and the rewritten text passes on the next call.
                                    // With the cursor at 0 (the leading digit deleted) a 0 is put back instead.
                                    if (selectionStart > 0) {
                                        s.delete(selectionStart - 1, selectionEnd);
                                    } else {
                                        s.insert(0, "0");
                                    }
                                    revisePrice.setText(s);
                                    revisePrice.setSelection(s.length());
                                }
                            }
                        });
                    }
                    // Flips between subtracting and adding the adjustment, then resets both fields
                    // and the formula to the unadjusted order.
                    ToDecreaseOrLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!decrease) {  //增加
                                ToDecreaseOr.setText("增加");
                                arrow.setImageResource(R.drawable.discount_arrow_up);
                                decrease = true;
                                // Each setText here fires its field's watcher and recomputes with
                                // partly reset input. The assignments and texts that follow then
                                // overwrite those results with the plain order totals, so they
                                // must stay after these two calls.
                                revisePrice.setText("");
                                logisticFee.setText(listBean.getLogisticsPrice() + "");
                                wuliufei = listBean.getLogisticsPrice();
                                yuanjia = listBean.getTotalPrice().subtract(wuliufei);
                                changePrice = yuanjia.add(wuliufei) + "";
                                changeTotalPrice.setText(yuanjia + " + 0.00 + " + wuliufei + " = " + changePrice + "元");
                                actualPayment.setText("¥" + changePrice);
                            } else {
                                ToDecreaseOr.setText("减少");
                                arrow.setImageResource(R.drawable.discount_arrow_down);
                                decrease = false;
                                revisePrice.setText("");
                                logisticFee.setText(listBean.getLogisticsPrice() + "");
                                wuliufei = listBean.getLogisticsPrice();
                                yuanjia = listBean.getTotalPrice().subtract(wuliufei);
                                changePrice = yuanjia.add(wuliufei) + "";
                                changeTotalPrice.setText(yuanjia + " + 0.00 + " + wuliufei + " = " + changePrice + "元");
                                actualPayment.setText("¥" + changePrice);
                            }
                        }
                    });
                    // Closes without sending anything. The shared fields keep their last values
                    // until the next popup opens and resets them.
                    canceView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            popupWindow.dismiss();
                        }
                    });
                    // Validates the computed total and submits the new price. The popup stays open
                    // until the server answers with success.
                    action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            // changePrice is converted by IndentInfoActivity.convertToFloat with
                            // 0f as its second argument. A result of 0 or less shows a toast and
                            // sends no request.
                            if (IndentInfoActivity.convertToFloat(changePrice, 0f) <= 0) {
                                LogUtil.Log("修改后的价格" + IndentInfoActivity.convertToFloat(changePrice, 0f));
                                ToastUtil.showToast(AppApplication.getContext(), "金额不能小于等于0", 1000);
                            } else {
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("storeId", Constant.storeID);
                                params.put("id", listBean.getId());
                                // totalPrice is the full payable amount, freight included, exactly
                                // as the formula shows it.
                                params.put("totalPrice", changePrice);
                                // Freight is sent as the raw field text, not the rounded wuliufei.
                                // A blank field is sent as "0.00".
                                if (StringUtils.isNotBlank(logisticFee.getText().toString())) {
                                    params.put("logisticsPrice", logisticFee.getText().toString());
                                } else {
                                    params.put("logisticsPrice", "0.00");
                                }
                                LogUtil.Log("修改价格参数" + Constant.storeID + "==" + listBean.getId() + "==" + changePrice + "==" + logisticFee.getText().toString());
                                RetrofitUtil.getInstance().updateOrderPrice(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    // Only the base handling runs on failure; the popup remains
                                    // open so the user can retry.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    // On success the popup closes, and the list reloads from page
                                    // 1 with the current search text so the card shows the new
                                    // price.
                                    @Override
                                    public void onNext(BaseResponse<JSONObject> data) {
                                        LogUtil.Log("更新订单价格" + String.valueOf(data.getData()));
                                        JSONObject jsObject = data.getData();
                                        popupWindow.dismiss();
                                        page = 1;
                                        getPage(1);
                                        // Posts "refreshWaitForSending" on the shared bus for any
                                        // subscriber that reloads on that key.
                                        RxBusUtil.getDefault().post("refreshWaitForSending");
                                    }
                                });
                            }
                        }
                    });
                    // Switches entry to a currency amount: highlights this button, resets the
                    // other to white, and changes the unit to "元". The fields are then reset as in
                    // the direction toggle. decrease is not touched, so the add or subtract choice
                    // survives the switch.
                    byAmount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            byAmount.setShaderEnable(true);
                            byAmount.setShaderStartColor(SearchIndentActivity.this.getResources().getColor(R.color.startColor));
                            byAmount.setShaderEndColor(SearchIndentActivity.this.getResources().getColor(R.color.endColor));
                            byAmount.setTextColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byAmount.setShaderMode(2);

                            byRange.setShaderEnable(true);
                            byRange.setShaderStartColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byRange.setShaderEndColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byRange.setTextColor(SearchIndentActivity.this.getResources().getColor(R.color.endColor));
                            unit.setText("元");
                            Amount = true;
                            // Clearing the field with Amount already changed makes the watchers
                            // recompute under the new mode. The explicit reset after the two
                            // setText calls then restores the plain order totals.
                            revisePrice.setText("");
                            logisticFee.setText(listBean.getLogisticsPrice() + "");
                            wuliufei = listBean.getLogisticsPrice();
                            yuanjia = listBean.getTotalPrice().subtract(wuliufei);
                            changePrice = yuanjia.add(wuliufei) + "";
                            changeTotalPrice.setText(yuanjia + " + 0.00 + " + wuliufei + " = " + changePrice + "元");
                            actualPayment.setText("¥" + changePrice);
                        }
                    });
                    // Switches entry to a percent of yuanjia and changes the unit to "%". The
                    // reset sequence is the same as for the amount button, and the add or subtract
                    // direction is kept.
                    byRange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            byRange.setShaderEnable(true);
                            byRange.setShaderStartColor(SearchIndentActivity.this.getResources().getColor(R.color.startColor));
                            byRange.setShaderEndColor(SearchIndentActivity.this.getResources().getColor(R.color.endColor));
                            byRange.setTextColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byRange.setShaderMode(3);

                            byAmount.setShaderEnable(true);
                            byAmount.setShaderStartColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byAmount.setShaderEndColor(SearchIndentActivity.this.getResources().getColor(R.color.colorWhite));
                            byAmount.setTextColor(SearchIndentActivity.this.getResources().getColor(R.color.endColor));
                            unit.setText("%");
                            Amount = false;
                            revisePrice.setText("");
                            logisticFee.setText(listBean.getLogisticsPrice() + "");
                            wuliufei = listBean.getLogisticsPrice();
                            yuanjia = listBean.getTotalPrice().subtract(wuliufei);
                            changePrice = yuanjia.add(wuliufei) + "";
                            changeTotalPrice.setText(yuanjia + " + 0.00 + " + wuliufei + " = " + changePrice + "元");
                            actualPayment.setText("¥" + changePrice);
                        }
                    });
                }
            });
        }
    }

    /**
     * Total computed by the last recalculation, stored as text for the confirm request. It is null
     * after the popup opens until an edit, mode switch or direction toggle sets it.
     */
    private String changePrice;
    /**
     * Only one popup instance is tracked. Each opening replaces it, and cancel, confirm and the
     * success callback dismiss whichever is current.
     */
    private PopupWindow popupWindow;
    /**
     * Goods price of the order in the open popup, its total minus freight. It serves as the base
     * for both amount and percent adjustments.
     */
    private BigDecimal yuanjia;
    /**
     * Freight used in the formula, taken from the order on reset and from the freight field on
     * each valid edit.
     */
    private BigDecimal wuliufei;
    /**
     * Adjustment in currency. It is either the entered amount or the entered percent of yuanjia,
     * rounded to two places, and zero when the field is blank.
     */
    private BigDecimal zhekoujia;
    /**
     * When true the adjustment is added to yuanjia, and when false it is subtracted. Each popup
     * opening resets it to false.
     */
    private boolean decrease = false;
    /**
     * When true the adjustment field holds an amount, and when false a percent. Each popup opening
     * resets it to true.
     */
    private boolean Amount = true;

    @Override
    public int initLayout() {
        return R.layout.activity_search_indent;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Binds the keyboard search action to a fresh query. Other editor actions fall through to the
     * default handling.
     */
    @Override
    public void initViewEvent() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Hides the keyboard, then restarts paging at 1 so onNext replaces the list
                // instead of appending to it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getPage(page);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
    }

}
