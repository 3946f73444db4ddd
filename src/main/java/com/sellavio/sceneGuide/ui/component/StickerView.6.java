package com.sellavio.sceneGuide.ui.component;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MotionEventCompat;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.util.DensityUtil;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Image sticker with two editing modes. Plain products move, turn and scale through matrix, and
 * stretch products edit four corner points. In tailor mode, touches place or drag the points of a
 * path.
 */
public class StickerView extends AppCompatImageView {

    private boolean isPointerDown;
    float newDis;
    private float oldDis, preScale;
    private float lastX, lastY;
    private boolean isInSide;
    private boolean isInTop, isInFlipv, isInResize, isInDelete;
    public Matrix matrix;
    Matrix matrix2;

    private float lastLength;
    /**
     * Bounds for the ratio of current width to oringinWidth while scaling.
     */
    private float MIN_SCALE, MAX_SCALE, oringinWidth;
    PointF localPointF;
    PointF ioslocalPointF;
    private float lastRotateDegree;
    private boolean isMove;
    public OperationListener operationListener;
    private boolean islocked;
    private float startx, starty;

    private Bitmap currentBitmap, mBitmap;

    private RelativeLayout relativeLayout;

    // Distances from the touch-down point to the top, right, left and bottom edges
    private double a, b, c, d;
    private boolean isFirstTouch;

    // Corners P1 (f1, f2), P2 (f3, f4), P3 (f7, f8) and P4 (f5, f6); f11..f88 keep their values from touch down
    float f1, f11, f2, f22, f3, f33, f4, f44, f5, f55, f6, f66, f7, f77, f8, f88;

    /**
     * Path points placed in tailor mode. Drags shift them by offset from temporarytailorPoints.
     */
    public List<PointF> tailorPoints;

    /**
     * Positions of tailorPoints when the current gesture began. Drags add the finger offset to
     * these.
     */
    public List<PointF> temporarytailorPoints;

    public boolean startTailor;

    public PointF movePoint;

    public PointF mPoint;
    public boolean isClosePath;
    /**
     * Index of the path point last dragged, committed on lift.
     */
    int j;

    public GetAsssociatedProduct listener;

    /**
     * Null means plain matrix mode with no tap reporting.
     */
    private ProductVO productVO;

    private float oldDisStretch, preScaleStretch, bingxingscale;
    float newDisStretch;

