/*
 * Opens AnchorPointActivity for a mark inside a work.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem

/**
 * description 作品内标位置点击事件
 */
class MarkClickListener(private val adapter: MineWorksDetailActivity.AboutMarkAdapter, private val item: MyMultipleItem<*>?) : View.OnClickListener {

    override fun onClick(view: View) {
        // markId is put in the bundle only when the item's custom data is a MarkRelView with a
        // non-null id; otherwise the activity opens with an empty bundle.
        val bundle = Bundle()
        (item?.customData as? MarkRelView)?.markId?.let { bundle.putLong("markId", it) }
        adapter.activity.gotoActivity(AnchorPointActivity::class.java, bundle)
    }

}
