// Stand-in for the options object AndPermission.with returns (AndPermission 2.0.x, not served here).
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.runtime.Runtime;

public class Options {
    private final Activity mActivity;

    Options(Activity activity) {
        mActivity = activity;
    }

    public Runtime runtime() {
        return new Runtime(mActivity);
    }
}
