/*
 * Shows a paged, searchable list of store visitors with pull-to-refresh and load-more, and opens a
 * client detail screen when a row is tapped. initView reads a title, a mode flag, a time range and
 * an optional clerk id from the intent extras. initData, the search key, the refresh gesture and a
 * "refresh" event on the shared RxBus all restart at page 1, while load-more advances the page.
 * getPage sends the request for the current mode and drops replies whose page no longer matches
 * the shared counter. processingData then fills or extends the adapter and sets the load-more
 * state from the returned page count.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import com.sellavio.sceneGuide.ui.entities.VisitorVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.GlideRoundTransform;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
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

public class MyVisitorActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private TextView title;
    /**
     * Selects the query in getPage: 1 sends the time range, 4 does not, and any other value sends
     * no request at all.
     */
    private int flag;
    /**
     * The page being shown or loaded, starting at 1. Request callbacks compare their own pageNum
     * with it to detect stale replies.
     */
    private int page = 1;
    private QuickAdapter mAdapter;
    protected List<VisitorVO.ListBean> mDataList;
    /**
     * These stay null when there are no extras. With extras but no such key, Bundle.getLong yields
     * 0.
     */
    public Long  startTime;
    public Long  endTime ;
    /**
     * Created once in onResume and held so that onDestroy can unsubscribe it.
     */
    Subscription rxSubscription;
    //店员id
    public String salesclerkId;
    @Override
    public int initLayout() {
        return R.layout.activity_me_fans;
    }
    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        // Without extras, flag stays 0 and getPage sends nothing, so the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String titles = bundle.getString("title");
            title.setText(titles);
            flag = bundle.getInt("flag");
            startTime=bundle.getLong("startTime");
            endTime=bundle.getLong("endTime");
            salesclerkId=bundle.getString("salesclerkId");

        }
        initUI();
    }
    //初始化UI
    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1),-1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        // Inflated without a parent. The adapter shows it while it holds no rows.
        View emtpyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        mAdapter.setEmptyView(emtpyView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row from the adapter's current data. The row's creator id is
                // passed under channelUserId, and the state key is only put when the row's service
                // state is non-blank.
                Bundle bundle=new Bundle();
                bundle.putSerializable("channelUserId", mAdapter.getData().get(position).getCreateBy());
                bundle.putString("salesclerkId",salesclerkId);
                bundle.putString("customerServiceType",mAdapter.getData().get(position).getCustomerServiceType());
                if (StringUtils.isNotBlank(mAdapter.getData().get(position).getCustomerServiceState())){
                    bundle.putInt("state", Integer.parseInt(mAdapter.getData().get(position).getCustomerServiceState()));
                }
                gotoActivity(ClientInfoActivity.class,bundle);
            }
        });
        // Lets load-more fire even when a page does not fill the screen, so a short page 1 can
        // still lead to page 2 while more pages remain.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at 1 makes processingData replace the rows rather than append them.
                page = 1;
                getPage(page);
            }
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so page already names the page in flight.
                // onError rolls it back if that load fails.
                page++;
                getPage(page);
            }
        });
    }
    //获取对应用户列表
    private void getPage(final int pageNum) {
        // Nine rows per request. The server's pages value, not this size, decides when load-more
        // stops.
        Integer pageSize = 9;
        if (flag == 1) {
            Map<String, Object> listMap = new HashMap<>();
            listMap.put("storeId", Constant.storeID);
            // Spaces are stripped before sending, so "a b" is sent as "ab".
            listMap.put("queryString", searchEditText.getText().toString().replace(" ", ""));
            if (StringUtils.isNotBlank(salesclerkId)){
                listMap.put("salesclerkId",salesclerkId);
            }
            // Only this mode filters by the time range taken from the extras.
            listMap.put("startTime",startTime);
            listMap.put("endTime",endTime);
            listMap.put("pageNum", pageNum);
            listMap.put("pageSize", pageSize);
            RetrofitUtil.getInstance().getVisitorsList(listMap, new BaseSubscriber<BaseResponse<JSONObject>>(){
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed load-more rolls page back, so the next load-more asks for the same
                    // page again. For example, if page 3 fails, page returns to 2 and the next
                    // pull requests 3 again. The rollback is skipped when page has already moved
                    // on, for instance after a refresh has reset it to 1.
                    if (pageNum > 1) {
                        if (pageNum == page) {
                            page--;
                        }
                        refreshLayout.finishLoadmore();
                    } else {
                        // A failed first page only ends the refresh spinner; the list keeps its
                        // existing rows.
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> listBaseResponse) {
                    LogUtil.Log("获取店铺中新增访客" + listBaseResponse.getData());
                    JSONObject data = listBaseResponse.getData();
                    // A reply for a page the user has moved away from is dropped. For example, if
                    // page 2 is in flight when a refresh sets page to 1, the page 2 reply only
                    // stops the load-more spinner and cannot append to the fresh list.
                    if (pageNum != page) {
                        if (pageNum > 1) {
                            refreshLayout.finishLoadmore();
                        }
                        return;
                    }
                    processingData(data);
                }
            });
        }
        else if (flag == 4) {
            Map<String, Object> listMap = new HashMap<>();
            listMap.put("storeId", Constant.storeID);
            // Here spaces are not stripped and no time range is sent; the rest of the map matches
            // mode 1.
            listMap.put("queryString", searchEditText.getText());
            if (StringUtils.isNotBlank(salesclerkId)){
                listMap.put("salesclerkId",salesclerkId);
            }
            listMap.put("pageNum", pageNum);
            listMap.put("pageSize", pageSize);
            RetrofitUtil.getInstance().getVisitorsList(listMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Same rollback and spinner handling as in the mode 1 request.
                    if (pageNum > 1) {
                        if (pageNum == page) {
                            page--;
                        }
                        refreshLayout.finishLoadmore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> listBaseResponse) {
                    LogUtil.Log("获取店铺中全部访客" + listBaseResponse.getData());
                    JSONObject data = listBaseResponse.getData();
                    // Same stale-page check as in mode 1.
                    if (pageNum != page) {
                        if (pageNum > 1) {
                            refreshLayout.finishLoadmore();
                        }
                        return;
                    }
                    processingData(data);
                }
            });
        }
    }

    /**
     * 处理数据公共部分
     */
    public void processingData(JSONObject data){
        // pages stays 0 when the response or its pages key is missing. The check below then marks
        // load-more finished, so an empty reply on page 1 shows the empty view with no further
        // loading.
        Integer pages = 0;
        // A new list on each call, so the adapter receives only this page's rows. A missing or
        // empty list key leaves it empty.
        mDataList = new ArrayList<>();
        if (data != null) {
            if (data.containsKey("pages")) {
                pages = data.getInteger("pages");
            }
            if (data.containsKey("list")) {
                JSONArray dataArray = data.getJSONArray("list");
                mDataList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(dataArray)) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject jsonObject = (JSONObject) dataArray.get(i);
                        // Each element is mapped into a ListBean by fastjson's field matching.
                        VisitorVO.ListBean listBean = JSONObject.toJavaObject(jsonObject, VisitorVO.ListBean.class);
                        mDataList.add(listBean);
                    }
                }
            }
        }
        // Reaching or passing the server's page count stops further load-more. For example, with
        // pages 3, loading page 3 marks it finished.
        if (page >= pages) {
            refreshLayout.setLoadmoreFinished(true);
        }
        // Page 1 replaces all rows and, if more pages exist, re-enables a load-more that an
        // earlier last page had switched off. For example, with pages 3 and page 1, load-more
        // stays open. Later pages append to the existing rows.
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
    @Override
    public void initViewEvent() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query: it hides the keyboard and
                // reloads from page 1 with the current text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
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
        page = 1;
        getPage(page);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, so the null check keeps a single
        // subscription for the activity's lifetime.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String string) {
                            // Any other string on the bus is ignored. "refresh" reloads page 1
                            // with the current search text and filters.
                            if ("refresh".equals(string)) {
                                page=1;
                                //刷新
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the bus are swallowed here.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops bus events from calling getPage after the activity is gone.
        super.onDestroy();
        //关闭订阅源
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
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
     * Binds one VisitorVO.ListBean to an item_mefans row: a styled time-and-action line, a display
     * name, a rounded avatar and a customer-relation label.
     */
    public class QuickAdapter extends BaseQuickAdapter<VisitorVO.ListBean, BaseViewHolder> {

        public QuickAdapter() {

            super(R.layout.item_mefans);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VisitorVO.ListBean item) {
            if (item != null) {
                String s = null;
                // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and reformatted as
                // MM-dd HH:mm for the row.
                String dateDetail =  DateUtil.getDateDetail(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"),"MM-dd HH:mm");
                // The request path picks the action label. Every branch builds the same
                // time-then-action markup, and any path not listed falls back to the generic
                // mini-program label.
                if (item.getRequestPath().equals("/shoppingcart/save")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>加入购物车</font>";
                }else if (item.getRequestPath().equals("/order/save")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>拍下订单</font>";
                }else if (item.getRequestPath().equals("/store/works/get/list")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览方案列表</font>";
                }else if (item.getRequestPath().equals("/store/works/get/list/recommend")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览推荐方案列表</font>";
                }else if (item.getRequestPath().equals("/store/product/get/list")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览商品列表</font>";
                }else if (item.getRequestPath().equals("/store/product/get/detail")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览商品</font>";
                }else if (item.getRequestPath().equals("/wx/small/program/message/event/callback")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>向客服咨询</font>";
                }else if (item.getRequestPath().equals("/store/works/get/detail/product/list") ||item.getRequestPath().equals("/salesclerk/works/get/detail/product/list")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览方案中的商品</font>";
                }else if (item.getRequestPath().equals("/store/works/get/detail") || item.getRequestPath().equals("/salesclerk/works/get/detail")){
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览方案</font>";
                }else {
                    s = "<font color=\'#FE5508\'>"+dateDetail+"</font>"+" "+"<font color=\'#3F3F3F\'>浏览了小程序</font>";
                }
                if (null!=s){
                    // Html.fromHtml turns the font tags into colored spans, so the time and the
                    // action show in different colors.
                    baseViewHolder.setText(R.id.fansTime, Html.fromHtml(s));
                }
                // A non-blank note name takes precedence over the visitor's nickname.
                if (StringUtils.isNotBlank(item.getNoteName())){
                    baseViewHolder.setText(R.id.fansName, item.getNoteName());
                }else {
                    baseViewHolder.setText(R.id.fansName, item.getNickName());
                }
                // Both branches apply the same rounded transform. With a URL, the default head
                // image serves as the placeholder and error image; with a null URL, that image is
                // loaded directly.
                if (item.getAvatarUrl() != null) {
                    Glide.with(mContext).load(item.getAvatarUrl()).dontAnimate().transform(new GlideRoundTransform(MyVisitorActivity.this, 3))
                            .placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) baseViewHolder.getView(R.id.fansImg));
                } else {
                    Glide.with(mContext).load(R.drawable.loginhead).dontAnimate().transform(new GlideRoundTransform(MyVisitorActivity.this, 3)).into((ImageView) baseViewHolder.getView(R.id.fansImg));
                }
                // Every path sets the state text, blank included, because rows are recycled and
                // would otherwise keep an earlier visitor's label.
                if (StringUtils.isNotBlank(item.getCustomerServiceType())) {
                    if (item.getCustomerServiceType().equals("1")) {
                        baseViewHolder.setText(R.id.state, "我报备的客户");
                    }else if (item.getCustomerServiceType().equals("2")){
                        baseViewHolder.setText(R.id.state, "我参与的客户");
                    }else{
                        baseViewHolder.setText(R.id.state, "");
                    }
                }else{
                    baseViewHolder.setText(R.id.state, "");
                }
            }
        }
    }

}
