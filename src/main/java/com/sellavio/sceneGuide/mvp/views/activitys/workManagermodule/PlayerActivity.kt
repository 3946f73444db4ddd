/*
 * Shows a full-screen video screen. initData sets the title from the extras and passes the parsed
 * URI to playVideo, a file-level helper that ScreenFullScrorVideoActivity also calls with the same
 * layout.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.net.Uri
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Plays a panorama video (extras "videoUri", "videoTitle"); the image type, interaction and
 * display modes come under the KEY_* extras.
 */
class PlayerActivity : BaseActivity() {
    companion object {
        const val KEY_IMAGE_TYPE = "image_type"
        const val KEY_INTERACTIVE_MODE = "interactive_mode"
        const val KEY_DISPLAY_MODE = "display_mode"
        const val IMAGE_TYPE_SPHERE = 1
        const val MODE_MOTION = 1
        const val DISPLAY_MODE_DUAL = 2
    }

    override fun initLayout(): Int = R.layout.activity_video_full

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    override fun initData() {
        // Without any extras the screen stays blank, because neither the title nor the video is
        // set.
        val extras = intent.extras ?: return
        findViewById<TextView>(R.id.title).text = extras.getString("videoTitle")
        // A missing URI leaves the title shown but starts no playback.
        val uri = extras.getString("videoUri") ?: return
        playVideo(findViewById(R.id.videoView), Uri.parse(uri))
    }
}

/**
 * Plays uri in videoView with the system media controls.
 */
internal fun playVideo(videoView: VideoView, uri: Uri) {
    // Each call creates a new MediaController bound to the view's context. VideoView holds the
    // start request until the source is prepared, so start may follow setVideoURI directly.
    videoView.setMediaController(MediaController(videoView.context))
    videoView.setVideoURI(uri)
    videoView.start()
}
