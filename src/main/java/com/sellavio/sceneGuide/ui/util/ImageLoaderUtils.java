/*
 * Forwards image loads to one strategy shared by the whole app and set at runtime.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.sellavio.sceneGuide.ui.interfaces.BaseImageLoaderStrategy;

/**
 * 图片加载入口，具体加载由设置的策略完成
 */
public class ImageLoaderUtils {

    /**
     * Shared by all callers; the last strategy set wins.
     */
    private static BaseImageLoaderStrategy mImageLoaderStrategy;

    public static void setImageLoaderStrategy(BaseImageLoaderStrategy strategy) {
        mImageLoaderStrategy = strategy;
    }

    public static void loadImage(Context ctx, ImageView img, Object url) {
        // Loads do nothing until a strategy has been set.
        if (mImageLoaderStrategy != null) {
            mImageLoaderStrategy.loadImage(ctx, img, url);
        }
    }
}
