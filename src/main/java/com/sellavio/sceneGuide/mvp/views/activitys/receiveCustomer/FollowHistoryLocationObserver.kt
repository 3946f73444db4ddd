/*
 * Turns each emission of an observed stream into a location-permission request for a
 * follow-history screen. If the coarse and fine location request reports true, it opens
 * LocationBaiduActivity with the screen's channel user and customer info ids, type 1 and a title,
 * then hides the keyboard and panel. Otherwise it shows a toast and logs the refusal. Completion
 * and errors are ignored.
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

import rx.Observer
import rx.functions.Action1

class FollowHistoryLocationObserver(private val activity: FollowHistoryActivity) : Observer<Any?> {
    override fun onCompleted() {}
    override fun onError(e: Throwable) {}
    /**
     * The emitted value is never read; only the fact that something was emitted matters.
     */
    override fun onNext(aVoid: Any?) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(object : Action1<Boolean?> {
                    override fun call(aBoolean: Boolean?) {
                        if (aBoolean!!) {
                            val mBundle = Bundle()
                            // The ids are read from the activity when the permission result
                            // arrives, not when the observer is built.
                            mBundle.putString("channelUserId", activity.channelUserId)
                            mBundle.putString("customerInfoId", activity.customerInfoId)
                            mBundle.putInt("type", 1)
                            mBundle.putString("title", "拜访打卡")
                            activity.gotoActivity(LocationBaiduActivity::class.java, mBundle)
                            KPSwitchConflictUtil.hidePanelAndKeyboard(activity.findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root))
                        } else {
                            ToastUtil.showToast(activity.applicationContext, "权限已被关闭,请打开权限后使用相关功能", 1000)
                            LogUtil.Log("权限已拒绝")
                        }
                    }

                })
    }

}
