/*
 * Collects a person's name, ID card number, phone number and two ID card photos, and submits them
 * as a store's real-name authentication. Tapping either photo area asks for camera and storage
 * permissions, then opens a single-image picker with a request code that names the side.
 * onActivityResult compresses the chosen image on an IO thread and hands it to FileUploadCommand
 * together with uploadPictureHandler. The handler stores the returned image id for the side
 * recorded in REQUESTCODE and shows the uploaded picture. The submit image switches to the
 * complete picture only when both ids are positive and the text listener has reported content, and
 * tapping it checks everything again before posting the form.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.app.Activity;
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

/**
 * 个人认证
 */
public class PersonalCertificateActivity extends BaseActivity {

    /**
     * Filled by setupActivityComponent. It is shown while a picked image is compressed and
     * uploaded, and it is dismissed on upload success, upload failure or a compression error.
     */
    @Inject
    LoadingDialogFragment loadingDialogFragment;

    @BindView(R.id.topLayout)
    TopLayout topLayout;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.IDcardNum)
    EditText IDcardNum;
    @BindView(R.id.IDcardFront)
    ImageView IDcardFront;
    @BindView(R.id.IDcardVerso)
    ImageView IDcardVerso;
    @BindView(R.id.IDcardFrontLayout)
    LinearLayout IDcardFrontLayout;
    @BindView(R.id.IDcardversoLayout)
    LinearLayout IDcardversoLayout;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.sendVerificationCode)
    TextView sendVerificationCode;
    @BindView(R.id.submit)
    LinearLayout submit;
    @BindView(R.id.submitImg)
    ImageView submitImg;
    private TextView title;
    /**
     * Request code passed to the picker for the front photo. onActivityResult and the handler
     * compare against it to choose which ImageView and which id to update.
     */
    private int IDCARDFRONT=1;//身份证正面
    /**
     * Request code for the back photo; it must differ from IDCARDFRONT so the two picker results
     * can be told apart.
     */
    private int IDCARDVERSO=2;//身份证反面
    /**
     * Request code of the latest picker result, saved in onActivityResult and read later by
     * uploadPictureHandler to decide which side a finished upload belongs to.
     */
    private int REQUESTCODE;
    /**
     * Message text from the upload result bundle, shown as a toast when the upload reports failure
     * (what 1002).
     */
    private String showMsg;
    public Long storeid;
    public ImageVO imageVO;
    /**
     * Last value reported by the text-change listener, as decided by WorksSizeCheckUtil for name,
     * IDcardNum and phoneNumber. Both submission and the handler's icon update require it to be
     * true.
     */
    public boolean hasContent;
    /**
     * Id of the uploaded front photo. It stays null until an upload succeeds, and submission
     * requires it, like the back id below, to be greater than 0.
     */
    private Long IDcardfrontImageid;//身份证正面图片id
    private Long IDcardversoImageid;//身份证反面图片id

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        // Extras may be absent, in which case storeid stays null; a bundle without the "storeid"
        // key yields 0.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            storeid=bundle.getLong("storeid",0);
        }
        // The title view sits inside the TopLayout and is looked up there, not in the activity
        // layout.
        title=(TextView)topLayout.findViewById(R.id.title);
        title.setText("个人认证");
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewEvent() {
        // Registers the three text fields with a watcher tied to submitImg; whether they have
        // content is reported through the listener set below.
        new WorksSizeCheckUtil.textChangeListener(submitImg)
                .addAllEditText(name,IDcardNum,phoneNumber);
        // The listener is held statically by WorksSizeCheckUtil, which is why onDestroy sets it
        // back to null.
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean hasContent) {
                PersonalCertificateActivity.this.hasContent=hasContent;
                // With content but a photo still missing, the icon is left unchanged; the upload
                // handler sets the complete icon once the last photo arrives.
                if (hasContent){
                    if (IDcardfrontImageid!= null&&IDcardfrontImageid>0&&IDcardversoImageid!= null&&IDcardversoImageid>0){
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
                // The checks run in order: both photo ids and hasContent, then name, ID number and
                // phone format. The name and phone checks return without a toast here.
                if (IDcardfrontImageid==null||IDcardfrontImageid<=0||IDcardversoImageid==null||IDcardversoImageid<=0||!hasContent){
                    ToastUtil.showToast(PersonalCertificateActivity.this,"请填写完整信息",1000);
                    return;
                }
                if (!RegexpUtils.checkEditViewCanNodate(name.getText().toString())){
                    return;
                }
                if (!RegexpUtils.validateIdCard(IDcardNum.getText().toString())){
                    ToastUtil.showToast(PersonalCertificateActivity.this,"请输入正确的身份证号码",1000);
                    return;
                }
                if (!RegexpUtils.isMobileNO(phoneNumber.getText().toString())){
                    return;
                }
                // storeId comes from Constant.storeID. The photo ids are sent as decimal strings,
                // so an id of 57L is sent as "57".
                Map<String,Object> map=new HashMap<>();
                map.put("storeId", Constant.storeID);
                map.put("phoneNumber",phoneNumber.getText().toString());
                map.put("personalName",name.getText().toString());
                map.put("personalIdentityCardNumber",IDcardNum.getText().toString());
                map.put("certificatePhotoId1",IDcardfrontImageid.toString());
                map.put("certificatePhotoId2",IDcardversoImageid.toString());
                RetrofitUtil.getInstance().storeRealNameAuthInfoPersonalCommit(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // On a successful response the shared store information gets real-name auth
                    // state 1 and "saveInformation" is posted on RxBusUtil. Then
                    // AuthenticationTypeActivity is closed and this screen finishes.
                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        Constant.storeInformation.setRealNameAuthState(1);
                        RxBusUtil.getDefault().post("saveInformation");//实名认证推送
                        ToastUtil.showToast(PersonalCertificateActivity.this,"提交成功",1000);
                        AppManager.getAppManager().finishActivity(AuthenticationTypeActivity.class);//实名认证类型页面
                        finishActivity();
                        if (jsonObjectBaseResponse.getData()!=null){
                            LogUtil.Log("个人提交店铺实名认证信息"+jsonObjectBaseResponse.getData());
                            JSONObject data=jsonObjectBaseResponse.getData();
                        }
                    }
                });

            }
        });
        // throttleFirst passes the first tap and drops further taps within one second, so taps at
        // 0 ms and 400 ms open the picker only once.
        RxView.clicks(IDcardFrontLayout)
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
                        // The three permissions are requested together. With RxPermissions,
                        // granted is true only when every requested permission is granted;
                        // otherwise nothing happens.
                        RxPermissions.getInstance(PersonalCertificateActivity.this)
                                .request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            String picPath = BoxingFileHelper.getCacheDir(PersonalCertificateActivity.this);
                                            Uri uri = new Uri.Builder()
                                                    .scheme("file")
                                                    .appendPath(picPath)
                                                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                    .build();
                                            // Single-image mode with a camera entry. The picked
                                            // image comes back in onActivityResult with
                                            // IDCARDFRONT as its request code.
                                            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera);
                                            singleImgConfig.withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                            Boxing.of(singleImgConfig).withIntent(PersonalCertificateActivity.this, BoxingActivity.class).start(PersonalCertificateActivity.this, IDCARDFRONT);
                                        }
                                    }
                                });
                    }
                });
        // Same flow as the front area, but the picker is started with IDCARDVERSO, so its result
        // updates the back photo.
        RxView.clicks(IDcardversoLayout)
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
                        RxPermissions.getInstance(PersonalCertificateActivity.this)
                                .request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            String picPath = BoxingFileHelper.getCacheDir(PersonalCertificateActivity.this);
                                            Uri uri = new Uri.Builder()
                                                    .scheme("file")
                                                    .appendPath(picPath)
                                                    .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                                    .build();
                                            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera);
                                            singleImgConfig.withMediaPlaceHolderRes(R.drawable.placeholder_product_later);
                                            Boxing.of(singleImgConfig).withIntent(PersonalCertificateActivity.this, BoxingActivity.class).start(PersonalCertificateActivity.this, IDCARDVERSO);
                                        }
                                    }
                                });
                    }
                });

        sendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegexpUtils.isMobileNO(phoneNumber.getText().toString());
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_certificate;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static change listener so WorksSizeCheckUtil stops holding this activity's
        // listener after it is destroyed.
        WorksSizeCheckUtil.setChangeListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Remembered for uploadPictureHandler, which runs later and receives no request code of
        // its own.
        REQUESTCODE=requestCode;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IDCARDFRONT) {
                // Resets the chosen side to the placeholder while the new image is processed.
                Glide.with(getApplicationContext()).load(R.drawable.placeholder_product_later)
                        .dontAnimate()
                        .into(IDcardFront);
            } else if (requestCode == IDCARDVERSO) {
                Glide.with(getApplicationContext()).load(R.drawable.placeholder_product_later)
                        .dontAnimate()
                        .into(IDcardVerso);
            }
            //先压缩
            // Only the first selected item is used, matching the single image mode of the picker.
            final List<BaseMedia> medias = Boxing.getResult(data);
            // A null or empty result ends here, without showing the dialog.
            if (CollectionUtils.isNotEmpty(medias)) {
                loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                BaseMedia photoMedia = medias.get(0);
                // Compression runs on the IO scheduler and its result arrives on the main thread,
                // where the upload is started with the handler; the handler later receives what
                // 1001 or 1002.
                new Compressor(this).compressToFileAsFlowable(new File(photoMedia.getPath()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                new FileUploadCommand(file, uploadPictureHandler).execute();

                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            // When compression fails no upload starts and the handler never runs,
                            // so the dialog has to be closed here.
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                ToastUtil.showToast(PersonalCertificateActivity.this,"图片处理失败",1000);
                                // The guards skip dismissing a dialog that is not showing, and
                                // dismissAllowingStateLoss lets this run even after the activity
                                // state is saved.
                                if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                    loadingDialogFragment.dismissAllowingStateLoss();
                                }
                            }
                        });


            }
        }
    }
    /**
     * 上传一个画面的返回消息
     */
    public Handler uploadPictureHandler = new Handler() {

        // Receives the upload outcome from FileUploadCommand. The bundle carries "imageVO" and
        // "showMsg", and each message with a bundle overwrites both fields.
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();

            LogUtil.Log("要发送图片的URL+++");
            if (bundle != null) {
                imageVO = (ImageVO) bundle.getSerializable("imageVO");
                showMsg = bundle.getString("showMsg");

            }
            switch (msg.what) {
                case 1001://判断是否上传图片成功
                    // On success the id goes to the side named by REQUESTCODE. The picture loads
                    // from the URL FileUtil builds from the image name and suffix, with a
                    // placeholder while loading and product_nodata on error.
                    if (imageVO != null) {
                        String newurl = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                        if (REQUESTCODE==IDCARDFRONT){
                            IDcardfrontImageid=imageVO.getId();
                            Glide.with(getApplicationContext()).load(newurl)
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .dontAnimate()
                                    .error(R.drawable.product_nodata)
                                    .into(IDcardFront);
                        }else if (REQUESTCODE==IDCARDVERSO){
                            IDcardversoImageid=imageVO.getId();
                            Glide.with(getApplicationContext()).load(newurl)
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .dontAnimate()
                                    .error(R.drawable.product_nodata)
                                    .into(IDcardVerso);
                        }
                        // Sets the complete icon when this upload finishes the set, because the
                        // text listener only reacts to text changes.
                        if (IDcardfrontImageid!= null&&IDcardfrontImageid>0&&IDcardversoImageid!= null&&IDcardversoImageid>0&&hasContent){
                            submitImg.setImageResource(R.drawable.completeinformation);
                        }
                    }
                    // The dialog is dismissed even when imageVO is null, so the screen does not
                    // stay blocked.
                    if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                        loadingDialogFragment.dismissAllowingStateLoss();
                    }
                    break;

                case 1002://判断是否上传图片失败
                    // showMsg comes from this message's bundle; if the bundle was null it keeps
                    // its previous value.
                    ToastUtil.showToast(PersonalCertificateActivity.this,showMsg,1000);
                    if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                        loadingDialogFragment.dismissAllowingStateLoss();
                    }
                    break;
            }

        }

    };
}
