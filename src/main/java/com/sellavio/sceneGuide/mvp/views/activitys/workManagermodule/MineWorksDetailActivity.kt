package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.DensityUtil
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/**
 * 我的作品详情: one of the clerk's own works (id, type, circleVisibility and coverImage come in the
 * extras). The detail fills in through InitDataObserver; the sheet under the delete button turns the
 * work public or private, deletes it, and downloads or clears its video; visitors and anchors are
 * listed below.
 */
class MineWorksDetailActivity : WorkDetailBaseActivity() {
    companion object {
        // Sharing asks the server for the work's external link first when set.
        @JvmStatic
        var isLink = false
    }

    lateinit var emptyView: View
    lateinit var shareView3: View
    lateinit var shareDialog2: BottomSheetDialog
    lateinit var shareDialog3: BottomSheetDialog
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    private lateinit var aboutProductAdapter: AboutProductAdapter
    lateinit var editor: SharedPreferences.Editor
    var sp: SharedPreferences? = null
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

    override fun initView() {
        sp = getSharedPreferences("bb", Context.MODE_PRIVATE)
        editor = sp!!.edit()
        initDetailViews(DeleteWorkListener(this))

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
        showMediaViews(type)
        val param: MutableMap<String, Any?> = HashMap()
        param["id"] = id
        RetrofitUtil.getInstance().DescribeDynamicById(param, InitDataObserver(this))
        aboutProductAdapter.loadFirstVisitors(this, id)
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
            val (outWidth, outHeight) = MediaUtil.compressSize(outputVideoPath)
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
        ShareDialogUtilVideo.shareMiniProgram(this, view?.dynamicId ?: id, title.toString(), view?.coverImage) { shareUrl }
    }

    inner class AdapterViewpager(mViewList: List<ImageView>) : WorkImagePagerAdapter(applicationContext, list, mViewList)

    inner class AboutMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : WorkMarkAdapter(itemList) {
        val activity: MineWorksDetailActivity
            get() = this@MineWorksDetailActivity

        override fun productClick(helper: BaseViewHolder, item: MyMultipleItem<Any>?): View.OnClickListener =
                ProductRelClickListener(this, helper, item)

        override fun markClick(item: MyMultipleItem<Any>?): View.OnClickListener =
                MarkClickListener(this, item)
    }

    inner class AboutProductAdapter : WorkVisitorAdapter() {
        val activity: MineWorksDetailActivity
            get() = this@MineWorksDetailActivity

        override fun chatClick(sessionId: String, viewHolder: BaseViewHolder, item: MineWorksBrowseList): View.OnClickListener =
                ChatClickListener(sessionId, this, viewHolder, item)
    }
}
