/*
 * Sizes the image pager to the screen width once Glide delivers a bitmap, picking the height from
 * the bitmap's orientation. Landscape images get a fixed height of three quarters of the screen
 * width. Portrait images scale their height by the image's aspect ratio. Square images get a
 * square pager. Each branch reads the pager's ConstraintLayout params, edits them and assigns them
 * back.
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
 * Glide target that only measures the loaded bitmap and resizes the activity's pager; it does not
 * display the bitmap.
 */
class ImageSizeTarget(private val outer: InitDataObserver) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        // A null bitmap yields 1 by 1, which falls through to the square branch below.
        val width: Int = resource?.width ?: 1
        val height: Int = resource?.height ?: 1
        LogUtil.Log("图片宽高0-->$width====$height")
        if (width > height) {
            val params = outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams as ConstraintLayout.LayoutParams
            val sceenWidth = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0].toFloat()
            params.width = sceenWidth.toInt()
            // The height ignores the image's own ratio: a 1080 px wide screen always gives 810.
            params.height = (sceenWidth * 1.0 * 3 / 4).toInt()
            // Assigning the edited params back makes the pager lay out again at the new size.
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = params
            // The last logged value is the proportional height, which this branch does not apply.
            LogUtil.Log("图片宽高1-->" + params.width + "====" + params.height + "===" + height * (sceenWidth / width))
        } else if (width < height) {
            val params = outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams as ConstraintLayout.LayoutParams
            val sceenWidth = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0].toFloat()
            params.width = sceenWidth.toInt()
            // A 600x900 image on a 1080 px screen gives 900 × (1080 / 600) = 1620.
            val newScale = height * (sceenWidth / width)
            // Portrait images are capped at a 3:4 aspect ratio
            val maxHeight = sceenWidth * 4 / 3
            // With 1080 px the cap is 1440, so 1620 shrinks to 1440, while a 600x700 image keeps
            // 1260.
            params.height = if (newScale > maxHeight) maxHeight.toInt() else newScale.toInt()
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = params
            LogUtil.Log("图片宽高2---->" + params.width + "====" + params.height + "===" + newScale)
        } else {
            val params = outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams as ConstraintLayout.LayoutParams
            params.width = DeviceUtils.getScreenHW(outer.activity.applicationContext)[0].toInt()
            params.height = params.width
            outer.activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = params
            LogUtil.Log("图片宽高3-------->" + params.width + "====" + params.height)
        }
    }


}
