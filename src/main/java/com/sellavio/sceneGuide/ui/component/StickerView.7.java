package com.sellavio.sceneGuide.ui.component;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import com.sellavio.sceneGuide.ui.entities.ProductVO;
import com.sellavio.sceneGuide.ui.entities.ThumbShadowVO;
import com.sellavio.sceneGuide.ui.util.LogUtil;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StickerView extends AppCompatImageView {

    //旋转或拉伸指令按钮所在区域
    private Rect dst_resize;
    /**
     * Each button rect is hit-tested with a 20-pixel margin.
     */
    private Rect dst_delete;
    private Rect dst_top;
    private Rect dst_flipV;

    private Bitmap mBitmap;
    public Bitmap screenBitmap ;   //贴纸场景图片
    private PointF mid;


    private boolean isInTop;
    private boolean isInDelete;
    private boolean isInFlipv;
    private boolean isInResize;
    public boolean isClosePath;
    public Path path;
    public Matrix matrix;

    private boolean isFirstTouch;
    private boolean isInEdit;  //当前贴纸处于编辑状态
    /**
     * A point within twice this radius of the first cut point closes the path.
     */
    public int mRadius;
    public PointF mPoint;
    public List<PointF> tailorPoints;

    /**
     * 是否进行了镜像操作
     * */
    private boolean isHorizonMirror;

    PointF localPointF;

    // 四个角点坐标
    float cornerX0,cornerY0,cornerX1,cornerY1,cornerX2,cornerY2,cornerX3,cornerY3;
    public OperationListener operationListener;

    private ProductVO productVO;
    private float rotateDegree;
    private float bingxingStretch;


    /**
     * Closes the cut-out outline when the new point lands within 2*mRadius of the first point and
     * at least three points exist. The point itself is never added to tailorPoints. Both the
     * squared sum and the root are truncated to int: dx=3, dy=4 gives 25, then 5, which closes
     * when mRadius is 3 (5 < 6).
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
                // The path runs from the first point through every point in order, so the first
                // lineTo has zero length and close() draws the last edge back to the start.
                path.moveTo(tailorPoints.get(0).x, tailorPoints.get(0).y);
                for (int i = 0; i < tailorPointsSize; i++) {
                    path.lineTo(tailorPoints.get(i).x, tailorPoints.get(i).y);
                }
                path.close();

            }

        }

    }





    /**
     * Maps the touch back into bitmap pixels through the inverted matrix and clamps it to the
     * bitmap bounds. Returns true only when that pixel is exactly 0, which is fully transparent
     * black; any other pixel, or a null bitmap, gives false.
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



    private boolean isInTop(MotionEvent event) {
        // Widens the button rect by 20 pixels on every side and tests only the first pointer: left
        // 100 accepts x from 80.
        int tmp = 20;
        int left = dst_top.left - tmp;
        int top = dst_top.top - tmp;
        int right = dst_top.right + tmp;
        int bottom = dst_top.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

    private boolean isInDelete(MotionEvent event) {
        int tmp = 20;
        int left = dst_delete.left - tmp;
        int top = dst_delete.top - tmp;
        int right = dst_delete.right + tmp;
        int bottom = dst_delete.bottom + tmp;

        return (event.getX(0) >= left) && (event.getX(0) <= right) && (event.getY(0) >= top) && (event.getY(0) <= bottom);
    }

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
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(y, x);//弧度
        return (float) Math.toDegrees(radians);//将弧度转换成角度
    }

    private boolean isInBitmap2(MotionEvent event) {
        // Passing corners 0, 2, 3, 1 walks around the outline, so 0 and 3 are opposite corners,
        // and so are 1 and 2.
        PointF u2 = new PointF(cornerX0, cornerY0);
        PointF w2 = new PointF(cornerX2, cornerY2);
        PointF w3 = new PointF(cornerX3, cornerY3);
        PointF u3 = new PointF(cornerX1, cornerY1);
        PointF u4 = new PointF(event.getX(0), event.getY(0));
        LogUtil.Log(""+cornerX0+"=="+cornerY0 + "=="+ cornerX1 + "=="+cornerY1+ "=="+cornerX2+ "=="+cornerY2 + "=="+cornerX3 + "=="+cornerY3+ "=="+event.getX(0)+ "=="+event.getY(0));
        boolean  isIN = pInQuadrangle(u2, w2, w3, u3, u4);
        return isIN;
    }

    // U1，U2，U3，U4围成的四边形， P是否在其内部
    public static boolean pInQuadrangle(PointF u1, PointF u2, PointF u3, PointF u4, PointF p)
    {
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
        double result = (p1.x * p2.y + p2.x * p3.y + p3.x * p1.y - p1.x * p3.y - p2.x * p1.y - p3.x * p2.y) / 2.0;
        return Math.abs(result);
    }

    private boolean isInBitmap(MotionEvent event) {
        float[] v = new float[9];
        matrix.getValues(v);

        // Affine mapping of the bitmap corners (0,0), (w,0), (0,h), (w,h). The perspective entries
        // v[6..8] are ignored.
        float x0 = v[0] * 0 + v[1] * 0 + v[2];
        float y0 = v[3] * 0 + v[4] * 0 + v[5];
        float x1 = v[0] * mBitmap.getWidth() + v[1] * 0 + v[2];
        float y1 = v[3] * mBitmap.getWidth() + v[4] * 0 + v[5];
        float x2 = v[0] * 0 + v[1] * mBitmap.getHeight() + v[2];
        float y2 = v[3] * 0 + v[4] * mBitmap.getHeight() + v[5];
        float x3 = v[0] * mBitmap.getWidth() + v[1] * mBitmap.getHeight() + v[2];
        float y3 = v[3] * mBitmap.getWidth() + v[4] * mBitmap.getHeight() + v[5];
        // The order x0, x1, x3, x2 walks around the rectangle rather than across it.
        return pointInRect(new float[] { x0, x1, x3, x2 }, new float[] { y0, y1, y3, y2  }, event.getX(0), event.getY(0));
    }

    /**
     * Uses Heron's formula to sum the four triangles from the point and compares the sum with a*b.
     * That holds only if the mapped shape is still a rectangle (rotation or uniform scale, no
     * skew). The tolerance is 0.5 square pixels.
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
        float[] v = new float[9];

        matrix.getValues(v);
        float x0 = v[0] * 0 + v[1] * 0 + v[2];
        float y0 = v[3] * 0 + v[4] * 0 + v[5];

        float x1 = x0 + event.getX(0);
        float y1 = y0 + event.getY(0);
        mid.set(x1 / 2, y1 / 2);
    }



    /**
     * Moves the four stored corners through the given matrix in place, so repeated calls
     * accumulate.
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
        if (productVO != null && CollectionUtils.isNotEmpty(productVO.getShadowBitmapArrayList())) {
            float x, y;
            Bitmap mBitmap = (Bitmap) productVO.getShadowBitmapArrayList().get(0);
            if (CollectionUtils.isNotEmpty(productVO.getShadowVOArrayList()) && mBitmap != null) {

                Matrix matrix = ((ThumbShadowVO) productVO.getShadowVOArrayList().get(0)).getMatrix();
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

        float k1 = (cornerY0-cornerY3)/(cornerX0-cornerX3);
        float b1 = cornerY0 - k1*cornerX0;


        float k2 = (cornerY1-cornerY2)/(cornerX1-cornerX2);
        float b2 = cornerY1 - k2*cornerX1;

        float x = (b1-b2)/(k2-k1);
        float y = k1 * x + b1;


        mid.set(x, y);

    }

    // 求出旋转的角度(底边的旋转角度)
    private float rotationToStartPoint2() {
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
        // Overwrites localPointF with the bitmap centre.
        midDiagonalPoint(localPointF);
        return (float) Math.hypot(event.getX(0) - localPointF.x, event.getY(0) - localPointF.y);
    }

    /**
     * 底边长度
     */
    private float distancePint() {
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
        // Returns 0 unless exactly two pointers are down.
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
        this.screenBitmap = screen;
        this.invalidate();
    }



    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }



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
        // Flipping after a rotation of t leaves the content turned by -t, so post-rotating by 2t
        // restores the angle t. This relies on the stored rotation being current and in radians.
        midDiagonalPoint(localPointF);
        matrix.postScale(-1, 1, localPointF.x, localPointF.y);
        matrix.postRotate((float) Math.toDegrees(getStickviewrotation()) * 2, localPointF.x, localPointF.y);

        this.isHorizonMirror = !this.isHorizonMirror;
        invalidate();
    }

    public GetAsssociatedProduct listener;

    public interface GetAsssociatedProduct{
        void getGetAsssociatedProduct(ProductVO productVO);
    }

    public interface OperationListener {

        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);

    }
    public void setListener(GetAsssociatedProduct listener) {
        this.listener = listener;
    }


}
