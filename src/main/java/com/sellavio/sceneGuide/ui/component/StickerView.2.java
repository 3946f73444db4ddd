package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.mvp.views.activitys.SelectMarkingsActivity;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * This image view carries either a ProductVO or a TagVO, depending on the constructor. Lightness,
 * contrast and saturation are each held in their own ColorMatrix, and each setting is also written
 * back to the ProductVO.
 */
public class StickerView extends AppCompatImageView {

    private final float BITMAP_SCALE = 0.6f;
    public boolean isTag = true;
    public Matrix matrix = new Matrix();
    public boolean isReplace = true;
    public List<PointF> tailorPoints;
    public List<PointF> temporarytailorPoints;
    public PointF mPoint;
    public ColorMatrix mAllMatrix;
    public Bitmap overlappingBitmap;
    public Path path;
    public int mRadius;
    public Boolean isInitFlag = true;
    public boolean startTailor = false;
    public Paint tailorpaint;
    public int mRadius2;
    public Paint tailorpaint2;
    public boolean isReset = true;
    public int brightness;
    public ColorMatrix mHueMatrix;
    public ColorMatrix mSaturationMatrix;
    private ColorMatrix mLightnessMatrix;
    public boolean compose = false;
    public boolean isFinishOutLine = false;
    public boolean isOriginalflag = true;
    public boolean isReplacealbum = true;
    PointF localPointF = new PointF();
    PointF ioslocalPointF = new PointF();
    PointF localPointF2 = new PointF();
    Matrix matrix2 = new Matrix();
    float scale = 1.0f;
    Region re = new Region();
    List<Float> X = new ArrayList<>();
    List<Float> Y = new ArrayList<>();
    List<PointF> temporaryPoint = new ArrayList<>();
    private float BITMAP_SCALE2 = 0.3f;
    private PointF mid = new PointF();
    private boolean isPointerDown = false;
    private Bitmap stackBitmap;
    private Rect dst_delete;
    private Rect dst_resize;
    private Rect dst_flipV;
    private Rect dst_top;
    private Paint textPaint;
    private Paint localPaint;
    private boolean isInResize = false;
    private boolean isInTop = false;
    private boolean isInDelete = false;
    private boolean isInFlipv = false;
    private boolean isMove = false;
    private boolean isInEdit = true;

    private float MIN_SCALE = 0.1f;
    private float MAX_SCALE = 10.0f;

    private float oringinWidth = 0;

    private DisplayMetrics dm;
    private int mScreenwidth;
    private int mScreenHeight;
    private boolean isHorizonMirror = false;
    private int count = 0;

    private float xlocation = 477;
    private float ylocation = 384;
    private float iosxlocation = 477;
    private float iosylocation = 384;
    private float stickviewscale = 1.0f;
    private float stickviewrotation = 0.0f;
    // 标注是否上锁
    private boolean islocked;

    private boolean isTouch = false;
    private float saveRotate = 0f;
    private int mode = 0;
    private boolean initflag2 = true;
    private float bingxingscale = 10f;
    private float preScale = 10f;
    private float preScaleStretch = 1f;
    private float bingxingStretch = 1;
    private boolean isInitTailor = false;
    private Paint alphapaint = new Paint();
    int j = 0;
    private boolean isMovePoint = false;
    private boolean isFirstTouch = false;
    private String imageSuffix;
    private String imageName;
    private Long imageID;
    private int imageOrientation;
    private RelativeLayout relativeLayout;
    private ProductVO productVO;
    private TagVO tagVO;
    private DesignerCollocationVO.ProductListBean productListBeanCopy;

    private int position;
    private final long stickerId = 0L;
    private String p1x;
    private String p1y;
    private String p2x;
    private String p2y;
    private String p3x;
    private String p3y;
    private String p4x;
    private String p4y;
    private float degree;

    public boolean islocked() {
        return islocked;
    }

    public void setIslocked(boolean islocked) {
        this.islocked = islocked;
    }

    /**
     * Constructor for a product sticker. tagVO stays null.
     */
    public StickerView(SelectMarkingsActivity mainActivity, RelativeLayout relativeLayout, ProductVO productVO, boolean isTag, boolean isInitOrigin) {
        super(mainActivity);
        this.relativeLayout = relativeLayout;
        this.productVO = productVO;
        this.isTag = isTag;
        this.isInitFlag = isInitOrigin;
        // The order matters because init() may make both tailor paints transparent, so
        // initTailoer() and init2() must create them first.
        initTailoer();
        init2();
        init();
    }


    /**
     * Constructor for a tag sticker. productVO stays null, so the product-only steps in init() are
     * skipped.
     */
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
     * Sets up the tailor paint, the point lists and the path, with a 6 dp radius.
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

