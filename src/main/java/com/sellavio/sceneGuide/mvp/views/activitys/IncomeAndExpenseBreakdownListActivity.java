/*
 * Shows a store's payment records as a paged list with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped row. initView wires the RecyclerView, adapter and refresh listeners,
 * and initData requests page 1. getPage posts storeId, pageNum and a page size of 9 to
 * getPayRecord. Its callback either replaces the list (page 1) or appends to it, and ends the
 * matching refresh or load-more indicator. The public page field is shared by the listeners and
 * the callbacks. Refresh resets it to 1, load-more increments it before requesting, and a failed
 * load-more steps it back.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.PropertyVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class IncomeAndExpenseBreakdownListActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Not bound by ButterKnife; it is found inside topLayout in initView.
     */
    private TextView title;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private QuickAdapter mAdapter;
    /**
     * Number of the last page requested, starting at 1; read and changed by both listeners and by
     * getPage's error callback.
     */
    public int page = 1;

    @Override
    public void initView() {
        // The title view lives inside the TopLayout component, so it is looked up there instead of
        // being bound directly.
        title = (TextView) topLayout.findViewById(butterknife.R.id.title);
        title.setText("收支明细");
        title.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleview.setLayoutManager(layoutManager);

        myRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The adapter shows this view when its data list is empty, for example after a page-1
        // response with no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecycleview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped record travels under the key "PropertyVO", so the detail screen must
                // read that same key.
                bundle.putSerializable("PropertyVO", (Serializable) mAdapter.getData().get(position));
                gotoActivity(IncomeAndExpenseBreakdownDetailActivity.class, bundle);
            }
        });

        // Lets load-more fire even when the 9 rows of a page do not fill the screen; otherwise a
        // short first page could never load page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page, and its response replaces the
                // whole list.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter moves ahead before the request. If the request fails, onError moves
                // it back so the same page is asked for again.
                page = page + 1;
                getPage(page);
            }
        });
    }

    /**
     * The parameter shadows the field, so callbacks use the page this request was made for, while
     * the field may have moved on since.
     */
    private void getPage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageNum", page);
        map.put("pageSize", 9);
        RetrofitUtil.getInstance().getPayRecord(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // Example: page is 3 and loading page 3 fails, so the field drops to 2 and the
                // next load-more asks for 3 again. If a refresh has already set the field to 1,
                // the field no longer equals 3 and is left untouched.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    if (IncomeAndExpenseBreakdownListActivity.this.page == page) {
                        IncomeAndExpenseBreakdownListActivity.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.data != null) {
                    JSONObject data = response.data;
                    // Stays 0 when the response has no "pages" key, so the check below (page >= 0)
                    // disables load-more.
                    Integer pages = 0;
                    if (data != null && data.containsKey("pages")) {
                        pages = data.getInteger("pages");
                    }
                    // Last page reached: no further load-more
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    JSONArray jsonArray = data.getJSONArray("list");
                    List<PropertyVO> lists = new ArrayList<>();
                    // getJSONArray gives null when "list" is absent; isNotEmpty treats null like
                    // empty, so lists stays empty instead of failing.
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject object = (JSONObject) jsonArray.get(i);
                            // Each element is mapped to a PropertyVO through fastjson's bean
                            // conversion.
                            PropertyVO propertyVO = JSONObject.toJavaObject(object, PropertyVO.class);
                            lists.add(propertyVO);
                        }
                    }
                    // Example: after earlier loads reached page 3 of 3, load-more was marked
                    // finished. A refresh with pages = 3 sees 1 < 3 and turns load-more back on.
                    if (page == 1) {
                        LogUtil.Log("测试刷新数据");
                        mAdapter.replaceData(lists);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Appends after the rows already shown, so pages must arrive in request
                        // order to keep the list ordered.
                        mAdapter.addData(lists);
                        refreshLayout.finishLoadmore();
                    }

                } else if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }


    @Override
    public void initData() {
        // Starts every fresh open from page 1. getPage's callbacks use mAdapter and refreshLayout,
        // so initView must have run first.
        page = 1;
        getPage(page);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_income_and_expense_breakdown;
    }

    @Override
    public void initViewEvent() {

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
     * Renders one PropertyVO per row with item_incomeandexpensebreakdown and is fed by replaceData
     * and addData in getPage.
     */
    public class QuickAdapter extends BaseQuickAdapter<PropertyVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_incomeandexpensebreakdown);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PropertyVO item) {
            // Transaction type 1 gets the income_asc icon; every other type falls through to
            // income_desc.
            if(item.getTransactionType() == 1){
                helper.setImageResource(ViewIds.incomeIv, R.drawable.income_asc);
            }else{
                helper.setImageResource(ViewIds.incomeIv, R.drawable.income_desc);
            }
            // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss into a timestamp and then
            // reformatted to MM-dd HH:mm, which drops the year and seconds.
            helper.setText(ViewIds.bulidTime, "创建时间 "+ DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            // The pattern always shows two decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
            DecimalFormat df1 = new DecimalFormat("0.00");
            helper.setText(ViewIds.amountOfMoney, "¥ "+ df1.format(item.getAmountOfMoney()));
            helper.setText(ViewIds.transactionName, item.getTransactionName());
            // Orange is set first as the default, so states 11, 12 and 13 stay orange. Since rows
            // are recycled, this also replaces a colour left by the previously bound item.
            helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.colorOrangeShallow));

            // States 1, 2, 97, 98 and 99 (completed or closed) use the default text colour, 90
            // (order error) turns red, and the pending states 11 to 13 keep orange. A state not
            // listed here gets no new text.
            if(item.getOrderState() == 1){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(ViewIds.orderState, "交易完成");
            }else if(item.getOrderState() == 2){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(ViewIds.orderState, "交易系统自动完成");
            }else if(item.getOrderState() == 11){
                helper.setText(ViewIds.orderState, "待付款");
            }else if(item.getOrderState() == 12){
                helper.setText(ViewIds.orderState, "待发货");
            }else if(item.getOrderState() == 13){
                helper.setText(ViewIds.orderState, "待收货");
            }else if(item.getOrderState() == 90){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.colorRed));
                helper.setText(ViewIds.orderState, "订单异常");
            }else if(item.getOrderState() == 97){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(ViewIds.orderState, "店铺关闭");
            }else if(item.getOrderState() == 98){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(ViewIds.orderState, "用户关闭");
            }else if(item.getOrderState() == 99){
                helper.setTextColor(ViewIds.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(ViewIds.orderState, "系统关闭");
            }

        }
    }
}
