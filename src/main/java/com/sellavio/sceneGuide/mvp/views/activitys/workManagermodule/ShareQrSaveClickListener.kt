/*
 * Saves the QR poster from the share dialog as an image. It sizes an empty ARGB bitmap from the
 * laid-out canvasLayout3 in shareDialog3 and draws the canvasLayout3 held in the activity's
 * shareView3 onto it. It then writes the bitmap to storage through ImageUtil, confirms with a
 * toast and closes the dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

internal class ShareQrSaveClickListener(observer: SquareShareQrObserver) : View.OnClickListener {

    private val observer = observer

    override fun onClick(view: View) {
        val activity = observer.activity
        // Width and height must be non-zero, so the dialog has to be laid out first, because
        // Bitmap.createBitmap rejects a zero size.
        val layout = activity.shareDialog3.findViewById<View>(R.id.canvasLayout3) as LinearLayout
        val width = layout.width
        val layout1 = activity.shareDialog3.findViewById<View>(R.id.canvasLayout3) as LinearLayout
        val height = layout1.height
        //创建一个空的bitmap
        val bitmap: Bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888)
        //将bitmap装入画布
        val canvas = Canvas(bitmap)
        //创建一个view，是需要保存的内容的view
        val view1 = activity.shareView3
        (view1.findViewById<View>(R.id.canvasLayout3) as LinearLayout).draw(canvas)
        ImageUtil.saveBitmap(activity.applicationContext, bitmap)
        ToastUtil.showToast(activity.applicationContext, "保存成功", 1000)
        observer.activity.shareDialog3.dismiss()
    }
}
