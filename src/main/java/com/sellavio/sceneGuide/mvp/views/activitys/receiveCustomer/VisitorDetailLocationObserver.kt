/*
 * Sends the user to the location check-in screen, but only after location permission is granted.
 * Each emission to onNext starts a new permission request for coarse and fine location, and the
 * emitted value itself is ignored. If permission is refused, it shows a toast and stops. If it is
 * granted, it fills a bundle, opens LocationBaiduActivity and then hides the panel and keyboard.
 * onCompleted and onError do nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.os.Bundle
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.LocationBaiduActivity
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.tbruyelle.rxpermissions.RxPermissions
import org.apache.commons.lang.StringUtils
import rx.Observer

class VisitorDetailLocationObserver(private val activity: VisitorDetailActivity) : Observer<Any>{
    override fun onCompleted() = Unit

    override fun onError(e: Throwable) =Unit

    override fun onNext(t: Any?) {
        // RxPermissions emits true only when every requested permission is granted.
        RxPermissions.getInstance(activity).request(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION).subscribe {
            flag ->
            if (flag) LogUtil.Log("权限已获取")
            else{
                ToastUtil.showToast(activity.applicationContext,"权限已被关闭,请打开权限后使用相关功能",1000)
                LogUtil.Log("权限已拒绝")
                // This returns only from the lambda, so no bundle is built and the panel stays as
                // it is.
                return@subscribe
            }
            // 跳转到位置界面
        val bundle = Bundle()
        // channelUserId is always added. customerInfoId comes from the activity when isPrivate is
        // non-blank, and otherwise from clientInfoVO's privateCustomerInfoId; if that is null, the
        // key is left out.
        bundle.putString("channelUserId", activity.channelUserId)
        // 本来是私客户
        if (StringUtils.isNotBlank(activity.isPrivate)) bundle.putString("customerInfoId",activity.customerInfoId)
        else activity.clientInfoVO?.privateCustomerInfoId?.let { bundle.putString("customerInfoId", it) }
        bundle.putInt("type", 1)
        bundle.putString("title", "拜访打卡")
        activity.gotoActivity(LocationBaiduActivity::class.java, bundle)
            // The panel and keyboard are hidden only on the granted path, after navigation has
            // been requested.
            KPSwitchConflictUtil.hidePanelAndKeyboard(activity.findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root))
        }
    }

}
