/*
 * Switches the share-detail screen from the streaming player to the local preview of the file at
 * the runnable's destDirPath. It hides the video player, shows the fullscreen button and the
 * compression layout, and then starts the preview. It touches views, so it has to run on the UI
 * thread.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import xyz.doikki.videoplayer.player.VideoView

internal class CompressVideoPreviewRunnable(private val runnable: CommonCompressVideoRunnable) :
    Runnable {
    override fun run() {
        (runnable.activity!!.findViewById<View>(R.id.videoplayers2) as VideoView).visibility =
            View.GONE
        (runnable.activity!!.findViewById<View>(R.id.fullscreenTv) as ImageView).visibility =
            View.VISIBLE
        (runnable.activity!!.findViewById<View>(R.id.comprocessLayout) as LinearLayout).visibility =
            View.VISIBLE
        runnable.activity!!.initPreview(runnable.destDirPath)
    }
}
