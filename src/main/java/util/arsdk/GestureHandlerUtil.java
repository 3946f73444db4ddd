/*
 * Rotates and scales the first geometry of the scene from touch events on a view. With one finger,
 * the first move locks rotation to either a yaw about Y or a roll whose axis follows the yaw
 * accumulated so far, and the lock holds until all fingers lift. Two fingers pass an angle or a
 * clamped scale, measured from the moment the second finger landed, to the inherited rotate and
 * pinch handlers. While a touch lasts, the parent view is asked not to intercept events.
 */
package util.arsdk;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;

import com.metaio.sdk.jni.GestureHandler;
import com.metaio.sdk.jni.IGeometry;
import com.metaio.sdk.jni.IGeometryVector;
import com.metaio.sdk.jni.IMetaioSDK;
import com.metaio.sdk.jni.Rotation;
import com.metaio.sdk.jni.Vector3d;

public class GestureHandlerUtil extends GestureHandler implements View.OnTouchListener {

    /**
     * Pointer 0's position at the last single-finger rotation step; each step's delta is measured
     * from it.
     */
    private PointF lastTouchPoint = new PointF(0f, 0f);
    private int rotationMode = 0; // 0=未决定, 1=锁定 Y, 2=允许 X-Z
    /**
     * Refreshed on each down from getAllObjects(); when that is empty, the previous target stays.
     */
    private IGeometry targetGeometry;
    /**
     * Sum of yaw steps wrapped to [-π, π]; it is not reset between touches, so roll axes keep
     * following the object's earlier turns.
     */
    private double accumulatedYaw = 0.0;

    /**
     * Blocks single-finger rotation from the first pointer down onward.
     */
    private boolean secondPointerDown = false;

    private float maxPinchScale = 2.0f;   // 放大倍数上限（例如 2.0 表示 200%）

    private float minPinchScale = 0.2f;   // 缩小倍数下限（例如 0.2 表示 20%）

    public GestureHandlerUtil(IMetaioSDK sdk1, int gestures) {
        super(sdk1, gestures);
    }

    private PointF toPointF(float tx, float ty) {
        return new PointF(tx, ty);
    }

