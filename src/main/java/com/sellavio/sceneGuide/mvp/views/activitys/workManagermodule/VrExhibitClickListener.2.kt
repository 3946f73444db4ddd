/*
 * Opens VrExhibitActivity on click. It passes the first resource URL of the detail entity as
 * "webUrl" when there is one.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

/**
 * 点击进入VR展览
 */
class VrExhibitClickListener(private val outer: InitDataObserver, private val entity: WorkEntity<*>?) : View.OnClickListener {

    override fun onClick(v: View) {
        val bundle = Bundle()
        if (entity != null && entity.data != null) {
            if ((entity.data as WorkSquareDetailEntity).view != null) {
                // Only the first URL is used; a null or empty list adds no "webUrl".
                if ((entity.data as WorkSquareDetailEntity).view?.resourceUrls != null && (entity.data as WorkSquareDetailEntity).view?.resourceUrls!!.size > 0) {
                    bundle.putString("webUrl", (entity.data as WorkSquareDetailEntity).view?.resourceUrls!![0])
                }
            }
        }
        // Navigation happens in every case, with an empty bundle when no URL was found.
        outer.activity.gotoActivity(VrExhibitActivity::class.java,bundle)
    }


}
