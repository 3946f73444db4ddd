/*
 * Opens VideoEditActivity on the compressed local copy at comprocessPath, passing the duration
 * reported by the streaming player under "videoDuration".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataEditClick(
    private var comprocessPath: String,
    private val observer: InitDataObserver
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(observer.activity, VideoEditActivity::class.java)
        intent.putExtra("videoPath", comprocessPath)
        // The duration comes from the player view, not from the compressed file, so it reflects
        // whatever media that player last loaded.
        intent.putExtra(
            "videoDuration",
            observer.activity!!.findViewById<VideoView>(R.id.videoplayers2).duration
        )
        observer.activity!!.startActivity(intent)
    }
}
