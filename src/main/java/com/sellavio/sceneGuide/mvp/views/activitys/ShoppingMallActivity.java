/*
 * Shows a paged, filterable list of products for stocking a store, and lets the user add an item
 * to a cart, proxy an item, or move to related screens. The filter state lives in fields: category
 * id, brand id, sort code, proxy-state flag and search text. The popups, dialog-fragment
 * callbacks, sort grid and search box each change that state, set page to 1 and call getPage,
 * which builds one request from all of it and then either replaces or appends rows.
 * getInventoryNumber adds up the cart quantities into the badge on the second bottom tab. Two
 * event-bus messages rerun that count or reload the list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.BrandDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionMjProductClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.BrandVO;
import com.sellavio.sceneGuide.ui.entities.ErpProductTypeVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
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

/**
 * Implements both dialog-fragment listener interfaces so that the category and brand pickers
 * report a choice back through selectedClassifyVOList and selectedBrand, each of which restarts
 * paging from page 1.
 */
public class ShoppingMallActivity extends BaseActivity implements SingleSelectionMjProductClassifyDialogFragment.MyDialogFragment_Listener, BrandDialogFragment.MyDialogFragment_Listener {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.tabLayoutTop)
    XTabLayout tabLayoutTop;
    @BindView(R.id.tabLayoutBottom)
    XTabLayout tabLayoutBottom;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    @BindView(R.id.searchBarShoppingmall)
    EditText searchBarShoppingmall;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;
    //条件弹窗dialog
    private BrandDialogFragment brandDialogFragment;
    /**
     * Created lazily on first use and then shared by top tab 0 and the singleClassify view, so
     * both open the same popup and report to the same listener.
     */
    private SingleSelectionMjProductClassifyDialogFragment singleSelectionMjProductClassifyDialogFragment;
    /**
     * Backs the three-cell sort grid. The item order matters, because the grid click handler picks
     * a sort code by position: 0, 1, 2.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    /**
     * Adapter for the sort grid. Each click toggles one cell's direction and reloads the list.
     */
    private QuickAdapter mAdapter;
    private QuickProductAdapter quickProductAdapter;
    /**
     * statePopwidnow2 holds the three proxy-state choices and is opened from top tab 1 and from
     * filtrationTitle. filterPop holds the six sort options and is opened from top tab 3.
     */
    private PopupWindow statePopwidnow2, filterPop;
    /**
     * Content view of filterPop. Kept in a field so it can be measured before each show, which
     * lets the popup be centred under its tab.
     */
    private View filterView;
    /**
     * Content view of statePopwidnow2. Kept in a field for the same measure-before-show step.
     */
    private View parentView2;
    private TextView title;

    /**
     * Page number of the last requested page, starting at 1. Load-more increments it, every filter
     * change resets it to 1, and getPage's error path may roll it back by one.
     */
    private int page = 1;

    /**
     * Sent on every request as erpProductTypeID. It stays 0 until selectedClassifyVOList stores
     * the id of a picked category.
     */
    private Long erpProductTypeID = 0L;
    /**
     * Sent on every request as brandID. It stays 0 until selectedBrand stores a picked brand's id.
     */
    private Long brandId = 0L;
    /**
     * Sort code sent as orderByRules. The popup options and the sort grid both overwrite it, and
     * the last writer wins. The comprehensive option sets it back to empty.
     */
    private String orderByRules = "";
    /**
     * Proxy-state filter: "1", "0" or empty. getPage adds it to the request only when it is
     * non-empty, so "all" sends no sgpIsImport key.
     */
    private String sgpIsImport = "";

    //消息通知接口

    Subscription rxSubscription, rxSubscription2;

    //添加刷新订阅
    @Override
    protected void onResume() {
        super.onResume();
        // The null guards make each bus subscription be created only once, even though onResume
        // runs on every return to the screen. Otherwise every resume would add another listener.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String message) {
                            // The bus carries plain String messages. Only this exact text recounts
                            // the cart badge, and any other string is ignored by this subscriber.
                            if ("refreshShopping".equals(message)) {
                                //更新数据
                                getInventoryNumber();

                            }
                        }
                    }, new Action1<Throwable>() {

                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
        // A separate subscription on the same String stream. It reacts to a different message,
        // which reloads the product list.
        if (rxSubscription2 == null) {
            rxSubscription2 = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String message) {
                            // Reloads from the first page so that the list is rebuilt with
                            // replaceData instead of appending to stale rows.
                            if ("refreshShoppingData".equals(message)) {
                                //更新数据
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
    public void initView() {
        //代理状态pop
        parentView2 = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_upperlowershelves, null);
        // Reuses a layout whose ids suggest shelf states and relabels its first two entries as the
        // proxy-state choices.
        TextView hadProxy = parentView2.findViewById(R.id.upShelves);
        hadProxy.setText("已代理");
        TextView didNotProxy = parentView2.findViewById(R.id.lowerShelves);
        didNotProxy.setText("未代理");
        // The third entry keeps its layout text. It clears the proxy filter.
        TextView allState = parentView2.findViewById(R.id.allstate);

        hadProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" is the proxied filter. The same label is written to filtrationTitle and to
                // top tab 1's text so both show the active choice.
                sgpIsImport = "1";
                filtrationTitle.setText("已代理");
                ((TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).setText("已代理");
                page = 1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        didNotProxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sgpIsImport = "0";
                filtrationTitle.setText("未代理");
                ((TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).setText("未代理");
                page = 1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        allState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string turns the filter off, because getPage skips empty values. The
                // tab label goes back to the "all" text while filtrationTitle goes back to its
                // heading.
                sgpIsImport = "";
                filtrationTitle.setText("代理状态");
                ((TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).setText("全部");
                page = 1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });

        // The popup's width and height come from its content at wrap-content size, so the x offset
        // used when it is shown must come from a measured width.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touches and the back key, so it can be dismissed without
        // reaching the screen behind it.
        statePopwidnow2.setFocusable(true);
        // An empty ColorDrawable background is set because on older platform versions a
        // PopupWindow without a background does not dismiss on an outside touch, even with
        // setOutsideTouchable.
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        /* 设置点击外部可取消显示 */
        statePopwidnow2.setOutsideTouchable(true);

        //排序pop
        filterView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_filter, null);
        // The sort popup is set up the same way as the proxy popup: wrap-content size, focusable,
        // and dismissed by a touch outside.
        filterPop = new PopupWindow(filterView);
        filterPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPop.setFocusable(true);
        filterPop.setBackgroundDrawable(new ColorDrawable());
        /* 设置点击外部可取消显示 */
        filterPop.setOutsideTouchable(true);

        // Each sort option does the same four things: store its own orderByRules code, copy its
        // text onto top tab 3, reload from page 1, and close the popup.
        filterView.findViewById(R.id.comprehensiveSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty sends no specific ordering, which is the comprehensive choice.
                orderByRules = "";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("综合排序");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.newProductSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByRules = "6";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("新品优先");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.saleSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByRules = "10";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("销量优先");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.profitSort).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByRules = "11";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("利润优先");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.marketPriceDesc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByRules = "8";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("市场价降序");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.marketPriceAsc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByRules = "7";
                ((TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text)).setText("市场价升序");
                page = 1;
                getPage(page);
                filterPop.dismiss();
            }
        });

        // Uses the shared top bar's title view and makes it visible, because the bar may hide it
        // by default.
        title = topLayout.findViewById(R.id.title);
        title.setText("进货商城");
        title.setVisibility(View.VISIBLE);

        // The grid positions are 0 = creation time, 1 = sales, 2 = market price. The click handler
        // depends on this order.
        StringVO stringVO0 = new StringVO();
        stringVO0.setString("创建时间");
        listData.add(stringVO0);
        StringVO stringVO1 = new StringVO();
        stringVO1.setString("销量");
        listData.add(stringVO1);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("市场价");
        listData.add(stringVO2);

        // replaceData hands listData to the adapter. The click handler changes these same objects
        // and then calls notifyDataSetChanged so the cells redraw.
        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears selection on all cells first, so that exactly one cell is highlighted
                // after a click.
                for (StringVO stringVO : listData) {
                    stringVO.setSelected(false);
                }
                // Because selection was just set here, the isSelected checks below are always true
                // for the clicked cell. Its direction is decided only by the isAscending toggle.
                listData.get(position).setSelected(true);

                // Each tap flips the clicked cell's direction and picks the matching code. For
                // example, the first tap on cell 0 finds ascending false, sets it true and uses
                // "5". A second tap sets it false and uses "6".
                if (position == 0) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderByRules = "6";
                        } else {
                            listData.get(position).setAscending(true);
                            orderByRules = "5";
                        }
                    }
                } else {
                    // Cells that were not clicked go back to descending, so when one is clicked
                    // again later it starts from ascending. For example, tapping sales for the
                    // first time yields "9", then "10".
                    listData.get(0).setAscending(false);
                }
                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderByRules = "10";
                        } else {
                            listData.get(position).setAscending(true);
                            orderByRules = "9";
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }
                //市场价
                if (position == 2) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderByRules = "8";
                        } else {
                            listData.get(position).setAscending(true);
                            orderByRules = "7";
                        }
                    }
                } else {
                    listData.get(2).setAscending(false);
                }
                // Every sort change restarts at page 1 so the adapter replaces the rows instead of
                // appending pages sorted another way.
                page = 1;
                getPage(page);
                // Redraws all three cells, because the click changed selection and direction on
                // more than one item.
                mAdapter.notifyDataSetChanged();

            }
        });

        // Three columns hold the three sort cells in one row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleview.setAdapter(mAdapter);

        //进货商城recycleview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(linearLayoutManager);
        // Draws divider lines between product rows in the app's divider colour.
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        //商品adapter
        quickProductAdapter = new QuickProductAdapter();
        // Rows fade in with an alpha animation as they are bound.
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //缺省视图
        View view = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        // The empty view shows whenever the adapter holds no rows, for example after a page-1
        // response with an empty productCircleList.
        quickProductAdapter.setEmptyView(view);
        productRecycleview.setAdapter(quickProductAdapter);
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Reads the tapped row's id from the adapter's current data, which stays in line
                // with positions after appends, and passes it to the detail screen under
                // "productID".
                bundle.putLong("productID", quickProductAdapter.getData().get(position).getId());
                gotoActivity(ProductMjDetailActivity.class, bundle);
            }
        });

        // Allows load-more to fire even when the rows do not fill the screen. Otherwise a short
        // first page could never request page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging at 1, so getPage replaces the data and
                // re-enables load-more when pageCount shows more pages.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter is raised before the request. If that request fails while the
                // counter still matches, getPage's onError lowers it again so the same page is
                // retried next time.
                page++;
                getPage(page);
            }
        });

        //顶部tabLayout
        tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
        // Tabs are added in a fixed order, because later code finds them by index: 0 category, 1
        // proxy state, 2 brand, 3 sort. Each uses the same custom view with a tab_text label that
        // the filters rewrite.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                View view_top = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView tab_text = view_top.findViewById(R.id.tab_text);
                tab_text.setText("全部分类");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(view_top));
            } else if (i == 1) {
                View view_top1 = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView tab_text1 = view_top1.findViewById(R.id.tab_text);
                tab_text1.setText("代理状态");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(view_top1));
            } else if (i == 2) {
                View view_top2 = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView tab_text2 = view_top2.findViewById(R.id.tab_text);
                tab_text2.setText("全部品牌");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(view_top2));
            } else if (i == 3) {
                View view_top3 = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView tab_text3 = view_top3.findViewById(R.id.tab_text);
                tab_text3.setText("综合");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(view_top3));
            }
        }

        // Each top tab opens a chooser instead of switching content. The list only reloads when a
        // choice is made inside that chooser.
        tabLayoutTop.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ShoppingMallActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ShoppingMallActivity.this);
                        }
                        // The fragment exposes its PopupWindow, shown as a drop-down under the tab
                        // row. shadowView dims the list while the popup is open.
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        // The dismiss listener is set again on every open. It hides the shadow
                        // however the popup is closed: by a choice, the back key, or an outside
                        // touch.
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 1:
                        // Measuring with spec 0 (unspecified) gives the popup content's natural
                        // size before it is shown, which the centring math needs.
                        parentView2.measure(0, 0);
                        int height2 = parentView2.getMeasuredHeight();
                        int width2 = parentView2.getMeasuredWidth();
                        int[] location3 = new int[2];
                        // The popup is placed at the tab's screen x + half the tab width − half
                        // the popup width, and the tab's screen y + tab height. For a tab at x=200
                        // that is 180 wide, with a 120-wide popup, x = 200 + 90 − 60 = 230, so the
                        // popup is centred just below the tab.
                        tabLayoutTop.getTabAt(1).getCustomView().getLocationOnScreen(location3);
                        LogUtil.Log("测试显示参数" + location3[0] + "====" + width2 / 2 + "====" + location3[1] + "====" + height2);
                        //以指定控件的位置显示
                        statePopwidnow2.showAtLocation(tabLayoutTop.getTabAt(1).getCustomView(), Gravity.NO_GRAVITY, location3[0] + tabLayoutTop.getTabAt(1).getCustomView().getWidth() / 2 - width2 / 2, location3[1] + tabLayoutTop.getTabAt(1).getCustomView().getHeight());

                        break;
                    case 2:
                        if (brandDialogFragment == null) {
                            brandDialogFragment = new BrandDialogFragment(ShoppingMallActivity.this);
                            brandDialogFragment.myDialogFragment_Listener(ShoppingMallActivity.this);
                        }
                        // The brand picker follows the same lazy-create, drop-down and shadow
                        // steps as the category picker in case 0.
                        brandDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        brandDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 3:
                        // The sort popup is centred under tab 3 with the same measure-and-offset
                        // calculation used for tab 1.
                        filterView.measure(0, 0);
                        int height3 = filterView.getMeasuredHeight();
                        int width3 = filterView.getMeasuredWidth();
                        int[] location4 = new int[2];
                        tabLayoutTop.getTabAt(3).getCustomView().getLocationOnScreen(location4);
                        //以指定控件的位置显示
                        filterPop.showAtLocation(tabLayoutTop.getTabAt(3).getCustomView(), Gravity.NO_GRAVITY, location4[0] + tabLayoutTop.getTabAt(3).getCustomView().getWidth() / 2 - width3 / 2, location4[1] + tabLayoutTop.getTabAt(3).getCustomView().getHeight());
                        break;
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // The tab layout reports selection only when the selected tab changes, so this repeats
            // each case. That way, tapping the tab that is already selected still opens its
            // chooser.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ShoppingMallActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ShoppingMallActivity.this);
                        }
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 1:
                        parentView2.measure(0, 0);
                        int height2 = parentView2.getMeasuredHeight();
                        int width2 = parentView2.getMeasuredWidth();
                        int[] location3 = new int[2];
                        tabLayoutTop.getTabAt(1).getCustomView().getLocationOnScreen(location3);
                        LogUtil.Log("测试显示参数" + location3[0] + "====" + width2 / 2 + "====" + location3[1] + "====" + height2);
                        //以指定控件的位置显示
                        statePopwidnow2.showAtLocation(tabLayoutTop.getTabAt(1).getCustomView(), Gravity.NO_GRAVITY, location3[0] + tabLayoutTop.getTabAt(1).getCustomView().getWidth() / 2 - width2 / 2, location3[1] + tabLayoutTop.getTabAt(1).getCustomView().getHeight());

                        break;
                    case 2:
                        if (brandDialogFragment == null) {
                            brandDialogFragment = new BrandDialogFragment(ShoppingMallActivity.this);
                            brandDialogFragment.myDialogFragment_Listener(ShoppingMallActivity.this);
                        }
                        brandDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        brandDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 3:
                        filterView.measure(0, 0);
                        int height3 = filterView.getMeasuredHeight();
                        int width3 = filterView.getMeasuredWidth();
                        int[] location4 = new int[2];
                        tabLayoutTop.getTabAt(3).getCustomView().getLocationOnScreen(location4);
                        //以指定控件的位置显示
                        filterPop.showAtLocation(tabLayoutTop.getTabAt(3).getCustomView(), Gravity.NO_GRAVITY, location4[0] + tabLayoutTop.getTabAt(3).getCustomView().getWidth() / 2 - width3 / 2, location4[1] + tabLayoutTop.getTabAt(3).getCustomView().getHeight());
                        break;
                }
            }
        });

        //底部tabLayout
        tabLayoutBottom.setTabGravity(XTabLayout.GRAVITY_FILL);
        // The bottom tabs are navigation shortcuts. Index 1 uses a different layout that contains
        // the inventoryText badge filled by getInventoryNumber.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                View view_top = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
                TextView tab_text = view_top.findViewById(R.id.tab_text);
                tab_text.setText("批量代理");
                // Passing true selects tab 0 while it is added. Because the listener is set only
                // after this loop, that selection does not open a screen at startup.
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view_top), true);
            } else if (i == 1) {
                View view_top1 = View.inflate(this, R.layout.item_tablayout_entermall_bottom, null);
                TextView tab_text1 = view_top1.findViewById(R.id.tab_text);
                tab_text1.setText("进货清单");
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view_top1));
            } else if (i == 2) {
                View view_top2 = View.inflate(this, R.layout.item_tablayout_product_bottom, null);
                TextView tab_text2 = view_top2.findViewById(R.id.tab_text);
                tab_text2.setText("进货订单");
                tabLayoutBottom.addTab(tabLayoutBottom.newTab().setCustomView(view_top2));
            }
        }
        // Each bottom tab opens a screen, and nothing in this screen changes.
        tabLayoutBottom.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        gotoActivity(ProductManagerActivity.class);
                        break;
                    case 1:
                        gotoActivity(ShoppingCartActivity.class);
                        break;
                    case 2:
                        gotoActivity(PurchaseIndentActivity.class);
                        break;

                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Repeats the navigation on reselect, because tab 0 starts selected and a tab tapped
            // before stays selected when the user returns. Without this, those taps would do
            // nothing.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        gotoActivity(ProductManagerActivity.class);
                        break;
                    case 1:
                        gotoActivity(ShoppingCartActivity.class);
                        break;
                    case 2:
                        gotoActivity(PurchaseIndentActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * The page parameter shadows the field. The callbacks below capture the number that was
     * requested, while ShoppingMallActivity.this.page reads the current counter, which may have
     * moved on since.
     */
    private void getPage(int page) {
        Map<String, Object> params = new HashMap();
        // circleID is sent only when a user is loaded. All other keys are always present.
        if (GlobalValue.userVO != null) {
            params.put("circleID", GlobalValue.userVO.getCircleID());
        }
        // Besides the store id, several fixed flags are sent on every request with values shown
        // here. Only the filter fields and the page number vary.
        params.put("storeId", Constant.storeID);
        params.put("enableCustomType", "1");
        params.put("erpProductTypeID", erpProductTypeID);
        params.put("includeNoModel", "1");
        params.put("isShow", "1");
        params.put("pageNumber", page);
        // The page size is sent as the string "12". pageNumber is sent as an int.
        params.put("pageSize", "12");
        params.put("state", "1");
        // Removes every space from the search text, so "red  cup" is sent as "redcup". An empty
        // box sends an empty string.
        params.put("searchString", searchBarShoppingmall.getText().toString().replace(" ", ""));
        params.put("orderByRules", orderByRules);  //排序
        // Leaves out the key entirely when there is no proxy filter, instead of sending an empty
        // value.
        if (StringUtils.isNotEmpty(sgpIsImport)) {
            params.put("sgpIsImport", sgpIsImport);
        }
        // Always sent, with 0 until a brand is picked.
        params.put("brandID", brandId);
        Logger.d("测试数据排序" + orderByRules + "===" + erpProductTypeID + "===" + sgpIsImport);
        // One callback object handles both outcomes. The refresh and load-more spinners are closed
        // in onError or in onNext.
        RetrofitUtil.getInstance().getProductAppendList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Rolls back only a failed load-more (page > 1) whose number is still the current
                // one. For example, if loading page 3 fails while the field is still 3, the field
                // becomes 2 and the next load-more asks for 3 again. If a refresh has meanwhile
                // set the field to 1, it is left alone.
                if (page > 1 && ShoppingMallActivity.this.page == page) {
                    ShoppingMallActivity.this.page = page - 1;
                }
                // Both spinners are closed, because this callback does not know whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                // A response without data adds no rows. The else branch below only stops the
                // spinners.
                if (stringBaseResponse.getData() != null) {
                    LogUtil.printJson("测试商品列表", stringBaseResponse.getData().toString(), "1");

                    JSONObject myObject = stringBaseResponse.getData();
                    // pageCount stays 0 when the key is absent, and then any page counts as the
                    // last one.
                    Integer pageCount = 0;
                    if (myObject != null) {
                        if (myObject.containsKey("pageCount")) {
                            pageCount = myObject.getInteger("pageCount");
                        }
                    }
                    // Stops further load-more once the requested page reaches the total. For
                    // example, with pageCount 3, the response to page 3 finishes paging. With
                    // pageCount 0, page 1 finishes it at once.
                    if (page >= pageCount) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // A missing or empty array leaves dataList empty, because
                    // CollectionUtils.isNotEmpty is false for both null and empty.
                    JSONArray productCircleList = myObject.getJSONArray("productCircleList");
                    List<ProductVO> dataList = new ArrayList<>();
                    // Each array element is converted into a ProductVO with fastjson. An element
                    // that is not a JSONObject fails the cast.
                    if (CollectionUtils.isNotEmpty(productCircleList)) {
                        for (int i = 0; i < productCircleList.size(); i++) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productCircleList.get(i), ProductVO.class);
                            dataList.add(productVO);
                        }
                    }
                    // Page 1 replaces all rows, so a new filter never mixes with old results. An
                    // empty page 1 brings up the empty view.
                    if (page == 1) {
                        quickProductAdapter.replaceData(dataList);
                        refreshLayout.finishRefresh();
                        // Turns load-more back on after a previous query had finished paging, but
                        // only when this result has more pages. The earlier check covers the
                        // opposite case.
                        if (page < pageCount) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        // Later pages are appended. Whether load-more stays finished has already
                        // been decided by the pageCount check above.
                        quickProductAdapter.addData(dataList);
                        refreshLayout.finishLoadmore();
                    }

                } else {
                    // With no data, both spinners are closed and no rows change.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    //商品分类条件
    @Override
    public void selectedClassifyVOList(ErpProductTypeVO.ErpProductTypeListBean productTypeVO) {
        // A null pick is ignored: the filter, labels and list all stay as they were.
        if (productTypeVO != null) {
            LogUtil.Log("测试返回商品分类名称" + productTypeVO.getName());

            // Stores the category id for the next requests and shows its name both on
            // singleClassify and on top tab 0.
            erpProductTypeID = productTypeVO.getId();
            singleClassify.setText("" + productTypeVO.getName());
            ((TextView) tabLayoutTop.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).setText("" + productTypeVO.getName());

            page = 1;
            getPage(page);
        }
    }

    //商品品牌条件
    @Override
    public void selectedBrand(BrandVO brandVO) {
        if (brandVO != null) {
            // Stores the brand id that getPage sends as brandID and writes the brand name onto top
            // tab 2's label.
            brandId = brandVO.getId();
            ((TextView) tabLayoutTop.getTabAt(2).getCustomView().findViewById(R.id.tab_text)).setText("" + brandVO.getName());

            // A new brand restarts paging so the adapter replaces the rows.
            page = 1;
            getPage(page);
        }
    }

    /**
     * Sets up the click and search handlers for views bound by ButterKnife.
     */
    @Override
    public void initViewEvent() {
        //商品分类条件弹窗
        RxView.clicks(singleClassify)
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
                        // Shares the same lazily created category picker with top tab 0, so both
                        // routes report through selectedClassifyVOList.
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ShoppingMallActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ShoppingMallActivity.this);
                        }
                        // Here the popup is anchored under singleClassify instead of the tab row.
                        // The shadow and dismiss handling are the same as for the tab.
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                    }
                });

        // Searching reads the box text inside getPage. The query is not stored separately, so
        // later filter changes and load-more also use whatever text is in the box.
        searchBarShoppingmall.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Typing alone does not reload
                // the list.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getPage(page);
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after searching so the results are not covered.
                    imm.hideSoftInputFromWindow(searchBarShoppingmall.getWindowToken(), 0);
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });

        filtrationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same proxy-state popup as top tab 1, centred below filtrationTitle
                // with the same measure-and-offset math.
                parentView2.measure(0, 0);
                int height2 = parentView2.getMeasuredHeight();
                int width2 = parentView2.getMeasuredWidth();
                int[] location3 = new int[2];
                filtrationTitle.getLocationOnScreen(location3);
                LogUtil.Log("测试显示参数" + location3[0] + "====" + width2 / 2 + "====" + location3[1] + "====" + height2);
                //以指定控件的位置显示
                statePopwidnow2.showAtLocation(filtrationTitle, Gravity.NO_GRAVITY, location3[0] + filtrationTitle.getWidth() / 2 - width2 / 2, location3[1] + filtrationTitle.getHeight());
            }
        });
    }

    /**
     * Loads the first product page and the cart count, once at startup, separately from the
     * bus-driven refreshes.
     */
    @Override
    public void initData() {
        page = 1;
        getPage(page);
        //获取购物车数量
        getInventoryNumber();

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, and the @BindView fields stay null until this has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shopping_mall;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Counts the cart's items for the badge on bottom tab 1. It is called at startup, after an
     * item is added to the cart, and on the refreshShopping bus message.
     */
    public void getInventoryNumber() {
        Map<String, Object> params = new HashMap();
        // Requests the whole cart as one page by using Integer.MAX_VALUE as the page size, so the
        // sum covers every entry.
        params.put("pageSize", Integer.MAX_VALUE);
        params.put("pageNumber", 1);
        RetrofitUtil.getInstance().getShoppingCartList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                if (stringBaseResponse.getData() != null) {
                    LogUtil.printJson("购物车列表", stringBaseResponse.getData().toJSONString(), null);

                    JSONObject myObject = stringBaseResponse.getData();
                    JSONArray productShoppingCartList = myObject.getJSONArray("productShoppingCartList");
                    // The badge lives inside bottom tab 1's custom view, which is the layout that
                    // has an inventoryText id.
                    TextView inventoryText = tabLayoutBottom.getTabAt(1).getCustomView().findViewById(R.id.inventoryText);
                    int inventorySum = 0;
                    // Adds up the quantities, not the number of lines. For example, entries with
                    // buyCount 2 and 3 show "5".
                    for (int i = 0; i < productShoppingCartList.size(); i++) {
                        ProductVO productVO = JSONObject.toJavaObject((JSONObject) productShoppingCartList.get(i), ProductVO.class);
                        int count = productVO.getBuyCount();
                        inventorySum += count;
                    }
                    // The count is converted to a String so that setText gets text, not an int
                    // resource id.
                    inventoryText.setText(inventorySum + "");

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // The second subscription is ended only when it exists and is still active.
        if (rxSubscription2 != null && !rxSubscription2.isUnsubscribed()) {
            rxSubscription2.unsubscribe();
        }
    }

    /**
     * Binds a sort-grid cell. A highlighted cell shows its direction arrow, while other cells are
     * black with the ascending arrow.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.sortingText, item.getString());
            // The arrow is hidden only for a cell whose text is exactly "分类". All other cells show
            // it.
            if ("分类".equals(item.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }
            // The arrow reflects each item's isAscending flag, which the grid click handler flips.
            if (item.isSelected()) {
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorOrangeShallow));
                if (item.isAscending()) {  //升序
                    helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
                } else {    //降序
                    helper.setImageResource(R.id.filtration, R.drawable.image_decline);
                }

            } else {
                // Unselected cells always show the ascending arrow, whatever their stored
                // direction.
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorBlack));
                helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
            }
        }
    }

    /**
     * Binds one product row: prices chosen by priceMode, name, sales, creation time, image and
     * proxy badge. It also wires the add-to-cart and proxy buttons for that row.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<ProductVO, BaseViewHolder> {

        public QuickProductAdapter() {
            super(R.layout.item_entermall_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductVO item) {
            //市场价
            TextView marketPriceTitle = helper.getView(R.id.marketPriceTitle);
            // Styles the label's current text from index 3 to its end at 14dp (true means dip
            // units). The price-mode branches below set new text on this label, which replaces
            // this styled copy.
            SpannableStringBuilder style = new SpannableStringBuilder(marketPriceTitle.getText().toString());
            //设置文字大小
            style.setSpan(new AbsoluteSizeSpan(14, true), 3, marketPriceTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.marketPriceTitle, style);

            //加入购物车
            helper.setOnClickListener(R.id.addShoppingCart, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the closed-circle id here, while the list request uses the plain circle
                    // id.
                    Map<String, Object> params = new HashMap();
                    params.put("circleID", GlobalValue.userVO.getClosedCircleID());

                    List<ProductVO> productVOList = new ArrayList<>();
                    Gson gson = new Gson();
                    ProductVO productVO = new ProductVO();
                    // Keeps only the part of productID before its first dot, so "1024.0" becomes
                    // "1024". The id must contain a dot: indexOf returns -1 otherwise, and
                    // substring then throws.
                    productVO.setProductID(item.getProductID().substring(0, item.getProductID().indexOf(".")));
                    // Adds exactly one unit per tap.
                    productVO.setProductCount(1.0F);
                    productVOList.add(productVO);
                    // Gson sends the product as a JSON array string under productJSON, even though
                    // it holds one element.
                    params.put("productJSON", gson.toJson(productVOList));

                    RetrofitUtil.getInstance().addProductShoppingCart(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            LogUtil.Log("加入场景店购物车" + throwable);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                            // The toast and the recount run on any onNext, without checking the
                            // response body.
                            ToastUtil.showToast(getApplicationContext(), "成功加入场景店购物车", 1000);
                            // Recounts the whole cart so the badge includes the item just added.
                            getInventoryNumber();
                        }
                    });
                }
            });
            //我要代理
            helper.setOnClickListener(R.id.myProxy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap();
                    params.put("storeId", Constant.storeID);
                    // Sends the same dot-trimmed id as mjProductIds. It has the same need for a
                    // dot in productID.
                    params.put("mjProductIds", item.getProductID().substring(0, item.getProductID().indexOf(".")));

                    RetrofitUtil.getInstance().saveFromMj(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> stringBaseResponse) {
                            if (stringBaseResponse.getData() != null) {
                                JSONObject myObject = stringBaseResponse.getData();
                                // A non-empty saveMjProductIds means something was newly proxied.
                                // An empty value means the item was already proxied, and a missing
                                // key shows nothing.
                                if (myObject.containsKey("saveMjProductIds")) {
                                    if (StringUtils.isNotEmpty(myObject.getString("saveMjProductIds"))) {
                                        ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘商品管理-未上架’查看", 1000);
                                        // Reloads from page 1 so the row's proxy badge shows the
                                        // new state.
                                        page = 1;
                                        getPage(page);
                                    } else {
                                        ToastUtil.showToast(getApplicationContext(), "所选商品已代理", 1000);
                                    }

                                }
                            }
                        }
                    });
                }
            });
            // The pattern "0.00" always prints two decimals, so 19.9 is shown as "19.90".
            DecimalFormat df2 = new DecimalFormat("0.00");
            if (StringUtils.isNotBlank(item.getPriceMode())) {
                // Price mode "1" shows member and suggested prices and always hides profit and
                // minimum price. Mode "2" fills all four fields. A blank or other mode leaves
                // those fields as they were last bound.
                if ("1".equals(item.getPriceMode())) {
                    helper.setText(R.id.marketPriceTitle, "会员价 " + df2.format(item.getMemberPrice()));
                    helper.setText(R.id.recommendedRetailTitle, "建议销售价 " + df2.format(item.getPrice()));
                    // Recycled rows may have hidden these views, so visibility is set explicitly
                    // in every mode.
                    helper.getView(R.id.recommendedRetailTitle).setVisibility(View.VISIBLE);
                    //强行隐藏
                    helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.minSoldPriceTitle).setVisibility(View.INVISIBLE);
                } else if ("2".equals(item.getPriceMode())) {
                    // Mode "2" takes the suggested price from platformSalesPrice when it is
                    // positive, and otherwise from price. Profit is that same suggested price
                    // minus the supply price.
                    if (item.getPlatformSalesPrice().doubleValue() > 0) {
                        helper.setText(R.id.recommendedRetailTitle, "建议销售价 " + df2.format(item.getPlatformSalesPrice()));

                        // Profit is written only when both price and supplyPrice are present.
                        // Otherwise the view keeps the text it had before.
                        if (item.getPrice() != null && item.getSupplyPrice() != null) {
                            // For example, a platform sales price of 59.90 and a supply price of
                            // 40.00 show "最高利润 19.90". The span that follows then enlarges the
                            // text from index 4, after the four-character label.
                            helper.setText(R.id.mostProfitTitle, "最高利润 " + df2.format(item.getPlatformSalesPrice().subtract(item.getSupplyPrice())));
                            TextView mostProfitTitle = helper.getView(R.id.mostProfitTitle);
                            SpannableStringBuilder style2 = new SpannableStringBuilder(mostProfitTitle.getText().toString());
                            //设置文字大小
                            style2.setSpan(new AbsoluteSizeSpan(14, true), 4, mostProfitTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.mostProfitTitle, style2);
                        }
                    } else {
                        // The fallback suggested price is formatted from price.
                        helper.setText(R.id.recommendedRetailTitle, "建议销售价 " + df2.format(item.getPrice()));

                        if (item.getPrice() != null && item.getSupplyPrice() != null) {
                            helper.setText(R.id.mostProfitTitle, "最高利润 " + df2.format(item.getPrice().subtract(item.getSupplyPrice())));
                            TextView mostProfitTitle = helper.getView(R.id.mostProfitTitle);
                            SpannableStringBuilder style2 = new SpannableStringBuilder(mostProfitTitle.getText().toString());
                            //设置文字大小
                            style2.setSpan(new AbsoluteSizeSpan(14, true), 4, mostProfitTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.mostProfitTitle, style2);
                        }
                    }
                    // The supply price is left blank when it is null instead of formatting it,
                    // because the format call needs a value.
                    helper.setText(R.id.marketPriceTitle, "供货价 " + (item.getSupplyPrice() != null ? df2.format(item.getSupplyPrice()) : ""));
                    helper.setText(R.id.minSoldPriceTitle, "最低销售价 " + df2.format(item.getMinSalePrice()));
                    // Only store managers see profit, suggested price and minimum price in mode
                    // "2". If storeInformation is null, the visibility is left as it was.
                    if (Constant.storeInformation != null) {
                        if (Constant.storeInformation.isIsStoreManager()) {
                            //当前是管理员
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.recommendedRetailTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.minSoldPriceTitle).setVisibility(View.VISIBLE);
                        } else {
                            //当前不是管理员
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.recommendedRetailTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.minSoldPriceTitle).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            //商品名称
            helper.setText(R.id.namedTitle, item.getName());
            //销量
            helper.setText(R.id.saleNumber, "销量 " + item.getSoldCount());
            //创建时间
            long timeStamp = DateUtil.getTimeStamp(DateUtil.getFormatDateString3(item.getCreatedDateTime()), "yyyy-MM-dd HH:mm:ss");
            // The creation time is converted to a timestamp with the full date-time pattern and
            // then printed as month-day hour:minute.
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(timeStamp), "MM-dd HH:mm"));
            //icon
            String url = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "300_300");
            // Loads the product image into the row with Glide, using the 300_300 variant from
            // FileUtil. The placeholder shows while it loads, and the error image shows if loading
            // fails.
            Glide.with(mContext).load(url).dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(R.id.productIv));

            SuperTextView superTextViewRight = helper.getView(R.id.superTextViewRight);
            // Hidden first on every bind, so a recycled row never keeps the badge of an earlier
            // product.
            superTextViewRight.setVisibility(View.GONE);
            // An empty flag keeps the badge hidden. Any non-empty flag shows it.
            if (StringUtils.isNotEmpty(item.getSgpProductImportFlag())) {
                superTextViewRight.setVisibility(View.VISIBLE);
                //商品代理状态 0未代理 1已代理 2未代理
                if (item.getSgpProductImportFlag().equals("0")) {
                    // Flags "0" and "2" both show the not-proxied text and "1" shows proxied. Any
                    // other value shows the badge with whatever text it last had.
                    superTextViewRight.setText("未代理");
                }else if (item.getSgpProductImportFlag().equals("1")) {
                    superTextViewRight.setText("已代理");
                }else if (item.getSgpProductImportFlag().equals("2")) {
                    superTextViewRight.setText("未代理");
                }
            }

        }
    }

}
