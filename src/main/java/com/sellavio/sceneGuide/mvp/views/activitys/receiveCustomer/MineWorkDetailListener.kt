/*
 * Opens MineWorkVistorBrowseActivity through the adapter's activity and passes the work's id under
 * the key "id".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorkVistorBrowseActivity
import com.sellavio.sceneGuide.ui.entities.WorkListItem

internal class MineWorkDetailListener(private val adapter: SearchResultActivity.MineWorkAdapter, item: WorkListItem?) : View.OnClickListener {

    private val item: WorkListItem?

    init {
        this.item = item
    }

    override fun onClick(v: View) {
        val bundle = Bundle()
        // A null item or id leaves the bundle without "id", and the screen is still launched.
        item?.id?.let { bundle.putLong("id", it) }
        adapter.activity.gotoActivity(MineWorkVistorBrowseActivity::class.java, bundle)
    }
}