    /**
     * Sets up the second tailor paint, drawn in the same style as the first but with a 12 dp
     * radius.
     */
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
     * Converts dp to whole pixels, rounding to the nearest. For example, 6 dp at density 1.75
     * gives 10.5 + 0.5 = 11 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the handle rectangles and the paints, and sets neutral colour matrices. On a product
     * sticker it also fills in default adjustment values and reads the album size.
     */
    private void init() {
        int spec = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        // The layout is measured with no size constraint, so its measured size reflects its
        // content rather than any parent limit.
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
        dm = getResources().getDisplayMetrics();
        mScreenwidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mLightnessMatrix = new ColorMatrix();
        mSaturationMatrix = new ColorMatrix();
        mHueMatrix = new ColorMatrix();
        mAllMatrix = new ColorMatrix();
        // With brightness 0, the lightness matrix below starts as the identity.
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
        // The overlay paint starts fully transparent until refreshAlpha or overLapping sets it.
        alphapaint.setAlpha(0);

        if (productVO != null) {
            // A zero value is taken as unset and replaced with the neutral default: 127 gives a
            // lightness offset of -1, contrast 64 gives a scale of 1.0, and saturation 127 gives a
            // factor of 1.0.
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

            // When outline points are already stored, both tailor paints become transparent, so
            // the tailor strokes are drawn invisibly.
            if (StringUtils.isNotBlank(productVO.getCurtainOutlinePointsData())) {
                tailorpaint.setColor(Color.TRANSPARENT);
                tailorpaint2.setColor(Color.TRANSPARENT);
            }

            if (StringUtils.isNotBlank(productVO.getProductAlbumData())) {
                JSONArray albumArray = com.alibaba.fastjson.JSONObject.parseArray(productVO.getProductAlbumData());
                if (CollectionUtils.isNotEmpty(albumArray)) {
                    // The album index must be within the parsed array, and the element there must
                    // be a JSON object, or the cast fails.
                    Object albumObject = albumArray.get(productVO.getProductAlbumIndex());
                    JSONObject albumJSONObject = (JSONObject) albumObject;
                    // W and H are copied as strings only when the key is present, so missing keys
                    // keep the ProductVO's existing values.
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
     * This requires a non-null productVO. Views built from a TagVO have none until setProductVO is
     * called, and the same holds for the other adjust and alpha methods.
     */
    public void adjustLightness(int lightness) {
        this.productVO.setInputBrightness(lightness);
        // The offset is the slider value minus 128 and is added to R, G and B in 0 to 255 units:
        // the default 127 gives -1, 255 gives +127 and 0 gives -128.
        this.brightness = (lightness - 128);
        this.mLightnessMatrix.set(new float[]{1.0F, 0.0F, 0.0F, 0.0F, this.brightness, 0.0F, 1.0F, 0.0F, 0.0F, this.brightness, 0.0F, 0.0F, 1.0F, 0.0F, this.brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        invalidate();
    }


    /**
     * Despite the name, this sets a contrast scale on R, G and B, not a hue rotation.
     */
    public void adjustHue(int contrast) {
        this.productVO.setInputContrast(contrast);
        // The contrast value maps linearly to one scale for R, G and B: 64 gives 1.0 (unchanged),
        // 0 gives 0.5 and 127 gives about 1.49. The double divisor keeps the division from
        // truncating to an int.
        float contrastScale = (float) ((contrast + 64) / 128.0D);
        this.mHueMatrix.set(new float[]{contrastScale, 0.0f, 0.0F, 0.0F, 0, 0.0F, contrastScale, 0.0F, 0.0F, 0, 0.0F, 0.0F, contrastScale, 0.0F, 0, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        invalidate();
    }

    public void adjustSaturation(int saturation) {
        this.productVO.setInputSaturation(saturation);
        double d1 = saturation;
        double d2 = 127.0D;
        // A factor of 1.0 at 127 leaves colours unchanged, 0 gives greyscale and 254 doubles the
        // saturation.
        this.mSaturationMatrix.setSaturation((float) (d1 / d2));
        invalidate();
    }

    /**
     * The alpha argument is a paint alpha from 0 to 255.
     */
    public void refreshAlpha(int alpha) {
        // The stored multiply alpha is the inverse of the paint alpha on a 0 to 1 scale: a paint
        // alpha of 153 stores (255 - 153) / 255 = 0.4, and 255 stores 0.
        this.productVO.setMultiplyAlpha((255 - alpha) / 255.0F);
        this.alphapaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * The repeated bitmap is kept as the overlay and the background bitmap as the stack bitmap. A
     * fixed partial opacity is then applied.
     */
    public void overLapping(Bitmap repeatBitmap, Bitmap backgroundBitmap) {
        this.overlappingBitmap = createRepeater(repeatBitmap);
        this.stackBitmap = backgroundBitmap;
        // These values match what refreshAlpha(153) would set: paint alpha 153 and multiply alpha
        // 0.4.
        this.alphapaint.setAlpha(153);
        this.productVO.setMultiplyAlpha(0.4f);
        invalidate();
    }
}
