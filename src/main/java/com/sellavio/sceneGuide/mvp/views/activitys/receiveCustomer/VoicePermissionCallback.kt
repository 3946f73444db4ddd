/*
 * Receives the storage permission result. It starts a download only when permission is granted and
 * the item has a voice file with a non-blank orgFileUrl; otherwise nothing happens.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import org.apache.commons.lang.StringUtils
import rx.functions.Action1

class VoicePermissionCallback(val listener: VoiceClickListener) : Action1<Boolean> {
    override fun call(b: Boolean?) {
        if (b!!) {
            if (listener.item.data?.voiceFile != null && StringUtils.isNotBlank(listener.item.data.voiceFile.orgFileUrl)) {
                RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(listener.item.data.voiceFile.orgFileUrl, VoiceDownloadSubscriber(this))
            }
        }
    }
}
