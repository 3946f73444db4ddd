/*
 * Cropper for the Boxing picker that needs no separate crop screen. onStartCrop downsamples the
 * picked image, cuts out the centred square, saves it as a JPEG at the destination and sends the
 * outcome back through a pending result with the given request code. The picker then calls
 * onCropFinish with that result to obtain the saved file's Uri.
 */
package com.sellavio.sceneGuide.ui.component;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bilibili.boxing.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Boxing 的裁剪：把选中的图片取中间的正方形，写到裁剪选项给的目标文件，
 * 再把结果（目标文件的 Uri）交回发起裁剪的界面的 onActivityResult。
 */
public class BoxingUcrop implements IBoxingCrop {

    /**
     * Downsampling limit: the sample size keeps the shorter side at 1080 px or more.
     */
    private static final int MAX_SIZE = 1080;

    @Override
    public void onStartCrop(Activity activity, BoxingCropOption option, String path, int requestCode) {
        Intent data = null;
        // Starts as cancelled, and only a successful save switches it to OK, so every failure path
        // reports RESULT_CANCELED.
        int resultCode = Activity.RESULT_CANCELED;
        Uri destination = option.getDestination();
        Bitmap source = decode(path);
        if (source != null && destination != null && destination.getPath() != null) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Centred square: a 2000 x 1500 bitmap gives a side of 1500 at x 250, y 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            File out = new File(destination.getPath());
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                data = new Intent().setData(Uri.fromFile(out));
                resultCode = Activity.RESULT_OK;
            } catch (IOException e) {
                data = null;
            }
        }
        // The result is sent on failure as well, with an empty Intent, so the starting screen gets
        // an answer in either case; FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent result = activity.createPendingResult(requestCode, data == null ? new Intent() : data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            result.send(resultCode);
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // A cancelled crop or a missing Intent gives null.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        return data.getData();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Doubles while a further halving still leaves the shorter side at 1080 or more. For 4000
        // x 3000, sample 2 gives 1500 and passes, sample 4 would give 750, so sample stays 2. An
        // unreadable file reports negative bounds, so sample stays 1 and the decode below returns
        // null.
        while (Math.min(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
