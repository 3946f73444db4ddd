package com.sellavio.sceneGuide.ui.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.TagVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * $CustomView属性: 自定义StickerView AppCompatImageView
 */
public class StickerView extends AppCompatImageView {

    private Bitmap mBitmap;
    private Bitmap currentBitmap;

    //绘图矩阵
    public Matrix matrix;

    /**
     * 裁剪定位点的半径
     */
    public int mRadius;

    //图片缩放比例
    float scale;

    public ColorMatrix mAllMatrix;// 总Matrix
    public ColorMatrix mHueMatrix;
    private ColorMatrix mLightnessMatrix;
    public ColorMatrix mSaturationMatrix;

    public Boolean isInitFlag;

    //是否是标签
    public boolean isTag;
    //是否重置
    public boolean isReset;
    //是否是替换商品
    public boolean isReplace;
    //是否是图集添加物品
    public boolean isReplacealbum;

    /**
     * Crop outline in tap order; the first point is the anchor the path closes on.
     */
    public List<PointF> tailorPoints;
    public List<PointF> temporarytailorPoints;
    PointF localPointF;
    PointF ioslocalPointF;
    public PointF mPoint;

    public Bitmap screenBitmap;

    public boolean isClosePath;
    private RelativeLayout relativeLayout;
    private TagVO tagVO;

    public int width;
    private ProductVO productVO;
    private float oringinWidth;
    float cornerX1;
    float cornerY0;

