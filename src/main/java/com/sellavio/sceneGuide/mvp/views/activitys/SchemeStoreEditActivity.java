/*
 * Edits an existing store scheme: it pre-fills the name and price from the "scheme" extra, shows
 * up to four images in a grid, and lets the user pick one style tag and one space tag. New images
 * come from the Boxing album picker or the system camera and sit in the grid with a blank id until
 * saved. On save, each local image is compressed and uploaded through FileUploadNew. Once the last
 * upload returns, the ids of kept and new images are joined into imgFileId and updateSchemeMine
 * posts the form. The grid data, mDataList, initimagePathList, imgFileIds, styleId and spaceId are
 * shared between these steps.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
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
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.viewmodel.SchemeMineModel;
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.DecimalFormat;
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
 * @Description 方案编辑
 */
public class SchemeStoreEditActivity extends BaseActivity {
    /**
     * Request codes that tell the two results apart in onActivityResult: the Boxing album picker
     * uses 2 and the system camera uses 1.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;//相册选择
    private static final int REQUEST_CAMERA = 1;//拍照
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.myRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.marketPrice)
    EditText marketPrice;
    /**
     * title and save are looked up inside topLayout in initView rather than bound; save gets its
     * click listener in initViewEvent, so initView must have run before that.
     */
    private TextView title;
    private View save;
    @BindView(R.id.schemeName)
    EditText schemeName;
    @BindView(R.id.styleRecycleview)
    RecyclerView styleRecycleview;
    @BindView(R.id.spaceRecycleview)
    RecyclerView spaceRecycleview;
    @BindView(R.id.styleTitle)
    TextView styleTitle;
    @BindView(R.id.spaceTitle)
    TextView spaceTitle;
    /**
     * Scheme being edited, read from the "scheme" extra. When it is null, no storeWorksId is sent
     * and no style or space is preselected.
     */
    private SchemeStoreVO scheme;
    @Inject
    public SchemeMineModel viewModel;

    private StyleAdapter styleAdapter;
    private SpaceAdapter spaceAdapter;
    /**
     * How many more images the album picker may return; showAlbumAction recomputes it as 4 minus
     * the images already in the grid.
     */
    private int num = 4;
    /**
     * Image grid adapter. Items with a blank id are local files not yet uploaded; items with an id
     * already exist on the server.
     */
    private QuickAdapter mAdapter;
    /**
     * Results collected by FileUploadNew's onNext; an upload batch counts as finished when its
     * size equals the number of blank-id items in the grid.
     */
    protected List<ImageVO> mDataList = new ArrayList<>();


