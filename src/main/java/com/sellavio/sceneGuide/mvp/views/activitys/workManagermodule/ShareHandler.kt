package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Handler
import android.os.Message

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

internal class ShareHandler(msg: WXMediaMessage, api: IWXAPI) : Handler(){

    private val msg = msg

    private val api = api

    /**
     * Expects thumbMessage.obj to be a ByteArray thumbnail; any other type throws here. The
     * thumbnail is attached before the message is sent to a WeChat chat session.
     */
    override fun handleMessage(thumbMessage: Message) {
        val bmp = thumbMessage.obj as ByteArray
        println("视频截屏图片长度：${bmp.size}")
        msg.thumbData = bmp
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
