/*
 * Keeps the "current/total" page counter in step with the pager, but only when the activity's type
 * is 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import androidx.viewpager.widget.ViewPager
import com.sellavio.sceneGuide.R
import com.coorchice.library.SuperTextView

class PageIndicatorListener(private val outer: InitDataObserver, private val viewList: List<*>) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(position: Int) {
        when (outer.activity.type) {
            // Position is zero-based, so the first of five pages shows "1/5".
            1 -> outer.activity.findViewById<SuperTextView>(R.id.viewpageCount).text = (position + 1).toString() + "/" + viewList.size
            else -> {
                print("")
            }
        }
    }

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {


    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
