/*
 * Lets the user replace the store's background image. When the view model's changeBg LiveData
 * fires, the activity asks for camera and storage permissions and opens the Boxing single-image
 * picker, which crops into a timestamped PNG in Boxing's cache directory. The picked image comes
 * back in onActivityResult. It is compressed off the main thread, uploaded as a multipart file,
 * and then the returned file id is sent with Constant.storeID to updateStoreBg. On success the
 * view model shows a toast and reloads through requestNetWork, the same call initData makes at
 * startup.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.databinding.ActivityStoreNavigationSettringBinding;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.base.BaseDatadingActivity;
import com.sellavio.sceneGuide.mvvm.viewmodel.StoreNavigationSettingViewModel;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;

import rx.functions.Action1;

/*
门店背景图设置
 */
public class StoreNavigationSettringActivity extends BaseDatadingActivity<ActivityStoreNavigationSettringBinding, StoreNavigationSettingViewModel> {
    /**
     * Ties the picker launch in the permission callback to the check in onActivityResult; if one
     * side changes without the other, picker results are silently ignored.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * One dialog instance is reused for every upload; it is shown only after compression finishes
     * and dismissed only when its dialog exists and is showing.
     */
    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_store_navigation_settring;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        // Loads the current store settings; it is called again after a successful background
        // update so the screen shows the new image.
        viewModel.requestNetWork();
    }

    @Override
    public void initViewObservable() {
        // Runs on every changeBg emission; the Boolean value itself is not read, only the event.
        viewModel.changeBg.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Requests all three permissions together, and the callback receives a single
                // Boolean; when it is false nothing happens and no message is shown.
                RxPermissions.getInstance(StoreNavigationSettringActivity.this.getApplicationContext())
                        .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    // 已经获取权限

                                    String path = BoxingFileHelper.getCacheDir(getApplicationContext());
                                    // Builds a file URI for the crop output, named from the
                                    // current millisecond time (for example 1234.png), so each
                                    // pick writes a new file instead of overwriting the previous
                                    // one.
                                    Uri destUri = new Uri.Builder().scheme("file")
                                            .appendPath(path)
                                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                            .build();
                                    // Passing a destination URI makes Boxing crop the chosen image
                                    // and write the result there.
                                    BoxingCropOption cropOption = new BoxingCropOption(destUri);
                                    // SINGLE_IMG mode allows one selection, needCamera adds a
                                    // camera entry with the given icon, and the placeholder
                                    // drawable is used for thumbnails.
                                    BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(cropOption).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later);

                                    // Starts the picker for a result under REQUEST_CODE_CHOOSE;
                                    // the outcome arrives in onActivityResult below.
                                    Boxing.of(singleImgConfig).withIntent(StoreNavigationSettringActivity.this, BoxingActivity.class).start(StoreNavigationSettringActivity.this, REQUEST_CODE_CHOOSE);

                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for this request code continues; a cancelled pick or any other request
        // falls through and does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Reads the selected media from the result intent; in single-image mode the first
            // entry is the picked image used below.
            List<BaseMedia> images = Boxing.getResult(data);
            LogUtil.Log("测试压缩前"+images.get(0).getPath());

            if (CollectionUtils.isNotEmpty(images)) {

            }

            // Compressor runs with its default settings and emits the compressed copy as a File.
            Compressor luban = new Compressor(StoreNavigationSettringActivity.this);
            // Compression runs on the IO scheduler and results are observed on the main thread, so
            // showing the dialog and starting the upload happen on the UI thread.
            luban.compressToFileAsFlowable(new File(images.get(0).getPath()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) {
                            // Compression success
                           loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
                            LogUtil.Log("测试压缩后文件"+file.getAbsolutePath());
                            // Wraps the compressed file as the part named "file", using the
                            // compressed file's own name.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data") , file);
                            MultipartBody.Part body = MultipartBody.Part.createFormData("file" , file.getName() , requestBody);
                            // First request of a chain: upload the file, then use the id it
                            // returns to update the store.
                            RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An upload failure only closes the dialog; the store update
                                    // is never attempted.
                                    super.onError(e);
                                    if (loadingDialogFragment!=null&&loadingDialogFragment.getDialog()!=null&&loadingDialogFragment.getDialog().isShowing()){

                                        loadingDialogFragment.dismissAllowingStateLoss();

                                    }
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> entity) {
                                    // Closes the dialog before handling the response, so it is
                                    // dismissed even when data is null.
                                    if (loadingDialogFragment!=null&&loadingDialogFragment.getDialog()!=null&&loadingDialogFragment.getDialog().isShowing()){

                                        loadingDialogFragment.dismissAllowingStateLoss();

                                    }
                                    // With null data the chain stops here, with no update and no
                                    // toast.
                                    if (entity.getData()!=null){

                                        // Converts the response JSON to ImageVO; its id is the
                                        // uploaded file's id, which the store update needs.
                                        ImageVO imageVO = JSONObject.toJavaObject(entity.getData(),ImageVO.class);
                                        // Request body for the update: the store id held in the
                                        // global Constant.storeID and the new background file id.
                                        Map map = new HashMap();
                                        map.put("storeId", Constant.storeID);
                                        map.put("backgroundFileId",imageVO.getId());
                                        // Nested inside the upload's onNext, so the update always
                                        // runs after the upload has returned.
                                        RetrofitUtil.getInstance().updateStoreBg(map, new BaseSubscriber<BaseResponse<Object>>() {
                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object> entity) {
                                                // Only a successful update shows the toast and
                                                // reloads; update errors end silently.
                                                viewModel.showToast("修改店招背景成功");
                                                viewModel.requestNetWork();
                                            }
                                        });

                                    }
                                }
                            });
                        }
                    }, new Consumer<Throwable>() {
                        // Compression failures are only printed; the loading dialog has not been
                        // shown yet at this point, so there is nothing to dismiss.
                        @Override
                        public void accept(@NonNull Throwable throwable) {
                            // Handle error
                            throwable.printStackTrace();
                        }
                    });




        }
    }
    /**
     * Builds "<external storage>/Luban/image/" and tries to create the directories. It returns the
     * same string whether or not mkdirs created them, and logs only when mkdirs returns false,
     * meaning the directory already existed or could not be made.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/Luban/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        LogUtil.Log("测试压缩中"+path);

        return path;
    }



}
