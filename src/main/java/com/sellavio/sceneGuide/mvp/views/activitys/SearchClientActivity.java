/*
 * Searches the store's customers by typed text and shows the results in a paged pull-to-refresh
 * list, where tapping a row opens ClientInfoActivity. The extras "salesclerkId" and "isHistory",
 * read in initView, decide which of two endpoints getPage calls and which query fields it sends. A
 * search key press or a pull-down resets the shared page field to 1, and a pull-up increments it.
 * Both endpoints hand their data to processingData, which replaces or appends adapter rows and
 * uses the returned "pages" total to decide whether load-more stays enabled. A failed load-more
 * request steps page back so the next pull-up asks for the same page again.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClientListVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 功能描述：搜索客户界面
 */
public class SearchClientActivity extends BaseActivity {
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds only the beans of the latest response and is rebuilt in processingData; the adapter
     * keeps the accumulated rows. If a response lacks "list", the previous value stays here.
     */
    protected List<ClientListVO.ListBean> mDataList;
    private QuickAdapter mAdapter;
    /**
     * One-based page number, shared by the refresh listener, the search action, the request
     * callbacks and processingData.
     */
    private int page = 1;//默认页数
    public String salesclerkId;
    /**
     * When true, the history endpoint is used, time, type and state are hidden in each row, and
     * the flag is forwarded to the detail screen.
     */
    public boolean isHistory;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    private TextView title;
    private int flag;
    public Long startTime;
    public Long endTime;

