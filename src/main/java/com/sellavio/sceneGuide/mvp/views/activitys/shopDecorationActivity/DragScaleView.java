/*
 * A rectangle that can be dragged or resized by touch inside a RelativeLayout. Touch down
 * deselects sibling DragScaleViews, copies the view's bounds into oriLeft..oriBottom, picks a zone
 * with getDirection and loads the canvas limits from optionWidth/optionHeight. Each move edits
 * those bounds through left, top, right, bottom or center and lays the view out again; touch up
 * stores them as layout params. onDraw fills and outlines the rectangle, red while selected and
 * yellow otherwise.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.shopDecorationActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sellavio.sceneGuide.ui.util.LogUtil;

public class DragScaleView extends View implements View.OnTouchListener {


  /**
   * 触摸拖动的方位
   */
  public int dragDirection;
  protected Paint circlePaint;
  protected Paint paint;
  protected int lastX;
  protected int lastY;

  /**
   * 拖动Layout左上坐标
   */
  public int oriLeft;
  /**
   * Together with oriLeft, the bounds being edited, in parent coordinates: taken from the view on
   * touch down, changed on each move, and turned into margins on touch up.
   */
  public int oriRight;
  public int oriTop;
  public int oriBottom;
  /**
   * Inset of the drawn rectangle and how far edges may pass the canvas limits; at 0 the rectangle
   * fills the view.
   */
  private int offset = 0;
  /**
   * Canvas size set from outside; it only takes effect when the next touch down copies it into
   * screenWidth/screenHeight.
   */
  public int optionWidth, optionHeight;
  private Path path;
  private boolean isDown = false;
  // 获取画布的宽度
  protected int screenWidth;
  protected int screenHeight;
  /**
   * Zones returned by getDirection. Touch up resets dragDirection to 0, which matches none, so a
   * later move only reapplies the stored bounds.
   */
  private static final int LEFT_TOP = 17;
  private static final int RIGHT_TOP = 18;
  private static final int LEFT_BOTTOM = 19;
  private static final int RIGHT_BOTTOM = 20;
  private static final int TOP = 21;
  private static final int LEFT = 22;
  private static final int BOTTOM = 23;
  private static final int RIGHT = 24;
  private static final int CENTER = 25;

  public DragScaleView(Context context) {
    super(context);
    setOnTouchListener(this);
    circlePaint = new Paint();
    circlePaint.setColor(Color.YELLOW);
    circlePaint.setStyle(Paint.Style.FILL);
    path = new Path();
    paint = new Paint();
  }

  public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOnTouchListener(this);
    circlePaint = new Paint();
    circlePaint.setColor(Color.YELLOW);
    circlePaint.setStyle(Paint.Style.FILL);
    path = new Path();
    paint = new Paint();
  }

  public DragScaleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnTouchListener(this);
    circlePaint = new Paint();
    circlePaint.setColor(Color.YELLOW);
    circlePaint.setStyle(Paint.Style.FILL);
    path = new Path();
    paint = new Paint();
  }


  protected void initScreenW_H() {
    screenHeight = optionHeight;
    screenWidth = optionWidth;
    LogUtil.Log("画布宽高" + screenHeight + "==" + screenWidth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    Log.d("触摸矩形", offset + "===" + getWidth() + "===" + getHeight());

    path.reset();
    path.moveTo(offset, offset);
    path.lineTo(getWidth() - offset, offset);
    path.lineTo(getWidth() - offset, getHeight() - offset);
    path.lineTo(offset, getHeight() - offset);

    if (isDown) {
      circlePaint.setColor(Color.RED);
      paint.setColor(Color.RED);
    } else {
      circlePaint.setColor(Color.YELLOW);
      paint.setColor(Color.YELLOW);
    }
    // setColor also sets the color's opaque alpha, so the transparency must be applied after it.
    circlePaint.setAlpha(128);
    canvas.drawPath(path, circlePaint);

    paint.setStrokeWidth(2);
    paint.setStyle(Paint.Style.STROKE);

    canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, paint);

    LogUtil.Log("获取点11==" + lastX + "==" + lastY + "==" + getCutWidth() + "==" + getCutHeight());
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      // Clears the selection on every DragScaleView in the parent, this one included, so only this
      // view ends up red.
      if ((getParent() != null) && (getParent() instanceof RelativeLayout)) {
        RelativeLayout layout = (RelativeLayout) getParent();
        for (int i = 0; i < layout.getChildCount(); i++) {
          if (layout.getChildAt(i) instanceof DragScaleView) {
            ((DragScaleView) layout.getChildAt(i)).isDown = false;
            ((DragScaleView) layout.getChildAt(i)).invalidate();
          }
        }
      }
      isDown = true;
      // Stops the parent from taking over the gesture until touch up releases it.
      v.getParent().requestDisallowInterceptTouchEvent(true);
      oriLeft = v.getLeft();
      oriRight = v.getRight();
      oriTop = v.getTop();
      oriBottom = v.getBottom();
      lastY = (int) event.getY();
      lastX = (int) event.getX();
      dragDirection = getDirection(v, (int) event.getX(), (int) event.getY());
      initScreenW_H();

    } else if (action == MotionEvent.ACTION_UP) {
      v.getParent().requestDisallowInterceptTouchEvent(false);
    }

    LogUtil.Log("获取点22==" + oriLeft + "==" + oriTop);

    delDrag(v, event, action);
    invalidate();
    // Returning false leaves the event to the view's own onTouchEvent.
    return false;
  }

  /**
   * 触摸事件处理
   */
  protected void delDrag(View v, MotionEvent event, int action) {
    switch (action) {
      case MotionEvent.ACTION_DOWN:

        downY = event.getY();
        downX = event.getX();

        break;
      case MotionEvent.ACTION_MOVE:
        // These are per-event steps for the right and bottom edges. Moving those edges does not
        // shift the view's origin, so local coordinates follow the finger.
        int dr = (int) event.getX() - lastX;
        int db = (int) event.getY() - lastY;
        switch (dragDirection) {
          // Left and top edges move the origin on each relayout, which brings the finger back near
          // its down point in local terms. The distance from downX/downY is therefore this event's
          // step; center relies on the same effect.
          case LEFT_TOP:
            left(v, event.getX() - downX);
            top(v, event.getY() - downY);
            break;

          case RIGHT_TOP:
            right(v, dr);
            top(v, event.getY() - downY);
            break;

          case LEFT_BOTTOM:
            left(v, event.getX() - downX);
            bottom(v, db);
            break;

          case RIGHT_BOTTOM:
            right(v, dr);
            bottom(v, db);
            break;

          case LEFT:
            left(v, event.getX() - downX);
            break;

          case RIGHT:
            right(v, dr);
            break;

          case BOTTOM:
            bottom(v, db);
            break;

          case TOP:
            top(v, event.getY() - downY);
            break;

          case CENTER:
            center(v, event.getX() - downX, event.getY() - downY);
            break;
        }

        // center has already laid out the view; edge drags apply their bounds here.
        if (dragDirection != CENTER) {
          v.layout(oriLeft, oriTop, oriRight, oriBottom);
        }

        lastX = (int) event.getX();
        lastY = (int) event.getY();
        break;

      case MotionEvent.ACTION_UP:

        dragDirection = 0;
        setContentWidthHeight();
        break;
    }

  }

  /**
   * layout alone lasts only until the parent's next layout pass; writing the margins and size into
   * the RelativeLayout params makes the result stick. The cast fails for any other params type.
   */
  private void setContentWidthHeight() {
    RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) this.getLayoutParams();
    pl.leftMargin = oriLeft;
    pl.topMargin = oriTop;
    pl.width = getWidth();
    pl.height = getHeight();
    this.setLayoutParams(pl);
  }

  /**
   * Moves the view without resizing and keeps it inside the canvas. With width 100 and screenWidth
   * 300, a left of -12 becomes 0..100 and a right of 330 becomes 200..300.
   */
  private void center(View v, float xVar, float yVar) {
    int left = (int) (this.getLeft() + xVar);
    int right = left + this.getMeasuredWidth();
    int top = (int) (this.getTop() + yVar);
    int bottom = top + this.getMeasuredHeight();
    if (left < 0) {
      left = 0;
      right = left + this.getMeasuredWidth();
    } else if (right > screenWidth) {
      right = screenWidth;
      left = right - this.getMeasuredWidth();
    }
    if (top < 0) {
      top = 0;
      bottom = top + this.getMeasuredHeight();
    } else if (bottom > screenHeight) {
      bottom = screenHeight;
      top = bottom - this.getMeasuredHeight();
    }
    oriLeft = left;
    oriRight = right;
    oriTop = top;
    oriBottom = bottom;
    this.layout(left, top, right, bottom);
  }

  private float downX;
  private float downY;

  /**
   * Limits the top to offset above the canvas, then keeps the height at least 50. With offset 0
   * and oriBottom 200, a top of 170 becomes 150. The size rule runs last, so it beats the edge
   * limit.
   */
  private void top(View v, float offset) {
    oriTop = (int) (oriTop + offset);
    if (oriTop < -this.offset) {
      oriTop = -this.offset;
    }

    if (oriBottom - oriTop - this.offset * 1 < 50) {
      oriTop = oriBottom - this.offset * 1 - 50;
    }
  }

  /**
   * Caps the bottom at screenHeight plus offset, with the same 50 minimum height.
   */
  private void bottom(View v, int offset) {
    oriBottom += offset;
    if (oriBottom > screenHeight + this.offset) {
      oriBottom = screenHeight + this.offset;
    }

    if (oriBottom - oriTop - this.offset * 1 < 50) {
      oriBottom = oriTop + 50 + this.offset * 1;
    }
  }

  /**
   * Works like bottom, against screenWidth and oriLeft.
   */
  private void right(View v, int offset) {
    oriRight += offset;
       Log.d("触摸右边缘", oriRight + "====" + this.offset );
    if (oriRight > screenWidth + this.offset) {
      oriRight = screenWidth + this.offset;
    }

    if (oriRight - oriLeft - this.offset * 1 < 50) {
      oriRight = oriLeft + this.offset * 1 + 50;
    }
  }

  /**
   * Works like top, against oriRight.
   */
  private void left(View v, float offset) {
    oriLeft = (int) (oriLeft + offset);
    if (oriLeft < -this.offset) {
      oriLeft = -this.offset;
    }
    if (oriRight - oriLeft - this.offset * 1 < 50) {
      oriLeft = oriRight - this.offset * 1 - 50;
    }
  }

  /**
   * x and y are view-local and right minus left is the width, so each test checks a 30-pixel band
   * at an edge, with corners tested first. With width and height 200, (185, 10) is RIGHT_TOP,
   * (100, 10) is TOP and (100, 100) is CENTER.
   */
  protected int getDirection(View v, int x, int y) {
    int left = v.getLeft();
    int right = v.getRight();
    int bottom = v.getBottom();
    int top = v.getTop();
    if (x < 30 && y < 30) {
      return LEFT_TOP;
    }
    if (y < 30 && right - left - x < 30) {
      return RIGHT_TOP;
    }
    if (x < 30 && bottom - top - y < 30) {
      return LEFT_BOTTOM;
    }
    if (right - left - x < 30 && bottom - top - y < 30) {
      return RIGHT_BOTTOM;
    }
    if (x < 30) {
      return LEFT;
    }
    if (y < 30) {
      return TOP;
    }
    if (right - left - x < 30) {
      return RIGHT;
    }
    if (bottom - top - y < 30) {
      return BOTTOM;
    }
    return CENTER;
  }

  public int getCutWidth() {
    return getWidth() - offset * 1;
  }

  public int getCutHeight() {
    return getHeight() - offset * 1;
  }
}
