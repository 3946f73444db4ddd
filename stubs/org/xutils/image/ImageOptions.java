// Stand-in for xUtils3's ImageOptions (library not served here): how x.image().bind shows an image.
package org.xutils.image;

import android.widget.ImageView;

/**
 * Only scale type, loading and failure drawables and memory caching are kept here, while xUtils3's
 * ImageOptions also carries size, crop, radius and circular settings.
 */
public class ImageOptions {
    private ImageView.ScaleType imageScaleType = ImageView.ScaleType.CENTER_INSIDE;
    private int loadingDrawableId;
    private int failureDrawableId;
    private boolean useMemCache = true;

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public boolean isUseMemCache() {
        return useMemCache;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
