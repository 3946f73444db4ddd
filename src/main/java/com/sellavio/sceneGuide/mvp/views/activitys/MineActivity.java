/*
 * Runs the user's profile screen, which shows the avatar and app version and links to web pages,
 * password change, logout and avatar replacement. Both avatar paths end in the same server chain.
 * The picker path goes from a permission request to the Boxing picker, then through
 * onActivityResult, a Glide decode and a file. The camera result goes through compressImage
 * instead. From there the file is uploaded with fileUpLoad, the returned image record's id is sent
 * to updateUserAvatar, and then the view and GlobalValue.userVO are refreshed. Throughout, the
 * screen reads and writes the shared GlobalValue.userVO and several SharedPreferences files, and
 * uses the injected loadingDialogFragment for upload progress.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.GlobalValue;
import com.sellavio.sceneGuide.ui.application.AppApplication;
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform;
import com.sellavio.sceneGuide.ui.component.TopLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.util.AppManager;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.sellavio.sceneGuide.ui.util.TestActivityManager;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import com.coorchice.library.SuperTextView;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
import rx.functions.Action1;

public class MineActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell results apart: showCameraAction starts with
     * REQUEST_CAMERA and showAlbumAction starts with REQUEST_CODE_CHOOSE.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CODE_CHOOSE = 2;
    @BindView(R.id.conceal)
    RelativeLayout conceal;
    @BindView(R.id.aboutUs)
    RelativeLayout aboutUs;
    @BindView(R.id.help)
    RelativeLayout help;
    /**
     * Assigned by Dagger through MineActivity_MembersInjector when setupActivityComponent runs,
     * not by ButterKnife.
     */
    @Inject
    CaptureDialogFragment captureDialogFragment;
    /**
     * Shown just before each upload starts and dismissed in that upload's onNext or onError.
     */
    @Inject
    LoadingDialogFragment loadingDialogFragment;
    @BindView(R.id.head_image)
    ImageView headImage;
    @BindView(R.id.topLayout)
    TopLayout topLayout;
    /**
     * Not annotated, so ButterKnife leaves it alone; initView looks it up inside topLayout.
     */
    TextView title;
    @BindView(R.id.changePasswordLayout)
    RelativeLayout changePasswordLayout;
    @BindView(R.id.logOut)
    SuperTextView logOut;
    @BindView(R.id.policy)
    RelativeLayout policy;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.changeHeadImageLayout)
    RelativeLayout changeHeadImageLayout;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component plus a module bound to this activity, then
        // fills the two @Inject fields.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from this activity's views; those fields stay null until
        // this call has run.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The title view lives inside the TopLayout, so it is found through topLayout rather than
        // through the activity.
        title = (TextView) topLayout.findViewById(R.id.title);
        title.setText("我的");
        title.setVisibility(View.VISIBLE);
        // With a logged-in user, the stored avatar URL is loaded with the bundled head image as
        // placeholder and error fallback; with no user the bundled image is loaded directly. Both
        // are circle-cropped.
        if (GlobalValue.userVO != null) {
            Glide.with(this).load(GlobalValue.userVO.getUserAvatarURL()).dontAnimate().bitmapTransform(new GlideCircleTransform(getApplicationContext()))
                    .placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(headImage);
        } else {
            Glide.with(this).load(R.drawable.loginhead).dontAnimate().bitmapTransform(new GlideCircleTransform(getApplicationContext())).into(headImage);
        }
        // The string concatenation turns a null version name into the text "null" instead of
        // passing null to setText.
        versionName.setText("" + getVersion());
    }

    @Override
    public void initViewEvent() {


        // The agreement and policy rows each start WebViewActivity with a "title" and a "url"
        // extra, which carry the page heading and address.
        conceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MineActivity.this, WebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", " 用户服务协议");
                bundle1.putString("url", "https://portal.example/app/fuwu/index.html");
                intent1.putExtras(bundle1);
                startActivity(intent1);
            }
        });


        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(MineActivity.this, WebViewActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", " 隐私政策");
                bundle1.putString("url", "https://portal.example/app/yinsi/index.html");
                intent1.putExtras(bundle1);
                startActivity(intent1);
            }
        });


        // The experience account is detected by its phone number equal to
        // Constant.FASTEXPERIENCE_TELEPHONE. isNotEmpty keeps equals from being called on a null
        // number, and a match shows a toast and returns before any permission request.
        changeHeadImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.Log("修改头像===");
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
                        && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                    return;
                }
                // RxPermissions emits one Boolean for the whole request, true only when all three
                // permissions are granted. The picker opens only in that case; a denial does
                // nothing visible.
                RxPermissions.getInstance(MineActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    showAlbumAction();
                                }
                            }
                        });
                // Runs as soon as the request is subscribed, not after the user answers the
                // permission dialog.
                LogUtil.Log("修改头像");
            }
        });
        // throttleFirst keeps the first tap and drops further taps for one second, so a double tap
        // opens one page, not two.
        RxView.clicks(aboutUs).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "关于导购助手");
                        bundle.putString("url", "http://cms.example/index.php?m=content&c=index&a=lists&catid=141");
                        gotoActivity(WebViewActivity.class, bundle);
                    }
                });

        // Same one-second throttle as the about row, opening the help page instead.
        RxView.clicks(help).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "帮助与反馈");
                        bundle.putString("url", "http://cms.example/index.php?m=content&c=index&a=lists&catid=142");
                        gotoActivity(WebViewActivity.class, bundle);

                    }
                });


        // Logout waits for the server call: local data is cleared only in onNext, so an error
        // leaves every stored preference untouched.
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                    public void onNext(final BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        LogUtil.Log("退出成功" + String.valueOf(jsonObjectBaseResponse.getData()));
                        // Empties the whole "userinfo" preference file and commits synchronously
                        // before the delayed step is scheduled.
                        SharedPreferences sharedPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();
                        editor.commit();


                        // 200 ms later, blanks the password and storeId in "user" while keeping
                        // that file's other keys. It also blanks the saved login token, then moves
                        // to the login screen.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                SharedPreferences userInfo = getSharedPreferences("user", 0);
                                SharedPreferences.Editor editor = userInfo.edit();
                                editor.putString("password", "");
                                editor.putString("storeId", "");
                                editor.commit();
                                LogUtil.Log("密码设置");
                                SharedPreferences loginTokenSP = AppApplication.getContext().getSharedPreferences("loginToken", Context.MODE_PRIVATE);
                                SharedPreferences.Editor loginTokenEditor = loginTokenSP.edit();
                                loginTokenEditor.putString("loginToken", "");
                                loginTokenEditor.commit();
                                // Navigation starts from whatever activity TestActivityManager
                                // reports as current. If it reports none, the preferences are
                                // still blanked but no screen opens and nothing is finished.
                                if (TestActivityManager.getInstance().getCurrentActivity() != null) {
                                    Intent intent = new Intent(TestActivityManager.getInstance().getCurrentActivity(), LoginActivity.class);
                                    TestActivityManager.getInstance().getCurrentActivity().startActivity(intent);
                                    TestActivityManager.getInstance().getCurrentActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    // Called after the login activity has been started, so the new
                                    // screen is already requested when the open activities are
                                    // finished.
                                    AppManager.getAppManager().finishAllActivity();
                                }
                            }
                        }, 200);
                    }
                });
            }
        });


        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same experience-account guard as the avatar row; other users go straight to
                // ChangePasswordActivity.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.getPhoneNumber())
                        && GlobalValue.userVO.getPhoneNumber().equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                    ToastUtil.showToast(getApplicationContext(), "体验账号无权限", 1000);
                    return;
                }
                gotoActivity(ChangePasswordActivity.class);
            }
        });


    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only RESULT_OK results for the two request codes are handled; a cancelled picker or camera
     * falls through with no effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择相册照片后回显到 ImageView
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The picker runs in single-image mode, so only the first entry is used; an empty or
            // null list skips the upload.
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                // Glide decodes the chosen image scaled and center-cropped to 800×800 before it is
                // written, which bounds the upload size whatever the source resolution.
                Glide.with(this).load(medias.get(0).getPath()).asBitmap().override(800, 800).centerCrop().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is written to a file first, because the multipart body below
                        // is built from a File.
                        File file = FileUtil.saveBitmap(bitmap);
                        loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                        // The upload sends one multipart part named "file" that carries the saved
                        // file's own name.
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        LogUtil.Log("OnActivityResult--相册", file.getName() + "====" + file.getAbsolutePath());
                        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Dismisses only when the dialog exists and is showing.
                                // dismissAllowingStateLoss avoids an IllegalStateException if the
                                // activity has already saved its state.
                                if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                    loadingDialogFragment.dismissAllowingStateLoss();
                                }

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                                    loadingDialogFragment.dismissAllowingStateLoss();
                                }
                                // The response data is parsed into an ImageVO, whose id is sent to
                                // updateUserAvatar. Null data ends the flow with the dialog
                                // already dismissed and the old avatar kept.
                                if (jsonObjectBaseResponse.getData() != null) {
                                    final ImageVO imageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", imageVO.getId());
                                    RetrofitUtil.getInstance().updateUserAvatar(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                            // The new avatar URL is built from the image's name
                                            // and suffix with the "500_500" size. It is loaded
                                            // with the application context and written back to
                                            // GlobalValue.userVO, so a later initView shows it
                                            // too.
                                            String imageURLString = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                                            Glide.with(getApplicationContext()).load(imageURLString).dontAnimate()
                                                    .bitmapTransform(new GlideCircleTransform(getApplicationContext()))
                                                    .placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(headImage);
                                            if (GlobalValue.userVO != null) {
                                                GlobalValue.userVO.setUserAvatarURL(imageURLString);
                                            }
                                            LogUtil.Log("修改头像===" + imageURLString);

                                        }
                                    });

                                }


                            }
                        });
                    }
                });
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // ACTION_IMAGE_CAPTURE started without EXTRA_OUTPUT, as showCameraAction does, returns
            // only a small Bitmap in the "data" extra.
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data");
            // compressImage writes the bitmap to external storage, keeping it at or under about
            // 500 KB, and returns the file to upload.
            File file = compressImage(bitmap);
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            LogUtil.Log("OnActivityResult--相机", file.getName() + "====" + file.getAbsolutePath());
            RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                        loadingDialogFragment.dismissAllowingStateLoss();
                    }

                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    if (loadingDialogFragment != null && loadingDialogFragment.getDialog() != null && loadingDialogFragment.getDialog().isShowing()) {
                        loadingDialogFragment.dismissAllowingStateLoss();
                    }
                    // From here the camera path repeats the picker's chain of parsing the ImageVO,
                    // updating the avatar id and reloading the image.
                    if (jsonObjectBaseResponse.getData() != null) {
                        final ImageVO imageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", imageVO.getId());
                        RetrofitUtil.getInstance().updateUserAvatar(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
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
                                String imageURLString = FileUtil.getFileURL(imageVO.getName(), imageVO.getSuffix(), "500_500");
                                Glide.with(getApplicationContext()).load(imageURLString).dontAnimate().
                                        bitmapTransform(new GlideCircleTransform(getApplicationContext())).
                                        placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(headImage);
                                if (GlobalValue.userVO != null) {
                                    GlobalValue.userVO.setUserAvatarURL(imageURLString);
                                }

                            }
                        });
                    }


                }
            });

        }
    }

    /**
     * No output URI is attached, so the camera hands back a thumbnail in the result extras rather
     * than a full-size file.
     */
    public void showCameraAction() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    public void showAlbumAction() {
        String path = BoxingFileHelper.getCacheDir(this);
        Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        // Single-image mode with cropping to that URI, plus a camera tile inside the picker and a
        // placeholder drawable for thumbnails still loading.
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(uri))
                .needCamera(R.drawable.bga_pp_ic_camera)
                .withMediaPlaceHolderRes(com.sellavio.sceneGuide.R.drawable.placeholder_product_later);
        Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_CODE_CHOOSE);
    }

    /**
     * Encodes the bitmap as PNG first. While the result is over 500 KB (integer KB, so at least
     * 513024 bytes), it re-encodes as JPEG at quality 90, then 80, and so on. For example, a 900
     * KB PNG that becomes 300 KB at quality 90 stops after one pass.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        // The name has one-second resolution, so two calls within the same second produce the same
        // name and the second write replaces the first file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        // The file is placed directly in the external storage root, which needs the storage
        // permission requested before the picker opens.
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        // Open and write errors are only printed. The File is returned anyway, so a failed write
        // gives back a path that may be missing or only partly written.
        try {
            FileOutputStream fos = new FileOutputStream(file);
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
        } finally {
            try {
                baos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;

    }

    /**
     * Reads versionName for this package from PackageManager. Any exception yields the fixed
     * fallback text instead of throwing.
     */
    public String getVersion() {
        String versionString = "";
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionString = pinfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionString = "无法获取到版本号";
        }
        return versionString;
    }

}