    private boolean isMovePoint;
    private float bingxingStretch;
    Region re;
    Path movepath;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False means the touch missed the sticker. Returning false from a down event means the
        // view gets no more events of that gesture, and onEdit is skipped.
        boolean isShouldTouch = true;
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (productVO != null && StringUtils.isNotBlank(productVO.getErpProductTypeIsTile()) && StringUtils.isNotBlank(productVO.getErpProductTypeIsStretch())) {
                    // On every touch down, a product with tile "0", stretch "1" and a
                    // high-definition bitmap switches currentBitmap to that bitmap.
                    if ("0".equals(productVO.getErpProductTypeIsTile()) && "1".equals(productVO.getErpProductTypeIsStretch()) && productVO.getHighDefinitionBitmap() != null) {
                        currentBitmap = productVO.getHighDefinitionBitmap();
                        LogUtil.Log("\u6d4b\u8bd5\u52a0\u8f7d\u9ad8\u6e05\u56fe\u7247\u65b9\u6848\u6210\u529f");
                    }
                }
                setTouch(true);
                if (mBitmap != null) {
                    if (startTailor) {
                        startx = event.getX(0);
                        starty = event.getY(0);
                        lastX = event.getX();
                        lastY = event.getY();
                        isMovePoint = false;
                        if (isClosePath) {
                            if (checkPointTouch(lastX, lastY)) {
                                invalidate();
                            }
                        } else {
                            // The first touch creates movePoint at the finger. Later touches add a
                            // point wherever move left movePoint.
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
                        // When neither stretch flag is "1", the sticker is transformed through
                        // matrix and the break below ends down handling. Stretch products fall
                        // through and edit the four corners directly.
                        if (productVO == null || !"1".equals(productVO.getErpProductTypeIsStretch())) {
                            if (productVO == null || !StringUtils.isNotBlank(productVO.getProductIsStretch()) || !"1".equals(productVO.getProductIsStretch())) {
                                if (isInResize(event)) {
                                    // Once tailor points exist, the resize handle is ignored.
                                    if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                        isInResize = false;
                                    } else {
                                        isInResize = true;
                                        // Record the angle, center and diagonal at touch down.
                                        // Move turns and scales by the change from these.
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
                                break;
                            }
                        }
                        // Snapshot the corners at touch down. Move and up set each corner to its
                        // snapshot plus the finger offset from lastX/lastY, so the result does not
                        // build up across events.
                        f11 = f1;
                        f22 = f2;
                        f33 = f3;
                        f44 = f4;
                        f55 = f5;
                        f66 = f6;
                        f77 = f7;
                        f88 = f8;
                        // Checks run in this order, so a touch over two handles picks the first.
                        // In corner mode each handle drags one corner: top drags P1, delete P2,
                        // flip P4 and resize P3.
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
                            a = Math.abs(event.getX(0) * ((f2 - f4) / (f1 - f3)) + (f2 * f3 - f4 * f1) / (f3 - f1) - event.getY(0))
                                    / Math.hypot((f2 - f4) / (f1 - f3), -1.0);
                            b = Math.abs(event.getX(0) * ((f4 - f8) / (f3 - f7)) + (f4 * f7 - f8 * f3) / (f7 - f3) - event.getY(0))
                                    / Math.hypot((f4 - f8) / (f3 - f7), -1.0);
                            c = Math.abs(event.getX(0) * ((f2 - f6) / (f1 - f5)) + (f2 * f5 - f6 * f1) / (f5 - f1) - event.getY(0))
                                    / Math.hypot((f2 - f6) / (f1 - f5), -1.0);
                            d = Math.abs(event.getX(0) * ((f6 - f8) / (f5 - f7)) + (f6 * f7 - f8 * f5) / (f7 - f5) - event.getY(0))
                                    / Math.hypot((f6 - f8) / (f5 - f7), -1.0);
                            // A touch inside movepath drags the whole quad through isMove instead
                            // of the nearest edge.
                            if (movepath != null) {
                                RectF bounds = new RectF();
                                movepath.computeBounds(bounds, true);
                                // The clip region is the path's own bounds, so the region keeps
                                // the path's shape.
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
                // Products with a non-blank IsNotNeedEdit refuse multi-touch and report the event
                // as unhandled.
                if (productVO != null && StringUtils.isNotBlank(productVO.getIsNotNeedEdit())) {
                    return false;
                }
                if (!islocked) {
                    // A second finger within 10 px is not treated as a pinch. Otherwise both pinch
                    // baselines are recorded here.
                    if (spacing(event) > 10f) {
                        oldDis = spacing(event);
                        oldDisStretch = spacing(event);
                        isPointerDown = true;
                        midPointToStartPoint(event);
                    } else {
                        isPointerDown = false;
                    }
                    // A two-finger gesture cancels any drag or resize in progress.
                    isInSide = false;
                    isInResize = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startTailor) {
                    if (!isClosePath) {
                        if (!isMovePoint) {
                            tailorPoints.remove(tailorPoints.remove(tailorPoints.size() - 1));
                        }
                    } else {

                        if (isMovePoint) {
                            // Commit the dragged point into the snapshot so the next drag starts
                            // from where it was dropped.
                            temporarytailorPoints.get(j).x = mPoint.x;
                            temporarytailorPoints.get(j).y = mPoint.y;
                            LogUtil.Log("\u79fb\u52a8\u7684\u70b9=========" + j + "===" + mPoint.x + "====" + mPoint.y + "======" + temporarytailorPoints.get(j).x + "=====" + temporarytailorPoints.get(j).y);
                        }
                    }
                    isFirstTouch = false;
                } else {
                    if (!islocked) {
                        if (!isInTop && !isInDelete && !isInFlipv && !isInResize) {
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
                                    double min = Collections.min(list);
                                    LogUtil.Log(a + "====" + b + "=====" + c + "===" + d);
                                    // Ties resolve in the order a, b, c, d.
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
                            if (productVO != null) {
                                if (StringUtils.isNotEmpty(productVO.getErpProductTypeIsStretch()) && productVO.getErpProductTypeIsStretch().equals("1") ||
                                        StringUtils.isNotEmpty(productVO.getProductIsStretch()) && productVO.getProductIsStretch().equals("1")) {
                                    // For stretch products a tap is a lift within 5 dp of
                                    // lastX/lastY, which this mode leaves at the touch-down point.
                                    // Other products measure from startx/starty, because lastX is
                                    // advanced on every drag step. Both branches need listener to
                                    // be set.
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
                        // A locked sticker reports its product on every lift, with no tap check.
                        if (productVO != null) {
                            listener.getGetAsssociatedProduct(productVO);

                        }
                    }
                    // After a gesture outside tailor mode, refresh the snapshot so the next drag
                    // offsets from the current points. temporarytailorPoints must be at least as
                    // long as tailorPoints.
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
                // Every lift or cancel clears the gesture flags, in tailor mode too.
                isInResize = false;
                isInFlipv = false;
                isInTop = false;
                isInDelete = false;
                isInSide = false;
                isMove = false;
                isPointerDown = false;

                // Publish the center and corners after every lift or cancel. P3 is (f7, f8) and P4
                // is (f5, f6), which is not index order.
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

                // The next pinch grows from the last result, because preScale takes bingxingscale
                // here. preScaleStretch is not updated by this handler.
                preScale = bingxingscale;
                Log.d("preScaleStretch\u62ac\u8d77", "" + preScaleStretch);
                break;
            case MotionEvent.ACTION_MOVE:
                if (productVO != null && StringUtils.isNotBlank(productVO.getIsNotNeedEdit())) {
                    return false;
                }
                if (startTailor) {
                    isMovePoint = true;
                    if (isClosePath) {
                        if (!isFirstTouch) {
                            for (int i = 0; i < tailorPoints.size(); i++) {

                                // This compares identity, so only the PointF instance held in
                                // tailorPoints matches mPoint. Its new position is its snapshot
                                // plus the offset from startx/starty.
                                if (mPoint == tailorPoints.get(i)) {
                                    mPoint.x = temporarytailorPoints.get(i).x + event.getX() - startx;
                                    mPoint.y = temporarytailorPoints.get(i).y + event.getY() - starty;
                                    j = i;
                                    LogUtil.Log("\u79fb\u52a8\u7684\u70b9" + i + "===" + mPoint.x + "====" + mPoint.y + "======" + temporarytailorPoints.get(i).x + "=====" + temporarytailorPoints.get(i).y);
                                }
                            }
                        }
                    } else {
                        // The open path's moving point follows the finger relative to the last
                        // placed point. checkClose may then close the path.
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
                                if (event.getPointerCount() == 2 && CollectionUtils.isEmpty(tailorPoints)) {
                                    float newDistance = spacing(event);
                                    float scale = 1;
                                    // Damp the pinch: growing is much slower than shrinking
                                    if (newDistance != 0f && !(newDistance < 10f)) {
                                        if (newDistance / oldDis > 1) {
                                            scale = ((newDistance / oldDis - 1) * 0.005f + 1);
                                        } else {
                                            scale = ((newDistance / oldDis - 1) * 0.08f + 1);
                                        }
                                    }

                                    // This is current width over original width. For example, 300
                                    // / 200 gives 1.5, which is compared with MIN_SCALE and
                                    // MAX_SCALE.
                                    float bingxingpostion = distancePint() / oringinWidth;

                                    LogUtil.Log("\u53cc\u6307\u6700\u540e\u653e\u5927\u500d\u6570\u4e3a-----------------" + (newDistance / oldDis) + "=====" + scale + "=====" + bingxingpostion + "=====" + distancePint() + "====" + oringinWidth);
                                    if (!(bingxingpostion <= MIN_SCALE && scale < 1) &&
                                            !(bingxingpostion >= MAX_SCALE && scale > 1)) {
                                        // Scaling stops only in the direction that goes past a
                                        // limit, so a sticker at MAX_SCALE can still shrink.
                                        lastLength = diagonalLength(event);
                                    } else {
                                        scale = 1;
                                    }
                                    // Only the reported value is clamped. The matrix may already
                                    // be one step past the limit.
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
                                if (isInResize) {
                                    midDiagonalPoint(localPointF);
                                    // The angle change is doubled, so turning the finger 10
                                    // degrees about the center turns the sticker 20 degrees.
                                    matrix.postRotate((rotationToStartPoint(event) - lastRotateDegree) * 2,
                                            localPointF.x, localPointF.y);
                                    lastRotateDegree = rotationToStartPoint(event);
                                    rotationToStartPoint2();
                                    float scale = diagonalLength(event) / lastLength;
                                    float bingxingpostion = distancePint() / oringinWidth;
                                    if ((bingxingpostion <= MIN_SCALE && scale < 1) ||
                                            (bingxingpostion >= MAX_SCALE && scale > 1)) {
                                        scale = 1;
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
                                    float x = event.getX(0);
                                    float y = event.getY(0);
                                    midDiagonalPoint(localPointF);
                                    // Once the center leaves the layout, only moves back towards it are allowed
                                    if (0 < localPointF.x && localPointF.x < relativeLayout.getWidth() && 0 < localPointF.y && localPointF.y < relativeLayout.getHeight()) {
                                        matrix.postTranslate(x - lastX, y - lastY);
                                        if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                            for (int i = 0; i < tailorPoints.size(); i++) {
                                                // Tailor points follow by offset from the touch-down
                                                // snapshot, not by step.
                                                tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                            }
                                        }
                                        LogUtil.Log("\u79fb\u52a8\u6d4b\u8bd5" + event.getX(0) + "=====" + startx);
                                    } else {

                                        if (localPointF.x <= 0 && x > lastX) {

                                            matrix.postTranslate(x - lastX, y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(1).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.x >= relativeLayout.getWidth() && x < lastX) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(1).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.y <= 0 && y > lastY) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(1).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }
                                        if (localPointF.y >= relativeLayout.getHeight() && y < lastY) {

                                            matrix.postTranslate((x - lastX), y - lastY);
                                            if (CollectionUtils.isNotEmpty(tailorPoints)) {
                                                for (int i = 0; i < tailorPoints.size(); i++) {
                                                    LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(1).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                                    tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX(0) - startx;
                                                    tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY(0) - starty;
                                                }
                                            }
                                        }

                                    }
                                    lastX = x;
                                    lastY = y;
                                    invalidate();
                                }
                            }
                            break;
                        }
                    }
                    if (isPointerDown) {
                        if (event.getPointerCount() == 2) {
                            if (productVO == null || !"1".equals(productVO.getErpProductTypeIsTile())) {
                                if (productVO == null || !StringUtils.isNotBlank(productVO.getProductIsStretch()) || !"1".equals(productVO.getProductTypeIsTile())) {
                                    if (!StringUtils.isNotBlank(productVO.getIsFloorMultiply())) {
                                        newDisStretch = spacing(event);
                                        Log.d("preScaleStretch", "" + preScaleStretch);
                                        // The stretch factor moves 1.0 per 5000 px of pinch change
                                        // from preScaleStretch. For example, a pinch from 400 to
                                        // 300 px gives preScaleStretch - 0.02. Shrinking applies
                                        // only while the result is below 1, and growing only while
                                        // it is above 1.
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

                                        // Stretch scaling ends the move here, so the bingxingscale
                                        // path below runs only for tile products.
                                        break;
                                    }
                                }
                            }
                            newDis = spacing(event);
                            if (Math.abs(newDis - oldDis) > 10) {
                                if (newDis < oldDis) {
                                    // This moves 1.0 per 70 px from preScale. For example, oldDis
                                    // 300 and newDis 370 give preScale + 1. A change of 10 px or
                                    // less leaves bingxingscale at its previous value.
                                    bingxingscale = preScale - (oldDis - newDis) / 70;
                                } else {
                                    bingxingscale = preScale + (newDis - oldDis) / 70;
                                }

                            }

                            invalidate();
                        }
                    } else if (isInTop) {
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
                            // Moving the whole quad also moves the tailor points by the same
                            // offset from touch down.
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
                                        LogUtil.Log("\u70b9====" + temporarytailorPoints.get(0).x + "===" + temporarytailorPoints.get(1).x + "===" + tailorPoints.get(0).x + "=====" + event.getX() + "====" + lastX);
                                        tailorPoints.get(i).x = temporarytailorPoints.get(i).x + event.getX() - lastX;
                                        tailorPoints.get(i).y = temporarytailorPoints.get(i).y + event.getY() - lastY;
                                    }
                                }
                                invalidate();
                            } else if (CollectionUtils.isEmpty(tailorPoints)) {
                                // Move the edge nearest to the touch-down point
                                List<Double> list = Arrays.asList(a, b, c, d);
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
        // onEdit fires for every handled event, whether or not anything changed.
        if (isShouldTouch && operationListener != null) {
            operationListener.onEdit(this);
        }
        return isShouldTouch;
    }


}
