package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.VideoProcessor
import kotlin.jvm.internal.Ref

internal class CompressVideoRunnable(
    val activity: MineShareDetailActivity,
    val srcPath: String,
    val destDirPath: Ref.ObjectRef<String>,
    val outWidth: Ref.IntRef,
    val outHeight: Ref.IntRef
) : Runnable {
    /**
     * The Ref holders are read when run starts, so the caller's latest values for path and size
     * apply.
     */
    override fun run() {
        var result = false
        try {
            VideoProcessor
                .processor(activity.applicationContext)
                .input(srcPath)
                .output(destDirPath.element as String)
                .outWidth(outWidth.element)
                .outHeight(outHeight.element)
                .iFrameInterval(0)
                .progressListener(CompressVideoProgressListener(this))
                .process()
            // Reached only if process() returns without throwing. Any exception closes the dialog
            // and reports the error instead.
            result = true
        } catch (e: Exception) {
            activity.mProgressBarDialog.dismiss()
            e.printStackTrace()
            activity.postError()
        }

        if (result) {
            LogUtil.Log("视频下载完成压缩地址", destDirPath.element as String)
            activity.runOnUiThread(CompressVideoCompleteRunnable(this))
        }
        // The dialog is dismissed on every path, success or failure.
        activity.mProgressBarDialog.dismiss()
    }
}
