/*
 * Pages a store's schemes from the server into a list, lets the user pick some of them, and runs
 * batch actions on that pick: put on shelf, take off shelf, delete, assign categories, or hand the
 * pick back to the launching screen. temporaryList is the shared selection; the row adapter, the
 * select-all button, the page loader and every batch action read or rewrite it. getPage builds
 * each query from the search text, the shelf-state filter, orderBy and worksCategoryId. Each
 * filter or sort change, pull-to-refresh, successful batch action and "refreshSchemeBatch" bus
 * event sets page to 1 and reloads, while load-more moves page forward by one. getPage's callbacks
 * use the adapter and refresh layout created in initView, so initView must have run before any
 * load.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SingleSelectionCustomSchemeClassifyDialogFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeAppendFragmentItemViewModel;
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

/**
 * Implements both category dialog listener interfaces through two overloads of
 * selectedClassifyVOList. The one taking a single ClassifyVO sets a list filter. The one taking a
 * list assigns categories to the selected schemes.
 */
public class SchemeBatchProcessActivityWithNavigation extends  BaseActivity implements SingleSelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener,
                                                                                         MultiplySelectionCustomSchemeClassifyDialogFragment.MyDialogFragment_Listener {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.selectButton)
    ImageView selectButton;
    @BindView(R.id.deleteButton)
    TextView deleteButton;
    @BindView(R.id.isState)
    TextView isState;
    @BindView(R.id.changeClassify)
    TextView changeClassify;
    @BindView(R.id.changePrice)
    TextView changePrice;
    @BindView(R.id.searchBarVisable)
    EditText searchBarVisable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.myRecycleview)
    RecyclerView myRecycleview;
    @BindView(R.id.productRecycleview)
    RecyclerView productRecycleview;
    @BindView(R.id.addProductSchemeButton)
    TextView addProductSchemeButton;
    @BindView(R.id.shadowView)
    RelativeLayout shadowView;
    @BindView(R.id.filtrationLayout)
    LinearLayout filtrationLayout;
    @BindView(R.id.filtration)
    ImageView filtration;
    @BindView(R.id.filtrationTitle)
    TextView filtrationTitle;
    @BindView(R.id.singleClassify)
    TextView singleClassify;
    /**
     * Title view inside the top bar, looked up in initView rather than bound, because it lives
     * inside the TopLayout.
     */
    private TextView  title;
    /**
     * Holds the two sort options in a fixed order, creation time at index 0 and market price at
     * index 1. The sort click handler tests these positions directly, so reordering the list
     * changes which column each tap sorts by.
     */
    private ArrayList<StringVO> listData = new ArrayList<>();
    private QuickAdapter mAdapter;
    private QuickProductAdapter quickProductAdapter;
    /**
     * Content view of statePopwidnow, the popup holding the batch up-shelf and down-shelf actions.
     */
    private View parentView;
    /**
     * Content view of statePopwidnow2, the popup holding the shelf-state filter options. It is
     * measured before each show so the popup can be centred.
     */
    private View parentView2;
    /**
     * Popup with the batch shelf actions; it opens above the isState view and is dismissed after a
     * shelf change succeeds.
     */
    private PopupWindow statePopwidnow;
    /**
     * Action views inside parentView, used as batch buttons in initViewEvent. Locals with the same
     * names in initView belong to the filter popup in parentView2 instead.
     */
    private View upShelves;
    private View lowerShelves;
    /**
     * Popup with the shelf-state filter; it opens centred below filtrationLayout, and each option
     * in it dismisses it after starting a reload.
     */
    private PopupWindow statePopwidnow2;
    /**
     * One-based page number of the most recent request. Load-more advances it before the request,
     * and a failed load-more moves it back.
     */
    private int page = 1;
    /**
     * The current selection as scheme objects, filled from the caller's extras, from row taps and
     * from select-all. Batch actions join its ids, and the confirm button returns it to the
     * caller.
     */
    private List<SchemeStoreVO> temporaryList = new ArrayList<>();
    /**
     * Recomputed on every row bind from the count comparison in convert. The select-all button
     * reads it to decide whether to clear or fill the selection.
     */
    private boolean isAllChoose = false;
    private boolean isShelf = true;
    /**
     * Category id filter; an empty string means no category filter, so getPage leaves the
     * parameter out.
     */
    private String worksCategoryId = "";
    /**
     * Sort clause sent as "column direction". It stays null until a sort option is tapped, and
     * getPage omits it while empty.
     */
    public String orderBy;
    /**
     * Shelf-state filter: "1" on shelf, "0" off shelf, "" for both. getPage sends it only when
     * non-empty.
     */
    private String state;
    private SingleSelectionCustomSchemeClassifyDialogFragment singleSelectionCustomSchemeClassifyDialogFragment;
    /**
     * Read from the extras. When true, a row tap replaces the whole selection with that one row
     * instead of toggling it.
     */
    private boolean isSingle;
    /**
     * Read from the extras. When non-blank, the confirm button finishes with result code 15
     * instead of RESULT_OK.
     */
    private String from;
    /**
     * Created anew on each tap of changeClassify, so every dialog starts without earlier choices
     * held by this field.
     */
    MultiplySelectionCustomSchemeClassifyDialogFragment multiplySelectionCustomSchemeClassifyDialogFragment;

    /**
     * Bus subscription created on the first onResume and reused afterwards. onDestroy unsubscribes
     * it.
     */
    Subscription rxSubscription;
    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps later resumes from adding a second subscription that would reload
        // twice per event.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().
                    toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Only this message reloads the list. Other strings on the same bus,
                            // such as the "refreshSchemeData" this activity posts after batch
                            // actions, are ignored here.
                            if ("refreshSchemeBatch".equals(s)) {
                                LogUtil.Log("事件总线" + s);
                                // Resetting the field keeps it in step with the request, so a
                                // later load-more asks for page 2.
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching the activity after it is destroyed.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
    @Override
    public void initView() {
        // The extras are optional; without them from stays null, isSingle stays false and nothing
        // starts selected.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            from = (String) bundle.getSerializable("from");
            isSingle = bundle.getBoolean("isSingle", false);
            // The caller may pass earlier choices as view models. Only their entities are copied
            // into temporaryList, and getPage later marks rows with matching ids as selected.
            List<SchemeAppendFragmentItemViewModel> temportschemeStoreVOList = (List<SchemeAppendFragmentItemViewModel>) bundle.getSerializable("temportList");
            if(CollectionUtils.isNotEmpty(temportschemeStoreVOList)){
                for(int i=0;i<temportschemeStoreVOList.size();i++){
                    temporaryList.add(temportschemeStoreVOList.get(i).entity);
                }
            }
        }
        // Inflates the shelf-state filter popup; its three options are wired below before the
        // popup wraps the view.
        parentView2 = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_upperlowershelves, null);
        /**
         * 上架
         * */
        TextView upShelves = (TextView) parentView2.findViewById(R.id.upShelves);
        /**
         * 下架
         */
        TextView lowerShelves = (TextView) parentView2.findViewById(R.id.lowerShelves);
        /**
         *  上/下架
         */
        TextView allState = (TextView) parentView2.findViewById(R.id.allstate);
        // Each filter option sets state, updates the header icon and label, reloads from page 1
        // and closes the popup. The both-states option sends no state parameter.
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "1";
               filtration.setImageResource(R.drawable.image_ascend);
               filtrationTitle.setText("已上架");
               page = 1;
               getPage(page);
               statePopwidnow2.dismiss();
            }
        });

        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "0";
                filtration.setImageResource(R.drawable.image_decline);
                filtrationTitle.setText("已下架");
                page = 1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        allState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                state = "";
                filtration.setImageResource(R.drawable.image_ascend);
                filtrationTitle.setText("上/下架");
                page = 1;
                getPage(page);
                statePopwidnow2.dismiss();
            }
        });
        // Focusable plus a background drawable plus outside-touchable lets a tap outside the
        // popup, or the back key, dismiss it.
        statePopwidnow2 = new PopupWindow(parentView2);
        statePopwidnow2.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow2.setFocusable(true);
        statePopwidnow2.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow2.setOutsideTouchable(true);
        // popupWindow
        parentView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow, null);
        // The this. prefix is needed because locals with the same names shadow these fields in
        // this method.
        this.upShelves = parentView.findViewById(R.id.upShelves);
        this.lowerShelves = parentView.findViewById(R.id.lowerShelves);
        // Configured the same way as the filter popup, so it also closes on an outside tap.
        statePopwidnow = new PopupWindow(parentView);
        statePopwidnow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statePopwidnow.setFocusable(true);
        statePopwidnow.setBackgroundDrawable(new ColorDrawable());
        statePopwidnow.setOutsideTouchable(true);
        // The title view sits inside the included top bar, so it is found through topLayout.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("批量管理");
        title.setVisibility(View.VISIBLE);
        //创建时间,市场价
        StringVO stringVO = new StringVO();
        stringVO.setString("创建时间");
        listData.add(stringVO);
        StringVO stringVO2 = new StringVO();
        stringVO2.setString("市场价");
        listData.add(stringVO2);
        mAdapter = new QuickAdapter();
        mAdapter.replaceData(listData);
        // Deselects both options, selects the tapped one and flips its direction; the other
        // option's direction is reset. Trace: a first tap on creation time finds ascending false,
        // sets it true and sends "create_time asc"; a second tap sends "create_time desc"; tapping
        // market price resets creation time, so the next tap on creation time starts ascending
        // again.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //把Selected重置
                for(StringVO stringVO:listData){
                    stringVO.setSelected(false);
                }
                // The option is marked selected before the checks below, so the isSelected tests
                // pass and the direction flips on every tap.
                listData.get(position).setSelected(true);
                if(position==0) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "create_time desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "create_time asc";
                        }
                    }
                }else {
                    listData.get(0).setAscending(false);
                }
                if(position==1) {
                    if (listData.get(position).isSelected()) {
                        if (listData.get(position).isAscending()) {
                            listData.get(position).setAscending(false);
                            orderBy = "pre_market_price desc";
                        } else {
                            listData.get(position).setAscending(true);
                            orderBy = "pre_market_price  asc";
                        }
                    }
                }else {
                    listData.get(1).setAscending(false);
                }
                //刷新请求
               page=1;
               getPage(page);
                // Rebinds both option cells so the highlight colour and arrow match the new state.
                mAdapter.notifyDataSetChanged();
            }
        });

        // Two columns place the two sort options side by side.
        myRecycleview.setLayoutManager(new GridLayoutManager(this,2));
        myRecycleview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        productRecycleview.setLayoutManager(linearLayoutManager);
        // Draws a divider of the main divider colour between scheme rows.
        productRecycleview.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        quickProductAdapter = new QuickProductAdapter();
        quickProductAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        View emptyview = LayoutInflater.from(this).inflate(R.layout.layout_emptyview,null);
        // The adapter shows this view when it holds no rows, for example when a filter matches
        // nothing.
        quickProductAdapter.setEmptyView(emptyview);
        productRecycleview.setAdapter(quickProductAdapter);
        // A row tap outside the select button opens the detail screen with the tapped scheme
        // object.
        quickProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                //进入详情页面
                Bundle bundle = new Bundle();
                SchemeStoreVO schemeStoreVO = quickProductAdapter.getData().get(i);
                bundle.putSerializable("schemeStoreVO",(Serializable) schemeStoreVO);
                gotoActivity(SchemeStoreDetailActivity.class,bundle);
            }
        });
        //下拉刷新 上拉加载
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh discards the loaded pages and asks for page 1 again.
                page = 1;
                getPage(page);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // The field moves forward before the request; onError moves it back if the request
                // fails.
                page = page + 1;
                getPage(page);
            }
        });
    }
    /**
     * 获取方案列表
     * */
    private void getPage(final int page) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("storeId", Constant.storeID);
        // Spaces are removed from the search text, so "oak  sofa" is sent as "oaksofa".
        parmas.put("queryString", searchBarVisable.getText().toString().replace(" ",""));

        // State, orderBy and worksCategoryId are sent only when non-empty, so an empty value
        // applies no filter or sort.
        if(StringUtils.isNotEmpty(state)){
            parmas.put("state", state);
        }
        parmas.put("startTime","");
        parmas.put("endTime", "");
        parmas.put("pageNum", page);
        // Twelve schemes per page; the server's "pages" count in the reply is used to detect the
        // last page.
        parmas.put("pageSize", 12);
        if(StringUtils.isNotEmpty(orderBy)){
            parmas.put("orderBy", orderBy);
        }

        if(StringUtils.isNotEmpty(worksCategoryId)){
            parmas.put("worksCategoryId", worksCategoryId);
        }
        RetrofitUtil.getInstance().getStoreSchemeList(parmas, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Page 1 came from a refresh and only needs that spinner stopped. A later page
                // came from load-more, so the field is rolled back. Example: a failed request for
                // page 3 sets page to 2, and the next load-more asks for page 3 again.
                if(page==1){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadmore();
                    SchemeBatchProcessActivityWithNavigation.this.page = page - 1;
                }
            }

            // Each response marks fetched items whose id is in temporaryList as selected. On page
            // 1, temporaryList is then refilled with only the selected items of that page, so ids
            // that are not on it are dropped. Later pages keep the existing selection.
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.data != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.data;
                    // totalPage stays 0 when the reply has no "pages" key. Then page >= 0 holds
                    // and load-more is marked finished.
                    Integer totalPage = 0;
                    if(jsonObject!=null&&jsonObject.containsKey("pages")){
                         totalPage = jsonObject.getInteger("pages");
                    }
                    // Example: with 3 pages, a reply for page 3 stops further load-more; a reply
                    // for page 2 leaves it open.
                    if(page>=totalPage){
                        refreshLayout.setLoadmoreFinished(true);
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    List<SchemeStoreVO> schemeStoreVOList = new ArrayList<>();
                    if(CollectionUtils.isNotEmpty(jsonArray)){
                        for(int i=0;i<jsonArray.size();i++){
                            // Each list element is converted to a SchemeStoreVO through fastjson,
                            // so field names must match the scheme class.
                            JSONObject jsonObjectItem = (JSONObject) jsonArray.get(i);
                            SchemeStoreVO schemeStoreVO = JSONObject.toJavaObject(jsonObjectItem,SchemeStoreVO.class);
                            schemeStoreVOList.add(schemeStoreVO);
                        }
                    }
                    if(CollectionUtils.isNotEmpty(temporaryList)&&CollectionUtils.isNotEmpty(schemeStoreVOList)){
                        for(int i=0;i<temporaryList.size();i++){
                            SchemeStoreVO schemeStoreVO1 = temporaryList.get(i);
                            for(int j=0;j<schemeStoreVOList.size();j++){
                                SchemeStoreVO schemeStoreVO2 = schemeStoreVOList.get(j);
                                // Matching uses equals on ids rather than object identity, so
                                // entries passed in by the caller, or kept from an earlier load,
                                // still mark the fresh rows.
                                if(schemeStoreVO1.getId().equals(schemeStoreVO2.getId())){
                                    schemeStoreVOList.get(j).setSelected(true);
                                }
                            }
                        }
                    }
                    //若选中的方案不在集合LIST中,选中清空
                    if(page==1){
                        temporaryList.clear();
                    }
                    //tempory集合处理
                    if(page==1&&CollectionUtils.isNotEmpty(schemeStoreVOList)){
                        for(int i=0;i<schemeStoreVOList.size();i++){
                            if(schemeStoreVOList.get(i).isSelected()){
                                // After this refill the selection holds the same objects as the
                                // adapter rows, so a row tap changes both at once.
                                temporaryList.add(schemeStoreVOList.get(i));
                            }
                        }
                    }

                    if(page==1){
                        LogUtil.Log("测试刷新数据");
                        // Page 1 replaces all rows, which drops rows of earlier pages and filters.
                        quickProductAdapter.replaceData(schemeStoreVOList);
                        refreshLayout.finishRefresh();
                        // Re-enables load-more after an earlier reply marked it finished, for
                        // example when a filter change now yields more than one page.
                        if(page<totalPage){
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    }else{
                        // Later pages are appended to the rows already shown.
                        quickProductAdapter.addData(schemeStoreVOList);
                        refreshLayout.finishLoadmore();
                    }
                }
            }
        });
    }

    /**
     * Renders one sort option. The selected option is orange with an up or down arrow for its
     * direction; an unselected option is black with the up arrow.
     */
    public class QuickAdapter extends BaseQuickAdapter<StringVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_sorting);
        }
        @Override
        protected void convert(BaseViewHolder helper, StringVO stringVO) {
            helper.setText(R.id.sortingText,stringVO.getString());
            if(stringVO.isSelected()){
                helper.setTextColor(R.id.sortingText,getResources().getColor(R.color.colorOrangeShallow));
                if(stringVO.isAscending()){
                    helper.setImageResource(R.id.filtration,R.drawable.image_ascend);
                }else {
                    helper.setImageResource(R.id.filtration,R.drawable.image_decline);
                }
            }else{
                helper.setTextColor(R.id.sortingText,getResources().getColor(R.color.colorBlack));
                helper.setImageResource(R.id.filtration,R.drawable.image_ascend);

            }
        }
    }
    /**
     * Renders one scheme row with its space, style, categories, price, name, creation time, image,
     * shelf badge and select button. It also refreshes the select-all header from the selection
     * count on each bind.
     */
    public class QuickProductAdapter extends BaseQuickAdapter<SchemeStoreVO,BaseViewHolder>{

        public QuickProductAdapter(){
            super(R.layout.item_scheme_batchprocess);
        }
        @Override
        protected void convert(BaseViewHolder helper, final SchemeStoreVO item) {

            // Missing space or style names show a not-set text, so each row has the same set of
            // labels.
            if(StringUtils.isNotEmpty(item.getSpaceTypeName())){
                helper.setText(R.id.spaceText,"空间"+"："+item.getSpaceTypeName());
            }else{
                helper.setText(R.id.spaceText,"空间"+"："+"未设置");
            }
            if(StringUtils.isNotEmpty(item.getStyleTypeName())){
                helper.setText(R.id.styleText,"风格"+"："+item.getStyleTypeName());
            }else{
                helper.setText(R.id.styleText,"风格"+"："+"未设置");
            }
            // Joins the category names with commas and no trailing comma. Example: categories A
            // and B give "A,B"; an empty or missing list leaves the string empty, and the not-set
            // label is shown.
            String categoryStr = "";
            if(CollectionUtils.isNotEmpty(item.getSgpStoreWorksCategoryList())){
                for(int i=0;i<item.getSgpStoreWorksCategoryList().size();i++){
                    if(i==item.getSgpStoreWorksCategoryList().size()-1){
                        categoryStr = categoryStr+item.getSgpStoreWorksCategoryList().get(i).getName();
                    }else{
                        categoryStr = categoryStr+item.getSgpStoreWorksCategoryList().get(i).getName()+",";
                    }
                }
            }
            if(StringUtils.isNotEmpty(categoryStr)){
                helper.setText(R.id.classifyText,"分类"+":"+categoryStr);
            }else{
                helper.setText(R.id.classifyText,"分类"+"："+"未设置");
            }
            // Formats the price with two decimals. Example: 1234.5 shows as "1234.50".
            DecimalFormat decimalFormat=new DecimalFormat("0.00");
            // When isShowPrice is false, an ask-for-price text replaces the number.
            if(!item.isShowPrice) {
                helper.setText(R.id.sellingPrice, "询价");
            }else {
                helper.setText(R.id.sellingPrice, decimalFormat.format(item.getPreMarketPrice()));
            }
            helper.setText(R.id.schemeName, item.getName());
            // Parses the creation time with the pattern yyyy-MM-dd HH:mm:ss and shows it as
            // month-day hour:minute. Rows without a creation time skip this step.
            if (StringUtils.isNotEmpty(item.getCreateTime())) {
                helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(Long.valueOf(DateUtil.getTimeStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")), "MM-dd HH:mm"));
            }
            // Loads the 300x300 image URL through Glide with a placeholder while loading and a
            // fallback drawable on error. Rows with no image file skip the load.
            if (item.getCollocationImageFile() != null) {
                Glide
                        .with(mContext)
                        .load(item.getCollocationImageFile().getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into((ImageView) helper.getView(R.id.productIv));
            }
            SuperTextView superTextView = (SuperTextView) helper.getView(R.id.isState);
            superTextView.setVisibility(View.VISIBLE);
            // "1" shows the on-sale badge and "0" the not-on-shelf badge; any other state keeps
            // the badge's current text.
            if (item.getState().equals("1")) {
                superTextView.setText("出售中");
            } else if (item.getState().equals("0")) {//1上架,0下架
                superTextView.setText("未上架");
            }
            // In single mode, a tap clears the whole selection and the flags of all loaded rows,
            // then selects only this row. Otherwise it toggles this row and adds it to or removes
            // it from temporaryList by id.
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
                                // Removal compares ids, so an entry from the caller or an earlier
                                // load with the same id is removed even when it is a different
                                // object.
                                for (int i = 0; i < temporaryList.size(); i++) {
                                    if (item.getId().equals(temporaryList.get(i).getId())) {
                                        temporaryList.remove(i);
                                    }
                                }
                            }
                        } else {
                            item.setSelected(true);
                            //temporaryList集合要添加或移除对象
                            temporaryList.add(item);
                        }
                    }
                    // Rebinds every row so the select icons and the select-all header, both
                    // computed in convert, show the new selection.
                    quickProductAdapter.notifyDataSetChanged();
                }
            });
            if (item.isSelected()) {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_selected);
            } else {
                helper.setImageResource(R.id.selectButton, R.drawable.shoppingcart_button_noselected);
            }
            LogUtil.Log("测试集合数目" + getData().size() + "===" + temporaryList.size());
            // The header shows all-selected only when the selection count equals the number of
            // loaded rows. This compares counts rather than ids.
            if (getData().size() == temporaryList.size()) {
                isAllChoose = true;
                selectButton.setImageResource(R.drawable.shoppingcart_button_selected);
            } else {
                isAllChoose = false;
                selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
            }
        }
    }

    /**
     * Called by the single-choice category popup. It sets the category filter and its label, then
     * reloads from page 1; a null choice changes nothing.
     */
    @Override
    public void selectedClassifyVOList(ClassifyVO classifyVO) {
        if (classifyVO != null) {
            worksCategoryId = classifyVO.getId();
            singleClassify.setText(classifyVO.getName()+"");
            page = 1;
            getPage(1);
        }
    }

    /**
     * Called by the multi-choice category dialog. It assigns the chosen categories to all selected
     * schemes in one request. An empty category list does nothing; an empty selection shows a
     * prompt instead.
     */
    @Override
    public void selectedClassifyVOList(List<ClassifyVO> classifyVOList) {
       if(CollectionUtils.isNotEmpty(classifyVOList)){
           Map<String,Object> parmes = new HashMap<>();
           parmes.put("storeId",Constant.storeID);
           if(CollectionUtils.isNotEmpty(temporaryList)){
               // Joins the selected scheme ids with commas and no trailing comma. Example: ids 7
               // and 9 give "7,9".
               String ids = "";
               for(int i=0;i<temporaryList.size();i++){
                   SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                   if(i==temporaryList.size()-1){
                       ids+=schemeStoreVO.getId();
                   }else{
                       ids+=schemeStoreVO.getId()+",";
                   }
               }
               //方案ID用逗号拼接
               parmes.put("storeWorksIds",ids);
               //需要处理选中状态与半选状态
               String categoryIds = "";
               // A fully chosen parent contributes its own id. Otherwise only its chosen children
               // are added. An id already in the list is not appended again.
               for(int i=0;i<classifyVOList.size();i++){
                   if(classifyVOList.get(i).isChoosed()){
                       // Prefixing a comma makes each id match only between commas. Example: with
                       // categoryIds "12,3," the test looks in ",12,3,": ",3," is found and
                       // skipped, while ",2," is not found, so id 2 is appended even though "12"
                       // contains a 2.
                       if(!(","+categoryIds).contains(","+classifyVOList.get(i).getId()+",")){
                           categoryIds = categoryIds+classifyVOList.get(i).getId()+",";
                       }
                   }else{
                       if(CollectionUtils.isNotEmpty(classifyVOList.get(i).getSgpStoreWorksCategoryList())){
                           for(int j=0;j<classifyVOList.get(i).getSgpStoreWorksCategoryList().size();j++){
                               if(classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).isChoosed()){
                                   if(!(","+categoryIds).contains(","+classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getId()+",")){
                                       categoryIds = categoryIds+classifyVOList.get(i).getSgpStoreWorksCategoryList().get(j).getId()+",";
                                   }
                               }
                           }
                       }
                   }
                }
                // No chosen parent or child leaves categoryIds empty; the user is prompted and no
                // request is sent.
                if(!StringUtils.isNotEmpty(categoryIds)){
                    ToastUtil.showToast(getApplicationContext(),"请选择分类",1000);
                }else{
                    //categoryids去掉尾巴逗号
                    parmes.put("categoryIds",categoryIds.substring(0, categoryIds.length() - 1));
                    LogUtil.Log("测试分类"+categoryIds.substring(0, categoryIds.length() - 1));
                    RetrofitUtil.getInstance().setStoreSchemeClassify(parmes, new BaseSubscriber<BaseResponse<Object>>() {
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
                            //成功提示
                            ToastUtil.showToast(getApplicationContext(),"设置分类成功",1000);
                            // Reloads page 1 so the rows show their new categories.
                            page = 1;
                            getPage(1);
                        }
                    });
                }
           }else{
               //选择方案提示
               ToastUtil.showToast(getApplicationContext(),"请选择需要设置分类的方案",1000);
           }
       }
    }

    /**
     * Layout inflated for this screen before the views are bound.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_scheme_batchprocesswithnavigation;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Wires the taps on the buttons, popups and search field. Most taps go through throttleFirst,
     * so a second tap within one second is ignored.
     */
    @Override
    public void initViewEvent() {
        RxView.clicks(addProductSchemeButton)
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
                        // Both branches return the selection under "schemeList" on the launching
                        // intent and finish. They differ only in the result code: 15 when from is
                        // non-blank, RESULT_OK otherwise.
                        if(StringUtils.isNotBlank(from)){
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            // The cast works because temporaryList is an ArrayList, which is
                            // Serializable.
                            bundle.putSerializable("schemeList", (Serializable) temporaryList);
                            intent.putExtras(bundle);
                            SchemeBatchProcessActivityWithNavigation.this.setResult(15, intent);
                            SchemeBatchProcessActivityWithNavigation.this.finishActivity();
                        }else{
                            Intent intent = getIntent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("schemeList", (Serializable) temporaryList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finishActivity();
                        }
                    }
                });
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
                        // The category popup is created once and reused, so its state carries over
                        // between openings.
                        if (singleSelectionCustomSchemeClassifyDialogFragment == null) {
                            singleSelectionCustomSchemeClassifyDialogFragment = new SingleSelectionCustomSchemeClassifyDialogFragment(SchemeBatchProcessActivityWithNavigation.this);
                            singleSelectionCustomSchemeClassifyDialogFragment.myDialogFragment_Listener(SchemeBatchProcessActivityWithNavigation.this);
                        }
                        singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.showAsDropDown(singleClassify);
                        // Shows the shadow overlay behind the popup; the dismiss listener hides it
                        // again however the popup closes.
                        shadowView.setVisibility(View.VISIBLE);
                        singleSelectionCustomSchemeClassifyDialogFragment.popupWindowSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                shadowView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
        // Centres the filter popup under filtrationLayout. The popup is measured first because its
        // size is unknown before it is shown. Example: layout at x 100 with width 200 and popup
        // width 120 gives x = 100 + 100 - 60 = 140; y is the layout's top plus its height, just
        // below it.
        filtrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //showAsDropDown(anchor, 0, 0);要设置居中或居右需要先测量宽高
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                // UNSPECIFIED specs let the content take its natural size, which the centring
                // maths needs.
                parentView2.measure(w, h);
                int popHeight = parentView2.getMeasuredHeight();
                int popWidth = parentView2.getMeasuredWidth();
                //获取控件的位置信息
                int[] location = new int[2];
                filtrationLayout.getLocationOnScreen(location);
                //在控件下方居中显示
                int xPos = location[0];
                LogUtil.Log("测试显示参数" + xPos + "====" + popWidth / 2 + "====" + location[1] + "====" + popHeight);
                statePopwidnow2.showAtLocation(filtrationLayout, Gravity.NO_GRAVITY, location[0] + filtrationLayout.getWidth() / 2 - popWidth / 2, location[1] + filtrationLayout.getHeight());
            }
        });
        // Opens the shelf-action popup centred above isState: x is worked out as for the filter
        // popup, and y is the view's top minus the popup height, so the popup's bottom edge meets
        // the view's top.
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
                        //showAsDropDown(anchor, 0, 0);要设置居中或居右需要先测量宽高
                        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        parentView.measure(w, h);
                        int popHeight = parentView.getMeasuredHeight();
                        int popWidth = parentView.getMeasuredWidth();
                        //获取需要在其上方显示的控件的位置信息
                        int[] location = new int[2];
                        isState.getLocationOnScreen(location);
                        //在控件上方显示
                        int xPos = location[0];
                        LogUtil.Log("测试显示参数" + xPos + "====" + popWidth / 2 + "====" + location[1] + "====" + popHeight);
                        statePopwidnow.showAtLocation(isState, Gravity.NO_GRAVITY, location[0] + isState.getWidth() / 2 - popWidth / 2, location[1] - popHeight);
                    }
                });
        // Puts the selection on shelf. Every selected scheme needs a space name, a style name and
        // at least one category; the flag turns true when any scheme lacks one, and then the whole
        // batch is refused with a toast.
        upShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CollectionUtils.isNotEmpty(temporaryList)){
                    boolean isAllComplete = false;
                    for(SchemeStoreVO schemeStoreVO:temporaryList){
                        if(StringUtils.isEmpty(schemeStoreVO.getSpaceTypeName())||StringUtils.isEmpty(schemeStoreVO.getStyleTypeName())||CollectionUtils.isEmpty(schemeStoreVO.getSgpStoreWorksCategoryList())){
                            isAllComplete = true;
                        }
                    }
                    if(isAllComplete){
                        ToastUtil.showToast(getApplicationContext(),"所选信息未设置完整",1000);
                    }else{
                        Map<String,Object> parameterMap = new HashMap<>();
                        parameterMap.put("storeId", Constant.storeID);
                        if(CollectionUtils.isNotEmpty(temporaryList)){
                            String ids = "";
                            for(int i=0;i<temporaryList.size();i++){
                                SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                                if(i==temporaryList.size()-1){
                                    ids+=schemeStoreVO.getId();
                                }else{
                                    ids+=schemeStoreVO.getId()+",";
                                }
                            }
                            //方案ID用逗号拼接
                            parameterMap.put("storeWorksIds",ids);
                        }
                        //0是下架,1是上架
                        parameterMap.put("state","1");
                        RetrofitUtil.getInstance().updateSchemeBatch(parameterMap, new BaseSubscriber<BaseResponse<Object>>() {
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
                                ToastUtil.showToast(getApplicationContext(),"上架成功",1000);
                                // On success it closes the popup, reloads page 1, and posts
                                // "refreshSchemeData" for other bus subscribers showing scheme
                                // lists.
                                statePopwidnow.dismiss();
                                page = 1;
                                getPage(page);
                                RxBusUtil.getDefault().post("refreshSchemeData");
                            }
                        });
                    }
                }else{
                    ToastUtil.showToast(getApplicationContext(),"请选择需要上架的方案",1000);
                }
            }
        });
        // Takes the selection off shelf. Unlike the on-shelf action it needs no completeness check
        // and only requires a non-empty selection.
        lowerShelves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> parameterMap = new HashMap<>();
                parameterMap.put("storeId",Constant.storeID);
                if(CollectionUtils.isNotEmpty(temporaryList)){
                    String ids = "";
                    for(int i=0;i<temporaryList.size();i++){
                        SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                        if(i==temporaryList.size()-1){
                            ids+=schemeStoreVO.getId();
                        }else{
                            ids+=schemeStoreVO.getId()+",";
                        }
                    }
                    //方案ID用逗号拼接
                    parameterMap.put("storeWorksIds",ids);
                    //0是下架,1是上架
                    parameterMap.put("state","0");
                    RetrofitUtil.getInstance().updateSchemeBatch(parameterMap, new BaseSubscriber<BaseResponse<Object>>() {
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
                            ToastUtil.showToast(getApplicationContext(),"下架成功",1000);
                            statePopwidnow.dismiss();
                            page = 1;
                            getPage(page);
                            RxBusUtil.getDefault().post("refreshSchemeData");
                        }
                    });
                }else{
                    ToastUtil.showToast(getApplicationContext(),"请选择需要下架的方案",1000);
                }
            }
        });
        // Opens the multi-choice category dialog; the activity implements its listener, whose list
        // overload sends the assignment.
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
                        multiplySelectionCustomSchemeClassifyDialogFragment = new MultiplySelectionCustomSchemeClassifyDialogFragment();
                        multiplySelectionCustomSchemeClassifyDialogFragment.show(getFragmentManager(), "multiplySelectionCustomSchemeClassifyDialogFragment");
                    }
                });
        searchBarVisable.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. The RegexpUtils check gates the
                // reload, and the keyboard is hidden either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (RegexpUtils.checkEditViewCanNodate(searchBarVisable.getText().toString().replace(" ", ""))) {
                        page = 1;
                        getPage(page);
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBarVisable.getWindowToken(), 0);
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        // Rebuilds the selection from the loaded rows only. When all are chosen it clears every
        // flag; otherwise it flags and adds every loaded row. The selection is cleared first in
        // both cases, so entries not among the loaded rows are dropped. With no rows, the
        // selection ends empty and isAllChoose is unchanged.
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temporaryList.clear();
               if (isAllChoose) {
                   //取消全部选中
                   if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                       for (SchemeStoreVO schemeStoreVO : quickProductAdapter.getData()) {
                           schemeStoreVO.setSelected(false);
                       }
                       isAllChoose = false;
                   }
               } else {
                   //设置全部选中
                   if (CollectionUtils.isNotEmpty(quickProductAdapter.getData())) {
                       for (SchemeStoreVO schemeStoreVO : quickProductAdapter.getData()) {
                           schemeStoreVO.setSelected(true);
                           temporaryList.add(schemeStoreVO);
                       }
                       isAllChoose = true;
                   }
               }
                // Rebinding makes convert recompute isAllChoose and the header icon from the new
                // counts.
                quickProductAdapter.notifyDataSetChanged();
            }
        });
        // Deletes the selection after a confirm dialog; the id string is built before the dialog
        // and captured by its callback. An empty selection shows a prompt and opens no dialog.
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
                        Map<String, Object> parmes = new HashMap<>();
                        parmes.put("storeId", Constant.storeID);
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            String idsDelete = "";
                            for (int i = 0; i < temporaryList.size(); i++) {
                                SchemeStoreVO schemeStoreVO = temporaryList.get(i);
                                if (i == temporaryList.size() - 1) {
                                    idsDelete += schemeStoreVO.getId();
                                } else {
                                    idsDelete += schemeStoreVO.getId() + ",";
                                }
                            }
                            parmes.put("storeWorksIds", idsDelete);
                            new MaterialDialog.Builder(SchemeBatchProcessActivityWithNavigation.this)
                                    .title("提示")
                                    .content("删除方案不可恢复，确认删除该方案吗？")
                                    .positiveText("确定")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            RetrofitUtil.getInstance().deleteScheme(parmes, new BaseSubscriber<BaseResponse<Object>>() {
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
                                                    // On success the selection is emptied and the header
                                                    // icon reset before the reload, because the deleted
                                                    // ids no longer exist. The bus post lets other
                                                    // subscribers refresh their scheme lists.
                                                    temporaryList.clear();
                                                    ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                                                    page = 1;
                                                    getPage(page);
                                                    isAllChoose = false;
                                                    selectButton.setImageResource(R.drawable.shoppingcart_button_noselected);
                                                    RxBusUtil.getDefault().post("refreshSchemeData");
                                                }
                                            });
                                        }
                                    }).negativeText("取消").show();
                        } else {
                            ToastUtil.showToast(getApplicationContext(), "请选择需要删除的方案", 1000);
                        }
                    }
                });
    }

    /**
     * The first load shows on-shelf schemes only. filtrationLayout is disabled, so tapping it does
     * not open the state filter popup.
     */
    @Override
    public void initData() {
        state = "1";
        filtration.setImageResource(R.drawable.image_ascend);
        filtrationTitle.setText("已上架");
        filtrationLayout.setEnabled(false);
        page = 1;
        getPage(page);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
