/*
 * Shows a store's schemes one page at a time from the remote service, lets the user filter by
 * shelf state, category and search text, and sort by creation time or market price. It also lets
 * the user pick rows for batch shelving, unshelving, deletion and category assignment. Every
 * reload goes through getPage, which builds the query from the current state, orderBy,
 * worksCategoryId and search-box fields. It replaces the list for page 1 and appends the rows for
 * later pages. The picked rows live in temporaryList, which is shared by the row check button, the
 * select-all button, getPage's reselection pass and each batch action; each action joins their ids
 * into a comma-separated storeWorksIds value. initViewEvent attaches listeners to popups and views
 * that initView creates, so initView has to run first.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ClassifyVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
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

public class SchemeBatchProcessActivity extends BaseActivity implements SingleSelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener,MultiplySelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener{
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.filtrationLayout)
    LinearLayout filtrationLayout;
    @BindView(R.id.filtration)
    ImageView filtration;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;
    @BindView(R.id.isState)
    TextView  isState;
    @BindView(R.id.searchBarVisable)
    EditText searchBarVisable;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.deleteButton)
    TextView deleteButton;
    @BindView(R.id.changeClassify)
    TextView changeClassify;
    @BindView(R.id.changePrice)
    TextView changePrice;
    /**
     * Title text view found inside topLayout during initView.
     */
    private TextView title;
    private QuickAdapter mAdapter;
    private QuickProductAdapter quickProductAdapter;
    /**
     * The two sort options shown by QuickAdapter. The click handler in initView relies on their
     * order: index 0 is creation time and index 1 is market price. Each option carries its own
     * selected and ascending flags.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    /**
     * Popup holding the batch shelve and unshelve buttons, shown above isState; its content view
     * is parentView.
     */
    private PopupWindow statePopwidnow;
    /**
     * Popup that filters the list by shelf state, shown below filtrationLayout; its content view
     * is parentView2.
     */
    private PopupWindow statePopwidnow2;
    /**
     * Batch action buttons inside parentView, found in initView and wired in initViewEvent.
     */
    private View upShelves;
    private View lowerShelves;
    /**
     * Read from the launching intent in initData: 0 selects state "1", and any other value selects
     * state "0".
     */
    private int tabTopIndex;
    /**
     * Shelf filter sent as the "state" parameter: "1", "0", or empty or null to send no filter at
     * all.
     */
    private String state;
    /**
     * One-based page number of the last requested page. Load-more increments it before the
     * request, and finishPageLoad steps it back when that request fails.
     */
    private int page = 1;
    private View parentView;
    private View parentView2;
    /**
     * Rows the user has picked, possibly spread across several loaded pages. Every batch action
     * reads its ids from here, and getPage uses it to re-check rows after a reload.
     */
    private List<SchemeStoreVO> temporaryList = new ArrayList<>();
    /**
     * Select-all toggle state. The select button flips it, and QuickProductAdapter.convert
     * recomputes it by comparing the selection size with the loaded row count.
     */
    private boolean isAllChoose = false;
    private boolean isShelf = true;
    /**
     * Category filter chosen in the single-selection picker; an empty value sends no
     * worksCategoryId.
     */
    private String worksCategoryId = "";
    /**
     * Overlay shown while the single-selection category popup is open and hidden when it is
     * dismissed.
     */
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    private SingleSelectionCustomSchemeClassifyDialogFragment singleSelectionCustomSchemeClassifyDialogFragment;
    MultiplySelectionCustomSchemeClassifyDialogFragment multiplySelectionCustomSchemeClassifyDialogFragment;
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    /**
     * Sort clause sent as orderBy. It stays null until a sort option is tapped, so the first load
     * sends no ordering.
     */
    public String orderBy;
    /**
     * Event-bus subscription, created once in onResume and released in onDestroy.
     */
    Subscription rxSubscription;
    /**
     * When true, the next getPage call clears temporaryList before it queries. getPage sets it
     * back to true on every call, so setting it to false preserves the selection for one reload
     * only.
     */
    public boolean isReset=true;
    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated resumes from stacking several subscriptions onto the same
        // bus.
        if(rxSubscription ==null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String str) {
                            // Only this string triggers a reload. Other strings on the bus are
                            // ignored, and the error action swallows failures. Because isReset is
                            // normally true here, this reload also drops the selection.
                            if("refreshSchemeBatch".equals(str)){
                                LogUtil.Log("事件总线"+str);
                                page=1;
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
        // Builds the shelf-state filter popup from its own layout. Each of its three options sets
        // state, updates the header icon and text, reloads from page 1, and closes the popup.
        parentView2 = LayoutInflater.from(SchemeBatchProcessActivity.this).inflate(R.layout.layout_popwindow_upperlowershelves,null);
        TextView upShelvesFilter = parentView2.findViewById(R.id.upShelves);
        TextView lowerShelvesFilter = parentView2.findViewById(R.id.lowerShelves);
        TextView allstate = parentView2.findViewById(R.id.allstate);
        upShelvesFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "1";
                filtration.setImageResource(R.drawable.image_ascend);
                filtrationTitle.setText("已上架");
                page=1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        lowerShelvesFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "0";
                filtration.setImageResource(R.drawable.image_decline);
                filtrationTitle.setText("已下架");
                page=1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        allstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "";
                filtration.setImageResource(R.drawable.image_ascend);
                filtrationTitle.setText("上/下架");
                page=1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        // Width and height are wrap-content. A non-null background together with focusable and
        // outside-touchable lets a tap outside the popup dismiss it.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setFocusable(true);
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow2.setOutsideTouchable(true);
        // Second popup, holding the batch shelve and unshelve buttons. Their click handlers are
        // attached in initViewEvent.
        parentView = LayoutInflater.from(SchemeBatchProcessActivity.this).inflate(R.layout.layout_popwindow,null);
        upShelves = parentView.findViewById(R.id.upShelves);
        lowerShelves = parentView.findViewById(R.id.lowerShelves);
        statePopwidnow = new PopupWindow(parentView);
        statePopwidnow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setFocusable(true);
        statePopwidnow.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow.setOutsideTouchable(true);
        title = topLayout.findViewById(R.id.title);
        title.setText("批量管理");
        title.setVisibility(View.VISIBLE);
        // Sort options are added in a fixed order, because the click listener below addresses them
        // by index.
        StringVO stringVO1 = new StringVO();
        stringVO1.setString("创建时间");
        listData.add(stringVO1);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("市场价");
        listData.add(stringVO2);
        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every option's selection and then marks the tapped one, so only one
                // option is ever highlighted. Tapping the same option again flips its direction.
                // Example: starting from not ascending, the first tap on index 0 sends
                // "create_time asc" and a second tap sends "create_time desc".
                for (StringVO stringVO : listData) {
                    stringVO.setSelected(false);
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
                    // Tapping the other option resets this one to not ascending. When the user
                    // comes back to it, the first tap sorts ascending again.
                    listData.get(0).setAscending(false);
                }
                if (position == 1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "pre_market_price desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "pre_market_price  asc";
                        }
                    }
                } else {
                    listData.get(1).setAscending(false);
                }
                // Any sort change reloads from page 1, then redraws the options so the arrows
                // reflect the new direction.
                page=1;
                getPage(page);
                mAdapter.notifyDataSetChanged();
            }
        });
        // The two sort options sit side by side in a two-column grid.
        myRecycleview.setLayoutManager(new GridLayoutManager(this,2));
        myRecycleview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(linearLayoutManager);
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this,R.color.mainDivideColor)));
        // Product list adapter with a load animation and an empty view, which is shown when the
        // list has no rows.
        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(1);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        quickProductAdapter.setEmptyView(emptyView);
        productRecycleview.setAdapter(quickProductAdapter);
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Opens the detail screen with the tapped row passed as a serializable extra under
                // "schemeStoreVO".
                bundle.putSerializable("schemeStoreVO",(Serializable) quickProductAdapter.getData().get(position));
                gotoActivity(SchemeStoreDetailActivity.class,bundle);
            }
        });
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh and load-more both clear isReset, so the user's picks survive
                // these reloads.
                isReset=false;
                page=1;
                getPage(page);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                isReset=false;
                // Moves to the next page before requesting it. If the request fails,
                // finishPageLoad steps page back so the next load-more asks for the same page
                // again.
                page++;
                getPage(page);
            }
        });

    }

    /**
     * Fetches one page of twelve schemes using the current filters. The parameter shadows the page
     * field, so the callbacks below see the page that was requested, even if the field changes
     * before the reply arrives.
     */
    private void getPage( int page) {
        // Clears the selection unless the caller reset isReset just before this call. The flag is
        // then set back to true, so the next call clears again by default.
        if (isReset){
            temporaryList.clear();
        }
        isReset=true;
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", Constant.storeID);
        // Search text is sent with every space removed, so "a b" is sent as "ab".
        params.put("queryString", searchBarVisable.getText().toString().replace(" ",""));
        if (StringUtils.isNotEmpty(state)) {
            params.put("state", state);
        }
        // An empty start and end time is always sent, so results are never limited by date.
        params.put("startTime", "");
        params.put("endTime", "");
        params.put("pageNum", page);
        params.put("pageSize", 12);
        if (StringUtils.isNotEmpty(orderBy)) {
            params.put("orderBy", orderBy);
        }
        if (StringUtils.isNotEmpty(worksCategoryId)){
            params.put("worksCategoryId",worksCategoryId);
        }
        // The reply's data carries "pages", the total page count, and "list", the rows of this
        // page.
        RetrofitUtil.getInstance().getStoreSchemeList(params,new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request ends both spinners and rolls the page number back when
                // appropriate.
                finishPageLoad(page);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse.data!=null) {
                    JSONObject json = baseResponse.data;
                    Integer pages = 0;
                    // If "pages" is missing, it stays 0, so any page counts as the last one and
                    // load-more is turned off.
                    if (json != null && json.containsKey("pages")) {
                        pages = json.getInteger("pages");
                    }
                    // Example: with page 3 and pages 3, no further load-more is offered.
                    if (page >= pages) {
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    // Each element of "list" is converted into a SchemeStoreVO; an empty or
                    // missing list yields no rows.
                    JSONArray jsonArray = json.getJSONArray("list");
                    List<SchemeStoreVO> tempList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            tempList.add(JSONObject.toJavaObject((JSONObject) jsonArray.get(i), SchemeStoreVO.class));
                        }
                    }
                    // keep the selection of items that were already chosen
                    if (CollectionUtils.isNotEmpty(temporaryList) && CollectionUtils.isNotEmpty(tempList)) {
                        // Compares ids between the kept selection and the fresh rows, and marks
                        // the matching fresh rows as selected so their check marks are drawn
                        // again.
                        for (int i = 0; i < temporaryList.size(); i++) {
                            for (int j = 0; j < tempList.size(); j++) {
                                if (temporaryList.get(i).getId().equals(tempList.get(j).getId())) {
                                    tempList.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                    // On page 1 temporaryList is rebuilt from this reply alone, so it holds
                    // exactly the rows of tempList that are marked selected. Later pages keep it.
                    if (page == 1) temporaryList.clear();
                    if (page == 1 && CollectionUtils.isNotEmpty(tempList)) {
                        for (int k = 0; k < tempList.size(); k++) {
                            if (tempList.get(k).isSelected()) {
                                temporaryList.add(tempList.get(k));
                            }
                        }
                    }
                    // Page 1 replaces the whole list and ends the refresh. If more pages exist,
                    // load-more is reopened, since a previous last-page reply may have closed it.
                    // Example: pages 5 and page 1 reopens it.
                    if (page == 1) {
                        LogUtil.Log("测试刷新数据");
                        quickProductAdapter.replaceData(tempList);
                        refreshLayout.finishRefresh();
                        if (page < pages)
                            refreshLayout.setLoadmoreFinished(false);
                    } else {
                        // Later pages are appended to the rows already shown, and only the
                        // load-more spinner is ended.
                        quickProductAdapter.addData(tempList);
                        refreshLayout.finishLoadmore();
                    }
                } else {
                    // A reply without data is handled the same way as a failed request.
                    finishPageLoad(page);
                }
            }
        });
    }

    /**
     * Ends whichever spinner is running, because it cannot tell whether a refresh or a load-more
     * failed. The page field is decremented only when the failed page is beyond 1 and is still the
     * current page. Example: load-more to page 3 fails while page is 3, and page becomes 2. If a
     * refresh has meanwhile set page to 1, it stays 1.
     */
    private void finishPageLoad(int failedPage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (failedPage > 1 && page == failedPage) {
            page--;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void selectedClassifyVOList(ClassifyVO classifyVO) {
        if (classifyVO!=null){
            worksCategoryId =classifyVO.getId();
            singleClassify.setText(""+classifyVO.getName());
            page=1;
            getPage(page);
        }
    }

    @Override
    public void selectedClassifyVOList(List<ClassifyVO> classifyVOList) {

        if (CollectionUtils.isNotEmpty(classifyVOList)) {
            Map<String, Object> params = new HashMap<>();
            params.put("storeId", Constant.storeID);
            if (CollectionUtils.isNotEmpty(temporaryList)) {
                // Joins the selected ids with commas and no trailing comma. Example: ids 5, 8 and
                // 9 give "5,8,9".
                String worksId = "";
                for (int i = 0; i < temporaryList.size(); i++) {
                    SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                    if (i == temporaryList.size() - 1) {
                        worksId += schemeStoreVO.getId();
                    } else {
                        worksId = worksId + schemeStoreVO.getId() + ",";
                    }
                }
                params.put("storeWorksIds", worksId);
                String categoryIds = "";
                // A chosen top-level category contributes only its own id, and its children are
                // skipped. An unchosen one contributes its chosen children instead.
                for (int i = 0; i < classifyVOList.size(); i++) {
                    if (classifyVOList.get(i).isChoosed()){
                        // Duplicates are skipped by searching with commas on both sides. Example:
                        // with categoryIds "3,7,", the search in ",3,7," for ",7," finds it, so 7
                        // is not added twice and 17 would not match.
                        if (!("," + categoryIds).contains("," + classifyVOList.get(i).getId() + ",")){
                            categoryIds+=classifyVOList.get(i).getId()+",";
                        }
                    }else {
                        if (CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())){
                            List<ClassifyVO> mLevel3MenuList = classifyVOList.get(i).getSgpStoreWorksCategoryList();
                            for (int j=0; j < mLevel3MenuList.size(); j++) {
                                if (mLevel3MenuList.get(j).isChoosed() && !("," + categoryIds).contains("," + mLevel3MenuList.get(j).getId() + ",")) {
                                    categoryIds += mLevel3MenuList.get(j).getId() + ",";
                                }
                            }
                        }
                    }
                }
                // Strips the trailing comma before sending. If nothing was collected, a toast is
                // shown and no request is made.
                if (StringUtils.isNotEmpty(categoryIds)) {
                    params.put("categoryIds", categoryIds.substring(0, categoryIds.length() - 1));
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请选择分类", 1000);
                    return;
                }
                LogUtil.Log("测试分类" + categoryIds.substring(0, categoryIds.length() - 1));
                RetrofitUtil.getInstance().setStoreSchemeClassify(params, new BaseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        ToastUtil.showToast(getApplicationContext(), "设置分类成功", 1000);
                        // On success, the list reloads from page 1 with the selection kept, so the
                        // user can go on acting on the same rows.
                        isReset=false;
                        page=1;
                        getPage(page);
                    }
                });
            } else {
                // Shown when categories were chosen but no scheme is selected.
                ToastUtil.showToast(getApplicationContext(), "请选择需要设置分类的方案", 1000);
            }
        }
    }
    @Override
    public void initViewEvent() {
        // throttleFirst drops further taps within one second of the first, so one burst of taps
        // opens the popup once.
        RxView.clicks(singleClassify).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                LogUtil.Log("测试弹框");
                // The single-selection picker is created once and reused. Its popupWindowSort
                // opens under singleClassify with the overlay shown, and the dismiss listener
                // hides the overlay again.
                if (singleSelectionCustomSchemeClassifyDialogFragment==null){
                    singleSelectionCustomSchemeClassifyDialogFragment = new SingleSelectionCustomSchemeClassifyDialogFragment(SchemeBatchProcessActivity.this);
                    singleSelectionCustomSchemeClassifyDialogFragment.myDialogFragment_Listener(SchemeBatchProcessActivity.this);
                }
                singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                shadowView.setVisibility(View.VISIBLE);
                singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
                // measure(0,0) passes unspecified measure specs, so the popup reports its natural
                // size before it has ever been shown.
                parentView2.measure(0,0);
                int parentViewHeight = parentView2.getMeasuredHeight();
                int pwidth = parentView2.getMeasuredWidth();
                int[] location = new int[2];
                // Centres the popup under the filter layout. Example: a layout at x 100 with width
                // 200 and a popup 120 wide gives x = 100 + 100 - 60 = 140.
                filtrationLayout.getLocationOnScreen(location);
                int startx = location[0];
                int starty = location[1];
                int offsetX = 0;
                offsetX = (pwidth / 2);
                LogUtil.Log("测试显示参数" + startx + "====" + offsetX + "====" + starty + "====" + parentViewHeight);
                // centered horizontally below the filter layout
                statePopwidnow2.showAtLocation(filtrationLayout, Gravity.NO_GRAVITY,location[0]+filtrationLayout.getWidth()/2-offsetX, location[1]+filtrationLayout.getHeight());
            }
        });
        // Shows the action popup centred above isState, with its top placed one popup height above
        // the button. Example: button top 1800 and popup height 240 give y 1560.
        RxView.clicks(isState).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                parentView.measure(0,0);
                int parentViewHeight = parentView.getMeasuredHeight();
                int pwidth = parentView.getMeasuredWidth();
                int[] location = new int[2];
                isState.getLocationOnScreen(location);
                int startx = location[0];
                int starty = location[1];
                int offsetX = 0;
                offsetX = (pwidth / 2);
                LogUtil.Log("测试显示参数" + startx + "====" + offsetX + "====" + starty + "====" + parentViewHeight);
                // centered horizontally above the state button
                statePopwidnow.showAtLocation(isState, Gravity.NO_GRAVITY,  location[0]+isState.getWidth()/2-offsetX, location[1]-parentViewHeight);
            }
        });
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shelving requires every selected row to have a space type name, a style type
                // name and at least one category. If any row lacks one, only a toast is shown and
                // no request is sent.
                if (CollectionUtils.isNotEmpty(temporaryList)){
                    boolean flag = false;
                    for (SchemeStoreVO schemeStoreVO:temporaryList){
                        if (StringUtils.isEmpty(schemeStoreVO.getSpaceTypeName())||StringUtils.isEmpty(schemeStoreVO.getStyleTypeName())|| CollectionUtils.isEmpty(schemeStoreVO.getSgpStoreWorksCategoryList())){
                            flag=true;
                        }
                    }
                    if(flag){
                        ToastUtil.showToast(getApplicationContext(),"所选信息未设置完整",1000);
                    }else {
                        Map<String,Object> params = new HashMap<>();
                        params.put("storeId", Constant.storeID);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            String worksId = "";
                            for (int i = 0; i < temporaryList.size(); i++) {
                                SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                                if (i == temporaryList.size() - 1) {
                                    worksId += schemeStoreVO.getId();
                                } else {
                                    worksId = worksId + schemeStoreVO.getId() + ",";
                                }
                            }
                            params.put("storeWorksIds",worksId);
                        }
                        // State "1" shelves the rows. On success the popup closes, page 1 reloads,
                        // and "refreshSchemeData" is posted on the bus for other listeners.
                        params.put("state","1");
                        RetrofitUtil.getInstance().updateSchemeBatch(params, new BaseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {
                                ToastUtil.showToast(getApplicationContext(),"上架成功",1000);
                                statePopwidnow.dismiss();
                                page=1;
                                getPage(page);
                                RxBusUtil.getDefault().post("refreshSchemeData");
                            }
                        });
                    }
                }else {
                    ToastUtil.showToast(getApplicationContext(),"请选择需要上架的方案",1000);
                }
            }
        });
        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unshelving needs no completeness check; it sends state "0" for the selected ids
                // and, on success, does the same follow-up as shelving.
                Map<String,Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String worksId = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            worksId += schemeStoreVO.getId();
                        } else {
                            worksId = worksId + schemeStoreVO.getId() + ",";
                        }
                    }
                    params.put("storeWorksIds",worksId);
                    params.put("state","0");
                    RetrofitUtil.getInstance().updateSchemeBatch(params, new BaseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<Object> baseResponse) {
                            ToastUtil.showToast(getApplicationContext(),"下架成功",1000);
                            statePopwidnow.dismiss();
                            page=1;
                            getPage(page);
                            RxBusUtil.getDefault().post("refreshSchemeData");
                        }
                    });
                }else {
                    ToastUtil.showToast(getApplicationContext(),"请选择需要下架的方案",1000);
                }
            }
        });
        RxView.clicks(changeClassify).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Observer<Object>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // A new multi-selection picker is created and shown through the fragment manager
                // on every tap.
                multiplySelectionCustomSchemeClassifyDialogFragment = new MultiplySelectionCustomSchemeClassifyDialogFragment();
                multiplySelectionCustomSchemeClassifyDialogFragment.show(getFragmentManager(), "multiplySelectionCustomSchemeClassifyDialogFragment");
            }
        });
        searchBarVisable.setOnEditorActionListener(new TextView. OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Acts only on the keyboard's search action. The list is cleared of selections and
                // reloaded only when the RegexpUtils check passes on the space-stripped text. The
                // keyboard is hidden either way, and returning true consumes the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    if (RegexpUtils.checkEditViewCanNodate(searchBarVisable.getText().toString().replace(" ",""))){
                        temporaryList.clear();
                        page = 1;
                        getPage(page);
                    }
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);

                    return true;
                }
                return false;
            }

        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rebuilt from scratch. Selecting all adds every loaded row, and
                // rows on pages not yet loaded are not included. Deselecting leaves the selection
                // empty. With no loaded rows, isAllChoose is left unchanged. The header icon is
                // then updated by convert's size comparison.
                temporaryList.clear();
                if (isAllChoose){
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())){
                        for (SchemeStoreVO schemeStoreVO:quickProductAdapter.getData()){
                            schemeStoreVO.setSelected(false);
                        }
                        isAllChoose=false;
                    }
                }else {
                    if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())){
                        for (SchemeStoreVO schemeStoreVO:quickProductAdapter.getData()){
                            schemeStoreVO.setSelected(true);
                            temporaryList.add(schemeStoreVO);
                        }
                        isAllChoose=true;
                    }
                }
                quickProductAdapter.notifyDataSetChanged();
            }
        });
        RxView.clicks(deleteButton).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The ids are joined when the button is tapped, so the confirmation dialog deletes
                // exactly the rows that were selected at that moment.
                Map<String,Object> params = new HashMap<>();
                params.put("storeId", Constant.storeID);
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    String worksId = "";
                    for (int i = 0; i < temporaryList.size(); i++) {
                        SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                        if (i == temporaryList.size() - 1) {
                            worksId += schemeStoreVO.getId();
                        } else {
                            worksId = worksId + schemeStoreVO.getId() + ",";
                        }
                    }
                    params.put("storeWorksIds",worksId);
                    // Deletion runs only after the user confirms in the dialog; cancelling sends
                    // nothing.
                    new MaterialDialog.Builder(SchemeBatchProcessActivity.this)
                            .title("提示")
                            .content("删除方案不可恢复，确认删除该方案吗？")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    RetrofitUtil.getInstance().deleteScheme(params, new BaseSubscriber<BaseResponse<Object>>() {
                                        @Override
                                        public void onComplete() {
                                            super.onComplete();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object> baseResponse) {
                                            // On success the selection is cleared, page 1 reloads,
                                            // and the select-all icon is reset before
                                            // "refreshSchemeData" is posted.
                                            temporaryList.clear();
                                            ToastUtil.showToast(getApplicationContext(),"删除成功",1000);
                                            page=1;
                                            getPage(page);
                                            isAllChoose=false;
                                            selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                                            RxBusUtil.getDefault().post("refreshSchemeData");
                                        }
                                    });
                                }
                            })
                            .negativeText("取消")
                            .show();
                }else {
                    ToastUtil.showToast(getApplicationContext(),"请选择需要删除的方案",1000);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Without extras, state stays null, so the first load is unfiltered. Page 1 is always
        // requested at the end.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tabTopIndex = bundle.getInt("tabTopIndex");
                Log.d("下标",tabTopIndex+"");
                if (tabTopIndex==0){
                    state = "1";
                    filtration.setImageResource(R.drawable.image_ascend);
                    filtrationTitle.setText("已上架");
                }else {
                    state = "0";
                    filtration.setImageResource(R.drawable.image_decline);
                    filtrationTitle.setText("已下架");
                }
            }
        }
        page=1;
        getPage(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event-bus subscription so events no longer reach a destroyed activity.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_scheme_batchprocess;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Draws one sort option. The selected option is orange, with an arrow matching its direction.
     * An unselected option is black with the ascending icon.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_sorting);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringVO item) {
            helper.setText(R.id.sortingText, item.getString());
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
     * Draws one scheme row and owns the row check button, which adds the row to temporaryList or
     * removes it.
     */
    public  class QuickProductAdapter extends BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        public QuickProductAdapter() {
            super(R.layout.item_scheme_batchprocess);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchemeStoreVO item) {
            // Any missing space, style or category value is shown with the "not set" label instead
            // of being left blank.
            if (StringUtils.isNotEmpty(item.getSpaceTypeName())){
                helper.setText(R.id.spaceText,"空间："+item.getSpaceTypeName());
            }else {
                helper.setText(R.id.spaceText,"空间：未设置");
            }
            if (StringUtils.isNotEmpty(item.getStyleTypeName())){
                helper.setText(R.id.styleText,"风格："+item.getStyleTypeName());
            }else {
                helper.setText(R.id.styleText,"风格：未设置");
            }
            // Category names are joined with commas and no trailing comma. Example: categories A
            // and B give "A,B".
            String classifyText = "";
            if (CollectionUtils.isNotEmpty(item.getSgpStoreWorksCategoryList())){
                for (int i=0;i<item.getSgpStoreWorksCategoryList().size();i++){
                    if (i==item.getSgpStoreWorksCategoryList().size()-1){
                        classifyText+=item.getSgpStoreWorksCategoryList().get(i).getName();
                    }else {
                        classifyText = classifyText+item.getSgpStoreWorksCategoryList().get(i).getName()+",";
                    }
                }
            }
            if (StringUtils.isNotEmpty(classifyText)){
                helper.setText(R.id.classifyText,"分类:"+classifyText);
            }else {
                helper.setText(R.id.classifyText,"分类：未设置");
            }
            // Prices are shown with two decimals, so 12.5 becomes "12.50". When isShowPrice is
            // false, an inquiry label is shown instead.
            DecimalFormat df = new DecimalFormat("0.00");
            if (!item.isShowPrice){
                helper.setText(R.id.price,"询价");
            }else {
                helper.setText(R.id.price,df.format(item.getPreMarketPrice()));
            }
            helper.setText(R.id.productTitle,item.getName());
            if (StringUtils.isNotEmpty(item.getCreateTime())){
                // The create time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as
                // month, day, hour and minute. An empty time leaves the field untouched.
                String createTime = DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(),"yyyy-MM-dd HH:mm:ss")),"MM-dd HH:mm");
                helper.setText(R.id.bulidTime,"创建时间 "+createTime);
            }
            if (item.getCollocationImageFile() != null) {
                String workUrlPath = item.getCollocationImageFile().getExt_300_300_url();
                // Loads the 300x300 image with a placeholder while loading and a fallback on
                // error. The image is requested only when an image file exists.
                Glide.with(mContext)
                        .load(workUrlPath)
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            }
            SuperTextView superTextView = helper.getView(R.id.isState);
            superTextView.setVisibility(View.VISIBLE);
            // Only state "1" and state "0" set a label; any other value leaves the badge text as
            // it was.
            if (item.getState().equals("1")) {
                superTextView.setText("出售中");
            } else if (item.getState().equals("0")) {
                superTextView.setText("未上架");
            }
            helper.setOnClickListener(R.id.selectButton, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselecting removes every selected entry with the same id. Selecting appends
                    // the row itself. The full redraw that follows also refreshes the select-all
                    // icon.
                    if (item.isSelected()) {
                        item.setSelected(false);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            for (int i = 0; i < temporaryList.size(); i++) {
                                if (item.getId().equals(temporaryList.get(i).getId())) {
                                    temporaryList.remove(i);
                                }
                            }
                        }
                    } else {
                        item.setSelected(true);
                        temporaryList.add(item);
                    }
                    notifyDataSetChanged();
                }
            });
            if (item.isSelected()) {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
            }
            LogUtil.Log("测试集合数目"+getData().size()+"==="+temporaryList.size());
            // Runs for each bound row and turns the select-all icon on when the selection size
            // equals the loaded row count. Example: 12 rows loaded and 12 selected turns it on,
            // while 11 of 12 turns it off.
            if (getData().size()==temporaryList.size()){
                isAllChoose=true;
                selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
            }else {
                isAllChoose=false;
                selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            }
        }
    }

}
