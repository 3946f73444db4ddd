package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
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
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.squareup.picasso.Picasso
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.observers.DisposableObserver
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * 我的作品详情: one of the clerk's own works (id, type, circleVisibility and coverImage come in the
 * extras). The detail fills in through InitDataObserver; the sheet under the delete button turns the
 * work public or private, deletes it, and downloads or clears its video; visitors and anchors are
 * listed below.
 */
class MineWorksDetailActivity : BaseActivity() {
    companion object {
        // Sharing asks the server for the work's external link first when set.
        @JvmStatic
        var isLink = false
    }

    lateinit var emptyView: View
    lateinit var inflate: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var shareView3: View
    lateinit var shareDialog2: BottomSheetDialog
    lateinit var shareDialog3: BottomSheetDialog
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    private lateinit var aboutProductAdapter: AboutProductAdapter
    lateinit var mProgressBarDialog: MProgressBarDialog
    lateinit var editor: SharedPreferences.Editor
    var sp: SharedPreferences? = null
    val list: MutableList<String> = ArrayList()
    val workList2: MutableList<MyMultipleItem<Any>> = mutableListOf()
    var id: Long? = 0
    var type: Int? = 0
    var circleVisibility: Boolean? = false
    var coverUrl: String? = null
    var shareUrl: String? = null
    var content: String? = null
    var customerId: Any? = null
    var isLogin: Boolean? = true
    var videoPath: String? = null
    var FIRST_ACTION = ""
    var workEntity: WorkEntity<WorkSquareDetailEntity>? = null
        set(value) {
            field = value
            val view = value?.data?.dynamicView
            content = view?.description
            setTitle(if (!view?.description.isNullOrBlank()) view?.description else "${view?.storeUserNickname}的作品")
        }

    override fun initLayout(): Int {
        return R.layout.activity_works_detail
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        mProgressBarDialog = MProgressBarDialog.Builder(this).setStyle(1).build()
        sp = getSharedPreferences("bb", Context.MODE_PRIVATE)
        editor = sp!!.edit()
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
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener(DeleteWorkListener(this))
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)

