/*
 * Acts on the storage permission result: when access is granted and the clicked item has a voice
 * file with a non-blank original URL, it starts a download of that URL whose response goes to a
 * VoicePlayDownloadSubscriber.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.RetrofitUtil

import org.apache.commons.lang.StringUtils

import rx.functions.Action1

/**
 * 权限申请完成之后的操作
 */
internal class VoicePermissionAction(val listener: VoicePlayClickListener) : Action1<Boolean> {
    override fun call(b: Boolean?) {
        // A null result fails the !! assertion; false means the request was denied and nothing
        // happens.
        if (b!!){
            if (listener.item.data.voiceFile != null && StringUtils.isNotBlank(listener.item.data.voiceFile.orgFileUrl)) {
                RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(listener.item.data.voiceFile.orgFileUrl,VoicePlayDownloadSubscriber(this))
            }
        }
    }
}
