package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.VideoProcessor

/**
 * Compresses srcPath into destDirPath at outWidth by outHeight; run() returns only after process()
 * has finished.
 */
internal class CommonCompressVideoRunnable(
    activity: CommonWorkDetailActivity,
    private val srcPath: String,
    destDirPath: String,
    outWidth: Int,
    outHeight: Int
) :
    Runnable {
    var activity: CommonWorkDetailActivity? = null

    var outWidth = 0
        private set
    var outHeight = 0
        private set
    var destDirPath = ""
        private set

    override fun run() {
        // Stays false when process() throws, so the preview is posted only after a completed
        // compression.
        var success = false
        try {
            VideoProcessor.processor(activity!!.applicationContext)
                .input(srcPath)
                .output(destDirPath)
                .outWidth(outWidth)
                .outHeight(outHeight)
                .iFrameInterval(0)
                .progressListener(CommonCompressVideoProgressListener(this))
                .process()
            success = true
        } catch (e: Exception) {
            activity!!.let { a -> a.runOnUiThread { a.mProgressBarDialog.dismiss() } }
            e.printStackTrace()
            activity!!.postError()
        }
        if (success) {
            LogUtil.Log("视频下载完成压缩地址", destDirPath)
            activity!!.runOnUiThread(CompressVideoPreviewRunnable(this))
        }
        // Reached on both the success and the failure path.
        activity!!.let { a -> a.runOnUiThread { a.mProgressBarDialog.dismiss() } }
    }

    init {
        this.activity = activity
        this.destDirPath = destDirPath
        this.outWidth = outWidth
        this.outHeight = outHeight
    }
}
