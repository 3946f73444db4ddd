/*
 * Reports compression progress from the video processor. Each fraction from 0 to 1 is logged and
 * then shown in the activity's progress dialog as a whole percentage, so 0.456 becomes 45. The
 * dialog update is posted to the UI thread because the dialog is a view.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.util.VideoProgressListener

internal class CompressVideoProgressListener(private val runnable: CompressVideoRunnable) :
    VideoProgressListener {
    override fun onProgress(progress: Float) {
        LogUtil.Log("视频原生压缩" + progress + "====" + (100 * progress).toInt())
        runnable.activity.runOnUiThread {
            runnable.activity.mProgressBarDialog
                .showProgress((progress * 100).toInt(), "视频压缩中")
        }
    }
}
