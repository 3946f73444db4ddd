/*
 * Shows a swipeable full-screen gallery. initData reads the url list and the selected path from
 * the intent and passes them to showPictures. That function installs a PagerAdapter that builds
 * one ImageView per url, plus a page listener that keeps the "n/total" indicator current. The
 * other BaseActivity hooks are empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Pages through the pictures of extra "images", starting at "selectImgPath".
 */
class BrowsePicturesActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_browse_pictures

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {}

    override fun initViewEvent() {}

    override fun initData() {
        // A missing "images" extra gives an empty list, which means zero pages and a blank
        // indicator.
        val images = intent.getStringArrayListExtra("images") ?: arrayListOf()
        // indexOf gives -1 when selectImgPath is absent or not in the list, and max turns that
        // into 0. With ["a","b","c"] and "b", the pager opens at 1 and shows "2/3".
        showPictures(findViewById(R.id.viewPager), findViewById(R.id.indicator), images,
                Math.max(0, images.indexOf(intent.getStringExtra("selectImgPath"))))
    }
}

/**
 * Fills pager with one full-screen picture per url, shows "n/total" in indicator and opens at start.
 */
internal fun showPictures(pager: ViewPager, indicator: TextView, urls: List<String>, start: Int) {
    pager.adapter = object : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(container.context).load(urls[position]).error(R.drawable.product_nodata).into(imageView)
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the ImageView created in instantiateItem, which is also the key that
            // isViewFromObject compares by identity.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }
    pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            indicator.text = "${position + 1}/${urls.size}"
        }
    })
    pager.currentItem = start
    // Set here because onPageSelected does not fire for start 0, which is already the current
    // page. An empty list leaves the text blank.
    indicator.text = if (urls.isEmpty()) "" else "${start + 1}/${urls.size}"
}
