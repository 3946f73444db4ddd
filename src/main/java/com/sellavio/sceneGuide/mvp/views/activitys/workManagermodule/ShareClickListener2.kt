/*
 * Click handler that opens the activity's share dialog, like ShareClickListener.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View

class ShareClickListener2(private val outer: InitDataObserver) : View.OnClickListener {
    override fun onClick(v: View) {

        outer.activity.shareDialog()
    }
}
