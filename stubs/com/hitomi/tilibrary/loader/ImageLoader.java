// Stand-in for Transferee's image-loader interface (library not served here): loads one image into a view.
package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

public interface ImageLoader {
    void showImage(String imageUrl, ImageView imageView, int placeholderRes, int errorRes);
}
