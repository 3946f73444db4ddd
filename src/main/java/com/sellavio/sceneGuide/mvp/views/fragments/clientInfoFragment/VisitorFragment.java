/*
 * Shows a store's visitor, prospect and closed-customer counts, plus a follow-up rule hint, and
 * opens detail screens when a count row is tapped. onCreateView inflates and binds the views.
 * onViewCreated attaches the click handlers and then calls lazyLoad, which runs loadData at most
 * once per view and only while the fragment is visible. loadData sends two independent requests
 * whose callbacks write into the bound TextViews, so each callback checks for views nulled by
 * onDestroyView. The date range and salesclerkId fields go into both the statistics request and
 * the bundles handed to the launched screens.
 */
package com.sellavio.sceneGuide.mvp.views.fragments.clientInfoFragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.MyVisitorActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProspectsActivity;
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 访客统计
 */
public class VisitorFragment extends BaseFragment {

    /**
     * Computed once, when the fragment instance is created, so the range does not move while the
     * instance lives. The helper's parsed value is scaled by 1000 before it is sent to the server
     * and passed to the detail screens.
     */
    public Long startTime = DateUtil.getStringToDate(DateUtil.getTimesmorning(), "yyyy-MM-dd") * 1000L;
    public Long endTime = DateUtil.getStringToDate(DateUtil.getTimesnight(), "yyyy-MM-dd") * 1000L;

    /**
     * Defaults to empty, which loadData treats as no filter and leaves out of the request. The
     * click handlers pass it through as it is, even when empty.
     */
    public String salesclerkId = ""; //业务员id

    /**
     * Set in onViewCreated and cleared by lazyLoad after a load and by onDestroyView, so one
     * created view triggers at most one load.
     */
    public boolean isViewCreated;

    @BindView(R.id.fansCount)
    TextView fansCount;
    @BindView(R.id.prospectsCount)
    TextView prospectsCount;
    @BindView(R.id.customerCount)
    TextView customerCount;
    @BindView(R.id.visitorsCount)
    TextView visitorsCount;

    @BindView(R.id.fansLayout)
    RelativeLayout fansLayout;
    @BindView(R.id.visitorsLayout)
    RelativeLayout visitorsLayout;
    @BindView(R.id.prospectsLayout)
    RelativeLayout prospectsLayout;
    @BindView(R.id.customerLayout)
    RelativeLayout customerLayout;

    @BindView(R.id.allFansLayout)
    RelativeLayout allFansLayout;
    @BindView(R.id.allVisitorsLayout)
    RelativeLayout allVisitorsLayout;

    @BindView(R.id.hintTextView)
    TextView hintTextView;

