/*
 * Handles the reply to a status change on a work: it logs the result, posts deleteWorks on
 * RxBusUtil's default bus, reloads the activity through initData and then dismisses its bottom
 * sheet.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil

import io.reactivex.observers.DisposableObserver

class WorkStatusObserver(private val activity: MineWorksDetailActivity) :
    DisposableObserver<WorkEntity<String?>>() {
        override fun onNext(t: WorkEntity<String?>) {
            LogUtil.Log("返回结果编辑状态" + t.toString())
            RxBusUtil.getDefault().post("deleteWorks")


            activity.initData()
            activity.bottomSheetDialog.dismiss()
        }

        override fun onError(e: Throwable) {
            EfficacyJsonUtils.catchException(e)
        }

        override fun onComplete() {}
    }
