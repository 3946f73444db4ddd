// Stand-in for Boxing's media-loader interface (library not served here): shows a picked file's thumbnail.
package com.bilibili.boxing;

import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(ImageView img, String absPath, int width, int height);
}
