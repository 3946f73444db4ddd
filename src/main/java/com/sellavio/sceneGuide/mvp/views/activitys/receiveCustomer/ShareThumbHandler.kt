/*
 * Waits for a Message whose obj holds thumbnail bytes, attaches those bytes to the given WeChat
 * media message, and sends it to a WeChat chat session through the API. The sender must post a
 * ByteArray, or the cast throws.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Handler
import android.os.Message

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

class ShareThumbHandler(private val msg: WXMediaMessage, private val api: IWXAPI) : Handler() {
    override fun handleMessage(msgs: Message) {
        val thumb = msgs.obj as ByteArray
        println("视频截屏图片长度：" + thumb.size.toString() + "")
        msg.thumbData = thumb
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
