/*
 * Starts playback as soon as a MediaPlayer reports it is prepared, logging a line first.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.media.MediaPlayer

import com.sellavio.sceneGuide.ui.util.LogUtil

object TestPlaybackPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        LogUtil.Log("测试播放")
        mp!!.start()
    }
}
