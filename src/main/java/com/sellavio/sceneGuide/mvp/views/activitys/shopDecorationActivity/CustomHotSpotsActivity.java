/*
 * Lets the user place a background image for one page widget, draw rectangular hot spots on it,
 * link each hot spot to a store target, and save the result to the server. initData fetches the
 * saved widget info, rebuilds each hot spot as a DragScaleView scaled to the current screen width,
 * and fills the list adapter. A new background comes from the camera or the album, is compressed
 * by Luban and drawn by Glide at screen width. Each hot spot is a bean that holds its own view and
 * link data; the bean list backs QuickAdapter, and currentPostion tells the link pickers which row
 * to update. Saving uploads a newly picked local image first, then posts every hot spot as one
 * JSON string; revise tracks unsaved edits so leaving the screen asks whether to save.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity;
import com.sellavio.sceneGuide.mvp.views.activitys.ProductBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.SchemeBatchProcessActivityWithNavigation;
import com.sellavio.sceneGuide.mvp.views.activitys.WebViewActivity;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.entity.LinkEntity;
import com.sellavio.sceneGuide.mvvm.entity.ManagerItemEntity;
import com.sellavio.sceneGuide.mvvm.views.activitys.ProductClassifySortActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.SchemeClassifySortActivity;
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoImageVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoTextVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen controller for the hot spot editor. It is driven by BaseActivity's hooks
 * (setupActivityComponent, initLayout, initView, initViewEvent, initData) and by activity results
 * from the image and link pickers.
 */
