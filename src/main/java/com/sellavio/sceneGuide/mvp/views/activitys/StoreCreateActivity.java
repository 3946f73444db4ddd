/*
 * Shows a paged list of store sub-accounts loaded from the server, with pull-to-refresh and
 * load-more, and opens screens to view one or add one. initView sets up the list adapter and the
 * refresh listeners, and initData loads page 1. Every later load goes through getPage, which
 * shares the mutable page counter with the refresh callbacks and with the bus subscription made in
 * onResume. getPage replaces the adapter data for page 1 and appends it for later pages; when a
 * later page fails, it steps the counter back so the same page is asked for again. Item taps and
 * the add button both stop early, with a toast, when the logged-in phone number equals
 * Constant.FASTEXPERIENCE_TELEPHONE.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AddShopAssistantDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SubAccountVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：店铺子账号
 */
public class StoreCreateActivity extends BaseActivity {

    /**
     * These four fields are filled by StoreCreateActivity_ViewBinding, and each id must exist in
     * the bound view tree, or binding throws.
     */
    @BindView(R.id.addShopAssistant)
    LinearLayout addShopAssistant;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter behind the list; getPage replaces its data for page 1 and appends to it for
     * every later page.
     */
    private QuickProductAdapter quickProductAdapter;
    AddShopAssistantDialogFragment addShopAssistantDialogFragment;//添加子账号弹窗

    private TextView title;

    /**
     * The last page number requested, counted from 1. It is reset to 1 on refresh, on a bus event
     * and in initData, and raised before a load-more request. If that request fails it is lowered
     * again, so a failed load of page 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * Created only once, because of the null check in onResume, so repeated resumes don't stack
     * subscribers; onDestroy releases it.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume() {
        super.onResume();
        if (rxSubscription == null) {
            // Listens for String events on the shared bus and handles them on the main thread,
            // because the handler calls getPage, whose callbacks touch views and the adapter. Only
            // the exact string "isRefresh" triggers a reload.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String event) {
                            if (event.equals("isRefresh")) {
                                // Sets page to 1 and passes that same value, so the counter and
                                // the request stay in step.
                                getPage(page = 1);
                                LogUtil.Log("执行刷新界面");
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shop_assistant;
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
        // The title TextView is looked up inside topLayout, not in the activity's own layout.
        title = topLayout.findViewById(R.id.title);
        title.setText("管理店员");
        title.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(linearLayoutManager);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor));
        productRecycleview.addItemDecoration(defaultItemDecoration);

        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter shows this view whenever its data list is empty, for example after page 1
        // comes back with no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);

        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null userVO or an empty phone number skips the comparison, so a missing user
                // falls through to the normal action.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                    if (GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                        ToastUtil.showToast(StoreCreateActivity.this.getApplicationContext(), "体验账号无权限", 1000);
                        return;
                    }
                }
                // position indexes the adapter data directly; the tapped SubAccountVO is passed to
                // AddShopAssistantActivity as a Serializable extra under the key "subAccountVO".
                if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                    SubAccountVO subAccountVO = quickProductAdapter.getData().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("subAccountVO", subAccountVO);
                    gotoActivity(AddShopAssistantActivity.class, bundle);
                }

            }
        });


        // Lets load-more fire even when the first page doesn't fill the screen, so a short page 1
        // can still lead to page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPage(page = 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Pre-increments, so page already holds the new number when the request is made;
                // onError in getPage undoes the step if the load fails.
                getPage(++page);
            }
        });
    }


    /**
     * 获取店员列表
     * @param pageNumber 页数
     */
    private void getPage(int pageNumber) {
        // The request carries the store from Constant.storeID, the page number counted from 1, and
        // a fixed page size of 12.
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put("storeId", Constant.storeID);
        treeMap.put("pageNum", pageNumber);
        treeMap.put("pageSize", 12 );

        // pageNumber is captured for each call, so every response or error is judged against the
        // page it asked for, even if page has changed since.
        RetrofitUtil.getInstance().getShopAssistant(treeMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure on page 1 only ends the refresh spinner. On a later page it also rolls
                // page back by one, so the next load-more asks for the same page again.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A response whose data is null changes neither the list nor the refresh
                // indicators.
                if (response.data != null) {
                    JSONObject jsonObject = response.data;
                    // pages stays 0 when the key is absent, which makes pageNumber >= pages true
                    // and marks load-more finished. For example, with pages 3, page 3 finishes
                    // load-more, while page 2 leaves it open.
                    Integer pages = 0;
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        pages = jsonObject.getInteger("pages");
                    }
                    if (pageNumber >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // Each element is converted to a SubAccountVO. A null or empty array gives an
                    // empty list, which on page 1 clears the adapter and shows the empty view.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<SubAccountVO> subAccountVOS = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            SubAccountVO subAccountVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), SubAccountVO.class);
                            subAccountVOS.add(subAccountVO);
                        }
                    }
                    // Page 1 replaces the data and turns load-more back on when more pages remain,
                    // clearing a finished flag left over from an earlier last page. Later pages
                    // append their items.
                    if (pageNumber == 1) {
                        quickProductAdapter.replaceData(subAccountVOS);
                        refreshLayout.finishRefresh();
                        if (pageNumber < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        quickProductAdapter.addData(subAccountVOS);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    public void initViewEvent() {
        //添加子账号
        RxView.clicks(addShopAssistant)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO!=null&& StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                            if (GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                ToastUtil.showToast(StoreCreateActivity.this.getApplicationContext(), "体验账号无权限", 1000);
                                return;
                            }
                        }
                        // 跳转到添加子账号视图
                        gotoActivity(AddSubAccountActivity.class);
                    }
                });
    }

    @Override
    public void initData() {
        // Resets the counter together with the first request, so the next load-more asks for page
        // 2.
        page = 1;
        getPage(1);
    }

    /**
     * Binds one SubAccountVO to each row of item_shopassistant: the nickname from
     * getSgpChannelUserInfo, then the phone number, or a fixed placeholder text when the phone
     * number is empty. When getSgpChannelUserInfo is null, neither text is set for that row.
     */
    public static class QuickProductAdapter extends BaseQuickAdapter<SubAccountVO, BaseViewHolder> {
        public QuickProductAdapter() {
            super(R.layout.item_shopassistant);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, SubAccountVO subAccountVO) {
            if (subAccountVO.getSgpChannelUserInfo() != null) {
                baseViewHolder.setText(R.id.name, subAccountVO.getSgpChannelUserInfo().getNickName());
                if (StringUtils.isNotEmpty(subAccountVO.getPhoneNumber())) {
                    baseViewHolder.setText(R.id.account, subAccountVO.getPhoneNumber());
                } else {
                    baseViewHolder.setText(R.id.account, "未绑定");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription, so "isRefresh" events no longer trigger getPage once the
        // activity is destroyed.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
