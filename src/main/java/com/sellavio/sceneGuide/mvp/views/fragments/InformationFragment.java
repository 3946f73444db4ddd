/*
 * Shows the store's chat sessions in a pull-to-refresh RecyclerView, nine per page from
 * getSalesclerkSessionList, and opens ChatWindowActivity for a tapped session. Loads start from
 * the first lazyLoad after the view is created, from pull-to-refresh and load-more in
 * SmartRefreshLayout, and from two RxBus string messages. These paths share the page field and the
 * two timestamps. A page-1 load sets the paging cut-off and the unread query's lower bound, and
 * getSalesclerkUnreadSessionList then moves sessions newer than that bound to the top of the
 * adapter. A failed load goes through onPageFailed, which rolls page back so the next load-more
 * retries the same page.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ViewIds;
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SessionListVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.emoji.SimpleCommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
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

public class InformationFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared by lazyLoad and onDestroyView; together with the inherited
     * isVisible flag it gates the initial load.
     */
    public boolean isViewCreated;

    private TextView title;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;

    public QuickAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request: onRefresh, loadData and the bus messages reset it to 1,
     * onLoadmore increments it before requesting, and onPageFailed may roll it back.
     */
    private int page = 1;


    /**
     * Created in onResume and kept across onPause; only onDestroy unsubscribes it.
     */
    Subscription rxSubscription;
    /**
     * Unbinder from onCreateView; onDestroyView calls it, which nulls the bound views, so
     * asynchronous callbacks check refreshLayout for null.
     */
    private Unbinder bind;
    /**
     * Server timestamp from the latest page-1 response that carries data. Pages after the first send
     * it as chatConentCreateTimeLte, so paging runs against a fixed cut-off. Only a page-1 response
     * changes it.
     */
    private String Atimestamp;
    /**
     * Lower bound for the unread query. It is set equal to Atimestamp, then moves to the timestamp
     * of each unread response.
     */
    private String Btimestamp;

    @Override
    public void onResume() {
        super.onResume();
        // Subscribe only while no live subscription exists, so repeated onResume calls don't stack
        // bus listeners.
        // "refreshInformation" reloads page 1 directly. "REFRESH_INFORMATION_FRAGMENT" goes
        // through autoRefresh, which shows the header and lets onRefresh do the load.
        if (rxSubscription == null || rxSubscription.isUnsubscribed()) {
            // Messages are delivered on the main thread, so call can touch the adapter and the
            // refresh layout directly.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String message) {
                    if ("refreshInformation".equals(message)) {
                        page = 1;
                        getPage(page);
                    } else if ("REFRESH_INFORMATION_FRAGMENT".equals(message)) {
                        page = 1;
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                // Bus errors are dropped without logging; the check above lets a later onResume
                // subscribe again once this subscription has ended.
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from a container; the
        // fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.layout_informationfragment, null);
        // The Unbinder is kept for onDestroyView; the BindView fields are valid only between here
        // and that call.
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // initUI must run before lazyLoad, because the load callbacks use mAdapter and
        // refreshLayout, which initUI sets up.
        initUI();
        lazyLoad();
    }

    private void initUI() {
        // The title is looked up inside TopLayout; the back button is hidden and the scan button
        // shown instead.
        title = topLayout.findViewById(R.id.titleView);
        title.setText("消息");
        title.setVisibility(View.VISIBLE);
        topLayout.findViewById(R.id.baseImaabnback).setVisibility(View.GONE);
        topLayout.findViewById(R.id.scan).setVisibility(View.VISIBLE);
        topLayout.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Camera permission is requested on each tap; the scanner starts only if it is
                // granted, and a denial does nothing.
                RxPermissions.getInstance(getContext()).request("android.permission.CAMERA").subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // Started from the activity, not the fragment, so the result with
                            // Constant.REQUEST_CODE_SCAN goes to the activity's onActivityResult.
                            getActivity().startActivityForResult(new Intent(getActivity(), ScanQRcodeActivity.class), Constant.REQUEST_CODE_SCAN);
                        }
                    }
                });
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(getContext(), 1), -1));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        //设置空布局，有数据不显示
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(view);
        myRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the session read locally and redraws, so convert hides the unread badge
                // before the chat opens; nothing here sends the read state to the server.
                mAdapter.getData().get(position).setReadState(true);
                mAdapter.notifyDataSetChanged();

                Bundle bundle2 = new Bundle();
                // The cast requires ListBean to be Serializable; the bean is passed to
                // ChatWindowActivity under the key "ListBean".
                bundle2.putSerializable("ListBean", (Serializable) mAdapter.getData().get(position));
                gotoActivity(ChatWindowActivity.class, bundle2);

            }
        });

        //Refresh上拉加载下啦刷新
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        // Load-more stays allowed even when the rows don't fill the screen. Pull-to-refresh
        // restarts at page 1, while load-more increments page before the request, so a failure has
        // to undo that increment in onPageFailed.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getPage(page);
            }
        });


    }


    /**
     * The parameter page shadows the field, so every callback below works with the page this
     * request asked for, even if the field has moved on since. For page 2 and above, Atimestamp is
     * sent as the cut-off; if no page has loaded yet it is still null.
     */
    public void getPage(final int page) {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);

        if (page > 1) {
            param.put("chatConentCreateTimeLte", Atimestamp);
        }
        param.put("pageNum", page);
        param.put("pageSize", 9);

        LogUtil.Log("获取聊天会话列表参数" + Constant.storeID);

        RetrofitUtil.getInstance().getSalesclerkSessionList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Rolls back the page and ends the refresh or load-more animation, which would
                // otherwise keep spinning.
                onPageFailed(page);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A response without data is handled the same way as a network error.
                if (response.getData() != null) {
                    String timestamp = response.getTimestamp();
                    // Besides page-1 responses, a later-page response also sets both timestamps
                    // while Atimestamp is still null. Resetting Btimestamp here means each refresh
                    // restarts the unread query from the new page-1 time.
                    if (Atimestamp == null || page == 1) {
                        Atimestamp = timestamp;
                        Btimestamp = Atimestamp;
                    }
                    JSONObject data = response.getData();
                    // pages stays 0 when the response lacks it, so page >= pages holds and any
                    // page counts as the last.
                    Integer pages = 0;

                    if (data != null && data.containsKey("pages")) {
                        pages = data.getInteger("pages");
                    }
                    List<SessionListVO.ListBean> dataList = new ArrayList<>();

                    if (data != null && data.containsKey("list")) {
                        JSONArray list = data.getJSONArray("list");
                        if (CollectionUtils.isNotEmpty(list)) {

                            for (int i = 0; i < list.size(); i++) {
                                // Each list element must be a JSON object; fastjson maps it onto a
                                // ListBean.
                                SessionListVO.ListBean listBean = JSONObject.toJavaObject((JSONObject) list.get(i), SessionListVO.ListBean.class);
                                dataList.add(listBean);
                            }
                        }
                    }

                    // refreshLayout is null once the view is destroyed, so a late response updates
                    // neither the adapter nor the layout.
                    if (refreshLayout != null) {
                        LogUtil.Log("能否加载下一页" + page + "==" + pages);
                        // Example: with pages = 3, page 3 closes load-more; page 1 with pages = 0
                        // (an empty store) closes it too.
                        if (page >= pages) {
                            refreshLayout.setLoadmoreFinished(true);
                        }

                        // Page 1 replaces the whole list and reopens load-more when more pages
                        // exist. This undoes an earlier close: after a refresh with pages = 3, the
                        // check above is skipped and setLoadmoreFinished(false) lets page 2 load
                        // again.
                        if (page == 1) {
                            mAdapter.replaceData(dataList);
                            LogUtil.Log("切换店铺消息" + dataList.size());
                            refreshLayout.finishRefresh();

                            if (page < pages) {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                        } else {
                            // addData appends without checking ids against the rows already shown.
                            mAdapter.addData(dataList);
                            refreshLayout.finishLoadmore();
                        }
                    }
                    LogUtil.Log("获取聊天会话列表==" + pages + "===" + response.getData());
                } else {
                    onPageFailed(page);
                }
            }
        });

    }

    /**
     * The rollback happens only if no newer request has changed page since. Example: load-more
     * moves page from 2 to 3 and page 3 fails, so page returns to 2 and the next load-more asks
     * for 3 again. If a refresh has already reset page to 1, it is left alone. A failed page 1
     * needs no rollback.
     */
    private void onPageFailed(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
        if (refreshLayout != null) {
            if (failedPage == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadmore();
            }
        }
    }

    public void disPlayRightTextView(TextView remark, SessionListVO.ListBean item) {
        // Requires getLastChatContent to be non-null; convert calls this only for messages of type
        // "text".
        setContent2(remark, item.getLastChatContent().getContent());
    }

    public void setContent2(TextView remark, String content) {
        // Text previews go through SimpleCommonUtils rather than holder.setText.
        SimpleCommonUtils.spannableEmoticonFilter(remark, content);
    }

    @Override
    protected void lazyLoad() {
        // Runs only when both the view exists and the inherited isVisible flag is set. Clearing
        // both afterwards makes further calls do nothing until both are set again.
        if (!isViewCreated || !isVisible)
            return;
        loadData();
        isViewCreated = false;
        isVisible = false;
    }

    @Override
    public void returnData(Object o) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    public void loadData() {
        // Resets page so that a later load-more continues from page 2.
        page = 1;
        getPage(page);
    }

    /**
     * Binds one row per session using item_information_fragment; it is an inner class so convert
     * can call the fragment's text helpers.
     */
    public class QuickAdapter extends BaseQuickAdapter<SessionListVO.ListBean, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_information_fragment);
        }

        @Override
        protected void convert(BaseViewHolder holder, SessionListVO.ListBean item) {
            TextView remark = holder.getView(ViewIds.remark);
            if (item != null) {
                // convert runs again after notifyDataSetChanged, so setting readState in the click
                // handler is enough to hide the badge.
                if (item.isReadState()) {
                    holder.setGone(ViewIds.unread, false);
                } else {
                    holder.setGone(ViewIds.unread, true);
                }
                if (CollectionUtils.isNotEmpty(item.getParticipants())) {
                    for (int i = 0; i < item.getParticipants().size(); i++) {
                        SessionListVO.ListBean.ParticipantsBean participantsBean = item.getParticipants().get(i);
                        // Each participant other than the logged-in salesclerk fills the row, so
                        // with several such participants the last one's name and avatar remain.
                        // Participant ids and Constant.salesclerkInfoVO must be non-null.
                        if (participantsBean != null && !participantsBean.getId().equals(Constant.salesclerkInfoVO.getId())) {

                            // getSgpChannelUserInfo must be non-null. A null, empty or
                            // whitespace-only nickname shows "[暂无]".
                            if (StringUtils.isNotBlank(participantsBean.getSgpChannelUserInfo().getNickName())) {
                                holder.setText(ViewIds.nickName, participantsBean.getSgpChannelUserInfo().getNickName());
                            } else {
                                holder.setText(ViewIds.nickName, "[暂无]");
                            }

                            // Only "text", "image" and "miniprogrampage" show a preview; any other
                            // type clears the remark.
                            if (item.getLastChatContent().getType().equals("text")) {
                                disPlayRightTextView(remark, item);
                            } else if (item.getLastChatContent().getType().equals("image")) {
                                holder.setText(ViewIds.remark, "[图片]");
                            } else if (item.getLastChatContent().getType().equals("miniprogrampage")) {
                                holder.setText(ViewIds.remark, "[卡片]");
                            } else {
                                holder.setText(ViewIds.remark, "");
                            }

                            // A null avatar URL loads the default head drawable directly; a URL
                            // that fails to load falls back to the same drawable through error().
                            if (participantsBean.getSgpChannelUserInfo().getAvatarUrl() != null) {
                                Glide.with(mContext).load(participantsBean.getSgpChannelUserInfo().getAvatarUrl()).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into((ImageView) holder.getView(ViewIds.avatar));
                            } else {
                                Glide.with(mContext).load(R.drawable.loginhead).dontAnimate().into((ImageView) holder.getView(ViewIds.avatar));
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets lazyLoad run again once a new view is created and made
        // visible. Unbinding nulls topLayout, myRecyclerview and refreshLayout, and the null
        // checks on refreshLayout in the callbacks depend on that.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription outlives the view and ends only here, so messages that arrive
        // between onDestroyView and onDestroy still trigger loads.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Fetches sessions with content newer than Btimestamp and moves them to the top of the list.
     * It does nothing until a page load has set Btimestamp.
     */
    public void getSalesclerkUnreadSessionList() {
        Map<String, Object> param = new HashMap<>();
        param.put("storeId", Constant.storeID);
        // StringUtils.isEmpty covers both null and the empty string.
        if (StringUtils.isEmpty(Btimestamp)) {
            LogUtil.Log("获取未读的聊天会话列表==" + Constant.storeID + "==" + Btimestamp);
            return;
        } else {
            param.put("chatConentCreateTimeGt", Btimestamp);
        }
        RetrofitUtil.getInstance().getSalesclerkUnreadSessionList(param, new BaseSubscriber<BaseResponse<List<SessionListVO.ListBean>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.Log("获取未读的聊天会话列表" + t);

            }

            @Override
            public void onNext(BaseResponse<List<SessionListVO.ListBean>> response) {
                String timestamp = response.getTimestamp();
                // The bound advances even when data is null, so the next call asks only for
                // content after this response.
                Btimestamp = timestamp;
                if (response.getData() != null) {
                    List<SessionListVO.ListBean> updatedata = response.getData();
                    List<SessionListVO.ListBean> updataResult = new ArrayList<SessionListVO.ListBean>();

                    // Merges whenever the response is non-empty.
                    if (CollectionUtils.isNotEmpty(updatedata)) {
                        // Each returned session goes to the front of updataResult, and any adapter
                        // row with the same id is removed. Example: adapter [X, A, Y] and response
                        // [A, B]. A is removed, updataResult becomes [A] and then [B, A], and the
                        // list ends as [B, A, X, Y], so the response order is reversed at the top.
                        for (int i = 0; i < updatedata.size(); i++) {
                            boolean check = false;
                            for (int j = 0; j < mAdapter.getData().size(); j++) {
                                if (updatedata.get(i).getId().equals(mAdapter.getData().get(j).getId())) {
                                    mAdapter.getData().remove(mAdapter.getData().get(j));
                                    updataResult.add(0, updatedata.get(i));
                                    LogUtil.Log("获取未读的聊天会话列表" + updatedata.get(i).getId());
                                    check = true;
                                }
                            }
                            if (!check) {
                                updataResult.add(0, updatedata.get(i));
                            }
                        }
                        // This edits the adapter's backing list directly, so notifyDataSetChanged
                        // is needed to redraw.
                        mAdapter.getData().addAll(0, updataResult);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                LogUtil.Log("获取未读的聊天会话列表===" + response.getData());
            }
        });
    }
}
