/*
 * Opens the activity's share dialog when the view is clicked.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

/**
 * 点击分享
 */
class ShareClickListener(private val outer: InitDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        outer.activity.shareDialog()
    }
}
