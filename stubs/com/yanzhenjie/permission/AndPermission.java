// Stand-in for com.yanzhenjie.permission.AndPermission (AndPermission 2.0.x, not served here): entry point of the request chain
// with(activity).runtime().permission(...).onGranted(...).onDenied(...).start().
package com.yanzhenjie.permission;

import android.app.Activity;

public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }
}
