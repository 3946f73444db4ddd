package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.util.LogUtil
import com.hw.videoprocessor.util.VideoProgressListener

internal class CommonCompressVideoProgressListener(private val runnable: CommonCompressVideoRunnable) : VideoProgressListener {
    override fun onProgress(progress: Float) {
        LogUtil.Log("视频原生压缩" + progress + "====" + (progress * 100).toInt())
        // Scaled by 100 and truncated, so 0.426f shows 42; posted to the UI thread because the
        // dialog is a view.
        runnable.activity!!.runOnUiThread { (runnable.activity!!.mProgressBarDialog).showProgress((progress * 100).toInt(), "视频压缩中") }
    }
}
