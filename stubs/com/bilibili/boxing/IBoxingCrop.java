// Stand-in for Boxing's crop interface (library not served here): starts a crop of the picked file
// and reads the cropped file's Uri from the crop screen's result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Activity activity, BoxingCropOption option, String path, int requestCode);

    Uri onCropFinish(int resultCode, Intent data);
}
