/*
 * Opens VideoEditActivity for the compressed file at comprocessPath. It passes the file as
 * videoPath together with the current duration of videoplayers2.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity
import xyz.doikki.videoplayer.player.VideoView

/**
 * 跳转编辑页面
 */
class EditVideoClickListener(private val comprocessPath: String, private val outer: InitDataSubscriber): View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(outer.activity, VideoEditActivity::class.java)
        intent.putExtra("videoPath", comprocessPath)
        // The duration is read from the player when the click happens, so it reflects whatever
        // videoplayers2 has loaded at that moment.
        intent.putExtra("videoDuration", outer.activity.findViewById<VideoView>(R.id.videoplayers2).duration) //视频长度
        outer.activity.startActivity(intent)
    }
}
