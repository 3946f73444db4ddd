/*
 * Forwards a click on the share button to the activity's shareWork, passing the entity given at
 * construction.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkEntity

/**
 * 点击分享按钮 触发事件 分享到第三方
 */
internal class ShareWorkButtonListener (owner: InitDataObserver, entity: WorkEntity<*>) : View.OnClickListener {

    private val owner: InitDataObserver = owner

    private val entity: WorkEntity<*> = entity

    override fun onClick(view: View) {

        owner.activity.shareWork(entity!!)
    }

}
