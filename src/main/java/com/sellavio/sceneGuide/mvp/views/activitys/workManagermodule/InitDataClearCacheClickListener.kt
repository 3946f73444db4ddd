/*
 * Handles the clear-cache action of the bottom sheet: it deletes the downloaded and compressed
 * video files, puts the screen back into streaming mode and resets a stored value for the video.
 * The paths arrive through shared Ref holders, so the listener reads whatever they hold at click
 * time.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import java.io.File
import kotlin.jvm.internal.Ref
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataClearCacheClickListener(
    private val downLoadPath: Ref.ObjectRef<String>,
    private val comprocessPath: Ref.ObjectRef<String>,
    private val urls: ArrayList<*>,
    private val videoPath: Ref.ObjectRef<String>,
    private val observer: InitDataSubscriber
) : View.OnClickListener {
    override fun onClick(v: View) {
        observer.activity.bottomSheetDialog.dismiss()
        // Each file is deleted only if present, so a repeat click or a video never downloaded
        // skips this.
        val file = File(downLoadPath.element as String)
        if (file.exists()) {
            LogUtil.Log("下载进度缓存删除", "成功")
            file.delete()
        }
        val file2 = File(comprocessPath.element as String)
        if (file2.exists()) {
            LogUtil.Log("下载压缩缓存删除", "成功")
            file2.delete()
        }
        // The reverse of CompressVideoCompleteRunnable: preview views hidden, player shown, and
        // the sheet offers download instead of clean.
        observer.activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.GONE
        observer.activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.GONE
        observer.activity.findViewById<VideoView>(R.id.videoplayers2).visibility =  View.VISIBLE
        observer.activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility =  View.GONE
        observer.activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility =  View.VISIBLE
        // A new controller is attached with orientation switching off and an empty title, then the
        // player is pointed back at the first URL; an empty urls list throws here.
        val controller: StandardVideoController = StandardVideoController(observer.activity)
        controller.setEnableOrientation(false)
        controller.addDefaultControlComponent("", false)

        observer.activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(controller) //设置控制器
        observer.activity.findViewById<VideoView>(R.id.videoplayers2).setUrl (urls[0]as String)

        observer.activity.findViewById<VideoPreviewView>(R.id.video_preview).pause()
        // Stores 0 under the video-path key and commits it.
        observer.activity.editor.putLong(videoPath.element as String, 0)
        observer.activity.editor.commit()
        ToastUtil.showToast(observer.activity.applicationContext, "视频缓存清除完成", 1000)

    }
}
