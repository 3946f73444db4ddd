/*
 * Shows one store's settings screen and routes each editable row to an editor screen, a city
 * dialog or an image upload. initData fetches the store identified by Constant.storeID, caches the
 * first result in Constant.storeInformation and fills the views. The editing flows write the
 * server's reply back into that same static field and then reload, either by calling initData
 * directly or through the "saveInformation" bus event that onResume subscribes to. Picked or
 * captured images come back in onActivityResult and are uploaded, and the isChangeWx flag set by
 * the tapped row decides whether the upload becomes the store logo or the channel avatar. Leaving
 * through the title-bar back link or the system back key serializes Constant.storeInformation into
 * shared preferences before finishing with result code 20.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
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
import com.sellavio.sceneGuide.mvp.views.dialogfragments.CaptureDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvvm.views.activitys.DeleteStoreActivity;
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreInfoActivity;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.City_selet_dialog;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO;
import com.sellavio.sceneGuide.ui.entities.SalesclerkInfoVO;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Most of the state this screen reads and writes lives outside the instance: the store comes from
 * Constant.storeID and Constant.storeInformation, the avatar from Constant.salesclerkInfoVO and
 * the login from GlobalValue.userVO. Any other screen that changes those fields changes what this
 * one shows and sends.
 */
public class StoreSettingActivity extends BaseActivity {

    /**
     * Found inside topLayout by initView rather than bound with ButterKnife; its text is set to
     * the screen title there.
     */
    private TextView title;
    /**
     * 返回按钮
     */
    private LinearLayout mBackButton;
    //调用系统相机应用的申请码
    private static final int REQUEST_CAMERA = 1;

    /**
     * Request code for the image picker. The logo row and the avatar row both start the picker
     * with it, so onActivityResult cannot tell them apart by this code and relies on isChangeWx
     * instead.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;
    /**
     * Set to true by the avatar row and to false by the logo row before the picker opens;
     * onActivityResult reads it after the upload to choose between storeWxHeadCommad and a
     * logoFileId update. It starts false, and showAlbumAction and showCameraAction leave it
     * untouched, so they reuse whatever the last tapped row set.
     */
    private boolean isChangeWx = false;
    /**
     * Bus subscription created once in onResume and released in onDestroy, so it keeps reacting to
     * events while the activity is paused or stopped.
     */
    Subscription rxSubscription;


    /**
     * Filled by setupActivityComponent; shown before every image upload and dismissed by both the
     * success and the error callbacks of that upload.
     */
    @Inject
    LoadingDialogFragment loadingDialogFragment;

    @Inject
    CaptureDialogFragment captureDialogFragment;

    /**
     * Holds the title text and the back link, which initView finds by id inside it.
     */
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    ///////////////////企业店铺
    @BindView(R.id.logoIvBig)
    ImageView logoIvBig;

    /**
     * Shows the same store name as storeNameTv; initData writes both from one value.
     */
    @BindView(R.id.storeNameTvBig)
    TextView storeNameTvBig;
    //店铺LOGO
    @BindView(R.id.storeLogoLayout)
    LinearLayout storeLogoLayout;

    /**
     * Shows the channel user's avatar taken from Constant.salesclerkInfoVO, not from the store
     * record, and is only refreshed when initData runs.
     */
    @BindView(R.id.wxLogoIv)
    ImageView wxLogoIv;

    //店铺LOGO控件
    @BindView(R.id.storeLogoIv)
    ImageView storeLogoIv;
    //店铺名称
    @BindView(R.id.storeNameLayout)
    LinearLayout storeNameLayout;
    @BindView(R.id.storeNameTv)
    TextView storeNameTv;

    //店铺VR链接
    @BindView(R.id.storeVRLayout)
    LinearLayout storeVRLayout;
    @BindView(R.id.storeVRTv)
    TextView storeVRTv;

    //店铺公告
    @BindView(R.id.storeAnnouncementLayout)
    LinearLayout storeAnnouncementLayout;
    @BindView(R.id.storeAnnouncementTv)
    TextView storeAnnouncementTv;

