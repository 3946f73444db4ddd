// Stand-in for Boxing's BoxingCrop (library not served here): holds the app's crop implementation.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bilibili.boxing.model.config.BoxingCropOption;

public class BoxingCrop {
    private static final BoxingCrop INSTANCE = new BoxingCrop();
    private IBoxingCrop mCrop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingCrop crop) {
        mCrop = crop;
    }

    public boolean isReady() {
        return mCrop != null;
    }

    public void onStartCrop(Activity activity, BoxingCropOption option, String path, int requestCode) {
        mCrop.onStartCrop(activity, option, path, requestCode);
    }

    public Uri onCropFinish(int resultCode, Intent data) {
        return mCrop.onCropFinish(resultCode, data);
    }
}
