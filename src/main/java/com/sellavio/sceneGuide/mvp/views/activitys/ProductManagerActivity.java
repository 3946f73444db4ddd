/*
 * Shows a paged, filterable list of products the store can take on as proxy (代理), lets the user
 * pick rows that are not yet proxied, and submits the picked ids in one request. Filter and sort
 * choices from the four tabs, the sort grid, the state title, the category button, the search key,
 * pull-to-refresh and a bus event are kept in fields, and each one resets page to 1 before calling
 * getPage. getPage builds its query from those shared fields and then either replaces or appends
 * the list data. Picked rows are tracked twice: as the isSelected flag on each ProductVO and as
 * entries in temporaryList. getPage uses temporaryList to mark rows again after a reload, and
 * mineProxy turns it into the id list it submits. Each row bind in QuickProductAdapter also
 * recomputes isAllChoose and the header select icon.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.BrandDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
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
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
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

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 商品管理
 */
public class ProductManagerActivity extends BaseActivity implements SingleSelectionMjProductClassifyDialogFragment.MyDialogFragment_Listener, BrandDialogFragment.MyDialogFragment_Listener {
    /**
     * Used only as the parent in which initView looks up the title view.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    private TextView title;
    /**
     * Adapter for the three-cell sort grid; it renders listData, whose entries carry their own
     * selected and ascending flags.
     */
    private QuickAdapter mAdapter;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.tabLayoutTop)
    XTabLayout tabLayoutTop;
    /**
     * Sort popup anchored under tab 3; each option sets orderByRules, relabels tab 3 and reloads
     * from page 1.
     */
    private PopupWindow filterPop;  //排序
    private View filterView;
    /**
     * Sort grid entries in a fixed order (0 creation time, 1 sales, 2 market price); the grid
     * click handler addresses them by these indexes.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    /**
     * Adapter for the product rows; its data holds every page loaded since the last page-1 reload,
     * because later pages are appended.
     */
    private QuickProductAdapter quickProductAdapter; //商品列表
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last page requested. Reloads set it to 1 and load-more pre-increments it; getPage's error
     * path rolls it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Category filter sent with every query; it stays 0 until selectedClassifyVOList receives a
     * category.
     */
    private Long erpProductTypeID = 0L;
    /**
     * Created on first use and then reused, so the popup keeps its state between openings.
     */
    private SingleSelectionMjProductClassifyDialogFragment singleSelectionMjProductClassifyDialogFragment;  //全部分类选择
    @BindView(R.id.singleClassify)
    TextView singleClassify;  //全部分类
    @BindView(R.id.searchBarProductManger)
    EditText searchBarProductManger;  //搜索
    /**
     * Products picked for proxying. The row select button adds and removes entries, and the header
     * button rebuilds the list. getPage matches entries by productID to mark rows again after a
     * reload. A successful submit clears it.
     */
    private List<ProductVO> temporaryList = new ArrayList<>();   //临时筛选
    /**
     * Flipped by the header select-all button, and also recomputed on every row bind, so it
     * follows the current selection count.
     */
    private boolean isAllChoose = false;   //是否全选
    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.mineProxy)
    TextView mineProxy;  //我的代理
    /**
     * Dim overlay shown while the category or brand popup is open and hidden from each popup's
     * dismiss listener.
     */
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;  //阴影
    private BrandDialogFragment brandDialogFragment;  //全部品牌选择
    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;  //全部状态
    /**
     * Proxy-state popup shared by tab 1 and filtrationTitle; its three options write sgpIsImport.
     */
    private PopupWindow statePopwidnow2;
    private View parentView2;
    /**
     * Sort code sent as orderByRules. The empty string is used for the comprehensive sort, and the
     * other codes are set in pairs by the sort popup and the sort grid.
     */
    private String orderByRules = "";
    /**
     * Scratch list that convert refills on each bind to count loaded rows not flagged "1"; it is
     * compared with temporaryList by size only.
     */
    private ArrayList<ProductVO> lists = new ArrayList<>();
    /**
     * "1" means proxied, "0" not proxied and "" all. It starts at "0", which matches tab 1's first
     * label, and getPage leaves the key out when it is empty.
     */
    private String sgpIsImport = "0";   // 代理状态
    /**
     * Brand filter sent with every query; it stays 0 until selectedBrand receives a brand.
     */
    private Long brandId = 0l;   //品牌id
    /**
     * RxBus subscription created on the first onResume and released in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Filled by the Dagger injection in setupActivityComponent; it is shown only while a proxy
     * submission is in flight.
     */
    @Inject
    LoadingDialogFragment loadingDialogFragment;

    // 监听器
    @Override
    protected void onResume() {
        // Subscribes to String events on the app bus. The null check means later resumes reuse the
        // existing subscription. Events are received on an io thread and handled on the main
        // thread, so the handler can touch views.
        super.onResume();
        //只订阅一次
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault()
                    //指定接收事件类型
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//这个决定subscribe 运行在主线程中
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any other string posted to the bus is ignored; this one reloads from
                            // page 1 with the current filters.
                            if ("refreshManagerProduct".equals(s)) {
                                getPage(page = 1);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Bus errors are dropped without logging.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public int initLayout() {
        // Layout inflated by the base activity; it must contain every id bound with @BindView
        // here.
        return R.layout.activity_product_append;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component from the app component and this activity's module, then
        // injects the @Inject fields (here loadingDialogFragment).
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        //代理状态
        parentView2 = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_upperlowershelves, null);
        // The popup layout is relabeled here as proxied and not proxied; the third option keeps
        // its own text for "all".
        TextView upShelves = (TextView) parentView2.findViewById(R.id.upShelves);   //已代理
        upShelves.setText("已代理");
        TextView lowerShelves = (TextView) parentView2.findViewById(R.id.lowerShelves);   //未代理
        lowerShelves.setText("未代理");
        TextView allstate = (TextView) parentView2.findViewById(R.id.allstate);    //全部
        // Each state option does the same four steps: set sgpIsImport, copy the label to
        // filtrationTitle and to tab 1, reload from page 1, close the popup. The getTabAt call is
        // safe because it runs only on click, after the tabs below are added.
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sgpIsImport = "1";
                filtrationTitle.setText("已代理");
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("已代理");
                getPage(page = 1);
                statePopwidnow2.dismiss();
            }
        });
        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value "0" restores the starting filter, that is, rows not yet proxied.
                sgpIsImport = "0";
                filtrationTitle.setText("未代理");
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("未代理");
                getPage(page = 1);
                statePopwidnow2.dismiss();
            }
        });
        allstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty value getPage omits sgpIsImport, so rows in every proxy state come
                // back.
                sgpIsImport = "";
                filtrationTitle.setText("全部");
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(1).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("全部");
                getPage(page = 1);
                statePopwidnow2.dismiss();
            }
        });
        // WRAP_CONTENT sizes the popup to its layout. Focusable together with a non-null
        // background and outside-touchable lets a tap outside dismiss it.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setFocusable(true);
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow2.setOutsideTouchable(true);

        // 排序
        filterView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_filter, null);
        // Set up the same way as the state popup, so an outside tap also closes it.
        filterPop = new PopupWindow(filterView);
        filterPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPop.setFocusable(true);
        filterPop.setBackgroundDrawable(new ColorDrawable());
        filterPop.setOutsideTouchable(true);
        // Each sort option pairs a tab-3 label with a sort code: "" comprehensive, "6" newest
        // first, "10" sales, "11" profit, "8" market price descending, "7" market price ascending.
        filterView.findViewById(R.id.comprehensiveSort).setOnClickListener(new View.OnClickListener() {  // 综合
            @Override
            public void onClick(View v) {
                orderByRules = "";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("综合排序");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.newProductSort).setOnClickListener(new View.OnClickListener() {    // 新品优先降序
            @Override
            public void onClick(View v) {
                // "6" is also the code the sort grid sends for creation time in descending order.
                orderByRules = "6";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("新品优先");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.saleSort).setOnClickListener(new View.OnClickListener() {   //销量降序
            @Override
            public void onClick(View v) {
                // "10" is also the grid's descending code for sales.
                orderByRules = "10";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("销量优先");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.profitSort).setOnClickListener(new View.OnClickListener() {   //利润优先降序
            @Override
            public void onClick(View v) {
                orderByRules = "11";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("利润优先");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });
        // "8" and "7" (below) are the same market-price codes the sort grid sends for descending
        // and ascending.
        filterView.findViewById(R.id.marketPriceDesc).setOnClickListener(new View.OnClickListener() {   //市场价格降序
            @Override
            public void onClick(View v) {
                orderByRules = "8";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("市场价降序");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });
        filterView.findViewById(R.id.marketPriceAsc).setOnClickListener(new View.OnClickListener() {   //市场价格升序
            @Override
            public void onClick(View v) {
                orderByRules = "7";
                TextView titleNum = (TextView) tabLayoutTop.getTabAt(3).getCustomView().findViewById(R.id.tab_text);
                titleNum.setText("市场价升序");
                getPage(page = 1);
                filterPop.dismiss();
            }
        });

        // The header title lives inside topLayout, so it is found there and forced visible.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("代理商品");
        title.setVisibility(View.VISIBLE);
        // Insertion order sets the indexes the grid handler uses: creation time, then sales, then
        // market price.
        StringVO all = new StringVO();
        all.setString("创建时间");
        listData.add(all);
        StringVO saleVolume = new StringVO();
        saleVolume.setString("销量");
        listData.add(saleVolume);
        StringVO marketPrice = new StringVO();
        marketPrice.setString("市场价");
        listData.add(marketPrice);
        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        // Marks only the tapped cell as selected, flips its direction and sets its code, and
        // resets the other cells to descending. Example: the first tap on creation time finds
        // ascending false, sets it true and sends "5"; a second tap sets it false and sends "6".
        // Sales uses 9/10 and market price uses 7/8 the same way.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (StringVO stringVO : listData) {
                    stringVO.setSelected(false);
                }
                listData.get(position).setSelected(true);
                // The isSelected check always passes here because the flag was set just above.
                if (position == 0) {    //创建时间排序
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
                    // Resetting the cells that were not tapped means the first tap on them later
                    // always starts ascending.
                    listData.get(0).setAscending(false);
                }
                if (position == 1) {    //销量排序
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
                if (position == 2) {    //市场价排序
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
                // Reloads with the new code, then redraws the grid so the arrows and colors follow
                // the flags.
                getPage(page = 1);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Three columns hold the three sort entries in one row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleview.setAdapter(mAdapter);


        //商品列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Vertical product list with a divider in the main divider color.
        productRecycleview.setLayoutManager(linearLayoutManager);
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(ProductManagerActivity.this, R.color.mainDivideColor)));
        quickProductAdapter = new QuickProductAdapter();
        // Rows fade in as they appear; the empty view is shown whenever the adapter data is empty.
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        LayoutInflater inflater = LayoutInflater.from(this);
        View emptyView = inflater.inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);

        // Opens the detail screen with the row's id under "productID"; the list has no header, so
        // position indexes the adapter data directly.
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("productID", quickProductAdapter.getData().get(position).getId());
                gotoActivity(ProductMjDetailActivity.class, bundle);
            }
        });
        // Lets load-more fire even when one page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over from page 1 with the current filters.
                getPage(page = 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page; if that request fails, getPage moves page back so the
                // next pull asks for the same page again.
                getPage(++page);
            }
        });
        // Adds four tabs with the same custom layout. The handlers depend on their positions: 0
        // category, 1 proxy state (first label "未代理", matching sgpIsImport "0"), 2 brand, 3 sort.
        tabLayoutTop.setTabGravity(XTabLayout.GRAVITY_FILL);
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                View tabView = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView titleNum = (TextView) tabView.findViewById(R.id.tab_text);
                titleNum.setText("全部分类");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(tabView));
            }else if (i == 1){
                View tabView = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView titleNum = (TextView) tabView.findViewById(R.id.tab_text);
                titleNum.setText("未代理");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(tabView));
            }else if (i == 2){
                View tabView = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView titleNum = (TextView) tabView.findViewById(R.id.tab_text);
                titleNum.setText("全部品牌");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(tabView));
            } else if (i == 3) {
                View tabView = View.inflate(this, R.layout.item_tablayout_product_top, null);
                TextView titleNum = (TextView) tabView.findViewById(R.id.tab_text);
                titleNum.setText("综合");
                tabLayoutTop.addTab(tabLayoutTop.newTab().setCustomView(tabView));
            }
        }
        // A tab selection opens the picker for that tab. onTabReselected repeats the same switch
        // so tapping the current tab opens it again.
        tabLayoutTop.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int tabInsex = tab.getPosition();
                switch (tabInsex) {
                    case 0:
                        // Created on first use with this activity as listener, so a pick calls
                        // back into selectedClassifyVOList.
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ProductManagerActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ProductManagerActivity.this);
                        }
                        // Drops the category popup below the tab bar and shows the shadow. A new
                        // dismiss listener is set on each opening and replaces the previous one;
                        // it hides the shadow again.
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中隐藏阴影
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 1:
                        // measure(0, 0) measures with unspecified specs, so the popup reports its
                        // natural size before it is shown. The popup is centered under the tab: x
                        // = tabLeft + tabWidth/2 - popupWidth/2 and y = tabTop + tabHeight.
                        // Example: tab at x 270, width 180, popup width 120 gives x 300.
                        parentView2.measure(0, 0);
                        int popupHeight = parentView2.getMeasuredHeight();
                        int popupWidth = parentView2.getMeasuredWidth();
                        int[] marketTitleLocation = new int[2];
                        tabLayoutTop.getTabAt(1).getCustomView().getLocationOnScreen(marketTitleLocation);
                        // Debug log of the values used to place the popup.
                        LogUtil.Log("测试显示参数" + (marketTitleLocation[0]) + "====" + (popupWidth / 2) + "====" + marketTitleLocation[1] + "====" + popupHeight);
                        statePopwidnow2.showAtLocation(tabLayoutTop.getTabAt(1).getCustomView(), Gravity.NO_GRAVITY, marketTitleLocation[0] + tabLayoutTop.getTabAt(1).getCustomView().getWidth() / 2 - popupWidth / 2, marketTitleLocation[1] + tabLayoutTop.getTabAt(1).getCustomView().getHeight());
                        break;
                    case 2:
                        // Created on first use with this activity as listener, so a pick calls
                        // back into selectedBrand.
                        if (brandDialogFragment == null) {
                            brandDialogFragment = new BrandDialogFragment(ProductManagerActivity.this);
                            brandDialogFragment.myDialogFragment_Listener(ProductManagerActivity.this);
                        }
                        brandDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        brandDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中隐藏阴影
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 3:   //综合筛选
                        // Centered under tab 3 in the same way as the state popup under tab 1.
                        filterView.measure(0, 0);
                        int popWidgetHeight = filterView.getMeasuredHeight();
                        int popWidgetWidth = filterView.getMeasuredWidth();
                        int[] location = new int[2];
                        tabLayoutTop.getTabAt(3).getCustomView().getLocationOnScreen(location);
                        filterPop.showAtLocation(tabLayoutTop.getTabAt(3).getCustomView(), Gravity.NO_GRAVITY, location[0] + tabLayoutTop.getTabAt(3).getCustomView().getWidth() / 2 - popWidgetWidth / 2, location[1] + tabLayoutTop.getTabAt(3).getCustomView().getHeight());
                        break;
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            // Same switch as onTabSelected, so a second tap on the tab already selected opens its
            // popup again.
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                int tabInsex = tab.getPosition();
                switch (tabInsex) {
                    case 0:
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ProductManagerActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ProductManagerActivity.this);
                        }
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中隐藏阴影
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 1:
                        parentView2.measure(0, 0);
                        int popupHeight = parentView2.getMeasuredHeight();
                        int popupWidth = parentView2.getMeasuredWidth();
                        int[] marketTitleLocation = new int[2];
                        tabLayoutTop.getTabAt(1).getCustomView().getLocationOnScreen(marketTitleLocation);
                        LogUtil.Log("测试显示参数" + (marketTitleLocation[0]) + "====" + (popupWidth / 2) + "====" + marketTitleLocation[1] + "====" + popupHeight);
                        statePopwidnow2.showAtLocation(tabLayoutTop.getTabAt(1).getCustomView(), Gravity.NO_GRAVITY, marketTitleLocation[0] + tabLayoutTop.getTabAt(1).getCustomView().getWidth() / 2 - popupWidth / 2, marketTitleLocation[1] + tabLayoutTop.getTabAt(1).getCustomView().getHeight());
                        break;
                    case 2:
                        if (brandDialogFragment == null) {
                            brandDialogFragment = new BrandDialogFragment(ProductManagerActivity.this);
                            brandDialogFragment.myDialogFragment_Listener(ProductManagerActivity.this);
                        }
                        brandDialogFragment.popupWindowSort.showAsDropDown(tabLayoutTop);
                        shadowView.setVisibility(View.VISIBLE);
                        brandDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中隐藏阴影
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                        break;
                    case 3:   //综合筛选
                        filterView.measure(0, 0);
                        int popWidgetHeight = filterView.getMeasuredHeight();
                        int popWidgetWidth = filterView.getMeasuredWidth();
                        int[] location = new int[2];
                        tabLayoutTop.getTabAt(3).getCustomView().getLocationOnScreen(location);
                        filterPop.showAtLocation(tabLayoutTop.getTabAt(3).getCustomView(), Gravity.NO_GRAVITY, location[0] + tabLayoutTop.getTabAt(3).getCustomView().getWidth() / 2 - popWidgetWidth / 2, location[1] + tabLayoutTop.getTabAt(3).getCustomView().getHeight());
                        break;
                }
            }
        });
    }

    @Override
    public void initViewEvent() {
        // Opens the shared state popup centered under filtrationTitle, using the same arithmetic
        // as for tab 1.
        filtrationTitle.setOnClickListener(new View.OnClickListener() {  //全部状态筛选
            @Override
            public void onClick(View v) {
                parentView2.measure(0, 0);
                int popupHeight = parentView2.getMeasuredHeight();
                int popupWidth = parentView2.getMeasuredWidth();
                int[] marketTitleLocation = new int[2];
                filtrationTitle.getLocationOnScreen(marketTitleLocation);
                LogUtil.Log("测试显示参数" + (marketTitleLocation[0]) + "====" + (popupWidth / 2) + "====" + marketTitleLocation[1] + "====" + popupHeight);
                statePopwidnow2.showAtLocation(filtrationTitle, Gravity.NO_GRAVITY, marketTitleLocation[0] + filtrationTitle.getWidth() / 2 - popupWidth / 2, marketTitleLocation[1] + filtrationTitle.getHeight());
            }
        });

        // throttleFirst passes the first tap and drops any further taps for one second, so a quick
        // double tap opens the category popup once.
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
                        // Shares the lazily created category fragment with tab 0, so both entry
                        // points show the same popup and selection.
                        if (singleSelectionMjProductClassifyDialogFragment == null) {
                            singleSelectionMjProductClassifyDialogFragment = new SingleSelectionMjProductClassifyDialogFragment(ProductManagerActivity.this);
                            singleSelectionMjProductClassifyDialogFragment.myDialogFragment_Listener(ProductManagerActivity.this);
                        }
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionMjProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            // 在dismiss中隐藏阴影
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
        // The search text is not stored; getPage reads it from this field on every request, so
        // each later reload also applies it.
        searchBarProductManger.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action the first page reloads, but only when
                // RegexpUtils.checkEditViewCanNodate accepts the text with spaces removed. The
                // keyboard is hidden either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (RegexpUtils.checkEditViewCanNodate(searchBarProductManger.getText().toString().replace(" ", ""))) {
                        LogUtil.Log("搜索1");
                        getPage(page = 1);
                    }
                    //收起软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBarProductManger.getWindowToken(), 0);
                }
                // Returning false leaves the editor action unconsumed, so default handling also
                // runs.
                return false;
            }
        });
        // Always clears temporaryList first. When everything was chosen it unselects every row.
        // Otherwise it selects and collects each row whose flag is non-empty and not "1".
        // isAllChoose only flips when data is loaded.
        selectButton.setOnClickListener(new View.OnClickListener() {    //全选
            @Override
            public void onClick(View v) {
                temporaryList.clear();
                if (isAllChoose) {
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                        for (ProductVO productVO : quickProductAdapter.getData()) {
                            productVO.setIsSelected(false);
                        }
                        isAllChoose = false;
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                        for (ProductVO productVO : quickProductAdapter.getData()) {
                            // Rows with an empty flag are never selected, so they are also never
                            // submitted.
                            if (StringUtils.isNotEmpty(productVO.getSgpProductImportFlag())) {
                                if (!productVO.getSgpProductImportFlag().equals("1")) {  // 未代理选中全部
                                    productVO.setIsSelected(true);
                                    temporaryList.add(productVO);
                                }
                            }
                        }
                        isAllChoose = true;
                    }
                }
                // Rebinding all rows also makes convert recompute isAllChoose and the header icon
                // from the new selection.
                quickProductAdapter.notifyDataSetChanged();
                // The toast shows whenever the selection ends up empty after the toggle.
                if (CollectionUtils.isEmpty(temporaryList)) {
                    ToastUtil.showToast(getApplicationContext(),"所选商品已全部导入", 1000);
                }
            }
        });
        // Sends the selected products for proxying together with the store id. If nothing is
        // selected it only shows a toast.
        mineProxy.setOnClickListener(new View.OnClickListener() {   //我的代理
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String mjProductIds = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductVO productVO = temporaryList.get(i);
                        // Each id is cut before its first '.', and the ids are joined with commas.
                        // Example: "101.0" and "205.0" become "101,205".
                        if (StringUtils.isNotEmpty(productVO.getProductID())) {
                            // The last entry gets no trailing comma.
                            if (i == temporaryList.size() - 1) {
                                mjProductIds = mjProductIds + productVO.getProductID().substring(0, productVO.getProductID().indexOf("."));
                            } else {
                                mjProductIds = mjProductIds + productVO.getProductID().substring(0, productVO.getProductID().indexOf(".")) + ",";
                            }
                        }
                    }
                    LogUtil.Log("测试代理商品" + mjProductIds);
                    map.put("mjProductIds", mjProductIds);
                    // The loading dialog stays up until onError or onNext. Both dismiss it only if
                    // its dialog exists and is showing, and both use dismissAllowingStateLoss so
                    // dismissing works after state is saved.
                    loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                    RetrofitUtil.getInstance().saveFromMj(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (loadingDialogFragment != null) {
                                if (loadingDialogFragment.getDialog() != null) {
                                    if (loadingDialogFragment.getDialog().isShowing()) {
                                        loadingDialogFragment.dismissAllowingStateLoss();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                            if (loadingDialogFragment != null) {
                                if (loadingDialogFragment.getDialog() != null) {
                                    if (loadingDialogFragment.getDialog().isShowing()) {
                                        loadingDialogFragment.dismissAllowingStateLoss();
                                    }
                                }
                            }
                            // On success the selection is cleared and page 1 is reloaded, so newly
                            // proxied rows appear with their new flag. The two bus strings let
                            // other screens refresh.
                            ToastUtil.showToast(getApplicationContext(), "代理成功，请到‘商品管理-未上架’查看", 1000);
                            temporaryList.clear();
                            getPage(page = 1);
                            RxBusUtil.getDefault().post("refreshProductData");
                            RxBusUtil.getDefault().post("refreshShoppingData");
                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要代理的商品", 1000);
                }
            }
        });
    }

    @Override
    public void initData() {
        // First load when the screen opens; the field and the argument both start at page 1.
        page = 1;
        getPage(1);
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }


    /**
     * Binds each sort cell. The arrow is hidden only for an entry named "分类", and none of the
     * three entries in listData has that name, so every cell here shows an arrow.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.sortingText, item.getString());
            if ("分类".equals(item.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }
            // The selected cell is orange, with an ascending or descending arrow taken from its
            // flag. Unselected cells are black with the ascending arrow.
            if (item.isSelected()) {    //选中
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorOrangeShallow));
                if (item.isAscending()) {
                    helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
                } else {
                    helper.setImageResource(R.id.filtration, R.drawable.image_decline);
                }
            } else {
                helper.setTextColor(R.id.sortingText, getResources().getColor(R.color.colorBlack));
                helper.setImageResource(R.id.filtration, R.drawable.image_ascend);
            }

        }
    }

    /**
     * The parameter shadows the field. Callers set the field first, so both hold the same page
     * when the request starts, and the error callback compares them. The query always asks for 12
     * rows per page. It adds circleID only when a user is loaded, and sends the current category,
     * brand, sort code, search text and, if set, the proxy state.
     */
    private void getPage(int page) {
        Map<String, Object> map = new HashMap<>();
        if (GlobalValue.userVO != null) {
            map.put("circleID", GlobalValue.userVO.getCircleID());      //圈子id
        }
        map.put("storeId", Constant.storeID);  //商家id
        map.put("enableCustomType", "1"); //是否启用自定义类别
        map.put("erpProductTypeID", erpProductTypeID);  //商品类别
        map.put("includeNoModel", "1"); //是否包含无型号的商品
        map.put("isShow", "1"); //是否显示
        map.put("pageNumber", page);    //页码
        map.put("pageSize", "12");  //每页条数
        map.put("state", "1"); //启用状态
        map.put("searchString", searchBarProductManger.getText().toString().replace(" ", ""));    //关键字
        map.put("orderByRules", orderByRules);  //排序
        // Leaving sgpIsImport out when it is empty is what the "all" option relies on.
        if (StringUtils.isNotEmpty(sgpIsImport)) {
            map.put("sgpIsImport", sgpIsImport);  //是否代理
        }
        map.put("brandID", brandId);      //品牌ID
        Logger.d("测试数据排序---" + orderByRules + "===" + erpProductTypeID+"==="+sgpIsImport);
        RetrofitUtil.getInstance().getProductAppendList(map,
                new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page only stops the refresh spinner. A failed later page
                        // rolls the field back by one, but only if no newer request has changed it
                        // in the meantime. Example: a load-more for page 3 fails while page is 3,
                        // so page becomes 2 and the next pull asks for 3 again.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            if (ProductManagerActivity.this.page == page) {
                                ProductManagerActivity.this.page = page - 1;
                            }
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                        // A response without data changes nothing in the list.
                        if (jsonObjectBaseResponse.data != null) {
                            LogUtil.printJson("测试商品列表", jsonObjectBaseResponse.data.toString(), "1");
                            JSONObject jsonObject1 = jsonObjectBaseResponse.data;
                            // pageCount defaults to 0 when missing, so page >= pageSize then holds
                            // and load-more is switched off.
                            Integer pageSize = 0;
                            if (jsonObject1 != null && jsonObject1.containsKey("pageCount")) {
                                pageSize = jsonObject1.getInteger("pageCount");//返回总的页数
                            }
                            // Example: with pageCount 3, requests for page 3 or later mark
                            // load-more finished.
                            if (page >= pageSize) {
                                refreshLayout.setLoadmoreFinished(true);
                            }
                            // Each element of productCircleList is converted to a ProductVO by
                            // fastjson.
                            JSONArray jsonArray = jsonObject1.getJSONArray("productCircleList");
                            List<ProductVO> list = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(jsonArray)) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    list.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductVO.class));
                                }
                            }
                            //筛选出选中的元素 获取临时集合里面的 商品编号id 来做对比
                            if (CollectionUtils.isNotEmpty(temporaryList)) {
                                if (CollectionUtils.isNotEmpty(list)) {
                                    for (int i = 0; i < temporaryList.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (StringUtils.isNotEmpty(temporaryList.get(i).getProductID())) {
                                                if (StringUtils.isNotEmpty(list.get(j).getProductID())) {
                                                    if (temporaryList.get(i).getProductID().equals(list.get(j).getProductID())) {
                                                        list.get(j).setIsSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Page 1 replaces the rows and turns load-more back on when more pages
                            // exist, which undoes a finished state from an earlier query. Later
                            // pages are appended.
                            if (page == 1) {
                                quickProductAdapter.replaceData(list);
                                refreshLayout.finishRefresh();
                                if (page < pageSize) {
                                    refreshLayout.setLoadmoreFinished(false);
                                }
                            } else {
                                quickProductAdapter.addData(list);
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }


    /**
     * Binds one product row: prices by price mode, name, sales, creation time, image, proxy flag
     * and select button. Each bind also recomputes the header select-all state from the whole data
     * set.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<ProductVO, BaseViewHolder> {
        public QuickProductAdapter() {
            super(R.layout.item_append_process_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProductVO item) {
            // Always shows two decimals, padded with zeros: 12.5 becomes "12.50".
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            TextView marketPriceTitle = (TextView) helper.getView(R.id.marketPriceTitle);
            // Enlarges the text from index 3 onward to 14dp. Price modes "1" and "2" overwrite
            // this label with plain text further down.
            SpannableStringBuilder builderTitle = new SpannableStringBuilder(marketPriceTitle.getText().toString());
            AbsoluteSizeSpan bigSpanTitle = new AbsoluteSizeSpan(14, true);
            builderTitle.setSpan(bigSpanTitle, 3, marketPriceTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.marketPriceTitle, builderTitle);

            //判断价格模式 1 会员价 2 调价
            if (StringUtils.isNotBlank(item.getPriceMode())) {
                if ("1".equals(item.getPriceMode())) {   //会员价
                    helper.setText(R.id.marketPriceTitle, "会员价 " + df.format(item.getMemberPrice()));
                    helper.setText(R.id.suggestionsSallingPriceTitle, "建议销售价 " + df.format(item.getPrice()));
                    helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.lowetSallingPriceTitle).setVisibility(View.INVISIBLE);
                } else if ("2".equals(item.getPriceMode())) {   //调价
                    // In mode "2" a positive platform price becomes the suggested price, and
                    // profit is platform price minus supply price. Example: 120.00 - 80.00 shows
                    // "最高利润 40.00".
                    if (item.getPlatformSalesPrice().doubleValue() > 0) {  // 平台价存在 建议销售价 = 平台价
                        helper.setText(R.id.suggestionsSallingPriceTitle, "建议销售价 " + df.format(item.getPlatformSalesPrice()));
                        if (item.getPrice() != null) {
                            // Profit is shown only when both price and supply price are present.
                            if (item.getSupplyPrice() != null) {
                                helper.setText(R.id.mostProfitTitle, "最高利润 " + df.format(item.getPlatformSalesPrice().subtract(item.getSupplyPrice())));
                                TextView manufacturersTitle = (TextView) helper.getView(R.id.mostProfitTitle);
                                SpannableStringBuilder builder = new SpannableStringBuilder(manufacturersTitle.getText().toString());
                                AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(14, true);
                                // The span starts at index 4, so the four-character label keeps
                                // its size and the amount after it is enlarged.
                                builder.setSpan(bigSpan, 4, manufacturersTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                helper.setText(R.id.mostProfitTitle, builder);
                            }
                        }
                    } else {
                        // Without a platform price the suggested price is price (blank when null),
                        // and profit is price minus supply price.
                        helper.setText(R.id.suggestionsSallingPriceTitle, "建议销售价 " + (item.getPrice() != null ? df.format(item.getPrice()) : ""));
                        if (item.getPrice() != null) {
                            if (item.getSupplyPrice() != null) {
                                helper.setText(R.id.mostProfitTitle, "最高利润 " + df.format(item.getPrice().subtract(item.getSupplyPrice())));
                                TextView manufacturersTitle = (TextView) helper.getView(R.id.mostProfitTitle);
                                SpannableStringBuilder builder = new SpannableStringBuilder(manufacturersTitle.getText().toString());
                                AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(14, true);
                                builder.setSpan(bigSpan, 4, manufacturersTitle.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                helper.setText(R.id.mostProfitTitle, builder);
                            }
                        }
                    }
                    // The supply price goes in the market-price slot (blank when null), and the
                    // lowest sale price is always formatted.
                    helper.setText(R.id.marketPriceTitle, "供货价 " + (item.getSupplyPrice() != null ? df.format(item.getSupplyPrice()) : ""));
                    helper.setText(R.id.lowetSallingPriceTitle, "最低销售价 " + df.format(item.getMinSalePrice()));
                    // Only store managers see profit, suggested and lowest prices. When
                    // storeInformation is null, these views keep whatever visibility they already
                    // had.
                    if (Constant.storeInformation != null) {  //有权限
                        if (!Constant.storeInformation.isIsStoreManager()) {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.suggestionsSallingPriceTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.lowetSallingPriceTitle).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.suggestionsSallingPriceTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.lowetSallingPriceTitle).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            //商品名字
            helper.setText(R.id.productName, item.getName());


            //销量
            helper.setText(R.id.saleNumber, "销量 " + item.getSoldCount());


            //创建时间
            helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(DateUtil.getFormatDateString3(item.getCreatedDateTime()), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));

            //商品
            String url = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "300_300");
            // Loads the 300_300 image URL without a fade, with a placeholder while loading and a
            // fallback image on failure.
            Glide.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(R.id.productIv));

            //代理状态
            final SuperTextView sgpProductImportFlag = (SuperTextView) helper.getView(R.id.sgpProductImportFlag);
            // Hidden first because rows are recycled; it is shown only when the row has a flag.
            // Both "0" and "2" display as not proxied.
            sgpProductImportFlag.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(item.getSgpProductImportFlag())) {
                sgpProductImportFlag.setVisibility(View.VISIBLE);
                if (item.getSgpProductImportFlag().equals("0")) {    //未代理
                    sgpProductImportFlag.setText("未代理");
                } else if (item.getSgpProductImportFlag().equals("1")) {   //已代理
                    sgpProductImportFlag.setText("已代理");
                } else if (item.getSgpProductImportFlag().equals("2")) {   //部分导入
                    sgpProductImportFlag.setText("未代理");
                }
            }
            //是否选中
            helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                // Toggles the row's pick only for rows with a non-empty flag other than "1".
                // Unselecting removes the temporaryList entries with the same getId, and selecting
                // appends the row. Proxied rows get a toast instead. The full rebind afterwards
                // refreshes the header icon too.
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(item.getSgpProductImportFlag())) {
                        if (!item.getSgpProductImportFlag().equals("1")) {
                            if (item.isSelected()) {
                                item.setIsSelected(false);
                                for (int i = 0; i < temporaryList.size(); i++) {
                                    if (item.getId().equals(temporaryList.get(i).getId())) {
                                        temporaryList.remove(i);
                                    }
                                }
                            } else {
                                item.setIsSelected(true);
                                temporaryList.add(item);
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(),"该商品已代理", 1000);
                        }
                    }
                    notifyDataSetChanged();
                }
            });

            // The row icon follows only isSelected, which getPage and the select handlers keep in
            // step with temporaryList.
            if (item.isSelected()) {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
            }
            // Rebuilt on every bind by scanning the whole adapter data, so its size is the number
            // of loaded rows whose flag is non-empty and not "1".
            lists.clear();
            for (int i = 0; i < getData().size(); i++) {
                if (StringUtils.isNotEmpty(getData().get(i).getSgpProductImportFlag())) {
                    if (!getData().get(i).getSgpProductImportFlag().equals("1")) {  // 统计未代理的商品数
                        lists.add(item);
                    }
                }
            }
            LogUtil.Log("测试临时数据",temporaryList.size()+"");
            // The header reads "all chosen" when that count equals the size of temporaryList.
            // Example: 5 eligible rows loaded and 5 picked turns isAllChoose on; none eligible
            // turns it off.
            if (CollectionUtils.isNotEmpty(lists)) {
                if (lists.size()==temporaryList.size()){
                    isAllChoose = true;
                    selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                }else {
                    isAllChoose = false;
                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                }
            }else {
                isAllChoose = false;
                selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to views in this activity's content after
        // super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //返回分类
    @Override
    public void selectedClassifyVOList(ErpProductTypeVO.ErpProductTypeListBean vo) {
        // A null category is ignored. Otherwise the id becomes the filter, the name is shown on
        // singleClassify and tab 0, and page 1 is reloaded.
        if (vo != null) {
            LogUtil.Log("测试返回商品分类名称" + vo.getName());
            erpProductTypeID = vo.getId();
            singleClassify.setText(vo.getName() + "");
            TextView titleNum = (TextView) tabLayoutTop.getTabAt(0).getCustomView().findViewById(R.id.tab_text);
            titleNum.setText(vo.getName() + "");
            getPage(page = 1);
        }
    }

    //返回品牌
    @Override
    public void selectedBrand(BrandVO brandVO) {
        // A null brand is ignored. Otherwise its id becomes the brand filter, tab 2 shows its
        // name, and page 1 is reloaded.
        if (brandVO != null) {
            brandId = brandVO.getId();
            TextView titleNum = (TextView) tabLayoutTop.getTabAt(2).getCustomView().findViewById(R.id.tab_text);
            titleNum.setText(brandVO.getName() + "");
            getPage(page = 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription if it is still active, so later refresh events no longer reach
        // this activity.
        super.onDestroy();
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

    }
}
