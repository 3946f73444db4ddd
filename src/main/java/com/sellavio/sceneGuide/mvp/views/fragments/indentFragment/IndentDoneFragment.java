/*
 * Shows a store's orders as a paged, pull-to-refresh list, with one row per order and a nested
 * list of that order's products. onViewCreated sets up the list in initUI. lazyLoad then fetches
 * page 1 once the view exists and the fragment is visible, and the refresh and load-more callbacks
 * call getPage with the shared page counter. getPage sends the query through RetrofitUtil; its
 * callback either replaces the adapter's rows (page 1) or appends them, then ends the matching
 * refresh or load-more animation. Tapping a row or one of its products opens IndentInfoActivity
 * with the order id.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完成的订单
 */

public class IndentDoneFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it, which sets
     * the bound view fields to null.
     */
    private Unbinder bind;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerview;
    /**
     * Set true in onViewCreated and cleared by lazyLoad after it loads, or by onDestroyView.
     * Together with the inherited isVisible flag it decides whether lazyLoad fetches data.
     */
    public boolean isViewCreated;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the rows of the most recent response, because onNext builds a new list each time;
     * the adapter, not this field, holds the accumulated pages.
     */
    protected List<SgpOrderVO.ListBean> mDataList;
    public String queryStr;
    public QuickAdapter mAdapter;

    /**
     * Page currently requested or shown, starting at 1. Refresh resets it, load-more increments
     * it, and onError steps it back when a load-more fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_waitforsendingfragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View content, Bundle savedInstanceState) {
        super.onViewCreated(content, savedInstanceState);
        // Must be set before lazyLoad, which returns early while it is false.
        isViewCreated = true;
        // initUI runs first because getPage's callbacks use mAdapter and the refresh layout, which
        // initUI sets up.
        initUI();
        lazyLoad();
    }


    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        // Draws a divider in mainDivideColor between rows; the 10 dp value goes through
        // DensityUtil so it scales with screen density.
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(), 10), -1);
        myRecyclerview.addItemDecoration(defaultItemDecoration);

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // The empty view shows while the adapter holds no rows, for example when page 1 returns an
        // empty list.
        mAdapter.setEmptyView(view);
        myRecyclerview.setAdapter(mAdapter);

        // Lets load-more fire even when the rows do not fill the screen, so a short first page can
        // still request page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, so onNext replaces the rows instead of
                // appending to them.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the shared counter before the request. If the request fails, onError
                // moves it back so the same page is asked for again.
                page = ++page;
                getPage(page);
            }
        });
    }

    /**
     * Binds one order per row: its state label and buttons, order number, consignee, time, item
     * count, total and logistics fee, plus a nested list of its products.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_waitforsendingfragment_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper, SgpOrderVO.ListBean item) {
            if (item != null) {
                RecyclerView myRecyclerView = helper.getView(R.id.myRecyclerView);
                // Each bind builds a new IndentAdapter over this order's products, using the
                // activity that TestActivityManager reports as current for the context.
                IndentAdapter mAdapter = new IndentAdapter(TestActivityManager.getInstance().getCurrentActivity(), item.getSgpOrderProductViewList());
                myRecyclerView.setLayoutManager(new LinearLayoutManager(TestActivityManager.getInstance().getCurrentActivity(), LinearLayoutManager.VERTICAL, false));
                myRecyclerView.setAdapter(mAdapter);
                // A product tap and a tap on rootLayout both open IndentInfoActivity with the same
                // orderId extra, so the whole row leads to the same order.
                mAdapter.setListener(new IndentAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", item.getId());
                        gotoActivity(IndentInfoActivity.class, bundle);
                    }
                });
                helper.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", item.getId());
                        gotoActivity(IndentInfoActivity.class, bundle);
                    }
                });
                // Maps orderState to which of fahuoButton, modifyPprice and the state label are
                // visible, and to the label text. fahuoButton shows only for 12 and modifyPprice
                // only for 11. A state outside the listed values changes none of these views.
                if (item.getOrderState() == 1) {
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "交易完成");
                } else if (item.getOrderState() == 2) {
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "待处理");
                } else if (item.getOrderState() == 3) {
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "退款中");
                } else if (item.getOrderState() == 4) {
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "退款成功");
                }else if (item.getOrderState() == 11) {
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, true);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "待付款");
                }else if (item.getOrderState() == 12) {//已付款
                    helper.setGone(R.id.fahuoButton, true);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "已付款-待发货");
                }else if (item.getOrderState() == 13) {//已发货（待收货）
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "已发货-待收货");
                }else if (item.getOrderState() == 90) {//订单异常
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "订单异常");
                }else if (item.getOrderState() == 97) {//店铺关闭
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "店铺关闭");
                }else if (item.getOrderState() == 98) {//用户关闭订单
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "用户关闭");
                }else if (item.getOrderState() == 99) {//系统关闭
                    helper.setGone(R.id.fahuoButton, false);
                    helper.setGone(R.id.modifyPprice, false);
                    helper.setGone(R.id.indentState, true);
                    helper.setText(R.id.indentState, "系统关闭");
                }
                helper.setText(R.id.orderNumber, item.getOrderTradeNo());
                // The consignee text is set only when the order has a receipt.
                if (item.getSgpOrderReceipt() != null) {
                    helper.setText(R.id.consignee, item.getSgpOrderReceipt().getReceiptName());
                }
                helper.setText(R.id.time, item.getCreateTime());
                // The item count is the size of the nested product list; for example, three
                // product entries show 3.
                helper.setText(R.id.count, "共 " + item.getSgpOrderProductViewList().size() + " 件 商品   金额:");
                helper.setText(R.id.totalPrice, "¥" + item.getTotalPrice());
                helper.setText(R.id.logisticFee, "(含物流 ¥" + item.getLogisticsPrice() + ")");
            }
        }
    }

    /**
     * Requests one page of orders for Constant.storeID, with an empty query, orderState "1" and
     * nine rows per page. The callbacks capture pageNum, so each response is handled for the page
     * it asked for even if page has changed since.
     */
    public void getPage(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("queryStr", "");
        map.put("orderState", "1");
        map.put("pageNum", pageNum);
        map.put("pageSize", 9);
        RetrofitUtil.getInstance().getOrderList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("获取订单列表失败" + e);
                // Rolls back only for a load-more when no newer request has moved page since. For
                // example, if page 3 fails while page is still 3, page becomes 2 and the next
                // load-more asks for 3 again. A refresh that already reset page to 1 is left
                // alone.
                if (pageNum > 1 && page == pageNum) {
                    page = pageNum - 1;
                }
                // refreshLayout is null once onDestroyView has unbound the views, so the animation
                // is ended only while the view exists.
                if (refreshLayout != null) {
                    if (pageNum == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单列表" + jsonObjectBaseResponse.getData());
                // Drops the response if the view has been destroyed, because every step below
                // touches the bound views or the adapter.
                if (refreshLayout == null) {
                    return;
                }
                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                // Stays 0 when the data or its pages key is missing, which makes the check below
                // mark loading as finished.
                Integer pages = 0;
                if (jsonObject != null && jsonObject.containsKey("pages")) {
                    pages = jsonObject.getInteger("pages");
                }
                mDataList = new ArrayList<>();
                SgpOrderVO sgpOrderVO = JSONObject.toJavaObject(jsonObject, SgpOrderVO.class);
                if (sgpOrderVO != null) {
                    mDataList.addAll(sgpOrderVO.getList());
                }
                // Stops load-more at or past the last page; for example, with pages 3, loading
                // page 3 disables it.
                if (pageNum >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                if (pageNum == 1) {
                    mAdapter.replaceData(mDataList);
                    refreshLayout.finishRefresh();
                    // Turns load-more back on after a refresh when more pages exist, since an
                    // earlier last-page response may have turned it off.
                    if (pageNum < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // Pages after the first are appended to the rows already shown.
                    mAdapter.addData(mDataList);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view exists and the inherited isVisible is also set.
        if (!isViewCreated || !isVisible) return;
        loadData();
        // Clearing both flags makes the load run once per created view; onDestroyView clears them
        // as well.
        isViewCreated = false;
        isVisible = false;
    }

    public void loadData() {
        // Resets the counter so a later load-more continues from page 2.
        page = 1;
        getPage(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisible = false;
        // Sets the bound views to null, which the network callbacks check before they touch them.
        bind.unbind();
    }

    @Override
    public void returnData(Object obj) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
