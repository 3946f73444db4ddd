/*
 * Edits a widget that shows two images side by side, each image with its own link, plus a switch
 * that sets a haveBlank flag. initData loads the widget's saved info and fills each slot's image
 * url, link id, eventValues and style. Tapping a slot's link area loads a link list into a bottom
 * sheet. Choosing a link either sets the slot's label at once or opens a picker screen, whose
 * answer comes back through onActivityResult. The shared isFirst flag, set by each slot tap,
 * decides which slot every later callback writes to. Saving either compresses and uploads new
 * local images before sending the update, or sends the existing urls directly; success or delete
 * posts "refreshAddModule" and closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.ContentValues;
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

import androidx.annotation.NonNull;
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

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
 * Most state comes in pairs, one per slot: names without a suffix belong to the first image and
 * names ending in 2 belong to the second. The save request is built from whichever pair members
 * are set when it runs.
 */
public class DoubleRowImageActivity extends BaseActivity {
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Both views are looked up inside topLayout in initView rather than bound, because they belong
     * to the included top bar layout.
     */
    private TextView title;
    private LinearLayout backButton;

    /**
     * The inflated bottom sheet content is kept in a field so openBottom can find the link title
     * inside it each time the sheet opens.
     */
    private View view;
    /**
     * Created once in initView and reused. It is shown only after openBottom's link request
     * returns data, and it is dismissed as soon as a row is tapped.
     */
    public BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.addImage)
    ImageView addImage;
    @BindView(R.id.addImage2)
    ImageView addImage2;
    @BindView(R.id.addUrl)
    TextView addUrl;
    @BindView(R.id.addUrl2)
    TextView addUrl2;
    @BindView(R.id.conceal)
    SwitchButton conceal;
    @BindView(R.id.addImageLayout)
    LinearLayout addImageLayout;
    @BindView(R.id.addImageLayout2)
    LinearLayout addImageLayout2;

    @BindView(R.id.addUrlLayout)
    LinearLayout addUrlLayout;
    @BindView(R.id.addUrlLayout2)
    LinearLayout addUrlLayout2;

    @BindView(R.id.cancelButton)
    TextView cancelButton;

    @BindView(R.id.saveButton)
    TextView saveButton;

    /**
     * True after a tap on the first slot's image or link area, false after a tap on the second
     * slot's. The bottom sheet click, onActivityResult and compressBitmap all read it later, so it
     * must be set before the dialog or sheet opens.
     */
    public boolean isFirst;
    /**
     * Taken from the launch extras and sent with the query, delete and save requests. If there are
     * no extras it stays null and is sent as null.
     */
    private String pageAndWidgetRelationsId;
    /**
     * Read from the "id" extra, not from an extra of the same name.
     */
    public String pageId;
    public String pageWidgetLinkBasicInfoId;//link id of the first image
    public String pageWidgetLinkBasicInfoId2;//link id of the second image
    private String previousLinkBasicInfoId;//link id of the slot before the last pick
    /**
     * Dialog offering camera or album
     */
    @Inject
    CaptureDialogFragment captureDialogFragment;

    /**
     * Both request codes are below 5, so the cancel branch in onActivityResult, which restores a
     * link id, never fires for camera or album results.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * Set in showCameraAction to a new, empty MediaStore row that the camera writes into.
     * onActivityResult queries this uri's DATA column to find the file on disk.
     */
    public Uri photoUri;
    /**
     * Set from an album pick or a compressed camera file. A non-blank value means saveInfo has a
     * new image to upload and drops imageUrl for this slot.
     */
    public String imagePath;//local path of the first image
    public String imagePath2;//local path of the second image
    /**
     * Cleared and refilled on every save. Its size is the upload completion target in
     * fileUploadNew.
     */
    public List<String> imagePathList = new ArrayList<>();
    /**
     * Filled by initData from the saved "pageWidgetCustomInfo-iw" array; its size becomes count.
     */
    public List<WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean> pageWidgetCustomInfoiwBeanList = new ArrayList();
    /**
     * Starts true and always holds the opposite of the conceal switch: checked means false. It is
     * sent as "haveBlank" on save.
     */
    private boolean haveBlank=true;


    /**
     * Ids of the first slot's link target, such as product ids, scheme ids or a page id. Pickers
     * and initData set it, and the save request sends it inside pageWidgetLinkCustomInfo.
     */
    private List<String> eventValues;
    private List<String> eventValues2;
    /**
     * Style string returned by the category pickers or loaded from saved info; it is sent next to
     * eventValues.
     */
    private String style;
    private String style2;

    /**
     * Loaded by initData. saveInfo clears it when a new local image replaces this slot, so a kept
     * url always means the slot's image did not change.
     */
    private String imageUrl;//already uploaded url of the first image
    private String imageUrl2;//already uploaded url of the second image


    /**
     * Created when the field is initialised so initView can attach it to the RecyclerView and
     * initViewEvent can set its click listener.
     */
    public BottomSheetAdapter bottomSheetAdapter = new BottomSheetAdapter();
    /**
     * Number of items loaded from saved info. It is one of the sizes fileUploadNew accepts before
     * sending the save.
     */
    private int count = 0;
    /**
     * Local paths in the order they were queued for upload, used to sort the uploaded results
     */
    public List<String> initimagePathList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Image urls sent to the server
     */
    public List<String> imageUrlList = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Uploaded images
     */
    protected List<ImageVO> mDataList = Collections.synchronizedList(new ArrayList<ImageVO>());
    /**
     * Created in initView. saveInfo shows it, and it is dismissed by the save response, an upload
     * error or a compression error.
     */
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Whether anything was changed since opening
     */
    private boolean revise = false;

    /**
     * Reads the launch ids, sets up the title and back button, and builds the bottom sheet with
     * its list. It runs before initViewEvent, which needs backButton and the adapter.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageAndWidgetRelationsId = bundle.getString("pageAndWidgetRelationsId");
            pageId = bundle.getString("id");
            // Logs the two ids read from the extras.
            LogUtil.Log("\u83b7\u53d6pageAndWidgetRelationsId==pageId==" + pageAndWidgetRelationsId + "==" + pageId);
        }

        title = topLayout.findViewById(R.id.title);
        // Sets the page title to a fixed string and makes it visible.
        title.setText("\u53cc\u5217\u56fe\u7247\u8bbe\u7f6e");
        title.setVisibility(View.VISIBLE);
        backButton = (LinearLayout) topLayout.findViewById(R.id.backButton);
        // Inflated without a parent, because BottomSheetDialog.setContentView attaches it
        // afterwards.
        view = LayoutInflater.from(this).inflate(R.layout.layout_bottomsheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Rows are separated by 1 dp, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(this, 1)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(bottomSheetAdapter);
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        // After setContentView the inflated view has a container inside the dialog, and that
        // container is given the rounded background. Any exception is printed and the default
        // background remains.
        try {
            ((ViewGroup) view.getParent()).setBackgroundResource(R.drawable.rounded_corners_pop);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one loading dialog instance exists; saveInfo shows it and the network callbacks
        // dismiss it.
        loadingDialogFragment = new LoadingDialogFragment();

    }

    /**
     * Attaches all click and change listeners. The slot taps only record isFirst and open a
     * dialog; all real work happens in later callbacks.
     */
    @Override
    public void initViewEvent() {
        // The top bar back button and the system back key both go through goBack, so unsaved
        // changes are handled the same way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Marks the first slot before showing the camera-or-album dialog, so the photo or picked
        // image returned later is stored as imagePath and shown in addImage.
        addImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = true;
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        // Same as the first slot, but with isFirst false, so results go to imagePath2 and
        // addImage2.
        addImageLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = false;
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");

            }
        });

        // Marks the first slot and then loads the link list; the row the user taps is applied to
        // this slot.
        addUrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = true;
                openBottom();
            }
        });
        // Marks the second slot before loading the link list, so a chosen link goes to
        // pageWidgetLinkBasicInfoId2 and addUrl2.
        addUrlLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFirst = false;
                openBottom();
            }
        });

        // The chosen link's id is stored for the slot selected by isFirst before branching, so
        // every link type updates the slot's link id, including those that open another screen. A
        // screen left without a choice gives the slot its previous link id back.
        bottomSheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Shared by the switch cases below, which each build their own extras.
            Bundle bundle;
            bottomSheetDialog.dismiss();
            previousLinkBasicInfoId = isFirst ? pageWidgetLinkBasicInfoId : pageWidgetLinkBasicInfoId2;
            if (isFirst) {
                pageWidgetLinkBasicInfoId = bottomSheetAdapter.getData().get(position).getId();
            } else {
                pageWidgetLinkBasicInfoId2 = bottomSheetAdapter.getData().get(position).getId();
            }
            // Event types that need a further choice open a screen with request codes 10, 20, 15,
            // 5, 30 or 25. onActivityResult reads the answer by matching resultCode against the
            // same numbers. A type not listed here matches no case: the link id has already
            // changed but the label does not.
            switch (bottomSheetAdapter.getData().get(position).getEventType()) {
                case "STORE_PRODUCT_LIST_BY_CATEGORY":
                    bundle = new Bundle();
                    // Each picker gets "from" set to "Image", and the category pickers also get
                    // the chosen LinkEntity.
                    bundle.putSerializable("from", "Image");
                    bundle.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(ProductClassifySortActivity.class, bundle, 10);
                    break;
                case "STORE_WORKS_LIST_BY_CATEGORY":
                    bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    bundle.putSerializable("currentLinkEntity", bottomSheetAdapter.getData().get(position));
                    gotoActivityForResult(SchemeClassifySortActivity.class, bundle, 20);
                    break;
                case "STORE_WORKS_DETAIL":
                    bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    // Single-selection mode is requested, and the chosen schemes come back under
                    // resultCode 15 as "schemeList".
                    bundle.putBoolean("isSingle", true);
                    gotoActivityForResult(SchemeBatchProcessActivityWithNavigation.class, bundle, 15);
                    break;
                case "STORE_PRODUCT_DETAIL":
                    bundle = new Bundle();
                    bundle.putSerializable("from", "Image");
                    // Single-selection product picker. Its answer comes back under resultCode 5 as
                    // "productList".
                    bundle.putBoolean("isSingle", true);
                    gotoActivityForResult(ProductBatchProcessActivityWithNavigation.class, bundle, 5);
                    break;
                case "STORE_PRODUCT_LIST_ALL":
                    // Types that need no further choice only change the label to the link's name
                    // and mark the page as changed. The slot's eventValues and style keep their
                    // previous values.
                    if (isFirst) {
                        addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    } else {
                        addUrl2.setText(bottomSheetAdapter.getData().get(position).getName());
                    }
                    revise = true;
                    break;

                case "STORE_WORKS_LIST_ALL":
                    if (isFirst) {
                        addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    } else {
                        addUrl2.setText(bottomSheetAdapter.getData().get(position).getName());
                    }
                    revise = true;
                    break;

                case "STORE_SINGLE_SPACE_DETAIL":
                    // The single-space choice happens in a web page. Its query string carries
                    // Constant.itcToken, the store-manager flag and Constant.storeID plus fixed
                    // pageType and state values, and the result comes back under resultCode 30.
                    Intent intent = new Intent(this, WebViewActivity.class);
                    bundle = new Bundle();
                    bundle.putString("title", "\u7cbe\u9009\u65b9\u6848");
                    String url = "https://h5.shop.example/storeSingleSpace/select-case" + "?" + "token=" + Constant.itcToken + "&isStoreManager=" + Constant.storeInformation.isIsStoreManager() + "&storeId="
                            + Constant.storeID + "&pageType=1" + "&state=1";
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 30);
                    break;

                case "STORE_SINGLE_SPACE_LIST_ALL":
                    if (isFirst) {
                        addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    } else {
                        addUrl2.setText(bottomSheetAdapter.getData().get(position).getName());
                    }
                    revise = true;
                    break;
                // Passes the slot's link id, which at this point is already the id of the row just
                // tapped, to the page picker. The answer comes back under resultCode 25.
                case "STORE_CUSTOM_PAGE":
                    bundle = new Bundle();
                    bundle.putString("pageWidgetLinkBasicInfoId", isFirst ? pageWidgetLinkBasicInfoId : pageWidgetLinkBasicInfoId2);
                    gotoActivityForResult(ManagerChooseNormalActivity.class, bundle, 25);
                    break;
                case "STORE_HOMEPAGE":
                    if (isFirst) {
                        addUrl.setText(bottomSheetAdapter.getData().get(position).getName());
                    } else {
                        addUrl2.setText(bottomSheetAdapter.getData().get(position).getName());
                    }
                    revise = true;

                    break;
            }
        });

        // revise is set only when haveBlank equals the new checked state, which means the switch
        // really moved away from the recorded value. For example, haveBlank is true and the user
        // checks the switch: isChecked is true, the values match, revise becomes true and
        // haveBlank becomes false.
        conceal.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (haveBlank==isChecked) {
                    revise=true;
                }
                if (isChecked) {
                    haveBlank = false;
                } else {
                    haveBlank = true;
                }
            }
        });
        // Deletes the whole widget from the page rather than only discarding edits. onNext toasts,
        // tells other subscribers to refresh and closes the screen even when the response has no
        // data. Errors use BaseSubscriber's default handling, and the screen stays open.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("pageId", pageId);
                map.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
                RetrofitUtil.getInstance().wxspStoreCustomPageDeleteWidget(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                        ToastUtil.showToast(getApplicationContext(), "\u5220\u9664\u6210\u529f", 1000);
                        // Other screens listening on RxBusUtil for "refreshAddModule" reload their
                        // widget list.
                        RxBusUtil.getDefault().post("refreshAddModule");

                        finishActivity();
                    }
                });

            }
        });
        // Saving has no separate check for changes; it runs the same flow that goBack offers.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();

            }
        });
    }

    /**
     * Uploads new local images if any, otherwise saves the existing urls
     */
    public void saveInfo() {
        // All four lists are cleared so a repeated save starts over. imagePathList's size is the
        // number of uploads fileUploadNew waits for.
        initimagePathList.clear();
        imagePathList.clear();
        mDataList.clear();
        imageUrlList.clear();
        // A new local image replaces the slot's uploaded url. For example, if only imagePath2 is
        // set and imageUrl is kept, imagePathList becomes [imagePath2] and fileUploadNew later
        // puts imageUrl back at index 0.
        if (StringUtils.isNotBlank(imagePath)) {
            imagePathList.add(imagePath);
            imageUrl = null;
        }
        if (StringUtils.isNotBlank(imagePath2)) {
            imagePathList.add(imagePath2);
            imageUrl2 = null;
        }
        // With at least one new local image, nothing is saved directly. Each image is compressed
        // on an io thread, and its upload starts on the main thread. The loading dialog is
        // dismissed by the save response, by an upload error or by a compression error.
        if (CollectionUtils.isNotEmpty(imagePathList)) {//new local images: compress and upload first
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            for (int i = 0; i < imagePathList.size(); i++) {
                LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u538b\u7f29\u56fe\u7247\u524d" + imagePathList.get(i));
                // Records the queue order. fileUploadNew sorts finished uploads by their index in
                // this list.
                initimagePathList.add(imagePathList.get(i));
                // The loop index is copied into an effectively final variable so the callback can
                // look up the same local path and pass it on as the sort key.
                int finalI = i;
                // Compressor uses its default settings. Compression runs on an io thread, and the
                // result is delivered on the main thread, so the upload call and any toast start
                // there.
                new Compressor(this).compressToFileAsFlowable(new File(imagePathList.get(i)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u538b\u7f29\u56fe\u7247\u540e" + file.getAbsolutePath() + "=====" + imagePathList.get(finalI));
                                fileUploadNew(file, imagePathList.get(finalI));

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                loadingDialogFragment.dismiss();
                                ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                            }
                        });
            }
        } else { //only already uploaded urls
            // No new images, so the existing urls are gathered in slot order. If only imageUrl2 is
            // present the list has one entry, and the update then uses the second slot's link
            // data.
            if (StringUtils.isNotBlank(imageUrl)) {
                imageUrlList.add(imageUrl);
            }
            if (StringUtils.isNotBlank(imageUrl2)) {
                imageUrlList.add(imageUrl2);
            }
            if (CollectionUtils.isNotEmpty(imageUrlList)) {
                loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                wxspStoreCustomPageUpdateImageWidgetCustomInfo();
            } else {
                ToastUtil.showToast(getApplicationContext(), "\u5fc5\u987b\u6709\u4e00\u5f20\u5e7f\u544a\u56fe", 1000);
            }

        }
    }

    /**
     * Loads the link list and shows it in the bottom sheet
     */
    public void openBottom() {

        // The sheet's heading is centred each time the sheet opens.
        TextView title = (TextView) view.findViewById(R.id.linkTitle);
        title.setGravity(Gravity.CENTER);
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        // The link list is fetched again on every open. When data comes back, replaceData replaces
        // the adapter's rows and the sheet is shown; a response without data leaves the sheet
        // closed.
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
     * Uploads one image and, once all are uploaded, saves the widget
     *
     * @param file
     * @param sortUrl local path used to restore the original order
     */
    public void fileUploadNew(File file, String sortUrl) {
        // Sends the compressed file as a multipart part named "file" with the compressed file's
        // own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            // Dismisses the loading dialog first, then shows a toast based on the error type on
            // whatever activity TestActivityManager reports as current. An ApiException with code
            // -1 and merrorCode -1001 or -1002 also logs the user out. Other ApiExceptions with
            // code -1 only show their message.
            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof HttpException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "\u5185\u90e8\u670d\u52a1\u5668\u9519\u8bef", 1000);
                } else if (e instanceof IOException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "\u7f51\u7edc\u53d1\u751f\u9519\u8bef", 1000);
                } else if (e instanceof ApiException) {
                    if (((ApiException) e).code == -1) {
                        if (((ApiException) e).merrorCode == -1001 || ((ApiException) e).merrorCode == -1002) {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), ((ApiException) e).mMessage, 1000);
                            // On a successful logout response the "userinfo" preferences are
                            // cleared and committed.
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
                                    SharedPreferences sp = AppApplication.getContext().getSharedPreferences("userinfo", 0);
                                    SharedPreferences.Editor editori = sp.edit();
                                    editori.clear();
                                    editori.commit();
                                }

                            });
                            // The Handler uses the calling thread's Looper. The login screen opens
                            // 200 ms later whether or not the logout response has arrived.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Checks for a current activity, because there may be none by
                                    // the time the delayed task runs.
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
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
                // A response without data adds nothing to mDataList, so it does not count toward
                // the number of finished uploads.
                if (jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u56fe\u7247\u6210\u529f\u6392\u5e8f\u524d\u524d" + jsonObject.toJSONString());

                    ImageVO imageVO = JSONObject.toJavaObject(jsonObject, ImageVO.class);
                    // The local path is stored as the sort name, because uploads can finish in any
                    // order and this path is the only link back to the queue order.
                    imageVO.setSortName(sortUrl);
                    mDataList.add(imageVO);
                    LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u56fe\u7247\u6210\u529f\u6392\u5e8f\u524d" + imageVO.getSortName() + "====" + imageVO.getName() + "====" + imageVO.getUrl());
                    // Runs once per finished upload, and uploads can finish in any order. The sort
                    // and save only go ahead when the number of results matches imagePathList.
                    // For example, with two
                    // new images the first response brings mDataList to 1 and waits, and the
                    // second brings it to 2 and continues.
                    if (mDataList.size() == imagePathList.size()) {

                        //restore the order in which the images were queued
                        Collections.sort(mDataList, new Comparator<ImageVO>() {
                            @Override
                            public int compare(ImageVO o1, ImageVO o2) {
                                // Order follows the index in initimagePathList. For example, with
                                // initimagePathList [a, b] and results arriving b then a,
                                // comparing b with a gives 1 > 0 and returns 1, so a sorts first.
                                if (initimagePathList.indexOf(o1.getSortName()) > initimagePathList.indexOf(o2.getSortName())) {
                                    return 1;
                                }
                                return -1;
                            }
                        });
                        for (int i = 0; i < mDataList.size(); i++) {
                            // Builds the public url from the uploaded file's name and suffix, with
                            // null as the third argument.
                            String URL = FileUtil.getFileURL(mDataList.get(i).getName(), mDataList.get(i).getSuffix(), null);
                            imageUrlList.add(URL);
                            LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u56fe\u7247\u6210\u529f\u6392\u5e8f\u540e" + mDataList.get(i).getSortName() + "====" + URL);
                        }
                        /**
                         * Keep an unchanged first image in front
                         */
                        if (StringUtils.isNotBlank(imageUrl)) {
                            // imageUrl is still set only when the first slot had no new image, so
                            // inserting at index 0 puts it before the second slot's uploaded url.
                            imageUrlList.add(0, imageUrl);
                        }
                        /**
                         * Keep an unchanged second image in second place
                         */
                        if (StringUtils.isNotBlank(imageUrl2)) {
                            // imageUrl2 is still set only when the second slot was not replaced.
                            // For example, with a new first image the list goes from [u1] to [u1,
                            // oldUrl2].
                            imageUrlList.add(1, imageUrl2);
                        }
                        LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u56fe\u7247\u96c6\u5408", "" + mDataList.size());
                        // Checked case by case, every reachable mix passes. Two new images give 2
                        // == 2. One new image alone gives 1 == 1. One new image plus one kept url
                        // gives a size of 2.
                        if (imageUrlList.size() == imagePathList.size() || imageUrlList.size() == count || imageUrlList.size() == 2) {
                            wxspStoreCustomPageUpdateImageWidgetCustomInfo();
                        }

                    }
                }
            }
        });
    }

    /**
     * Saves the image widget's custom info
     */
    public void wxspStoreCustomPageUpdateImageWidgetCustomInfo() {
        // Builds the save payload from imageUrlList and the link fields. It expects imageUrlList
        // to hold one or two entries, with at least one.
        LogUtil.Log("\u6253\u5370==" + style + "===" + style2);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        JSONObject jsonObject4 = new JSONObject();
        JSONObject jsonObject5 = new JSONObject();

        // Every entry is sent with eventValueType "2" and its image url as eventValue.
        jsonObject.put("eventValueType", "2");
        jsonObject.put("eventValue", imageUrlList.get(0));
        // With only one url, the first entry uses the second slot's link id, style and eventValues
        // wherever those are non-null, and falls back to the first slot's. For example, if only
        // the second slot has an image and a link, its own link is sent with it.
        if (imageUrlList.size() == 1) {
            if (pageWidgetLinkBasicInfoId2 != null) {
                jsonObject.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId2);

            } else {
                jsonObject.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);

            }
            if (style2 != null) {
                jsonObject4.put("style", style2);

            } else {
                jsonObject4.put("style", style);
            }
            if (eventValues2 != null) {
                jsonObject4.put("eventValues", eventValues2);
            } else {
                jsonObject4.put("eventValues", eventValues);
            }

        } else {
            // With two urls, index 0 always takes the first slot's link data.
            jsonObject.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId);
            jsonObject4.put("style", style);
            jsonObject4.put("eventValues", eventValues);
        }
        jsonObject.put("pageWidgetLinkCustomInfo", jsonObject4);
        jsonArray.add(jsonObject);
        // The second entry is added only when there are exactly two urls, and it always carries
        // the second slot's link data.
        if (imageUrlList.size() == 2) {
            jsonObject2.put("eventValueType", "2");
            jsonObject2.put("eventValue", imageUrlList.get(1));
            jsonObject2.put("pageWidgetLinkBasicInfoId", pageWidgetLinkBasicInfoId2);
            jsonObject5.put("style", style2);
            jsonObject5.put("eventValues", eventValues2);
            jsonObject2.put("pageWidgetLinkCustomInfo", jsonObject5);
            jsonArray.add(jsonObject2);
        }
        // The wrapper holds haveBlank, the relation id and the entries under
        // "pageWidgetCustomInfo-iw". It is sent as a JSON string in the "pageWidgetCustomInfo"
        // field.
        jsonObject3.put("haveBlank",haveBlank);
        jsonObject3.put("pageAndWidgetRelationsId", pageAndWidgetRelationsId);
        jsonObject3.put("pageWidgetCustomInfo-iw", jsonArray);

        LogUtil.Log("\u6d4b\u8bd5\u4e0a\u4f20\u56fe\u7247\u6570\u636e", jsonObject3.toString() + "");
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);
        map.put("pageId", pageId);
        map.put("pageWidgetCustomInfo", jsonObject3.toString());
        RetrofitUtil.getInstance().wxspStoreCustomPageUpdateImageWidgetCustomInfo(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // After the default error handling the loading dialog is dismissed and the screen
                // stays open, so the user can save again.
                super.onError(e);
                loadingDialogFragment.dismiss();
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // On success the dialog is dismissed, a toast is shown, "refreshAddModule" is
                // posted and the screen closes.
                loadingDialogFragment.dismiss();
                LogUtil.Log("\u4fee\u6539\u56fe\u7247\u7c7b\u63a7\u4ef6\u81ea\u5b9a\u4e49\u4fe1\u606f");
                ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u6210\u529f", 1000);
                RxBusUtil.getDefault().post("refreshAddModule");
                finishActivity();
            }
        });
    }

    /**
     * Loads the saved widget info and fills both slots. The fields set here, such as imageUrl,
     * link ids, eventValues, style and count, are what saveInfo resends when nothing new is
     * chosen.
     */
    @Override
    public void initData() {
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
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    LogUtil.Log("\u67e5\u8be2\u7c7b\u63a7\u4ef6\u81ea\u5b9a\u4e49\u4fe1\u606f" + jsonObjectBaseResponse.getData());
                    // The switch is checked when haveBlank is false, and haveBlank is set
                    // explicitly to match.
                    if (jsonObject.containsKey("haveBlank")) {
                        WidgetCustomInfoImageVO widgetCustomInfoImageVO = JSONObject.toJavaObject(jsonObject, WidgetCustomInfoImageVO.class);
                        if (!widgetCustomInfoImageVO.isHaveBlank()) {
                            conceal.setChecked(true);
                            haveBlank=false;
                        } else {
                            conceal.setChecked(false);
                            haveBlank=true;
                        }

                    }
                    // Each array entry is turned into a bean and appended; count then records how
                    // many entries were loaded.
                    if (jsonObject.containsKey("pageWidgetCustomInfo-iw")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("pageWidgetCustomInfo-iw");
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean pageWidgetCustomInfoiwBean = JSONObject.toJavaObject((JSONObject) jsonArray.get(i), WidgetCustomInfoImageVO.PageWidgetCustomInfoiwBean.class);
                                pageWidgetCustomInfoiwBeanList.add(pageWidgetCustomInfoiwBean);
                            }
                            if (CollectionUtils.isNotEmpty(pageWidgetCustomInfoiwBeanList)) {
                                count = pageWidgetCustomInfoiwBeanList.size();
                                // The first entry's eventValue is the image url. It is shown in
                                // addImage and kept as imageUrl, so a save without new images
                                // sends it again.
                                Glide.with(DoubleRowImageActivity.this).load(pageWidgetCustomInfoiwBeanList.get(0).getEventValue()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                                imageUrl = pageWidgetCustomInfoiwBeanList.get(0).getEventValue();
                                // Link custom values are copied only when non-null, so missing
                                // fields keep their current values.
                                if (pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkCustomInfo() != null) {
                                    if (pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkCustomInfo().getEventValues() != null) {
                                        eventValues = pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkCustomInfo().getEventValues();
                                    }
                                    if (pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkCustomInfo().getStyle() != null) {
                                        style = pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkCustomInfo().getStyle();
                                    }
                                }
                                // With a special name, the label is that name with a prefix chosen
                                // by the link's event type; other types show the name alone.
                                // Without a special name, the label is the basic link's name, or a
                                // default string when there is no link.
                                if (StringUtils.isNotBlank(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName())) {
                                    if (pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo() != null) {
                                        if ("STORE_PRODUCT_DETAIL".equals(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().
                                                getEventType())) {
                                            addUrl.setText("\u5546\u54c1\uff1a" + pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().
                                                getEventType())) {
                                            addUrl.setText("\u5546\u54c1\u5206\u7c7b\uff1a" + pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        } else if ("STORE_WORKS_DETAIL".equals(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().
                                                getEventType())) {
                                            addUrl.setText("\u65b9\u6848\uff1a" + pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().
                                                getEventType())) {
                                            addUrl.setText("\u65b9\u6848\u5206\u7c7b\uff1a" + pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        } else if ("STORE_CUSTOM_PAGE".equals(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().
                                                getEventType())) {
                                            addUrl.setText("\u9875\u9762\uff1a" + pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        } else {
                                            addUrl.setText(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                        }
                                    } else {
                                        addUrl.setText(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkSpecialName());
                                    }
                                } else {
                                    if (pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo() != null) {
                                        addUrl.setText(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfo().getName());
                                    } else {
                                        addUrl.setText("\u9009\u62e9\u94fe\u63a5");
                                    }
                                }
                                // The link id is taken only when non-blank, so an empty saved id
                                // does not replace the current one.
                                if (StringUtils.isNotBlank(pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfoId())) {
                                    pageWidgetLinkBasicInfoId = pageWidgetCustomInfoiwBeanList.get(0).getPageWidgetLinkBasicInfoId();
                                }
                                // The second slot is filled the same way, only when exactly two
                                // entries were loaded.
                                if (pageWidgetCustomInfoiwBeanList.size() == 2) {
                                    Glide.with(DoubleRowImageActivity.this).load(pageWidgetCustomInfoiwBeanList.get(1).getEventValue
                                            ()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage2);
                                    imageUrl2 = pageWidgetCustomInfoiwBeanList.get(1).getEventValue();
                                    if (pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkCustomInfo() != null) {
                                        if (pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkCustomInfo().getEventValues() != null) {
                                            eventValues2 = pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkCustomInfo().getEventValues();

                                        }
                                        if (pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkCustomInfo().getStyle() != null) {
                                            style2 = pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkCustomInfo().getStyle();
                                        }
                                    }
                                    if (StringUtils.isNotBlank(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName())) {
                                        if (pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo() != null) {
                                            if ("STORE_PRODUCT_DETAIL".equals(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().
                                                    getEventType())) {
                                                addUrl2.setText("\u5546\u54c1\uff1a" + pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                            } else if ("STORE_PRODUCT_LIST_BY_CATEGORY".equals(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().
                                                    getEventType())) {
                                                addUrl2.setText("\u5546\u54c1\u5206\u7c7b\uff1a" + pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                            } else if ("STORE_WORKS_DETAIL".equals(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().
                                                    getEventType())) {
                                                addUrl2.setText("\u65b9\u6848\uff1a" + pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());

                                            } else if ("STORE_WORKS_LIST_BY_CATEGORY".equals(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().
                                                    getEventType())) {
                                                addUrl2.setText("\u65b9\u6848\u5206\u7c7b\uff1a" + pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                            } else if ("STORE_CUSTOM_PAGE".equals(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().
                                                    getEventType())) {
                                                addUrl2.setText("\u9875\u9762\uff1a" + pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                            } else {
                                                addUrl2.setText(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                            }
                                        } else {
                                            addUrl2.setText(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkSpecialName());
                                        }
                                    } else {
                                        if (pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo() != null) {
                                            addUrl2.setText(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfo().getName());
                                        } else {
                                            addUrl2.setText("\u9009\u62e9\u94fe\u63a5");
                                        }
                                    }
                                    if (StringUtils.isNotBlank(pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfoId())) {
                                        pageWidgetLinkBasicInfoId2 = pageWidgetCustomInfoiwBeanList.get(1).getPageWidgetLinkBasicInfoId();
                                    }
                                }
                                // Parses the first entry's style string as JSON; a null parse
                                // result is skipped.
                                JSONObject fontStyle3VOJSON = JSONObject.parseObject(pageWidgetCustomInfoiwBeanList.get(0).getStyle());
                                if (fontStyle3VOJSON != null) {
                                    FontStyleVO fontStyle3VO = JSONObject.toJavaObject(fontStyle3VOJSON, FontStyleVO.class);
                                }

                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Handles results from the album, the camera and the link pickers. Picker answers are told
     * apart by resultCode, and the slot they apply to is the one recorded in isFirst.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        List<ProductNewVO> productNewVOList;
        // A link screen (request codes 5 to 30) closed without a choice restores the slot's link id.
        if (resultCode == RESULT_CANCELED && requestCode >= 5) {
            if (isFirst) {
                pageWidgetLinkBasicInfoId = previousLinkBasicInfoId;
            } else {
                pageWidgetLinkBasicInfoId2 = previousLinkBasicInfoId;
            }
        }
        // Album pick: the first chosen path is shown in the slot and stored as its local path. It
        // is uploaded only when the user saves.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            revise = true;
            captureDialogFragment.dismiss();
            List<BaseMedia> medias = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--\u76f8\u518c" + medias.get(0).getPath());
            if (CollectionUtils.isNotEmpty(medias)) {
                if (isFirst) {
                    Glide.with(DoubleRowImageActivity.this).load(medias.get(0).getPath()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                    imagePath = medias.get(0).getPath();
                } else {
                    Glide.with(DoubleRowImageActivity.this).load(medias.get(0).getPath()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage2);
                    imagePath2 = medias.get(0).getPath();
                }


            }


        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Camera result: the DATA column of photoUri gives the file path, and compressBitmap
            // then sets the slot's path asynchronously. Any exception is printed and the slot
            // keeps its old image.
            revise = true;
            captureDialogFragment.dismiss();
            try {
                String[] pro = {MediaStore.Images.Media.DATA};
                //resolve the file path of the captured photo
                Cursor cursor = managedQuery(photoUri, pro, null, null, null);
                if (cursor != null) {
                    int colum_index = cursor.getColumnIndexOrThrow(pro[0]);
                    cursor.moveToFirst();
                    String path = cursor.getString(colum_index);
                    compressBitmap(path);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (resultCode == 10) {//product category
            revise = true;
            // Reads eventValues, style and name from the product category picker's extras. The
            // label changes only when the name is non-blank, but eventValues and style are
            // replaced either way.
            bundle = data.getExtras();
            if (bundle != null) {
                if (isFirst) {
                    eventValues = (List<String>) bundle.getSerializable("eventValues");
                    style = (String) bundle.getSerializable("style");
                    String classifyName = (String) bundle.getSerializable("name");
                    if (StringUtils.isNotBlank(classifyName)) {
                        addUrl.setText("\u5546\u54c1\u5206\u7c7b\uff1a" + classifyName);
                    }

                } else {
                    eventValues2 = (List<String>) bundle.getSerializable("eventValues");
                    style2 = (String) bundle.getSerializable("style");
                    String classifyName = (String) bundle.getSerializable("name");
                    if (StringUtils.isNotBlank(classifyName)) {
                        addUrl2.setText("\u5546\u54c1\u5206\u7c7b\uff1a" + classifyName);
                    }

                }
            }

        } else if (resultCode == 5) {//products
            // Product ids become the slot's eventValues, and the names are joined with commas and
            // no trailing comma. For example, products A and B give [idA, idB] and a label ending
            // in "A,B". The style is left unchanged.
            revise = true;
            bundle = data.getExtras();
            if (bundle != null) {
                productNewVOList = (List<ProductNewVO>) bundle.getSerializable("productList");
                if (CollectionUtils.isNotEmpty(productNewVOList)) {
                    List<String> stringList = new ArrayList<>();
                    String productName = "";
                    for (int i = 0; i < productNewVOList.size(); i++) {
                        stringList.add(productNewVOList.get(i).getId());
                        if (i == productNewVOList.size() - 1) {
                            productName = productName + productNewVOList.get(i).getName();
                        } else {
                            productName = productName + productNewVOList.get(i).getName() + ",";
                        }
                    }
                    if (isFirst) {
                        eventValues = stringList;
                        addUrl.setText("\u5546\u54c1\uff1a" + productName);
                    } else {
                        eventValues2 = stringList;
                        addUrl2.setText("\u5546\u54c1\uff1a" + productName);
                    }

                }

            }
        } else if (resultCode == 15) {//schemes
            // Same pattern as products: scheme ids go into eventValues and comma-joined names into
            // the label. An empty or missing list changes nothing except revise.
            revise = true;
            List<SchemeStoreVO> schemeStoreVOList = null;
            bundle = data.getExtras();
            if (bundle != null) {
                schemeStoreVOList = (List<SchemeStoreVO>) bundle.getSerializable("schemeList");
            }
            if (CollectionUtils.isNotEmpty(schemeStoreVOList)) {
                List<String> stringList = new ArrayList<>();
                String productName = "";
                for (int i = 0; i < schemeStoreVOList.size(); i++) {
                    stringList.add(schemeStoreVOList.get(i).getId());
                    if (i == schemeStoreVOList.size() - 1) {
                        productName = productName + schemeStoreVOList.get(i).getName();
                    } else {
                        productName = productName + schemeStoreVOList.get(i).getName() + ",";
                    }
                }
                if (isFirst) {
                    eventValues = stringList;
                    addUrl.setText("\u65b9\u6848\uff1a" + productName);
                } else {
                    eventValues2 = stringList;
                    addUrl2.setText("\u65b9\u6848\uff1a" + productName);
                }

            }
        } else if (resultCode == 20) {//scheme category
            revise = true;
            // Reads eventValues, style and name from the scheme category picker's extras, with the
            // same handling as the product category branch.
            bundle = data.getExtras();
            if (bundle != null) {
                if (isFirst) {
                    eventValues = (List<String>) bundle.getSerializable("eventValues");
                    style = (String) bundle.getSerializable("style");
                    String classifyName = (String) bundle.getSerializable("name");
                    if (StringUtils.isNotBlank(classifyName)) {
                        addUrl.setText("\u65b9\u6848\u5206\u7c7b\uff1a" + classifyName);
                    }
                } else {
                    eventValues2 = (List<String>) bundle.getSerializable("eventValues");
                    style2 = (String) bundle.getSerializable("style");
                    String classifyName = (String) bundle.getSerializable("name");
                    if (StringUtils.isNotBlank(classifyName)) {
                        addUrl2.setText("\u65b9\u6848\u5206\u7c7b\uff1a" + classifyName);
                    }

                }

            }

        } else if (resultCode == 25) { //custom page
            // The chosen page arrives as a parcelable under "eventValues". Its id becomes the only
            // entry in the slot's eventValues, and its name is shown with a prefix.
            revise = true;
            ManagerItemEntity managerItemEntity = null;
            bundle = data.getExtras();
            if (bundle != null) {
                managerItemEntity = bundle.getParcelable("eventValues");
            }
            if (isFirst) {
                if (managerItemEntity != null) {
                    addUrl.setText("\u9875\u9762\uff1a" + managerItemEntity.getName());
                    List<String> stringList = new ArrayList<>();
                    stringList.add(managerItemEntity.getId());
                    eventValues = stringList;

                }
            } else {
                if (managerItemEntity != null) {
                    addUrl2.setText("\u9875\u9762\uff1a" + managerItemEntity.getName());
                    List<String> stringList = new ArrayList<>();
                    stringList.add(managerItemEntity.getId());
                    eventValues2 = stringList;

                }
            }
        } else if (resultCode == 30) { //single space
            // Reads the "spaceNos" and "names" strings from the web page result. The single
            // spaceNo is stored as a one-entry list, and both eventValues and label change only
            // when the name is non-blank.
            revise = true;
            bundle = data.getExtras();
            if (bundle != null) {
                String spaceNo = bundle.getString("spaceNos");
                String spaceName = bundle.getString("names");
                List<String> stringList = new ArrayList<>();
                stringList.add(spaceNo);
                if (StringUtils.isNotBlank(spaceName)) {
                    if (isFirst) {
                        eventValues = stringList;
                        addUrl.setText("" + spaceName);
                    } else {
                        eventValues2 = stringList;
                        addUrl2.setText("" + spaceName);
                    }
                }
            }

        }

    }

    /**
     * Compresses the captured photo and shows it
     */
    private void compressBitmap(String path) {
        // Luban skips files under 100 KB and writes output to the directory from getPath. The
        // filter returns false for empty or .gif paths, so those are not compressed.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)//files under 100 KB are not compressed
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The slot is chosen by isFirst at the time the callback runs. onError
                        // does nothing, so a failed compression leaves the slot as it was.
                        if (StringUtils.isNotBlank(file.getAbsolutePath())) {
                            if (isFirst) {
                                Glide.with(DoubleRowImageActivity.this).load(file.getAbsolutePath()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage);
                                imagePath = file.getAbsolutePath();
                            } else {
                                Glide.with(DoubleRowImageActivity.this).load(file.getAbsolutePath()).asBitmap().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(addImage2);
                                imagePath2 = file.getAbsolutePath();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    /**
     * Returns a fixed directory under external storage. mkdirs returns false when the directory
     * already exists, so its result does not affect the returned path.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Inserts an empty image row to get a content uri and asks the camera to write the photo
     * there. onActivityResult later reads photoUri to find the saved file.
     */
    public void showCameraAction() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intentCamera, REQUEST_CAMERA);
    }

    /**
     * Uses Boxing's multi-image mode limited to one item, so exactly one image can be picked. The
     * result arrives under REQUEST_CODE_CHOOSE.
     */
    public void showAlbumAction() {
        BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                .withMaxCount(1)
                .withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(multiImgConfig).withIntent(DoubleRowImageActivity.this, BoxingActivity.class).start(DoubleRowImageActivity.this, REQUEST_CODE_CHOOSE);
    }

    /**
     * Leaves the page, asking to save first if anything was changed
     */
    public void goBack() {
        // When something changed, a dialog that cannot be dismissed asks whether to save. Save
        // runs saveInfo, which closes the screen only after a successful update. The other choice
        // finishes the current activity reported by TestActivityManager with a slide-out
        // animation.
        if(revise){
            new MaterialDialog.Builder(DoubleRowImageActivity.this)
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
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            saveInfo();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    TestActivityManager.getInstance().getCurrentActivity().finish();
                    TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }).show();
        }else{
            TestActivityManager.getInstance().getCurrentActivity().finish();
            TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same unsaved-changes check as the top bar button.
        goBack();
    }

    /**
     * One row per LinkEntity showing its name. Row clicks are handled by the listener set in
     * initViewEvent, which reads the row's id and event type from getData.
     */
    public class BottomSheetAdapter extends BaseQuickAdapter<LinkEntity, BaseViewHolder> {
        BottomSheetAdapter() {
            super(R.layout.item_bottomsheet);

        }

        @Override
        protected void convert(BaseViewHolder helper, LinkEntity item) {
            helper.setText(R.id.linkName, item.getName());
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Dagger injection fills the @Inject field captureDialogFragment, so it must run before
        // the slot taps can show that dialog.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initLayout() {
        // Layout providing the views bound by @BindView above.
        return R.layout.activity_double_row_image;
    }

    /**
     * Progress hooks of the base class left empty; this screen uses loadingDialogFragment instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
