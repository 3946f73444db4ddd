/*
 * Opens VideoEditActivity for the compressed video, passing its path as "videoPath" and the
 * duration of the videoplayers2 player as "videoDuration".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity
import xyz.doikki.videoplayer.player.VideoView

class EditVideoClickListener(private val comprocessPath: String,
                             private val owner: WorksDetailObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(owner.activity, VideoEditActivity::class.java)
        intent.putExtra("videoPath", comprocessPath)
        // The duration is read at click time, so it reflects whatever the player has loaded at
        // that moment.
        intent.putExtra("videoDuration", owner.activity.findViewById<VideoView>(R.id.videoplayers2).getDuration())
        owner.activity.startActivity(intent)
    }
}
