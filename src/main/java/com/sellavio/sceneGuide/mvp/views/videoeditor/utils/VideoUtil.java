/*
 * Builds paths under the app's external files directory, falling back to internal storage, and
 * creates the directories as needed; it also deletes a file or a whole tree recursively.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.utils;

import android.content.Context;

import java.io.File;

/**
 * 视频文件路径
 */
public class VideoUtil {

    private static File appDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * 下载/压缩视频的本地路径：应用目录/dirName/文件名（fileName 可为链接，取最后一段）
     */
    public static String getDownLoadVideoPath(Context context, String dirName, String fileName) {
        File dir = new File(appDir(context), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Keeps only the text after the last '/', so a link yields its last segment; a name
        // without '/' stays whole because lastIndexOf returns -1.
        String name = fileName == null ? "" : fileName.substring(fileName.lastIndexOf('/') + 1);
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * 剪辑缩略图目录
     */
    public static String getSaveEditThumbnailDir(Context context) {
        File dir = new File(appDir(context), "small_video/thumbnail");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File f) {
        if (f == null || !f.exists()) {
            return;
        }
        // Children are deleted first, because File.delete fails on a directory that is not empty.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFile(file);
                }
            }
        }
        f.delete();
    }
}
