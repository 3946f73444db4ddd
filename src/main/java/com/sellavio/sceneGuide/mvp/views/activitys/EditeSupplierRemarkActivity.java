/*
 * Lets the user edit an order's supplier remark text and up to four images, then sends both to the
 * server. Images already on the order are shown in a four-column grid together with new ones
 * picked from the album (Boxing) or taken with the camera (compressed with Luban). A footer tile
 * opens the capture dialog and is removed while the grid holds four items. On save, each image
 * without a server id is compressed and uploaded through FileUploadNew. Existing and new ids
 * collect in imgFileIds, and once its size equals the adapter's item count,
 * updateOrderSupplierRemark sends the joined ids with the text, posts "refreshIndentinfo" on the
 * Rx bus and closes the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.sellavio.sceneGuide.retorfit.ApiException;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.RemarkImageVO;
import com.sellavio.sceneGuide.ui.entities.SgpOrderVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jakewharton.rxbinding.view.RxView;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditeSupplierRemarkActivity extends BaseActivity{
    @BindView(R.id.topLayout)
    TopLayout    topLayout;
    @BindView(R.id.editArea)  //编辑框
    EditText editArea;
    @BindView(R.id.saveInformation)  //保存
    TextView saveInformation;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    private TextView title;
    /**
     * Order read from the "orderDetail" extra. It stays null without extras, and then initData
     * adds nothing and updateOrderSupplierRemark sends no request.
     */
    private SgpOrderVO.ListBean     orderDetail;
    /**
     * Items with a blank id are local files whose path is in name; items with an id are already on
     * the server.
     */
    public QuickAdapter mAdapter;
    /**
     * The add tile. It is removed when the grid reaches four items and added back when a delete
     * brings the count to three.
     */
    private View        footerView;
    private static final int REQUEST_CAMERA      = 1;//上传图像的二个变量 启动本机摄像头
    private static final int REQUEST_CODE_CHOOSE = 2;        //从相册选择
    /**
     * Set by showCameraAction before the camera starts, and read in onActivityResult to find the
     * saved photo's file path.
     */
    public Uri photoUri;
    private int        num         = 4;//相册可选图片数量
    @Inject
    CaptureDialogFragment captureDialogFragment;
    /**
     * initData appends the server images here. onActivityResult and compressBitmap replace it with
     * a new list for each batch before passing it to the adapter.
     */
    public List<RemarkImageVO> stringList = new ArrayList<RemarkImageVO>();  //显示报账图片
    protected List<ImageVO>    mDataList  = new ArrayList<ImageVO>();        //压缩后图片集合
    /**
     * Rebuilt on each submit as the comma-joined contents of imgFileIds.
     */
    private String imgFileId;   //传给服务器图片id
    private int    fileUploadcount;  //压缩图片 转换成id上传 上传的成功个数
    /**
     * Cleared on every save tap. It collects server ids for existing images right away and ids for
     * uploaded images as their responses arrive; the submit happens when its size matches the
     * adapter's item count.
     */
    private List<String> imgFileIds = new ArrayList<>();          //单个id的图片集合 传个服务器

    /**
     * The injection fills captureDialogFragment, which the footer click needs.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent//如不使用Dagger注入请注释
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_edite_supplier_remark;
    }

    /**
     * Reads the order from the extras, sets the title and pre-fills the remark text, then builds
     * the four-column grid and its adapter with the add tile as footer.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            orderDetail = (SgpOrderVO.ListBean) bundle.getSerializable("orderDetail");
            title = (TextView) topLayout.findViewById(R.id.title);
            title.setText("修改备注");
            title.setVisibility(View.VISIBLE);
            if(orderDetail!=null){
                editArea.setText(orderDetail.getOrderSupplierRemark());
            }
        }
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        myRecyclerView.setLayoutManager(manager);
        myRecyclerView.setAdapter(mAdapter);
        myRecyclerView.addItemDecoration(new SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this, 2)));
        mAdapter = new QuickAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
//        加入FooterView 相当于 RecyclerView 的直接相加
        footerView = LayoutInflater.from(this).inflate(R.layout.item_issueinformationimg_newadd, null);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureDialogFragment.show(getFragmentManager(), "captureDialogFragment");
            }
        });
        mAdapter.addFooterView(footerView);
        // Lays the add tile out as one grid cell beside the images instead of a full-width row.
        mAdapter.setFooterViewAsFlow(true);
        // Attaches the adapter after it has been created and its footer added.
        myRecyclerView.setAdapter(mAdapter);
//        添加点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EditeSupplierRemarkActivity.this, ImagePagerActivity.class);
                ArrayList<String> imgUrlList = new ArrayList<String>();
                if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        imgUrlList.add(mAdapter.getData().get(i).getOrgFileUrl());
                    }
                    intent.putExtra("image_urls", imgUrlList);
                }
                intent.putExtra("image_index", position);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initViewEvent() {
//        保存信息
        RxView.clicks(saveInformation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(Object o) {
                // Clearing prevents ids from an earlier attempt from counting toward this one.
                imgFileIds.clear();
                //上传图片 再修改信息 转成id 未转成id的
                if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        // A blank id marks a local image. It is compressed on the io thread and
                        // uploaded from the main thread; a compression error only shows a toast,
                        // so the submit never fires.
                        if(StringUtils.isBlank(mAdapter.getData().get(i).getId())){
                            new Compressor(getApplicationContext())
                                    .compressToFileAsFlowable(new File(mAdapter.getData().get(i).getName()))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<File>() {
                                        @Override
                                        public void accept(File file) throws Exception {
                                            LogUtil.Log("测试压缩后文件" + file.getAbsolutePath());
                                            FileUploadNew(file);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            throwable.printStackTrace();
                                            ToastUtil.showToast(EditeSupplierRemarkActivity.this, "图片压缩失败", 1000);
                                        }
                                    });
                        }else{
                            //如果不是本地图片 直接是后台传过来的就不能必须的重新更新了
                            imgFileIds.add(String.valueOf(mAdapter.getData().get(i).getId()));
                            // Handles the case where every image already has an id. For example,
                            // with three server images the third add makes the size 3 == 3 and
                            // submits. If any image is local, the submit comes from FileUploadNew
                            // instead.
                            if(imgFileIds.size()==mAdapter.getData().size()){
                                updateOrderSupplierRemark();  ///转换所有图片成id后提交 信息
                            }
                        }
                    }
                }else{
//                    信息提交
                    updateOrderSupplierRemark();
                }
            }
        });
    }

    /**
     * Turns the order's existing remark images into grid items: the 300×300 URL for display, plus
     * the server id and the original URL for the pager. Runs after initView has set orderDetail
     * and created mAdapter.
     */
    @Override
    public void initData() {
//        加到页面
        if (orderDetail != null && CollectionUtils.isNotEmpty(orderDetail.getSupplierRemarkImageFiles())) {
            for (int i = 0; i < orderDetail.getSupplierRemarkImageFiles().size(); i++) {
                RemarkImageVO remarkImageVO = new RemarkImageVO();
                remarkImageVO.setName(orderDetail.getSupplierRemarkImageFiles().get(i).getExt_300_300_url());
                remarkImageVO.setId(orderDetail.getSupplierRemarkImageFiles().get(i).getId());
                remarkImageVO.setOrgFileUrl(orderDetail.getSupplierRemarkImageFiles().get(i).getOrgFileUrl());
                stringList.add(remarkImageVO);
            }
            mAdapter.addData(stringList);
            // With four images already attached, the add tile is hidden from the start.
            if (mAdapter.getData().size() == 4) {
                mAdapter.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
    /**
     * Loads each item's name (a local path or a URL) into the cell with Glide and wires its delete
     * button.
     */
    public class QuickAdapter extends BaseQuickAdapter<RemarkImageVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_issueinformationimg_new);
        }
        @Override
        protected void convert(BaseViewHolder helper, RemarkImageVO item) {
//        找到组件
            ImageView img = (ImageView)helper.getView(R.id.img);
            ImageView deleteimg = (ImageView)helper.getView(R.id.deleteimg);
            if (item != null) {
                Glide.with(mContext).load(item.getName()).dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(img);
                deleteimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
//                        用户点击删除后
                        getData().remove(item);
                        notifyDataSetChanged();
                        if(getData().size()==3){
                            mAdapter.addFooterView(footerView);
                        }
                    }
                });
            }
        }
    }
    /**
     * An album result adds every picked path as a local item with no id. A camera result resolves
     * photoUri to a file path and hands it to compressBitmap, which adds the item later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//        相册选取的回调
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {  //相册返回码
            captureDialogFragment.dismiss();
            List<BaseMedia> medias = Boxing.getResult(data);
            LogUtil.Log("OnActivityResult--相册" + medias.get(0).getPath());
            if (CollectionUtils.isNotEmpty(medias)) {
//                把数组加到列表里面
                stringList = new ArrayList<>();
                for (int i = 0; i < medias.size(); i++) {
                    RemarkImageVO remarkImageVO = new RemarkImageVO();
                    remarkImageVO.setName(medias.get(i).getPath());
                    remarkImageVO.setOrgFileUrl(medias.get(i).getPath());
                    stringList.add(remarkImageVO);
                }
                mAdapter.addData(stringList);
                // showAlbumAction caps the selection at four minus the current count, so a batch
                // brings the total to at most four.
                if (mAdapter.getData().size() == 4) {
                    mAdapter.removeFooterView(footerView);
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            captureDialogFragment.dismiss();
            try {
                String img_path = null;
                String[] projection = {MediaStore.Images.Media.DATA};
                // The MediaStore row inserted in showCameraAction now points to the saved photo;
                // its DATA column gives the file path.
                Cursor cursor = managedQuery(photoUri, projection, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
// 最后根据索引值获取图片路径
                    String path = cursor.getString(column_index);
                    img_path = path;

                    ImageVO imageVO = new ImageVO();
                    imageVO.setName(img_path);
                    compressBitmap(imageVO);
                }

            } catch (Exception e) {
                LogUtil.Log("OnActivityResult-- ", "" + e);
                e.printStackTrace();
            }

        }


    }
    /**
     * Returns the Luban output folder under external storage, creating it if needed. mkdirs
     * returns false when the folder already exists, so its result is ignored.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * Compresses the camera photo into getPath(). ignoreBy(100) leaves files under 100 KB as they
     * are, and the filter excludes empty paths and .gif files. On success the compressed file is
     * added as one local item.
     */
    private void compressBitmap(final ImageVO imageVO) {
        Luban.with(this)
                .load(imageVO.getName()).ignoreBy(100).setTargetDir(getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                stringList = new ArrayList<>();
                RemarkImageVO remarkImageVO = new RemarkImageVO();
                remarkImageVO.setName(file.getAbsolutePath());
                remarkImageVO.setOrgFileUrl(file.getAbsolutePath());
                stringList.add(remarkImageVO);
                mAdapter.addData(stringList);   //压缩完图片后 添加
                // A camera shot can fill the last free cell, so the add tile is checked here too.
                if (mAdapter.getData().size() == 4) {
                    mAdapter.removeFooterView(footerView);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showToast(EditeSupplierRemarkActivity.this, "图片压缩失败", 1000);
            }
        }).launch();
    }

    //    新的上传流
    public void FileUploadNew(final File file) {
        LogUtil.Log("上传图片开始");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);//File是文件
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "内部服务器错误", 1000);
                } else if (e instanceof IOException) {
                    ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), "网络发生错误", 1000);
