/*
 * On tap, passes the work entity to the activity's shareWork and then dismisses shareDialog2, in
 * that order.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

/**
 * 该类主要功能: 海报弹框中分享作品的点击监听器
 */
internal class WxShareClickListener(private val entity: WorkEntity<WorkSquareDetailEntity>, private val activity: MineShareDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.shareWork(entity)
        activity.shareDialog2.dismiss()
    }
}
