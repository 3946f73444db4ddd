/*
 * When scrolling of a staggered grid stops, checks the first completely visible position in each
 * span. If item 1 leads either of the first two spans, it has the manager redo span assignments.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import kotlin.jvm.internal.Ref

/**
 * The count is read from the shared IntRef on every callback, so a later change to element takes
 * effect without a new listener.
 */
internal class StaggeredScrollListener(private val spanCount: Ref.IntRef,
                                       private val manager: StaggeredGridLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val first = IntArray(spanCount.element)
        manager.findFirstCompletelyVisibleItemPositions(first)
        // Re-balance the columns once scrolling settles with item 1 at the top of a span
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
            // Reads indexes 0 and 1 directly, so spanCount.element must be at least 2 or this
            // throws.
            if (first[0] == 1 || first[1] == 1)
                manager.invalidateSpanAssignments()
    }
}
