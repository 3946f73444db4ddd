/*
 * Opens AnchorPointActivity for a tapped mark, passing the id from the row's MarkRelView data in
 * the bundle under "markId".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

internal class AboutMarkAdapterMarkClick(
    private val adapter: CommonWorkDetailActivity.AboutMarkAdapter,
    private val item: MyMultipleItem<*>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val bundle = Bundle()
        val markId = (item?.customData as? MarkRelView)?.markId
        // Without a mark id the key is left out, and the screen still opens with an empty bundle.
        if (markId != null) {
            bundle.putLong("markId", markId)
        }
        adapter.activity.gotoActivity(AnchorPointActivity::class.java,bundle)
    }
}
