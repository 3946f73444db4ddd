/*
 * Handles the response to a share request by turning it into a QR poster in the activity's
 * shareDialog3. onNext builds a QR bitmap from the returned dynamicId and shareId together with
 * the item's type, and shows it in billIv. It then sets the download button to render
 * canvasLayout3 into a bitmap, save it and close the dialog. Errors go to EfficacyJsonUtils, and
 * onComplete does nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import android.widget.LinearLayout

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkListItem
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import io.reactivex.observers.DisposableObserver

internal class ShareQrWorkObserver(
    private val item: WorkListItem,

    private val activity: SearchResultActivity
) : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
    override fun onNext(mineWorksBrowseListWorkEntity: WorkEntity<MineWorksBrowseList>) {
        LogUtil.Log("返回结果新增作品分享" + mineWorksBrowseListWorkEntity.toString())
        // The nullable values are joined as strings, so if data is missing the link contains the
        // literal text "null" for both ids.
        val bitmap = ImageUtil.Create2DCode(
            "https://www.scene-app.example/qrcode/worksDetail?dynamicId=" + mineWorksBrowseListWorkEntity.data?.dynamicId +
                    "&shareId=" + mineWorksBrowseListWorkEntity.data?.shareId + "&resourceType=" + item.type +
                    "&type=DYNAMIC"
        )
        activity.shareDialog3.findViewById<ImageView>(R.id.billIv)!!.setImageBitmap(bitmap)
        // Each response replaces any earlier listener, so the button saves the poster from the
        // latest result.
        activity.shareDialog3.findViewById<ImageView>(R.id.downLoadIv)!!.setOnClickListener {
            // Width and height are read when the button is clicked. A layout not yet measured has
            // size zero, and then createBitmap throws.
            val bitmap1 = Bitmap.createBitmap(
                activity.shareDialog3.findViewById<LinearLayout>(
                    R.id.canvasLayout3
                )!!.width,
                activity.shareDialog3.findViewById<LinearLayout>(
                    R.id.canvasLayout3
                )!!.height, Bitmap.Config.ARGB_8888
            )
            val intcanvas = Canvas(bitmap1)
            // Draws canvasLayout3, found through shareView3, together with its children onto
            // bitmap1 through the canvas.
            activity.shareView3.findViewById<LinearLayout>(R.id.canvasLayout3).draw(intcanvas)
            ImageUtil.saveBitmap(activity.applicationContext, bitmap1)
            ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
            activity.shareDialog3.dismiss()
        }
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {}
}
