/*
 * Lets the user draw a polygon outline by touch and then reshape it by dragging its vertices.
 * While open, each press commits a vertex and each drag moves a loose end relative to the last
 * vertex; once three vertices exist, reaching within two dot radii of the first vertex sets
 * isClosePath. After closing, a press selects a vertex into mPoint and a drag offsets it from its
 * saved copy in temporarytailorPoints. onTouchEvent updates the shared state and calls invalidate,
 * and onDraw renders it.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DrawOutLineView extends View {


    /**
     * Committed vertices in drawing order; they are moved in place, so onDraw and the hit tests
     * always see current positions.
     */
    public List<PointF> tailorPoints;

    /**
     * Separate PointF copies at the same indexes as tailorPoints, holding each vertex's position
     * at the start of a drag; ACTION_MOVE adds the finger offset to these and ACTION_UP writes the
     * result back.
     */
    public List<PointF> temporarytailorPoints;

    private Paint tailorpaint;

    /**
     * Filled by checkClose with a closed polygon through the vertices when the outline closes.
     */
    public Path path;

    /**
     * Once true, touches edit vertices instead of adding them; nothing in this view sets it back
     * to false.
     */
    public boolean isClosePath;

    /**
     * Vertex dot radius in pixels; twice it is the closing distance and three times it is the hit
     * radius for selecting a vertex.
     */
    public int mRadius;

    private Paint tailorpaint2;

    /**
     * Radius of the larger dot drawn on the selected vertex.
     */
    public int mRadius2;

    /**
     * Selected vertex; it is the same object as an entry of tailorPoints, so writing its x and y
     * moves that vertex, and ACTION_MOVE finds its index by reference.
     */
    public PointF mPoint;

    /**
     * Loose end of the open outline: drawn as the end of the last segment and used as the next
     * vertex on the following press.
     */
    public PointF movePoint;

    private boolean isMove=false;

    /**
     * Set when checkClose closes the outline mid-drag, so the rest of that gesture does not also
     * drag the first vertex; cleared on ACTION_UP.
     */
    private boolean isFirstTouch=false;

    /**
     * Index of the dragged vertex, kept so ACTION_UP knows which saved copy to update.
     */
    private int moveIndex;

    /**
     * Finger position at ACTION_DOWN; drag offsets are measured from here.
     */
    private float startx;

    private float starty;

    /**
     * Latest raw finger position, used as the segment end while only one vertex exists.
     */
    private float lastX;

    private float lastY;

    public DrawOutLineView(Context context) {
        super(context);
        init();
        init2();
    }

    public DrawOutLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        init2();
    }

    public DrawOutLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        init2();
    }

    /**
     * Sets up the shared paint, which onDraw switches between FILL and STROKE for each dot and
     * line, plus the point lists and the 6 dp dot radius.
     */
    public void init() {
        tailorpaint = new Paint();
        tailorpaint.setColor(getResources().getColor(R.color.colorRed));// 设置红色
        tailorpaint.setAntiAlias(true);// 设置画笔的锯齿效果
        tailorpaint.setDither(true);
        tailorpaint.setStyle(Paint.Style.STROKE);// 设置空心
        tailorpaint.setStrokeWidth(2);// 设置画笔的宽度

        tailorPoints = new ArrayList<>();
        temporarytailorPoints = new ArrayList<>();

        path = new Path();

        mRadius = dip2px(getContext(), 6.0f);
    }

    /**
     * Second paint for the dot on the first vertex and on the selected vertex, and the 12 dp
     * radius of the selected-vertex dot.
     */
    public void init2() {
        tailorpaint2 = new Paint();
        tailorpaint2.setColor(getResources().getColor(R.color.colorRed));// 设置红色
        tailorpaint2.setAntiAlias(true);// 设置画笔的锯齿效果
        tailorpaint2.setDither(true);
        tailorpaint2.setStyle(Paint.Style.STROKE);// 设置空心
        tailorpaint2.setStrokeWidth(2);// 设置画笔的宽度

        mRadius2 = dip2px(getContext(), 12f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 6 dp at density 2.0 gives
     * (int) 12.5 = 12.
     */
    public static int dip2px(Context context, float dpValue) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        float scale = dm.density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Draws nothing until a vertex exists. When closed, the last loop iteration draws the closing
     * edge from first to last vertex and redraws the first dot, then the selected vertex gets the
     * bigger dot on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int size = tailorPoints.size();
        if (CollectionUtils.isNotEmpty(tailorPoints)) {
            if (isClosePath) {
                for (int i = 0; i < size; i++) {
                    PointF point1 = tailorPoints.get(i);
                    // Style is set before every shape because the one paint serves both dots and
                    // lines.
                    tailorpaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(point1.x, point1.y, mRadius, tailorpaint);

                    if (i + 1 < size) {
                        PointF point2 = tailorPoints.get(i + 1);
                        tailorpaint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, tailorpaint);
                    } else {
                        tailorpaint.setStyle(Paint.Style.STROKE);
                        canvas.drawLine(tailorPoints.get(0).x, tailorPoints.get(0).y, tailorPoints.get(size - 1).x, tailorPoints.get(size - 1).y, tailorpaint);
                        tailorpaint2.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(tailorPoints.get(0).x, tailorPoints.get(0).y, mRadius, tailorpaint2);
                    }
                }
                tailorpaint2.setStyle(Paint.Style.FILL);
                if (mPoint != null) {
                    canvas.drawCircle(mPoint.x, mPoint.y, mRadius2, tailorpaint2);
                }
            } else {
                // With a single vertex the segment ends at the raw finger position rather than at
                // movePoint.
                if (tailorPoints.size() == 1) {
                    PointF point1 = tailorPoints.get(0);
                    tailorpaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(point1.x, point1.y, mRadius, tailorpaint);

                    tailorpaint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(point1.x, point1.y, lastX, lastY, tailorpaint);
                } else {

                    // movePoint is set by the first ACTION_DOWN, before any vertex is added, so it
                    // is non-null once two vertices exist.
                    LogUtil.Log("中心点" + movePoint.x + "====" + movePoint.y + "=====" + lastX + "===" + lastY);
                    for (int i = 0; i < size; i++) {
                        PointF point1 = tailorPoints.get(i);
                        tailorpaint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(point1.x, point1.y, mRadius, tailorpaint);

                        if (i+1<size) {
                            PointF point2 = tailorPoints.get(i + 1);

                            tailorpaint.setStyle(Paint.Style.STROKE);
                            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, tailorpaint);
                        } else {
                            // last point connects to the point being dragged
                            canvas.drawLine(point1.x, point1.y, movePoint.x, movePoint.y, tailorpaint);
                        }

                    }
                }


            }


        }
    }


    /**
     * Always returns true so this view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startx = event.getX(0);
                starty = event.getY(0);

                lastX = event.getX();
                lastY = event.getY();
                isMove = false;

                // The first press puts a vertex under the finger; later presses commit a vertex
                // where the previous drag left movePoint. Example: last vertex (100,100), drag
                // from (300,400) to (350,420) leaves movePoint at (150,120), and the next press
                // adds (150,120) wherever it lands.
                if (!isClosePath) {
                    if (CollectionUtils.isEmpty(tailorPoints)) {
                        movePoint = new PointF(startx, starty);
                        createPoint(movePoint.x,movePoint.y);
                        createMovePoint(movePoint.x,movePoint.y);
                    }else {
                        createPoint(movePoint.x,movePoint.y);
                        createMovePoint(movePoint.x,movePoint.y);
                    }
                } else {
                    // Selects the first vertex within three radii of the finger; if none is hit,
                    // mPoint keeps its earlier value.
                    boolean point = checkPointTouch(lastX,lastY);
                    if (point) {
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Marks the gesture as a drag so ACTION_UP keeps the added vertex or saves the
                // moved position.
                isMove = true;
                if (isClosePath) {
                    if (!isFirstTouch) {
                        // Sets the selected vertex to its saved start plus the finger offset, e.g.
                        // saved (50,60), press at (200,200), finger at (210,190) gives (60,50).
                        for (int i=0;i<tailorPoints.size();i++) {
                            if (mPoint == tailorPoints.get(i)) {
                                mPoint.x = temporarytailorPoints.get(i).x+event.getX()-startx;
                                mPoint.y = temporarytailorPoints.get(i).y+event.getY()-starty;
                                moveIndex = i;

                                LogUtil.Log("移动的点"+i+"==="+mPoint.x+"===="+mPoint.y+"======"+
                                        temporarytailorPoints.get(i).x+"====="+temporarytailorPoints.get(i).y);

                            }
                        }
                    }
                } else {
                    // The loose end moves from the last vertex by the finger offset, and
                    // checkClose may close the outline here.
                    movePoint.x = tailorPoints.get(tailorPoints.size()-1).x+event.getX()-startx;
                    movePoint.y = tailorPoints.get(tailorPoints.size()-1).y+event.getY()-starty;
                    checkClose(movePoint.x,movePoint.y);

                    lastX =  event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // A press without any move undoes the vertex added on ACTION_DOWN in both lists.
                if (!isClosePath) {
                    if (!isMove) {
                        tailorPoints.remove(tailorPoints.size() - 1);
                        temporarytailorPoints.remove(temporarytailorPoints.size() - 1);
                    }
                } else {
                    // Saves the dragged position into the copy so the next drag of this vertex
                    // starts from where this one ended.
                    if (isMove) {
                        temporarytailorPoints.get(moveIndex).x = mPoint.x;
                        temporarytailorPoints.get(moveIndex).y = mPoint.y;

                        LogUtil.Log("移动的点========="+moveIndex+"==="+mPoint.x+"===="+mPoint.y+"======"+
                                temporarytailorPoints.get(moveIndex).x+"====="+temporarytailorPoints.get(moveIndex).y);
                    }
                }
                isFirstTouch = false;
                break;
        }
        return true;
    }


    /**
     * Appends the vertex unless three or more exist and it lies within two radii of the first, in
     * which case it closes the outline instead. The distance is truncated to int: with mRadius 12
     * the limit is 24, and an offset of (15,20) gives sqrt(625) = 25, so the vertex is added.
     */
    private void createPoint(float x, float y) {
        PointF point = new PointF(x, y);
        if (tailorPoints.size() >= 3) {
            PointF firstPoint = tailorPoints.get(0);
            int CI = (int) Math.sqrt((int) (Math.pow((double) (point.x - firstPoint.x), 2) + Math.pow((double) (point.y - firstPoint.y), 2)));
            if (CI < mRadius * 2) {
                isClosePath = true;
                return;
            }
        }
        tailorPoints.add(point);

    }

    /**
     * Repeats createPoint's closing test, so when the press closes the outline neither list grows;
     * otherwise it appends a separate copy.
     */
    private void createMovePoint(float x, float y) {
        PointF point = new PointF(x, y);
        if (tailorPoints.size() >= 3) {
            PointF firstPoint = tailorPoints.get(0);
            int CI = (int) Math.sqrt((int) (Math.pow((double) (point.x - firstPoint.x), 2) + Math.pow((double) (point.y - firstPoint.y), 2)));
            if (CI < mRadius * 2) {
                isClosePath = true;
                return;
            }
        }
        temporarytailorPoints.add(point);
    }

    /**
     * Closing test for the loose end during a drag; on closing it selects the first vertex and
     * builds path through all vertices.
     */
    private void checkClose(float x,float y) {
        PointF point = new PointF(x,y);
        if (tailorPoints.size() >= 3) {
            PointF pointFirst = tailorPoints.get(0);
            int CI = (int) Math.sqrt((int) (Math.pow((double) (point.x - pointFirst.x), 2) + Math.pow((double) (point.y - pointFirst.y), 2)));
            if (CI < mRadius * 2) {
                isClosePath = true;
                mPoint = pointFirst;
                isFirstTouch = true;

                int size=tailorPoints.size();
                path.moveTo(tailorPoints.get(0).x, tailorPoints.get(0).y);
                for (int i=0;i<size;i++) {
                    path.lineTo(tailorPoints.get(i).x, tailorPoints.get(i).y);
                }
                path.close();
            }
        }
    }

    /**
     * Checks vertices in list order, so overlapping hits resolve to the earliest one, which is
     * stored in mPoint.
     */
    private boolean checkPointTouch(float x,float y) {
        for (int i = 0; i < tailorPoints.size(); i++) {
            PointF point = tailorPoints.get(i);
            int CI = (int) Math.sqrt((int) (Math.pow((double) (point.x - x), 2) + Math.pow((double) (point.y - y), 2)));
            if (CI < mRadius * 3) {
                mPoint = point;
                return true;
            }
        }
        return false;
    }


}