    //所在城市
    @BindView(R.id.cityLayout)
    LinearLayout cityLayout;
    @BindView(R.id.cityTv)
    TextView cityTv;

    //详细地址
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.addressTv)
    TextView addressTv;

    //店铺简介
    @BindView(R.id.storeSummaryLayout)
    LinearLayout storeSummaryLayout;
    @BindView(R.id.storeSummaryTv)
    TextView storeSummaryTv;


    //子账号
    @BindView(R.id.subaccountLayout)
    LinearLayout subaccountLayout;
    @BindView(R.id.subaccountTv)
    TextView subaccountTv;
    //实名认证
    @BindView(R.id.realNameAuthenticationLayout)
    LinearLayout realNameAuthenticationLayout;
    /**
     * Text and colour are set by initData from the store's real-name state; a state outside the
     * four handled values leaves whatever was shown before.
     */
    @BindView(R.id.attestation)
    TextView attestation;

    //店铺装修
    @BindView(R.id.shopdecorationLayout)
    LinearLayout shopdecorationLayout;
    /**
     * Never clicked here; initData only shows or hides it, together with shopdecorationLayout and
     * deleteStore, depending on whether the user manages the store.
     */
    @BindView(R.id.storemanagerLayout)
    LinearLayout storemanagerLayout;

    @BindView(R.id.deleteStore)
    LinearLayout deleteStore;

    /**
     * Row that opens the picker in avatar mode, with isChangeWx set to true.
     */
    @BindView(R.id.wxLayout)
    LinearLayout wxLayout;

    @Override
    public int initLayout() {
        return R.layout.activity_store_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes on the first resume only; the null check keeps later resumes from adding a
        // second listener that would run initData twice for each event.
        if (rxSubscription == null) {
            // Any String posted to RxBusUtil arrives here on the main thread. Only
            // "saveInformation" triggers a reload; other strings, such as the "refreshInformation"
            // this screen posts itself, are ignored. The error action does nothing, and because an
            // error ends the subscription while the field stays non-null, onResume will not create
            // a new one afterwards.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String o) {
                            if ("saveInformation".equals(o)) {
                                LogUtil.Log("事件总线" + o);
                                initData();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the activity's content, so binding only works once the
        // layout has been set; every @BindView field is null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component on top of the app-wide component and injects this
        // activity, which fills the two @Inject dialog fields; any use of loadingDialogFragment
        // depends on this having run first.
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);

    }

    @Override
    public void initView() {
        // Both views come from inside topLayout, so topLayout must already be bound. initViewEvent
        // subscribes to mBackButton, so this method has to run before it.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("店铺信息");
        title.setVisibility(View.VISIBLE);
        mBackButton = (LinearLayout) topLayout.findViewById(R.id.backLayout);

    }

    /**
     * Attaches one throttled click stream per row. throttleFirst(1, SECONDS) lets the first tap
     * through and drops further taps during the next second, so a quick double tap opens a screen
     * or the picker only once.
     */
    @Override
    public void initViewEvent() {
        //微信头像点击事件，选择或拍摄图片
        RxView.clicks(wxLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Set before the account check and the permission prompt, so a refused tap
                        // still leaves the flag true until another row resets it.
                        isChangeWx = true;
                        // When the logged-in phone number equals Constant.FASTEXPERIENCE_TELEPHONE
                        // the row shows a refusal toast for 1000 ms and returns. A null user or an
                        // empty phone number passes the check. The name, VR, announcement, city,
                        // address and summary rows repeat this same guard.
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        // Asks for camera and both storage permissions in one request; the Boolean
                        // is true only when all three are granted, and a denial simply does
                        // nothing.
                        RxPermissions.getInstance(getApplicationContext()).request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The crop output goes to the picker library's cache directory
                                    // under the current time in milliseconds plus .png, for
                                    // example <millis>.png, so each pick gets a new file unless
                                    // two picks fall in the same millisecond.
                                    final String dir = BoxingFileHelper.getCacheDir(getApplicationContext());
                                    final Uri destUri = new Uri.Builder()
                                            .scheme("file")
                                            .appendPath(dir)
                                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                            .build();
                                    // Single-image mode, cropped into destUri, with a camera tile
                                    // in the grid so the user can either shoot a photo or choose
                                    // one from the same screen.
                                    final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(destUri)).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                    // Starts the picker for a result; the chosen and cropped image
                                    // returns to onActivityResult under REQUEST_CODE_CHOOSE.
                                    Boxing.of(singleCropImgConfig).withIntent(StoreSettingActivity.this, BoxingActivity.class).start(StoreSettingActivity.this, REQUEST_CODE_CHOOSE);
                                }
                            }
                        });

                    }
                });

        // Back link in the title bar; its body repeats onBackPressed step for step, so a change to
        // one exit path has to be made in both.
        RxView.clicks(mBackButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Same save-and-finish sequence as onBackPressed, which describes how the
                        // store record is stored.
                        SharedPreferences storeInfor = AppApplication.getContext().getSharedPreferences("userinfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = storeInfor.edit();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                            objectOutputStream.writeObject(Constant.storeInformation);
                            String signinfo = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                            editor.putString("userinfo", signinfo);
                            editor.apply();
                            objectOutputStream.close();
                            editor.commit();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        setResult(20, intent);
                        finish();
                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_right);
                    }
                });

        //店铺LOGO点击事件
        RxView.clicks(storeLogoLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Logo mode: after the upload, onActivityResult sends the returned file id
                        // as logoFileId instead of an avatar URL.
                        isChangeWx = false;
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        RxPermissions.getInstance(getApplicationContext()).request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    final String dir = BoxingFileHelper.getCacheDir(getApplicationContext());
                                    final Uri destUri = new Uri.Builder()
                                            .scheme("file")
                                            .appendPath(dir)
                                            .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                            .build();
                                    final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(destUri)).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                    Boxing.of(singleCropImgConfig).withIntent(StoreSettingActivity.this, BoxingActivity.class).start(StoreSettingActivity.this, REQUEST_CODE_CHOOSE);
                                }
                            }
                        });
                    }
                });

        //店铺名称点击事件
        RxView.clicks(storeNameLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        // The editor gets a title, the current name under "name" when a store
                        // record is cached, and partNumber 1. Without a cached record the "name"
                        // key is simply absent from the bundle.
                        Bundle storeNameBundle = new Bundle();
                        storeNameBundle.putString("title", "修改店铺名称");
                        if (Constant.storeInformation!=null){
                            storeNameBundle.putString("name", Constant.storeInformation.getName());
                        }
                        // StoreSettingDetailActivity is opened both for the name with partNumber 1
                        // and for the address with partNumber 4; only the title, the value and
                        // this number differ between the two calls.
                        storeNameBundle.putInt("partNumber", 1);
                        gotoActivity(StoreSettingDetailActivity.class, storeNameBundle);
                    }
                });

        //店铺VR全景链接点击事件
        RxView.clicks(storeVRLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        // Unlike the other editors, the VR screen gets no partNumber, and the link
                        // travels under the key "name".
                        Bundle VRBundle = new Bundle();
                        VRBundle.putString("title", "VR全景链接");
                        if (Constant.storeInformation!=null) {
                            VRBundle.putString("name", Constant.storeInformation.getVrContent());
                        }
                        gotoActivity(StoreSettingVRActivity.class, VRBundle);
                    }
                });

        //店铺公告点击事件
        RxView.clicks(storeAnnouncementLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        Bundle VRBundle = new Bundle();
                        VRBundle.putString("title", "修改店铺公告");
                        if (Constant.storeInformation!=null) {
                            VRBundle.putString("notice", Constant.storeInformation.getNotice());
                        }
                        // The announcement goes to StoreSettingDetailOtherActivity under "notice"
                        // with partNumber 2; the summary row reuses that activity and key with
                        // partNumber 5.
                        VRBundle.putInt("partNumber", 2);
                        gotoActivity(StoreSettingDetailOtherActivity.class, VRBundle);
                    }
                });
        //所在城市
        RxView.clicks(cityLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        // The dialog reports three strings, which the callback sends as province,
                        // city and district for the store in Constant.storeID.
                        City_selet_dialog city_selet_dialog = new City_selet_dialog(StoreSettingActivity.this, new City_selet_dialog.LeaveMyDialogListener() {
                            @Override
                            public void refreshDialog(String arg0, String arg1, String arg2) {
                                Log.d("dialog", arg0 + arg1 + arg2);
                                Map<String, Object> paramsMAp = new HashMap<>();
                                paramsMAp.put("storeId", Constant.storeID);
                                paramsMAp.put("province", arg0);
                                paramsMAp.put("city", arg1);
                                paramsMAp.put("district", arg2);

                                // On success the store returned by the server replaces
                                // Constant.storeInformation: fastjson's data object is turned back
                                // into JSON text and parsed with Gson into the same ListBean type
                                // that initData fills.
                                RetrofitUtil.getInstance().storeUpdateCommad(paramsMAp, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                        LogUtil.Log("修改店铺成功" + String.valueOf(jsonObjectBaseResponse.getData()));
                                        Constant.storeInformation = new Gson().fromJson(jsonObjectBaseResponse.getData().toString(), QueryStoresVO.ListBean.class);
                                        // This post reaches this activity's own bus subscription,
                                        // which runs initData on the main thread and redraws all
                                        // rows from a fresh query. Failures only get
                                        // BaseSubscriber's default handling and leave the cached
                                        // record as it was.
                                        RxBusUtil.getDefault().post("saveInformation");
                                    }
                                });
                            }
                        });

                    }
                });

        //详细地址
        RxView.clicks(addressLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        Bundle addressBundle = new Bundle();
                        addressBundle.putString("title", "修改详细地址");
                        if (Constant.storeInformation!=null) {
                            addressBundle.putString("name", Constant.storeInformation.getAddress());
                        }
                        // Same editor as the name row; the current address travels under "name"
                        // and the field is marked with partNumber 4.
                        addressBundle.putInt("partNumber", 4);
                        gotoActivity(StoreSettingDetailActivity.class, addressBundle);

                    }
                });

        //店铺简介
        RxView.clicks(storeSummaryLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (GlobalValue.userVO != null) {
                            if (StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())) {
                                String telephote = GlobalValue.userVO.getPhoneNumber();
                                if (telephote.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                                    return;
                                }
                            }
                        }
                        Bundle VRBundle = new Bundle();
                        VRBundle.putString("title", "修改店铺简介");
                        if (Constant.storeInformation!=null) {
                            // The brief introduction is sent under the "notice" key, the same key
                            // the announcement row uses for its own text.
                            VRBundle.putString("notice", Constant.storeInformation.getBriefIntroduction());
                        }
                        VRBundle.putInt("partNumber", 5);
                        gotoActivity(StoreSettingDetailOtherActivity.class, VRBundle);
                    }
                });
        //子账号
        RxView.clicks(subaccountLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // No account check here, and the bundle carries only a title;
                        // StoreCreateActivity receives no store id from this screen.
                        Bundle VRBundle = new Bundle();
                        VRBundle.putString("title", "修改子账号");
                        gotoActivity(StoreCreateActivity.class, VRBundle);
                    }
                });
        //实名认证
        RxView.clicks(realNameAuthenticationLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Does nothing until initData has cached a store record.
                        if (Constant.storeInformation == null) {
                            return;
                        }
                        // States 0 and 101 need the numeric store id: Long.parseLong throws
                        // NumberFormatException when Constant.storeID is null or not a number, for
                        // example "12a". A state other than 0, 1, 2 or 101 ignores the tap.
                        if (Constant.storeInformation.getRealNameAuthState() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("storeid", Long.parseLong(Constant.storeID));
                            gotoActivity(AuthenticationTypeActivity.class, bundle);
                        } else if (Constant.storeInformation.getRealNameAuthState() == 1) {
                            gotoActivity(AuthenticatingActivity.class);
                        } else if (Constant.storeInformation.getRealNameAuthState() == 2) {
                            gotoActivity(AuthenticatedActivity.class);
                        } else if (Constant.storeInformation.getRealNameAuthState() == 101) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("storeid", Long.parseLong(Constant.storeID));
                            gotoActivity(AuthenticationFailureActivity.class, bundle);
                        }
                    }
                });
        //店铺装修
        RxView.clicks(shopdecorationLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Store decoration and store deletion open without the account check;
                        // their rows are only visible to store managers, as initData decides.
                        gotoActivity(StoreInfoActivity.class);
                    }
                });
        RxView.clicks(deleteStore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        gotoActivity(DeleteStoreActivity.class);
                    }
                });
    }

    @Override
    public void initData() {
        // Asks for the current user's stores filtered to Constant.storeID, page 1 with up to 100
        // entries, and uses only the first entry of the list.
        Map<String, Object> paramsMap = new HashMap<>();
        LogUtil.Log("传进来的店铺id" + Constant.storeID);
        paramsMap.put("storeIds", Constant.storeID);
        paramsMap.put("pageNum", 1);
        paramsMap.put("pageSize", 100);
        RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(paramsMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.Log("查询当前用户所在的店铺列表" + e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // Data present, a "list" key, and at least one element are all required; if any of
                // them is missing the callback ends silently and every view keeps its current
                // content.
                if (jsonObjectBaseResponse.data != null) {
                    JSONObject responeJson = jsonObjectBaseResponse.data;
                    if (responeJson.containsKey("list")) {
                        JSONArray jsonArray = responeJson.getJSONArray("list");
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                            // Converted with fastjson here, while the edit callbacks parse the
                            // same type with Gson from the JSON text.
                            QueryStoresVO.ListBean storeInformation = JSONObject.toJavaObject(jsonObject, QueryStoresVO.ListBean.class);
                            if (storeInformation != null) {
                                // Replaced before the views are filled, so the click handlers and
                                // the save on exit see the newest server copy.
                                Constant.storeInformation = storeInformation;
                                //店铺LOGO控件
                                if (storeInformation.getMjFile() != null) {
                                    // Both logo views load the 500x500 variant URL and show the
                                    // default head image while loading and on failure. Without
                                    // mjFile the images already shown stay in place.
                                    Glide.with(StoreSettingActivity.this.getApplicationContext()).load(storeInformation.getMjFile().getExt_500_500_url()).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(logoIvBig);
                                    Glide.with(StoreSettingActivity.this.getApplicationContext()).load(storeInformation.getMjFile().getExt_500_500_url()).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(storeLogoIv);
                                }
                                //////获取店铺信息
                                storeNameTvBig.setText(storeInformation.getName() + "");
                                storeNameTv.setText(storeInformation.getName() + "");
                                // An empty notice leaves the view's current text in place; the
                                // same holds for the brief introduction below.
                                if (StringUtils.isNotEmpty(storeInformation.getNotice())) {
                                    storeAnnouncementTv.setText(storeInformation.getNotice() + "");
                                }

                                // Joined with single spaces, e.g. province "A", city "B" and
                                // district "C" give "A B C".
                                cityTv.setText(storeInformation.getProvince()+" "+storeInformation.getCity()+" "+storeInformation.getDistrict());
                                addressTv.setText(storeInformation.getAddress()+"");
                                //店铺简介
                                if (StringUtils.isNotEmpty(storeInformation.getBriefIntroduction())) {
                                    storeSummaryTv.setText(storeInformation.getBriefIntroduction() + "");
                                }

                                // Manager-only rows are shown for managers and removed from the
                                // layout with GONE otherwise, so non-managers never reach
                                // decoration or deletion from here.
                                if (storeInformation.isIsStoreManager()){
                                    storemanagerLayout.setVisibility(View.VISIBLE);
                                    shopdecorationLayout.setVisibility(View.VISIBLE);
                                    deleteStore.setVisibility(View.VISIBLE);
                                }else {
                                    storemanagerLayout.setVisibility(View.GONE);
                                    shopdecorationLayout.setVisibility(View.GONE);
                                    deleteStore.setVisibility(View.GONE);
                                }

                                //*获取实名认证信息(0：未认证，1：已提交待审核，
                                //2：审核通过 ，101：审核失败) *//*
                                if (storeInformation.getRealNameAuthState()==0){
                                    // Unverified and failed states use the red colour; pending and
                                    // approved states use sixtextcolor.
                                    attestation.setText("未认证");
                                    attestation.setTextColor(getResources().getColor(R.color.colorRed));
                                }else if (storeInformation.getRealNameAuthState()==1){
                                    attestation.setText("认证中");
                                    attestation.setTextColor(getResources().getColor(R.color.sixtextcolor));
                                }else if (storeInformation.getRealNameAuthState()==2){
                                    attestation.setText("已认证");
                                    attestation.setTextColor(getResources().getColor(R.color.sixtextcolor));
                                }else if (storeInformation.getRealNameAuthState()==101){
                                    attestation.setText("认证失败");
                                    attestation.setTextColor(getResources().getColor(R.color.colorRed));
                                }
                             }
                        }
                    }
                }
            }
        });

        // Runs right away without waiting for the store query, because the avatar URL comes from
        // the cached Constant.salesclerkInfoVO and not from the store record.
        if (Constant.salesclerkInfoVO != null
                && Constant.salesclerkInfoVO.sgpChannelUserInfo != null) {
            Glide.with(this)
                    .load(Constant.salesclerkInfoVO.sgpChannelUserInfo.getAvatarUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead)
                    .error(R.drawable.loginhead)
                    .into(wxLogoIv);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onBackPressed() {
        // Serializes Constant.storeInformation with Java serialization, Base64-encodes the bytes
        // and stores them under key "userinfo" in the "userinfo" preferences. A null record writes
        // a null reference. ListBean must be Serializable: a NotSerializableException is an
        // IOException, is only printed, and the activity still finishes.
        SharedPreferences storeInfor = AppApplication.getContext().getSharedPreferences("userinfo", MODE_PRIVATE);
        SharedPreferences.Editor editor = storeInfor.edit();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(Constant.storeInformation);
            String signinfo = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            editor.putString("userinfo", signinfo);
            editor.apply();
            objectOutputStream.close();
            editor.commit();

        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Result code 20 goes back to whichever screen started this one for a result, and the
        // slide animations move this screen out to the right.
        setResult(20, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results arrive under REQUEST_CODE_CHOOSE and system camera results under
        // REQUEST_CAMERA; cancelled results are ignored in both cases.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                // Only the first media item is used. Glide decodes it to a bitmap requested at
                // 300x300, and the upload starts inside onResourceReady, so a failed decode
                // uploads nothing and shows no loading dialog.
                Glide.with(this).load(medias.get(0).getPath()).asBitmap().override(300, 300).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LogUtil.Log("测试图片路径" + resource.getWidth() + "====" + resource.getHeight());

                        // The bitmap is written to a file by FileUtil.saveBitmap, and that file is
                        // sent as the multipart part "file" under its own name.
                        File imageFile = FileUtil.saveBitmap(resource);
                        loadingDialogFragment.show(StoreSettingActivity.this.getFragmentManager(), "loadingDialogFragment");

                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                        MultipartBody.Part image = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
                        LogUtil.Log("OnActivityResult--相册", imageFile.getName() + "====" + imageFile.getAbsolutePath());
                        //上传图片
                        RetrofitUtil.getInstance().fileUpLoad(image, new BaseSubscriber<BaseResponse<JSONObject>>() {

                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Dismissed only when the dialog exists and is showing;
                                // dismissAllowingStateLoss still works after the activity's state
                                // has been saved, which can happen while the upload is running.
                                if (StoreSettingActivity.this.loadingDialogFragment != null
                                        && StoreSettingActivity.this.loadingDialogFragment.getDialog() != null
                                        && StoreSettingActivity.this.loadingDialogFragment.getDialog().isShowing()) {
                                    StoreSettingActivity.this.loadingDialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                if (StoreSettingActivity.this.loadingDialogFragment != null
                                        && StoreSettingActivity.this.loadingDialogFragment.getDialog() != null
                                        && StoreSettingActivity.this.loadingDialogFragment.getDialog().isShowing()) {
                                    StoreSettingActivity.this.loadingDialogFragment.dismissAllowingStateLoss();
                                }
                                // Avatar branch: the server's file name and suffix are turned into
                                // a URL for the 500_500 variant and sent as avatarUrl for the
                                // current store.
                                if (isChangeWx){
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject data = jsonObjectBaseResponse.getData();
                                        //获取上传的服务器返回的文件信息
                                        ImageVO imageVO = JSONObject.toJavaObject(data, ImageVO.class);

                                        String avatarUrl = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                                        Map<String, Object> paramsMap = new HashMap<>();
                                        paramsMap.put("storeId", Constant.storeID);
                                        paramsMap.put("avatarUrl", avatarUrl);
                                        RetrofitUtil.getInstance().storeWxHeadCommad(paramsMap, new BaseSubscriber<BaseResponse<Object>>() {
                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                LogUtil.Log("修改头像" + e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object> jsonObjectBaseResponse) {
                                                // The reply's data is parsed into the channel user
                                                // info and stored in the shared
                                                // Constant.salesclerkInfoVO, so the avatar load in
                                                // initData picks up the new URL.
                                                // "refreshInformation" is meant for other listeners,
                                                // since this screen reacts only to
                                                // "saveInformation".
                                                SalesclerkInfoVO.SgpChannelUserInfo sgpChannelUserInfo = new Gson().fromJson(jsonObjectBaseResponse.getData().toString(), SalesclerkInfoVO.SgpChannelUserInfo.class);
                                                Constant.salesclerkInfoVO.sgpChannelUserInfo=sgpChannelUserInfo;
                                                initData();
                                                RxBusUtil.getDefault().post("refreshInformation");
                                            }
                                        });
                                    }

                                }else {
                                    //获取上传文件成功
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject data = jsonObjectBaseResponse.getData();
                                        //获取上传的服务器返回的文件的ID
                                        ImageVO imageVO = JSONObject.toJavaObject(data, ImageVO.class);

                                        // Logo branch: only the uploaded file's id is sent as
                                        // logoFileId; the new logo URL comes back through the
                                        // store record and the following initData reload.
                                        Map<String, Object> paramsMap = new HashMap<>();
                                        paramsMap.put("storeId", Constant.storeID);
                                        paramsMap.put("logoFileId", imageVO.getId());
                                        RetrofitUtil.getInstance().storeUpdateCommad(paramsMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                LogUtil.Log("修改头像" + e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                LogUtil.Log("修改头像" + String.valueOf(jsonObjectBaseResponse.getData()));
                                                // The returned store replaces the cached record
                                                // before initData queries the server again and
                                                // redraws the views.
                                                Constant.storeInformation = new Gson().fromJson(jsonObjectBaseResponse.getData().toString(), QueryStoresVO.ListBean.class);
                                                initData();
                                            }
                                        });
                                    }
                                }

                            }
                        });
                    }
                });
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {

            // ACTION_IMAGE_CAPTURE without an output Uri returns only a small thumbnail bitmap in
            // the "data" extra; it is written to a file by compressImage before upload.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            File file = compressImage(bitmap);

            // From here on the flow matches the picker branch: the same upload, the same
            // isChangeWx split and the same follow-up requests.
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part image = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            LogUtil.Log("OnActivityResult--相机", file.getName() + "====" + file.getAbsolutePath());
            //上传图片
            RetrofitUtil.getInstance().fileUpLoad(image, new BaseSubscriber<BaseResponse<JSONObject>>() {

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (StoreSettingActivity.this.loadingDialogFragment != null
                            && StoreSettingActivity.this.loadingDialogFragment.getDialog() != null
                            && StoreSettingActivity.this.loadingDialogFragment.getDialog().isShowing()) {
                        StoreSettingActivity.this.loadingDialogFragment.dismissAllowingStateLoss();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    if (StoreSettingActivity.this.loadingDialogFragment != null
                            && StoreSettingActivity.this.loadingDialogFragment.getDialog() != null
                            && StoreSettingActivity.this.loadingDialogFragment.getDialog().isShowing()) {
                        StoreSettingActivity.this.loadingDialogFragment.dismissAllowingStateLoss();
                    }
                    if (isChangeWx){
                        if (jsonObjectBaseResponse.getData() != null) {
                            JSONObject data = jsonObjectBaseResponse.getData();
                            //获取上传的服务器返回的文件信息
                            ImageVO imageVO = JSONObject.toJavaObject(data, ImageVO.class);

                            String avatarUrl = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("storeId", Constant.storeID);
                            paramsMap.put("avatarUrl", avatarUrl);
                            RetrofitUtil.getInstance().storeWxHeadCommad(paramsMap, new BaseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtil.Log("修改头像" + e);
                                }

                                @Override
                                public void onNext(BaseResponse<Object> jsonObjectBaseResponse) {
                                    SalesclerkInfoVO.SgpChannelUserInfo sgpChannelUserInfo = new Gson().fromJson(jsonObjectBaseResponse.getData().toString(), SalesclerkInfoVO.SgpChannelUserInfo.class);
                                    Constant.salesclerkInfoVO.sgpChannelUserInfo=sgpChannelUserInfo;
                                    initData();
                                    RxBusUtil.getDefault().post("refreshInformation");
                                }
                            });
                        }

                    }else {
                        //获取上传文件成功
                        if (jsonObjectBaseResponse.getData() != null) {
                            JSONObject data = jsonObjectBaseResponse.getData();
                            //获取上传的服务器返回的文件的ID
                            ImageVO imageVO = JSONObject.toJavaObject(data, ImageVO.class);

                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("storeId", Constant.storeID);
                            paramsMap.put("logoFileId", imageVO.getId());
                            RetrofitUtil.getInstance().storeUpdateCommad(paramsMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                    Constant.storeInformation = new Gson().fromJson(jsonObjectBaseResponse.getData().toString(), QueryStoresVO.ListBean.class);
                                    initData();
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    ///////////////////弹出照相按钮//////////////////////////
    public void showCameraAction() {
        // Starts the system camera for REQUEST_CAMERA without setting isChangeWx, so the result is
        // applied to whichever target the last tapped row selected.
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intentPhoto, REQUEST_CAMERA);
        //调起系统相机
    }

    /**
     * Same picker and crop target as the row handlers, but without the camera tile and without a
     * permission request before opening.
     */
    public void showAlbumAction() {
        final String dir = BoxingFileHelper.getCacheDir(this);
        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(dir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
        Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    /*
  *相机拍摄的bitmap压缩处理
  **/
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here; this first pass only
        // measures the image at full size.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // Integer division makes the loop stop once the size falls below 501 KiB: 513,023 bytes
        // gives 500 and ends it, 513,024 bytes gives 501 and compresses again. For example, a 900
        // KiB PNG is re-encoded as JPEG at 90; if that gives 420 KiB the loop stops there.
        while (baos.toByteArray().length / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            long length = baos.toByteArray().length;
        }


        String fileName;
        File file = null;
        // The name is the current time to the second, fourteen digits in yyyyMMddHHmmss order, so
        // two calls in the same second write to the same file. The .png extension is kept even
        // when the bytes are JPEG.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        fileName = date;
        // Written to the root of external storage, which needs the storage permissions that the
        // row handlers request.
        file = new File(Environment.getExternalStorageDirectory(), fileName + ".png");
        FileOutputStream fos = null;
        try {
            // A FileNotFoundException or a write error is only printed and the File is still
            // returned, so the caller may go on to upload an empty or missing file.
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so that later "saveInformation" posts no longer call initData
        // on a destroyed activity.
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
}
