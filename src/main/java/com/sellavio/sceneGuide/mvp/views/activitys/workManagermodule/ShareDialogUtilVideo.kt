/*
 * Offers two WeChat share paths for a work. initBottomSheetDialog builds a bottom sheet in code
 * whose chat and Moments rows call the private share. That method checks that WeChat is installed,
 * builds a web-page message and sends it from the main-thread handler given to LoadPicThread.
 * shareMiniProgram first asks the server to create a share record, then builds a mini-program card
 * from the returned ids and passes it to WxShareHandler. Both paths use Constant.APP_ID for the
 * WeChat API and show a toast when WeChat is missing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.ToastUtil as AppToast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.observers.DisposableObserver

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
        // Padding of 16 dp converted to pixels, applied on every side of each row.
        val pad = DensityUtil.convertDIP2PX(activity, 16)
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        // Local helper that appends a full-width, centred row. Rows appear in the order item is
        // called: chat, Moments, cancel.
        fun item(text: String, onClick: () -> Unit) {
            val tv = TextView(activity)
            tv.text = text
            tv.gravity = Gravity.CENTER
            tv.setPadding(pad, pad, pad, pad)
            tv.setOnClickListener { onClick() }
            layout.addView(tv, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        item("微信好友") {
            // The dialog is dismissed as soon as share returns, which does not wait for the cover
            // loading or the send.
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

    /**
     * Creates a share record of the work [dynamicId] for the clerk and sends it to WeChat as a
     * mini-program card titled [title]; [webpageUrl] gives the card's page for the new share.
     */
    @JvmStatic
    fun shareMiniProgram(activity: Activity, dynamicId: Any?, title: String?, coverUrl: String?,
                         webpageUrl: (MineWorksBrowseList) -> String?) {
        // Request body for createShareDynamic. If no clerk info is loaded, storeUserId is put as
        // null.
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = dynamicId
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param, object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
            override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                val iwxApi = WXAPIFactory.createWXAPI(activity.applicationContext, Constant.APP_ID)
                // The install check runs after the server call, so the share record exists even
                // when no card is sent.
                if (!iwxApi.isWXAppInstalled) {
                    AppToast.showToast(activity.applicationContext, "您尚未安装微信，请先安装微信", 1000)
                    return
                }
                val miniProgramObj = WXMiniProgramObject()
                // The caller decides the card's page URL from the server's share record.
                miniProgramObj.webpageUrl = webpageUrl(t.data)
                miniProgramObj.miniprogramType = 0
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID"
                // Values are interpolated as they are and are not URL-encoded. A missing clerk id
                // becomes the text null in the path.
                miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&salesclerkId=${Constant.salesclerkInfoVO?.id}"
                val msg = WXMediaMessage(miniProgramObj)
                msg.title = title
                // Nothing here calls sendReq, so the card is sent only through WxShareHandler,
                // which receives the message and the API.
                LoadPicThread(coverUrl, WxShareHandler(msg, iwxApi)).start()
            }

            override fun onError(e: Throwable) {
                // On an error no card is built, and the error goes to
                // EfficacyJsonUtils.catchException.
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {}
        })
    }

    private fun share(activity: Activity, coverUrl: String?, shareUrl: String?, title: String?, content: String?, scene: Int) {
        // A new API object is created for each share. Unlike shareMiniProgram, the toast here uses
        // the activity context.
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
        // A Handler on the main looper runs handleMessage on the UI thread, whatever thread
        // LoadPicThread posts from.
        LoadPicThread(coverUrl, object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(message: Message) {
                // message.obj is taken as the thumbnail bytes, so title, description and thumb are
                // all set before the request is sent.
                msg.thumbData = message.obj as ByteArray
                val req = SendMessageToWX.Req()
                req.transaction = "webpage"
                req.message = msg
                // scene picks the target: WXSceneSession for a chat, WXSceneTimeline for Moments.
                req.scene = scene
                api.sendReq(req)
            }
        }).start()
    }
}
