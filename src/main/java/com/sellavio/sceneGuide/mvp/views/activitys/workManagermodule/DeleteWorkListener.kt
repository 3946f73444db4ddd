/*
 * Asks for confirmation before deleting the work shown in MineWorksDetailActivity, then sends a
 * removal request keyed by the activity's id. On success it logs the reply, shows a toast, posts a
 * "deleteWorks" event on RxBusUtil and closes the activity. Failures go to EfficacyJsonUtils. Only
 * the positive button starts the request.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

internal class DeleteWorkListener(private val activity: MineWorksDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // cancelable(false) stops the back key and outside taps from closing the dialog, so only
        // the two buttons end it. The negative button has no callback and only dismisses.
        MaterialDialog.Builder(activity)
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("是否删除作品?")
                .contentGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .cancelable(false)
                .positiveText("确认")
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        val params = HashMap<String, Any?>()
                        // The id is read when the user confirms, not when the listener is built.
                        params["id"] = activity.id
                        RetrofitUtil.getInstance().RemoveDynamic(params, object : DisposableObserver<WorkEntity<String>>() {
                            override fun onNext(entity: WorkEntity<String>) {
                                LogUtil.Log("返回结果删除我的作品" + entity.toString())
                                ToastUtil.showToast(activity.applicationContext, " 作品删除成功", 1000)
                                // The event is posted before finishActivity, so it goes out while
                                // this screen still exists.
                                RxBusUtil.getDefault().post("deleteWorks")
                                activity.finishActivity()
                            }

                            override fun onError(e: Throwable) {
                                // On error the activity stays open and nothing else here changes.
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {

                            }
                        })
                    }
                }).show()
    }
}
