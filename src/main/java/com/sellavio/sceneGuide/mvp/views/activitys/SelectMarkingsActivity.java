/*
 * Runs the scene editor screen, where product and tag images wrapped in StickerView objects are
 * placed over a background plate. The background can come from the camera, the album or a saved
 * scheme. initData rebuilds a saved scheme by adding one placeholder ImageView per drawable saved
 * entry, then swaps each placeholder for a StickerView once its image has downloaded. Finished
 * stickers are counted in statisticsCount against mViews, and the loading dialog closes when the
 * two match. The shared static Constant.temporaryBitmap holds the background bitmap used for
 * blending, uploading and restoring. Saving runs as a chain: saveSchmeMethod validates and totals
 * the checklist, saveScheme receives the title, types and prices, and the background upload,
 * snapshot upload and saveCollocationData request then follow one another through their callbacks.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.dagger2.component.AppComponent;
import com.sellavio.sceneGuide.dagger2.component.DaggerActivityComponent;
import com.sellavio.sceneGuide.dagger2.module.ActivityModule;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.AlbumDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.GetAssociateProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.InventoryDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ProductDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.SaveSchemeDialogFragment;
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ShareSchemeDialogFragment;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.StickerView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.ImageVO;
import com.sellavio.sceneGuide.ui.entities.MySection;
import com.sellavio.sceneGuide.ui.entities.PlaneWorksVO;
import com.sellavio.sceneGuide.ui.entities.ProductNewVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.ThumbVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import com.sellavio.sceneGuide.ui.util.FileUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import me.jessyan.autosize.internal.CustomAdapt;
import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import java.io.Serializable;
import me.jessyan.autosize.AutoSize;
import org.apache.commons.lang.StringUtils;
import rx.Observer;
import rx.functions.Action1;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;
import com.afollestad.materialdialogs.DialogAction;
import com.sellavio.sceneGuide.ui.util.ToastUtil;
import org.apache.commons.collections.CollectionUtils;
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils;
import android.graphics.PointF;
import com.sellavio.sceneGuide.ui.entities.CurtainModel;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;
import android.content.res.Resources;
import android.view.ViewGroup;
import com.sellavio.sceneGuide.ui.entities.ThumbShadowVO;
import android.graphics.Canvas;
import com.sellavio.sceneGuide.retorfit.BaseResponse;
import com.sellavio.sceneGuide.retorfit.BaseSubscriber;
import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.entities.StyleTypeVO;
import java.math.BigDecimal;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.sellavio.sceneGuide.ui.entities.CutPathVO;
import com.sellavio.sceneGuide.ui.entities.SelectProductVO;
import com.sellavio.sceneGuide.ui.util.RxBusUtil;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import android.os.Environment;
import butterknife.ButterKnife;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the listener for several collaborators at once. StickerView asks it for associated
 * products, and the product and associated-product dialogs hand it their selections. TouchLayout
 * reports drag start points. The camera view and album dialog report capture progress and finished
 * bitmaps. CustomAdapt makes AutoSize lay the screen out on a 640dp width basis.
 */
