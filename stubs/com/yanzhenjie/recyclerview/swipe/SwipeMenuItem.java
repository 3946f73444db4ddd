// Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuItem (SwipeRecyclerView 1.x, not served here): one menu button; the
// setters return the item.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class SwipeMenuItem {
    private final Context mContext;
    private Drawable mBackground;
    private String mTitle;
    private int mTitleColor;
    private int mWidth = -2;
    private int mHeight = -2;
    private int mWeight = 0;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        mBackground = resId == 0 ? null : ContextCompat.getDrawable(mContext, resId);
        return this;
    }

    public SwipeMenuItem setText(String title) {
        mTitle = title;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTitleColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public SwipeMenuItem setWeight(int weight) {
        mWeight = weight;
        return this;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public String getText() {
        return mTitle;
    }

    public int getTextColor() {
        return mTitleColor;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWeight() {
        return mWeight;
    }
}
