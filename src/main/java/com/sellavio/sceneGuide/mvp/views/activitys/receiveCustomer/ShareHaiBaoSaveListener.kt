/*
 * Saves a work's cover image when its button is tapped. Glide loads coverImage as a bitmap with
 * the application context. Saving, the toast and closing shareDialog2 all happen only in
 * onResourceReady. If the image never loads, nothing is saved and the dialog stays open.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.graphics.Bitmap
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.ui.entities.WorkListItem
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

internal class ShareHaiBaoSaveListener(private val item: WorkListItem, private val activity: SearchResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The load is asynchronous, so the click returns at once, and the rest happens when the
        // bitmap arrives.
        Glide.with(activity.applicationContext).load(item.coverImage).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                ImageUtil.saveBitmap(activity.applicationContext, bitmap)
                ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                activity.shareDialog2.dismiss()
            }
        })
    }
}
