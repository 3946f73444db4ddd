/*
 * Passes the entity captured at construction to the activity's shareWork on every click, the same
 * as ShareWorkButtonListener does.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkEntity

//点击分享触发事件
internal class ShareWorkClickListener (owner: InitDataObserver, entity: WorkEntity<*>) : View.OnClickListener {

    private val owner: InitDataObserver = owner

    private val entity: WorkEntity<*> = entity

    override fun onClick(view: View) {

        owner.activity.shareWork(entity)

    }
}
