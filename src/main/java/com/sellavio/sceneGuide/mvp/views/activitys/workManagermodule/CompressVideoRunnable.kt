/*
 * Compresses a video off the UI thread with VideoProcessor, scaling srcPath to outWidth by
 * outHeight and writing the result to destDirPath. While it runs, CompressVideoProgressListener
 * feeds the progress dialog. On success it posts CompressVideoCompleteRunnable to the UI thread;
 * on failure it dismisses the dialog and calls postError.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.VideoProcessor

internal class CompressVideoRunnable(
    val activity: MineShareDetailActivity,
    val srcPath: String,
    val destDirPath: String,
    val outWidth: Int,
    val outHeight: Int
) : Runnable {
    /**
     * Compresses srcPath into destDirPath at outWidth by outHeight.
     */
    override fun run() {
        var result = false
        try {
            VideoProcessor
                .processor(activity.applicationContext)
                .input(srcPath)
                .output(destDirPath)
                .outWidth(outWidth)
                .outHeight(outHeight)
                .iFrameInterval(0)
                .progressListener(CompressVideoProgressListener(this))
                .process()
            // This is set only when process() returns without throwing, so the completion step
            // runs only after a full write.
            result = true
        } catch (e: Exception) {
            activity.mProgressBarDialog.dismiss()
            e.printStackTrace()
            activity.postError()
        }

        if (result) {
            LogUtil.Log("视频下载完成压缩地址", destDirPath)
            activity.runOnUiThread(CompressVideoCompleteRunnable(this))
        }
        activity.mProgressBarDialog.dismiss()
    }
}
