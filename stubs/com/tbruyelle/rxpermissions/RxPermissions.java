// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (old 0.x API, not served here): answers
// each request from the permission state: true when every asked permission is granted.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import rx.Observable;

public class RxPermissions {
    private final Context mCtx;

    public static RxPermissions getInstance(Context ctx) {
        return new RxPermissions(ctx.getApplicationContext());
    }

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mCtx, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
