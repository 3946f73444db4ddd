// Stand-in for JPush's JPushInterface (push service, not served here): keeps the init and debug
// settings; no push connection is made.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context sContext;
    private static boolean sDebug;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDebugMode(boolean debug) {
        sDebug = debug;
    }
}
