package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view does not react to it.
internal object ProductStoreDetailNoTouchListener3 : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // The true result blocks the view's onTouchEvent, so taps never register.
        return true
    }
}
