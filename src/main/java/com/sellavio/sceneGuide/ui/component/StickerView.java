/*
 * Places a product or tag picture on a scene and lets the user move, rotate, scale, mirror and
 * crop it, writing the resulting geometry back into its own fields and into the ProductVO.
 * Construction runs initTailoer, init2 and init to build paints, colour matrices and product
 * defaults; setBitmap then picks the bitmaps to draw and builds the starting matrix, onDraw
 * renders, and onTouchEvent edits the geometry and calls invalidate. Products flagged as
 * stretchable are drawn through a four-corner perspective mapping held in f1..f8, while everything
 * else, including a sticker with no ProductVO, uses the affine matrix field. onDraw fills the
 * dst_* handle rectangles that the touch hit tests read, so handle hits line up with the corners
 * only after a draw. Crop points live in tailorPoints, and temporarytailorPoints holds their
 * positions at the start of a gesture so that moves are applied as offsets from a fixed base.
 */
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
import android.graphics.Color;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.Collections;
import android.graphics.BitmapFactory;
import android.view.View;
import com.sellavio.sceneGuide.ui.util.DeviceUtils;
import android.graphics.RectF;
import android.view.MotionEvent;
import androidx.core.view.MotionEventCompat;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import java.util.Arrays;

/**
 * Stickers that can be moved, rotated and zoomed
 */
public class StickerView extends AppCompatImageView {

    /**
     * Per-channel offset that mLightnessMatrix adds to red, green and blue; adjustLightness sets
     * it to the slider value minus 128, so a value of 128 leaves colours unchanged.
     */
    public int brightness;
    /**
     * Radius in pixels of each crop-point dot, 6dp converted in initTailoer; twice this radius is
     * the snap distance for closing the crop path and three times it is the grab distance for
     * picking a point.
     */
    public int mRadius;
    /**
     * Radius of the larger dot drawn on the selected crop point mPoint, 12dp converted to pixels.
     */
    public int mRadius2;
    /**
     * The crop point selected for dragging; it is the same object as an entry of tailorPoints, so
     * changing its x and y moves that entry directly.
     */
    public PointF mPoint;
    /**
     * End of the rubber-band segment while an open crop path is being drawn; the next touch-down
     * commits it as a new point.
     */
    public PointF movePoint;
    /**
     * Contrast scale applied to red, green and blue with no offset, rebuilt by adjustHue.
     */
    public ColorMatrix mHueMatrix;
    private ColorMatrix mLightnessMatrix;
    public ColorMatrix mSaturationMatrix;
    /**
     * Scratch matrix rebuilt before every filtered draw as contrast, then saturation, then
     * lightness; it is reset first each time so the three never accumulate from frame to frame.
     */
    public ColorMatrix mAllMatrix;
    /**
     * Live screen positions of the crop polygon points, in the order they are joined.
     */
    public List<PointF> tailorPoints;
    /**
     * Positions of the crop points at the start of the current gesture; moves set each live point
     * to its base here plus the finger offset, and finger-up copies the live positions back so the
     * next gesture starts from them.
     */
    public List<PointF> temporarytailorPoints;
    /**
     * When compose is set, true makes the first perspective draw start from the corner strings
     * saved in the ProductVO and restore its rotation and tile zoom; false starts from the
     * bounding box of the outline points.
     */
    public boolean isAnalysis;
    /**
     * Receives the ProductVO when a touch ends as a tap or lifts from a locked sticker;
     * onTouchEvent calls it without a null check, so it has to be set before such touches on
     * product stickers.
     */
    public com.sellavio.sceneGuide.ui.component.StickerView.GetAsssociatedProduct listener;

    /**
     * Layout-sized tiled copy of the pattern passed to overLapping, blended with MULTIPLY over the
     * perspective quad in onDraw.
     */
    public Bitmap overlappingBitmap;
    private DisplayMetrics dm;
    private Paint textPaint;
    private Paint localPaint;
    /**
     * Bitmap drawn and hit-tested through matrix in the affine branch; its width and height also
     * define the corners used by midDiagonalPoint, distancePint and the rotation helpers.
     */
    private Bitmap mBitmap;
    /**
     * View-sized overlay set by setScreen; when present and the product has no shadow thumbnail,
     * the affine draw blends it with the product inside the product's outline.
     */
    public Bitmap screenBitmap;
    /**
     * Source image for the perspective branch and the bitmap swapped into mBitmap on the first
     * affine draw; setBitmap may store a tiled or resized copy here instead of the image it
     * receives.
     */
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
    private boolean isPointerDown = false;
    private boolean isInResize = false;
    private boolean isInTop = false;
    private boolean isInDelete = false;
    private boolean isInFlipv = false;
    private boolean isMove = false;
    public boolean isClosePath;
    private boolean isInSide;
    private boolean islocked;
    /**
     * Maps mBitmap pixels to view pixels in the affine branch; the perspective branch overwrites
     * it on every draw with setPolyToPoly from currentBitmap onto the four corners.
     */
    public Matrix matrix = new Matrix();
    public int width ;
    public int height;
    /**
     * Limits for on-screen bottom-edge length divided by oringinWidth; pinch or handle gestures
     * that would shrink below 0.1 or grow past 10 are turned into a scale of 1.
     */
    private float MIN_SCALE = 0.1f;
    private float MAX_SCALE = 10f;
    /**
     * Angle from the bottom-left corner to the finger at the previous move of a resize-handle
     * drag, so each move rotates by the change since the one before.
     */
    private float lastRotateDegree;
    public Paint tailorpaint;
    public Paint tailorpaintinvisibility;
    public Paint tailorpaint2;
    /**
     * Width of mBitmap when setBitmap last ran, the reference that distancePint is divided by to
     * get the current scale ratio.
     */
    private float oringinWidth = 0;
    /**
     * True places a new sticker at the layout centre; false restores position, scale and rotation,
     * or for stretchable products the four corners, from the ProductVO or TagVO.
     */
    public Boolean isInitFlag = true;
    /**
     * One-shot flag for the perspective branch: while true the next draw chooses the starting
     * corners and then sets it to false; when false, setBitmap resizes a replacement image to the
     * size currentBitmap already has.
     */
    public boolean isReplace = true;
    private boolean isHorizonMirror = false;
    private int count = 0;
    /**
     * Centre of the sticker in view pixels, refreshed after placement and at every finger-up;
     * restored scale and rotation pivot about it.
     */
    private float xlocation = 477;
    private float ylocation = 384;
    /**
     * Centre of the first shadow image, computed by iosMidDiagonalPoint while shadows are drawn
     * and again at finger-up.
     */
    private float iosxlocation = 477;
    private float iosylocation = 384;
    /**
     * Current on-screen width over oringinWidth after the latest gesture, clamped to 0.1..10, or
     * the saved scale when restoring.
     */
    private float stickviewscale = 1f;
    /**
     * Rotation in radians; rotationToStartPoint2 derives it from the bottom edge, and mirror uses
     * it to undo the angle flip caused by the reflection.
     */
    private float stickviewrotation = 0f;
    /**
     * When true, setBitmap draws a 200-pixel-wide preview as mBitmap and keeps the full image in
     * currentBitmap.
     */
    public boolean isTag = true;
    /**
     * When true, setBitmap clears matrix and translates the image to its saved location; when
     * false it keeps the present matrix and only applies the saved scale and rotation.
     */
    public boolean isReset = true;
    /**
     * Scratch point reused as the output of the centre helpers; several steps read whatever the
     * last helper stored here, for instance the pivot of the stretch pinch.
     */
    PointF localPointF = new PointF();
    PointF ioslocalPointF = new PointF();
    PointF localPointF2 = new PointF();
    /**
     * Scale matrix for the stretch pinch, applied to the corner fields by matrixChangePoint.
     */
    Matrix matrix2 = new Matrix();
    private boolean isTouch = false;
    /**
     * Size ratio between the preview mBitmap and currentBitmap, set in setBitmap; the first affine
     * draw scales by it after swapping currentBitmap in so the size on screen stays the same.
     */
    float scale = 1f;
    /**
     * Rotation in degrees used to turn the multiplied overlay of floor products in onDraw.
     */
    private float degree;
    /**
     * One-shot flag: the first affine draw swaps currentBitmap into mBitmap, compensates position
     * and size, and then clears it.
     */
    public boolean isOriginalflag = true;

    private float saveRotate = 0f;

    /**
     * oldDis is the finger spacing when the second finger went down and stays fixed during the
     * pinch, so every move compares the current spacing with that start; halfDiagonalLength is set
     * by setDiagonalLength.
     */
    private float oldDis, halfDiagonalLength;
    private float lastLength;
    private float rotateDegree;
    /**
     * Only mode is given an initial value, MODE_NONE. position starts at 0
     * by Java default.
     */
    private int position, mode = MODE_NONE;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private long firClick, secClick;
    private Bitmap deleteBitmap, topBitmap, flipVBitmap, resizeBitmap, stackBitmap;
    private Path measuredimensionverPath, measuredimensionhorPath;
    float newDis;
    float[] src;
    float[] dst;
    /**
     * Handle hit rectangles centred on the corners, rebuilt by every draw and read by the isIn*
     * tests: delete on the top-right, resize on the bottom-right, top on the top-left and flipV on
     * the bottom-left corner.
     */
    private Rect dst_delete, dst_top, dst_flipV, dst_resize;
    /**
     * One-shot flag so the saved corner strings are parsed from the ProductVO only on the first
     * restoring draw; later draws use f1..f8 as touches change them.
     */
    private boolean initflag2 = true;

    /**
     * Distances from the touch-down point to the lines through the top, right, left and bottom
     * edges of the quad; the smallest picks which edge an edge drag moves.
     */
    private double a, b, c, d;
    /**
     * f1..f8 are the perspective quad corners as x,y pairs in the order top-left, top-right,
     * bottom-left, bottom-right; f11..f88 hold the same values at touch-down so drags apply the
     * total finger offset to them instead of summing small steps.
     */
    float f1, f11, f2, f22, f3, f33, f4, f44, f5, f55, f6, f66, f7, f77, f8, f88;
    public com.sellavio.sceneGuide.ui.component.StickerView.OperationListener operationListener;
    /**
     * Drawn and hit sizes of the four handles in pixels, computed in initBitmaps; they stay 0 when
     * productVO is null, leaving only the 20-pixel margin of the hit tests around each corner.
     */
    private int topBitmapHeight, topBitmapWidth, flipVBitmapHeight, flipVBitmapWidth, resizeBitmapHeight, resizeBitmapWidth, deleteBitmapWidth, deleteBitmapHeight;
    /**
     * Zoom of the tiled pattern inside the quad, kept as ten times the ProductVO sub-pinch scale;
     * it starts at 10, which is sub-pinch 1, and onDraw keeps it at 1 or more.
     */
    private float bingxingscale = 10;
    public Path path;
    /**
     * bingxingscale at the last finger-up, the base the next two-finger tile zoom adds to or
     * subtracts from.
     */
    private float preScale = 10;
    float newDisStretch;
    /**
     * Finger spacing at the second touch plus the stretch-pinch base and result; preScaleStretch
     * is only read here, so every stretch pinch starts from 1.
     */
    private float oldDisStretch, preScaleStretch = 1, bingxingStretch = 1;
    private PointF mid = new PointF();
    private String imageName, imageSuffix;
    private Long imageID;
    /**
     * Corner coordinates as strings, written after every draw and every finger-up in clockwise
     * order: P1 top-left, P2 top-right, P3 bottom-right, P4 bottom-left.
     */
    private String p1x, p2x, p3x, p4x, p1y, p2y, p3y, p4y;
    private int imageOrientation;
    private Path irregularPath;
    /**
     * Region reused to test whether a touch-down falls inside movepath.
     */
    Region re = new Region();
    /**
     * Selects the compose placement rules when the first perspective draw picks the starting
     * corners.
     */
    public boolean compose = false;
    private RelativeLayout relativeLayout;
    private TagVO tagVO;
    /**
     * x and y values copied from outlinepoint; their minima and maxima give the bounding box that
     * places a composed product when isAnalysis is false.
     */
    List<Float> X = new ArrayList<>();
    List<Float> Y = new ArrayList<>();
    private ProductVO productVO;
    /**
     * isFinishOutLine fills the outline polygon with repeating currentBitmap instead of drawing it
     * through the quad; startTailor switches touches from moving the sticker to placing and
     * dragging crop points, and hides the frame and handles.
     */
    public boolean isFinishOutLine = false, startTailor = false;
    public Path tailorpath;
    /**
     * Set once the crop path saved in the ProductVO has been loaded, so its points are added to
     * the lists only on the first draw.
     */
    private boolean isInitTailor = false;
    /**
     * Paint whose alpha sets how strongly Constant.fillingBitmap shows in the overlay layer; init
     * sets it to 0 and overLapping to 153.
     */
    private Paint alphapaint=new Paint();
    /**
     * Index of the crop point being dragged, recorded during the move so finger-up can write its
     * new position into temporarytailorPoints.
     */
    int j = 0;
    List<PointF> temporaryPoint = new ArrayList<>();
    public boolean isReplacealbum = true;
    float[] initValue;
    private boolean isInEdit = true;
    /**
     * Set by any move while cropping; when an open path is released without it, the point added at
     * touch-down is removed again.
     */
    private boolean isMovePoint = false;
    /**
     * Set when checkClose snaps the path shut, so the rest of that gesture does not start dragging
     * the first point; cleared at finger-up.
     */
    private boolean isFirstTouch=false;
    private final long stickerId = 0L;
    private DesignerCollocationVO.ProductListBean productListBeanCopy ;
    /**
     * Inner quad whose corners lie halfway between each corner and the diagonal crossing; a
     * touch-down inside it moves the whole quad, elsewhere in the quad one edge moves.
     */
    Path movepath;
    /**
     * Outline polygon used for the compose bounding box and for the isFinishOutLine fill; both
     * uses need at least one point.
     */
    public List<PointF> outlinepoint;

    /**
     * Callbacks for the host; onEdit is sent after every touch event this view consumes, with the
     * view itself.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(com.sellavio.sceneGuide.ui.component.StickerView stickerView);

        void onTop(com.sellavio.sceneGuide.ui.component.StickerView stickerView);

    }

    //Get associated product details
    public interface GetAsssociatedProduct {
        /**
         * Receives the product when the user taps it or lifts a finger from a locked sticker.
         */
        void getGetAsssociatedProduct(ProductVO productVO);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initTailoer and init2 must run before init, which recolours tailorpaint and tailorpaint2
        // when the product has a saved outline.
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


    /**
     * isInitTailor is stored as isInitFlag, so true places the sticker fresh and false restores
     * saved geometry; width and height are only stored.
     */
    public StickerView(Context context, RelativeLayout relativeLayout, boolean isInitTailor, int width, int height) {
        super(context);
        this.relativeLayout = relativeLayout;
        this.isInitFlag = isInitTailor;
        this.width = width;
        this.height = height;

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
        this.outlinepoint = outlinepoint;
        // outlinepoint must be non-null; its coordinates are split into X and Y for the bounding
        // box used by the compose placement.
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
        // Only productListBeanCopy is set, so initBitmaps picks the dot handles and, with no
        // ProductVO, onDraw uses the affine branch.
        super(context);
        this.relativeLayout = relativeLayout;
        this.productListBeanCopy = productListBean;
        initTailoer();
        init2();
        init();
    }

    /**
     * A locked sticker ignores drags, pinches and handle moves, and every finger-up on it reports
     * the product to listener.
     */
    public boolean islocked() {
        return islocked;
    }

    public void setIslocked(boolean islocked) {
        this.islocked = islocked;
    }

    /**
     * isTag chooses the 200-pixel preview path in setBitmap and isInitOrigin becomes isInitFlag.
     */
    public StickerView(SelectMarkingsActivity mainActivity, RelativeLayout relativeLayout, ProductVO productVO, boolean isTag, boolean isInitOrigin) {
        super(mainActivity);
        this.relativeLayout = relativeLayout;
        this.productVO = productVO;
        this.isTag = isTag;
        this.isInitFlag = isInitOrigin;
        initTailoer();
        init2();
        init();
    }


    public StickerView(SelectMarkingsActivity mainActivity, RelativeLayout relativeLayout, TagVO tagVO, boolean isTag, boolean isInitOrigin) {
        super(mainActivity);
        this.relativeLayout = relativeLayout;
        this.tagVO = tagVO;
        this.isTag = isTag;
        this.isInitFlag = isInitOrigin;
        initTailoer();
        init2();
        init();
    }

    public boolean isInEdit() {
        return isInEdit;
    }


    public ProductVO getProductVO() {
        return productVO;
    }

    public void setProductVO(ProductVO productVO) {
        this.productVO = productVO;
    }

    public TagVO getTagVO() {
        return tagVO;
    }

    public void setTagVO(TagVO tagVO) {
        this.tagVO = tagVO;
    }

    public float getXlocation() {
        return xlocation;
    }

    public void setXlocation(float xlocation) {
        this.xlocation = xlocation;
    }

    public float getYlocation() {
        return ylocation;
    }

    public void setYlocation(float ylocation) {
        this.ylocation = ylocation;
    }

    public float getStickviewscale() {
        return stickviewscale;
    }

    public void setStickviewscale(float stickviewscale) {
        this.stickviewscale = stickviewscale;
    }

    public float getStickviewrotation() {
        return stickviewrotation;
    }

