/*
 * Moves, spins and scales 3D geometries of a metaio scene from touch events on a view. A single
 * finger drags the public targetGeometry: its translation is projected to viewport coordinates,
 * shifted by the finger's offset, clamped to the screen and projected back. Two fingers do one of
 * two things. If their horizontal spacing stays nearly fixed, they spin the geometry hit on the
 * last down about its Y axis. Otherwise they pass an angle or a scale, measured from the moment
 * the second finger landed, to the inherited rotate and pinch handlers. The down and pointer-down
 * branches record the start points that the move branch reads.
 */
package util.arsdk;

import android.app.Activity;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.metaio.sdk.jni.BoundingBox;
import com.metaio.sdk.jni.GestureHandler;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IMetaioSDK;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.Vector2d;
import com.metaio.sdk.jni.Vector3d;

public class CollocationGestureHandlerUtil extends GestureHandler implements View.OnTouchListener {
    private View view;
    private IMetaioSDK sdk;
    private Activity activity;
    /**
     * Pointer 0's position at the last spin step; it is set on pointer down, so the first spin
     * step measures from where the second finger landed.
     */
    private PointF lastRotatePoint = new PointF(0f, 0f);
    /**
     * Where the drag last moved the target from; it is updated only when a drag step is applied,
     * so offsets from blocked steps carry over to the next accepted move.
     */
    private PointF lastTouchPoint = new PointF(0f, 0f);
    /**
     * 1 when the latest spin step was mostly horizontal, 2 otherwise; only 1 applies a rotation.
     */
    private int rotationAxis = 0;
    /**
     * Geometry hit by the last down that hit anything; a down on empty space keeps the previous
     * one, so a spin can act on an object touched earlier.
     */
    private IGeometry touchedGeometry;
    private double accumulatedYaw = 0.0;

    /**
     * The only geometry moved by one-finger drag; it is set from outside, and drag is ignored
     * while it is null.
     */
    public IGeometry targetGeometry;

    // 两指手势状态
    private boolean twoFingerActive = false;
    /**
     * Horizontal distance between pointers 0 and 1 when the second finger landed; the spin test
     * compares the current spacing against it.
     */
    private float initialPointerXDelta = 0f;
    /**
     * Stored only once it exceeds 10 px, so the later division by it never divides by zero.
     */
    private float initialPinchDistance = 0f;
    private double initialPinchAngle = 0f;
    /**
     * When true, a gesture already chosen as pinch does nothing instead of scaling.
     */
    public boolean pinchLocked;
    /**
     * Chosen two-finger gesture; once set to rotate or pinch, it stays until the next down or up.
     */
    private int currentGesture = GESTURE_NONE;

    public CollocationGestureHandlerUtil(IMetaioSDK sdk, int gestures, Activity activity) {
        this(sdk, gestures, (View)null, activity);
    }

    public CollocationGestureHandlerUtil(IMetaioSDK sdk, int gestures, View view, Activity activity) {
        super(sdk, gestures);
        this.view = view;
        this.activity = activity;
        this.sdk = sdk;
    }