    @Override
    public int initLayout() {
        return R.layout.activity_search_client;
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

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("搜索");
        // Without extras, salesclerkId stays null and isHistory stays false, so searches go to the
        // all-customers endpoint with type 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesclerkId = bundle.getString("salesclerkId");
            isHistory = bundle.getBoolean("isHistory");
        }
        initUI();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1), -1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);//渐显效果

        // Shown whenever the adapter holds no rows, for example before the first search or when a
        // search returns an empty list.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(view);


        mRecyclerView.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Position indexes the adapter's full data, so rows appended by load-more resolve
                // correctly. The type is passed as a string under the key "customerServiceType".
                bundle.putSerializable("channelUserId", mAdapter.getData().get(position).getChannelUserId());
                bundle.putString("salesclerkId", salesclerkId);
                bundle.putString("customerServiceType", String.valueOf(mAdapter.getData().get(position).getType()));
                bundle.putBoolean("enable", mAdapter.getData().get(position).isEnable());

                bundle.putInt("state", mAdapter.getData().get(position).getState());
                // The key is put only when true; a missing boolean reads as false on the receiving
                // side.
                if (isHistory) {
                    bundle.putBoolean("isHistory", isHistory);
                }
                LogUtil.Log("测试传递至" + mAdapter.getData().get(position).getType());
                gotoActivity(ClientInfoActivity.class, bundle);
            }
        });

        // Lets pull-up loading start even when one page of nine rows does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at 1 makes processingData replace the list instead of appending to
                // it.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increment advances the field before the request. For example, with page 2
                // loaded a pull-up asks for 3; if that fails, onError sets the field back to 2, so
                // the next pull-up asks for 3 again.
                getPage(++page);
            }
        });

    }

    /**
     * The parameter shadows the field. The callbacks test the captured parameter but change the
     * field through SearchClientActivity.this.page, while processingData reads the field.
     */
    private void getPage(int page) {
        if (isHistory) {
            Map<String, Object> map = new HashMap<>();
            if (StringUtils.isNotBlank(salesclerkId)) {
                map.put("salesclerkId", salesclerkId);
            }
            // This branch strips every space from the typed text. The other branch sends the text
            // as typed.
            map.put("queryString", searchEditText.getText().toString().replace(" ", ""));
            map.put("storeId", Constant.storeID);
            map.put("pageNum", page);
            // Each request asks for nine rows. The "pages" count in the response is relative to
            // this size.
            map.put("pageSize", 9);
            RetrofitUtil.getInstance().historyCustomerServiceCustomerstatistics(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // A failed later page undoes the increment and closes the load-more indicator.
                    // A failed first page only closes the refresh indicator.
                    if (page > 1) {
                        SearchClientActivity.this.page--;
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> baseResponse) {
                    // Only a non-null data object reaches processingData.
                    if (baseResponse.getData() != null) {
                        LogUtil.Log("获取历史服务客户" + baseResponse.getData());
                        JSONObject clientJSON = baseResponse.getData();
                        processingData(clientJSON);
                    }

                }
            });
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            // A blank or missing salesclerkId sends "type" 1 instead of a clerk filter; "state" 1
            // is sent in both cases.
            if (StringUtils.isNotBlank(salesclerkId)) {
                map.put("salesclerkId", salesclerkId);
            } else {
                map.put("type", 1);
            }
            map.put("state", 1);
            map.put("queryString", searchEditText.getText().toString());
            map.put("pageNum", page);
            map.put("pageSize", 9);
            LogUtil.Log("搜索条件" + searchEditText.getText().toString());
            RetrofitUtil.getInstance().allCustomerServiceCustomerstatistics(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (page > 1) {
                        SearchClientActivity.this.page--;
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> baseResponse) {
                    if (baseResponse.getData() != null) {
                        LogUtil.Log("获取全部客户" + baseResponse.getData());
                        JSONObject clientJSON = baseResponse.getData();
                        processingData(clientJSON);
                    }

                }
            });
        }

    }

    /**
     * Reads the total page count from "pages" and converts each element of "list" into a
     * ClientListVO.ListBean with fastjson. The current field page then decides between replacing
     * and appending, and whether load-more is finished.
     */
    public void processingData(JSONObject clientJSON) {
        JSONArray dataJSON;
        // Stays 0 when "pages" is absent. Because page is never below 1, page >= 0 then marks
        // load-more as finished.
        Integer numbers = 0;
        if (clientJSON != null) {
            if (clientJSON.containsKey("pages")) {
                numbers = clientJSON.getInteger("pages");
            }
            if (clientJSON.containsKey("list")) {
                dataJSON = clientJSON.getJSONArray("list");
                mDataList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(dataJSON)) {
                    for (int i = 0; i < dataJSON.size(); i++) {
                        ClientListVO.ListBean bean = JSONObject.toJavaObject(((JSONObject) dataJSON.get(i)), ClientListVO.ListBean.class);
                        mDataList.add(bean);
                    }
                }
            }
        }

        // With "pages" 3, reaching page 3 marks loading finished, while page 2 leaves the flag
        // unchanged.
        if (page >= numbers) {
            refreshLayout.setLoadmoreFinished(true);
        }
        // The first page replaces all rows and closes the refresh indicator. It re-enables
        // load-more when more pages exist, because an earlier search may have marked it finished.
        // For example, with "pages" 3 and page 1, the check above is skipped and load-more is set
        // back to unfinished.
        if (page == 1) {//第一次获取数据的时候
            mAdapter.replaceData(mDataList);
            refreshLayout.finishRefresh();
            //还有更多页时恢复上拉加载
            if (page < numbers) {
                refreshLayout.setLoadmoreFinished(false);

            }
        } else {
            // Later pages are appended after the rows already shown.
            mAdapter.addData(mDataList);
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewEvent() {
        // Only the keyboard's search action triggers a query. Returning false leaves the editor's
        // default handling in place.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // 先隐藏键盘
                    ((InputMethodManager) searchEditText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    v.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // 搜索，进行网络请求查找数据
                    page = 1;
                    // Resetting page to 1 just before this call makes the new results replace
                    // those of any earlier search.
                    getPage(page);
                }
                return false;
            }
        });
    }

    /**
     * Binds each ClientListVO.ListBean to an item_clientlist row, and reads the activity's
     * isHistory flag on every bind.
     */
    public class QuickAdapter extends BaseQuickAdapter<ClientListVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_clientlist);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ClientListVO.ListBean item) {
            // A non-blank note name takes priority over the customer name. getSgpCustomerInfo()
            // must return non-null, since it is dereferenced directly.
            if (StringUtils.isNotBlank(item.getSgpCustomerInfo().getNoteName())) {
                helper.setText(R.id.name, item.getSgpCustomerInfo().getNoteName());
            } else {
                helper.setText(R.id.name, item.getCustomerName());
            }

            // A null avatar URL loads the loginhead drawable directly with the same rounding
            // transform. A failed URL load also falls back to loginhead.
            if (item.getAvatarUrl() != null) {
                Glide.with(mContext).load(item.getAvatarUrl()).dontAnimate().transform(new GlideRoundTransform(SearchClientActivity.this, 3)).placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) helper.getView(R.id.fansImg));
            } else {
                Glide.with(mContext).load(R.drawable.loginhead).dontAnimate().transform(new GlideRoundTransform(SearchClientActivity.this, 3)).into((ImageView) helper.getView(R.id.fansImg));
            }
            // The creation time is parsed with "yyyy-MM-dd HH:mm:ss" into a timestamp and shown as
            // "MM-dd HH:mm". A blank value clears the text so a recycled row shows no stale time.
            if (StringUtils.isNotBlank(item.getCreateTime())) {
                helper.setText(R.id.time, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            } else {
                helper.setText(R.id.time, "");
            }
            // Operation codes "0" through "4" map to fixed labels, and any other value clears the
            // text. The code must be non-null, since equals is called on it.
            if (item.getOperationType().equals("0")) {
                helper.setText(R.id.type, "快速记录");
            } else if (item.getOperationType().equals("1")) {
                helper.setText(R.id.type, "拜访打卡");
            } else if (item.getOperationType().equals("2")) {
                helper.setText(R.id.type, "线上回访");
            } else if (item.getOperationType().equals("3")) {
                helper.setText(R.id.type, "图文记录");
            } else if (item.getOperationType().equals("4")) {
                helper.setText(R.id.type, "工作总结");
            } else {
                helper.setText(R.id.type, "");
            }
            // Visibility is set in both branches because rows are recycled and may still carry the
            // other state.
            if (isHistory) {
                helper.setVisible(R.id.time, false);
                helper.setVisible(R.id.type, false);
                helper.setVisible(R.id.state, false);
            } else {
                helper.setVisible(R.id.time, true);
                helper.setVisible(R.id.type, true);
                helper.setVisible(R.id.state, true);
            }
            // Type 1 and type 2 get fixed labels; any other type clears the text.
            if (item.getType() == 1) {
                helper.setText(R.id.state, "我报备的客户");
            } else if (item.getType() == 2) {
                helper.setText(R.id.state, "我参与的客户");
            } else {
                helper.setText(R.id.state, "");
            }
        }
    }
}
