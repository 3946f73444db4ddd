package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view does not react to it.
internal object ProductStoreDetailNoTouchListener4 : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returning true prevents the view's onTouchEvent from handling presses or clicks.
        return true
    }
}