    public void setStickviewrotation(float stickviewrotation) {
        this.stickviewrotation = stickviewrotation;
    }

    public float getIosxlocation() {
        return iosxlocation;
    }

    public void setIosxlocation(float iosxlocation) {
        this.iosxlocation = iosxlocation;
    }

    public float getIosylocation() {
        return iosylocation;
    }

    public void setIosylocation(float iosylocation) {
        this.iosylocation = iosylocation;
    }

    public int getImageOrientation() {
        return imageOrientation;
    }
    public String getImageSuffix() {
        return imageSuffix;
    }
    public void setImageSuffix(String suffix) {
        this.imageSuffix = suffix;
    }

    public String getImageName() {
        return imageName;
    }

    public Long getImageID() {
        return imageID;
    }
    public void setImageName(String name) {
        this.imageName = name;
    }

    public void setImageID(Long id) {
        this.imageID = id;
    }

    public void setImageOrientation(int imageOrientation) {
        this.imageOrientation = imageOrientation;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }

    public String getP1x() {
        return p1x;
    }

    public void setP1x(String p1x) {
        this.p1x = p1x;
    }

    public String getP1y() {
        return p1y;
    }

    public void setP1y(String p1y) {
        this.p1y = p1y;
    }

    public String getP2x() {
        return p2x;
    }

    public void setP2x(String p2x) {
        this.p2x = p2x;
    }

    public String getP2y() {
        return p2y;
    }

    public void setP2y(String p2y) {
        this.p2y = p2y;
    }

    public String getP3x() {
        return p3x;
    }

    public void setP3x(String p3x) {
        this.p3x = p3x;
    }

    public String getP3y() {
        return p3y;
    }

    public void setP3y(String p3y) {
        this.p3y = p3y;
    }

    public String getP4x() {
        return p4x;
    }

    public void setP4x(String p4x) {
        this.p4x = p4x;
    }

    public String getP4y() {
        return p4y;
    }

    public void setP4y(String p4y) {
        this.p4y = p4y;
    }

