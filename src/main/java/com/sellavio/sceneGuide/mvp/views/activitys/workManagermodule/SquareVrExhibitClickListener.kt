/*
 * Click listener that opens VrExhibitActivity. It passes the dynamic's first resource URL in the
 * bundle under "webUrl".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

/**
 * 跳转VR展示
 */
class SquareVrExhibitClickListener(private val outer: SquareWorksDetailObserver,private val entity: WorkEntity<*>?): View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // If the entity, its data, the dynamic view or the URL list is null or empty, the bundle
        // stays without "webUrl". The activity is still opened.
        if(entity != null){
            val data = entity.data as WorkSquareDetailEntity?;
            if(data!=null){
                val dynamicView = data.squareDynamicView;
                if(dynamicView!=null){
                    val resourceUrls = dynamicView.resourceUrls;
                    if(resourceUrls!=null&&resourceUrls.size>0){
                        // Only index 0 is passed on. Any other URLs in resourceUrls are ignored.
                        bundle.putString("webUrl", resourceUrls[0])
                    }
                }
            }
        }
        outer.activity.gotoActivity(VrExhibitActivity::class.java, bundle)
    }
}
