/*
 * Shows a store's schemes with state "0" (the tab labelled as not listed) in a paged,
 * pull-to-refresh swipe list, and lets each row be listed, deleted, analysed, opened in a WeChat
 * mini program or shared. onViewCreated builds the list, then lazyLoad requests page 1. Refresh
 * and load-more both go through getPage, whose response either replaces or appends adapter data
 * and updates the load-more state. The page field is the shared cursor: load-more advances it
 * before the request, a failed request steps it back, and refresh, list and delete reset it to 1.
 * Listing or deleting a row also calls refreshHeadNumber, which re-reads both tab totals shown by
 * the hosting SchemeShowActivity.
 */
package com.sellavio.sceneGuide.mvp.views.fragments;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.ContactActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeAnalysisActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeShowActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeStoreDetailActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LoadPicThread;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class SchemeUndercarriageFragment extends BaseFragment {
    @BindView(R.id.myRecyclerview)
    SwipeMenuRecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.emptyView)
    View emptyView;
    private Unbinder bind;
    private boolean isViewCreated;
    /**
     * Current 1-based page of the list. It is written by refresh, load-more, the error rollback in
     * getPage and the list and delete actions. refreshHeadNumber also reads it as the pageNum of
     * its count queries.
     */
    public int page = 1;
    private QuickAdapter mAdapter;
    /**
     * Holds the share popup that was shown last, so that the popup's own button listeners can
     * dismiss it.
     */
    private PopupWindow popupWindow;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The fragment machinery attaches the returned view.
        View view = inflater.inflate(R.layout.layout_grounding_undercarriage_fragment,null);
        // The Unbinder is kept so onDestroyView can release the bound views. After that,
        // ButterKnife has cleared the fields, and late network callbacks check refreshLayout for
        // null before touching them.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready, which is one of the two conditions lazyLoad checks before it
        // requests data.
        isViewCreated=true;
        // The adapter and listeners must exist before lazyLoad starts the first request, because
        // the response writes straight into mAdapter and refreshLayout.
        initUI();
        initUIEvent();
        lazyLoad();
    }

    /**
     * 初始化布局
     */
    private void initUI() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(linearLayoutManager);
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor));
        myRecyclerview.addItemDecoration(itemDecoration);
        // Every row gets the same two-item right-hand menu from swipeMenuCreator. Taps on that
        // menu go to mMenuItemClickListener.
        myRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        myRecyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // The row object is taken from the adapter's current data by its position and
                // passed whole as a Serializable extra.
                bundle.putSerializable("schemeStoreVO",mAdapter.getData().get(position));
                gotoActivity(SchemeStoreDetailActivity.class, bundle);
            }
        });
        // Load-more can fire even when fewer rows than fit on screen are listed. For example, a
        // first page of 3 items can still pull page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1. In getPage, page 1 replaces the adapter
                // data instead of appending to it.
                page=1;
                getPage(page);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // The counter advances before the request. If the request fails, onError steps
                // it back so the next load-more asks for the same page again.
                getPage(++page);
            }
        });
    }

    /**
     * Binds one SchemeStoreVO to the item_menu_product row. Each button's listener captures that
     * row's item, so its actions work on the scheme that was bound when the view was last
     * converted.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_menu_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SchemeStoreVO item) {
            String name = item.getName();
            helper.setText(R.id.productName, name);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // When the price is hidden, the row shows the inquiry text instead of a number.
            // Otherwise the pre-market price goes through the "0.00" pattern, so 12.5 becomes
            // "12.50" and 8 becomes "8.00".
            if(!item.isShowPrice){
                helper.setText(R.id.price, "询价");
            }else{
                String formatPrice = decimalFormat.format(item.getPreMarketPrice());
                helper.setText(R.id.price, formatPrice);
            }
            // Glide is only called when there is an image file. A placeholder is shown while
            // loading and a no-data drawable on failure.
            if (item.getCollocationImageFile()!=null){
                Glide.with(mContext).load(item.getCollocationImageFile().getExt_300_300_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into((ImageView) helper.getView(R.id.productIv));
            }
            // The sales count view from the shared row layout is always hidden in this list.
            helper.getView(R.id.saleNumber).setVisibility(View.GONE);
            // A non-empty creation time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown
            // again as "MM-dd HH:mm", so the year and seconds are dropped. An empty time leaves
            // the label as it was.
            if(StringUtils.isNotEmpty(item.getCreateTime())){
                Long mTime = DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                String currentTimeStr = DateUtil.getDateDetail(mTime,"MM-dd HH:mm");
                helper.setText(R.id.bulidTime, "创建时间 " + currentTimeStr);
            }
            helper.setOnClickListener(R.id.auditStateLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the audit-state area opens the scheme's page in the WeChat mini
                    // program. This only happens when WeChat is installed and its supported API
                    // level is above the constant compared here; otherwise a toast explains which
                    // condition failed.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");
                    if (api.isWXAppInstalled()) {
                        if (api.getWXAppSupportAPI() > 0x25000001) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID";
                            if (Constant.salesclerkInfoVO != null) {
                                req.path = "pages/storePlan/planDetail?storeWorksId="+item.getId()+"&salesclerkId="+ Constant.salesclerkInfoVO.getId()+"&from=isAndroid"; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            }
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                        } else {
                            ToastUtil.showToast(getContext(), "请更新微信版本至最新版", 1000);
                        }
                    } else {
                        ToastUtil.showToast(getContext(), "您尚未安装微信，请先安装微信", 1000);
                    }
                }
            });
            // Opens the analysis screen, passing the bound scheme under the same "schemeStoreVO"
            // key used by the detail screen.
            helper.setOnClickListener(R.id.productAnalysis, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("schemeStoreVO", item);
                    gotoActivity(SchemeAnalysisActivity.class, bundle);
                }
            });
            View imageView = helper.getView(R.id.shareProduct);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                // The share button is shown by default and hidden only when the global store
                // information exists and reports the store as closed.
                if (Constant.storeInformation!=null&&Constant.storeInformation.isIsClose()){
                    imageView.setVisibility(View.GONE);
                }
            }
            helper.setOnClickListener(R.id.shareProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popwindow_share, null);
                    // The last argument makes the popup focusable. Together with the disabled
                    // outside touch, this means it is closed through its own buttons.
                    popupWindow = new PopupWindow(contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    //弹出的位置
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    LinearLayout lianxirenLayout = contentView.findViewById(R.id.lianxirenLayout);
                    LinearLayout weixinLayout = contentView.findViewById(R.id.weixinLayout);
                    RelativeLayout cancelLayout = contentView.findViewById(R.id.cancelLayout);
                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // "Contacts" opens ContactActivity with the scheme and a "from" marker, then
                    // closes the popup.
                    lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("schemeStoreVO", item);
                            bundle.putString("from","schemeStoreVO");
                            gotoActivity(ContactActivity.class, bundle);
                            popupWindow.dismiss();
                        }
                    });
                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 通过WXAPIFactory工厂，获取IWXAPI的实例
                            final IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID");

                            // Sharing to WeChat uses the same installed and API-level checks as
                            // the mini program launch above.
                            if(api.isWXAppInstalled()){
                                if(api.getWXAppSupportAPI() > 0x25000001){
                                    // Without the global salesclerk info, the share path cannot be
                                    // built, so the popup closes and nothing is sent.
                                    if (Constant.salesclerkInfoVO == null) {
                                        popupWindow.dismiss();
                                        return;
                                    }
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.mini-jump.example/jumpFail.html";
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; //正式版:0，测试版:1，体验版:2
                                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";    //小程序原始id
                                    miniProgramObj.path = "pages/storePlan/planDetail?storeWorksId="+item.getId()+"&salesclerkId="+ Constant.salesclerkInfoVO.getId()+"&from=isAndroid";            //小程序路径
                                    final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = item.getName() ;                    // 小程序消息title
                                    // The share request is sent only from this handler, after the
                                    // thumbnail bytes arrive in msg1.obj. The title and mini
                                    // program path are already set on msg, and the message goes to
                                    // a single chat session.
                                    Handler handler = new Handler() {
                                        @SuppressLint("HandlerLeak")
                                        @Override
                                        public void handleMessage(Message msg1) {
                                            byte[] data = (byte[]) msg1.obj;
                                            msg.thumbData = data;
                                            //分享小程序到朋友/群的请求
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = "webpage";
                                            req.message = msg;
                                            // 分享到会话
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    };
                                    // The thumbnail is loaded off the main thread from the 300x300
                                    // image URL. When the scheme has no image, null is passed as
                                    // the URL.
                                    LoadPicThread thread = new LoadPicThread(item.getCollocationImageFile() != null ? item.getCollocationImageFile().getExt_300_300_url() : null, handler);
                                    thread.start();
                                }else{
                                    ToastUtil.showToast(getContext(),"请更新微信版本至最新版", 1000);
                                }
                            }else{
                                ToastUtil.showToast(getContext(),"您尚未安装微信，请先安装微信", 1000);
                            }
                            // The popup closes right after the thumbnail load starts, without
                            // waiting for the handler to send the share.
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    private void initUIEvent() {

    }

    /**
     * Requests one page of state "0" schemes. The page argument is the page the caller asked for,
     * which can differ from the page field by the time the response arrives. The callbacks compare
     * the two to decide between replace and append, and whether to roll back.
     */
    public void getPage(final int page) {
        LogUtil.Log("测试数据页数----"+page);
        Map<String,Object> map=new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("queryString", "");
        map.put("state", "0");
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        // The page size is fixed at 12 rows, and the server reports the total page count as
        // "pages".
        map.put("pageSize", 12);
        // The sort order and category filter are only sent when the host is SchemeShowActivity and
        // the value is non-empty. Otherwise the server's default applies.
        if (getActivity()!=null&&getActivity() instanceof SchemeShowActivity){
            if (StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).orderBy)){
                map.put("orderBy", ((SchemeShowActivity) getActivity()).orderBy);
            }
        }
        if (getActivity()!=null&&getActivity() instanceof SchemeShowActivity){
            if (StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)){
                map.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
            }
        }
        RetrofitUtil.getInstance().getStoreSchemeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A null refreshLayout means the view was already destroyed and unbound, so the UI
                // is left alone.
                if (refreshLayout == null){
                    return;
                }
                // A failed first page only ends the refresh animation. A failed later page also
                // ends the load-more animation.
                if (page == 1){
                    refreshLayout.finishRefresh();
                }else{
                    // The cursor is stepped back only if nothing has moved it since this request.
                    // For example, a failed page 3 returns the field to 2, but if a refresh has
                    // already reset it to 1, it stays at 1.
                    if (SchemeUndercarriageFragment.this.page == page){
                        SchemeUndercarriageFragment.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                if (refreshLayout == null){
                    return;
                }
                if(stringBaseResponse.data!=null){
                    JSONObject result = stringBaseResponse.data;
                    // pageCount stays 0 when the response has no "pages" key. In that case even
                    // page 1 counts as the last page and load-more is turned off.
                    Integer pageCount = 0;
                    //总页数
                    if (result!=null&&result.containsKey("pages")){
                        pageCount = result.getInteger("pages");
                    }
                    // Reaching or passing the last page stops load-more. For example, with pages =
                    // 3, the response for page 3 disables it.
                    if(page >= pageCount){
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    Integer total = 0;
                    //总条数
                    if (result!=null&&result.containsKey("total")){
                        // The total also updates the label of tab index 1 in the host activity.
                        // This step assumes the host is SchemeShowActivity and that the tab has a
                        // custom view.
                        if (getActivity()!=null){
                            total = result.getInteger("total");
                            TextView tab_text = ((SchemeShowActivity)getActivity()).tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
                            tab_text.setText("未上架"+"("+total+")");
                        }
                    }
                    // A missing or empty "list" yields an empty result, which shows the empty
                    // view unless a later page leaves rows already listed.
                    JSONArray resultList = result.getJSONArray("list");
                    List<SchemeStoreVO> schemeStoreVOList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(resultList)){
                        for (int i = 0; i <resultList.size() ; i++) {
                            JSONObject jsonObject = (JSONObject) resultList.get(i);
                            SchemeStoreVO schemeStoreVO = JSONObject.toJavaObject(jsonObject, SchemeStoreVO.class);
                            schemeStoreVOList.add(schemeStoreVO);
                        }
                    }
                    // The empty view is hidden when this page brought rows. It also stays hidden
                    // when a later page comes back empty but earlier rows are still listed. An
                    // empty page 1 always shows it.
                    if(CollectionUtils.isNotEmpty(schemeStoreVOList) || (page != 1 && CollectionUtils.isNotEmpty(mAdapter.getData()))){
                        emptyView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    LogUtil.Log("测试数据页数====="+page);
                    // Page 1 replaces all rows. If more pages exist, load-more is enabled again,
                    // because an earlier last-page response may have turned it off.
                    if (page == 1){
                        mAdapter.replaceData(schemeStoreVOList);
                        refreshLayout.finishRefresh();
                        if (page < pageCount){
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    }else{
                        // Later pages are appended to the current rows.
                        mAdapter.addData(schemeStoreVOList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Updates only the tab titles. It sends two independent count queries, one for state "0" (tab
     * 1) and one for state "1" (tab 0), and reads just "total" from each. Failures leave the
     * titles unchanged, and the two answers may arrive in either order.
     */
    public void refreshHeadNumber() {
        Map<String,Object> map=new HashMap<>();
        map.put("storeId",Constant.storeID);
        map.put("queryStr","");
        map.put("state","0");
        map.put("startTime","");
        map.put("endTime","");
        // pageNum comes from the current cursor, but only the response's total is used, so the
        // title does not depend on which page is queried.
        map.put("pageNum",page);
        map.put("pageSize",12);
        if (getActivity()!=null&&getActivity() instanceof SchemeShowActivity){
            if (StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)){
                map.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
            }
        }
        RetrofitUtil.getInstance().getStoreSchemeList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                if(stringBaseResponse.data!=null){
                    JSONObject result = stringBaseResponse.data;
                    //总条数
                    Integer total = 0;
                    if (result!=null&&result.containsKey("total")){
                        if (getActivity()!=null){
                            total = result.getInteger("total");
                            TextView tab_text = ((SchemeShowActivity)getActivity()).tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
                            tab_text.setText("未上架"+"("+total+")");
                        }
                    }
                }
            }
        });
        //上架
        Map<String,Object> map1=new HashMap<>();
        // The second query counts listed schemes (state "1") with the same category filter. Its
        // total goes to the "on sale" title on tab 0.
        map1.put("storeId",Constant.storeID);
        map1.put("queryStr","");
        map1.put("state","1");
        map1.put("startTime","");
        map1.put("endTime","");
        map1.put("pageNum",page);
        map1.put("pageSize",12);
        if (getActivity()!=null&&getActivity() instanceof SchemeShowActivity){
            if (StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)){
                map1.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
            }
        }
        RetrofitUtil.getInstance().getStoreSchemeList(map1, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                if(stringBaseResponse.data!=null){
                    JSONObject result = stringBaseResponse.data;
                    //总条数
                    if (result!=null&&result.containsKey("total")){
                        if (getActivity()!=null){
                            Integer total = result.getInteger("total");
                            TextView tab_text = ((SchemeShowActivity)getActivity()).tabLayoutTop.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
                            tab_text.setText("出售中"+"("+total+")");
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void lazyLoad() {
        // Data loads only when the view exists and the inherited visibility flag is set. Both
        // flags are cleared afterwards, so later calls do nothing until they are set again.
        if (!isViewCreated||!isVisible){
            return;
        }
        loadData();
        isViewCreated=false;
        isVisible=false;
    }

    public void loadData() {
        // The cursor is reset together with the request, so the load-more that follows asks for
        // page 2.
        page=1;
        getPage(1);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags here keeps lazyLoad from loading into a destroyed view until
        // onViewCreated runs again.
        isViewCreated=false;
        isVisible=false;
        bind.unbind();
    }

    /**
     * These progress and data hooks do nothing here. Loading feedback comes only from the refresh
     * layout's finishRefresh and finishLoadmore calls in getPage.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void returnData(Object o) {
    }
    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Both items are 80dp wide, converted to pixels. They are stacked vertically with
            // height 0 and weight 1, so each takes half of the row's height. Index 0 is "list" and
            // index 1 is "delete", which the click listener relies on.
            int width = DensityUtil.convertDIP2PX(getContext(), 80);
            rightMenu.setOrientation(LinearLayout.VERTICAL);
            SwipeMenuItem topItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.color.colorSwipeTop).setText("上架")
                    .setTextColor(getResources().getColor(R.color.colorWhite)).setWidth(width)
                    .setHeight(0).setWeight(1);
            rightMenu.addMenuItem(topItem);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                    .setBackground(R.color.colorOrangeDeep).setText("删除")
                    .setTextColor(getResources().getColor(R.color.colorWhite)).setWidth(width)
                    .setHeight(0).setWeight(1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
            // The menu closes first, so the row is back in place before any request or dialog
            // starts.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Only the right-hand menu is handled here. menuPosition matches the order in which
            // swipeMenuCreator added the items.
            if(direction==SwipeMenuRecyclerView.RIGHT_DIRECTION){
                if (menuPosition == 0){
                    Map<String,Object> map=new HashMap<>();
                    map.put("storeId", Constant.storeID);
                    // The scheme id is read by the swiped row's position at tap time. Sending
                    // state 1 moves that scheme to the listed state.
                    map.put("storeWorksIds", mAdapter.getData().get(position).getId());
                    map.put("state", 1);
                    RetrofitUtil.getInstance().updateSchemeBatch(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> stringBaseResponse) {
                            // After a successful listing, both tab totals are re-read, this list
                            // reloads from page 1, and the first fragment of the host's
                            // fragmentList is reloaded too, but only if it is a
                            // SchemeGroundingFragment. That reload calls its getPage(1) and resets
                            // its page field to 1.
                            refreshHeadNumber();
                            ToastUtil.showToast(getContext(), "上架成功", 1000);
                            page=1;
                            getPage(page);
                            if (getActivity()!=null&&getActivity() instanceof SchemeShowActivity){
                                if (CollectionUtils.isNotEmpty(((SchemeShowActivity) getActivity()).fragmentList)
                                        &&((SchemeShowActivity) getActivity()).fragmentList.get(0) instanceof SchemeGroundingFragment){
                                    ((SchemeGroundingFragment)((SchemeShowActivity) getActivity()).fragmentList.get(0)).getPage(1);
                                    ((SchemeGroundingFragment)((SchemeShowActivity) getActivity()).fragmentList.get(0)).page=1;
                                }
                            }
                        }
                    });
                }else if (menuPosition==1){
                    // Deleting needs confirmation in a dialog. The request is sent only from the
                    // positive button, and "cancel" just closes the dialog.
                    new MaterialDialog.Builder(getContext())
                            .title("提示")
                            .content("删除方案不可恢复，确认删除该方案吗？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("storeId", Constant.storeID);
                                    // The id is looked up by the position captured when the menu
                                    // was tapped. It is read when the confirm button is pressed,
                                    // not when the menu opened.
                                    map.put("storeWorksIds", mAdapter.getData().get(position).getId());
                                    RetrofitUtil.getInstance().deleteScheme(map, new BaseSubscriber<BaseResponse<Object>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object> stringBaseResponse) {
                                            // The row is removed locally, then the list reloads
                                            // from page 1 so later pages line up with the server.
                                            mAdapter.remove(position);
                                            // The reload from page 1 replaces the rows again. The
                                            // tab totals are refreshed separately through
                                            // refreshHeadNumber.
                                            page=1;
                                            getPage(page);
                                            refreshHeadNumber();
                                            ToastUtil.showToast(getContext(), "删除成功", 1000);
                                        }
                                    });
                                }
                            }).negativeText("取消")
                            .show();
                }

            }
        }
    };
}