    /**
     * Stored only when above 10 px, so the scale division never divides by zero.
     */
    private float initialPinchDistance = 0f;
    private double initialPinchAngle = 0f;
    /**
     * True from a valid second-finger landing until any finger lifts; the two-finger branch runs
     * only while it is set.
     */
    private boolean pinchStarted = false;
    /**
     * Chosen two-finger gesture, kept from its first choice until the next down or up.
     */
    private int currentGesture = GESTURE_NONE;

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        PointF pt = this.toPointF(e.getX(), e.getY());
        int touchx = (int)pt.x;
        int touchy = (int)pt.y;
        if (e.getAction() == 0) {
            touchesBegan(touchx, touchy);
            rotationMode = 0;
            secondPointerDown = false;
            pinchStarted = false;
            currentGesture = GESTURE_NONE;

            // Only the first entry is used, whether or not the touch is on it.
            IGeometryVector detected = getAllObjects();
            if (detected.size() > 0) {
                // 尝试获取第一个目标
                targetGeometry = detected.get(0);
            }

            // 记录起始触摸点
            lastTouchPoint = pt;

            // 告诉父 View 暂时不要拦截事件
            v.getParent().requestDisallowInterceptTouchEvent(true);

        } else if (e.getAction() == 1) {
            // 抬手
            touchesEnded(touchx, touchy);
            // rotationMode is fixed by the first move and kept until here. secondPointerDown is
            // also cleared here and on the next down, so single-finger rotation stays off after
            // a two-finger gesture until all fingers lift.
            rotationMode = 0;
            secondPointerDown = false;

            // 恢复父 View 的拦截能力
            v.getParent().requestDisallowInterceptTouchEvent(false);
            currentGesture = GESTURE_NONE;

        } else if (e.getAction() == 2) {
            // 单指旋转，多指旋转/缩放
            if (targetGeometry != null) {
                // 如果只有一根手指且没有第二根手指按下，执行旋转
                if (e.getPointerCount() == 1 && !secondPointerDown) {
                    PointF currentTouchPoint = new PointF(e.getX(), e.getY());

                    // One pixel counts as one degree, so a 45 px slide gives π/4 radians.
                    double deltaX = (currentTouchPoint.x - lastTouchPoint.x) / 180.0f * Math.PI;
                    double deltaY = (currentTouchPoint.y - lastTouchPoint.y) / 180.0f * Math.PI;

                    double absX = Math.abs(deltaX);
                    double absY = Math.abs(deltaY);

                    // 判断锁定模式
                    if (rotationMode == 0) {
                        // The first move's main direction fixes the mode; a tie goes to roll.
                        if (absX > absY) {
                            // 锁定 Y 轴旋转
                            rotationMode = 1;
                        } else {
                            // 锁定 X-Z 平面滚动
                            rotationMode = 2;
                        }
                    }

                    // 获取当前旋转
                    Rotation currentRotation = targetGeometry.getRotation();
                    Rotation deltaRotation = new Rotation();

                    if (rotationMode == 1) {
                        // Y 轴旋转
                        deltaRotation.setFromEulerAngleRadians(new Vector3d(0.0f, (float) deltaX, 0.0f));
                        // Wrapping by one full turn keeps the sum within [-π, π].
                        accumulatedYaw += deltaX;
                        if (accumulatedYaw > Math.PI) {
                            accumulatedYaw -= 2 * Math.PI;
                        } else if (accumulatedYaw < -Math.PI) {
                            accumulatedYaw += 2 * Math.PI;
                        }
                    } else if (rotationMode == 2) {
                        // 以当前前向为轴进行滚动
                        currentRotation.getEulerAngleRadians();
                        // The vertical step is split between X and Z by the accumulated yaw: at
                        // yaw 0 it all goes to X, at π/2 all to Z, so the roll axis turns with the
                        // object.
                        double cosY = Math.cos(accumulatedYaw);
                        double sinY = Math.sin(accumulatedYaw);
                        double rollX = deltaY * cosY;
                        double rollZ = deltaY * sinY;

                        deltaRotation.setFromEulerAngleRadians(new Vector3d((float) rollX, 0.0f, (float) rollZ));
                    }

                    // 应用旋转
                    Rotation newRotation = currentRotation.multiply(deltaRotation);
                    // The step is multiplied onto the current rotation, so steps accumulate.
                    targetGeometry.setRotation(newRotation);

                    lastTouchPoint = currentTouchPoint;
                }
                // 两指手势已开始且手指数大于1时，执行旋转/缩放
                else if (pinchStarted && e.getPointerCount() > 1 ) {
                    float dx = e.getX(0) - e.getX(1);
                    float dy = e.getY(0) - e.getY(1);
                    float currentDistance = FloatMath.sqrt(dx * dx + dy * dy);
                    double currentAngle = Math.atan2(dy, dx);

                    // Both are totals since the second finger landed: fingers 100 px apart that
                    // are now 150 px apart give 1.5.
                    float pinchScale = currentDistance / initialPinchDistance;
                    double angleDelta = currentAngle - initialPinchAngle;

                    // 同时允许缩放且角度变化很小时，不进入旋转
                    if ((this.getGestures() & GESTURE_ROTATE) == GESTURE_ROTATE &&
                            !((this.getGestures() & GESTURE_PINCH) == GESTURE_PINCH &&
                            Math.abs(angleDelta) < Math.toRadians(10))) {
                        // 只有手势没有开始时才设置
                        if (currentGesture == GESTURE_NONE) {
                            // Rotate is tested first, so it wins when both qualify. With pinch
                            // enabled, rotate needs more than 10 degrees of twist.
                            currentGesture = GESTURE_ROTATE;
                        }
                    }
                    if ((this.getGestures() & GESTURE_PINCH) == GESTURE_PINCH && Math.abs(pinchScale - 1) > 0.1f) {
                        // 只有手势没有开始时才设置
                        if (currentGesture == GESTURE_NONE) {
                            // Pinch needs more than a 10 percent change in spacing and no earlier
                            // choice.
                            currentGesture = GESTURE_PINCH;
                        }
                    }

                    if (currentGesture == GESTURE_ROTATE) {
                        // 优先处理旋转
                        handleRotateGesture((float) angleDelta);
                    }
                    else if (currentGesture == GESTURE_PINCH) {
                        // 限制缩放倍率
                        if (pinchScale > maxPinchScale) {
                            pinchScale = maxPinchScale;

                        } else if (pinchScale < minPinchScale) {
                            pinchScale = minPinchScale;
                        }

                        // Receives the clamped scale: fingers going from 100 to 300 px give 3.0,
                        // passed on as 2.0. Rotate angles are passed through unclamped.
                        handlePinchGesture(pinchScale);
                    }
                }
            }

        }
        else if (e.getActionMasked() == 5) {
            // 检测到第二根手指按下
            secondPointerDown = true;
            // Only a landing that leaves exactly two fingers sets the start pose; a third finger
            // sets secondPointerDown but leaves the pose alone.
            if (!pinchStarted && e.getPointerCount() == 2) {
                if ((this.getGestures() & GESTURE_PINCH) == GESTURE_PINCH || (this.getGestures() & GESTURE_ROTATE) == GESTURE_ROTATE) {
                    float dx = e.getX(0) - e.getX(1);
                    float dy = e.getY(0) - e.getY(1);
                    float distance = FloatMath.sqrt(dx * dx + dy * dy);
                    // At 10 px or less, pinchStarted stays false, and the two fingers do nothing
                    // unless a later second-finger landing is far enough apart.
                    if (distance > 10) {
                        initialPinchDistance = distance;
                        initialPinchAngle = Math.atan2(dy, dx);
                        pinchStarted = true;
                    }
                }
            }
        } else if (e.getActionMasked() == 6) {
            // 某根手指抬起
            pinchStarted = false;
            // touchesEnded gets pointer 0's position from this event.
            touchesEnded(touchx, touchy);
        }

        // Returns false on every path, so the view's own onTouchEvent still receives each event.
        return false;
    }
}
