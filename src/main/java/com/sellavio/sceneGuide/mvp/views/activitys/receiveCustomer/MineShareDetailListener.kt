/*
 * Opens MineShareWorkVistorBrowseActivity through the adapter's activity and passes the shared
 * work's id under the key "id".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareWorkVistorBrowseActivity
import com.sellavio.sceneGuide.ui.entities.WorkListItem

internal class MineShareDetailListener(private val adapter: SearchResultActivity.MineShareAdapter, item: WorkListItem?) : View.OnClickListener {

    private val item: WorkListItem?

    init {
        this.item = item
    }

    override fun onClick(v: View) {
        val bundle = Bundle()
        // If the item or its id is null, the bundle stays empty but the screen still opens.
        item?.id?.let { bundle.putLong("id", it) }
        adapter.activity.gotoActivity(MineShareWorkVistorBrowseActivity::class.java, bundle)
    }
}
