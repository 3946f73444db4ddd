/*
 * Builds QR code bitmaps with ZXing and saves bitmaps into the system photo gallery through
 * MediaStore.
 */
package com.sellavio.sceneGuide.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成，图片保存到相册
 */
public class ImageUtil {

    /**
     * Requested width and height of the QR matrix in pixels.
     */
    private static final int QR_SIZE = 500;

    /**
     * 生成二维码位图；失败返回 null
     */
    public static Bitmap Create2DCode(String content) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content be encoded, and a margin of 1 keeps the quiet zone
            // around the code narrow.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pixel array is row-major: a set module becomes black and any other pixel
                    // becomes white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到系统相册，返回相册中的地址
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // Names the image with the current time in milliseconds and returns the gallery content
        // string, which may be null if the insert fails.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }
}
