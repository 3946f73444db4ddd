/*
 * Keeps a "current/total" page counter in step with the pager, but only when the activity's type
 * is 1. For any other type the counter is left unchanged, and the scroll callbacks are empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import androidx.viewpager.widget.ViewPager

import com.sellavio.sceneGuide.R
import com.coorchice.library.SuperTextView

internal class PageCountListener(owner: InitDataObserver, viewList: List<*>) : ViewPager.OnPageChangeListener {

    private val owner: InitDataObserver = owner

    private val viewList: List<*> = viewList

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
        when (owner.activity.type) {
            1 -> {

                // The position counts from zero, so the first of 5 pages shows "1/5".
                owner.activity.findViewById<SuperTextView>(R.id.viewpageCount).text = (position + 1).toString() + "/" + viewList.size

            }
            else -> print("")
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
}
