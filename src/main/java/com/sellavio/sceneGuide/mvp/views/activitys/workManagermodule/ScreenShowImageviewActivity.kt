/*
 * Shows one picture full screen. initView makes the image close the screen when tapped, and
 * initData has Glide load the URL from the extras into that same view.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * The picture at extra "imgUrIStr" full screen; a tap closes it.
 */
class ScreenShowImageviewActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_image_full

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        findViewById<ImageView>(R.id.showImage).setOnClickListener { finish() }
    }

    override fun initViewEvent() {}

    override fun initData() {
        // The URL is read with safe calls, so a missing extras bundle passes null to Glide. A
        // failed load shows product_nodata instead.
        Glide.with(this).load(intent.extras?.getString("imgUrIStr")).error(R.drawable.product_nodata)
                .into(findViewById<ImageView>(R.id.showImage))
    }
}
