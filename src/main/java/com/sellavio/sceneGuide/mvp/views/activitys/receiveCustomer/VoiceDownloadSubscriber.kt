/*
 * Final step of the voice chain: it writes the downloaded body to disk through the activity,
 * naming it by the item's voiceFileId, which it reaches through the permission callback, listener
 * and adapter.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import okhttp3.ResponseBody

class VoiceDownloadSubscriber(private val permission: VoicePermissionCallback) : BaseSubscriber<ResponseBody>() {

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(responseBody: ResponseBody) {
        permission.listener.adapter.activity.writeResponseBodyToDisk(responseBody, permission.listener.item.data.voiceFileId)
    }
}
