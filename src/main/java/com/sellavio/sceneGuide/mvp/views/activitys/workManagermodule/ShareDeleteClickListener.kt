/*
 * Asks for confirmation in a dialog, then sends the activity's id to removeShareDynamicById. On
 * success it logs, shows a toast, posts a deleteWorks event on the bus and finishes the activity.
 * Errors go to EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import io.reactivex.observers.DisposableObserver

/**
 * 该类主要功能:删除分享的作品
 */
internal class ShareDeleteClickListener(private val activity: MineShareDetailActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Because cancelable(false) is set, the back key and outside taps do not close the dialog.
        // Only the two buttons close it, and cancel sends no request.
        MaterialDialog.Builder(activity).title("提示").titleGravity(GravityEnum.CENTER)
                .content("删除分享后被分享的用户将无法查看作品").contentGravity(GravityEnum.CENTER).negativeText("取消").cancelable(false)
                .positiveText("确认").onPositive { _, _ ->
                    val map = HashMap<String, Any?>()
                    // The id is read when confirm is pressed, not when the listener is built, so
                    // it is the activity's value at that moment.
                    val id = activity.id
                    map.put("id", id)
                    RetrofitUtil.getInstance()
                            .removeShareDynamicById(map, object : DisposableObserver<WorkEntity<String>>() {
                                override fun onNext(t: WorkEntity<String>) {
                                    LogUtil.Log("返回结果删除我的分享作品$t")
                                    ToastUtil.showToast(activity.applicationContext, " 作品删除成功", 1000)
                                    // The plain string event lets bus subscribers listening for
                                    // deleteWorks react to the removal before this screen closes.
                                    RxBusUtil.getDefault().post("deleteWorks")
                                    activity.finishActivity()
                                }

                                // On failure nothing is posted on the bus and the activity stays
                                // open.
                                override fun onError(e: Throwable) {
                                    EfficacyJsonUtils.catchException(e)
                                }

                                override fun onComplete() {

                                }
                            })

                }.show()
    }

}
