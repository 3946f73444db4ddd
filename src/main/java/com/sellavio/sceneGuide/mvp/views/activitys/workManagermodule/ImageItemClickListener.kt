/*
 * Opens ImagePagerActivity on a tapped image of a square post. It sends the post's full
 * resourceUrls list and the position of the tapped URL, and the screen scales up from the center
 * of the tapped view.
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

/**
 * 广场动态图片点击事件
 */
class ImageItemClickListener(private val url: String, private val imageView: ImageView, private val outer:InitDataSubscriber, private val workEntity: WorkEntity?, private val mViewList: MutableList<View>) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(outer.activity, ImagePagerActivity::class.java)
        intent.putExtra("image_urls", ((workEntity?.data ) as WorkSquareDetailEntity?)?.squareDynamicView?.resourceUrls as Serializable?)
        // The !! throws if workEntity, its data or resourceUrls is null. A url that is not in the
        // list gives index -1.
        intent.putExtra("image_index", ((workEntity?.data ) as WorkSquareDetailEntity?)?.squareDynamicView?.resourceUrls!!.indexOf(url))
        // The animation grows from zero size at the view's center; for example, a 200x100 view
        // starts at 100,50.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, imageView.width / 2, imageView.height / 2, 0, 0)
        outer.activity.startActivity(intent, options.toBundle())
    }

}
