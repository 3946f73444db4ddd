/*
 * Logs and then starts each MediaPlayer it is attached to once preparation finishes.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.media.MediaPlayer
import com.sellavio.sceneGuide.ui.util.LogUtil

object VisitorDetailMediaPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        LogUtil.Log("测试播放")
        mp!!.start()
    }

}
