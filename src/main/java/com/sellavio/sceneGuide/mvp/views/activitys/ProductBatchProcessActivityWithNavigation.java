/*
 * Shows a paged list of store products that can be filtered, searched and sorted, lets the user
 * select products across pages, and applies batch actions to the selection: put on shelf, take off
 * shelf, delete, change price and set categories. It can also hand the selection back to the
 * calling screen. initView reads the extras into temporaryList and builds the popups and adapters,
 * initViewEvent wires the buttons, and initData loads page 1. getPage builds each request from the
 * shared fields page, state, orderBy, worksCategoryId and the search text, then marks returned
 * rows whose ids are in temporaryList. The dialog fragments report back through the three listener
 * callbacks, and each successful change reloads page 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceBatchDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionCustomProductClassifyDialogFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.ProductAppendFragmentItemViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.StringVO;
import com.sellavio.sceneGuide.ui.util.DateUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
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
 * function:商品批次管理页面
 */
public class ProductBatchProcessActivityWithNavigation extends BaseActivity implements SingleSelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener, ChangePriceBatchDialogFragment.MyDialogFragment_Listener, MultiplySelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener {

    /**
     * Tapping it opens the single-selection category popup, and selectedClassifyVOList(ClassifyVO)
     * writes the chosen category's name back into it.
     */
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    /**
     * Three-column grid of sort keys backed by listData and mAdapter.
     */
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    /**
     * Product rows rendered by QuickProductAdapter; each page request replaces or appends to its
     * data.
     */
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    /**
     * Pull-to-refresh calls getPage(1) and load-more calls getPage(++page); getPage closes both
     * states and sets whether more pages remain.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Dimming overlay, shown while the category popup is open and hidden by that popup's dismiss
     * listener.
     */
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    /**
     * Finishes the screen, returning temporaryList to the caller under "productList".
     */
    @BindView(R.id.addProductSchemeButton)
    TextView addProductSchemeButton;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Opens statePopwidnow above itself, which holds the batch on-shelf and off-shelf actions.
     */
    @BindView(R.id.isState)
    TextView isState;
    /**
     * Opens the multi-selection category dialog, whose result comes back through
     * selectedClassifyVOList(List).
     */
    @BindView(R.id.changeClassify)
    TextView changeClassify;
    /**
     * Select-all toggle; its icon is also reset on every row bind in QuickProductAdapter.convert
     * and after a delete.
     */
    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.deleteButton)
    TextView deleteButton;
    @BindView(R.id.changePrice)
    TextView changePrice;
    /**
     * Its text, with spaces stripped, is sent as queryStr on every page request, not only when a
     * search is submitted.
     */
    @BindView(R.id.searchBarVisable)
    EditText searchBarVisable;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.filtration)
    ImageView filtration;
    /**
     * Shows the label of the current shelf-state filter chosen in statePopwidnow2.
     */
    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;
    /**
     * Anchor for the shelf-state filter popup; initData disables it.
     */
    @BindView(R.id.filtrationLayout)
    LinearLayout filtrationLayout;
    /**
     * Adapter for the sort-key grid; it shares the listData objects, so changing their flags and
     * calling notifyDataSetChanged redraws the arrows.
     */
    private QuickAdapter mAdapter;
    /**
     * The three sort keys. Their positions 0, 1 and 2 map to create time, sold count and price in
     * the grid click handler, so their order matters.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    /**
     * Event-bus subscription created once in onResume and ended in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * Column and direction string sent as "orderBy" when non-empty. It stays null until a sort key
     * is tapped, so until then the request carries no ordering.
     */
    public String orderBy;
    /**
     * Current 1-based page. Load-more increments it before the request, and a failed load-more
     * request rolls it back.
     */
    private int page = 1;
    private ChangePriceBatchDialogFragment changePriceBatchDialogFragment;
    private SingleSelectionCustomProductClassifyDialogFragment singleSelectionCustomProductClassifyDialogFragment;
    private MultiplySelectionCustomProductClassifyDialogFragment multiplySelectionCustomProductClassifyDialogFragment;
    /**
     * Category filter set by the single-selection callback and sent as "categoryId" when
     * non-empty.
     */
    public String worksCategoryId;
    /**
     * Products selected across all loaded pages. It is seeded from the launching extras, is the
     * input to every batch action, and is returned to the caller. Selection survives reloads
     * because getPage re-marks rows whose id matches an entry here.
     */
    private List<ProductNewVO> temporaryList = new ArrayList<>();
    /**
     * Whether every loaded row is selected; recomputed on each row bind and read by the select-all
     * button to decide between selecting and clearing.
     */
    private boolean isAllChoose = false;
    private QuickProductAdapter quickProductAdapter;
    /**
     * Popup built from parentView holding the batch on-shelf and off-shelf actions.
     */
    private PopupWindow statePopwidnow;
    /**
     * Popup built from parentView2 holding the three shelf-state filter options.
     */
    private PopupWindow statePopwidnow2;
    private TextView title;
    /**
     * Shelf-state filter: "1" or "0" is sent as "state", and an empty string leaves the key out so
     * every state is returned.
     */
    private String state;
    private boolean isShelf = true;
    /**
     * Non-blank value from the extras makes the confirm button finish with result code 5 instead
     * of RESULT_OK.
     */
    private String from;
    /**
     * When true, tapping a row's select button keeps only that row selected.
     */
    private boolean isSingle;
    private View parentView;
    private View parentView2;
    /**
     * Taken from parentView, the batch popup, and given the publish handler in initViewEvent; not
     * the same view as the local of the same name in initView, which comes from parentView2.
     */
    private View upShelves;
    /**
     * Taken from parentView and given the revoke handler in initViewEvent; the same-named local in
     * initView is the filter option from parentView2.
     */
    private View lowerShelves;

    @Override
    public int initLayout() {
        return R.layout.activity_product_batchprocesswithnavigation;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (rxSubscription == null) {
            // Work is subscribed on the io scheduler but observed on the main thread, because the
            // handler reloads the list and touches views.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only the "refreshProductBatch" message triggers a reload; any other
                            // string posted on the bus is ignored.
                            if ("refreshProductBatch".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                // The field is reset along with requesting page 1, so a later
                                // load-more asks for page 2 rather than continuing from the old
                                // page.
                                page = 1;
                                getPage(1);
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
        // Extras are optional. "temportList" (spelled as it stands) carries view models whose
        // entity products are copied into temporaryList, so products picked earlier start out
        // selected.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = (String) bundle.getSerializable("from");
            isSingle = bundle.getBoolean("isSingle", false);
            List<ProductAppendFragmentItemViewModel> temporaryList2 = (List<ProductAppendFragmentItemViewModel>) bundle.getSerializable("temportList");
            if (CollectionUtils.isNotEmpty(temporaryList2)) {
                for (int i = 0; i < temporaryList2.size(); i++) {
                    temporaryList.add(temporaryList2.get(i).entity);
                }
            }
        }

        // Filter popup content. Each of its three options sets state and its label, resets to page
        // 1, reloads and dismisses the popup.
        parentView2 = LayoutInflater.from(this)
                .inflate(R.layout.layout_popwindow_upperlowershelves, null);
        TextView upShelves =
                parentView2.findViewById(R.id.upShelves);
        TextView lowerShelves = parentView2.findViewById(R.id.lowerShelves);
        TextView allstate = parentView2.findViewById(R.id.allstate);
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" filters to products on shelf and shows the ascend icon.
                state = "1";
                filtration.setImageResource(R.drawable.image_ascend);
                filtrationTitle.setText("已上架");
                page = 1;
                getPage(1);
                statePopwidnow2.dismiss();
            }
        });
        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" filters to products off shelf and shows the decline icon.
                state = "0";
                filtration.setImageResource(R.drawable.image_decline);
                filtrationTitle.setText("已下架");
                page = 1;
                getPage(1);
                statePopwidnow2.dismiss();
            }
        });
        allstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty state makes getPage omit the "state" key, so products in any shelf state
                // are listed.
                state = "";
                filtration.setImageResource(R.drawable.image_ascend);
                filtrationTitle.setText("上/下架");
                page = 1;
                getPage(1);
                statePopwidnow2.dismiss();
            }
        });
        // Focusable, with a background drawable and outside touch enabled, so a tap outside the
        // popup dismisses it.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setFocusable(true);
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow2.setOutsideTouchable(true);


        // Batch action popup content. Its two option views are kept in fields and wired to the
        // publish and revoke requests in initViewEvent.
        parentView = LayoutInflater.from(this)
                .inflate(R.layout.layout_popwindow, null);
        this.upShelves = parentView.findViewById(R.id.upShelves);
        this.lowerShelves = parentView.findViewById(R.id.lowerShelves);
        statePopwidnow = new PopupWindow(parentView);
        statePopwidnow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setFocusable(true);
        statePopwidnow.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow.setOutsideTouchable(true);

        // The title view lives inside TopLayout, so it is looked up through that view rather than
        // bound.
        title = topLayout.findViewById(R.id.title);
        //设置标题
        title.setText("批量管理");
        title.setVisibility(View.VISIBLE);
        // Sort keys are added in the order create time, sales, market price, which is the order
        // the click handler's position checks assume.
        StringVO stringVO = new StringVO();
        stringVO.setString("创建时间");
        listData.add(stringVO);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("销量");
        listData.add(stringVO2);
        StringVO stringVO3 = new StringVO();
        stringVO3.setString("市场价");
        listData.add(stringVO3);

        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        // Selects only the tapped key and flips its direction, while the two untapped keys are
        // reset to not ascending. For example, tapping the sales key once gives
        // "sgp_store_product.sold_count asc" and tapping it again gives "desc". Switching to the
        // price key then starts at "price asc". The isSelected checks are always true here because
        // the tapped key was selected just before.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (StringVO vo : listData) {
                    vo.setSelected(false);
                }
                listData.get(position).setSelected(true);
                if (position == 0) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "create_time desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "create_time asc";
                        }
                    }
                } else {
                    listData.get(0).setAscending(false);
                }
                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "sgp_store_product.sold_count desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "sgp_store_product.sold_count asc";
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }
                if (position == 2) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "price desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "price asc";
                        }
                    }
                } else {
                    listData.get(2).setAscending(false);
                }
                // Any new ordering restarts from page 1, and the grid is redrawn so only the
                // tapped key shows as selected with its arrow.
                page = 1;
                getPage(1);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Three columns hold the three sort keys in a single row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleview.setAdapter(mAdapter);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(manager);
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));

        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown by the adapter whenever the product data is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);
        // Tapping a row body opens the product detail with that ProductNewVO; selection is handled
        // by the row's own select button listener set in convert.
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productNewVO", (Serializable) quickProductAdapter.getData().get(position));
                gotoActivity(ProductStoreDetailActivity.class, bundle);
            }
        });
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Pre-increment stores the new page number before the request, so getPage's error
                // path can compare it and roll it back.
                getPage(++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getPage(1);
            }
        });
    }

    @Override
    public void initViewEvent() {
        RxView.clicks(addProductSchemeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Both branches return temporaryList under "productList" in the activity's own
                // launching intent, so the caller also gets its original extras back; only the
                // result code depends on from.
                if (StringUtils.isNotBlank(from)) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productList", (Serializable) temporaryList);
                    intent.putExtras(bundle);
                    setResult(5, intent);
                    finishActivity();
                } else {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productList", (Serializable) temporaryList);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finishActivity();
                }
            }
        });
        RxView.clicks(singleClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                LogUtil.Log("测试弹框");
                // The category popup fragment is created and given this activity as listener only
                // on the first tap, then reused so its state persists between openings.
                if (singleSelectionCustomProductClassifyDialogFragment == null) {
                    singleSelectionCustomProductClassifyDialogFragment = new SingleSelectionCustomProductClassifyDialogFragment(ProductBatchProcessActivityWithNavigation.this);
                    singleSelectionCustomProductClassifyDialogFragment.myDialogFragment_Listener(ProductBatchProcessActivityWithNavigation.this);
                }
                // The popup hangs below singleClassify, and the overlay stays visible until the
                // dismiss listener hides it.
                singleSelectionCustomProductClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                shadowView.setVisibility(View.VISIBLE);
                singleSelectionCustomProductClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        shadowView.setVisibility(View.GONE);
                    }
                });
            }
        });
        filtrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // measure(0, 0) measures with unspecified size so the popup's natural width and
                // height are known before it is shown.
                parentView2.measure(0, 0);
                int height = parentView2.getMeasuredHeight();
                int width = parentView2.getMeasuredWidth();
                int[] location = new int[2];
                filtrationLayout.getLocationOnScreen(location);
                int x = location[0];
                int popupWidth = width / 2;
                int popupHeight = height;
                LogUtil.Log("测试显示参数" + x + "====" + popupWidth + "====" + location[1] + "====" + popupHeight);
                // Centers the popup horizontally under the anchor and places it just below. For
                // example, an anchor at x 100 and width 200 with a popup 160 wide gives popupWidth
                // 80 and x = 100 + 100 - 80 = 120.
                statePopwidnow2.showAtLocation(filtrationLayout, Gravity.NO_GRAVITY, location[0] + filtrationLayout.getWidth() / 2 - popupWidth, location[1] + filtrationLayout.getHeight());
            }
        });
        RxView.clicks(isState).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Same centering as the filter popup, but the y offset subtracts the popup height
                // so this one opens above isState.
                parentView.measure(0, 0);
                int height = parentView.getMeasuredHeight();
                int width = parentView.getMeasuredWidth();
                int[] location = new int[2];
                isState.getLocationOnScreen(location);
                int x = location[0];
                int popupWidth = width / 2;
                int popupHeight = height;
                LogUtil.Log("测试显示参数" + x + "====" + popupWidth + "====" + location[1] + "====" + popupHeight);
                // y = anchor top - popup height. For example, an anchor top of 1800 with a popup
                // 240 tall places the popup's top at 1560.
                statePopwidnow.showAtLocation(isState, Gravity.NO_GRAVITY, location[0] + isState.getWidth() / 2 - popupWidth, location[1] - popupHeight);
            }
        });

        // Publishes the selected products. The ids are joined with commas and no trailing comma,
        // so ids 7, 9 and 12 become "7,9,12".
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                // With nothing selected, no request is made and only a prompt toast is shown.
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String storeProductIds = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductNewVO productNewVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            storeProductIds = storeProductIds + productNewVO.getId();
                        } else {
                            storeProductIds = storeProductIds + productNewVO.getId() + ",";
                        }
                    }
                    map.put("storeProductIds", storeProductIds);
                    RetrofitUtil.getInstance().publishProduct(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // On success the popup closes, page 1 reloads so the shelf filter
                            // applies, and "refreshProductData" is posted for other screens
                            // listening on the bus.
                            ToastUtil.showToast(getApplicationContext(), "上架成功", 1000);
                            statePopwidnow.dismiss();
                            page = 1;
                            getPage(1);
                            RxBusUtil.getDefault().post("refreshProductData");
                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要上架的商品", 1000);
                }
            }
        });
        // Same id joining and empty-selection check as publishing, but calls revokeProduct to take
        // the products off shelf.
        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String storeProductIds = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductNewVO productNewVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            storeProductIds = storeProductIds + productNewVO.getId();
                        } else {
                            storeProductIds = storeProductIds + productNewVO.getId() + ",";
                        }
                    }
                    map.put("storeProductIds", storeProductIds);
                    RetrofitUtil.getInstance().revokeProduct(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // On success the popup closes, the list reloads from page 1, and other
                            // screens are notified through the bus.
                            ToastUtil.showToast(getApplicationContext(), "下架成功", 1000);
                            statePopwidnow.dismiss();
                            page = 1;
                            getPage(1);
                            RxBusUtil.getDefault().post("refreshProductData");
                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要下架的商品", 1000);
                }
            }

        });
        RxView.clicks(changePrice).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // A new dialog is built on each tap and given a new list holding the same product
                // objects as temporaryList. The edited prices come back through changePrice.
                changePriceBatchDialogFragment = new ChangePriceBatchDialogFragment();
                Bundle bundle = new Bundle();
                List<ProductNewVO> temporaryList2 = new ArrayList<>();
                temporaryList2.addAll(temporaryList);
                bundle.putSerializable("batchNumber", (Serializable) temporaryList2);
                changePriceBatchDialogFragment.setArguments(bundle);
                changePriceBatchDialogFragment.show(getFragmentManager(), "changePriceBatchDialogFragment");
            }
        });
        RxView.clicks(changeClassify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // A new multi-selection dialog on each tap; the chosen categories come back
                // through selectedClassifyVOList(List).
                multiplySelectionCustomProductClassifyDialogFragment = new MultiplySelectionCustomProductClassifyDialogFragment();
                multiplySelectionCustomProductClassifyDialogFragment.show(getFragmentManager(), "multiplySelectionCustomProductClassifyDialogFragment");
            }
        });
        searchBarVisable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The list reloads only when the
                // RegexpUtils check passes on the space-stripped text, but the keyboard is hidden
                // either way and the event is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断动作执行
                    if (RegexpUtils.checkEditViewCanNodate(searchBarVisable.getText().toString().replace(" ", ""))) {
                        page = 1;
                        getPage(page);
                    }
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);//隐藏软键盘
                    return true;
                }
                return false;
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is cleared first, so select-all replaces any selection from other
                // pages with exactly the loaded rows, and deselect-all leaves it empty. With no
                // rows loaded, isAllChoose is left unchanged.
                temporaryList.clear();
                if (isAllChoose) {
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                        for (ProductNewVO productNewVO : quickProductAdapter.getData()) {
                            productNewVO.setSelected(false);
                        }
                        isAllChoose = false;
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                        for (ProductNewVO productNewVO : quickProductAdapter.getData()) {
                            productNewVO.setSelected(true);
                            temporaryList.add(productNewVO);
                        }
                        isAllChoose = true;
                    }
                }
                // Redrawing reruns convert for the bound rows, which also recomputes isAllChoose
                // and the select-all icon.
                quickProductAdapter.notifyDataSetChanged();
            }
        });
        RxView.clicks(deleteButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Deletion builds the same comma-joined id string, but sends it only after the
                // user confirms in a dialog.
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String storeProductIds = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductNewVO productNewVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            storeProductIds = storeProductIds + productNewVO.getId();
                        } else {
                            storeProductIds = storeProductIds + productNewVO.getId() + ",";
                        }
                    }
                    map.put("storeProductIds", storeProductIds);
                    MaterialDialog materialDialog = new MaterialDialog.Builder(ProductBatchProcessActivityWithNavigation.this).title("提示").content("删除商品后包含该商品的方案将不再显示该商品信息。是否确认删除商品？").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The request is made inside the confirm callback, so cancelling the
                            // dialog sends nothing.
                            RetrofitUtil.getInstance().deleteProduct(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {
                                    // After a delete the stored selection is cleared, the list
                                    // reloads from page 1, and the select-all state and icon are
                                    // reset, because the deleted rows no longer exist.
                                    temporaryList.clear();
                                    ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                    page = 1;
                                    getPage(1);
                                    isAllChoose = false;
                                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                                    RxBusUtil.getDefault().post("refreshProductData");
                                }
                            });
                        }
                    }).negativeText("取消").show();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要删除的商品", 1000);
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
    }

    @Override
    public void initData() {
        state = "1";
        filtration.setImageResource(R.drawable.image_ascend);
        filtrationTitle.setText("已上架");
        filtrationLayout.setEnabled(false);
        page = 1;
        getPage(1);
    }

    /**
     * The parameter shadows the page field, and the callbacks compare the two. Each request sends
     * storeId, queryStr, empty startTime and endTime, pageNum, a fixed pageSize of 12 and enable
     * 1, plus state, orderBy and categoryId only when they are non-empty.
     */
    private void getPage(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        LogUtil.Log("测试商品列表-----" + Constant.storeID);
        map.put("queryStr", searchBarVisable.getText().toString().replace(" ", ""));
        if (StringUtils.isNotEmpty(state)) {
            map.put("state", state);
        }
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        map.put("pageSize", 12);
        if (StringUtils.isNotEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        map.put("enable", 1);
        if (StringUtils.isNotEmpty(worksCategoryId)) {
            map.put("categoryId", worksCategoryId);
        }
        RetrofitUtil.getInstance().getStoreProductList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            // A failed first page only ends the refresh. A failed later page rolls the field back
            // only if it still equals the requested page: if page 3 fails, the field returns to 2
            // and the next load-more asks for 3 again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    if (ProductBatchProcessActivityWithNavigation.this.page == page) {
                        ProductBatchProcessActivityWithNavigation.this.page = page - 1;
                    }
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // Only a non-null data object is processed, which is why jsonObject can be read
                // below without its own null check taking effect.
                if (response.data != null) {
                    JSONObject jsonObject = response.data;
                    // pages stays 0 when the key is missing, so any page then counts as the last
                    // one.
                    Integer pages = 0;
                    if (jsonObject != null) {
                        if (jsonObject.containsKey("pages")) {
                            pages = jsonObject.getInteger("pages");
                        }
                    }
                    // With "pages" 3, requesting page 3 marks loading as finished and stops
                    // further load-more calls.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    //然后去读取jsonArray中的数据
                    List<ProductNewVO> productNewVOList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each list element is mapped to ProductNewVO by fastjson field
                            // binding.
                            ProductNewVO productNewVO = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), ProductNewVO.class);
                            productNewVOList.add(productNewVO);
                        }
                    }
                    // Rows whose id matches a stored selection are marked selected, so selections
                    // made before a reload, search or sort still show as checked.
                    if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(productNewVOList)) {
                        for (int i = 0; i < temporaryList.size(); i++) {
                            for (int j = 0; j < productNewVOList.size(); j++) {
                                if (temporaryList.get(i).getId().equals(productNewVOList.get(j).getId())) {
                                    productNewVOList.get(j).setSelected(true);
                                }
                            }
                        }
                    }

                    // Page 1 replaces the data and turns load-more back on when more pages exist,
                    // undoing any earlier finished flag. Later pages append to the data.
                    if (page == 1) {
                        LogUtil.Log("测试刷新数据");
                        quickProductAdapter.replaceData(productNewVOList);
                        refreshLayout.finishRefresh();
                        if (page < pages) {
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        quickProductAdapter.addData(productNewVOList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void selectedClassifyVOList(ClassifyVO classifyVO) {
        if (classifyVO != null) {
            worksCategoryId = classifyVO.getId();
            singleClassify.setText(classifyVO.getName() + "");
            page = 1;
            getPage(page);
        }
    }

    @Override
    public void changePrice(List<ProductNewVO> entity) {
        if (CollectionUtils.isNotEmpty(entity)) {
            for (int i = 0; i < entity.size(); i++) {
                LogUtil.Log("测试初始价格修改后" + entity.get(i).getPrice() + "=====" + entity.get(i).getName());
            }
            // The server call is made only when the dialog returned products; an empty or null
            // list still reloads page 1 and posts the refresh event.
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            String storeProductIds = "";
            if (CollectionUtils.isNotEmpty(entity)) {
                for (int i = 0; i < entity.size(); i++) {
                    ProductNewVO productNewVO = entity.get(i);
                    if (i == entity.size() - 1) {
                        storeProductIds = storeProductIds + productNewVO.getId();
                    } else {
                        storeProductIds = storeProductIds + productNewVO.getId() + ",";
                    }
                }
            }
            map.put("storeProductIds", storeProductIds);
            String prices = "";
            if (CollectionUtils.isNotEmpty(entity)) {
                for (int i = 0; i < entity.size(); i++) {
                    ProductNewVO productNewVO = entity.get(i);
                    if (i == entity.size() - 1) {
                        prices = prices + productNewVO.getPrice();
                    } else {
                        prices = prices + productNewVO.getPrice() + ",";
                    }
                }
            }
            map.put("prices", prices);
            RetrofitUtil.getInstance().updateProductPrice(map, new BaseSubscriber<BaseResponse<Object>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<Object> response) {
                    // After the price update the list reloads and other screens are told through
                    // the bus to refresh.
                    page = 1;
                    getPage(page);
                    RxBusUtil.getDefault().post("refreshProductData");
                }
            });
        } else {
            page = 1;
            getPage(page);
            RxBusUtil.getDefault().post("refreshProductData");
        }
    }

    @Override
    public void selectedClassifyVOList(List<ClassifyVO> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            if (CollectionUtils.isNotEmpty(temporaryList)) {
                String storeProductIds = "";
                for (int i = 0; i < temporaryList.size(); i++) {
                    ProductNewVO productNewVO = temporaryList.get(i);
                    // Null entries in the selection are skipped when building the id string.
                    if (productNewVO != null) {
                        if (i == temporaryList.size() - 1) {
                            storeProductIds = storeProductIds + productNewVO.getId();
                        } else {
                            storeProductIds = storeProductIds + productNewVO.getId() + ",";
                        }
                    }
                }
                map.put("storeProductIds", storeProductIds);
                String categoryIds = "";
                for (int i = 0; i < list.size(); i++) {
                    // A chosen top-level category contributes its own id; otherwise each chosen
                    // child category contributes its id. Wrapping both sides in commas makes the
                    // duplicate check match whole ids: with "3,8," it checks ",3,8," for ",8," and
                    // skips a second 8, while 38 would still be added.
                    if (list.get(i).isChoosed()) {
                        if (!("," + categoryIds).contains("," + list.get(i).getId() + ",")) {
                            categoryIds = categoryIds + list.get(i).getId() + ",";
                        }
                    } else {
                        if (CollectionUtils.isNotEmpty(list.get(i).getSgpProductCategoryViewList())) {
                            for (int j = 0; j < list.get(i).getSgpProductCategoryViewList().size(); j++) {
                                if (list.get(i).getSgpProductCategoryViewList().get(j).isChoosed()) {
                                    if (!("," + categoryIds).contains("," + list.get(i).getSgpProductCategoryViewList().get(j).getId() + ",")) {
                                        categoryIds = categoryIds + list.get(i).getSgpProductCategoryViewList().get(j).getId() + ",";
                                    }
                                }
                            }
                        }
                    }
                }
                // The trailing comma is cut off before sending, so "3,8," goes out as "3,8".
                if (StringUtils.isNotEmpty(categoryIds)) {
                    map.put("categoryIds", categoryIds.substring(0, categoryIds.length() - 1));
                    LogUtil.Log("测试分类" + categoryIds.substring(0, categoryIds.length() - 1));
                    RetrofitUtil.getInstance().setStoreProductClassify(map, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> response) {
                            // Success only shows a toast; the product list is not reloaded here.
                            ToastUtil.showToast(getApplicationContext(), "设置分类成功", 1000);
                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择分类", 1000);
                }
            } else {
                ToastUtil.showToast(getApplicationContext(), "请选择需要设置分类的商品", 1000);
            }
        }
    }

    /**
     * Renders one sort key: the selected key is drawn orange with an arrow for its direction, and
     * the others are drawn black with the ascend arrow. A key whose text is "分类" has its arrow
     * hidden.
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
            if (item.isSelected()) {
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
     * Renders one product row, including the price lines chosen by price mode, the supplier status
     * badge, the shelf state and the select button. It also keeps the shared selection in step
     * with the row flags.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {
        public QuickProductAdapter() {
            super(R.layout.item_append_process_sort);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductNewVO item) {
            // Prices are shown with two decimals; for example, 12.5 shows as "12.50".
            DecimalFormat df = new DecimalFormat("0.00");
            TextView marketPrice = helper.getView(R.id.marketPriceTitle);
            // Enlarges the market price label from its fourth character to the end to 14 dp, the
            // true flag meaning density-independent units. Price modes "1" and "2" then overwrite
            // the label with plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder(marketPrice.getText().toString());
            AbsoluteSizeSpan lifeSizeSpan = new AbsoluteSizeSpan(14, true);

            builder.setSpan(lifeSizeSpan, 3, marketPrice.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.marketPriceTitle, builder);
            if (StringUtils.isNotBlank(item.getPriceMode())) {
                // Price mode "1" shows the member price and the current price and hides the profit
                // and lowest price lines.
                if ("1".equals(item.getPriceMode())) {
                    helper.setText(R.id.marketPriceTitle, "会员价 " + df.format(item.getMemberPrice()));
                    helper.setText(R.id.currentSallPrice, "当前销售价 " + df.format(item.getPrice()));
                    helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.lowestSaleTitle).setVisibility(View.INVISIBLE);
                } else if ("2".equals(item.getPriceMode())) {
                    if (item.getPrice() != null && item.getSupplyPrice() != null) {
                        helper.setText(R.id.mostProfitTitle, "最高利润 " + df.format(item.getPrice().subtract(item.getSupplyPrice())));
                        TextView mostPrice = helper.getView(R.id.mostProfitTitle);
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(mostPrice.getText().toString());
                        builder2.setSpan(new AbsoluteSizeSpan(14, true), 4, mostPrice.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.mostProfitTitle, builder2);
                    }
                    helper.setText(R.id.currentSallPrice, "当前销售价 " + df.format(item.getPrice()));
                    helper.setText(R.id.marketPriceTitle, "供货价 " + (item.getSupplyPrice() != null ? df.format(item.getSupplyPrice()) : ""));
                    helper.setText(R.id.lowestSaleTitle, "最低销售价 " + df.format(item.getMinSalePrice()));
                    // In mode "2", the profit, current price and lowest price lines are shown only
                    // to a store manager. When no store information is loaded, the visibility left
                    // on the reused row view is kept.
                    if (Constant.storeInformation != null) {
                        if (Constant.storeInformation.isIsStoreManager()) {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.currentSallPrice).setVisibility(View.VISIBLE);
                            helper.getView(R.id.lowestSaleTitle).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.currentSallPrice).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.lowestSaleTitle).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
            helper.setText(R.id.productTitle, item.getName());
            helper.setText(R.id.saleNumber, "销量 " + item.getSoldCount());
            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                // The create time string is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and
                // redisplayed as month, day and time.
                helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            }
            /**
             * 1、当供应商没有删除，在架，店铺商品状态正常，显示正常
             * 2、当供应商下架，店铺商品状态标注‘供应商已下架‘
             * 3、当供应商被删除，店铺商品状态标注‘供应商已删除’
             */
            if (item.getSgpProduct() != null) {
                // The product image loads with a placeholder while loading and a fallback image on
                // error; dontAnimate skips Glide's crossfade.
                if (item.getSgpProduct().getImageFile() != null) {
                    Glide.with(mContext)
                            .load(item.getSgpProduct().getImageFile().getExt_300_300_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) helper.getView(R.id.productIv));
                }
                SuperTextView isState2 = helper.getView(R.id.isState2);
                isState2.setVisibility(View.VISIBLE);
                // Supplier status badge: "0" hides it, "1" labels the supplier as deleted, "2"
                // labels it as taken off shelf, and an empty value hides it.
                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())) {
                    if (item.getSgpProduct().getIsDeleted().equals("0")) {
                        isState2.setVisibility(View.GONE);
                    } else if (item.getSgpProduct().getIsDeleted().equals("1")) {
                        isState2.setText("供应商已删除");
                    } else if (item.getSgpProduct().getIsDeleted().equals("2")) {
                        isState2.setText("供应商已下架");
                    }
                } else {
                    isState2.setVisibility(View.GONE);
                }
            }
            SuperTextView isState = helper.getView(R.id.isState);
            isState.setVisibility(View.VISIBLE);
            // The shelf-state badge reads 1 as on sale and 0 as not on shelf.
            if (item.getState() == 1) {
                isState.setText("出售中");
            } else if (item.getState() == 0) {
                isState.setText("未上架");
            }

            // In single mode, tapping clears every row and the stored selection, then keeps only
            // this item. In multi mode, tapping toggles the item and adds it to temporaryList or
            // removes it by matching id. Redrawing the whole list then reruns convert, which
            // recomputes the select-all state.
            helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSingle) {
                        temporaryList.clear();
                        for (int i = 0; i < getData().size(); i++) {
                            getData().get(i).setSelected(false);
                        }
                        item.setSelected(true);
                        temporaryList.add(item);
                    } else {
                        if (item.isSelected()) {
                            item.setSelected(false);
                            if (CollectionUtils.isNotEmpty(temporaryList)) {
                                for (int j = 0; j < temporaryList.size(); j++) {
                                    if (item.getId().equals(temporaryList.get(j).getId())) {
                                        temporaryList.remove(j);
                                    }
                                }
                            }
                            LogUtil.Log("测试集合数目移除" + item + "====" + item);
                        } else {
                            item.setSelected(true);
                            temporaryList.add(item);
                            LogUtil.Log("测试集合数目添加");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // The select icon follows the row's selected flag, which getPage sets from
            // temporaryList and the tap handler toggles.
            if (item.isSelected()) {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
            }
            // lists ends up with one entry per selected loaded row. The header shows
            // all-selected when every loaded row is selected.
            lists.clear();
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isSelected()) {
                    lists.add(getData().get(i));
                }
            }
            if (CollectionUtils.isNotEmpty(lists)) {
                LogUtil.Log("测试集合数目" + lists.size() + "===" + temporaryList.size());
                // With 12 loaded rows all selected, the header shows all-selected and the
                // select-all button will clear them on its next tap; 11 of 12 shows
                // not-all-selected.
                if (lists.size() == getData().size()) {
                    isAllChoose = true;
                    selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
                } else {
                    isAllChoose = false;
                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                }
            } else {
                isAllChoose = false;
                selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            }
        }
    }

    /**
     * Scratch list refilled on each row bind to count the selected loaded rows; it is kept as a
     * field so it is not reallocated for every row.
     */
    private ArrayList<ProductNewVO> lists = new ArrayList<ProductNewVO>();


}
