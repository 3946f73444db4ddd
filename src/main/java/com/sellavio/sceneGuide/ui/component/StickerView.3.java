package com.sellavio.sceneGuide.ui.component;
import android.graphics.Bitmap;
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
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.config.Constant;
import com.sellavio.sceneGuide.ui.entities.DesignerCollocationVO;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 可以移动,放大缩小,旋转的ImageView
 */
public class StickerView extends AppCompatImageView {
    private Bitmap currentBitmap;
    private Bitmap deleteBitmap;
    private int deleteBitmapHeight;
    private int deleteBitmapWidth;
    float[] dst;
    private Rect dst_delete;
    private Rect dst_flipV;
    private Rect dst_resize;
    private Rect dst_top;
    float f1;
    float f11;
    float f2;
    float f3;
    float f4;
    float f5;
    float f6;
    float f7;
    float f8;
    private Bitmap flipVBitmap;
    private int flipVBitmapHeight;
    private int flipVBitmapWidth;
    float[] initValue;
    public boolean isAnalysis;
    public boolean isClosePath;
    private float lastX;
    private float lastY;
    private Paint localPaint;
    public ColorMatrix mAllMatrix;
    private Bitmap mBitmap;
    public ColorMatrix mHueMatrix;
    private ColorMatrix mLightnessMatrix;
    public PointF mPoint;
    public int mRadius;
    public int mRadius2;
    public ColorMatrix mSaturationMatrix;
    private Path measuredimensionhorPath;
    private Path measuredimensionverPath;
    public PointF movePoint;
    Path movepath;
    public Bitmap overlappingBitmap;
    public Path path;
    private Bitmap resizeBitmap;
    private int resizeBitmapHeight;
    private int resizeBitmapWidth;
    public Bitmap screenBitmap;
    float[] src;
    private Bitmap stackBitmap;
    public List<PointF> tailorPoints;
    public Paint tailorpaint;
    public Paint tailorpaint2;
    public Path tailorpath;
    private Paint textPaint;
    private Bitmap topBitmap;
    private int topBitmapHeight;
    private int topBitmapWidth;
    public Matrix matrix;
    /**
     * 是否处于编辑状态
     */
    private boolean isInEdit;
    public Boolean isInitFlag;
    public boolean isReplace;
    PointF localPointF;
    PointF localPointF2;
    Matrix matrix2;
    float scale;
    public boolean isOriginalflag;
    private boolean initflag2;
    /**
     * Tile zoom; ten times the product's subPinchScale.
     */
    private float bingxingscale;
    private float bingxingStretch;
    public boolean compose;
    List<Float> X;
    List<Float> Y;
    public boolean isFinishOutLine;
    public boolean startTailor;
    /**
     * Set once the cut path from productVO has been loaded, so its JSON is parsed only once.
     */
    private boolean isInitTailor;
    private Paint alphapaint;
    public boolean isReplacealbum;
    private RelativeLayout relativeLayout;
    private ProductVO productVO;
    public List<PointF> outlinepoint;

