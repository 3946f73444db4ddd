/*
 * Handles a click by asking at run time for camera and storage permissions. Once they are granted,
 * it opens the Boxing media picker so the user can pick several images, with a camera tile shown.
 * The result returns to the activity under Constant.REQUEST_CODE_CHOOSE.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.config.Constant
import com.tbruyelle.rxpermissions.RxPermissions
import rx.functions.Action1

class CameraClickListener(private val activity: ReceiverActivity) : View.OnClickListener {
   override fun onClick(v: View?) {
        // The subscriber gets one combined result, which is true only when all three permissions
        // are granted. On false nothing opens and no message is shown.
        RxPermissions.getInstance(activity.applicationContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(Action1<Boolean?> { aBoolean: Boolean? ->
            if (aBoolean!!) {
                // Multi-image mode allows at most 9 selections, and the camera tile and
                // placeholder use app drawables.
                val singleCropBoxingConfig = BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.drawable.placeholder_product_later).withMaxCount(9)
                Boxing.of(singleCropBoxingConfig).withIntent(activity, BoxingActivity::class.java)
                        .start(activity, Constant.REQUEST_CODE_CHOOSE)
            }
        })
    }

}
