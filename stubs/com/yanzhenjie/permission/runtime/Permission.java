// Stand-in for com.yanzhenjie.permission.runtime.Permission (AndPermission 2.0.x, not served here): the permission names used.
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Permission() {
    }
}
