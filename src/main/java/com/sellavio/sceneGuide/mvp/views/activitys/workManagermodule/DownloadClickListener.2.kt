/*
 * Handles the download choice. It pauses the player, closes the sheet and asks for storage read
 * and write permission. Once permission is granted, it queues a download of the first URL into
 * downLoadPath and submits it with the activity's FIRST_ACTION.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import com.yaoxiaowen.download.DownloadHelper
import rx.functions.Action1
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

/**
 * 下载事件
 */
class DownloadClickListener(private val urls: ArrayList<String>, private val downLoadPath: String, private val outer: InitDataSubscriber): View.OnClickListener {

    override fun onClick(v: View?) {
        outer.activity.findViewById<VideoView>(R.id.videoplayers2).pause()
        // bottomSheetDialog must be non-null here, or the !! throws.
        outer.activity.bottomSheetDialog!!.dismiss()
        val rxPermissions2 = RxPermissions.getInstance(outer.activity.applicationContext)
        // The callback gets true only when both permissions are granted. On false, nothing is
        // queued and the user sees nothing.
        rxPermissions2.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(Action1<Boolean> { aBoolean ->
            if (aBoolean!!) {
                //权限开启成功后添加下载任务
                DownloadHelper.getInstance().addTask(urls[0], File(downLoadPath), outer.activity.FIRST_ACTION).submit(outer.activity)
                LogUtil.Log("下载进度----", downLoadPath.toString())
            }
        })
    }
}
