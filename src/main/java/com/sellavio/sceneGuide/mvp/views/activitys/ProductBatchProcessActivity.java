/*
 * Lets a store operator manage many products at once: it loads the store's product list page by
 * page from the server, filters it by search text, shelf state and category, and sorts it by one
 * of three headers. The user ticks products in the list, and the ticked products collect in
 * temporaryList, which also survives pull-to-refresh and load-more. Bulk actions send the ticked
 * IDs to the server as one comma-joined string: publish, revoke, delete, price change and category
 * assignment. Publish, revoke, delete and price change then reload page 1 and post
 * "refreshProductData" on the event bus. The fields page, state, orderBy, worksCategoryId and
 * isReset are shared by every handler and read by getPage, so a handler sets them before it calls
 * getPage. Results from the category and price dialogs come back through the three listener
 * interfaces this activity implements.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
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
 * Acts as the listener for three dialogs: the single-choice category popup calls
 * selectedClassifyVOList(ClassifyVO), the price dialog calls changePrice, and the multi-choice
 * category dialog calls selectedClassifyVOList(List).
 */
public class ProductBatchProcessActivity extends BaseActivity implements SingleSelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener, ChangePriceBatchDialogFragment.MyDialogFragment_Listener, MultiplySelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener
{

    /**
     * Shelf-state filter sent as "state": "1" or "0", or empty for no filter; initData and the
     * filter popup set it, and getPage leaves it out when it is null or empty.
     */
    private String state;
    private TextView title;
    /**
     * Adapter for the three sort headers shown above the product list.
     */
    private QuickAdapter mAdapter;

    /**
     * Sort header models in fixed order: index 0 is create time, 1 is sales and 2 is market price;
     * the header click handler relies on these positions.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    /**
     * Page number for the next request, starting at 1; load-more increments it first, and a failed
     * load-more request steps it back.
     */
    private int page = 1;
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    /**
     * Read from the launching intent in initData to choose the initial shelf-state filter.
     */
    private int tabTopIndex;

