/*
 * Begins voice playback for a follow-up item by asking for external storage write and read
 * permissions. The result goes to a VoicePermissionAction, which reaches back through this
 * listener's public owner and item to download the voice file.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View

import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions

/**
 * 录音点击播放之后调用的点击事件
 */
internal class VoicePlayClickListener (val owner: FollowHistoryActivity.MultipleItemAdapter, val item: MyMultipleItem<*>): View.OnClickListener {
    override fun onClick(v: View?) {

        LogUtil.Log("测试播放----------")
        // Each click issues a new permission request and a new subscription.
        val rxPermissions = RxPermissions.getInstance(owner.activity.applicationContext)
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(VoicePermissionAction(this))
    }
}
