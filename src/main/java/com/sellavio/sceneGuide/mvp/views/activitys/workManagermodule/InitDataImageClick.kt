/*
 * Opens a full-screen image pager when a picture in the work detail is tapped. It passes every
 * resource URL of the entity's dynamic view, together with the position of the tapped url in that
 * list. The pager opens with a scale-up transition from the centre of the image.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity

internal class InitDataImageClick(
    private val url: String,
    private val imageView: ImageView,
    private val observer: InitDataObserver,
    private val entity: WorkEntity<*>?,
    private val viewList: List<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(observer.activity, ImagePagerActivity::class.java)
        intent.putExtra(
            "image_urls",
            (entity?.data as WorkSquareDetailEntity?)?.dynamicView?.resourceUrls
        )
        intent.putExtra(
            "image_index",
            entity?.data?.dynamicView?.resourceUrls?.indexOf(url)!!
        )
        val compat = ActivityOptionsCompat.makeScaleUpAnimation(
            imageView,
            imageView.width / 2, imageView.height / 2, 0, 0
        )
        observer.activity!!.startActivity(intent, compat.toBundle())
    }
}
