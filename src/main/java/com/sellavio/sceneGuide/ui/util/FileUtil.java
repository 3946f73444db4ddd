/*
 * Builds server file URLs and stores and deletes local files. getFileURL joins the base URL, the
 * name, an optional thumbnail tag and an optional suffix, then passes the result through
 * RetrofitUtil.backendHost. saveBitmap writes a JPEG into the directory returned by getPath and
 * returns the file, or null on I/O failure.
 */
package com.sellavio.sceneGuide.ui.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.sellavio.sceneGuide.retorfit.RetrofitUtil;
import com.sellavio.sceneGuide.ui.api.ServerValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件地址与本地文件
 */
public class FileUtil {

    /**
     * 服务器文件地址：FILE_BASE_URL/name[_thumb].suffix，thumb 为 ImageVO.THUMB_* 尺寸，可为空；
     * 设了 sceneGuide.backendUrl 时指向该服务器（RetrofitUtil.backendHost）
     */
    public static String getFileURL(String name, String suffix, String thumb) {
        // An empty or null name gives "" rather than the bare base URL.
        if (name == null || name.isEmpty()) {
            return "";
        }
        // Name "abc", thumb "t" and suffix "png" give FILE_BASE_URL/abc_t.png; with no thumb or
        // suffix the result is FILE_BASE_URL/abc.
        StringBuilder url = new StringBuilder(ServerValue.FILE_BASE_URL).append('/').append(name);
        if (thumb != null && !thumb.isEmpty()) {
            url.append('_').append(thumb);
        }
        if (suffix != null && !suffix.isEmpty()) {
            url.append('.').append(suffix);
        }
        return RetrofitUtil.backendHost(url.toString());
    }

    /**
     * 本地文件目录（不存在则创建）
     */
    public static String getPath() {
        // Sits under external storage, so reading and writing depend on the app's storage access.
        File dir = new File(Environment.getExternalStorageDirectory(), "lkyDemo" + File.separator + "file");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 位图存为 jpg 文件，返回该文件；失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap) {
        // Named by the current time in milliseconds, so two saves within the same millisecond
        // write to the same file.
        File file = new File(getPath(), System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 gives the largest JPEG output with the least compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing in finally releases the stream on both the success and failure paths.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 删除路径指向的文件
     */
    public static boolean deleteFileByPath(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // False when the file is missing or cannot be deleted.
        return file.exists() && file.delete();
    }
}
