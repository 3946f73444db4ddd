/*
 * Shows a toast through the application context, mapping a millisecond duration to the short or
 * long toast length.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    /**
     * @param duration 显示时长（毫秒），超过 2000 按长时间显示
     */
    public static void showToast(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        // A duration over 2000 ms gives LENGTH_LONG, and anything else, 2000 included, gives
        // LENGTH_SHORT.
        Toast.makeText(context.getApplicationContext(), msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
