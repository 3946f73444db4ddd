/*
 * Click handler for a mark row in the share-detail adapter that opens AnchorPointActivity through
 * the adapter's activity, passing the row's mark id when one can be read.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

internal class AboutMarkAdapterMarkClickListener(
    private val adapter: MineShareDetailActivity.AboutMarkAdapter,
    private val item: MyMultipleItem<*>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        // A null item or non-MarkRelView data gives null, so no "markId" is put and an empty
        // bundle is sent.
        val markId = (item?.customData as? MarkRelView)?.markId
        if (markId != null) {
            bundle.putLong("markId", markId)
        }
        adapter.activity.gotoActivity(AnchorPointActivity::class.java, bundle)
    }
}
