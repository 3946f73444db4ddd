/*
 * Receives a downloaded voice file and passes its body to the activity's writeResponseBodyToDisk,
 * keyed by the clicked item's voiceFileId.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import okhttp3.ResponseBody

class VoiceDownloadObserver(var parent: ConvertItemClickListener) : BaseSubscriber<ResponseBody>() {
    override fun onNext(responseBody: ResponseBody) {

        // The item and its data are asserted non-null when the body arrives.
        parent.adapter.activity.writeResponseBodyToDisk(responseBody, parent.item?.data!!.voiceFileId)

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
    }
}
