/*
 * Saves the work's cover image when the poster button is clicked. Glide loads the image as a
 * bitmap asynchronously, and only once it is ready is it saved, a toast shown and shareDialog2
 * dismissed.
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

internal class SquareSaveHaiBaoClickListener(work: WorkEntity<*>, activity: WorksSquareDetailActivity) : View.OnClickListener {
    private val activity: WorksSquareDetailActivity = activity
    private val work: WorkEntity<*> = work
    override fun onClick(view: View) {
        // work.data must be a WorkSquareDetailEntity or null. A null entity or cover passes null
        // to load, and if loading fails onResourceReady never runs, so the dialog stays open.
        Glide.with(activity.applicationContext).load((work.data as WorkSquareDetailEntity?)?.squareDynamicView?.coverImage).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>?) {
                ImageUtil.saveBitmap(activity.applicationContext, resource)
                ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                activity.shareDialog2.dismiss() }
        })
    }
}
