// Stand-in for the Baidu map SDK's SDKInitializer (outside service, not served here): keeps the
// application context (the geocoder stand-in uses it) and the HTTPS setting.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;
    private static boolean sHttpsEnable = true;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setHttpsEnable(boolean enable) {
        sHttpsEnable = enable;
    }

    public static boolean isHttpsEnable() {
        return sHttpsEnable;
    }
}
