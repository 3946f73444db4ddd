/*
 * Shows a paged, pull-to-refresh customer list for the current store. The list comes from one of
 * two endpoints, chosen by the intent's flag: 2 for potential visitors and 3 for deal customers.
 * For flag 2, a row of label chips narrows the query. initView reads the extras and builds the
 * list, and initData loads the labels and the first page. Refresh, load-more, the keyboard search
 * action, a chip tap and a "refresh" bus message each set or advance the shared page counter and
 * then call getPage. Responses go to processingData, which replaces or appends rows and closes the
 * refresh state, while failures go to onPageFailed.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.LabelsVO;
import com.sellavio.sceneGuide.ui.entities.VisitorVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.library.flowlayout.FlowLayoutManager;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProspectsActivity extends BaseActivity {

    //客户的列表视图
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Rebuilt from scratch on every response in processingData, so it holds only the latest page,
     * not the whole list shown.
     */
    protected List<VisitorVO.ListBean> mDataList;

    //搜索的输入框
    @BindView(R.id.searchEditText)
    EditText searchEditText;

    /**
     * One-based page number shared by every request path. Refresh, search, chip taps and the bus
     * set it to 1, and load-more increments it before requesting. onPageFailed takes it back after
     * a failed load-more.
     */
    private int page = 1;
    private TextView title;
    private QuickAdapter mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    //搜索的标签
    @BindView(R.id.labelRecyclerView)
    RecyclerView labelRecyclerView;

    //标记数据类型：2为潜在访客，3为成交客户
    private int flag;
    //判断是导购端过来的时候的用于数据获取的导购的id
    public String salesclerkId;
    /**
     * Created once in onResume and unsubscribed in onDestroy, so repeated resumes do not stack bus
     * subscribers.
     */
    Subscription rxSubscription;

    //标签集合
    private List<LabelsVO> labelsVOList;

    /**
     * Value of the tapped label chip. It is sent only in the flag 2 query and only when not blank,
     * so the empty-valued "全部" chip drops the filter.
     */
    private String requestPath;
    /**
     * Filled from the intent's long extras, which give 0 when a key is absent. They stay null if
     * the activity got no extras at all, and both query maps include them either way.
     */
    public Long startTime;
    public Long endTime;

    @Override
    public int initLayout() {
        return R.layout.activity_prospects;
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

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        // The title TextView lives inside TopLayout, so it is found through that view rather than
        // the activity.
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);


        //获取对应的intent数据，为页面标题赋值
        Bundle bundle = getIntent().getExtras();
        // Without extras, flag stays 0, which matches neither branch of getPage, so no list
        // request is ever made.
        if (bundle != null) {
            String mTitle = bundle.getString("title");
            title.setText(mTitle);
            flag = bundle.getInt("flag");
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            salesclerkId = bundle.getString("salesclerkId");
            // The label filter is only sent in the flag 2 query, so the chip row is hidden for
            // deal customers.
            if (flag == 3) {

                labelRecyclerView.setVisibility(View.GONE);
            }
        }
        initUI();
    }


    //初始化列表
    @SuppressLint("ResourceAsColor")
    private void initUI() {
        LinearLayoutManager llm = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1), -1));
        // A separate manager instance is needed because a LayoutManager can be attached to only
        // one RecyclerView. It is later replaced by a FlowLayoutManager once the labels arrive.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        labelRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent, and shown by the adapter whenever its data list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Each row opens ClientInfoActivity for the customer's createBy id, always with
                // flag 3, whichever list this is.
                bundle.putSerializable("channelUserId", mAdapter.getData().get(position).getCreateBy());
                bundle.putString("salesclerkId", salesclerkId);
                bundle.putString("customerServiceType", mAdapter.getData().get(position).getCustomerServiceType());
                if (StringUtils.isNotBlank(mAdapter.getData().get(position).getCustomerServiceState())) {
                    // state is added only when the service state is non-blank. A non-numeric value
                    // makes parseInt throw NumberFormatException.
                    bundle.putInt("state", Integer.parseInt(mAdapter.getData().get(position).getCustomerServiceState()));
                }
                bundle.putInt("flag", 3);
                gotoActivity(ClientInfoActivity.class, bundle);
            }
        });

        // Lets load-more fire even when a short first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onPageFailed
                // moves it back so the same page is retried.
                getPage(++page);
            }
        });
    }

    /**
     * Builds the query for the current flag and sends it with a page size of 9. The page argument
     * goes into the request, but processingData and onPageFailed read the field, so each caller
     * here sets the field first.
     */
    private void getPage(int page) {
        if (flag == 2) {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            if (StringUtils.isNotBlank(salesclerkId)) {
                map.put("salesclerkId", salesclerkId);
            }
            // All spaces are stripped from the search text, for example "ab c" becomes "abc".
            map.put("queryString", searchEditText.getText().toString().replace(" ", ""));
            // Added only for a non-blank chip value, so "全部" or no chip tap sends no path filter.
            if (StringUtils.isNotBlank(requestPath)) {
                map.put("requestPath", requestPath);
            }
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("pageNum", page);
            map.put("pageSize", 9);
            LogUtil.Log("获取店铺中潜在访客" + startTime + "===" + endTime);
            RetrofitUtil.getInstance().getCustomerPotentialCustomersList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Ends the refresh or load-more state and, for pages after the first, rolls
                    // the counter back.
                    onPageFailed();
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    LogUtil.Log("获取店铺中潜在访客" + String.valueOf(jsonObjectBaseResponse.getData()));

                    JSONObject data = jsonObjectBaseResponse.getData();
                    processingData(data);

                }
            });
        } else if (flag == 3) {
            // Deal-customer query: same store, salesperson, time and paging keys as flag 2, but
            // with no requestPath key.
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            map.put("queryString", searchEditText.getText());
            if (StringUtils.isNotBlank(salesclerkId)) {
                map.put("salesclerkId", salesclerkId);
            }

            map.put("startTime", startTime);
            map.put("endTime", endTime);

            map.put("pageNum", page);
            map.put("pageSize", 9);
            RetrofitUtil.getInstance().getCustomertransactionStatistics(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onPageFailed();
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    LogUtil.Log("成交客户的数据" + String.valueOf(jsonObjectBaseResponse.getData()));

                    JSONObject data = jsonObjectBaseResponse.getData();
                    processingData(data);
                }
            });
        }

    }

    /**
     * A failed first page just stops the refresh indicator. For a later page the counter drops by
     * one, so if loading page 3 fails, page returns to 2 and the next load-more asks for 3 again.
     */
    private void onPageFailed() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadmore();
        }
    }

    //获取数据之后在进行处理数据
    public void processingData(JSONObject data) {
        // Defaults to 0 when the key is missing, so the page >= pages check below closes
        // load-more.
        Integer pages = 0;
        if (data != null && data.containsKey("pages")) {
            pages = data.getInteger("pages");
        }


        // When data is null or has no "list", the adapter is not touched and neither finishRefresh
        // nor finishLoadmore is called here.
        if (data != null && data.containsKey("list")) {
            JSONArray jsonArray = data.getJSONArray("list");
            mDataList = new ArrayList<>();
            //判断返回的集合是否为空
            if (CollectionUtils.isNotEmpty(jsonArray)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each array element is cast to a fastjson JSONObject and mapped onto a
                    // ListBean by field name.
                    VisitorVO.ListBean visitor = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), VisitorVO.ListBean.class);
                    mDataList.add(visitor);
                }
            }

            // On the last page, load-more is closed. For example, with pages 3, loading page 3
            // gives 3 >= 3, so it is closed.
            if (page >= pages) {
                refreshLayout.setLoadmoreFinished(true);
            }
            if (page == 1) {
                // Page 1 replaces the rows, so a refresh, search or chip change starts a fresh
                // list; later pages are appended.
                mAdapter.replaceData(mDataList);
                refreshLayout.finishRefresh();
                // Reopens load-more that an earlier, shorter query closed. For example, a refresh
                // of page 1 with pages 3 turns it back on.
                if (page < pages) {
                    refreshLayout.setLoadmoreFinished(false);
                }
            } else {
                mAdapter.addData(mDataList);
                refreshLayout.finishLoadmore();
            }
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating through the int cast. For
     * example, 10dp at density 3.0 gives 30px.
     */
    private int dp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void initViewEvent() {
        //输入法的搜索功能
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads the list, starting again at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    getPage(page);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        //获取标签的接口
        RetrofitUtil.getInstance().getLabels(map, new BaseSubscriber<BaseResponse<List<LabelsVO>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<LabelsVO>> listBaseResponse) {
                // With null data, the label row keeps its plain LinearLayoutManager and gets no
                // adapter.
                if (listBaseResponse.getData() != null) {
                    labelsVOList = listBaseResponse.getData();
                    // A "全部" entry with an empty value is put at index 0 of the returned list.
                    // Tapping it makes requestPath blank, which removes the filter. No chip starts
                    // out selected.
                    LabelsVO labelsVO1 = new LabelsVO();
                    labelsVO1.setLabelsName("全部");
                    labelsVO1.setLabelsValue("");
                    labelsVOList.add(0, labelsVO1);
                    LogUtil.Log("获取潜在客户中的标签" + String.valueOf(listBaseResponse.getData()) + "===" + labelsVOList.size());
                    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                    labelRecyclerView.addItemDecoration(new SpaceBothItemDecoration(dp2px(10)));
                    labelRecyclerView.setLayoutManager(flowLayoutManager);


                    labelRecyclerView.setAdapter(new FlowAdapter(labelsVOList));
                }
            }
        });
        // The first page is requested immediately. With flag 0 (no extras), getPage does nothing.
        page = 1;
        getPage(1);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check subscribes only once per activity instance, however often it resumes.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {

                        @Override
                        public void call(String s) {
                            // Only the exact message "refresh" reloads page 1; any other String on
                            // the bus is ignored.
                            if ("refresh".equals(s)) {
                                page = 1;
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the bus stream are ignored here.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from calling getPage after the activity is gone.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe(); // 取消订阅
        }
    }


    /**
     * Renders the label chips from the same list object as labelsVOList, so the selection flags
     * live on the shared LabelsVO items.
     */
    class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<LabelsVO> list;

        public FlowAdapter(List<LabelsVO> list) {
            this.list = list;
        }

        //创建，返回ViewHolder的子类，在此创建并初始化子选项
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new MyHolder(View.inflate(ProspectsActivity.this, R.layout.flow_item, null));
        }

        //加载数据，在此按照position序号绑定相关数据
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // Captured as final for the click listener, which is set again on every bind, so a
            // recycled holder acts on its current label.
            final LabelsVO labelsVO = list.get(position);
            ((MyHolder) holder).text.setText(labelsVO.getLabelsName());
            //点击发生事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every flag is cleared, the tapped label is marked, and
                    // every chip is redrawn. Then the list reloads from page 1 with the new
                    // requestPath.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected(false);
                    }
                    labelsVO.setSelected(true);
                    notifyDataSetChanged();
                    requestPath = labelsVO.getLabelsValue();
                    page = 1;
                    getPage(page);

                }
            });

            // The selected chip gets a yellow fill with white text, and all others gray with the
            // default color. Both branches set both values because holders are recycled.
            if (labelsVO.isSelected()) {
                ((MyHolder) holder).text.setBackgroundResource(R.drawable.yellow_shape_circlefilling);
                ((MyHolder) holder).text.setTextColor(getResources().getColor(R.color.colorWhite));
            } else {
                ((MyHolder) holder).text.setBackgroundResource(R.drawable.gray_shape_circlefilling);
                ((MyHolder) holder).text.setTextColor(getResources().getColor(R.color.defaultTextColor));

            }
        }

        //在此获返回列表的个数
        @Override
        public int getItemCount() {
            return list.size();
        }

        //创建ViewHolder的子类
        class MyHolder extends RecyclerView.ViewHolder {
            private TextView text;

            public MyHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.flow_text);
            }
        }

    }

    /**
     * Binds one customer record to an item_mefans row. The time line shows the latest action for
     * flag 2, or the order total otherwise.
     */
    public class QuickAdapter extends BaseQuickAdapter<VisitorVO.ListBean, com.chad.library.adapter.base.BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_mefans);
        }

        @Override
        protected void convert(BaseViewHolder holder, VisitorVO.ListBean kntryListBean) {
            if (kntryListBean != null) {
                // createTime is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and reformatted to
                // the shorter "MM-dd HH:mm" for display.
                long timeStamp = DateUtil.getTimeStamp(kntryListBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                String date = DateUtil.getDateDetail(timeStamp, "MM-dd HH:mm");
                String finalStr = null;
                // Each known requestPath maps to an action caption after the orange time. An
                // unknown path shows the raw createTime instead. A null path leaves finalStr null,
                // which blanks the line for flag 2.
                if (kntryListBean.getRequestPath() != null) {
                    if (kntryListBean.getRequestPath().equals("/shoppingcart/save")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>加入购物车</font>";

                    } else if (kntryListBean.getRequestPath().equals("/order/save")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>拍下订单</font>";

                    } else if (kntryListBean.getRequestPath().equals("/store/works/get/list")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览方案列表</font>";

                    } else if (kntryListBean.getRequestPath().equals("/store/works/get/list/recommend")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览推荐方案列表</font>";

                    } else if (kntryListBean.getRequestPath().equals("/store/product/get/list")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览商品列表</font>";

                    } else if (kntryListBean.getRequestPath().equals("/store/product/get/detail")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览商品</font>";

                    } else if (kntryListBean.getRequestPath().equals("/wx/small/program/message/event/callback")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>向客服咨询</font>";

                    } else if (kntryListBean.getRequestPath().equals("/store/works/get/detail/product/list")||kntryListBean.getRequestPath().equals("/salesclerk/works/get/detail/product/list")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览方案中的商品</font>";
                    } else if (kntryListBean.getRequestPath().equals("/store/works/get/detail")||kntryListBean.getRequestPath().equals("/salesclerk/works/get/detail")) {
                        finalStr = "<font color='#FE5508'>" + date + "</font> <font color='#3F3F3F'>浏览方案</font>";
                    } else {
                        finalStr = "<font color='#FE5508'>" + kntryListBean.getCreateTime() + "</font>";
                    }
                }

                // For flag 2, the HTML font colors are applied through Html.fromHtml. Every other
                // flag shows the order total price.
                if (flag == 2) {
                    if (finalStr != null) {
                        holder.setText(R.id.fansTime, Html.fromHtml(finalStr));
                    } else {
                        holder.setText(R.id.fansTime, "");
                    }
                } else {
                    holder.setText(R.id.fansTime, "订单总价 ¥" + kntryListBean.getTotalPrice());
                }

                // A non-blank note name takes priority over the nickname.
                if (StringUtils.isNotBlank(kntryListBean.getNoteName())) {
                    holder.setText(R.id.fansName, kntryListBean.getNoteName());
                } else {
                    holder.setText(R.id.fansName, kntryListBean.getNickName());
                }

                // A null avatar URL loads the default head drawable directly. Otherwise it is used
                // as the placeholder and the error image. Both paths apply the same rounded
                // transform.
                if (kntryListBean.getAvatarUrl() != null) {
                    Glide.with(mContext).load(kntryListBean.getAvatarUrl()).dontAnimate()
                            .transform(new GlideRoundTransform(ProspectsActivity.this, 3))
                            .placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) holder.getView(R.id.fansImg));
                } else {
                    Glide.with(mContext).load(R.drawable.loginhead).dontAnimate().transform(new GlideRoundTransform(ProspectsActivity.this, 3)).into((ImageView) holder.getView(R.id.fansImg));
                }

                // Type "1" shows the reported-customer text and "2" the participated-customer
                // text. Any other or blank value sets empty text, so a recycled row does not keep
                // the last customer's tag.
                if (StringUtils.isNotBlank(kntryListBean.getCustomerServiceType())) {
                    if (kntryListBean.getCustomerServiceType().equals("1")) {
                        holder.setText(R.id.state, "我报备的客户");
                    } else if (kntryListBean.getCustomerServiceType().equals("2")) {
                        holder.setText(R.id.state, "我参与的客户");
                    } else {
                        holder.setText(R.id.state, "");
                    }
                } else {
                    holder.setText(R.id.state, "");
                }
            }
        }
    }

}
