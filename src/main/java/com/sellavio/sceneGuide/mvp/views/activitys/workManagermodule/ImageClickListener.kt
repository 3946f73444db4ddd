/*
 * Opens the full-screen image pager for a work's picture. It passes the work's resource URL list
 * and the position of the clicked URL in it, with a scale-up animation that starts from the centre
 * of the tapped image view.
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

class ImageClickListener(private val url: String,
                         private val imageView: ImageView,
                         private val entity: WorkEntity<*>?,
                         private val viewList: List<Any?>,
                         private val owner: WorksDetailObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(owner.activity, ImagePagerActivity::class.java)
        intent.putExtra("image_urls", ((entity?.data as? WorkSquareDetailEntity)?.dynamicView)?.resourceUrls as? Serializable)
        // Requires entity data to be a WorkSquareDetailEntity with a non-null resourceUrls list,
        // else the non-null assertion throws; a url missing from the list gives index -1.
        intent.putExtra("image_index", (((entity?.data as? WorkSquareDetailEntity)?.dynamicView)?.resourceUrls)?.indexOf(url)!!)
        val options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, imageView.width / 2, imageView.height / 2, 0, 0)
        owner.activity.startActivity(intent, options.toBundle())
    }
}
