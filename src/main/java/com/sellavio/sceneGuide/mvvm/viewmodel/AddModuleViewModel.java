/*
 * Builds an editable preview of a store page. It requests the page's widget list and inflates one
 * layout per widget into a vertical container. Each layout is bound to an AddModuleItemViewModel
 * and filled with lists, a banner or styled text from the widget's custom info. Tapping any module
 * outlines it in red and shows its third child view, after clearing that state from every other
 * module. String events on the RxBus reload the page, and a global layout listener keyed on the
 * last event then scrolls either to the bottom or back to a saved offset. The binding, the page
 * ids, the last event and the scroll offsets are shared fields that all these callbacks read.
 */
package com.sellavio.sceneGuide.mvvm.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityAddModuleBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleEightthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleEleventhBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleFifthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleFirstBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleFourthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleFourtheenthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleNinethBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleSecondBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleSeventhBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleSixthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleTenthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleThirdBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleThirteenthBinding;
import com.sellavio.sceneGuide.databinding.CustomermoduleTwelvethBinding;
import com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity.ModuleTypeActivity;
import com.sellavio.sceneGuide.mvvm.base.BaseViewModel;
import com.sellavio.sceneGuide.mvvm.entity.Banner;
import com.sellavio.sceneGuide.mvvm.entity.PageWidgetEntity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.NetWorkImageHolderView;
import com.sellavio.sceneGuide.ui.component.ObservableScrollView;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.ImageLoaderUtils;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.coorchice.library.SuperTextView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Call addModulerequestNetWork before any bus event can arrive, because the bus callback uses
 * activityAddModuleBinding directly. registerRxBus starts listening and removeRxBus ends it. The
 * nested adapters are inner classes so that their convert methods can reach getApplication() of
 * this view model.
 */
public class AddModuleViewModel extends BaseViewModel {

    public MutableLiveData<String> title = new MutableLiveData<>();//标题
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();//条目总数量
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();//当条目数量
    /**
     * Created once by registerRxBus. The null check there keeps a second call from adding a second
     * subscriber.
     */
    private Subscription rxSubscription;
    public int page = 1;//当前页码
    public MutableLiveData<ArrayList<AddModuleItemViewModel>> totalData = new MutableLiveData<>();
    public LinearLayoutManager layoutManager;
    /**
     * Replaced on every addModulerequestNetWork call. The click handlers, the bus callback and the
     * layout listener all read rootLayout and scrollView through this field, so it must be set
     * before any of them run.
     */
    public ActivityAddModuleBinding activityAddModuleBinding;
    /**
     * Taken from the "id" field of the latest response. The footer button passes it to
     * ModuleTypeActivity, and it stays null until a response with data arrives.
     */
    public String id;
    /**
     * Kept so that a "refreshAddModule" or "AddNewModule" bus event can request the same page
     * again.
     */
    public String pageId;
    /**
     * Last string received on the bus. onGlobalLayoutListener compares it with "AddNewModule" and
     * "refreshAddModule" to choose how to scroll, and the refresh branch sets it to "" once the
     * target offset is reached.
     */
    public String result1;

    /**
     * These keys are matched with equals against getEventType() in addViewItem. Each one selects
     * one layout and one type number for AddModuleItemViewModel, and an event type that matches
     * none of them adds nothing.
     */
    public String IW_SINGLE_COLUMN = "IW_SINGLE_COLUMN";//单列图片
    public String IW_DOUBLE_COLUMN = "IW_DOUBLE_COLUMN"; //双列图片
    public String IW_LOOP_PLAYBACK = "IW_LOOP_PLAYBACK"; //轮播图片
    public String IW_SLIDE = "IW_SLIDE"; //轮滑图片
    public String IW_CUSTOM = "IW_CUSTOM"; //自定义图片
    public String TW_TITLE = "TW_TITLE";; //标题模块
    public String TW_TEXT = "TW_TEXT";//文本内容
    public String PW_SINGLE_COLUMN = "PW_SINGLE_COLUMN";//商品单列
    public String PW_DOUBLE_COLUMN = "PW_DOUBLE_COLUMN"; //双列双列模块
    public String PW_SLIDE = "PW_SLIDE"; //商品轮播
    public String WW_SINGLE_COLUMN = "WW_SINGLE_COLUMN";//作品单列
    public String WW_DOUBLE_COLUMN = "WW_DOUBLE_COLUMN"; //双列双列模块
    public String WW_THREE_COLUMN = "WW_THREE_COLUMN";//作品三列
    public String WW_SLIDE = "WW_SLIDE"; //作品轮播
    /**
     * Holds one entry per widget that matched a key, appended in response order alongside its view
     * in rootLayout. It is cleared at the start of every request so reloads do not pile up
     * entries.
     */
    public ArrayList<AddModuleItemViewModel> myMultipleItemArrayList = new ArrayList<>();
    /**
     * The scroll listener overwrites this with the current y offset on every scroll, so it holds
     * the latest position rather than a running sum. The refresh branch of the layout listener
     * compares it with temportaryy.
     */
    public int totaly = 0;//滚动的总距离
    /**
     * Target y offset for the refresh branch of onGlobalLayoutListener, which smooth-scrolls to it
     * on each layout pass.
     */
    public int temportaryy = 0;

    /**
     * Both counters are seeded from page, so they start at 1, alongside the fixed page title.
     */
    public AddModuleViewModel(Application application) {
        super(application);
        title.setValue("店铺装修主页");
        totalCount.setValue(page);
        currentCount.setValue(page);
    }