public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct,
        ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener
        , GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt,
        CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {

    /**
     * Gesture modes for the plate's touch listener. A single finger sets DRAG, a second finger
     * more than 10 pixels away sets ZOOM, and lifting a finger returns to NONE.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public String isMine;
    @BindView(R.id.topToolsLayout)
    RelativeLayout topToolsLayout;
    @BindView(R.id.saveScheme)
    ImageView saveScheme;
    @BindView(R.id.openProductList)
    ImageView openProductList;
    @BindView(R.id.openInventory)
    ImageView openInventory;
    @BindView(R.id.openCamera)
    ImageView openCamera;
    @BindView(R.id.openAlbum)
    ImageView openAlbum;
    @BindView(R.id.mySurfaceView)
    CameraSurfaceView mySurfaceView;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.camera_capture)
    Button cameraCapture;
    @BindView(R.id.camera_cancel)
    Button cameraCancel;
    @BindView(R.id.captureLayout)
    LinearLayout captureLayout;
    /**
     * Live zoom of translateParentlayout while two fingers move. It is preScale plus the pinch
     * delta and may fall below minScale, in which case the view is drawn at minScale instead.
     */
    public float scale = 1;
    /**
     * Zoom committed when the last finger lifts. Each new pinch starts from this value, so
     * consecutive pinches add up rather than restarting at 1.
     */
    public float preScale = 1;
    // 当前手势模式
    public int mode = NONE;
    @BindView(R.id.deleteSingleSticker)
    ImageView deleteSingleSticker;
    @BindView(R.id.downSticker)
    ImageView downSticker;
    @BindView(R.id.replaceSticker)
    ImageView replaceSticker;
    @BindView(R.id.mirroSticker)
    ImageView mirroSticker;
    @BindView(R.id.upSticker)
    ImageView upSticker;
    // 背景底板
    @BindView(R.id.translatelayout)
    public RelativeLayout backgroundPlate;
    /**
     * Floating tool panel holding the lock, delete, layer, replace and mirror buttons. It is shown
     * when a sticker becomes current, hidden when the plate is touched, and can be dragged around
     * inside the window.
     */
    @BindView(R.id.toolsrightLayout)
    TouchLayout toolsrightLayout;
    ProductDialogFragment productDialogFragment;
    InventoryDialogFragment inventoryDialogFragment;
    AlbumDialogFragment albumDialogFragment;
    private ImageVO backgroundImageVO;
    /**
     * Background source marker read by saveScheme. Null means no background id. "0" means a local
     * camera or album bitmap that still has to be uploaded. A positive number is the server image
     * id of a loaded scheme's background.
     */
    public String backgroundImageId = null;
    /**
     * Parent of the plate. Pinch zoom and load-time sizing scale this view rather than the plate,
     * so the plate keeps its pixel size for snapshots and saved coordinates.
     */
    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;
    @BindView(R.id.clearScheme)
    ImageView clearScheme;
    @BindView(R.id.lockCanvas)
    ImageView lockCanvas;
    public File backgoundImageFile;
    /**
     * Scheme being assembled during one save. Each upload callback fills in its image id before
     * saveCollocationData sends the request.
     */
    private PlaneWorksVO savePlaneWorksVO;
    /**
     * Whether the current save creates a scheme or updates planeWorksVO's scheme. saveScheme sets
     * it, and saveCollocationData picks the request by it.
     */
    private boolean isNewScheme;
    /**
     * Raw screen coordinates of the previous plate-drag event. Each move applies only the
     * difference since this point.
     */
    private int lastMoveX;
    private int lastMoveY;
    /**
     * Previous raw touch point of the tool panel drag. It is set on ACTION_DOWN, after each move,
     * and by TouchLayout through setlocation.
     */
    public int lastMoveX2;
    public int lastMoveY2;
    /**
     * Finger distance in pixels when the second finger went down. Pinch zoom compares the current
     * distance to this value.
     */
    private float initDis = 1f; // 初始距离
    private final float pointerLimitDis = 10; // 最小初始距离
    /**
     * Lowest zoom that is drawn and committed. At the 1/5000 pinch rate, dropping from 1.0 to 0.5
     * needs the fingers to close by 2500 pixels in one gesture.
     */
    private float minScale = 0.5f; // 最小缩放比例
    /**
     * Number of stickers whose image has been placed or blended. Each new sticker adds one;
     * deletion and product replacement subtract one. When it equals mViews.size() the loading
     * dialog closes.
     */
    private int statisticsCount;
    private GetAssociateProductDialogFragment getAssociateProductDialogFragment;
    /**
     * Views on the plate in stacking order, including placeholder ImageViews while a scheme loads.
     * Layer moves and placeholder replacement use positions in this list as child indexes of the
     * plate.
     */
    public ArrayList<View> mViews = new ArrayList<>();
    /**
     * Set when a floor-overlay product is swapped for another. The next finished outline blend
     * then reruns ResetEffect once and clears the flag.
     */
    private boolean isReplaceProduct = false;
    /**
     * True until the first batch of stickers is complete. The first time statisticsCount reaches
     * mViews.size(), ResetEffect runs and this turns false. Adding products from the product
     * dialog clears it up front.
     */
    public boolean isFirstLoading = true;
    /**
     * Sticker currently selected for editing. The tool panel buttons act on it, and it is null
     * after the stage is cleared.
     */
    public StickerView mCurrentView;
    /**
     * Single loading dialog shared by every download and upload on this screen. Several paths show
     * it, and each completion path dismisses it.
     */
    LoadingDialogFragment loadingDialogFragment;
    Runnable runnable = new Runnable() {
        @Override

        public void run() {
            if (loadingDialogFragment != null) {
                loadingDialogFragment.dismissDialog();
            }
        }
    };
    /**
     * Gate for the final server request in saveCollocationData: requests are sent only while this
     * is false. Loading a scheme from the bundle and a successful save set it to false; a failed
     * request sets it back to true.
     */
    public boolean isSave = true;
    /**
     * Saved entries marked as multiply views or shadow layers. They get no placeholder; their
     * layers are used only to shift the layer numbers of the other entries down.
     */
    ArrayList<ProductVO> temporarymViews = new ArrayList<>();
    private PlaneWorksVO planeWorksVO;
    /**
     * Products passed in with the scheme. AnalysisCollocationData uses them to map a saved product
     * id to the store product id that has the same mjProductId.
     */
    private List<ProductNewVO> productNewVOList;
    private QuickAdapter quickAdapter;
    private SaveSchemeDialogFragment saveSchemeDialogFragment;
    private ShareSchemeDialogFragment shareSchemeDialogFragment;
    public AlertDialog switchdialog;
    /**
     * Reusable buffer for getLocationOnScreen during plate drags, so move events do not allocate a
     * new array.
     */
    private int[] location = new int[2];
    private static Handler handler = new Handler();
    /**
     * Single background thread used only for the delayed 30-second dismissals of the loading
     * dialog. onDestroy shuts it down.
     */
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Checklist of selected, de-duplicated products built by saveSchmeMethod. It supplies the
     * total price and the productIds list sent with the scheme. Opening the inventory dialog
     * clears it.
     */
    public List<MySection> temporaryList = new ArrayList<>();
    private ImageVO collocationImageVO;
    /**
     * Canvas ratio choice read from a loaded scheme when no edit size was saved.
     * saveCollocationData writes it back into every product entry.
     */
    public String editViewScaleIndex;


    /**
     * Builds the Dagger activity component with this activity as its module and injects this
     * instance.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    /**
     * Requests a full-screen, title-less window and returns the layout id. requestWindowFeature
     * only works before content is set, so these window calls must stay ahead of the layout being
     * inflated.
     */
    @Override
    public int initLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_select_markings;
    }

    /**
     * Prepares shared state and views: the loading dialog, a 30-second fallback that closes it, a
     * white filler bitmap kept across screens, the tool panel callback, and a plate sized to the
     * whole window.
     */
    @Override
    public void initView() {
        loadingDialogFragment = new LoadingDialogFragment();
        // Clears any background bitmap left in the shared static so the screen starts without one.
        Constant.temporaryBitmap = null;
        mySurfaceView.setProgressListerner(this);
        // 30秒后强制关闭进度条
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.Log("执行进度条关闭--------");
                if (loadingDialogFragment != null) {
                    loadingDialogFragment.dismissDialog();
                }

            }
        };
        // Fallback so that a download that never reports back cannot keep the loading dialog up
        // for more than 30 seconds after the screen opens.
        executorService.schedule(runnable, 30000, TimeUnit.MILLISECONDS);
        // Created only while the static is null: 954 by 768 dp in RGB_565, erased to white. Later
        // screens find it set and reuse it.
        if (Constant.fillingBitmap == null) {
            Constant.fillingBitmap = Bitmap.createBitmap(DensityUtil.convertDIP2PX(getApplicationContext(), 954),
                    DensityUtil.convertDIP2PX(getApplicationContext(), 768), Bitmap.Config.RGB_565);
            // 设置画布刷白
            Constant.fillingBitmap.eraseColor(Color.parseColor("#FFFFFF"));
        }


        // Registers this activity so the tool panel's TouchLayout can report drag start points
        // through setlocation.
        toolsrightLayout.myDialogFragment_Listener(this);
        // 设置背景底板宽高
        LinearLayout.LayoutParams laparams = (LinearLayout.LayoutParams)
                backgroundPlate.getLayoutParams();

        // The plate starts as large as the window. Loading a scheme or a background later replaces
        // these sizes.
        laparams.width = DeviceUtils.getWindowWidth(SelectMarkingsActivity.this);
        laparams.height = DeviceUtils.getWindowHeight(SelectMarkingsActivity.this);
        backgroundPlate.setLayoutParams(laparams);
        LogUtil.Log("测试底板宽高" + backgroundPlate.getWidth() + "====" + backgroundPlate
                .getHeight() + "====" + backgroundPlate.getMeasuredWidth() + "====" +
                backgroundPlate.getMeasuredHeight());
    }

    /**
     * Adapter for the horizontal thumbnail list of a product's album in the replace dialog. Each
     * row shows one ThumbVO through Glide, with placeholder and error drawables.
     */
    public static class QuickAdapter extends BaseQuickAdapter<ThumbVO, com.chad.library.adapter
            .base.BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_switchmutliangle);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThumbVO item) {
            // Uses the same "500_500" size argument as every product image on this screen.
            String fileURL = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "500_500");
            Glide.with(mContext).load(fileURL).dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(R.id.switchImage));
        }
    }

    @Override
    public void initViewEvent() {
        // Drags and pinch-zooms the plate's parent while the camera preview is hidden. Every touch
        // also deselects the current sticker and hides the tool panel. The listener returns true
        // for every event, so this view keeps every gesture that reaches it.
        translateParentlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the camera preview is visible, the touch is swallowed without moving or
                // zooming anything.
                if (mySurfaceView.getVisibility() == View.INVISIBLE) {

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    toolsrightLayout.setVisibility(View.GONE);
                    // ACTION_MASK strips the pointer index bits so that second-finger down and up
                    // events match their cases.
                    switch(event.getAction() & MotionEvent.ACTION_MASK) {

                        //只有一个点按在屏幕上,拖动
                        case MotionEvent.ACTION_DOWN:
                            lastMoveX = (int) event.getRawX();
                            lastMoveY = (int) event.getRawY();
                            mode = DRAG;
                            break;

                        //有两个点按在屏幕上,缩放
                        case MotionEvent.ACTION_POINTER_DOWN:
                            // A second finger within 10 pixels of the first leaves the mode at
                            // DRAG, so very close touches keep dragging.
                            initDis = spacing(event);
                            if(initDis >10f){// 大于10f才算是多点触控
                                mode= ZOOM;
                            }
                            break;

                        case MotionEvent.ACTION_UP:
                            LogUtil.Log("测试底板缩放尺寸抬起");
                            // Example: a pinch that ended at 0.4 commits 0.5, so the next pinch
                            // starts from the size that was actually drawn.
                            if(scale>minScale){
                                preScale = scale;// 记录前一次缩放比例
                            }else{
                                preScale = minScale;
                            }
                            mode = NONE;
                            break;

                        // Lifting one of two fingers ends zooming. The remaining finger does not
                        // drag until a new ACTION_DOWN.
                        case MotionEvent.ACTION_POINTER_UP:
                            mode = NONE;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Moves the parent view by the raw-pointer delta with View.layout,
                            // clamping each edge into the window.
                            if(mode==DRAG){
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
                                // Example: window width 1080, view width 1000. Moving left to 100
                                // gives right 1100, which is clamped to 1080 with left pulled back
                                // to 80, so the view keeps its width.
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
                                // layout() moves the view directly without changing its layout
                                // params.
                                v.layout(left, top, right, bottom);
                                // The origin advances after each move, so each event applies only
                                // its own increment.
                                lastMoveX = (int) event.getRawX();
                                lastMoveY = (int) event.getRawY();


                            }else if(mode==ZOOM){
                                //缩放
                                float newDis = spacing(event);
                                // Changes of 5dp or less are ignored, so small finger jitter does
                                // not alter the zoom.
                                if(Math.abs(newDis - initDis) > (DensityUtil.convertDIP2PX(getApplicationContext(),5))){//距离变化超过5dp才缩放
                                    if(newDis<initDis){//缩小
                                        // Example: preScale 1.0, initDis 600 and newDis 400 give
                                        // 1.0 - 200/5000 = 0.96. Spreading to 800 would give 1.04.
                                        scale = preScale - (initDis - newDis)/5000;
                                        LogUtil.Log("测试底板缩放尺寸缩小"+scale+"===="+(initDis - newDis)/5000);
                                    }else{
                                        scale = preScale + (newDis - initDis)/5000;
                                        LogUtil.Log("测试底板缩放尺寸放大"+scale+"===="+(newDis - initDis)/5000);

                                    }
                                    // The drawn zoom is floored at minScale, while scale keeps the
                                    // raw value until ACTION_UP commits it.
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


        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap runs the action once. The other toolbar buttons use the same wiring.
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

                        // Re-applies AutoSize's 640dp width-based density before the dialog is
                        // created, so the dialog is laid out with the same scaling as this screen.
                        // The same call precedes the other dialogs here.
                        AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                        // A fresh product dialog is built on every tap and reports its choice
                        // through selectedProductVOList.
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
                        // The camera opens only if both the camera and storage permissions are
                        // granted. A refusal leaves the screen unchanged.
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
                                            // The album dialog is created once and reused; its
                                            // progress listener is attached again before each
                                            // show.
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
                        // temporaryList has just been emptied, so the checklist starts from
                        // nothing. It is rebuilt only by saveSchmeMethod.
                        AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                        inventoryDialogFragment = new InventoryDialogFragment();
                        List productList = new ArrayList<>();
                        Bundle productBundle = new Bundle();
                        // Collects the ProductVO of every product sticker in stacking order.
                        // Duplicates of the same product stay as separate entries, and stickers
                        // without a ProductVO are left out.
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
                        // The ArrayList is Serializable, so it can go into the Bundle as it is.
                        productBundle.putSerializable("productList", (Serializable) productList);
                        inventoryDialogFragment.setArguments(productBundle);
                        // This dialog goes through the support fragment manager, while the other
                        // dialogs here use getFragmentManager.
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
                        // Validation and totals happen in saveSchmeMethod; the actual upload
                        // starts later in saveScheme.
                        saveSchmeMethod();

                    }
                });


        clearScheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                // Asks for confirmation before wiping the stage. The dialog is not cancelable, so
                // only its buttons close it.
                new MaterialDialog.Builder(SelectMarkingsActivity.this)
                        .title("是否清空舞台")
                        .titleGravity(GravityEnum.CENTER)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            // Resets the plate to window size and the parent zoom to 1, undoing
                            // any size set by a loaded scheme or background.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                            layoutParams.width = DeviceUtils.getWindowWidth(getApplicationContext());
                            layoutParams.height = DeviceUtils.getWindowHeight(getApplicationContext());
                            backgroundPlate.setLayoutParams(layoutParams);
                            ViewHelper.setScaleX(translateParentlayout, 1.0f);
                            ViewHelper.setScaleY(translateParentlayout, 1.0f);
                            scale = 1.0f;
                            preScale = 1.0f;
                            // mViews and statisticsCount are reset together so the loaded-count
                            // check matches the emptied plate.
                            mViews.clear();
                            statisticsCount = 0;
                            backgroundPlate.removeAllViews();
                            mCurrentView = null;
                            // With the shared bitmap cleared, later outline blends and background
                            // uploads find no background.
                            Constant.temporaryBitmap = null;
                            backgroundPlate.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                        }).show();
            }
        });


        // Drags the tool panel with one finger, clamping it inside the window, and fixes its final
        // position when the finger lifts.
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

                        // Same four-edge clamp as the plate drag: an edge that leaves the window
                        // is pinned, and the opposite edge follows so width and height stay
                        // unchanged.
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
                        // View.layout positions are replaced on the next layout pass, so the
                        // position is written into new layout params as margins. This keeps the
                        // panel where it was dropped.
                        layoutParams.leftMargin = v.getLeft();
                        layoutParams.topMargin = v.getTop();
                        v.setLayoutParams(layoutParams);
                        // This writes the plate gesture's shared mode field, so releasing the
                        // panel also ends any plate drag or zoom in progress.
                        mode = NONE;
                        break;
                    }
                }
                return true;
            }
        });
        // Toggles the lock flag of the selected sticker, then refreshes the toolbar so the lock
        // icon shows the new state.
        lockCanvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock changes only while the sticker is in edit mode, but the toolbar is
                // refreshed in either case.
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

        // Removes the selected sticker from the plate and from mViews and decrements
        // statisticsCount, keeping the loaded-count check in step. A sticker that is not in edit
        // mode is only deselected.
        deleteSingleSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        mViews.remove(mCurrentView);
                        backgroundPlate.removeView(mCurrentView);
                        statisticsCount--;
                    }
                    // mCurrentView still refers to the removed sticker afterwards. With edit mode
                    // off, the other tool buttons do nothing to it.
                    mCurrentView.setInEdit(false);
                }
                toolsrightLayout.setVisibility(View.GONE);
            }
        });
        //上移一层
        upSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raises the selected sticker one step by removing it and re-inserting it one
                // index higher, in both the plate and mViews.
                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        backgroundPlate.removeView(mCurrentView);
                        // The position in mViews is used as the plate child index, which relies on
                        // both lists being in the same order.
                        int mCurrentIndex = mViews.indexOf(mCurrentView);
                        StickerView removeCurrentStickerView = (StickerView) mViews.remove(mCurrentIndex);
                        LinearLayout.LayoutParams mCurrentEditLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                        LogUtil.Log("测试集合大小" + mViews.size());
                        // Example: with 5 views and the sticker at index 2, it is removed and
                        // re-added at index 3. At the top index the insert would run past the end
                        // of the list; checkCurrentViewState disables this button there.
                        backgroundPlate.addView(removeCurrentStickerView, mCurrentIndex + 1, mCurrentEditLayoutParams);
                        mViews.add(mCurrentIndex + 1, removeCurrentStickerView);
                        LogUtil.Log("测试集合大小-----" + mViews.size());

                        // Re-selects the moved sticker so it is back in edit mode and the panel is
                        // shown again.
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
        downSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentView != null) {
                    if (mCurrentView.isInEdit()) {
                        // Lowers the selected sticker one step, using the same
                        // remove-and-re-insert approach as the up button.
                        backgroundPlate.removeView(mCurrentView);
                        int mCurrentIndex = mViews.indexOf(mCurrentView);
                        StickerView removeCurrentStickerView = (StickerView) mViews.remove(mCurrentIndex);
                        LinearLayout.LayoutParams mCurrentEditLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                        // 已在最底层时留在原位
                        int targetIndex = Math.max(mCurrentIndex - 1, 0);
                        // Example: a sticker at index 3 goes to 2, and one already at index 0 is
                        // put back at 0.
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
                // Builds a dialog listing the selected product's album images. Choosing one swaps
                // the sticker's image and records the choice in its ProductVO.
                View inflate = LayoutInflater.from(SelectMarkingsActivity.this).inflate(R.layout.layout_switchmultiangle, null);
                RecyclerView recyclerView = inflate.findViewById(R.id.switchRecycleview);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpaceBothItemDecoration(15));
                quickAdapter = new QuickAdapter();
                recyclerView.setAdapter(quickAdapter);

                // The Dialog_Fullscreen style plus zero decor padding lets the size set below fill
                // the window exactly.
                switchdialog = new AlertDialog.Builder(SelectMarkingsActivity.this, R.style.Dialog_Fullscreen).setView(inflate).create();

                switchdialog.show();
                Window window = switchdialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0); // 消除边距
                //设置对话框大小
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.CENTER);
                Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高

                // The dialog takes 60% of the display height and 80% of its width. A 1920 by 1200
                // display gives 1536 by 720.
                lp.height = (int) (d.getHeight() * 0.6);
                lp.width = (int) (d.getWidth() * 0.8);

                window.setAttributes(lp);
                List<String> stringList = new ArrayList<>();
                /* 相册 */
                List<ThumbVO> albumList = new ArrayList<ThumbVO>();
                // Stickers without a ProductVO show an empty list.
                if (mCurrentView.getProductVO() != null) {
                    LogUtil.Log("替换相册" + mCurrentView.getProductVO().getProductAlbumData());
                    if (mCurrentView.getProductVO().getProductAlbumData() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getProductAlbumData())) {
                        // Each album entry becomes a ThumbVO for the list and a 500_500 URL in
                        // stringList at the same index, so a clicked position selects from both
                        // lists.
                        JSONArray jsonArray = JSONObject.parseArray(mCurrentView.getProductVO().getProductAlbumData());
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            ThumbVO thumbVO = JSONObject.toJavaObject(jsonObject, ThumbVO.class);
                            String fileURL = FileUtil.getFileURL(thumbVO.getImageName(), thumbVO.getImageSuffix(), "500_500");
                            stringList.add(fileURL);
                            albumList.add(thumbVO);
                        }
                    }
                }
                // replaceData swaps the adapter's list for the parsed thumbnails.
                quickAdapter.replaceData(albumList);


                quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                        if (mCurrentView != null) {
                            if (mCurrentView.isInEdit()) {
                                AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                                // The loading dialog stays up until the Glide callback fires for
                                // the chosen image.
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
                                                // A failed download falls back to the placeholder
                                                // drawable but sets the same sticker flags as a
                                                // successful one, so the swap still goes ahead with
                                                // the placeholder image.
                                                Bitmap placeholderResource = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_product_later);
                                                mCurrentView.isReset = false;
                                                mCurrentView.isInitFlag = true;
                                                mCurrentView.isReplace = true;
                                                mCurrentView.isReplacealbum = false;
                                                mCurrentView.setImageBitmap(placeholderResource);
                                                // Floor-overlay stickers are redrawn by blending the
                                                // new image with the shared background bitmap.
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
                                // The album index and image fields are updated right away, before
                                // the download finishes, so a save reflects the choice either way.
                                mCurrentView.getProductVO().setProductAlbumIndex(position);
                                mCurrentView.getProductVO().setImageID(albumList.get(position).getImageID());
                                mCurrentView.getProductVO().setImageName(albumList.get(position).getImageName());
                                mCurrentView.getProductVO().setImageSuffix(albumList.get(position).getImageSuffix());
                                // The dialog closes immediately; the image swap finishes later in
                                // the Glide callback.
                                switchdialog.dismiss();
                            }
                        }

                    }
                });
            }
        });
        // Flips the selected sticker horizontally. The flip is skipped for products marked as
        // stretched and not tiled.
        mirroSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {

                    if (mCurrentView.isInEdit()) {
                        LogUtil.Log(mCurrentView.getImageOrientation()+"");
                        // Orientation toggles between 0 and 4. The value is saved with the scheme,
                        // and a value of 4 makes a reloaded sticker mirror itself.
                        if (mCurrentView.getImageOrientation()==0) {
                            mCurrentView.setImageOrientation(4);
                        }else {
                            mCurrentView.setImageOrientation(0);
                        }
                        if (mCurrentView.getProductVO() != null) {
                            // The image is flipped only when neither the ERP type flags nor the
                            // product flags read stretch "1" with tile "0". The orientation value
                            // above has already changed in every case.
                            if (!(StringUtils.isNotEmpty(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && StringUtils.isNotBlank(mCurrentView.getProductVO().getErpProductTypeIsTile()) &&  "1".equals(mCurrentView.getProductVO().getErpProductTypeIsStretch())  &&  "0".equals(mCurrentView.getProductVO().getErpProductTypeIsTile()))) {
                               if (!(StringUtils.isNotBlank(mCurrentView.getProductVO().getProductIsStretch()) && StringUtils.isNotBlank(mCurrentView.getProductVO().getProductTypeIsTile()) &&  "1".equals(mCurrentView.getProductVO().getProductIsStretch()) &&  "0".equals(mCurrentView.getProductVO().getProductTypeIsTile()))) {
                                   mCurrentView.mirror();
                               }
                            }
                        } else {
                            // Stickers without a ProductVO are flipped without any flag check.
                            mCurrentView.mirror();

                        }

                    }

                }

            }
        });
    }

    /**
     * Camera callback carrying the captured frame. It closes the loading dialog shown by show()
     * and asks whether to use the photo as the background.
     */
    @Override
    public void hide(Bitmap bitmap) {

        loadingDialogFragment.dismissDialog();
        AutoSize.autoConvertDensity(this, 640, true);
        new MaterialDialog.Builder(this).titleGravity(GravityEnum.CENTER)
                .title("使用照片")
                .positiveText("确定")
                .negativeText("取消")
                .cancelable(false)
                .onPositive((dialog, which) -> {


                    // With a null bitmap the background stays as it was, but the camera UI is
                    // still closed and the toolbar returns.
                    if (bitmap != null) {
                        Constant.temporaryBitmap = bitmap;
                        LogUtil.Log("测试图片大小=========" + bitmap.getWidth() + "=====" + bitmap.getHeight());
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                        backgroundPlate.setBackground(bitmapDrawable);
                        // "0" tells saveScheme that the background is local and must be uploaded
                        // before the scheme is saved.
                        backgroundImageId = String.valueOf(0);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                        layoutParams1.width = DeviceUtils.getWindowWidth(getApplicationContext());
                        layoutParams1.height = DeviceUtils.getWindowHeight(getApplicationContext());
                        // The plate is set to window size and centred, and the zoom is reset to 1.
                        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                        backgroundPlate.setLayoutParams(layoutParams1);
                        LogUtil.Log("设置宽高相机" + backgroundPlate.getWidth() + "====" + backgroundPlate.getHeight());
                        ViewHelper.setScaleX(translateParentlayout, 1.0f);
                        ViewHelper.setScaleY(translateParentlayout, 1.0f);
                        this.scale = 1.0f;
                        this.preScale = 1.0f;
                    }
                    this.captureLayout.setVisibility(View.GONE);
                    this.mySurfaceView.setVisibility(View.INVISIBLE);
                    this.topToolsLayout.setVisibility(View.VISIBLE);
                    LogUtil.Log("拍摄确定");
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        SelectMarkingsActivity.this.mySurfaceView.getCamera().stopPreview();
                        SelectMarkingsActivity.this.mySurfaceView.getCamera().startPreview();
                        LogUtil.Log("拍摄取消");
                    }

                })
                .show();
    }

    /**
     * Camera callback at the start of a capture. It shows the loading dialog that hide() closes.
     */
    @Override
    public void show() {

        AutoSize.autoConvertDensity(this, 640, true);
        loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
        LogUtil.Log("测试图片大小相機=========");

    }

    /**
     * Album callback carrying the chosen bitmap. The bitmap becomes the background at full window
     * height with its aspect ratio kept, and is stored as the shared background.
     */
    @Override
    public void showAlbum(Bitmap bitmap) {

        // Example: window height 1200 and a 3000 by 2000 bitmap give proportion 0.6, so the plate
        // becomes 1800 by 1200.
        float proportion = (float) DeviceUtils.getWindowHeight(getApplicationContext()) / bitmap.getHeight();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        backgroundPlate.setBackground(bitmapDrawable);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
        layoutParams.height = DeviceUtils.getWindowHeight(getApplicationContext());
        layoutParams.width = (int) (bitmap.getWidth() * proportion);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        backgroundPlate.setLayoutParams(layoutParams);
        ViewHelper.setScaleX(translateParentlayout, 1.0f);
        ViewHelper.setScaleY(translateParentlayout, 1.0f);
        this.scale = 1.0f;
        this.preScale = 1.0f;
        Constant.temporaryBitmap = bitmap;
        // "0" marks the album image as a local background that saveScheme must upload first.
        this.backgroundImageId = String.valueOf(0);
    }

    /**
     * Checks that a scheme can be saved, builds the checklist of selected products with counts and
     * total price, and opens the save dialog. The checks run in order: the plate has children, the
     * camera is closed, at least one product sticker exists, and every drawn outline has a
     * product.
     */
    public void saveSchmeMethod() {

        boolean flag1 = false;
        boolean flag2 = false;
        // An empty plate and a plate without product stickers show the same toast asking for at
        // least one product.
        if (backgroundPlate.getChildCount() > 0) {
            if (this.mySurfaceView.getVisibility() == View.INVISIBLE) {
                // flag1 records whether any StickerView on the plate carries a ProductVO.
                for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                    View view = backgroundPlate.getChildAt(i);
                    if (view instanceof StickerView) {
                        if (((StickerView) view).getProductVO() != null) {
                            flag1 = true;
                        }
                    }
                }
                if (flag1) {
                    for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                        View view = backgroundPlate.getChildAt(i);
                        if (view instanceof StickerView) {
                            if (((StickerView) view).getProductVO() != null) {
                                // A sticker with the floor-overlay flag but no product id is an
                                // outline drawn without a matching product, and it blocks the
                                // save.
                                if (StringUtils.isNotBlank(((StickerView) view).getProductVO().getIsFloorMultiply()) && StringUtils.isEmpty(((StickerView) view).getProductVO().getProductID())) {
                                    flag2 = true;
                                }
                            }
                        }
                    }
                    if (flag2) {
                        Toast.makeText(getApplicationContext(), "画好的轮廓请匹配对应商品", Toast.LENGTH_SHORT).show();
                    } else {
                        this.saveSchemeDialogFragment = new SaveSchemeDialogFragment();
                        Bundle args = new Bundle();
                        // When an existing scheme is open it is passed to the dialog; for a new
                        // scheme the key is left out.
                        if (planeWorksVO != null) {
                            args.putSerializable("planeWorksVO", planeWorksVO);
                        }
                        // Sum of price times count, taken over the selected checklist entries
                        // only.
                        float totalPrice = 0;
                        List<ProductVO> productVOList = new ArrayList<>();
                        if (backgroundPlate.getChildCount() > 0) {
                            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {

                                final View view = backgroundPlate.getChildAt(i);
                                if (view instanceof StickerView) {
                                    ((StickerView) view).setInEdit(false);
                                    if (((StickerView) view).getProductVO() != null) {
                                        productVOList.add(((StickerView) view).getProductVO());
                                    }

                                }
                            }
                        }
                        // Sticker edit frames were switched off above, and the panel is hidden
                        // before the dialog opens.
                        toolsrightLayout.setVisibility(View.GONE);

                        if (CollectionUtils.isNotEmpty(productVOList)) {
                            // The checklist is rebuilt from scratch on every attempt.
                            temporaryList.clear();
                            // merge stickers of the same product into one entry and count them
                            List<ProductVO> products = new ArrayList<ProductVO>();
                            // Merges stickers of the same product id into one entry. Example:
                            // three stickers of product A with no edited count give one entry,
                            // counted 1, then 2, then 3. An edited count replaces the tally with
                            // its stored value.
                            for (int i = 0; i < productVOList.size(); i++) {
                                ProductVO innerProductVO = productVOList.get(i);

                                boolean isExist = false;

                                for (ProductVO outerProjectVO : products) {
                                    // Entries without a product id never merge, so each becomes
                                    // its own checklist entry.
                                    if (outerProjectVO != null && StringUtils.isNotEmpty(outerProjectVO.getProductID()) && (innerProductVO.getProductID() != null)) {
                                        if (outerProjectVO.getProductID().equals(innerProductVO.getProductID())) {
                                            isExist = true;
                                            // When the count has been edited by hand, the stored
                                            // value wins over the tally, however many stickers
                                            // share the product.
                                            if (StringUtils.isNotBlank(outerProjectVO.getIsEditProductCount())) {
                                                outerProjectVO.setCountInWorks(outerProjectVO.getModifiedCountInWorks());
                                            } else {
                                                outerProjectVO.setCountInWorks(outerProjectVO.getCountInWorks() + 1);
                                            }
                                        }
                                    }
                                }
                                // The first sticker of a product starts at count 1 and becomes a
                                // checklist entry.
                                if (!isExist) {
                                    if (StringUtils.isNotBlank(innerProductVO.getIsEditProductCount())) {
                                        innerProductVO.setCountInWorks(innerProductVO.getModifiedCountInWorks());
                                    } else {
                                        innerProductVO.setCountInWorks(1.0f);

                                    }
                                    MySection mySection = new MySection(innerProductVO);
                                    LogUtil.Log("测试商品选中状态" + innerProductVO.isSelected());
                                    // Only products marked selected go into temporaryList.
                                    // Unselected ones are still recorded in products, so their
                                    // duplicates merge into them.
                                    if (innerProductVO.isSelected()) {
                                        mySection.setSelected(true);
                                        temporaryList.add(mySection);
                                    } else {
                                        mySection.setSelected(false);
                                    }
                                    products.add(innerProductVO);
                                }
                            }

                            // Example: two stickers of a 100.0 product give count 2 and add 200.0.
                            // Entries with a null price add nothing.
                            for (int i = 0; i < temporaryList.size(); i++) {
                                if (temporaryList.get(i).productVO.getPrice() != null) {
                                    totalPrice += temporaryList.get(i).productVO.getPrice().floatValue() * temporaryList.get(i).productVO.getCountInWorks();
                                }
                            }
                            args.putFloat("totalPrice", totalPrice);
                            LogUtil.Log("测试总价---" + totalPrice);
                        }
                        // The dialog opens only when at least one product is selected, even if
                        // stickers exist.
                        if (CollectionUtils.isNotEmpty(temporaryList)) {
                            saveSchemeDialogFragment.setArguments(args);
                            saveSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "清单中没有选中的商品", 1000);
                        }

                    }

                } else {
                    ToastUtil.showToast(getApplicationContext(), "请至少选择一个搭配商品", 1000);
                }
            } else {
                ToastUtil.showToast(getApplicationContext(), "您还没有确定背景", 1000);
            }

        } else {
            ToastUtil.showToast(getApplicationContext(), "请至少选择一个搭配商品", 1000);
        }
    }

    /**
     * Returns the distance in pixels between the first two pointers, for pinch detection.
     */
    private float spacing(MotionEvent event) {

        float x = 0;
        float y = 0;
        // With one pointer, or more than two, it returns 0. Example: pointers at (0,0) and (30,40)
        // give 50.
        if (event.getPointerCount() == 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);

        } else {
            return 0;
        }

    }
    /**
     * Restores a scheme either from the launch bundle or from the shared
     * Constant.temportyPlaneWorksVO. Both paths size the plate and parent zoom before
     * AnalysisCollocationData adds the layers, because saved coordinates are in plate pixels.
     */
    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            isMine = bundle.getString("isMine");

            LogUtil.Log("测试是否个人搭配"+isMine);

            // planeWorksVO is the scheme being edited. saveScheme reuses its id when it is told
            // the scheme is not new.
            planeWorksVO = (PlaneWorksVO) bundle.getSerializable("planeWorksVO");

            if(planeWorksVO!=null){
                LogUtil.Log("测试方案姓名"+(planeWorksVO.getName())+"==="+(planeWorksVO.getId()));
            }

            // This product list is used only to map saved product ids to store products in
            // AnalysisCollocationData.
            productNewVOList = (List<ProductNewVO>) bundle.getSerializable("list");
          if(planeWorksVO!=null){

              // A scheme loaded from the bundle can be saved to the server at once.
              isSave = false;
              LogUtil.Log("测试加载方案");
              AutoSize.autoConvertDensity(this, 640, true);
              loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");

              // With a background image, sizing and layer parsing wait for the download, since the
              // fallback size needs the bitmap's dimensions.
              if (StringUtils.isNotEmpty(planeWorksVO.getBgImageName())) {
                  // A stored id of 0 or less leaves backgroundImageId unset, so a later save sends
                  // no background id for it.
                  if(planeWorksVO.getBgImageID()>0){
                      backgroundImageId = String.valueOf(planeWorksVO.getBgImageID());
                  }
                  // Passes no size argument, unlike the 500_500 used for sticker images.
                  String src = FileUtil.getFileURL(planeWorksVO.getBgImageName(), planeWorksVO.getBgImageSuffix(),null);
                  LogUtil.Log("测试加载方案背景"+src);
                  Glide.with(this)
                          .load(src)
                          .asBitmap()
                          .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                  // The downloaded background becomes the shared bitmap used for
                                  // blending and later uploads.
                                  Constant.temporaryBitmap=resource;
                                  BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                                  // Layout data comes from the first product entry. A blank
                                  // collocation string leaves the background unset and loads no
                                  // layers.
                                  if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                                      if (EfficacyJsonUtils.isJsonObject(planeWorksVO.getCollocationData())) {
                                          JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                                          if (CollectionUtils.isNotEmpty(productList)) {
                                              ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);

                                              // Saved edit size path: the plate takes the saved
                                              // size, and the parent is scaled to fit the window
                                              // height. Example: a saved height of 768 on a
                                              // 1200-pixel window gives zoom 1200 / 768 = 1.5625.
                                              if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                                          / Float.valueOf(productVO.getEditViewHeight());
                                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                                  // Sizes are stored as strings holding floats, so
                                                  // they are parsed and truncated to whole pixels.
                                                  layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                                  layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                                  backgroundPlate.setLayoutParams(layoutParams);
                                                  backgroundPlate.setBackground(bitmapDrawable);
                                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                                  SelectMarkingsActivity.this.scale = scale_;
                                                  preScale=scale_;

                                                  LogUtil.Log("加载背景图1====="+productVO.getEditViewHeight()+"===="+productVO.getEditViewWidth());
                                              }else{
                                                  // Without a saved size, the plate is 768 high with
                                                  // the bitmap's aspect ratio. Example: a 2000 by 1500
                                                  // bitmap gives 768 / 1500 = 0.512 and a width of
                                                  // 1024.
                                                  float scale_ = 768.0F
                                                          / resource.getHeight();
                                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                                  layoutParams.height = 768;
                                                  layoutParams.width = (int)(resource.getWidth()*scale_);
                                                  backgroundPlate.setLayoutParams(layoutParams);
                                                  backgroundPlate.setBackground(bitmapDrawable);

                                                  // The parent zoom then scales the 768-pixel plate to
                                                  // the window height.
                                                  float scale100 = DeviceUtils.getWindowHeight(getApplicationContext())/768.0F;
                                                  ViewHelper.setScaleX(translateParentlayout, scale100);
                                                  ViewHelper.setScaleY(translateParentlayout, scale100);
                                                  SelectMarkingsActivity.this.scale = scale100;
                                                  preScale=scale100;
                                                  LogUtil.Log("加载背景图2");
                                              }
                                          }
                                          // Layers are added only after the plate is sized, and
                                          // only when the collocation data is a JSON object.
                                          AnalysisCollocationData(productList);
                                      }else {
                                          // Collocation data that is not a JSON object closes the
                                          // loading dialog and shows an error toast instead of
                                          // loading layers.
                                          if (loadingDialogFragment != null) {
                                              loadingDialogFragment.dismissDialog();
                                          }
                                          ToastUtil.showToast(getApplicationContext(),"数据加载错误",1000);
                                      }
                                  }
                              }
                          });

              } else {
                  // Scheme without a background image: sizing happens at once and no background is
                  // set on the plate.
                  if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {

                      if (EfficacyJsonUtils.isJsonObject(planeWorksVO.getCollocationData())) {
                          JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                          if (CollectionUtils.isNotEmpty(productList)) {
                              ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);
                              if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                          / Float.valueOf(productVO.getEditViewHeight());
                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                  layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                  layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                  backgroundPlate.setLayoutParams(layoutParams);
                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                  SelectMarkingsActivity.this.scale = scale_;
                                  preScale=scale_;
                                  LogUtil.Log("加载背景图3===="+productVO.getEditViewWidth()+"====="+productVO.getEditViewHeight()+"==="+backgroundPlate.getMeasuredWidth()+"==="+backgroundPlate.getMeasuredHeight()+"===="+scale_+"====="+DeviceUtils.getWindowWidth(getApplicationContext())+"===="+DeviceUtils.getWindowHeight(getApplicationContext()));
                              }else{
                                  // Default plate of 768 wide by 954 high when no size was saved;
                                  // a saved ratio index below replaces it.
                                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                  layoutParams.height = 954;
                                  layoutParams.width = 768;
                                  backgroundPlate.setLayoutParams(layoutParams);
                                  LogUtil.Log("加载背景图4");
                                  // The zoom fits 768 pixels to the window height.
                                  float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())/768.0F;
                                  ViewHelper.setScaleX(translateParentlayout, scale_);
                                  ViewHelper.setScaleY(translateParentlayout, scale_);
                                  SelectMarkingsActivity.this.scale = scale_;
                                  preScale=scale_;
                                  // Ratio index 1 to 4 selects a 768-high plate with width 954,
                                  // 1086, 543 or 432 respectively. The index is kept for the next
                                  // save.
                                  if (StringUtils.isNotBlank(productVO.getEditViewScaleIndex())) {
                                      if ("1".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "1";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = 954;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                      } else if ("2".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "2";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = (int) 1086.0605F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        } else if ("3".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "3";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = (int) 543.0303F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        } else if ("4".equals(productVO.getEditViewScaleIndex())) {
                                          SelectMarkingsActivity.this.editViewScaleIndex = "4";
                                          LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                          layoutParams.height = 768;
                                          layoutParams.width = (int) 432.0F;
                                          backgroundPlate.setLayoutParams(layoutParams);
                                        }
                                }
                              }

                          }
                          // Layer parsing runs only when the collocation string is a JSON object;
                          // otherwise the loading dialog closes with an error toast.
                          AnalysisCollocationData(productList);
                      }else {
                          if (loadingDialogFragment != null) {
                              loadingDialogFragment.dismissDialog();
                          }
                          ToastUtil.showToast(getApplicationContext(),"数据加载错误",1000);
                      }


                  }
              }
          }
             } else {

            // Without a bundle, the scheme comes from the shared static, with the shared bitmap as
            // its background when one is set.
            if (Constant.temportyPlaneWorksVO != null) {
                planeWorksVO = Constant.temportyPlaneWorksVO;
                if (Constant.temporaryBitmap != null) {
                    // "0" marks the shared bitmap as a local background that a save must upload.
                    backgroundImageId = String.valueOf(0);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(Constant.temporaryBitmap);

                    if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                        // This path parses the collocation string directly, without the
                        // JSON-object check used for bundle schemes.
                        JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                        if (CollectionUtils.isNotEmpty(productList)) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);

                            if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                        / Float.valueOf(productVO.getEditViewHeight());
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                backgroundPlate.setLayoutParams(layoutParams);
                                backgroundPlate.setBackground(bitmapDrawable);
                                ViewHelper.setScaleX(translateParentlayout, scale_);
                                ViewHelper.setScaleY(translateParentlayout, scale_);
                                SelectMarkingsActivity.this.scale = scale_;
                                preScale=scale_;
                                LogUtil.Log("加载背景图1");
                            }else{
                                // The plate width uses 768 / bitmap height, and the parent is
                                // scaled by window height / 768 as in the bundle path.
                                float scale_ = 768.0F
                                        / Constant.temporaryBitmap.getHeight();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = 768;
                                layoutParams.width = (int)(Constant.temporaryBitmap.getWidth()*scale_);
                                backgroundPlate.setLayoutParams(layoutParams);
                                backgroundPlate.setBackground(bitmapDrawable);
                                float scale100 = DeviceUtils.getWindowHeight(getApplicationContext())/768.0F;
                                ViewHelper.setScaleX(translateParentlayout, scale100);
                                ViewHelper.setScaleY(translateParentlayout, scale100);
                                SelectMarkingsActivity.this.scale = scale100;
                                preScale=scale100;
                                LogUtil.Log("加载背景图2");
                            }
                        }
                        AnalysisCollocationData(productList);
                    }
                } else {
                    // With no shared bitmap, the plate is sized from the saved data or defaults
                    // and no background is set.
                    if (StringUtils.isNotBlank(planeWorksVO.getCollocationData())) {
                        JSONArray productList = JSONObject.parseObject(planeWorksVO.getCollocationData()).getJSONArray("productList");
                        if (CollectionUtils.isNotEmpty(productList)) {
                            ProductVO productVO = JSONObject.toJavaObject((JSONObject) productList.get(0), ProductVO.class);
                            if(StringUtils.isNotEmpty(productVO.getEditViewHeight())){
                                float scale_ = DeviceUtils.getWindowHeight(getApplicationContext())
                                        / Float.valueOf(productVO.getEditViewHeight());
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = (int)Float.valueOf(productVO.getEditViewHeight()).floatValue();
                                layoutParams.width =  (int)Float.valueOf(productVO.getEditViewWidth()).floatValue();
                                backgroundPlate.setLayoutParams(layoutParams);
                                ViewHelper.setScaleX(translateParentlayout, scale_);
                                ViewHelper.setScaleY(translateParentlayout, scale_);
                                SelectMarkingsActivity.this.scale = scale_;
                                preScale=scale_;
                                LogUtil.Log("加载背景图3");
                            }else{
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                layoutParams.height = 954;
                                layoutParams.width = 768;
                                backgroundPlate.setLayoutParams(layoutParams);
                                LogUtil.Log("加载背景图4");

                                if (StringUtils.isNotBlank(productVO.getEditViewScaleIndex())) {
                                    if ("1".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "1";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = 954;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("2".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "2";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 1086.0605F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("3".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "3";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 543.0303F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    } else if ("4".equals(productVO.getEditViewScaleIndex())) {
                                        SelectMarkingsActivity.this.editViewScaleIndex = "4";
                                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) backgroundPlate.getLayoutParams();
                                        layoutParams.height = 768;
                                        layoutParams.width = (int) 432.0F;
                                        backgroundPlate.setLayoutParams(layoutParams);
                                    }
                                }
                            }

                        }
                        AnalysisCollocationData(productList);
                    }
                }
            }
        }
    }
    /**
     * 布置信息解析
     */
    private void AnalysisCollocationData(JSONArray productList) {

        // First pass: reserves one plate slot per drawable entry, so the asynchronous image loads
        // can later drop each sticker into its saved stacking position. Entries marked as multiply
        // views or shadow layers get no slot unless isAndroid is non-blank.
        for (int i = 0; i < productList.size(); i++) {
            ProductVO productListData1 =  JSONObject.toJavaObject((JSONObject) productList.get(i), ProductVO.class);
            //乘底层和阴影层加入临时集合，其余添加占位控件
            if (StringUtils.isNotBlank(productListData1.getIsAndroid())){
                // Entries with a non-blank isAndroid get a placeholder whatever their other flags
                // are. The tag holds the entry's index in the saved list.
                ImageView mTouchLayout1 = new ImageView(this);
                    /** 给添加的控件设置序号标记 ***/
                mTouchLayout1.setTag(i);
                backgroundPlate.addView(mTouchLayout1);
                mViews.add(mTouchLayout1);
            }else {
                // Multiply-view and shadow-layer entries are set aside, only to shift the layer
                // numbers of the others.
                if (StringUtils.isNotBlank(productListData1.getIsMultiplyView())||
                        StringUtils.isNotBlank(productListData1.getIsShadowLayer())){
                    temporarymViews.add(productListData1);
                }else {
                    // Every other entry gets an empty placeholder ImageView in both the plate and
                    // mViews, to be replaced by its sticker.
                    ImageView mTouchLayout = new ImageView(this);
                    /** 给添加的控件设置序号标记 ***/
                    mTouchLayout.setTag(i);
                    backgroundPlate.addView(mTouchLayout);
                    mViews.add(mTouchLayout);
                    LogUtil.Log("\u8f93\u51fa\u5c42\u7ea7=========================" + productListData1.getLayer() + "====" + productListData1.getProductID() + "===" + productListData1.getIsAndroid());

                }
            }
        }
        //解析商品
        for (int i = 0; i < productList.size(); i++) {
            // Second pass: builds a ProductVO for each product entry and a TagVO for each tag
            // entry, then starts their image loads. Entries flagged as multiply or shadow without
            // a module id are skipped here.
            DesignerCollocationVO.ProductListBean productListData1 = JSONObject.toJavaObject((JSONObject) productList.get(i), DesignerCollocationVO.ProductListBean.class);
                 // Product entries are those with no module id and neither the multiply nor the
                 // shadow flag.
                 if ((StringUtils.isBlank(productListData1.getModuleID())&&StringUtils.isBlank(productListData1.getIsMultiplyView())&&StringUtils.isBlank(productListData1.getIsShadowLayer()))){
                     ProductVO productListData =new ProductVO();
                     productListData.setProductAlbumData(productListData1.getProductAlbumData());
                     // When store products came with the scheme, a saved id that equals a store
                     // product's mjProductId is replaced by that store product's id.
                     if (CollectionUtils.isNotEmpty(productNewVOList)) {
                         boolean supplyChainFlag = false;
                         for (int j = 0; j < productNewVOList.size(); j++) {
                             // Both ids must be non-empty to compare. A later match in the list
                             // overwrites an earlier one.
                             if (productNewVOList.get(j).getSgpProduct()!=null&&StringUtils.isNotEmpty(productNewVOList.get(j).getSgpProduct().getMjProductId())&&StringUtils.isNotEmpty(productListData1.getProductID()))
                             {
                                 if (productListData1.getProductID().equals(productNewVOList.get(j).getSgpProduct().getMjProductId())) {
                                     supplyChainFlag = true;
                                     productListData.setMjProductId(productNewVOList.get(j).getSgpProduct().getMjProductId());
                                     productListData.setProductID(productNewVOList.get(j).getId());
                                 }
                             }

                         }
                         // With no match, the saved ids are used unchanged.
                         if (!supplyChainFlag) {
                             productListData.setProductID(productListData1.getProductID());
                             productListData.setMjProductId(productListData1.getMjProductId());
                         }
                         LogUtil.Log("\u6253\u5370\u5546\u54c1ID===============" + productListData.getProductID()+"====="+productListData.getMjProductId());

                     } else {
                         productListData.setProductID(productListData1.getProductID());
                         productListData.setMjProductId(productListData1.getMjProductId());
                         LogUtil.Log("\u6253\u5370\u5546\u54c1ID---------------" + productListData.getProductID()+"====="+productListData.getMjProductId());


                     }
                     productListData.setCustomTypeId(productListData1.getCustomTypeId());
                     productListData.setPrice(productListData1.getPrice());
                     if (productListData1.getImage()!=null){
                         productListData.setImageID(productListData1.getImage().getImageID());
                         productListData.setImageSuffix(productListData1.getImage().getImageSuffix());
                         productListData.setImageName(productListData1.getImage().getImageName());
                         LogUtil.Log("\u6253\u5370\u5546\u54c1\u56fe\u7247---------------" + productListData1.getImage().getImageID()+"====="+productListData1.getImage().getImageSuffix()+"===="+productListData1.getImage().getImageName());

                     }
                     productListData.setEditViewHeight(productListData1.getEditViewHeight());
                     productListData.setEditViewWidth(productListData1.getEditViewWidth());
                     productListData.setIsAndroid(productListData1.getIsAndroid());
                     //改变层级
                     if (CollectionUtils.isNotEmpty(temporarymViews)) {
                         // Placeholders exist only for non-multiply, non-shadow entries, so the
                         // layer index is reduced by the number of set-aside entries below it.
                         // Example: saved layer 5 with set-aside layers 1 and 3 gives layer 3.
                         int productSize = 0;
                         for (int j = 0; j < temporarymViews.size(); j++) {
                             if (Integer.parseInt(productListData1.getLayer()) > Integer.parseInt(temporarymViews.get(j).getLayer())) {
                                 productSize = productSize + 1;
                             }
                         }

                         productListData.setLayer("" + (Integer.parseInt(productListData1.getLayer()) - productSize));
                         LogUtil.Log("productList\u6d4b\u8bd52=========================:" + productListData1.getLayer() + "====" + productListData1.getProductID() + "===" + productSize + "====" + productListData.getLayer());

                     } else {
                         productListData.setLayer(productListData1.getLayer());
                     }
                     LogUtil.Log("productList\u6d4b\u8bd5\u5c42\u7ea7=========================:" + productListData.getLayer());
                     productListData.setScale(productListData1.getScale());
                     productListData.setLocation(productListData1.getLocation());
                     productListData.setRotation(productListData1.getRotation());
                     productListData.setProductAlbumIndex(productListData1.getProductAlbumIndex());
                     productListData.setImageOrientation(productListData1.getImageOrientation());
                     productListData.setBrandID(productListData1.getBrandID());
                     productListData.setErpProductTypeName(productListData1.getCategoryName());
                     productListData.setBrandName(productListData1.getBrandName());
                     productListData.setName(productListData1.getName());
                     productListData.setCurtainMinTermsData(productListData1.getCurtainMinTermsData());
                     // Loaded products start selected, so they count in the checklist unless
                     // deselected later.
                     productListData.setIsSelected(true);
                     // Curtain terms are stored as a JSON array string and expanded into
                     // CurtainModel objects here.
                     if (StringUtils.isNotBlank(productListData.getCurtainMinTermsData())) {
                         ArrayList<CurtainModel> curtainModels = new ArrayList<>();
                         JSONArray curtainMinTerms = JSONArray.parseArray(productListData.getCurtainMinTermsData());
                         for (int j = 0; j < curtainMinTerms.size(); j++) {
                             curtainModels.add(JSONObject.toJavaObject((JSONObject) curtainMinTerms.get(j),CurtainModel.class));
                         }
                         productListData.setCurtainModels(curtainModels);
                     }
                     productListData.setShadowLocation(productListData1.getShadowLocation());
                     productListData.setIsNoValuationProduct(productListData1.getIsNoValuationProduct());
                     productListData.setIsEditProductCount(productListData1.getIsEditProductCount());
                     productListData.setIsEditProductPrice(productListData1.getIsEditProductPrice());
                     productListData.setModifiedCountInWorks(productListData1.getModifiedCountInWorks());
                     LogUtil.Log("\u662f\u5426\u7f16\u8bd1\u8fc7"+productListData.getModifiedCountInWorks());

                     productListData.setModifiedPrice(productListData1.getModifiedPrice());
                     productListData.setCategoryName(productListData1.getCategoryName());
                     productListData.setSgpProductCategoryStr(productListData1.getSgpProductCategoryStr());
                     productListData.setSgpProductCategoryId(productListData1.getSgpProductCategoryId());
                    productListData.setPartNumber(productListData1.getPartNumber());
                    productListData.setErpProductTypeName(productListData1.getErpProductTypeName());
                    productListData.setProductTypeName(productListData1.getProductTypeName());
                    productListData.setProductParamList(productListData1.getProductParamList());
                    productListData.setIsCircleProduct(productListData1.getIsCircleProduct());
                    productListData.setThumbListShadow(productListData1.getThumbListShadow());
                     productListData.setProductTypeIndex(productListData1.getProductTypeIndex());
                    if (productListData1.getCircleID()!=null&&productListData1.getCircleID()>0){
                        productListData.setCircleID(productListData1.getCircleID());
                    }
                    // Converts the saved signed brightness to the 0 to 255 scale, with 127
                    // neutral. A saved 0 maps to 127, and -0.5 and 0.5 map to 64 and 191 exactly.
                    // Other values: -0.25 gives 127 - 32 = 95, and 0.25 gives 127 + 30 = 157.
                    if (productListData1.getInputBrightness()==0.0f){
                        productListData.setInputBrightness(127.0f);
                    }else if (productListData1.getInputBrightness()==-0.5f) {
                        productListData.setInputBrightness(64.0f);
                    } else if (productListData1.getInputBrightness()==0.5f) {
                        productListData.setInputBrightness(191.0f);
                    } else if (productListData1.getInputBrightness()<0.0f) {
                        productListData.setInputBrightness((127.0f + 128.0f*productListData1.getInputBrightness()));
                    } else if (productListData1.getInputBrightness()>0.0f) {
                        productListData.setInputBrightness((127.0f + 120.0f*productListData1.getInputBrightness()));
                    }
                    // Contrast is scaled by 64 and saturation by 127. saveCollocationData divides
                    // by the same numbers.
                    productListData.setInputContrast((64.0f*productListData1.getInputContrast()));
                    productListData.setInputSaturation((127.0f*productListData1.getInputSaturation()));
                    // The stored alpha is inverted onto 0 to 255. Example: a stored 0.25 gives (1
                    // - 0.25) * 255 = 191.25.
                    productListData.setMultiplyAlpha((1.0f - productListData1.getMultiplyAlpha())*255.0f);
                    productListData.setIsNotNeedShadow(productListData1.getIsNotNeedShadow());
                    productListData.setIsNeedScreen(productListData1.getIsNeedScreen());
                    productListData.setScreenAlpha(productListData1.getScreenAlpha());
                    productListData.setIsNeedMultiply(productListData1.getIsNeedMultiply());
                    productListData.setIsNeedOverlay(productListData1.getIsNeedOverlay());
                    productListData.setIsNotNeedEdit(productListData1.getIsNotNeedEdit());
                    productListData.setIsOutlineRelatedLayer(productListData1.getIsOutlineRelatedLayer());
                     productListData.setOutlineRelatedIndex(productListData1.getOutlineRelatedIndex());
                     productListData.setViewIndex(productListData1.getViewIndex());
                     LogUtil.Log("\u6d4b\u8bd5\u6848\u4f8b===="+productListData.getInputBrightness()+"===="+productListData1.getInputBrightness());



                     // When isAndroid is non-blank, the curtain outline is copied only if it is
                     // non-blank; otherwise it is copied as it is.
                     if (StringUtils.isNotBlank(productListData1.getIsAndroid())){
                         if (StringUtils.isNotBlank(productListData1.getCurtainOutlinePointsData())){
                             productListData.setCurtainOutlinePointsData(productListData1.getCurtainOutlinePointsData());
                         }
                     }else {
                         productListData.setCurtainOutlinePointsData(productListData1.getCurtainOutlinePointsData());
                     }
                     LogUtil.Log("\u6d4b\u8bd5\u7a97\u5e18"+productListData.getCurtainOutlinePointsData());
                     // The third and fourth corner points are read crosswise: P3 takes the saved
                     // P4 and P4 takes the saved P3. Saving writes the view's points back in their
                     // own order.
                     productListData.setP1x(productListData1.getP1x());
                     productListData.setP1y(productListData1.getP1y());
                     productListData.setP2x(productListData1.getP2x());
                     productListData.setP2y(productListData1.getP2y());
                     productListData.setP3x(productListData1.getP4x());
                     productListData.setP3y(productListData1.getP4y());
                     productListData.setP4x(productListData1.getP3x());
                     productListData.setP4y(productListData1.getP3y());
                     // A zero sub pinch scale leaves the new ProductVO's default in place.
                     if (productListData1.getSubPinchScale()!=0.0f){productListData.setSubPinchScale(productListData1.getSubPinchScale());}
                     // Blank stretch and tile flags default to "0", so later string checks always
                     // compare against a value.
                     if (StringUtils.isNotBlank(productListData1.getErpProductTypeIsStretch())){productListData.setErpProductTypeIsStretch(productListData1.getErpProductTypeIsStretch());}
                     else
                         productListData.setErpProductTypeIsStretch("0");
                     if (StringUtils.isNotBlank(productListData1.getProductIsStretch())){productListData.setProductIsStretch(productListData1.getProductIsStretch());}
                     else productListData.setProductIsStretch("0");
                     if (StringUtils.isNotBlank(productListData1.getErpProductTypeIsTile())){productListData.setErpProductTypeIsTile(productListData1.getErpProductTypeIsTile());}
                     else productListData.setErpProductTypeIsTile("0");
                    if (StringUtils.isNotBlank(productListData1.getProductTypeIsTile())){productListData.setProductTypeIsTile(productListData1.getProductTypeIsTile());}
                    else productListData.setProductTypeIsTile("0");
                    // Optional ids are copied only when present and positive.
                    if (StringUtils.isNotBlank(productListData1.getProductBelong())&&productListData1.getProductBelong()!=null ){productListData.setProductBelong(productListData1.getProductBelong());}
                    if (productListData1.getErpProductTypeID()!=null&&productListData1.getErpProductTypeID()>0){productListData.setErpProductTypeID(productListData1.getErpProductTypeID());}
                    if (StringUtils.isNotBlank(productListData1.getErpProductTypeName())){productListData.setErpProductTypeName(productListData1.getErpProductTypeName());}
                    if (productListData1.getErpProductID()!=null&&productListData1.getErpProductID()>0){productListData.setErpProductID(productListData1.getErpProductID());}
                     LogUtil.Log("\u89e3\u6790\u5546\u54c1------------------------------------------------------"+productListData1.getName());
                    // Picks the sticker image in this order: the selected album entry at 500_500
                    // when album data exists; else the saved image when productBelong is set; else
                    // the product image. url stays empty if none applies.
                    String url = "";
                    if (StringUtils.isNotBlank(productListData1.getProductAlbumData())) {
                        JSONArray productAlbum = JSONObject.parseArray(productListData1.getProductAlbumData());
                        // productAlbumIndex must be a valid index into the album array.
                        JSONObject languageAlbum = (JSONObject) productAlbum.get(productListData1.getProductAlbumIndex());
                        url = FileUtil.getFileURL(languageAlbum.getString("imageName"), languageAlbum.getString("imageSuffix"), "500_500");

                    } else {
                        if (StringUtils.isNotBlank(productListData1.getProductBelong())) {
                            if (productListData1.getSaveImage() != null){
                                    url = FileUtil.getFileURL(productListData1.getSaveImage().getImageName(), productListData1.getSaveImage().getImageSuffix(), "500_500");}

                        } else {
                            if (productListData1.getImage()!=null){
                                url = FileUtil.getFileURL(productListData1.getImage().getImageName(), productListData1.getImage().getImageSuffix(), "500_500");
                                LogUtil.Log("\u89e3\u6790\u5546\u54c1---" + url+"===="+productListData1.getImage().getImageName()+"====="+productListData1.getImage().getImageSuffix());
                            }
                        }
                    }
                     // A saved floor outline turns the entry into a floor-overlay sticker: tile
                     // flags are forced to "0", the overlay flag to "1", and the outline points
                     // are read from cutPaths.
                     if (StringUtils.isNotBlank(productListData1.getFloorOutlinePointsData())){
                         productListData.setFloorOutlinePointsData(productListData1.getFloorOutlinePointsData());
                         productListData.setProductTypeIsTile("0");
                         productListData.setErpProductTypeIsTile("0");
                         productListData.setIsFloorMultiply("1");
                         List<PointF> pointFList = new ArrayList<>();
                         // The outline data is a JSON object whose cutPaths array holds points in
                         // plate coordinates.
                         JSONObject va = JSONObject.parseObject(productListData1.getFloorOutlinePointsData());
                         JSONArray floorOutlinePoints= va.getJSONArray("cutPaths");

                         for (int j = 0; j < floorOutlinePoints.size(); j++) {
                             //解析地板轮廓点
                             DesignerCollocationVO.ProductListBean.cutPath floorOutlinePoints1 = JSONObject.toJavaObject((JSONObject) floorOutlinePoints.get(j), DesignerCollocationVO.ProductListBean.cutPath.class);
                             android.graphics.PointF pointF = new android.graphics.PointF();
                             pointF.x = floorOutlinePoints1.getX();
                             pointF.y = floorOutlinePoints1.getY();
                             pointFList.add(pointF);
                             LogUtil.Log("\u89e3\u6790"+floorOutlinePoints1.getX()+"====="+floorOutlinePoints1.getY());

                         }
                         // The sticker starts with a 100 by 100 white bitmap; the real texture is
                         // blended in once addOutLineView finishes downloading.
                         Bitmap  originTemporaryBitmap;
                         originTemporaryBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                         originTemporaryBitmap.eraseColor(Color.parseColor("#FFFFFF"));
                         AnalysisOutLineStickerView(originTemporaryBitmap, productListData, pointFList, url);


                     }else {
                         // Ordinary products load into a regular sticker at their saved layer.
                         addProductLabelView(url, productListData, false,false);
                     }

            }else if (StringUtils.isNotBlank(productListData1.getModuleID())) {
                     TagVO productListData = new TagVO();
                    productListData.setTagDic(productListData1.getTagDic());
                    if (CollectionUtils.isNotEmpty(temporarymViews)) {
                        int productSize = 0;
                        for (int j = 0; j < temporarymViews.size(); j++) {
                            if (Integer.parseInt(productListData1.getLayer()) > Integer.parseInt(temporarymViews.get(j).getLayer())) {
                                productSize = productSize + 1;
                            }
                        }
                        productListData.setLayer("" + (Integer.parseInt(productListData1.getLayer()) - productSize));
                    } else {
                        productListData.setLayer(productListData1.getLayer());
                    }
                 productListData.setScale(productListData1.getScale());
                 productListData.setLocation(productListData1.getLocation());
                 productListData.setRotation(productListData1.getRotation());
                 productListData.setImageOrientation(productListData1.getImageOrientation());
                 // A tag without an image starts no load, so its placeholder is not replaced.
                 if (productListData1.getImage()!=null){
                     productListData.setImageName(productListData1.getImage().getImageName());
                     productListData.setImageSuffix(productListData1.getImage().getImageSuffix());
                     String url = FileUtil.getFileURL(productListData1.getImage().getImageName(), productListData1.getImage().getImageSuffix(), "500_500");
                     addTagLabelView(url, productListData, true,false);
                 }

            }
        }

    }
    /**
     * 打开相机
     */
    private void openCamera() {
        LogUtil.Log("\u8bbe\u7f6e\u663e\u793a--------");
        // Runs only while the preview is hidden. The plate is frozen at its current pixel size and
        // made transparent so the preview shows through.
        if (mySurfaceView.getVisibility() ==View.INVISIBLE){
            final LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(backgroundPlate.getWidth(), backgroundPlate.getHeight());
            // 0x11 is Gravity.CENTER, the same value as CENTER_HORIZONTAL combined with
            // CENTER_VERTICAL.
            lp1.gravity = 0x11;
            backgroundPlate.setLayoutParams(lp1);
            backgroundPlate.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The parent is zoomed so the plate's width fills the window. Example: window 1080 and
            // plate 1350 give 0.8, which is also stored as scale and preScale.
            ViewHelper.setScaleX(translateParentlayout, ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth());
            ViewHelper.setScaleY(translateParentlayout, ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth());
            scale = ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth();
            preScale = ((float) DeviceUtils.getWindowWidth(this)) / backgroundPlate.getWidth();
            // While the camera is open, the capture buttons and the preview replace the top
            // toolbar.
            captureLayout.setVisibility(View.VISIBLE);
            mySurfaceView.setVisibility(View.VISIBLE);
            topToolsLayout.setVisibility(View.GONE);
            LogUtil.Log("\u8bbe\u7f6e\u663e\u793a");
            //拍照
            RxView.clicks(cameraCapture)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object com) {
                            // The captured frame arrives later through hide(), which asks the user
                            // to confirm it.
                            mySurfaceView.takePicture();
                        }
                    });
            // Cancel restores the previous background, or white if there was none, and closes the
            // camera without taking a photo.
            RxView.clicks(cameraCancel)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Object com) {
                            if (Constant.temporaryBitmap != null) {
                                    BitmapDrawable bd = new BitmapDrawable(Constant.temporaryBitmap);
                                    backgroundPlate.setBackground(bd);
                                    LogUtil.Log("\u6d4b\u8bd5\u56fe\u7247\u5927\u5c0f=========-----------" + Constant.temporaryBitmap.getWidth() + "=====" + Constant.temporaryBitmap.getHeight());
                            } else {
                                backgroundPlate.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            }
                            topToolsLayout.setVisibility(View.VISIBLE);
                            captureLayout.setVisibility(View.GONE);
                            mySurfaceView.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * shutdown stops the delayed-dismiss executor from accepting further tasks once the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止定时任务
        executorService.shutdown();
    }
    /**
     * StickerView callback asking for products associated with the given one. The dialog needs
     * both the store product id and the product's category id.
     */
    @Override
    public void getGetAsssociatedProduct(ProductVO productListData) {
        if (getAssociateProductDialogFragment == null) {
            getAssociateProductDialogFragment = new GetAssociateProductDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("storeProductId", productListData.getProductID());
        // Without a category id, a toast says there are no associated products and no dialog
        // opens.
        if (StringUtils.isEmpty(productListData.getSgpProductCategoryId())){
            ToastUtil.showToast(getApplicationContext(), "\u6682\u65e0\u5173\u8054\u5546\u54c1", 1000);
            return;
        }
        bundle.putString("categoryId", productListData.getSgpProductCategoryId());
        getAssociateProductDialogFragment.setArguments(bundle);
        getAssociateProductDialogFragment.show(getFragmentManager(), "getAssociateProductDialogFragment");

    }


    /**
     * Associated-product dialog callback. It turns the chosen ProductNewVO into a ProductVO and
     * uses it to replace the image of the sticker being edited. Nothing is added when no product
     * sticker is in edit mode.
     */
    @Override
    public void selectedGetAssociateList(ProductNewVO productNewVO) {
        ProductNewVO.SgpProductBean sgpProductBean = productNewVO.getSgpProduct();
        if (sgpProductBean != null) {
            // url stays empty when the product has no image file.
            String url = "";
            if (sgpProductBean.getImageFile() != null) {
                String fileKey = sgpProductBean.getImageFile().getFileKey();
                String fileSuffix = sgpProductBean.getImageFile().getFileSuffix();
                url = FileUtil.getFileURL(fileKey, fileSuffix, "500_500");
            }
            final ProductVO productVO = new ProductVO();
            productVO.setName(productNewVO.getName());
            productVO.setSgpProductCategoryStr(productNewVO.getSgpProductCategoryStr());
            productVO.setProductParamList(productNewVO.getSgpProductParamList());
            LogUtil.Log("打印---" + productNewVO.getSgpProductCategoryStr() + "====" + productNewVO.getSgpProductParamList());
            if (CollectionUtils.isNotEmpty(productNewVO.getSgpProductCategoryList())) {
                // Only the first category is kept.
                productVO.setSgpProductCategoryId(productNewVO.getSgpProductCategoryList().get(0).getId());
            }
            productVO.setProductAlbumIndex(0);
            productVO.setProductAlbumData(sgpProductBean.getProductAlbumData());
            if (sgpProductBean.getImageFile() != null) {
                productVO.setImageName(sgpProductBean.getImageFile().getFileKey());
                productVO.setImageSuffix(sgpProductBean.getImageFile().getFileSuffix());
            }
            productVO.setImageID(sgpProductBean.getImageId());
            productVO.setPrice(productNewVO.getPrice());
            productVO.setProductBelong(sgpProductBean.getProductBelong());
            //这里是将商品实体转换成模块可以识别的商品实体
            productVO.setProductID(productNewVO.getId());
            // The mjProductId is cut at its first dot. Example: "10234.0" becomes "10234".
            if (sgpProductBean.getMjProductId().contains(".")) {
                String mjProductId = sgpProductBean.getMjProductId().substring(0, sgpProductBean.getMjProductId().indexOf("."));
                productVO.setMjProductId(mjProductId);
            } else {
                productVO.setMjProductId(sgpProductBean.getMjProductId());
            }

            productVO.setErpProductID(sgpProductBean.getErpProductId());
            productVO.setBrandID(sgpProductBean.getBrandId());
            productVO.setErpProductTypeIsStretch(sgpProductBean.getErpProductTypeIsStretch());
            productVO.setErpProductTypeIsTile(sgpProductBean.getErpProductTypeIsTile());
            productVO.setThumbListShadow(sgpProductBean.getThumbListShadow());
            productVO.setPartNumber(sgpProductBean.getPartNumber());
            productVO.setBrandName(sgpProductBean.getBrandName());
            // Products added here get isAndroid "1", which AnalysisCollocationData checks when
            // rebuilding a saved scheme.
            productVO.setIsAndroid("1");
            //判断是否是替换商品
            if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && StringUtils.isNotEmpty(mCurrentView.getProductVO().getProductID()) && StringUtils.isNotEmpty(productVO.getProductID()) && !mCurrentView.getProductVO().getProductID().equals(productVO.getProductID())) {
                // The new product inherits the old sticker's tone settings, layer and outline and
                // is marked as a floor overlay.
                if (StringUtils.isNotEmpty(sgpProductBean.getErpProductTypeIsTile()) && "1".equals(sgpProductBean.getErpProductTypeIsTile())) {
                    AutoSize.autoConvertDensity(this, 640f, true);
                    loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                    productVO.setIsFloorMultiply("1");
                    productVO.setErpProductTypeIsTile("0");
                    productVO.setInputBrightness(mCurrentView.getProductVO().getInputBrightness());
                    productVO.setInputContrast(mCurrentView.getProductVO().getInputContrast());
                    productVO.setInputSaturation(mCurrentView.getProductVO().getInputSaturation());
                    productVO.setMultiplyAlpha(mCurrentView.getProductVO().getMultiplyAlpha());
                    productVO.setLayer(mCurrentView.getProductVO().getLayer());
                    if (StringUtils.isNotBlank(mCurrentView.getProductVO().getFloorOutlinePointsData())) {
                        productVO.setFloorOutlinePointsData(mCurrentView.getProductVO().getFloorOutlinePointsData());
                    }
                    isReplaceProduct = true;
                    // addOutLineView adds one to statisticsCount when the blend finishes, so one
                    // is subtracted first; a replacement therefore leaves the count unchanged.
                    statisticsCount--;
                    mCurrentView.setProductVO(productVO);
                    // A null sticker and ProductVO make addOutLineView blend into mCurrentView.
                    addOutLineView(url, null, null);
                } else {
                    if (loadingDialogFragment != null) {
                        loadingDialogFragment.dismissDialog();
                    }
                    ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                }
            } else {
                // Non-overlay replacement: stretched and non-stretched products can only replace
                // their own kind; any other pairing shows a toast.
                if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null) {
                    //判断替换区域是贴纹理还是拼接
                    if (StringUtils.isNotBlank(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && mCurrentView.getProductVO().getErpProductTypeIsStretch().equals("1")) {
                        //判断替换商品是贴纹理还是拼接
                        if (StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch()) && productVO.getErpProductTypeIsStretch().equals("1")) {
                            // Stretched for stretched: the new image replaces the sticker's image
                            // with isReset false and isInitFlag true, the same flags the album
                            // swap uses.
                            AutoSize.autoConvertDensity(this, 640f, true);
                            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                            Glide.with(SelectMarkingsActivity.this)
                                    .load(url)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            Resources rs = getResources();
                                            Bitmap bitmap = BitmapFactory.decodeResource(rs, R.drawable.placeholder_product_later);
                                            mCurrentView.isReset = false;
                                            mCurrentView.isInitFlag = true;
                                            mCurrentView.isReplace = true;
                                            mCurrentView.isReplacealbum = false;
                                            mCurrentView.setImageBitmap(bitmap);
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(bitmap, Constant.temporaryBitmap);
                                            }
                                            // The ProductVO is swapped after setImageBitmap, so
                                            // the overlay check above still sees the old product's
                                            // flag.
                                            mCurrentView.setProductVO(productVO);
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
                                            mCurrentView.setProductVO(productVO);
                                        }
                                    });
                        } else {
                            if (loadingDialogFragment != null) {
                                loadingDialogFragment.dismissDialog();
                            }
                            ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                        }
                    } else {
                        //判断替换商品是贴纹理还是拼接
                        if (StringUtils.isNotBlank(sgpProductBean.getErpProductTypeIsStretch()) && sgpProductBean.getErpProductTypeIsStretch().equals("1")) {
                            // A stretched product cannot replace a non-stretched one.
                            if (loadingDialogFragment != null) {
                                loadingDialogFragment.dismissDialog();
                            }
                            ToastUtil.showToast(getApplicationContext(), "不符合替换条件", 1000);
                        } else {
                            // Non-stretched for non-stretched: the sticker's current position,
                            // rotation and scale are copied into the new ProductVO before it is
                            // attached.
                            AutoSize.autoConvertDensity(this, 640f, true);
                            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
                            Glide.with(SelectMarkingsActivity.this)
                                    .load(url)
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {

                                        @Override
                                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            Resources rs = getResources();
                                            Bitmap bitmap = BitmapFactory.decodeResource(rs, R.drawable.placeholder_product_later);
                                            DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                                            location.setX(mCurrentView.getXlocation());
                                            location.setY(mCurrentView.getYlocation());
                                            productVO.setRotation(mCurrentView.getStickviewrotation());
                                            productVO.setScale(mCurrentView.getStickviewscale());
                                            productVO.setLocation(location);
                                            mCurrentView.setProductVO(productVO);
                                            // The flags differ from the stretched path: isReset
                                            // true and isInitFlag false, with the new ProductVO
                                            // attached before the image.
                                            mCurrentView.isReset = true;
                                            mCurrentView.isInitFlag = false;
                                            mCurrentView.isOriginalflag = true;
                                            mCurrentView.setImageBitmap(bitmap);
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(bitmap, Constant.temporaryBitmap);
                                            }
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            if (loadingDialogFragment != null) {
                                                loadingDialogFragment.dismissDialog();
                                            }
                                            DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                                            location.setX(mCurrentView.getXlocation());
                                            location.setY(mCurrentView.getYlocation());
                                            productVO.setRotation(mCurrentView.getStickviewrotation());
                                            productVO.setScale(mCurrentView.getStickviewscale());
                                            productVO.setLocation(location);
                                            mCurrentView.setProductVO(productVO);
                                            mCurrentView.isReset = true;
                                            mCurrentView.isInitFlag = false;
                                            mCurrentView.isOriginalflag = true;
                                            mCurrentView.setImageBitmap(resource);
                                            if (StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && "1".equals(mCurrentView.getProductVO().getIsFloorMultiply())) {
                                                mCurrentView.overLapping(resource, Constant.temporaryBitmap);
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * Product dialog callback. Each chosen product is added as a new top sticker or, under the
     * same conditions as selectedGetAssociateList, replaces a floor-overlay sticker. An empty
     * selection shows a toast and changes nothing.
     */
    @Override
    public void selectedProductVOList(List<ProductNewVO> list) {
        AutoSize.autoConvertDensity(this, 640f, true);
        LogUtil.Log("测试当前集合数目==========------" + loadingDialogFragment);
        if (CollectionUtils.isNotEmpty(list)) {
            // One loading dialog covers the whole batch. It closes when statisticsCount catches up
            // with mViews.
            loadingDialogFragment.show(getFragmentManager(), "loadingDialogFragment");
            for (int i = 0; i < list.size(); i++) {
                ProductNewVO productNewVO = list.get(i);
                ProductNewVO.SgpProductBean sgpProductBean = productNewVO.getSgpProduct();
                if (sgpProductBean != null) {
                    String url = "";
                    if (sgpProductBean.getImageFile() != null) {
                        String fileKey = sgpProductBean.getImageFile().getFileKey();
                        String fileSuffix = sgpProductBean.getImageFile().getFileSuffix();
                        url = FileUtil.getFileURL(fileKey, fileSuffix, "500_500");
                    }
                    ProductVO productVO = new ProductVO();
                    productVO.setName(productNewVO.getName());
                    productVO.setSgpProductCategoryStr(productNewVO.getSgpProductCategoryStr());
                    productVO.setProductParamList(productNewVO.getSgpProductParamList());
                    LogUtil.Log("打印---" + productNewVO.getSgpProductCategoryStr() + "====" + productNewVO.getSgpProductParamList());
                    if (CollectionUtils.isNotEmpty(productNewVO.getSgpProductCategoryList())) {
                        productVO.setSgpProductCategoryId(productNewVO.getSgpProductCategoryList().get(0).getId());
                    }
                    productVO.setProductAlbumIndex(0);
                    productVO.setProductAlbumData(sgpProductBean.getProductAlbumData());
                    if (sgpProductBean.getImageFile() != null) {
                        productVO.setImageName(sgpProductBean.getImageFile().getFileKey());
                        productVO.setImageSuffix(sgpProductBean.getImageFile().getFileSuffix());
                    }
                    productVO.setImageID(sgpProductBean.getImageId());
                    productVO.setPrice(productNewVO.getPrice());
                    productVO.setProductBelong(sgpProductBean.getProductBelong());
                    //这里是将商品实体转换成模块可以识别的商品实体
                    LogUtil.Log("测试转换" + productNewVO.getId());
                    productVO.setProductID(productNewVO.getId());
                    // Same dot cut as selectedGetAssociateList. Example: "10234.0" becomes
                    // "10234".
                    if (sgpProductBean.getMjProductId().contains(".")) {
                        String mjProductId = sgpProductBean.getMjProductId().substring(0, sgpProductBean.getMjProductId().indexOf("."));
                        productVO.setMjProductId(mjProductId);
                    } else {
                        productVO.setMjProductId(sgpProductBean.getMjProductId());
                    }

                    // New products start selected for the checklist.
                    productVO.setIsSelected(true);
                    //标记画布上已有的相同商品
                    if (backgroundPlate.getChildCount() > 0) {
                        // Existing stickers of the same product are marked selected. An edited
                        // count on any of them is carried into the new ProductVO, so the merged
                        // checklist count stays the edited one.
                        for (int j = 0; j < backgroundPlate.getChildCount(); j++) {
                            View view = backgroundPlate.getChildAt(j);
                            if (view instanceof StickerView) {
                                StickerView childView = (StickerView) view;
                                if (childView.getProductVO() != null) {
                                    if (childView.getProductVO().getProductID().equals(productVO.getProductID())) {
                                        childView.getProductVO().setIsSelected(true);
                                        if (StringUtils.isNotBlank(childView.getProductVO().getIsEditProductCount())) {
                                            productVO.setIsEditProductCount("1");
                                            productVO.setModifiedCountInWorks(childView.getProductVO().getModifiedCountInWorks());
                                            LogUtil.Log("判断商品是否被编辑过");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    productVO.setErpProductID(sgpProductBean.getErpProductId());
                    productVO.setBrandID(sgpProductBean.getBrandId());
                    productVO.setErpProductTypeIsStretch(sgpProductBean.getErpProductTypeIsStretch());
                    productVO.setErpProductTypeIsTile(sgpProductBean.getErpProductTypeIsTile());
                    productVO.setThumbListShadow(sgpProductBean.getThumbListShadow());
                    productVO.setPartNumber(sgpProductBean.getPartNumber());
                    productVO.setBrandName(sgpProductBean.getBrandName());
                    productVO.setIsAndroid("1");
                    //判断是否是替换商品
                    if (mCurrentView != null && mCurrentView.isInEdit() && mCurrentView.getProductVO() != null && StringUtils.isNotBlank(mCurrentView.getProductVO().getIsFloorMultiply()) && StringUtils.isNotEmpty(mCurrentView.getProductVO().getProductID()) && StringUtils.isNotEmpty(productVO.getProductID()) && !mCurrentView.getProductVO().getProductID().equals(productVO.getProductID()) && StringUtils.isNotEmpty(sgpProductBean.getErpProductTypeIsTile()) && "1".equals(sgpProductBean.getErpProductTypeIsTile())) {
                        LogUtil.Log("添加叠底" + mCurrentView.getProductVO().getProductID() + "====" + productVO.getProductID());
                        // Floor-overlay replacement: the tileable product inherits tone, layer and
                        // outline from the edited sticker and is blended in by addOutLineView.
                        productVO.setIsFloorMultiply("1");
                        productVO.setErpProductTypeIsTile("0");
                        productVO.setInputBrightness(mCurrentView.getProductVO().getInputBrightness());
                        productVO.setInputContrast(mCurrentView.getProductVO().getInputContrast());
                        productVO.setInputSaturation(mCurrentView.getProductVO().getInputSaturation());
                        productVO.setMultiplyAlpha(mCurrentView.getProductVO().getMultiplyAlpha());
                        productVO.setLayer(mCurrentView.getProductVO().getLayer());
                        if (StringUtils.isNotBlank(mCurrentView.getProductVO().getFloorOutlinePointsData())) {
                            productVO.setFloorOutlinePointsData(mCurrentView.getProductVO().getFloorOutlinePointsData());
                        }
                        // statisticsCount is decremented because the blend callback adds one back
                        // for the same sticker.
                        isReplaceProduct = true;
                        mCurrentView.setProductVO(productVO);
                        statisticsCount--;
                        addOutLineView(url, null, null);
                    } else {
                        // Clearing isFirstLoading keeps this addition from running ResetEffect
                        // when the count catches up.
                        isFirstLoading = false;
                        // New stickers from the dialog are marked as not needing a shadow.
                        productVO.setIsNotNeedShadow("1");
                        // initFlag true appends the sticker on top of the plate instead of
                        // replacing a placeholder.
                        addProductLabelView(url, productVO, false, true);
                    }

                }
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), "请选择至少一件商品", 1000);
        }
    }

    /**
     * Builds a floor-overlay sticker from saved outline points and puts it into its placeholder
     * slot. It then selects the sticker and starts the texture download that blends the product
     * into the outline. A null ProductVO does nothing.
     */
    private void AnalysisOutLineStickerView(Bitmap bitmap, ProductVO productBean, List<PointF> pointFList, String source) {
        //外轮廓--画完轮廓
        if(productBean != null){
            // The outline constructor takes the saved points. The flags set next are set in this
            // class only for outlines rebuilt from saved data.
            final StickerView stickerView = new StickerView(this, backgroundPlate, productBean, pointFList);
            stickerView.isTag = false;
            stickerView.isReset = true;
            stickerView.compose = true;
            stickerView.isFinishOutLine = true;
            stickerView.isAnalysis = true;
            stickerView.setImageBitmap(bitmap);
            stickerView.setOperationListener(new StickerView.OperationListener() {
                @Override
                public void onDeleteClick() {

                }

                @Override
                public void onEdit(StickerView stickerView) {
                    // Moves edit focus to the touched sticker only when another sticker is already
                    // current. The toolbar is refreshed and shown either way.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        mCurrentView.setInEdit(true);
                    }
                    checkCurrentViewState(productBean);

                    toolsrightLayout.setVisibility(View.VISIBLE);
                    LogUtil.Log("调用13");

                }

                @Override
                public void onTop(StickerView stickerView) {
                    // Moves the sticker to the end of mViews unless it is already last. The
                    // plate's child order is not changed here.
                    int position = mViews.indexOf(stickerView);
                    if (position == mViews.size() - 1) {
                        return;
                    }
                    StickerView stickerView2 = (StickerView) mViews.remove(position);
                    mViews.add(mViews.size(), stickerView2);
                }
            });
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Orientation 4 is the mirrored state set by the mirror button, so a reloaded mirrored
            // sticker is flipped once.
            stickerView.setImageOrientation(productBean.getImageOrientation());
            if(productBean.getImageOrientation() == 4){
                stickerView.mirror();
            }

            if(StringUtils.isNotEmpty(productBean.getLayer())){
                // Swaps the placeholder at the saved layer index for the sticker, in both the
                // plate and mViews. When the index is beyond the plate's children, the sticker is
                // not added.
                if(backgroundPlate != null && backgroundPlate.getChildCount() > Integer.parseInt(productBean.getLayer())){
                    backgroundPlate.removeViewAt(Integer.parseInt(productBean.getLayer()));
                    mViews.remove(Integer.parseInt(productBean.getLayer()));
                    backgroundPlate.addView(stickerView, Integer.parseInt(productBean.getLayer()), lParams);
                    mViews.add(Integer.parseInt(productBean.getLayer()), stickerView);
                }
            }

            // The outline sticker becomes current, and the toolbar reflects it.
            setCurrentEdit(stickerView);
            checkCurrentViewState(productBean);

            LogUtil.Log("测试叠底图片"+source);

            // The texture is loaded and blended asynchronously; statisticsCount rises only when
            // that finishes.
            addOutLineView(source,stickerView,productBean);
        }
    }

    /**
     * 添加外轮廓并叠底图片
     */
    private void addOutLineView(String source, StickerView stickerView, ProductVO productBean) {
        // Downloads the product texture and blends it with the shared background, scaled to the
        // plate's layout size. The blend goes into the given sticker or, when none is given, into
        // the edited sticker. Each finished download counts one sticker toward the loading total.
        Glide.with(this).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Without a shared background bitmap no blend is done, but the sticker is still
                // counted below.
                if(stickerView != null){
                    if(resource != null && Constant.temporaryBitmap != null){
                        ViewGroup.LayoutParams layoutParams = backgroundPlate.getLayoutParams();
                        // Example: layout params of 1024 by 768 scale the background to 1024 by
                        // 768, so each background pixel lines up with the plate.
                        Bitmap storageBit = Bitmap.createScaledBitmap(Constant.temporaryBitmap, layoutParams.width, layoutParams.height, true);
                        stickerView.overLapping(resource, storageBit);
                    }
                }else{
                    // With no sticker given, the blend goes to mCurrentView only while it is in
                    // edit mode.
                    if(mCurrentView != null && mCurrentView.isInEdit()){
                        if(resource != null && Constant.temporaryBitmap != null){
                            ViewGroup.LayoutParams layoutParams = backgroundPlate.getLayoutParams();
                            Bitmap storageBit = Bitmap.createScaledBitmap(Constant.temporaryBitmap, layoutParams.width, layoutParams.height, true);
                            mCurrentView.overLapping(resource, storageBit);
                        }
                    }
                }
                // Counted whether or not a blend happened, so the loading dialog can still close.
                statisticsCount ++;
                LogUtil.Log("测试当前集合数目----"+statisticsCount+"===="+mViews.size());
                if(mViews.size() == statisticsCount){
                    if(loadingDialogFragment != null){
                        loadingDialogFragment.dismissDialog();
                    }
                    // ResetEffect runs once, after the last sticker of the first batch is counted.
                    if(isFirstLoading){
                        isFirstLoading = false;
                        ResetEffect();
                    }
                }
                // A product replacement reruns the blend effects even when the count does not
                // match.
                if (isReplaceProduct) {
                    isReplaceProduct = false;
                    ResetEffect();
                }
            }
        });
    }
    /**
     * Renumbers each sticker's layer to its child index and rebuilds the blend background of every
     * sticker that needs one. The first non-blank flag decides, in this order: screen, multiply,
     * overlay, shadow list. A non-blank flag other than "1" ends the check for that sticker.
     */
    private void ResetEffect() {
        for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
            View view = backgroundPlate.getChildAt(i);
            if (view instanceof  StickerView) {
                StickerView stickerView = (StickerView) view;
                if (stickerView.getProductVO() != null) {
                    // The layer is refreshed from the child index before any blend for this
                    // sticker is rebuilt.
                    stickerView.getProductVO().setLayer(String.valueOf(i));
                    if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedScreen())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedScreen())) {
                            productTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedMultiply())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedMultiply())) {
                            productTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductVO().getIsNeedOverlay())) {
                        if ("1".equals(stickerView.getProductVO().getIsNeedOverlay())) {
                            productTailorScreen(stickerView);
                        }
                    }  else if (StringUtils.isNotBlank(stickerView.getProductVO().getThumbListShadow())) {
                        productTailorScreen(stickerView);
                    }
                } else if (stickerView.getProductListBean() != null) {
                    // Stickers holding a ProductListBean follow the same flag order but take their
                    // layer from that bean.
                    if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedScreen())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedScreen())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedMultiply())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedMultiply())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getIsNeedOverlay())) {
                        if ("1".equals(stickerView.getProductListBean().getIsNeedOverlay())) {
                            productListBeanTailorScreen(stickerView);
                        }
                    } else if (StringUtils.isNotBlank(stickerView.getProductListBean().getThumbListShadow())) {
                        productListBeanTailorScreen(stickerView);
                    }
                }
            }
        }
    }
    /********************************************************************************标签处理***************************************************************************************************/
    private void addTagLabelView(String stickerUrl, TagVO tagVO, boolean flag, boolean initFlag) {
        // Downloads a tag image and builds its sticker when the image arrives. Only a successful
        // load is handled.
        Glide.with(this).load(stickerUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                LogUtil.Log("测试图片大小"+resource.getWidth()+"==="+resource.getHeight()+"===="+stickerUrl);
                createTagStickView(resource, tagVO, flag, initFlag);

            }
        });
    }

    /**
     * Creates a tag sticker and either appends it on top or, for a loaded scheme, swaps it into
     * its placeholder. It then selects the sticker and counts it toward the loading total.
     */
    private void createTagStickView(Bitmap bitmap, TagVO tagVO, boolean flag, boolean initFlag) {
        final StickerView stickerView = new StickerView(this, backgroundPlate, tagVO, flag, initFlag);
        stickerView.setImageBitmap(bitmap);
        // isReset is set on tag stickers in the same way as on product stickers.
        stickerView.isReset = true;

        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {

            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                }
                checkCurrentViewState(null);
                toolsrightLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerView2 = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerView2);
            }
        });
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // initFlag true means a new tag placed on top; otherwise the saved layer decides its slot.
        if(initFlag){
            backgroundPlate.addView(stickerView, lParams);
            mViews.add(stickerView);
        }else{
            // A saved orientation of 4 mirrors the reloaded tag once.
            if(tagVO.getImageOrientation() == 4){
                stickerView.mirror();
            }

            if(StringUtils.isNotEmpty(tagVO.getLayer())){
                // The placeholder at the layer index is replaced only if the plate has that many
                // children; otherwise the tag is not added.
                if(backgroundPlate != null && backgroundPlate.getChildCount() > Integer.parseInt(tagVO.getLayer())){
                    backgroundPlate.removeViewAt(Integer.parseInt(tagVO.getLayer()));
                    mViews.remove(Integer.parseInt(tagVO.getLayer()));
                    backgroundPlate.addView(stickerView, Integer.parseInt(tagVO.getLayer()), lParams);
                    mViews.add(Integer.parseInt(tagVO.getLayer()), stickerView);
                }
            }
        }

        setCurrentEdit(stickerView);
        checkCurrentViewState(null);

        // When this tag completes the count, the loading dialog closes, and on the first batch
        // ResetEffect runs.
        statisticsCount ++;
        if(mViews.size() == statisticsCount){
            if(loadingDialogFragment != null){
                loadingDialogFragment.dismissDialog();
            }
            if(isFirstLoading){
                isFirstLoading = false;
                ResetEffect();
            }
        }
    }
    /********************************************************************************商品及标签处理***************************************************************************************************/

    /**
     *  这一步装载所有的商品图层
     * @param stickerUrl 返回的图层链接
     * @param productBean 商品bean
     * @param flag 是否是标签
     * @param initFlag 是否是初始化
     */
    private void addProductLabelView(String stickerUrl, ProductVO productBean, boolean flag, boolean initFlag) {
        // Loads a product image and builds its sticker. A failed load uses the placeholder
        // drawable, so the sticker is still created and counted. Shadow images listed in the
        // product are loaded alongside.
        LogUtil.Log("测试图片地址=========="+stickerUrl);
        Glide.with(this).load(stickerUrl)
                .asBitmap()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .error(R.drawable.placeholder_product_later)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // Failure path: the placeholder bitmap is used as the product image, and
                        // the rest runs as on success.
                        LogUtil.Log("测试图片地址加载失败");
                        Bitmap errorBit = BitmapFactory.decodeResource(getResources(), R.drawable.placeholder_product_later);
                        // Products that need a size adjustment get a scale mapping the image width
                        // to 1024. Example: a 500-pixel-wide image gets 1024 / 500 = 2.048.
                        if (productBean.isNeedSDifferScale()) {
                            productBean.setScale(1024f / errorBit.getWidth());
                        }

                        // Each shadow entry in the JSON list becomes a ThumbShadowVO, and its
                        // image is downloaded and resized to the shadow's natural size.
                        if (StringUtils.isNotBlank(productBean.getThumbListShadow())) {
                            ArrayList<ThumbShadowVO> shadowVOArrayList = new ArrayList<>();
                            JSONArray thumbListShadowArray = JSONObject.parseArray(productBean.getThumbListShadow());
                            if(CollectionUtils.isNotEmpty(thumbListShadowArray)){
                                for(int i =0;i < thumbListShadowArray.size();i++){
                                    ThumbShadowVO thumbShadowVO = JSONObject.toJavaObject((JSONObject) thumbListShadowArray.get(i) , ThumbShadowVO.class);
                                    shadowVOArrayList.add(thumbShadowVO);
                                }
                                //装载所有阴影图片链接的bitmap
                                ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                                // The bitmap list is handed to the ProductVO at once and grows as
                                // each shadow download completes. Its order follows arrival, not
                                // list order.
                                for(int i =0;i <shadowVOArrayList.size();i++){
                                    String url = FileUtil.getFileURL(shadowVOArrayList.get(i).getImageName(),shadowVOArrayList.get(i).getImageSuffix() , null);
                                    if (StringUtils.isNotBlank(url)) {
                                        final int finalJ = i;
                                        Glide.with(SelectMarkingsActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                // Shadows are scaled to their stored natural width
                                                // and height before they are kept.
                                                Bitmap map = Bitmap.createScaledBitmap(resource, shadowVOArrayList.get(finalJ).getShadowImage().getNaturalWidth(), shadowVOArrayList.get(finalJ).getShadowImage().getNaturalHeight(), true);
                                                bitmapArrayList.add(map);
                                            }
                                        });
                                    }
                                }
                                productBean.setShadowBitmapArrayList(bitmapArrayList);
                                productBean.setShadowVOArrayList(shadowVOArrayList);
                            }
                        }

                        // The sticker is created right away, without waiting for the shadow
                        // downloads.
                        createProductStickView(errorBit, productBean, flag, initFlag);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LogUtil.Log("测试图片大小"+resource.getWidth()+"==="+resource.getHeight()+"===="+stickerUrl);
                        // Same 1024-width scale rule as the failure path, using the downloaded
                        // image's width.
                        if (productBean.isNeedSDifferScale()) {
                            productBean.setScale(1024f / resource.getWidth());
                        }

                        if (StringUtils.isNotBlank(productBean.getThumbListShadow())) {
							LogUtil.Log("测试图片大小-------");
                            ArrayList<ThumbShadowVO> shadowVOArrayList = new ArrayList<>();
                            JSONArray thumbListShadowArray = JSONObject.parseArray(productBean.getThumbListShadow());
                            if(CollectionUtils.isNotEmpty(thumbListShadowArray)){
                                for(int i =0;i < thumbListShadowArray.size();i++){
                                    ThumbShadowVO thumbShadowVO = JSONObject.toJavaObject((JSONObject) thumbListShadowArray.get(i) , ThumbShadowVO.class);
                                    shadowVOArrayList.add(thumbShadowVO);
                                }
                                //装载所有阴影图片链接的bitmap
                                ArrayList<Bitmap> bitmapArrayList = new ArrayList<>();
                                for(int i =0;i <shadowVOArrayList.size();i++){
                                    String url = FileUtil.getFileURL(shadowVOArrayList.get(i).getImageName(),shadowVOArrayList.get(i).getImageSuffix() , null);
                                    if (StringUtils.isNotBlank(url)) {
                                        final int finalJ = i;
                                        Glide.with(SelectMarkingsActivity.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                                                Bitmap map = Bitmap.createScaledBitmap(resource, shadowVOArrayList.get(finalJ).getShadowImage().getNaturalWidth(), shadowVOArrayList.get(finalJ).getShadowImage().getNaturalHeight(), true);
                                                bitmapArrayList.add(map);
                                            }
                                        });
                                    }
                                }
                                productBean.setShadowBitmapArrayList(bitmapArrayList);
                                productBean.setShadowVOArrayList(shadowVOArrayList);
                                LogUtil.Log("测试图片大小==============="+productBean.getShadowBitmapArrayList().size()+"===="+productBean.getShadowVOArrayList().size());
                            }
                        }

                        // The product sticker is created after the shadow downloads have only been
                        // started.
                        createProductStickView(resource, productBean, flag, initFlag);

                    }
                });
    }


    /**
     * Makes the given sticker the edited one. The previous sticker leaves edit mode, this one
     * enters it and is told to send associated-product requests here, and the tool panel is shown.
     * The argument must not be null.
     */
    public void setCurrentEdit(StickerView mCurrentView) {
        if (this.mCurrentView != null) {
            this.mCurrentView.setInEdit(false);
        }
        this.mCurrentView = mCurrentView;
        this.mCurrentView.setInEdit(true);
        // Registers this activity as the GetAsssociatedProduct listener of the sticker.
        mCurrentView.setListener(this);
        toolsrightLayout.setVisibility(View.VISIBLE);
    }

   //视图加载完成后创建商品实例
   private void createProductStickView(Bitmap bitmap,  final ProductVO productVO,boolean isNetworkData,boolean isScreentailor) {
        // Creates a product sticker and places it: dialog additions go on top, and loaded ones go
        // into their placeholder slot. It then selects the sticker and counts it toward the
        // loading total.
        LogUtil.Log("测试添加商品");
        StickerView stickView =  new StickerView(this,backgroundPlate,productVO,isNetworkData,isScreentailor);
        stickView.setImageBitmap(bitmap);
        stickView.isReset = true;
        stickView.setOperationListener(new StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                    mCurrentView = stickerView;
                    mCurrentView.setInEdit(true);
                }
                checkCurrentViewState(productVO);
                toolsrightLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Stickers added from the product dialog are appended on top of the plate.
        if (isScreentailor) {  //屏幕截取添加自动添加到最上方
            backgroundPlate.addView(stickView, params);
            mViews.add(stickView);
        }else {
            // The mirror applied on reload matches the orientation value saved by the mirror
            // button.
            if (productVO.getImageOrientation() == 4) {  //左右反转,接受别人数据进来时刷新镜像
                stickView.mirror();
            }
            if (StringUtils.isNotEmpty(productVO.getLayer())){
                // The saved layer must be a valid child index for the placeholder swap; a larger
                // index leaves the sticker off the plate.
                if (backgroundPlate!=null&&backgroundPlate.getChildCount() > Integer.parseInt(productVO.getLayer())){
                    backgroundPlate.removeViewAt(Integer.parseInt(productVO.getLayer()));
                    mViews.remove(Integer.parseInt(productVO.getLayer()));
                    backgroundPlate.addView(stickView,Integer.parseInt(productVO.getLayer()),params);
                    mViews.add(Integer.parseInt(productVO.getLayer()),stickView);
                }
            }
        }
        setCurrentEdit(stickView);
        checkCurrentViewState(productVO);
        // Each created sticker counts once. When the count equals mViews.size(), the dialog
        // closes, and on the first batch ResetEffect runs.
        statisticsCount++;
        LogUtil.Log("测试当前集合数目-----------"+statisticsCount+"===="+mViews.size());
        if (mViews.size()==statisticsCount){
            if (loadingDialogFragment!=null) {
                LogUtil.Log("测试当前集合数目============关闭进度条");
                loadingDialogFragment.dismissDialog();
            }
            if (isFirstLoading){
                isFirstLoading = false;
                ResetEffect();
            }
        }
    }


    /**
     * Updates the tool buttons for the selected sticker: lock icon, delete, layer moves, mirror
     * and replace. Disabled buttons are dimmed to 30% alpha. Nothing changes when no sticker is in
     * edit mode.
     */
    private void checkCurrentViewState(ProductVO productVO){
       if (mCurrentView !=null && mCurrentView.isInEdit()){
               // The lock icon shows the sticker's current lock state.
               if (mCurrentView.islocked()){
                   lockCanvas.setImageResource(R.drawable.select_material_lock);
               }else {
                   lockCanvas.setImageResource(R.drawable.select_material_unlock);
               }
               deleteSingleSticker.setEnabled(true);
               deleteSingleSticker.setAlpha(1.0f);
           // With a single child, neither layer move is possible.
           if (backgroundPlate.getChildCount()>1) {
                 downSticker.setEnabled(true);
                 downSticker.setAlpha(1.0f);
                 upSticker.setEnabled(true);
                 upSticker.setAlpha(1.0f);

           }else {
               downSticker.setEnabled(false);
               downSticker.setAlpha(0.3f);
               upSticker.setEnabled(false);
               upSticker.setAlpha(0.3f);
           }
               // Disables up for the last position in mViews, or else down for position 0.
               int position = mViews.indexOf(mCurrentView);
               LogUtil.Log("位置"+position+"=="+mViews.size()+"==="+backgroundPlate.getChildCount());
               if(position == mViews.size() - 1){
                   upSticker.setEnabled(false);
                   upSticker.setAlpha(0.3f);
              }else if (position == 0){
                   downSticker.setEnabled(false);
                   downSticker.setAlpha(0.3f);
              }
              if (mCurrentView.getProductVO()!=null) {
                  // Stretched products, by either the ERP type flag or the product flag, cannot be
                  // mirrored.
                  if ((StringUtils.isNotEmpty(mCurrentView.getProductVO().getErpProductTypeIsStretch()) && "1".equals(mCurrentView.getProductVO().getErpProductTypeIsStretch())) ||
                          (StringUtils.isNotBlank(mCurrentView.getProductVO().getProductIsStretch()) && "1".equals(mCurrentView.getProductVO().getProductIsStretch()))) {
                      mirroSticker.setEnabled(false);
                      mirroSticker.setAlpha(0.3f);
                  } else {
                      mirroSticker.setEnabled(true);
                      mirroSticker.setAlpha(1.0f);
                  }

                  // Replace is offered only when the album holds more than one image.
                  if (StringUtils.isNotBlank(mCurrentView.getProductVO().getProductAlbumData())) {
                      if (JSONObject.parseArray(mCurrentView.getProductVO().getProductAlbumData()).size() > 1) {
                          replaceSticker.setEnabled(true);
                          replaceSticker.setAlpha(1.0f);
                      } else {
                          replaceSticker.setEnabled(false);
                          replaceSticker.setAlpha(0.3f);
                      }
                  } else {
                      replaceSticker.setEnabled(false);
                      replaceSticker.setAlpha(0.3f);
                  }
              }else if (mCurrentView.getTagVO()!=null){
                  // Tags can be mirrored but have no album to replace from.
                  mirroSticker.setEnabled(true);
                  mirroSticker.setAlpha(1.0f);
                  replaceSticker.setEnabled(false);
                  replaceSticker.setAlpha(0.3f);
              }else {
                  // Stickers with neither a ProductVO nor a TagVO allow neither mirror nor
                  // replace.
                  mirroSticker.setEnabled(false);
                  mirroSticker.setAlpha(0.3f);
                  replaceSticker.setEnabled(false);
                  replaceSticker.setAlpha(0.3f);
              }
       }
    }

    //隐藏当前商品所在层及其上方的贴图后截取底板,作为裁剪背景
    private void productTailorScreen(StickerView stickerView) {
        // Renders the plate without the given sticker and everything above it, and hands that
        // bitmap to the sticker as its blend background. Edit frames are hidden during the capture
        // and restored afterwards.
        List<StickerView> hiddenViews = new ArrayList<>();
        if (backgroundPlate != null) {
            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                View child = backgroundPlate.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView sticker = (StickerView) child;
                    // Turning off edit mode keeps selection frames out of the captured bitmap.
                    sticker.setInEdit(false);
                    if (sticker.getProductVO() != null) {
                        // Layers are renumbered to child indexes before comparing, so the
                        // comparison uses the current stacking order.
                        sticker.getProductVO().setLayer(String.valueOf(i));
                        // Example: with five stickers and the target at index 2, the stickers at
                        // indexes 2, 3 and 4 are hidden, and only 0, 1 and the background are
                        // drawn.
                        if (Integer.parseInt(sticker.getProductVO().getLayer()) >= Integer.parseInt(stickerView.getProductVO().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                    if (sticker.getProductListBean() != null) {
                        sticker.getProductListBean().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductListBean().getLayer()) >= Integer.parseInt(stickerView.getProductVO().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                }
            }
            LogUtil.Log("测试底板宽高-------" + backgroundPlate.getWidth() + "====" + backgroundPlate.getHeight() + "====" + backgroundPlate.getMeasuredWidth() + "====" + backgroundPlate.getMeasuredWidth());
            // GONE children are skipped when the plate draws, so the bitmap holds only the layers
            // below the target.
            Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getMeasuredWidth(), backgroundPlate.getMeasuredHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            backgroundPlate.draw(canvas);
            // The captured bitmap becomes the sticker's background for its blend.
            stickerView.setScreen(bitmap);
        }
        // Only the current sticker gets edit mode back; the others stay deselected.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(true);
        }
        // Hidden stickers are made visible again after the capture.
        if (CollectionUtils.isNotEmpty(hiddenViews)) {
            for (int i = 0; i < hiddenViews.size(); i++) {
                hiddenViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    //同上,以商品列表项的层级为准
    private void productListBeanTailorScreen(StickerView stickerView) {
        // Same capture as productTailorScreen, except the target's layer comes from its
        // ProductListBean and the bitmap uses the plate's laid-out size rather than its measured
        // size.
        List<StickerView> hiddenViews = new ArrayList<>();
        if (backgroundPlate != null) {
            for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
                View child = backgroundPlate.getChildAt(i);
                if (child instanceof StickerView) {
                    StickerView sticker = (StickerView) child;
                    sticker.setInEdit(false);
                    if (sticker.getProductVO() != null) {
                        sticker.getProductVO().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductVO().getLayer()) >= Integer.parseInt(stickerView.getProductListBean().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                    if (sticker.getProductListBean() != null) {
                        sticker.getProductListBean().setLayer(String.valueOf(i));
                        if (Integer.parseInt(sticker.getProductListBean().getLayer()) >= Integer.parseInt(stickerView.getProductListBean().getLayer())) {
                            child.setVisibility(View.GONE);
                            hiddenViews.add(sticker);
                        }
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getWidth(), backgroundPlate.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            backgroundPlate.draw(canvas);
            stickerView.setScreen(bitmap);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(true);
        }
        if (CollectionUtils.isNotEmpty(hiddenViews)) {
            for (int i = 0; i < hiddenViews.size(); i++) {
                hiddenViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * TouchLayout callback that sets the starting point for the tool panel drag, so the next
     * move's delta is measured from it.
     */
    @Override
    public void setlocation(int width, int height) {
        this.lastMoveX2 = width;
        this.lastMoveY2 = height;
     }


    /**
     * Starts saving the scheme with the given title, types and prices. It shows the loading dialog
     * with a 30-second fallback, fills savePlaneWorksVO, and picks the upload path from
     * backgroundImageId. Each path first asks for storage permissions and does nothing if they are
     * refused.
     */
    public void saveScheme(String title, StyleTypeVO spaceType, StyleTypeVO styleType, float totalPrice, boolean isNewScheme,String plmSchemePrice) {
        AutoSize.autoConvertDensity(this,640, true);
        loadingDialogFragment.show(getFragmentManager(),"loadingDialogFragment");
        // The fallback dismissal keeps a stalled upload from leaving the loading dialog up
        // indefinitely.
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                LogUtil.Log("执行进度条关闭--------");
                if (loadingDialogFragment!=null){
                    loadingDialogFragment.dismissDialog();
                }
            }
        }, 30000, TimeUnit.MILLISECONDS);
        LogUtil.Log("测试电视进度");
        savePlaneWorksVO = new PlaneWorksVO();
        savePlaneWorksVO.setName(title);
        // The type ids are converted to Long, and the price string must parse as a BigDecimal.
        savePlaneWorksVO.setSpaceTypeID(Long.valueOf(spaceType.getId()));
        savePlaneWorksVO.setStyleTypeId(Long.valueOf(styleType.getId()));
        savePlaneWorksVO.setPreMarketPrice(new BigDecimal(plmSchemePrice));
        savePlaneWorksVO.setModifiedTotalPrice(String.valueOf(totalPrice));
        this.isNewScheme = isNewScheme;
        // An update reuses the open scheme's id; a new scheme is saved without one.
        if (!isNewScheme) {
            savePlaneWorksVO.setId(planeWorksVO.getId());
            LogUtil.Log("测试保存后" + planeWorksVO.getId());
        }
        LogUtil.Log("测试保存路径0");
        if (StringUtils.isNotEmpty(backgroundImageId)) {
            // Example: "1523" keeps that server id and skips the background upload. "0" falls to
            // the else branch and uploads the local background first.
            if (Long.valueOf(backgroundImageId) > 0) {
                RxPermissions.getInstance(this).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    savePlaneWorksVO.setBgImageID(Long.valueOf(backgroundImageId));
                                    uploadCollocationImage();
                                    LogUtil.Log("测试保存路径1");
                                }
                            }
                        });
            } else {
                // Local background: upload it, then the snapshot, then the data.
                RxPermissions.getInstance(this).request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    uploadBackgroundImage();
                                    LogUtil.Log("测试保存路径2");
                                }
                            }
                        });
            }
        } else {
            // No background marker: only the snapshot and the data are uploaded.
            RxPermissions.getInstance(this).request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                uploadCollocationImage();
                                LogUtil.Log("测试保存路径3");
                            }
                        }
                    });
        }
    }



    /**
     * Uploads the shared background bitmap as a multipart "file" part. On success it stores the
     * image id and continues with the snapshot upload. Without a shared bitmap nothing is uploaded
     * and the chain stops.
     */
    private void uploadBackgroundImage() {
        if (Constant.temporaryBitmap !=null){
            File file = compressImage(Constant.temporaryBitmap);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The request sends the part name "file" with the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (loadingDialogFragment!=null) {
                        loadingDialogFragment.dismissDialog();
                    }
                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    // The response data is read as an ImageVO; only a response with data continues
                    // the chain.
                    if (jsonObjectBaseResponse.getData() != null) {
                        backgroundImageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                        savePlaneWorksVO.setBgImageID(backgroundImageVO.getId());
                        uploadCollocationImage();
                    }
                }
            });
        }
    }

    /**
     * Draws the plate, with all visible stickers, into an RGB_565 bitmap of its laid-out size. The
     * bitmap is compressed to a file and uploaded as the scheme's preview; on success the image id
     * is recorded and the scheme data is built.
     */
    private void uploadCollocationImage(){
        // The plate's own size is used, so the snapshot matches the editView size saved with each
        // product and ignores the parent zoom.
        Bitmap bitmap = Bitmap.createBitmap(backgroundPlate.getWidth(), backgroundPlate.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        backgroundPlate.draw(canvas);
        File file = compressImage(bitmap);
        LogUtil.Log("测试保存路径----" + file.getName() + "====" + file);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RetrofitUtil.getInstance().fileUpLoad(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadingDialogFragment!=null) {
                    loadingDialogFragment.dismissDialog();
                }
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A response without data ends the chain.
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    collocationImageVO = JSONObject.toJavaObject(jsonObjectBaseResponse.getData(), ImageVO.class);
                    savePlaneWorksVO.setCollocationImageID(collocationImageVO.getId());
                    saveCollocationData();
                }
            }
        });

    }


    /**
     * Serializes every sticker on the plate into the collocation JSON, builds the productIds list
     * from the checklist, and sends a create or update request. Layers are written as child
     * indexes, the order initData rebuilds them in.
     */
    private void saveCollocationData() {
        List<Object> productVOS = new ArrayList<>();
        List<DesignerCollocationVO.ProductListBean> productParamVOList = new ArrayList<>();
        // Each child becomes one entry according to what it holds: a ProductVO, a TagVO or a
        // ProductListBean. Other children are skipped.
        for (int i = 0; i < backgroundPlate.getChildCount(); i++) {
            DesignerCollocationVO.ProductListBean productListBean = new DesignerCollocationVO.ProductListBean();
            View aLayout = backgroundPlate.getChildAt(i);
            if (aLayout instanceof StickerView) {
                if (((StickerView) aLayout).getProductVO() != null) {
                    productListBean.setProductID(((StickerView) aLayout).getProductVO().getProductID());
                    productListBean.setMjProductId(((StickerView) aLayout).getProductVO().getMjProductId());
                    productListBean.setCustomTypeId(((StickerView) aLayout).getProductVO().getCustomTypeId());
                    DesignerCollocationVO.ProductListBean.ImageBean image = new DesignerCollocationVO.ProductListBean.ImageBean();
                    image.setImageID(((StickerView) aLayout).getProductVO().getImageID());
                    image.setImageName(((StickerView) aLayout).getProductVO().getImageName());
                    image.setImageSuffix(((StickerView) aLayout).getProductVO().getImageSuffix());
                    productListBean.setImage(image);
                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    location.setX(((StickerView) aLayout).getXlocation());
                    location.setY(((StickerView) aLayout).getYlocation());
                    productListBean.setRotation(((StickerView) aLayout).getStickviewrotation());
                    // Position, rotation and scale are read from the view, so they reflect the
                    // user's latest edits rather than the loaded values.
                    productListBean.setScale(((StickerView) aLayout).getStickviewscale());

                    productListBean.setLocation(location);
                    productListBean.setPrice(((StickerView) aLayout).getProductVO().getPrice());
                    productListBean.setProductAlbumIndex(((StickerView) aLayout).getProductVO().getProductAlbumIndex());
                    productListBean.setImageOrientation(((StickerView) aLayout).getImageOrientation());
                    // The plate's current size is saved with each product; initData reads it back
                    // from the first entry to size the plate and zoom.
                    productListBean.setEditViewHeight(String.valueOf(backgroundPlate.getHeight()));
                    productListBean.setEditViewWidth(String.valueOf(backgroundPlate.getWidth()));
                    productListBean.setPartNumber(((StickerView) aLayout).getProductVO().getPartNumber());
                    productListBean.setSgpProductCategoryStr(((StickerView) aLayout).getProductVO().getSgpProductCategoryStr());
                    productListBean.setSgpProductCategoryId(((StickerView) aLayout).getProductVO().getSgpProductCategoryId());
                    if (((StickerView) aLayout).getProductVO().getProductBelong() != null) {
                        productListBean.setProductBelong(((StickerView) aLayout).getProductVO().getProductBelong());
                    }
                    // The stacking position is the child index at save time.
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setProductAlbumData(((StickerView) aLayout).getProductVO().getProductAlbumData());
                    productListBean.setBrandID(((StickerView) aLayout).getProductVO().getBrandID());
                    productListBean.setCategoryName(((StickerView) aLayout).getProductVO().getCategoryName());
                    productListBean.setErpProductTypeName(((StickerView) aLayout).getProductVO().getErpProductTypeName());
                    productListBean.setProductTypeName(((StickerView) aLayout).getProductVO().getProductTypeName());
                    productListBean.setBrandName(((StickerView) aLayout).getProductVO().getBrandName());
                    productListBean.setName(((StickerView) aLayout).getProductVO().getName());
                    // Curtain models are serialized back into the JSON string format that
                    // AnalysisCollocationData parses.
                    Gson gson1 = new Gson();
                    String curtainModelsString = gson1.toJson(((StickerView) aLayout).getProductVO().getCurtainModels());
                    productListBean.setCurtainMinTermsData(curtainModelsString);
                    productListBean.setIsEditProductCount(((StickerView) aLayout).getProductVO().getIsEditProductCount());
                    productListBean.setIsEditProductPrice(((StickerView) aLayout).getProductVO().getIsEditProductPrice());
                    productListBean.setModifiedCountInWorks(((StickerView) aLayout).getProductVO().getModifiedCountInWorks());
                    productListBean.setModifiedPrice(((StickerView) aLayout).getProductVO().getModifiedPrice());
                    productListBean.setProductParamList(((StickerView) aLayout).getProductVO().getProductParamList());
                    productListBean.setModifiedTotalPrice(savePlaneWorksVO.getModifiedTotalPrice());
                    // Product parameters are scanned by name to fill four descriptive fields. A
                    // later match of the same name overwrites an earlier one.
                    if (CollectionUtils.isNotEmpty(productListBean.getProductParamList())) {
                        for (int j = 0; j < productListBean.getProductParamList().size(); j++) {
                            if ("\u98ce\u683c".equals(productListBean.getProductParamList().get(j).getParamName())) {
                                productListBean.setStyleName(productListBean.getProductParamList().get(j).getParamValue());
                            }
                            if ("\u989c\u8272".equals(productListBean.getProductParamList().get(j).getParamName())) {
                                productListBean.setColorName(productListBean.getProductParamList().get(j).getParamValue());
                            }
                            if ("\u6750\u8d28".equals(productListBean.getProductParamList().get(j).getParamName())) {
                                productListBean.setMaterialName(productListBean.getProductParamList().get(j).getParamValue());
                            }
                            if ("\u89c4\u683c".equals(productListBean.getProductParamList().get(j).getParamName())) {
                                productListBean.setStandardName(productListBean.getProductParamList().get(j).getParamValue());
                            }
                        }
                    }

                    productListBean.setShadowLocation(((StickerView) aLayout).getProductVO().getShadowLocation());
                    productListBean.setIsNoValuationProduct(((StickerView) aLayout).getProductVO().getIsNoValuationProduct());
                    productListBean.setIsSaveSelectedProduct(((StickerView) aLayout).getProductVO().getIsSaveSelectedProduct());
                    LogUtil.Log("\u6d4b\u8bd5\u662f\u5426\u9009\u4e2d" + ((StickerView) aLayout).getProductVO().getIsSaveSelectedProduct());
                    DesignerCollocationVO.ProductListBean.LocationBean shadowLocation = new DesignerCollocationVO.ProductListBean.LocationBean();
                    shadowLocation.setX(((StickerView) aLayout).getIosxlocation());
                    shadowLocation.setY(((StickerView) aLayout).getIosylocation());
                    productListBean.setIosShadowLocation(shadowLocation);
                    productListBean.setEditViewScaleIndex(editViewScaleIndex);
                    // The count written here is the one saveSchmeMethod set while merging the
                    // checklist.
                    productListBean.setCountInWorks(((StickerView) aLayout).getProductVO().getCountInWorks());

                    LogUtil.Log("\u6d4b\u8bd5\u9634\u5f71\u5750\u6807" + shadowLocation.getX() + "====" + shadowLocation.getY() + "====" +
                            location.getX() + "====" + location.getY());
                    productListBean.setThumbListShadow(((StickerView) aLayout).getProductVO().getThumbListShadow());
                    productListBean.setIsCircleProduct(((StickerView) aLayout).getProductVO().getIsCircleProduct());
                    productListBean.setProductTypeIndex(((StickerView) aLayout).getProductVO().getProductTypeIndex());
                    if (((StickerView) aLayout).getProductVO().getCircleID() != null && ((StickerView) aLayout).getProductVO().getCircleID() > 0) {
                        productListBean.setCircleID(((StickerView) aLayout).getProductVO().getCircleID());
                    }
                    // Map the 0..255 brightness value (127 = neutral) onto a signed range around 0
                    if (((StickerView) aLayout).getProductVO().getInputBrightness() == 127) {
                        productListBean.setInputBrightness(0);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() == 64) {
                        productListBean.setInputBrightness(-0.5f);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() == 191) {
                        productListBean.setInputBrightness(0.5f);
                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() < 127) {
                        // Reverses the load-time mapping. Example: 95 gives (95 - 127) / 128 =
                        // -0.25, and 157 gives (157 - 127) / 120 = 0.25.
                        productListBean.setInputBrightness((((StickerView) aLayout).getProductVO().getInputBrightness() - 127) / 128f);

                    } else if (((StickerView) aLayout).getProductVO().getInputBrightness() > 127) {
                        productListBean.setInputBrightness((((StickerView) aLayout).getProductVO().getInputBrightness() - 127) / 120f);

                    }
                    // Saturation and contrast are divided by the same 127 and 64 used when
                    // loading.
                    productListBean.setInputSaturation(((StickerView) aLayout).getProductVO().getInputSaturation() / 127f);
                    LogUtil.Log("\u6d4b\u8bd5" + productListBean.getInputSaturation());
                    productListBean.setInputContrast(((StickerView) aLayout).getProductVO().getInputContrast() / 64f);
                    // Example: a stored 191.25 gives 1 - 191.25 / 255 = 0.25, matching the value
                    // originally loaded.
                    productListBean.setMultiplyAlpha(1 - ((StickerView) aLayout).getProductVO().getMultiplyAlpha() / 255f);
                    productListBean.setIsNotNeedShadow(((StickerView) aLayout).getProductVO().getIsNotNeedShadow());
                    productListBean.setIsNeedScreen(((StickerView) aLayout).getProductVO().getIsNeedScreen());
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getScreenAlpha())) {
                        productListBean.setScreenAlpha(((StickerView) aLayout).getProductVO().getScreenAlpha());
                    } else {
                        // A blank screen alpha is saved as "1".
                        productListBean.setScreenAlpha("1");
                    }
                    productListBean.setIsNeedMultiply(((StickerView) aLayout).getProductVO().getIsNeedMultiply());
                    productListBean.setIsNeedOverlay(((StickerView) aLayout).getProductVO().getIsNeedOverlay());
                    productListBean.setIsNotNeedEdit(((StickerView) aLayout).getProductVO().getIsNotNeedEdit());
                    productListBean.setIsOutlineRelatedLayer(((StickerView) aLayout).getProductVO().getIsOutlineRelatedLayer());
                    productListBean.setOutlineRelatedIndex(((StickerView) aLayout).getProductVO().getOutlineRelatedIndex());
                    productListBean.setViewIndex(((StickerView) aLayout).getProductVO().getViewIndex());
                    if (((StickerView) aLayout).getProductVO().getErpProductTypeID() != null && ((StickerView) aLayout).getProductVO().getErpProductTypeID() > 0) {
                        productListBean.setErpProductTypeID(((StickerView) aLayout).getProductVO().getErpProductTypeID());
                    }
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getErpProductTypeName())) {
                        productListBean.setErpProductTypeName(((StickerView) aLayout).getProductVO().getErpProductTypeName());
                    }
                    if (((StickerView) aLayout).getProductVO().getErpProductID() != null && ((StickerView) aLayout).getProductVO().getErpProductID() > 0) {
                        productListBean.setErpProductID(((StickerView) aLayout).getProductVO().getErpProductID());
                    }
                    productListBean.setIosCurrentVersion("2.2.0");
                   productListBean.setIsAndroid("1");
                    LogUtil.Log("ceshiss"+productListBean.getErpProductTypeID()+"==="+productListBean.getErpProductTypeName()+"===="+productListBean.getErpProductID());
                    // Floor-overlay stickers save their outline points and their bounding box. The
                    // tile flag goes on the product side when productBelong is set, otherwise on
                    // the ERP side.
                    if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getIsFloorMultiply())) {
                        List<Float> outlineViewMaxX = new ArrayList<>();
                        List<Float> outlineViewMaxY = new ArrayList<>();
                        List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths = new ArrayList<>();
                        for (int j = 0; j < ((StickerView) aLayout).outlinepoint.size(); j++) {
                            DesignerCollocationVO.ProductListBean.cutPath cutPath = new DesignerCollocationVO.ProductListBean.cutPath();
                            cutPath.setX(((StickerView) aLayout).outlinepoint.get(j).x);
                            cutPath.setY(((StickerView) aLayout).outlinepoint.get(j).y);
                            cutPaths.add(cutPath);
                            outlineViewMaxX.add(((StickerView) aLayout).outlinepoint.get(j).x);
                            outlineViewMaxY.add(((StickerView) aLayout).outlinepoint.get(j).y);
                        }
                        // Collections.max and min need a non-empty list, so a floor-overlay
                        // sticker is expected to have at least one outline point.
                        productListBean.setOutlineViewMaxX(Collections.max(outlineViewMaxX));
                        productListBean.setOutlineViewMinX(Collections.min(outlineViewMaxX));
                        productListBean.setOutlineViewMaxY(Collections.max(outlineViewMaxY));
                        productListBean.setOutlineViewMinY(Collections.min(outlineViewMaxY));
                        productListBean.setIsFloorMultiply("1");
                        CutPathVO cutPathVO = new CutPathVO();
                        cutPathVO.setCutPaths(cutPaths);
                        Gson gson7 = new Gson();
                        String json7 = gson7.toJson(cutPathVO);
                        productListBean.setFloorOutlinePointsData(json7);
                        if (StringUtils.isNotBlank(((StickerView) aLayout).getProductVO().getProductBelong())) {
                            productListBean.setProductTypeIsTile("1");
                        } else {
                            productListBean.setErpProductTypeIsTile("1");
                        }
                    } else {
                        productListBean.setErpProductTypeIsTile(((StickerView) aLayout).getProductVO().getErpProductTypeIsTile());
                        productListBean.setProductTypeIsTile(((StickerView) aLayout).getProductVO().getProductTypeIsTile());
                    }
                    productListBean.setErpProductTypeIsStretch(((StickerView) aLayout).getProductVO().getErpProductTypeIsStretch());
                    productListBean.setProductIsStretch(((StickerView) aLayout).getProductVO().getProductIsStretch());
                    LogUtil.Log("\u4fdd\u5b58\u5546\u54c1" + ((StickerView) aLayout).getProductVO().getErpProductTypeIsStretch() + "===" + ((StickerView) aLayout).getProductVO().getErpProductTypeIsTile() + "====" + ((StickerView) aLayout).getProductVO().getProductIsStretch() + "====" + ((StickerView) aLayout).getProductVO().getProductTypeIsTile());
                    productListBean.setP1x(((StickerView) aLayout).getP1x());
                    productListBean.setP1y(((StickerView) aLayout).getP1y());
                    productListBean.setP2x(((StickerView) aLayout).getP2x());
                    productListBean.setP2y(((StickerView) aLayout).getP2y());
                    productListBean.setP3x(((StickerView) aLayout).getP3x());
                    productListBean.setP3y(((StickerView) aLayout).getP3y());
                    productListBean.setP4x(((StickerView) aLayout).getP4x());
                    productListBean.setP4y(((StickerView) aLayout).getP4y());

                    LogUtil.Log("\u6d4b\u8bd5\u5750\u6807====" + ((StickerView) aLayout).getP1x());
                    if (((StickerView) aLayout).getProductVO().getSubPinchScale() != 0) {
                        productListBean.setSubPinchScale(((StickerView) aLayout).getProductVO().getSubPinchScale());
                    }
                    // Cut points from the view are saved as the curtain outline, in the same
                    // cutPaths JSON shape used for floor outlines.
                    if (CollectionUtils.isNotEmpty(((StickerView) aLayout).tailorPoints)) {
                        List<DesignerCollocationVO.ProductListBean.cutPath> cutPaths = new ArrayList<>();
                        for (int j = 0; j < ((StickerView) aLayout).tailorPoints.size(); j++) {
                            DesignerCollocationVO.ProductListBean.cutPath cutPath = new DesignerCollocationVO.ProductListBean.cutPath();
                            cutPath.setX(((StickerView) aLayout).tailorPoints.get(j).x);
                            cutPath.setY(((StickerView) aLayout).tailorPoints.get(j).y);
                            cutPaths.add(cutPath);
                        }
                        CutPathVO cutPathVO = new CutPathVO();
                        cutPathVO.setCutPaths(cutPaths);
                        Gson gson7 = new Gson();
                        String json7 = gson7.toJson(cutPathVO);
                        productListBean.setCurtainOutlinePointsData(json7);
                    }
                    LogUtil.Log("\u4fdd\u5b58\u5750\u6807:" + productListBean.getP1x() + "===" + productListBean.getP1y() + "===" + productListBean.getP2x() + "===" + productListBean.getP2y() + "===" + productListBean.getP3x() + "===" + productListBean.getP3y() + "===" + productListBean.getP4x() + "===" + productListBean.getP4y()
                            + "===" + productListBean.getErpProductTypeIsStretch() + "==" + productListBean.getErpProductTypeIsTile());
                    productParamVOList.add(productListBean);
                    LogUtil.Log(productListBean.getProductID() + "==" + productListBean.getImage().getImageID() + "==" + productListBean.getImage().getImageName() + "==" + productListBean.getImage().getImageSuffix() + "=="
                            + productListBean.getLocation().getX() + "==" + productListBean.getLocation().getY() + "==" + productListBean.getRotation() + "==" + ((StickerView) aLayout).getStickviewrotation() + "="
                            + Math.toDegrees(productListBean.getRotation()) + "==" + productListBean.getScale() + "==" + productListBean.getLayer() + "==" + productListBean.getProductAlbumIndex()
                            + "==" + productListBean.getProductBelong() + "==" + productListBean.getImageOrientation());

                    // productVOS collects the saved product objects alongside the entries.
                    productVOS.add(((StickerView) aLayout).getProductVO());
                }
                else if (((StickerView) aLayout).getTagVO() != null) {
                    // Tags are saved with product id "-1" and module id "2". A non-blank module id
                    // is how AnalysisCollocationData recognises them on reload.
                    productListBean.setProductID("-1");
                    List<DesignerCollocationVO.ProductListBean.ImageBean> productAlbumDataVOS = new ArrayList<>();
                    DesignerCollocationVO.ProductListBean.ImageBean image = new DesignerCollocationVO.ProductListBean.ImageBean();
                    image.setImageID(Long.valueOf("1"));
                    image.setImageName(((StickerView) aLayout).getTagVO().getImageName());
                    image.setImageSuffix(((StickerView) aLayout).getTagVO().getImageSuffix());
                    productAlbumDataVOS.add(image);
                    Gson gson8 = new Gson();
                    String productAlbumDataVO1 = gson8.toJson(productAlbumDataVOS);
                    productListBean.setProductAlbumData(productAlbumDataVO1);

                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    location.setX(((StickerView) aLayout).getXlocation());
                    location.setY(((StickerView) aLayout).getYlocation());


                    productListBean.setRotation(((StickerView) aLayout).getStickviewrotation());
                    productListBean.setScale(((StickerView) aLayout).getStickviewscale());

                    productListBean.setLocation(location);
                    productListBean.setProductAlbumIndex(0);
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setTagDic(((StickerView) aLayout).getTagVO().getTagDic());
                    productListBean.setModuleID("2");
                    productListBean.setImage(image);
                    productListBean.setImageOrientation(((StickerView) aLayout).getImageOrientation());
                    productListBean.setIosCurrentVersion("2.2.0");
                    productParamVOList.add(productListBean);
                    LogUtil.Log(productListBean.getProductID() + "==" + productListBean.getLocation().getX() + "==" + productListBean.getLocation().getY() + "=="
                            + productListBean.getRotation() + "==" + ((StickerView) aLayout).getStickviewrotation() + "=" + Math.toDegrees(productListBean.getRotation()) + "=="
                            + productListBean.getScale() + "==" + productListBean.getLayer() + "==" +
                            productListBean.getProductAlbumIndex() + "==" + productListBean.getTagDic() + "====" + planeWorksVO.getSpaceTypeID());
                } else if (((StickerView) aLayout).getProductListBean() != null) {
                    // ProductListBean stickers save their bean's stored position, rotation and
                    // scale, not the view's current values.
                    DesignerCollocationVO.ProductListBean.LocationBean location = new DesignerCollocationVO.ProductListBean.LocationBean();
                    location.setX(((StickerView) aLayout).getProductListBean().getLocation().getX());
                    location.setY(((StickerView) aLayout).getProductListBean().getLocation().getY());
                    productListBean.setRotation(((StickerView) aLayout).getProductListBean().getRotation());
                    productListBean.setScale(((StickerView) aLayout).getProductListBean().getScale());
                    productListBean.setLocation(location);
                    DesignerCollocationVO.ProductListBean.SaveImageBean saveImage = new DesignerCollocationVO.ProductListBean.SaveImageBean();
                    saveImage.setImageID(((StickerView) aLayout).getProductListBean().getSaveImage().getImageID());
                    saveImage.setImageName(((StickerView) aLayout).getProductListBean().getSaveImage().getImageName());
                    saveImage.setImageSuffix(((StickerView) aLayout).getProductListBean().getSaveImage().getImageSuffix());
                    productListBean.setSaveImage(saveImage);
                    productListBean.setLayer(String.valueOf(i));
                    productListBean.setImageOrientation(((StickerView) aLayout).getProductListBean().getImageOrientation());
                    productListBean.setWidth(((StickerView) aLayout).getProductListBean().getWidth());
                    productListBean.setHeight(((StickerView) aLayout).getProductListBean().getHeight());
                    productListBean.setIsNotNeedShadow(((StickerView) aLayout).getProductListBean().getIsNotNeedShadow());
                    productListBean.setIsNeedScreen(((StickerView) aLayout).getProductListBean().getIsNeedScreen());
                    productListBean.setScreenAlpha(((StickerView) aLayout).getProductListBean().getScreenAlpha());
                    productListBean.setIsNeedMultiply(((StickerView) aLayout).getProductListBean().getIsNeedMultiply());
                    productListBean.setIsNeedOverlay(((StickerView) aLayout).getProductListBean().getIsNeedOverlay());
                    productListBean.setIsNotNeedEdit(((StickerView) aLayout).getProductListBean().getIsNotNeedEdit());
                    productListBean.setViewIndex(((StickerView) aLayout).getProductListBean().getViewIndex());
                    productParamVOList.add(productListBean);
                }
            }
        }
        // productIds holds one entry per counted unit of each checklist product. Example: a count
        // of 3 gives three entries; a fractional count such as 1.5 gives two, since the loop runs
        // while j is below the count.
        if (CollectionUtils.isNotEmpty(temporaryList)) {
            List<SelectProductVO> selectProductVOS = new ArrayList<>();
            for (int i = 0; i < temporaryList.size(); i++) {
                if (StringUtils.isNotBlank(temporaryList.get(i).productVO.getIsEditProductCount())) {
                    for (int j = 0; j < temporaryList.get(i).productVO.getModifiedCountInWorks(); j++) {
                        SelectProductVO selectProductVO = new SelectProductVO();
                        // With an mjProductId both ids are sent; otherwise the product id is sent
                        // in the mjProductId field.
                        if (StringUtils.isNotEmpty(temporaryList.get(i).productVO.getMjProductId())) {
                            selectProductVO.setStoreProductId(temporaryList.get(i).productVO.getProductID());
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getMjProductId());
                        } else {
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getProductID());
                        }
                        selectProductVOS.add(selectProductVO);
                    }
                } else {
                    for (int j = 0; j < temporaryList.get(i).productVO.getCountInWorks(); j++) {
                        SelectProductVO selectProductVO = new SelectProductVO();
                        if (StringUtils.isNotEmpty(temporaryList.get(i).productVO.getMjProductId())) {
                            selectProductVO.setStoreProductId(temporaryList.get(i).productVO.getProductID());
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getMjProductId());
                        } else {
                            selectProductVO.setMjProductId(temporaryList.get(i).productVO.getProductID());
                        }
                        selectProductVOS.add(selectProductVO);
                    }
                }
            }
            Gson gson = new Gson();
            String json = gson.toJson(selectProductVOS);
            savePlaneWorksVO.setProductIDs(json);
            LogUtil.Log("\u5546\u54c1\u5b57\u7b26\u4e32" + json);
        }
        // The entry list is wrapped in a DesignerCollocationVO so the saved JSON has the
        // productList array that AnalysisCollocationData reads.
        DesignerCollocationVO designerCollocationVO = new DesignerCollocationVO();
        designerCollocationVO.setProductList(productParamVOList);
        Gson gson5 = new Gson();
        String json6 = gson5.toJson(designerCollocationVO);
        savePlaneWorksVO.setCollocationData(json6);
        // Nothing is sent while isSave is true.
        if (!isSave) {
            if (isNewScheme) {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("storeId", Constant.storeID);
                queryMap.put("name", savePlaneWorksVO.getName());
                queryMap.put("collocationImageId", savePlaneWorksVO.getCollocationImageID());
                queryMap.put("collocationData", savePlaneWorksVO.getCollocationData());
                queryMap.put("productIds", savePlaneWorksVO.getProductIDs());
                // A background id is sent only when it is positive.
                if (savePlaneWorksVO.getBgImageID() != null && savePlaneWorksVO.getBgImageID() > 0) {
                    queryMap.put("bgImageId", savePlaneWorksVO.getBgImageID());
                }
                queryMap.put("preMarketPrice", savePlaneWorksVO.getPreMarketPrice());
                queryMap.put("styleTypeId", savePlaneWorksVO.getStyleTypeId());
                queryMap.put("spaceTypeId", savePlaneWorksVO.getSpaceTypeID());
                // Create request. On success it posts the refresh event, closes the loading
                // dialog, keeps the returned id as the open scheme, and offers sharing.
                RetrofitUtil.getInstance().saveScheme(queryMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed request sets isSave to true, which stops later saves from
                        // sending until it is set back to false.
                        isSave = true;
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> buildingPlaneCategoryResponse) {
                        // "refreshMineScheme" is posted on the RxBus as soon as any response
                        // arrives, before the data is checked.
                        RxBusUtil.getDefault().post("refreshMineScheme");
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        if (buildingPlaneCategoryResponse.getData() != null) {
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c" + buildingPlaneCategoryResponse.getData());
                            // planeWorksVO is replaced with the saved id and names, so the next
                            // save of the same scheme can update it instead of creating another.
                            Long id = buildingPlaneCategoryResponse.getData().getLong("id");
                            planeWorksVO = new PlaneWorksVO();
                            planeWorksVO.setId(id);
                            planeWorksVO.setName(savePlaneWorksVO.getName());
                            planeWorksVO.setSpaceTypeID(savePlaneWorksVO.getSpaceTypeID());
                            planeWorksVO.setStyleTypeId(savePlaneWorksVO.getStyleTypeId());
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u540e-----" + planeWorksVO.getId());
                            isSave = false;
                            AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                            if (shareSchemeDialogFragment == null) {
                                shareSchemeDialogFragment = new ShareSchemeDialogFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", id);
                            shareSchemeDialogFragment.setArguments(bundle);
                            shareSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");
                        }
                    }
                });

                LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c---------" + isSave);
            } else {
                Map<String, Object> queryMap = new HashMap<>();
                queryMap.put("storeId", Constant.storeID);
                // The update request identifies the scheme by its id under salesclerkWorksId.
                queryMap.put("salesclerkWorksId", savePlaneWorksVO.getId());
                queryMap.put("name", savePlaneWorksVO.getName());
                queryMap.put("collocationImageId", savePlaneWorksVO.getCollocationImageID());
                queryMap.put("collocationData", savePlaneWorksVO.getCollocationData());
                queryMap.put("productIds", savePlaneWorksVO.getProductIDs());
                if (savePlaneWorksVO.getBgImageID() != null && savePlaneWorksVO.getBgImageID() > 0) {
                    queryMap.put("bgImageId", savePlaneWorksVO.getBgImageID());
                }
                queryMap.put("preMarketPrice", savePlaneWorksVO.getPreMarketPrice());
                queryMap.put("styleTypeId", savePlaneWorksVO.getStyleTypeId());
                queryMap.put("spaceTypeId", savePlaneWorksVO.getSpaceTypeID());
                // Update request, with the same success and failure handling as the create
                // request.
                RetrofitUtil.getInstance().updateMatchScheme(queryMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        isSave = true;
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                        ToastUtil.showToast(getApplicationContext(), "\u4fdd\u5b58\u5931\u8d25", 1000);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> buildingPlaneCategoryResponse) {
                        RxBusUtil.getDefault().post("refreshMineScheme");
                        if (buildingPlaneCategoryResponse.getData() != null) {
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c------------" + buildingPlaneCategoryResponse.getData());
                            Long id = buildingPlaneCategoryResponse.getData().getLong("id");
                            planeWorksVO = new PlaneWorksVO();
                            planeWorksVO.setId(id);
                            planeWorksVO.setName(savePlaneWorksVO.getName());
                            planeWorksVO.setSpaceTypeID(savePlaneWorksVO.getSpaceTypeID());
                            planeWorksVO.setStyleTypeId(savePlaneWorksVO.getStyleTypeId());
                            LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u540e-----" + planeWorksVO.getId());
                            isSave = false;
                            AutoSize.autoConvertDensity(SelectMarkingsActivity.this, 640, true);
                            if (shareSchemeDialogFragment == null) {
                                shareSchemeDialogFragment = new ShareSchemeDialogFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", id);
                            shareSchemeDialogFragment.setArguments(bundle);
                            shareSchemeDialogFragment.show(getFragmentManager(), "saveSchemeDialogFragment");
                        }
                        if (loadingDialogFragment != null) {
                            loadingDialogFragment.dismissDialog();
                        }
                    }
                });
                LogUtil.Log("\u6d4b\u8bd5\u4fdd\u5b58\u7ed3\u679c---------" + isSave);
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after super.onCreate.
        ButterKnife.bind(this);
    }
    // 压缩图片返回图片文件
    public static File compressImage(Bitmap bitmap) {
        // Encodes the bitmap as a lossless PNG first. If that is over 500 KB, it re-encodes as
        // JPEG, lowering quality by 10 each round until it fits, then writes the bytes to a
        // timestamped file on external storage.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Example: a 1.2 MB PNG is re-encoded at JPEG quality 90, then 80, and so on, until the
        // result is 500 KB or less.
        while (baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }

        // The file name is the current time to the second, so two calls within the same second use
        // the same name.
        String id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        // The name always ends in .png, whichever format the loop last wrote.
        File file = new File(Environment.getExternalStorageDirectory(), id + ".png"); //将要保存图片的路径
        // Write errors are printed, and the File is returned regardless.
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(baos.toByteArray());
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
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
     * AutoSize adapts this screen by width.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Design width in dp that AutoSize maps to the screen width, matching the 640 passed to
     * autoConvertDensity before each dialog.
     */
    @Override
    public float getSizeInDp() {
        return 640;
    }

    /**
     * Required progress hooks with no action here; capture progress is handled in show() and
     * hide().
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

}
