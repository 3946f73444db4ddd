/*
 * Lists the store's unsettled income records a page of 9 at a time. Loading starts at page 1 from
 * initData or a pull-down, and each load-more requests the page after the current one. getPage
 * posts the store id and page number through RetrofitUtil and maps the reply's "list" array onto
 * PropertyVO rows. Page 1 replaces the adapter's contents and later pages are appended, with the
 * "pages" total deciding whether load-more stays open. The page field is shared by the refresh and
 * load-more callbacks and is wound back on a failed load-more, and tapping a row opens the detail
 * screen with that row's PropertyVO.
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

/**未结算收入*/
public class IncomeUnsettledActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TextView title;
    private QuickAdapter mAdapter;

    /**
     * Holds the page most recently requested: set to 1 by initData and onRefresh, incremented by
     * onLoadmore, and decremented when that load-more fails.
     */
    public int page=1;//列表分页

    @Override
    public void initView() {

        // The title lives inside the TopLayout, so it is found there, given this screen's caption
        // and made visible.
        title=topLayout.findViewById(R.id.title);
        title.setText("未结算收入");
        title.setVisibility(View.VISIBLE);

        //列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleview.setLayoutManager(layoutManager);
        myRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        //这里用线性显示 类似于listview
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Displayed by the adapter instead of rows while its data is empty, e.g. when the first
        // page comes back with no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(emptyView);
        myRecycleview.setAdapter(mAdapter);
        // The row's PropertyVO, taken from the adapter's data at the tapped position, travels to
        // the detail screen under the key "PropertyVO".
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
        // Because load-more is allowed on a list that does not fill the screen, a short first page
        // can still lead to onLoadmore.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//第一次加载数据：一般用于下拉刷新
                page = 1;
                //刷新的数据
                getPage(page);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The field is bumped before the call, e.g. from 1 to 2, so the request is for
                // page 2.
                getPage(++page);
            }

        });

    }

    /** 获取数据 */
    private void getPage(final int page){

        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);//店铺id

        params.put("pageNum", page);
        // Each request asks for 9 rows, and page numbers start at 1 as sent by refresh.
        params.put("pageSize",9);

        RetrofitUtil.getInstance().getIncomeUnsettled(params,new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed refresh only stops the indicator and leaves the rows already shown in
                // place.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // The page parameter shadows the field, hence the
                    // IncomeUnsettledActivity.this.page comparison. If no newer load-more has
                    // moved the counter, e.g. a failed page 4 sets it back to 3, the next
                    // load-more asks for page 4 again.
                    if (IncomeUnsettledActivity.this.page == page) {
                        IncomeUnsettledActivity.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // When data is null the list stays as it is, and only the refresh or load-more
                // indicator is finished.
                if (response.data!=null) {
                    JSONObject jsonObject = response.data;
                    // Total page count from the reply. When the key is missing it stays 0, so even
                    // page 1 counts as the last page.
                    Integer pages=0;//总页数
                    if (jsonObject!=null&&jsonObject.containsKey("pages")) {
                        pages=jsonObject.getInteger("pages");
                    }
                    // Asking for the last page or beyond, e.g. page 2 of 2, stops further
                    // load-more requests.
                    if (page>=pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // Every element of "list" is cast to a JSONObject and converted to PropertyVO.
                    // With a null or empty array the list is empty, so a page-1 reply clears the
                    // rows and brings up the empty view.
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
                        refreshLayout.finishRefresh();
                        // A refresh that finds more pages, e.g. page 1 of 5, reopens load-more,
                        // which may have been closed by reaching the end before the refresh.
                        if (page<pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        //加载
                        mAdapter.addData(dataList);
                        // Later pages are added after the existing rows, in the order the reply
                        // lists them.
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
        // Starting from page 1 here means a repeated call reloads the first page rather than
        // continuing from the last one.
        page = 1;
        getPage(page);
    }

    @Override
    public int initLayout() {
        // This layout has to provide the topLayout, myRecycleview and refreshLayout ids bound
        // above.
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
     * Fills each item_incomeandexpensebreakdown row from one PropertyVO: direction icon, creation
     * time, amount, transaction name and order-state label.
     */
    public class QuickAdapter extends BaseQuickAdapter<PropertyVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_incomeandexpensebreakdown);
        }

        @Override
        protected void convert(BaseViewHolder helper, PropertyVO item) {
            // Only transactionType 1 gets income_asc, and all other values show income_desc.
            if (item.getTransactionType()==1) {
                helper.setImageResource(R.id.incomeIv,R.drawable.income_asc);
            } else {
                helper.setImageResource(R.id.incomeIv,R.drawable.income_desc);
            }

            // createTime is read as "yyyy-MM-dd HH:mm:ss" and displayed as "MM-dd HH:mm" behind
            // the "创建时间 " label.
            helper.setText(R.id.bulidTime,"创建时间 "+ DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            // Formatted with exactly two decimals, so 7 shows as "¥ 7.00".
            helper.setText(R.id.amountOfMoney,"¥ "+new DecimalFormat("0.00").format(item.getAmountOfMoney()));
            helper.setText(R.id.transactionName,item.getTransactionName());

            // Holders are recycled, so orange is set first as the baseline. 11, 12 and 13 keep
            // orange, 90 switches to red, and 1, 2, 97, 98 and 99 switch to the default text
            // color. An unlisted state stays orange with its text left as the holder had it.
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
