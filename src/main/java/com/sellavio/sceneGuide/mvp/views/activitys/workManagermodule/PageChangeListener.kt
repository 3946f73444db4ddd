/*
 * Page listener that, for activities of type 1, shows the current page as a one-based counter over
 * the size of the given view list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import androidx.viewpager.widget.ViewPager
import com.sellavio.sceneGuide.R
import com.coorchice.library.SuperTextView

class PageChangeListener(private val outer: WorksDetailObserver, private val viewList:List<*>) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {

    }

    override fun onPageSelected(i: Int) {
        // Pages are zero-based, so index 0 of 3 pages shows "1/3".
        if (outer.activity.type == 1) {
            (outer.activity.findViewById(R.id.viewpageCount) as SuperTextView).text = (i + 1).toString() + "/" + viewList.size
        } else {
            System.out.print("")
        }
    }

    override fun onPageScrollStateChanged(i: Int) {

    }
}
