/*
 * Lets the user create a store from a logo image, a name, a chosen region and a street address,
 * then submit it. Tapping the logo area asks for storage and camera permissions and opens a
 * single-image picker with cropping. The picked image comes back in onActivityResult, where it is
 * scaled to 800x800, saved to a file and uploaded as multipart. The upload reply fills imageVO,
 * and the confirm button needs its id, the name, the three region parts and the address before it
 * calls createrStore. returnData then opens HomeActivity with the resulting store.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.contract.GankContract;
import com.sellavio.sceneGuide.mvp.presenter.CreaterStopPresenter;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.component.City_selet_dialog;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.functions.Action1;

public class CreaterStoreActivity extends BaseActivity implements GankContract.View {

    @BindView(R.id.storeLogoIv)
    ImageView storeLogoIv;
    @BindView(R.id.noticeEditText)
    EditText noticeEditText;
    @BindView(R.id.briefIntroductionEditText)
    EditText briefIntroductionEditText;



    @BindView(R.id.cityLayout)
    LinearLayout cityLayout;
    @BindView(R.id.cityTextView)
    TextView cityTextView;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.confirmToCreate)
    TextView confirmToCreate;
    @BindView(R.id.detailedAddress)
    EditText detailedAddress;

    private TextView title;
    private LinearLayout backButton;

    /**
     * Filled by the injection in setupActivityComponent; the confirm handler checks it for null
     * and does nothing when it is missing.
     */
    @Inject
    CreaterStopPresenter createrStopPresenter;
    /**
     * Shown when a picked image starts loading and dismissed on load failure, upload error or
     * upload reply; each dismissal first checks that its dialog is showing.
     */
    @Inject
    LoadingDialogFragment loadingDialogFragment;

    /**
     * Set together by the city dialog callback; all three region parts must be non-blank before a
     * store can be submitted.
     */
    private String province;
    private String city;
    private String country;
    @BindView(R.id.storeLogoLayout)
    LinearLayout storeLogoLayout;




    private String picPath;

    /*------------------选择相机------------------*/
    private Uri photoUri;
    private static final int REQUEST_CAMERA = 1;
    /**
     * Request code that ties the picker started in showAlbumAction to the handling branch in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;

    /**
     * Uploaded logo as parsed from the upload reply; it stays null until an upload returns data,
     * and a later upload replaces it. Its id must be above zero for confirm to submit.
     */
    public ImageVO imageVO;
    @BindView(R.id.storeName)
    EditText storeName;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide one plus an ActivityModule bound to this
        // activity, then fills the @Inject fields; until this runs, createrStopPresenter and
        // loadingDialogFragment stay null.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        // The title view lives inside the custom top bar, so it is looked up under topLayout
        // rather than bound by id on the activity.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("创建店铺");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_creater_stop;
    }

    @Override
    public void initViewEvent() {
        /**
         * 选择照片
         */
        storeLogoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RxPermissions emits a single true only when all three permissions are granted;
                // on any denial the picker is not opened and no message is shown.
                RxPermissions.getInstance(CreaterStoreActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    showAlbumAction();
                                }
                            }
                        });
            }
        });

        /**
         * 选择地区
         */
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports the chosen province, city and country; they are shown joined
                // with no separator, e.g. A, B and C display as ABC, and are also kept in fields
                // for the submit check.
                new City_selet_dialog(CreaterStoreActivity.this, new City_selet_dialog.LeaveMyDialogListener() {
                    @Override
                    public void refreshDialog(String province, String city, String country) {
                        cityTextView.setText(province + city + country);
                        CreaterStoreActivity.this.province = province;
                        CreaterStoreActivity.this.city = city;
                        CreaterStoreActivity.this.country = country;
                    }
                });
            }
        });


        /**
         * 确认创建
         */
        confirmToCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an injected presenter the tap is ignored and nothing is shown.
                if (createrStopPresenter != null) {
                    // Every required value must be present: an uploaded logo with id above zero, a
                    // non-blank store name, all three region parts and a non-blank address. The
                    // notice and introduction fields are neither checked nor sent. Any gap shows
                    // the fill-in toast instead.
                    if (imageVO != null && imageVO.getId() != null && imageVO.getId() > 0 && StringUtils.isNotBlank(storeName.getText().toString()) &&
                            StringUtils.isNotBlank(province) && StringUtils.isNotBlank(city) && StringUtils.isNotBlank(country) &&
                            StringUtils.isNotBlank(detailedAddress.getText().toString())) {
                        // A second check on the name runs only after the required-field check
                        // passes; if RegexpUtils rejects the name, nothing is sent and this code
                        // shows no toast.
                        if (RegexpUtils.checkEditViewCanNodate(storeName.getText().toString())) {
                            // Calls the module held by the presenter directly, passing the logo
                            // id, name, region parts and address as read at tap time.
                            createrStopPresenter.createrStopModule.createrStore(imageVO.getId(),storeName.getText().toString(),province,city,country,detailedAddress.getText().toString());
                        }
                    } else {
                        // Shown whenever any part of the required-field check fails.
                        ToastUtil.showToast(CreaterStoreActivity.this, "请填写完整资料", 1000);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted picker results are handled; cancelled picks and other request codes do
        // nothing beyond the super call.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            // Only the first picked item is used, which fits the single-image mode set in
            // showAlbumAction; an empty or null list does nothing and shows no dialog.
            if (CollectionUtils.isNotEmpty(medias)) {
                loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                // Glide decodes the picked file as a bitmap center-cropped to exactly 800x800, so
                // e.g. a 3000x2000 photo is cut to its central square and scaled down. The upload
                // starts only once that bitmap is ready.
                Glide.with(this)
                        .load(medias.get(0).getPath())
                        .asBitmap()
                        .centerCrop()
                        .override(800, 800)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // Dismisses the loading dialog when the picked image cannot be
                                // decoded; no upload is made and imageVO keeps its earlier value.
                                if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                    loadingDialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                LogUtil.Log("压缩图片的宽高" + resource.getWidth() + "==" + resource.getHeight());
                                // The scaled bitmap is written to a file so it can be sent as the
                                // multipart part named file, using the saved file's name.
                                File file = FileUtil.saveBitmap(resource);
                                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                LogUtil.Log("OnActivityResult--相册", file.getName() + "====" + file.getAbsolutePath());
                                // The upload runs through the shared Retrofit helper; the loading
                                // dialog is closed in onError or onNext, not in onComplete.
                                RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                        if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                            loadingDialogFragment.dismissAllowingStateLoss();

                                        }
                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> response) {
                                        // Closes the dialog before parsing, so it also goes away
                                        // when the reply carries no data.
                                        if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                            loadingDialogFragment.dismissAllowingStateLoss();
                                        }
                                        // A reply without data leaves imageVO as it was, so
                                        // confirm keeps using any earlier upload.
                                        if (response.getData() != null) {
                                            JSONObject jsonObject = response.getData();
                                            // The reply data is mapped to ImageVO with fastjson
                                            // and replaces the stored logo, whose id confirm sends
                                            // later.
                                            imageVO = JSONObject.toJavaObject(jsonObject, ImageVO.class);
                                            if (imageVO != null) {
                                                // Preview URL built from the uploaded name and
                                                // suffix with the "500_500" argument; it is loaded
                                                // with the application context, so the request
                                                // follows the application's lifecycle rather than
                                                // this activity's.
                                                String url = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                                                Glide.with(getApplicationContext())
                                                        .load(url)
                                                        .centerCrop()
                                                        .placeholder(R.drawable.placeholder_product_later)
                                                        .error(R.drawable.product_nodata)
                                                        .into(storeLogoIv);
                                            }
                                        }
                                    }
                                });
                            }
                        });
            }
        }
    }

    public void showAlbumAction() {
        // Crop output goes to a file URI in the picker's cache dir, named after the current time
        // in milliseconds, e.g. 12345.png, so each pick writes a new file; Locale.US keeps the
        // digits ASCII.
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(BoxingFileHelper.getCacheDir(this))
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        // Single-image mode with a camera entry and cropping to destUri; the placeholder drawable
        // is shown while thumbnails load.
        BoxingConfig multiCropConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
        // The result arrives in onActivityResult under REQUEST_CODE_CHOOSE.
        Boxing.of(multiCropConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    @Override
    public void returnData(Object object) {
        // Expects a QueryStoresVO.ListBean; any other object throws ClassCastException here. It is
        // passed on to HomeActivity under the key listBean.
        QueryStoresVO.ListBean listBean = (QueryStoresVO.ListBean) object;
        Bundle bundle = new Bundle();
        bundle.putSerializable("listBean", listBean);
        gotoActivity(HomeActivity.class, bundle);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";
    private static final String CONTENT_TYPE = "multipart/form-data";   //内容类型
    private static final String BOUNDARY = UUID.randomUUID().toString();
    private static final String CHARSET = "utf-8"; //设置编码


}