    /**
     * Subscribes to String events once per instance. observeOn(mainThread) is needed because the
     * handler removes a layout listener and rebuilds views.
     */
    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            // 订阅者
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String result) {
                            // Stored before the reload so that the layout listener, added back
                            // when the new response arrives, knows which event caused the rebuild.
                            result1 = result;
                            // Detaches the listener added by the previous load, so clearing and
                            // rebuilding the views does not fire the old scroll logic. The
                            // response handler adds it back after the new widgets are inflated.
                            activityAddModuleBinding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);


                            LogUtil.Log("测试执行================" + result);
                            // "refreshAddModule" reloads only when a page id is known, while
                            // "AddNewModule" reloads with the stored pageId unchecked. Any other
                            // string is kept in result1 but triggers no request.
                            if ("refreshAddModule".equals(result)) {
                                if (activityAddModuleBinding != null && StringUtils.isNotEmpty(pageId)) {
                                    addModulerequestNetWork(activityAddModuleBinding, pageId);
                                }
                            } else if ("AddNewModule".equals(result)) {
                                if (activityAddModuleBinding != null) {
                                    addModulerequestNetWork(activityAddModuleBinding, pageId);
                                }

                            }
                        }
                    }, new Action1<Throwable>() {

                        // Errors are ignored here. Under the RxJava contract the subscription
                        // terminates after onError, so no further events arrive on it.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        }

    }

    /**
     * Rebuilds the page from scratch. It clears the item list and the container, rewires the
     * scroll and footer listeners, then fetches the widget list asynchronously and appends one
     * view per widget. The container stays empty until the response arrives, and a failed response
     * or one with null data leaves it empty.
     */
    public void addModulerequestNetWork(ActivityAddModuleBinding activityAddModuleBinding, String pageId) {
        // Cleared together with rootLayout below, so the list and the container hold the same
        // widgets after the reload.
        myMultipleItemArrayList.clear();
        this.activityAddModuleBinding = activityAddModuleBinding;
        this.pageId = pageId;
        if (activityAddModuleBinding != null) {

            // Replaced on every call, so only one scroll listener is active. It feeds totaly,
            // which the refresh branch of onGlobalLayoutListener reads.
            activityAddModuleBinding.scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    totaly = y;
                    LogUtil.Log("测试滑动距离前" + totaly);

                }
            });
        }

        // The old module views are removed before the request rather than after it, so the
        // container is empty between this call and the response.
        activityAddModuleBinding.rootLayout.removeAllViews();


        // The lambda reads the id field at click time, not when the listener is set. It therefore
        // passes the id from the latest response, or null before any response has arrived.
        activityAddModuleBinding.footerView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(ModuleTypeActivity.class, bundle);

        });
        // The request is keyed by the global store id and the page id given to this call.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        LogUtil.Log("店铺ID", Constant.storeID + "");
        // Start time captured for the elapsed-time log in onNext.
        long StartTime = System.currentTimeMillis();
        Log.d("测试时间", StartTime + "");
        RetrofitUtil.getInstance().queryCustomerDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {


            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Only a response with non-null data is rendered. Widgets are converted and added in
            // array order, so the on-screen order matches pageWidgetInfos.
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                long EndTime = System.currentTimeMillis();
                Log.d("测试时间------", EndTime - StartTime + "");
                if (jsonObjectBaseResponse.getData() != null) {
                    JSONObject storeinfo = jsonObjectBaseResponse.getData();

                    JSONArray list = storeinfo.getJSONArray("pageWidgetInfos");
                    // Overwrites id on every successful load, so the footer button always opens
                    // the type picker for the page most recently shown.
                    id = storeinfo.getString("id");
                    for (int i = 0; i < list.size(); i++) {
                        // Each array element is cast to JSONObject and mapped to PageWidgetEntity
                        // before it is dispatched by event type.
                        PageWidgetEntity pageWidgetEntity = JSONObject.toJavaObject((JSONObject) list.get(i), PageWidgetEntity.class);
                        addViewItem(pageWidgetEntity);
                    }
                    // Added only after all widget views are attached, so the listener's first call
                    // sees the rebuilt layout. It then runs on every later layout pass until it is
                    // removed.
                    activityAddModuleBinding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

                }

            }
        });


    }


    /**
     * Dispatches on the widget's event type. Each branch follows the same steps: inflate a layout
     * with no parent (so the root's layout_ attributes in the XML are not applied and rootLayout
     * supplies defaults on addView), append it, and create an AddModuleItemViewModel with a
     * branch-specific type number. It then binds that model into the layout, fills the content and
     * installs the selection click handling. No branch runs when the type matches no key.
     */
    private void addViewItem(PageWidgetEntity pageWidgetEntity) {

        if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(IW_SINGLE_COLUMN)) {
            View customermodule_first1 = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_first, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_first1);
            // Type number 1 for single-column images. The item model is added to
            // myMultipleItemArrayList in the same order as its view is added to rootLayout.
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(1, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleFirstBinding customermoduleFirstBinding = DataBindingUtil.bind(customermodule_first1);
            // requireNonNull fails immediately if bind returned no binding for the view. The same
            // variable slot receives the item model in every branch.
            Objects.requireNonNull(customermoduleFirstBinding).setVariable(1, addModuleItemViewModel);
            IW_SINGLE_COLUMN_QuickAdapter IW_SINGLE_COLUMN_QuickAdapter = new IW_SINGLE_COLUMN_QuickAdapter();
            // A vertical LinearLayoutManager stacks the images one per row.
            LinearLayoutManager iW_SINGLE_COLUMN_linearLayoutManager = new LinearLayoutManager(getApplication());
            customermoduleFirstBinding.myRecyclerView.setLayoutManager(iW_SINGLE_COLUMN_linearLayoutManager);
            customermoduleFirstBinding.myRecyclerView.setAdapter(IW_SINGLE_COLUMN_QuickAdapter);
            // The adapter keeps its empty list unless the custom info holds at least one image
            // URL.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getImages())) {

                    // replaceData swaps the adapter's whole list and refreshes the rows, so each
                    // widget's list shows exactly its own URLs.
                    IW_SINGLE_COLUMN_QuickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getImages());
                }

            }
            customermoduleFirstBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deselects every module before selecting this one. For each container child
                    // that is a LinearLayout whose first child is a RelativeLayout, it resets the
                    // background and, when that RelativeLayout has a third child, hides it. This
                    // relies on each module layout having a LinearLayout root with rootView as its
                    // first child. Example: with three modules, tapping the second resets the
                    // first and third, then outlines the second.
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                    // The selected state is the red-stroke background plus the third child of
                    // rootView made visible. getChildAt(2) needs rootView to have at least three
                    // children.
                    customermoduleFirstBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleFirstBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            // Forwards each touch to rootView.onTouchEvent and returns its result. rootView is
            // clickable because it has a click listener, so the call returns true and the
            // RecyclerView's own touch handling is skipped. A tap on the list therefore selects
            // the whole module instead of scrolling it.
            customermoduleFirstBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleFirstBinding.rootView.onTouchEvent(motionEvent);
                }
            });


        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(IW_DOUBLE_COLUMN)) {
            // Two-column image grid, type number 2.
            View customermodule_second = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_second, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_second);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(2, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);


            IW_DOUBLE_COLUMN_QuickAdapter IW_SINGLE_COLUMN_QuickAdapter = new IW_DOUBLE_COLUMN_QuickAdapter();
            // A span count of 2 places the images two per row. Five images, for example, fill
            // three rows, and the last row holds one image.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 2);
            CustomermoduleSecondBinding customermoduleSecondBinding = DataBindingUtil.bind(customermodule_second);
            Objects.requireNonNull(customermoduleSecondBinding).setVariable(1, addModuleItemViewModel);
            customermoduleSecondBinding.myRecyclerView.setLayoutManager(gridLayoutManager);
            customermoduleSecondBinding.myRecyclerView.setAdapter(IW_SINGLE_COLUMN_QuickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getImages())) {

                    IW_SINGLE_COLUMN_QuickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getImages());
                }
            }
            // Same deselect-then-select pass as the single-column image branch.
            customermoduleSecondBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleSecondBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleSecondBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });
            // Same touch forwarding as the single-column branch, so the grid itself does not take
            // touches.
            customermoduleSecondBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleSecondBinding.rootView.onTouchEvent(motionEvent);
                }
            });

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(IW_LOOP_PLAYBACK)) {
            // Auto-turning banner, type number 3. It has no RecyclerView, so no touch forwarding
            // is installed.
            View customermodule_third = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_third, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_third);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(3, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleThirdBinding customermoduleThirdBinding = DataBindingUtil.bind(customermodule_third);
            Objects.requireNonNull(customermoduleThirdBinding).setVariable(1, addModuleItemViewModel);
            // Same selection pass, attached to rootView around the banner.
            customermoduleThirdBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleThirdBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleThirdBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });
            // Without custom info or images, the banner gets no pages and keeps the size from its
            // layout.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getImages())) {
                    List<Banner> bannerListt = new ArrayList<>();
                    for (int j = 0; j < pageWidgetEntity.getPageWidgetCustomInfo().getImages().size(); j++) {
                        bannerListt.add(new Banner(pageWidgetEntity.getPageWidgetCustomInfo().getImages().get(j)));
                    }
                    // Each page comes from a NetWorkImageHolderView built on item_localimage, and
                    // the image URL list itself is passed as the pages. The two drawables are the
                    // unfocused and focused page dots, and startTurning(5000) advances the pages
                    // every 5000 ms.
                    customermoduleThirdBinding.convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new NetWorkImageHolderView(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_localimage;
                        }
                    }, pageWidgetEntity.getPageWidgetCustomInfo().getImages())
                            // 设置另外两个点的图片资源
                            .setPageIndicator(new
                                    int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {



                                @Override
                                public void onItemClick(int position) {

                                    // A tap on a banner page runs the same selection pass as a tap
                                    // on rootView.
                                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                    customermoduleThirdBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                                    customermoduleThirdBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                                }
                            })

                            .startTurning(5000);
                    // Loads the first image once, only to size the banner. Every page then shares
                    // the height derived from that one image.
                    Glide.with(getApplication().getApplicationContext())
                            .load(pageWidgetEntity.getPageWidgetCustomInfo().getImages().get(0))
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                    LogUtil.Log("图片压缩宽高" + bitmap.getWidth() + "==" + bitmap.getHeight());
                                    ViewGroup.LayoutParams layoutParams = customermoduleThirdBinding.convenientBanner.getLayoutParams();
                                    // Height is window width times image height over image width,
                                    // truncated to int, and width -1 is MATCH_PARENT. Example: a
                                    // 1080 px window and a 750×500 image give 1080 × 0.6667 = 720
                                    // px. The float cast stops the ratio from being
                                    // integer-divided down to 0 or 1.
                                    layoutParams.height = (int) (DeviceUtils.getWindowWidth(getApplication()) * ((float) bitmap.getHeight() / bitmap.getWidth()));
                                    layoutParams.width = -1;
                                    customermoduleThirdBinding.convenientBanner.setLayoutParams(layoutParams);

                                }

                            });
                }

            }

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(IW_SLIDE)) {
            // Horizontal image strip, type number 4. It uses an item click listener instead of
            // touch forwarding, so the strip can still be scrolled sideways.
            View customermodule_fourth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_fourth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_fourth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(4, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleFourthBinding customermoduleFourthBinding = DataBindingUtil.bind(customermodule_fourth);
            Objects.requireNonNull(customermoduleFourthBinding).setVariable(1, addModuleItemViewModel);

            // HORIZONTAL with reverseLayout false lays the images out left to right.
            LinearLayoutManager IW_SLIDE_linearLayoutManager = new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
            IW_SLIDE_QuickAdapter IW_SLIDE_QuickAdapter = new IW_SLIDE_QuickAdapter();
            customermoduleFourthBinding.myRecyclerView.setLayoutManager(IW_SLIDE_linearLayoutManager);
            customermoduleFourthBinding.myRecyclerView.setAdapter(IW_SLIDE_QuickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {

                // Unlike the other image branches, the list is passed here whenever present, even
                // when empty.
                if (pageWidgetEntity.getPageWidgetCustomInfo().getImages() != null) {
                    IW_SLIDE_QuickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getImages());
                }
            }

            // Same deselect-then-select pass, for taps on the module outside the strip's items.
            customermoduleFourthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }


                    customermoduleFourthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleFourthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });


            // The item click listener is attached only when there is at least one image.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getImages())) {
                    IW_SLIDE_QuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                            // Tapping an image in the strip selects its module with the same pass
                            // as a tap on rootView.
                            for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                                if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                                    if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                        ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                        if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                            ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }


                            customermoduleFourthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                            customermoduleFourthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);
                        }
                    });

                }
            }
        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(IW_CUSTOM)) {
            // Single custom image, type number 5. It has no list and no touch forwarding.
            View customermodule_fifth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_fifth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_fifth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(5, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleFifthBinding customermoduleFifthBinding = DataBindingUtil.bind(customermodule_fifth);
            Objects.requireNonNull(customermoduleFifthBinding).setVariable(1, addModuleItemViewModel);

            customermoduleFifthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleFifthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleFifthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            // Only the first URL of the list is shown, and any further images are ignored.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getImages())) {
                    ImageLoaderUtils.loadImage(getApplication(), customermoduleFifthBinding.img, pageWidgetEntity.getPageWidgetCustomInfo().getImages().get(0));

                }
            }

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(TW_TITLE)) {
            // Title text, type number 6.
            View customermodule_sixth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_sixth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_sixth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(6, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleSixthBinding customermoduleSixthBinding = DataBindingUtil.bind(customermodule_sixth);
            Objects.requireNonNull(customermoduleSixthBinding).setVariable(1, addModuleItemViewModel);
            customermoduleSixthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    customermoduleSixthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleSixthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);
                }
            });
            // With no custom info, neither the text nor the style is applied here, so the layout's
            // defaults remain.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                // Null, empty or whitespace-only text falls back to a placeholder title.
                if (StringUtils.isNotBlank(pageWidgetEntity.getPageWidgetCustomInfo().getText())) {
                    customermoduleSixthBinding.iwTitle.setText(pageWidgetEntity.getPageWidgetCustomInfo().getText());
                } else {
                    customermoduleSixthBinding.iwTitle.setText("暂未设置标题");
                }

                // The style is a JSON string mapped to FontStyleVO. Only non-blank fields are
                // applied, so a style with just fontColor leaves the background and alignment as
                // the layout sets them.
                JSONObject style = JSONObject.parseObject(pageWidgetEntity.getPageWidgetCustomInfo().getStyle());
                if (style != null) {
                    FontStyleVO fontStyleVO = JSONObject.toJavaObject(style, FontStyleVO.class);
                    if (fontStyleVO != null) {
                        if (StringUtils.isNotBlank(fontStyleVO.getFontColor())) {
                            // Colour values are stored without the leading "#", so "FF0000"
                            // becomes "#FF0000" and renders red. A value Color.parseColor cannot
                            // parse makes it throw IllegalArgumentException.
                            customermoduleSixthBinding.iwTitle.setTextColor(Color.parseColor("#" + fontStyleVO.getFontColor()));
                        }
                        if (StringUtils.isNotBlank(fontStyleVO.getBackgroundColor())) {
                            customermoduleSixthBinding.iwTitle.setBackgroundColor(Color.parseColor("#" + fontStyleVO.getBackgroundColor()));
                        }
                        if (StringUtils.isNotBlank(fontStyleVO.getTextAlign())) {

                            // Only "left", "center" and "right" change gravity. Left and right
                            // keep vertical centring, and any other value leaves the layout's
                            // gravity in place.
                            if (fontStyleVO.getTextAlign().equals("left")) {
                                customermoduleSixthBinding.iwTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            } else if (fontStyleVO.getTextAlign().equals("center")) {
                                customermoduleSixthBinding.iwTitle.setGravity(Gravity.CENTER);
                            } else if (fontStyleVO.getTextAlign().equals("right")) {
                                customermoduleSixthBinding.iwTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            }
                        }
                    }
                }
            }

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(TW_TEXT)) {
            // Body text, type number 7. It is handled like the title but has no alignment.
            View customermodule_seventh = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_seventh, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_seventh);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(7, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleSeventhBinding customermoduleSeventhBinding = DataBindingUtil.bind(customermodule_seventh);
            Objects.requireNonNull(customermoduleSeventhBinding).setVariable(1, addModuleItemViewModel);
            customermoduleSeventhBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleSeventhBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleSeventhBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                // Blank text falls back to a placeholder that says no content has been set.
                if (StringUtils.isNotBlank(pageWidgetEntity.getPageWidgetCustomInfo().getText())) {
                    customermoduleSeventhBinding.iwText.setText(pageWidgetEntity.getPageWidgetCustomInfo().getText());
                } else {
                    customermoduleSeventhBinding.iwText.setText("暂未设置内容");
                }


                // Same style parsing as the title, limited to font colour and background colour.
                JSONObject style = JSONObject.parseObject(pageWidgetEntity.getPageWidgetCustomInfo().getStyle());

                if (style != null) {
                    FontStyleVO fontStyleVO = JSONObject.toJavaObject(style, FontStyleVO.class);
                    if (fontStyleVO != null) {
                        if (StringUtils.isNotBlank(fontStyleVO.getFontColor())) {
                            customermoduleSeventhBinding.iwText.setTextColor(Color.parseColor("#" + fontStyleVO.getFontColor()));
                        }
                        if (StringUtils.isNotBlank(fontStyleVO.getBackgroundColor())) {
                            customermoduleSeventhBinding.iwText.setBackgroundColor(Color.parseColor("#" + fontStyleVO.getBackgroundColor()));
                        }
                    }
                }
            }


        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(PW_SINGLE_COLUMN)) {
            // Single-column product list, type number 8, fed from getStoreProductList.
            View customermodule_eightth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_eightth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_eightth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(8, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleEightthBinding customermoduleEightthBinding = DataBindingUtil.bind(customermodule_eightth);
            Objects.requireNonNull(customermoduleEightthBinding).setVariable(1, addModuleItemViewModel);

            PW_SINGLE_COLUMN_QuickAdapter pw_single_column_quickAdapter = new PW_SINGLE_COLUMN_QuickAdapter();
            LinearLayoutManager myTrackSingleslinearLayoutManager = new LinearLayoutManager(getApplication());
            customermoduleEightthBinding.myRecyclerView.setLayoutManager(myTrackSingleslinearLayoutManager);
            customermoduleEightthBinding.myRecyclerView.setAdapter(pw_single_column_quickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                // The product list is passed to the adapter only when it has at least one entry.
                // Otherwise the list stays empty.
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList())) {

                    pw_single_column_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList());
                }

            }
            // Same selection pass as the image branches.
            customermoduleEightthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleEightthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleEightthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            // Same touch forwarding as the image lists, so taps on product rows select the module.
            customermoduleEightthBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleEightthBinding.rootView.onTouchEvent(motionEvent);
                }
            });


        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(PW_DOUBLE_COLUMN)) {
            // Two-column product grid, type number 9.
            View customermodule_nineth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_nineth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_nineth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(9, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleNinethBinding customermoduleNinethBinding = DataBindingUtil.bind(customermodule_nineth);
            Objects.requireNonNull(customermoduleNinethBinding).setVariable(1, addModuleItemViewModel);
            PW_DOUBLE_COLUMN_QuickAdapter pw_double_column_quickAdapter = new PW_DOUBLE_COLUMN_QuickAdapter();
            // A span count of 2 places products in pairs. Three products, for example, fill two
            // rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 2);
            customermoduleNinethBinding.myRecyclerView.setLayoutManager(gridLayoutManager);
            customermoduleNinethBinding.myRecyclerView.setAdapter(pw_double_column_quickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList())) {

                    pw_double_column_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList());
                }

            }
            customermoduleNinethBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleNinethBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleNinethBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });
            // The grid's touches are forwarded to rootView as in the other non-sliding lists.
            customermoduleNinethBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleNinethBinding.rootView.onTouchEvent(motionEvent);
                }
            });


        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(PW_SLIDE)) {
            // Horizontal product strip, type number 10. Like the image strip, it uses an item
            // click listener rather than touch forwarding.
            View customermodule_tenth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_tenth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_tenth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(10, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);

            CustomermoduleTenthBinding customermoduleTenthBinding = DataBindingUtil.bind(customermodule_tenth);
            Objects.requireNonNull(customermoduleTenthBinding).setVariable(1, addModuleItemViewModel);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
            PW_SLIDE_QuickAdapter pw_slide_quickAdapter = new PW_SLIDE_QuickAdapter();
            customermoduleTenthBinding.myRecyclerView.setLayoutManager(linearLayoutManager);
            customermoduleTenthBinding.myRecyclerView.setAdapter(pw_slide_quickAdapter);

            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList())) {

                    pw_slide_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList());
                }
            }


            customermoduleTenthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleTenthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleTenthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            // The item click listener is attached only when there is at least one product to tap.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreProductList())) {
                    pw_slide_quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                            // Tapping a product in the strip selects its module with the same pass
                            // as a tap on rootView.
                            for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                                if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                                    if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                        ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                        if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                            ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            customermoduleTenthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                            customermoduleTenthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                        }
                    });

                }
            }
        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(WW_SINGLE_COLUMN)) {
            // Single-column works list, type number 11, fed from getStoreWorksList.
            View customermodule_eleventh = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_eleventh, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_eleventh);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(11, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleEleventhBinding customermoduleEleventhBinding = DataBindingUtil.bind(customermodule_eleventh);
            Objects.requireNonNull(customermoduleEleventhBinding).setVariable(1, addModuleItemViewModel);

            WW_SINGLE_COLUMN_QuickAdapter ww_single_column_quickAdapter = new WW_SINGLE_COLUMN_QuickAdapter();
            LinearLayoutManager myTrackSingleslinearLayoutManager = new LinearLayoutManager(getApplication());
            customermoduleEleventhBinding.myRecyclerView.setLayoutManager(myTrackSingleslinearLayoutManager);
            customermoduleEleventhBinding.myRecyclerView.setAdapter(ww_single_column_quickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                // Works are passed to the adapter only when the list has at least one entry.
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList())) {

                    ww_single_column_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList());
                }

            }
            customermoduleEleventhBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleEleventhBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleEleventhBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            customermoduleEleventhBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleEleventhBinding.rootView.onTouchEvent(motionEvent);
                }
            });

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(WW_DOUBLE_COLUMN)) {
            // Staggered two-column works grid, type number 12. Items of different heights pack
            // into whichever column is shorter.
            View customermodule_twelveth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_twelveth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_twelveth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(12, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleTwelvethBinding customermoduleTwelvethBinding = DataBindingUtil.bind(customermodule_twelveth);
            Objects.requireNonNull(customermoduleTwelvethBinding).setVariable(1, addModuleItemViewModel);

            WW_DOUBLE_COLUMN_QuickAdapter ww_double_column_quickAdapter = new WW_DOUBLE_COLUMN_QuickAdapter();
            // Declared final so the scroll listener below can reach it.
            final StaggeredGridLayoutManager ww_staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            customermoduleTwelvethBinding.myRecyclerView.setLayoutManager(ww_staggeredGridLayoutManager);
            customermoduleTwelvethBinding.myRecyclerView.setAdapter(ww_double_column_quickAdapter);


            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList())) {

                    ww_double_column_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList());
                }

            }

            // On every scroll-state change the manager is told to recompute span assignments.
            // Items laid out again while scrolling can then move between columns to close gaps
            // left by uneven heights.
            customermoduleTwelvethBinding.myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    ww_staggeredGridLayoutManager.invalidateSpanAssignments();
                }
            });
            customermoduleTwelvethBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleTwelvethBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleTwelvethBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);


                }
            });
            // Touches on the staggered grid go to rootView, so the grid does not scroll on its
            // own.
            customermoduleTwelvethBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleTwelvethBinding.rootView.onTouchEvent(motionEvent);
                }
            });

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(WW_THREE_COLUMN)) {

            // Three-column works grid, type number 13.
            View customermodule_thirteenth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_thirteenth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_thirteenth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(13, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleThirteenthBinding customermoduleThirteenthBinding = DataBindingUtil.bind(customermodule_thirteenth);
            Objects.requireNonNull(customermoduleThirteenthBinding).setVariable(1, addModuleItemViewModel);
            WW_THREE_COLUMN_QuickAdapter ww_three_column_quickAdapter = new WW_THREE_COLUMN_QuickAdapter();
            // A span count of 3 puts three works per row. Seven works, for example, fill three
            // rows, with one item in the last.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplication(), 3);
            customermoduleThirteenthBinding.myRecyclerView.setLayoutManager(gridLayoutManager);
            customermoduleThirteenthBinding.myRecyclerView.setAdapter(ww_three_column_quickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList())) {

                    ww_three_column_quickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList());
                }

            }
            customermoduleThirteenthBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    customermoduleThirteenthBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleThirteenthBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });
            customermoduleThirteenthBinding.myRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return customermoduleThirteenthBinding.rootView.onTouchEvent(motionEvent);
                }
            });

        } else if (pageWidgetEntity.getPageWidgetBasicInfo().getEventType().equals(WW_SLIDE)) {

            // Horizontal works strip. It passes type number 4, the same number the IW_SLIDE branch
            // passes.
            View customermodule_fourtheenth = LayoutInflater.from(getApplication()).inflate(R.layout.customermodule_fourtheenth, null);
            activityAddModuleBinding.rootLayout.addView(customermodule_fourtheenth);
            AddModuleItemViewModel addModuleItemViewModel = new AddModuleItemViewModel(4, AddModuleViewModel.this, pageWidgetEntity);
            myMultipleItemArrayList.add(addModuleItemViewModel);
            CustomermoduleFourtheenthBinding customermoduleFourthteenBinding = DataBindingUtil.bind(customermodule_fourtheenth);
            Objects.requireNonNull(customermoduleFourthteenBinding).setVariable(1, addModuleItemViewModel);
            LinearLayoutManager IW_SLIDE_linearLayoutManager = new LinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false);
            WW_SLIDE_QuickAdapter WW_SLIDE_QuickAdapter = new WW_SLIDE_QuickAdapter();
            customermoduleFourthteenBinding.myRecyclerView.setLayoutManager(IW_SLIDE_linearLayoutManager);
            customermoduleFourthteenBinding.myRecyclerView.setAdapter(WW_SLIDE_QuickAdapter);
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                // Works are passed to the adapter only when the list has at least one entry.
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList())) {

                    WW_SLIDE_QuickAdapter.replaceData(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList());

                }

            }
            customermoduleFourthteenBinding.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                        if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                            if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                    ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    customermoduleFourthteenBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                    customermoduleFourthteenBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                }
            });

            // The item click listener is attached only when there is at least one work.
            if (pageWidgetEntity.getPageWidgetCustomInfo() != null) {
                if (CollectionUtils.isNotEmpty(pageWidgetEntity.getPageWidgetCustomInfo().getStoreWorksList())) {
                    WW_SLIDE_QuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                            // Tapping a work in the strip selects its module with the same pass as
                            // a tap on rootView.
                            for (int i = 0; i < activityAddModuleBinding.rootLayout.getChildCount(); i++) {
                                if (activityAddModuleBinding.rootLayout.getChildAt(i) instanceof LinearLayout) {
                                    if (((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0) instanceof RelativeLayout) {
                                        ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.colorWhite);
                                        if (((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildCount() > 2) {
                                            ((RelativeLayout) ((LinearLayout) activityAddModuleBinding.rootLayout.getChildAt(i)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            customermoduleFourthteenBinding.rootView.setBackgroundResource(R.drawable.shape_red_stroke_soliewhite);
                            customermoduleFourthteenBinding.rootView.getChildAt(2).setVisibility(View.VISIBLE);

                        }
                    });

                }

            }
        }
    }

    /**
     * Image adapter for single-column widgets. The item layout id goes to BaseQuickAdapter, and
     * convert fills one row per URL.
     */
    public class IW_SINGLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<String, BaseViewHolder> {

        IW_SINGLE_COLUMN_QuickAdapter() {
            super(R.layout.item_iwsingle);
        }

        @Override
        protected void convert(BaseViewHolder holder, final String item) {
            // Each URL is loaded into the row's R.id.img through ImageLoaderUtils.
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), item);
            LogUtil.Log("图片加载单张" + item);
        }
    }


    /**
     * Same binding as the single-column image adapter, using item_iwdouble rows for the two-column
     * grid.
     */
    public class IW_DOUBLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<String, BaseViewHolder> {

        IW_DOUBLE_COLUMN_QuickAdapter() {
            super(R.layout.item_iwdouble);
        }

        @Override
        protected void convert(BaseViewHolder holder, final String item) {
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), item);
        }
    }

    /**
     * Adapter for the horizontal image strip. Each cell has a fixed height and a width taken from
     * the image's own aspect ratio.
     */
    public class IW_SLIDE_QuickAdapter extends
            BaseQuickAdapter<String, BaseViewHolder> {

        IW_SLIDE_QuickAdapter() {
            super(R.layout.item_iwslide);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final String item) {
            // Glide decodes the image only to read its size. Picasso then loads the same URL
            // resized to 150 dp tall and 150 dp × width ÷ height wide. Example: at 3 px per dp, an
            // 800×400 image becomes 450 px tall and 900 px wide.
            Glide.with(getApplication().getApplicationContext())
                    .load(item)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            LogUtil.Log("图片压缩宽高" + bitmap.getWidth() + "==" + bitmap.getHeight());
                            // The placeholder drawable shows while Picasso loads, and
                            // product_nodata shows if the load fails.
                            Picasso.with(getApplication()).load(item)
                                    .placeholder(R.drawable.placeholder_product_later).error(R.drawable
                                    .product_nodata).resize((int) (DensityUtil.convertDIP2PX(getApplication(), 150) * ((float) bitmap.getWidth() / bitmap.getHeight())), DensityUtil.convertDIP2PX(getApplication(), 150)).into((ImageView) viewHolder.getView(R.id.img));
                        }

                    });
        }
    }

    /**
     * Product adapter for single-column lists. Each row shows the image, name, price and a
     * supplier-status badge.
     */
    public class PW_SINGLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        PW_SINGLE_COLUMN_QuickAdapter() {
            super(R.layout.item_pwsingle);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ProductNewVO productNewVO) {
            // Without a supplier product or its image file, the error image shows.
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), productNewVO.getSgpProduct() != null && productNewVO.getSgpProduct().getImageFile() != null ? productNewVO.getSgpProduct().getImageFile().getOrgFileUrl() : null);
            holder.setText(R.id.name, productNewVO.getName());
            // The "0.00" pattern always shows two decimals, so a price of 12.5 shows as "￥12.50".
            // A price of zero or below shows "￥- -" instead.
            DecimalFormat df = new DecimalFormat("0.00");
            if (productNewVO.getPrice().doubleValue() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(productNewVO.getPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            //供应商产品状态提示异常
            if (productNewVO.getSgpProduct() != null) {
                // The badge is shown only for products that have a supplier product. isDeleted "0"
                // hides it, "1" shows the deleted text, "2" shows the off-shelf text, and an empty
                // value hides it. Any other non-empty value leaves it visible with whatever text
                // it already holds. Without a supplier product, the badge's visibility is left as
                // it was.
                SuperTextView supplierStatus = holder.getView(R.id.supplierStatus);
                supplierStatus.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(productNewVO.getSgpProduct().getIsDeleted())) {
                    if (productNewVO.getSgpProduct().getIsDeleted().equals("0")) {
                        supplierStatus.setVisibility(View.GONE);
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("1")) {
                        supplierStatus.setText("供应商已删除");
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("2")) {
                        supplierStatus.setText("供应商已下架");
                    }
                } else {
                    supplierStatus.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Same binding as the single-column product adapter, using item_pwdouble rows for the
     * two-column grid.
     */
    public class PW_DOUBLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        PW_DOUBLE_COLUMN_QuickAdapter() {
            super(R.layout.item_pwdouble);
        }

        @Override
        protected void convert(BaseViewHolder holder, final ProductNewVO productNewVO) {
            // The image URL comes from the supplier product's image file. If either of them is
            // null, null is passed to the loader.
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), productNewVO.getSgpProduct() != null && productNewVO.getSgpProduct().getImageFile() != null ? productNewVO.getSgpProduct().getImageFile().getOrgFileUrl() : null);
            holder.setText(R.id.name, productNewVO.getName());
            DecimalFormat df = new DecimalFormat("0.00");


            // Same two-decimal price and "￥- -" fallback as the single-column product rows.
            if (productNewVO.getPrice().doubleValue() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(productNewVO.getPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            //供应商产品状态提示异常
            if (productNewVO.getSgpProduct() != null) {
                // Same supplier-status rules as the single-column product rows.
                SuperTextView supplierStatus = holder.getView(R.id.supplierStatus);
                supplierStatus.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(productNewVO.getSgpProduct().getIsDeleted())) {
                    if (productNewVO.getSgpProduct().getIsDeleted().equals("0")) {
                        supplierStatus.setVisibility(View.GONE);
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("1")) {
                        supplierStatus.setText("供应商已删除");
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("2")) {
                        supplierStatus.setText("供应商已下架");
                    }
                } else {
                    supplierStatus.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Product adapter for the horizontal strip. It loads images with Picasso directly rather than
     * through ImageLoaderUtils.
     */
    public class PW_SLIDE_QuickAdapter extends
            BaseQuickAdapter<ProductNewVO, BaseViewHolder> {

        PW_SLIDE_QuickAdapter() {
            super(R.layout.item_pwslide);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final ProductNewVO productNewVO) {
            // The URL is chosen with the same null checks as in the other product adapters. The
            // placeholder shows while loading and product_nodata shows on failure.
            Picasso.with(getApplication()).load(productNewVO.getSgpProduct() != null && productNewVO.getSgpProduct().getImageFile() != null ? productNewVO.getSgpProduct().getImageFile().getOrgFileUrl() : null)
                    .placeholder(R.drawable.placeholder_product_later).error(R.drawable
                    .product_nodata).into((ImageView) holder.getView(R.id.img));
            holder.setText(R.id.name, productNewVO.getName());
            DecimalFormat df = new DecimalFormat("0.00");


            // Price text follows the same rule: two decimals above zero, "￥- -" otherwise.
            if (productNewVO.getPrice().doubleValue() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(productNewVO.getPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            //供应商产品状态提示异常
            if (productNewVO.getSgpProduct() != null) {
                // The supplier badge follows the same isDeleted values as in the other product
                // adapters.
                SuperTextView supplierStatus = holder.getView(R.id.supplierStatus);
                supplierStatus.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(productNewVO.getSgpProduct().getIsDeleted())) {
                    if (productNewVO.getSgpProduct().getIsDeleted().equals("0")) {
                        supplierStatus.setVisibility(View.GONE);
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("1")) {
                        supplierStatus.setText("供应商已删除");
                    } else if (productNewVO.getSgpProduct().getIsDeleted().equals("2")) {
                        supplierStatus.setText("供应商已下架");
                    }
                } else {
                    supplierStatus.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Works adapter for single-column lists. The image comes from the collocation image file and
     * the price from getPreMarketPrice.
     */
    public class WW_SINGLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        WW_SINGLE_COLUMN_QuickAdapter() {
            super(R.layout.item_wwsingle);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SchemeStoreVO schemeStoreVO) {
            // getCollocationImageFile() is dereferenced directly, so every work is expected to
            // carry an image file.
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), schemeStoreVO.getCollocationImageFile().getOrgFileUrl());
            DecimalFormat df = new DecimalFormat("0.00");
            // Same two-decimal format and "￥- -" fallback as the product rows. For example, 99
            // shows as "￥99.00".
            if (schemeStoreVO.getPreMarketPrice() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(schemeStoreVO.getPreMarketPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            holder.setText(R.id.name, schemeStoreVO.getName());
        }
    }

    /**
     * Works adapter for the staggered two-column grid, using item_wwdouble rows.
     */
    public class WW_DOUBLE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        WW_DOUBLE_COLUMN_QuickAdapter() {
            super(R.layout.item_wwdouble);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SchemeStoreVO schemeStoreVO) {
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), schemeStoreVO.getCollocationImageFile().getOrgFileUrl());
            DecimalFormat df = new DecimalFormat("0.00");
            if (schemeStoreVO.getPreMarketPrice() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(schemeStoreVO.getPreMarketPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            holder.setText(R.id.name, schemeStoreVO.getName());
        }
    }

    /**
     * Works adapter for the three-column grid, using item_wwthree rows.
     */
    public class WW_THREE_COLUMN_QuickAdapter extends
            BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        WW_THREE_COLUMN_QuickAdapter() {
            super(R.layout.item_wwthree);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SchemeStoreVO schemeStoreVO) {
            ImageLoaderUtils.loadImage(getApplication(), (ImageView) holder.getView(R.id.img), schemeStoreVO.getCollocationImageFile().getOrgFileUrl());
            DecimalFormat df = new DecimalFormat("0.00");
            if (schemeStoreVO.getPreMarketPrice() > 0) {
                holder.setText(R.id.productPrice, "￥" + df.format(schemeStoreVO.getPreMarketPrice()));
            } else {
                holder.setText(R.id.productPrice, "￥- -");
            }
            holder.setText(R.id.name, schemeStoreVO.getName());
        }
    }

    /**
     * Works adapter for the horizontal strip. Picasso loads the image with the same placeholder
     * and error drawables as the product strip.
     */
    public class WW_SLIDE_QuickAdapter extends
            BaseQuickAdapter<SchemeStoreVO, BaseViewHolder> {

        WW_SLIDE_QuickAdapter() {
            super(R.layout.item_wwslide);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final SchemeStoreVO schemeStoreVO) {
            Picasso.with(getApplication()).load(schemeStoreVO.getCollocationImageFile().getOrgFileUrl())
                    .placeholder(R.drawable.placeholder_product_later).error(R.drawable
                    .product_nodata).into((ImageView) viewHolder.getView(R.id.img));
            DecimalFormat df = new DecimalFormat("0.00");
            // Price text uses the same positive-only two-decimal rule as the other works adapters.
            if (schemeStoreVO.getPreMarketPrice() > 0) {
                viewHolder.setText(R.id.productPrice, "￥" + df.format(schemeStoreVO.getPreMarketPrice()));
            } else {
                viewHolder.setText(R.id.productPrice, "￥- -");
            }
            viewHolder.setText(R.id.name, schemeStoreVO.getName());
        }
    }

    /**
     * Ends the bus subscription if it is still active. The precondition is that registerRxBus has
     * run, since rxSubscription is dereferenced without a null check. The field is not set back to
     * null, so a later registerRxBus on this instance finds it set and does not subscribe again.
     */
    @Override
    public void removeRxBus() {
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

    }

    /**
     * Runs on every layout pass of the scroll view while attached. Its action depends on the last
     * bus event stored in result1, and it does nothing for any other value.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtil.Log("测试执行-------------" + result1);
            if ("AddNewModule".equals(result1)) {

                // Posted so that fullScroll runs after the current layout pass, once the newly
                // added module, appended last to rootLayout, has its height.
                activityAddModuleBinding.scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        activityAddModuleBinding.scrollView.fullScroll(View.FOCUS_DOWN);

                    }
                });
                // Removal is delayed by 2000 ms so that layouts triggered by images loading during
                // that time still pull the view to the bottom. Each pass in this branch posts
                // another delayed removal.
                activityAddModuleBinding.scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activityAddModuleBinding.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                }, 2000);


            } else if ("refreshAddModule".equals(result1)) {
                // Applied again on every layout pass, because rebuilt modules grow as their
                // content loads and an earlier scroll may stop short of the target.
                activityAddModuleBinding.scrollView.smoothScrollTo(0, temportaryy);

                LogUtil.Log("测试滑动距离后" + temportaryy);
                // Once the scroll listener reports a y equal to the target, result1 is cleared so
                // later layouts stop scrolling. For example, a target of 600 keeps scrolling on
                // each pass until totaly reads 600. The listener stays attached until the next bus
                // event removes it.
                if (temportaryy == totaly) {
                    result1 = "";
                }

            }

        }
    };

    /**
     * Scrolls scroll so that the bottom of inner is visible, on the next message of the calling
     * thread's Looper. new Handler() needs a thread with a Looper, such as the main thread.
     */
    public static void scrollToBottom(final View scroll, final View inner) {

        Handler mHandler = new Handler();

        mHandler.post(new Runnable() {

            @Override

            public void run() {

                // The null check runs inside the posted task, so null views simply make the task
                // do nothing.
                if (scroll == null || inner == null) {

                    return;

                }

                // 内层高度超过外层

                int offset = inner.getMeasuredHeight() - scroll.getHeight();

                // The offset is inner's measured height minus scroll's height, floored at 0. Inner
                // 2400 and scroll 1600 give 800, while inner 1000 gives -600, which is clamped to
                // 0 and so scrolls to the top.
                if (offset < 0) {

                    offset = 0;

                }

                // scrollTo jumps directly to the offset with no animation.
                scroll.scrollTo(0, offset);

            }

        });

    }


}
