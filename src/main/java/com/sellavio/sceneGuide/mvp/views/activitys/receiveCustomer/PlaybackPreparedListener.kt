/*
 * A single shared instance that starts any player as soon as it reports it is prepared.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.media.MediaPlayer
import com.sellavio.sceneGuide.ui.util.LogUtil

object PlaybackPreparedListener : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        LogUtil.Log("测试播放")
        mediaPlayer.start()
    }
}
