/*
 * Shows the store's orders for the fixed state value "99" as a pull-to-refresh, load-more list of
 * order cards. onViewCreated binds nothing itself but builds the list in initUI and then calls
 * lazyLoad, which fetches page 1 only once the view exists and the fragment is visible. Refresh
 * resets the page field to 1 and load-more raises it. getPage requests that page, and its callback
 * either replaces the adapter's rows (page 1) or appends to them, then stops the matching spinner.
 * QuickAdapter draws each card with a nested product list and opens the order detail screen on
 * tap.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * 简介:关闭订单
 */
public class IndentCloseFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView and set back to null by the unbinder in onDestroyView.
     */
    @BindView(R.id.my_recyclerview)
    RecyclerView myRecyclerview;
    /**
     * Null after onDestroyView; both network callbacks test it first, so a response that arrives
     * after the view is gone just returns.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public QuickAdapter mAdapter;
    /**
     * Holds only the rows of the latest response; onNext builds a new list each time and hands it
     * to the adapter, which keeps the earlier pages.
     */
    protected List<SgpOrderVO.ListBean> mDataList;

    /**
     * Page last requested, starting at 1; load-more raises it before the request and onError
     * lowers it again when a later page fails.
     */
    private int page = 1;
    public String queryStr;
    private Unbinder bind;
    /**
     * Set in onViewCreated and cleared after the first load or in onDestroyView, so lazyLoad
     * fetches only once per created view.
     */
    public boolean isViewCreated;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.layout_waitforsendingfragment, null);
        // Keeps the unbinder so onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before lazyLoad runs below, otherwise the first load is skipped.
        isViewCreated = true;

        initUI();
        lazyLoad();
    }

    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(manager);
        // Adds a divider between order cards in the main divider color, with one of its sizes
        // given as 10 dp converted to pixels for this screen.
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 2, DensityUtil.convertDIP2PX(getContext(), 10), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        // Shown by the adapter whenever it has no rows, such as after a first page with no orders.
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        // Lets load-more fire even when the first page does not fill the screen, since each page
        // holds at most 9 orders.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1, and the response then replaces all rows.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting; if the request fails, onError steps the field back.
                page = page + 1;
                getPage(page);
            }
        });
    }

    /**
     * 获取指定页的订单列表
     */
    public void getPage(int page) {
        // Request body: the store id from Constant, an empty query string, the fixed order state
        // "99", the page number and a page size of 9.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("queryStr", "");
        map.put("orderState", "99");
        map.put("pageNum", page);
        map.put("pageSize", 9);
        // Inside these callbacks the bare name page is this method's parameter, which hides the
        // field, so each callback knows which page it answered even if the field has changed
        // since.
        RetrofitUtil.getInstance().getOrderList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("获取订单列表失败" + e);
                // Undo the load-more increment: if page 3 fails, the field goes back to 2 so the
                // next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    IndentCloseFragment.this.page = page - 1;
                }
                if (refreshLayout == null) {
                    return;
                }
                // Stop whichever spinner started this request: refresh for page 1, load-more for
                // later pages.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                LogUtil.Log("获取订单列表" + String.valueOf(jsonObjectBaseResponse.getData()));
                if (refreshLayout == null) {
                    return;
                }
                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                // Total page count from the server. It stays 0 when the data or its pages key is
                // absent, which makes any page count as the last one.
                Integer pages = 0;
                if (jsonObject != null) {
                    if (jsonObject.containsKey("pages")) {
                        pages = jsonObject.getInteger("pages");
                    }
                }
                // Rows come from converting the same JSON into SgpOrderVO and taking its list.
                mDataList = new ArrayList<>();
                SgpOrderVO shieldInfoVO = JSONObject.toJavaObject(jsonObject, SgpOrderVO.class);
                if (shieldInfoVO != null) {
                    mDataList.addAll(shieldInfoVO.getList());
                }
                // Turn off load-more once the last page is reached, e.g. page 3 with pages 3, or
                // page 1 with pages 0.
                if (page >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // Page 1 replaces every row and, when more pages exist (page 1 of 3), turns
                // load-more back on in case an earlier last page had turned it off. Later pages
                // are appended.
                if (page == 1) {
                    mAdapter.replaceData(mDataList);
                    refreshLayout.finishRefresh();
                    if (page < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    mAdapter.addData(mDataList);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. Both flags must be true, so the request waits for
        // whichever of view creation and visibility happens last.
        if (!isViewCreated || !isVisible) {
            return;
        }
        // 加载数据
        loadData();
        // 防止重复加载数据
        isViewCreated = false;
        isVisible = false;
    }

    /* * 加载数据 */
    public void loadData() {
        // Always starts from the first page, so the list is replaced rather than appended.
        page = 1;
        getPage(page);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void returnData(Object data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset both flags so a recreated view loads again through onViewCreated, then unbind so
        // the view fields become null for late callbacks.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    /**
     * Draws one order card per SgpOrderVO.ListBean from the item layout. As an inner class it can
     * call the fragment's gotoActivity.
     */
    public class QuickAdapter extends BaseQuickAdapter<SgpOrderVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_waitforsendingfragment_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper, SgpOrderVO.ListBean listBean) {
            // Each card holds its own product list. A new IndentAdapter and layout manager are set
            // on every bind, so a recycled card shows only the current order's products; both take
            // the activity from TestActivityManager as their context.
            RecyclerView goodsRecycler = helper.getView(R.id.my_recyclerview);
            IndentAdapter indentAdapter = new IndentAdapter(TestActivityManager.getInstance().getCurrentActivity(), listBean.getSgpOrderProductViewList());
            goodsRecycler.setLayoutManager(new LinearLayoutManager(TestActivityManager.getInstance().getCurrentActivity(),
                    RecyclerView.VERTICAL,
                    false));
            goodsRecycler.setAdapter(indentAdapter);
            // Tapping a product row or the card's root layout both open IndentInfoActivity, with
            // this order's id under the key "orderId".
            indentAdapter.setListener(new IndentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", listBean.getId());
                    gotoActivity(IndentInfoActivity.class, bundle);
                }
            });
            helper.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", listBean.getId());
                    gotoActivity(IndentInfoActivity.class, bundle);
                }
            });
            //订单状态 1:交易成功 2:待处理 3：退款中 4：退款成功 11：待付款 12：已付款(待发货) 13：已发货(待收货) 90 订单异常 97 店铺关闭 98 用户关闭 99 系统关闭
            if (listBean.getOrderState() == 1) {
                // setGone with true shows the view and false hides it. In each listed state the
                // state label is shown with its text; the price edit view shows only for state 11
                // and the ship button only for state 12.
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
            helper.setText(R.id.orderNumber, listBean.getOrderTradeNo());
            // The receiver name is set only when the order carries a receipt.
            if (listBean.getSgpOrderReceipt() != null) {
                helper.setText(R.id.consignee, listBean.getSgpOrderReceipt().getReceiptName());
            }
            helper.setText(R.id.time, listBean.getCreateTime());
            // The count is the number of entries in the product list, e.g. 2 entries gives "共 2 件
            // 商品   金额:".
            helper.setText(R.id.count, "共 " + listBean.getSgpOrderProductViewList().size() + " 件 商品   金额:");
            helper.setText(R.id.totalPrice, "¥" + listBean.getTotalPrice());
            helper.setText(R.id.logisticFee, "(含物流 ¥" + listBean.getLogisticsPrice() + ")");
        }
    }
}
