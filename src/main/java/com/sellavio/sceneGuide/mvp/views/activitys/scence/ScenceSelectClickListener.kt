/*
 * Toggles one scene's selection on the batch screen, keeps the activity's temporaryList in step
 * with it, then redraws the whole list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.View
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import org.apache.commons.collections.CollectionUtils

internal class ScenceSelectClickListener(private val adapter: ScenceBatchManageActivity.ScenceAdapter, private val item: ScencektVO) : View.OnClickListener {

    override fun onClick(view: View) {
        if (item.isSelected) {
            LogUtil.Log("选中状态1")
            item.isSelected = false
            if (CollectionUtils.isNotEmpty(adapter.activity.temporaryList)) {
                val iterator = adapter.activity.temporaryList.iterator()
                while (iterator.hasNext()) {
                    val space = iterator.next()
                    // Entries are matched by spaceNo rather than by identity, and every entry with
                    // that number is removed through the iterator, which avoids a concurrent
                    // modification error.
                    if (item.spaceNo == space.spaceNo) {
                        iterator.remove()
                    }
                }
                for (i in adapter.activity.temporaryList.indices) {
                    LogUtil.Log("选中状态========" + adapter.activity.temporaryList.size)
                }
            }
        } else {
            LogUtil.Log("选中状态2")
            item.isSelected = true
            // The item itself is added, so the list and the adapter share the same object and its
            // isSelected flag.
            adapter.activity.temporaryList.add(item)
        }
        adapter.notifyDataSetChanged()
    }
}
