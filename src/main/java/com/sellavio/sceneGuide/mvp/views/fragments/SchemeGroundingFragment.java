/*
 * Shows a store's listed schemes (state "1") in a paged, pull-to-refresh list with swipe menus,
 * inside SchemeShowActivity. Each row can be taken off sale, deleted, opened, analysed or shared.
 * getPage fetches one page of 12 rows and either replaces or appends the adapter data, while
 * refreshHeadNumber re-queries totals to retitle the activity's first two tabs. The shared page
 * field tracks the last page asked for: refresh and successful actions reset it to 1, load-more
 * increments it, and a failed load-more rolls it back. lazyLoad runs loadData once per created
 * view, when the fragment is visible.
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

public class SchemeGroundingFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder bind;

    /**
     * Set in onViewCreated and cleared after a successful lazyLoad or in onDestroyView; together
     * with isVisible it limits loading to once per created view.
     */
    private boolean isViewCreated;
    @BindView(R.id.myRecyclerview)
    SwipeMenuRecyclerView myRecyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SchemeGroundingFragment.QuickAdapter mAdapter;
    @BindView(R.id.emptyView)
    View emptyView;
    /**
     * Last page number requested, starting at 1. Load-more increments it before calling getPage,
     * refresh and successful actions reset it to 1, and getPage's error path decrements it after a
     * failed load-more. refreshHeadNumber also sends it as pageNum.
     */
    public int page = 1;
    /**
     * Holds the share popup most recently opened by any row, so the popup's own listeners can
     * dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_grounding_undercarriage_fragment, null);

        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before lazyLoad runs so that its view-created check passes.
        isViewCreated = true;
        initUI();
        initUIEvent();
        // Loads here only when isVisible is already set; otherwise this call returns without any
        // request.
        lazyLoad();
    }

    /**
     * Builds two right-side items stacked vertically, each 80dp wide with height 0 and weight 1,
     * so they split the row height. The listener below depends on their order: index 0 takes the
     * scheme off sale and index 1 deletes it.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

            int width = DensityUtil.convertDIP2PX(getContext(), 80);
            // 高度为0并设置权重，使菜单项平分Item高度
            rightMenu.setOrientation(SwipeMenu.VERTICAL);
            SwipeMenuItem updateItem = new SwipeMenuItem(getActivity()).
                    setBackground(R.color.colorSwipeTop).
                    setText("下架").
                    setTextColor(getResources().getColor(R.color.colorWhite)).
                    setWidth(width).
                    setHeight(0).
                    setWeight(1);
            rightMenu.addMenuItem(updateItem);
            // Added second, so this item reports menu position 1.
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).
                    setBackground(R.color.colorOrangeDeep).
                    setText("删除").
                    setTextColor(getResources().getColor(R.color.colorWhite)).
                    setWidth(width).
                    setHeight(0).
                    setWeight(1);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * position is the adapter row whose menu was tapped, and menuBridge tells which item was
     * pressed. No left menu is ever created, so only the right direction is handled.
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            //任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();
            //左侧还是右侧菜单:
            int direction = menuBridge.getDirection();
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                if (menuPosition == 0) {
                    // Sends the store id, the row's scheme id and state 0, the same state
                    // refreshHeadNumber counts as not listed. This list itself queries state 1.
                    Map param = new HashMap();
                    param.put("storeId", Constant.storeID);
                    param.put("storeWorksIds", mAdapter.getData().get(position).getId());
                    param.put("state", 0);
                    RetrofitUtil.getInstance().updateSchemeBatch(param, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                            //下架成功 刷新顶部数字
                            refreshHeadNumber();
                            ToastUtil.showToast(getContext(), "下架成功", 1000);
                            page = 1;
                            // Reloading page 1 replaces the adapter data, so the row taken off
                            // sale drops out. The check after this also reloads the host's second
                            // list fragment, but only for a store manager and only when that entry
                            // is a SchemeUndercarriageFragment.
                            getPage(1);
                            //刷新未上架列表
                            if (getActivity() != null && getActivity() instanceof SchemeShowActivity && Constant.storeInformation != null && Constant.storeInformation.isIsStoreManager() &&
                                    CollectionUtils.isNotEmpty(((SchemeShowActivity) getActivity()).fragmentList) && ((SchemeShowActivity) getActivity()).fragmentList.get(1) instanceof SchemeUndercarriageFragment) {
                                ((SchemeUndercarriageFragment) ((SchemeShowActivity) getActivity()).fragmentList.get(1)).getPage(1);
                                ((SchemeUndercarriageFragment) ((SchemeShowActivity) getActivity()).fragmentList.get(1)).page = 1;
                            }
                        }
                    });
                } else if (menuPosition == 1) {
                    // A confirmation dialog guards the delete. Only the positive button sends a
                    // request; cancel sends nothing.
                    MaterialDialog materialDialog = new MaterialDialog.Builder(getContext())
                            .title("提示")
                            .content("删除方案不可恢复，确认删除该方案吗？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                    Map param = new HashMap();
                                    param.put("storeId", Constant.storeID);
                                    // Reads the row at the position captured when the menu was
                                    // tapped, which is the row the dialog was opened for.
                                    param.put("storeWorksIds", mAdapter.getData().get(position).getId());
                                    RetrofitUtil.getInstance().deleteScheme(param, new BaseSubscriber<BaseResponse<Object>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object> objectBaseResponse) {
                                            // 删除成功
                                            mAdapter.remove(position);
                                            page = 1;
                                            getPage(page);
                                            refreshHeadNumber();
                                            ToastUtil.showToast(getContext(), "删除成功", 1000);
                                        }
                                    });
                                }
                            })
                            .negativeText("取消")
                            .show();
                }
            }
        }
    };

    /**
     * Must run after ButterKnife has bound the views, since every call here uses a bound field.
     */
    private void initUI() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        myRecyclerview.setLayoutManager(linearLayoutManager);
        myRecyclerview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getContext(), R.color.mainDivideColor)));
        //侧滑删除
        myRecyclerview.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击监听。
        myRecyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener);
        // A new adapter is made each time the view is created and starts empty until getPage fills
        // it.
        mAdapter = new SchemeGroundingFragment.QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        myRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle sBundle = new Bundle();
                // The tapped row's SchemeStoreVO travels as a Serializable under the key
                // "schemeStoreVO".
                sBundle.putSerializable("schemeStoreVO", mAdapter.getData().get(i));
                gotoActivity(SchemeStoreDetailActivity.class, sBundle);
            }
        });

        // Load-more is allowed even when the first page does not fill the screen, unless getPage
        // has marked loading finished.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The field is advanced before the request; if the request fails, getPage's
                // onError steps it back so the next pull retries the same page.
                page++;
                getPage(page);
            }
        });
    }

    /**
     * Queries listed schemes with an empty search and time range, 12 rows per page. orderBy and
     * worksCategoryId are read from the host activity and are added only when non-empty. The
     * parameter shadows the field, so the callbacks decide between replacing and appending by the
     * page that was actually requested.
     */
    public void getPage(int page) {
        Map param = new HashMap();
        param.put("storeId", Constant.storeID);
        param.put("queryString", "");
        param.put("state", "1");
        param.put("startTime", "");
        param.put("endTime", "");
        param.put("pageNum", page);
        param.put("pageSize", 12);
        // When the host is not SchemeShowActivity, or its orderBy is empty, the key is left out of
        // the request.
        if (getActivity() != null && getActivity() instanceof SchemeShowActivity && StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).orderBy)) {
            //处理排序
            param.put("orderBy", ((SchemeShowActivity) getActivity()).orderBy);
        }
        //分类
        if (getActivity() != null && getActivity() instanceof SchemeShowActivity && StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)) {
            param.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
        }
        RetrofitUtil.getInstance().getStoreSchemeList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After onDestroyView has unbound the views, refreshLayout is null, so late
                // responses stop here.
                if (refreshLayout == null) {
                    return;
                }
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                    // Rolls back only when the field still equals the failed page. For example, if
                    // the field is 3 and page 3 fails, the field becomes 2 and the next pull asks
                    // for 3 again. If a refresh has already reset the field to 1, it is left
                    // alone.
                    if (SchemeGroundingFragment.this.page == page) {
                        SchemeGroundingFragment.this.page--;
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (refreshLayout == null) {
                    return;
                }
                if (baseResponse.data != null) {
                    //处理分页总数
                    JSONObject data = baseResponse.data;
                    // Stays 0 when the response has no "pages" key, so the check below marks
                    // loading finished for any page.
                    Integer pages = 0;
                    if (data != null && data.containsKey("pages")) {
                        pages = data.getInteger("pages");
                    }

                    // For example, with pages 3, loading page 3 disables further load-more, while
                    // page 1 or 2 leaves it enabled.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    //处理头数字
                    if (data != null && data.containsKey("total") && getActivity() != null) {
                        ((TextView) (((SchemeShowActivity) getActivity()).tabLayoutTop.getTabAt(0).getCustomView()).findViewById(R.id.tab_text)).setText("出售中(" + data.getInteger("total") + ")");
                    }
                    //处理数据
                    JSONArray list = data.getJSONArray("list");
                    List dataList = new ArrayList();
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            // Each element is converted by fastjson into a SchemeStoreVO.
                            dataList.add(JSONObject.toJavaObject(((JSONObject) list.get(i)), SchemeStoreVO.class));
                        }
                    }
                    // The empty view follows this response's batch, except that a later page
                    // keeps it hidden while rows are already listed.
                    if (CollectionUtils.isNotEmpty(dataList) || (page != 1 && CollectionUtils.isNotEmpty(mAdapter.getData()))) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // Page 1 replaces all rows and re-enables load-more when more pages exist,
                    // which undoes an earlier finished flag. For example, with pages 2, page 1
                    // leaves load-more on and page 2 (2 >= 2) turns it off. Later pages append to
                    // the list instead.
                    if (page == 1) {
                        mAdapter.replaceData(dataList);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        mAdapter.addData(dataList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Sends two independent requests and reads only "total" from each. The not-listed count (state
     * "0") is asked for only when the user is a store manager and goes into tab 1's title. The
     * listed count (state "1") is always asked for and goes into tab 0's title.
     */
    public void refreshHeadNumber() {
        //获取未上架列表
        if (Constant.storeInformation != null && Constant.storeInformation.isIsStoreManager()) {
            Map param = new HashMap();
            param.put("storeId", Constant.storeID);
            param.put("queryStr", "");
            param.put("state", "0");
            param.put("startTime", "");
            param.put("endTime", "");
            // The current page field is sent as pageNum, although only the total is used from the
            // reply.
            param.put("pageNum", page);
            param.put("pageSize", 12);
            //分类
            if (getActivity() != null && getActivity() instanceof SchemeShowActivity && StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)) {
                param.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
            }
            RetrofitUtil.getInstance().getStoreSchemeList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                    if (baseResponse.data != null) {
                        //处理头数字
                        JSONObject data = baseResponse.data;
                        // Titles are written into the custom view of tab 1 in the host's
                        // tabLayoutTop.
                        if (data != null && data.containsKey("total") && getActivity() != null) {
                            ((TextView) (((SchemeShowActivity) getActivity()).tabLayoutTop.getTabAt(1).getCustomView()).findViewById(R.id.tab_text)).setText("未上架(" + data.getInteger("total") + ")");
                        }
                    }
                }
            });
        }

        //获取上架列表
        Map param = new HashMap();
        param.put("storeId", Constant.storeID);
        param.put("queryStr", "");
        param.put("state", "1");
        param.put("startTime", "");
        param.put("endTime", "");
        param.put("pageNum", page);
        param.put("pageSize", 12);
        //分类
        if (getActivity() != null && getActivity() instanceof SchemeShowActivity && StringUtils.isNotEmpty(((SchemeShowActivity) getActivity()).worksCategoryId)) {
            // Counts use the same category filter as getPage, but no orderBy, since ordering does
            // not change a total.
            param.put("worksCategoryId", ((SchemeShowActivity) getActivity()).worksCategoryId);
        }
        RetrofitUtil.getInstance().getStoreSchemeList(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                // The data null check below also covers a response without data.
                JSONObject data = baseResponse.data;
                if (data != null && data.containsKey("total") && getActivity() != null) {
                    ((TextView) (((SchemeShowActivity) getActivity()).tabLayoutTop.getTabAt(0).getCustomView()).findViewById(R.id.tab_text)).setText("出售中(" + data.getInteger("total") + ")");
                }
            }
        });
    }

    /**
     * Returns unless the view exists and isVisible is set. After loading, it clears both flags so
     * repeated calls do nothing until onViewCreated sets isViewCreated again.
     */
    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return;
        }
        loadData();
        isViewCreated = false;
        isVisible = false;
    }

    /**
     * Resets paging, then fetches the first page and both tab totals.
     */
    public void loadData() {
        page = 1;
        getPage(1);
        refreshHeadNumber();
    }


    private void initUIEvent() {
    }

    /**
     * Clearing the flags stops lazyLoad until the view is recreated. Unbinding nulls the views,
     * and pending getPage callbacks check for that.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isVisible = false;
        bind.unbind();
    }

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
     * A non-static inner class, so rows can call the fragment's gotoActivity and getContext and
     * share its popupWindow field. Each row is inflated from item_menu_product.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_menu_product);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchemeStoreVO item) {
            helper.setText(R.id.productName, item.getName());

            // When isShowPrice is set, the price is shown with two decimals, so 12.5 shows as
            // 12.50. Otherwise the ask-price label is shown instead.
            DecimalFormat df = new DecimalFormat("0.00");
            if (!item.isShowPrice) {
                helper.setText(R.id.productPrice, "询价");
            } else {
                helper.setText(R.id.productPrice, df.format(item.getPreMarketPrice()));
            }

            LogUtil.Log("测试保存图片===========-------------------" + item.getImageFiles().size());

            // When the collocation image is null, the no-data picture is loaded instead.
            if (item.getCollocationImageFile() != null) {
                Glide.with(mContext)
                        .load(item.getCollocationImageFile().getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            }
            // The sales number view is hidden for every row.
            helper.getView(R.id.saleNumber).setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                // createTime must be in "yyyy-MM-dd HH:mm:ss" form to be parsed. It is shown as
                // month-day hour:minute, and an empty value clears the text.
                helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            } else {
                helper.setText(R.id.bulidTime, "");
            }

            // Opens the mini program only when WeChat is installed and its reported API level is
            // above the fixed threshold. Otherwise a toast asks the user to install or update
            // WeChat.
            helper.setOnClickListener(R.id.shareMiniProgramImage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                    if (api.isWXAppInstalled()) {
                        if (api.getWXAppSupportAPI() > 0x25000001) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                            // Without a salesclerk the request is still sent, just with no path
                            // set.
                            if (Constant.salesclerkInfoVO != null) {
                                req.path = "pages/storePlan/planDetail?storeWorksId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";//拉起小程序页面的可带参路径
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

            helper.setOnClickListener(R.id.productAnalysis, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle mBundle = new Bundle();
                    // The analysis screen receives the row's VO under the same key the detail
                    // screen uses.
                    mBundle.putSerializable("schemeStoreVO", item);
                    gotoActivity(SchemeAnalysisActivity.class, mBundle);
                }
            });

            View shareProduct = helper.getView(R.id.shareProduct);
            if (shareProduct != null) {
                // Visibility is set back to VISIBLE first because row views are recycled and may
                // still be hidden from an earlier row. The button is then hidden again when the
                // store is closed.
                shareProduct.setVisibility(View.VISIBLE);
                if (Constant.storeInformation != null && Constant.storeInformation.isIsClose()) {
                    shareProduct.setVisibility(View.GONE);
                }
            }
            helper.setOnClickListener(R.id.shareProduct, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    View popupWindow_view = inflater.inflate(R.layout.layout_popwindow_share, null, false);
                    // A new focusable popup is built on every press, filling the width and showing
                    // at the bottom of the window that holds the pressed view. Touches outside it
                    // do not dismiss it.
                    popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.setOutsideTouchable(false);
                    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                    LinearLayout lianxirenLayout = popupWindow_view.findViewById(R.id.lianxirenLayout);
                    LinearLayout weixinLayout = popupWindow_view.findViewById(R.id.weixinLayout);
                    RelativeLayout closeRl = popupWindow_view.findViewById(R.id.popwindow_close_rl);

                    closeRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                        }
                    });

                    lianxirenLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle mBundle = new Bundle();
                            // The contact screen gets the VO plus a "from" marker that names its
                            // type.
                            mBundle.putSerializable("schemeStoreVO", item);
                            mBundle.putString("from", "schemeStoreVO");
                            gotoActivity(ContactActivity.class, mBundle);
                            popupWindow.dismiss();
                        }
                    });

                    weixinLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Same install and API level checks as the mini program button. If
                            // there is no salesclerk, the popup closes and nothing is sent.
                            IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                            if (api.isWXAppInstalled()) {
                                if (api.getWXAppSupportAPI() > 0x25000001) {
                                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                    miniProgramObj.webpageUrl = "http://www.shop.example/jumpFail.html"; // 兼容低版本的网页链接
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                                    if (Constant.salesclerkInfoVO == null) {
                                        popupWindow.dismiss();
                                        return;
                                    }
                                    miniProgramObj.path = "pages/storePlan/planDetail?storeWorksId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&from=isAndroid";            //小程序页面路径;对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                                    WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                    msg.title = item.getName();

                                    // LoadPicThread receives the image URL, or null when there is
                                    // no collocation image, plus a Handler. The send waits until
                                    // that Handler gets a message: it takes a byte array from obj
                                    // as the thumbnail, then sends the message to a chat session.
                                    LoadPicThread loadPicThread = new LoadPicThread(item.getCollocationImageFile() != null ? item.getCollocationImageFile().getExt_300_300_url() : null, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg1) {
                                            byte[] msgByteArray = (byte[]) msg1.obj;
                                            msg.thumbData = msgByteArray;
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = "webpage";
                                            req.message = msg;
                                            req.scene = SendMessageToWX.Req.WXSceneSession;
                                            api.sendReq(req);
                                        }
                                    });
                                    // The thread is only started here. The send happens later, in
                                    // handleMessage.
                                    loadPicThread.start();
                                } else {
                                    ToastUtil.showToast(getContext(), "请更新微信版本至最新版", 1000);
                                }
                            } else {
                                ToastUtil.showToast(getContext(), "您尚未安装微信，请先安装微信", 1000);
                            }
                            // The popup closes right after the thread starts or a toast is shown,
                            // without waiting for the share to finish.
                            popupWindow.dismiss();

                        }
                    });
                }
            });
        }
    }

}