        shareView3 = LayoutInflater.from(this).inflate(R.layout.dialog_share3, null)
        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3.setContentView(shareView3)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog3.dismiss() }

        aboutProductAdapter = AboutProductAdapter()
        findViewById<RecyclerView>(R.id.myRecyclerView1).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myRecyclerView1).addItemDecoration(
                SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5).toInt()))
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview_works, null)
        aboutProductAdapter.emptyView = emptyView
        findViewById<RecyclerView>(R.id.myRecyclerView1).adapter = aboutProductAdapter
        findViewById<RelativeLayout>(R.id.browseLayout).setOnClickListener {
            val bundle = Bundle()
            id?.let { bundle.putLong("id", it) }
            gotoActivity(MineWorkVistorBrowseActivity::class.java, bundle)
        }

        aboutMarkAdapter = AboutMarkAdapter(workList2)
        findViewById<RecyclerView>(R.id.myRecyclerView2).layoutManager = LinearLayoutManager(this)
        aboutMarkAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null)
        findViewById<RecyclerView>(R.id.myRecyclerView2).adapter = aboutMarkAdapter
    }

    override fun initViewEvent() {
    }

    override fun initData() {
        val extras = intent.extras
        // Callers put the id as a Long or as an Int.
        id = extras?.get("id")?.let { (it as Number).toLong() } ?: 0
        type = extras?.getInt("type", 0)
        circleVisibility = extras?.getBoolean("circleVisibility", false)
        coverUrl = extras?.getString("coverImage")
        customerId = Constant.salesclerkInfoVO?.id
        shareUrl = "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=$id&resourceType=$type&type=DYNAMIC"
        FIRST_ACTION = id.toString()
        list.clear()
        workList2.clear()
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
        val param: MutableMap<String, Any?> = HashMap()
        param["id"] = id
        RetrofitUtil.getInstance().DescribeDynamicById(param, InitDataObserver(this))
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

    /**
     * Shows whether the work is public and lets the sheet switch it the other way.
     */
    fun circleVisibility() {
        val circleVisable = findViewById<TextView>(R.id.circleVisable)
        val statusLayout = inflate.findViewById<LinearLayout>(R.id.statusLayout)
        statusLayout.visibility = View.VISIBLE
        if (circleVisibility == true) {
            circleVisable.text = "公开"
            inflate.findViewById<TextView>(R.id.statusText).text = "设为私有"
            statusLayout.setOnClickListener(WorkStatusOffListener(this))
        } else {
            circleVisable.text = "私有"
            inflate.findViewById<TextView>(R.id.statusText).text = "设为公开"
            statusLayout.setOnClickListener(WorkStatusOnListener(this))
        }
    }

    private var previewPlaying = true

    internal fun initPreview(destDirPath: String) {
        previewPlaying = true
        findViewById<VideoPreviewView>(R.id.video_preview).setVideoPath(arrayListOf(destDirPath))
    }

    internal fun postError() {
        runOnUiThread {
            Toast.makeText(applicationContext, "视频压缩错误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on a worker thread: fetches url into outputVideoPath, stores its size under key, then
     * (when compress is set) compresses it into small_video/comprocessVideo.
     */
    fun downLoadVideo(fileName: String, url: String, outputVideoPath: String, key: String, compress: Boolean) {
        runOnUiThread { mProgressBarDialog.showProgress(0, "下载中") }
        try {
            val connection = URL(url).openConnection()
            val total = connection.contentLength
            connection.getInputStream().use { input ->
                FileOutputStream(File(outputVideoPath)).use { output ->
                    val buffer = ByteArray(8192)
                    var done = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt()
                            runOnUiThread { mProgressBarDialog.showProgress(percent, "下载中") }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                mProgressBarDialog.dismiss()
                Toast.makeText(applicationContext, "视频下载失败", Toast.LENGTH_SHORT).show()
            }
            return
        }
        sp!!.edit().putLong(key, File(outputVideoPath).length()).commit()
        runOnUiThread {
            mProgressBarDialog.dismiss()
            findViewById<TextView>(R.id.downLoad).text = "下载完成"
            inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
            inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
        }
        if (compress) {
            val retriever = MediaMetadataRetriever()
            var outWidth = 720
            var outHeight = 1280
            try {
                retriever.setDataSource(outputVideoPath)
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
            val comprocessPath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", fileName)
            CompressVideoTask(this, outputVideoPath, comprocessPath, outWidth, outHeight).run()
        }
    }

    fun shareDialog() {
        val shareView = LayoutInflater.from(this).inflate(R.layout.dialog_sharel, null)
        val shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog1.setContentView(shareView)
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog1.dismiss() }
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener { shareWork(workEntity) }
        shareView.findViewById<ImageView>(R.id.billShare).setOnClickListener {
            shareDialog1.dismiss()
            shareHaiBaoDialog()
        }
        shareView.findViewById<ConstraintLayout>(R.id.qrLayout).setOnClickListener {
            shareDialog1.dismiss()
            shareDialog3.findViewById<TextView>(R.id.content)?.text = content
            shareDialog3.show()
        }
        shareDialog1.show()
    }

    private fun shareHaiBaoDialog() {
        val shareView2 = LayoutInflater.from(this).inflate(R.layout.dialog_share2, null)
        shareDialog2 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog2.setContentView(shareView2)
        shareView2.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog2.dismiss() }
        val entity = workEntity ?: return
        Glide.with(applicationContext).load(entity.data?.dynamicView?.coverImage).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .into(shareView2.findViewById<ImageView>(R.id.billIv))
        Glide.with(applicationContext).load(entity.data?.dynamicView?.storeUserAvatar).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(applicationContext))
                .into(shareView2.findViewById<ImageView>(R.id.customerIv))
        shareView2.findViewById<TextView>(R.id.name).text = entity.data?.dynamicView?.storeUserNickname
        shareView2.findViewById<TextView>(R.id.content).text = content
        shareView2.findViewById<ImageView>(R.id.wXShare1).setOnClickListener(ShareWorkClickListener(entity, this))
        shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(SaveHaiBaoClickListener(entity, this))
        shareDialog2.show()
    }

    /**
     * Creates a share record for the work and sends it to WeChat as a mini-program card.
     */
    fun shareWork(entity: WorkEntity<*>?) {
        val view = (entity?.data as WorkSquareDetailEntity?)?.dynamicView
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = view?.dynamicId ?: id
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param, object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
            override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                val iwxApi = WXAPIFactory.createWXAPI(applicationContext, Constant.APP_ID)
                if (!iwxApi.isWXAppInstalled) {
                    ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
                    return
                }
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.webpageUrl = shareUrl
                miniProgramObj.miniprogramType = 0
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID"
                miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&salesclerkId=${Constant.salesclerkInfoVO?.id}"
                val msg = WXMediaMessage(miniProgramObj)
                msg.title = title.toString()
                val handler: Handler = WxShareHandler(msg, iwxApi)
                LoadPicThread(view?.coverImage, handler).start()
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {}
        })
    }

    override fun onPause() {
        super.onPause()
        findViewById<xyz.doikki.videoplayer.player.VideoView>(R.id.videoplayers2).pause()
        findViewById<VideoPreviewView>(R.id.video_preview).pause()
    }

    override fun onDestroy() {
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
        val activity: MineWorksDetailActivity
            get() = this@MineWorksDetailActivity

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
                        if (it) helper.itemView.setOnClickListener(ProductRelClickListener(this, helper, item))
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
                    helper.itemView.setOnClickListener(MarkClickListener(this, item))
                }
            }
        }
    }

    inner class AboutProductAdapter : BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {
        val activity: MineWorksDetailActivity
            get() = this@MineWorksDetailActivity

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
                viewHolder.setOnClickListener(R.id.chatTv, ChatClickListener(sessionId, this, viewHolder, item))
            }
        }
    }
}
