/*
 * Click handler that opens AnchorPointActivity for a related mark item, through the adapter's
 * activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

class AboutMarkAnchorClickListener(private val adapter: WorksSquareDetailActivity.AboutMarkAdapter, private val item: MyMultipleItem<*>?) : View.OnClickListener {
    override fun onClick(v: View?) {
        var bundle = Bundle()
                val markRelView = item?.customData as? MarkRelView
                // If the item is null, its data is not a MarkRelView, or markId is null, no markId
                // is put, and the screen still opens with an empty bundle.
                markRelView?.markId?.let { bundle.putLong("markId", it) }
                adapter.activity.gotoActivity(AnchorPointActivity::class.java, bundle)
    }
}