    private void paintShadow(Canvas canvas, Paint mBitmapPaint) {
        if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList())) {

            for (int i = 0; i < productVO.getShadowVOArrayList().size(); i++) {
                Paint shadowPaint = new Paint();
                shadowPaint.setAntiAlias(true);// 不显示毛边
                shadowPaint.setStyle(Paint.Style.FILL);
                shadowPaint.setDither(true);// 防抖动
                shadowPaint.setFilterBitmap(true);// 双线性过滤

                // The filter applies hue first, then saturation, then lightness; the same combined
                // matrix is used for every shadow.
                mAllMatrix.reset();
                mAllMatrix.postConcat(mHueMatrix);
                mAllMatrix.postConcat(mSaturationMatrix);
                mAllMatrix.postConcat(mLightnessMatrix);
                shadowPaint.setColorFilter(new ColorMatrixColorFilter(
                        mAllMatrix));
                if (productVO.getShadowVOArrayList().get(i).getAxis1() != null) {
                    productVO.getShadowVOArrayList().get(i).getMatrix().setTranslate(productVO.getShadowVOArrayList().get(i).getAxis1().getX(), productVO.getShadowVOArrayList().get(i).getAxis1().getY());
                }

                // setTranslate replaced the shadow matrix with its own offset; concatenating the
                // sticker matrix afterwards makes the shadow follow the sticker's move, scale and
                // rotation.
                productVO.getShadowVOArrayList().get(i).getMatrix().postConcat(matrix);

                // Bitmaps are matched to shadow entries by index, so shadows are drawn only when
                // both lists have the same length.
                if (productVO.getShadowBitmapArrayList().size() == productVO.getShadowVOArrayList().size()) {
                    Log.d("绘制阴影", "true");
                    canvas.drawBitmap(productVO.getShadowBitmapArrayList().get(i), productVO.getShadowVOArrayList().get(i).getMatrix(), shadowPaint);
                }

                // This is recomputed for each shadow, and only the last call's result is kept.
                iosMidDiagonalPoint(ioslocalPointF);
                setIosxlocation(ioslocalPointF.x);
                setIosylocation(ioslocalPointF.y);
            }
        }

        // The sticker is drawn after its shadows so it always sits on top of them.
        canvas.drawBitmap(mBitmap, matrix, mBitmapPaint);
    }

    private Bitmap getSc() {
        // RGB_565 stores no alpha, so the returned bitmap is fully opaque.
        Bitmap sc = Bitmap.createBitmap(relativeLayout.getWidth(),
                relativeLayout.getHeight(), Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(sc);
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 不显示毛边
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);// 防抖动
        paint.setFilterBitmap(true);// 双线性过滤
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The sticker is drawn into an offscreen layer as the destination; SRC_IN then keeps
        // screenBitmap pixels only where the sticker has coverage.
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


    public Bitmap createRepeater(Bitmap shape0) {
        // UNSPECIFIED lets the layout report the size its content wants, whatever its parent
        // allows.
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
        // Each tile is a quarter of the source size, e.g. 400x400 becomes 100x100, repeated across
        // the whole measured area. A measured width or height of 0 makes createBitmap throw.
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
        PointF pointF = new PointF(x, y);
        if (tailorPoints.size() >= 3) {
            PointF startPoints = tailorPoints.get(0);
            // The distance is cut to an int before the test, so 9.9 px counts as 9; with mRadius
            // 5, a touch closes the path below 10 px. Closing needs at least three points already,
            // and the closing touch is not added to the list.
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
        PointF pointF = new PointF(x, y);
        if (temporarytailorPoints.size() >= 3) {
            PointF startPoints = temporarytailorPoints.get(0);
            // Same closing rule as createPoint, applied to the temporary list.
            int selected_point_distance = (int) Math.sqrt((int) (Math.pow(pointF.x - startPoints.x, 2) + Math.pow(pointF.y - startPoints.y, 2)));
            if (selected_point_distance < mRadius * 2) {
                isClosePath = true;
                return;
            }
        }

        temporarytailorPoints.add(pointF);

    }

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
        // A null bitmap is ignored, and the ImageView's own drawable is never set; drawing relies
        // on mBitmap and matrix.
        if (bm != null) {
            setBitmap(bm);
        }
    }

    @Override
    public void setImageResource(int resId) {
        // decodeResource may return null, which setBitmap ignores.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bm);
    }

    public void setBitmap(Bitmap bm) {
        if (bm != null) {
            // Starting from identity lets the translate, scale and rotate below build the
            // placement from scratch instead of stacking on the previous one.
            if (isReset) {
                matrix.reset();
            }

            if (isTag) {
                this.currentBitmap = bm;
                // Tags are normalised to 200 px wide with the aspect ratio kept: 800x600 gives
                // scale 0.25 and a 200x150 bitmap.
                scale = 200.0f / bm.getWidth();
                mBitmap = Bitmap.createScaledBitmap(bm, 200, (int) (bm.getHeight() * scale), true);
                LogUtil.Log("加载图片线路-1");
            } else {
                if (productVO!=null) {
                    if (StringUtils.isNotBlank(productVO.getProductBelong())) {
                        mBitmap = bm;
                        currentBitmap = bm;
                        LogUtil.Log("加载图片线路0");
                    } else {
                        //铺满类型初始化
                        if ("1".equals(productVO.getErpProductTypeIsTile())) {
                            LogUtil.Log("加载图片线路1");
                            currentBitmap = createRepeater(bm);
                        } else if ("1".equals(productVO.getProductTypeIsTile())) {
                            LogUtil.Log("加载图片线路2");
                            currentBitmap = createRepeater(bm);
                        } else {
                            Log.d("测试替换商品属性---------", isReplace + "=====" + productVO.getThumbListShadow());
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

                        if (StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch()) && "1".equals(productVO.getErpProductTypeIsStretch()) || StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch())) {
                            // Stretch products keep the source bitmap at full size.
                            mBitmap = bm;
                            LogUtil.Log("加载图片线路6");
                        } else {
                            //阴影缩放
                            if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList())) {
                                // With shadows, the product is resized to the natural size of the
                                // first shadow's product image so it lines up with the shadow
                                // bitmaps.
                                mBitmap = Bitmap.createScaledBitmap(bm, productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalWidth(), productVO.getShadowVOArrayList().get(0).getProductImage().getNaturalHeight(), true);
                                LogUtil.Log("加载图片线路7");
                            } else {
                                // Without shadow data the product is shrunk by 2.5: 1000x500
                                // becomes 400x200, and scale becomes 0.4.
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
                        this.matrix.postTranslate(this.relativeLayout.getMeasuredWidth() / 2 - this.mBitmap.getWidth() / 2, this.relativeLayout.getMeasuredHeight() / 2 - this.mBitmap.getHeight() / 2);
                        this.setXlocation(this.relativeLayout.getMeasuredWidth() / 2);
                        this.setYlocation(this.relativeLayout.getMeasuredHeight() / 2);
                    } else {
                        midDiagonalPoint(localPointF);
                        this.setXlocation((float) localPointF.x);
                        this.setYlocation((float) localPointF.y);
                    }
                } else {
                    //配置阴影
                    if (productVO.getShadowLocation() != null) {
                        setXlocation(productVO.getShadowLocation().getX());
                        setYlocation(productVO.getShadowLocation().getY());
                    } else {
                        if (productVO.getLocation() != null) {
                            setXlocation(productVO.getLocation().getX());
                            setYlocation(productVO.getLocation().getY());
                        }
                    }

                    // A scale or rotation of 0 is treated as not set and leaves the stored value
                    // unchanged.
                    if (productVO.getScale() != 0) {
                        setStickviewscale(productVO.getScale());
                    }

                    if (productVO.getRotation() != 0) {
                        setStickviewrotation(productVO.getRotation());
                    }

                    if (productVO.getLocation() != null || productVO.getScale() != 0 || productVO.getRotation() != 0) {
                        if (isReset) {
                            if (productVO != null && "1".equals(productVO.getErpProductTypeIsStretch())) {
                                LogUtil.Log("加载图片线路10");
                            } else if (productVO != null && StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch())) {
                                LogUtil.Log("加载图片线路10");
                            } else {
                                if (productVO.getShadowLocation() != null) {
                                    // Subtracting half the bitmap size puts the bitmap's centre on
                                    // the saved point; the halves use integer division, so a 201
                                    // px width shifts by 100.
                                    matrix.postTranslate(productVO.getShadowLocation().getX() - this.mBitmap.getWidth() / 2, productVO.getShadowLocation().getY() - this.mBitmap.getHeight() / 2);
                                    LogUtil.Log("加载图片线路11");
                                } else {
                                    matrix.postTranslate(productVO.getLocation().getX() - this.mBitmap.getWidth() / 2, productVO.getLocation().getY() - this.mBitmap.getHeight() / 2);
                                    Log.d("测试初始化方案", "3====" + this.mBitmap.getWidth() + "====" + this.mBitmap.getHeight() + "=====" + productVO.getLocation().getX() + "====" + productVO.getLocation().getY());
                                    LogUtil.Log("加载图片线路12");
                                }
                            }


                        }
                        // Location is set before this, so scale and rotation pivot on the saved
                        // centre. Rotation is stored in radians and converted to degrees for
                        // Matrix.
                        matrix.postScale(productVO.getScale(), productVO.getScale(), getXlocation(), getYlocation());
                        matrix.postRotate((float) Math.toDegrees(productVO.getRotation()), getXlocation(), getYlocation());
                        LogUtil.Log("最后中心点为解析：(" + getXlocation() + " , " + getYlocation() + ")=====" + productVO.getScale() + "=====" + this.relativeLayout.getMeasuredWidth() + "====" + this.relativeLayout.getMeasuredHeight() + "===" + this.mBitmap.getWidth() + "=====" + this.mBitmap.getHeight());
                    }
                }
            }

            // On first load, products with a belong value and the needSDifferScale flag get an
            // extra scale about the bitmap's diagonal midpoint.
            if (this.productVO != null && isInitFlag && StringUtils.isNotBlank(this.productVO.getProductBelong()) && this.productVO.isNeedSDifferScale()) {
                midDiagonalPoint(localPointF);
                matrix.postScale(this.productVO.getScale(), this.productVO.getScale(), localPointF.x, localPointF.y);
                setStickviewscale(this.productVO.getScale());
            }

            if (tagVO != null) {
                if (isInitFlag) {
                    // A new tag is centred in the layout, using the measured size rather than the
                    // laid-out size.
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
                        setStickviewscale((float) tagVO.getScale());
                    }

                    if (tagVO.getRotation() != 0) {
                        setStickviewrotation(tagVO.getRotation());
                    }


                    if (tagVO.getLocation() != null || tagVO.getScale() != 0 || tagVO.getRotation() != 0) {
                        //这里是实时获取底图的对角线中点
                        midDiagonalPoint(localPointF);
                        if (isReset) {
                            matrix.postTranslate(tagVO.getLocation().getX() - this.mBitmap.getWidth() / 2, tagVO.getLocation().getY() - this.mBitmap.getHeight() / 2);
                        }
                        // Same order as for products: centre the bitmap, then scale, then rotate
                        // around the saved location.
                        matrix.postScale((float) tagVO.getScale(), (float) tagVO.getScale(), getXlocation(), (float) getYlocation());
                        matrix.postRotate((float) Math.toDegrees(tagVO.getRotation()), getXlocation(), (float) getYlocation());
                    }
                }
            }

            // These run after every matrix change above.
            setDiagonalLength();
            initBitmaps();
            if (mBitmap != null) {
                float width = mBitmap.getWidth();
                mBitmap.getHeight();
                // Width of mBitmap as loaded, before any matrix scale.
                oringinWidth = width;
            }
            LogUtil.Log("测试绘制图片----------");
            invalidate();
            LogUtil.Log("测试绘制图片======");
        }
    }

}
