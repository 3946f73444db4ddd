/*
 * Runs when the positive button of the delete-share dialog is pressed. It sends the owning
 * activity's id to the remove-share request. On a successful response it shows a toast, posts
 * "deleteWorks" on the RxBusUtil bus and finishes the activity. Errors go to
 * EfficacyJsonUtils.catchException, and the activity stays open.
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

internal class DeleteShareConfirmCallback(owner:DeleteShareDialogListener) : MaterialDialog.SingleButtonCallback {

    private val owner: DeleteShareDialogListener = owner

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

        val map = HashMap<String, Any?>()
        map["id"] = owner.activity.id

        RetrofitUtil.getInstance().removeShareDynamicById(map, object : DisposableObserver<WorkEntity<String>>() {
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            // The bus post comes before finishActivity, so the event is sent while this screen is
            // still open.
            override fun onNext(t: WorkEntity<String>) {
                LogUtil.Log("返回结果删除我的分享作品" + t.toString())
                ToastUtil.showToast(owner.activity.applicationContext, " 作品删除成功", 1000)
                RxBusUtil.getDefault().post("deleteWorks")
                owner.activity.finishActivity()
            }

            override fun onComplete() {

            }
        })
    }
}
