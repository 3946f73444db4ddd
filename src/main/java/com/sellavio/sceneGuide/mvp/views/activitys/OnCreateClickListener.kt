package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.View

/**
 * Click listener singleton whose onClick ignores every click, doing nothing.
 */
internal object OnCreateClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
