/*
 * Single-method contract for loading any image source into an ImageView, so loaders can be
 * swapped.
 */
package com.sellavio.sceneGuide.ui.interfaces;

import android.content.Context;
import android.widget.ImageView;

/**
 * <pre>
 *     desc   :图片加载接口
 * </pre>
 */

public interface BaseImageLoaderStrategy {
    void loadImage(Context ctx, ImageView img, Object url);
}
