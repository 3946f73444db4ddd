/*
 * Sizes the image pager once Glide delivers a bitmap. The pager always takes the full screen
 * width, and its height depends on the image's orientation. A landscape image gets a fixed box
 * whose height is 3/4 of the width. A portrait image keeps its own aspect ratio, with the height
 * capped at 4/3 of the width. A square image gets a square box. The changed params are set back on
 * the pager so that the new size takes effect.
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

internal class ImageSizeTarget(owner: InitDataObserver) : SimpleTarget<Bitmap>() {

    private val owner: InitDataObserver = owner

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        //收到一个真正的资源，比如 Bitmap、drawable等
        val width = resource?.width ?: 1
        val height = resource?.height ?: 1
        LogUtil.Log("图片宽高0-->$width====$height")
        if (width > height)//宽大于高显示3：4
        {
            val myViewPager: MyViewPager = this.owner.activity.findViewById(R.id.myViewPager)
            val params = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenWith = DeviceUtils.getScreenHW(owner.activity.applicationContext)[0]
            params.width = screenWith.toInt()
            // Example: a screen 1080 px wide gives a height of 1080*3/4 = 810 px, whatever the
            // image's own height is.
            val screenHeight = screenWith * 1.0 * 3 / 4
            params.height = screenHeight.toInt()
            // This is the same pager looked up again. Assigning layoutParams, rather than only
            // changing the fields, is what makes the view lay itself out again.
            val myViewPager1: MyViewPager = this.owner.activity.findViewById(R.id.myViewPager) //3：4
            myViewPager1.layoutParams = params
            LogUtil.Log("图片宽高1-->${params.width}====${params.height}===" + height * (screenWith / width))
        } else if (width < height)//高大于宽4：3显示或也取比例
        {
            val myViewPager: MyViewPager = owner.activity.findViewById(R.id.myViewPager)
            val params = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenWith = DeviceUtils.getScreenHW(owner.activity.applicationContext)[0]
            params.width = screenWith.toInt()
            // Example with a 1080 px screen: a 540×600 image scales by 2 to 1200, which is under
            // the cap of 1440 and is kept. A 540×1080 image scales to 2160 and is cut to 1440.
            val newheight = height * (screenWith / width)
            val maxNewheight = screenWith * 4 / 3
            params.height = if (newheight > maxNewheight){
                maxNewheight.toInt()
            }else{
                newheight.toInt()
            }
            val myViewPager1: MyViewPager = owner.activity.findViewById(R.id.myViewPager) //同等宽度下高的比例 小于 3：4
            myViewPager1.layoutParams = params
            LogUtil.Log("图片宽高2---->${params.width}====${params.height}===" + newheight)
        } else//等边显示正方形
        {
            var myViewPager: MyViewPager = owner.activity.findViewById(R.id.myViewPager)
            val params = myViewPager.layoutParams as ConstraintLayout.LayoutParams
            val screenWith = DeviceUtils.getScreenHW(owner.activity.applicationContext)[0]
            params.width = screenWith.toInt()
            // The height copies the width just set, giving a square as wide as the screen.
            params.height = params.width
            myViewPager = owner.activity.findViewById(R.id.myViewPager)
            myViewPager.layoutParams = params
            LogUtil.Log("图片宽高3-------->${params.width}====${params.height}")
        }
    }
}
