/*
 * Opens a centred confirm dialog that back presses and outside taps cannot dismiss; only the
 * confirm button acts, through DeleteWorkCallback, which is given this listener.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog

internal class DeleteWorkClickListener(activity: WorksSquareDetailActivity) : View.OnClickListener {

    /**
     * Left public so DeleteWorkCallback can read the work id and finish the screen.
     */
    val activity = activity

    override fun onClick(view: View) {
        MaterialDialog.Builder(activity)
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("是否删除作品?")
                .contentGravity(GravityEnum.CENTER)
                .negativeText("取消")
                .cancelable(false)
                .positiveText("确认")
                .onPositive(DeleteWorkCallback(this))
                .show()
    }
}
