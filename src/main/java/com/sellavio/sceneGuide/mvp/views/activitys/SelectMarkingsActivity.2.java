package com.sellavio.sceneGuide.mvp.views.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.InventoryDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.MySection;
import com.sellavio.sceneGuide.ui.entities.ThumbVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CustomAdapt;
import org.apache.commons.lang.StringUtils;

import rx.Observer;
import rx.functions.Action1;

/**
 * Screen for arranging StickerView items on a background plate. The plate can be dragged and
 * pinch-scaled, and a movable toolbar acts on the selected sticker (mCurrentView). The class also
 * receives callbacks from the product, album, associated-product and camera components it
 * implements.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct, ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener, GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt, CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {


    //背景点
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;

    AlbumDialogFragment albumDialogFragment;

    //保存方案
    @BindView(R.id.saveScheme)
    ImageView saveScheme;


    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;

    //初始化背景
    @BindView(R.id.clearScheme)
    ImageView clearScheme;


    @BindView(R.id.upSticker)
    ImageView upSticker;
    @BindView(R.id.downSticker)
    ImageView downSticker;
    @BindView(R.id.lockCanvas)
    ImageView lockCanvas;
    @BindView(R.id.mirroSticker)
    ImageView mirroSticker;
    @BindView(R.id.replaceSticker)
    ImageView replaceSticker;
    @BindView(R.id.deleteSingleSticker)
    ImageView deleteSingleSticker;

    @BindView(R.id.toolsrightLayout)
    TouchLayout toolsrightLayout;

    public StickerView mCurrentView;

    private QuickAdapter quickAdapter;

    //打开摄像头
    @BindView(R.id.openCamera)
    ImageView openCamera;

    @BindView(R.id.mySurfaceView)
    CameraSurfaceView mySurfaceView;

    //打开相册
    @BindView(R.id.openAlbum)
    ImageView openAlbum;

    ProductDialogFragment productDialogFragment;
    @BindView(R.id.openProductList)
    ImageView openProductList;

    /**
     * 后退
     */
    @BindView(R.id.backButton)
    ImageView backButton;

    InventoryDialogFragment inventoryDialogFragment;
    @BindView(R.id.openInventory)
    ImageView openInventory;

    public float scale = 1.0f;
    public float preScale = 1.0f;
    public int mode = 0;

    private float initDis = 1f;

    private float minScale;

    //保存贴图的集合
    public ArrayList<View> mViews;
    private int statisticsCount;
    public List<MySection> temporaryList;
    //视图在屏幕上的坐标
    private int[] location;
    private int lastMoveX;
    private int lastMoveY;
    public int lastMoveX2;
    public int lastMoveY2;
    public AlertDialog switchdialog;
    //屏蔽loding
    LoadingDialogFragment loadingDialogFragment;

    @Override
    public void initViewEvent() {
        // Gestures on the plate are handled here: one finger drags it (mode 1) and two fingers
        // scale it (mode 2). The listener always returns true, so the plate consumes every touch
        // even when it ignores one.
        translateParentlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Gestures act only when the camera surface is exactly INVISIBLE. When it is
                // VISIBLE or GONE the touch is still consumed but nothing moves.
                if (mySurfaceView.getVisibility() == View.INVISIBLE) {

                    // Any touch on the plate deselects the current sticker and hides the sticker
                    // toolbar before a gesture is recognised.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    toolsrightLayout.setVisibility(View.GONE);
                    // Masking strips the pointer index bits, so ACTION_POINTER_DOWN and
                    // ACTION_POINTER_UP match for any finger, not only the first.
                    switch(event.getAction() & MotionEvent.ACTION_MASK) {

                        //只有一个点按在屏幕上,拖动
                        case MotionEvent.ACTION_DOWN:
                            lastMoveX = (int) event.getRawX();
                            lastMoveY = (int) event.getRawY();
                            mode = 1;
                            break;

                        //有两个点按在屏幕上,缩放
                        case MotionEvent.ACTION_POINTER_DOWN:
                            initDis = spacing(event);
                            // If the two fingers start 10 px apart or less, mode stays at the
                            // value from ACTION_DOWN, so the gesture goes on as a drag.
                            if(initDis >10f){// 大于10f才算是多点触控
                                mode= 2;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            LogUtil.Log("测试底板缩放尺寸抬起");
                            // preScale is the base that the next pinch scales from. It is stored
                            // only when the last finger lifts, and never below minScale, so a
                            // pinch that went under the limit starts the next one from minScale.
                            if(scale>minScale){
                                preScale = scale;// 记录前一次缩放比例
                            }else{
                                preScale = minScale;
                            }
                            mode = 0;
                            break;

                        // Lifting one of two fingers ends the pinch without saving preScale. The
                        // remaining finger does not resume dragging until a new ACTION_DOWN.
                        case MotionEvent.ACTION_POINTER_UP:
                            mode = 0;
                            break;

                        // Raw screen coordinates are used because the view moves under the finger.
                        // Coordinates relative to the view would shift with every layout() call.
                        case MotionEvent.ACTION_MOVE:
                            if(mode==1){
                                //拖动
                                int dx = (int) event.getRawX() - lastMoveX;
                                int dy = (int) event.getRawY() - lastMoveY;

                                //保存移动最后位置后的四个点的坐标
                                int left = v.getLeft() + dx;
                                int top = v.getTop() + dy;
                                int right = v.getRight() + dx;
                                int bottom = v.getBottom() + dy;

                                //获取视图在屏幕上的坐标
                                v.getLocationOnScreen(location);

                                //范围判定
                                if(left<0){
                                    left = 0;
                                    right= 0+v.getWidth();
                                }
                                if(right>DeviceUtils.getWindowWidth(getApplicationContext())){
                                    right = DeviceUtils.getWindowWidth(getApplicationContext());
                                    left = right - v.getWidth();
                                }

                                if(top<0){
                                    top = 0;
                                    bottom = 0+ v.getHeight();

                                }
                                if(bottom > DeviceUtils.getWindowHeight(getApplicationContext())){

                                    bottom = DeviceUtils.getWindowHeight(getApplicationContext());
                                    top = bottom- v.getHeight();
                                }

                                LogUtil.Log("测试四点坐标---------"+v.getLeft() + "====" + v.getTop() + "====" + v.getRight() + "====" + v.getBottom()+
                                        "==="+left+"====" +top + "====" + right + "====" + bottom+
                                        "==="+location[0]);
                                // The position is set only through layout(), not through layout
                                // params. Unlike the toolbar below, no margins are written on
                                // release.
                                v.layout(left, top, right, bottom);
                                // The reference point moves to the current finger position, so
                                // each move applies only the delta since the previous event.
                                lastMoveX = (int) event.getRawX();
                                lastMoveY = (int) event.getRawY();


                            }else if(mode==2){
                                //缩放
                                float newDis = spacing(event);
                                // Scale is recomputed from preScale on every move, not
                                // accumulated. With preScale 1.0 and fingers going from 200 px to
                                // 700 px apart, scale = 1.0 + 500/5000 = 1.1. Closing from 700 px
                                // to 200 px from the same base gives 0.9.
                                if(Math.abs(newDis - initDis) > (DensityUtil.convertDIP2PX(getApplicationContext(),5))){//距离变化超过5dp才缩放
                                    if(newDis<initDis){//缩小
                                        scale = preScale - (initDis - newDis)/5000;
                                        LogUtil.Log("测试底板缩放尺寸缩小"+scale+"===="+(initDis - newDis)/5000);
                                    }else{
                                        scale = preScale + (newDis - initDis)/5000;
                                        LogUtil.Log("测试底板缩放尺寸放大"+scale+"===="+(newDis - initDis)/5000);

                                    }
                                    // Below minScale the view is drawn at minScale, but the field
                                    // scale keeps the lower value until ACTION_UP corrects
                                    // preScale.
                                    if(scale >= minScale) {
                                        ViewHelper.setScaleX(translateParentlayout, scale);
                                        ViewHelper.setScaleY(translateParentlayout, scale);
                                    } else{
                                        ViewHelper.setScaleX(translateParentlayout, minScale);
                                        ViewHelper.setScaleY(translateParentlayout, minScale);
                                    }

                                }
                            }

                            break;
                    }
                }
                return true;
            }


        });


        // throttleFirst passes the first click and drops further clicks within one second, so a
        // double tap cannot run the action twice. onError is empty, so an error in the click
        // stream is ignored.
        RxView.clicks(backButton)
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
                        finishActivity();
                    }
                });


        RxView.clicks(openProductList)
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

                        // AutoSize density is switched to a 640 dp base width before the dialog is
                        // created, so the dialog lays out with that density. The same call comes
                        // before every dialog on this screen.
                        AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                        productDialogFragment = new ProductDialogFragment();
                        productDialogFragment.myDialogFragment_Listener(SelectMarkingsActivity.this);
                        productDialogFragment.show(getFragmentManager(), "productDialogFragment");

                    }
                });


        RxView.clicks(openCamera)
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
                        // RxPermissions emits a single boolean that is true only when all
                        // requested permissions are granted. On denial nothing happens and no
                        // message is shown.
                        RxPermissions.getInstance(SelectMarkingsActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            openCamera();
                                        }
                                    }
                                });


                    }
                });

        RxView.clicks(openAlbum)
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
                        RxPermissions.getInstance(getApplicationContext())
                                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // The album fragment is created once and reused on
                                            // later clicks. The listener is set again each time
                                            // before it is shown.
                                            if (albumDialogFragment == null) {
                                                albumDialogFragment = new AlbumDialogFragment();
                                            }
                                            albumDialogFragment.setProgressListerner(SelectMarkingsActivity.this);
                                            AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                                            albumDialogFragment.show(getFragmentManager(), "albumDialogFragment");
                                        }
                                    }
                                });

                    }
                });


        RxView.clicks(openInventory)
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

                        //清空清单集合
                        temporaryList.clear();
                        AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                        inventoryDialogFragment = new InventoryDialogFragment();
                        List productList = new ArrayList<>();
                        Bundle productBundle = new Bundle();
                        // Products are collected in plate child order. Children that are not
                        // StickerView, and stickers without a ProductVO, are left out, so the list
                        // may be shorter than the sticker count.
                        if (backgroundPlate.getChildCount() > 0) {
                            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                                View view = backgroundPlate.getChildAt(i);
                                if (view instanceof StickerView) {
                                    StickerView stickerView = (StickerView) view;
                                    if (stickerView.getProductVO() != null) {
                                        productList.add(stickerView.getProductVO());
                                    }
                                }


                            }
                        }
                        LogUtil.Log("测试清单数据" + productList.size());
                        // The list goes into the Bundle as Serializable, so every ProductVO added
                        // must be serializable as well.
                        productBundle.putSerializable("productList", (Serializable) productList);
                        inventoryDialogFragment.setArguments(productBundle);
                        inventoryDialogFragment.show(getSupportFragmentManager(), "inventoryDialogFragment");

                    }
                });

        RxView.clicks(saveScheme)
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
                        AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                        saveSchmeMethod();

                    }
                });


        // Unlike the other buttons, this click is not throttled. The dialog cannot be cancelled by
        // touching outside, so the user must pick one of the two buttons.
        clearScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                new MaterialDialog.Builder(SelectMarkingsActivity.this)
                        .title("是否清空舞台")
                        .titleGravity(GravityEnum.CENTER)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // Confirming restores the starting state: the plate at window size,
                            // scale and preScale at 1.0, no stickers, count zero, no selection, no
                            // temporary bitmap and a white background.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                            layoutParams.width = DeviceUtils.getWindowWidth(getApplicationContext());
                            layoutParams.height = DeviceUtils.getWindowHeight(getApplicationContext());
                            backgroundPlate.setLayoutParams(layoutParams);
                            ViewHelper.setScaleX(translateParentlayout, 1.0f);
                            ViewHelper.setScaleY(translateParentlayout, 1.0f);
                            scale = 1.0f;
                            preScale = 1.0f;
                            mViews.clear();
                            statisticsCount = 0;
                            backgroundPlate.removeAllViews();
                            mCurrentView = null;
                            Constant.temporaryBitmap = null;
                            backgroundPlate.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                        }).show();
            }
        });


        // Lets the sticker toolbar be dragged with the same raw-coordinate delta and window
        // clamping as the plate drag.
        toolsrightLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastMoveX2 = (int) event.getRawX();
                        lastMoveY2 = (int) event.getRawY();
                        LogUtil.Log("触摸事件下" + lastMoveX2 + "=====" + lastMoveY2);
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        LogUtil.Log("移动");
                        LogUtil.Log("触摸事件移动" + lastMoveX2 + "=====" + lastMoveY2);
                        int dx = (int) event.getRawX() - lastMoveX2;
                        int dy = (int) event.getRawY() - lastMoveY2;

                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;

                        if (left < 0) {
                            left = 0;
                            right = 0 + v.getWidth();
                        }
                        if (right > DeviceUtils.getWindowWidth(getApplicationContext())) {
                            right = DeviceUtils.getWindowWidth(getApplicationContext());
                            left = right - v.getWidth();
                        }

                        if (top < 0) {
                            top = 0;
                            bottom = 0 + v.getHeight();

                        }
                        if (bottom > DeviceUtils.getWindowHeight(getApplicationContext())) {

                            bottom = DeviceUtils.getWindowHeight(getApplicationContext());
                            top = bottom - v.getHeight();
                        }
                        v.layout(left, top, right, bottom);
                        lastMoveX2 = (int) event.getRawX();
                        lastMoveY2 = (int) event.getRawY();
                        LogUtil.Log("触摸事件移动=====" + lastMoveX2 + "=====" + lastMoveY2 +
                                "====" + left + "===" + top + "===" + right + "====" + bottom);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // 设置布局位置,以抬起时相对父容器的左、上距离作为边距
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(toolsrightLayout.getWidth(), toolsrightLayout.getHeight());
                        layoutParams.leftMargin = v.getLeft();
                        layoutParams.topMargin = v.getTop();
                        v.setLayoutParams(layoutParams);
                        // The toolbar drag also resets the plate gesture mode.
                        mode = 0;
                        break;
                    }
                }
                return true;
            }
        });
        // The lock state toggles only while the current sticker is in edit mode. The toolbar state
        // is refreshed from the sticker in either case.
        lockCanvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        if (mCurrentView.islocked()) {
                            mCurrentView.setIslocked(false);
                        } else {
                            mCurrentView.setIslocked(true);
                        }

                    }
                    if (mCurrentView.getProductVO() != null) {
                        checkCurrentViewState(mCurrentView.getProductVO());
                    } else {
                        checkCurrentViewState(null);
                    }

                }
            }
        });

        // mViews, the plate children and statisticsCount change together, and only for a sticker
        // in edit mode. The toolbar is hidden whether or not anything was removed.
        deleteSingleSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        mViews.remove(mCurrentView);
                        backgroundPlate.removeView(mCurrentView);
                        statisticsCount--;
                    }
                    mCurrentView.setInEdit(false);
                }
                toolsrightLayout.setVisibility(View.GONE);
            }
        });
        //上移一层
        upSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index taken from mViews is also used as the plate child index. This holds
                // only while mViews lists the stickers in the same order as the plate children.
                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        backgroundPlate.removeView(mCurrentView);
                        int mCurrentIndex = mViews.indexOf(mCurrentView);
                        StickerView removeCurrentStickerView = (StickerView) mViews.remove(mCurrentIndex);
                        // Stickers are re-added with match-parent params, so each one covers the
                        // whole plate and its own drawing sets its position.
                        LinearLayout.LayoutParams mCurrentEditLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                        LogUtil.Log("测试集合大小" + mViews.size());
                        backgroundPlate.addView(removeCurrentStickerView, mCurrentIndex + 1, mCurrentEditLayoutParams);
                        // mViews is updated at the same index as the plate, which keeps the two
                        // orders in step for the next move.
                        mViews.add(mCurrentIndex + 1, removeCurrentStickerView);
                        LogUtil.Log("测试集合大小-----" + mViews.size());

                        setCurrentEdit(removeCurrentStickerView);

                        if (mCurrentView.getProductVO() != null) {
                            checkCurrentViewState(mCurrentView.getProductVO());
                        } else {
                            checkCurrentViewState(null);
                        }

                    }
                }

            }
        });
        // Moving down uses the same shared index as moving up. Removal and re-insertion change the
        // drawing order, because later children draw on top.
        downSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        backgroundPlate.removeView(mCurrentView);
                        int mCurrentIndex = mViews.indexOf(mCurrentView);
                        StickerView removeCurrentStickerView = (StickerView) mViews.remove(mCurrentIndex);
                        LinearLayout.LayoutParams mCurrentEditLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                        // 已在最底层时留在原位
                        int targetIndex = Math.max(mCurrentIndex - 1, 0);
                        backgroundPlate.addView(removeCurrentStickerView, targetIndex, mCurrentEditLayoutParams);
                        mViews.add(targetIndex, removeCurrentStickerView);
                        setCurrentEdit(removeCurrentStickerView);

                        if (mCurrentView.getProductVO() != null) {
                            checkCurrentViewState(mCurrentView.getProductVO());
                        } else {
                            checkCurrentViewState(null);
                        }

                    }

                }

            }
        });
        replaceSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog with the album images of the selected sticker's product. Tapping
                // an image replaces the sticker picture with that image.
                View inflate = LayoutInflater.from(SelectMarkingsActivity.this).inflate(R.layout.layout_switchmultiangle, null);
                RecyclerView recyclerView = inflate.findViewById(R.id.switchRecycleview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpaceBothItemDecoration(15));
                quickAdapter = new QuickAdapter();
                recyclerView.setAdapter(quickAdapter);

                switchdialog = new AlertDialog.Builder(SelectMarkingsActivity.this, R.style.Dialog_Fullscreen).setView(inflate).create();

                switchdialog.show();
                Window window = switchdialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
                //设置对话框大小
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

                // The dialog is sized after show() to 60% of the screen height and 80% of the
                // width. On a 1080 x 1920 display that is 864 x 1152 px.
                lp.height = (int) (d.getHeight() * 0.6);
                lp.width = (int) (d.getWidth() * 0.8);

                window.setAttributes(lp);
                // stringList and albumList are filled in step, so a clicked position indexes both.
                // A blank album string leaves both empty and the dialog shows no items.
                List<String> stringList = new ArrayList<>();
                /* 相册 */
                List<ThumbVO> albumList = new ArrayList<ThumbVO>();
                if (mCurrentView.getProductVO() != null) {
                    LogUtil.Log("替换相册" + mCurrentView.getProductVO().getProductAlbumData());
                    if (mCurrentView.getProductVO().getProductAlbumData() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getProductAlbumData())) {
                        JSONArray jsonArray = JSONObject.parseArray(mCurrentView.getProductVO().getProductAlbumData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ThumbVO thumbVO = JSONObject.toJavaObject(jsonObject, ThumbVO.class);
                            // The URL is built the same way as in QuickAdapter, so the image
                            // loaded on click matches the thumbnail.
                            String fileURL = FileUtil.getFileURL(thumbVO.getImageName(), thumbVO.getImageSuffix(), "500_500");
                            stringList.add(fileURL);
                            albumList.add(thumbVO);
                        }
                    }
                }
                quickAdapter.replaceData(albumList);


                quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                        if (mCurrentView != null) {
                            if (mCurrentView.isInEdit()) {
                                AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                                // The loading dialog is dismissed in both the success and failure
                                // callbacks, so a failed load does not leave it on screen.
                                loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                                Glide.with(SelectMarkingsActivity.this)
                                        .load(stringList.get(position))
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                if (loadingDialogFragment != null) {
                                                    loadingDialogFragment.dismissDialog();
                                                }
                                                // On a failed load the sticker still switches to a
                                                // placeholder picture, with the same flags as on
                                                // success.
                                                Bitmap placeholderResource = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_product_later);
                                                mCurrentView.isReset = false;
                                                mCurrentView.isInitFlag = true;
                                                mCurrentView.isReplace = true;
                                                mCurrentView.isReplacealbum = false;
                                                mCurrentView.setImageBitmap(placeholderResource);
                                                // The loaded or placeholder bitmap is combined with
                                                // Constant.temporaryBitmap only when IsFloorMultiply
                                                // is exactly "1".
                                                if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                    mCurrentView.overLapping(placeholderResource, Constant.temporaryBitmap);
                                                }
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                if (loadingDialogFragment != null) {
                                                    loadingDialogFragment.dismissDialog();
                                                }
                                                mCurrentView.isReset = false;
                                                mCurrentView.isInitFlag = true;
                                                mCurrentView.isReplace = true;
                                                mCurrentView.isReplacealbum = false;
                                                mCurrentView.setImageBitmap(resource);
                                                if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                    mCurrentView.overLapping(resource, Constant.temporaryBitmap);
                                                }
                                            }
                                        });
                                // The product fields are updated right away, before the image
                                // arrives. After a failed load they name the chosen album image
                                // while the sticker shows the placeholder.
                                mCurrentView.getProductVO().setProductAlbumIndex(position);
                                mCurrentView.getProductVO().setImageID(albumList.get(position).getImageID());
                                mCurrentView.getProductVO().setImageName(albumList.get(position).getImageName());
                                mCurrentView.getProductVO().setImageSuffix(albumList.get(position).getImageSuffix());
                                // The dialog closes immediately and does not wait for the image
                                // load.
                                switchdialog.dismiss();
                            }
                        }

                    }
                });
            }
        });
        mirroSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {

                    if (mCurrentView.isInEdit()) {
                        LogUtil.Log(mCurrentView.getImageOrientation()+"");
                        // The orientation value toggles between 0 and 4 on every press, even when
                        // the mirror call below is skipped.
                        if (mCurrentView.getImageOrientation()==0) {
                            mCurrentView.setImageOrientation(4);
                        }else {
                            mCurrentView.setImageOrientation(0);
                        }
                        if (mCurrentView.getProductVO() != null) {
                            // Mirroring is skipped when the ERP fields mark the product as stretch
                            // "1" and tile "0", or when the product fields do. A sticker without a
                            // product is always mirrored.
                            if (!(StringUtils.isNotEmpty(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && StringUtils.isNotBlank(mCurrentView.getProductVO().getErpProductTypeIsTile()) &&  "1".equals(mCurrentView.getProductVO().getErpProductTypeIsStretch())  &&  "0".equals(mCurrentView.getProductVO().getErpProductTypeIsTile()))) {
                               if (!(StringUtils.isNotBlank(mCurrentView.getProductVO().getProductIsStretch()) && StringUtils.isNotBlank(mCurrentView.getProductVO().getProductTypeIsTile()) &&  "1".equals(mCurrentView.getProductVO().getProductIsStretch()) &&  "0".equals(mCurrentView.getProductVO().getProductTypeIsTile()))) {
                                   mCurrentView.mirror();
                               }
                            }
                        } else {
                            mCurrentView.mirror();

                        }

                    }

                }

            }
        });
    }

    /**
     * Adapter for the album thumbnails in the replace dialog. It is static, so it keeps no
     * reference to the activity and loads through the adapter's own mContext.
     */
    public static class QuickAdapter extends BaseQuickAdapter<ThumbVO, BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_switchmutliangle);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, ThumbVO thumbVO) {
            String fileURL = FileUtil.getFileURL(thumbVO.getImageName(), thumbVO.getImageSuffix(), "500_500");
            // A placeholder shows while a thumbnail loads, and product_nodata replaces it if the
            // load fails.
            Glide.with(mContext)
                    .load(fileURL)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) viewHolder.getView(R.id.switchImage));
        }
    }

}
