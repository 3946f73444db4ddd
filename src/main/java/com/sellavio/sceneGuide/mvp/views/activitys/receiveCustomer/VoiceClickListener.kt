/*
 * Begins voice playback for a receiver item. It asks for storage write and read permissions and
 * passes the result to VoicePermissionCallback, which downloads the file; VoiceDownloadSubscriber
 * then writes it to disk.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.tbruyelle.rxpermissions.RxPermissions

class VoiceClickListener(val adapter: CreateCustomerActivity.ReceiverAdapter, val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        RxPermissions.getInstance(adapter.activity.applicationContext)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(VoicePermissionCallback(this))
    }


}
