/*
 * Opens the activity's share dialog each time the share view is clicked.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

/**
 * 分享
 */
class SquareShareClickListener(private val outer: SquareWorksDetailObserver): View.OnClickListener {
    override fun onClick(v: View?) {
        outer.activity.shareDialog()
    }
}
