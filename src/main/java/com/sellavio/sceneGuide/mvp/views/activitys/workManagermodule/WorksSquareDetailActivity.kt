package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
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
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductRelView
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LoadPicThread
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
 * 广场作品详情 (extras id, type, coverImage). The detail fills in through
 * WorksSquareDetailActivityInitData2; a video can be downloaded, compressed and previewed, a VR
 * work opens in the players, the share button offers WeChat, poster and QR code.
 */
class WorksSquareDetailActivity : BaseActivity() {
    companion object {
        const val VR_IMAGE = "vrImage.jpg"

        @JvmStatic
        fun getAboutMarkAdapter(activity: WorksSquareDetailActivity): AboutMarkAdapter? = activity.aboutMarkAdapter
    }

    lateinit var inflate: View
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var shareView3: View
    lateinit var shareDialog2: BottomSheetDialog
    lateinit var shareDialog3: BottomSheetDialog
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    lateinit var mProgressBarDialog: MProgressBarDialog
    lateinit var sp: SharedPreferences
    lateinit var workEntity: WorkEntity<WorkSquareDetailEntity>
    val list: MutableList<String> = ArrayList()
    val workList2: MutableList<MyMultipleItem<Any>> = mutableListOf()
    var id: Long? = 0
    var type: Int? = 0
    private var previewPlaying = true
    val rootView: View
        get() = findViewById(R.id.rootView)

    // The VR player reads the panorama saved here.
    val vrImagePath: String
        get() = File(cacheDir, VR_IMAGE).path

    override fun initLayout(): Int {
        return R.layout.activity_works_detail
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        mProgressBarDialog = MProgressBarDialog.Builder(this).setStyle(1).build()
        sp = getSharedPreferences("videoInfo", Context.MODE_PRIVATE)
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
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener(DeleteWorkClickListener(this))
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)

        aboutMarkAdapter = AboutMarkAdapter(workList2)
        findViewById<RecyclerView>(R.id.myRecyclerView2).layoutManager = LinearLayoutManager(this)
        aboutMarkAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null)
        findViewById<RecyclerView>(R.id.myRecyclerView2).adapter = aboutMarkAdapter
        findViewById<View>(R.id.browseLayout).visibility = View.GONE
    }

    override fun initViewEvent() {
    }

    override fun initData() {
        val extras = intent.extras
        id = extras?.get("id")?.let { (it as Number).toLong() } ?: 0
        type = extras?.getInt("type", 0)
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
        RetrofitUtil.getInstance().getSquareWorksDetail(param, WorksSquareDetailActivityInitData2(this))
    }

    /**
     * Saves the picture, at most 2048 pixels wide, as JPEG at path.
     */
    fun scaleBitmaps(bitmap: Bitmap?, path: String) {
        if (bitmap == null) return
        val scale = Math.min(1f, 2048f / bitmap.width)
        val scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.width * scale).toInt()), Math.max(1, (bitmap.height * scale).toInt()), true)
        FileOutputStream(File(path)).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Downloads url["video"] into file on a worker thread, keeps its size under the file's base
     * name, then compresses it into small_video/comprocessVideo for the preview.
     */
    fun getThumVideo(url: Map<String, String>, file: File) {
        val videoUrl = url["video"] ?: return
        mProgressBarDialog.showProgress(0, "下载中")
        Thread {
            try {
                URL(videoUrl).openStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    mProgressBarDialog.dismiss()
                    Toast.makeText(applicationContext, "视频下载失败", Toast.LENGTH_SHORT).show()
                }
                return@Thread
            }
            val index = file.name.substringBeforeLast(".")
            sp.edit().putLong(index, file.length()).commit()
            runOnUiThread {
                inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
            }
            val retriever = MediaMetadataRetriever()
            var outWidth = 720
            var outHeight = 1280
            try {
                retriever.setDataSource(file.path)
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
            val comprocessPath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", file.name)
            SquareCompressVideoTask(this, file.path, comprocessPath, outWidth, outHeight).run()
        }.start()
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

    fun shareScreen() {
        shareDialog()
    }

    fun shareDialog() {
        val shareView = LayoutInflater.from(this).inflate(R.layout.dialog_sharel, null)
        val shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog1.setContentView(shareView)
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog1.dismiss() }
        if (!::workEntity.isInitialized) {
            shareDialog1.show()
            return
        }
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener { shareWork(workEntity) }
        shareView.findViewById<ImageView>(R.id.billShare).setOnClickListener {
            shareDialog1.dismiss()
            shareHaiBaoDialog()
        }
        shareView.findViewById<ConstraintLayout>(R.id.qrLayout).setOnClickListener {
            shareDialog1.dismiss()
            shareQrDialog()
        }
        shareDialog1.show()
    }

    private fun shareHaiBaoDialog() {
        val shareView2 = LayoutInflater.from(this).inflate(R.layout.dialog_share2, null)
        shareDialog2 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog2.setContentView(shareView2)
        shareView2.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog2.dismiss() }
        val view = workEntity.data?.squareDynamicView
        Glide.with(applicationContext).load(view?.coverImage).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .into(shareView2.findViewById<ImageView>(R.id.billIv))
        Glide.with(applicationContext).load(view?.storeUserAvatar).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(applicationContext))
                .into(shareView2.findViewById<ImageView>(R.id.customerIv))
        shareView2.findViewById<TextView>(R.id.name).text = view?.storeUserNickname
        shareView2.findViewById<TextView>(R.id.content).text = view?.description
        shareView2.findViewById<ImageView>(R.id.wXShare1).setOnClickListener(SquareShareWorkClickListener(workEntity, this))
        shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(SquareSaveHaiBaoClickListener(workEntity, this))
        shareDialog2.show()
    }

    private fun shareQrDialog() {
        shareView3 = LayoutInflater.from(this).inflate(R.layout.dialog_share3, null)
        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3.setContentView(shareView3)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog3.dismiss() }
        shareView3.findViewById<TextView>(R.id.content).text = workEntity.data?.squareDynamicView?.description
        shareDialog3.show()
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = workEntity.data?.squareDynamicView?.dynamicId
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param, SquareShareQrObserver(this))
    }

    /**
     * Creates a share record for the work and sends it to WeChat as a mini-program card.
     */
    fun shareWork(work: WorkEntity<*>?) {
        val view = (work?.data as WorkSquareDetailEntity?)?.squareDynamicView
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = view?.dynamicId
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param, object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
            override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                val iwxApi = WXAPIFactory.createWXAPI(applicationContext, Constant.APP_ID)
                if (!iwxApi.isWXAppInstalled) {
                    ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
                    return
                }
                val miniProgramObj = WXMiniProgramObject()
                miniProgramObj.webpageUrl = "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&resourceType=$type&type=DYNAMIC"
                miniProgramObj.miniprogramType = 0
                miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID"
                miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&salesclerkId=${Constant.salesclerkInfoVO?.id}"
                val msg = WXMediaMessage(miniProgramObj)
                msg.title = if (!view?.description.isNullOrBlank()) view?.description else "${view?.storeUserNickname}的作品"
                LoadPicThread(view?.coverImage, WxShareHandler(msg, iwxApi)).start()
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
        val activity: WorksSquareDetailActivity
            get() = this@WorksSquareDetailActivity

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
                        if (it) helper.itemView.setOnClickListener(AboutMarkProductClickListener(this, helper, item))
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
                    helper.itemView.setOnClickListener(AboutMarkAnchorClickListener(this, item))
                }
            }
        }
    }
}
