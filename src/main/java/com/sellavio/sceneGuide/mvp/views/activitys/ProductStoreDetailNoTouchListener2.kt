package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

// Consumes every touch event so the view does not react to it.
internal object ProductStoreDetailNoTouchListener2 : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        // Returning true means the view's onTouchEvent and click handling never run.
        return true
    }
}
