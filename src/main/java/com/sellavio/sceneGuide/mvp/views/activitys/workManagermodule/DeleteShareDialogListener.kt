/*
 * Handles a click on the delete-share control by showing a confirmation dialog with a centred
 * title and content. Only the positive button is wired, to DeleteShareConfirmCallback, which reads
 * the activity field kept here.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog

class DeleteShareDialogListener (activity:CommonWorkDetailActivity) : View.OnClickListener {

    val activity: CommonWorkDetailActivity = activity

    override fun onClick(view: View) {
        MaterialDialog.Builder(activity)
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("删除分享后被分享的用户将无法查看作品")
                .contentGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .cancelable(false)
                .positiveText("确认")
                .onPositive(DeleteShareConfirmCallback(this))
                .show()
    }

}
