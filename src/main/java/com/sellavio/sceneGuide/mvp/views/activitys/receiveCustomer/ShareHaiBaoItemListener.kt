/*
 * Shares the given item through the activity's shareWork, then closes shareDialog2. The share call
 * runs before the dialog is dismissed.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkListItem

internal class ShareHaiBaoItemListener(private val item: WorkListItem, private val activity: SearchResultActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.shareWork(item)
        activity.shareDialog2.dismiss()
    }
}
