package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

/**
 * Opens the same share dialog as EmptyViewShareClickListener.
 */
class ShareClickListener(private val outer: WorksDetailObserver) : View.OnClickListener {

    override fun onClick(view: View) {
        outer.activity.shareDialog()
    }
}
