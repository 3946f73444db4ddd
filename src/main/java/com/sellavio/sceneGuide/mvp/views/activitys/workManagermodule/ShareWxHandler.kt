/*
 * A handler that receives a message whose obj holds the thumbnail bytes. It attaches those bytes
 * to the stored media message and sends the message to a chat session through the IWXAPI.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Handler
import android.os.Message

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
 * handleMessage runs on that thread.
 */
class ShareWxHandler(private val wxMessage: WXMediaMessage, private val api: IWXAPI) : Handler() {
    override fun handleMessage(msg: Message) {
        // A message whose obj is not a ByteArray throws ClassCastException here.
        val bytes = msg.obj as ByteArray
        println("视频截屏图片长度：" + bytes.size)
        wxMessage.thumbData = bytes
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = wxMessage
        req.scene = SendMessageToWX.Req.WXSceneSession //聊天界面
        api.sendReq(req)
    }
}
