/*
 * Shows a paged list of the store's personal schemes, with pull-to-refresh, load-more, space and
 * style filters, and per-row sharing. Every fetch goes through getPage, which sends the shared
 * fields page, spaceTypeId and styleTypeId. Its callback either replaces the adapter data (page 1)
 * or appends to it, and updates the refresh layout's load-more state. Refresh, the filter
 * callbacks, lazyLoad and an RxBus "refreshMineScheme" event all reset page to 1 before fetching,
 * while load-more advances it and a failed load-more steps it back. Tapping a row opens its detail
 * screen, and the share button sends the scheme to a contact screen or to a WeChat mini program.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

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
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeImportListActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeMineDetailActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.StyleWithSpacePopFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LoadPicThread;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.constants.Build;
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
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SchemeMineFragment extends BaseFragment implements StyleWithSpacePopFragment.StyleAndSpaceListener {


    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myRecyclerview)
    RecyclerView myRecyclerview;
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.filterButton)
    TextView filterButton;
    @BindView(R.id.createSchemeLayout)
    LinearLayout createSchemeLayout;
    @BindView(R.id.importSchemeLayout)
    LinearLayout importSchemeLayout;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;

    private QuickAdapter mAdapter;

    /**
     * True from onViewCreated until onDestroyView, so it tracks whether the bound views currently
     * exist.
     */
    public boolean isViewCreated;

    private StyleWithSpacePopFragment styleWithSpacePopFragment;
    /**
     * Replaced by a new PopupWindow on every share click; the inner listeners dismiss whichever
     * popup was created last.
     */
    private PopupWindow popupWindow; // 分享弹框
    private Unbinder bind;

    /**
     * One-based page number of the most recent request. Load-more increments it, every other
     * trigger sets it to 1, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Created on the first onResume and kept across pauses; it is unsubscribed only in onDestroy.
     */
    Subscription rxSubscription;

    /**
     * Both filter ids are sent unchanged in every query and are replaced only by the filter
     * callbacks, so the two filters combine.
     */
    private String spaceTypeId = ""; // 空间类型ID
    private String styleTypeId = ""; // 风格类型ID

    // 监听事件
    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from stacking extra subscriptions on the
        // bus.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String str) {
                            // Only this exact event string reloads the first page; any other
                            // String posted on the bus is ignored.
                            if ("refreshMineScheme".equals(str)) {
                                page = 1;
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>() {

                        // Errors are dropped here; without an error action, RxJava 1 would raise
                        // OnErrorNotImplementedException instead.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_collocatefragment, null);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // initUI must run before lazyLoad, because getPage's callback uses mAdapter and the
        // refresh layout that initUI configures.
        initUI();
        initUIEvent();
        lazyLoad();
    }

    private void initUI() {

        // The filter popup is built once and reused. Its dismiss listener hides the dim shadowView
        // that the filter button shows.
        styleWithSpacePopFragment = new StyleWithSpacePopFragment(getContext());
        styleWithSpacePopFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                shadowView.setVisibility(View.GONE);
            }
        });
        // 空间/风格筛选回调
        styleWithSpacePopFragment.setSelectedStyleAndSpaceListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(layoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor),
                2, DensityUtil.convertDIP2PX(getContext(), 10), -1));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emptyview, null);
        mAdapter.setEmptyView(emptyView);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter data directly, which works because no header
                // view is added.
                bundle.putSerializable("schemeStoreVO", mAdapter.getData().get(position));
                gotoActivity(SchemeMineDetailActivity.class, bundle);
            }
        });

        // Lets load-more fire even when the first page is too short to fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新列表
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //加载更多
                page = page + 1;
                getPage(page);
            }
        });

    }


    /**
     * The parameter shadows the page field. Callbacks use the value this request was made with,
     * while SchemeMineFragment.this.page is the current value, which may have changed since. Each
     * request asks for 12 items of type 2 for Constant.storeID, with the current filters.
     */
    private void getPage(final int page) {
        LogUtil.Log("获取方案", "成功");
        //查询条件
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);  // 门店ID
        map.put("pageNum", page);  // 页码
        map.put("pageSize", 12);  // 每页数量
        map.put("spaceTypeId", spaceTypeId);  // 空间id
        map.put("styleTypeId", styleTypeId);  // 风格Id
        map.put("type", 2);  // 个人方案
        RetrofitUtil.getInstance().getSchemeMineStoreList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The bound views become null after onDestroyView, so a response that arrives late
                // touches nothing.
                if (refreshLayout != null) {
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                        // Rolls back only if no newer trigger has changed the page. For example,
                        // if loading page 3 fails while the field is still 3, it becomes 2, so the
                        // next load-more asks for page 3 again. If a refresh set it to 1 in the
                        // meantime, it stays 1.
                        if (SchemeMineFragment.this.page == page) {
                            SchemeMineFragment.this.page = page - 1;
                        }
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                LogUtil.Log("测试个人方案列表"+String.valueOf(stringBaseResponse.getData()));
                if (refreshLayout != null) {
                    if (stringBaseResponse.data != null) {
                        JSONObject jsonObject = stringBaseResponse.data;
                        // Stays 0 when the response has no "pages" key, so the check below then
                        // disables load-more.
                        Integer pages = 0;
                        if (jsonObject != null && jsonObject.containsKey("pages")) {
                            pages = jsonObject.getInteger("pages");
                        }
                        // The getActivity check skips the count text once the fragment is
                        // detached.
                        if (jsonObject != null && jsonObject.containsKey("total") && getActivity()!= null) {
                            totalNumber.setText("共" + jsonObject.getInteger("total") + "个方案");
                        }

                        // For example, with pages = 3, the response for page 3 marks the list as
                        // finished and no further load-more is offered.
                        if (page >= pages) {
                            //完成加载并标记有没有更多的数据，会影响 getFooter 回调处理，以及列表状态栏显示
                            refreshLayout.setLoadmoreFinished(true);
                        }
                        // A missing or empty "list" leaves collocateVOList empty, so page 1 clears
                        // the adapter and shows the empty view.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        List<SchemeStoreVO> collocateVOList = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                // Each array element is mapped onto SchemeStoreVO by field name.
                                SchemeStoreVO schemeStoreVO = JSONObject.toJavaObject(jsonObject1, SchemeStoreVO.class);
                                collocateVOList.add(schemeStoreVO);
                            }
                        }

                        // Page 1 replaces the whole data set; any later page is appended to the
                        // rows already shown.
                        if (page == 1) {
                            mAdapter.replaceData(collocateVOList);
                            LogUtil.Log("切换店铺搭配" + collocateVOList.size());

                            refreshLayout.finishRefresh();
                            // Undoes an earlier "finished" state after a refresh, but only when
                            // more pages exist; this branch and the one above never both apply.
                            if (page < pages) {
                                refreshLayout.setLoadmoreFinished(false);
                            }
                        } else {
                            mAdapter.addData(collocateVOList);
                            refreshLayout.finishLoadmore();
                        }
                    }
                }
            }
        });
    }

    /**
     *
     * @param spaceId
     * 选择空间
     */
    @Override
    public void selectedSpace(String spaceId) {
        // Only the space filter changes; the current style filter is kept and sent with it.
        this.spaceTypeId = spaceId;
        page = 1;
        getPage(page);
    }

    /**
     *
     * @param styleId
     * 选择风格
     */
    @Override
    public void selectedStyle(String styleId) {
        // Only the style filter changes; the current space filter is kept and sent with it.
        this.styleTypeId = styleId;
        page = 1;
        getPage(page);
    }


    /**
     * Binds each SchemeStoreVO to item_collocate_fragment. An item without a collocation image file
     * shows the no-data picture.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_collocate_fragment);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final SchemeStoreVO item) {
            LogUtil.Log("切换店铺搭配==" + item.getName());
            if (item.getCollocationImageFile() != null) {
                Glide.with(mContext)
                        .load(item.getCollocationImageFile().getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(((ImageView) holder.getView(R.id.collocateIv)));
            } else {
                // Cancels any pending Glide load on the recycled ImageView, so an older row's
                // image cannot land here after the placeholder is set.
                Glide.clear((View) holder.getView(R.id.collocateIv));
                ((ImageView) holder.getView(R.id.collocateIv)).setImageResource(R.drawable.product_nodata);
            }

            holder.setText(R.id.collocateName, item.getName()); // 方案
            // Always two decimals with no grouping; for example, 1234.5 becomes "1234.50".
            holder.setText(R.id.collocatePrice, new DecimalFormat("0.00").format(item.getPreMarketPrice()));

            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                // Parses createTime in the "yyyy-MM-dd HH:mm:ss" pattern to a timestamp, then
                // shows it as month-day hour:minute followed by a suffix.
                holder.setText(R.id.collocateTime, DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(
                        item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm") + "发布");
            } else {
                holder.setText(R.id.collocateTime, "");
            }
            if (StringUtils.isNotEmpty(item.getSpaceTypeName())) {
                holder.setText(R.id.spaceName, item.getSpaceTypeName());
            } else {
                // Shows a fixed placeholder text when the row has no space name; the style name
                // below is handled the same way.
                holder.setText(R.id.spaceName, "暂无");
            }
            if (StringUtils.isNotEmpty(item.getStyleTypeName())) {
                holder.setText(R.id.styleName, item.getStyleTypeName());
            } else {
                holder.setText(R.id.styleName, "暂无");
            }

            View shareRl = holder.getView(R.id.shareRl);
            if (shareRl != null) {
                // Reset to visible on every bind, because a recycled row may have been hidden
                // earlier. It is then hidden when the store information reports the store closed.
                shareRl.setVisibility(View.VISIBLE);
                if (Constant.storeInformation != null) {
                    if (Constant.storeInformation.isIsClose()) {
                        shareRl.setVisibility(View.GONE);
                    }
                }
            }
            holder.setOnClickListener(R.id.shareRl, new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 转发
                    View contentView = LayoutInflater.from(getContext()).inflate(
                            R.layout.layout_popwindow_share, null);
                    // The popup is focusable (last argument true), so it receives touches and back
                    // presses while open.
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    //设置键盘不遮挡底部view
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);  //点屏幕其他地方
                    popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    LinearLayout lianxirenLayout = contentView.findViewById(R.id.lianxirenLayout);
                    LinearLayout weixinLayout = contentView.findViewById(R.id.weixinLayout);
                    // This local shadowView is the popup's own backdrop, not the fragment field of
                    // the same name; tapping it closes the popup.
                    RelativeLayout shadowView = contentView.findViewById(R.id.shadowView);

                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The contact screen receives the scheme together with a marker for
                            // where it was opened from.
                            bundle.putSerializable("schemeStoreVO", item);
                            bundle.putString("from", "gerenSchemeStoreVO");
                            gotoActivity(ContactActivity.class, bundle);
                            popupWindow.dismiss();
                        }
                    });

                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
                            if (api.isWXAppInstalled()) {
                                // Sharing a mini program needs a WeChat API level above
                                // MINIPROGRAM_SUPPORTED_SDK_INT; older clients only get a toast.
                                if (api.getWXAppSupportAPI()
                                        > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.shop-guide.example/jumpFail.html"; // 兼容低版本的网页链接
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                    // The salesclerk id comes from channelUserId when it is
                                    // non-blank, otherwise from salesclerkInfoVO. If neither
                                    // exists, path is never set.
                                    if (StringUtils.isNotBlank(Constant.channelUserId)) {
                                        miniProgramObj.path = "pages/personalPlan/planDetail?" +
                                                "worksId=" + item.getId() + "&salesclerkId=" + Constant.channelUserId + "&from=isAndroid";
                                    } else {
                                        if (Constant.salesclerkInfoVO != null) {
                                            miniProgramObj.path = "pages/personalPlan/planDetail?" +
                                                    "worksId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";
                                        }
                                    }
                                    final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = item.getName();// 小程序消息title

                                    LogUtil.Log("跳转小程序1");
                                    // 下载封面图后作为缩略图发送
                                    final LoadPicThread loadPic = new LoadPicThread(item.getCollocationImageFile() != null ? item.getCollocationImageFile().getExt_300_300_url() : null, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg2) {
                                            byte[] data = (byte[]) msg2.obj;
                                            msg.thumbData = data;
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = "webpage";
                                            req.message = msg;
                                            // WXSceneSession sends the card to a chat session, not
                                            // to Moments.
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    });
                                    loadPic.start();
                                } else {
                                    ToastUtil.showToast(getContext(), "请更新微信版本至最新版", 1000);
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "您尚未安装微信，请先安装微信", 1000);
                            }
                            // The popup closes straight away; the share itself is sent later from
                            // the handler, after the image download finishes.
                            popupWindow.dismiss();
                        }
                    });

                }
            });



        }
    }

    private void initUIEvent() {

        // throttleFirst passes the first tap and drops any further taps within one second, so the
        // activity is not opened twice.
        RxView.clicks(importSchemeLayout)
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
                        gotoActivity(SchemeImportListActivity.class);
                    }
                });

        RxView.clicks(createSchemeLayout)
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
                        Bundle bundle = new Bundle();
                        // The select screen receives "isMine" set to "0".
                        bundle.putString("isMine", "0");
                        gotoActivity(SelectMarkingsActivity.class, bundle);
                    }
                });

        RxView.clicks(filterButton)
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
                        // 空间类型 风格类型 抽屉
                        styleWithSpacePopFragment.popupWindowSort.showAsDropDown(filterButton);  // 空间类型 风格类型
                        shadowView.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected void lazyLoad() {
        // Always restarts from the first page with the current filters.
        page = 1;
        getPage(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // isVisible is not declared here, so it comes from the BaseFragment superclass; it is
        // cleared along with isViewCreated.
        isVisible = false;
        // After this the bound view fields are null, which is why the network callbacks check
        // refreshLayout before using it.
        bind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bus subscription outlives the view and is released only when the fragment itself is
        // destroyed.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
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

}