public class CustomHotSpotsActivity extends BaseActivity {
    /**
     * Request code for the system camera; its result is matched together with RESULT_OK in
     * onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Request code for the Boxing album picker; its result is matched together with RESULT_OK in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * Sheet that lists the link types. It is built once in initView and shown by openBottom only
     * after the link list has arrived.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Adapter over the hot spot beans. Row i, bean i of drawoutlineviewList and that bean's view
     * on the canvas describe the same hot spot.
     */
    public QuickAdapter mAdapter;
    /**
     * Content URI inserted into MediaStore before the camera starts. The camera writes the photo
     * there, and onActivityResult queries it for a file path.
     */
    public Uri photoUri;
    /**
     * Most recently created hot spot view. Each bean keeps its own reference, so this field
     * matters only right after a view is built.
     */
    public DragScaleView dragScaleView;
    /**
     * Local path of a newly chosen background, replaced by the Luban output path once compression
     * succeeds. When it is non-blank, saveInfo uploads the file before saving.
     */
    public String imagePath;
    /**
     * Page id read from the intent extra "id"; it is sent with the query, delete and save calls.
     */
    public String pageId;
    /**
     * Forwarded as is to the custom page picker in the bottom sheet handler.
     */
    public String pageWidgetLinkBasicInfoId;
    /**
     * Pixel width of the background bitmap as drawn. It is copied into each new DragScaleView and
     * saved as imageWidth, which later loads use to rescale the hot spot points.
     */
    public int optionWidth;
    /**
     * Pixel height of the drawn background bitmap; it is saved as imageHeight next to optionWidth.
     */
    public int optionHeight;
    /**
     * Adapter for the link types in the bottom sheet. It is created with the field because
     * initView attaches it before any data exists.
     */
    public BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
    /**
     * Adds a hot spot, but only once a local or remote background is present.
     */
    @BindView(R.id.addHotSpots)
    TextView addHotSpots;
    /**
     * Placeholder shown until a background image is set; it is hidden once an image loads or any
     * activity result returns.
     */
    @BindView(R.id.addImage)
    ImageView addImage;
    /**
     * Opens the image chooser to replace the background; it is shown once an image is present.
     */
    @BindView(R.id.changeBg)
    TextView changeBg;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    /**
     * Chooser dialog for camera or album, injected by Dagger in setupActivityComponent.
     * onActivityResult dismisses it once a camera or album result comes back.
     */
    @Inject
    CaptureDialogFragment captureDialogFragment;
    /**
     * Canvas that holds the background drawable and every DragScaleView. It is clickable only
     * while no hot spots exist, so tapping the empty canvas opens the chooser.
     */
    @BindView(R.id.drawoutlineLayout)
    RelativeLayout drawoutlineLayout;
    /**
     * Wrapper around the canvas that is resized to the bitmap size together with it.
     */
    @BindView(R.id.blankLayout)
    RelativeLayout blankLayout;
    @BindView(R.id.hotSpotsRecyclerView)
    SwipeMenuRecyclerView hotSpotsRecyclerView;
    /**
     * Switch whose checked state is the inverse of haveBlank.
     */
    @BindView(R.id.conceal)
    SwitchButton conceal;
    private LinearLayout backButton;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Created in initView. It is shown before the query results are drawn and before the save
     * request, and dismissed when those finish.
     */
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Sent as "haveBlank" in the save payload. It defaults to true and is overwritten by the
     * queried value and by the switch.
     */
    private boolean haveBlank = true;
    private List<String> hotSpotsList = new ArrayList<>();
    /**
     * Hot spot beans in display order. The save loop takes its count from this list but reads each
     * bean through mAdapter.getData() by index, so both lists must keep the same length and order.
     */
    private List<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean> drawoutlineviewList = new ArrayList<>();
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    private List<FontStyleVO> fontStyleVOList = new ArrayList<>();
    /**
     * Widget relation id from the intent; it identifies this widget in the query, delete and save
     * calls.
     */
    private String pageAndWidgetRelationsId;
    /**
     * Remote URL of the current background, taken from the saved data or built after an upload. If
     * it is non-blank while imagePath is blank, saving skips the upload.
     */
    private String imageUrl;
    private TextView title;
    /**
     * Last target ids received from a picker; they are also written straight onto the current
     * row's link info.
     */
    private List<String> eventValues;
    /**
     * Last style string received from a category picker; it is also written onto the current row's
     * link info.
     */
    private String style;
    private View view;
    /**
     * Set by any edit (image, switch, link, delete). goBack uses it to decide whether to ask about
     * saving.
     */
    private boolean revise = false;
    /**
     * Index of the row whose link is being edited. It is set when the row's link area is tapped
     * and read by the bottom sheet handler and by onActivityResult.
     */
    private int currentPostion;
    /**
     * Link id the current row had before a bottom sheet pick, kept so a cancelled picker can
     * restore it.
     */
    private String previousLinkBasicInfoId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Layout resource that holds the canvas, the hot spot list and the buttons bound below.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_custom_hot_spots;
    }

    /**
     * Queries the saved custom info for this widget and rebuilds the canvas from it. The ids are
     * read from the intent in initView; if this ran first they would still be null in the request.
     */
    @Override
    public void initData() {
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("storeId", Constant.storeID);
        mapParam.put("pageId", pageId);
        mapParam.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        RetrofitUtil.getInstance().queryWidgetCustomInfo(mapParam, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                // The loading dialog is only shown when data arrived. It is closed by the first
                // finished or failed image load, or at once when no image load is started.
                if (baseResponse.getData() != null) {
                    loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                    JSONObject jsonObject = baseResponse.getData();
                    boolean imageRequested = false;
                    LogUtil.Log("查询类控件自定义信息" + baseResponse.getData());
                    // The haveBlank key is optional. When it is present, the switch and the field
                    // are set to mirror it; when it is absent, both keep their current state.
                    if (jsonObject.containsKey("haveBlank")) {
                        WidgetCustomInfoTextVO widgetCustomInfoTextVO = JSONObject.toJavaObject(jsonObject, WidgetCustomInfoTextVO.class);
                        if (!widgetCustomInfoTextVO.isHaveBlank()) {
                            conceal.setChecked(true);
                            haveBlank = false;
                        } else {
                            conceal.setChecked(false);
                            haveBlank = true;
                        }
                    }
                    // The hot spot array sits under this key. When the key is missing, the else
                    // branch closes the loading dialog at once.
                    if (jsonObject.containsKey("pageWidgetCustomInfo-iw")) {
                        JSONArray pageWidgetHotPointBasicInfoList = jsonObject.getJSONArray("pageWidgetCustomInfo-iw");
                        if (CollectionUtils.isNotEmpty(pageWidgetHotPointBasicInfoList)) {
                            for (int i = 0; i < pageWidgetHotPointBasicInfoList.size(); i++) {
                                // Each array element becomes a bean that is added to the list
                                // right away. Its view is attached later, in the image callback.
                                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean listBean = JSONObject.toJavaObject((JSONObject) pageWidgetHotPointBasicInfoList.get(i), WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.class);
                                if (listBean != null) {
                                    drawoutlineviewList.add(listBean);
                                    // Each saved hot spot carries the same background URL as its
                                    // eventValue, so the value from the last element read stands
                                    // for the background.
                                    imageUrl = listBean.getEventValue();
                                    // The style string is the JSON written by
                                    // wxspStoreCustomPageUpdateImageWidgetCustomInfo, with
                                    // startPoint, endPoint, imageWidth and imageHeight.
                                    JSONObject jsonObject_style = JSONObject.parseObject(listBean.getStyle());
                                    if (jsonObject_style != null) {
                                        FontStyleVO fontStyleVO = JSONObject.toJavaObject(jsonObject_style, FontStyleVO.class);
                                        // Only beans whose style holds both image sizes trigger an
                                        // image load and get a view.
                                        if (fontStyleVO != null && fontStyleVO.getImageHeight() != null && fontStyleVO.getImageWidth() != null) {
                                            JSONObject jsonObject_style_size = JSONObject.parseObject(listBean.getStyle());
                                            int oldHeight = jsonObject_style_size.getIntValue("imageHeight");
                                            int oldWidth = jsonObject_style_size.getIntValue("imageWidth");
                                            imageRequested = true;
                                            // Glide draws the background at screen width, with the
                                            // height scaled by the same ratio. Example: saved 1080
                                            // x 540 on a 720 px wide screen gives 720 x (540 × 720
                                            // / 1080) = 720 x 360.
                                            Glide.with(CustomHotSpotsActivity.this).load(listBean.getEventValue()).asBitmap().override(getResources().getDisplayMetrics().widthPixels,
                                                    (int) (oldHeight * ((float) getResources().getDisplayMetrics().widthPixels / oldWidth))).centerCrop().into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    // Runs on the main thread once Glide has the bitmap.
                                                    // It swaps the placeholder for the change button and
                                                    // closes the loading dialog.
                                                    addImage.setVisibility(View.GONE);
                                                    changeBg.setVisibility(View.VISIBLE);
                                                    loadingDialogFragment.dismiss();
                                                    LogUtil.Log("\u56fe\u7247\u538b\u7f29\u5bbd\u9ad8" + getResources().getDisplayMetrics().widthPixels + "==" + resource.getWidth() + "==" + resource.getHeight() + "===" + oldWidth);
                                                    // ratio between the screen width and the width the hot spots were saved against
                                                    float compressProportion = Float.valueOf(getResources().getDisplayMetrics().widthPixels) / oldWidth;
                                                    BitmapDrawable background = new BitmapDrawable(resource);
                                                    // The cast requires blankLayout to sit in a
                                                    // LinearLayout and drawoutlineLayout in a
                                                    // RelativeLayout; any other parent would throw
                                                    // ClassCastException here.
                                                    LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) blankLayout.getLayoutParams();
                                                    imageParams.width = resource.getWidth();
                                                    imageParams.height = resource.getHeight();
                                                    blankLayout.setLayoutParams(imageParams);
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drawoutlineLayout.getLayoutParams();
                                                    layoutParams.width = resource.getWidth();
                                                    layoutParams.height = resource.getHeight();
                                                    drawoutlineLayout.setLayoutParams(layoutParams);
                                                    drawoutlineLayout.setBackground(background);
                                                    LogUtil.Log("\u56fe\u7247\u538b\u7f29\u5bbd\u9ad8=====" + compressProportion + "==" + resource.getWidth() + "==" + resource.getHeight());
                                                    // Records the drawn size, so a later save writes
                                                    // this bitmap's size as imageWidth and imageHeight.
                                                    optionWidth = resource.getWidth();
                                                    optionHeight = resource.getHeight();
                                                    dragScaleView = new DragScaleView(CustomHotSpotsActivity.this);
                                                    dragScaleView.setClickable(true);
                                                    dragScaleView.optionWidth = optionWidth;
                                                    dragScaleView.optionHeight = optionHeight;
                                                    // The saved start and end points use the coordinate
                                                    // space of the saved imageWidth. The layout size and
                                                    // margins are then multiplied by compressProportion,
                                                    // and oriLeft and oriTop take the same scaled
                                                    // values. Example: a proportion of 1.5 with start
                                                    // (100, 40) and end (300, 140) gives leftMargin 150,
                                                    // topMargin 60 and a 300 x 150 box, with oriLeft
                                                    // and oriTop 150 and 60.
                                                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Float.valueOf(fontStyleVO.getEndPoint().get(0) - fontStyleVO.getStartPoint().get(0)).intValue(), Float.valueOf(fontStyleVO.getEndPoint().get(1) - fontStyleVO.getStartPoint().get(1)).intValue());
                                                    dragScaleView.oriLeft = (int) (Float.valueOf(fontStyleVO.getStartPoint().get(0)) * compressProportion);
                                                    dragScaleView.oriTop = (int) (Float.valueOf(fontStyleVO.getStartPoint().get(1)) * compressProportion);
                                                    param.leftMargin = (int) (Float.valueOf(fontStyleVO.getStartPoint().get(0)) * compressProportion);
                                                    param.topMargin = (int) (Float.valueOf(fontStyleVO.getStartPoint().get(1)) * compressProportion);
                                                    param.width = (int) ((Float.valueOf(fontStyleVO.getEndPoint().get(0) - fontStyleVO.getStartPoint().get(0))) * compressProportion);
                                                    param.height = (int) (Float.valueOf(fontStyleVO.getEndPoint().get(1) - fontStyleVO.getStartPoint().get(1)) * compressProportion);
                                                    LogUtil.Log("\u56fe\u7247\u5177\u4f53\u6570\u636e\u6d4b\u8bd5", param.leftMargin + "===" + param.topMargin + "===" + param.width + "===" + param.height);
                                                    dragScaleView.setLayoutParams(param);
                                                    drawoutlineLayout.addView(dragScaleView);
                                                    // The bean keeps its view so that the list click,
                                                    // delete and save code can reach its position and
                                                    // size.
                                                    listBean.setDragScaleView(dragScaleView);
                                                    // A fresh link custom info object replaces the
                                                    // parsed one, keeping only its style and
                                                    // eventValues. This way the pickers and the save
                                                    // code always find a non-null object.
                                                    WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
                                                    if (listBean.getPageWidgetLinkCustomInfo() != null) {
                                                        pageWidgetLinkCustomInfoBean.setStyle(listBean.getPageWidgetLinkCustomInfo().getStyle());
                                                        pageWidgetLinkCustomInfoBean.setEventValues(listBean.getPageWidgetLinkCustomInfo().getEventValues());
                                                    }
                                                    listBean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
                                                    // With at least one hot spot, tapping the canvas no
                                                    // longer opens the chooser; changeBg still can.
                                                    if (CollectionUtils.isNotEmpty(drawoutlineviewList)) {
                                                        drawoutlineLayout.setClickable(false);
                                                    }
                                                    // The list is refreshed from every finished image
                                                    // load, so rows appear as their images arrive.
                                                    mAdapter.replaceData(drawoutlineviewList);
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    loadingDialogFragment.dismiss();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        // If no bean had usable sizes, no Glide callback will close the dialog, so
                        // it is closed here.
                        if (!imageRequested) {
                            loadingDialogFragment.dismiss();
                        }
                    } else {
                        loadingDialogFragment.dismiss();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads the intent ids, sets the title bar, builds the link bottom sheet and the hot spot
     * list, and wires row selection.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            pageId = bundle.getString("id");
            LogUtil.Log("获取pageAndWidgetRelationsId==pageId==" + pageAndWidgetRelationsId + "==" + pageId);
        }
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("自定义");
        title.setVisibility(View.VISIBLE);
        backButton = (LinearLayout) topLayout.findViewById(R.id.btn_top_back);
        // The sheet content is inflated once and kept in view, so openBottom can find its title
        // later.
        view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(this, 1), -1));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // After setContentView the sheet content's parent is the dialog's container. If the cast
        // or the lookup fails, the error is only printed and the default background stays.
        try {
            ((ViewGroup) view.getParent()).
                    setBackgroundResource(R.drawable.rounded_corners_pop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialogFragment = new LoadingDialogFragment();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        hotSpotsRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        hotSpotsRecyclerView.setAdapter(mAdapter);
        // Selecting a row first clears the highlight on every hot spot view and row, then marks
        // the chosen one on both. Every bean must already have a DragScaleView here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        mAdapter.getData().get(i).getDragScaleView().setBackgroundColor(getResources().getColor(R.color.colorLucency));
                        mAdapter.getData().get(i).setSelect(false);
                    }
                    mAdapter.getData().get(position).getDragScaleView().setBackgroundColor(getResources().getColor(R.color.colorOrangeLucency));
                    mAdapter.getData().get(position).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Wires the title bar back button, the image chooser triggers, the switch, add, cancel, save
     * and bottom sheet clicks.
     */
    @Override
    public void initViewEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // The canvas and changeBg open the same chooser; the canvas reacts only while it is
        // clickable.
        drawoutlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        changeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        // Keeps haveBlank the inverse of the switch and marks the page as changed when the value
        // actually flips.
        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // haveBlank is the inverse of the switch, so equality means the state changed
                if (haveBlank == isChecked) {
                    revise = true;
                }
                if (isChecked) {
                    haveBlank = false;
                } else {
                    haveBlank = true;
                }
            }
        });
        // A hot spot needs a background: either a local path not yet uploaded or a remote URL.
        addHotSpots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(imagePath) || StringUtils.isNotBlank(imageUrl)) {
                    addOutLine();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "\u5fc5\u987b\u6709\u4e00\u5f20\u5e7f\u544a\u56fe", 1000);
                }
            }
        });
        // Deletes the whole widget from the page on the server, not just the hot spots, then
        // closes the screen.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> mapParam = new HashMap<>();
                mapParam.put("storeId", Constant.storeID);
                mapParam.put("pageId", pageId);
                mapParam.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(mapParam, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (jsonObjectBaseResponse.getData() != null) {
                            LogUtil.Log("\u5220\u9664\u4e00\u4e2a\u63a7\u4ef6" + jsonObjectBaseResponse.getData());
                        }
                        // The success toast, the "refreshAddModule" bus event and finishing run on
                        // every onNext, even when the response data is null.
                        ToastUtil.showToast(getApplicationContext(), "\u5220\u9664\u6210\u529f", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        finishActivity();
                    }
                });
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });
        // The link id is stored on the current row as soon as an entry is picked. Types that need
        // a target open a picker, and the result is finished in onActivityResult; the other types
        // store the entry name directly. A picker left without a choice gives the row its previous
        // link id back.
        bottomSheetAdapter.setOnItemClickListener(((adapter, view, position) -> {
            bottomSheetDialog.dismiss();
            // The old id is stored before it is overwritten, so onActivityResult can restore it if
            // the picker is cancelled.
            previousLinkBasicInfoId = mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfoId();
            mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfoId(bottomSheetAdapter.getData().get(position).getId());
            // The link type decides the flow. STORE_HOMEPAGE and the *_LIST_ALL types need no
            // target and finish here; the others open a picker whose answer arrives in
            // onActivityResult.
            switch (bottomSheetAdapter.getData().get(position).getEventType()) {
                case "STORE_HOMEPAGE":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    resetLinkTarget();
                    revise = true;
                    break;
                case "STORE_CUSTOM_PAGE":
                    Bundle bundle0 = new Bundle();
                    bundle0.putString("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);
                    // Request code 25; the page picker's answer is handled by the resultCode 25
                    // branch.
                    gotoActivityForResult(ManagerChooseNormalActivity.class, bundle0, 25);
                    break;
                case "STORE_WORKS_DETAIL":
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    bundle.putBoolean("isSingle", true);
                    // Request code 15; the single scheme pick returns "schemeList" under
                    // resultCode 15.
                    gotoActivityForResult(SchemeBatchProcessActivityWithNavigation.class,
                            bundle, 15);
                    break;
                case "STORE_WORKS_LIST_ALL":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    resetLinkTarget();
                    revise = true;
                    break;
                case "STORE_WORKS_LIST_BY_CATEGORY":
                    Bundle bundle4 = new Bundle();
                    bundle4.putSerializable("from", "Image");
                    bundle4.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    // Request code 20; the category picker gets the chosen link entity and returns
                    // ids, style and name under resultCode 20.
                    gotoActivityForResult(SchemeClassifySortActivity.class,
                            bundle4, 20);
                    break;
                case "STORE_PRODUCT_LIST_ALL":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    resetLinkTarget();
                    revise = true;
                    break;
                case "STORE_PRODUCT_DETAIL":
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("from", "Image");
                    bundle1.putBoolean("isSingle", true);
                    gotoActivityForResult(ProductBatchProcessActivityWithNavigation.class,
                            bundle1, 5);
                    break;
                case "STORE_PRODUCT_LIST_BY_CATEGORY":
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("from", "Image");
                    bundle2.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(ProductClassifySortActivity.class,
                            bundle2, 10);
                    break;
                case "STORE_SINGLE_SPACE_DETAIL":
                    Intent intent7 = new Intent(CustomHotSpotsActivity.this, WebViewActivity.class);
                    Bundle bundle7 = new Bundle();
                    bundle7.putString("title", "\u7cbe\u9009\u65b9\u6848");
                    // The web page address carries the session token, the manager flag and the
                    // store id as query parameters.
                    bundle7.putString("url", "https://shop.example/storeSingleSpace/select-case?token=" + Constant.itcToken + "&isStoreManager=" + Constant.storeInformation.isIsStoreManager() + "&storeId=" + Constant.storeID + "&pageType=1&state=1");
                    intent7.putExtras(bundle7);
                    // Request code 30; the web page returns "spaceNos" and "names" under
                    // resultCode 30.
                    startActivityForResult(intent7, 30);
                    break;
                case "STORE_SINGLE_SPACE_LIST_ALL":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    resetLinkTarget();
                    revise = true;
                    break;
                default:
                    break;
            }
            // Redraws the rows so the current row's label shows the new link at once.
            mAdapter.notifyDataSetChanged();
        }));
    }

    /**
     * Used for link types without a target. Clearing the basic info makes the row label fall back
     * to the plain special name, and the empty custom info keeps an earlier target's eventValues
     * and style out of the save.
     */
    private void resetLinkTarget() {
        WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean bean = mAdapter.getData().get(currentPostion);
        bean.setPageWidgetLinkBasicInfo(null);
        bean.setPageWidgetLinkCustomInfo(new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean());
    }

    /**
     * Saving takes one of three routes. A local image is compressed on the io scheduler, uploaded,
     * then saved; a remote URL alone saves right away; neither shows a toast and sends nothing.
     */
    public void saveInfo() {
        if (StringUtils.isNotBlank(imagePath)) {
            Compressor compressor = new Compressor(this);
            compressor.compressToFileAsFlowable(new File(imagePath))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            // The loading dialog opens on the main thread only after compression
                            // has finished; the upload's callbacks close it.
                            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                            LogUtil.Log("\u6d4b\u8bd5\u538b\u7f29\u540e\u6587\u4ef6" + file.getAbsolutePath());
                            FileUploadNew(file);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                        }
                    });
        } else if (StringUtils.isNotBlank(imageUrl)) {
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            wxspStoreCustomPageUpdateImageWidgetCustomInfo();
        } else {
            ToastUtil.showToast(getApplicationContext(), "\u5fc5\u987b\u6709\u4e00\u5f20\u5e7f\u544a\u56fe", 1000);
        }
    }

    /**
     * Uploads the file as a multipart part named "file". On success it builds imageUrl from the
     * returned name and suffix, then posts the hot spot data.
     */
    public void FileUploadNew(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                // The error type chooses the toast, and every branch has already closed the
                // loading dialog.
                if (e instanceof HttpException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "\u5185\u90e8\u670d\u52a1\u5668\u9519\u8bef", 1000);
                } else if (e instanceof IOException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "\u7f51\u7edc\u53d1\u751f\u9519\u8bef", 1000);
                } else if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    // For an ApiException with code -1, the two listed error codes end the
                    // session. Any other error code shows its message, while other codes and other
                    // exception types show nothing more.
                    if (apiException.code == -1) {
                        if (apiException.merrorCode == -1001 || apiException.merrorCode == -1002) {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiException.mMessage, 1000);
                            // The logout request clears the "userinfo" preferences when it
                            // succeeds; the login redirect below does not wait for it.
                            RetrofitUtil.getInstance().logoutCommad(new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    LogUtil.Log("\u9000\u51fa\u6210\u529f" + jsonObjectBaseResponse.getData());
                                    SharedPreferences.Editor editor = AppApplication.getContext().getSharedPreferences("userinfo", 0).edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // The Handler posts to the calling thread's looper. After 200 ms it
                            // opens LoginActivity from whatever activity is current, then finishes
                            // every activity tracked by AppManager.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right,
                                                R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);
                        } else {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "" + e.getMessage(), 1000);
                        }
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // imageUrl is replaced only when the upload response carries data; the save
                // request follows immediately.
                if (jsonObjectBaseResponse.getData() != null) {
                    ImageVO imageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                    LogUtil.Log("\u4e0a\u4f20\u56fe\u7247\u6210\u529f" + imageVO.getUrl());
                    imageUrl = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), null);
                    wxspStoreCustomPageUpdateImageWidgetCustomInfo();
                }
            }
        });
    }

    /**
     * Serialises every hot spot and posts it. Example: a view with oriLeft 150, oriTop 60 and a
     * 300 x 150 cut size gives startPoint [150, 60], endPoint [450, 210], plus the current
     * optionWidth and optionHeight.
     */
    public void wxspStoreCustomPageUpdateImageWidgetCustomInfo() {
        JSONArray pageWidgetHotPointBasicInfoArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        if (CollectionUtils.isNotEmpty(drawoutlineviewList)) {
            for (int i = 0; i < drawoutlineviewList.size(); i++) {
                JSONObject pageWidgetHotPointBasicInfo = new JSONObject();
                JSONObject styleObject = new JSONObject();
                JSONObject pageWidgetCustomInfo = new JSONObject();
                JSONArray startPoint = new JSONArray();
                JSONArray endPoint = new JSONArray();
                // eventValue is the background URL, written identically into every hot spot.
                pageWidgetHotPointBasicInfo.put("eventValueType", "2");
                pageWidgetHotPointBasicInfo.put("eventValue", imageUrl);
                // The points come from the view's oriLeft and oriTop plus its cut size, in canvas
                // pixels, so they match the imageWidth written beside them.
                startPoint.add(mAdapter.getData().get(i).getDragScaleView().oriLeft);
                startPoint.add(mAdapter.getData().get(i).getDragScaleView().oriTop);
                endPoint.add(mAdapter.getData().get(i).getDragScaleView().oriLeft + mAdapter.getData().get(i).getDragScaleView().getCutWidth());
                endPoint.add(mAdapter.getData().get(i).getDragScaleView().oriTop + mAdapter.getData().get(i).getDragScaleView().getCutHeight());
                styleObject.put("startPoint", startPoint);
                styleObject.put("endPoint", endPoint);
                styleObject.put("imageWidth", optionWidth);
                styleObject.put("imageHeight", optionHeight);
                // The style is stored as a JSON string, not a nested object, which is why initData
                // parses it with parseObject.
                pageWidgetHotPointBasicInfo.put("style", styleObject.toString());
                pageWidgetHotPointBasicInfo.put("pageWidgetLinkBasicInfoId", mAdapter.getData().get(i).getPageWidgetLinkBasicInfoId());
                if (mAdapter.getData().get(i).getPageWidgetLinkCustomInfo() != null) {
                    pageWidgetCustomInfo.put("style", mAdapter.getData().get(i).getPageWidgetLinkCustomInfo().getStyle());
                    pageWidgetCustomInfo.put("eventValues", mAdapter.getData().get(i).getPageWidgetLinkCustomInfo().getEventValues());
                }
                // The link custom info is always sent, as an empty object when the bean has none.
                pageWidgetHotPointBasicInfo.put("pageWidgetLinkCustomInfo", pageWidgetCustomInfo);
                pageWidgetHotPointBasicInfoArray.add(pageWidgetHotPointBasicInfo);
            }
            // Top-level fields of the payload; the whole object travels as one string under
            // "pageWidgetCustomInfo".
            jsonObject.put("haveBlank", haveBlank);
            jsonObject.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
            jsonObject.put("pageWidgetCustomInfo-iw", pageWidgetHotPointBasicInfoArray);
            LogUtil.Log("\u4e0a\u4f20\u56fe\u7247\u6210\u529f" + jsonObject.toString());
            Map<String, Object> mapParam = new HashMap<>();
            mapParam.put("storeId", Constant.storeID);
            mapParam.put("pageId", pageId);
            mapParam.put("pageWidgetCustomInfo", jsonObject.toString());
            RetrofitUtil.getInstance().wxspStoreCustomPageUpdateImageWidgetCustomInfo(mapParam, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingDialogFragment.dismiss();
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    loadingDialogFragment.dismiss();
                    LogUtil.Log("\u4fee\u6539\u56fe\u7247\u7c7b\u63a7\u4ef6\u81ea\u5b9a\u4e49\u4fe1\u606f");
                    ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u6210\u529f", 1000);
                    RxBusUtil.getDefault().post("refreshAddModule");
                    // After a successful save the bus event lets listeners reload, and the screen
                    // closes; revise is not consulted again.
                    finishActivity();
                }
            });
        } else {
            // With no hot spots nothing is posted. The dialog opened by the caller is closed and a
            // toast asks for a hot spot first.
            loadingDialogFragment.dismiss();
            ToastUtil.showToast(this, "\u8bf7\u5148\u6dfb\u52a0\u70ed\u533a", 1000);
        }
    }

    /**
     * Adds a 100 x 100 hot spot at the canvas's top-left corner, since no margins are set, and
     * stops the empty canvas from opening the chooser.
     */
    private void addOutLine() {
        drawoutlineLayout.setClickable(false);
        dragScaleView = new DragScaleView(this);
        dragScaleView.setClickable(true);
        // New views get the current background size, the same values the save writes as imageWidth
        // and imageHeight.
        dragScaleView.optionWidth = optionWidth;
        dragScaleView.optionHeight = optionHeight;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(100, 100);
        dragScaleView.setLayoutParams(param);
        drawoutlineLayout.addView(dragScaleView);
        WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean pageWidgetCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean();
        // An empty link custom info object is attached so the pickers and the save code never meet
        // null.
        WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
        pageWidgetCustomInfoBean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
        pageWidgetCustomInfoBean.setDragScaleView(dragScaleView);
        drawoutlineviewList.add(pageWidgetCustomInfoBean);
        // The whole list is pushed to the adapter again, so the new row shows last and is numbered
        // after the others.
        mAdapter.replaceData(drawoutlineviewList);
    }

    /**
     * Divides through BigDecimal built from the decimal string form of each double, rounding half
     * up to scale places. Example: div(720, 1080, 2) is 0.67. A zero divisor throws
     * ArithmeticException and a negative scale throws IllegalArgumentException.
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The camera and album results are matched on request code plus RESULT_OK. The link pickers
     * are matched on resultCode alone (10, 20, 5, 15, 25, 30), which cannot clash with RESULT_OK
     * (-1) or RESULT_CANCELED (0).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for every result, cancelled ones included, so the change button replaces the
        // placeholder even if no image was chosen.
        addImage.setVisibility(View.GONE);
        changeBg.setVisibility(View.VISIBLE);
        // A link picker (request codes 5 to 30) closed without a choice restores the row's link id.
        if (resultCode == RESULT_CANCELED && requestCode >= 5) {
            mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfoId(previousLinkBasicInfoId);
        }
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            revise = true;
            captureDialogFragment.dismiss();
            // Boxing returns the picked media. With the picker capped at one item, only the first
            // entry is used.
            List<BaseMedia> medias = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--\u76f8\u518c" + medias.get(0).getPath());
            if (CollectionUtils.isNotEmpty(medias)) {
                imagePath = medias.get(0).getPath();
                compressBitmap(imagePath);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            revise = true;
            captureDialogFragment.dismiss();
            try {
                String[] pro = {MediaStore.Images.Media.DATA};
                // Looks up the file path of the photo the camera wrote to photoUri. Any lookup
                // failure is printed and the background stays unchanged.
                Cursor actualimagecursor = managedQuery(photoUri, pro, null, null, null);
                if (actualimagecursor != null) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(pro[0]);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    compressBitmap(img_path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == 10) {
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setStyle(style);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_PRODUCT_LIST_BY_CATEGORY");
                String name = (String) bundle.getSerializable("name");
                // The rows are redrawn only when a name came back; otherwise the label updates on
                // the next refresh.
                if (StringUtils.isNotBlank(name)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(name);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 20) {
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setStyle(style);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_WORKS_LIST_BY_CATEGORY");
                String name = (String) bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(name);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 5) {
            revise = true;
            Bundle bundle2 = data.getExtras();
            List<ProductNewVO> selectList2 = null;
            if (bundle2 != null) {
                selectList2 = (List<ProductNewVO>) bundle2.getSerializable("productList");
            }
            // An empty or missing selection leaves the row unchanged, apart from revise being set.
            if (CollectionUtils.isNotEmpty(selectList2)) {
                List<String> productIds = new ArrayList<>();
                String productName = "";
                for (int i = 0; i < selectList2.size(); i++) {
                    productIds.add(selectList2.get(i).getId());
                    if (i == selectList2.size() - 1) {
                        productName = productName + selectList2.get(i).getName();
                    } else {
                        productName = productName + selectList2.get(i).getName() + ",";
                    }
                }
                eventValues = productIds;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_PRODUCT_DETAIL");
                if (StringUtils.isNotBlank(productName)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(productName);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 15) {
            revise = true;
            Bundle bundle3 = data.getExtras();
            List<SchemeStoreVO> selectList3 = null;
            if (bundle3 != null) {
                selectList3 = (List<SchemeStoreVO>) bundle3.getSerializable("schemeList");
            }
            if (CollectionUtils.isNotEmpty(selectList3)) {
                List<String> schemeIds = new ArrayList<>();
                String schemeName = "";
                for (int i = 0; i < selectList3.size(); i++) {
                    schemeIds.add(selectList3.get(i).getId());
                    if (i == selectList3.size() - 1) {
                        schemeName = schemeName + selectList3.get(i).getName();
                    } else {
                        schemeName = schemeName + selectList3.get(i).getName() + ",";
                    }
                }
                eventValues = schemeIds;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_WORKS_DETAIL");
                if (StringUtils.isNotBlank(schemeName)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(schemeName);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 25) {
            revise = true;
            Bundle bundle2 = data.getExtras();
            if (bundle2 != null) {
                ManagerItemEntity managerItemEntity = bundle2.getParcelable("eventValues");
                List<String> pageIds = new ArrayList<>();
                pageIds.add(managerItemEntity.getId());
                eventValues = pageIds;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(pageIds);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_CUSTOM_PAGE");
                if (StringUtils.isNotBlank(managerItemEntity.getName())) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(managerItemEntity.getName());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 30) {
            revise = true;
            Bundle bundleManager = data.getExtras();
            if (bundleManager != null) {
                String spaceNos = bundleManager.getString("spaceNos");
                String names = bundleManager.getString("names");
                List<String> pageIds = new ArrayList<>();
                pageIds.add(spaceNos);
                eventValues = pageIds;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean pageWidgetLinkBasicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(pageWidgetLinkBasicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_SINGLE_SPACE_DETAIL");
                if (StringUtils.isNotBlank(names)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(names);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Compresses the chosen image with Luban into getPath(), skipping files under 100 KB and GIFs.
     * On success it draws the output on the canvas at screen width.
     */
    private void compressBitmap(String imagePath2) {
        Luban.with(this)
                .load(imagePath2)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths that are empty or end in ".gif", in any letter case, are kept out
                        // of compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (StringUtils.isNotBlank(file.getAbsolutePath())) {
                            // The compressed file replaces the chosen path, so the later upload
                            // starts from it.
                            imagePath = file.getAbsolutePath();
                            // read only the image bounds to scale it to the screen width
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imagePath, options);
                            // The target height is outHeight times the screen-to-image width ratio
                            // rounded to two places. Example: a 1080 x 1920 image on a 720 px
                            // screen gives ratio 0.67 and height 1286.
                            Glide.with(CustomHotSpotsActivity.this).load(imagePath).
                                    asBitmap().override(getResources().getDisplayMetrics().widthPixels,
                                            (int) (options.outHeight * div(getResources().getDisplayMetrics().widthPixels, options.outWidth, 2))).
                                    centerCrop().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    LogUtil.Log("\u56fe\u7247\u9002\u914d\u5bbd\u9ad8" + resource.getWidth() + "==" + resource.getHeight());
                                    BitmapDrawable background = new BitmapDrawable(resource);
                                    LinearLayout.LayoutParams blankParams = (LinearLayout.LayoutParams) blankLayout.getLayoutParams();
                                    blankParams.width = resource.getWidth();
                                    blankParams.height = resource.getHeight();
                                    blankLayout.setLayoutParams(blankParams);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) drawoutlineLayout.getLayoutParams();
                                    layoutParams.height = resource.getHeight();
                                    layoutParams.width = resource.getWidth();
                                    drawoutlineLayout.setLayoutParams(layoutParams);
                                    drawoutlineLayout.setBackground(background);
                                    // New hot spots and the next save take this size; views that
                                    // already exist keep the size they were given.
                                    optionWidth = resource.getWidth();
                                    optionHeight = resource.getHeight();
                                }
                            });
                        }
                    }

                    // A compression error is ignored, and the previous background stays in place.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Target directory for compressed images.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * Fetches the store's link types on every call. It fills the sheet and shows it only when the
     * response has data, so a failed request leaves the sheet closed.
     */
    public void openBottom() {
        TextView textView = view.findViewById(R.id.linkTitle);
        textView.setGravity(Gravity.CENTER);
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getLinkList(mapParam, new BaseSubscriber<BaseResponse<List<LinkEntity>>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<List<LinkEntity>> listBaseResponse) {
                if (listBaseResponse.getData() != null) {
                    List<LinkEntity> linkEntityList = listBaseResponse.getData();
                    LogUtil.Log("\u9875\u9762\u7ec4\u4ef6\u94fe\u63a5\u57fa\u672c\u4fe1\u606f\u5217\u8868" + linkEntityList.size());
                    bottomSheetAdapter.replaceData(linkEntityList);
                    bottomSheetDialog.show();
                }
            }
        });
    }

    /**
     * Inserts an empty MediaStore image row and hands its URI to the camera, which writes the
     * photo there; onActivityResult then resolves the file path.
     */
    public void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        photoUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Boxing runs in multi-image mode but capped at one item, and returns under
     * REQUEST_CODE_CHOOSE.
     */
    public void showAlbumAction() {
        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                .withMaxCount(1)
                .withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(singleImgConfig).withIntent(CustomHotSpotsActivity.this, BoxingActivity.class).start(CustomHotSpotsActivity.this, REQUEST_CODE_CHOOSE);
    }

    /**
     * Without edits the screen closes straight away. With edits a dialog that cannot be dismissed
     * offers to save, where saveInfo closes the screen on success, or to discard and close.
     */
    public void goBack() {
        if (revise) {
            new MaterialDialog.Builder(this)
                    .title("\u662f\u5426\u4fdd\u5b58\u4fee\u6539\uff1f")
                    .titleGravity(GravityEnum.CENTER)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText("\u4e0d\u4fdd\u5b58")
                    .negativeColor(getResources().getColor(R.color.sixtextcolor))
                    .cancelable(false)
                    .positiveText("\u4fdd\u5b58")
                    .positiveColor(getResources().getColor(R.color.colorOrangeDeep))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            saveInfo();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Finishes whatever activity TestActivityManager reports as current,
                            // with a slide-out animation.
                            TestActivityManager.getInstance().getCurrentActivity().finish();
                            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }).show();
        } else {
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Routes the system back key through the same unsaved-changes check as the title bar button.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * One row per hot spot, with a number, a link label, a delete button and a selection
     * highlight.
     */
    public class QuickAdapter extends BaseQuickAdapter<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_customhotspots);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean item) {
            ImageView deleteButton = (ImageView) viewHolder.getView(R.id.closeImage);
            RelativeLayout rootLayout = (RelativeLayout) viewHolder.getView(R.id.rootLayout);
            TextView titleText = (TextView) viewHolder.getView(R.id.hotSpotsNum);
            TextView linkUrl = (TextView) viewHolder.getView(R.id.addUrl);
            LinearLayout addUrlLayout = (LinearLayout) viewHolder.getView(R.id.addUrlLayout);
            // The number is the layout position plus one, so the first row reads 1.
            titleText.setText("\u70ed\u533a" + (viewHolder.getLayoutPosition() + 1));
            // The label uses the special name with a prefix chosen by event type when both exist.
            // Otherwise it shows the plain special name, then the basic info name, then a
            // placeholder.
            if (item.getPageWidgetLinkSpecialName() != null) {
                if (item.getPageWidgetLinkBasicInfo() != null) {
                    if ("STORE_PRODUCT_DETAIL".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                        linkUrl.setText("\u5546\u54c1\uff1a" + item.getPageWidgetLinkSpecialName());
                    } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                        linkUrl.setText("\u5546\u54c1\u5206\u7c7b\uff1a" + item.getPageWidgetLinkSpecialName());
                    } else if ("STORE_WORKS_DETAIL".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                        linkUrl.setText("\u65b9\u6848\uff1a" + item.getPageWidgetLinkSpecialName());
                    } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                        linkUrl.setText("\u65b9\u6848\u5206\u7c7b\uff1a" + item.getPageWidgetLinkSpecialName());
                    } else if ("STORE_CUSTOM_PAGE".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                        linkUrl.setText("\u9875\u9762\uff1a" + item.getPageWidgetLinkSpecialName());
                    } else {
                        linkUrl.setText(item.getPageWidgetLinkSpecialName());
                    }
                } else {
                    linkUrl.setText(item.getPageWidgetLinkSpecialName());
                }
            } else {
                if (item.getPageWidgetLinkBasicInfo() != null) {
                    linkUrl.setText(item.getPageWidgetLinkBasicInfo().getName());
                } else {
                    linkUrl.setText("\u9009\u62e9\u94fe\u63a5");
                }
            }
            // Delete drops the bean from the adapter data by identity, removes its view from the
            // canvas and drops the list entry at the row position. Once none remain, the canvas
            // opens the chooser again.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    revise = true;
                    LogUtil.Log("\u83b7\u53d6\u70b9" + viewHolder.getLayoutPosition());
                    mAdapter.getData().remove(item);
                    drawoutlineLayout.removeView(item.getDragScaleView());
                    drawoutlineviewList.remove(viewHolder.getLayoutPosition());
                    if (drawoutlineviewList.size() == 0) {
                        drawoutlineLayout.setClickable(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            LogUtil.Log("\u83b7\u53d6\u70b9" + item.isSelect);
            // The row background follows isSelect, which the item click handler sets.
            if (item.isSelect) {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.mainDivideColor));
            } else {
                rootLayout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
            // Tapping the link area records this row as the target of the next link pick, then
            // loads and shows the link sheet.
            addUrlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPostion = viewHolder.getLayoutPosition();
                    openBottom();
                }
            });
        }
    }

    /**
     * Lists the link types by name; clicks on them are handled in initViewEvent.
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, LinkEntity item) {
            viewHolder.setText(R.id.title, item.getName());
        }
    }
}
