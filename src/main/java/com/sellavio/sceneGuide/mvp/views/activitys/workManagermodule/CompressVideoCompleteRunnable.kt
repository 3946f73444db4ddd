/*
 * Swaps the player area for the compressed-video preview: it hides the video player, shows the
 * fullscreen button and compression layout, then starts the activity's preview from the output
 * directory path. Both the activity and that path come from the CompressVideoRunnable passed in.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import xyz.doikki.videoplayer.player.VideoView

internal class CompressVideoCompleteRunnable(private val runnable: CompressVideoRunnable) : Runnable {
    override fun run() {
        runnable.activity.findViewById<VideoView>(R.id.videoplayers2).visibility =
            View.GONE
        runnable.activity.findViewById<ImageView>(R.id.fullscreenTv).visibility =
            View.VISIBLE
        runnable.activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility =
            View.VISIBLE

        runnable.activity.initPreview(runnable.destDirPath)
    }
}
