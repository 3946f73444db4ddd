// Stand-in for the runtime-permission option of AndPermission (AndPermission 2.0.x, not served here).
package com.yanzhenjie.permission.runtime;

import android.app.Activity;

public class Runtime {
    private final Activity mActivity;

    public Runtime(Activity activity) {
        mActivity = activity;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(mActivity, permissions);
    }
}
