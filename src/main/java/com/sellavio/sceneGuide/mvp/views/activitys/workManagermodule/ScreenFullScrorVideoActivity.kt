/*
 * Plays the video at the extra "path", using activity_video_full and the playVideo helper that
 * PlayerActivity also uses.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.net.Uri
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Plays the compressed local video at extra "path" full screen.
 */
class ScreenFullScrorVideoActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_video_full

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    override fun initData() {
        // Without the extra nothing is played. The value is parsed as a URI unchanged, so it
        // reaches the VideoView exactly as given.
        val path = intent.getStringExtra("path") ?: return
        playVideo(findViewById(R.id.videoView), Uri.parse(path))
    }
}
