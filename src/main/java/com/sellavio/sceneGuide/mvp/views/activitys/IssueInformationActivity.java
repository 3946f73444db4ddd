/*
 * Lets the user compose a post of text, up to nine images and an optional map location, then sends
 * it to the server as a record. Chosen images are kept as local file paths in the QuickAdapter's
 * data list, and a footer "add" tile sits after them until the list reaches nine. On publish, each
 * path is compressed and uploaded separately, and each upload reply becomes an ImageVO in
 * mDataList. When the last one arrives, the replies are put back into the on-screen order using
 * initimagePathList and their ids are joined into one string for addCustomerServiceServiceDetail.
 * A post with no images sends the text alone, and a successful send posts an RxBus event so
 * another screen can refresh.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.PoiInfo;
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
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.MyRecyclerView;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tbruyelle.rxpermissions.RxPermissions;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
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

import rx.functions.Action1;

/**
 * 描述：发布信息
 */
public class IssueInformationActivity extends BaseActivity {

    /**
     * onActivityResult checks this value against the returned result code, not the request code,
     * so the location screen must finish with this as its result code.
     */
    private static final int REQUEST_CODE_LOCATION = 0x03;
    /**
     * Request code for the Boxing album picker started in showAlbumAction.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    private QuickAdapter mAdapter;
    /**
     * One ImageVO per successful upload, in arrival order until the final upload sorts them.
     */
    protected List<ImageVO> mDataList = new ArrayList<>();
    /**
     * MediaStore URI made by showCameraAction for the camera to write into, and read back in
     * onActivityResult to find the photo's file path.
     */
    public Uri photoUri;
    private TextView title;
    @Inject
    CaptureDialogFragment captureDialogFragment;
    private static final int REQUEST_CAMERA = 1;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.myRecyclerView)
    MyRecyclerView myRecyclerView;
    @BindView(R.id.editInfo)
    EditText editInfo;
    /**
     * The "add image" tile; removed when the list reaches nine images and added back when a delete
     * brings it to eight.
     */
    private View footerView;
    private List<File> fileList = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    /**
     * Most images the album picker may return: nine minus those already chosen, so 4 chosen gives
     * 5.
     */
    private int num = 9;
    private ImageVO imageVO;
    /**
     * Successful uploads so far; the record is sent when this equals the adapter's item count.
     */
    private int fileUploadcount = 0;
    private String channelUserId;
    private String customerInfoId;
    private TextView rightTextView;
    private String titleStr;
    @BindView(R.id.infoType)
    TextView infoType;
    /**
     * Post type from the extras, 0 when absent; type 1 also closes LocationBaiduActivity on
     * publish.
     */
    private int type = 0;
    /**
     * Uploaded image ids joined by commas with no trailing comma, e.g. "12,7,30"; sent as
     * imgFileIds, and left null when nothing was uploaded.
     */
    private String imgFileId;
    private List<String> imgFileIds = new ArrayList<String>();
    private String address;
    @BindView(R.id.locationLayout)
    RelativeLayout locationLayout;
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    private String placeName;
    private String province;
    private String city;
    private String district;
    private String showMsg;
    /**
     * Never blank, so every record includes a country even when no location was chosen.
     */
    private String country = "中国";
    /**
     * Snapshot of the adapter's paths taken at publish; the position of a path in this list
     * decides where its upload result goes after sorting.
     */
    public List<String> initimagePathList = Collections.synchronizedList(new ArrayList<String>());//imagePath数组


    @Override
    public int initLayout() {
        return R.layout.activity_issue_information;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    public void initView() {
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        rightTextView = (TextView) topLayout.findViewById(R.id.rightTextView);
        rightTextView.setText("发表");
        rightTextView.setVisibility(View.VISIBLE);
        // Extras are optional; without them the ids stay null, type stays 0 and no place name is
        // shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelUserId = bundle.getString("channelUserId");
            customerInfoId = bundle.getString("customerInfoId");
            type = bundle.getInt("type");
            titleStr = bundle.getString("title");
            title.setText(titleStr);
            //从百度地图返回的信息 先把字符串设置得待
            address = bundle.getString("address");
            placeName = bundle.getString("placeName");
            province = bundle.getString("province");
            city = bundle.getString("city");
            district = bundle.getString("district");

            if (placeName != null) {
                addressTextView.setText(placeName);
            }

        }
        // Thumbnails are laid out three per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        myRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//默认动画
        footerView = LayoutInflater.from(this).inflate(R.layout.item_issueinformationimg_newadd, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer tile opens the capture dialog, where the user picks a source for new images.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");

            }
        });
        // Tapping a thumbnail opens the pager with the whole path list and the tapped position, so
        // it starts on that image.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(IssueInformationActivity.this, ImagePagerActivity.class);
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    intent.putExtra("image_urls", (Serializable) mAdapter.getData());
                }
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });
        // The footer is added after the data and set to flow so it takes a grid cell next to the
        // thumbnails.
        mAdapter.addFooterView(footerView);
        mAdapter.setFooterViewAsFlow(true);
        myRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initViewEvent() {

        // Publish handler: with images, the record is sent only from the last upload's callback;
        // without them it is sent at once.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (org.apache.commons.collections.CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    // Type 1 means the post was started from the map screen, which is closed as
                    // well.
                    if (type == 1) {
                        AppManager.getAppManager().finishActivity(LocationBaiduActivity.class);
                    }

                    finishActivity();

                    // Cleared so only this publish's paths decide the sort order.
                    initimagePathList.clear();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        initimagePathList.add(mAdapter.getData().get(i));
                        // Each callback keeps its own index so it can pass the original path as
                        // the sort name, even though compression gives a new file path.
                        final int finalI = i;
                        //单个压缩
                        new Compressor(getApplicationContext())
                                .compressToFileAsFlowable(new File(mAdapter.getData().get(i)))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        LogUtil.Log("测试压缩后文件" + file.getAbsolutePath());
                                        FileUploadNew(file, mAdapter.getData().get(finalI));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        throwable.printStackTrace();
                                        FileUploadNew(new File(mAdapter.getData().get(finalI)), mAdapter.getData().get(finalI));
                                    }
                                });
                    }

                } else {
                    // Without images, blank text only shows a toast and leaves the screen open.
                    if (StringUtils.isNotBlank(editInfo.getText().toString())) {
                        if (type == 1) {
                            AppManager.getAppManager().finishActivity(LocationBaiduActivity.class);
                        }
                        finishActivity();
                        addCustomerServiceServiceDetail();
                    } else {
                        ToastUtil.showToast(IssueInformationActivity.this, "请输入要发表的内容", 1000);
                    }
                }
            }
        });
        //地点点击事件
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both location permissions must be granted before the map picker opens; if either
                // is refused, a toast is shown.
                RxPermissions.getInstance(IssueInformationActivity.this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    //已授权
                                    Bundle bundle = new Bundle();
                                    // The map picker gets an empty bundle; its choice comes back
                                    // through onActivityResult.
                                    gotoActivityForResult(LocationBaiduActivity.class, bundle, REQUEST_CODE_LOCATION);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), "权限已被关闭,请打开权限后使用相关功能", 1000);
                                    LogUtil.Log("权限已拒绝");
                                }
                            }
                        });

            }
        });
    }

    @Override
    public void initData() {

    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }

    /**
     * Uploads one file as the multipart field "file", named after the file; sortUrl is the
     * original adapter path and is stored on the result for ordering.
     */
    public void FileUploadNew(final File sfile, final String sortUrl) {
        LogUtil.Log("上传图片开始");
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), sfile);
        MultipartBody.Part file =
                MultipartBody.Part.createFormData("file", sfile.getName(), requestFile);
        RetrofitUtil.getInstance().fileUpLoad(file, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show toasts on whatever activity is in front; a failed upload never
                // advances fileUploadcount, so the record is not sent for that publish.
                if (e instanceof HttpException) {//   HTTP错误
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                } else if (e instanceof IOException) {//   连接错误
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
                } else if (e instanceof ApiException) {

                    ApiException apiException = (ApiException) e;
                    // Error codes -1001 and -1002 log the user out. Any other error code under
                    // code -1 shows the server's message.
                    if (apiException.code == -1) {
                        if (apiException.merrorCode == -1001 || apiException.merrorCode == -1002) {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiException.mMessage, 1000);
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
                                    LogUtil.Log("退出成功" + jsonObjectBaseResponse.getData() + "");
                                    // The application context is used here because this one is
                                    // already finished.
                                    SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // After a 200 ms delay, the login screen opens and every other
                            // activity is finished.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // There may be no activity in front by then, in which case
                                    // nothing is opened.
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                        AppManager.getAppManager().finishAllActivity();
                                    }

                                }
                            }, 200);
                            return;
                        } else {
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiException.mMessage, 1000);
                        }
                    } else {
                        ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiException.mMessage, 1000);
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A reply with no data is not counted either.
                if (jsonObjectBaseResponse.getData() != null) {
                    ImageVO imageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                    imageVO.setSortName(sortUrl);
                    LogUtil.Log("上传图片成功" + imageVO.getUrl());
                    mDataList.add(imageVO);
                    fileUploadcount++;
                    // Only the final success goes on; e.g. with 3 images, the third reply to
                    // arrive triggers the sort and the send.
                    if (fileUploadcount == mAdapter.getData().size()) {
                        if (imgFileIds.size() > 0) {
                            imgFileIds.clear();
                        }
                        //这里需要排序下 排序好了再遍历获取imgFileId
                        Collections.sort(mDataList, new Comparator<ImageVO>() {
                            @Override
                            public int compare(ImageVO o1, ImageVO o2) {
                                return initimagePathList.indexOf(o1.getSortName()) > initimagePathList.indexOf(o2.getSortName()) ? 1 : -1;
                            }
                        });
                        // imgFileId is rebuilt from the list on every pass; after the last pass it
                        // holds every id, e.g. ids 5 and 9 give "5,9".
                        for (int i = 0; i < mDataList.size(); i++) {

                            imgFileIds.add(String.valueOf(mDataList.get(i).getId()));
                            imgFileId = "";
                            for (int j = 0; j < imgFileIds.size(); j++) {
                                if (j == imgFileIds.size() - 1) {
                                    imgFileId = imgFileId + imgFileIds.get(j);
                                } else {
                                    imgFileId = imgFileId + imgFileIds.get(j) + ",";
                                }

                            }
                        }

                        // Sends the record once, with the joined ids.
                        addCustomerServiceServiceDetail();

                    }
                }
            }
        });
    }

    /**
     * 增加记录
     */
    public void addCustomerServiceServiceDetail() {
        // Called directly for text-only posts, or after all uploads succeed; storeId,
        // channelUserId, content and type are always sent, and the other fields only when not
        // blank.
        Map<String, Object> maps = new HashMap<>();
        maps.put("storeId", Constant.storeID);
        maps.put("channelUserId", channelUserId);
        if (StringUtils.isNotBlank(customerInfoId)) {
            maps.put("customerInfoId", customerInfoId);
        }
        maps.put("content", editInfo.getText().toString());
        maps.put("type", type);
        if (StringUtils.isNotBlank(address)) {
            maps.put("address", address);
        }
        if (StringUtils.isNotBlank(placeName)) {
            maps.put("placeName", placeName);
        }
        if (StringUtils.isNotBlank(country)) {
            maps.put("country", country);
        }
        if (StringUtils.isNotBlank(province)) {
            maps.put("province", province);
        }
        if (StringUtils.isNotBlank(city)) {
            maps.put("city", city);
        }
        if (StringUtils.isNotBlank(district)) {
            maps.put("district", district);
        }
        // Stays unset for text-only posts because imgFileId is null then.
        if (StringUtils.isNotBlank(imgFileId)) {
            maps.put("imgFileIds", imgFileId);
        }


        LogUtil.Log("增加跟进记录参数==" + Constant.storeID + "==" + channelUserId + editInfo.getText().toString() + "==" + type + "==" + imgFileIds);
        RetrofitUtil.getInstance().addCustomerServiceServiceDetail(maps, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                LogUtil.Log("增加跟进记录" + jsonObjectBaseResponse.getData());
                //刷新数据
                RxBusUtil.getDefault().post("refreshClientInfoActivity");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the selected paths are added after the current ones and the dialog is
        // closed.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            captureDialogFragment.dismiss();
            final List<BaseMedia> medias = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--相册" + medias.get(0).getPath());
            if (CollectionUtils.isNotEmpty(medias)) {
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    imgList.add(medias.get(i).getPath());
                }
                // The field is replaced by a fresh list holding this batch before it is added to
                // the adapter.
                this.imgList = new ArrayList<>();
                this.imgList.addAll(imgList);
                mAdapter.addData(this.imgList);
                // The picker's limit keeps the total at most nine, so exactly nine means the list
                // is full and the add tile goes away.
                if (mAdapter.getData().size() == 9) {
                    mAdapter.removeFooterView(footerView);
                }
            }

        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            captureDialogFragment.dismiss();
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = managedQuery(photoUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String picPath = cursor.getString(column_index);
                    compressBitmap(picPath);
                }
            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", "" + e);
                e.printStackTrace();
            }
        } else if (resultCode == REQUEST_CODE_LOCATION) {
            Bundle extras = data.getExtras();
            PoiInfo poiInfo = (PoiInfo) extras.get("poiInfo");
            if (poiInfo != null) {
                address = poiInfo.address;
                placeName = poiInfo.name;
                province = poiInfo.province;
                city = poiInfo.city;
                district = poiInfo.area;
                addressTextView.setText(poiInfo.name);
                LogUtil.Log("选择的位置" + poiInfo.name + "===" + poiInfo.address + "===" + poiInfo.province + "===" + poiInfo.city + "===" + poiInfo.area);


            }
        }

    }

    /**
     * Compresses on an IO thread and adds the compressed path on the main thread; if compression
     * fails, the photo is not added.
     */
    private void compressBitmap(String filePath) {
        //单个压缩
        new Compressor(this)
                .compressToFileAsFlowable(new File(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        imgList = new ArrayList<>();
                        imgList.add(file.getAbsolutePath());
                        mAdapter.addData(imgList);
                        // Same full-list check as for album results: the add tile goes away at
                        // nine images.
                        if (mAdapter.getData().size() == 9) {
                            mAdapter.removeFooterView(footerView);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Inserts an empty image row into MediaStore to get a URI, then asks the camera to write its
     * picture there.
     */
    public void showCameraAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void showAlbumAction() {
        // Slots left for the album picker, e.g. 6 images already chosen gives 3.
        num = 9 - mAdapter.getData().size();
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMediaPlaceHolderRes(R.drawable.placeholder_product_later).withMaxCount(num).withAlbumPlaceHolderRes(R.drawable.placeholder_product_later)).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    /**
     * Each item is a local image file path, shown with a delete button.
     */
    public class QuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_issueinformationimg_new);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            ImageView imageView = helper.getView(R.id.img);
            ImageView deleteImg = helper.getView(R.id.deleteimg);
            // A blank path loads nothing into the image view.
            if (StringUtils.isNotBlank(item)) {
                Glide.with(mContext).load(item).dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(imageView);
            }
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by value, so if a path appears twice, the first copy is the one
                    // removed.
                    getData().remove(item);
                    notifyDataSetChanged();
                    // The tile comes back only when the count drops to exactly eight, the case
                    // where it had been removed at nine.
                    if (getData().size() == 8) {
                        mAdapter.addFooterView(footerView);
                    }
                }
            });
        }
    }
}
