/*
 * Handles the response of a share-record request. From the returned dynamicId and shareId plus the
 * activity's type it builds a share address and renders it as a QR code into billIv of
 * shareDialog3. It then makes downLoadIv save that dialog through ShareQrSaveClickListener.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LogUtil

import io.reactivex.observers.DisposableObserver

class SquareShareQrObserver(activity: WorksSquareDetailActivity) : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onNext(result: WorkEntity<MineWorksBrowseList>) {
        LogUtil.Log("返回结果新增作品分享" + result)
        // If data is null, both ids appear as the text "null" in the address, because string
        // concatenation writes null that way.
        val content: String = "https://share.example/qrcode/worksDetail?dynamicId=" + result.data?.dynamicId + "&shareId=" + result.data?.shareId + "&resourceType=" + activity.type + "&type=DYNAMIC"
        val bitmap: Bitmap = ImageUtil.Create2DCode(content)
        (activity.shareDialog3.findViewById<View>(R.id.billIv) as ImageView).setImageBitmap(bitmap)

        (activity.shareDialog3.findViewById<View>(R.id.downLoadIv) as ImageView).setOnClickListener(ShareQrSaveClickListener(this))

    }

    val activity = activity
}
