/*
 * When tapped, loads the cover image from the work's detail data as a bitmap, saves it with
 * ImageUtil.saveBitmap, shows a toast and dismisses the activity's shareDialog2. All three steps
 * run only inside the load callback.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

/**
 * 保存海报按钮：下载作品封面图保存到本地，然后关闭 shareDialog2。
 */
internal class SaveHaiBaoClickListener(
    private val entity: WorkEntity<*>,
    private val activity: MineWorksDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast accepts null data, which leaves url null. Non-null data of any other type
        // throws ClassCastException here.
        val url = (entity.data as WorkSquareDetailEntity?)
            ?.dynamicView
            ?.coverImage
        // Using the application context ties the load to the application lifecycle rather than to
        // the activity's.
        Glide.with(activity.applicationContext)
            .load(url)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                // No failure callback is overridden, so a failed load saves nothing, shows no
                // toast and leaves shareDialog2 open.
                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                    ImageUtil.saveBitmap(activity.applicationContext, resource)
                    ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                    activity.shareDialog2.dismiss()
                }
            })
    }
}
