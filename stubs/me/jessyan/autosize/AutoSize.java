// Stand-in for AutoSize (library not served here): rescales an Activity's display density so the
// screen's width (or height) measures the given number of dp.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) {
            return;
        }
        DisplayMetrics appMetrics = activity.getApplication() != null
                ? activity.getApplication().getResources().getDisplayMetrics()
                : activity.getResources().getDisplayMetrics();
        int screenSize = isBaseOnWidth ? appMetrics.widthPixels : appMetrics.heightPixels;
        float fontScale = appMetrics.density == 0 ? 1f : appMetrics.scaledDensity / appMetrics.density;
        float density = screenSize / sizeInDp;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
