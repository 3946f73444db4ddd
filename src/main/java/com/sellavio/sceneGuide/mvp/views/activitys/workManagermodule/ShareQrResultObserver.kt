/*
 * Handles the response to creating a share. It builds a QR code from the returned dynamicId and
 * shareId plus the activity's type, and shows it in shareDialog3's billIv. It also wires
 * downLoadIv so that a tap snapshots canvasLayout3 into a bitmap, saves it and closes the dialog.
 * Errors go to EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import io.reactivex.observers.DisposableObserver

/**
 * 该类主要功能: 创建分享二维码返回成功后处理
 */
class ShareQrResultObserver(private val activity: MineShareDetailActivity) : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
    override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
        LogUtil.Log("返回结果新增作品分享$t")
        //生成二维码图片并展示在弹框的billIv中
        val bitmap = ImageUtil.Create2DCode("https://www.qr-share.example/qrcode/worksDetail?dynamicId=" + t.data?.dynamicId + "&shareId=" + t.data?.shareId + "&resourceType=" + activity.type + "&type=DYNAMIC")
        activity.shareDialog3.findViewById<ImageView>(R.id.billIv).setImageBitmap(bitmap)
        // Each onNext sets a new listener on downLoadIv, replacing any earlier one, so only the
        // newest one runs on a tap.
        activity.shareDialog3.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //截图canvasLayout3为一张图片长宽
                val width = activity.shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3).width
                val height = activity.shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3).height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The layout found through shareView3 is drawn onto this canvas, which produces
                // the pixels saved next.
                activity.shareView3.findViewById<LinearLayout>(R.id.canvasLayout3).draw(canvas)
                //保存canvasLayout3图片
                ImageUtil.saveBitmap(activity.applicationContext, bitmap)
                ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                activity.shareDialog3.dismiss()
            }
        })
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {

    }
}
