/*
 * Handles the clear-cache action in the video bottom sheet of the activity held by the
 * InitDataObserver. It deletes the downloaded and compressed files, then restores the streaming
 * state. The local preview widgets are hidden, and the video player is shown again with a fresh
 * controller pointed at the first remote URL. The sheet offers download instead of clean, and the
 * saved value under videoPath is reset to 0.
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
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

internal class InitDataClearCacheClick(
    private var downLoadPath: String,
    private var comprocessPath: String,
    private val urls: ArrayList<String>,
    private var videoPath: String,
    private val observer: InitDataObserver
) : View.OnClickListener {
    override fun onClick(view: View) {
        observer.activity!!.bottomSheetDialog.dismiss()
        val downLoadFile = File(downLoadPath)
        if (downLoadFile.exists()) {
            LogUtil.Log("下载进度缓存删除", "成功")
            // Only files that exist are deleted and logged; a missing file is skipped silently,
            // and the result of delete is not checked.
            downLoadFile.delete()
        }
        val comprocessFile = File(comprocessPath)
        if (comprocessFile.exists()) {
            LogUtil.Log("下载压缩缓存删除", "成功")
            comprocessFile.delete()
        }
        observer.activity!!.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.GONE
        observer.activity!!.findViewById<LinearLayout>(R.id.comprocessLayout).visibility =
            View.GONE
        observer.activity!!.findViewById<VideoView>(R.id.videoplayers2).visibility =
            View.VISIBLE
        ((observer.activity!!.inflate.findViewById<View>(R.id.cleanVd)) as LinearLayout).visibility =
            View.GONE
        ((observer.activity!!.inflate.findViewById<View>(R.id.downLoadVd)) as LinearLayout).visibility =
            View.VISIBLE
        // A new controller is built here rather than reusing the old one, and orientation
        // switching is turned off.
        val videoController = StandardVideoController(observer.activity)
        videoController.setEnableOrientation(false)
        videoController.addDefaultControlComponent("", false)
        observer.activity!!.findViewById<VideoView>(R.id.videoplayers2)
            .setVideoController(videoController)
        // urls must hold at least one entry, because the player goes back to the first remote URL
        // now that the local copies are gone.
        observer.activity!!.findViewById<VideoView>(R.id.videoplayers2).setUrl(urls[0])
        observer.activity!!.findViewById<VideoPreviewView>(R.id.video_preview).pause()
        // Writes 0 under the videoPath key and commits it at once, so later reads see the cleared
        // state.
        observer.activity!!.editor.putLong(videoPath, 0)
        observer.activity!!.editor.commit()
        ToastUtil.showToast(
            observer.activity!!.applicationContext,
            "视频缓存清除完成",
            1000
        )
    }
}
