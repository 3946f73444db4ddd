/*
 * Handles the confirm button of the delete-work dialog. It sends a delete request keyed by the id
 * of the listener's activity. On a successful response it tells the user, posts a "deleteWorks"
 * event on the shared bus and closes the activity. Failures go to the shared exception handler,
 * and completion does nothing.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import io.reactivex.observers.DisposableObserver

import java.util.HashMap

internal class DeleteWorkCallback(private val listener: DeleteWorkClickListener) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val map = HashMap<String, Any?>()
        map["id"] = listener.activity.id

        RetrofitUtil.getInstance().deleteSquareWork(map, object : DisposableObserver<WorkEntity<String>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onNext(result: WorkEntity<String>) {
                LogUtil.Log("返回结果删除公开作品" + result)
                ToastUtil.showToast(listener.activity.applicationContext, " 作品删除成功", 1000)
                RxBusUtil.getDefault().post("deleteWorks")
                // Finishing happens only in onNext, so after an error the detail screen stays
                // open.
                listener.activity.finishActivity()

            }
        })
    }
}
