// Stand-in for UltimateBarX (library not served here): colours an Activity's status bar and picks
// dark (light = true) or light status-bar icons.
package com.zackratos.ultimatebarx.library;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UltimateBarX {
    private final Activity mActivity;
    private int mColorRes;
    private boolean mLight;

    private UltimateBarX(Activity activity) {
        mActivity = activity;
    }

    public static UltimateBarX get(Activity activity) {
        return new UltimateBarX(activity);
    }

    public UltimateBarX colorRes(int colorRes) {
        mColorRes = colorRes;
        return this;
    }

    public UltimateBarX light(boolean light) {
        mLight = light;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void applyStatusBar() {
        Window window = mActivity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (mColorRes != 0) {
            window.setStatusBarColor(mActivity.getResources().getColor(mColorRes));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = mLight ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
