/*
 * Shows one video whose path arrives in a string-list extra. Every BaseActivity hook except
 * initData is left empty. initData takes the first path, parses it into a Uri and passes it, with
 * the layout's videoView, to the inherited playVideo.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.net.Uri
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Plays the first video of the CameraConstants.PICTURES_SHOW list full screen.
 */
class VideoLargeActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_video_full

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    override fun initData() {
        // A missing extras bundle, a missing list or an empty list all return here, so nothing is
        // played. When several paths are passed, only the first is used.
        val path = intent.extras?.getStringArrayList(CameraConstants.PICTURES_SHOW)?.firstOrNull() ?: return
        playVideo(findViewById(R.id.videoView), Uri.parse(path))
    }
}
