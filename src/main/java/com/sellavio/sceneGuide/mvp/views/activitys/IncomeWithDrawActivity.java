/*
 * Shows the current store's withdrawal records as a paged, pull-to-refresh list. The first load
 * and each pull request page 1, and load-more asks for the next page. Each response's "list" array
 * becomes WithDrawVO rows, which replace the adapter data on page 1 and are appended otherwise,
 * and the response's "pages" count decides when load-more stops. The page field is shared by the
 * listener and the request callbacks: it is advanced before a load-more call and stepped back if
 * that call fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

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
import com.sellavio.sceneGuide.ui.entities.WithDrawVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/*
 *   功能描述:提现记录
 */
public class IncomeWithDrawActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    private TextView title;
    @BindView(R.id.my_recycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page requested. It is 1 after the first load or a refresh, is advanced by load-more,
     * and is stepped back when that load fails.
     */
    public int page = 1;

    @Override
    public void initView() {
        title = (TextView) topLayout.findViewById(butterknife.R.id.title);
        title.setText("提现记录");
        title.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecycleview.setLayoutManager(manager);
        myRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(view);
        myRecycleview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more may fire even when the first nine rows do not fill the screen, so short lists
        // can still page on.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The pre-increment stores the new page before sending it: after page 2 has
                // loaded, the field becomes 3 and page 3 is requested.
                getPage(++page);
            }
        });
    }

    //获取page信息
    private void getPage(final int page) {
        // Each request asks for a fixed page size of 9 rows and is tagged with the store id held
        // in Constant.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageNum", page);
        map.put("pageSize", 9);
        RetrofitUtil.getInstance().getWithDrawRecord(map, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Tests the requested page, not the field, to tell a refresh from a load-more. A
                // failed load-more decrements the field, so the next attempt asks for the same
                // page again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    IncomeWithDrawActivity.this.page--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.getData() != null) {
                    JSONObject object = jsonObjectBaseResponse.getData();
                    // pages stays 0 when the key is absent, and then any page counts as the last
                    // one. With pages 3, page 3 gives 3 >= 3 and load-more stops, while page 1
                    // leaves it enabled.
                    Integer pages = 0;
                    if (object != null) {
                        if (object != null) {
                            if (object.containsKey("pages")) {
                                pages = object.getInteger("pages");
                            }
                        }
                    }
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // A missing "list" yields a null array, which the emptiness check treats as
                    // empty, so an empty list reaches the adapter.
                    JSONArray jsonArray = object.getJSONArray("list");
                    List<WithDrawVO> vos = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            vos.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), WithDrawVO.class));
                        }
                    }

                    // A refresh replaces all rows and turns load-more back on when more pages
                    // exist, which undoes a stop set by an earlier last page. With pages 3 the
                    // flag is cleared.
                    if (page == 1) {
                        LogUtil.Log("测试刷新数据");
                        mAdapter.replaceData(vos);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        mAdapter.addData(vos);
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
        // The first load starts from page 1 and resets the shared field to match.
        page = 1;
        getPage(1);

    }

    @Override
    public void initViewEvent() {

    }


    @Override
    public int initLayout() {
        return R.layout.activity_income_and_expense_breakdown;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Created in initView. The request callbacks use it, so it has to exist before any response
     * arrives.
     */
    private QuickAdapter mAdapter;


    public class QuickAdapter extends BaseQuickAdapter<WithDrawVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_incomewithdraw);
        }

        @Override
        protected void convert(BaseViewHolder helper, WithDrawVO object) {
            // The amount is shown with two decimals after the yen sign, so 12.5 becomes "¥ 12.50".
            helper.setText(R.id.withdrawMoney, "\u00a5 " + new DecimalFormat("0.00").format(object.getAmountOfMoney()));
            // createTime is read with the pattern yyyy-MM-dd HH:mm:ss, turned into a timestamp
            // through DateUtil, and shown as month, day, hour and minute.
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(object.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));

            // Orange is set first as the default so a recycled row does not keep the previous
            // row's color. States 0 and 1000 read as under review, 1 as success in the default
            // text color, and 1001 as failed in red.
            helper.setTextColor(R.id.state, getResources().getColor(R.color.colorOrangeShallow));
            if (object.getState() == 0 || object.getState() == 1000) {
                helper.setText(R.id.state, "提现审核中");
            } else if (object.getState() == 1) {
                helper.setTextColor(R.id.state, getResources().getColor(R.color.defaultTextColor));
                helper.setText(R.id.state, "提现成功");
            } else if (object.getState() == 1001) {
                helper.setTextColor(R.id.state, getResources().getColor(R.color.colorRed));
                helper.setText(R.id.state, "提现审核失败");

            }
        }
    }
}
