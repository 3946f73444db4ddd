// Stand-in for the yaoxiaowen download library's DownloadHelper (library not served here): downloads
// each added URL to its file on its own thread and reports progress, completion (status 46) or
// failure as broadcasts with the task's action and a FileInfo extra "yaoxiaowen_download_extra".
package com.yaoxiaowen.download;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {
    public static final String EXTRA_INTENT_DOWNLOAD = "yaoxiaowen_download_extra";
    private static final DownloadHelper INSTANCE = new DownloadHelper();
    private static final long PROGRESS_INTERVAL_MS = 200;

    private final List<Task> mPending = new ArrayList<>();

    private static class Task {
        final String url;
        final File file;
        final String action;

        Task(String url, File file, String action) {
            this.url = url;
            this.file = file;
            this.action = action;
        }
    }

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public synchronized DownloadHelper addTask(String url, File file, String action) {
        mPending.add(new Task(url, file, action));
        return this;
    }

    public void submit(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<Task> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(mPending);
            mPending.clear();
        }
        for (final Task task : tasks) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(app, task);
                }
            }, "download").start();
        }
    }

    private void download(Context context, Task task) {
        File target = task.file.isDirectory()
                ? new File(task.file, task.url.substring(task.url.lastIndexOf('/') + 1))
                : task.file;
        FileInfo info = new FileInfo(task.url, target.getAbsolutePath());
        HttpURLConnection connection = null;
        try {
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            info.setSize(connection.getContentLength());
            info.setDownloadStatus(FileInfo.STATUS_LOADING);
            send(context, task.action, info);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[32 * 1024];
                long last = System.currentTimeMillis();
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    info.setDownloadLocation(info.getDownloadLocation() + n);
                    long now = System.currentTimeMillis();
                    if (now - last >= PROGRESS_INTERVAL_MS) {
                        last = now;
                        send(context, task.action, info);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (info.getSize() <= 0) {
                info.setSize(info.getDownloadLocation());
            }
            info.setDownloadStatus(FileInfo.STATUS_COMPLETE);
        } catch (IOException | RuntimeException e) {
            info.setDownloadStatus(FileInfo.STATUS_FAIL);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        send(context, task.action, info);
    }

    private static void send(Context context, String action, FileInfo info) {
        FileInfo snapshot = new FileInfo(info.getDownloadUrl(), info.getFilePath());
        snapshot.setSize(info.getSize());
        snapshot.setDownloadLocation(info.getDownloadLocation());
        snapshot.setDownloadStatus(info.getDownloadStatus());
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_INTENT_DOWNLOAD, snapshot);
        context.sendBroadcast(intent);
    }
}
