/*
 * Glide target that, once the bitmap is decoded, resizes the view pager to the full screen width
 * and picks its height from the image's shape. Landscape images get a fixed 3:4 height, portrait
 * images keep their aspect ratio up to a cap, and square images get a square pager. The pager is
 * looked up by id and its layout params are reassigned so the new size is laid out.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.util.DeviceUtils
import com.sellavio.sceneGuide.ui.util.LogUtil

class ResourceReadyTarget(private val outer: WorksDetailObserver) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        // Serves as the height-to-width ratio for landscape images and, inverted, as the height
        // cap for portrait images.
        val proportion = 3f/4
        // A null bitmap counts as 1x1 and so falls into the square branch.
        val width = if (resource != null) resource.width else 1
        val height = if (resource != null) resource.height else 1

        LogUtil.Log("图片宽高0-->$width====$height")
        //宽大于高
        if (width > height) {
            val myViewPager = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenHW = DeviceUtils.getScreenHW(outer.activity.applicationContext)
            layoutParams.width = screenHW[0].toInt()
            // With a screen width of 1080 this gives 810.
            layoutParams.height = (1.0 * screenHW[0] * proportion).toInt()
            val myViewPager1 = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            myViewPager1.layoutParams = layoutParams
            LogUtil.Log("图片宽高1-->" + layoutParams.width + "====" + layoutParams.height + "===" + height * (screenHW[0] / width))
        } else if (width < height) {
            val myViewPager = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenHW = DeviceUtils.getScreenHW(outer.activity.applicationContext)
            layoutParams.width = screenHW[0].toInt()
            // The cap is width / 0.75, e.g. 1440 for a screen width of 1080.
            val maxHeight = screenHW[0]/proportion
            val h = height * (screenHW[0] / width)

            // On a 1080-wide screen, a 600x1200 image scales to 2160 and is capped at 1440, while
            // an 800x900 image scales to 1215 and is kept.
            layoutParams.height = if(h>maxHeight) maxHeight.toInt() else h.toInt()
            val myViewPager1 = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            myViewPager1.layoutParams = layoutParams
            LogUtil.Log("图片宽高2---->" + layoutParams.width + "====" + layoutParams.height + "===" + h)
        } else {
            val myViewPager = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenHW = DeviceUtils.getScreenHW(outer.activity.applicationContext)
            layoutParams.width = screenHW[0].toInt()
            layoutParams.height = layoutParams.width
            val myViewPager1 = outer.activity.findViewById(R.id.myViewPager) as MyViewPager
            myViewPager1.layoutParams = layoutParams
            LogUtil.Log("图片宽高3" + "-------->" + layoutParams.width + "====" + layoutParams.height)
        }
    }
}
