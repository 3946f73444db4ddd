/*
 * Handles a click on the activity's image-pick control. If the activity's isPrivate is empty, it
 * first calls changeToPrivate. It then asks RxPermissions for camera, read-storage and
 * write-storage access. Once access is granted, it opens Boxing's single-image picker, which
 * offers a camera entry, and the pick returns to the activity under Constant.REQUEST_CODE_CHOOSE.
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
import org.apache.commons.lang.StringUtils
import rx.functions.Action1

internal class CameraPermissionClickListener(private val activity: VisitorDetailActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (StringUtils.isEmpty(activity.isPrivate)) {
            activity.changeToPrivate()
        }
        RxPermissions.getInstance(activity.applicationContext).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(object : Action1<Boolean> {
            override fun call(aBoolean: Boolean?) {
                // The emitted value is true only when every requested permission is granted; a
                // denial does nothing.
                if (aBoolean!!) {
                    // sdk configuration
                    val singleImgConfig = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                            .needCamera(R.drawable.bga_pp_ic_camera)
                            .withMediaPlaceHolderRes(R.drawable.placeholder_product_later)
                    // The chosen image comes back through the activity's onActivityResult with
                    // request code REQUEST_CODE_CHOOSE.
                    Boxing.of(singleImgConfig).withIntent(activity, BoxingActivity::class.java).start(activity, Constant.REQUEST_CODE_CHOOSE)
                }
            }
        })
    }
}