    /**
     * Opens the multi-choice category dialog, even though the field is named changeClassify.
     */
    @BindView(R.id.multiplySelectionCustomProductClassifyDialogFragment)
    TextView changeClassify;
    @BindView(R.id.changePrice)
    TextView changePrice;
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    @BindView(R.id.delete)
    TextView deleteButton;
    @BindView(R.id.is_state)
    TextView isState;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.product_recycleview)
    RecyclerView productRecycleview;

    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Product list adapter; its row binding also keeps selectButton and isAllChoose in step with
     * the selection.
     */
    private QuickProductAdapter quickProductAdapter;
    /**
     * Products the user has ticked, kept across pages; every bulk action builds its ID string from
     * this list, and getPage clears it whenever isReset is true.
     */
    private List<ProductNewVO> temporaryList = new ArrayList<>();
    /**
     * True when every loaded row is ticked; the select-all button reads it to decide whether to
     * tick or untick everything.
     */
    private boolean isAllChoose = false;
    private boolean isShelf = true;

    private View upShelves;
    private View lowerShelves;
    private View parentView;
    private View parentView2;
    /**
     * Action popup holding the publish and revoke buttons, shown above isState.
     */
    private PopupWindow statePopwidnow;
    /**
     * Filter popup with the on-shelf, off-shelf and all-states choices, shown below
     * filtrationLayout.
     */
    private PopupWindow statePopwidnow2;

    private SingleSelectionCustomProductClassifyDialogFragment singleSelectionCustomProductClassifyDialogFragment;
    private ChangePriceBatchDialogFragment changePriceBatchDialogFragment;
    private MultiplySelectionCustomProductClassifyDialogFragment multiplySelectionCustomProductClassifyDialogFragment;

    @BindView(R.id.search_bar_product)
    EditText searchBarProduct;

    @BindView(R.id.select_button)
    ImageView selectButton;
    @BindView(R.id.filtration)
    ImageView filtration;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;

    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.filtrationLayout)
    LinearLayout filtrationLayout;
    /**
     * Sort clause sent as "orderBy", such as "price asc"; it stays null until a sort header is
     * tapped, and null means the parameter is not sent.
     */
    public String orderBy;
    /**
     * Category filter sent as "categoryId"; the single-choice category callback sets it.
     */
    public String worksCategoryId;

    /**
     * Scratch list refilled on each product row bind and compared in size with temporaryList.
     */
    private ArrayList<ProductNewVO> lists = new ArrayList<>();
    /**
     * When true, the next getPage call clears temporaryList; refresh and load-more set it to false
     * first so the selection survives, and getPage sets it back to true each time.
     */
    public boolean isReset = true;
    /**
     * Event bus subscription; onResume creates it and onDestroy releases it.
     */
    Subscription rxSubscription;

    @Override
    protected void onResume()
    {
        super.onResume();
        // The null check means only the first onResume subscribes, so later resumes do not add
        // duplicate listeners.
        if (rxSubscription == null)
        {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>()
                    {
                        @Override
                        public void call(String s)
                        {
                            // Only the "refreshProductBatch" event reloads this screen; the
                            // "refreshProductData" event posted here is a different string, so
                            // this screen's own posts do not trigger it.
                            if ("refreshProductBatch".equals(s))
                            {
                                LogUtil.Log("事件总线" + s);
                                page = 1;
                                // isReset is true after any earlier getPage call, so this reload
                                // also clears the current selection.
                                getPage(page);
                            }
                        }
                    }, new Action1<Throwable>()
                    {
                        // Bus errors are ignored; under the RxJava contract the subscription ends
                        // after an error, so later events would not arrive.
                        @Override
                        public void call(Throwable throwable)
                        {

                        }
                    });
        }
    }

    /**
     * Builds both popups, the sort headers, the product list and the refresh/load-more listener;
     * initViewEvent wires the remaining buttons.
     */
    @Override
    public void initView() {
        // Filter popup content; each of its three choices sets state and the filter label, reloads
        // page 1 and closes the popup.
        parentView2 = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_upperlowershelves, null);
        TextView upShelvesView = parentView2.findViewById(R.id.upShelves);

        TextView lowerShelvesView = parentView2.findViewById(R.id.lowerShelves);
        TextView allstate = parentView2.findViewById(R.id.allstate);
        upShelvesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // "1" is the on-shelf state; the reload starts at page 1, and because isReset is true
            // it drops the current selection.
            state = "1";
            filtration.setImageResource(R.drawable.image_ascend);
            filtrationTitle.setText("已上架");
            page = 1;
            getPage(page);
            statePopwidnow2.dismiss();

            }
        });
        lowerShelvesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // "0" is the off-shelf state; it gets the declining icon to tell it apart from the
            // other two choices.
            state = "0";
            filtration.setImageResource(R.drawable.image_decline);
            filtrationTitle.setText("已下架");
            page = 1;
            getPage(page);
            statePopwidnow2.dismiss();

            }
        });
        allstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            // An empty state makes getPage leave out the "state" parameter, so products in both
            // states come back.
            state = "";
            filtration.setImageResource(R.drawable.image_ascend);
            filtrationTitle.setText("上/下架");
            page = 1;
            getPage(page);
            statePopwidnow2.dismiss();
            }
        });
        // A background drawable plus setOutsideTouchable(true) lets a tap outside the popup close
        // it, and focusable lets it take the back key.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setFocusable(true);
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow2.setOutsideTouchable(true);

        // Action popup content; the click handlers for upShelves and lowerShelves are set in
        // initViewEvent.
        parentView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow, null);
        upShelves = parentView.findViewById(R.id.upShelves);
        lowerShelves = parentView.findViewById(R.id.lowerShelves);
        statePopwidnow = new PopupWindow(parentView);
        statePopwidnow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setFocusable(true);
        statePopwidnow.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow.setOutsideTouchable(true);

        // Uses the title view inside the top bar layout and shows it with this screen's heading.
        title = topLayout.findViewById(butterknife.R.id.title);
        title.setText("批量管理");
        title.setVisibility(View.VISIBLE);

        // The order of these three additions fixes the positions 0, 1 and 2 that the header click
        // handler tests.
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
        // Selects the tapped header and sets the sort direction. Tapping the same header again
        // flips it: if it is ascending, the order becomes desc, otherwise asc. Every other
        // header's ascending flag goes back to false. Example: tap sales and get "sold_count asc",
        // tap it again and get "desc", tap price and then sales again and get "sold_count asc"
        // once more, since tapping price reset the sales flag.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one header is highlighted at a time, so every flag is cleared before the
                // tapped one is set.
                for (StringVO stringVO1 : listData) {
                    stringVO1.setSelected(false);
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
                    // A header that was not tapped loses its direction, so its next tap starts
                    // from the else branch.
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

                // Every sort change reloads from page 1 and, because isReset is true, clears the
                // selection.
                page = 1;
                getPage(page);
                // Redraws the headers so the highlight colour and arrow follow the new flags.
                mAdapter.notifyDataSetChanged();
            }
        });
        // A three-column grid puts the three sort headers in a single row.
        myRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        myRecycleview.setAdapter(mAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(mLayoutManager);

        // Draws a divider between product rows in the main divider colour.
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));

        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown by the adapter when the product list has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null);
        quickProductAdapter.setEmptyView(emptyView);

        productRecycleview.setAdapter(quickProductAdapter);

        // A tap on a row body opens the detail screen and passes that product under the key
        // "productNewVO".
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("productNewVO", (Serializable) quickProductAdapter.getData().get(position));
                gotoActivity(ProductStoreDetailActivity.class, bundle);

            }
        });
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        // Both gestures set isReset to false so the ticked products stay selected while pages are
        // refreshed or appended.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                isReset = false;
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isReset = false;
                // The page advances before the request; getPage's error path steps it back so the
                // same page is tried again next time.
                page++;
                getPage(page);
            }
        });

    }

    /**
     * Builds the query from the shared filter fields, fetches one page of 12 products, rebuilds
     * the models, marks the ones that are already selected, and then replaces the list (page 1) or
     * appends to it (later pages). The page parameter hides the field; callbacks use the parameter
     * to tell a first page from a later one, and write the field through
     * ProductBatchProcessActivity.this.
     */
    private void getPage(final int page) {
        // Clearing happens only when the caller did not set isReset to false; setting it back to
        // true right away means only the very next call keeps the selection.
        if (isReset) {
            temporaryList.clear();
        }
        isReset = true;
        Map<String, Object> map = new HashMap();
        map.put("storeId", Constant.storeID);
        LogUtil.Log("测试商品列表-----" + Constant.storeID);

        // Spaces are stripped from the search text, so "red cup" is sent as "redcup".
        map.put("queryStr", searchBarProduct.getText().toString().replace(" ", ""));
        // state  0下架  1出售中
        if (StringUtils.isNotEmpty(state)) {
            // Sent only when the filter is non-empty, following the state meanings noted above.
            map.put("state", state);

        }
        map.put("startTime", "");
        map.put("endTime", "");
        map.put("pageNum", page);
        // The fixed page size of 12 matches the number of rows load-more adds each time.
        map.put("pageSize", 12);
        if (StringUtils.isNotEmpty(orderBy)) {
            map.put("orderBy", orderBy);
        }
        map.put("enable", 1);
        if (StringUtils.isNotEmpty(worksCategoryId)) {
            map.put("categoryId", worksCategoryId);

        }
        // The callback methods below run when the request finishes and touch the views directly.
        RetrofitUtil.getInstance().getStoreProductList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a failed first page only the refresh spinner stops. On a failed later page
                // the field goes back one step, so if page 3 fails, page becomes 2 and the next
                // load-more asks for 3 again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    ProductBatchProcessActivity.this.page = page - 1;
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> productListBaseResponse) {
                if (productListBaseResponse.data != null) {
                    JSONObject jsonObject = productListBaseResponse.data;
                    // pages stays 0 when the response lacks it, so page >= pages holds and
                    // load-more is turned off.
                    Integer pages = 0;
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        pages = jsonObject.getInteger("pages");
                    }
                    // With pages = 3, requesting page 3 turns load-more off; page 1 and 2 leave it
                    // on.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }

                    JSONArray productNewList = jsonObject.getJSONArray("list");

                    List<ProductNewVO> productNewVOList = new ArrayList<>();

                    // Each list entry is turned into a ProductNewVO with fastjson; an empty or
                    // missing list gives no products.
                    if (CollectionUtils.isNotEmpty(productNewList)) {
                        for (int i = 0; i < productNewList.size(); i++) {
                            JSONObject jsonObject1 = (JSONObject) productNewList.get(i);
                            ProductNewVO productNewVO = JSONObject.toJavaObject(jsonObject1, ProductNewVO.class);
                            productNewVOList.add(productNewVO);
                        }
                    }

                    // Selection flags are not in the server data, so every new product whose id
                    // matches a product in temporaryList is marked selected and shows ticked after
                    // a reload.
                    if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(productNewVOList)) {
                        for (int i = 0; i < temporaryList.size(); i++) {
                            for(int j = 0; j < productNewVOList.size(); j++){
                                if (temporaryList.get(i).getId().equals(productNewVOList.get(j).getId())) {
                                    productNewVOList.get(j).setSelected(true);
                                }
                            }
                        }
                    }

                    // Page 1 replaces the whole list; later pages are appended and only stop the
                    // load-more spinner.
                    if (page == 1) {
                        LogUtil.Log("测试刷新数据");
                        quickProductAdapter.replaceData(productNewVOList);
                        refreshLayout.finishRefresh();
                        // Turns load-more back on after an earlier last page turned it off, but
                        // only when more pages remain.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initLayout() {
        // Layout that contains every view bound above.
        return R.layout.activity_product_batchprocess;
    }

    /**
     * Single-choice category result: it becomes the category filter, its name becomes the button
     * label, and page 1 is reloaded; a null result changes nothing.
     */
    @Override
    public void selectedClassifyVOList(ClassifyVO classifyVO) {
        if (classifyVO != null) {
            worksCategoryId = classifyVO.getId();
            singleClassify.setText("" + classifyVO.getName());
            page = 1;
            getPage(page);

        }
    }

    /**
     * Price dialog result. It sends two comma-joined strings whose positions match, one of ids and
     * one of prices. Example: products 5 and 9 priced 10.5 and 20 give storeProductIds "5,9" and
     * prices "10.5,20". An empty or null list sends nothing but still reloads page 1 and notifies
     * other screens.
     */
    @Override
    public void changePrice(List<ProductNewVO> productNewVOList) {
        if (CollectionUtils.isNotEmpty(productNewVOList)) {
            for(int i = 0; i < productNewVOList.size(); i++){
                LogUtil.Log("测试初始价格修改后" + productNewVOList.get(i).getPrice() + "=====" + productNewVOList.get(i).getName());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("storeId", Constant.storeID);
            String id = "";
            if (CollectionUtils.isNotEmpty(productNewVOList)) {
                for (int i = 0; i < productNewVOList.size(); i++) {
                    ProductNewVO productNewVO = productNewVOList.get(i);
                    if (i == productNewVOList.size() - 1) {
                        id = id + productNewVO.getId();
                    } else {
                        id = id + productNewVO.getId() + ",";
                    }

                }
            }
            map.put("storeProductIds", id);

            // Built in the same order as the id string, so the nth price belongs to the nth id.
            String price = "";
            if (CollectionUtils.isNotEmpty(productNewVOList)) {
                for (int i = 0; i < productNewVOList.size(); i++) {
                    ProductNewVO productNewVO = productNewVOList.get(i);
                    if (i == productNewVOList.size() - 1) {
                        price = price + productNewVO.getPrice();
                    } else {
                        price = price + productNewVO.getPrice() + ",";
                    }

                }
            }
            map.put("prices", price);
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
                public void onNext(BaseResponse<Object> objectBaseResponse) {
                    // After a successful update the list reloads from page 1, and other screens
                    // listening for "refreshProductData" are told to refresh.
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

    /**
     * Multi-choice category result, applied to every ticked product. An empty or null list does
     * nothing. With categories chosen but no products ticked, and with products ticked but no
     * category chosen, a toast is shown instead of a request.
     */
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> classifyVOS) {
        if (CollectionUtils.isNotEmpty(classifyVOS)) {
            Map<String, Object> map = new HashMap();
            map.put("storeId", Constant.storeID);
            if (CollectionUtils.isNotEmpty(temporaryList)) {
                String id = "";
                for (int i = 0; i < temporaryList.size(); i++) {
                    ProductNewVO productNewVO = temporaryList.get(i);
                    // Null entries are skipped when the ID string is built.
                    if (productNewVO != null) {

                        if (i == temporaryList.size() - 1) {
                            id = id + productNewVO.getId();
                        } else {
                            id = id + productNewVO.getId() + ",";
                        }
                    }

                }
                map.put("storeProductIds", id);
                LogUtil.Log("测试设置分类的商品集合", id);
                // Collects chosen category ids into a comma-terminated string. A chosen parent
                // adds only its own id and its children are not examined. An unchosen parent adds
                // any chosen children. Duplicates are caught by wrapping with commas: with "3,7,"
                // checking id 7 tests ",3,7," for ",7," and skips it, while id 1 does not match
                // ",11,".
                String categoryIds = "";
                for (int i = 0; i < classifyVOS.size(); i++) {
                    if (classifyVOS.get(i).isChoosed()) {
                        if (!("," + categoryIds).contains("," + classifyVOS.get(i).getId() + ",")) {
                            categoryIds = categoryIds + classifyVOS.get(i).getId() + ",";
                        }
                    } else {
                        if (CollectionUtils.isNotEmpty(classifyVOS.get(i).getSgpProductCategoryViewList())) {
                            for (int j = 0; j < classifyVOS.get(i).getSgpProductCategoryViewList().size(); j++) {
                                if (classifyVOS.get(i).getSgpProductCategoryViewList().get(j).isChoosed() && !("," + categoryIds).contains("," + classifyVOS.get(i).getSgpProductCategoryViewList().get(j).getId() + ",")) {
                                    categoryIds = categoryIds + classifyVOS.get(i).getSgpProductCategoryViewList().get(j).getId() + ",";
                                }
                            }
                        }
                    }
                }
                // The trailing comma is cut off, so "3,7," is sent as "3,7".
                if (StringUtils.isNotEmpty(categoryIds)) {
                    map.put("categoryIds", categoryIds.substring(0, categoryIds.length() - 1));
                    LogUtil.Log("测试分类" + categoryIds.substring(0, categoryIds.length() - 1));
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择分类", 1000);
                    return;
                }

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
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        // A success only shows a toast; the list is not reloaded.
                        ToastUtil.showToast(getApplicationContext(), "设置分类成功", 1000);
                    }
                });

            } else {
                ToastUtil.showToast(getApplicationContext(), "请选择需要设置分类的商品", 1000);

            }
        }
    }

    /**
     * Wires every button on the screen. Buttons subscribed through RxView use throttleFirst, which
     * passes the first tap and drops further taps within one second.
     */
    @Override
    public void initViewEvent() {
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
                        LogUtil.Log("测试弹框");

                        // The single-choice category popup is created once, on first use, and
                        // reused; this activity is registered as its listener.
                        if (singleSelectionCustomProductClassifyDialogFragment == null) {
                            singleSelectionCustomProductClassifyDialogFragment = new SingleSelectionCustomProductClassifyDialogFragment(ProductBatchProcessActivity.this);
                            singleSelectionCustomProductClassifyDialogFragment.myDialogFragment_Listener(ProductBatchProcessActivity.this);
                        }
                        // The dimming shadow shows while the popup is open, and the dismiss
                        // listener hides it again.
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

        // Centres the filter popup horizontally under filtrationLayout, with its top at the
        // layout's bottom edge.
        filtrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Measuring with 0,0 (unspecified specs) gives the popup content its natural size
                // before it is shown, which the position maths needs.
                parentView2.measure(0, 0);
                int measuredHeight = parentView2.getMeasuredHeight();
                int measuredWidth = parentView2.getMeasuredWidth();
                int[] location = new int[2];
                filtrationLayout.getLocationOnScreen(location);
                int xPos = location[0];
                LogUtil.Log("测试显示参数" + xPos + "====" + measuredWidth / 2 + "====" + location[1] + "====" + measuredHeight);

                // Example: layout at x=100, 200 wide, popup 120 wide gives x = 100 + 100 - 60 =
                // 140.
                statePopwidnow2.showAtLocation(filtrationLayout, Gravity.NO_GRAVITY, location[0] + filtrationLayout.getWidth() / 2 - measuredWidth / 2, location[1] + filtrationLayout.getHeight());
            }
        });

        RxView.clicks(isState)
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
                        // Same centring as the filter popup, but the y value places the popup
                        // above isState.
                        parentView.measure(0, 0);
                        int measuredHeight = parentView.getMeasuredHeight();
                        int measuredWidth = parentView.getMeasuredWidth();
                        int[] location = new int[2];
                        isState.getLocationOnScreen(location);
                        int xPos = location[0];
                        LogUtil.Log("测试显示参数" + xPos + "====" + measuredWidth / 2 + "====" + location[1] + "====" + measuredHeight);

                        // The top edge is the button's top minus the popup height, so the popup's
                        // bottom sits on the button.
                        statePopwidnow.showAtLocation(isState, Gravity.NO_GRAVITY, location[0] + isState.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);

                    }
                });

        // Publishes every ticked product. The ids are joined with commas, so [12, 30, 7] is sent
        // as "12,30,7". With nothing ticked it only shows a toast.
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String id = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductNewVO productNewVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            id = id + productNewVO.getId();
                        } else {
                            id = id + productNewVO.getId() + ",";
                        }
                    }
                    map.put("storeProductIds", id);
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
                        public void onNext(BaseResponse<JSONObject> searchListBaseResponse) {
                            // On success the popup closes, page 1 reloads and, since isReset is
                            // true, the selection is cleared; other screens are told to refresh.
                            ToastUtil.showToast(getApplicationContext(), "上架成功", 1000);
                            statePopwidnow.dismiss();
                            page = 1;
                            getPage(page);
                            RxBusUtil.getDefault().post("refreshProductData");
                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要上架的商品", 1000);

                }

            }
        });
        // Revokes the ticked products using the same ID string and success steps as publishing.
        lowerShelves.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String id = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        ProductNewVO productNewVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            id = id + productNewVO.getId();
                        } else {
                            id = id + productNewVO.getId() + ",";
                        }
                    }
                    map.put("storeProductIds", id);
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
                        public void onNext(BaseResponse<JSONObject> searchListBaseResponse) {
                            ToastUtil.showToast(getApplicationContext(), "下架成功", 1000);
                            statePopwidnow.dismiss();
                            page = 1;
                            getPage(page);

                            RxBusUtil.getDefault().post("refreshProductData");

                        }
                    });
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择需要下架的商品", 1000);

                }

            }
        });

        // The price dialog takes the ticked products, and its result comes back through
        // changePrice.
        RxView.clicks(changePrice)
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

                        // A new dialog is made on each tap, so it always starts from the current
                        // selection.
                        changePriceBatchDialogFragment = new ChangePriceBatchDialogFragment();
                        Bundle bundle = new Bundle();
                        List<ProductNewVO> changePriceArrayList = new ArrayList<>();
                        // Uses a new list holding the same product objects, so the dialog's list
                        // is separate from temporaryList itself.
                        changePriceArrayList.addAll(temporaryList);
                        bundle.putSerializable("batchNumber", (Serializable) changePriceArrayList);
                        changePriceBatchDialogFragment.setArguments(bundle);
                        changePriceBatchDialogFragment.show(getFragmentManager(),
                                "changePriceBatchDialogFragment");

                    }
                });

        RxView.clicks(changeClassify)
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
                        // A new multi-choice dialog on each tap; its result arrives in
                        // selectedClassifyVOList(List).
                        multiplySelectionCustomProductClassifyDialogFragment = new MultiplySelectionCustomProductClassifyDialogFragment();
                        multiplySelectionCustomProductClassifyDialogFragment.show(getFragmentManager(),
                                "multiplySelectionCustomProductClassifyDialogFragment");


                    }
                });

        searchBarProduct.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Acts only on the keyboard's search action. When the RegexpUtils check passes, it
                // clears the selection and reloads page 1. The keyboard is hidden whether or not
                // the check passes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (RegexpUtils.checkEditViewCanNodate(searchBarProduct.getText().toString().replace(" ", ""))) {
                        LogUtil.Log("搜索2");
                        temporaryList.clear();
                        page = 1;
                        getPage(page);
                    }
                    // dismiss键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBarProduct.getWindowToken(), 0);//强制隐藏键盘
                }
                // Returning false lets the default editor-action handling run too.
                return false;
            }
        });

        // Toggles select-all over the rows loaded so far. The selection is emptied first; then, if
        // not everything was ticked, every loaded row is ticked and added. If the list is empty,
        // the flag stays as it was.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The rebind that follows recomputes isAllChoose and the select-all icon from the
                // counts.
                quickProductAdapter.notifyDataSetChanged();
            }
        });

        // Deletes the ticked products after a confirmation dialog; with nothing ticked it only
        // shows a toast.
        RxView.clicks(deleteButton)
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

                        Map<String, Object> map = new HashMap<>();
                        map.put("storeId", Constant.storeID);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            String id = "";
                            for (int i = 0; i < temporaryList.size(); i++) {
                                ProductNewVO productNewVO = temporaryList.get(i);
                                if (i == temporaryList.size() - 1) {
                                    id = id + productNewVO.getId();
                                } else {
                                    id = id + productNewVO.getId() + ",";
                                }
                            }
                            map.put("storeProductIds", id);

                            // The request goes out only when the positive button is pressed; the
                            // ID map is built before the dialog is shown.
                            new MaterialDialog.Builder(ProductBatchProcessActivity.this).title("提示").content("删除商品后包含该商品的方案将不再显示该商品信息。是否确认删除商品？").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(final MaterialDialog dialog, DialogAction which) {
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
                                        public void onNext(BaseResponse<JSONObject> searchListBaseResponse) {
                                            // Clears the deleted products from the selection
                                            // before the reload, then resets select-all and its
                                            // icon to unticked.
                                            temporaryList.clear();
                                            ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                            page = 1;
                                            getPage(page);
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
    public void showProgress() {

    }

    /**
     * Sets the starting shelf filter from the launch extras and loads page 1. A tabTopIndex of 0
     * selects on-shelf ("1"), and any other value selects off-shelf ("0"). Without extras, state
     * stays null, so no state filter is sent.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tabTopIndex = bundle.getInt("tabTopIndex");
                Log.d("下标", tabTopIndex + "");
                if (tabTopIndex == 0) {
                    state = "1";
                    filtration.setImageResource(R.drawable.image_ascend);
                    filtrationTitle.setText("已上架");
                } else {
                    state = "0";
                    filtration.setImageResource(R.drawable.image_decline);
                    filtrationTitle.setText("已下架");

                }
            }
        }
        // Runs even without extras, so the screen always starts with a first-page load.
        page = 1;
        getPage(page);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the bus subscription made in onResume, so events no longer reach this destroyed
        // activity.
        if (!rxSubscription.isUnsubscribed())
        {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void hideProgress() {

    }

    /**
     * One row per product. Each bind fills in prices by price mode, name, sales, create time,
     * image, supplier status and shelf state, wires the tick button, and updates the select-all
     * icon.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        public QuickProductAdapter() {
            // Row layout that holds every view id used in convert.
            super(R.layout.item_append_process_sort);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ProductNewVO item) {
            //设置属性
            DecimalFormat df = new DecimalFormat("0.00");
            // Enlarges the row's price label text from its fourth character to the end to 14dp;
            // the text must be at least three characters long. When priceMode is "1" or "2", this
            // text is later replaced with plain text.
            TextView textView = helper.getView(R.id.marketPriceTitle);
            SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
            builder.setSpan(new AbsoluteSizeSpan(14, true), 3, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.marketPriceTitle, builder);

            //priceMode 价格模式 1会员价  2进货价
            if (StringUtils.isNotBlank(item.getPriceMode())) {

                // Member-price mode shows the member price and current price, and hides the profit
                // and minimum-price lines.
                if ("1".equals(item.getPriceMode())) {
                    helper.setText(R.id.marketPriceTitle, "会员价 " + df.format(item.getMemberPrice()));
                    helper.setText(R.id.most_profit_title2, "当前销售价 " + df.format(item.getPrice()));
                    helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.min_sale_price2).setVisibility(View.INVISIBLE);
                } else if ("2".equals(item.getPriceMode())) {
                    if (item.getPrice() != null && item.getSupplyPrice() != null) {
                        // Profit is price minus supply price, formatted to two decimals, e.g. 30 -
                        // 18.5 gives "11.50". It is shown only when price and supplyPrice are
                        // both non-null.
                        helper.setText(R.id.mostProfitTitle, "最高利润 " + df.format(item.getPrice().subtract(item.getSupplyPrice())));
                        TextView textView1 = helper.getView(R.id.mostProfitTitle);
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(textView1.getText().toString());
                        // The span starts at index 4, after the four-character profit label, so
                        // the space and the amount are enlarged.
                        builder1.setSpan(new AbsoluteSizeSpan(14, true), 4, textView1.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.mostProfitTitle, builder1);
                    }
                    helper.setText(R.id.most_profit_title2, "当前销售价 " + (item.getPrice() != null ? df.format(item.getPrice()) : ""));
                    helper.setText(R.id.marketPriceTitle, "供货价 " + (item.getSupplyPrice() != null ? df.format(item.getSupplyPrice()) : ""));

                    helper.setText(R.id.min_sale_price2, "最低销售价 " + (item.getMinSalePrice() != null ? df.format(item.getMinSalePrice()) : ""));
                    // Only store managers see profit, current price and minimum price. When
                    // storeInformation is null these views keep whatever visibility they already
                    // had.
                    if (Constant.storeInformation != null) {
                        if (Constant.storeInformation.isIsStoreManager()) {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.VISIBLE);
                            helper.getView(R.id.most_profit_title2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.min_sale_price2).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.mostProfitTitle).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.most_profit_title2).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.min_sale_price2).setVisibility(View.INVISIBLE);
                        }

                    }
                }
            }

            helper.setText(R.id.product_name, item.getName());
            helper.setText(R.id.saleNumber, "销量 " + item.getSoldCount());

            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                // The create time is parsed with the pattern "yyyy-MM-dd HH:mm:ss" into a
                // timestamp and shown in "MM-dd HH:mm" form; an empty value leaves the view
                // unchanged.
                helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            }

            if (item.getSgpProduct() != null) {
                if (item.getSgpProduct().getImageFile() != null) {
                    // Loads the 300x300 product image, with a placeholder while it loads and a
                    // fallback image on error.
                    Glide.with(mContext)
                            .load(item.getSgpProduct().getImageFile().getExt_300_300_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into((ImageView) helper.getView(R.id.productIv));
                }

                // Supplier status badge: "0" hides it, "1" and "2" show their supplier-deleted and
                // supplier-delisted texts, and any other value leaves it visible with its existing
                // text. If the supplier product is null, the badge is not touched.
                SuperTextView superTextView2 = helper.getView(R.id.isState2);
                superTextView2.setVisibility(View.VISIBLE);

                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted()))
                {

                    if(item.getSgpProduct().getIsDeleted().equals("0")){
                        superTextView2.setVisibility(View.GONE);
                    }else if(item.getSgpProduct().getIsDeleted().equals("1")){
                        superTextView2.setText("供应商已删除");
                    }else if(item.getSgpProduct().getIsDeleted().equals("2")){
                        superTextView2.setText("供应商已下架");
                    }
                }
                else
                {
                    superTextView2.setVisibility(View.GONE);
                }

            }

            SuperTextView superTextView = helper.getView(R.id.is_state);
            superTextView.setVisibility(View.VISIBLE);
            // State 1 shows the for-sale label and 0 shows the not-listed label; other values keep
            // the previous text.
            if (item.getState() == 1) {
                superTextView.setText("出售中");
            } else if (item.getState() == 0) {
                superTextView.setText("未上架");
            }

            // Toggles this row's tick. Unticking removes entries with a matching id from
            // temporaryList; ticking adds the item. The whole list is then rebound, which updates
            // the select-all icon.
            helper.setOnClickListener(R.id.select_button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isSelected()) {
                        item.setSelected(false);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            for (int i = 0; i < temporaryList.size(); i++) {
                                if (item.getId().equals(temporaryList.get(i).getId())) {
                                    temporaryList.remove(i);
                                }
                            }
                        }

                        LogUtil.Log("测试集合数目移除" + item + "====" + item);
                    } else {
                        item.setSelected(true);
                        temporaryList.add(item);
                        LogUtil.Log("测试集合数目添加");

                    }
                    notifyDataSetChanged();

                }
            });

            // The tick icon always follows the model's selected flag, which getPage restores from
            // temporaryList after reloads.
            if (item.isSelected()) {
                helper.setImageResource(R.id.select_button, R.drawable.shoppingcart_button_selected);

            } else {
                helper.setImageResource(R.id.select_button, R.drawable.shoppingcart_button_noselected);

            }

            // one entry per loaded product, compared with the selection count below
            lists.clear();
            // After this loop, lists.size() equals the number of loaded rows.
            for (int i = 0; i < getData().size(); i++) {
                lists.add(item);
            }
            if (CollectionUtils.isNotEmpty(lists)) {
                LogUtil.Log("测试集合数目" + lists.size() + "===" + temporaryList.size());
                // Select-all turns on when the selection count equals the loaded count, for
                // example 12 loaded and 12 ticked; any difference turns it off.
                if (lists.size() == temporaryList.size()) {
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
     * Sort header cells; each bind sets the label, the arrow's visibility, the colour and the
     * direction icon from the StringVO flags.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final StringVO item) {
            //设置属性
            helper.setText(R.id.sortingText, item.getString());
            // Only a header labelled with the category text hides the arrow; none of the three
            // headers built in initView has that label.
            if ("分类".equals(item.getString())) {
                helper.getView(R.id.filtration).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.filtration).setVisibility(View.VISIBLE);
            }
            // The selected header is orange with an arrow for its direction; unselected headers
            // are black with the ascending arrow.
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
}
