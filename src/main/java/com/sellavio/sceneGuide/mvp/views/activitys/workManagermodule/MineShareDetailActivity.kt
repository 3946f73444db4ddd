/*
 * Shows the detail of one of the user's own shared works. It reads the share id, media type,
 * visibility flag and status from the launching intent, switches layout sections on or off to
 * match, and asks the server for the share detail and a page of its visitors. A broadcast receiver
 * keyed on the share id follows a video download, caches the file size in the "videoInfo"
 * preferences and, once the download ends, starts a compression thread whose output is previewed
 * with thumbnails along a seek bar. Playback callbacks from the preview view reach mHandler and
 * the isPlaying flag, and both background loops stop when onDestroy sets isDestroy. Bottom sheets
 * built in initView and in the share methods offer deletion, a visitor list and three share
 * routes, and those views, adapters and the preferences editor must exist before any network reply
 * or download broadcast arrives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.localEdit.MediaPlayerWrapper
import com.sellavio.sceneGuide.mvp.views.localEdit.VideoPreviewView
import com.sellavio.sceneGuide.mvp.views.videoPreview.BaseImageView
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditView
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoInfo
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.component.SpaceHorizonItemDecoration
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MineWorksListData
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductRelView
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.DeviceUtils
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hitomi.tilibrary.transfer.Transferee
import com.maning.mndialoglibrary.MProgressBarDialog
import com.sackcentury.shinebuttonlib.ShineButton
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.squareup.picasso.Picasso
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yaoxiaowen.download.FileInfo

import io.reactivex.observers.DisposableObserver

import java.util.concurrent.Executors

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import xyz.doikki.videoplayer.player.VideoView

/**
 * Acts as the media callback for the preview view and as the time-change listener for the edit
 * seek bar; initListener registers it for both once a compressed video is ready.
 */
class MineShareDetailActivity : BaseActivity(), MediaPlayerWrapper.IMediaCallback, View.OnTouchListener, VideoEditView.OnSelectTimeChangeListener {
    /**
     * Shown by aboutProductAdapter when the visitor list is empty.
     */
    lateinit var emptyView: View
    private lateinit var aboutProductAdapter: AboutProductAdapter
    /**
     * Image URLs read by AdapterViewpager by position, so it must hold at least as many entries as
     * the pager's view list.
     */
    val list: MutableList<String> = ArrayList()
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    lateinit var mDialogBehavior: BottomSheetBehavior<*>
    lateinit var mDialogBehavior1: BottomSheetBehavior<*>
    lateinit var mDialogBehavior2: BottomSheetBehavior<*>
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var bottomSheetDialog1: BottomSheetDialog
    lateinit var bottomSheetDialog2: BottomSheetDialog
    /**
     * Not read by any code here.
     */
    private var isVisable = true
    lateinit var tagAdapter: TagAdapter
    lateinit var inflate: View

    lateinit var inflate1: View
    lateinit var inflate2: View
    lateinit var shareView: View
    lateinit var shareView2: View
    lateinit var shareView3: View
    lateinit var shareBehavior1: BottomSheetBehavior<*>
    lateinit var shareBehavior2: BottomSheetBehavior<*>
    lateinit var shareBehavior3: BottomSheetBehavior<*>

    lateinit var shareDialog1: BottomSheetDialog
    lateinit var shareDialog2: BottomSheetDialog
    lateinit var shareDialog3: BottomSheetDialog
    lateinit var workAdapter: WorkAdapter
    /**
     * Backing list of aboutMarkAdapter; the adapter holds this same list object, so contents must
     * be changed through the adapter to refresh the rows.
     */
    val workList2: MutableList<MyMultipleItem<Any>> = mutableListOf()
    /**
     * Share id from the intent; it is also turned into the broadcast action that download progress
     * for this share arrives under.
     */
    var id: Long? = 0
    /**
     * Media kind of the work: 1 shows the image pager, 2 the video player and 3 the VR layout, and
     * shareWork uses the same values to pick a message title.
     */
    var type: Int? = 0
    var circleVisibility: Boolean? = false
    /**
     * Share state from the intent: 0 hides the statistics and sharing sections, 1 shows them, any
     * other value leaves the layout untouched.
     */
    var status: Int? = 0

    /**
     * Holds the share id as text once initData runs; the receiver drops any intent whose action
     * differs.
     */
    var FIRST_ACTION = ""
    lateinit var sp: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Overwritten by initThumbs with the rotation read from the video metadata.
     */
    var mVideoRotation = "90"
    /**
     * Filled by initThumbs and read by setPortraitParam to size the preview; both stay 0 until a
     * video has been examined.
     */
    var mVideoWidth: Int = 0
    var mVideoHeight: Int = 0
    /**
     * Thumbnail views handed to the seek bar when playing; selectTimeChange returns at once while
     * it is empty.
     */
    private val mViews = ArrayList<BaseImageView>()
    var mVideoDuration: Int = 0
    var width: Int = 0
    var height: Int = 0
    var location = IntArray(2)
    var actualHeight: Int = 0
    /**
     * Looks the like button up again on each access instead of caching it.
     */
    val sbutton: ShineButton
        get() = findViewById(R.id.bt_like)
    val fullPath: String?
        get() = workEntity.data?.view?.resourceUrls?.firstOrNull()
    /**
     * Returns the companion's list, so every instance of this screen sees the same list.
     */
    fun getInstance(): MutableList<Activity> = shareFromActivities
    // After the cached video is cleared the download button comes back.
    val handler: Handler = object : Handler() {
        // Ignores msg.what, so any message delivered here flips the two rows of the bottom-sheet
        // view built in initView.
        override fun handleMessage(msg: Message) {
            inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.GONE
            inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
        }
    }

