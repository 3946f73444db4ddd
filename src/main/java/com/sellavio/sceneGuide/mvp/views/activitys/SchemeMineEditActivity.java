/*
 * Edits an existing scheme's name, price, style, space and up to four images, then sends the
 * result to the server. initView reads the SchemeStoreVO passed in the "scheme" extra and fills
 * the fields and the image grid. initData marks the scheme's current style and space once the view
 * model's lists arrive. The album and camera add local images with a blank id. On save, each new
 * image is compressed and uploaded, and the replies collect in mDataList. When every new image has
 * a reply, stored ids and new ids are joined into imgFileId and updateSchemeMine posts the form.
 * The save path shares imgFileId, imgFileIds, initimagePathList, mDataList, styleId and spaceId.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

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

public class SchemeMineEditActivity extends BaseActivity {


    @Inject
    LoadingDialogFragment loadingDialogFragment;

    /**
     * Builds the activity component from the app-wide component and an ActivityModule bound to
     * this activity, then injects the two dialogs and the view model; they stay null until this
     * runs.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * The scheme being edited, read from the "scheme" extra; when it is null the saved form omits
     * salesclerkWorksId and no current style, space or images are preselected.
     */
    private SchemeStoreVO scheme;
    private static final int REQUEST_CODE_CHOOSE = 2;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Upper bound handed to the album picker, recomputed in showAlbumAction as four minus the
     * images already in the grid.
     */
    private int num = 4;  //限制目前最多选中的数量
    private StyleAdapter styleAdapter;
    private SpaceAdapter spaceAdapter;

    @Inject
    CaptureDialogFragment captureDialogFragment;

    @Inject
    public SchemeMineModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which sets the content view from initLayout, so the
        // @BindView ids can be found.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_scheme_edit;
    }

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    /**
     * Looked up inside the top layout by hand rather than bound, and made visible in initView
     * before initViewEvent attaches the save handler.
     */
    private View save;

    @BindView(R.id.schemeName)
    EditText schemeName;

    @BindView(R.id.marketPrice)
    EditText marketPrice;


    @BindView(R.id.spaceRecycleview)
    RecyclerView spaceRecycleview;

    @BindView(R.id.spaceTitle)
    TextView spaceTitle;

    @BindView(R.id.styleRecycleview)
    RecyclerView styleRecycleview;

    @BindView(R.id.styleTitle)
    TextView styleTitle;


    private TextView title;

    @BindView(R.id.myRecycleView)
    MyRecyclerView myRecyclerView;

    private View footerView;
    private QuickAdapter mAdapter;

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Any extras bundle is assumed to carry a SchemeStoreVO under "scheme", because its
            // name and price are read right away.
            scheme = (SchemeStoreVO) extras.getSerializable("scheme");
            schemeName.setText(scheme.getName());
            DecimalFormat myformat = new DecimalFormat();
            // The "0.00" pattern always shows two decimals, so a price of 12.5 appears as "12.50"
            // and 3 as "3.00".
            myformat.applyPattern("0.00");
            marketPrice.setText(myformat.format(scheme.getPreMarketPrice()));
        }
        //表头设置
        title = topLayout.findViewById(R.id.title);
        title.setText("方案编辑");
        title.setVisibility(View.VISIBLE);

        save = topLayout.findViewById(R.id.save);
        save.setVisibility(View.VISIBLE);


        // Style and space tags both use a flow layout with 5dp spacing; their adapters' click
        // handlers write the tapped item's id into styleId or spaceId.
        styleAdapter = new StyleAdapter();
        styleAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        FlowLayoutManager mFnagLayoutManager = new FlowLayoutManager();
        styleRecycleview.setLayoutManager(mFnagLayoutManager);
        styleRecycleview.setAdapter(styleAdapter);
        styleRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 5)));

        spaceAdapter = new SpaceAdapter();
        spaceAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        FlowLayoutManager spaceFnagLayoutManager = new FlowLayoutManager();
        spaceRecycleview.setLayoutManager(spaceFnagLayoutManager);
        spaceRecycleview.setAdapter(spaceAdapter);
        spaceRecycleview.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 5)));

        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // The footer is the add-image tile; it is dropped whenever the grid reaches four images
        // and restored when a delete brings it back to three.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_issueinformationimg_newadd, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });

        //添加脚布局
        mAdapter.addFooterView(footerView);
        // Lays the footer out as one grid cell after the images rather than as a full-width row,
        // so the add tile sits beside the pictures.
        mAdapter.setFooterViewAsFlow(true);
        // Four columns match the four-image limit, so the images and the add tile share one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        myRecyclerView.setLayoutManager(gridLayoutManager);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 2)));//每个item间距


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SchemeMineEditActivity.this, ImagePagerActivity.class);
                List<String> mArrayList = new ArrayList<>();
                // The pager gets every image's original url, or its small-size url when no original
                // is set, so it can page through all of them starting at the one tapped.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    String url = mAdapter.getData().get(i).getOrgFileUrl();
                    mArrayList.add(url != null ? url : mAdapter.getData().get(i).getExt_300_300_url());
                }
                if (CollectionUtils.isNotEmpty(mArrayList)) {
                    intent.putExtra("image_urls", (Serializable) mArrayList);
                }
                // The footer has its own click listener, so position here is always an index into
                // the adapter data and lines up with the url list.
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });

        if(scheme!=null){
            if(CollectionUtils.isNotEmpty(scheme.getCurrentFiles())){
                mAdapter.replaceData(scheme.getCurrentFiles());
                // A scheme that already holds four images opens with the add tile hidden.
                if(mAdapter.getData().size()==4){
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
                // Reset so it holds only the local paths of this save's new images, in grid order,
                // because FileUploadNew sorts upload replies by their index in this list.
                initimagePathList.clear();

                // An item with a blank id is a local file not yet uploaded; an item with an id is
                // already stored on the server.
                if(CollectionUtils.isNotEmpty(mAdapter.getData())){
                    boolean needFlag = false;
                    for(int i=0;i<mAdapter.getData().size();i++){
                        if(StringUtils.isBlank(mAdapter.getData().get(i).getId())){
                            // For new images Ext_300_300_url holds the local file path set by the
                            // album or camera code, so it is both the upload source and the sort
                            // key.
                            initimagePathList.add(mAdapter.getData().get(i).getExt_300_300_url());
                            needFlag = true;
                            //文件压缩
                            LogUtil.Log("测试新压缩方式-------------");
                            // The callbacks read the grid item at this index when they fire, so
                            // the image list must not be reordered or shortened while compressions
                            // are still pending.
                            final int finalI = i;
                            // Compression runs on the io scheduler and delivers on the main
                            // thread. On failure the uncompressed file is uploaded instead, so
                            // each new image leads to exactly one FileUploadNew call tagged with
                            // its original path.
                            new Compressor(SchemeMineEditActivity.this)
                                    .compressToFileAsFlowable(new File(mAdapter.getData().get(i).getExt_300_300_url()))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) {
                                            // 压缩成功后调用，返回压缩后的图片文件
                                            LogUtil.Log("测试新压缩方式");
                                            FileUploadNew(file, mAdapter.getData().get(finalI).getExt_300_300_url());
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // 当压缩过程出现问题时调用
                                            throwable.printStackTrace();
                                            LogUtil.Log("测试新压缩方式失败");
                                            FileUploadNew(new File(mAdapter.getData().get(finalI).getExt_300_300_url()), mAdapter.getData().get(finalI).getExt_300_300_url());
                                        }
                                    });



                        }
                    }


                    // With no new images nothing is uploaded, so the id string is built here from
                    // the stored ids and the form is sent straight away.
                    if(!needFlag) {
                        LogUtil.Log("上传图片成功===========");
                        List<SchemeStoreVO.ImageFileBean> tempImageFile = new ArrayList<>();
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if(StringUtils.isNotBlank(mAdapter.getData().get(i).getId())) {
                                tempImageFile.add(mAdapter.getData().get(i));
                            }
                        }

                        if (imgFileIds.size() > 0) {
                            imgFileIds.clear();
                        }
                        imgFileId = "";

                        for (int i = 0; i < tempImageFile.size(); i++) {
                            imgFileIds.add(String.valueOf(tempImageFile.get(i).getId()));
                        }

                        // Joins ids with commas and no trailing comma: ids 11, 12, 13 become
                        // "11,12,13".
                        for (int i = 0; i < imgFileIds.size(); i++) {
                            if (i == imgFileIds.size() - 1) {
                                imgFileId += imgFileIds.get(i);

                            } else {
                                imgFileId = imgFileId + imgFileIds.get(i) + ",";
                            }
                        }
                        updateSchemeMine();
                    }

                }else{
                    // An empty grid sends an empty imageFiles value.
                    imgFileId = "";
                    updateSchemeMine();
                }



            }
        });
    }
    /**
     * Posts one file as a multipart part named "file". On a reply it turns the data into an
     * ImageVO tagged with sortName and appends it to mDataList. Once mDataList is as long as the
     * count of blank-id grid items, it rebuilds imgFileId with stored ids first in grid order,
     * then the new uploads in their original order, and calls updateSchemeMine.
     */
    public void FileUploadNew(File file, String sortName){
        LogUtil.Log("上传图片开始");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Toasts go to whatever activity TestActivityManager reports as current.
                // HttpException and IOException each get a fixed message; an ApiException is split
                // by its code fields, and any other error type shows nothing.
                if (e instanceof HttpException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误",1000);
                } else if (e instanceof IOException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
                } else if (e instanceof ApiException) {
                    ApiException be = (ApiException) e;
                    if(be.code==-1) {
                        // Only these two error codes under code -1 start a logout: the logout call
                        // clears the "userinfo" preferences when it answers, and a separate
                        // delayed task opens the login screen.
                        if (be.merrorCode == -1001 || be.merrorCode == -1002) {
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
                                public void onNext(BaseResponse<JSONObject> response) {
                                    LogUtil.Log("退出成功" + response.getData());
                                    SharedPreferences userInfo = AppApplication.getContext().getSharedPreferences("userinfo", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = userInfo.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // The 200 ms delay does not wait for the logout reply. If no current
                            // activity is reported, the jump to LoginActivity and the finishing of
                            // all activities are both skipped.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);

                        } else {
                            // Any other error code under code -1 shows the server's message.
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), be.mMessage, 1000);
                        }
                    } else {
                        // An ApiException whose code is not -1 gets the generic upload-failure
                        // toast.
                        ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "上传图片失败", 1000);
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A reply with null data adds nothing to mDataList, so the count check below is
                // not met by that upload.
                if(response.getData()!=null){
                    ImageVO imageVo =  JSONObject.toJavaObject(response.getData(), ImageVO.class);
                    imageVo.setSortName(sortName);
                    LogUtil.Log("上传图片成功"+imageVo.getUrl());
                    LogUtil.Log("测试压缩后==="+imageVo.getSortName());
                    mDataList.add(imageVo);

                    // Counts the grid items still without an id; this count is how many replies
                    // must arrive before saving.
                    List<SchemeStoreVO.ImageFileBean> yetUpLoaded = new ArrayList<>();

                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if(StringUtils.isBlank(mAdapter.getData().get(i).getId())) {
                            yetUpLoaded.add(mAdapter.getData().get(i));
                        }
                    }

                    // Stored images keep their grid order and are listed ahead of the new uploads
                    // in the id string.
                    List<SchemeStoreVO.ImageFileBean> tempImageFile = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if(StringUtils.isNotBlank(mAdapter.getData().get(i).getId())) {
                            tempImageFile.add(mAdapter.getData().get(i));
                        }
                    }
                    // Example: two stored and three new images; the third reply brings mDataList
                    // to 3, which equals the three blank-id items, so the save runs.
                    if(mDataList.size() ==yetUpLoaded.size()){
                        LogUtil.Log("上传图片成功--------------");

                        if (imgFileIds.size() > 0) {
                            imgFileIds.clear();
                        }
                        imgFileId = "";

                        for (int i = 0; i < tempImageFile.size(); i++) {
                            imgFileIds.add(String.valueOf(tempImageFile.get(i).getId()));
                        }

                        // Uploads finish in any order, so replies are sorted by where their source
                        // path sits in initimagePathList. If paths p1, p2, p3 reply as p3, p1, p2,
                        // the sorted order is p1, p2, p3.
                        Collections.sort(mDataList, new Comparator<ImageVO>() {
                            @Override
                            public int compare(ImageVO b1, ImageVO b2) {
                                if (initimagePathList.indexOf(b1.getSortName()) > initimagePathList.indexOf(b2.getSortName())) {
                                    return 1;
                                }
                                return -1;
                            }
                        });


                        for (int i = 0; i < mDataList.size(); i++) {
                            LogUtil.Log("测试压缩完成==="+mDataList.get(i).getSortName());
                            // New ids go after the stored ones: stored 11, 12 and new 21, 22 give
                            // "11,12,21,22" after the join below.
                            imgFileIds.add(String.valueOf(mDataList.get(i).getId()));
                        }


                        for (int i = 0; i < imgFileIds.size(); i++) {
                            if (i == imgFileIds.size() - 1) {
                                imgFileId += imgFileIds.get(i);

                            } else {
                                imgFileId = imgFileId + imgFileIds.get(i) + ",";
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
     * Comma-joined image ids sent as imageFiles; reset to empty and rebuilt on each save path
     * before updateSchemeMine reads it.
     */
    private String imgFileId = "";
    /**
     * Working list of ids in the order they are joined into imgFileId.
     */
    private List<String> imgFileIds = new ArrayList<>();

    /**
     * Local paths of the new images queued by the current save, in grid order; used only as the
     * sort key for upload replies.
     */
    public List<String> initimagePathList = Collections.synchronizedList(new ArrayList<String>());//原始文件

    /**
     * Empty until initData finds the scheme's current type or the user taps a tag, and sent as it
     * stands either way.
     */
    private String styleId = "";

    private String spaceId = "";

    /**
     * Builds the update form. Name and price are added only when their fields are non-empty, while
     * imageFiles, styleTypeId and spaceTypeId are always sent, possibly as empty strings. A
     * successful reply posts "refreshMineScheme" on the RxBus.
     */
    private void updateSchemeMine() {

        Map<String, Object> map = new HashMap<>();
        // The store id comes from a shared static in Constant, not from the scheme.
        map.put("storeId", Constant.storeID);
        if (scheme!=null){
            map.put("salesclerkWorksId", scheme.getId());
        }

        if (StringUtils.isNotEmpty(schemeName.getText().toString())) {
            map.put("name", schemeName.getText().toString());
        }

        map.put("imageFiles", imgFileId);

        if (StringUtils.isNotEmpty(marketPrice.getText().toString())) {
            map.put("preMarketPrice", marketPrice.getText().toString());
        }

        map.put("styleTypeId", styleId);
        map.put("spaceTypeId", spaceId);
        LogUtil.Log("测试保存图片----"+imgFileId+"===="+styleId+"===="+spaceId);
        RetrofitUtil.getInstance().updateMatchScheme(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("测试保存结果------------");
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {

                LogUtil.Log("测试保存结果------------"+ String.valueOf(response.getData()));

                // Posted only from onNext; a failed update goes through the base subscriber's
                // error handling and no refresh event is sent.
                RxBusUtil.getDefault().post("refreshMineScheme");
            }
        });
    }

    /**
     * Observes the view model's space and style lists. For each, the item whose id equals the
     * scheme's current type id is marked selected, and its id is stored, so saving without tapping
     * keeps the scheme's existing style and space. An empty or null list leaves the adapter
     * unchanged.
     */
    @Override
    public void initData() {
        viewModel.getSpaceList().observe(this, spacelist -> {
            if (CollectionUtils.isNotEmpty(spacelist)) {
                if(scheme!=null){
                    for (int i = 0; i < spacelist.size(); i++) {
                        if (spacelist.get(i).getId().equals(scheme.getSpaceTypeId())) {
                            spacelist.get(i).setSelected(true);
                            spaceId = spacelist.get(i).getId();
                        }
                    }
                }

                spaceAdapter.replaceData(spacelist);
            }
        });

        viewModel.getStyleList().observe(this, stylelist -> {

            if (CollectionUtils.isNotEmpty(stylelist)) {
                if(scheme!=null){
                    for (int i = 0; i < stylelist.size(); i++) {
                        if (stylelist.get(i).getId().equals(scheme.getStyleTypeId())) {
                            stylelist.get(i).setSelected(true);
                            styleId = stylelist.get(i).getId();
                        }
                    }
                }

                styleAdapter.replaceData(stylelist);
            }
        });
    }


    /**
     * Single-choice tag list for spaces: a tap clears every item's flag, selects the tapped one,
     * redraws the whole list and records its id in spaceId.
     */
    public class SpaceAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {

        SpaceAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StyleTypeVO item) {
            helper.setText(R.id.style_space_text, item.getName());
            helper.setOnClickListener(R.id.style_space_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (StyleTypeVO styleTypeVO : getData()) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                    spaceId = item.getId();
                }
            });
            // Both branches set background and text colour because row views are reused, so a row
            // must never keep the look of the item it showed before.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.style_space_text, R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.style_space_text, getResources().getColor(R.color.colorWhite));
            } else {
                helper.setTextColor(R.id.style_space_text, getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.style_space_text, R.drawable.default_rectange_filling_radius);
            }
        }
    }

    /**
     * Same single-choice behaviour as SpaceAdapter, recording the tapped item's id in styleId
     * instead.
     */
    public class StyleAdapter extends BaseQuickAdapter<StyleTypeVO, BaseViewHolder> {

        StyleAdapter() {
            super(R.layout.item_style_space);
        }

        @Override
        protected void convert(BaseViewHolder helper, final StyleTypeVO item) {
            helper.setText(R.id.style_space_text, item.getName());
            helper.setOnClickListener(R.id.style_space_text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (StyleTypeVO styleTypeVO : getData()) {
                        styleTypeVO.setSelected(false);
                    }
                    item.setSelected(true);
                    notifyDataSetChanged();
                    styleId = item.getId();
                }
            });
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.style_space_text, R.drawable.orange_shape_rectange_fill_radius);
                helper.setTextColor(R.id.style_space_text, getResources().getColor(R.color.colorWhite));
            } else {
                helper.setTextColor(R.id.style_space_text, getResources().getColor(R.color.colorBlack));
                helper.setBackgroundRes(R.id.style_space_text, R.drawable.default_rectange_filling_radius);
            }
        }
    }

    /**
     * Upload replies collected by FileUploadNew, compared against the count of new grid images to
     * decide when every upload has answered.
     */
    protected List<ImageVO> mDataList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);


        // Album picks: each picked path fills all three url fields and no id, so the save handler
        // treats it as new. The add tile is hidden once the grid reaches four.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            captureDialogFragment.dismiss();
            List<BaseMedia> medias = Boxing.getResult(intent);

            if (CollectionUtils.isNotEmpty(medias)) {
                List<SchemeStoreVO.ImageFileBean> imageFileBeen = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                    imageFileBean.setOrgFileUrl(medias.get(i).getPath());
                    imageFileBean.setExt_300_300_url(medias.get(i).getPath());
                    imageFileBean.setExt_500_500_url(medias.get(i).getPath());
                    imageFileBeen.add(imageFileBean);
                }

                mAdapter.addData(imageFileBeen);
                if (mAdapter.getData().size() == 4) {
                    mAdapter.removeFooterView(footerView);
                }
            }
        }else if(requestCode==REQUEST_CAMERA&&resultCode== RESULT_OK){
            captureDialogFragment.dismiss();
            try {

                String[] pro = {MediaStore.Images.Media.DATA};
                // Looks up the file path behind photoUri through the MediaStore DATA column;
                // photoUri must still be the row showCameraAction created for this capture.
                Cursor cursor = this.managedQuery(photoUri, pro, null, null, null);
                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndexOrThrow(pro[0]);
                    cursor.moveToFirst();
                    String picPath = cursor.getString(columnIndex);
                    compressBitmap(picPath);

                }


            } catch (Exception e) {
                // Any failure while reading the captured photo is only logged, and no image is
                // added.
                LogUtil.Log(
                        "OnActivityResult-- ", e + "");
                e.printStackTrace();
            }

        }

    }

    public Uri photoUri;

    /**
     * Compresses a camera photo with Luban into the getPath directory. ignoreBy(100) leaves files
     * under 100 KB uncompressed, and the filter keeps empty paths and .gif files out of
     * compression. On success the compressed file's path becomes the new grid item's only url,
     * with no id.
     */
    private void compressBitmap(String pathS) {
        Luban.with(this)
                .load(pathS)
                .ignoreBy(100)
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
                        SchemeStoreVO.ImageFileBean imageFileBean = new SchemeStoreVO.ImageFileBean();
                        imageFileBean.setExt_300_300_url(file.getAbsolutePath());

                        mAdapter.addData(imageFileBean);
                        if (mAdapter.getData().size() == 4) {
                            mAdapter.removeFooterView(footerView);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToast(SchemeMineEditActivity.this, "图片压缩失败", 1000);
                    }
                }).launch();
    }

    /**
     * Returns the Luban/image folder under external storage. mkdirs returns false when the folder
     * already exists, and either way the same path is returned.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }

        return path;
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Image grid adapter. The shared footer is added and removed here and by the activity to keep
     * the add tile in step with the four-image limit.
     */
    public class QuickAdapter extends BaseQuickAdapter<SchemeStoreVO.ImageFileBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_issueinformationimg_new);
        }


        @Override
        protected void convert(BaseViewHolder helper, final SchemeStoreVO.ImageFileBean imageFileBean) {

            ImageView img = helper.getView(R.id.img);
            ImageView deleteimg = helper.getView(R.id.deleteimg);

            // Ext_300_300_url is a local file path for new images and a server url for stored
            // ones, and Glide loads either; an item with a blank value keeps whatever the reused
            // view showed.
            if (StringUtils.isNotBlank(imageFileBean.getExt_300_300_url())) {
                Glide.with(mContext)
                        .load(imageFileBean.getExt_300_300_url())
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(img);
            }
            deleteimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removing from getData changes the list the save handler reads, so a deleted
                    // stored image simply drops out of the next imageFiles string.
                    getData().remove(imageFileBean);
                    notifyDataSetChanged();

                    // Only a drop from four images to three hits this, and that is the one case
                    // where the add tile was hidden.
                    if (getData().size() == 3) {
                        mAdapter.addFooterView(footerView);
                    }
                }
            });
        }
    }



    /**
     * Inserts an empty MediaStore image row and passes its URI as the camera's output, so the
     * photo is written there and onActivityResult reads it back through photoUri.
     */
    public void showCameraAction() {//调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues(1);
        photoUri  = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);

    }



    public void showAlbumAction() {
        // Lets the picker choose only as many images as remain free: with one image in the grid,
        // up to three can be picked.
        num = 4 - mAdapter.getData().size();
        BoxingConfig multiImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                .withMaxCount(num)
                .withAlbumPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(multiImgConfig)
                .withIntent(SchemeMineEditActivity.this, BoxingActivity.class)
                .start(SchemeMineEditActivity.this, REQUEST_CODE_CHOOSE);

    }
}
