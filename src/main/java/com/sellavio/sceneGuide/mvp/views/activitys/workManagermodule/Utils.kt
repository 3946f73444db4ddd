package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity
import com.sellavio.sceneGuide.ui.util.TestActivityManager

/**
 * Sends a visitor who is not logged in to the login screen.
 */
object Utils {

    /** Which entry the login was asked from; the login screen itself does not read it. */
    @JvmField
    var entryFlag = 0

    /**
     * Opens the login screen from the current screen; a [requestCode] of -1 starts it without
     * waiting for a result (Activity.startActivityForResult treats a negative code so).
     */
    @JvmStatic
    fun go2Login(flag: Int, requestCode: Int) {
        val activity = TestActivityManager.getInstance().currentActivity ?: return
        entryFlag = flag
        activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
    }
}
