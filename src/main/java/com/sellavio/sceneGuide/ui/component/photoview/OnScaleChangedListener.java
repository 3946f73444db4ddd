package com.sellavio.sceneGuide.ui.component.photoview;

/**
 * Callback when the user "scales" the photo view, with focal point at (focusX, focusY)
 */
public interface OnScaleChangedListener {

    /**
     * Implementations receive both the factor and the point it is applied around.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