    /**
     * Kept from ButterKnife.bind so onDestroyView can null the bound views; it is used exactly
     * once per created view.
     */
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_visitorfragment, null);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The listeners must be attached before lazyLoad, because loading only fills in text and
        // does not touch the layouts.
        initUIEvent();
        lazyLoad();

    }

    /**
     * 绑定界面控件事件
     */
    public void initUIEvent() {

        // The flag tells the target screen which list to show: 1 new visitors, 2 prospects, 3
        // closed customers, 4 all visitors. Flags 1 and 4 open MyVisitorActivity, and flags 2 and
        // 3 open ProspectsActivity.
        visitorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //新增访客
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增访客");
                bundle.putInt("flag", 1);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                bundle.putString("salesclerkId", salesclerkId);
                gotoActivity(MyVisitorActivity.class, bundle);
            }
        });

        prospectsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //潜在客户
                Bundle bundle = new Bundle();
                bundle.putString("title", "潜在客户");
                bundle.putInt("flag", 2);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                bundle.putString("salesclerkId", salesclerkId);
                gotoActivity(ProspectsActivity.class, bundle);
            }
        });

        customerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //成交客户
                Bundle bundle = new Bundle();
                bundle.putString("title", "成交客户");
                bundle.putInt("flag", 3);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                bundle.putString("salesclerkId", salesclerkId);
                gotoActivity(ProspectsActivity.class, bundle);
            }
        });

        // Unlike the other three rows, no startTime or endTime is put in the bundle, so the target
        // screen receives no date range for the all-visitors list.
        allVisitorsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//自定义所有访客页面 获取全部
                Bundle bundle = new Bundle();
                bundle.putString("title", "全部访客");
                bundle.putInt("flag", 4);
                bundle.putString("salesclerkId", salesclerkId);
                gotoActivity(MyVisitorActivity.class, bundle);
            }
        });

    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true. onViewCreated supplies isViewCreated, and isVisible comes from
        // the supertype. Clearing both afterwards makes repeated calls no-ops until the flags are
        // set again; a view that is created while hidden loads nothing until a later call finds
        // isVisible true.
        if (isViewCreated && isVisible) {
            loadData();
            this.isViewCreated = false;
            this.isVisible = false;
        }
    }


    public void loadData() {
        // storeId, startTime and endTime are always sent, and salesclerkId only when it is
        // non-blank.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        if (StringUtils.isNotBlank(salesclerkId)) {
            map.put("salesclerkId", salesclerkId);
        }
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        RetrofitUtil.getInstance().getCustomerStatistics(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> info) {

                JSONObject infoData = info.getData();

                LogUtil.Log("新增访客，潜在客户，成交客户的数量" + infoData);

                // The views are unbound once onDestroyView has run.
                if (visitorsCount == null || customerCount == null || prospectsCount == null) {
                    return;
                }

                // Each count is updated only when its key is present, so a missing key leaves that
                // row's earlier text unchanged.
                if (infoData != null && infoData.containsKey("visitorCount")) {
                    // The first line is large dark text with the count and the second line is a
                    // grey caption after the break. For example, a visitorCount of 12 renders as
                    // "新增访客 12人" above the caption.
                    String visitors = "<font color='#444444'><big>新增访客 " + infoData.getInteger("visitorCount").intValue() +
                            "人</big></font><font color='#999999'><br>访问了你的小程序店铺的用户</font>";
                    visitorsCount.setText(Html.fromHtml(visitors));
                }

                if (infoData != null && infoData.containsKey("clinchCount")) {
                    String customer = "<font color='#444444'><big>成交客户 " + infoData.getInteger("clinchCount").intValue() +
                            "人</big></font><font color='#999999'><br>已经购买了商品的用户</font>";
                    customerCount.setText(Html.fromHtml(customer));
                }

                // The key must match the response field exactly as written, or the prospects row
                // is never updated.
                if (infoData != null && infoData.containsKey("potentialCustomersrCount")) {
                    String prospects = "<font color='#444444'><big>潜在客户 " + infoData.getInteger("potentialCustomersrCount").intValue() +
                            "人</big></font><font color='#999999'><br>可能会购买商品的用户</font>";
                    prospectsCount.setText(Html.fromHtml(prospects));
                }


            }
        });


        // This second request is independent of the statistics request, so the two callbacks can
        // arrive in either order.
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().customerServiceGetStoreGroupGarameter(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> storeGaramterInfo) {
                JSONObject data = storeGaramterInfo.getData();
                LogUtil.Log("获取店铺圈子的参数" + data);
                if (data != null && data.containsKey("expirationTime")) {
                    // Stored in the shared static Constant, so any other code that reads
                    // expirationTime sees the latest value even if this view is gone.
                    Constant.expirationTime = data.getInteger("expirationTime");
                    // The value is still stored when the view has been unbound; only the text
                    // update is skipped.
                    if (hintTextView != null) {
                        // For an expirationTime of 7, the hint reads "每7天内必须有跟进记录…".
                        hintTextView.setText("访客被成功报备后成为“我报备的客户”，每" + Constant.expirationTime + "天内必须有跟进记录否则客户将被自动释放，其他人可重新报备");
                    }
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags means a recreated view must again be both created and visible before
        // lazyLoad fetches. The unbind call nulls the views that the pending callbacks check for.
        isViewCreated = false;
        isVisible = false;
        bind.unbind();

    }

    /**
     * These three supertype hooks are empty, so loading shows no progress indicator and returnData
     * ignores its argument.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void returnData(Object data) {

    }

}
