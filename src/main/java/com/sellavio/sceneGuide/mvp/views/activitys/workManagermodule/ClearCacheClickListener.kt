/*
 * Clears the video caches of the work-detail screen and returns it to streaming playback. On click
 * it dismisses the bottom sheet and deletes the downloaded file and the compressed copy when each
 * exists. It then hides the compressed-preview views and shows the online player again with the
 * first URL. It swaps the sheet's clean option back to download and stores 0 under the video path
 * key through the activity's editor.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView
import java.io.File

class ClearCacheClickListener(private val downLoadPath: String,
                              private val comprocessPath: String,
                              private val urls: ArrayList<String>,
                              private val videoPath: String,
                              private val owner: WorksDetailObserver) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.activity.bottomSheetDialog.dismiss()
        val downLoadFile = File(downLoadPath)
        if (downLoadFile.exists()) {
            LogUtil.Log("下载进度缓存删除", "成功")
            downLoadFile.delete()
        }
        val comprocessFile = File(comprocessPath)
        if (comprocessFile.exists()) {
            LogUtil.Log("下载压缩缓存删除", "成功")
            comprocessFile.delete()
        }
        owner.activity.findViewById<ImageView>(R.id.fullscreenTv).setVisibility(View.GONE)
        owner.activity.findViewById<LinearLayout>(R.id.comprocessLayout).setVisibility(View.GONE)
        owner.activity.findViewById<VideoView>(R.id.videoplayers2).setVisibility(VideoView.VISIBLE)
        // cleanVd and downLoadVd are looked up in the activity's inflate view, not in the activity
        // layout, so the option toggle happens in that separate view.
        owner.activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).setVisibility(View.GONE)
        owner.activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).setVisibility(View.VISIBLE)
        // Each clear builds a fresh controller with orientation switching off and attaches it
        // before the URL is set.
        val controller = StandardVideoController(owner.activity)
        controller.setEnableOrientation(false)
        controller.addDefaultControlComponent("", false)
        owner.activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(controller)
        // Requires urls to be non-empty; with an empty list this index throws.
        owner.activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(urls[0])
        owner.activity.findViewById<VideoPreviewView>(R.id.video_preview).pause()
        // The value kept for this video path is reset to 0 and committed before the toast confirms
        // the clear.
        owner.activity.editor.putLong(videoPath, 0)
        owner.activity.editor.commit()
        ToastUtil.showToast(owner.activity.getApplicationContext(), "视频缓存清除完成", 1000)
    }
}