    private PointF toPointF(float tx, float ty) {
        return new PointF(tx, ty);
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Pointer 0's position, truncated to int for the SDK hit test and the touchesBegan and
        // touchesEnded calls.
        PointF pt = this.toPointF(e.getX(), e.getY());
        int touchx = (int)pt.x;
        int touchy = (int)pt.y;
        if (e.getAction() == 0) {
            // 记录起始触摸点
            lastTouchPoint = pt;

            // 如果有 sdk，记录点中的实体
            if (sdk != null) {
                // Only a non-null hit replaces touchedGeometry.
                IGeometry hit = sdk.getGeometryFromViewportCoordinates(touchx, touchy, true);
                if (hit != null) {
                    touchedGeometry = hit;
                }
            }

            this.touchesBegan(touchx, touchy);
            twoFingerActive = false;
            currentGesture = GESTURE_NONE;

        } else if (e.getAction() == 1) {
            // 抬手
            this.touchesEnded(touchx, touchy);
            // currentGesture is reset here and on down, not when one finger lifts, so the first gesture
            // chosen lasts until every finger is up.
            currentGesture = GESTURE_NONE;

        } else if (e.getAction() == 2) {
            // 滑动处理
            if (twoFingerActive && e.getPointerCount() > 1) {
                // 双指动作：先判断是“双指同向旋转”还是“旋转/缩放”
                float dx = e.getX(0) - e.getX(1);
                float dy = e.getY(0) - e.getY(1);
                float currentDistance = FloatMath.sqrt(dx * dx + dy * dy);

                // 计算两指同时相同方向移动的阈值（像素）
                final float SAME_DIRECTION_THRESHOLD = 20f;
                // Change in the horizontal spacing of the two fingers since the second one landed.
                // Below 20 px both fingers count as sliding together: spacing 150 then 160 gives
                // 10 and a spin.
                float pointerXDelta = Math.abs(dx - initialPointerXDelta);

                if (pointerXDelta < SAME_DIRECTION_THRESHOLD && touchedGeometry != null) {
                    // 认为双指以同向为主：旋转点中的实体
                    PointF currentTouchPoint = new PointF(e.getX(), e.getY());
                    // 把屏幕像素位移换算为弧度
                    double deltaX = (currentTouchPoint.x - lastRotatePoint.x) / (float) 180.0 * 3.1415926535897932384626433832795;
                    // Each pixel of movement counts as one degree, so a 90 px slide of pointer 0
                    // gives π/2 radians.
                    double deltaY = (currentTouchPoint.y - lastRotatePoint.y) / (float) 180.0 * 3.1415926535897932384626433832795;

                    // 判断主轴
                    if (Math.abs(deltaX) > Math.abs(deltaY)) rotationAxis = 1; else rotationAxis = 2;

                    // 只有水平为主时绕 Y 轴旋转
                    Rotation rot = touchedGeometry.getRotation();
                    Rotation ry = new Rotation();
                    // When a step is mostly vertical, ry is left as constructed, so only
                    // horizontal motion turns the object.
                    if (rotationAxis == 1) {
                        ry.setFromEulerAngleRadians(new Vector3d(0.0f, (float)deltaX, 0.0f));
                        accumulatedYaw += deltaX;
                        // accumulatedYaw is kept within [-π, π] by wrapping one full turn, e.g.
                        // 3.3 becomes about -2.98.
                        if (accumulatedYaw > 3.141592653589793) {
                            accumulatedYaw -= 6.283185307179586;
                        } else if (accumulatedYaw < -3.141592653589793) {
                            accumulatedYaw += 6.283185307179586;
                        }
                    }
                    // The step is multiplied onto the current rotation rather than replacing it,
                    // so successive small steps add up.
                    Rotation newRot = rot.multiply(ry);
                    touchedGeometry.setRotation(newRot);

                    // 更新 lastRotatePoint 为当前点，以便下一次计算 delta
                    lastRotatePoint = currentTouchPoint;
                } else {
                    // 多指旋转/缩放逻辑
                    float pinchScale = currentDistance / initialPinchDistance;
                    // Scale and angle are measured against the pose when the second finger landed,
                    // not the previous move: fingers 200 px apart that are now 240 px apart give
                    // 1.2.
                    double angleDelta = Math.atan2(dy, dx) - initialPinchAngle;

                    // 同时允许缩放且角度变化很小时，不进入旋转
                    if ((getGestures() & GESTURE_ROTATE) == GESTURE_ROTATE &&
                            !((getGestures() & GESTURE_PINCH) == GESTURE_PINCH &&
                            Math.abs(angleDelta) < Math.toRadians(10))) {
                        // Rotate is tested first, so a move that qualifies for both gets rotate.
                        // With pinch also enabled, rotate needs more than 10 degrees of twist.
                        if (currentGesture == GESTURE_NONE) {
                            currentGesture = GESTURE_ROTATE;
                        }
                    }
                    // Pinch is chosen only when the spacing changes by more than 10 percent, e.g.
                    // scale 1.2, and no gesture was chosen yet.
                    if ((getGestures() & GESTURE_PINCH) == GESTURE_PINCH && Math.abs(pinchScale - 1) > 0.1f) {
                        if (currentGesture == GESTURE_NONE) {
                            currentGesture = GESTURE_PINCH;
                        }
                    }

                    // The inherited handlers get the total angle or scale since the second finger
                    // landed.
                    if (currentGesture == GESTURE_ROTATE) {
                        handleRotateGesture((float) angleDelta);
                    } else if (currentGesture == GESTURE_PINCH && !pinchLocked) {
                        handlePinchGesture(pinchScale);
                    }
                }

            } else if (!twoFingerActive && e.getPointerCount() == 1 && (getGestures() & GESTURE_DRAG) == GESTURE_DRAG) {
                // Nothing is moved here; the method returns false, as every other path does.
                if(activity ==null || this.sdk==null || targetGeometry == null){
                    return false;
                }else{
                    PointF currentTouchPoint = new PointF(e.getX(), e.getY());
                    float offsetX = currentTouchPoint.x - lastTouchPoint.x;
                    float offsetY = currentTouchPoint.y - lastTouchPoint.y;;

                    //目标宽、高
                    BoundingBox box = targetGeometry.getBoundingBox2D();
                    // Width and height of the target's 2D bounding box, compared with the pixel
                    // limits below.
                    float boxWidth = box.getMax().getX() - box.getMin().getX();
                    float boxHeight = box.getMax().getY() - box.getMin().getY();

                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;

                    //禁止拖拽的条件
                    if(boxWidth<200&&boxHeight<200 && offsetY<0){return false;}//1、对象够小时上限
                    // Upward drags are blocked when both box sides are under 200. Downward drags
                    // are blocked once the box's max Y reaches half its height below the screen
                    // bottom. lastTouchPoint is not moved, so the next offset still counts from
                    // the last accepted point.
                    if(box.getMax().getY()>=screenHeight+boxHeight/2&&offsetY>0){return false;}//2、对象下边界受限


                    // 1. 将世界坐标转换为视图坐标（2D点）
                    Vector3d pos3D = targetGeometry.getTranslation();
                    // The same coordinate system index 1 is used for projecting here and for
                    // projecting back below.
                    Vector2d pos2D = sdk.getViewportCoordinatesFrom3DPosition(1, pos3D);

                    // 2. 更新视图坐标
                    pos2D.setX(pos2D.getX() + offsetX);
                    pos2D.setY(pos2D.getY() + offsetY);

                    // 3. 限制在屏幕内（纵向允许超出半个对象高度）
                    pos2D.setX(Math.min(screenWidth, Math.max(pos2D.getX(), 0)));
                    // X is clamped to [0, screenWidth] and Y to [0, screenHeight + boxHeight/2];
                    // on a 1920 px high screen with a box 300 high, Y stops at 2070.
                    pos2D.setY(Math.min(screenHeight + boxHeight / 2, Math.max(pos2D.getY(), 0)));

                    // 4. 将视图坐标转换为世界坐标
                    Vector3d newPos3D = sdk.get3DPositionFromViewportCoordinates(1, pos2D);

                    // 5. 更新模型位置
                    targetGeometry.setTranslation(newPos3D);
                    lastTouchPoint = currentTouchPoint;
                }
            }

        }
        else if (e.getActionMasked() == 5) {
            // 检测到第二根手指按下
            if (!twoFingerActive && e.getPointerCount() == 2) {
                // Pointer 0's position becomes the spin reference even if the gesture does not
                // start.
                lastRotatePoint = pt;
                if ((this.getGestures() & GESTURE_PINCH) == GESTURE_PINCH || (this.getGestures() & GESTURE_ROTATE) == GESTURE_ROTATE) {
                    float dx = e.getX(0) - e.getX(1);
                    float dy = e.getY(0) - e.getY(1);
                    initialPointerXDelta =dx;
                    float distance = FloatMath.sqrt(dx * dx + dy * dy);
                    // If the fingers are 10 px apart or less, no two-finger gesture starts for
                    // this touch: the move branch ignores two pointers while twoFingerActive is
                    // false, and drag needs exactly one.
                    if (distance > 10) {
                        initialPinchDistance = distance;
                        initialPinchAngle = Math.atan2(dy, dx);
                        twoFingerActive = true;
                    }
                }
            }
        }
        else if (e.getActionMasked() == 6) {
            // 某根手指抬起
            twoFingerActive = false;
            // The finger left down drags on from where it is now.
            int keptIndex = e.getActionIndex() == 0 ? 1 : 0;
            lastTouchPoint = this.toPointF(e.getX(keptIndex), e.getY(keptIndex));
            // touchesEnded gets pointer 0's position from this event.
            this.touchesEnded(touchx, touchy);
        }
        // Returns false on every path, so the view's own onTouchEvent still receives each event.
        return false;
    }

}
