/*
 * Declares the package-private callbacks that multi-touch handling uses to report drags, flings
 * and scale gestures with their coordinates.
 */
package com.sellavio.sceneGuide.ui.component.photoview;

/**
 * Listener for the MultiTouch
 */
interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
