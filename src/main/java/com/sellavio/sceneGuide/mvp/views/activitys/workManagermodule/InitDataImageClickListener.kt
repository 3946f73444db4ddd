/*
 * Opens ImagePagerActivity on a tapped image with a scale-up transition, handing over the work's
 * full resource URL list and the tapped URL's position in it.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import java.io.Serializable

internal class InitDataImageClickListener(
    private val url: String,
    private val imageView: ImageView,
    private val observer: InitDataSubscriber,
    private val workEntity: WorkEntity<*>?,
    private val viewList: MutableList<*>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(observer.activity, ImagePagerActivity::class.java)
        // If workEntity is null or its view or URL list is null, both extras are null.
        intent.putExtra(
            "image_urls",
            (workEntity?.data as WorkSquareDetailEntity?)?.view?.resourceUrls as Serializable?
        )
        // indexOf gives -1 when url is not in the list.
        intent.putExtra(
            "image_index",
            (workEntity?.data as WorkSquareDetailEntity?)?.view?.resourceUrls?.indexOf(url) as Serializable?
        )

        // The animation grows from the center of imageView at zero starting size; for a 200x100
        // view it starts at (100, 50).
        val transitionActivityOptions: ActivityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(
            imageView,
            imageView.width / 2, imageView.height / 2,
            0, 0
        )
        observer.activity.startActivity(
            intent,
            transitionActivityOptions.toBundle()
        )
    }
}