    /**
     * Three drawing paths. Products that are not stretched use the free transform in matrix and
     * return early. Stretched products are warped onto the corners f1..f8, either from stored
     * values (isInitFlag false) or from the replacement setup (isInitFlag true). Every path ends
     * by passing its corners to setP1x..setP4y.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LogUtil.Log("测试绘制图片");

        // Raised to at least 1.0 at the start of every frame, so a scale carried over from an
        // earlier frame never shrinks the tiled content.
        if (bingxingscale <= 1.0f) {
            bingxingscale = 1.0f;
        }
        // Stretch products skip this free-transform branch and are drawn by the four-corner path
        // further down.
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
                matrix.getValues(values);

                // Corners of the bitmap mapped through matrix: 1 is (0,0), 2 is (width,0), 3 is
                // (0,height), 4 is (width,height). Perspective entries are not read, so these
                // points match the drawn image only while matrix stays affine. Example: scale 2,
                // no skew, translation (10,20) and a 100x50 bitmap give corner 2 at (210,20),
                // corner 3 at (10,120) and corner 4 at (210,120).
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
                    // Runs once per view, guarded by isInitTailor. The JSON needs a "cutPaths"
                    // array of point objects. Each point is fed to both createPoint and
                    // createtemporarytailorPoint. isClosePath is set so the polygon is drawn
                    // closed.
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

                // Paired with canvas.restore() after the bitmap is drawn. The clips below last
                // only until then, so markers and handles are not clipped.
                canvas.save();


                // tailorpath is rebuilt each frame from tailorPoints and drawn before it becomes
                // the clip. If tailorPoints is empty, the path is empty and the clip hides
                // everything until restore.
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

                // Reset before concatenating, otherwise the filters of earlier frames would pile
                // up. postConcat places each matrix after the previous ones, so colours pass
                // through hue, then saturation, then lightness.
                mAllMatrix.reset();
                mAllMatrix.postConcat(mHueMatrix);
                mAllMatrix.postConcat(mSaturationMatrix);
                mAllMatrix.postConcat(mLightnessMatrix);

                paint1.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));
                // One-shot swap from mBitmap to currentBitmap. midDiagonalPoint runs before and
                // after the swap. Translating by the difference puts the new image's point where
                // the old one was, and scale is then applied around that point. Example: (100,100)
                // before and (120,90) after give a translation of (-20, +10). Toggling the flag
                // stops this from running again on the next frame.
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
                // The blend path runs only with a screenBitmap and a blank shadow thumbnail;
                // otherwise paintShadow draws the product. productVO must be non-null here.
                if (screenBitmap != null) {
                    if (StringUtils.isBlank(productVO.getThumbListShadow())) {

                        // Vertices go 1, 2, 4, 3 so the outline runs around the perimeter. The
                        // order 1, 2, 3, 4 would cross itself, because 3 is bottom-left and 4 is
                        // bottom-right.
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

                        // The layer isolates the blend. MULTIPLY and SCREEN below combine only
                        // with what was drawn into this layer, and restoreToCount composites the
                        // result back in one step. relativeLayout must be non-null.
                        int layerId = canvas.saveLayer(0, 0, relativeLayout.getWidth(), relativeLayout.getHeight(), null, Canvas.ALL_SAVE_FLAG);

                        // 加载原始图片 mBitmap 加载底图
                        Matrix matrix2 = new Matrix();
                        // isNeedMultiply takes precedence over isNeedScreen. When it is non-blank
                        // but not "1", mBitmap is not drawn here and paint2 gets no blend mode, so
                        // screenBitmap is drawn plain.
                        if (StringUtils.isNotBlank(productVO.getIsNeedMultiply())) {
                            if ("1".equals(productVO.getIsNeedMultiply())) {//判断是否是商品叠底
                                canvas.drawBitmap(mBitmap, matrix, paint);

                                paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                LogUtil.Log("判断是商品叠底");
                            }

                        } else if (StringUtils.isNotBlank(productVO.getIsNeedScreen()) && "1".equals(productVO.getIsNeedScreen())) {//判断是否是商品滤色

                            if (StringUtils.isNotBlank(productVO.getScreenAlpha())) {
                                // The alpha is a fraction of full opacity: "0.5" gives (int) 127.5
                                // = 127. A non-numeric string throws NumberFormatException.
                                paint.setAlpha((int) (Float.valueOf(productVO.getScreenAlpha()) * 255));
                            }
                            canvas.drawBitmap(mBitmap, matrix, paint);
                            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            LogUtil.Log("判断是商品滤色");
                        }
                        // 叠加图片 screenBitmap 加载选花图滤色或者叠底
                        canvas.drawBitmap(screenBitmap, matrix2, paint2);//利用 setXfermode

                        // Redraws the product at alpha 127, about half, with SCREEN over the
                        // combined result.
                        if (StringUtils.isNotBlank(productVO.getIsNeedOverlay()) && "1".equals(productVO.getIsNeedOverlay())) {
                            paint.setAlpha(127);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                            canvas.drawBitmap(mBitmap, matrix, paint);
                            LogUtil.Log("判断是商品叠加");
                            paint.setXfermode(null);
                        }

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

                // tailorPoints must be non-null, because size() is read before the emptiness
                // check.
                int pos = tailorPoints.size();
                if (CollectionUtils.isNotEmpty(tailorPoints)) {
                    // Closed polygon: every vertex gets a filled dot and an edge to the next one.
                    // The last pass draws the closing edge from the first to the last vertex and
                    // marks the first vertex with tailorpaint2. mPoint is then drawn with
                    // mRadius2.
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


                // Each handle rect is centred on a corner. The half-size uses int division, so a
                // 45 px icon gives a 44 px rect, 22 px each side. Delete sits on corner 2 and
                // resize on corner 4.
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


                if (isInEdit) {


                    // W runs along the bottom edge (3 to 4), pushed 20 px below it. H runs down
                    // the right edge (2 to 4), and its offset of -10 places it to the right of
                    // that edge. Both labels sit outside an unrotated quad.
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

                    // The outline is hidden while cutting, and the handles show only while no cut
                    // points exist.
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

                // Corners are handed to the setters in perimeter order 1, 2, 4, 3.
                setP1x(String.valueOf(x1));
                setP1y(String.valueOf(y1));
                setP2x(String.valueOf(x2));
                setP2y(String.valueOf(y2));
                setP3x(String.valueOf(x4));
                setP3y(String.valueOf(y4));
                setP4x(String.valueOf(x3));
                setP4y(String.valueOf(y3));
                return;

            }
        }


        // isInitFlag is a Boolean unboxed here, so it must be non-null.
        if (!isInitFlag) {

            // One-shot load of corners and scale from productVO. Toggling initflag2 lets later
            // frames keep the in-memory values. Any non-numeric point throws
            // NumberFormatException.
            if (initflag2) {
                f1 = Float.parseFloat(productVO.getP1x());
                f2 = Float.parseFloat(productVO.getP1y());
                f3 = Float.parseFloat(productVO.getP2x());
                f4 = Float.parseFloat(productVO.getP2y());
                f5 = Float.parseFloat(productVO.getP3x());
                f6 = Float.parseFloat(productVO.getP3y());
                f7 = Float.parseFloat(productVO.getP4x());
                f8 = Float.parseFloat(productVO.getP4y());
                // The stored value is a tenth of the scale used here, and setSubPinchScale at the
                // end divides by 10 again. Example: a stored 0.15 gives 1.5.
                bingxingscale = productVO.getSubPinchScale() * 10;
                initflag2 = !initflag2;
            }
            // src lists the bitmap corners in the same order as dst: top-left, top-right,
            // bottom-left, bottom-right. Reordering either array mirrors or twists the warp.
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
            // In this branch the markers are drawn before the bitmap, so the image covers any
            // marker inside its area. The other two branches draw them afterwards.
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

            canvas.save();
            /**
             * 切图路径图片
             */


            matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);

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
                DistortionmidDiagonalPoint(localPointF);
                // The content is zoomed around the quad's centre while the clip above keeps the
                // outline fixed. Example: with bingxingscale 1.5, a point 100 px from the centre
                // moves to 150 px.
                matrix.postScale(bingxingscale, bingxingscale, localPointF.x, localPointF.y);

            } else if ("1".equals(productVO.getProductTypeIsTile())) {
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

            canvas.drawBitmap(currentBitmap, matrix, paint1);

            if ("1".equals(productVO.getErpProductTypeIsStretch()) || (StringUtils.isNotBlank(productVO.getProductIsStretch()) && "1".equals(productVO.getProductIsStretch()))) {
                Paint paint2 = new Paint();
                paint2.setColor(getResources().getColor(R.color.transparent));

                movepath = new Path();
                DistortionmidDiagonalPoint(localPointF);
                // Inner quad whose vertices lie halfway between each corner and the point from
                // DistortionmidDiagonalPoint. Example: corner (0,0) and centre (100,80) give
                // (50,40). It is drawn with R.color.transparent and kept in movepath.
                movepath.moveTo(f1 + (localPointF.x - f1) / 2, f2 + (localPointF.y - f2) / 2);
                movepath.lineTo(f3 - (f3 - localPointF.x) / 2, f4 + (localPointF.y - f4) / 2);
                movepath.lineTo(f7 - (f7 - localPointF.x) / 2, f8 - (f8 - localPointF.y) / 2);
                movepath.lineTo(f5 + (localPointF.x - f5) / 2, f6 - (f6 - localPointF.y) / 2);
                movepath.close();

                canvas.drawPath(movepath, paint2);
            }


            canvas.restore();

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
        } else {

            if (isReplace) {

                if (compose) {

                    // When isFloorMultiply is blank, nothing here assigns initValue, so the values
                    // copied below are whatever initValue held before.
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
                            // Rotation goes through Math.toDegrees, so it is treated as radians:
                            // 1.5708 becomes about 90.
                            setStickviewrotation(productVO.getRotation());
                            setDegree((float) Math.toDegrees(getStickviewrotation()));
                            bingxingscale = productVO.getSubPinchScale() * 10;
                            LogUtil.Log("图片加载方式1");
                        } else {
                            if (isReplacealbum) {
                                // Axis-aligned bounding box of the points in X and Y. Example: X =
                                // [10, 50, 30] and Y = [5, 40] give corners (10,5), (50,5),
                                // (10,40) and (50,40). Collections.min throws
                                // NoSuchElementException when either list is empty.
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
                    initValue = new float[]{
                            Float.parseFloat(productVO.getP1x()), Float.parseFloat(productVO.getP1y()),
                            Float.parseFloat(productVO.getP2x()), Float.parseFloat(productVO.getP2y()),
                            Float.parseFloat(productVO.getP3x()), Float.parseFloat(productVO.getP3y()),
                            Float.parseFloat(productVO.getP4x()), Float.parseFloat(productVO.getP4y()),
                    };
                } else {
                    if ("1".equals(productVO.getErpProductTypeIsTile())) {
                        if (isReplacealbum) {

                            // Default placement at (200,200). The integer division by 5 happens
                            // before the division by 2.5. Width 1000 gives 200 / 2.5 = 80, so the
                            // right edge lands at 280; width 1004 also gives 80.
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
                        // Without tiling, the side is width / 2.5. Width 1000 puts the right edge
                        // at 200 + 400 = 600.
                        initValue = new float[]{
                                200, 200,             //左上
                                (float) (200 + currentBitmap.getWidth() / 2.5),  200,             //右上
                                200, (float) (200 + currentBitmap.getHeight() / 2.5),             //左下
                                (float) (200 + currentBitmap.getWidth() / 2.5), (float) (200 + currentBitmap.getHeight() / 2.5),             //右下
                        };
                        LogUtil.Log("图片加载方式8");
                    }
                }
                // Copied into the working corners. Toggling isReplace makes this setup run once,
                // after which f1..f8 keep any later changes.
                f1 = initValue[0];
                f2 = initValue[1];
                f3 = initValue[2];
                f4 = initValue[3];
                f5 = initValue[4];
                f6 = initValue[5];
                f7 = initValue[6];
                f8 = initValue[7];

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

            if (isFinishOutLine) {

                Path path = new Path();

                // outlinepoint must hold at least one point. The loop starts at index 0, so the
                // first lineTo returns to the start point as a zero-length segment.
                path.moveTo(outlinepoint.get(0).x, outlinepoint.get(0).y);
                for (int i = 0; i < outlinepoint.size(); i++) {
                    path.lineTo(outlinepoint.get(i).x, outlinepoint.get(i).y);
                }
                path.close();

                canvas.clipPath(path, Region.Op.INTERSECT);

                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setARGB(200, 255, 215, 0);

                // The shader has no local matrix, so the bitmap repeats at its native size from
                // the view origin instead of following the quad. With a shader set, only the alpha
                // 200 from setARGB affects the fill.
                paint.setShader(new BitmapShader(currentBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));//利用setShader加载图片


                canvas.drawPath(path, paint);
                LogUtil.Log("图片加载方式绘制白色背景");
            } else {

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


            // movepath is rebuilt only when isFloorMultiply is blank; otherwise it keeps the path
            // from an earlier frame.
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

            int layerId = canvas.saveLayer(0, 0, relativeLayout.getWidth(), relativeLayout.getHeight(), paint4, Canvas.ALL_SAVE_FLAG);
            mAllMatrix.reset();
            mAllMatrix.postConcat(mHueMatrix);
            mAllMatrix.postConcat(mSaturationMatrix);
            mAllMatrix.postConcat(mLightnessMatrix);


            paint4.setColorFilter(new ColorMatrixColorFilter(mAllMatrix));

            // 正片叠底绘制 overlappingBitmap
            if (overlappingBitmap != null) {

                // MULTIPLY darkens what is already in the layer (stackBitmap, then fillingBitmap)
                // by overlappingBitmap.
                paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));


                // These local arrays shadow the src and dst fields. matrix is recomputed for
                // overlappingBitmap's own size, which replaces the currentBitmap mapping used
                // above.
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

                // stackBitmap goes into the layer first, at the view origin, and is part of what
                // the MULTIPLY below blends against. It must be non-null whenever
                // overlappingBitmap is.
                canvas.drawBitmap(stackBitmap, matrix2, null);

                // fillingBitmap is drawn before the scale and rotation below. It fills the plain
                // quad, while overlappingBitmap gets the zoom and rotation.
                if (Constant.fillingBitmap != null) {
                    canvas.drawBitmap(Constant.fillingBitmap, matrix, alphapaint);
                }

                DistortionmidDiagonalPoint(localPointF);

                // Uniform scale, and rotation when isFloorMultiply is set, both pivot on the same
                // quad centre.
                matrix.postScale(bingxingscale,bingxingscale, localPointF.x, localPointF.y);

                if (StringUtils.isNotBlank(productVO.getIsFloorMultiply())) {
                    DistortionmidDiagonalPoint(localPointF);

                    matrix.postRotate(getDegree(), localPointF.x, localPointF.y);
                }

                LogUtil.Log("图片加载方式正片叠底");
                canvas.drawBitmap(overlappingBitmap, matrix, paint4);
            }


            paint4.setXfermode(null);

            // Pops the layer first, then the save made before the clips. This way the clip paths
            // stop applying to the markers and handles drawn next.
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

}
