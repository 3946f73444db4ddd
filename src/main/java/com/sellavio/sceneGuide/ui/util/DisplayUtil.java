/*
 * Converts dp to px with the system Resources' density, so it needs no Context and rounds with
 * +0.5 before truncating.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.res.Resources;

/**
 * 屏幕显示换算
 */
public class DisplayUtil {

    public static int dipToPx(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
