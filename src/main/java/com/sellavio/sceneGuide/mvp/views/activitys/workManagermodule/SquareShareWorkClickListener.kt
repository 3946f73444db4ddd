/*
 * Clicking the share option passes the work to the activity's shareWork and then closes
 * shareDialog2, so the share starts before the dialog goes away.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

import com.sellavio.sceneGuide.ui.entities.WorkEntity

internal class SquareShareWorkClickListener(work: WorkEntity<*>, activity: WorksSquareDetailActivity) : View.OnClickListener {
    private val activity: WorksSquareDetailActivity = activity
    private val work: WorkEntity<*> = work

    override fun onClick(view: View) {
        activity.shareWork(work)
        activity.shareDialog2.dismiss()
    }
}
