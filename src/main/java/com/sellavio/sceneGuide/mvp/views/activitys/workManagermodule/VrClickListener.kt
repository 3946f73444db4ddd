/*
 * Click handler that opens VrExhibitActivity, passing the first resource URL of the detail
 * entity's dynamic view as "webUrl" when one exists.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

class VrClickListener(private val outer: WorksDetailObserver,private var entity: WorkEntity<*>?) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()

        if (entity != null) {
            val data = entity!!.data as WorkSquareDetailEntity?
            if (data != null) {
                if (data.dynamicView != null) {
                    // Only the first URL is passed and any others are ignored.
                    if (data.dynamicView.resourceUrls != null && data.dynamicView.resourceUrls.size > 0) {
                        bundle.putString("webUrl", data.dynamicView.resourceUrls[0])
                    }
                }
            }
        }
        // Navigation happens even when no URL was found, in which case the bundle is empty.
        outer.activity.gotoActivity(VrExhibitActivity::class.java, bundle)

    }
}
