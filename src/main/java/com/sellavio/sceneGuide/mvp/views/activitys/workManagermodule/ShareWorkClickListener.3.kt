/*
 * On click, hands the stored entity to the activity's shareWork and then closes shareDialog2. The
 * entity is fixed when the listener is built.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import com.sellavio.sceneGuide.ui.entities.WorkEntity

/**
 * 分享按钮：分享当前作品并关闭 shareDialog2。
 */
internal class ShareWorkClickListener(
    private val entity: WorkEntity<*>,
    private val activity: MineWorksDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.shareWork(entity)
        activity.shareDialog2.dismiss()
    }
}
