/*
 * Edits a page widget that shows several images. It loads the widget's images, links and blank-gap
 * switch from the server, lets the user add, replace, reorder, delete and link images, and saves
 * the result back. The rows live in QuickAdapter's data list: a row whose isUrl flag is false
 * holds a local file path that must be uploaded before saving, and a true flag means eventValue is
 * already a hosted URL. Link choices start in a bottom sheet filled by openBottom, and the row
 * index kept in currentPostion carries over to onActivityResult, where each picker's result is
 * written into that row. saveInfo compresses and uploads the local images, counts URLs in
 * imageUrlList, and sends one update once the count reaches the row total; edits set revise, which
 * makes leaving the screen ask whether to save.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.FontStyleVO;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.WidgetCustomInfoImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.functions.Action1;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The row cap is 5 when the playBack extra is non-blank and 10 otherwise; initView, initData, the
 * delete handler, showAlbumAction, onActivityResult and compressBitmap each check that same pair
 * of numbers.
 */
public class MorePicturesActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.addPicture)
    TextView addPicture;
    @BindView(R.id.addPictureLayout)
    LinearLayout addPictureLayout;
    @BindView(R.id.saveButton)
    TextView saveButton;
    @BindView(R.id.swipeRecycleview)
    SwipeMenuRecyclerView swipeRecycleview;
    @BindView(R.id.conceal)
    SwitchButton conceal;
    @BindView(R.id.cancelButton)
    TextView cancelButton;
    @BindView(R.id.hintTextView)
    TextView hintTextView;
    private LinearLayout backButton;
    private TextView title;
    /**
     * Page id from the "id" extra; it is sent with the load, delete and save requests but not with
     * the link list request.
     */
    public String pageId;
    private View view;
    /**
     * Built once in initView around the inflated link list view, and shown by openBottom only
     * after the link list arrives.
     */
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Loading dialog shown during a save and closed when an upload or the final update fails or
     * the update succeeds.
     */
    LoadingDialogFragment loadingDialogFragment;
    /**
     * MediaStore row created by showCameraAction; the camera branch of onActivityResult reads the
     * photo's file path back from it.
     */
    public Uri photoUri;
    @Inject
    CaptureDialogFragment captureDialogFragment;
    /**
     * Request codes for the multi-image album, the system camera and the single-image replace
     * picker; the link pickers use 5 to 30, which stay above these so the cancel check in
     * onActivityResult leaves these three alone.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    private static final int REQUEST_CODE_REVISE = 3;
    private static final int REQUEST_CAMERA = 1;
    public QuickAdapter mAdapter;
    /**
     * URLs collected during one save; saveInfo clears it, and when its size equals the row count
     * the update is sent. Its contents are not sent, because the update reads eventValue from each
     * row in list order.
     */
    public List<String> imageUrlList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Link values from the last picker result; the same list is also written into the row's link
     * custom info.
     */
    private List<String> eventValues;
    /**
     * Scratch list: filled with the server rows in initData, then replaced by a fresh list for
     * each album or camera batch before it is appended to the adapter.
     */
    public List<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean> pageWidgetCustomInfoiwBeanList = new ArrayList<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean>();
    /**
     * Kept as the inverse of the conceal switch (switch on means false) and sent as haveBlank in
     * the update.
     */
    private boolean haveBlank = true;//是否收起的标志
    /**
     * Adapter for the link list inside the bottom sheet; its click listener is set in
     * initViewEvent.
     */
    public BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
    /**
     * Row index set when a row's image or link area is tapped; every picker result writes into
     * this row, so it has to still point at the same row when the result comes back.
     */
    private int currentPostion;//搜索链接点击item的位置
    /**
     * Link id the row had before the last bottom sheet choice; onActivityResult puts it back when
     * a link picker returns RESULT_CANCELED.
     */
    private String previousLinkBasicInfoId;
    /**
     * Passed to the custom page picker as its pageWidgetLinkBasicInfoId extra.
     */
    public String pageWidgetLinkBasicInfoId;
    private String style;
    /**
     * Starts as the cap (5 or 10); showAlbumAction resets it to the number of free slots, which
     * becomes the album's max count.
     */
    private int num;//选择相册图片数量
    /**
     * Set by row, link, order and switch changes; goBack shows the save prompt only when it is
     * true.
     */
    private boolean revise = false;
    /**
     * Widget relation id from the extras, sent with the load and delete requests and inside the
     * saved JSON.
     */
    private String pageAndWidgetRelationsId;
    /**
     * A non-blank value lowers the cap from 10 to 5.
     */
    public String playBack;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component with this activity's module and injects the @Inject
        // fields, which here means captureDialogFragment.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_more_pictures;
    }

    @Override
    public void initView() {
        // The extras are optional; without them the ids stay null and playBack stays blank, which
        // gives the 10-image cap.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            pageId = bundle.getString("id");
            playBack = bundle.getString("playBack");
            LogUtil.Log("获取pageAndWidgetRelationsId==pageId==" + pageAndWidgetRelationsId + "==" + pageId);
        }
        // The hint text and num follow the same cap, 5 with playBack and 10 without.
        if (StringUtils.isNotBlank(playBack)) {
            num = 5;
            hintTextView.setText("建议图片宽度750,高度200-950，支持类型:jpg、png，最多5张");
        } else {
            num = 10;
            hintTextView.setText("建议图片宽度750,高度200-950，支持类型:jpg、png，最多10张");
        }
        title = topLayout.findViewById(R.id.title);
        title.setText("多图设置");
        title.setVisibility(View.VISIBLE);
        backButton = topLayout.findViewById(R.id.back_button);
        // The link sheet layout is inflated once here and reused; openBottom only refills its
        // adapter and shows the dialog.
        view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(this, 1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // The sheet's parent container gets rounded corners; if there is no parent, the exception
        // is printed and the default background stays.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(R.drawable.rounded_corners_pop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialogFragment = new LoadingDialogFragment();
        // Vertical list of image rows with long-press drag enabled; the drag steps are handled by
        // the OnItemMoveListener registered in initViewEvent.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        swipeRecycleview.setLayoutManager(layoutManager);
        swipeRecycleview.setNestedScrollingEnabled(false);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        swipeRecycleview.setAdapter(mAdapter);
        swipeRecycleview.setLongPressDragEnabled(true);
    }

    @Override
    public void initData() {
        // Loads the saved widget settings for this page and store. Nothing appears until onNext
        // runs, and failures go only to BaseSubscriber's default handling.
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        RetrofitUtil.getInstance().queryWidgetCustomInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                    JSONObject responseJsonObject = jsonObjectBaseResponse.getData();
                    LogUtil.Log("查询类控件自定义信息" + String.valueOf(jsonObjectBaseResponse.getData()));
                    // haveBlank and the switch change only when the key is present; otherwise
                    // haveBlank keeps its default of true.
                    if (responseJsonObject.containsKey("haveBlank")) {
                        // A stored haveBlank of false turns the switch on, matching the rule that
                        // the switch is the inverse of haveBlank.
                        if (!JSONObject.toJavaObject(responseJsonObject, WidgetCustomInfoImageVO.class).isHaveBlank()) {
                            conceal.setChecked(true);
                            haveBlank = false;
                        } else {
                            conceal.setChecked(false);
                            haveBlank = true;
                        }
                    }
                    if (responseJsonObject.containsKey("pageWidgetCustomInfo-iw")) {
                        JSONArray jsonArray = responseJsonObject.getJSONArray("pageWidgetCustomInfo-iw");
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean bean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.class);
                                // Server rows already hold hosted URLs, so they are marked to be
                                // counted at save time without an upload.
                                bean.setUrl(true);
                                // Each row gets a fresh link custom info holding only style and
                                // eventValues, or an empty one. The link result branches write
                                // into getPageWidgetLinkCustomInfo() without a null check, so
                                // every row needs this object.
                                if (bean.getPageWidgetLinkCustomInfo() != null) {
                                    WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
                                    pageWidgetLinkCustomInfoBean.setStyle(bean.getPageWidgetLinkCustomInfo().getStyle());
                                    pageWidgetLinkCustomInfoBean.setEventValues(bean.getPageWidgetLinkCustomInfo().getEventValues());
                                    bean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
                                } else {
                                    WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
                                    bean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
                                }
                                pageWidgetCustomInfoiwBeanList.add(bean);
                            }
                            // The add row is hidden when the loaded rows fill the cap exactly, for
                            // example 10 rows without playBack or 5 with it.
                            if (CollectionUtils.isNotEmpty(pageWidgetCustomInfoiwBeanList)) {
                                mAdapter.addData(pageWidgetCustomInfoiwBeanList);
                                if (StringUtils.isNotBlank(playBack)) {
                                    if (mAdapter.getData().size() == 5) {
                                        addPictureLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (mAdapter.getData().size() == 10) {
                                        addPictureLayout.setVisibility(View.GONE);
                                    }
                                }
                                JSONObject jsonObject = JSONObject.parseObject(pageWidgetCustomInfoiwBeanList.get(0).getStyle());
                                FontStyleVO modelFontStyle = null;
                                if (jsonObject != null) {
                                    modelFontStyle = JSONObject.toJavaObject(jsonObject, FontStyleVO.class);
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initViewEvent() {
        // The top back button runs the same unsaved-changes check as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        addPictureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture source dialog; album and camera results (REQUEST_CODE_CHOOSE,
                // REQUEST_CAMERA) dismiss it in onActivityResult.
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // haveBlank still holds the inverse of the old switch state, so a new state equal
                // to it means the switch really moved. Example: the switch is off and haveBlank is
                // true; turning it on gives isChecked true, equal to haveBlank, so revise is set
                // and then haveBlank becomes false.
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
        //数据项拖动改变监听。
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Every drag step marks the page as changed, even a step refused below.
                revise = true;
                // 不同的菜单类型之间不能进行拖动：
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }
                // Adapter positions count header rows, so the header count is taken off to index
                // the data list. The two data entries are swapped, and the move is reported so the
                // views swap without a full rebind.
                int fromPosition = srcHolder.getAdapterPosition() - swipeRecycleview.getHeaderItemCount();
                int toPosition = targetHolder.getAdapterPosition() - swipeRecycleview.getHeaderItemCount();
                // 更新数据源：
                Collections.swap(mAdapter.getData(), fromPosition, toPosition);
                // 更新UI：
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;// 返回true，表示数据交换成功，ItemView可以交换位置。
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };
        // 当Item被拖拽的时候。
        swipeRecycleview.setOnItemMoveListener(onItemMoveListener);// 监听拖拽，更新UI。
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the whole widget from the page rather than just discarding edits. On
                // success it toasts, posts "refreshAddModule" on the bus and finishes, even when
                // the response has no data.
                Map<String, Object> cancelParams = new HashMap<>();
                cancelParams.put("storeId", Constant.storeID);
                cancelParams.put("pageId", pageId);
                cancelParams.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(cancelParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                            LogUtil.Log("删除一个控件" + String.valueOf(jsonObjectBaseResponse.getData()));
                        }
                        ToastUtil.showToast(getApplicationContext(), "删除成功", 1000);
                        RxBusUtil.getDefault().post("refreshAddModule");
                        finishActivity();
                    }
                });
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving here does not depend on revise; an unchanged list is uploaded and sent
                // again.
                saveInfo();
            }
        });

        // Applies a link chosen in the sheet to row currentPostion. Simple link types take their
        // label at once; the others open a picker, and that picker's result later fills
        // eventValues, the link type and the label in onActivityResult.
        bottomSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            bottomSheetDialog.dismiss();
            // The chosen link id is stored on the row before the switch. A picker opened below and
            // left without a choice gives the row its previous link id back.
            previousLinkBasicInfoId = mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfoId();
            mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfoId(bottomSheetAdapter.getData().get(position).getId());
            switch (bottomSheetAdapter.getData().get(position).getEventType()) {
                // These types need no further choice: the row shows the link's name and is marked
                // changed, and no picker is opened.
                case "STORE_HOMEPAGE":
                case "STORE_PRODUCT_LIST_ALL":
                case "STORE_WORKS_LIST_ALL":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    revise = true;
                    break;
                case "STORE_SINGLE_SPACE_LIST_ALL":
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(bottomSheetAdapter.getData().get(position).getName());
                    revise = true;
                    break;
                // Product category picker, started with request 10 and given the chosen link
                // entity; its result is handled under resultCode 10.
                case "STORE_PRODUCT_LIST_BY_CATEGORY":
                    Bundle bundleM = new Bundle();
                    bundleM.putSerializable("from", "Image");
                    bundleM.putSerializable("currentLinkEntity", (Serializable) bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(ProductClassifySortActivity.class, bundleM, 10);
                    break;
                // Single-select product picker; its result with resultCode 5 lists the chosen
                // products.
                case "STORE_PRODUCT_DETAIL":
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    bundle.putBoolean("isSingle", true);
                    gotoActivityForResult(ProductBatchProcessActivityWithNavigation.class, bundle, 5);
                    break;

                // Works category picker, request 20, handled under resultCode 20.
                case "STORE_WORKS_LIST_BY_CATEGORY":
                    Bundle bundleZ = new Bundle();
                    bundleZ.putSerializable("from", "Image");
                    bundleZ.putSerializable("currentLinkEntity", (Serializable) bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(SchemeClassifySortActivity.class, bundleZ, 20);
                    break;

                // Single-select works picker, request 15; its schemeList result is handled under
                // resultCode 15.
                case "STORE_WORKS_DETAIL":
                    Bundle bundleF = new Bundle();
                    bundleF.putSerializable("from", "Image");
                    bundleF.putBoolean("isSingle", true);
                    gotoActivityForResult(SchemeBatchProcessActivityWithNavigation.class, bundleF, 15);
                    break;
                // Opens a web page for the single space choice, passing the store token, manager
                // flag and store id in the query string; the result comes back as resultCode 30.
                case "STORE_SINGLE_SPACE_DETAIL":
                    Intent intent = new Intent(this, WebViewActivity.class);
                    Bundle bundleW = new Bundle();
                    bundleW.putString("title", "精选方案");
                    bundleW.putString("url", "https://shop.example/storeSingleSpace/select-case?" +
                            "token=" + Constant.itcToken + "&isStoreManager=" +
                            Constant.storeInformation.isIsStoreManager() + "&storeId=" + Constant.storeID + "&pageType=1" + "&state=1");
                    intent.putExtras(bundleW);
                    startActivityForResult(intent, 30);
                    break;
                // Custom page picker with the activity's pageWidgetLinkBasicInfoId; its result
                // arrives as resultCode 25.
                case "STORE_CUSTOM_PAGE":
                    Bundle bundleR = new Bundle();
                    bundleR.putString("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);
                    gotoActivityForResult(ManagerChooseNormalActivity.class, bundleR, 25);
                    break;
                default:
                    break;
            }
            // Redraws all rows so a simple link's name shows right away; picker types are redrawn
            // again when their result arrives.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Saves only when at least one row exists. Rows that are already URLs are counted at once;
     * each local file is compressed off the main thread, uploaded by FileUploadNew and counted
     * when its URL comes back, and whichever count reaches the row total sends the update.
     * Example: three rows with two URLs and one local file give a count of 2 after the loop, and
     * the uploaded URL makes it 3, which calls wxspStoreCustomPageUpdateImageWidgetCustomInfo;
     * with no local files, the last loop pass sends it.
     */
    public void saveInfo() {//保存信息
        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            // Cleared so that a retried save counts from zero; rows uploaded in an earlier attempt
            // are now marked as URLs and are counted here without a second upload.
            imageUrlList.clear();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (!mAdapter.getData().get(i).isUrl()) {
                    LogUtil.Log("测试上传压缩图片前" + mAdapter.getData().get(i).getEventValue());
                    // Captured for the callback, which looks the row up again by this index when
                    // compression finishes and passes it to FileUploadNew.
                    int finalI = i;
                    new Compressor(this)
                            .compressToFileAsFlowable(
                                    new File(mAdapter.getData().get(i).getEventValue())
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File compressedFile) {
                                    // The loading dialog is shown again before each compressed
                                    // file is uploaded.
                                    loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                                    LogUtil.Log("测试上传压缩图片后" + compressedFile.getAbsolutePath() + "=====" +
                                            mAdapter.getData().get(finalI).getEventValue());
                                    FileUploadNew(compressedFile, mAdapter.getData().get(finalI));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // A failed compression dismisses the loading dialog and says
                                    // the save failed. No URL is added for that row, so the count
                                    // never reaches the row total and no update is sent.
                                    loadingDialogFragment.dismissDialog();
                                    ToastUtil.showToast(getApplicationContext(), "保存失败", 1000);
                                    throwable.printStackTrace();
                                }
                            });
                } else {
                    LogUtil.Log("上传图片成功" + mAdapter.getData().get(i).getEventValue());
                    imageUrlList.add(mAdapter.getData().get(i).getEventValue());
                    if (imageUrlList.size() == mAdapter.getData().size()) {
                        wxspStoreCustomPageUpdateImageWidgetCustomInfo();
                    }
                }
            }
        } else {
            // An empty list is refused with a toast, so the update is never sent with zero images.
            ToastUtil.showToast(getApplicationContext(), "必须有一张广告图", 1000);
        }
    }

    /**
     * Uploads one compressed file as multipart field "file". On success the row's eventValue is
     * replaced by the server URL built from the returned name and suffix, and the row is marked as
     * a URL, so a later save does not upload it again. That URL is then counted toward the save.
     */
    public void FileUploadNew(File file, WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean pageWidgetCustomInfoiwBean) {
        // The compressed file is sent as a multipart part named "file", using the compressed
        // file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Any upload failure closes the loading dialog. Because this URL is never counted,
                // the update is not sent; the toast depends on the error type.
                loadingDialogFragment.dismiss();
                if (e instanceof HttpException) {     //   HTTP错误
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                } else if (e instanceof IOException) {   //  无网络，
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
                } else if (e instanceof ApiException) {
                    // An ApiException with code -1 and error -1001 or -1002 logs the user out. The
                    // server logout is requested, the "userinfo" preferences are cleared when it
                    // succeeds, and after 200 ms the login screen opens and all tracked activities
                    // finish. Other errors under code -1 only show their message.
                    if (((ApiException) e).code == -1) {
                        if (((ApiException) e).merrorCode == -1001 || ((ApiException) e).merrorCode == -1002) {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), ((ApiException) e).mMessage, 1000);
                            // 退出当前账号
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
                                    LogUtil.Log("退出成功" + String.valueOf(jsonObjectBaseResponse.getData()));
                                    SharedPreferences sp = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // The login screen opens only if an activity is still tracked as
                            // current when the delay ends; its transition slides in from the
                            // right.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent i = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(i);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);
                        } else {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), e.getMessage() + "", 1000);
                        }
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A response without data is ignored, which leaves the count short, so no update
                // goes out for this save.
                if (jsonObjectBaseResponse.getData() != null) {
                    ImageVO imageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                    // The hosted URL is built by FileUtil from the returned name and suffix and
                    // written into the same row object that was uploaded, so later steps read the
                    // URL from the row.
                    String image = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), null);
                    pageWidgetCustomInfoiwBean.setEventValue(image);
                    pageWidgetCustomInfoiwBean.setUrl(true);
                    LogUtil.Log("测试上传图片成功排序前" + image + "====" + file.getAbsolutePath());
                    // Each upload adds to the shared count and then checks it, so only the add
                    // that makes the count equal the row total triggers the update.
                    imageUrlList.add(image);
                    if (imageUrlList.size() == mAdapter.getData().size()) {
                        wxspStoreCustomPageUpdateImageWidgetCustomInfo();
                    }

                }
            }
        });
    }

    /**
     * Sends the whole row list as the widget's new content. Rows are written in adapter order, so
     * drag changes set the saved order, and each eventValue should already be a URL when saveInfo
     * calls this. A row without link custom info is sent with empty strings for style and
     * eventValues.
     */
    public void wxspStoreCustomPageUpdateImageWidgetCustomInfo() {//修改图片类控件自定义信息
        JSONArray pageWidgetCustomInfoImageArray = new JSONArray();
        JSONObject pageWidgetCustomInfoImageJsonObject = new JSONObject();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            JSONObject pageWidgetCustomInfoImageObject = new JSONObject();//pageWidgetCustomInfo-iw里的数据
            JSONObject pageWidgetLinkCustomInfo = new JSONObject();
            pageWidgetCustomInfoImageObject.put("eventValueType", "2");
            pageWidgetCustomInfoImageObject.put("eventValue", mAdapter.getData().get(i).getEventValue());
            pageWidgetCustomInfoImageObject.put("pageWidgetLinkBasicInfoId", mAdapter.getData().get(i).getPageWidgetLinkBasicInfoId());
            LogUtil.Log("测试上传图片成功排序后" + mAdapter.getData().get(i).getEventValue());
            if (mAdapter.getData().get(i).getPageWidgetLinkCustomInfo() != null) {
                pageWidgetLinkCustomInfo.put("style", mAdapter.getData().get(i).getPageWidgetLinkCustomInfo().getStyle());
                pageWidgetLinkCustomInfo.put("eventValues", mAdapter.getData().get(i).getPageWidgetLinkCustomInfo().getEventValues());
            } else {
                pageWidgetLinkCustomInfo.put("style", "");
                pageWidgetLinkCustomInfo.put("eventValues", "");
            }
            pageWidgetCustomInfoImageObject.put("pageWidgetLinkCustomInfo", pageWidgetLinkCustomInfo);

            pageWidgetCustomInfoImageArray.add(pageWidgetCustomInfoImageObject);
        }
        // The nested JSON is sent as a string under pageWidgetCustomInfo, next to storeId and
        // pageId.
        pageWidgetCustomInfoImageJsonObject.put("haveBlank", haveBlank);
        pageWidgetCustomInfoImageJsonObject.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        pageWidgetCustomInfoImageJsonObject.put("pageWidgetCustomInfo-iw", pageWidgetCustomInfoImageArray);
        LogUtil.Log("上传图片成功" + pageWidgetCustomInfoImageJsonObject.toString());
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        map.put("pageWidgetCustomInfo", pageWidgetCustomInfoImageJsonObject.toString());
        RetrofitUtil.getInstance().wxspStoreCustomPageUpdateImageWidgetCustomInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed update only closes the dialog; the screen stays open, and rows uploaded
                // so far remain URLs, so a retry does not upload them again.
                super.onError(e);
                loadingDialogFragment.dismiss();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // On success other screens are told to refresh through the "refreshAddModule" bus
                // event, as delete does, and this screen closes.
                loadingDialogFragment.dismiss();
                LogUtil.Log("修改图片类控件自定义信息");
                ToastUtil.showToast(getApplicationContext(), "保存成功", 1000);
                RxBusUtil.getDefault().post("refreshAddModule");
                finishActivity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back goes through goBack, so unsaved edits always get the save prompt.
        goBack();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Binds each image row: the thumbnail, the link label, the delete button, and the tap targets
     * that set currentPostion before they open a picker.
     */
    public class QuickAdapter extends BaseQuickAdapter<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_morepictures);
        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean item) {
            ImageView img = viewHolder.getView(R.id.img);
            ImageView navigationTouchView = viewHolder.getView(R.id.navigationTouchView);
            LinearLayout addUrlLayout = viewHolder.getView(R.id.addUrlLayout);
            TextView addUrl = viewHolder.getView(R.id.addUrl);
            ImageView deleteImage = viewHolder.getView(R.id.deleteImage);
            if (item != null) {
                // eventValue is loaded as is, whether it holds a local path or a server URL, with
                // placeholder and error images.
                Glide.with(mContext).load(item.getEventValue()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(img);
                // Label order: the special name, with a prefix for the five picker link types;
                // otherwise the basic info name; otherwise the choose-link prompt. Example: type
                // STORE_PRODUCT_DETAIL with special name "A,B" shows "商品：A,B".
                if (item.getPageWidgetLinkSpecialName() != null) {
                    if (item.getPageWidgetLinkBasicInfo() != null) {
                        if ("STORE_PRODUCT_DETAIL".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                            addUrl.setText("商品：" + item.getPageWidgetLinkSpecialName());
                        } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                            addUrl.setText("商品分类：" + item.getPageWidgetLinkSpecialName());
                        } else if ("STORE_WORKS_DETAIL".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                            addUrl.setText("方案：" + item.getPageWidgetLinkSpecialName());
                        } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                            addUrl.setText("方案分类：" + item.getPageWidgetLinkSpecialName());
                        } else if ("STORE_CUSTOM_PAGE".equals(item.getPageWidgetLinkBasicInfo().getEventType())) {
                            addUrl.setText("页面：" + item.getPageWidgetLinkSpecialName());
                        } else {
                            addUrl.setText(item.getPageWidgetLinkSpecialName());
                        }
                    } else {
                        addUrl.setText(item.getPageWidgetLinkSpecialName());
                    }
                } else if (item.getPageWidgetLinkBasicInfo() != null) {
                    addUrl.setText(item.getPageWidgetLinkBasicInfo().getName());
                } else {
                    addUrl.setText("选择链接");
                }
            }
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera and storage permissions are requested together, and the single-image
                    // picker opens only when all are granted.
                    RxPermissions.getInstance(getApplicationContext()).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // The row index is taken after the permission result; the picked
                                // image returns as REQUEST_CODE_REVISE and replaces this row's
                                // image.
                                currentPostion = viewHolder.getLayoutPosition();
                                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                Boxing.of(singleImgConfig).withIntent(MorePicturesActivity.this, BoxingActivity.class).start(MorePicturesActivity.this, REQUEST_CODE_REVISE);
                            }
                        }
                    });
                }
            });
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first row equal to this item, and the full
                    // redraw renumbers the rows.
                    revise = true;
                    QuickAdapter.this.getData().remove(item);
                    QuickAdapter.this.notifyDataSetChanged();
                    // The add row comes back only when the count drops to exactly one below the
                    // cap, for example from 10 to 9 (or 5 to 4 with playBack).
                    if (StringUtils.isNotBlank(playBack)) {
                        if (QuickAdapter.this.getData().size() == 4) {
                            addPictureLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (QuickAdapter.this.getData().size() == 9) {
                            addPictureLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            addUrlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link sheet is opened for this row; the choice and any picker result are
                    // applied to the row at this index.
                    currentPostion = viewHolder.getLayoutPosition();
                    openBottom();
                }
            });
        }
    }

    /**
     * Fetches the store's link list every time the sheet opens and shows the sheet only after the
     * data arrives. A response with null data shows nothing, and the sheet's items are replaced
     * rather than appended.
     */
    public void openBottom() {
        TextView linkTitle = view.findViewById(R.id.linkTitle);
        linkTitle.setGravity(Gravity.CENTER);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        RetrofitUtil.getInstance().getLinkList(map, new BaseSubscriber<BaseResponse<List<LinkEntity>>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<LinkEntity>> linkEntityListBaseResponse) {
                        if (linkEntityListBaseResponse.getData() != null) {
                            List<LinkEntity> linkEntityList = linkEntityListBaseResponse.getData();
                            LogUtil.Log("页面组件链接基本信息列表" + linkEntityList.size());
                            bottomSheetAdapter.replaceData(linkEntityList);
                            bottomSheetDialog.show();
                        }
                    }
                }
        );
    }

    /**
     * 拍照
     */
    public void showCameraAction() {
        // An empty MediaStore row is inserted to get an output Uri. The camera writes the photo
        // there, and onActivityResult reads that row's file path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        ContentValues values = new ContentValues();
        photoUri = MorePicturesActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 相册
     */
    public void showAlbumAction() {
        // The album max is the number of free slots: with a cap of 10 and 7 rows, num is 3, so a
        // batch cannot push the list past the cap.
        if (StringUtils.isNotBlank(playBack)) {
            num = 5 - mAdapter.getData().size();
        } else {
            num = 10 - mAdapter.getData().size();
        }
        BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                .withMaxCount(num)
                .withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(singleImgConfig).withIntent(MorePicturesActivity.this, BoxingActivity.class).start(MorePicturesActivity.this, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Handled in three steps: a cancelled link picker restores the link id, then album or
        // camera additions, then either a replaced image or a link picker result. The link results
        // are matched on resultCode 5, 10, 15, 20, 25 or 30, the same numbers used as request
        // codes when those pickers start, and each writes into row currentPostion.
        super.onActivityResult(requestCode, resultCode, data);
        // A link picker (request codes 5 to 30) closed without a choice restores the row's link id.
        if (resultCode == RESULT_CANCELED && requestCode >= 5) {
            mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfoId(previousLinkBasicInfoId);
        }
        // 相册
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Each picked path becomes a new local row with an empty link info; the batch is
            // appended, and the add row is hidden when the cap is reached.
            revise = true;
            captureDialogFragment.dismiss();
            List<BaseMedia> mediaList = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--相册" + mediaList.get(0).getPath());
            if (CollectionUtils.isNotEmpty(mediaList)) {
                // A fresh list is needed here: reusing the old one would add the rows loaded in
                // initData a second time.
                pageWidgetCustomInfoiwBeanList = new ArrayList<>();
                for (int i = 0; i < mediaList.size(); i++) {
                    WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean bean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean();
                    bean.setEventValue(mediaList.get(i).getPath());
                    bean.setUrl(false);
                    WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
                    bean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
                    pageWidgetCustomInfoiwBeanList.add(bean);
                }
                mAdapter.addData(pageWidgetCustomInfoiwBeanList);
                if (StringUtils.isNotBlank(playBack)) {
                    if (mAdapter.getData().size() == 5) {
                        addPictureLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mAdapter.getData().size() == 10) {
                        addPictureLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {// 拍照
            // The photo's path is read from the DATA column of photoUri and passed to
            // compressBitmap, which adds the row when compression ends; any failure here is only
            // logged.
            revise = true;
            captureDialogFragment.dismiss();
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(photoUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                    cursor.moveToFirst();
                    String picturePath = cursor.getString(column_index);
                    compressBitmap(picturePath);
                }
            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", e + "");
                e.printStackTrace();
            }
        }
        if (requestCode == REQUEST_CODE_REVISE && resultCode == RESULT_OK) {
            // The tapped row keeps its link but takes the new local path and is marked to be
            // uploaded at the next save.
            revise = true;
            List<BaseMedia> mediaList = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(mediaList)) {
                mAdapter.getData().get(currentPostion).setEventValue(mediaList.get(0).getPath());
                mAdapter.getData().get(currentPostion).setUrl(false);
                mAdapter.notifyDataSetChanged();
            }

        } else if (resultCode == 10) {
            // Product category result: eventValues and style come from the picker, and a new basic
            // info carrying only the type gives the label its prefix. The label and redraw are set
            // only when a non-blank name comes back.
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setStyle(style);
                // A new basic info object replaces any loaded one, and only its event type is set,
                // so its name no longer feeds the label.
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_PRODUCT_LIST_BY_CATEGORY");
                String name = (String) bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(name);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 5) {
            // Product detail result: the product ids become eventValues and the names joined by
            // commas become the label.
            revise = true;
            Bundle bundle = data.getExtras();
            List<ProductNewVO> productNewVOList = null;
            if (bundle != null) {
                productNewVOList = (List<ProductNewVO>) bundle.getSerializable("productList");
            }
            if (CollectionUtils.isNotEmpty(productNewVOList)) {
                List<String> stringArrayListExtra = new ArrayList<String>();
                // For example, products A and B (ids p1, p2) give eventValues [p1, p2] and the
                // label "A,B"; the last name gets no trailing comma.
                String value = "";
                for (int i = 0; i < productNewVOList.size(); i++) {
                    stringArrayListExtra.add(productNewVOList.get(i).getId());
                    if (i == productNewVOList.size() - 1) {
                        value += productNewVOList.get(i).getName();
                    } else {
                        value += productNewVOList.get(i).getName() + ",";
                    }
                }
                eventValues = stringArrayListExtra;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_PRODUCT_DETAIL");
                if (StringUtils.isNotBlank(value)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(value);
                    mAdapter.notifyDataSetChanged();
                }
            }

        } else if (resultCode == 15) {
            // Works detail result, built the same way as the product one from schemeList ids and
            // names.
            revise = true;
            Bundle bundle = data.getExtras();
            List<SchemeStoreVO> schemeStoreVOList = null;
            if (bundle != null) {
                schemeStoreVOList = (List<SchemeStoreVO>) bundle.getSerializable("schemeList");
            }
            if (CollectionUtils.isNotEmpty(schemeStoreVOList)) {
                List<String> stringArrayListExtra = new ArrayList<String>();
                String value = "";
                for (int i = 0; i < schemeStoreVOList.size(); i++) {
                    stringArrayListExtra.add(schemeStoreVOList.get(i).getId());
                    if (i == schemeStoreVOList.size() - 1) {
                        value += schemeStoreVOList.get(i).getName();
                    } else {
                        value += schemeStoreVOList.get(i).getName() + ",";
                    }
                }
                eventValues = stringArrayListExtra;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_WORKS_DETAIL");
                if (StringUtils.isNotBlank(value)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(value);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 20) {
            // Works category result, handled like the product category result but with type
            // STORE_WORKS_LIST_BY_CATEGORY.
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                eventValues = (List<String>) bundle.getSerializable("eventValues");
                style = (String) bundle.getSerializable("style");
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(eventValues);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setStyle(style);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_WORKS_LIST_BY_CATEGORY");
                String name = (String) bundle.getSerializable("name");
                if (StringUtils.isNotBlank(name)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(name);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 25) {
            // Custom page result arrives as a Parcelable, and its single id becomes a one-item
            // eventValues list.
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                ManagerItemEntity managerItemEntity = (ManagerItemEntity) bundle.getParcelable("eventValues");
                List<String> stringArrayListExtra = new ArrayList<String>();
                stringArrayListExtra.add(managerItemEntity.getId());
                eventValues = stringArrayListExtra;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(stringArrayListExtra);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_CUSTOM_PAGE");
                if (StringUtils.isNotBlank(managerItemEntity.getName())) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(managerItemEntity.getName());
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 30) {
            // The web page returns spaceNos as one string, which is stored as a one-item
            // eventValues list, and names is used as the label.
            revise = true;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String spaceNos = bundle.getString("spaceNos");
                String names = bundle.getString("names");
                List<String> stringArrayList = new ArrayList<String>();
                stringArrayList.add(spaceNos);
                eventValues = stringArrayList;
                mAdapter.getData().get(currentPostion).getPageWidgetLinkCustomInfo().setEventValues(stringArrayList);
                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean basicInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkBasicInfoBean();
                mAdapter.getData().get(currentPostion).setPageWidgetLinkBasicInfo(basicInfoBean);
                mAdapter.getData().get(currentPostion).getPageWidgetLinkBasicInfo().setEventType("STORE_SINGLE_SPACE_DETAIL");
                if (StringUtils.isNotBlank(names)) {
                    mAdapter.getData().get(currentPostion).setPageWidgetLinkSpecialName(names);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }

    }

    /**
     * Compresses the camera photo with Luban into getPath() and then appends it as a new local
     * row. Files within the ignoreBy size are left uncompressed, and the filter marks empty or
     * .gif paths as not to be compressed.
     */
    private void compressBitmap(String picturePath) {//压缩拍照图片

        Luban.with(this)
                .load(picturePath)                                   // 传入要压缩的图片路径
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for an empty path or a name ending in .gif, in any letter
                        // case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        pageWidgetCustomInfoiwBeanList = new ArrayList<>();
                        WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean bean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean();
                        bean.setEventValue(file.getAbsolutePath());
                        bean.setUrl(false);
                        WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean pageWidgetLinkCustomInfoBean = new WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.PageWidgetLinkCustomInfoBean();
                        bean.setPageWidgetLinkCustomInfo(pageWidgetLinkCustomInfoBean);
                        pageWidgetCustomInfoiwBeanList.add(bean);
                        mAdapter.addData(pageWidgetCustomInfoiwBeanList);
                        if (StringUtils.isNotBlank(playBack)) {
                            if (mAdapter.getData().size() == 5) {
                                addPictureLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (mAdapter.getData().size() == 10) {
                                addPictureLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Errors are not reported, so a failed compression simply adds no row.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    /**
     * Output folder for the compressed camera photos on external storage.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        // mkdirs returns false when the folder already exists, so its result is ignored and the
        // path is returned either way.
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Shows each link's name; clicks are handled by the listener set in initViewEvent.
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LinkEntity item) {
            baseViewHolder.setText(R.id.title, item.getName());
        }
    }

    /**
     * Without changes it finishes the current activity with a slide-out animation. With changes it
     * shows a dialog that cannot be cancelled: save runs saveInfo, which closes the screen only
     * after a successful update, and discard finishes at once.
     */
    public void goBack() {
        if (revise) {
            new MaterialDialog.Builder(this)
                    .title("是否保存修改？")
                    .titleGravity(GravityEnum.CENTER)
                    .inputType(InputType.TYPE_CLASS_TEXT)
                    .negativeText("不保存")
                    .negativeColor(getResources().getColor(R.color.sixtextcolor))
                    .cancelable(false)
                    .positiveText("保存")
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
                            TestActivityManager.getInstance().getCurrentActivity().finish();
                            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    }).show();
        } else {
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }
}
