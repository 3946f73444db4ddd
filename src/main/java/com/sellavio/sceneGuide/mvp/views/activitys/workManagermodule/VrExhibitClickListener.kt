/*
 * Opens VrExhibitActivity when clicked, passing the first resource URL of the work's dynamicView
 * under the key "webUrl". The activity still opens when the entity, its data, the dynamicView or
 * the URL list is null or empty, and the bundle then has no "webUrl".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

class VrExhibitClickListener(owner: InitDataObserver, entity: WorkEntity<*>?) : View.OnClickListener {

    private val owner: InitDataObserver = owner

    private val entity: WorkEntity<*>? = entity


    override fun onClick(view: View) {
        val bundle = Bundle()

        // Null data gives null. Data of any other type makes the cast throw.
        val workSquareDetailEntity = entity?.data as WorkSquareDetailEntity?

        workSquareDetailEntity?.let {
            it.dynamicView?.let {
                it.resourceUrls?.let {
                    if (it.size > 0) {
                        val resourceUrl = it[0]

                        bundle.putString("webUrl", resourceUrl)
                    }
                }
            }
        }

        owner.activity.gotoActivity(VrExhibitActivity::class.java,bundle)
    }
}
