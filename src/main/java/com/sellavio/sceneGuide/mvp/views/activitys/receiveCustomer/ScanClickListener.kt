/*
 * Requests camera permission on click and, when it is granted, opens ScanQRcodeActivity for a
 * result under Constant.REQUEST_CODE_SCAN.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.content.Intent
import android.view.View
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.ScanQRcodeActivity
import com.sellavio.sceneGuide.ui.config.Constant
import com.tbruyelle.rxpermissions.RxPermissions
import rx.functions.Action1

class ScanClickListener(private val activity: ReceiverActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        RxPermissions.getInstance(activity.applicationContext).request(Manifest.permission.CAMERA).subscribe(object : Action1<Boolean> {
            override fun call(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    // Starting it from the activity, not the application context, sends the scan
                    // result back to ReceiverActivity.
                    activity.startActivityForResult(Intent(activity, ScanQRcodeActivity::class.java), Constant.REQUEST_CODE_SCAN)
                }
            }
        })
    }
}
