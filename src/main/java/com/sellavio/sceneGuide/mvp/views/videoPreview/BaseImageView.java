package com.sellavio.sceneGuide.mvp.views.videoPreview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image laid over the video under edit; the edit views take the list of them when playing.
 */
public class BaseImageView extends ImageView {

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
