/*
 * Glide bitmap target that sizes the activity's MyViewPager to the loaded image's shape. The width
 * is always the screen width. The height depends on orientation: landscape uses a fixed 3:4
 * height-to-width box, portrait scales to the image ratio but is capped at 4/3 of the width, and
 * square or unknown images get a square pager.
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

/**
 * 图片适配
 */
class SquareImageSizeTarget(private val outer: SquareWorksDetailObserver): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        // A null bitmap is treated as 1x1. Equal sides then send it to the square branch.
        val width = resource?.width ?: 1
        val height = resource?.height ?: 1
        LogUtil.Log("图片宽高0-->" + width + "====" + height)
        // Landscape ignores the image's real ratio. On a 1080 px screen the height is always 810,
        // whether the image is 1200x1000 or 2000x500.
        if (width > height) {
            val myViewPager = outer.activity.findViewById<MyViewPager>(R.id.myViewPager)
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val w = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0]
            layoutParams.width = w.toInt()
            layoutParams.height = (w * 1.0 * 3 / 4).toInt()
            // Assigning layoutParams again through setLayoutParams makes the view request a new
            // layout. Changing fields on the params object alone would not.
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = layoutParams
            LogUtil.Log("图片宽高1-->" + layoutParams.width + "====" + layoutParams.height + "===" + height * (w / width))
        } else if (width < height) {
            val myViewPager = outer.activity.findViewById<MyViewPager>(R.id.myViewPager)
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val w = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0]
            layoutParams.width = w.toInt()
            // scaledHeight is the image height scaled to screen width. maxHeight caps portrait pages
            // at 3:4. A 540x1080 image on a 1080 px screen gives scaledHeight = 2160 and
            // maxHeight = 1440, so 1440 is used.
            val scaledHeight=height * (w / width)
            val maxHeight=4 *  w / 3
            if(scaledHeight>maxHeight) {
                layoutParams.height =maxHeight.toInt()
            }else {
                layoutParams.height =scaledHeight.toInt()
            }
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = layoutParams
            // The logged value is the uncapped scaled height. It can be larger than the height
            // actually applied.
            LogUtil.Log("图片宽高2---->" + layoutParams.width + "====" + layoutParams.height + "===" + (height * (w / width)))
        } else {
            val myViewPager = outer.activity.findViewById<MyViewPager>(R.id.myViewPager)
            val layoutParams = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val w = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0]
            layoutParams.width = w.toInt()
            layoutParams.height = w.toInt()
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = layoutParams
            LogUtil.Log("图片宽高3-------->" + layoutParams.width + "====" + layoutParams.height)
        }
    }

}
