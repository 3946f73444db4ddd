/*
 * Keeps the album counter in the owner's activity in step with the pager, showing the selected
 * page as a one-based position over the list size.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import androidx.viewpager.widget.ViewPager

import com.sellavio.sceneGuide.R
import com.coorchice.library.SuperTextView

class ProductStorePageChangeListener(private val owner: ProductStoreDetailSubscriber) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val albumTag = owner.activity.findViewById<SuperTextView>(R.id.albumTag)
        // Position is zero-based, so page 0 of 5 reads "1/5".
        albumTag!!.text = (position + 1).toString() + "/" + owner.activity.list.size
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
