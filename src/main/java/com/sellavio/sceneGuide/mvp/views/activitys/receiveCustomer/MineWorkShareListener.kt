/*
 * Assigns currentWorkListItem before calling shareDialog, so the share flow sees this work and not
 * an earlier one.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkListItem

internal class MineWorkShareListener(private val adapter: SearchResultActivity.MineWorkAdapter, private val item: WorkListItem) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.activity.currentWorkListItem = item
        adapter.activity.shareDialog()
    }
}
