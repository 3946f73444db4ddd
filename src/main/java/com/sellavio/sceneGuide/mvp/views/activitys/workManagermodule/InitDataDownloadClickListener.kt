/*
 * Handles the download action of the bottom sheet: it pauses the player, closes the sheet and
 * requests storage read and write permission. Only when that is granted does it queue a download
 * of the first URL into the shared download path, tagged with the activity's FIRST_ACTION and
 * submitted with the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import com.yaoxiaowen.download.DownloadHelper
import java.io.File
import kotlin.jvm.internal.Ref
import rx.functions.Action1
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataDownloadClickListener(
    private val urls: ArrayList<*>,
    private val downLoadPath: Ref.ObjectRef<String>,
    private val observer: InitDataSubscriber
) : View.OnClickListener {
    override fun onClick(v: View) {
        observer.activity.findViewById<VideoView>(R.id.videoplayers2).pause()
        observer.activity.bottomSheetDialog.dismiss()
        val permissions: RxPermissions =
            RxPermissions.getInstance(observer.activity.applicationContext)
        permissions
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(
                Action1<Boolean> {
                        // A denial gives false and nothing further happens; the player stays
                        // paused and the sheet stays closed.
                        aBoolean ->
                    if (aBoolean == true) {
                        // urls[0] is cast to String, and an empty list throws here; downLoadPath
                        // is read only once permission returns.
                        DownloadHelper
                            .getInstance()
                            .addTask(
                                urls[0] as String,
                                File(downLoadPath.element as String),
                                observer.activity.FIRST_ACTION
                            )
                            .submit(observer.activity)
                        LogUtil.Log("下载进度----", downLoadPath.element.toString())
                    }
                }
            )
    }
}
