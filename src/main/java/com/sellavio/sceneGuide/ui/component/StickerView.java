package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers that can be moved, rotated and zoomed
 */
public class StickerView extends AppCompatImageView {

    public int brightness;
    public int mRadius;
    public int mRadius2;
    public PointF mPoint;
    public PointF movePoint;
    public ColorMatrix mHueMatrix;
    private ColorMatrix mLightnessMatrix;
    public ColorMatrix mSaturationMatrix;
    public ColorMatrix mAllMatrix;
    public List<PointF> tailorPoints;
    public List<PointF> temporarytailorPoints;
    public boolean isAnalysis;
    public com.sellavio.sceneGuide.ui.component.StickerView.GetAsssociatedProduct listener;

    public Bitmap overlappingBitmap;
    private DisplayMetrics dm;
    private Paint textPaint;
    private Paint localPaint;
    private Bitmap mBitmap;
    public Bitmap screenBitmap;
    private Bitmap currentBitmap;
    private int mScreenwidth;
    private int mScreenHeight;
    private final float BITMAP_SCALE = 0.6f;
    private float BITMAP_SCALE2 = 0.3f;
    private static final String TAG = "StickerView";
    public static final float pointerLimitDis = 10f;
    public static final float pointerZoomCoeff = 0.005f;
    private float startx;
    private float starty;
    private float lastX;
    private float lastY;
    private boolean isPointerDown;
    private boolean isInResize;
    private boolean isInTop;
    private boolean isInDelete;
    private boolean isInFlipv;
    private boolean isMove;
    public boolean isClosePath;
    private boolean isInSide;
    private boolean islocked;
    public Matrix matrix = new Matrix();
    public int width ;
    public int height;
    private float MIN_SCALE = 0.1f;
    private float MAX_SCALE = 10f;
    private float lastRotateDegree;
    public Paint tailorpaint;
    public Paint tailorpaintinvisibility;
    public Paint tailorpaint2;
    private float oringinWidth = 0;
    /**
     * This is a boxed Boolean, so unlike the other flags it can be set to null. Unboxing it after
     * that throws NullPointerException.
     */
    public Boolean isInitFlag = true;
    public boolean isReplace = true;
    private boolean isHorizonMirror = false;
    private int count = 0;
    private float xlocation = 477;
    private float ylocation = 384;
    private float iosxlocation = 477;
    private float iosylocation = 384;
    private float stickviewscale = 1f;
    private float stickviewrotation = 0f;
    public boolean isTag = true;
    public boolean isReset = true;
    PointF localPointF = new PointF();
    PointF ioslocalPointF = new PointF();
    PointF localPointF2 = new PointF();
    Matrix matrix2 = new Matrix();
    private boolean isTouch = false;
    float scale = 1f;
    private float degree;
    public boolean isOriginalflag = true;

    private float saveRotate = 0f;

    private float oldDis, halfDiagonalLength;
    private float lastLength;
    private float rotateDegree;
    /**
     * Only mode is given an initial value, and its 0 equals MODE_NONE. position also starts at 0
     * by Java default.
     */
    private int position, mode = 0;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private long firClick, secClick;
    private Bitmap deleteBitmap, topBitmap, flipVBitmap, resizeBitmap, stackBitmap;
    private Path measuredimensionverPath, measuredimensionhorPath;
    float newDis;
    float[] src;
    float[] dst;
    private Rect dst_delete, dst_top, dst_flipV, dst_resize;
    private boolean initflag2 = true;

