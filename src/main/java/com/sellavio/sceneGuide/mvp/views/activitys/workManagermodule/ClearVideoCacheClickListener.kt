/*
 * Handles the clear-cache choice on the video sheet. It closes the sheet and deletes the
 * downloaded and compressed video files. It then switches the screen back from the local preview
 * to the streaming player on the first URL. Last, it resets the value saved under videoPath to 0
 * and shows a toast. All the state it touches lives on the activity reached through outer.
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

/**
 * 清理视频缓存
 */
class ClearVideoCacheClickListener(private val downLoadPath: String, private val comprocessPath: String, private val urls: ArrayList<String>, private val videoPath: String, private val outer: InitDataSubscriber) : View.OnClickListener {
    override fun onClick(v: View?) {
        // bottomSheetDialog must already be set when this runs, or the !! throws.
        outer.activity.bottomSheetDialog!!.dismiss()
        val downLoadPathfile = File(downLoadPath)
        // Each file is deleted only if it exists, so clearing twice does no further work.
        if (downLoadPathfile.exists()) {
            LogUtil.Log("下载进度缓存删除", "成功")
            downLoadPathfile.delete()
        }

        val comprocessPathfile = File(comprocessPath)
        if (comprocessPathfile.exists()) {
            LogUtil.Log("下载压缩缓存删除", "成功")
            comprocessPathfile.delete()
        }
        // Hide the preview controls and show videoplayers2 again. Inside the sheet's inflated
        // view, the clean option is hidden and the download option is shown.
        outer.activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.GONE
        outer.activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.GONE
        outer.activity.findViewById<VideoView>(R.id.videoplayers2).visibility = View.VISIBLE
        outer.activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.GONE
        outer.activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
        val controller = StandardVideoController(outer.activity)
        controller.setEnableOrientation(false)
        controller.addDefaultControlComponent("", false)
        outer.activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(controller) //设置控制器
        // urls must hold at least one entry, because index 0 throws on an empty list.
        outer.activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(urls[0])
        outer.activity.findViewById<VideoPreviewView>(R.id.video_preview).pause() //暂停
        // The 0 stored under the videoPath key is written at once, since commit saves
        // synchronously.
        outer.activity.editor.putLong(videoPath, 0)
        outer.activity.editor.commit()
        ToastUtil.showToast(outer.activity.applicationContext, "视频缓存清除完成", 1000)
    }
}