//                    走到这个逻辑表示 网络断开了
                } else if (e instanceof ApiException) {

                    // Code -1 with error code -1001 or -1002 shows the message, logs out, clears
                    // "userinfo" and later opens login. Any other code -1 error shows its message.
                    // Other exception types only toast, so this image's id is
                    // never added and nothing is submitted.
                    int result = ((ApiException) e).code;
                    if (result == -1) {
//                如果返回的是登录超时的话则退回到登录界面
                        ApiException apiException = (ApiException) e;
                        if (apiException.merrorCode==-1001||apiException.merrorCode==-1002) {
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
                                public void onNext(BaseResponse<JSONObject> storeRes) {
                                    LogUtil.Log("退出成功" + String.valueOf(storeRes.getData()));
//        清除对应的账号信息
                                    SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.clear();
                                    editor.commit();
                                }
                            });
                            // Waits 200 ms, then opens login from the current activity and
                            // finishes every activity tracked by AppManager. The logout request
                            // and the clearing of "userinfo" run on their own and are not awaited.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                        Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                        TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                        TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
//        清空activity栈
                                        AppManager.getAppManager().finishAllActivity();
                                    }
                                }
                            }, 200);
                        }else{
                            //提示上传图片失败
                            ToastUtil.showToast(TestActivityManager.getInstance().getCurrentActivity(), apiException.mMessage, 1000);
                        }
                    }
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> basicResponse) {
                if (basicResponse.getData() != null) {
                    JSONObject jsonObject = basicResponse.getData();
                    ImageVO imageVO = JSONObject.toJavaObject((jsonObject), ImageVO.class);
                    LogUtil.Log("上传图片成功" + imageVO.getUrl());
//                    装入提交id集合   提交的逻辑在 图片上传后才执行
                    imgFileIds.add(String.valueOf(imageVO.getId()));
                    if(imgFileIds.size()==mAdapter.getData().size()){
                        updateOrderSupplierRemark();  ///转换所有图片成id后提交 信息
                    }
                }

            }
        });
    }