    public float getDegree() {
        return degree;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public DesignerCollocationVO.ProductListBean getProductListBean() {
        return productListBeanCopy;
    }

    public void setProductListBean(DesignerCollocationVO.ProductListBean productListBean) {
        this.productListBeanCopy = productListBean;
    }

    /**
     * Creates the yellow outline paint, the empty crop lists and the shared path; mRadius is 6dp
     * rounded to pixels by dip2px.
     */
    public void initTailoer() {
        tailorpaint = new Paint();
        tailorpaint.setColor(getResources().getColor(R.color.colorYellow));
        tailorpaint.setAntiAlias(true);
        tailorpaint.setDither(true);
        tailorpaint.setStyle(Paint.Style.STROKE);
        tailorpaint.setStrokeWidth(2f);
        mPoint = new PointF();
        tailorPoints = new ArrayList<>();
        temporarytailorPoints = new ArrayList<>();
        path = new Path();
        mRadius = dip2px(getContext(), 6);
    }

    public void init2() {
        tailorpaint2 = new Paint();
        tailorpaint2.setColor(getResources().getColor(R.color.colorYellow));
        tailorpaint2.setAntiAlias(true);
        tailorpaint2.setDither(true);
        tailorpaint2.setStyle(Paint.Style.STROKE);
        tailorpaint2.setStrokeWidth(2f);
        mRadius2 = dip2px(getContext(), 12);
    }

    /**
     * Converts dp to pixels and rounds half up: 6dp at density 2.0 gives 6 * 2 + 0.5 = 12.5, cast
     * to 12; at density 3.0 it gives 18.5, cast to 18.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the text, frame and colour settings, and fills missing colour values and dimension
     * labels in the ProductVO; it reads productVO, so the constructors set that field before
     * calling it.
     */
    private void init() {
        // Measuring the layout with no size limit fills its measured width and height, which
        // setBitmap later uses to centre a fresh sticker.
        int spec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        if (relativeLayout != null) {
            relativeLayout.measure(spec, spec);
        }
        dst_delete = new Rect();
        dst_resize = new Rect();
        dst_flipV = new Rect();
        dst_top = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.colorYellow));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18f);

        localPaint = new Paint();
        localPaint.setColor(getResources().getColor(R.color.colorGreen));
        localPaint.setAntiAlias(true);
        localPaint.setDither(true);
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(2.5f);
        // Screen size from the display metrics, kept in mScreenwidth and mScreenHeight.
        dm = getResources().getDisplayMetrics();
        mScreenwidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mLightnessMatrix = new ColorMatrix();
        mSaturationMatrix = new ColorMatrix();
        mHueMatrix = new ColorMatrix();
        mAllMatrix = new ColorMatrix();
        // The starting matrices are neutral or close to it: lightness adds an offset of 0,
        // contrast scales each colour channel by 127/128 with no offset, and saturation 1 leaves
        // colours as they are.
        brightness = 0;


        //亮度
        mLightnessMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});


        //对比度
        mHueMatrix.set(new float[]{0.9921875f, 0, 0, 0, 0
                , 0, 0.9921875f, 0, 0, 0
                , 0, 0, 0.9921875f, 0, 0
                , 0, 0, 0, 1, 0});
        //饱和度
        mSaturationMatrix.setSaturation(1);
        // The filling overlay stays invisible until refreshAlpha or overLapping raises this alpha.
        alphapaint.setAlpha(0);

        // A value of 0 is treated as unset and replaced by a slider default: brightness 127,
        // contrast 64, saturation 127.
        if (productVO != null) {
            if (productVO.getInputBrightness() == 0) {
                productVO.setInputBrightness(127);
            }
            if (productVO.getInputContrast() == 0) {
                productVO.setInputContrast(64);
            }
            if (productVO.getInputSaturation() == 0) {
                productVO.setInputSaturation(127);
            }
            if (productVO.getMultiplyAlpha() == 0) {
                productVO.setMultiplyAlpha(0);
            }

            // A saved outline means the crop path is shown without visible lines or dots, so both
            // crop paints become transparent.
            if (StringUtils.isNotBlank(productVO.getCurtainOutlinePointsData())) {
                tailorpaint.setColor(Color.TRANSPARENT);
                tailorpaint2.setColor(Color.TRANSPARENT);
            }

            // Takes the W and H strings of the selected album entry, which onDraw prints along the
            // bottom and right edges; productAlbumIndex must be a valid index into the parsed
            // array or get throws.
            if (StringUtils.isNotBlank(productVO.getProductAlbumData())) {
                JSONArray albumArray = com.alibaba.fastjson.JSONObject.parseArray(productVO.getProductAlbumData());
                if (CollectionUtils.isNotEmpty(albumArray)) {
                    Object albumObject = albumArray.get(productVO.getProductAlbumIndex());
                    JSONObject albumJSONObject = (JSONObject) albumObject;
                    if (albumJSONObject.containsKey("W")) {
                        productVO.setW(albumJSONObject.getString("W"));
                    }
                    if (albumJSONObject.containsKey("H")) {
                        productVO.setH(albumJSONObject.getString("H"));
                    }
                }
            }
        }
    }


    /**
     * Stores the slider value and turns it into an offset around 128: 200 adds 72 to each of red,
     * green and blue, 0 subtracts 128 and 128 changes nothing; productVO must be non-null.
     */
    public void adjustLightness(int lightness) {
        this.productVO.setInputBrightness(lightness);
        this.brightness = (lightness - 128);
        this.mLightnessMatrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, this.brightness, 0.0F, 1.0F, 0.0F, 0.0F, this.brightness, 0.0F, 0.0F, 1.0F, 0.0F, this.brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        invalidate();
    }


    /**
     * Stores the slider value and scales each colour channel by (contrast + 64) / 128: 64 gives
     * 1.0, 0 gives 0.5 and 192 gives 2.0; with no offset, black stays black while brighter colours
     * spread apart.
     */
    public void adjustHue(int contrast) {
        this.productVO.setInputContrast(contrast);
        float contrastScale = (float) ((contrast + 64) / 128.0D);
        this.mHueMatrix.set(new float[]{contrastScale, 0.0f, 0.0F, 0.0F, 0, 0.0F, contrastScale, 0.0F, 0.0F, 0, 0.0F, 0.0F, contrastScale, 0.0F, 0, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        invalidate();
    }

    /**
     * The saturation factor is the slider value over 127: 127 keeps colours, 0 turns the image
     * grey and 254 doubles the saturation.
     */
    public void adjustSaturation(int saturation) {
        this.productVO.setInputSaturation(saturation);
        double d1 = saturation;
        double d2 = 127.0D;
        this.mSaturationMatrix.setSaturation((float) (d1 / d2));
        invalidate();
    }

    /**
     * The alpha drives the filling paint directly and is stored in the ProductVO as its
     * complement: alpha 153 stores (255 - 153) / 255 = 0.4, alpha 255 stores 0.
     */
    public void refreshAlpha(int alpha) {
        this.productVO.setMultiplyAlpha((255 - alpha) / 255.0F);
        this.alphapaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Tiles the pattern into a layout-sized bitmap and keeps the background for the overlay layer;
     * the fixed alpha 153 and multiply value 0.4 are what refreshAlpha(153) would set.
     * relativeLayout and productVO must be non-null.
     */
    public void overLapping(Bitmap repeatBitmap, Bitmap backgroundBitmap) {
        this.overlappingBitmap = createRepeater(repeatBitmap);
        this.stackBitmap = backgroundBitmap;
        this.alphapaint.setAlpha(153);
        this.productVO.setMultiplyAlpha(0.4f);
        invalidate();
    }

    /**
     * Stretchable products skip the first block; every other sticker takes the affine block, which
     * returns at its end. For stretchable products, isInitFlag false restores the saved corners,
     * while true places fresh corners once and also draws the tiled overlay layer.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.Log("测试绘制图片");

        // Keeps the tile zoom at 1 or more, so the pattern is never drawn smaller than the quad
        // mapping; pinches may push it lower between draws and it is raised back here.
        if (bingxingscale <= 1.0f) {
            bingxingscale = 1.0f;
        }
        // Stretchable products, by either flag, are drawn through the corner mapping further down
        // instead.
        if (productVO != null && "1".equals(productVO.getErpProductTypeIsStretch())) {
            // 拉伸的商品在下面绘制
        } else {
            if (productVO != null && StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch())) {
                // 拉伸的商品在下面绘制
            } else {

                LogUtil.Log("图片加载方式9");
                /**
                 * 四个顶点
                 */
                float[] values = new float[9];
                // Corners come from the affine terms of matrix only: x1,y1 is bitmap (0,0), x2,y2
                // is (width,0), x3,y3 is (0,height) and x4,y4 is (width,height). With a pure
                // translation of (100,50) and a 200x300 bitmap, x4,y4 is (300,350).
                matrix.getValues(values);

                float x1 = values[Matrix.MTRANS_X] + 0 * values[Matrix.MSKEW_X] + 0 * values[Matrix.MSCALE_X];
                float y1 = values[Matrix.MTRANS_Y] + 0 * values[Matrix.MSKEW_Y] + 0 * values[Matrix.MSCALE_Y];

                float x2 = values[Matrix.MTRANS_X] + mBitmap.getWidth() * values[Matrix.MSCALE_X] + 0 * values[Matrix.MSKEW_X];
                float y2 = values[Matrix.MTRANS_Y] + mBitmap.getWidth() * values[Matrix.MSKEW_Y] + 0 * values[Matrix.MSCALE_Y];

                float x3 = values[Matrix.MTRANS_X] + 0 * values[Matrix.MSCALE_X] + mBitmap.getHeight() * values[Matrix.MSKEW_X];
                float y3 = values[Matrix.MTRANS_Y] + 0 * values[Matrix.MSKEW_Y] + mBitmap.getHeight() * values[Matrix.MSCALE_Y];

                float x4 = values[Matrix.MTRANS_X] + mBitmap.getWidth() * values[Matrix.MSCALE_X] + mBitmap.getHeight() * values[Matrix.MSKEW_X];
                float y4 = values[Matrix.MTRANS_Y] + mBitmap.getWidth() * values[Matrix.MSKEW_Y] + mBitmap.getHeight() * values[Matrix.MSCALE_Y];
                LogUtil.Log(mBitmap.getWidth() + "==" + mBitmap.getHeight() + "===========");
                Log.d("绘制文字-----------", x1 + "====" + y1 + "====" + x2 + "====" + y2 + "====" + x3 + "====" + y3 + "====" +
                        "" + x4 + "===" + y4 + "===宽度:" + mBitmap.getWidth() + "===高度:" + mBitmap.getHeight() + "====" + values[Matrix.MSCALE_X]
                        + "====" + values[Matrix.MSKEW_X] + "====" + values[Matrix.MTRANS_X] + "====" + values[Matrix.MSKEW_Y] + "===" + values[Matrix.MSCALE_Y] + "====" + values[Matrix.MTRANS_Y]);


                /**
                 * 切图路径图片
                 */

                if (productVO != null && StringUtils.isNotBlank(productVO.getCurtainOutlinePointsData()) && !isInitTailor) {
                    // Loads the crop path saved in the product once; each saved point goes through
                    // createPoint, which stops adding and keeps the path closed when a later point
                    // lands near the first.
                    isClosePath = true;
                    JSONArray patharray = JSONObject.parseObject(productVO.getCurtainOutlinePointsData()).getJSONArray("cutPaths");
                    Log.d("测试是否裁剪", "11111");
                    for (int i = 0; i < patharray.size(); i++) {
                        DesignerCollocationVO.ProductListBean.cutPath pint = JSONObject.toJavaObject((JSONObject) patharray.get(i), DesignerCollocationVO.ProductListBean.cutPath.class);
                        createPoint(pint.getX(), pint.getY());
                        createtemporarytailorPoint(pint.getX(), pint.getY());
                    }
                    isInitTailor = true;
                }

                // The save pairs with the restore after the image, so the crop clip and outline
                // clip below limit only the product and not the crop dots, frame or handles drawn
                // afterwards.
                canvas.save();


                // A closed crop path is stroked and then used as a clip, so only the part of the
                // image inside it is drawn.
                if (isClosePath) {
                    tailorpath = new Path();
                    if (CollectionUtils.isNotEmpty(tailorPoints)) {
                        for (int i = 0; i < tailorPoints.size(); i++) {
                            PointF point = tailorPoints.get(i);
                            if (i == 0) {
                                tailorpath.moveTo(point.x, point.y);
                            } else {
                                tailorpath.lineTo(point.x, point.y);
                            }
                        }
                    }
                    tailorpath.close();
                    canvas.drawPath(tailorpath, tailorpaint);
                    canvas.clipPath(tailorpath, Region.Op.INTERSECT);
                }

                Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

                mAllMatrix.reset();
                mAllMatrix.postConcat(mHueMatrix);
                mAllMatrix.postConcat(mSaturationMatrix);
                mAllMatrix.postConcat(mLightnessMatrix);

                paint1.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
                // First draw only: mBitmap changes from the preview to currentBitmap. The
                // translate moves the new image so its centre matches the old centre, and the
                // scale by scale brings it back to the preview's size; with a 200-pixel preview of
                // an 800-pixel image, scale is 0.25 and the full image ends up 200 pixels wide in
                // the same place.
                if (isOriginalflag) {
                    midDiagonalPoint(localPointF);
                    LogUtil.Log("初始替换前图片大小==" + mBitmap.getWidth() + "====" + mBitmap.getHeight());
                    mBitmap = currentBitmap;
                    midDiagonalPoint(localPointF2);
                    LogUtil.Log("初始替换后图片大小==" + mBitmap.getWidth() + "====" + mBitmap.getHeight());
                    matrix.postTranslate(-(localPointF2.x - localPointF.x), -(localPointF2.y - localPointF.y));
                    matrix.postScale(scale, scale, localPointF.x, localPointF.y);
                    isOriginalflag = !isOriginalflag;
                }
                // With an overlay screen and no shadow thumbnail, the product is clipped to its
                // own outline and blended with the overlay in an offscreen layer; otherwise
                // paintShadow draws any shadows and then the product. setScreen is only usable on
                // stickers with a ProductVO, because this branch reads it without a check.
                if (screenBitmap != null) {
                    if (StringUtils.isBlank(productVO.getThumbListShadow())) {

                        Path path = new Path();

                        path.moveTo(x1, y1);
                        path.lineTo(x2, y2);
                        path.lineTo(x4, y4);
                        path.lineTo(x3, y3);
                        path.close();
                        canvas.clipPath(path, Region.Op.INTERSECT);

                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        mAllMatrix.reset();
                        mAllMatrix.postConcat(mHueMatrix);
                        mAllMatrix.postConcat(mSaturationMatrix);
                        mAllMatrix.postConcat(mLightnessMatrix);
                        paint.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));


                        Paint paint2 = new Paint();
                        paint2.setAntiAlias(true);
                        paint2.setStyle(Paint.Style.FILL);
                        paint2.setDither(true);
                        paint2.setFilterBitmap(true);

                        // The layer covers the whole layout so the blend modes below mix the
                        // product and overlay only with each other, not with what is already on
                        // the canvas.
                        int layerId = canvas.saveLayer(0, 0, relativeLayout.getWidth(), relativeLayout.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                        // 加载原始图片 mBitmap 加载底图
                        Matrix matrix2 = new Matrix();
                        // Multiply mode draws the product and then the overlay with MULTIPLY;
                        // screen mode draws the product with alpha taken from screenAlpha as a
                        // 0..1 fraction (0.5 gives 127) and then the overlay with SCREEN. If
                        // neither flag is "1", only the overlay is drawn, with normal blending.
                        // The overlay uses an identity matrix, so it must already be in view
                        // coordinates.
                        if (StringUtils.isNotBlank(productVO.getIsNeedMultiply())) {
                            if ("1".equals(productVO.getIsNeedMultiply())) {//判断是否是商品叠底
                                canvas.drawBitmap(mBitmap, matrix, paint);

                                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                LogUtil.Log("判断是商品叠底");
                            }

                        } else if (StringUtils.isNotBlank(productVO.getIsNeedScreen()) && "1".equals(productVO.getIsNeedScreen())) {//判断是否是商品滤色

                            if (StringUtils.isNotBlank(productVO.getScreenAlpha())) {
                                paint.setAlpha((int) (Float.valueOf(productVO.getScreenAlpha()) * 255));
                            }
                            canvas.drawBitmap(mBitmap, matrix, paint);
                            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            LogUtil.Log("判断是商品滤色");
                        }
                        // 叠加图片 screenBitmap 加载选花图滤色或者叠底
                        canvas.drawBitmap(screenBitmap, matrix2, paint2);//利用 setXfermode

                        // Overlay mode draws the product once more on top at half alpha with
                        // SCREEN, then clears that paint's mode.
                        if (StringUtils.isNotBlank(productVO.getIsNeedOverlay()) && "1".equals(productVO.getIsNeedOverlay())) {
                            paint.setAlpha(127);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            canvas.drawBitmap(mBitmap, matrix, paint);
                            LogUtil.Log("判断是商品叠加");
                            paint.setXfermode(null);
                        }

                        // The overlay paint's mode is cleared before the layer is merged back onto
                        // the canvas.
                        paint2.setXfermode(null);
                        canvas.restoreToCount(layerId);
                    } else {
                        paintShadow(canvas, paint1);
                    }
                } else {
                    LogUtil.Log("判断是原图");
                    paintShadow(canvas, paint1);
                }
                canvas.restore();

                // Crop overlay: a closed path shows every point, every edge and the closing edge,
                // with the first point marked and the selected point mPoint drawn larger; a single
                // point shows a line to the finger; an open path shows its edges plus a rubber
                // band from the last point to movePoint.
                int pos = tailorPoints.size();
                if (CollectionUtils.isNotEmpty(tailorPoints)) {
                    if (isClosePath) {
                        for (int i = 0; i < pos; i++) {
                            PointF pointf = tailorPoints.get(i);
                            tailorpaint.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                            if (i + 1 < pos) {
                                PointF pointf1 = tailorPoints.get(i + 1);
                                tailorpaint.setStyle(Paint.Style.STROKE);
                                canvas.drawLine(pointf.x, pointf.y, pointf1.x, pointf1.y, tailorpaint);
                            } else {
                                tailorpaint.setStyle(Paint.Style.STROKE);
                                canvas.drawLine(tailorPoints.get(0).x, tailorPoints.get(0).y, tailorPoints.get(pos - 1).x, tailorPoints.get(pos - 1).y, tailorpaint);

                                tailorpaint2.setStyle(Paint.Style.FILL);
                                canvas.drawCircle(tailorPoints.get(0).x, tailorPoints.get(0).y, mRadius, tailorpaint2);
                            }
                        }
                        tailorpaint2.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(mPoint.x, mPoint.y, mRadius2, tailorpaint2);

                    } else if (tailorPoints.size() == 1) {
                        PointF pointf = tailorPoints.get(0);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                        tailorpaint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(pointf.x, pointf.y, lastX, lastY, tailorpaint);
                    } else {
                        LogUtil.Log("中心店" + movePoint.x + "====" + movePoint.y + "=====" + lastX + "===" + lastY);

                        for (int i = 0; i < pos; i++) {
                            PointF pointf = tailorPoints.get(i);
                            tailorpaint.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);
                            if (i + 1 < pos) {
                                tailorpaint.setStyle(Paint.Style.STROKE);
                                canvas.drawLine(pointf.x, pointf.y, tailorPoints.get(i + 1).x, tailorPoints.get(i + 1).y, tailorpaint);
                            } else {
                                canvas.drawLine(pointf.x, pointf.y, movePoint.x, movePoint.y, tailorpaint);
                            }
                        }
                    }
                }


                // Handle rectangles are centred on the corners; this branch draws only the resize
                // handle but keeps all four current for the hit tests.
                dst_delete.left = (int) (x2 - deleteBitmapWidth / 2);
                dst_delete.right = (int) (x2 + deleteBitmapWidth / 2);
                dst_delete.top = (int) (y2 - deleteBitmapHeight / 2);
                dst_delete.bottom = (int) (y2 + deleteBitmapHeight / 2);


                dst_resize.left = (int) (x4 - resizeBitmapWidth / 2);
                dst_resize.right = (int) (x4 + resizeBitmapWidth / 2);
                dst_resize.top = (int) (y4 - resizeBitmapHeight / 2);
                dst_resize.bottom = (int) (y4 + resizeBitmapHeight / 2);

                dst_top.left = (int) (x1 - flipVBitmapWidth / 2);
                dst_top.right = (int) (x1 + flipVBitmapWidth / 2);
                dst_top.top = (int) (y1 - flipVBitmapHeight / 2);
                dst_top.bottom = (int) (y1 + flipVBitmapHeight / 2);


                dst_flipV.left = (int) (x3 - topBitmapWidth / 2);
                dst_flipV.right = (int) (x3 + topBitmapWidth / 2);
                dst_flipV.top = (int) (y3 - topBitmapHeight / 2);
                dst_flipV.bottom = (int) (y3 + topBitmapHeight / 2);


                // While editing, the W label runs along the bottom edge from x3 to x4, 20 pixels
                // below it, and the H label along the right edge from x2 to x4, 10 pixels above
                // it; unless cropping, the green frame is drawn, and the resize handle appears
                // only while there are no crop points.
                if (isInEdit) {


                    if (productVO != null && StringUtils.isNotBlank(productVO.getW()) && StringUtils.isNotBlank(productVO.getH())) {
                        measuredimensionhorPath = new Path();
                        measuredimensionhorPath.moveTo(x3, y3);
                        measuredimensionhorPath.lineTo(x4, y4);
                        Log.d("测试图片宽高", "" + productVO.getW());
                        canvas.drawTextOnPath(String.valueOf(productVO.getW()), measuredimensionhorPath, 0, 20, textPaint);


                        measuredimensionverPath = new Path();
                        measuredimensionverPath.moveTo(x2, y2);
                        measuredimensionverPath.lineTo(x4, y4);
                        canvas.drawTextOnPath(String.valueOf(productVO.getH()), measuredimensionverPath, 0, -10, textPaint);
                    }

                    if (!startTailor) {
                        canvas.drawLine(x1, y1, x2, y2, localPaint);
                        canvas.drawLine(x2, y2, x4, y4, localPaint);
                        canvas.drawLine(x3, y3, x4, y4, localPaint);
                        canvas.drawLine(x3, y3, x1, y1, localPaint);
                        LogUtil.Log(values[0] + "==" + values[1] + "==" + values[2] + "==" + values[3] + "==" + values[4] + "==" + values[5]);
                        if (CollectionUtils.isEmpty(tailorPoints)) {
                            canvas.drawBitmap(resizeBitmap, null, dst_resize, null);
                        }
                    }
                }

                // Stored clockwise, so P3 is the bottom-right corner x4,y4 and P4 the bottom-left
                // corner x3,y3.
                setP1x(String.valueOf(x1));
                setP1y(String.valueOf(y1));
                setP2x(String.valueOf(x2));
                setP2y(String.valueOf(y2));
                setP3x(String.valueOf(x4));
                setP3y(String.valueOf(y4));
                setP4x(String.valueOf(x3));
                setP4y(String.valueOf(y3));
                // Returning here keeps the affine sticker out of the perspective code below.
                return;

            }
        }


        // Restoring a stretchable product: corners come from the saved strings on the first draw,
        // then from f1..f8 as touches change them.
        if (!isInitFlag) {

            // Reads P1 into the top-left, P2 into the top-right, P3 into f5,f6 and P4 into f7,f8,
            // and the tile zoom as ten times the saved sub-pinch scale; each string must parse as
            // a float.
            if (initflag2) {
                f1 = Float.parseFloat(productVO.getP1x());
                f2 = Float.parseFloat(productVO.getP1y());
                f3 = Float.parseFloat(productVO.getP2x());
                f4 = Float.parseFloat(productVO.getP2y());
                f5 = Float.parseFloat(productVO.getP3x());
                f6 = Float.parseFloat(productVO.getP3y());
                f7 = Float.parseFloat(productVO.getP4x());
                f8 = Float.parseFloat(productVO.getP4y());
                bingxingscale = productVO.getSubPinchScale() * 10;
                initflag2 = !initflag2;
            }
            // Source corners are currentBitmap's corners in the same order as dst, so
            // setPolyToPoly with src.length >> 1 = 4 point pairs maps the whole image onto the
            // quad, perspective included.
            src = new float[]{
                    0f, 0f,
                    currentBitmap.getWidth(), 0f,
                    0f, currentBitmap.getHeight(),
                    currentBitmap.getWidth(), currentBitmap.getHeight(),
            };

            dst = new float[]{
                    f1, f2,             //左上
                    f3, f4,             //右上
                    f5, f6,             //左下
                    f7, f8};             //右下

            LogUtil.Log("起始坐标=====" + src[0] + "," + src[1] + "==" + src[2] + "," + src[3] + "==" + src[4] + "," + src[5] + "==" + src[6] + "," + src[7]);

            if (productVO != null && StringUtils.isNotBlank(productVO.getCurtainOutlinePointsData()) && !isInitTailor) {
                isClosePath = true;
                JSONArray patharray = JSONObject.parseObject(productVO.getCurtainOutlinePointsData()).getJSONArray("cutPaths");


                for (int i = 0; i < patharray.size(); i++) {
                    DesignerCollocationVO.ProductListBean.cutPath pint = JSONObject.toJavaObject((JSONObject) patharray.get(i), DesignerCollocationVO.ProductListBean.cutPath.class);
                    createPoint(pint.getX(), pint.getY());
                    createtemporarytailorPoint(pint.getX(), pint.getY());
                }
                isInitTailor = true;
            }
            // In this branch the crop overlay is drawn before the image rather than after it.
            int pos = tailorPoints.size();
            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                if (isClosePath) {
                    for (int i = 0; i < pos; i++) {
                        PointF pointf = tailorPoints.get(i);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                        if (i + 1 < pos) {
                            PointF pointf1 = tailorPoints.get(i + 1);
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(pointf.x, pointf.y, pointf1.x, pointf1.y, tailorpaint);
                        } else {
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(tailorPoints.get(0).x, tailorPoints.get(0).y, tailorPoints.get(pos - 1).x, tailorPoints.get(pos - 1).y, tailorpaint);

                            tailorpaint2.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(tailorPoints.get(0).x, tailorPoints.get(0).y, mRadius, tailorpaint2);
                        }
                    }
                    tailorpaint2.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(mPoint.x, mPoint.y, mRadius2, tailorpaint2);

                } else if (tailorPoints.size() == 1) {
                    PointF pointf = tailorPoints.get(0);
                    tailorpaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                    tailorpaint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(pointf.x, pointf.y, lastX, lastY, tailorpaint);
                } else {
                    LogUtil.Log("中心店" + movePoint.x + "====" + movePoint.y + "=====" + lastX + "===" + lastY);

                    for (int i = 0; i < pos; i++) {
                        PointF pointf = tailorPoints.get(i);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);
                        if (i + 1 < pos) {
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(pointf.x, pointf.y, tailorPoints.get(i + 1).x, tailorPoints.get(i + 1).y, tailorpaint);
                        } else {
                            canvas.drawLine(pointf.x, pointf.y, movePoint.x, movePoint.y, tailorpaint);
                        }
                    }
                }
            }

            // The save is restored after the image, so the crop clip and the tile clip only limit
            // the image; the matrix is rebuilt here from src and dst on every draw.
            canvas.save();
            /**
             * 切图路径图片
             */


            matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

            // A closed crop path is stroked and used as a clip for the image.
            if (isClosePath) {
                tailorpath = new Path();
                if (CollectionUtils.isNotEmpty(tailorPoints)) {
                    for (int i = 0; i < tailorPoints.size(); i++) {
                        PointF point = tailorPoints.get(i);
                        if (i == 0) {
                            tailorpath.moveTo(point.x, point.y);
                        } else {
                            tailorpath.lineTo(point.x, point.y);
                        }
                    }
                }
                tailorpath.close();
                canvas.drawPath(tailorpath, tailorpaint);
                canvas.clipPath(tailorpath, Region.Op.INTERSECT);
            }

            /**
             * 铺底: 裁剪到四边形内并按比例放大
             */

            if ("1".equals(productVO.getErpProductTypeIsTile())) {

                // Tiled products are clipped to the quad, walked top-left, top-right,
                // bottom-right, bottom-left, and the mapping is enlarged by bingxingscale around
                // the diagonal crossing, so the pattern zooms inside a fixed outline; at the
                // default 10 the mapped image is ten times the size of the quad.
                Path path = new Path();

                path.moveTo(f1, f2);
                path.lineTo(f3, f4);
                path.lineTo(f7, f8);
                path.lineTo(f5, f6);
                path.close();
                canvas.clipPath(path, Region.Op.INTERSECT);
                DistortionmidDiagonalPoint(localPointF);
                matrix.postScale(bingxingscale, bingxingscale, localPointF.x, localPointF.y);

            } else if ("1".equals(productVO.getProductTypeIsTile())) {
                // Same clip and zoom when the tile flag comes from the product type field instead.
                Path path = new Path();
                path.moveTo(f1, f2);
                path.lineTo(f3, f4);
                path.lineTo(f7, f8);
                path.lineTo(f5, f6);
                path.close();
                canvas.clipPath(path, Region.Op.INTERSECT);
                DistortionmidDiagonalPoint(localPointF);
                matrix.postScale(bingxingscale, bingxingscale, localPointF.x, localPointF.y);

            }


            Paint paint1 = new Paint();

            mAllMatrix.reset();
            mAllMatrix.postConcat(mHueMatrix);
            mAllMatrix.postConcat(mSaturationMatrix);
            mAllMatrix.postConcat(mLightnessMatrix);
            paint1.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));

            // The image is drawn once, with the combined contrast, saturation and lightness
            // filter.
            canvas.drawBitmap(currentBitmap, matrix, paint1);

            // movepath is drawn in the transparent colour, so it stays invisible; it is rebuilt
            // here so touch-down can test against it. With f1 at (0,0) and the diagonals crossing
            // at (100,100), its first corner is (50,50).
            if ("1".equals(productVO.getErpProductTypeIsStretch()) || (StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch()))) {
                Paint paint2 = new Paint();
                paint2.setColor(getResources().getColor(R.color.transparent));

                movepath = new Path();
                DistortionmidDiagonalPoint(localPointF);
                movepath.moveTo(f1 + (localPointF.x - f1) / 2, f2 + (localPointF.y - f2) / 2);
                movepath.lineTo(f3 - (f3 - localPointF.x) / 2, f4 + (localPointF.y - f4) / 2);
                movepath.lineTo(f7 - (f7 - localPointF.x) / 2, f8 - (f8 - localPointF.y) / 2);
                movepath.lineTo(f5 + (localPointF.x - f5) / 2, f6 - (f6 - localPointF.y) / 2);
                movepath.close();

                canvas.drawPath(movepath, paint2);
            }


            canvas.restore();

            // Handles sit on the corners: delete on f3,f4 (top-right), resize on f7,f8
            // (bottom-right), top on f1,f2 (top-left) and flipV on f5,f6 (bottom-left).
            dst_delete.left = (int) (f3 - deleteBitmapWidth / 2);
            dst_delete.right = (int) (f3 + deleteBitmapWidth / 2);
            dst_delete.top = (int) (f4 - deleteBitmapHeight / 2);
            dst_delete.bottom = (int) (f4 + deleteBitmapHeight / 2);


            dst_resize.left = (int) (f7 - resizeBitmapWidth / 2);
            dst_resize.right = (int) (f7 + resizeBitmapWidth / 2);
            dst_resize.top = (int) (f8 - resizeBitmapHeight / 2);
            dst_resize.bottom = (int) (f8 + resizeBitmapHeight / 2);

            dst_top.left = (int) (f1 - topBitmapWidth / 2);
            dst_top.right = (int) (f1 + topBitmapWidth / 2);
            dst_top.top = (int) (f2 - topBitmapHeight / 2);
            dst_top.bottom = (int) (f2 + topBitmapHeight / 2);


            dst_flipV.left = (int) (f5 - flipVBitmapWidth / 2);
            dst_flipV.right = (int) (f5 + flipVBitmapWidth / 2);
            dst_flipV.top = (int) (f6 - flipVBitmapHeight / 2);
            dst_flipV.bottom = (int) (f6 + flipVBitmapHeight / 2);


            // Same labels and frame as the affine branch, along f5→f7 and f3→f7; here all four
            // handles are drawn while there are no crop points.
            if (isInEdit) {


                if (productVO != null && StringUtils.isNotBlank(productVO.getW()) && StringUtils.isNotBlank(productVO.getH())) {
                    measuredimensionhorPath = new Path();
                    measuredimensionhorPath.moveTo(f5, f6);
                    measuredimensionhorPath.lineTo(f7, f8);
                    Log.d("测试图片宽高", "" + productVO.getW());
                    canvas.drawTextOnPath(String.valueOf(productVO.getW()), measuredimensionhorPath, 0, 20, textPaint);


                    measuredimensionverPath = new Path();
                    measuredimensionverPath.moveTo(f3, f4);
                    measuredimensionverPath.lineTo(f7, f8);
                    canvas.drawTextOnPath(String.valueOf(productVO.getH()), measuredimensionverPath, 0, -10, textPaint);
                }

                if (!startTailor) {
                    canvas.drawLine(f1, f2, f3, f4, localPaint);
                    canvas.drawLine(f3, f4, f7, f8, localPaint);
                    canvas.drawLine(f5, f6, f7, f8, localPaint);
                    canvas.drawLine(f5, f6, f1, f2, localPaint);

                    if (CollectionUtils.isEmpty(tailorPoints)) {

                        canvas.drawBitmap(deleteBitmap, null, dst_delete, null);
                        canvas.drawBitmap(resizeBitmap, null, dst_resize, null);
                        canvas.drawBitmap(flipVBitmap, null, dst_flipV, null);
                        canvas.drawBitmap(topBitmap, null, dst_top, null);
                    }
                }


            }

            // Stored clockwise: P3 takes the bottom-right f7,f8 and P4 the bottom-left f5,f6.
            setP1x(String.valueOf(f1));
            setP1y(String.valueOf(f2));
            setP2x(String.valueOf(f3));
            setP2y(String.valueOf(f4));
            setP3x(String.valueOf(f7));
            setP3y(String.valueOf(f8));
            setP4x(String.valueOf(f5));
            setP4y(String.valueOf(f6));
            // Stores the tile zoom back as a sub-pinch scale, so 12 becomes 1.2.
            productVO.setSubPinchScale(bingxingscale / 10);
        } else {

            // Fresh placement of a stretchable product: the starting corners are chosen once while
            // isReplace is true.
            if (isReplace) {

                if (compose) {

                    // For composed floor products, isAnalysis takes the corners from the saved
                    // strings (or the current corners when isReplacealbum is false) and restores
                    // rotation and tile zoom; otherwise the corners form the bounding box of
                    // outlinepoint, which must be non-empty for Collections.min and max.
                    if (StringUtils.isNotBlank(productVO.getIsFloorMultiply())) {
                        if (isAnalysis) {

                            if (isReplacealbum) {
                                initValue = new float[]{
                                        Float.parseFloat(productVO.getP1x()), Float.parseFloat(productVO.getP1y()),
                                        Float.parseFloat(productVO.getP2x()), Float.parseFloat(productVO.getP2y()),
                                        Float.parseFloat(productVO.getP3x()), Float.parseFloat(productVO.getP3y()),
                                        Float.parseFloat(productVO.getP4x()), Float.parseFloat(productVO.getP4y()),
                                };
                                LogUtil.Log("图片加载方式-1");

                            } else {
                                initValue = new float[]{
                                        f1, f2,             //左上
                                        f3, f4,             //右上
                                        f5, f6,             //左下
                                        f7, f8,             //右下
                                };
                                LogUtil.Log("图片加载方式0");
                            }
                            // Rotation is saved in radians; degree keeps it in degrees for
                            // rotating the overlay further down.
                            setStickviewrotation(productVO.getRotation());
                            setDegree((float) Math.toDegrees(getStickviewrotation()));
                            bingxingscale = productVO.getSubPinchScale() * 10;
                            LogUtil.Log("图片加载方式1");
                        } else {
                            if (isReplacealbum) {
                                initValue = new float[]{
                                        Collections.min(X), Collections.min(Y),//左上
                                        Collections.max(X),  Collections.min(Y),//右上
                                        Collections.min(X), Collections.max(Y),//左下
                                        Collections.max(X), Collections.max(Y),//右下
                                };
                                LogUtil.Log("图片加载方式2");
                            } else {
                                initValue = new float[]{
                                        f1, f2,             //左上
                                        f3, f4,             //右上
                                        f5, f6,             //左下
                                        f7, f8,             //右下
                                };
                                LogUtil.Log("图片加载方式3");
                            }
                        }
                    }
                } else if (productVO.isCopyProduct()) {
                    // A copied product starts from the saved corners of the product it was copied
                    // from.
                    initValue = new float[]{
                            Float.parseFloat(productVO.getP1x()), Float.parseFloat(productVO.getP1y()),
                            Float.parseFloat(productVO.getP2x()), Float.parseFloat(productVO.getP2y()),
                            Float.parseFloat(productVO.getP3x()), Float.parseFloat(productVO.getP3y()),
                            Float.parseFloat(productVO.getP4x()), Float.parseFloat(productVO.getP4y()),
                    };
                } else {
                    // Tiled products start as an axis-aligned rectangle at (200,200) sized width /
                    // 5 / 2.5 by height / 5 / 2.5, with the integer division first: a 1000x500
                    // tile gives corners (200,200), (280,200), (200,240) and (280,240). With
                    // isReplacealbum false the current corners are kept.
                    if ("1".equals(productVO.getErpProductTypeIsTile())) {
                        if (isReplacealbum) {

                            initValue = new float[]{
                                    200, 200,             //左上
                                    (float) (200 + (currentBitmap.getWidth() / 5) / 2.5),  200,             //右上
                                    200, (float) (200 + (currentBitmap.getHeight() / 5) / 2.5),             //左下
                                    (float) (200 + (currentBitmap.getWidth() / 5) / 2.5), (float) (200 + (currentBitmap.getHeight() / 5) / 2.5),             //右下
                            };
                            LogUtil.Log("图片加载方式4");
                        } else {
                            initValue = new float[]{
                                    f1, f2,             //左上
                                    f3, f4,             //右上
                                    f5, f6,             //左下
                                    f7, f8,             //右下
                            };
                            LogUtil.Log("图片加载方式5");
                        }
                    } else if ("1".equals(productVO.getProductTypeIsTile())) {
                        if (isReplacealbum) {

                            initValue = new float[]{
                                    200, 200,             //左上
                                    (float) (200 + (currentBitmap.getWidth() / 5) / 2.5),  200,             //右上
                                    200, (float) (200 + (currentBitmap.getHeight() / 5) / 2.5),             //左下
                                    (float) (200 + (currentBitmap.getWidth() / 5) / 2.5), (float) (200 + (currentBitmap.getHeight() / 5) / 2.5),             //右下
                            };
                            LogUtil.Log("图片加载方式6");
                        } else {
                            initValue = new float[]{
                                    f1, f2,             //左上
                                    f3, f4,             //右上
                                    f5, f6,             //左下
                                    f7, f8,             //右下
                            };
                            LogUtil.Log("图片加载方式7");
                        }
                    } else {
                        // Other stretchable products start at (200,200) at 1/2.5 of
                        // currentBitmap's size: a 1000x500 image gives (200,200), (600,200),
                        // (200,400) and (600,400).
                        initValue = new float[]{
                                200, 200,             //左上
                                (float) (200 + currentBitmap.getWidth() / 2.5),  200,             //右上
                                200, (float) (200 + currentBitmap.getHeight() / 2.5),             //左下
                                (float) (200 + currentBitmap.getWidth() / 2.5), (float) (200 + currentBitmap.getHeight() / 2.5),             //右下
                        };
                        LogUtil.Log("图片加载方式8");
                    }
                }
                f1 = initValue[0];
                f2 = initValue[1];
                f3 = initValue[2];
                f4 = initValue[3];
                f5 = initValue[4];
                f6 = initValue[5];
                f7 = initValue[6];
                f8 = initValue[7];

                // Flipping the flag makes the corner choice above happen only once; later draws
                // use f1..f8 as the touches leave them.
                isReplace = !isReplace;
            }

            src = new float[]{
                    0f, 0f,
                    currentBitmap.getWidth(), 0f,
                    0f, currentBitmap.getHeight(),
                    currentBitmap.getWidth(), currentBitmap.getHeight(),
            };
            dst = new float[]{
                    f1, f2,             //左上
                    f3, f4,             //右上
                    f5, f6,             //左下
                    f7, f8};             //右下

            LogUtil.Log("获取矩阵坐标============：" + f1 + "==" + f2 + "==" + f3 + "==" + f4 + "==" + f5 + "==" + f6 + "==" + f7
                    + "==" + f8 + "====" + startTailor + "===" + currentBitmap.getWidth() + "====" + currentBitmap.getWidth());

            canvas.save();
            /**
             * 切图路径图片
             */


            matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
            LogUtil.Log("测试拉伸放大"+bingxingStretch);

            if (isClosePath) {
                tailorpath = new Path();
                if (CollectionUtils.isNotEmpty(tailorPoints)) {
                    for (int i = 0; i < tailorPoints.size(); i++) {
                        PointF point = tailorPoints.get(i);
                        if (i == 0) {
                            tailorpath.moveTo(point.x, point.y);
                        } else {
                            tailorpath.lineTo(point.x, point.y);
                        }
                    }

                }
                tailorpath.close();
                canvas.drawPath(tailorpath, tailorpaint);
                canvas.clipPath(tailorpath, Region.Op.INTERSECT);
            }

            /**
             * 铺底: 裁剪到四边形内并按比例放大
             */

            if ("1".equals(productVO.getErpProductTypeIsTile())) {

                Path path = new Path();

                path.moveTo(f1, f2);
                path.lineTo(f3, f4);
                path.lineTo(f7, f8);
                path.lineTo(f5, f6);
                path.close();
                canvas.clipPath(path, Region.Op.INTERSECT);
                LogUtil.Log("测试被裁减了");
                DistortionmidDiagonalPoint(localPointF);
                matrix.postScale(bingxingscale,bingxingscale, localPointF.x, localPointF.y);
                LogUtil.Log("测试内部平铺放大"+bingxingscale+"===="+localPointF.x);

            }else if ("1".equals(productVO.getProductTypeIsTile())) {
                Path path = new Path();
                path.moveTo(f1, f2);
                path.lineTo(f3, f4);
                path.lineTo(f7, f8);
                path.lineTo(f5, f6);
                path.close();
                canvas.clipPath(path, Region.Op.INTERSECT);
                DistortionmidDiagonalPoint(localPointF);
                matrix.postScale(bingxingscale,bingxingscale, localPointF.x, localPointF.y);

            }

            // Fills the outline polygon with currentBitmap repeated from the canvas origin instead
            // of drawing it through the quad; outlinepoint must be non-empty, and the paint's
            // alpha of 200 still applies on top of the shader.
            if (isFinishOutLine) {

                Path path = new Path();

                path.moveTo(outlinepoint.get(0).x, outlinepoint.get(0).y);
                for (int i = 0; i < outlinepoint.size(); i++) {
                    path.lineTo(outlinepoint.get(i).x, outlinepoint.get(i).y);
                }
                path.close();

                canvas.clipPath(path, Region.Op.INTERSECT);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setARGB(200, 255, 215, 0);

                paint.setShader(new BitmapShader(currentBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));//利用setShader加载图片


                canvas.drawPath(path, paint);
                LogUtil.Log("图片加载方式绘制白色背景");
            } else {

                // Normal case: the image is drawn through the quad mapping with the combined
                // colour filter.
                Paint paint1 = new Paint();

                mAllMatrix.reset();
                mAllMatrix.postConcat(mHueMatrix);
                mAllMatrix.postConcat(mSaturationMatrix);
                mAllMatrix.postConcat(mLightnessMatrix);
                paint1.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));

                canvas.drawBitmap(currentBitmap, matrix, paint1);
                LogUtil.Log("图片加载方式加载普通图片============：" + f1 + "==" + f2 + "==" + f3 + "==" + f4 + "==" + f5 + "==" + f6 + "==" + f7
                        + "==" + f8 + "====" + startTailor + "===" + currentBitmap.getWidth() + "====" + currentBitmap.getWidth());

            }


            // Products without a floor flag get movepath rebuilt for the whole-quad drag test;
            // floor products leave it as it was.
            if (StringUtils.isBlank(productVO.getIsFloorMultiply())) {
                Paint paint2 = new Paint();
                paint2.setColor(getResources().getColor(R.color.transparent));

                movepath = new Path();
                DistortionmidDiagonalPoint(localPointF);
                movepath.moveTo(f1 + (localPointF.x - f1) / 2, f2 + (localPointF.y - f2) / 2);
                movepath.lineTo(f3 - (f3 - localPointF.x) / 2, f4 + (localPointF.y - f4) / 2);
                movepath.lineTo(f7 - (f7 - localPointF.x) / 2, f8 - (f8 - localPointF.y) / 2);
                movepath.lineTo(f5 + (localPointF.x - f5) / 2, f6 - (f6 - localPointF.y) / 2);
                movepath.close();

                canvas.drawPath(movepath, paint2);
            }


            Paint paint4 = new Paint();
            paint4.setAntiAlias(true);
            paint4.setStyle(Paint.Style.FILL);
            paint4.setDither(true);
            paint4.setFilterBitmap(true);

            // The offscreen layer spans the layout so the MULTIPLY blend of the overlay mixes only
            // with the background and filling drawn into the same layer.
            int layerId = canvas.saveLayer(0, 0, relativeLayout.getWidth(), relativeLayout.getHeight(), paint4, Canvas.ALL_SAVE_FLAG);
            mAllMatrix.reset();
            mAllMatrix.postConcat(mHueMatrix);
            mAllMatrix.postConcat(mSaturationMatrix);
            mAllMatrix.postConcat(mLightnessMatrix);


            paint4.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));

            // 正片叠底绘制 overlappingBitmap
            if (overlappingBitmap != null) {

                // Overlay mode draws stackBitmap in view coordinates, then Constant.fillingBitmap
                // through the quad at alphapaint's alpha, then overlappingBitmap multiplied on
                // top. The matrix is rebuilt from the overlay's own size, enlarged by
                // bingxingscale around the diagonal crossing and, for floor products, rotated by
                // degree. stackBitmap must be set, which overLapping does together with
                // overlappingBitmap.
                paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));


                float[] src = new float[]{
                        0f, 0f,
                        overlappingBitmap.getWidth(), 0f,
                        0f, overlappingBitmap.getHeight(),
                        overlappingBitmap.getWidth(), overlappingBitmap.getHeight(),
                };

                float[] dst = new float[]{
                        f1, f2,             //左上
                        f3, f4,             //右上
                        f5, f6,             //左下
                        f7, f8};             //右下


                matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

                Matrix matrix2 = new Matrix();

                canvas.drawBitmap(stackBitmap, matrix2, null);

                if (Constant.fillingBitmap != null) {
                    canvas.drawBitmap(Constant.fillingBitmap, matrix, alphapaint);
                }

                DistortionmidDiagonalPoint(localPointF);

                matrix.postScale(bingxingscale,bingxingscale, localPointF.x, localPointF.y);

                if (StringUtils.isNotBlank(productVO.getIsFloorMultiply())) {
                    DistortionmidDiagonalPoint(localPointF);

                    matrix.postRotate(getDegree(), localPointF.x, localPointF.y);
                }

                LogUtil.Log("图片加载方式正片叠底");
                canvas.drawBitmap(overlappingBitmap, matrix, paint4);
            }


            paint4.setXfermode(null);

            // restoreToCount merges the layer back; the following restore pops the save made
            // before the crop and tile clips.
            canvas.restoreToCount(layerId);
            canvas.restore();

            int pos = tailorPoints.size();
            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                if (isClosePath) {
                    for (int i = 0; i < pos; i++) {
                        PointF pointf = tailorPoints.get(i);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                        if (i + 1 < pos) {
                            PointF pointf1 = tailorPoints.get(i + 1);
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(pointf.x, pointf.y, pointf1.x, pointf1.y, tailorpaint);
                        } else {
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(tailorPoints.get(0).x, tailorPoints.get(0).y, tailorPoints.get(pos - 1).x, tailorPoints.get(pos - 1).y, tailorpaint);

                            tailorpaint2.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(tailorPoints.get(0).x, tailorPoints.get(0).y, mRadius, tailorpaint2);
                        }
                    }
                    tailorpaint2.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(mPoint.x, mPoint.y, mRadius2, tailorpaint2);

                } else if (tailorPoints.size() == 1) {
                    PointF pointf = tailorPoints.get(0);
                    tailorpaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);

                    tailorpaint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(pointf.x, pointf.y, lastX, lastY, tailorpaint);
                } else {
                    LogUtil.Log("中心店" + movePoint.x + "====" + movePoint.y + "=====" + lastX + "===" + lastY);

                    for (int i = 0; i < pos; i++) {
                        PointF pointf = tailorPoints.get(i);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(pointf.x, pointf.y, mRadius, tailorpaint);
                        if (i + 1 < pos) {
                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(pointf.x, pointf.y, tailorPoints.get(i + 1).x, tailorPoints.get(i + 1).y, tailorpaint);
                        } else {
                            canvas.drawLine(pointf.x, pointf.y, movePoint.x, movePoint.y, tailorpaint);
                        }
                    }
                }
            }

            // Handle rectangles on the corners, the same layout as in the restoring branch.
            dst_delete.left = (int) (f3 - deleteBitmapWidth / 2);
            dst_delete.right = (int) (f3 + deleteBitmapWidth / 2);
            dst_delete.top = (int) (f4 - deleteBitmapHeight / 2);
            dst_delete.bottom = (int) (f4 + deleteBitmapHeight / 2);


            dst_resize.left = (int) (f7 - resizeBitmapWidth / 2);
            dst_resize.right = (int) (f7 + resizeBitmapWidth / 2);
            dst_resize.top = (int) (f8 - resizeBitmapHeight / 2);
            dst_resize.bottom = (int) (f8 + resizeBitmapHeight / 2);

            dst_top.left = (int) (f1 - topBitmapWidth / 2);
            dst_top.right = (int) (f1 + topBitmapWidth / 2);
            dst_top.top = (int) (f2 - topBitmapHeight / 2);
            dst_top.bottom = (int) (f2 + topBitmapHeight / 2);


            dst_flipV.left = (int) (f5 - flipVBitmapWidth / 2);
            dst_flipV.right = (int) (f5 + flipVBitmapWidth / 2);
            dst_flipV.top = (int) (f6 - flipVBitmapHeight / 2);
            dst_flipV.bottom = (int) (f6 + flipVBitmapHeight / 2);


            LogUtil.Log("开始编辑" + isInEdit + "====" + startTailor);
            if (isInEdit) {

                if (productVO != null && StringUtils.isNotBlank(productVO.getW()) && StringUtils.isNotBlank(productVO.getH())) {
                    measuredimensionhorPath = new Path();
                    measuredimensionhorPath.moveTo(f5, f6);
                    measuredimensionhorPath.lineTo(f7, f8);
                    Log.d("测试图片宽高", "" + productVO.getW());
                    canvas.drawTextOnPath(String.valueOf(productVO.getW()), measuredimensionhorPath, 0, 20, textPaint);


                    measuredimensionverPath = new Path();
                    measuredimensionverPath.moveTo(f3, f4);
                    measuredimensionverPath.lineTo(f7, f8);
                    canvas.drawTextOnPath(String.valueOf(productVO.getH()), measuredimensionverPath, 0, -10, textPaint);
                }

                if (!startTailor) {
                    canvas.drawLine(f1, f2, f3, f4, localPaint);
                    canvas.drawLine(f3, f4, f7, f8, localPaint);
                    canvas.drawLine(f5, f6, f7, f8, localPaint);
                    canvas.drawLine(f5, f6, f1, f2, localPaint);

                    if (CollectionUtils.isEmpty(tailorPoints)) {

                        canvas.drawBitmap(deleteBitmap, null, dst_delete, null);
                        canvas.drawBitmap(resizeBitmap, null, dst_resize, null);
                        canvas.drawBitmap(flipVBitmap, null, dst_flipV, null);
                        canvas.drawBitmap(topBitmap, null, dst_top, null);
                    }
                }
            }

            setP1x(String.valueOf(f1));
            setP1y(String.valueOf(f2));
            setP2x(String.valueOf(f3));
            setP2y(String.valueOf(f4));
            setP3x(String.valueOf(f7));
            setP3y(String.valueOf(f8));
            setP4x(String.valueOf(f5));
            setP4y(String.valueOf(f6));
            productVO.setSubPinchScale(bingxingscale / 10);
        }


    }
    /**
     * Corner fields changed only by matrixChangePoint during a stretch pinch, and logged by
     * isInBitmap2.
     */
    float cornerX1;
    float cornerY0;

    /**
     * Draws each shadow bitmap under the product: when axis1 is set, the shadow matrix is first
     * set to that offset and then followed by the product matrix, so shadows move with the
     * product. Shadows are drawn only when the bitmap and shadow lists have the same size; the
     * product itself is drawn last in every case.
     */
    private void paintShadow(Canvas canvas, Paint mBitmapPaint) {
        if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList())) {

            for (int i = 0; i < productVO.getShadowVOArrayList().size(); i++) {
                Paint shadowPaint = new Paint();
                shadowPaint.setAntiAlias(true);// 不显示毛边
                shadowPaint.setStyle(Paint.Style.FILL);
                shadowPaint.setDither(true);// 防抖动
                shadowPaint.setFilterBitmap(true);// 双线性过滤

                mAllMatrix.reset();
                mAllMatrix.postConcat(mHueMatrix);
                mAllMatrix.postConcat(mSaturationMatrix);
                mAllMatrix.postConcat(mLightnessMatrix);
                shadowPaint.setColorFilter(new ColorMatrixColorFilter(
                        mAllMatrix));
                if (productVO.getShadowVOArrayList().get(i).getAxis1() != null) {
                    productVO.getShadowVOArrayList().get(i).getMatrix().setTranslate(productVO.getShadowVOArrayList().get(i).getAxis1().getX(), productVO.getShadowVOArrayList().get(i).getAxis1().getY());
                }

                productVO.getShadowVOArrayList().get(i).getMatrix().postConcat(matrix);

                if (productVO.getShadowBitmapArrayList().size() == productVO.getShadowVOArrayList().size()) {
                    Log.d("绘制阴影", "true");
                    canvas.drawBitmap(productVO.getShadowBitmapArrayList().get(i), productVO.getShadowVOArrayList().get(i).getMatrix(), shadowPaint);
                }

                // The first shadow's centre is recorded as the shadow location after each shadow.
                iosMidDiagonalPoint(ioslocalPointF);
                setIosxlocation(ioslocalPointF.x);
                setIosylocation(ioslocalPointF.y);
            }
        }

        canvas.drawBitmap(mBitmap, matrix, mBitmapPaint);
    }

    /**
     * Renders the product through matrix into an RGB_565 bitmap of the layout's size, then draws
     * screenBitmap with SRC_IN inside a layer so the overlay keeps only the pixels where the
     * product was drawn; it also switches this view to a software layer.
     */
    private Bitmap getSc() {
        Bitmap sc = Bitmap.createBitmap(relativeLayout.getWidth(),
                relativeLayout.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(sc);
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 不显示毛边
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);// 防抖动
        paint.setFilterBitmap(true);// 双线性过滤
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        int save = canvas.saveLayer(0, 0,
                relativeLayout.getWidth(), relativeLayout.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        Matrix mBitmapMatrix = new Matrix();
        canvas.drawBitmap(mBitmap, matrix, null);
        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(screenBitmap, mBitmapMatrix, paint);

        paint.setXfermode(null);
        canvas.restoreToCount(save);

        return sc;
    }


    /**
     * Fills a bitmap the size of the measured layout with the source image shrunk to a quarter and
     * repeated from the top-left: a 400x300 image becomes 100x75 tiles. The layout is measured
     * without limits first, and Bitmap.createBitmap throws if that size is 0; the result is
     * RGB_565, so it has no transparency.
     */
    public Bitmap createRepeater(Bitmap shape0) {
        int w = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);

        relativeLayout.measure(w, h);

        int measuredWidth = relativeLayout.getMeasuredWidth();
        int measuredHeight = relativeLayout.getMeasuredHeight();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Path p = new Path();
        p.moveTo(0, 0);
        p.lineTo(measuredWidth, 0);
        p.lineTo(measuredWidth, measuredHeight);
        p.lineTo(0, measuredHeight);
        p.close();
        // step 0 : create new bitmap
        Bitmap bmp = Bitmap.createBitmap(measuredWidth,
                measuredHeight, Bitmap.Config.RGB_565);
        // step 1 : create canvas to draw source bitmap
        Canvas canvasSource = new Canvas(bmp);


        Matrix matrix = new Matrix();
        matrix.postScale(0.25f, 0.25f);// 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(shape0, 0, 0, shape0.getWidth(), shape0.getHeight(), matrix, true);

        Bitmap pattern = resizeBmp;
        Shader shader = new BitmapShader(pattern, Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT);
        Shader mShader = shader;
        paint.setShader(mShader);
        canvasSource.drawPath(p, paint);

        return bmp;
    }


    /* 添加裁剪点，靠近起点时闭合路径 */
    private void createPoint(float x, float y) {
        // Closing needs at least three points, and the closing point itself is not added, so the
        // polygon ends at the last point kept. With mRadius 12, a point 20 pixels from the first
        // closes the path and one 30 pixels away is added.
        PointF pointF = new PointF(x, y);
        if (tailorPoints.size() >= 3) {
            PointF startPoints = tailorPoints.get(0);
            int selected_point_distance = (int) Math.sqrt((int) (Math.pow(pointF.x - startPoints.x, 2) + Math.pow(pointF.y - startPoints.y, 2)));
            if (selected_point_distance < mRadius * 2) {
                isClosePath = true;
                return;
            }
        }

        tailorPoints.add(pointF);

    }

    /**
     * 添加临时裁剪点，靠近起点时闭合路径
     */
    private void createtemporarytailorPoint(float x, float y) {
        // Same rule on temporarytailorPoints, so both lists stay the same length when fed the same
        // points; it can also set isClosePath.
        PointF pointF = new PointF(x, y);
        if (temporarytailorPoints.size() >= 3) {
            PointF startPoints = temporarytailorPoints.get(0);
            int selected_point_distance = (int) Math.sqrt((int) (Math.pow(pointF.x - startPoints.x, 2) + Math.pow(pointF.y - startPoints.y, 2)));
            if (selected_point_distance < mRadius * 2) {
                isClosePath = true;
                return;
            }
        }

        temporarytailorPoints.add(pointF);

    }

    /**
     * Selects the first crop point, in list order, within three radii of the touch, under 36
     * pixels when mRadius is 12; mPoint becomes that list entry itself, so later moves change the
     * list.
     */
    private boolean checkPointTouch(float x, float y) {
        for (int i = 0; i < tailorPoints.size(); i++) {
            PointF pointF = tailorPoints.get(i);
            int selected_point_distance = (int) Math.sqrt((int) (Math.pow(pointF.x - x, 2) + Math.pow(pointF.y - y, 2)));
            //当点击点在定位点半径的 3倍范围内
            if (selected_point_distance < mRadius * 3) {
                mPoint = pointF;
                return true;
            }

        }
        return false;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A null bitmap is ignored, and this override does not pass the bitmap to ImageView; all
        // drawing goes through setBitmap and onDraw.
        if (bm != null) {
            setBitmap(bm);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // A failed decode gives null, which setBitmap ignores.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bm);
    }

    /**
     * Chooses the display bitmaps, builds the starting matrix from the default or saved placement,
     * then sizes the handles and redraws. Tag stickers use a 200-pixel-wide preview: an 800x600
     * image gives scale 0.25 and a 200x150 mBitmap.
     */
    public void setBitmap(Bitmap bm) {
        if (bm != null) {
            // With isReset the matrix starts from identity, so the translations below place the
            // image absolutely; without it they add to the present transform.
            if (isReset) {
                matrix.reset();
            }

            if (isTag) {
                this.currentBitmap = bm;
                scale = 200.0f / bm.getWidth();
                mBitmap = Bitmap.createScaledBitmap(bm, 200, (int) (bm.getHeight() * scale), true);
                LogUtil.Log("加载图片线路-1");
            } else {
                if (productVO!=null) {
                    // Products with a belonging value use the image as is for both bitmaps.
                    if (StringUtils.isNotBlank(productVO.getProductBelong())) {
                        mBitmap = bm;
                        currentBitmap = bm;
                        LogUtil.Log("加载图片线路0");
                    } else {
                        //铺满类型初始化
                        if ("1".equals(productVO.getErpProductTypeIsTile())) {
                            // Tiled products draw a layout-sized tiled copy as currentBitmap.
                            LogUtil.Log("加载图片线路1");
                            currentBitmap = createRepeater(bm);
                        } else if ("1".equals(productVO.getProductTypeIsTile())) {
                            LogUtil.Log("加载图片线路2");
                            currentBitmap = createRepeater(bm);
                        } else {
                            Log.d("测试替换商品属性---------", isReplace + "=====" + productVO.getThumbListShadow());
                            // On the first load a product with a shadow thumbnail is resized to
                            // its first shadow's natural product-image size; once isReplace is
                            // false, a new image is resized to the size currentBitmap already has,
                            // so replacing the picture keeps the content size inside the quad.
                            if (isReplace) {
                                if (StringUtils.isNotBlank(productVO.getThumbListShadow())) {
                                    if (CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList())) {
                                        currentBitmap = Bitmap.createScaledBitmap(bm, productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalWidth(), productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalHeight(), true);
                                        LogUtil.Log("加载图片线路3");
                                    }
                                } else {
                                    currentBitmap = bm;
                                    LogUtil.Log("加载图片线路4" + "----" + bm.getWidth() + "===" + bm.getHeight() + "====" + relativeLayout.getWidth() + "===" + relativeLayout.getHeight());


                                }
                            } else {
                                currentBitmap = Bitmap.createScaledBitmap(bm, currentBitmap.getWidth(), currentBitmap.getHeight(), true);
                                LogUtil.Log("加载图片线路5");
                            }
                        }

                        // Stretchable products keep the full image as mBitmap; others use the
                        // shadow's natural size or 1/2.5 of the image, with scale set to the
                        // height ratio: a 1000x500 image gives a 400x200 mBitmap and scale 0.4.
                        if (StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch()) && "1".equals(productVO.getErpProductTypeIsStretch()) || StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch())) {
                            mBitmap = bm;
                            LogUtil.Log("加载图片线路6");
                        } else {
                            //阴影缩放
                            if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList())) {
                                mBitmap = Bitmap.createScaledBitmap(bm, productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalWidth(), productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalHeight(), true);
                                LogUtil.Log("加载图片线路7");
                            } else {
                                mBitmap = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() / 2.5), (int) (bm.getHeight() / 2.5), true);
                                scale = (float) mBitmap.getHeight() / bm.getHeight();
                                LogUtil.Log("加载图片线路8" + "----" + mBitmap.getWidth() + "===" + mBitmap.getHeight() + "====" + relativeLayout.getWidth() + "===" + relativeLayout.getHeight());
                            }
                        }
                    }
                }
            }


            if (this.productVO != null) {
                if (isInitFlag) {
                    if (isReplacealbum) {
                        // Centres the image in the layout with integer division: a 1080x1200
                        // layout and a 200x300 image translate by (440, 450) and record (540, 600)
                        // as the centre.
                        this.matrix.postTranslate(this.relativeLayout.getMeasuredWidth() / 2 - this.mBitmap.getWidth() / 2, this.relativeLayout.getMeasuredHeight() / 2 - this.mBitmap.getHeight() / 2);
                        this.setXlocation(this.relativeLayout.getMeasuredWidth() / 2);
                        this.setYlocation(this.relativeLayout.getMeasuredHeight() / 2);
                    } else {
                        // With isReplacealbum false the existing matrix is kept and only its
                        // centre is recorded.
                        midDiagonalPoint(localPointF);
                        this.setXlocation(localPointF.x);
                        this.setYlocation(localPointF.y);
                    }
                } else {
                    //配置阴影
                    if (productVO.getShadowLocation() != null) {
                        // A shadow location takes priority over the plain location as the pivot
                        // for the restored scale and rotation.
                        setXlocation(productVO.getShadowLocation().getX());
                        setYlocation(productVO.getShadowLocation().getY());
                    } else {
                        if (productVO.getLocation() != null) {
                            setXlocation(productVO.getLocation().getX());
                            setYlocation(productVO.getLocation().getY());
                        }
                    }

                    // Scale and rotation of 0 count as not saved and leave the stored values
                    // unchanged.
                    if (productVO.getScale() != 0) {
                        setStickviewscale(productVO.getScale());
                    }

                    if (productVO.getRotation() != 0) {
                        setStickviewrotation(productVO.getRotation());
                    }

                    // Restoring: with isReset the image centre is moved onto the saved point, then
                    // the image is scaled and rotated about the pivot; rotation is stored in
                    // radians and converted to degrees for postRotate.
                    if (productVO.getLocation() != null || productVO.getScale() != 0 || productVO.getRotation() != 0) {
                        if (isReset) {
                            // Stretchable products skip the translate, because their placement
                            // comes from the four corners in onDraw.
                            if (productVO != null && "1".equals(productVO.getErpProductTypeIsStretch())) {
                                LogUtil.Log("加载图片线路10");
                            } else if (productVO != null && StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch())) {
                                LogUtil.Log("加载图片线路10");
                            } else {
                                if (productVO.getShadowLocation() != null) {
                                    matrix.postTranslate(productVO.getShadowLocation().getX() - this.mBitmap.getWidth() / 2, productVO.getShadowLocation().getY() - this.mBitmap.getHeight() / 2);
                                    LogUtil.Log("加载图片线路11");
                                } else {
                                    matrix.postTranslate(productVO.getLocation().getX() - this.mBitmap.getWidth() / 2, productVO.getLocation().getY() - this.mBitmap.getHeight() / 2);
                                    Log.d("测试初始化方案", "3====" + this.mBitmap.getWidth() + "====" + this.mBitmap.getHeight() + "=====" + productVO.getLocation().getX() + "====" + productVO.getLocation().getY());
                                    LogUtil.Log("加载图片线路12");
                                }
                            }


                        }
                        matrix.postScale(productVO.getScale(), productVO.getScale(), getXlocation(), getYlocation());
                        matrix.postRotate((float) Math.toDegrees(productVO.getRotation()), getXlocation(), getYlocation());
                        LogUtil.Log("最后中心点为解析：(" + getXlocation() + " , " + getYlocation() + ")=====" + productVO.getScale() + "=====" + this.relativeLayout.getMeasuredWidth() + "====" + this.relativeLayout.getMeasuredHeight() + "===" + this.mBitmap.getWidth() + "=====" + this.mBitmap.getHeight());
                    }
                }
            }

            // A fresh product with a belonging value that asks for a different scale is also
            // scaled about its centre, and the scale is recorded.
            if (this.productVO != null && isInitFlag && StringUtils.isNotBlank(this.productVO.getProductBelong()) && this.productVO.isNeedSDifferScale()) {
                midDiagonalPoint(localPointF);
                matrix.postScale(this.productVO.getScale(), this.productVO.getScale(), localPointF.x, localPointF.y);
                setStickviewscale(this.productVO.getScale());
            }

            // Tags follow the same fresh-or-restore rules as products.
            if (tagVO != null) {
                if (isInitFlag) {
                    this.matrix.postTranslate(this.relativeLayout.getMeasuredWidth() / 2 - this.mBitmap.getWidth() / 2, this.relativeLayout.getMeasuredHeight() / 2 - this.mBitmap.getHeight() / 2);
                    this.setXlocation(this.relativeLayout.getMeasuredWidth() / 2);
                    this.setYlocation(this.relativeLayout.getMeasuredHeight() / 2);
                } else {
                    //配置初始化定位点
                    if (tagVO.getLocation() != null) {
                        setXlocation(tagVO.getLocation().getX());
                        setYlocation(tagVO.getLocation().getY());
                    }

                    if (tagVO.getScale() != 0) {
                        setStickviewscale(tagVO.getScale());
                    }

                    if (tagVO.getRotation() != 0) {
                        setStickviewrotation(tagVO.getRotation());
                    }


                    if (tagVO.getLocation() != null || tagVO.getScale() != 0 || tagVO.getRotation() != 0) {
                        //这里是实时获取底图的对角线中点
                        midDiagonalPoint(localPointF);
                        // When isReset is true the tag must have a location, since the translate
                        // reads it.
                        if (isReset) {
                            matrix.postTranslate(tagVO.getLocation().getX() - this.mBitmap.getWidth() / 2, tagVO.getLocation().getY() - this.mBitmap.getHeight() / 2);
                        }
                        matrix.postScale(tagVO.getScale(), tagVO.getScale(), getXlocation(), getYlocation());
                        matrix.postRotate((float) Math.toDegrees(tagVO.getRotation()), getXlocation(), getYlocation());
                    }
                }
            }

            // The half diagonal and the handle bitmaps depend on the final mBitmap and product
            // flags, so they are computed only after the bitmaps are chosen.
            setDiagonalLength();
            initBitmaps();
            if (mBitmap != null) {
                // The width at load becomes oringinWidth, the base of the scale limits in later
                // gestures.
                float width = mBitmap.getWidth();
                mBitmap.getHeight();
                oringinWidth = width;
            }
            LogUtil.Log("测试绘制图片----------");
            invalidate();
            LogUtil.Log("测试绘制图片======");
        }
    }

    /**
     * 主图的对角线长度的一半
     */
    private void setDiagonalLength() {
        if (mBitmap != null) {
            // A 300x400 bitmap has a diagonal of 500, halved to 250.
            halfDiagonalLength = (float) (Math.hypot(mBitmap.getWidth(), mBitmap.getHeight()) / 2);
            LogUtil.Log("加载图片线路20", "" + halfDiagonalLength);
        }
    }

    // 为初始化view时，添加
    private void initBitmaps() {
        // Stretchable products and designer stickers get dot handles; everything else gets the
        // delete, top, flip and rotate icons.
        if (productVO != null) {
            if (!"1".equals(productVO.getErpProductTypeIsStretch()) && !(StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch()))) {
                //常规
                topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_top_enable);
                deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.icon_delete);
                flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_flip);
                resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.icon_rotatelabel);
            } else {
                //可拉伸产品使用圆点图标
                topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
                deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.material_outlinedot_solid);
                flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
                resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.material_outlinedot_solid);
            }
        } else if (productListBeanCopy != null) {
            //添加产品图标
            topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
            deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.material_outlinedot_solid);
            flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.material_outlinedot_solid);
            resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.material_outlinedot_solid);
        } else {
            //常规
            topBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_top_enable);
            deleteBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon_delete);
            flipVBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_flip);
            resizeBitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.icon_rotatelabel);

        }
        // Handles are 0.6 times their icon size times a height ratio over 1080, using the stored
        // edit-view height when present and the window height otherwise: a 60-pixel icon at height
        // 2160 becomes 60 * 0.6 * 2 = 72 pixels. Both isAndroid branches compute the same sizes.
        if (productVO != null) {
            if (StringUtils.isNotEmpty(productVO.getIsAndroid())) {
                if (StringUtils.isNotEmpty(productVO.getEditViewHeight())) {
                    BITMAP_SCALE2 = Float.valueOf(productVO.getEditViewHeight()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度1------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                } else {
                    BITMAP_SCALE2 = DeviceUtils.getWindowHeight(getContext()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度2------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                }
            } else {
                if (StringUtils.isNotEmpty(productVO.getEditViewHeight())) {
                    BITMAP_SCALE2 = Float.valueOf(productVO.getEditViewHeight()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    LogUtil.Log("测试旋转图片宽度3------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
                } else {
                    BITMAP_SCALE2 = DeviceUtils.getWindowHeight(getContext()) / 1080.0F;
                    deleteBitmapWidth = (int) (deleteBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    deleteBitmapHeight = (int) (deleteBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapWidth = (int) (resizeBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    resizeBitmapHeight = (int) (resizeBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapWidth = (int) (flipVBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    flipVBitmapHeight = (int) (flipVBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                    topBitmapWidth = (int) (topBitmap.getWidth() * 0.6F * BITMAP_SCALE2);
                    topBitmapHeight = (int) (topBitmap.getHeight() * 0.6F * BITMAP_SCALE2);
                }
                LogUtil.Log("测试旋转图片宽度4------------" + resizeBitmap.getWidth() + "===" + resizeBitmap.getHeight() + "===" + productVO.getIsAndroid());
            }

        }
    }

    /**
     * Returns false for a touch-down that misses the sticker, so the rest of that gesture goes
     * elsewhere; every consumed event is reported to operationListener.onEdit. Down records where
     * the gesture started and which part was hit, move applies the change relative to that start,
     * and up commits, detects taps and resets the flags.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isShouldTouch = true;
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A product that is stretch but not tile swaps in its high-definition image at
                // touch-down when one is loaded.
                if (productVO != null && StringUtils.isNotBlank(productVO.getErpProductTypeIsTile()) && StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch())) {
                    if ("0".equals(productVO.getErpProductTypeIsTile()) && "1".equals(productVO.getErpProductTypeIsStretch()) && productVO.getHighDefinitionBitmap() != null) {
                        currentBitmap = productVO.getHighDefinitionBitmap();
                        LogUtil.Log("\u6d4b\u8bd5\u52a0\u8f7d\u9ad8\u6e05\u56fe\u7247\u65b9\u6848\u6210\u529f");
                    }
                }
                setTouch(true);
                if (mBitmap != null) {
                    // Cropping mode only works once a bitmap is set; the touch start is recorded
                    // for offsets and isMovePoint is cleared so finger-up can tell a tap from a
                    // drag.
                    if (startTailor) {
                        startx = event.getX(0);
                        starty = event.getY(0);
                        lastX = event.getX();
                        lastY = event.getY();
                        isMovePoint = false;
                        // With a closed path a touch only selects an existing point to drag.
                        if (isClosePath) {
                            if (checkPointTouch(lastX, lastY)) {
                                invalidate();
                            }
                        } else {
                            // With an open path each touch-down adds a point: the first one at the
                            // finger, later ones at movePoint, the end of the rubber band from the
                            // previous drag. Finger-up removes it again when the finger did not
                            // move.
                            if (CollectionUtils.isEmpty(tailorPoints)) {
                                movePoint = new PointF(startx, starty);
                                createPoint(movePoint.x, movePoint.y);
                                createtemporarytailorPoint(movePoint.x, movePoint.y);
                            } else {
                                createPoint(movePoint.x, movePoint.y);
                                createtemporarytailorPoint(movePoint.x, movePoint.y);
                            }
                        }
                    } else {
                        if (productVO == null || !"1".equals(productVO.getErpProductTypeIsStretch())) {
                            if (productVO == null || !StringUtils.isNotBlank(productVO.getProductIsStretch()) || !"1".equals(productVO.getProductIsStretch())) {
                                // Affine stickers: the resize handle starts rotate-and-scale
                                // unless crop points exist, a hit inside the transformed rectangle
                                // starts a drag, and anything else is not consumed.
                                if (isInResize(event)) {
                                    if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                        isInResize = false;
                                    } else {
                                        isInResize = true;
                                        // Records the finger angle and its distance from the
                                        // centre so moves can rotate and scale by the change from
                                        // here.
                                        lastRotateDegree = rotationToStartPoint(event);
                                        midPointToStartPoint(event);
                                        lastLength = diagonalLength(event);
                                    }

                                } else {
                                    if (isInBitmap(event)) {
                                        isInSide = true;
                                        lastX = event.getX(0);
                                        lastY = event.getY(0);
                                        startx = event.getX(0);
                                        starty = event.getY(0);
                                    } else {
                                        LogUtil.Log("\u89e6\u6478\u5230\u5916\u90e8");
                                        isShouldTouch = false;

                                    }
                                }
                                // This break leaves the switch, so the code below runs only for
                                // stretchable products.
                                break;
                            }
                        }
                        // Snapshot of the corners, so every move sets them to snapshot plus the
                        // total finger offset and small steps do not drift.
                        f11 = f1;
                        f22 = f2;
                        f33 = f3;
                        f44 = f4;
                        f55 = f5;
                        f66 = f6;
                        f77 = f7;
                        f88 = f8;
                        // Handles are tested in a fixed order, so where two overlap the earlier
                        // one wins: delete (top-right), resize (bottom-right), flipV
                        // (bottom-left), top (top-left), then the quad itself.
                        if (isInDelete(event)) {
                            isInDelete = true;
                        } else if (isInResize(event)) {
                            isInResize = true;
                        } else if (isInFlipv(event)) {
                            isInFlipv = true;
                        } else if (isInTop(event)) {
                            isInTop = true;
                        } else if (isInBitmap2(event)) {
                            isInSide = true;
                            lastX = event.getX(0);
                            lastY = event.getY(0);
                            // Distance from the touch point to the line through each edge
                            a = lineDistance(event.getX(0), event.getY(0), f1, f2, f3, f4);
                            b = lineDistance(event.getX(0), event.getY(0), f3, f4, f7, f8);
                            c = lineDistance(event.getX(0), event.getY(0), f1, f2, f5, f6);
                            d = lineDistance(event.getX(0), event.getY(0), f5, f6, f7, f8);
                            // A touch inside the inner movepath region moves the whole quad;
                            // otherwise the nearest edge moves.
                            if (movepath != null) {
                                RectF bounds = new RectF();
                                movepath.computeBounds(bounds, true);
                                re.setPath(movepath, new Region((int) bounds.left,
                                        (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
                                if (re.contains((int) event.getX(), (int) event.getY())) {
                                    isMove = true;
                                    lastX = event.getX(0);
                                    lastY = event.getY(0);
                                }
                            }
                            LogUtil.Log("--\u5224\u65ad\u70b9\u662f\u5426\u5219\u8303\u56f4\u5185----" + re.contains((int) event.getX(), (int) event.getY()));
                        } else {
                            LogUtil.Log("\u89e6\u6478\u5230\u5916\u90e8-----------");
                            isShouldTouch = false;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger on a product marked as not editable is not consumed. Fingers
                // closer than 10 pixels do not start a pinch, and any second finger ends a drag or
                // resize in progress.
                if (productVO != null && StringUtils.isNotBlank(productVO.getIsNotNeedEdit())) {
                    return false;
                }
                if (!islocked) {
                    if (spacing(event) > 10f) {
                        oldDis = spacing(event);
                        oldDisStretch = spacing(event);
                        isPointerDown = true;
                        midPointToStartPoint(event);
                    } else {
                        isPointerDown = false;
                    }
                    isInSide = false;
                    isInResize = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An open path drops the point added at touch-down when the finger never moved; a
                // closed path writes the dragged point's new position into the base list at index
                // j.
                if (startTailor) {
                    if (!isClosePath) {
                        if (!isMovePoint) {
                            tailorPoints.remove(tailorPoints.size() - 1);
                            temporarytailorPoints.remove(temporarytailorPoints.size() - 1);
                        }
                    } else {

                        if (isMovePoint) {
                            temporarytailorPoints.get(j).x = mPoint.x;
                            temporarytailorPoints.get(j).y = mPoint.y;
                            LogUtil.Log("\u79fb\u52a8\u7684\u70b9=========" + j + "===" + mPoint.x + "====" + mPoint.y + "======" + temporarytailorPoints.get(j).x + "=====" + temporarytailorPoints.get(j).y);
                        }
                    }
                    isFirstTouch = false;
                } else {
                    if (!islocked) {
                        if (!isInTop && !isInDelete && !isInFlipv && !isInResize) {
                            // A one-finger release applies the final offset with the same formulas
                            // as the move, so the corners match the finger's last position.
                            if (!isPointerDown) {
                                if (isMove) {
                                    f1 = f11 + event.getX() - lastX;
                                    f2 = f22 + event.getY() - lastY;
                                    f3 = f33 + event.getX() - lastX;
                                    f4 = f44 + event.getY() - lastY;
                                    f5 = f55 + event.getX() - lastX;
                                    f6 = f66 + event.getY() - lastY;
                                    f7 = f77 + event.getX() - lastX;
                                    f8 = f88 + event.getY() - lastY;
                                    LogUtil.Log("\u56db\u8fb9\u79fb\u52a8\u540e\u62ac\u8d77===========" + f1 + "====" + f2 + "====" + f3 + "====" + f4 + "====" + f5 + "====" + f6 + "====" + f7 + "====" + f8 + "===" + lastX + "===" + event.getX());
                                    invalidate();
                                } else if (CollectionUtils.isEmpty(tailorPoints)) {
                                    // Move the edge nearest to the touch-down point
                                    List<Double> list = Arrays.asList(a, b, c, d);
                                    // On ties the first of top, right, left, bottom wins, because
                                    // the comparisons run in that order.
                                    double min = Collections.min(list);
                                    LogUtil.Log(a + "====" + b + "=====" + c + "===" + d);
                                    if (min == a) {
                                        f1 = f11 + event.getX() - lastX;
                                        f2 = f22 + event.getY() - lastY;
                                        f3 = f33 + event.getX() - lastX;
                                        f4 = f44 + event.getY() - lastY;
                                        LogUtil.Log("\u8fb9\u79fb\u52a8\u4e0a\u62ac\u8d77");
                                    } else if (min == b) {
                                        f3 = f33 + event.getX() - lastX;
                                        f4 = f44 + event.getY() - lastY;
                                        f7 = f77 + event.getX() - lastX;
                                        f8 = f88 + event.getY() - lastY;
                                        LogUtil.Log("\u8fb9\u79fb\u52a8\u53f3\u62ac\u8d77");
                                    } else if (min == c) {
                                        f1 = f11 + event.getX() - lastX;
                                        f2 = f22 + event.getY() - lastY;
                                        f5 = f55 + event.getX() - lastX;
                                        f6 = f66 + event.getY() - lastY;
                                        LogUtil.Log("\u8fb9\u79fb\u52a8\u5de6\u62ac\u8d77");
                                    } else if (min == d) {
                                        f5 = f55 + event.getX() - lastX;
                                        f6 = f66 + event.getY() - lastY;
                                        f7 = f77 + event.getX() - lastX;
                                        f8 = f88 + event.getY() - lastY;
                                        LogUtil.Log("\u8fb9\u79fb\u52a8\u4e0b\u62ac\u8d77");
                                    }
                                }
                            }
                            LogUtil.Log("\u6253\u5370" + (event.getX() - startx) + "===" + (event.getY() - starty) + "====" + event.getX() + "===" + startx);
                            // A release within 5dp of the touch-down point in both directions
                            // counts as a tap and reports the product; stretchable products
                            // compare with lastX and lastY, set at touch-down, others with startx
                            // and starty.
                            if (productVO != null) {
                                if (StringUtils.isNotEmpty(productVO.getErpProductTypeIsStretch()) && productVO.getErpProductTypeIsStretch().equals("1") ||
                                        StringUtils.isNotEmpty(productVO.getProductIsStretch()) && productVO.getProductIsStretch().equals("1")) {
                                    if (event.getX() - lastX > -DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getX() - lastX < DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getY() - lastY > -DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getY() - lastY < DensityUtil.convertDIP2PX(getContext(), 5)
                                    ) {
                                        listener.getGetAsssociatedProduct(productVO);

                                    }
                                } else {
                                    if (event.getX() - startx > -DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getX() - startx < DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getY() - starty > -DensityUtil.convertDIP2PX(getContext(), 5) &&
                                            event.getY() - starty < DensityUtil.convertDIP2PX(getContext(), 5)
                                    ) {
                                        listener.getGetAsssociatedProduct(productVO);

                                    }
                                }
                            }
                        }
                    } else {
                        // A locked sticker reports the product on every release.
                        if (productVO != null) {
                            listener.getGetAsssociatedProduct(productVO);

                        }
                    }
                    // Outside cropping, the live crop positions become the new bases, so the next
                    // move offsets from where the points now are; temporarytailorPoints must be at
                    // least as long as tailorPoints.
                    if (!startTailor) {
                        if (CollectionUtils.isNotEmpty(tailorPoints) & CollectionUtils.isNotEmpty(temporarytailorPoints)) {
                            for (int i = 0; i < tailorPoints.size(); i++) {

                                Log.d("\u6d4b\u8bd5\u88c1\u526a\u79fb\u52a8", "true");
                                temporarytailorPoints.get(i).x = tailorPoints.get(i).x;
                                temporarytailorPoints.get(i).y = tailorPoints.get(i).y;
                            }
                        }
                    }
                }
                // All hit flags are reset so the next gesture starts clean, and the centre, shadow
                // centre and corner strings are refreshed for the host to read.
                isInResize = false;
                isInFlipv = false;
                isInTop = false;
                isInDelete = false;
                isInSide = false;
                isMove = false;
                isPointerDown = false;

                midDiagonalPoint(localPointF);
                setXlocation(localPointF.x);
                setYlocation(localPointF.y);
                iosMidDiagonalPoint(ioslocalPointF);
                setIosxlocation(ioslocalPointF.x);
                setIosylocation(ioslocalPointF.y);
                setP1x(String.valueOf(f1));
                setP1y(String.valueOf(f2));
                setP2x(String.valueOf(f3));
                setP2y(String.valueOf(f4));
                setP3x(String.valueOf(f7));
                setP3y(String.valueOf(f8));
                setP4x(String.valueOf(f5));
                setP4y(String.valueOf(f6));

                // The tile zoom reached by this gesture becomes the base for the next pinch.
                preScale = bingxingscale;
                Log.d("preScaleStretch\u62ac\u8d77", "" + preScaleStretch);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves on a product marked as not editable are not consumed.
                if (productVO != null && StringUtils.isNotBlank(productVO.getIsNotNeedEdit())) {
                    return false;
                }
                if (startTailor) {
                    isMovePoint = true;
                    // Drags the selected point to its base position plus the finger offset and
                    // remembers its index; skipped right after checkClose snapped the path shut in
                    // this gesture.
                    if (isClosePath) {
                        if (!isFirstTouch) {
                            for (int i = 0; i < tailorPoints.size(); i++) {

                                if (mPoint == tailorPoints.get(i)) {
                                    mPoint.x = temporarytailorPoints.get(i).x + event.getX() - startx;
                                    mPoint.y = temporarytailorPoints.get(i).y + event.getY() - starty;
                                    j = i;
                                    LogUtil.Log("\u79fb\u52a8\u7684\u70b9" + i + "===" + mPoint.x + "====" + mPoint.y + "======" + temporarytailorPoints.get(i).x + "=====" + temporarytailorPoints.get(i).y);
                                }
                            }
                        }
                    } else {
                        // Open path: the rubber-band end follows the finger relative to the last
                        // point, and checkClose closes the path when it comes within two radii of
                        // the first point.
                        movePoint.x = tailorPoints.get(tailorPoints.size() - 1).x + event.getX() - startx;
                        movePoint.y = tailorPoints.get(tailorPoints.size() - 1).y + event.getY() - starty;
                        checkClose(movePoint.x, movePoint.y);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                } else {
                    if (islocked) {
                        break;
                    }
                    if (productVO == null || !"1".equals(productVO.getErpProductTypeIsStretch())) {
                        if (productVO == null || !StringUtils.isNotBlank(productVO.getProductIsStretch()) || !"1".equals(productVO.getProductIsStretch())) {
                            if (isPointerDown) {
                                // Pinch scaling of an affine sticker, disabled while crop points
                                // exist.
                                if (event.getPointerCount() == 2 && CollectionUtils.isEmpty(tailorPoints)) {
                                    float newDistance = spacing(event);
                                    float scale = 1;
                                    // Damp the pinch: growing is much slower than shrinking
                                    if (newDistance != 0f && !(newDistance < 10f)) {
                                        // The ratio is measured against the spacing at the second
                                        // touch and applied again on every move, so holding a
                                        // spread keeps growing the sticker: spacing 1.5 times the
                                        // start gives 1.0025 per move, 0.5 times gives 0.96.
                                        if (newDistance / oldDis > 1) {
                                            scale = ((newDistance / oldDis - 1) * 0.005f + 1);
                                        } else {
                                            scale = ((newDistance / oldDis - 1) * 0.08f + 1);
                                        }
                                    }

                                    // Current size relative to load: a 200-pixel mBitmap whose
                                    // bottom edge now spans 300 pixels gives 1.5. Growth at 10 or
                                    // more and shrinking at 0.1 or less become a scale of 1, and
                                    // the recorded scale is clamped to that range.
                                    float bingxingpostion = distancePint() / oringinWidth;

                                    LogUtil.Log("\u53cc\u6307\u6700\u540e\u653e\u5927\u500d\u6570\u4e3a-----------------" + (newDistance / oldDis) + "=====" + scale + "=====" + bingxingpostion + "=====" + distancePint() + "====" + oringinWidth);
                                    if (!(bingxingpostion <= MIN_SCALE && scale < 1) &&
                                            !(bingxingpostion >= MAX_SCALE && scale > 1)) {
                                        lastLength = diagonalLength(event);
                                    } else {
                                        scale = 1;
                                    }
                                    if (bingxingpostion <= MIN_SCALE) {
                                        bingxingpostion = MIN_SCALE;
                                    } else if (bingxingpostion >= MAX_SCALE) {
                                        bingxingpostion = MAX_SCALE;
                                    }
                                    midDiagonalPoint(localPointF);
                                    matrix.postScale(scale, scale, localPointF.x, localPointF.y);

                                    setStickviewscale(bingxingpostion);
                                    invalidate();
                                }
                            } else {
                                // Rotates by twice the change in finger angle around the centre,
                                // updates stickviewrotation from the bottom edge, then scales by
                                // the ratio of the finger's distance from the centre to its
                                // previous distance: moving from 100 to 110 pixels away scales by
                                // 1.1.
                                if (isInResize) {
                                    midDiagonalPoint(localPointF);
                                    matrix.postRotate((rotationToStartPoint(event) - lastRotateDegree) * 2,
                                            localPointF.x, localPointF.y);
                                    lastRotateDegree = rotationToStartPoint(event);
                                    rotationToStartPoint2();
                                    float scale = diagonalLength(event) / lastLength;
                                    float bingxingpostion = distancePint() / oringinWidth;
                                    if ((bingxingpostion <= MIN_SCALE && scale < 1) ||
                                            (bingxingpostion >= MAX_SCALE && scale > 1)) {
                                        scale = 1;
                                        // At a scale limit the resize continues only while the
                                        // finger stays on the handle.
                                        if (!isInResize(event)) {

                                            isInResize = false;
                                        }
                                    } else {
                                        lastLength = diagonalLength(event);
                                    }
                                    if (bingxingpostion <= MIN_SCALE) {
                                        bingxingpostion = MIN_SCALE;
                                    } else if (bingxingpostion >= MAX_SCALE) {
                                        bingxingpostion = MAX_SCALE;
                                    }
                                    midDiagonalPoint(localPointF);
                                    matrix.postScale(scale, scale, localPointF.x, localPointF.y);

                                    LogUtil.Log("\u5355\u6307\u653e\u5927\u500d\u6570\u4e3a\uff1a(" + bingxingpostion + " , " + scale + ")");

                                    LogUtil.Log("\u6700\u540e\u4e2d\u5fc3\u70b9\u4e3a\u5355\u6307\u653e\u5927\u500d\u6570" + bingxingpostion);
                                    setStickviewscale(bingxingpostion);

                                    invalidate();
                                } else if (isInSide) {
                                    // Drag of an affine sticker; the centre decides whether the
                                    // move may be applied.
                                    float x = event.getX(0);
                                    float y = event.getY(0);
                                    midDiagonalPoint(localPointF);
                                    // Once the center leaves the layout, only moves back towards it are allowed
                                    if (0 < localPointF.x && localPointF.x < relativeLayout.getWidth() && 0 < localPointF.y && localPointF.y < relativeLayout.getHeight()) {
                                        matrix.postTranslate(x - lastX, y - lastY);
                                        // Crop points follow the sticker, each at its base
                                        // position plus the total finger offset since touch-down.
                                        if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                            for (int i = 0; i < tailorPoints.size(); i++) {
                                                tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                            }
                                        }
                                        LogUtil.Log("\u79fb\u52a8\u6d4b\u8bd5" + event.getX(0) + "=====" + startx);
                                    } else {

                                        // Once the centre is outside the layout, each side only
                                        // lets through moves that point back towards it.
                                        if (localPointF.x <= 0 && x > lastX) {

                                            matrix.postTranslate(x - lastX, y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(i).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.x >= relativeLayout.getWidth() && x < lastX) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(i).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.y <= 0 && y > lastY) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(i).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.y >= relativeLayout.getHeight() && y < lastY) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(i).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }

                                    }
                                    // lastX and lastY advance on every move, so the matrix
                                    // receives step deltas while crop points use the total offset
                                    // from startx and starty.
                                    lastX = x;
                                    lastY = y;
                                    invalidate();
                                }
                            }
                            break;
                        }
                    }
                    // Two-finger gestures on stretchable products either stretch the corner fields
                    // or zoom the tiled pattern.
                    if (isPointerDown) {
                        if (event.getPointerCount() == 2) {
                            // Non-tile products without a floor flag take the stretch pinch: the
                            // corner fields are scaled about localPointF by the change in spacing
                            // over 5000 from a base of 1, and the event ends here. Spreading from
                            // 200 to 700 pixels gives 1 + 500 / 5000 = 1.1.
                            if (productVO == null || !"1".equals(productVO.getErpProductTypeIsTile())) {
                                if (productVO == null || !StringUtils.isNotBlank(productVO.getProductIsStretch()) || !"1".equals(productVO.getProductTypeIsTile())) {
                                    if (!StringUtils.isNotBlank(productVO.getIsFloorMultiply())) {
                                        newDisStretch = spacing(event);
                                        Log.d("preScaleStretch", "" + preScaleStretch);
                                        if (newDisStretch < oldDisStretch) {
                                            bingxingStretch = preScaleStretch - ((oldDisStretch - newDisStretch) / 5000);

                                            if (bingxingStretch < 1) {
                                                matrix2.setScale(bingxingStretch, bingxingStretch,
                                                        localPointF.x,
                                                        localPointF.y);
                                                matrixChangePoint(matrix2);
                                                invalidate();
                                            }

                                        }
                                        if (newDisStretch > oldDisStretch) {

                                            bingxingStretch = preScaleStretch + ((newDisStretch - oldDisStretch) / 5000);
                                            if (bingxingStretch > 1) {
                                                matrix2.setScale(bingxingStretch, bingxingStretch,
                                                        localPointF.x,
                                                        localPointF.y);
                                                matrixChangePoint(matrix2);

                                                invalidate();
                                            }
                                        }

                                        LogUtil.Log("\u6d4b\u8bd5\u653e\u5927\u6bd4\u7387\u540e----" + newDisStretch + "===" + oldDisStretch + "===" + preScaleStretch + "===" + bingxingStretch);

                                        break;
                                    }
                                }
                            }
                            // Tile zoom: once the spacing has changed by more than 10 pixels,
                            // bingxingscale moves away from preScale by one step per 70 pixels;
                            // with preScale 10, spreading by 140 pixels gives 12 and pinching by
                            // 140 gives 8.
                            newDis = spacing(event);
                            if (Math.abs(newDis - oldDis) > 10) {
                                if (newDis < oldDis) {
                                    bingxingscale = preScale - (oldDis - newDis) / 70;
                                } else {
                                    bingxingscale = preScale + (newDis - oldDis) / 70;
                                }

                            }

                            invalidate();
                        }
                    } else if (isInTop) {
                        // Corner handles put their corner exactly under the finger: top sets
                        // f1,f2, delete f3,f4, flipV f5,f6 and resize f7,f8; all four are disabled
                        // while crop points exist.
                        if (CollectionUtils.isEmpty(tailorPoints)) {
                            float x = event.getX();
                            float y = event.getY();
                            f1 = x;
                            f2 = y;
                            invalidate();
                        }
                    } else if (isInDelete) {
                        if (CollectionUtils.isEmpty(tailorPoints)) {
                            float x = event.getX();
                            float y = event.getY();
                            f3 = x;
                            f4 = y;
                            invalidate();
                        }
                    } else if (isInFlipv) {
                        if (CollectionUtils.isEmpty(tailorPoints)) {
                            float x = event.getX();
                            float y = event.getY();
                            f5 = x;
                            f6 = y;
                            invalidate();
                        }
                    } else if (isInResize) {
                        if (CollectionUtils.isEmpty(tailorPoints)) {
                            float x = event.getX();
                            float y = event.getY();
                            f7 = x;
                            f8 = y;
                            invalidate();
                        }
                    } else {
                        if (event.getPointerCount() == 1) {
                            // Whole-quad move: corners and crop points both follow the total
                            // offset from touch-down.
                            if (isMove) {
                                f1 = f11 + event.getX() - lastX;
                                f2 = f22 + event.getY() - lastY;
                                f3 = f33 + event.getX() - lastX;
                                f4 = f44 + event.getY() - lastY;
                                f5 = f55 + event.getX() - lastX;
                                f6 = f66 + event.getY() - lastY;
                                f7 = f77 + event.getX() - lastX;
                                f8 = f88 + event.getY() - lastY;

                                if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                    for (int i = 0; i < tailorPoints.size(); i++) {
                                        LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(i).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                        tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX() - lastX;
                                        tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY() - lastY;
                                    }
                                }
                                invalidate();
                            } else if (CollectionUtils.isEmpty(tailorPoints)) {
                                // Move the edge nearest to the touch-down point
                                List<Double> list = Arrays.asList(a, b, c, d);
                                // Edge move shifts the two corners of the edge nearest to
                                // touch-down, which lets the quad take any four-sided shape.
                                double min = Collections.min(list);
                                LogUtil.Log(a + "====" + b + "=====" + c + "===" + d);
                                if (min == a) {
                                    f1 = f11 + event.getX() - lastX;
                                    f2 = f22 + event.getY() - lastY;
                                    f3 = f33 + event.getX() - lastX;
                                    f4 = f44 + event.getY() - lastY;
                                    invalidate();
                                    LogUtil.Log("\u8fb9\u79fb\u52a8\u4e0a");
                                } else if (min == b) {
                                    f3 = f33 + event.getX() - lastX;
                                    f4 = f44 + event.getY() - lastY;
                                    f7 = f77 + event.getX() - lastX;
                                    f8 = f88 + event.getY() - lastY;
                                    LogUtil.Log("\u8fb9\u79fb\u52a8\u53f3");
                                    invalidate();
                                } else if (min == c) {
                                    f1 = f11 + event.getX() - lastX;
                                    f2 = f22 + event.getY() - lastY;
                                    f5 = f55 + event.getX() - lastX;
                                    f6 = f66 + event.getY() - lastY;
                                    LogUtil.Log("\u8fb9\u79fb\u52a8\u5de6");
                                    invalidate();
                                } else if (min == d) {
                                    f5 = f55 + event.getX() - lastX;
                                    f6 = f66 + event.getY() - lastY;
                                    f7 = f77 + event.getX() - lastX;
                                    f8 = f88 + event.getY() - lastY;
                                    LogUtil.Log("\u8fb9\u79fb\u52a8\u4e0b");
                                    invalidate();
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consumed events are always reported, including pure crop-point edits.
        if (isShouldTouch && operationListener != null) {
            operationListener.onEdit(this);
        }
        return isShouldTouch;
    }

    // 四个角点坐标
    float cornerX0, cornerY1, cornerX2, cornerY2, cornerX3, cornerY3;


    /**
     * Snaps the path shut when the rubber-band end comes within two radii of the first point and
     * at least three points exist; it selects the first point and sets isFirstTouch so this
     * gesture does not then drag it. The shared path field gets the polygon added as a new contour
     * rather than replaced.
     */
    private void checkClose(float x, float y) {
        PointF point = new PointF(x, y);
        if (tailorPoints.size() >= 3) {
            // 第一个点
            PointF firstPoint = tailorPoints.get(0);
            int distance = (int) (Math.pow(point.x - firstPoint.x, 2) + Math.pow(point.y - firstPoint.y, 2));
            distance = (int) Math.sqrt(distance);//第一个点坐标距离
            if (distance < (mRadius * 2)) {
                isClosePath = true;
                mPoint = firstPoint;
                isFirstTouch = true;
                //点击结束时闭合路径
                int tailorPointsSize = tailorPoints.size();
                path.moveTo(tailorPoints.get(0).x, tailorPoints.get(0).y);
                for (int i = 0; i < tailorPointsSize; i++) {
                    path.lineTo(tailorPoints.get(i).x, tailorPoints.get(i).y);
                }
                path.close();

            }

        }

    }





    /**
     * Maps the touch back into mBitmap pixels through the inverse of matrix, clamps it to the
     * bitmap's edge, and returns true only when that pixel's value is 0, fully transparent black.
     * If matrix cannot be inverted, invert leaves matrix2 as identity and the raw touch is used.
     */
    private boolean isCanTouch(MotionEvent event) {
        if (mBitmap != null) {
            // 使用Bitmap
            /**
             * 要取得原图对应区域的像素，先对触摸点做反Matrix处理，
             * 得到原图中对应的X Y坐标。
             */
            float[] mapPoints = new float[]{event.getX(), event.getY()};
            // 在触摸测试中进行反Matrix处理。
            Matrix matrix2 = new Matrix();
            matrix.invert(matrix2);
            matrix2.mapPoints(mapPoints);
            Integer x = Integer.valueOf((int) mapPoints[0]);
            Integer y = Integer.valueOf((int) mapPoints[1]);
            if (x < 0) {
                x = 0;
            } else if (x > (mBitmap.getWidth() - 1)) {
                x = mBitmap.getWidth() - 1;
            }
            if (y < 0) {
                y = 0;
            } else if (y > (mBitmap.getHeight() - 1)) {
                y = mBitmap.getHeight() - 1;
            }
            // 得到了x 和y
            int touchColor = mBitmap.getPixel(x, y);
            LogUtil.Log("触摸输出"+"touched color: #" + Integer.toHexString(touchColor));
            if("0".equals(Integer.toHexString(touchColor))){
                return true;
            }
        }
        return false;
    }



    /**
     * Hit test on the handle rectangle grown by 20 pixels on each side, using the first pointer.
     */
    private boolean isInTop(MotionEvent event) {
        int tmp = 20;
        int left = dst_top.left - tmp;
        int top = dst_top.top - tmp;
        int right = dst_top.right + tmp;
        int bottom = dst_top.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

    /**
     * Same 20-pixel margin around the delete handle at the top-right corner.
     */
    private boolean isInDelete(MotionEvent event) {
        int tmp = 20;
        int left = dst_delete.left - tmp;
        int top = dst_delete.top - tmp;
        int right = dst_delete.right + tmp;
        int bottom = dst_delete.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

    /**
     * Same 20-pixel margin around the flipV handle at the bottom-left corner.
     */
    private boolean isInFlipv(MotionEvent event) {
        int tmp = 20;
        int left = dst_flipV.left - tmp;
        int top = dst_flipV.top - tmp;
        int right = dst_flipV.right + tmp;
        int bottom = dst_flipV.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

    //计算拉伸或旋转后的角度
    private float calRotation(MotionEvent event) {
        // Angle in degrees of the line from the second pointer to the first; the event must have
        // at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);//弧度
        return (float) Math.toDegrees(radians);//将弧度转换成角度
    }

    /**
     * Passes the corners in perimeter order top-left, bottom-left, bottom-right, top-right, which
     * pInQuadrangle needs so its triangles cover the quad without crossing.
     */
    private boolean isInBitmap2(MotionEvent event) {
        PointF u2 = new PointF(f1, f2);
        PointF w2 = new PointF(f5, f6);
        PointF w3 = new PointF(f7, f8);
        PointF u3 = new PointF(f3, f4);
        PointF u4 = new PointF(event.getX(0), event.getY(0));
        LogUtil.Log(""+cornerX0+"=="+cornerY0 + "=="+ cornerX1 + "=="+cornerY1+ "=="+cornerX2+ "=="+cornerY2 + "=="+cornerX3 + "=="+cornerY3+ "=="+event.getX(0)+ "=="+event.getY(0));
        return pInQuadrangle(u2, w2, w3, u3, u4);
    }

    // U1，U2，U3，U4围成的四边形， P是否在其内部
    public static boolean pInQuadrangle(PointF u1, PointF u2, PointF u3, PointF u4, PointF p)
    {
        // A point is inside when the four triangles it forms with the edges add up to the quad's
        // area; outside they overlap and add up to more. For the square
        // (0,0),(0,100),(100,100),(100,0), point (50,50) gives 4 x 2500 = 10000, equal to the
        // area, while (150,50) gives 7500 + 3 x 2500 = 15000. Both sums are cut to whole numbers
        // before comparing.
        double s1 = triangleArea(u1, u2, p);
        double s2 = triangleArea(u2, u3, p);
        double s3 = triangleArea(u3, u4, p);
        double s4 = triangleArea(u4, u1, p);

        double s1234 = s1 + s2 + s3 + s4;
        // U1，U2，U3，U4围成的四边形的面积
        int  s11234 =  (int)s1234;
        int  s211234 =   (int)(triangleArea(u1, u2, u3) + triangleArea(u3, u4, u1));
        LogUtil.Log("三角形面积"+s11234+"==="+s211234);
        return (s11234 == s211234);
    }

    // 获取点p1, p2, p3围成的三角形面积
    private static double triangleArea(PointF p1, PointF p2, PointF p3)
    {
        // Shoelace formula, half the absolute cross product: (0,0),(100,0),(0,100) gives 10000 / 2
        // = 5000.
        double result = (p1.x * p2.y + p2.x * p3.y + p3.x * p1.y - p1.x * p3.y - p2.x * p1.y - p3.x * p2.y) / 2.0;
        return Math.abs(result);
    }

    // Distance from point (px, py) to the line through (x1, y1) and (x2, y2)
    private static double lineDistance(float px, float py, float x1, float y1, float x2, float y2) {
        // Cross product over edge length: for the line (0,0)-(100,0) and point (30,40), |100 * (0
        // - 40) - (0 - 30) * 0| / 100 = 40.
        return Math.abs((x2 - x1) * (y1 - py) - (x1 - px) * (y2 - y1)) / Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Builds the four transformed corners of mBitmap from the affine terms and lists them around
     * the perimeter for pointInRect.
     */
    private boolean isInBitmap(MotionEvent event) {
        float[] v = new float[9];
        matrix.getValues(v);

        float x0 = v[0] * 0 + v[1] * 0 + v[2];
        float y0 = v[3] * 0 + v[4] * 0 + v[5];
        float x1 = v[0] * mBitmap.getWidth() + v[1] * 0 + v[2];
        float y1 = v[3] * mBitmap.getWidth() + v[4] * 0 + v[5];
        float x2 = v[0] * 0 + v[1] * mBitmap.getHeight() + v[2];
        float y2 = v[3] * 0 + v[4] * mBitmap.getHeight() + v[5];
        float x3 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
        float y3 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];
        return pointInRect(new float[] { x0, x1, x3, x2 }, new float[] { y0, y1, y3, y2  }, event.getX(0), event.getY(0));
    }

    /**
     * Uses Heron's formula for the four triangles between the point and each side and compares
     * their sum with a * b, the area of a rectangle with sides a and b; inside, the difference
     * stays under 0.5 square pixels. The corners must form a rectangle for a * b to be the area.
     */
    private boolean pointInRect(float[] px, float[] py, float ptx, float pty) {
        double a = Math.hypot(px[0] - px[1], py[0] - py[1]);
        double b = Math.hypot(px[1] - px[2], py[1] - py[2]);
        double c = Math.hypot(px[3] - px[2], py[3] - py[2]);
        double d = Math.hypot(px[0] - px[3], py[0] - py[3]);
        double e = Math.hypot(ptx - px[0], pty - py[0]);
        double f = Math.hypot(ptx - px[1], pty - py[1]);
        double g = Math.hypot(ptx - px[2], pty - py[2]);
        double h = Math.hypot(ptx - px[3], pty - py[3]);
        double i = (a + e + f) / 2;
        double j = (b + f + g) / 2;
        double k = (c + g + h) / 2;
        double l = (d + h + e) / 2;
        double s = Math.abs(a * b - (Math.sqrt(i * (i - a) * (i - e) * (i - f)) + Math.sqrt(j * (j - b) * (j - f) * (j - g)) + Math.sqrt(k * (k - c) * (k - g) * (k - h)) + Math.sqrt(l * (l - d) * (l - h) * (l - e))));
        return s < 0.5;
    }

    /**
     * Same 20-pixel margin around the resize handle at the bottom-right corner.
     */
    private boolean isInResize(MotionEvent event) {
        int tmp = 20;
        int left = dst_resize.left - tmp;
        int top = dst_resize.top - tmp;
        int right = dst_resize.right + tmp;
        int bottom = dst_resize.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

    //求旋转或拉伸的中心点
    private void midPointToStartPoint(MotionEvent event) {
        // Stores in mid the point halfway between the sticker's transformed top-left corner and
        // the first finger.
        float[] v = new float[9];

        matrix.getValues(v);
        float x0 = v[0] * 0 + v[1] * 0 + v[2];
        float y0 = v[3] * 0 + v[4] * 0 + v[5];

        float x1 = x0 + event.getX(0);
        float y1 = y0 + event.getY(0);
        mid.set(x1 / 2, y1 / 2);
    }



    /**
     * Maps the eight corner fields through the given matrix and writes the results back in place.
     */
    private void matrixChangePoint(Matrix Matrix){
        LogUtil.Log("测试房贷前" + cornerX0+ "===="+bingxingStretch);

        float[] src = new float[] {cornerX0, cornerY0, cornerX1, cornerY1, cornerX2, cornerY2, cornerX3, cornerY3};
        float[] dst = new float[8];

        Matrix.mapPoints(dst, src);

        cornerX0 = dst[0];
        cornerY0 = dst[1];

        cornerX1 = dst[2];
        cornerY1 = dst[3];

        cornerX2 = dst[4];
        cornerY2 = dst[5];

        cornerX3 = dst[6];
        cornerY3 = dst[7];
        LogUtil.Log("测试房贷后" + cornerX0);
    }



    //求所在图像的对角线中心点
    private void midDiagonalPoint(PointF mid) {
        // Centre of the transformed bitmap as the midpoint of its top-left and bottom-right
        // corners: with translate (100,50) and a 200x300 bitmap that is (200,200). mid is left
        // unchanged when mBitmap is null.
        if (mBitmap != null) {
            // 使用Bitmap
            float x, y;
            float[] v = new float[9];

            //获取Matrix对应的矩阵值
            matrix.getValues(v);
            x = v[0] * 0 + v[1] * 0 + v[2];
            y = v[3] * 0 + v[4] * 0 + v[5];

            float x1 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
            float y1 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];
            x = x + x1;
            y = y + y1;

            mid.set(x / 2, y / 2);
        }

    }

    //求阴影图像的对角线中心点
    private void iosMidDiagonalPoint(PointF mid) {
        // Same centre computation for the first shadow bitmap and its own matrix; mid is left
        // unchanged when there are no shadows.
        if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowBitmapArrayList())) {
            float x, y;
            Bitmap mBitmap = productVO.getShadowBitmapArrayList().get(0);
            if (CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList()) && mBitmap != null) {

                Matrix matrix = productVO.getShadowVOArrayList().get(0).getMatrix();
                float[] v = new float[9];

                //获取Matrix对应的矩阵值
                matrix.getValues(v);
                x = v[0] * 0 + v[1] * 0 + v[2];
                y = v[3] * 0 + v[4] * 0 + v[5];

                float x1 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
                float y1 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];
                x = x + x1;
                y = y + y1;

                mid.set(x / 2, y / 2);
            }
        }

    }

    // 求两条对角线的交点
    private void DistortionmidDiagonalPoint(PointF mid) {

        // Diagonal f1,f2-f7,f8 crosses diagonal f3,f4-f5,f6 at t along the first; slopes
        // would divide by zero when a diagonal is vertical
        float t = ((f1-f3)*(f4-f6) - (f2-f4)*(f3-f5)) / ((f1-f7)*(f4-f6) - (f2-f8)*(f3-f5));
        // For the square (0,0),(100,0),(0,100),(100,100) as f1..f8 the numerator is 10000 and the
        // denominator 20000, so t is 0.5 and the crossing is (50,50); parallel diagonals give a
        // zero denominator and a point that is not finite.
        float x = f1 + t*(f7-f1);
        float y = f2 + t*(f8-f2);


        mid.set(x, y);

    }

    // 求出旋转的角度(底边的旋转角度)
    private float rotationToStartPoint2() {
        // Angle of the bottom edge from the transformed bottom-left to bottom-right corner; when
        // imageOrientation is not 0 it is turned by 180 degrees, so an edge pointing left (180
        // degrees) counts as 0. It stores radians in stickviewrotation and returns degrees.
        float x, y;
        float[] v = new float[9];
        matrix.getValues(v);

        x = v[0] * 0 + v[1] * mBitmap.getHeight() + v[2];
        y = v[3] * 0 + v[4] * mBitmap.getHeight() + v[5];

        float x1 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
        float y1 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];
        double diffX = x1 - x;
        double diffY = y1 - y;
        double rads = Math.atan2(diffY, diffX);

        setStickviewrotation((float)rads);   //保存未镜像时候的角度
        if (getImageOrientation() == 0) {
            LogUtil.Log( "未镜像最后角度为：(" + Math.toDegrees(rads) +"===" + Math.toDegrees(rads) + ")");
            setStickviewrotation((float)rads);   //保存未镜像时候的角度
            return (float)Math.toDegrees(rads);
        }else if(Math.toDegrees(rads) >0){
            LogUtil.Log("镜像最后角度为2222：(" + (Math.toDegrees(rads)-180) + ")");
            setStickviewrotation((float) Math.toRadians(Math.toDegrees(rads) - 180));   //保存未镜像时候的角度
            return (float)(Math.toDegrees(rads) - 180);
        }else {
            LogUtil.Log("镜像最后角度为1111：(" + (Math.toDegrees(rads) + 180) + ")");
            setStickviewrotation((float) Math.toRadians(Math.toDegrees(rads) + 180));   //保存未镜像时候的角度
            return (float)(Math.toDegrees(rads) + 180);
        }
    }
    /**
     * 求旋转角度
     */
    private float rotationToStartPoint(MotionEvent event) {
        // 求出触摸点相对左下角的旋转角度
        float x, y;
        // Angle from the transformed bottom-left corner to the first finger, turned by 180 degrees
        // when imageOrientation is not 0; the result is also kept in rotateDegree.
        float[] v = new float[9];
        matrix.getValues(v);

        x = v[0] * 0 + v[1] * mBitmap.getHeight() + v[2];
        y = v[3] * 0 + v[4] * mBitmap.getHeight() + v[5];
        double diffX = event.getX(0) - x;
        double diffY = event.getY(0) - y;
        double rads = Math.atan2(diffY, diffX);

        if (getImageOrientation() == 0) {
            LogUtil.Log( "未镜像最后角度为：(" + Math.toDegrees(rads) +"===" + Math.toDegrees(rads) + ")");
            LogUtil.Log("旋转角度1："+rotateDegree);
            rotateDegree = (float)Math.toDegrees(rads);
            return   (float)Math.toDegrees(rads);
        }else if(Math.toDegrees(rads) >0){
            LogUtil.Log("镜像最后角度为2222：(" + (Math.toDegrees(rads)-180) + ")");
            Math.toRadians(Math.toDegrees(rads) - 180);
            LogUtil.Log("旋转角度2："+rotateDegree);
            rotateDegree = (float) (Math.toDegrees(rads) - 180);
            return  (float)(Math.toDegrees(rads)-180);
        }else {
            LogUtil.Log("镜像最后角度为1111：(" + (Math.toDegrees(rads) + 180) + ")");
            Math.toRadians(Math.toDegrees(rads) + 180);
            rotateDegree = (float) (Math.toDegrees(rads) + 180);
            LogUtil.Log("旋转角度3："+rotateDegree);
            return  (float)(Math.toDegrees(rads)+180);
        }

    }
    /**
     * 触摸点到对角线中心点的距离
     */
    private float diagonalLength(MotionEvent event) {
        // Distance of the first finger from the sticker centre; as a side effect localPointF now
        // holds that centre.
        midDiagonalPoint(localPointF);
        return (float) Math.hypot(event.getX(0) - localPointF.x, event.getY(0) - localPointF.y);
    }

    /**
     * 底边长度
     */
    private float distancePint() {
        // On-screen length of the bottom edge, from the transformed (0,height) to (width,height);
        // divided by oringinWidth it gives the current scale.
        float x, y;
        float[] v = new float[9];
        matrix.getValues(v);
        x = v[0] * 0 + v[1] * mBitmap.getHeight() + v[2];
        y = v[3] * 0 + v[4] * mBitmap.getHeight() + v[5];

        float x1 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
        float y1 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];


        return (float) Math.hypot(x - x1, y - y1);
    }

    /**
     * 求两点之间的距离
     */
    private float spacing(MotionEvent event) {
        // Returns 0 for any pointer count other than two, which the pinch code treats as no
        // change.
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }


    /**
     * 屏幕界面
     */
    public void setScreen(Bitmap screen) {
        // The overlay is only stored here; onDraw blends it on the next draw.
        this.screenBitmap = screen;
        this.invalidate();
    }



    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }



    /**
     * Shows or hides the frame, labels and handles on the next draw.
     */
    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }


    /**
     * 水平翻动
     */
    public void mirror() {
        // Flips horizontally around the centre. A reflection turns a rotation of θ into -θ, so
        // rotating by 2θ afterwards brings the edges back to θ: a sticker at 30 degrees lands at
        // 30 degrees again, mirrored. stickviewrotation is in radians and is converted first, and
        // only the affine matrix is changed.
        midDiagonalPoint(localPointF);
        matrix.postScale(-1, 1, localPointF.x, localPointF.y);
        matrix.postRotate((float) Math.toDegrees(getStickviewrotation()) * 2, localPointF.x, localPointF.y);

        this.isHorizonMirror = !this.isHorizonMirror;
        invalidate();
    }
    public void setListener(GetAsssociatedProduct listener) {
        this.listener = listener;
    }
}
