/*
 * Shows a paged list of the store's settled income records. initData and pull-to-refresh load page
 * 1, and each load-more asks for the next page of 9 rows. getPage sends the store id and page
 * number through RetrofitUtil, turns the reply's "list" array into PropertyVO objects and either
 * replaces or appends them in the adapter. It uses the reply's "pages" count to decide when to
 * turn load-more off. The shared page field tracks the last page requested and is stepped back
 * when a load-more fails, and tapping a row hands its PropertyVO to the detail screen.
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

/**已结算收入*/
public class IncomeSettlementActivity extends BaseActivity {

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TextView title;
    private QuickAdapter mAdapter;
    /**
     * Last page number requested: onRefresh and initData reset it to 1, onLoadmore increments it
     * before the request, and a failed load-more steps it back.
     */
    public int page=1;//列表分页


    @Override
    public void initView() {

        // The title view sits inside the TopLayout, so it is looked up there, given this screen's
        // caption and made visible.
        title=topLayout.findViewById(R.id.title);
        title.setText("已结算收入");
        title.setVisibility(View.VISIBLE);

        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleview.setLayoutManager(layoutManager);
        myRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        //这里用线性显示 类似于listview
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this view in place of rows whenever its data is empty, e.g. after a
        // refresh that returns an empty list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(emptyView);
        myRecycleview.setAdapter(mAdapter);
        // Takes the tapped row's PropertyVO by position from the adapter's current data and passes
        // it to the detail screen under the key "PropertyVO".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PropertyVO", (Serializable) mAdapter.getData().get(i));
                gotoActivity(IncomeAndExpenseBreakdownDetailActivity.class,bundle);
            }
        });

        //刷新和加载事件
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Load-more is enabled even when the list is shorter than the screen, so a first page of
        // only a few rows can still trigger onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment moves the field to the next page before getPage runs, e.g. from 2
                // to 3, so page 3 is requested.
                getPage(++page);
            }
        });

    }

    /**
     * The parameter shadows the page field, so the callbacks use
     * IncomeSettlementActivity.this.page to tell the page this request was for from the one most
     * recently asked for.
     */
    private void getPage(final int page){

        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);//店铺id

        params.put("pageNum", page);
        // Each request asks for 9 rows, and pageNum counts from 1 because refresh sends 1.
        params.put("pageSize",9);

        RetrofitUtil.getInstance().getIncomeSettlement(params,new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh only stops the indicator and keeps the rows already shown.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls back only if no newer load-more has moved the counter since. For
                    // example, a failed request for page 3 sets page back to 2, so the next
                    // load-more asks for page 3 again.
                    if (IncomeSettlementActivity.this.page == page) {
                        IncomeSettlementActivity.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // With null data the list stays as it is; only the refresh or load-more is
                // finished.
                if (response.data!=null) {
                    JSONObject jsonObject = response.data;
                    // Total page count from the reply. If "pages" is absent it stays 0, so page 1
                    // >= 0 and load-more is closed.
                    Integer pages=0;//总页数
                    if (jsonObject!=null&&jsonObject.containsKey("pages")) {
                        pages=jsonObject.getInteger("pages");
                    }
                    // Reaching the last page, e.g. page 4 of 4, marks load-more as finished so no
                    // further pages are requested.
                    if (page>=pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // Each element of "list" is cast to a JSONObject and mapped onto PropertyVO. A
                    // null or empty array gives an empty list, which on page 1 clears the adapter
                    // and shows the empty view.
                    JSONArray jsonArray=jsonObject.getJSONArray("list");
                    List<PropertyVO> dataList=new ArrayList<>();
                    //遍历数组
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            dataList.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i),PropertyVO.class));
                        }
                    }

                    if (page==1) {
                        LogUtil.Log("测试刷新数据");
                        //刷新
                        mAdapter.replaceData(dataList);
                        // After a refresh with more pages to come, e.g. page 1 of 3, load-more is
                        // switched back on, undoing a finished state left over from reaching the
                        // end before the refresh.
                        refreshLayout.finishRefresh();
                        if (page<pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        //加载
                        mAdapter.addData(dataList);
                        // Later pages are appended after the rows already shown, in the order the
                        // reply lists them.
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

        // The counter is reset so a repeated call starts again from page 1.
        page = 1;
        getPage(page);
    }

    @Override
    public int initLayout() {
        // The activity_income_and_expense_breakdown layout must contain the topLayout,
        // myRecycleview and refreshLayout ids bound above.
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
     * Binds one PropertyVO to each item_incomeandexpensebreakdown row: direction icon, creation
     * time, amount, transaction name and an order-state label.
     */
    public class QuickAdapter extends BaseQuickAdapter<PropertyVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_incomeandexpensebreakdown);
        }

        @Override
        protected void convert(BaseViewHolder helper, PropertyVO item) {
            // transactionType 1 selects the income_asc icon, and every other value gets
            // income_desc.
            if (item.getTransactionType()==1) {
                helper.setImageResource(R.id.incomeIv,R.drawable.income_asc);
            } else {
                helper.setImageResource(R.id.incomeIv,R.drawable.income_desc);
            }

            // createTime is read with the full "yyyy-MM-dd HH:mm:ss" pattern and shown as "MM-dd
            // HH:mm" after the "创建时间 " label.
            helper.setText(R.id.bulidTime,"创建时间 "+ DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            // Always shows two decimals, e.g. an amount of 12.5 appears as "¥ 12.50".
            helper.setText(R.id.amountOfMoney,"¥ "+new DecimalFormat("0.00").format(item.getAmountOfMoney()));
            helper.setText(R.id.transactionName,item.getTransactionName());

            // Row holders are reused, so the color is first reset to orange. States 11, 12 and 13
            // keep it, 1, 2 and 97 to 99 switch to the default text color, and 90 turns red. Any
            // other state stays orange, and its text is left as the holder had it.
            helper.setTextColor(R.id.orderState, getResources().getColor(R.color.colorOrangeShallow));

            //订单状态显示
            if (item.getOrderState()==1) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.orderState,"交易完成");
            } else if (item.getOrderState()==2) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.orderState,"交易系统自动完成");
            } else if (item.getOrderState()==11) {
                helper.setText(R.id.orderState,"待付款");
            } else if (item.getOrderState()==12) {
                helper.setText(R.id.orderState,"待发货");
            } else if (item.getOrderState()==13) {
                helper.setText(R.id.orderState,"待收货");
            } else if (item.getOrderState()==90) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.colorRed));
                helper.setText(R.id.orderState,"订单异常");
            } else if (item.getOrderState()==97) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.orderState,"店铺关闭");
            } else if (item.getOrderState()==98) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.orderState,"用户关闭");
            } else if (item.getOrderState()==99) {
                helper.setTextColor(R.id.orderState, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.orderState,"系统关闭");
            }

        }
    }
}
