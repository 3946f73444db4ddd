package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.maning.mndialoglibrary.MProgressBarDialog
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import xyz.doikki.videoplayer.player.VideoView

/**
 * What the works detail screens (CommonWorkDetailActivity, MineWorksDetailActivity,
 * WorksSquareDetailActivity) share on activity_works_detail: the title bar and its sheet, the
 * work's image urls ([list]) and related products and anchors ([workList2]), the online player
 * and the preview of the compressed copy of a video.
 */
abstract class WorkDetailBaseActivity : BaseActivity() {
    lateinit var inflate: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var mProgressBarDialog: MProgressBarDialog
    val list: MutableList<String> = ArrayList()
    val workList2: MutableList<MyMultipleItem<Any>> = mutableListOf()
    private var previewPlaying = true

    override fun initLayout(): Int {
        return R.layout.activity_works_detail
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * Called from initView: the progress dialog, the title bar whose delete button opens the
     * sheet ([inflate], layout_bottom_sheet_works) with [onDelete] on its delete row, and the
     * preview that a tap pauses and the next resumes.
     */
    protected fun initDetailViews(onDelete: View.OnClickListener) {
        mProgressBarDialog = MProgressBarDialog.Builder(this).setStyle(1).build()
        val topLayout = findViewById<TopLayout>(R.id.topLayout)
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "作品详情"
        topLayout.findViewById<ImageView>(R.id.deleteButton).visibility = View.VISIBLE
        topLayout.findViewById<ImageView>(R.id.deleteButton).setOnClickListener { bottomSheetDialog.show() }
        findViewById<VideoPreviewView>(R.id.video_preview).setOnClickListener { v ->
            val preview = v as VideoPreviewView
            if (previewPlaying) preview.pause() else preview.start()
            previewPlaying = !previewPlaying
        }
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_works, null)
        inflate.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { bottomSheetDialog.dismiss() }
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener(onDelete)
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)
    }

    /** Shows the views of the work's kind: 1 its pictures, 2 its video and download, 3 its VR link. */
    protected fun showMediaViews(type: Int?) {
        when (type) {
            1 -> {
                findViewById<View>(R.id.myViewPager).visibility = View.VISIBLE
                findViewById<View>(R.id.viewpageCount).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<View>(R.id.videoplayers2).visibility = View.VISIBLE
                inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
            }
            3 -> findViewById<View>(R.id.vrLayout).visibility = View.VISIBLE
        }
    }

    internal fun initPreview(destDirPath: String) {
        previewPlaying = true
        findViewById<VideoPreviewView>(R.id.video_preview).setVideoPath(arrayListOf(destDirPath))
    }

    internal fun postError() {
        runOnUiThread {
            Toast.makeText(applicationContext, "视频压缩错误", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoplayers2).pause()
        findViewById<VideoPreviewView>(R.id.video_preview).pause()
        previewPlaying = false
    }

    override fun onDestroy() {
        findViewById<VideoView>(R.id.videoplayers2).release()
        findViewById<VideoPreviewView>(R.id.video_preview).onDestroy()
        super.onDestroy()
    }
}
