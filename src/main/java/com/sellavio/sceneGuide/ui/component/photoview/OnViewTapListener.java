package com.sellavio.sceneGuide.ui.component.photoview;

import android.view.View;

/**
 * A callback to be invoked when the ViewPhoto is tapped with a single
 * tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ViewPhoto. You will only receive a callback if
     * the user taps on the actual ViewPhoto, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x - where the user tapped from the left of the View.
     * @param y - where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);
}
