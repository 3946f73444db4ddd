/*
 * Collects an enterprise's verification details for a store and posts them to the server: four
 * text fields plus three photos (ID card front, ID card back, business license). Each photo tap
 * requests permissions and opens the Boxing single-image picker with its own request code.
 * onActivityResult then compresses the chosen image off the main thread and hands it to
 * FileUploadCommand, which reports back through uploadPictureHandler. The handler stores the
 * returned image id in the slot picked by REQUESTCODE. Submit is shown as ready only when all
 * three ids are positive and the text listener reports content, and the click handler checks both
 * again before sending.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.FileUploadCommand;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.IEditTextChangeListener;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.RegexpUtils;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.sellavio.sceneGuide.ui.util.WorksSizeCheckUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.collections.CollectionUtils;

import rx.Observer;
import rx.functions.Action1;

public class EnterpriseAuthenticationActivity  extends BaseActivity {
    /**
     * Read from the "storeid" extra in initView: 0 when the key is absent, but left null when the
     * activity was started with no extras at all; sent as "storeId".
     */
    public  Long storeid;
    private  TextView title;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.IDcardFrontLayout)
    LinearLayout IDcardFrontLayout;
    @BindView(R.id.IDcardversoLayout)
    LinearLayout IDcardversoLayout;
    @BindView(R.id.IDcardFront)
    ImageView IDcardFront;
    @BindView(R.id.IDcardVerso)
    ImageView IDcardVerso;
    @BindView(R.id.businessLicense)
    ImageView businessLicense;
    @BindView(R.id.firmName)
    EditText firmName;
    @BindView(R.id.legalPersonName)
    EditText legalPersonName;
    @BindView(R.id.businessLicenseNum)
    EditText businessLicenseNum;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.sendVerificationCode)
    TextView sendVerificationCode;
    @BindView(R.id.submitImg)
    ImageView submitImg;
    @Inject
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Request code of the most recent onActivityResult call; uploadPictureHandler reads it later
     * to decide which of the three slots an uploaded image belongs to.
     */
    private int REQUESTCODE;
    /**
     * Request codes 1, 2 and 3 are passed to Boxing.start and matched again in onActivityResult
     * and uploadPictureHandler, so they must stay distinct.
     */
    private  int IDCARDFRONT=1;
    private  int IDCARDVERSO=2;
    private  int BUSINESSLICENSE=3;
    /**
     * Server ids of the uploaded photos, taken from ImageVO.getId(); null until that photo's
     * upload succeeds, and submit requires each to be greater than 0.
     */
    private  Long IDcardFrontId;
    private  Long IDcardVersoId;
    private  Long businessLicenseId;
    /**
     * Last value reported by the text-change listener; combined with the three photo ids whenever
     * the submit image state is decided.
     */
    public boolean hasContent;
    /**
     * Message from the most recent upload bundle; shown as a toast when the upload reports code
     * 1002.
     */
    private String showMsg;
    /**
     * Result of the most recent upload message; kept across messages that carry no bundle.
     */
    public ImageVO imageVO;
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the activity component and injects this instance, which fills
        // loadingDialogFragment through the members injector.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }
    @Override
    public int initLayout() {
        return R.layout.activity_enterprise_authentication;
    }

    @Override
    public void initView() {
        // With no extras, storeid keeps its null default and is sent as null in the submit map.
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            storeid = extras.getLong("storeid",0L);
        }
        // The title view lives inside the TopLayout, so it is looked up from that view rather than
        // from the activity.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("企业认证");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewEvent() {
        // Watches the four edit texts and drives submitImg; its result arrives through the
        // listener registered with the static setter below.
        WorksSizeCheckUtil.textChangeListener checkNoEmpty = new
                WorksSizeCheckUtil.textChangeListener(submitImg);
        checkNoEmpty.addAllEditText(firmName, legalPersonName, businessLicenseNum, phoneNumber);
        // The listener is held statically by WorksSizeCheckUtil, which is why onDestroy clears it.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean hasContent) {
                EnterpriseAuthenticationActivity.this.hasContent=hasContent;
                // When text becomes complete but a photo id is still missing, the image is left
                // unchanged; the upload handler switches it to the complete drawable once the last
                // photo arrives.
                if (hasContent) {
                    if (IDcardFrontId !=null && IDcardFrontId >0&&IDcardVersoId!=null && IDcardVersoId >0&&businessLicenseId!=null && businessLicenseId >0) {
                        submitImg.setImageResource(R.drawable.completeinformation);
                    }
                }else {
                    submitImg.setImageResource(R.drawable.noinformation);
                }
            }
        });
        submitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the image state: for example, all text filled but businessLicenseId
                // still null shows the "fill in all information" toast and sends nothing.
                if (IDcardFrontId != null && IDcardFrontId > 0 && IDcardVersoId != null && IDcardVersoId > 0 && businessLicenseId != null && businessLicenseId > 0&&hasContent) {
                    // The three names must pass checkEditViewCanNodate and the phone must pass
                    // isMobileNO; if any check fails, no request is sent.
                    if (RegexpUtils.checkEditViewCanNodate(firmName.getText().toString())&&RegexpUtils.checkEditViewCanNodate(legalPersonName.getText().toString())&&RegexpUtils.checkEditViewCanNodate(businessLicenseNum.getText().toString())&&RegexpUtils.isMobileNO(phoneNumber.getText().toString())) {
                        // Request body: storeId goes as a Long, while the three photo ids are
                        // converted to strings.
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("storeId", storeid);
                        stringObjectMap.put("phoneNumber", phoneNumber.getText().toString());
                        stringObjectMap.put("enterpriseName", firmName.getText().toString());
                        stringObjectMap.put("enterpriseLegalPersonName", legalPersonName.getText().toString());
                        stringObjectMap.put("enterpriseLicenseNumber", businessLicenseNum.getText().toString());
                        stringObjectMap.put("certificatePhotoId1", IDcardFrontId.toString());
                        stringObjectMap.put("certificatePhotoId2", IDcardVersoId.toString());
                        stringObjectMap.put("certificatePhotoId3", businessLicenseId.toString());
                        RetrofitUtil.getInstance().storeRealNameAuthInfoEnterpriseCommit(stringObjectMap, new BaseSubscriber<BaseResponse<JSONObject>>() {

                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                // On success the shared store information is marked as auth state
                                // 1, and "saveInformation" is posted on the RxBus for other
                                // screens. Then the type-selection activity and this one are
                                // closed.
                                Constant.storeInformation.setRealNameAuthState(1);
                                RxBusUtil.getDefault().post("saveInformation");
                                ToastUtil.showToast(EnterpriseAuthenticationActivity.this, "提交成功", 1000);
                                AppManager.getAppManager().finishActivity(AuthenticationTypeActivity.class);
                                finishActivity();
                                if (response.getData() != null) {
                                    LogUtil.Log("企业提交店铺实名认证信息" +response.getData());
                                    JSONObject data = response.getData();

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error handling is left to BaseSubscriber.
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();


                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(EnterpriseAuthenticationActivity.this, "请填写完整信息", 1000);
                }
            }
        });

        //身份证正面
        RxView.clicks(IDcardFrontLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // throttleFirst drops further taps for one second after an accepted one. Each
                    // accepted tap requests camera and storage permissions, and RxPermissions
                    // emits true only if all three are granted.
                    @Override
                    public void onNext(Object o) {
                        RxPermissions.getInstance(EnterpriseAuthenticationActivity.this)
                                .request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            String cacheDir = BoxingFileHelper.getCacheDir(EnterpriseAuthenticationActivity.this);
                                            Uri uri = new Uri.Builder()
                                                    .scheme(ContentResolver.SCHEME_FILE)
                                                    .appendPath(cacheDir)
                                                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                    .build();
                                            // Opens the Boxing picker in single-image mode with a
                                            // camera entry; the choice returns to onActivityResult
                                            // under IDCARDFRONT.
                                            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later))
                                                    .withIntent(EnterpriseAuthenticationActivity.this, BoxingActivity.class).start(EnterpriseAuthenticationActivity.this, IDCARDFRONT);

                                        }
                                    }
                                });
                    }
                });

        //身份证背面
        RxView.clicks(IDcardversoLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Same flow as the front-side slot, but for the back of the ID card.
                    @Override
                    public void onNext(Object o) {
                        RxPermissions.getInstance(EnterpriseAuthenticationActivity.this)
                                .request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            String cacheDir = BoxingFileHelper.getCacheDir(EnterpriseAuthenticationActivity.this);
                                            Uri uri = new Uri.Builder()
                                                    .scheme(ContentResolver.SCHEME_FILE)
                                                    .appendPath(cacheDir)
                                                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                    .build();
                                            // Result comes back under IDCARDVERSO, so the upload
                                            // lands in IDcardVersoId.
                                            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later))
                                                    .withIntent(EnterpriseAuthenticationActivity.this, BoxingActivity.class).start(EnterpriseAuthenticationActivity.this, IDCARDVERSO);

                                        }
                                    }
                                });
                    }
                });
