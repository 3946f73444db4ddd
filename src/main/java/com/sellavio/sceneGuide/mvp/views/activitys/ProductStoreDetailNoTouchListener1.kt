package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view does not react to it.
internal object ProductStoreDetailNoTouchListener1 : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returning true keeps the view's own onTouchEvent, and so its clicks, from running.
        return true
    }
}
