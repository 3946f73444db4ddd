package com.sellavio.sceneGuide.ui.component.photoview;

/**
 * Callback when the user drags the view. Can be used to implement paging.
 */
public interface OnViewDragListener {

    /**
     * Invoked every time one of the dragX/dragY are changed
     * @param dx Offset change to the original Bitmap's x coordinate
     * @param dy Offset change to the original Bitmap's y coordinate
     */
    void onDrag(float dx, float dy);
}