//营业执照
        RxView.clicks(businessLicense)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Same flow for the business license image, which is itself the click target
                    // here.
                    @Override
                    public void onNext(Object o) {
                        RxPermissions.getInstance(EnterpriseAuthenticationActivity.this)
                                .request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            String cacheDir = BoxingFileHelper.getCacheDir(EnterpriseAuthenticationActivity.this);
                                            Uri uri = new Uri.Builder()
                                                    .scheme(ContentResolver.SCHEME_FILE)
                                                    .appendPath(cacheDir)
                                                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                    .build();
                                            // Result comes back under BUSINESSLICENSE, so the
                                            // upload lands in businessLicenseId.
                                            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later))
                                                    .withIntent(EnterpriseAuthenticationActivity.this, BoxingActivity.class).start(EnterpriseAuthenticationActivity.this, BUSINESSLICENSE);

                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Progress is shown with loadingDialogFragment in onActivityResult instead of through these
     * hooks.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static listener so WorksSizeCheckUtil no longer references this destroyed
        // activity and its views.
        WorksSizeCheckUtil.setChangeListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recorded before the result check, so a cancelled pick also overwrites the slot that a
        // later upload message will target.
        REQUESTCODE=requestCode;
        if (resultCode == RESULT_OK) {
            // Shows the placeholder in the chosen slot while compression and upload run.
            if (requestCode==IDCARDFRONT) {
                Glide.with(getApplicationContext()).load(R.drawable.placeholder_product_later).into(IDcardFront);
            }else if (requestCode==IDCARDVERSO) {
                Glide.with(getApplicationContext()).load(R.drawable.placeholder_product_later).into(IDcardVerso);
            }else if (requestCode==BUSINESSLICENSE) {
                Glide.with(getApplicationContext()).load(R.drawable.placeholder_product_later).into(businessLicense);
            }
            // Only the first selected item is used, which matches the single-image mode set when
            // the picker was opened.
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                // uploadPictureHandler dismisses it, on message 1001 or 1002, and so does a failed
                // compression.
                loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
                // Compression runs on the io scheduler, and the result is delivered on the main
                // thread, where the upload command is started.
                Compressor compressor = new Compressor(EnterpriseAuthenticationActivity.this);
                compressor.compressToFileAsFlowable(new File(medias.get(0).getPath()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                LogUtil.Log("测试压缩后文件" +file.getAbsolutePath());
                                // uploadPictureHandler treats what 1001 as a successful upload
                                // carrying "imageVO" and what 1002 as a failure carrying
                                // "showMsg".
                                new FileUploadCommand(file,uploadPictureHandler).execute();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // No upload message will follow a failed compression, so the
                                // dialog must be dismissed here or it stays on screen.
                                throwable.printStackTrace();
                                ToastUtil.showToast(EnterpriseAuthenticationActivity.this, "图片处理失败", 1000);
                                if (loadingDialogFragment!=null&&loadingDialogFragment.getDialog()!=null) {
                                    if (loadingDialogFragment.getDialog().isShowing()){
                                        loadingDialogFragment.dismissAllowingStateLoss();
                                    }
                                }
                            }
                        });
            }
        }
    }


    /**
     * Built with the no-argument constructor during field initialisation, so it binds to the
     * looper of the thread creating the activity. Its callbacks can therefore update views
     * directly.
     */
    public Handler uploadPictureHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Bundle values are read before the switch, so imageVO and showMsg reflect this
            // message when it carries a bundle and otherwise keep earlier values.
            Bundle bundle = msg.getData();
            LogUtil.Log("要发送图片的URL+++");
            if (bundle != null) {// 表单上传返回的Bundle对象
                imageVO = (ImageVO) bundle.getSerializable("imageVO");
                showMsg = bundle.getString("showMsg");

            }
            switch (msg.what) {
                case 1001:
                    if (imageVO != null) {
                        // Builds the display URL from the stored name and suffix at the "500_500"
                        // size.
                        String fileURL = FileUtil.getFileURL(imageVO.getName(),
                                imageVO.getSuffix(), "500_500");
                        // 上传成功后回显图片并记录图片ID
                        if (REQUESTCODE==IDCARDFRONT){
                            // The placeholder shows while loading and product_nodata shows if the
                            // URL fails; dontAnimate disables Glide's transition.
                            Glide.with(getApplicationContext()).load(fileURL).placeholder(R.drawable.placeholder_product_later).dontAnimate().error(R.drawable.product_nodata).into(IDcardFront);
                            IDcardFrontId=imageVO.getId();
                        }else if (REQUESTCODE==IDCARDVERSO){
                            Glide.with(getApplicationContext()).load(fileURL).placeholder(R.drawable.placeholder_product_later).dontAnimate().error(R.drawable.product_nodata).into(IDcardVerso);
                            IDcardVersoId=imageVO.getId();
                        }else if (REQUESTCODE==BUSINESSLICENSE){
                            Glide.with(getApplicationContext()).load(fileURL).placeholder(R.drawable.placeholder_product_later).dontAnimate().error(R.drawable.product_nodata).into(businessLicense);
                            businessLicenseId=imageVO.getId();
                        }
                        // Re-evaluated here because a photo finishing after the text was filled is
                        // the only event that can complete the set.
                        if (IDcardFrontId !=null&&IDcardFrontId >0&&IDcardVersoId!=null&&IDcardVersoId >0&&businessLicenseId!=null&&businessLicenseId>0&&hasContent) {
                            submitImg.setImageResource(R.drawable.completeinformation);
                        }
                    }
                    // Dismissed only when the dialog exists and is showing;
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws after
                    // state has been saved.
                    if (loadingDialogFragment!=null&&loadingDialogFragment.getDialog()!=null) {
                        if (loadingDialogFragment.getDialog().isShowing()){
                            loadingDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                    break;
                case 1002:
                    // Shows the server-supplied failure text from the bundle.
                    ToastUtil.showToast(EnterpriseAuthenticationActivity.this, showMsg, 1000);
                    if (loadingDialogFragment!=null&&loadingDialogFragment.getDialog()!=null) {
                        if (loadingDialogFragment.getDialog().isShowing()){
                            loadingDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                    break;

            }
        }

    };
}
