/*
 * Page-change listener that updates the "current/total" label while the image pager is swiped. It
 * does this only when the activity's type is 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import androidx.viewpager.widget.ViewPager
import com.sellavio.sceneGuide.R
import com.coorchice.library.SuperTextView

/**
 * 图片页码
 */
class SquarePageCountListener(private val outer: SquareWorksDetailObserver,private val viewList: List<*>): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Position is zero-based. For example, page 0 of 5 images shows "1/5". For any other type the
     * label is left unchanged.
     */
    override fun onPageSelected(position: Int) {
        when {
            outer.activity.type == 1 ->
                outer.activity.findViewById<SuperTextView>(R.id.viewpageCount).text = "" + (position + 1) + "/" + viewList.size
            else -> print("")
        }
    }
}
