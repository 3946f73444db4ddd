/*
 * Confirms and deletes the work last picked in the activity, the counterpart of
 * DeleteShareClickListener for the user's own works. A tap closes the bottom sheet and shows a
 * confirmation dialog that cannot be dismissed by tapping outside. Only the positive button sends
 * the id of currentWorkListItem to RemoveDynamic. MineWorkMoreListener stores that item before it
 * opens the sheet.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil

import io.reactivex.observers.DisposableObserver

internal class DeleteWorkClickListener(val activity: SearchResultActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.bottomSheetDialog.dismiss()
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
                        val map = HashMap<String, Any>()
                        // A null id fails this non-null assertion, so nothing is sent.
                        map["id"] = activity.currentWorkListItem.id!!
                        RetrofitUtil.getInstance().RemoveDynamic(map, object : DisposableObserver<WorkEntity<String>>() {
                            override fun onNext(stringWorkEntity: WorkEntity<String>) {
                                LogUtil.Log("返回结果删除我的作品" + stringWorkEntity.toString())
                                // The row is located by looking up currentWorkListItem in
                                // mineWorkAdapter's data and removed. This runs only on a
                                // successful response.
                                activity.mineWorkAdapter.remove(activity.mineWorkAdapter.data.indexOf(activity.currentWorkListItem))
                            }

                            override fun onError(e: Throwable) {
                                // Request errors go to EfficacyJsonUtils, and no row is removed.
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {
                            }
                        })
                    }
                }).show()

    }
}
