/*
 * Static helpers for the application's resources, the screen width in pixels and a dp-to-pixel
 * conversion.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.utils;

import android.content.res.Resources;

import com.sellavio.sceneGuide.ui.application.AppApplication;

/**
 * 尺寸与资源
 */
public class UIUtils {

    public static Resources getResources() {
        return AppApplication.getContext().getResources();
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2Px(int dp) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
