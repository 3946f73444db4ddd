/*
 * Downloads an image on its own thread, shrinks it to a share thumbnail, and posts the JPEG bytes
 * to the given handler in msg.obj. A message is sent every time, so the receiver must treat an
 * empty array as a failed download or decode.
 */
package com.sellavio.sceneGuide.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载图片并压缩成分享缩略图（小于 128KB 的 jpg 字节），经 handler 以 msg.obj 送回
 */
public class LoadPicThread extends Thread {

    private static final int THUMB_MAX_BYTES = 128 * 1024;
    private static final int THUMB_SIZE = 150;

    private final String url;
    private final Handler handler;

    public LoadPicThread(String url, Handler handler) {
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Starts as an empty array so any failure still sends a non-null result.
        byte[] bytes = new byte[0];
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                bytes = compress(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Runs after the finally block, whether or not the download worked.
        Message message = handler.obtainMessage();
        message.obj = bytes;
        handler.sendMessage(message);
    }

    private static byte[] compress(Bitmap bitmap) {
        // Width is fixed at 150 px and height keeps the aspect ratio, e.g. 600x400 gives 150x100;
        // Math.max stops a zero width from dividing by zero.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality falls in steps of 10 until the JPEG fits in 128 KB or quality reaches 10, so
        // there are at most nine re-encodes after the first.
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
