/*
 * Shows the current store's service notifications as a paged list with pull-to-refresh and
 * load-more, and sends a tapped notification to an in-app screen or a web page. initView sets the
 * title and calls initUI, which builds the adapter, the click routing and the refresh listeners;
 * initData then requests page 1. Each getPage call sends two independent requests for
 * Constant.storeID. One fetches nine notifications for the requested page and either replaces or
 * appends the adapter rows; the other reloads the store record into Constant.storeInformation and
 * broadcasts over RxBusUtil. The field page is shared by the listeners and the error callback,
 * which steps it back when a load-more fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sellavio.sceneGuide.ui.entities.NotificationsVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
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

public class ServiceNotificationsActivity extends BaseActivity {

    private LinearLayout backButton;
    private TextView title;
    /**
     * 1-based number of the last page requested: onRefresh resets it to 1, onLoadmore
     * pre-increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * Filled by ServiceNotificationsActivity_ViewBinding, which looks the view up by this id and
     * throws if it is absent.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds only the rows parsed from the latest notifications response; the adapter keeps the
     * accumulated list.
     */
    protected List<NotificationsVO.ListBean> mDataList;
    private QuickAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_service_notifications;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        // The title and back button sit inside the bound TopLayout, so they are looked up from it
        // rather than bound directly.
        title = topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("服务通知");
        backButton =  topLayout.findViewById(R.id.back_button);
        // Must finish before the first response of initData's request arrives, because the
        // response callbacks use mAdapter and refreshLayout.
        initUI();
    }

    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Draws a vertical divider one dip thick between rows, converted to pixels for this
        // screen's density.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), LinearLayoutManager.VERTICAL, DensityUtil.convertDIP2PX(this, 1),-1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Inflated without a parent; the adapter shows it whenever its data list is empty, for
        // example after a refresh that returns no records.
        View emptyview = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyview);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with a blank link ignore taps; every branch below reads the row from the
                // adapter's data at the tapped position.
                if (StringUtils.isNotBlank(mAdapter.getData().get(position).getLink())) {
                    // linkType 1 opens an in-app screen chosen by the function's event type, and
                    // it needs the function object because the event type is read from it.
                    if (mAdapter.getData().get(position).getLinkType() == 1 && mAdapter.getData().get(position).getStoreInsideFunction() != null) {//程序内跳转
                        if (mAdapter.getData().get(position).getStoreInsideFunction().getEventType().equals("STORE_ORDER")) {//eventType	店铺内部功能事件类型
                        //店铺订单功能的事件类型：STORE_ORDER
                        //店铺设置功能的事件类型：STORE_SET
                        //店铺商品功能的事件类型：STORE_PRODUCT

                            Bundle bundle = new Bundle();
                            // For order events the link carries the order id, handed to
                            // IndentInfoActivity under the key orderId.
                            bundle.putString("orderId", mAdapter.getData().get(position).getLink());
                            gotoActivity(IndentInfoActivity.class, bundle);
                        } else if (mAdapter.getData().get(position).getStoreInsideFunction().getEventType().equals("STORE_SET")) {
                            // STORE_SET and STORE_PRODUCT open their screens without extras; any
                            // other event type does nothing.
                            gotoActivity(StoreSettingActivity.class);
                        } else if (mAdapter.getData().get(position).getStoreInsideFunction().getEventType().equals("STORE_PRODUCT")) {
                            gotoActivity(ProductChangedMessageActivity.class);
                        }
                    } else if (mAdapter.getData().get(position).getLinkType() == 2) {
                        // linkType 2 treats the link as a web address and opens it in
                        // WebViewActivity with an empty title; other link types are ignored.
                        LogUtil.Log("链接===" + mAdapter.getData().get(position).getLink());
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "");
                        bundle.putString("url", mAdapter.getData().get(position).getLink());
                        gotoActivity(WebViewActivity.class, bundle);
                    }
                }
            }
        });

        // With nine rows per page the list may not fill the screen, so load-more has to stay
        // possible when the content is short.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, so the adapter rows are replaced rather
                // than appended.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The field is incremented before the call; if the request fails, onError sets it
                // back, so a failed page 3 leaves it at 2 and the next pull asks for 3 again.
                getPage(++page);
            }
        });

    }

    /**
     * The parameter shadows the field, so the callbacks below compare against the page this call
     * asked for, not the field, which may have changed by the time a response arrives.
     */
    private void getPage(int page) {
        LogUtil.Log("通知页面"+Constant.storeID);
// 服务通知信息
        Map<String, Object> storeInsideFunctionPagedQueryNoticeRecordMap = new HashMap<>();
        storeInsideFunctionPagedQueryNoticeRecordMap.put("storeId", Constant.storeID);
        storeInsideFunctionPagedQueryNoticeRecordMap.put("pageNum", page);
        // pageSize 9 fixes how many rows each load adds.
        storeInsideFunctionPagedQueryNoticeRecordMap.put("pageSize", 9);
    //通知信息
        RetrofitUtil.getInstance().storeInsideFunctionPagedQueryNoticeRecord(storeInsideFunctionPagedQueryNoticeRecordMap, new BaseSubscriber<BaseResponse<JSONObject>>()
        {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed first page only stops the refresh spinner and keeps the rows already
                // shown; a failed later page also undoes the increment made in onLoadmore.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    ServiceNotificationsActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                JSONObject notificationsObject = response.getData();
                LogUtil.Log("分页查询当前用户可访问的店铺内部功能产生的通知记录" + String.valueOf(notificationsObject));

                // pages stays 0 when the response lacks it, so any page number then counts as the
                // last page and load-more is switched off.
                Integer pages = 0;
                // Rebuilt on every response, so rows from an earlier page are not added a second
                // time.
                mDataList = new ArrayList<>();
                if (notificationsObject != null) {
                    if (notificationsObject.containsKey("pages")) {
                        pages = notificationsObject.getInteger("pages");
                    }
                    if (notificationsObject.containsKey("list")) {
                        JSONArray mTitleArrays = notificationsObject.getJSONArray("list");
                        mDataList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(mTitleArrays)) {
                            for (int i = 0; i < mTitleArrays.size(); i++) {
                                JSONObject jObject = (JSONObject) mTitleArrays.get(i);
                                // fastjson maps each list entry field by field onto a ListBean.
                                NotificationsVO.ListBean listBean = JSONObject.toJavaObject(jObject, NotificationsVO.ListBean.class);
                                mDataList.add(listBean);
                            }
                        }
                    }
                }
                // Turns off load-more once the server's page count is reached; for example, with
                // pages 3 and page 3 the test 3 >= 3 holds, so no further page is requested.
                if (page >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                // Page 1 replaces the rows, which also covers a refresh after later pages were
                // loaded.
                if (page == 1) {
                    mAdapter.replaceData(mDataList);
                    refreshLayout.finishRefresh();
                    // A refresh clears an earlier finished state: with pages 3, page 1 turns
                    // load-more back on after page 3 had turned it off.
                    if (page < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // Later pages are appended after the rows already shown.
                    mAdapter.addData(mDataList);
                    refreshLayout.finishLoadmore();
                }

            }
        });


        //按店铺Id查看店铺信息
        Map<String, Object> queryStoresByCurrentUserCommadMap = new HashMap<>();
        LogUtil.Log("传进来的店铺id" + Constant.storeID);
        // The single current store id is sent as storeIds, and only the first 100 matches on page
        // 1 are requested.
        queryStoresByCurrentUserCommadMap.put("storeIds", Constant.storeID);
        queryStoresByCurrentUserCommadMap.put("pageNum", 1);
        queryStoresByCurrentUserCommadMap.put("pageSize", 100);

        // Runs on every refresh and load-more alongside the notifications request; the two
        // responses may arrive in either order, and neither waits for the other.
        RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(queryStoresByCurrentUserCommadMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure here is only logged; the notification list is unaffected and
                        // Constant.storeInformation keeps its previous value.
                        LogUtil.Log("查询当前用户所在的店铺列表" + e);
                    }


                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        JSONObject notificationsObject = response.getData();
                        if (notificationsObject != null) {
                            if (notificationsObject.containsKey("list")) {
                                JSONArray mTitleArrays = notificationsObject.getJSONArray("list");
                                if (CollectionUtils.isNotEmpty(mTitleArrays)) {
                                    //list商店列表
                                    JSONObject jObject = (JSONObject) mTitleArrays.get(0);
                                    // Only the first store in the list is used, which matches the
                                    // single id sent.
                                    QueryStoresVO.ListBean listBean = JSONObject.toJavaObject(jObject, QueryStoresVO.ListBean.class);
                                    if (listBean != null) {
                                        // Shared static state: the store record is replaced
                                        // globally, then the string event tells any RxBusUtil
                                        // subscribers to reload.
                                        Constant.storeInformation = listBean;
                                        RxBusUtil.getDefault().post("refreshloadData");
                                    }
                                }

                            }

                        }
                    }
                }

        );
    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public void initData() {
        // Starts from page 1 so that the first load fills the adapter through replaceData.
        page = 1;
        getPage(page);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds one ListBean to each row of item_servicenotifications, using the adapter's mContext
     * for Glide.
     */
    public class QuickAdapter extends BaseQuickAdapter<NotificationsVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_servicenotifications);
        }

        @Override
        protected void convert(BaseViewHolder helper, NotificationsVO.ListBean item) {
            if (item != null) {
                // Without a function object, the icon and type name are not set for this row.
                if (item.getStoreInsideFunction() != null){
                    if (item.getStoreInsideFunction().getIconUrl() != null) {
                        // A remote icon shows product_nodata while it loads and if loading fails;
                        // dontAnimate skips Glide's crossfade.
                        Glide.with(mContext).load(item.getStoreInsideFunction().getIconUrl()).dontAnimate().placeholder(R.drawable.product_nodata).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.typeImg));
                    } else {
                        // With no icon URL, the placeholder drawable itself is loaded through
                        // Glide.
                        Glide.with(mContext).load(Integer.valueOf(R.drawable.product_nodata)).dontAnimate().into((ImageView) helper.getView(R.id.typeImg));
                    }
                    helper.setText(R.id.typeName, item.getStoreInsideFunction().getName());
                }

                helper.setText(R.id.notification, item.getTitle());
                helper.setText(R.id.notificationName, item.getBody());
                // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss into a timestamp, then
                // reformatted as MM-dd HH:mm, which drops the year and the seconds.
                helper.setText(R.id.time, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            }
        }
    }

}
