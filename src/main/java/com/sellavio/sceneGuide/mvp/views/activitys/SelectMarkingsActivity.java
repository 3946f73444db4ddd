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

public class SelectMarkingsActivity extends BaseActivity implements StickerView.GetAsssociatedProduct,
        ProductDialogFragment.MyDialogFragment_Listener, TouchLayout.MyDialogFragment_Listener
        , GetAssociateProductDialogFragment.MyDialogFragment_Listener, CustomAdapt,
        CameraSurfaceView.ProgressListerner, AlbumDialogFragment.ProgressListerner {

    /**
     * Values for mode: no gesture, one-finger drag, two-finger zoom.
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
    public float scale = 1;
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
    @BindView(R.id.toolsrightLayout)
    TouchLayout toolsrightLayout;
    ProductDialogFragment productDialogFragment;
    InventoryDialogFragment inventoryDialogFragment;
    AlbumDialogFragment albumDialogFragment;
    private ImageVO backgroundImageVO;
    public String backgroundImageId;
    @BindView(R.id.translateParentlayout)
    public LinearLayout translateParentlayout;
    @BindView(R.id.clearScheme)
    ImageView clearScheme;
    @BindView(R.id.lockCanvas)
    ImageView lockCanvas;
    public File backgoundImageFile;
    private PlaneWorksVO savePlaneWorksVO;
    private boolean isNewScheme;
    private int lastMoveX;
    private int lastMoveY;
    public int lastMoveX2;
    public int lastMoveY2;
    private float initDis = 1f; // 初始距离
    /**
     * Two-finger distances below this are not used as the starting distance for zoom.
     */
    private final float pointerLimitDis = 10; // 最小初始距离
    private float minScale = 0.5f; // 最小缩放比例
    private int statisticsCount;
    private GetAssociateProductDialogFragment getAssociateProductDialogFragment;
    public ArrayList<View> mViews = new ArrayList<>();
    private boolean isReplaceProduct = false;
    public boolean isFirstLoading = true;
    public StickerView mCurrentView;
    LoadingDialogFragment loadingDialogFragment;
    /**
     * Same dismissal as the timed task in initView, but this field is not the one scheduled there.
     */
    Runnable runnable = new Runnable() {
        @Override

        public void run() {
            if (loadingDialogFragment != null) {
                loadingDialogFragment.dismissDialog();
            }
        }
    };
    public boolean isSave = true;
    ArrayList<ProductVO> temporarymViews = new ArrayList<>();
    private PlaneWorksVO planeWorksVO;
    private List<ProductNewVO> productNewVOList;
    private QuickAdapter quickAdapter;
    private SaveSchemeDialogFragment saveSchemeDialogFragment;
    private ShareSchemeDialogFragment shareSchemeDialogFragment;
    public AlertDialog switchdialog;
    private int[] location = new int[2];
    /**
     * A Handler built without a Looper binds to the thread that first loads this class. Being
     * static, it is shared by every instance.
     */
    private static Handler handler = new Handler();
    /**
     * One single-thread scheduler per activity instance, so its scheduled tasks run one at a time
     * in order.
     */
    private ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    public List<MySection> temporaryList = new ArrayList<>();
    private ImageVO collocationImageVO;
    public String editViewScaleIndex;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerActivityComponent.builder().appComponent(appComponent).activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    public int initLayout() {
        // requestWindowFeature must come before the content view is set, otherwise it throws, so
        // it has to stay ahead of returning the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        return R.layout.activity_select_markings;
    }

    @Override
    public void initView() {
        loadingDialogFragment = new LoadingDialogFragment();
        // Clears the shared static bitmap each time the screen opens, so nothing from an earlier
        // visit carries over.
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
        // Forced close of the loading dialog after 30 s. The task runs on the executor's own
        // thread, not the main thread, and it uses the local runnable, not the field of the same
        // name.
        executorService.schedule(runnable, 30000, TimeUnit.MILLISECONDS);
        // The white canvas is a static bitmap built once and shared while the process lives, so
        // later instances reuse it. RGB_565 has no alpha and takes 2 bytes per pixel. At a density
        // of 2 that would be 1908 x 1536 px, about 5.9 MB.
        if (Constant.fillingBitmap == null) {
            Constant.fillingBitmap = Bitmap.createBitmap(DensityUtil.convertDIP2PX(getApplicationContext(), 954),
                    DensityUtil.convertDIP2PX(getApplicationContext(), 768), Bitmap.Config.RGB_565);
            // 设置画布刷白
            Constant.fillingBitmap.eraseColor(Color.parseColor("#FFFFFF"));
        }


        toolsrightLayout.myDialogFragment_Listener(this);
        // 设置背景底板宽高
        LinearLayout.LayoutParams laparams = (LinearLayout.LayoutParams)
                backgroundPlate.getLayoutParams();

        laparams.width = DeviceUtils.getWindowWidth(SelectMarkingsActivity.this);
        laparams.height = DeviceUtils.getWindowHeight(SelectMarkingsActivity.this);
        backgroundPlate.setLayoutParams(laparams);
        // setLayoutParams only requests a new layout pass, so these sizes still come from the
        // previous pass (0 before the first one), not from the window size just set.
        LogUtil.Log("测试底板宽高" + backgroundPlate.getWidth() + "====" + backgroundPlate
                .getHeight() + "====" + backgroundPlate.getMeasuredWidth() + "====" +
                backgroundPlate.getMeasuredHeight());
    }

    /**
     * Static nested class, so the adapter keeps no reference to the activity.
     */
    public static class QuickAdapter extends BaseQuickAdapter<ThumbVO, com.chad.library.adapter
            .base.BaseViewHolder> {
        public QuickAdapter() {
            super(R.layout.item_switchmutliangle);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThumbVO item) {
            String fileURL = FileUtil.getFileURL(item.getImageName(), item.getImageSuffix(), "500_500");
            // Without animation the placeholder swaps straight to the image. The error drawable is
            // shown when the URL fails to load.
            Glide.with(mContext).load(fileURL).dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into((ImageView) helper.getView(R.id.switchImage));
        }
    }

}
