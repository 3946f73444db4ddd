/*
 * Runs on the looper of the thread that creates it. When a message arrives with thumbnail bytes in
 * obj, it attaches them to the stored media message and sends that message to a WeChat chat
 * session.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Handler
import android.os.Message
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 收到缩略图字节后，把网页消息发送到微信会话。
 */
class WxShareHandler(
    private val msg: WXMediaMessage,
    private val api: IWXAPI
) : Handler() {

    override fun handleMessage(message: Message) {
        // obj must be a ByteArray. Any other value, null included, throws at this cast.
        val thumb = message.obj as ByteArray
        println("视频截屏图片长度：" + thumb.size)
        msg.thumbData = thumb
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
