/*
 * Reads frames from a video file with MediaMetadataRetriever on its own thread, scales each one,
 * saves it as a JPEG and posts its path and time to a Handler, so the receiver gets them on the
 * handler's thread. run walks the timestamps in order and always releases the retriever at the
 * end. saveImage writes one file per frame. stopExtract sets a flag that run checks between frames
 * and again before each post.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;

import com.sellavio.sceneGuide.mvp.views.videoeditor.model.VideoEditInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 在 [startTime, endTime] 内均匀取 thumbnailsCount 帧，缩放为 extractW × extractH 存到 outDir，
 * 每帧以 what=0、obj=VideoEditInfo 发给 handler
 */
public class ExtractFrameWorkThread extends Thread {

    public static final int MSG_SAVE_SUCCESS = 0;

    private final int extractW;
    private final int extractH;
    private final Handler mHandler;
    private final String videoPath;
    private final String outDir;
    private final long startTime;
    private final long endTime;
    private final int thumbnailsCount;
    /**
     * It is volatile so that a write from stopExtract on another thread is seen by the loop in
     * run.
     */
    private volatile boolean stop;

    public ExtractFrameWorkThread(int extractW, int extractH, Handler mHandler, String videoPath, String outDir,
                                  long startTime, long endTime, int thumbnailsCount) {
        this.extractW = extractW;
        this.extractH = extractH;
        this.mHandler = mHandler;
        this.videoPath = videoPath;
        this.outDir = outDir;
        this.startTime = startTime;
        this.endTime = endTime;
        this.thumbnailsCount = thumbnailsCount;
    }

    @Override
    public void run() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // This is the spacing in ms: a range of 0 to 10000 with 6 thumbnails gives 2000, so
            // the times are 0, 2000, … 10000. With one thumbnail the interval is 0 and only
            // startTime is read; with a count of 0 or less the loop never runs.
            long interval = thumbnailsCount > 1 ? (endTime - startTime) / (thumbnailsCount - 1) : 0;
            for (int i = 0; i < thumbnailsCount && !stop; i++) {
                long time = startTime + interval * i;
                // Integer division can leave the last step short of endTime (0 to 10000 with 4
                // thumbnails gives 3333, so the last step lands on 9999), so the last frame is
                // pinned to endTime.
                if (i == thumbnailsCount - 1 && thumbnailsCount > 1) {
                    time = endTime;
                }
                // getFrameAtTime takes microseconds, hence the ×1000. CLOSEST_SYNC returns the
                // nearest key frame, so the image can come from near the requested time rather
                // than at it. Null frames are skipped, so fewer messages than thumbnailsCount can
                // arrive.
                Bitmap frame = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    continue;
                }
                Bitmap scaled = Bitmap.createScaledBitmap(frame, extractW, extractH, false);
                // createScaledBitmap may hand back the same object when the size already matches,
                // and recycling it here would then destroy the bitmap that is about to be saved.
                if (scaled != frame) {
                    frame.recycle();
                }
                String path = saveImage(scaled, time);
                scaled.recycle();
                // A failed save, or a stop requested while saving, posts nothing, even though the
                // file may already be on disk.
                if (path != null && !stop) {
                    VideoEditInfo info = new VideoEditInfo();
                    info.setPath(path);
                    info.setTime(time);
                    Message msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS, info);
                    mHandler.sendMessage(msg);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private String saveImage(Bitmap bitmap, long time) {
        File dir = new File(outDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name joins wall-clock ms and frame time, so repeated runs over the same frame times
        // write separate files.
        File file = new File(dir, System.currentTimeMillis() + "_" + time + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public void stopExtract() {
        stop = true;
    }
}