    private val receiver = object : BroadcastReceiver() {
        // Relies on initView having created mProgressBarDialog, editor and inflate before the
        // first broadcast arrives.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == FIRST_ACTION) {
                val fileInfo = intent.getSerializableExtra("yaoxiaowen_download_extra") as FileInfo
                // The percentage is downloadLocation divided by size, times 100, truncated;
                // 5,000,000 of 20,000,000 bytes logs and shows 25.
                LogUtil.Log("下载进度", "" + ((fileInfo.downloadLocation * 1.0 / fileInfo.size)
                        .toFloat() * 100).toInt() + "===" + fileInfo.size)
                mProgressBarDialog.showProgress((((fileInfo.downloadLocation * 1.0 / fileInfo.size)
                        .toFloat() * 100).toInt()), "下载中")
                // Keeps the name between the last slash and the last dot, so
                // "/data/video/clip.mp4" becomes "clip".
                val fileName = fileInfo.filePath.substring(fileInfo.filePath.lastIndexOf("/") + 1, fileInfo.filePath.lastIndexOf("."))
                LogUtil.Log("下载进度缓存", fileName)
                // Stores the total size under that name on each progress broadcast; commit writes
                // it synchronously before the status check.
                editor.putLong(fileName, fileInfo.size)
                editor.commit()
                // Only status 46 is handled; every other status just updates the progress dialog
                // and the cached size.
                when (fileInfo.downloadStatus.toInt()) {

                    46 -> {
                        // This label lives in the activity layout, while the clean and download
                        // rows below belong to the delete bottom sheet.
                        val textView = findViewById<TextView>(R.id.downLoad)
                        textView.text="下载完成"
                        mProgressBarDialog.dismiss()
                        val cleanVd = inflate.findViewById<LinearLayout>(R.id.cleanVd)
                        cleanVd.visibility = View.VISIBLE
                        val downLoadVd1 = inflate.findViewById<LinearLayout>(R.id.downLoadVd)
                        downLoadVd1.visibility = View.GONE
                        // Compression starts only from this branch, and its result is what ends up
                        // in the preview.
                        compressVideo(fileInfo.filePath)
                    }
                }
            }
        }
    }
    lateinit var workEntity: WorkEntity<WorkSquareDetailEntity>
    /**
     * Reads the launch extras into the fields, shows the sections that match status, visibility
     * and type, registers the download receiver, then fires the detail and visitor requests.
     */
    override fun initData() {
        val intent = intent
        val extras = intent.extras
        // With no extras at all, id, type, circleVisibility and status all become null, which
        // takes the else branch of each when below.
        id = extras?.getLong("id", 0)
        type = extras?.getInt("type", 0)
        circleVisibility = extras?.getBoolean("circleVisibility", false)
        // Bundle.getInt without a default yields 0 for a missing key, so an absent status is
        // treated as status 0.
        status = extras?.getInt("status")
        // Status 1 also reveals divideView2, which status 0 leaves as the layout declares it.
        when (status) {
            0 -> {
                val hasdelete = findViewById<TextView>(R.id.hasdelete)
                hasdelete.visibility = View.VISIBLE
                val browseCount = findViewById<TextView>(R.id.browseCount)
                browseCount.visibility = View.GONE
                val favoriteCount = findViewById<TextView>(R.id.favoriteCount)
                favoriteCount.visibility = View.GONE
                val circleVisable = findViewById<TextView>(R.id.circleVisable)
                circleVisable.visibility = View.GONE
                val saleLayout = findViewById<ConstraintLayout>(R.id.saleLayout)
                saleLayout.visibility = View.GONE
                val commentLayout = findViewById<LinearLayout>(R.id.commentLayout)
                commentLayout.visibility = View.GONE
                val worksShare = findViewById<SuperTextView>(R.id.worksShare)
                worksShare.visibility = View.GONE
                val myRecyclerView1 = findViewById<RecyclerView>(R.id.myRecyclerView1)
                myRecyclerView1.visibility = View.GONE
                val browseLayout = findViewById<RelativeLayout>(R.id.browseLayout)
                browseLayout.visibility = View.GONE
                val bottomLayout2 = findViewById<LinearLayout>(R.id.bottomLayout2)
                bottomLayout2.visibility = View.GONE
            }
            1 -> {
                val hasdelete = findViewById<TextView>(R.id.hasdelete)
                hasdelete.visibility = View.GONE
                val browseCount = findViewById<TextView>(R.id.browseCount)
                browseCount.visibility = View.VISIBLE
                val favoriteCount = findViewById<TextView>(R.id.favoriteCount)
                favoriteCount.visibility = View.VISIBLE
                val circleVisable = findViewById<TextView>(R.id.circleVisable)
                circleVisable.visibility = View.VISIBLE
                val saleLayout = findViewById<ConstraintLayout>(R.id.saleLayout)
                saleLayout.visibility = View.VISIBLE
                val commentLayout = findViewById<LinearLayout>(R.id.commentLayout)
                commentLayout.visibility = View.VISIBLE
                val worksShare = findViewById<SuperTextView>(R.id.worksShare)
                worksShare.visibility = View.VISIBLE
                val myRecyclerView1 = findViewById<RecyclerView>(R.id.myRecyclerView1)
                myRecyclerView1.visibility = View.VISIBLE
                val divideView2 = findViewById<View>(R.id.divideView2)
                divideView2.visibility = View.VISIBLE
                val browseLayout = findViewById<RelativeLayout>(R.id.browseLayout)
                browseLayout.visibility = View.VISIBLE
                val bottomLayout2 = findViewById<LinearLayout>(R.id.bottomLayout2)
                bottomLayout2.visibility = View.VISIBLE
            }
            else -> {
                print("")
            }
        }

        // A null flag matches neither branch and keeps the layout's own text and icon.
        if(circleVisibility==false){
            val circleVisable = findViewById<TextView>(R.id.circleVisable)
            circleVisable.text = "私有"
            val drawable = resources.getDrawable(R.drawable.right_close1)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are fixed
            // at 40 by 40 pixels.
            drawable.setBounds(0, 0, 40, 40)
            findViewById<TextView>(R.id.circleVisable).setCompoundDrawables(drawable, null, null, null)
        }else if(circleVisibility==true){
            val circleVisable = findViewById<TextView>(R.id.circleVisable)
            circleVisable.text = "公开"
            val drawable = resources.getDrawable(R.drawable.right_open)
            drawable.setBounds(0, 0, 40, 40)
            findViewById<TextView>(R.id.circleVisable).setCompoundDrawables(drawable, null, null, null)
        }

        LogUtil.Log("作品id" + id + "====" + type + "===" + circleVisibility)
        when (type) {
            1 -> {
                val myViewPage = findViewById<MyViewPager>(R.id.myViewPager)
                myViewPage.visibility = View.VISIBLE
                val viewpageCount = findViewById<SuperTextView>(R.id.viewpageCount)
                viewpageCount.visibility = View.VISIBLE
            }
            2 -> {
                val videoPlayers = findViewById<VideoView>(R.id.videoplayers2)
                videoPlayers.visibility = View.VISIBLE

            }
            3 -> {
                val vrLayout = findViewById<RelativeLayout>(R.id.vrLayout)
                vrLayout.visibility = View.VISIBLE
            }
            else -> {
                print("")
            }
        }
        // Must match the action added to the filter below, because the receiver compares the two.
        FIRST_ACTION = id.toString()
        //注册广播
        val filter = IntentFilter()
        filter.addAction(id.toString())
        // Paired with unregisterReceiver in onDestroy; registering here means the receiver only
        // exists after initData has run.
        registerReceiver(receiver, filter)

        val param: MutableMap<String, Any?> = HashMap()
        param["id"] = id
        param["storeId"] = Constant.storeID
        // The detail response is handled by MineShareDetailObserver, which receives this activity.
        RetrofitUtil.getInstance().DescribeShareDynamicById(param, MineShareDetailObserver(this))
        val param2: MutableMap<String, Any?> = HashMap()
        param2["shareId"] = id
        RetrofitUtil.getInstance().DescribeDynamicShareVisitorByPage(param2,
                object : DisposableObserver<WorkEntity<MineWorksListData>>() {
                    override fun onNext(t: WorkEntity<MineWorksListData>) {
                        LogUtil.Log("返回结果作品浏览数我的分享作品" + t.data)
                        val list = t.data.list
                        list?.let {
                            // Only the first three visitors are listed here; the footer opens the
                            // full list.
                            aboutProductAdapter.replaceData(list.take(3))
                            // An empty page leaves the title as "暂无访客" from initView, and the
                            // adapter shows emptyView.
                            if (list.size > 0) {
                                findViewById<TextView>(R.id.aboutProcudtTitle).text = "作品访客"
                                findViewById<TextView>(R.id.visitorsCount).text = "${t.data.total}"
                                // The total comes from the server, not from the size of the page.
                                findViewById<SuperTextView>(R.id.worksShare).text = "微信推广 \n 已获取+${t.data.total}人"
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onComplete() {}

                })
    }





    override fun initLayout(): Int {
        return R.layout.activity_text_image_detail
    }

    /**
     * Builds the progress dialog, the preferences editor, the click handlers, three bottom-sheet
     * dialogs and the visitor and mark lists; the receiver and initData's callbacks use these
     * objects later.
     */
    override fun initView() {
        mProgressBarDialog = MProgressBarDialog.Builder(this)
                .setStyle(1)
                .setBackgroundWindowColor(getMyColor(R.color.colorDialogWindowBg))
                .build()
        sp = getSharedPreferences("videoInfo", Context.MODE_PRIVATE)
        editor = sp.edit()

        findViewById<VideoPreviewView>(R.id.video_preview).setOnClickListener { view ->
            if (System.currentTimeMillis() - lastTime < 500) {
                return@setOnClickListener
            } else {
                lastTime = System.currentTimeMillis()
            }
            videoPlay()
        }
        val topLayout = findViewById<TopLayout>(R.id.topLayout)
        val title = topLayout.findViewById<TextView>(R.id.title)
        title.visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "我的分享详情"
        val aboutProcudtTitle = findViewById<TextView>(R.id.aboutProcudtTitle)
        aboutProcudtTitle.text = "暂无访客"
        val title1 = findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title)
        title1.visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<LinearLayout>(R.id.shareWithDelete).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<ImageView>(R.id.shareButton).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.browseLayout).setOnClickListener {
            val bundle = Bundle()
            if (id != null) {
                bundle.putLong("id", id!!)
            }
            gotoActivity(MineShareWorkVistorBrowseActivity::class.java, bundle)
        }

        // Delete sheet; its cleanVd and downLoadVd rows are also toggled by the receiver and by
        // handler.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet2, null)
        inflate.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        inflate.findViewById<TextView>(R.id.deleteText).text = "删除分享"
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener(ShareDeleteClickListener(this))
        bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
        //点击外部可取消
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)
        // BottomSheetDialog wraps the content in its own bottom-sheet container, so inflate.parent
        // is only set after setContentView and must be read after it.
        mDialogBehavior = BottomSheetBehavior.from(inflate.parent as View)
        mDialogBehavior.let {
            // A peek height equal to the screen height makes the sheet open at full height instead
            // of half-way.
            mDialogBehavior.peekHeight = this.windowHeight
        }
        inflate1 = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet3, null)
        inflate1.findViewById<SuperTextView>(R.id.cancelShare).setOnClickListener {
            bottomSheetDialog1.dismiss()
        }
        bottomSheetDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        //点击外部可取消
        bottomSheetDialog1.setCanceledOnTouchOutside(true)
        bottomSheetDialog1.setContentView(inflate1)
        mDialogBehavior1 = BottomSheetBehavior.from(inflate1.parent as View)
        mDialogBehavior1.let {
            mDialogBehavior1.peekHeight = this.windowHeight
        }

        inflate2 = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet4, null)
        bottomSheetDialog2 = BottomSheetDialog(this, R.style.Dialogstyle1)
        bottomSheetDialog2.setCanceledOnTouchOutside(true)
        bottomSheetDialog2.setContentView(inflate2)
        mDialogBehavior2 = BottomSheetBehavior.from(inflate2.parent as View)
        mDialogBehavior2.let {
            mDialogBehavior2.peekHeight = this.windowHeight
        }
        // The list sheet cannot be dragged away; it closes through closeIv or a touch outside.
        mDialogBehavior2.isHideable = false

        workAdapter = WorkAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        // These rows show a fixed icon for each string item; paging is handled by the listener set
        // in initViewEvent.
        inflate2.findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager = linearLayoutManager
        inflate2.findViewById<RecyclerView>(R.id.myRecyclerView).adapter = workAdapter
        inflate2.findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            bottomSheetDialog2.dismiss()
        }

        aboutProductAdapter = AboutProductAdapter()
        val linearLayoutManager1 = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myRecyclerView1).layoutManager = linearLayoutManager1
        findViewById<RecyclerView>(R.id.myRecyclerView1).addItemDecoration(
                SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5).toInt()))
        val footView = LayoutInflater.from(this).inflate(R.layout.layout_footview_aboutproduct, null)
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A footer is part of the adapter's rows, and tapping it opens the full visitor list for
        // this share.
        aboutProductAdapter.addFooterView(footView)
        footView.setOnClickListener {
            val bundle = Bundle()
            // Without an id the bundle goes out empty.
            id?.let {
                bundle.putLong("id", id!!)
            }
            gotoActivity(MineShareWorkVistorBrowseActivity::class.java, bundle)
        }
        emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview_vistor, null)
        aboutProductAdapter.emptyView = emptyView
        findViewById<RecyclerView>(R.id.myRecyclerView1).adapter = aboutProductAdapter

        // Types 2 and 3 in workList2 select product and mark rows; other types have no layout
        // registered here.
        aboutMarkAdapter = AboutMarkAdapter(workList2)
        val linearLayoutManager2 = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myRecyclerView2).layoutManager = linearLayoutManager2
        findViewById<RecyclerView>(R.id.myRecyclerView2).addItemDecoration(
                SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5).toInt()))
        val footView2 = LayoutInflater.from(this).inflate(R.layout.layout_footview_aboutproduct, null)
        footView2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //添加空白视图 RecyclerView.setAdapter的时候生效
        val emptyView2 = LayoutInflater.from(this).inflate(R.layout.layout_emptyview, null)
        aboutMarkAdapter.emptyView = emptyView2
        findViewById<RecyclerView>(R.id.myRecyclerView2).adapter = aboutMarkAdapter
    }

    override fun initViewEvent() {
        // Lets the list sheet load more pages even when the first page does not fill the screen.
        inflate2.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        inflate2.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
                .setOnRefreshLoadmoreListener(ShareRefreshLoadmoreListener())
        val topLayout = findViewById<TopLayout>(R.id.topLayout)
        topLayout.findViewById<ImageView>(R.id.deleteButton).setOnClickListener {
            bottomSheetDialog.show()
        }
        // Passes ShareItemClickListener itself as the listener rather than an instance.
        workAdapter.setOnItemClickListener(ShareItemClickListener)
        findViewById<ShineButton>(R.id.bt_like).init(this)
    }

    /**
     * The media callbacks below that have empty bodies take no action on this screen; playback is
     * driven through onVideoPrepare, onVideoStart and onVideoPause.
     */
    override fun onVideoChanged(info: VideoInfo?) {}

    override fun onVideoPrepare(mp: MediaPlayer?) {
    }

    override fun onCompletion(mp: MediaPlayer?) {}
    override fun hideProgress() {}

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    /**
     * Returning false lets touches continue to other handlers.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
    private fun getMyColor(colorID: Int): Int {
        // Reads colours from the application context, so the value follows application-level
        // theming.
        return applicationContext.resources.getColor(colorID)
    }

    private val windowHeight: Int
        get() = resources.displayMetrics.heightPixels

    lateinit var mProgressBarDialog: MProgressBarDialog
    /**
     * initThumbs must run first because it sets mVideoWidth and mVideoHeight, which
     * setPortraitParam uses to size the preview.
     */
    internal fun initPreview(destDirPath: String) {
        initThumbs(destDirPath)
        val mVideoList = ArrayList<String>()
        mVideoList.add(destDirPath)
        LogUtil.Log("视频压缩地址", destDirPath)
        if (CollectionUtils.isNotEmpty(mVideoList)) {
            findViewById<VideoPreviewView>(R.id.video_preview).setVideoPath(mVideoList)
        }
        // 初始化一些监听器
        initListener()
        if (mThumbBitmap != null) {
            // Empties the list that myHandler fills; thumbnails from initThumbs' thread arrive
            // later as messages.
            mThumbBitmap!!.clear()
        }
        setPortraitParam()
    }

    /**
     * Fits the preview to the screen while keeping the video's aspect ratio: a 1080x1920 video on
     * a 1080x2340 screen has ratio 0.5625, above 0.4615, so it takes the full 1080 width and a
     * height of 1080 / 0.5625 = 1920.
     */
    private fun setPortraitParam() {
        val lp = findViewById<VideoPreviewView>(R.id.video_preview).layoutParams
        LogUtil.Log("测量宽高播放器" + mVideoWidth + "===" + mVideoHeight)
        val videoRatio = mVideoWidth.toFloat() / mVideoHeight.toFloat()
        val windowWidth = DeviceUtils.getWindowWidth(application)
        val windowHeight = DeviceUtils.getWindowHeight(application)
        LogUtil.Log("测量宽高屏幕" + windowWidth + "===" + windowHeight)
        // A video relatively wider than the screen is limited by width, otherwise by height.
        if (videoRatio > windowWidth.toFloat() / windowHeight.toFloat()) {
            LogUtil.Log("测量宽高以屏幕宽为基准")
            // 此时使用手机的宽，视频比较宽
            lp.width = windowWidth
            lp.height = (windowWidth.toFloat() / videoRatio).toInt()
        } else {
            LogUtil.Log("测量宽高以屏幕高为基准")
            // 此时使用手机的高，视频比较高
            lp.width = (videoRatio * windowHeight).toInt()
            lp.height = windowHeight
        }
        findViewById<VideoPreviewView>(R.id.video_preview).layoutParams = lp
        findViewById<VideoPreviewView>(R.id.video_preview).requestLayout()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private var mThumbBitmap: java.util.ArrayList<Bitmap>? = java.util.ArrayList()

    /**
     * Pairs each ImageView with the URL at the same index of list; the same view is added in
     * instantiateItem and removed in destroyItem.
     */
    inner class AdapterViewpager(private val mViewList: List<ImageView>) : PagerAdapter() {
        override fun getCount(): Int {
            return mViewList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val url = list[position]
            mViewList[position].scaleType = ImageView.ScaleType.CENTER_CROP
            // Picasso shows the placeholder while loading and the fallback image if the URL fails.
            Picasso.with(applicationContext).load(url).placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata).into(mViewList[position])
            container.addView(mViewList[position])
            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList[position])
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Pages are identified by the ImageView itself, because instantiateItem returns the
            // view as the key.
            return view === `object`
        }
    }

    /**
     * Binds product rows (type 2) and mark rows (type 3) from MyMultipleItem entries whose
     * customData holds ProductRelView or MarkRelView.
     */
    inner class AboutMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        val activity: MineShareDetailActivity
            get() = this@MineShareDetailActivity
        private var secondAdapter: SecondAdapter? = null
        private val innerList = mutableListOf<String>()
        private val contentText =
                "#设计要点 外观样式：简约 适合冷淡风格，有点无印良品的感觉，简单可折叠，无需安装，性价比高"
        private val contentText2 =
                "#商品推荐 子家用简约现代省空间高凳子北欧实木圆凳子加厚软面小凳子"
        private val contentText3 =
                "#工艺节点 外观样式：简约 适合冷淡风格，有点无印良品的感觉，简单可折叠，无需安装，性价比高"
        private val transferee: Transferee = Transferee.getDefault(applicationContext)

        init {
            addItemType(2, R.layout.item_type2_works)
            addItemType(3, R.layout.item_type3_works)

            for (i in 0 until 3) {
                innerList.add("$i")
            }
        }


        /**
         * Each cast uses "as?", so an item whose customData has another type binds the text "null"
         * instead of throwing.
         */
        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            when (helper?.itemViewType) {
                2 -> {
                    val productIv = helper.getView<View>(R.id.productIv)
                    Glide.with(mContext).load((item?.customData as? ProductRelView)?.productImage).centerCrop().dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                            .into(productIv as ImageView)
                    helper.setText(R.id.name, "${(item?.customData as? ProductRelView)?.productName}")
                    // For a price of 12.5 the text is "参考价：¥ 12.50".
                    val string =
                            "参考价：¥ ${String.format("%.2f", (item?.customData as? ProductRelView)?.productPrice)}"
                    val builder = SpannableStringBuilder(string)
                    // The first five characters, the label and currency sign, are set at 14dp.
                    builder.setSpan(
                            AbsoluteSizeSpan(
                                    14,
                                    true
                            ), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Index 5 is the space, which keeps the default size; from index 6 the number
                    // is drawn at 23dp.
                    builder.setSpan(
                            AbsoluteSizeSpan(
                                    23,
                                    true
                            ), 6, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    helper.getView<TextView>(R.id.productPrice).text = builder
                    val view: ProductRelView? =
                            if (item?.customData is ProductRelView) item.customData as ProductRelView? else null
                    // A null status leaves visibility and clicks as the recycled row had them.
                    view?.productStatus?.let {
                        if (it) {
                            // BaseViewHolder.setGone takes "visible" as its flag: true shows the
                            // view, false hides it.
                            helper.setGone(R.id.effucacy_icon, false)
                            helper.setGone(R.id.productPrice, true)
                            // Only rows with a true status get a click listener in this bind.
                            helper.itemView.setOnClickListener(AboutMarkAdapterProductClickListener(this, helper, item))
                        } else {
                            helper.setGone(R.id.effucacy_icon, true)
                            helper.setGone(R.id.productPrice, false)
                        }
                    }
                }
                3 -> {
                    helper.setText(R.id.markName, "${(item?.customData as? MarkRelView)?.markTitle}")
                    helper.setText(
                            R.id.content,
                            "${(item?.customData as? MarkRelView)?.markDetailText}"
                    )
                    // The video marker shows only when markVideo is non-blank.
                    if (StringUtils.isNotBlank((item?.customData as? MarkRelView)?.markVideo)) {
                        helper.setGone(R.id.productVd, true)
                    } else {
                        helper.setGone(R.id.productVd, false)
                    }
                    val imageView = helper.getView<View>(R.id.productIv) as ImageView
                    Glide.with(mContext).load((item?.customData as? MarkRelView)?.markImage).centerCrop()
                            .dontAnimate().placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata).into(imageView)
                    helper.itemView.setOnClickListener(AboutMarkAdapterMarkClickListener(this, item))
                }
            }
        }

        /**
         * 包装原始图片
         *
         * @param count    数量
         * @param recyclerView
         * @return
         */
        protected fun wrapOriginImageViewList(
                count: Int,
                recyclerView: RecyclerView
        ): List<ImageView> {
            val imageList = ArrayList<ImageView>()
            // Children are indexed by attached position, so count must not exceed the number of
            // child views currently laid out, and each child must be a ConstraintLayout whose
            // first child is an ImageView.
            for (i in 0 until count) {
                val child = recyclerView.getChildAt(i)
                imageList.add((child as ConstraintLayout).getChildAt(0) as ImageView)
            }
            return imageList
        }
    }

    class SecondAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_followrecordinner) {
        /**
         * Every row loads the same fixed remote image; the item string is not used.
         */
        override fun convert(viewHolder: BaseViewHolder, item: String) {
            Glide.with(mContext)
                    .load("https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp")
                    .dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                    .into(viewHolder.getView<View>(R.id.collocateIv) as ImageView)
        }
    }

    /**
     * Callbacks from the preview may arrive off the main thread, so they are forwarded to mHandler
     * as messages.
     */
    override fun onVideoPrepare() {
        mHandler.sendEmptyMessage(VIDEO_PREPARE)
    }

    override fun onVideoPause() {
        mHandler.sendEmptyMessage(VIDEO_PAUSE)
    }

    override fun onVideoStart() {
        mHandler.sendEmptyMessage(VIDEO_START)
    }

    /**
     * While paused, each progress update seeks the preview to the reported time; seek failures are
     * logged and dropped.
     */
    override fun videoProgressUpdate(currentTime: Long, isVideoPlaying: Boolean) {
        this.currentTime = currentTime
        if (!isVideoPlaying) {
            try {
                findViewById<VideoPreviewView>(R.id.video_preview).seekTo(currentTime.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called by the seek bar and from onPause; errors from start or pause are swallowed.
     */
    override fun playChange(isPlayVideo: Boolean) {
        this.isPlayVideo = isPlayVideo
        try {
            if (isPlayVideo) {
                findViewById<VideoPreviewView>(R.id.video_preview).start()
            } else {
                findViewById<VideoPreviewView>(R.id.video_preview).pause()
            }
        } catch (e: Exception) {
        }
    }

    override fun selectTimeChange(startTime: Long, endTime: Long) {
        if (mViews != null && mViews.size == 0) return

    }

    /**
     * Registers this activity with the preview for media callbacks and with the seek bar for play
     * and time changes.
     */
    private fun initListener() {
        findViewById<VideoPreviewView>(R.id.video_preview).setIMediaCallback(this)
        findViewById<VideoEditView>(R.id.ll_edit_seekbar).setOnSelectTimeChangeListener(this)
    }

    private var lastTime: Long = 0
    private var isPlayVideo: Boolean = false
    private fun videoPlay() {
        // Before a video is examined, both values are 0, so playback does not start; it also stops
        // once the reported time reaches the duration.
        if (currentTime >= mVideoDuration) {
            return
        }
        findViewById<VideoEditView>(R.id.ll_edit_seekbar).videoPlay(mViews)
    }


    private var currentTime: Long = 0
    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that constructs the
     * activity.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                VIDEO_PREPARE -> {
                    // Each prepare message starts another single-thread executor running update;
                    // these loops end only when isDestroy becomes true.
                    Executors.newSingleThreadExecutor().execute(update)
                    videoPlay()
                }
                VIDEO_START -> isPlaying = true
                VIDEO_UPDATE -> {

                }
                VIDEO_PAUSE -> isPlaying = false
                VIDEO_CUT_FINISH -> {
                }
                // No code here sends AUTO_PAUSE, VIDEO_CUT_FINISH or CLIP_VIDEO_PERCENT to this
                // handler.
                AUTO_PAUSE -> findViewById<VideoPreviewView>(R.id.video_preview).pause()
            }
        }
    }
    /**
     * Written on the main thread by mHandler and read by the update loop on its worker thread, so
     * it is volatile.
     */
    @Volatile
    private var isPlaying = false
    val VIDEO_PREPARE = 0
    val VIDEO_START = 1
    val VIDEO_UPDATE = 2
    val VIDEO_PAUSE = 3
    val VIDEO_CUT_FINISH = 4
    val CLIP_VIDEO_PERCENT = 5
    val AUTO_PAUSE = 6

    /**
     * Set in onDestroy and read by the update loop and the thumbnail thread, both of which stop
     * once they see it.
     */
    @Volatile
    private var isDestroy = false

    /**
     * Ticks every 200 ms; while playing it posts VIDEO_UPDATE, which mHandler currently ignores.
     */
    private val update = Runnable {
        while (!isDestroy) {
            if (isPlaying) {
                mHandler.sendEmptyMessage(VIDEO_UPDATE)
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            } else {
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * 解析视频缩略图
     *
     * @param mVideoPath 视频路径
     */
    private fun initThumbs(mVideoPath: String) {
        val retriever = MediaMetadataRetriever()
        // Parsing the path as a Uri lets the retriever open both file paths and content URIs
        // through the application context.
        retriever.setDataSource(applicationContext, Uri.parse(mVideoPath))

        try {
            mVideoRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            mVideoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            mVideoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // finish only schedules the close; the method carries on and reads the duration next.
            finish()
        }

        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        // mVideoDuration is in milliseconds.
        mVideoDuration = Integer.parseInt(duration)
        // The seek bar gets 100 ms more than the video's length.
        findViewById<VideoEditView>(R.id.ll_edit_seekbar).setTotalTime(mVideoDuration + 100)
        var thumbnailCount = 0
        // One thumbnail per full 2 seconds: 9000 ms gives 4, and anything under 2000 ms gives
        // none.
        if (mVideoDuration / 2000 > 0) {
            thumbnailCount = mVideoDuration / 2000
        }
        // 获取视频缩略图中每个间隔的时间
        var timeInterval = 1000
        if (thumbnailCount > 0) {
            // The interval is converted to microseconds for getFrameAtTime: 9000 / 4 = 2250 ms, or
            // 2,250,000 µs.
            timeInterval = mVideoDuration / thumbnailCount * 1000
        }
        object : Thread() {
            override fun run() {
                for (i in 0 until thumbnailCount) {
                    // Stops extracting frames once the activity is destroyed, but still releases
                    // the retriever below.
                    if (isDestroy) break
                    var bitmap: Bitmap? = null
                    bitmap = retriever.getFrameAtTime(
                            timeInterval.toLong() * i,
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                    )
                    // arg1 carries the frame index and arg2 the total count, which myHandler needs
                    // to place and size each thumbnail.
                    val obtain = myHandler.obtainMessage()
                    obtain.obj = bitmap
                    obtain.arg1 = i
                    obtain.arg2 = thumbnailCount
                    myHandler.sendMessage(obtain)
                }
                retriever.release()
            }
        }.start()

    }

    //接收缩略图，加入进度条
    val myHandler: Handler = object : Handler() {
        // Frames for which the retriever returned null are skipped entirely.
        override fun handleMessage(msg: Message) {
            val bitmap = msg.obj
            if (bitmap != null) {
                if (mThumbBitmap != null) {
                    // List.add(index, element) accepts only an index up to the current size, and
                    // mThumbBitmap becomes null after onDestroy, which the null check covers.
                    mThumbBitmap!!.add(msg.arg1, bitmap as Bitmap)
                }
                findViewById<VideoEditView>(R.id.ll_edit_seekbar).addImageViewNew(bitmap as Bitmap, msg.arg2)
            }
        }
    }

    override fun onBackPressed() {
        // The player gets the back press first and the screen closes only if the player does not
        // consume it.
        if (!findViewById<VideoView>(R.id.videoplayers2).onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        findViewById<VideoView>(R.id.videoplayers2).pause()
        // Pausing resets both the seek bar's play state and the preview, because the listener is
        // this activity and playChange(false) pauses the preview.
        if (findViewById<VideoEditView>(R.id.ll_edit_seekbar) != null) {
            findViewById<VideoEditView>(R.id.ll_edit_seekbar).isVideoPlaying = false

            if (findViewById<VideoEditView>(R.id.ll_edit_seekbar).onSelectTimeChangeListener != null) {
                findViewById<VideoEditView>(R.id.ll_edit_seekbar).onSelectTimeChangeListener
                        .playChange(false)
            }

            if (findViewById<VideoEditView>(R.id.ll_edit_seekbar).videoEditProgressView != null) {
                findViewById<VideoEditView>(R.id.ll_edit_seekbar).videoEditProgressView
                        .togglePlayVideo(false, mViews)
            }
        }

    }

    /**
     * Undoes what initData and initView set up: the receiver, the player, pending messages, the
     * background loops and the thumbnail bitmaps.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        findViewById<VideoView>(R.id.videoplayers2).release()
        mHandler.removeCallbacksAndMessages(null)
        // Setting the flag stops the update loops and the thumbnail thread on their next check.
        isDestroy = true
        findViewById<VideoPreviewView>(R.id.video_preview).onDestroy()
        if (CollectionUtils.isNotEmpty(mThumbBitmap)) {
            for (i in 0 until mThumbBitmap!!.size) {
                if (mThumbBitmap!![i] != null) {
                    mThumbBitmap!![i].recycle()
                }
            }
        }
        // After this, myHandler's null check keeps late thumbnails out of the list.
        mThumbBitmap = null
        System.gc()
    }

    /**
     * 压缩视频
     *
     * @param srcPath 源视频路径
     */
    private fun compressVideo(srcPath: String) {
        // Reuses the download progress dialog, now reset to 0 for compression.
        mProgressBarDialog.showProgress(0, "视频压缩中")
        var outWidth = 0
        var outHeight = 0
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(srcPath)
        val videoW = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val videoH = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        retriever.release()
        // The longer side picks the target size: 1920x1080 gives 1280x720, 1000x600 gives 960x540,
        // and a side under 960 keeps the original size; portrait videos get the same sizes with
        // width and height swapped.
        if (Integer.parseInt(videoW) > Integer.parseInt(videoH)) { //宽大于高 ，以宽为基准
            if (Integer.parseInt(videoW) < 960) {
                outWidth = Integer.parseInt(videoW)
                outHeight = Integer.parseInt(videoH)
            } else if (960.compareTo(Integer.parseInt(videoW)) <= 0 && 1280.compareTo(Integer.parseInt(videoW)) > 0) {
                outWidth = 960
                outHeight = 540
            } else {
                if (Integer.parseInt(videoW) >= 1280) {
                    outWidth = 1280
                    outHeight = 720
                } else if (Integer.parseInt(videoW) >= 1920) {
                    outWidth = 1920
                    outHeight = 1080
                }

            }
        } else {
            if (Integer.parseInt(videoH) < 960) {
                outWidth = Integer.parseInt(videoW)
                outHeight = Integer.parseInt(videoH)
            } else if (960.compareTo(Integer.parseInt(videoH)) <= 0 && 1280.compareTo(Integer.parseInt(videoH)) > 0) {
                outWidth = 540
                outHeight = 960
            } else {
                if (Integer.parseInt(videoH) >= 1280) {
                    outWidth = 720
                    outHeight = 1280
                } else if (Integer.parseInt(videoH) >= 1920) {
                    outWidth = 1080
                    outHeight = 1920
                }
            }
        }

        // The compressed copy keeps the source file name inside the "small_video/comprocessVideo"
        // directory.
        val lastSeparatorIndex = srcPath.lastIndexOf("/") + 1
        val fileName = srcPath.substring(lastSeparatorIndex).toString()
        val filepath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", fileName)
        LogUtil.Log("视频原生大小" + videoW + "===" + videoH + "===" + srcPath + "===" + filepath)

        // Compression runs on its own thread and receives this activity for later callbacks.
        Thread(CompressVideoRunnable(this@MineShareDetailActivity, srcPath, filepath, outWidth, outHeight)).start()
    }

    /**
     * Posts the toast through runOnUiThread, so the compression thread can call it directly.
     */
    internal fun postError() {
        runOnUiThread {
            Toast.makeText(applicationContext, "视频压缩错误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Lists visitors of this share with avatar, visit count, last visit time and, when a chat
     * session exists, a chat button.
     */
    inner class AboutProductAdapter :
            BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {
        val activity: MineShareDetailActivity
            get() = this@MineShareDetailActivity
        override fun convert(viewHolder: BaseViewHolder, item: MineWorksBrowseList) {
            viewHolder.setText(R.id.name, item.nickName ?: "")
            Glide.with(mContext).load(item.avatarUrl ?: "").dontAnimate().placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead)
                    .into(viewHolder.getView<ImageView>(R.id.productIv))
            val textView = viewHolder.getView<TextView>(R.id.counts)
            // A count of 12 gives "12次"; the span covers all but the last character, so the digits
            // are drawn at 24dp.
            textView.text = "${item.number}次"
            textView.text?.let {
                val builder = SpannableStringBuilder(textView.text.toString())
                builder.setSpan(
                        AbsoluteSizeSpan(
                                24,
                                true
                        ), 0, textView.text.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = builder
            }
            viewHolder.setText(
                    R.id.productContent,
                    "${DateUtil.getDateDetail(
                            DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"),
                            "MM-dd HH:mm"
                    )} 第${item.number}次 浏览作品"
            )
            // The early return keeps the chat button visible; only rows without a session reach
            // the line that hides it.
            item.chatSessionId?.let {
                viewHolder.setGone(R.id.chatTv, true)
                viewHolder.setOnClickListener(R.id.chatTv, AboutProductAdapterChatClickListener(it, this, viewHolder, item))
                return
            }
            viewHolder.setGone(R.id.chatTv, false)
        }

    }
    /**
     * Shows the launcher icon at 40 by 40 pixels on every row; the string item is not read.
     */
    class WorkAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_visitor) {
        override fun convert(viewHolder: BaseViewHolder, item: String) {
            val textView = viewHolder.getView<TextView>(R.id.shakeTv)
            val drawable = mContext.resources.getDrawable(R.mipmap.ic_launcher)
            drawable.setBounds(0, 0, 40, 40)
            textView.setCompoundDrawables(drawable, null, null, null)
        }

    }

    /**
     * Registers a new share record for the work's dynamicId, then builds a WeChat mini-program
     * card from the returned dynamicId and shareId; only the record's id comes from the parameter,
     * while the card's title and cover are read from workEntity.
     */
    fun shareWork(t: WorkEntity<WorkSquareDetailEntity>?) {
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = t?.data?.view?.dynamicId
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param,
                object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
                    override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                        LogUtil.Log("返回结果新增作品分享" + t.toString())
                        val iwxApi = WXAPIFactory.createWXAPI(applicationContext, "WECHAT_APP_ID")
                        // Stops with a toast when WeChat is missing or its API level is not above
                        // the mini-program minimum.
                        if (iwxApi.isWXAppInstalled) {
                            // 判断微信版本是否满足要求
                            if (!(iwxApi.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT)) {
                                ToastUtil.showToast(applicationContext, "请更新微信版本至最新版", 1000)
                                return
                            }
                        } else {
                            ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
                            return

                        }
                        // 初始化一个WXMiniProgramObject，填写xcx详情
                        val miniProgramObj =
                                WXMiniProgramObject()
                        miniProgramObj.webpageUrl =
                                "http://www.guide.example/jumpFail.html" // 兼容低版本的网页链接
                        miniProgramObj.miniprogramType = 0
                        // 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID" // 小程序原始id
                        // A non-blank channel user id takes the salesclerkId slot, otherwise the
                        // salesclerk's own id is used.
                        if (StringUtils.isNotBlank(Constant.channelUserId)) {
                            miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&salesclerkId=${Constant.channelUserId}"
                        } else {
                            miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=${t.data.dynamicId}&shareId=${t.data.shareId}&salesclerkId=${Constant.salesclerkInfoVO?.id}"
                        }
                        val msg =
                                WXMediaMessage(miniProgramObj)
                        // A blank description falls back to a label chosen by type; other type
                        // values leave the title unset.
                        if (StringUtils.isNotBlank(workEntity.data?.view?.description)) {
                            msg.title = workEntity.data?.view?.description
                        } else {
                            when (type) {
                                1 -> {
                                    msg.title = "【图片】 ${workEntity.data?.view?.storeUserNickname}的作品"
                                }
                                2 -> {
                                    msg.title = "【短视频】 ${workEntity.data?.view?.storeUserNickname}的作品"
                                }
                                3 -> {
                                    msg.title = "【VR全景】 ${workEntity.data?.view?.storeUserNickname}的作品"
                                }
                                else -> {
                                    print("")
                                }
                            }
                        }
                        // The URL stays null when there is no cover image. The message is still
                        // handed to LoadPicThread and sent through ShareWxHandler.
                        var url: String? = null
                        workEntity.data?.squareDynamicView?.coverImage?.let {
                            url = it
                        }
                        val handler: Handler = ShareWxHandler(msg, iwxApi)
                        LoadPicThread(url, handler).start()
                    }

                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onComplete() {}

                })
    }


    /**
     * Binds each CreateCustomer to a text label and a circular avatar.
     */
    inner class TagAdapter :
            BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_share) {
        override fun convert(viewHolder: BaseViewHolder, item: CreateCustomer?) {
            viewHolder.setText(R.id.tagTv, item?.content)
            Glide.with(mContext).load(item?.url).dontAnimate().placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead)
                    .into(viewHolder.getView<ImageView>(R.id.levelIcon))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        // Detail screens that opened a share screen; the share screen closes them when done.
        val shareFromActivities: MutableList<Activity> = mutableListOf()
    }

    /**
     * Builds a new sheet and dialog on each call; its buttons lead to the poster sheet, the QR
     * sheet or shareWork.
     */
    fun shareDialog() {
        shareView = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_sharel, null)
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog1?.dismiss()
        }
        shareView.findViewById<ImageView>(R.id.billShare).setOnClickListener {
            shareDialog1?.dismiss()
            shareHaiBaoDialog()
        }
        shareView.findViewById<ConstraintLayout>(R.id.qrLayout).setOnClickListener {
            shareDialog1?.dismiss()
            shareQrDialog()
        }
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener {
            shareWork(workEntity)
        }
        tagAdapter = TagAdapter()
        val linearLayoutManager2 = LinearLayoutManager(Bugly.applicationContext)
        linearLayoutManager2.orientation =
                RecyclerView.HORIZONTAL
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).layoutManager = linearLayoutManager2
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).addItemDecoration(
                SpaceHorizonItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5).toInt()))
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).adapter = tagAdapter

        // The tag row is filled with two fixed entries rather than data from the work.
        val list = mutableListOf<CreateCustomer>()
        list.add(CreateCustomer("小吱吱", false,
                "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        list.add(CreateCustomer("小吱吱", false,
                "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        tagAdapter.replaceData(list)
        shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        //点击外部可取消
        shareDialog1.setCanceledOnTouchOutside(true)
        shareDialog1.setContentView(shareView)
        shareBehavior1 = BottomSheetBehavior.from(shareView.parent as View)
        shareBehavior1.let {
            shareBehavior1.peekHeight = this.windowHeight
        }
        shareDialog1.show()
    }

    //海报
    fun shareHaiBaoDialog() {
        // Each call inflates a new poster view and dialog, replacing the previous ones in
        // shareView2 and shareDialog2.
        shareView2 = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_share2, null)
        shareView2.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog2?.dismiss()
        }

        shareDialog2 = BottomSheetDialog(this, R.style.Dialogstyle1)
        //点击外部可取消
        shareDialog2.setCanceledOnTouchOutside(true)
        shareDialog2.setContentView(shareView2)
        shareBehavior2 = BottomSheetBehavior.from(shareView2.parent as View)
        shareBehavior2.let {
            shareBehavior2.peekHeight = this.windowHeight
        }
        shareDialog2.show()
        // The description scrolls inside the sheet, and the touch listener stops the parent from
        // taking the drag; returning false keeps the TextView's own scrolling.
        shareView2.findViewById<TextView>(R.id.content).movementMethod = ScrollingMovementMethod()
        shareView2.findViewById<TextView>(R.id.content).isScrollbarFadingEnabled = false;
        shareView2.findViewById<TextView>(R.id.content).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                shareView2.findViewById<TextView>(R.id.content).parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

        })
        // workEntity has a non-null type, so this block runs whenever it has been assigned;
        // reading it before then throws.
        workEntity?.let {
            Glide.with(Bugly.applicationContext).load(workEntity.data?.view?.coverImage).dontAnimate()
                    .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                    .into(shareView2.findViewById<ImageView>(R.id.billIv))
            Glide.with(Bugly.applicationContext).load(workEntity.data?.view?.storeUserAvatar).dontAnimate()
                    .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(applicationContext))
                    .into(shareView2.findViewById<ImageView>(R.id.customerIv))
            shareView2.findViewById<TextView>(R.id.name).text = workEntity.data?.view?.storeUserNickname
            shareView2.findViewById<TextView>(R.id.content).text = workEntity?.data?.view?.description
            // The WeChat and download buttons receive the same workEntity and this activity.
            shareView2.findViewById<ImageView>(R.id.wXShare1).setOnClickListener(WxShareClickListener(workEntity, this))
            shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(DownloadImageClickListener(workEntity, this))
        }


    }

    //二维码
    fun shareQrDialog() {
        // Each call builds a new QR sheet and dialog.
        shareView3 = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_share3, null)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog3?.dismiss()
        }

        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        //点击外部可取消
        shareDialog3.setCanceledOnTouchOutside(true)
        shareDialog3.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from(shareView3.parent as View)
        shareBehavior3.let {
            shareBehavior3.peekHeight = this.windowHeight
        }
        shareDialog3.show()
        // The dialog has content and is shown by now, so its findViewById reaches views inside
        // shareView3.
        shareDialog3.findViewById<TextView>(R.id.content).movementMethod = ScrollingMovementMethod()
        shareDialog3.findViewById<TextView>(R.id.content).isScrollbarFadingEnabled = false;
        shareDialog3.findViewById<TextView>(R.id.content).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                shareDialog3.findViewById<TextView>(R.id.content).parent.requestDisallowInterceptTouchEvent(true)
                return false
            }

        })
        workEntity?.let {

            shareDialog3.findViewById<TextView>(R.id.content).text = workEntity?.data?.view?.description
            val param: MutableMap<String, Any?> = HashMap()
            param["dynamicId"] = workEntity.data.view?.dynamicId
            param["storeUserId"] = Constant.salesclerkInfoVO?.id
            // Opening the QR dialog creates a new share record on the server each time.
            // ShareQrResultObserver receives the result.
            RetrofitUtil.getInstance().createShareDynamic(param, ShareQrResultObserver(this))
        }


    }

}
