package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view does not react to it.
internal object ProductStoreDetailNoTouchListener5 : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Because this returns true, the view's onTouchEvent is never called.
        return true
    }
}
