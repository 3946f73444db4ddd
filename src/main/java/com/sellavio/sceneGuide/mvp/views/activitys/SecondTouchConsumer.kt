/*
 * Consumes every touch event by returning true, so the attached view's onTouchEvent is skipped.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.MotionEvent
import android.view.View

object SecondTouchConsumer : View.OnTouchListener{
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
