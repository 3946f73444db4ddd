package com.sellavio.sceneGuide.ui.component.photoview;

import android.view.MotionEvent;

/**
 * Listener for single fling event.
 */
public interface OnSingleFlingListener {
    /**
     * Mirrors the GestureDetector onFling signature; the boolean reports whether the fling was
     * handled.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
