/*
 * Shows one work from the square and handles its download and sharing. initView prepares the
 * "videoInfo" preferences, the shared detail views and the mark list. initData reads the id and
 * type extras, switches the media views for that type and asks the server for the detail.
 * getThumVideo fetches a video on a worker thread, records its byte size in the preferences and
 * then compresses it, while scaleBitmaps writes the panorama file that the VR player reads. The
 * share buttons lead from shareDialog to the poster or QR dialogs, which read workEntity, so those
 * two open only once workEntity has been set.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * 广场作品详情 (extras id, type, coverImage). The detail fills in through
 * SquareWorksDetailObserver; a video can be downloaded, compressed and previewed, a VR
 * work opens in the players, the share button offers WeChat, poster and QR code.
 */
class WorksSquareDetailActivity : WorkDetailBaseActivity() {
    companion object {
        const val VR_IMAGE = "vrImage.jpg"

        @JvmStatic
        fun getAboutMarkAdapter(activity: WorksSquareDetailActivity): AboutMarkAdapter? = activity.aboutMarkAdapter
    }

    /**
     * Set by shareQrDialog and replaced each time the QR dialog opens.
     */
    lateinit var shareView3: View
    /**
     * Set by shareHaiBaoDialog and replaced each time the poster dialog opens. It is a field so
     * the poster's click listeners can dismiss it.
     */
    lateinit var shareDialog2: BottomSheetDialog
    lateinit var shareDialog3: BottomSheetDialog
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    /**
     * The keys are downloaded file names without their extension, and each value is that file's
     * length in bytes, written by getThumVideo.
     */
    lateinit var sp: SharedPreferences
    lateinit var workEntity: WorkEntity<WorkSquareDetailEntity>
    /**
     * Replaced in initData by the "id" extra. It falls back to 0 when the extra is missing.
     */
    var id: Long? = 0
    /**
     * The "type" extra, 0 when absent. It picks the media views and is also sent as resourceType
     * in the shared link.
     */
    var type: Int? = 0
    val rootView: View
        get() = findViewById(R.id.rootView)

    // The VR player reads the panorama saved here.
    val vrImagePath: String
        get() = File(cacheDir, VR_IMAGE).path

    override fun initView() {
        // This must run before getThumVideo, whose worker thread writes into sp.
        sp = getSharedPreferences("videoInfo", Context.MODE_PRIVATE)
        initDetailViews(DeleteWorkClickListener(this))

        // workList2 is the backing list. When it is empty the adapter shows layout_emptyview in
        // its place.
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
        // The extra may have been stored as an Int or a Long, and casting to Number accepts
        // either. For example, putExtra("id", 42) gives 42L. A missing extra or missing extras
        // give 0, and a non-numeric value throws ClassCastException.
        id = extras?.get("id")?.let { (it as Number).toLong() } ?: 0
        // getInt yields 0 when the key is absent. type is null only when the intent has no extras
        // at all.
        type = extras?.getInt("type", 0)
        // The layout is switched to the work's kind before the detail request goes out.
        showMediaViews(type)
        val param: MutableMap<String, Any?> = HashMap()
        // The request carries only the id. The id is 0 when none was passed.
        param["id"] = id
        RetrofitUtil.getInstance().getSquareWorksDetail(param, SquareWorksDetailObserver(this))
    }

