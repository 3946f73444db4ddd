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
 * 该类主要功能:保存海报封面图片的点击监听器
 */
internal class DownloadImageClickListener(private val entity: WorkEntity<*>?, private val activity: MineShareDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null entity, data, view or cover gives a null URL. Non-null data that is not a
        // WorkSquareDetailEntity makes the cast throw.
        Glide.with(activity.applicationContext).load((entity?.data as WorkSquareDetailEntity?)?.view?.coverImage).asBitmap().into(
                object : SimpleTarget<Bitmap>() {
                    // This runs only after the cover bitmap loads. On a failed load there is no
                    // toast and the dialog stays open.
                    override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>?) {
                        ImageUtil.saveBitmap(activity.applicationContext, resource)
                        ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                        activity.shareDialog2.dismiss()
                    }
                })
    }
}
