/*
 * Container that reports where each touch starts and takes the gesture away from its children once
 * it drifts sideways. Each down event sends its raw screen coordinates to the listener and stores
 * them, and moves are measured from that start.
 */
package com.sellavio.sceneGuide.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TouchLayout extends LinearLayout {
    private String TAG=TouchLayout.class.getSimpleName();
    private long firClick;
    private long secClick;
    private float rawY;
    private float rawX;
    private MyDialogFragment_Listener myDialogFragment_Listener;
    public TouchLayout(Context context) {
        super(context);
    }

    public TouchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void myDialogFragment_Listener(MyDialogFragment_Listener myDialogFragment_Listener){
        this.myDialogFragment_Listener=myDialogFragment_Listener;
    }

    public interface MyDialogFragment_Listener{
        public void setlocation(int left,int top);


    }

    public TouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
  public boolean onInterceptTouchEvent( MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Called without a null check, so myDialogFragment_Listener must be set before the
                // first touch arrives.
                myDialogFragment_Listener.setlocation((int) ev.getRawX(),(int) ev.getRawY());
                rawX=ev.getRawX();
                rawY=ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only X counts: a down at x=100 moving to x=111 gives 11 > 10 and is intercepted,
                // while vertical motion alone never is.
                if(Math.abs(ev.getRawX()-rawX)>10)
                    return true;
                else
                return false;
            case MotionEvent.ACTION_UP:

                return false;
        }
        return false;
    }
}
