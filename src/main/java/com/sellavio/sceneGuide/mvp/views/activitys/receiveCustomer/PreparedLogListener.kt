/*
 * When preparation finishes, it logs a line and starts playback on that MediaPlayer.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.media.MediaPlayer
import com.sellavio.sceneGuide.ui.util.LogUtil

object PreparedLogListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        LogUtil.Log("测试播放")
        mp.start()
    }
}
