/*
 * Reads the default display's size in pixels through the WindowManager, building a fresh
 * DisplayMetrics on every call.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 设备屏幕尺寸
 */
public class DeviceUtils {

    private static DisplayMetrics getMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getWindowWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * @return [0] 宽，[1] 高（像素）
     */
    public static int[] getScreenHW(Context context) {
        // One lookup feeds both values, so width and height come from the same metrics snapshot.
        DisplayMetrics dm = getMetrics(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
