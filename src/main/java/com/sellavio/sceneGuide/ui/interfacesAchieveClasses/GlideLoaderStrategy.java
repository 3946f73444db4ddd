/*
 * Implements the image loading contract with Glide; the startup service installs it as the
 * app-wide strategy.
 */
package com.sellavio.sceneGuide.ui.interfacesAchieveClasses;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.interfaces.BaseImageLoaderStrategy;

/**
 * <pre>
 *     desc   :Glide加载策略
 * </pre>
 */

public class GlideLoaderStrategy implements BaseImageLoaderStrategy {
    @Override
    public void loadImage(Context ctx, ImageView img, Object url) {
        // Animation is turned off, a placeholder shows while loading, and a no-data drawable
        // replaces it if the load fails.
        Glide.with(ctx)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .into(img);
    }
}
