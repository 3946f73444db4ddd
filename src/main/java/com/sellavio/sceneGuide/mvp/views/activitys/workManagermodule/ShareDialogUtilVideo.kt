package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.ToastUtil as AppToast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Bottom sheet that shares a work as a web page to a WeChat chat or to Moments, with the cover
 * image as thumbnail.
 */
object ShareDialogUtilVideo {

    /**
     * [id], [type], [source] and [customerId] name the shared work and its viewer for the
     * callers; the shared page itself is [shareUrl].
     */
    @JvmStatic
    fun initBottomSheetDialog(activity: Activity, coverUrl: String?, shareUrl: String?, title: String?, content: String?,
                              id: Long, type: Int, source: Int, customerId: Any?) {
        val dialog = BottomSheetDialog(activity)
        val pad = DensityUtil.convertDIP2PX(activity, 16)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        fun item(text: String, onClick: () -> Unit) {
            val tv = TextView(activity)
            tv.text = text
            tv.gravity = Gravity.CENTER
            tv.setPadding(pad, pad, pad, pad)
            tv.setOnClickListener { onClick() }
            layout.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        item("微信好友") {
            share(activity, coverUrl, shareUrl, title, content, SendMessageToWX.Req.WXSceneSession)
            dialog.dismiss()
        }
        item("朋友圈") {
            share(activity, coverUrl, shareUrl, title, content, SendMessageToWX.Req.WXSceneTimeline)
            dialog.dismiss()
        }
        item("取消") { dialog.dismiss() }
        dialog.setContentView(layout)
        dialog.show()
    }

    private fun share(activity: Activity, coverUrl: String?, shareUrl: String?, title: String?, content: String?, scene: Int) {
        val api = WXAPIFactory.createWXAPI(activity.applicationContext, Constant.APP_ID)
        if (!api.isWXAppInstalled) {
            AppToast.showToast(activity, "您尚未安装微信，请先安装微信", 1000)
            return
        }
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = content
        LoadPicThread(coverUrl, object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(message: Message) {
                msg.thumbData = message.obj as ByteArray
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                req.scene = scene
                api.sendReq(req)
            }
        }).start()
    }
}
