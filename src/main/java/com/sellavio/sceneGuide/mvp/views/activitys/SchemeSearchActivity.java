/*
 * Shows paged search results of store schemes for a search text passed in the launching intent,
 * and lets each row open its detail, its analysis, a contact screen or WeChat. initView reads the
 * text and wires the list and the pull-to-refresh layout. initData, refresh, load-more and an
 * event-bus message all lead into getPage, which sends the query and either replaces the adapter
 * data on page 1 or appends to it. The page field is shared state: load-more increments it before
 * requesting, and the error path steps it back. Row buttons built in the adapter launch the mini
 * program or open a share popup held in popupWindow.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LoadPicThread;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SchemeSearchActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    private TextView title;
    private QuickProductAdapter quickProductAdapter;
    Subscription rxSubscription;
    /**
     * Holds the share popup most recently opened from any row; the popup's own buttons dismiss
     * whichever instance is stored here.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Number of the last requested page, starting at 1; refresh resets it to 1, load-more
     * increments it before the request, and a failed load-more restores the previous value.
     */
    private int page = 1;
    /**
     * Search text from the intent extra "searchText"; it stays null when the intent has no extras
     * and is sent as queryString unchanged.
     */
    private String searchText;

    @Override
    public int initLayout() {
        return R.layout.activity_product_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from adding more subscribers to the bus, so
        // one subscription lives from the first resume until onDestroy.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only the "refreshSchemeData" event reloads, restarting from page 1
                            // the same way pull-to-refresh does; other String events on the bus
                            // are ignored.
                            if ("refreshSchemeData".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                page = 1;
                                getPage(page);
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
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initView() {
        title = topLayout.findViewById(R.id.title);
        title.setText("搜索结果");
        title.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchText = bundle.getString("searchText");
            LogUtil.Log("测试搜索内容" + searchText);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(layoutManager);
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, which holds page 1 plus every
                // page appended by load-more.
                bundle.putSerializable("schemeStoreVO", quickProductAdapter.getData().get(position));
                gotoActivity(SchemeStoreDetailActivity.class, bundle);
            }
        });
        // Allows load-more even when the first page does not fill the screen, so a short result
        // list can still ask for later pages.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        //设置监听器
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

    @Override
    public void initData() {
        page = 1;
        getPage(page);
    }

    /**
     * Requests one page of store schemes matching searchText, twelve per page, then updates the
     * adapter and the refresh layout in the callbacks. The parameter shadows the field, so the
     * callbacks compare against the page that was requested, not whatever the field holds when the
     * response arrives.
     */
    private void getPage(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("queryString", searchText);
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        map.put("pageSize", 12);
        map.put("orderBy", "");
        map.put("enable", 1);
        // onError and onNext each end the refresh or load-more animation that matches the
        // requested page, so the spinner never stays running after a response or failure.
        RetrofitUtil.getInstance().getStoreSchemeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolls the shared counter back after a failed load-more: if page 3 fails,
                    // page returns to 2, so the next load-more requests page 3 again.
                    SchemeSearchActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                JSONObject jsonObject = jsonObjectBaseResponse.data;
                // Stays 0 when data or the "pages" key is missing, which makes page >= pages true
                // and stops further load-more.
                Integer pages = 0;
                if (jsonObject != null && (jsonObject.containsKey("pages"))) {
                    pages = jsonObject.getInteger("pages");
                }
                // Marks the end of results once the requested page reaches the reported total;
                // with pages 3, loading page 3 disables load-more.
                if (page >= pages) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                List<SchemeStoreVO> list = new ArrayList<>();
                if (jsonObject != null && (jsonObject.containsKey("list"))) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // Each element is cast to JSONObject and converted into a SchemeStoreVO; a
                    // missing or empty array yields an empty page.
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            SchemeStoreVO storeWorkVOS = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), SchemeStoreVO.class);
                            list.add(storeWorkVOS);
                        }
                    }
                }
                // Page 1 replaces the whole list, so a refresh or event-bus reload drops
                // previously appended pages; any later page is appended at the end.
                if (page == 1) {
                    LogUtil.Log("测试刷新数据");
                    quickProductAdapter.replaceData(list);
                    refreshLayout.finishRefresh();
                    // Re-enables load-more after a refresh when more pages remain, undoing a
                    // finished flag left by an earlier last page; with page 1 of 4 it is
                    // re-enabled, with page 1 of 1 it stays finished.
                    if (page < pages) {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    quickProductAdapter.addData(list);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void initViewEvent() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds each SchemeStoreVO to an item_menu_product row and attaches the row's button
     * listeners; each listener captures the bound item, so a click acts on the scheme shown in
     * that row.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        public QuickProductAdapter() {
            super(R.layout.item_menu_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SchemeStoreVO item) {
            helper.setText(R.id.productName, item.getName());
            // Formats the price with exactly two decimals, so 12.5 is shown as "12.50".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            helper.setText(R.id.productPrice, decimalFormat.format(item.getPreMarketPrice()));
            // With no image file the image view is not loaded here and keeps whatever it showed
            // before.
            if (item.getCollocationImageFile() != null) {
                Glide.with(mContext)
                        .load(item.getCollocationImageFile().getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            }
            // The sale count view is always hidden in this list.
            helper.getView(R.id.saleNumber).setVisibility(View.GONE);
            // Parses the create time with the pattern yyyy-MM-dd HH:mm:ss into a timestamp and
            // shows it as MM-dd HH:mm, so the year and seconds are dropped.
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            helper.setOnClickListener(R.id.qrLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
                    // Requires WeChat to be installed and its supported API level to exceed the
                    // mini program threshold; otherwise a toast tells which condition failed.
                    if (api.isWXAppInstalled()) {
                        if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                            // Without salesclerk info the request is still sent, only with no page
                            // path set.
                            if (Constant.salesclerkInfoVO != null) {
                                req.path = "pages/storePlan/planDetail" + "?storeWorksId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";    // 拉起的小程序页面的带参路径
                            }
                            // Type 0 selects the release mini program.
                            req.miniprogramType = 0; // 正式版
                            api.sendReq(req);
                        } else {
                            com.sellavio.sceneGuide.ui.util.ToastUtil.showToast(getApplicationContext(), "请更新微信版本至最新版", 1000);
                        }
                    } else {
                        com.sellavio.sceneGuide.ui.util.ToastUtil.showToast(getApplicationContext(), "您尚未安装微信，请先安装微信", 1000);
                    }
                }
            });
            helper.setOnClickListener(R.id.productAnalysis, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("schemeStoreVO", item);
                    gotoActivity(SchemeAnalysisActivity.class, bundle);
                }
            });
            helper.setOnClickListener(R.id.shareProduct, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click inflates a new share popup and replaces the one stored in
                    // popupWindow.
                    final View viewPopwindow = LayoutInflater.from(SchemeSearchActivity.this).inflate(R.layout.layout_popwindow_share, null);
                    // The last argument makes the popup focusable; it spans the full width and is
                    // shown at the bottom of the window.
                    popupWindow = new PopupWindow(viewPopwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    LinearLayout lianxirenLayout = (LinearLayout) viewPopwindow.findViewById(R.id.lianxirenLayout);
                    LinearLayout weixinLayout = (LinearLayout) viewPopwindow.findViewById(R.id.weixinLayout);
                    RelativeLayout backRelative = viewPopwindow.findViewById(R.id.backRelative);
                    backRelative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("schemeStoreVO", item);
                            gotoActivity(ContactActivity.class, bundle);
                            popupWindow.dismiss();
                        }
                    });
                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IWXAPI api = WXAPIFactory.createWXAPI(SchemeSearchActivity.this, "YOUR_WECHAT_APP_ID");
                            if (api.isWXAppInstalled()) {
                                if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                    // The shared path must carry the salesclerk id, so without
                                    // salesclerk info the popup just closes and nothing is shared.
                                    if (Constant.salesclerkInfoVO == null) {
                                        popupWindow.dismiss();
                                        return;
                                    }
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.shop.example/jumpFail.html"; // 兼容低版本的网页链接
                                    miniProgramObj.miniprogramType = 0;// 正式版
                                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                    miniProgramObj.path = "pages/storePlan/planDetail?storeWorksId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";            //小程序页面路径
                                    final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = item.getName();                    // 小程序消息title
                                    // LoadPicThread loads the thumbnail away from the main thread
                                    // and gets a null URL when the scheme has no image; the share
                                    // is sent only when its handler receives the bytes in
                                    // msgs.obj.
                                    new LoadPicThread(item.getCollocationImageFile() != null ? item.getCollocationImageFile().getExt_300_300_url() : null, new Handler() {
                                        @Override
                                        public void handleMessage(Message msgs) {
                                            byte[] bytes = (byte[]) msgs.obj;
                                            msg.thumbData = bytes;                      // 小程序消息封面图片
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = "webpage";
                                            req.message = msg;
                                            // Targets a chat session as the share destination.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                                            api.sendReq(req);
                                        }
                                    }).start();
                                } else {
                                    com.sellavio.sceneGuide.ui.util.ToastUtil.showToast(SchemeSearchActivity.this, "请更新微信版本至最新版", 1000);
                                }
                            } else {
                                com.sellavio.sceneGuide.ui.util.ToastUtil.showToast(SchemeSearchActivity.this, "您尚未安装微信，请先安装微信", 1000);
                            }
                            // Runs right after the image load starts, so the share request is sent
                            // after the popup has already closed.
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the event-bus subscription so the bus stops calling back into a destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }
}
