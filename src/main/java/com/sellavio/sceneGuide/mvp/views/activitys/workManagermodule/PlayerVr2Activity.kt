/*
 * Loads a panorama picture into the vrIv image view, reading it from the app cache under the file
 * name WorksSquareDetailActivity.VR_IMAGE.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.io.File
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Shows the panorama the square detail saved (WorksSquareDetailActivity.VR_IMAGE) at full height,
 * to be panned sideways.
 */
class PlayerVr2Activity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_player_vr2

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    override fun initData() {
        val file = File(cacheDir, WorksSquareDetailActivity.VR_IMAGE)
        // If no file was written, the image view keeps its layout default. A file that fails to
        // decode gives a null bitmap, which clears the view.
        if (file.exists()) {
            findViewById<ImageView>(R.id.vrIv).setImageBitmap(BitmapFactory.decodeFile(file.path))
        }
    }
}