    /**
     * Saves the picture, at most 2048 pixels wide, as JPEG at path.
     */
    fun scaleBitmaps(bitmap: Bitmap?, path: String) {
        // A null picture writes nothing and leaves any earlier file at path untouched.
        if (bitmap == null) return
        // The factor only ever shrinks the picture. A width of 4096 gives 0.5, so 4096x3072
        // becomes 2048x1536. A width of 1000 gives min(1, 2.048) = 1, which keeps the size.
        val scale = Math.min(1f, 2048f / bitmap.width)
        // Math.max(1, ...) keeps both sides at least one pixel. For example, 10000x3 scales by
        // 0.2048 to a height of 0.61, which truncates to 0 and is raised to 1.
        val scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (bitmap.width * scale).toInt()), Math.max(1, (bitmap.height * scale).toInt()), true)
        // The JPEG is written at quality 90 and replaces any file already at path. use closes the
        // stream even if compress throws.
        FileOutputStream(File(path)).use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Downloads url["video"] into file on a worker thread, keeps its size under the file's base
     * name, then compresses it into small_video/comprocessVideo for the preview.
     */
    fun getThumVideo(url: Map<String, String>, file: File) {
        // Without a "video" key the method returns before showing any progress or starting a
        // thread.
        val videoUrl = url["video"] ?: return
        mProgressBarDialog.showProgress(0, "下载中")
        // The download and compression run off the main thread. Every view change goes back
        // through runOnUiThread.
        Thread {
            try {
                // Both streams are closed by use whether the copy finishes or throws.
                URL(videoUrl).openStream().use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    mProgressBarDialog.dismiss()
                    Toast.makeText(applicationContext, "视频下载失败", Toast.LENGTH_SHORT).show()
                }
                return@Thread
            }
            // The extension is dropped to form the key, so "clip.mp4" becomes "clip". A name
            // without a dot is used whole.
            val index = file.name.substringBeforeLast(".")
            // commit writes synchronously, which is acceptable here because this is the worker
            // thread.
            sp.edit().putLong(index, file.length()).commit()
            runOnUiThread {
                // Once the file is on disk, the download action is swapped for the clean action.
                inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
            }
            // MediaUtil.compressSize returns the output width and height as a destructurable pair.
            val (outWidth, outHeight) = MediaUtil.compressSize(file.path)
            val comprocessPath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", file.name)
            // run() is called directly, not started on a new thread, so compression happens on
            // this same worker thread after the download and size record.
            SquareCompressVideoTask(this, file.path, comprocessPath, outWidth, outHeight).run()
        }.start()
    }

    fun shareScreen() {
        // Sharing the screen opens the same dialog as the share button.
        shareDialog()
    }

    fun shareDialog() {
        // A fresh view and dialog are built on every call. Nothing from an earlier dialog is
        // reused.
        val shareView = LayoutInflater.from(this).inflate(R.layout.dialog_sharel, null)
        val shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog1.setContentView(shareView)
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog1.dismiss() }
        // Until workEntity is set, the dialog opens with only cancel wired. The other three
        // buttons then do nothing, which keeps the poster and QR dialogs, which read workEntity,
        // from opening early.
        if (!::workEntity.isInitialized) {
            shareDialog1.show()
            return
        }
        // This shares straight away and leaves the dialog open.
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener { shareWork(workEntity) }
        shareView.findViewById<ImageView>(R.id.billShare).setOnClickListener {
            // The chooser is closed before the poster dialog opens, so only one bottom sheet is
            // showing.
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
        // Every field below is read through safe calls, so a missing squareDynamicView leaves the
        // texts null and gives Glide a null source.
        val view = workEntity.data?.squareDynamicView
        // The loginhead drawable serves both as the loading placeholder and as the image shown
        // when loading fails.
        Glide.with(applicationContext).load(view?.coverImage).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .into(shareView2.findViewById<ImageView>(R.id.billIv))
        // The avatar gets the same fallback and is cropped to a circle by GlideCircleTransform.
        Glide.with(applicationContext).load(view?.storeUserAvatar).dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(applicationContext))
                .into(shareView2.findViewById<ImageView>(R.id.customerIv))
        shareView2.findViewById<TextView>(R.id.name).text = view?.storeUserNickname
        shareView2.findViewById<TextView>(R.id.content).text = view?.description
        // Both listeners receive the work and this activity. The activity gives them access to
        // shareWork and shareDialog2.
        shareView2.findViewById<ImageView>(R.id.wXShare1).setOnClickListener(SquareShareWorkClickListener(workEntity, this))
        shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener(SquareSaveHaiBaoClickListener(workEntity, this))
        shareDialog2.show()
    }

    private fun shareQrDialog() {
        shareView3 = LayoutInflater.from(this).inflate(R.layout.dialog_share3, null)
        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3.setContentView(shareView3)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener { shareDialog3.dismiss() }
        // Only the description is filled in here. The dialog is shown before the share record
        // exists.
        shareView3.findViewById<TextView>(R.id.content).text = workEntity.data?.squareDynamicView?.description
        shareDialog3.show()
        // The request creates a share record for the dynamic and the current store user.
        // SquareShareQrObserver handles the reply.
        val param: MutableMap<String, Any?> = HashMap()
        param["dynamicId"] = workEntity.data?.squareDynamicView?.dynamicId
        // This is null when Constant.salesclerkInfoVO has not been set.
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(param, SquareShareQrObserver(this))
    }

    /**
     * Creates a share record for the work and sends it to WeChat as a mini-program card.
     */
    fun shareWork(work: WorkEntity<*>?) {
        // work.data must be a WorkSquareDetailEntity or null, and any other type throws
        // ClassCastException. A null work or null data makes view null.
        val view = (work?.data as WorkSquareDetailEntity?)?.squareDynamicView
        // The title is the description unless it is blank, in which case it becomes
        // "<nickname>的作品". The lambda gets the created share record and builds the card's page
        // path from its dynamicId and shareId, plus this activity's type as resourceType.
        ShareDialogUtilVideo.shareMiniProgram(this, view?.dynamicId,
                if (!view?.description.isNullOrBlank()) view?.description else "${view?.storeUserNickname}的作品", view?.coverImage) {
            "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=${it.dynamicId}&shareId=${it.shareId}&resourceType=$type&type=DYNAMIC"
        }
    }

    /**
     * Binds the shared image pager adapter to the base class's list and the given image views.
     */
    inner class AdapterViewpager(mViewList: List<ImageView>) : WorkImagePagerAdapter(applicationContext, list, mViewList)

    /**
     * An inner class, so its click listeners can reach the hosting activity through activity.
     */
    inner class AboutMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : WorkMarkAdapter(itemList) {
        val activity: WorksSquareDetailActivity
            get() = this@WorksSquareDetailActivity

        /**
         * Product taps go to AboutMarkProductClickListener, which gets this adapter, the holder
         * and the item.
         */
        override fun productClick(helper: BaseViewHolder, item: MyMultipleItem<Any>?): View.OnClickListener =
                AboutMarkProductClickListener(this, helper, item)

        /**
         * Anchor taps go to AboutMarkAnchorClickListener with this adapter and the item.
         */
        override fun markClick(item: MyMultipleItem<Any>?): View.OnClickListener =
                AboutMarkAnchorClickListener(this, item)
    }
}
