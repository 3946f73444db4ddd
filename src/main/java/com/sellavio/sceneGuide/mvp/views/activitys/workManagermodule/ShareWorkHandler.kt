package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Handler
import android.os.Message

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * Sends the prepared WeChat message once its thumbnail bytes arrive. thumbMessage.obj must be a
 * ByteArray.
 */
class ShareWorkHandler(private val msg: WXMediaMessage, private val api: IWXAPI) : Handler() {

    override fun handleMessage(thumbMessage: Message) {
        //设置图片
        val bytes = (thumbMessage.obj as ByteArray)
        println("视频截屏图片长度：" + bytes.size)
        msg.thumbData = bytes
        //构造一个Req
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        // WXSceneSession sends to a chat, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = msg

        //调用api接口发送数据到微信
        api.sendReq(req)
    }
}