    private double a, b, c, d;
    float f1, f11, f2, f22, f3, f33, f4, f44, f5, f55, f6, f66, f7, f77, f8, f88;
    public com.sellavio.sceneGuide.ui.component.StickerView.OperationListener operationListener;
    private int topBitmapHeight, topBitmapWidth, flipVBitmapHeight, flipVBitmapWidth, resizeBitmapHeight, resizeBitmapWidth, deleteBitmapWidth, deleteBitmapHeight;
    private float bingxingscale = 10;
    public Path path;
    private float preScale = 10;
    float newDisStretch;
    private float oldDisStretch, preScaleStretch = 1, bingxingStretch = 1;
    private PointF mid = new PointF();
    private String imageName, imageSuffix;
    private Long imageID;
    private String p1x, p2x, p3x, p4x, p1y, p2y, p3y, p4y;
    private int imageOrientation;
    private Path irregularPath;
    Region re = new Region();
    public boolean compose = false;
    private RelativeLayout relativeLayout;
    private TagVO tagVO;
    List<Float> X = new ArrayList<>();
    List<Float> Y = new ArrayList<>();
    private ProductVO productVO;
    public boolean isFinishOutLine = false, startTailor = false;
    public Path tailorpath;
    private boolean isInitTailor = false;
    private Paint alphapaint=new Paint();
    int j = 0;
    List<PointF> temporaryPoint = new ArrayList<>();
    public boolean isReplacealbum = true;
    float[] initValue;
    private boolean isInEdit = true;
    private boolean isMovePoint = false;
    private boolean isFirstTouch=false;
    /**
     * This is final and set to 0, so every sticker has the same id.
     */
    private final long stickerId = 0L;
    private DesignerCollocationVO.ProductListBean productListBeanCopy ;
    Path movepath;
    public List<PointF> outlinepoint;

    /**
     * onEdit and onTop pass the sticker itself, so one listener can serve several stickers and
     * tell them apart.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(com.sellavio.sceneGuide.ui.component.StickerView stickerView);

        void onTop(com.sellavio.sceneGuide.ui.component.StickerView stickerView);

    }

    //Get associated product details
    public interface GetAsssociatedProduct {
        void getGetAsssociatedProduct(ProductVO productVO);
    }

    /**
     * When inflated from XML, relativeLayout, tagVO, productVO and productListBeanCopy stay null
     * and width and height stay 0. Code that relies on them must allow for that.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTailoer();
        init2();
        init();
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


        initTailoer();
        init2();
        init();
    }


    public StickerView(Context context, RelativeLayout relativeLayout, boolean isInitTailor, int width, int height) {
        super(context);
        this.relativeLayout = relativeLayout;
        this.isInitFlag = isInitTailor;
        this.width = width;
        this.height = height;

        // The fields are assigned before the three init calls, so those calls already see the
        // passed layout, flag and size. Every constructor calls initTailoer, init2 and init in
        // this same order.
        initTailoer();
        init2();
        init();
    }

    public StickerView(Context context, RelativeLayout relativeLayout, boolean isInitTailor, int width, int height, TagVO tagVO) {
        super(context);
        this.relativeLayout = relativeLayout;
        this.isInitFlag = isInitTailor;
        this.width = width;
        this.height = height;
        this.tagVO = tagVO;
        initTailoer();
        init2();
        init();
    }

    public StickerView(Context context, RelativeLayout relativeLayout, boolean isInitTailor, int width, int height, ProductVO productVO) {
        super(context);
        this.relativeLayout = relativeLayout;
        this.isInitFlag = isInitTailor;
        this.width = width;
        this.height = height;
        this.productVO = productVO;

        initTailoer();
        init2();
        init();
    }


    //Associated Products
    public StickerView(Context context, RelativeLayout relativeLayout, ProductVO productVO, List<PointF> outlinepoint) {
        super(context);
        this.relativeLayout = relativeLayout;
        this.productVO = productVO;
        // The caller's list is kept by reference, not copied. Later changes to it show up in
        // outlinepoint, but not in X and Y, which are filled only once below.
        this.outlinepoint = outlinepoint;
        // A null outlinepoint throws NullPointerException here, and an empty list leaves X and Y
        // empty. Each point adds its x to X and its y to Y at the same index, so after this loop
        // the two lists have equal length and X.get(i), Y.get(i) form point i.
        for (int i = 0; i < this.outlinepoint.size(); i++) {
            X.add(this.outlinepoint.get(i).x);
            Y.add(this.outlinepoint.get(i).y);

        }

        initTailoer();
        init2();
        init();
    }

    //Designer
    public StickerView(Context context, RelativeLayout relativeLayout, DesignerCollocationVO.ProductListBean productListBean) {
        super(context);
        this.relativeLayout = relativeLayout;
        // The bean is kept by reference, so changes the caller makes to it stay visible here.
        this.productListBeanCopy = productListBean;
        initTailoer();
        init2();
        init();
    }
}
