/*
 * Runs off the UI thread to shrink a downloaded video to a given width and height with
 * VideoProcessor, writing the result to destDirPath. Progress callbacks are posted to the UI
 * thread to drive the activity's progress dialog. On success the UI thread hides the online
 * player, shows the compressed-preview views and loads the output into the preview. On an
 * exception the dialog is dismissed and the activity's postError is called.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.VideoProcessor
import xyz.doikki.videoplayer.player.VideoView

class  CompressVideoTask(private val activity: MineWorksDetailActivity, private val srcPath:String,private val destDirPath:String,private val  outWidth:Int,private val  outHeight:Int) :Runnable{

    override fun run() {
        // success stays false unless process() returns without throwing, so the preview switch
        // below runs only after a completed compression.
        var success = false
        try {
            VideoProcessor.processor(activity.applicationContext)
                    .input(srcPath)
                    .output(destDirPath)
                    .outWidth(outWidth)
                    .outHeight(outHeight)
                    .iFrameInterval(0)
                    .progressListener { progress ->
                        LogUtil.Log("视频原生压缩" + progress + "====" + (progress * 100).toInt())
                        activity.runOnUiThread{
                            // Progress is scaled by 100 and truncated, e.g. 0.457 becomes 45.
                            activity.mProgressBarDialog.showProgress((progress*100).toInt(), "视频压缩中")
                        }
                    }
                    .process()
            success = true
        } catch (e: java.lang.Exception) {
            activity.mProgressBarDialog.dismiss()
            e.printStackTrace()
            activity.postError()
        }
        if (success) {
            LogUtil.Log("视频下载完成压缩地址",destDirPath)
            activity.runOnUiThread{
                activity.findViewById<VideoView>(R.id.videoplayers2).setVisibility(VideoView.GONE)
                activity.findViewById<ImageView>(R.id.fullscreenTv).setVisibility(View.VISIBLE)
                activity.findViewById<LinearLayout>(R.id.comprocessLayout).setVisibility(View.VISIBLE)
                activity.initPreview(destDirPath)
            }
        }
        activity.mProgressBarDialog.dismiss()
    }

}
