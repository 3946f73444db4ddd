/*
 * A singleton listener for kpswitch KeyboardUtil that writes each keyboard show or hide change to
 * the debug log.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.util.Log
import cn.dreamtobe.kpswitch.util.KeyboardUtil

object KeyboardStateLogger : KeyboardUtil.OnKeyboardShowingListener {

    override fun onKeyboardShowing(isShowing: Boolean) {
        Log.d("键盘===", String.format("Keyboard is %s", isShowing))
    }

}
