/*
 * Starts downloading the work's video when the download action is chosen. It pauses the player,
 * closes the bottom sheet and asks for storage read and write permission. Only when both are
 * granted does it queue a DownloadHelper task that saves urls[0] to downLoadPath, tagged with the
 * activity's FIRST_ACTION and submitted through the activity. A refusal ends the click with
 * nothing downloaded.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import com.yaoxiaowen.download.DownloadHelper
import java.io.File
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataDownloadClick(
    private val urls: ArrayList<String>,
    private var downLoadPath: String,
    private val observer: InitDataObserver
) : View.OnClickListener {
    override fun onClick(view: View) {
        observer.activity!!.findViewById<VideoView>(R.id.videoplayers2).pause()
        observer.activity!!.bottomSheetDialog.dismiss()
        RxPermissions.getInstance(observer.activity!!.applicationContext)
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe { aBoolean ->
                if (aBoolean) {
                    DownloadHelper.getInstance().addTask(
                        urls[0],
                        File(downLoadPath),
                        observer.activity!!.FIRST_ACTION
                    ).submit(observer.activity)
                    LogUtil.Log("下载进度----", downLoadPath)
                }
            }
    }
}
