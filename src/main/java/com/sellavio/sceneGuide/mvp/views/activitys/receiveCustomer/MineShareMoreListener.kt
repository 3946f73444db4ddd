/*
 * Stores the tapped item as the activity's currentWorkListItem before it shows the bottom sheet,
 * so the sheet's delete action works on this item.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkListItem

internal class MineShareMoreListener(private val adapter: SearchResultActivity.MineShareAdapter, private val item: WorkListItem) :
    View.OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.currentWorkListItem = item
        adapter.activity.bottomSheetDialog.show()
    }
}
