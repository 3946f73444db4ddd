/*
 * Shows the detail of a browsed work. initView opens the "videoInfo" preferences and builds the
 * visitor and anchor lists. initData reads the extras, registers the receiver under an action
 * named by the id, then requests the detail and the first visitors. Download broadcasts drive the
 * progress dialog, store the expected size and, on completion, start compression on a worker
 * thread. onDestroy unregisters the receiver.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.yaoxiaowen.download.FileInfo

/**
 * Detail of a work a visitor browsed (extras id, type). The detail fills in through
 * WorksDetailObserver; its video can be downloaded (DownloadHelper broadcasts under FIRST_ACTION),
 * compressed and previewed; the sheet under the delete button removes the share.
 */
class CommonWorkDetailActivity : WorkDetailBaseActivity() {
    lateinit var emptyView: View
    lateinit var adapterViewpager: AdapterViewpager
    lateinit var aboutMarkAdapter: AboutMarkAdapter
    private lateinit var aboutProductAdapter: AboutProductAdapter
    lateinit var sp: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    lateinit var workEntity: WorkEntity<WorkSquareDetailEntity>
    var id: Long = 0
    var type: Int? = 0
    /**
     * Empty until initData sets it to the id as a string. The receiver drops broadcasts that carry
     * any other action.
     */
    var FIRST_ACTION = ""

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != FIRST_ACTION) return
            val fileInfo = intent.getSerializableExtra("yaoxiaowen_download_extra") as FileInfo
            if (fileInfo.size > 0) {
                // Percent of bytes received, with a guard against a zero size. For example,
                // 2,500,000 of 10,000,000 gives 25.
                mProgressBarDialog.showProgress((fileInfo.downloadLocation * 100 / fileInfo.size).toInt(), "下载中")
            }
            // The size is kept under the file name without extension; the detail compares it with
            // the file on disk to know the download is whole.
            val fileName = fileInfo.filePath.substring(fileInfo.filePath.lastIndexOf("/") + 1, fileInfo.filePath.lastIndexOf("."))
            // For "/x/clip.mp4" the size is stored under "clip". It is rewritten on every
            // broadcast, and commit() writes synchronously.
            editor.putLong(fileName, fileInfo.size)
            editor.commit()
            // Any other status only updates the progress.
            when (fileInfo.downloadStatus) {
                FileInfo.STATUS_COMPLETE -> {
                    mProgressBarDialog.dismiss()
                    findViewById<TextView>(R.id.downLoad).text = "下载完成"
                    inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                    inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
                    // Runs after the buttons have switched, so a failed compression still leaves
                    // the download shown as done.
                    compressVideo(fileInfo.filePath)
                }
                FileInfo.STATUS_FAIL -> mProgressBarDialog.dismiss()
            }
        }
    }

    override fun initView() {
        sp = getSharedPreferences("videoInfo", Context.MODE_PRIVATE)
        editor = sp.edit()
        // initDetailViews gets a DeleteShareDialogListener for this screen, and the next line
        // relabels deleteText inside inflate.
        initDetailViews(DeleteShareDialogListener(this))
        inflate.findViewById<TextView>(R.id.deleteText).text = "删除分享"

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
        // get() with a Number cast accepts an Int or a Long extra, so Int 42 becomes 42L. A
        // missing extra or bundle gives 0.
        id = extras?.get("id")?.let { (it as Number).toLong() } ?: 0
        // getInt returns 0 when the key is absent, and type is null only when there are no extras.
        // Type 2 shows the download button.
        type = extras?.getInt("type", 0)
        if (type == 2) {
            inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
        }
        FIRST_ACTION = id.toString()
        // Registered only after FIRST_ACTION is set, so the filter matches the receiver's own
        // action check.
        registerReceiver(receiver, IntentFilter(FIRST_ACTION))
        val param: MutableMap<String, Any?> = HashMap()
        param["id"] = id
        RetrofitUtil.getInstance().DescribeDynamicById(param, WorksDetailObserver(this))
        aboutProductAdapter.loadFirstVisitors(this, id)
    }

    fun shareDialog() {
        // The isInitialized check lets the share sheet open before any detail is stored. In that
        // case view is null.
        val view = if (::workEntity.isInitialized) workEntity.data?.dynamicView else null
        // The title is the description when it is not blank, otherwise "<storeUserNickname>的作品". A
        // null type is sent as 0.
        ShareDialogUtilVideo.initBottomSheetDialog(this, view?.coverImage,
                "https://www.sample-shop.example/qrcode/worksDetail?dynamicId=$id&resourceType=$type&type=DYNAMIC",
                if (!view?.description.isNullOrBlank()) view?.description else "${view?.storeUserNickname}的作品",
                view?.description, id, type ?: 0, 1, Constant.salesclerkInfoVO?.id)
    }

    private fun compressVideo(srcPath: String) {
        // The output size comes from MediaUtil.compressSize. The compressed file keeps the source
        // file name under "small_video/comprocessVideo".
        val (outWidth, outHeight) = MediaUtil.compressSize(srcPath)
        val fileName = srcPath.substring(srcPath.lastIndexOf("/") + 1)
        val filepath = VideoUtil.getDownLoadVideoPath(this, "small_video/comprocessVideo", fileName)
        // Runs on a new thread because process() blocks until it finishes. The runnable dismisses
        // the progress dialog and posts the preview itself.
        Thread(CommonCompressVideoRunnable(this, srcPath, filepath, outWidth, outHeight)).start()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * Builds the pager adapter over the inherited list together with the given views.
     */
    inner class AdapterViewpager(mViewList: List<ImageView>) : WorkImagePagerAdapter(applicationContext, list, mViewList)

    inner class AboutMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : WorkMarkAdapter(itemList) {
        val activity: CommonWorkDetailActivity
            get() = this@CommonWorkDetailActivity

        /**
         * Each factory passes this adapter, so the listener reaches the activity through its
         * activity property.
         */
        override fun productClick(helper: BaseViewHolder, item: MyMultipleItem<Any>?): View.OnClickListener =
                AboutMarkAdapterItemClick(this, helper, item)

        override fun markClick(item: MyMultipleItem<Any>?): View.OnClickListener =
                AboutMarkAdapterMarkClick(this, item)
    }

    inner class AboutProductAdapter : WorkVisitorAdapter() {
        val activity: CommonWorkDetailActivity
            get() = this@CommonWorkDetailActivity

        /**
         * The chat listener gets the session id, the row holder, the visitor entry and this
         * adapter.
         */
        override fun chatClick(sessionId: String, viewHolder: BaseViewHolder, item: MineWorksBrowseList): View.OnClickListener =
                AboutProductAdapterItemClick(sessionId, this, viewHolder, item)
    }
}
