/*
 * Takes the downloaded voice file body and has the activity write it to disk, reaching the
 * activity through the permission action, its listener and that listener's owning adapter.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.sellavio.sceneGuide.retorfit.BaseSubscriber

import okhttp3.ResponseBody

internal class VoicePlayDownloadSubscriber(private val permissionAction: VoicePermissionAction): BaseSubscriber<ResponseBody>() {
    /**
     * onComplete and onError only defer to BaseSubscriber; all handling specific to this download
     * is in onNext.
     */
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }


    /**
     * 录音文件下载成功之后调用的方法
     */
    override fun onNext(responseBody: ResponseBody) {

        // Following permissionAction, then listener, owner and activity, sends the body to the
        // activity that hosted the original click.
        permissionAction.listener.owner.activity.writeResponseBodyToDisk(responseBody)
    }
}
