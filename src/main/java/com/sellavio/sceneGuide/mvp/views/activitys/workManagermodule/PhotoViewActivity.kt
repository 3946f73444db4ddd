/*
 * Reads the photo list and start index from the launching intent and passes both, with the
 * layout's viewPager and indicator, to showPictures. Every BaseActivity hook except initLayout and
 * initData is left empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Pages through the pictures of extra "photoslist", opening at "positon".
 */
class PhotoViewActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_browse_pictures

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        val photos = intent.getSerializableExtra("photoslist") as? List<String> ?: emptyList()
        // The start index is clamped to the list. A positon of 7 with 5 photos becomes 4, a
        // negative one becomes 0, and an empty list gives the range 0..0, so 0.
        showPictures(findViewById(R.id.viewPager), findViewById(R.id.indicator), photos,
                intent.getIntExtra("positon", 0).coerceIn(0, Math.max(0, photos.size - 1)))
    }
}
