package com.sellavio.sceneGuide.ui.component.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the area outside the Photo is tapped with a single
 * tap.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive a tap outside the photo.
     *
     * @param imageView - ImageView the user tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
