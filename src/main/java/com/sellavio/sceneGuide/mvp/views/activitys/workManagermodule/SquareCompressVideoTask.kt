/*
 * Runnable that compresses the video at srcPath into destDirPath at the given width and height. It
 * reports progress to the activity's progress dialog, and it posts that UI work to the UI thread.
 * On success it swaps the player for the preview layout and calls initPreview with the output
 * file. On failure it calls postError instead.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.VideoProcessor
import xyz.doikki.videoplayer.player.VideoView

/**
 * 原生视频压缩
 */
class SquareCompressVideoTask(private val activity: WorksSquareDetailActivity, private val srcPath: String, var destDirPath: String, var outWidth: Int, var outHeight: Int) : Runnable {
    override fun run() {
        var isSubc = true
        try {
            VideoProcessor.processor(activity.applicationContext).input(srcPath).output(destDirPath).outWidth(outWidth) //输出视频的宽
                    .outHeight(outHeight) //输出视频的高
                    .iFrameInterval(0) //缩小视频I帧间隔 秒
                    .progressListener { progress ->
                        LogUtil.Log("视频原生压缩" + progress + "====" + (progress * 100).toInt())
                        // Progress is scaled by 100 and truncated, so 0.427 shows as 42.
                        activity.runOnUiThread { activity.mProgressBarDialog.showProgress((progress * 100).toInt(), "视频压缩中") }
                    }.process()
        } catch (e: Exception) {
            isSubc = false
            activity.mProgressBarDialog.dismiss()
            e.printStackTrace()
            activity.postError()
        }
        // isSubc stays true only when process returned without throwing.
        if (isSubc) {
            LogUtil.Log("视频下载完成压缩地址", destDirPath)
            activity.runOnUiThread {
                activity.findViewById<VideoView>(R.id.videoplayers2).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.VISIBLE
                activity.initPreview(destDirPath)
            }
        }
        // The dialog is dismissed on both paths, so after a failure dismiss runs twice.
        activity.mProgressBarDialog.dismiss()
    }
}