/**
 * Joins the ids with commas, for example ["11","12","13"] → "11,12,13", ["11"] → "11", and [] →
 * "". Sends them with the store id, the order id and the remark text.
 */
public void updateOrderSupplierRemark(){
    //提交图片id 集合 和 信息给后台
    if(orderDetail!=null){
        imgFileId ="";
        for (int i = 0; i < imgFileIds.size(); i++) {
            if (i == imgFileIds.size() - 1) {
                imgFileId += imgFileIds.get(i);
            } else {
                imgFileId += imgFileIds.get(i) + ",";
            }
        }
        Map<String, Object> params1 = new HashMap<String, Object>();
        params1.put("storeId", Constant.storeID);
        params1.put("id", orderDetail.getId());
        // Blank text is left out of the request rather than sent empty.
        if(StringUtils.isNotBlank(editArea.getText().toString())){
            params1.put("orderSupplierRemark", editArea.getText().toString());
        }
        if (StringUtils.isNotBlank(imgFileId)) {
            params1.put("remarkImageFileIds", imgFileId);
        } else {
            // The key is always sent; an empty value goes out when the grid has no images.
            params1.put("remarkImageFileIds", "");
        }
        LogUtil.Log("更新订单店铺供应商=="+imgFileId);
        RetrofitUtil.getInstance().updateOrderSupplierRemark(params1, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> storeRes) {
                LogUtil.Log("更新订单店铺供应商备注" + String.valueOf(storeRes.getData()));
//更新 此条订单的信息 通过接收RXBUS 去更新
                RxBusUtil.getDefault().post("refreshIndentinfo");
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the screen closes.
                imm.hideSoftInputFromWindow(saveInformation.getWindowToken(), 0);
                finishActivity();
            }
        });
    }

}
    /**
     * Inserts an empty MediaStore image row to get a content URI, and asks the camera to write the
     * photo there through EXTRA_OUTPUT. onActivityResult reads the path back through photoUri.
     */
    public void showCameraAction() {
//        从手机拍摄
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //用于保存调用相机拍照后所生成的文件
        ContentValues values = new ContentValues();
        photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    public void showAlbumAction() {
        // Free cells left in the grid: for example, one image gives a maximum of three picks.
        num=4-mAdapter.getData().size();
        Boxing.of(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                .withMaxCount(num)
                .withAlbumPlaceHolderRes(R.drawable.placeholder_product_later)
        ).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);  //启动返回编号
    }
}
