/*
 * Receives a downloaded thumbnail as a ByteArray in msg.obj, attaches it to the given WeChat media
 * message and sends that message to a chat session through api. Any other obj type makes the cast
 * throw.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.os.Handler
import android.os.Message
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareThumbHandler(private val mediaMessage: WXMediaMessage, private val api: IWXAPI) : Handler() {
    override fun handleMessage(msg: Message) {
        val thumb = msg.obj as ByteArray
        println("视频截屏图片长度：" + thumb.size)
        mediaMessage.thumbData = thumb
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = mediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession   // 微信好友会话
        api.sendReq(req)
    }
}
