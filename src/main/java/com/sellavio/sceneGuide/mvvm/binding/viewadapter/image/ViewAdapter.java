package com.sellavio.sceneGuide.mvvm.binding.viewadapter.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image binding: loads the url into the view, with a placeholder while loading and an error image.
 */
public class ViewAdapter {
    public static void setImageUri(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }
}
