/*
 * Opens ImagePagerActivity for a tapped product image, passing URLs built from every entry of the
 * owner's activity list plus the tapped index, and animating the pager out of the image.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import com.sellavio.sceneGuide.ui.util.FileUtil

import org.apache.commons.collections.CollectionUtils

class ProductStoreDetailImageClickListener(private val owner: ProductStoreDetailSubscriber,
                                           private val finalI: Int,
                                           private val imageView: ImageView) : View.OnClickListener {

    override fun onClick(view: View) {
        val intent = Intent(owner.activity, ImagePagerActivity::class.java)
        val urls = ArrayList<String>()
        // An empty list sends no URL extra at all, but the index below is still sent.
        if (CollectionUtils.isNotEmpty(owner.activity.list)) {
            for (i in owner.activity.list.indices) {
                val url = FileUtil.getFileURL(owner.activity.list[i]!!.imageName, owner.activity.list[i]!!.imageSuffix, null)
                urls.add(url)
            }
            intent.putExtra("image_urls", urls)
        }
        intent.putExtra("image_index", finalI)
        // The scale-up starts at zero size from the image's centre, e.g. (100, 50) for a 200×100
        // image.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(
                imageView,
                imageView.width / 2,
                imageView.height / 2,
                0, 0)
        owner.activity.startActivity(intent, options.toBundle())
    }
}
