/*
 * Opens the follow-up history record screen for one list item, passing the id of the item's
 * historyFollowUpServiceSection under the key "customerServiceId".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View

import com.sellavio.sceneGuide.mvp.views.activitys.FollowUpHistoryRecordActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil

/**
 * 历史跟进记录的点击事件
 */
internal class HistoryRecordClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtil.Log("测试点击反应")
        val bundle = Bundle()
        // The section id is read on each click, not when the listener is built.
        bundle.putString("customerServiceId", item.historyFollowUpServiceSection.id)
        owner.activity.gotoActivity(FollowUpHistoryRecordActivity::class.java, bundle)
    }
}
