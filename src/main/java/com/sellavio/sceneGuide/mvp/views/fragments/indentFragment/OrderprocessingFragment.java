/*
 * Shows an order-processing screen made of three WaitForSendingFragment pages in a MyViewPager,
 * driven by an XTabLayout whose tabs use custom views with a count badge. onViewCreated calls
 * lazyLoad, which builds the pager and tabs through loadData only when the view exists and the
 * isVisible flag is set. getOrderCount fetches per-status counts for Constant.storeID and writes
 * them into the badge TextViews that loadData captured, so loadData must run first. Counts are
 * fetched again on each tab selection and whenever the bus delivers the string
 * "refreshWaitForSending".
 */
package com.sellavio.sceneGuide.mvp.views.fragments.indentFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.adapter.MyFragmentAdapter;
import com.sellavio.sceneGuide.ui.component.MyViewPager;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;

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

public class OrderprocessingFragment extends BaseFragment {
    /**
     * Set in onViewCreated and cleared by lazyLoad after loading and by onDestroyView, so lazyLoad
     * loads only once for each created view.
     */
    public boolean isViewCreated;//界面是否已创建完成
    private Unbinder bind;
    private MyFragmentAdapter adapter;
    private List<Fragment> fragmentList;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;//我的状态选择
    @BindView(R.id.myViewPager)
    MyViewPager myViewPager;//选择框内容
    /**
     * Index of the last selected tab; onTabSelected also copies it to the page fragment.
     */
    public int currentPostion;
    Subscription rxSubscription;
    /**
     * These count strings hold raw values from the last getOrderCount response; each one is
     * overwritten only when the response contains its key.
     */
    public String pendingPayCount;//待付款个数
    public String paySuccessCount;//待发货个数
    public String orderSuccessCount;//已签收订单个数
    public String shipSuccessCount;//已发货个数
    public String afterSaleCount;//售后订单个数
    /**
     * These badge views sit inside the custom tab views and are assigned in loadData, not by
     * ButterKnife, so they stay null until loadData runs.
     */
    TextView pendingPayCountTV;
    TextView paySuccessCountTV;
    TextView orderSuccessCountTV;
    TextView shipSuccessCountTV;
    TextView afterSaleCountTV;

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps one bus subscription per fragment instance, so resuming again does
        // not add a second listener that would fetch the counts twice for each event. It is kept
        // while paused, so an order changed on another screen still refreshes the counts, and is
        // released in onDestroy.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(final String type) {
                            if ("refreshWaitForSending".equals(type)) {
                                // Other String events on the shared bus, such as the one
                                // RefundOrAftersaleFragment listens for, are ignored here.
                                getOrderCount();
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
    public void onDestroy() {
        super.onDestroy();
        // Setting the field back to null after unsubscribing keeps the null check in onResume
        // accurate.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
            rxSubscription = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the root's XML layout params are not
        // resolved against the container.
        View contentView = inflater.inflate(R.layout.layout_orderprocessingfragment, null);
        // The Unbinder returned here is the generated OrderprocessingFragment_ViewBinding, which
        // onDestroyView releases.
        bind = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // lazyLoad runs before initUIEvent, so the tab setup in loadData happens before any
        // selection listener is registered.
        lazyLoad();
        initUIEvent();
    }

    @Override
    protected void lazyLoad() {
        // isVisible belongs to BaseFragment. Both flags are cleared after loading, so later calls
        // do nothing until both are set again.
        if (isViewCreated && isVisible) {
            loadData();
            isViewCreated = false;
            isVisible = false;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object object) {

    }

    //初始化数据
    public void loadData() {
        tabLayout.setTabGravity(0);
        tabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor
                (R.color
                        .luminousYellow));
        // The three pages are separate instances of the same class, and the only per-page value
        // this class sets on them is currentPostion, in onTabSelected.
        fragmentList = new ArrayList<>();
        fragmentList.add(new WaitForSendingFragment());//待发货
        fragmentList.add(new WaitForSendingFragment());//待付款
        fragmentList.add(new WaitForSendingFragment());//已发货
        adapter = new MyFragmentAdapter(getChildFragmentManager(), fragmentList);
        myViewPager.setAdapter(adapter);
        myViewPager.setScanScroll(false);
        // setupWithViewPager creates the tabs from the adapter, and the loop below then fetches
        // them by index without a null check. It relies on one tab existing for each entry in
        // fragmentList.
        tabLayout.setupWithViewPager(myViewPager);
                if (CollectionUtils.isNotEmpty(fragmentList)) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        XTabLayout.Tab tab = tabLayout.getTabAt(i);
                        // Every tab gets the same custom layout. Index 0 is marked selected by
                        // hand so its custom view starts in the selected state. Its count view
                        // becomes paySuccessCountTV, index 1 becomes pendingPayCountTV and index 2
                        // becomes shipSuccessCountTV.
                        if (i == 0) {
                            tab.setCustomView(R.layout.item_tablayout_indent_state_top);
                            tab.getCustomView().setSelected(true);
                            TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
                            tabTextView.setText("待发货");
                            paySuccessCountTV = tab.getCustomView().findViewById(R.id
                                    .count);
                        } else if (i == 1) {
                            tab.setCustomView(R.layout.item_tablayout_indent_state_top);
                            TextView tabTextView = tab.getCustomView().findViewById(R.id
                                    .tab_text);
                            tabTextView.setText("待付款");
                            pendingPayCountTV = tab.getCustomView().findViewById(R.id
                                    .count);
                        } else if (i == 2) {
                            tab.setCustomView(R.layout.item_tablayout_indent_state_top);
                            TextView tabTextView = tab.getCustomView().findViewById(R.id
                                    .tab_text);
                            tabTextView.setText("已发货");
                            shipSuccessCountTV = tab.getCustomView().findViewById(R.id
                                    .count);
                        }
                    }

                    //获取订单个数量
            getOrderCount();
        }
    }

    // 标签选择监听
    public void initUIEvent() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The position is stored here and on the page fragment before getPage(1) asks that
                // page to reload its first page.
                currentPostion = tab.getPosition();
                if (fragmentList.get(tab.getPosition()) instanceof WaitForSendingFragment) {
                    WaitForSendingFragment fragment = (WaitForSendingFragment) fragmentList.get(tab.getPosition());
                    fragment.currentPostion = currentPostion;
                    fragment.getPage(1);
                    myViewPager.setCurrentItem(tab.getPosition());
                } else {
                    myViewPager.setCurrentItem(tab.getPosition());
                }
                // Each tab change fetches the counts again, so the badges reflect orders handled
                // on any page.
                getOrderCount();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    //  获取订单个数
    public void getOrderCount() {
        Map<String, Object> params = new HashMap<>();
        // The request carries a single parameter, storeId.
        params.put("storeId", Constant.storeID);
        LogUtil.Log("获取订单个个数量" + Constant.storeID);
        RetrofitUtil.getInstance().getOrderCount(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                JSONObject response = baseResponse.getData();
                // Each key is handled separately. A missing or blank value leaves its badge
                // unchanged, "0" hides it, and any other string is shown as is; for example, "12"
                // makes the badge visible with the text 12.
                if (response != null && response.containsKey("pendingPayCount")) {
                    pendingPayCount = response.getString("pendingPayCount");
                    if (StringUtils.isNotBlank(pendingPayCount)) {
                        if (pendingPayCount.equals("0")) {
                            pendingPayCountTV.setVisibility(View.GONE);
                        } else {
                            pendingPayCountTV.setVisibility(View.VISIBLE);
                            pendingPayCountTV.setText(pendingPayCount);
                        }
                    }
                }
                if (response != null && response.containsKey("paySuccessCount")) {
                    paySuccessCount = response.getString("paySuccessCount");
                    if (StringUtils.isNotBlank(paySuccessCount)) {
                        if (paySuccessCount.equals("0")) {
                            paySuccessCountTV.setVisibility(View.GONE);
                        } else {
                            paySuccessCountTV.setVisibility(View.VISIBLE);
                            paySuccessCountTV.setText(paySuccessCount);
                        }
                    }
                }
                if (response != null && response.containsKey("orderSuccessCount")) {
                    orderSuccessCount = response.getString("orderSuccessCount");
                }
                if (response != null && response.containsKey("shipSuccessCount")) {
                    shipSuccessCount = response.getString("shipSuccessCount");
                    if (StringUtils.isNotBlank(shipSuccessCount)) {
                        if (shipSuccessCount.equals("0")) {
                            shipSuccessCountTV.setVisibility(View.GONE);
                        } else {
                            shipSuccessCountTV.setVisibility(View.VISIBLE);
                            shipSuccessCountTV.setText(shipSuccessCount);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags lets lazyLoad load again once a new view is created. unbind nulls
        // tabLayout and myViewPager, and a second unbind on the same binding throws
        // IllegalStateException.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

}
