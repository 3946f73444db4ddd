/*
 * Encodes a bitmap as PNG bytes and tells whether the caller is on the main thread.
 */
package com.sellavio.sceneGuide.ui.util;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 位图转字节，线程判断
 */
public class Util {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling only happens after compress has read the pixels; the caller must not use the
        // bitmap again when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isMainThread() {
        // myLooper is null on threads without a looper, so those threads also count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
