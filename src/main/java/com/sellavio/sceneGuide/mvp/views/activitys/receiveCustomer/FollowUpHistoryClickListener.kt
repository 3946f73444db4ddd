/*
 * Opens the follow-up history record screen when the history section of an item is tapped.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.mvp.views.activitys.FollowUpHistoryRecordActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil

internal class FollowUpHistoryClickListener(private val adapter: VisitorDetailActivity.MultipleItemAdapter,
                                            private val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtil.Log("测试点击反应")
        val bundle = Bundle()
        // Only the section's id travels, under the key customerServiceId, and a null id is stored
        // as null.
        bundle.putString("customerServiceId", item.historyFollowUpServiceSection.id)
        adapter.activity.gotoActivity(FollowUpHistoryRecordActivity::class.java, bundle)
    }
}
