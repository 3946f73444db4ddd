package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.maning.mndialoglibrary.MProgressBarDialog
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MineWorksListData
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductRelView
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.squareup.picasso.Picasso
import com.yaoxiaowen.download.FileInfo
import io.reactivex.observers.DisposableObserver

/**
 * Detail of a work a visitor browsed (extras id, type). The detail fills in through
 * WorksDetailObserver; its video can be downloaded (DownloadHelper broadcasts under FIRST_ACTION),
 * compressed and previewed; the sheet under the delete button removes the share.
 */
class CommonWorkDetailActivity : BaseActivity() {
    lateinit var emptyView: View
    lateinit var inflate: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    private lateinit var aboutProductAdapter: AboutProductAdapter
    lateinit var mProgressBarDialog: MProgressBarDialog
    lateinit var sp: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var workEntity: WorkEntity<WorkSquareDetailEntity>
    val list: MutableList<String> = ArrayList()
    val workList2: MutableList<MyMultipleItem<Any>> = mutableListOf()
    var id: Long = 0
    var type: Int? = 0
    var FIRST_ACTION = ""
    private var previewPlaying = true

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != FIRST_ACTION) return
            val fileInfo = intent.getSerializableExtra("yaoxiaowen_download_extra") as FileInfo
            if (fileInfo.size > 0) {
                mProgressBarDialog.showProgress((fileInfo.downloadLocation * 100 / fileInfo.size).toInt(), "下载中")
            }
            // The size is kept under the file name without extension; the detail compares it with
            // the file on disk to know the download is whole.
            val fileName = fileInfo.filePath.substring(fileInfo.filePath.lastIndexOf("/") + 1, fileInfo.filePath.lastIndexOf("."))
            editor.putLong(fileName, fileInfo.size)
            editor.commit()
            when (fileInfo.downloadStatus) {
                FileInfo.STATUS_COMPLETE -> {
                    mProgressBarDialog.dismiss()
                    findViewById<TextView>(R.id.downLoad).text = "下载完成"
                    inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                    inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
                    compressVideo(fileInfo.filePath)
                }
                FileInfo.STATUS_FAIL -> mProgressBarDialog.dismiss()
            }
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_works_detail
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        mProgressBarDialog = MProgressBarDialog.Builder(this).setStyle(1).build()
        sp = getSharedPreferences("videoInfo", Context.MODE_PRIVATE)
        editor = sp.edit()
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
        inflate.findViewById<TextView>(R.id.deleteText).text = "删除分享"
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener(DeleteShareDialogListener(this))
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)

        aboutProductAdapter = AboutProductAdapter()
        findViewById<RecyclerView>(R.id.myRecyclerView1).layoutManager = LinearLayoutManager(this)
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview_works, null)
        aboutProductAdapter.emptyView = emptyView
        findViewById<RecyclerView>(R.id.myRecyclerView1).adapter = aboutProductAdapter

        aboutMarkAdapter = AboutMarkAdapter(workList2)
        findViewById<RecyclerView>(R.id.myRecyclerView2).layoutManager = LinearLayoutManager(this)
        aboutMarkAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null)
        findViewById<RecyclerView>(R.id.myRecyclerView2).adapter = aboutMarkAdapter
    }

    override fun initViewEvent() {
    }

    override fun initData() {
        val extras = intent.extras
        id = extras?.get("id")?.let { (it as Number).toLong() } ?: 0
        type = extras?.getInt("type", 0)
        if (type == 2) {
            inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
        }
        FIRST_ACTION = id.toString()
        registerReceiver(receiver, IntentFilter(FIRST_ACTION))
        val param: MutableMap<String, Any?> = HashMap()
        param["id"] = id
        RetrofitUtil.getInstance().DescribeDynamicById(param, WorksDetailObserver(this))
        val param2: MutableMap<String, Any?> = HashMap()
        param2["pageSize"] = 3
        param2["pageNum"] = 1
        param2["dynamicId"] = id
        param2["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().DescribeDynamicVisitorByPage(param2, object : DisposableObserver<WorkEntity<MineWorksListData>>() {
            override fun onNext(t: WorkEntity<MineWorksListData>) {
                val visitors = t.data?.list ?: return
                aboutProductAdapter.replaceData(visitors.take(3))
                if (visitors.isNotEmpty()) {
                    findViewById<TextView>(R.id.aboutProcudtTitle).text = "作品访客"
                    findViewById<TextView>(R.id.visitorsCount).text = "${t.data.total}"
                }
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {}
        })
    }

    fun shareDialog() {
        val view = if (::workEntity.isInitialized) workEntity.data?.dynamicView else null
        ShareDialogUtilVideo.initBottomSheetDialog(this, view?.coverImage,
                "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=$id&resourceType=$type&type=DYNAMIC",
                if (!view?.description.isNullOrBlank()) view?.description else "${view?.storeUserNickname}的作品",
                view?.description, id, type ?: 0, 1, Constant.salesclerkInfoVO?.id)
    }

    private fun compressVideo(srcPath: String) {
        val retriever = MediaMetadataRetriever()
        var outWidth = 720
        var outHeight = 1280
        try {
            retriever.setDataSource(srcPath)
            val w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt()
            val h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt()
            // The long side is kept within 1280, even sizes for the encoder.
            val scale = Math.min(1f, 1280f / Math.max(w, h))
            outWidth = (w * scale).toInt() / 2 * 2
            outHeight = (h * scale).toInt() / 2 * 2
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            retriever.release()
        }
        val fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1)
        val filepath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", fileName)
        Thread(CommonCompressVideoRunnable(this, srcPath, filepath, outWidth, outHeight)).start()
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
        findViewById<xyz.doikki.videoplayer.player.VideoView>(R.id.videoplayers2).pause()
        findViewById<VideoPreviewView>(R.id.video_preview).pause()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        findViewById<xyz.doikki.videoplayer.player.VideoView>(R.id.videoplayers2).release()
        findViewById<VideoPreviewView>(R.id.video_preview).onDestroy()
        super.onDestroy()
    }

    inner class AdapterViewpager(private val mViewList: List<ImageView>) : PagerAdapter() {
        override fun getCount(): Int = mViewList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            mViewList[position].scaleType = ImageView.ScaleType.CENTER_CROP
            Picasso.with(applicationContext).load(list[position]).placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata).into(mViewList[position])
            container.addView(mViewList[position])
            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList[position])
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }

    inner class AboutMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        val activity: CommonWorkDetailActivity
            get() = this@CommonWorkDetailActivity

        init {
            addItemType(2, R.layout.item_type2_works)
            addItemType(3, R.layout.item_type3_works)
        }

        override fun convert(helper: BaseViewHolder, item: MyMultipleItem<Any>?) {
            when (helper.itemViewType) {
                2 -> {
                    val view = item?.customData as? ProductRelView
                    Glide.with(mContext).load(view?.productImage).centerCrop().dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                            .into(helper.getView<ImageView>(R.id.productIv))
                    helper.setText(R.id.name, "${view?.productName}")
                    val string = "参考价：¥ ${String.format("%.2f", view?.productPrice)}"
                    val builder = SpannableStringBuilder(string)
                    builder.setSpan(AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AbsoluteSizeSpan(23, true), 6, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper.getView<TextView>(R.id.productPrice).text = builder
                    view?.productStatus?.let {
                        helper.setGone(R.id.effucacy_icon, !it)
                        helper.setGone(R.id.productPrice, it)
                        if (it) helper.itemView.setOnClickListener(AboutMarkAdapterItemClick(this, helper, item))
                    }
                }
                3 -> {
                    val view = item?.customData as? MarkRelView
                    helper.setText(R.id.markName, "${view?.markTitle}")
                    helper.setText(R.id.content, "${view?.markDetailText}")
                    helper.setGone(R.id.productVd, !view?.markVideo.isNullOrBlank())
                    Glide.with(mContext).load(view?.markImage).centerCrop().dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                            .into(helper.getView<ImageView>(R.id.productIv))
                    helper.itemView.setOnClickListener(AboutMarkAdapterMarkClick(this, item))
                }
            }
        }
    }

    inner class AboutProductAdapter : BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {
        val activity: CommonWorkDetailActivity
            get() = this@CommonWorkDetailActivity

        override fun convert(viewHolder: BaseViewHolder, item: MineWorksBrowseList) {
            viewHolder.setText(R.id.name, item.nickName ?: "")
            Glide.with(mContext).load(item.avatarUrl ?: "").dontAnimate().placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead)
                    .into(viewHolder.getView<ImageView>(R.id.productIv))
            viewHolder.setText(R.id.counts, "${item.number}次")
            viewHolder.setText(R.id.productContent, "${DateUtil.getDateDetail(
                    DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")} 第${item.number}次 浏览作品")
            val sessionId = item.chatSessionId
            viewHolder.setGone(R.id.chatTv, sessionId != null)
            if (sessionId != null) {
                viewHolder.setOnClickListener(R.id.chatTv, AboutProductAdapterItemClick(sessionId, this, viewHolder, item))
            }
        }
    }
}
