/*
 * Starts downloading the first video URL of a work to a local file. On click it pauses the player,
 * closes the bottom sheet and requests read and write storage permission. Only when the emitted
 * result is true does it queue a DownloadHelper task for urls[0] to downLoadPath, tagged with the
 * activity's FIRST_ACTION and submitted with the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import com.yaoxiaowen.download.DownloadHelper
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

class DownloadClickListener(private val urls: ArrayList<String>,
                            private val downLoadPath: String,
                            private val owner: WorksDetailObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.activity.findViewById<VideoView>(R.id.videoplayers2).pause()
        owner.activity.bottomSheetDialog.dismiss()
        RxPermissions.getInstance(owner.activity.applicationContext)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        // When the result is false nothing is queued and no message is shown.
                        DownloadHelper.getInstance()
                                .addTask(urls[0],
                                        File(downLoadPath),
                                        owner.activity.FIRST_ACTION)
                                .submit(owner.activity)
                        LogUtil.Log("下载进度----", downLoadPath)
                    }
                }
    }
}
