/*
 * Plays one video whose address comes from the launching intent's "videoUrl" extra, passing that
 * address through ProxyVideoCacheManager's proxy before playback starts. The lifecycle callbacks
 * pause, resume and release that same player, and back presses go to the player first.
 */
package com.sellavio.sceneGuide.mvp.views.videoeditor.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.util.cache.ProxyVideoCacheManager
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class VideoPreviewActivity : BaseActivity() {
    /**
     * Set in initData from the extras; it becomes null when the intent has no extras or no
     * "videoUrl" key.
     */
    private var videoUrl: String? = ""
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility =
            View.VISIBLE
        // The title text means "Video preview".
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).setText("视频预览")
    }

    override fun initData() {
        val bundle = this.intent.extras
        videoUrl = bundle?.getString("videoUrl")
        val controller = StandardVideoController(this)
        controller.addDefaultControlComponent("", false)
        findViewById<VideoView>(R.id.playVidep).setVideoController(controller)
        // The player gets the proxy's URL for videoUrl instead of the raw address, so playback
        // goes through the cache proxy.
        val proxy = ProxyVideoCacheManager.getProxy(this.applicationContext)
        val proxyUrl = proxy.getProxyUrl(videoUrl)
        findViewById<VideoView>(R.id.playVidep).setUrl(proxyUrl)
        findViewById<VideoView>(R.id.playVidep).start()
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initViewEvent() {

    }

    override fun initLayout(): Int {
        return R.layout.activity_video_player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onPause() {
        super.onPause()
        // Pausing and resuming with the activity stops playback while the screen is not in the
        // foreground.
        findViewById<VideoView>(R.id.playVidep).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<VideoView>(R.id.playVidep).resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here frees the player once the activity is destroyed.
        findViewById<VideoView>(R.id.playVidep).release()
    }

    override fun onBackPressed() {
        // The activity closes only when the player reports that it did not handle the back press
        // itself.
        if (!findViewById<VideoView>(R.id.playVidep).onBackPressed()) {
            super.onBackPressed()
        }
    }
}
