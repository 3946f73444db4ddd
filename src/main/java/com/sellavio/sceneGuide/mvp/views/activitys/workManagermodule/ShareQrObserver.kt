/*
 * Handles the reply to a share-creation request. It builds a share link from the returned
 * dynamicId and shareId plus the activity's type, renders the link as a QR code into shareDialog3,
 * and wires that dialog's download button. A later tap on that button draws the card layout into a
 * bitmap, saves it, shows a toast and dismisses the dialog. The activity's shareDialog3 and
 * shareView3 must already exist when onNext runs.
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
 * 生成作品分享二维码显示在 shareDialog3 中，并绑定下载按钮把 canvasLayout3 保存为图片。
 */
class ShareQrObserver(
    private val activity: MineWorksDetailActivity
) : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {

    override fun onNext(entity: WorkEntity<MineWorksBrowseList>) {
        LogUtil.Log("返回结果新增作品分享" + entity.toString())
        // If data is null, both ids appear in the link as the text "null", because Kotlin string
        // concatenation renders a null that way.
        val billMapUrl = "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=" + entity.data?.dynamicId + "&shareId=" + entity.data?.shareId + "&resourceType=" + activity.type + "&type=" + "DYNAMIC"
        val bitmap = ImageUtil.Create2DCode(billMapUrl)
        activity.shareDialog3.findViewById<ImageView>(R.id.billIv).setImageBitmap(bitmap)
        activity.shareDialog3.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //把View转化成Bitmap
                var bitmap = Bitmap.createBitmap(activity.shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3).width, activity.shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3).height, Bitmap.Config.ARGB_8888)
                var canvas = Canvas(bitmap)
                activity.shareView3.findViewById<LinearLayout>(R.id.canvasLayout3).draw(canvas)
                ImageUtil.saveBitmap(activity.applicationContext, bitmap)
                ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
                activity.shareDialog3.dismiss()
            }
        })
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {}
}
