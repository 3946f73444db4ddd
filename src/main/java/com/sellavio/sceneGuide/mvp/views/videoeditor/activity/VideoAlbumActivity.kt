package com.sellavio.sceneGuide.mvp.views.videoeditor.activity

import android.os.Bundle
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.boxing.model.entity.BaseMedia
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.EditWorkActivity
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import java.io.File

/**
 * The videos on the device, newest first; the one picked opens the publish screen as a video work
 * (type 2).
 */
class VideoAlbumActivity : BaseActivity() {
    private lateinit var videoAdapter: VideoAdapter

    override fun initLayout(): Int = R.layout.activity_video_album

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        val topLayout = findViewById<TopLayout>(R.id.topLayout)
        topLayout.findViewById<TextView>(R.id.title).visibility = android.view.View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "选择视频"
        videoAdapter = VideoAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.myRecyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = videoAdapter
    }

    override fun initViewEvent() {
        videoAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putInt("type", 2)
            bundle.putParcelableArrayList("list", arrayListOf(BaseMedia(videoAdapter.data[position].path)))
            gotoActivity(EditWorkActivity::class.java, bundle)
            finish()
        }
    }

    override fun initData() {
        val videos = ArrayList<LocalVideo>()
        contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION),
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                if (File(path).exists()) videos.add(LocalVideo(path, cursor.getLong(1)))
            }
        }
        videoAdapter.replaceData(videos)
    }

    class LocalVideo(val path: String, val duration: Long)

    class VideoAdapter : BaseQuickAdapter<LocalVideo, BaseViewHolder>(R.layout.item_video_album) {
        override fun convert(helper: BaseViewHolder, item: LocalVideo) {
            Glide.with(mContext).load(Uri.fromFile(File(item.path))).centerCrop()
                    .into(helper.getView<ImageView>(R.id.productIv))
            helper.setText(R.id.name, RegexpUtils.formatTime(item.duration))
        }
    }
}
