/*
 * Thumbnail loader for the Boxing picker. It loads a local file by absolute path, scales it to the
 * requested width and height, and centre-crops it so the image fills the cell.
 */
package com.sellavio.sceneGuide.ui.component;

import android.widget.ImageView;

import com.bilibili.boxing.IBoxingMediaLoader;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Boxing 图片选择器的缩略图加载：用 Glide 加载本地文件
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        Glide.with(img.getContext())
                .load(new File(absPath))
                .override(width, height)
                .centerCrop()
                .into(img);
    }
}