    @Inject
    CaptureDialogFragment captureDialogFragment;
    @Inject
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Ids gathered for one save, then joined with commas into imgFileId, which updateSchemeMine
     * sends as "imageFiles".
     */
    private List<String> imgFileIds = new ArrayList<>();
    private String imgFileId = "";
    /**
     * Selected tag ids; they stay empty strings until initData preselects a match or the user taps
     * a tag, and are sent as they are.
     */
    private String styleId = "";
    private String spaceId = "";
    /**
     * The "add" tile shown after the images; it is removed when the grid reaches 4 items and
     * re-added when a delete brings it back to 3, which caps the grid at four.
     */
    private View footerView;
    /**
     * Local paths of the images queued for upload, in grid order. Uploads can finish in any order,
     * so FileUploadNew sorts its results by each path's index in this list.
     */
    public List<String> initimagePathList = Collections.synchronizedList(new ArrayList<>());

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_scheme_edit;
    }


    @Override
    public void initView() {
        // When any extras exist, a "scheme" extra is required, because it is cast and dereferenced
        // without a null check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scheme = (SchemeStoreVO) extras.getSerializable("scheme");
            schemeName.setText(scheme.getName());
            // "0.00" always shows two decimals, e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            marketPrice.setText(decimalFormat.format(scheme.getPreMarketPrice()));
        }
        /*************************标题******************************/
        title = topLayout.findViewById(R.id.title);
        title.setText("方案编辑");
        title.setVisibility(View.VISIBLE);
        save = topLayout.findViewById(R.id.tv_save);
        save.setVisibility(View.VISIBLE);

        /***************风格 空间**************************/
        styleAdapter = new StyleAdapter();
        styleAdapter.openLoadAnimation(1);
        // Tags wrap onto new lines through FlowLayoutManager, with 5dp spacing converted to
        // pixels.
        styleRecycleview.setLayoutManager(new FlowLayoutManager());
        styleRecycleview.setAdapter(styleAdapter);
        styleRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 5)));

        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(1);
        spaceRecycleview.setLayoutManager(new FlowLayoutManager());
        spaceRecycleview.setAdapter(spaceAdapter);
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 5)));

        /******************************************图片适配器********************************************/
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(1);
        // set Footer
        footerView = LayoutInflater.from(this).inflate(R.layout.item_issueinformationimg_newadd, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        mAdapter.addFooterView(footerView);
        // Lets the footer take a single grid cell instead of a full row, so it sits next to the
        // images.
        mAdapter.setFooterViewAsFlow(true);

        // Four columns match the four-image cap: three images plus the add tile fill one row, and
        // a fourth image takes the tile's place.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        myRecyclerView.setLayoutManager(manager);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 2)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the pager with every item's original url and the tapped position; for
                // local images the original url is a file path.
                Intent intent = new Intent(SchemeStoreEditActivity.this,
                        ImagePagerActivity.class);
                List<String> mStringList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mStringList.add(mAdapter.getData().get(i).getOrgFileUrl());
                }
                if (CollectionUtils.isNotEmpty(mStringList))
                    intent.putExtra("image_urls", (Serializable) mStringList);
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        if (scheme != null) {
            if (CollectionUtils.isNotEmpty(scheme.getCurrentFiles())) {
                // Images already on the scheme fill the grid; with exactly 4, the add tile is
                // removed straight away.
                mAdapter.replaceData(scheme.getCurrentFiles());
                if (mAdapter.getData().size() == 4) {
                    mAdapter.removeFooterView(footerView);
                }
            }
        }
    }

    @Override
    public void initViewEvent() {
        RegexpUtils.setPricePoint(marketPrice);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
                // Rebuilt on every save so that the indices the sort relies on match this save's
                // grid order.
                initimagePathList.clear();
                // Becomes true when any local image is found; the save then finishes in the upload
                // callbacks instead of here.
                boolean aBoolean = false;
                if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (StringUtils.isBlank(mAdapter.getData().get(i).getId())) {
                            // For local items, the 300x300 url holds the file path; it is used
                            // both as the upload source and as the sort key.
                            String imgUrl = mAdapter.getData().get(i).getExt_300_300_url();
                            initimagePathList.add(imgUrl);
                            aBoolean = true;
                            File oldFile = new File(imgUrl);
                            // The callbacks read the grid at this index when they run, not when
                            // they are subscribed, so they see the grid as it is at that moment.
                            final int finalI = i;
                            // Compression runs on the io scheduler and its result arrives on the
                            // main thread. If compression fails, the uncompressed file is uploaded
                            // instead, so each local image still gets one upload attempt.
                            new Compressor(SchemeStoreEditActivity.this)
                                    .compressToFileAsFlowable(oldFile)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            LogUtil.Log("测试新压缩方式");
                                            FileUploadNew(file, mAdapter.getData().get(finalI).getExt_300_300_url());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            throwable.printStackTrace();
                                            FileUploadNew(oldFile, mAdapter.getData().get(finalI).getExt_300_300_url());
                                        }
                                    });
                        }
                    }
                    // No local images means every item already has an id, so the ids are joined
                    // here and the save is sent directly.
                    if (!aBoolean) {
                        List<SchemeStoreVO.ImageFileBean> mdata = new ArrayList<>();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (StringUtils.isNotBlank(mAdapter.getData().get(i).getId())) {
                                mdata.add(mAdapter.getData().get(i));
                            }

                        }
                        if (imgFileIds.size() > 0) {
                            // Cleared so ids from an earlier save attempt are not sent again.
                            imgFileIds.clear();
                        }
                        imgFileId = "";
                        for (int i = 0; i < mdata.size(); i++) {
                            imgFileIds.add(String.valueOf(mdata.get(i).getId()));
                        }
                        // Joins with commas and no trailing comma: ids ["a","b","c"] give "a,b,c",
                        // and a single id gives just that id.
                        for (int ii = 0; ii < imgFileIds.size(); ii++) {
                            if (ii == imgFileIds.size() - 1) {
                                imgFileId += imgFileIds.get(ii);
                            } else {
                                imgFileId += imgFileIds.get(ii) + ",";
                            }
                        }
                        LogUtil.Log("上传图片成功===========" + imgFileId);
                        updateSchemeMine();
                    }

                } else {
                    // Empty grid: "imageFiles" is sent as an empty string.
                    LogUtil.Log("上传图片成功===========---------");
                    imgFileId = "";
                    updateSchemeMine();
                }
            }
        });
    }

    /***************************************** 上传图片********************************************/
    public void FileUploadNew(File fileNew, String sortUrl) {
        LogUtil.Log("上传图片开始");
        final File file = fileNew;
        // The whole file becomes the body, typed multipart/form-data.
        RequestBody build = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), build);
        RetrofitUtil.getInstance().fileUpLoad(part, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // HttpException shows a server error and IOException a network error; ApiException
                // is handled by its code, and any other throwable shows nothing. In every error
                // case mDataList does not grow, so this save never reaches updateSchemeMine.
                if (e instanceof HttpException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                } else if (e instanceof IOException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
                } else if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    // Code -1 with error code -1001 or -1002 logs the user out. It clears the
                    // "userinfo" preferences and, after 200 ms, opens LoginActivity and finishes
                    // every activity. Any other error with code -1 shows the server's message.
                    if (exception.code == -1) {
                        if (exception.merrorCode == -1001 || exception.merrorCode == -1002) {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), exception.mMessage, 1000);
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
                                    LogUtil.Log("退出成功" + jsonObjectBaseResponse.getData());
                                    SharedPreferences testUser = AppApplication.getContext().getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = testUser.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // The redirect is scheduled on its own timer and does not wait for the
                            // logout response, so the login screen can open before the preferences
                            // are cleared.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If no current activity exists when the delay ends, nothing
                                    // opens and no activity is finished.
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);


                        } else {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), exception.mMessage, 1000);
                        }
                    } else {
                        // An ApiException with any code other than -1 only shows a generic
                        // upload-failed message.
                        ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "上传图片失败", 1000);
                    }
                }

            }

            @Override
            public void onNext(BaseResponse<JSONObject> o) {
                // A response with null data is not counted, so the batch can never reach its
                // completion count.
                if (o.getData() != null) {
                    ImageVO imageVO = JSONObject.toJavaObject(o.getData(), ImageVO.class);
                    // Tags the result with its local path so the sort below can find its grid
                    // position.
                    imageVO.setSortName(sortUrl);
                    LogUtil.Log("上传图片成功" + imageVO.getUrl());
                    mDataList.add(imageVO);
                    // Items still local, i.e. how many uploads this save expects.
                    List<SchemeStoreVO.ImageFileBean> mdata = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (StringUtils.isBlank(mAdapter.getData().get(i).getId())) {
                            mdata.add(mAdapter.getData().get(i));
                        }
                    }
                    // Items already on the server; their ids come first in the joined list.
                    List<SchemeStoreVO.ImageFileBean> initmdata = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (StringUtils.isNotBlank(mAdapter.getData().get(i).getId())) {
                            initmdata.add(mAdapter.getData().get(i));
                        }
                    }
                    // Only the callback that brings the counts level triggers the save. For
                    // example, with 2 local images the first result makes the sizes 1 vs 2 and the
                    // second makes them 2 vs 2, which saves.
                    if (mDataList.size() == mdata.size()) {
                        LogUtil.Log("上传图片成功--------------");
                        if (imgFileIds.size() > 0) {
                            imgFileIds.clear();
                        }
                        imgFileId = "";
                        for (int i = 0; i < initmdata.size(); i++) {
                            imgFileIds.add(String.valueOf(initmdata.get(i).getId()));
                        }
                        // Orders results by their path's index in initimagePathList. If paths are
                        // [p1, p2] and p2 finished first, [R2, R1] becomes [R1, R2], so the final
                        // list is the kept ids followed by the new ids in grid order.
                        Collections.sort(mDataList, new Comparator<ImageVO>() {
                            @Override
                            public int compare(ImageVO o1, ImageVO o2) {
                                if (initimagePathList.indexOf(o1.getSortName()) > initimagePathList.indexOf(o2.getSortName())) {
                                    return 1;
                                } else {
                                    return -1;
                                }
                            }
                        });
                        for (int i = 0; i < mDataList.size(); i++) {
                            imgFileIds.add(String.valueOf(mDataList.get(i).getId()));
                        }
                        for (int ii = 0; ii < imgFileIds.size(); ii++) {
                            if (ii == imgFileIds.size() - 1) {
                                imgFileId += imgFileIds.get(ii);
                            } else {
                                imgFileId += imgFileIds.get(ii) + ",";
                            }
                        }
                        LogUtil.Log("上传图片成功===========-----------" + imgFileId);
                        updateSchemeMine();
                    }

                }

            }
        });
    }

    /**
     * Sends the edited scheme as a form map. storeId comes from Constant. name and preMarketPrice
     * are left out when their fields are empty, while imageFiles, styleTypeId and spaceTypeId are
     * always sent, possibly as empty strings.
     */
    private void updateSchemeMine() {
        Map<String, Object> map = new HashMap<>();
        map.put("storeId", Constant.storeID);

        if (scheme != null)
            map.put("storeWorksId", scheme.getId());

        if (StringUtils.isNotEmpty(schemeName.getText().toString()))
            map.put("name", schemeName.getText().toString());

        map.put("imageFiles", imgFileId);
        LogUtil.Log("测试保存图片" + imgFileId);
        if (StringUtils.isNotEmpty(marketPrice.getText().toString())) {
            map.put("preMarketPrice", marketPrice.getText().toString());
        }
        map.put("styleTypeId", styleId);
        map.put("spaceTypeId", spaceId);

        RetrofitUtil.getInstance().updatewStoreSchemeDetail(map, new BaseSubscriber<BaseResponse<Object>>() {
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
                // On success, three refresh events are posted on RxBus for other screens to
                // reload; errors are left to BaseSubscriber.
                RxBusUtil.getDefault().post("refreshSchemeData");
                RxBusUtil.getDefault().post("refreshSchemeBatch");
                RxBusUtil.getDefault().post("refreshStoreScheme");
            }
        });
    }

    @Override
    public void initData() {
        // Runs on each emission of the space list. An empty or null list leaves the adapter as it
        // was.
        viewModel.getSpaceList().observe(this, (List<StyleTypeVO> spaces) -> {
            if (CollectionUtils.isNotEmpty(spaces)) {
                if (scheme != null) {
                    for (int i = 0; i < spaces.size(); i++) {
                        // Preselects the space matching the scheme and records spaceId, so a save
                        // without tapping keeps the current space. getId() must be non-null
                        // because equals is called on it.
                        if (spaces.get(i).getId().equals(scheme.getSpaceTypeId())) {
                            spaces.get(i).setSelected(true);
                            spaceId = spaces.get(i).getId();
                        }
                    }
                }
                spaceAdapter.replaceData(spaces);
            }
        });
        viewModel.getStyleList().observe(this, (List<StyleTypeVO> styles) -> {
            if (CollectionUtils.isNotEmpty(styles)) {
                if (scheme != null) {
                    for (int i = 0; i < styles.size(); i++) {
                        // Same preselection for style, recording styleId.
                        if (styles.get(i).getId().equals(scheme.getStyleTypeId())) {
                            styles.get(i).setSelected(true);
                            styleId = styles.get(i).getId();
                        }
                    }
                }
                styleAdapter.replaceData(styles);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife视图
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: each picked path fills all three urls and the id is left blank, so it is
        // uploaded on save. withMaxCount in showAlbumAction keeps the total at 4 or fewer, which
        // is when the add tile is removed.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            captureDialogFragment.dismiss();
            List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                List<SchemeStoreVO.ImageFileBean> fileBeans = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                    imageFileBean.setOrgFileUrl(medias.get(i).getPath());
                    imageFileBean.setExt_300_300_url(medias.get(i).getPath());
                    imageFileBean.setExt_500_500_url(medias.get(i).getPath());
                    fileBeans.add(imageFileBean);
                }
                mAdapter.addData(fileBeans);
                if (mAdapter.getData().size() == 4) {
                    mAdapter.removeFooterView(footerView);
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // Camera result: the file path is read from the DATA column of photoUri and passed on
            // to compression. Any exception is logged and the photo is dropped.
            captureDialogFragment.dismiss();
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // photoUri must come from showCameraAction in this same activity instance, because
                // the camera wrote its image there.
                Cursor actualimagecursor = managedQuery(photoUri, proj, null, null, null);
                if (actualimagecursor != null) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(proj[0]);
                    actualimagecursor.moveToFirst();
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    compressBitmap(img_path);
                }
            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", "" + e);
                e.printStackTrace();
            }
        }
    }

    // 压缩
    private void compressBitmap(final String path) {
        // Compresses the camera photo with Luban into the directory from getPath(), then adds the
        // result to the grid.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)//小于100kb不压缩
                .setTargetDir(getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and paths ending in .gif fail this predicate, so they are
                        // not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                        // Camera images get the original and 300x300 urls set to the local path,
                        // the 300x300 one later used for upload. The id is left blank so they are
                        // uploaded on save.
                        imageFileBean.setOrgFileUrl(file.getAbsolutePath());
                        imageFileBean.setExt_300_300_url(file.getAbsolutePath());
                        mAdapter.addData(imageFileBean);
                        // At 4 items the add tile is removed, the same as for album picks.
                        if (mAdapter.getData().size() == 4) {
                            mAdapter.removeFooterView(footerView);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On compression failure the photo is not added; only a toast is shown.
                        ToastUtil.showToast(SchemeStoreEditActivity.this, "图片压缩失败", 1000);
                    }
                }).launch();
    }

    private String getPath() {
        // Compressed photos go under "Luban/image/" in external storage. mkdirs creates the folder
        // if needed and returns false if it already exists; the result is ignored either way.
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Content uri the camera writes to; set in showCameraAction and read back in onActivityResult.
     */
    public Uri photoUri;//take photo bitmap

    /******************************************************
     * 相机、相册跳转
     ************************************************/
    // 拍照
    public void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        // Inserts an empty MediaStore image row to get a content uri for the camera to write its
        // output into.
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    // 相册
    public void showAlbumAction() {
        // Picker limit is what is left of four: with 1 image in the grid the picker allows 3, and
        // with none it allows 4.
        num = 4;
        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            num = 4 - mAdapter.getData().size();
        }
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);//设置选择模式 还有单张选择 SINGLE_IMG
        config.withMediaPlaceHolderRes(R.drawable.placeholder_product_later).withMaxCount(num).withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    /**
     * Left empty, so no progress UI is shown by these hooks.
     */
    @Override
    public void showProgress() {

    }


    @Override
    public void hideProgress() {

    }


    /**
     * Image grid adapter over scheme image beans; it shows the 300x300 url, which is a remote url
     * or a local path.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeStoreVO.ImageFileBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_issueinformationimg_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SchemeStoreVO.ImageFileBean item) {
            ImageView image = helper.getView(R.id.img);
            ImageView deleteimg = helper.getView(R.id.deleteimg);
            if (StringUtils.isNotBlank(item.getExt_300_300_url())) {
                // Glide shows a placeholder while loading and another drawable on error; items
                // with a blank url are not loaded at all.
                Glide.with(mContext).load(item.getExt_300_300_url()).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(image);
            }
            deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a local item before saving means it is never uploaded; removing an
                    // uploaded item drops its id from the next save.
                    getData().remove(item);
                    notifyDataSetChanged();
                    // Going from 4 to 3 brings back the add tile; smaller counts already show it.
                    if (getData().size() == 3) {
                        mAdapter.addFooterView(footerView);
                    }
                }
            });

        }
    }

    /**
     * Single-choice space tags: a tap clears every flag, selects the tapped tag, redraws the list
     * and records spaceId for the save.
     */
    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {
        SpaceAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final StyleTypeVO styleTypeVo) {
            baseViewHolder.setText(R.id.styleSpace, styleTypeVo.getName());
            baseViewHolder.setOnClickListener(R.id.styleSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (StyleTypeVO typeVo : getData()) {
                        typeVo.setSelected(false);
                    }
                    styleTypeVo.setSelected(true);
                    SpaceAdapter.this.notifyDataSetChanged();
                    spaceId = styleTypeVo.getId();
                }
            });
            // The selected tag is drawn with an orange fill and white text, the others with the
            // default fill and black text.
            if (styleTypeVo.isSelected()) {
                baseViewHolder.setBackgroundRes(R.id.styleSpace, R.drawable.orange_shape_rectange_fill_radius);
                baseViewHolder.setTextColor(R.id.styleSpace, getResources().getColor(R.color.colorWhite));
            } else {
                baseViewHolder.setTextColor(R.id.styleSpace, getResources().getColor(R.color.colorBlack));
                baseViewHolder.setBackgroundRes(R.id.styleSpace, R.drawable.default_rectange_filling_radius);
            }
        }
    }

    /**
     * Single-choice style tags, working like SpaceAdapter but recording styleId.
     */
    public class StyleAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {
        StyleAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final StyleTypeVO styleTypeVo) {
            baseViewHolder.setText(R.id.styleSpace, styleTypeVo.getName());
            baseViewHolder.setOnClickListener(R.id.styleSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (StyleTypeVO typeVo : getData()) {
                        typeVo.setSelected(false);
                    }
                    styleTypeVo.setSelected(true);
                    StyleAdapter.this.notifyDataSetChanged();
                    styleId = styleTypeVo.getId();
                }
            });
            // Colours follow the selected flag, the same as for space tags.
            if (styleTypeVo.isSelected()) {
                baseViewHolder.setBackgroundRes(R.id.styleSpace, R.drawable.orange_shape_rectange_fill_radius);
                baseViewHolder.setTextColor(R.id.styleSpace, getResources().getColor(R.color.colorWhite));
            } else {
                baseViewHolder.setTextColor(R.id.styleSpace, getResources().getColor(R.color.colorBlack));
                baseViewHolder.setBackgroundRes(R.id.styleSpace, R.drawable.default_rectange_filling_radius);
            }
        }
    }
}
