/*
 * Shows the signed-in store user's own works as a paged list, with pull-to-refresh and load-more,
 * and offers delete and share actions on each entry. loadData sends the current page and filters
 * to the server; its observer replaces the adapter data for page 1 and appends it for later pages,
 * then closes the matching refresh or load-more indicator. The item buttons store the tapped entry
 * in currentWorkListItem, and the delete sheet, the share sheets and shareWork all read it, so it
 * must be set before any of them opens. The poster, QR-code and WeChat paths each rebuild their
 * bottom sheet on every call. RxBus string events in onResume reset to page 1 and reload; page
 * requests are disposed in onDestroyView and the bus subscription is cancelled in onDestroy.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.VisitorViews
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkListData
import com.sellavio.sceneGuide.ui.entities.WorkListItem
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import java.util.HashMap

import kotlinx.android.synthetic.main.layout_works.*

import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 我的作品
 */
class MineWorksFragment : BaseFragment() {


    /**
     * One-based page number sent as pageNum; onRefresh resets it to 1, onLoadmore increments it,
     * and a failed load-more moves it back by one.
     */
    private var currentPage = 1
    /**
     * Set in onViewCreated and cleared after the first lazyLoad, so that lazyLoad fetches only
     * when a view exists and no load has run since.
     */
    private var isViewCreated = false
    /**
     * Bus subscription created once in onResume (the null check keeps resumes from stacking
     * subscriptions) and cancelled in onDestroy.
     */
    private var rxSubscription: Subscription? = null
    /**
     * Holds each page observer so onDestroyView can dispose in-flight page requests before their
     * callbacks reach views that no longer exist.
     */
    private val pageObservers = CompositeDisposable()
    /**
     * Optional filter for loadData: sent as itemIds only when not blank; an empty or whitespace
     * value fetches without a filter.
     */
    var itemIds: String = ""
    private lateinit var workAdapter: WorkAdapter
    private lateinit var shareDialog2: BottomSheetDialog
    /**
     * Entry whose more or share button was tapped last; it is lateinit, so reading it before any
     * button tap throws.
     */
    private lateinit var currentWorkListItem: WorkListItem
    /**
     * Delete/cancel sheet built once in initUI and shown again for each entry's more button.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var inflate: View
    private lateinit var mDialogBehavior: BottomSheetBehavior<*>
    private lateinit var shareDialog1: BottomSheetDialog
    private lateinit var shareDialog3: BottomSheetDialog
    private lateinit var shareBehavior1: BottomSheetBehavior<*>
    private lateinit var shareBehavior2: BottomSheetBehavior<*>
    private lateinit var shareBehavior3: BottomSheetBehavior<*>
    private lateinit var shareView: View
    private lateinit var shareView2: View
    private lateinit var shareView3: View
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * Inflates with a null parent, so the root's layout_* attributes are not applied; the
     * container decides the size.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.layout_works, null)
        return inflate
    }

    /**
     * initUI must run before initUIEvent because it creates workAdapter, which initUIEvent
     * attaches a click listener to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initUI()
        initUIEvent()
        lazyLoad()
    }

    private fun initUIEvent() {
        // Lets the load-more gesture fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh always restarts from page 1, which makes the observer replace
                // the list instead of appending.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Advances before loading so the observer treats the result as a later page and
                // appends it; onError undoes this step on failure.
                currentPage++
                loadData()
            }
        })
        // Copies only the non-null fields of the tapped entry into the bundle, so the detail
        // screen receives just the keys that have values.
        workAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Bundle()
            workAdapter.data[position].id?.let { intent.putLong("id", it) }
            workAdapter.data[position].type?.let { intent.putInt("type", it) }
            workAdapter.data[position].circleVisibility?.let {
                intent.putBoolean(
                    "circleVisibility",
                    it
                )
            }
            workAdapter.data[position].coverImage?.let { intent.putString("coverImage", it) }
            gotoActivity(MineWorksDetailActivity::class.java, intent)
        }
    }


    /**
     * Sets up the list with a 5 dp vertical gap, an empty view and the adapter, then builds the
     * reusable delete bottom sheet.
     */
    private fun initUI() {
        workAdapter = WorkAdapter()
        myRecyclerView.layoutManager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerView.addItemDecoration(
            SpaceVerticalItemDecoration(
                DensityUtil.convertDIP2PX(
                    Bugly.applicationContext,
                    5
                )
            )
        )
        val from = LayoutInflater.from(Bugly.applicationContext)
        // Inflated with a null parent and shown by the adapter whenever its data is empty.
        val layoutEmptyview = from.inflate(R.layout.layout_emptyview, null)
        workAdapter.setEmptyView(layoutEmptyview)
        myRecyclerView.adapter = workAdapter
        // Content for the delete sheet; the click handlers below close over bottomSheetDialog,
        // which is assigned further down before the sheet can be shown.
        inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_bottom_sheet2, null)
        inflate.findViewById<SuperTextView>(R.id.cancel)
            .setOnClickListener { bottomSheetDialog.dismiss() }
        // Closes the sheet first, then asks for confirmation; the request runs only on the
        // positive button, and cancelable(false) stops a back press or outside tap from dismissing
        // the question.
        inflate.findViewById<LinearLayout>(R.id.delete).setOnClickListener {
            bottomSheetDialog.dismiss()
            activity?.let {
                MaterialDialog.Builder(it)
                    .title("提示")
                    .titleGravity(GravityEnum.CENTER)
                    .content("是否删除作品?")
                    .contentGravity(GravityEnum.CENTER)
                    .negativeText("取消")
                    .cancelable(false)
                    .positiveText("确认")
                    .onPositive(MaterialDialog.SingleButtonCallback { dialog, which ->
                        val params: MutableMap<String, Any?> = HashMap()
                        // Reads currentWorkListItem when the user confirms, not when the sheet
                        // opened; it still refers to the entry whose more button was tapped.
                        params["id"] = currentWorkListItem.id

                        RetrofitUtil.getInstance().RemoveDynamic(params, object :
                            DisposableObserver<WorkEntity<String>>() {
                            override fun onNext(t: WorkEntity<String>) {
                                //返回删除我的作品
                                LogUtil.Log("返回结果删除我的作品" + t.toString())
                                // Removes the entry locally on a server reply instead of reloading
                                // the page, so other rows and the page counter are unchanged.
                                workAdapter.remove(workAdapter.data.indexOf(currentWorkListItem))

                            }

                            override fun onComplete() {
                            }

                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                        })
                    })
                    .show()
            }
        }
        // Throws if the fragment has no activity; this runs from onViewCreated, where an activity
        // is attached.
        bottomSheetDialog = activity?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }!!
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setContentView(inflate)
        // The sheet's parent container exists only after setContentView, so this lookup must
        // follow it or the cast fails.
        mDialogBehavior = BottomSheetBehavior.from<View>(inflate.parent as View)
        // Peek height equal to the screen height makes the sheet open fully instead of partly
        // collapsed.
        mDialogBehavior.peekHeight = getWindowHeight()
    }

    /**
     * Returns the display height in pixels; every sheet in this fragment uses it as its peek
     * height.
     */
    private fun getWindowHeight(): Int {
        val res = resources
        return res.displayMetrics.heightPixels

    }


    /**
     * Loads only when the view exists and the fragment is visible; clearing both flags afterwards
     * makes later calls return early until they are set again.
     */
    override fun lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return
        }
        loadData()
        isViewCreated = false
        isVisible = false
    }

    /**
     * Builds the page request from the store, the salesclerk and the optional filter, and routes
     * the reply to the list and the refresh layout.
     */
    fun loadData() {
        val params: MutableMap<String, Any?> = HashMap()
        params["storeId"] = Constant.storeID
        // Fixed page size of 12; the server's pages count, compared with currentPage below,
        // decides whether load-more stays enabled.
        params["pageSize"] = 12
        params["pageNum"] = currentPage
        // Falls back to an empty string when no salesclerk info is set, so the key is always
        // present.
        params["storeUserId"] = Constant.salesclerkInfoVO?.id ?: ""
        if (StringUtils.isNotBlank(itemIds)) {
            params["itemIds"] = itemIds
        }
        LogUtil.Log("筛选参数==" + itemIds)
        val pageObserver = object :
            DisposableObserver<WorkEntity<WorkListData>>() {
            override fun onNext(t: WorkEntity<WorkListData>) {
                //返回分页查询我的作品
                LogUtil.Log("返回结果分页查询我的作品" + t.toString())

                // Page 1 (or 0) replaces the adapter data and later pages append to it; a null
                // list leaves the adapter as it was, e.g. page 2 with a null list adds nothing.
                if (currentPage == 1 || currentPage == 0) {
                    t.data.list?.let {
                        workAdapter.replaceData(it)
                    }
                } else {
                    t.data.list?.let {
                        workAdapter.addData(it)
                    }
                }

                // Load-more state changes only when total is above zero: with pages = 3, pages 1
                // and 2 keep load-more open and page 3 marks it finished; a reply with total 0
                // leaves the previous state.
                if (t.data.total > 0) {
                    //是否已经加载完了
                    if (currentPage < t.data.pages) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                    } else {
                        smartRefreshLayout.setLoadmoreFinished(true)
                    }
                }

                // Page 1 ends the pull-to-refresh animation and any later page ends the load-more
                // animation, matching the gesture that started the request.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        //下拉刷新
                        smartRefreshLayout.finishRefresh()
                    } else {
                        //上拉加载
                        smartRefreshLayout.finishLoadmore()
                    }
                }

            }

            override fun onComplete() {
            }

            // A failed load-more steps currentPage back, e.g. from 3 to 2, so the next load-more
            // asks for page 3 again; a failure on page 1 only ends the refresh animation.
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
                if (currentPage > 1) {
                    currentPage--
                    smartRefreshLayout.finishLoadmore()
                } else {
                    smartRefreshLayout.finishRefresh()
                }
            }

        }
        // Registered before the request starts so that onDestroyView can dispose it even while the
        // call is still running.
        pageObservers.add(pageObserver)
        RetrofitUtil.getInstance().DescribePrivateDynamicByPage(params, pageObserver)
    }

    /**
     * Inner class so each row can reach the fragment's dialogs, currentWorkListItem and
     * gotoActivity.
     */
    inner class WorkAdapter :
        BaseQuickAdapter<WorkListItem, BaseViewHolder>(R.layout.item_mineworks) {
        /**
         * Overwritten on every bind; each row's avatar strip gets its own new TagAdapter below.
         */
        private lateinit var tagAdapter: TagAdapter
        /**
         * Binds cover, counts, time, description, type icon and visitor avatars for one entry, and
         * wires its more, share and visitor buttons.
         */
        override fun convert(helper: BaseViewHolder, item: WorkListItem) {
            val img = helper.getView<ImageView>(R.id.workImg)
            //获取图片的宽高
            LogUtil.Log("图片宽高===" + item.coverImageWidth + "=====" + item.coverImageHeight)


            //设置作品封面图
            Glide
                .with(Bugly.applicationContext)
                .load(item.coverImage)
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later)
                .centerCrop()
                .error(R.drawable.product_nodata)
                .into(helper.getView(R.id.workImg))


            //设置浏览量
            item.statisticsView?.let {
                // Nothing is set when statisticsView or browseNumber is null, so the TextView
                // keeps whatever text it already has.
                it.browseNumber?.let {
                    // Values up to 999 are shown as they are; anything from 1000 up is shown in
                    // thousands with one decimal, e.g. 1234 becomes "1.2k" and 150000 becomes
                    // "150.0k".
                    if (it.toInt() <= 999) {
                        helper.setText(R.id.scanCount, "${item.statisticsView?.browseNumber}")
                    } else if (1000 <= it.toInt() && 99999 >= it.toInt()) {
                        // Multiplying by 1.0 forces floating-point division; integer division
                        // would turn 1234 into 1 instead of 1.2.
                        val data = String.format("%.1f", it.toInt() * 1.0 / 1000)
                        helper.setText(R.id.scanCount, "${data}k")
                    } else {
                        val data = String.format("%.1f", it.toInt() * 1.0 / 1000)
                        helper.setText(R.id.scanCount, "${data}k")
                    }
                }
            }

            //设置点赞量
            item.statisticsView?.let {
                it.likeNumber?.let {
                    if (it.toInt() <= 999) {
                        helper.setText(R.id.likeCount, "${item.statisticsView?.likeNumber}")
                    } else if (1000 <= it.toInt() && 99999 >= it.toInt()) {
                        val data = String.format("%.1f", it.toInt() * 1.0 / 1000)
                        helper.setText(R.id.likeCount, "${data}k")
                    } else {
                        val data = String.format("%.1f", it.toInt() * 1.0 / 1000)
                        helper.setText(R.id.likeCount, "${data}k")
                    }
                }
            }

            helper.setText(R.id.createTime, "${item.createTime}")
            // Hidden by default, so a null description leaves the text view gone; setGone with
            // true shows it.
            helper.setGone(R.id.worksContent, false)

            // Shows the description only when it is non-empty, so an empty string keeps the view
            // gone.
            item.description?.let {
                if (it.isNotEmpty()) {
                    helper.setGone(R.id.worksContent, true)
                } else {
                    helper.setGone(R.id.worksContent, false)
                }
            }

            //作品详情
            helper.setText(R.id.worksContent, "${item.description}")

            // Maps type 1, 2 and 3 to the picture, video and VR icons; other values set no icon.
            item.type?.let {
                when (it) {
                    1 -> {
                        helper.setImageResource(R.id.type, R.drawable.picture_icon)
                    }
                    2 -> {
                        helper.setImageResource(R.id.type, R.drawable.video_icon)
                    }
                    3 -> {
                        helper.setImageResource(R.id.type, R.drawable.vr_icon)
                    }
                    else -> {
                        print("")
                    }
                }
            }

            // A fresh horizontal tag list is built for every bind, and each row's RecyclerView
            // gets its own layout manager and adapter.
            tagAdapter = TagAdapter()
            val tagLayoutManager = LinearLayoutManager(Bugly.applicationContext)
            tagLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            var recyclertView = helper.getView<RecyclerView>(R.id.levelRecycleview)
            recyclertView.layoutManager = tagLayoutManager
            recyclertView.adapter = tagAdapter
            // Shows at most the first five visitors; with a null list the new adapter stays empty.
            item.visitorViews?.let { tagAdapter.replaceData(it.take(5)) }

            //分享，更多按钮设置监听
            (helper.getView<LinearLayout>(R.id.moreButton)).setOnClickListener {
                // Records the entry before showing the shared delete sheet, so the delete handler
                // acts on this row.
                currentWorkListItem = item
                bottomSheetDialog.show()
            }

            (helper.getView<ImageView>(R.id.share)).setOnClickListener {
                // Records the entry before building the share sheets, which read its cover,
                // description and id.
                currentWorkListItem = item
                shareDialog()
            }

            (helper.getView<View>(R.id.visitorLayout)).setOnClickListener {
                // Passes only the entry id, and only when it is non-null, to the visitor-list
                // screen.
                val bundle = Bundle()
                item.id?.let { bundle.putLong("id", it) }
                gotoActivity(MineWorkVistorBrowseActivity::class.java, bundle)
            }
        }
    }

    /**
     * Draws the overlapping visitor avatar strip inside each work row.
     */
    inner class TagAdapter :
        BaseQuickAdapter<VisitorViews, BaseViewHolder>(R.layout.item_share2){
        override fun convert(helper: BaseViewHolder, item: VisitorViews?) {
            Glide
                .with(mContext)
                .load(item?.avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(mContext))
                .error(R.drawable.loginhead)
                .into(helper.getView(R.id.headIcon))
            var rootLayout = helper.getView<RelativeLayout>(R.id.rootLayout)
            LogUtil.Log("刷新头像====" + data.indexOf(item) + "===" + data.size + "===" + item?.nickName)
            // Finds the position with indexOf, so it relies on equals; the last avatar gets no
            // margin and every other one a right margin of -12 px, so with three avatars positions
            // 0 and 1 overlap their right-hand neighbour and position 2 does not.
            if (data.indexOf(item) == data.size - 1) {
                LogUtil.Log("刷新头像1")
                setMargins(rootLayout, 0, 0, 0, 0)
            } else {
                LogUtil.Log("刷新头像2")
                setMargins(rootLayout, 0, 0, -12, 0)
            }

        }

    }

    /**
     * Sets margins in pixels only when the view's layout params support margins, and requests a
     * layout so the change shows.
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p:ViewGroup.MarginLayoutParams = v.layoutParams as ViewGroup.MarginLayoutParams? ?: return
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
    /**
     * Rebuilds the share-choice sheet on each call with three actions: poster, QR code and direct
     * WeChat share.
     */
    @SuppressLint("SetTextI18n")
    fun shareDialog() {
        // A new view and dialog replace the previous ones on each call; the cancel handler closes
        // over shareDialog1, which is assigned below before the sheet is shown.
        shareView = LayoutInflater.from(context).inflate(R.layout.dialog_sharel, null)
        shareView.findViewById<SuperTextView>(R.id.cancel)
            .setOnClickListener { shareDialog1.dismiss() }
        shareView.findViewById<ImageView>(R.id.billShare).setOnClickListener {
            shareDialog1.dismiss()
            shareHaiBaoDialog()
        }
        shareView.findViewById<ConstraintLayout>(R.id.qrLayout).setOnClickListener {
            shareDialog1.dismiss()
            shareQrDialog()
        }
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener {
            shareWork(currentWorkListItem)
        }
        // Throws if the fragment is not attached to an activity.
        shareDialog1 = activity?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }!!
        shareDialog1.setCanceledOnTouchOutside(true)
        shareDialog1.setContentView(shareView)
        // Must follow setContentView, because the sheet container is the content view's parent
        // only after that call.
        shareBehavior1 = BottomSheetBehavior.from<View>(shareView.parent as View)
        shareBehavior1.peekHeight = getWindowHeight()
        shareDialog1.show()


    }


    /**
     * Builds the poster sheet from currentWorkListItem: cover image, owner avatar and nickname,
     * scrollable description, and WeChat-share and save buttons.
     */
    fun shareHaiBaoDialog() {
        shareView2 = LayoutInflater.from(context)
            .inflate(R.layout.dialog_share2, null)
        shareView2.findViewById<SuperTextView>(R.id.cancel)
            .setOnClickListener { shareDialog2.dismiss() }
        shareDialog2 = activity?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }!!
        shareDialog2.setCanceledOnTouchOutside(true)
        shareDialog2.setContentView(shareView2)
        shareBehavior2 = BottomSheetBehavior.from<View>(shareView2.parent as View)
        shareBehavior2.peekHeight = getWindowHeight()
        shareDialog2.show()

        //设置内容滚动
        shareView2.findViewById<TextView>(R.id.content).movementMethod = ScrollingMovementMethod()
        // Keeps the scrollbar visible so the user can see that the description scrolls.
        shareView2.findViewById<TextView>(R.id.content).isScrollbarFadingEnabled = false
        // Asks the parent not to intercept touches so dragging the text scrolls it instead of
        // moving the sheet; returning false lets the TextView still handle the event.
        shareView2.findViewById<TextView>(R.id.content)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    shareView2.findViewById<TextView>(R.id.content).parent
                        .requestDisallowInterceptTouchEvent(true)
                    return false
                }
            })

        Glide.with(Bugly.applicationContext).load(currentWorkListItem.coverImage).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
            .into(shareView2.findViewById<ImageView>(R.id.billIv))

        Glide.with(Bugly.applicationContext).load(currentWorkListItem.storeUserAvatar).dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(context)).error(R.drawable.loginhead)
            .into(shareView2.findViewById<ImageView>(R.id.customerIv))
        shareView2.findViewById<TextView>(R.id.name)
            .text = currentWorkListItem.storeUserNickname
        shareView2.findViewById<TextView>(R.id.content)
            .text = currentWorkListItem.description

        shareView2.findViewById<ImageView>(R.id.wXShare1)
            .setOnClickListener {
             shareWork(currentWorkListItem)
                shareDialog2.dismiss()
            }
        // Loads the cover again as a Bitmap and saves it; the toast and dismissal happen only
        // after Glide delivers the image.
        shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener {
            Glide.with(context)
                .load(currentWorkListItem.coverImage)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                        ImageUtil.saveBitmap(context, resource)
                        ToastUtil.showToast(context, "保存成功", 1000)
                        shareDialog2.dismiss()
                    }
                })
        }
    }

    /**
     * Registers a share on the server first and builds the QR code from the ids the server
     * returns, so the code and its save button appear only after a successful reply.
     */
    fun shareQrDialog() {
        shareView3 = LayoutInflater.from(context)
            .inflate(R.layout.dialog_share3, null)
        shareView3.findViewById<SuperTextView>(R.id.cancel)
            .setOnClickListener { shareDialog3.dismiss() }
        shareDialog3 = activity?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }!!
        shareDialog3.setCanceledOnTouchOutside(true)
        shareDialog3.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from<View>(shareView3.parent as View)
        shareBehavior3.peekHeight = getWindowHeight()
        shareDialog3.show()


        // Same scroll handling as the poster sheet, so the description scrolls inside the sheet
        // without dragging it.
        shareDialog3.findViewById<TextView>(R.id.content)
            .movementMethod = ScrollingMovementMethod()
        shareDialog3.findViewById<TextView>(R.id.content).isScrollbarFadingEnabled =
            false
        shareDialog3.findViewById<TextView>(R.id.content)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    shareDialog3.findViewById<TextView>(R.id.content).parent
                        .requestDisallowInterceptTouchEvent(true)
                    return false
                }
            })

        shareDialog3.findViewById<TextView>(R.id.content)
            .text = currentWorkListItem.description

        //分享数据上传设置
        val params: MutableMap<String, Any?> = HashMap()
        // Links the share record to the tapped entry and the current salesclerk; the returned
        // dynamicId and shareId go into the QR content.
        params["dynamicId"] = currentWorkListItem.id
        params["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(
            params,
            object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
                override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                    //返回新增作品分享
                    LogUtil.Log("返回结果新增作品分享" + t.toString())
                    //二维码
                    val bitmap =
                        ImageUtil.Create2DCode("https://www.store-app.example/qrcode/worksDetail?dynamicId=${t.data?.dynamicId}&shareId=${t.data?.shareId}&resourceType=${currentWorkListItem.type}&type=DYNAMIC")
                    // The QR bitmap replaces the image here, so before the reply arrives the view
                    // shows only what the layout sets.
                    shareDialog3.findViewById<ImageView>(R.id.billIv)
                        .setImageBitmap(bitmap)
                    shareDialog3.findViewById<ImageView>(R.id.downLoadIv)
                        .setOnClickListener {
                            val view =
                                shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3)
                            // Renders canvasLayout3 at its current laid-out size into an ARGB_8888
                            // bitmap and saves that, so the saved image matches what is on screen.
                            val bitmap = Bitmap.createBitmap(
                                view.width,
                                shareDialog3.findViewById<LinearLayout>(R.id.canvasLayout3).height,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            shareView3.findViewById<LinearLayout>(R.id.canvasLayout3)
                                .draw(canvas)
                            ImageUtil.saveBitmap(context, bitmap)
                            ToastUtil.showToast(context, "保存成功", 1000)
                            shareDialog3.dismiss()
                        }

                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)
                }

            })
    }


    /**
     * Registers a share record, then sends the entry to a WeChat chat as a mini-program card whose
     * path carries the returned dynamicId and shareId.
     */
    internal fun shareWork(t: WorkListItem) {
        //分享数据上传设置
        val params: MutableMap<String, Any?> = HashMap()
        params["dynamicId"] = t.id
        params["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(
            params,
            object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
                override fun onNext(t1: WorkEntity<MineWorksBrowseList>) {
                    //返回新增作品分享
                    LogUtil.Log("返回结果新增作品分享" + t1.toString())
                    // The API object is created inside onNext, so WeChat checks run only after the
                    // share record exists.
                    val api: IWXAPI = WXAPIFactory.createWXAPI(
                        context,
                        "YOUR_WECHAT_APP_ID"
                    )
                    // A missing WeChat app or one below the required API level produces only a
                    // toast; no message is sent in either case.
                    if (api.isWXAppInstalled()) {
                        // Compares the installed WeChat's supported API level with a fixed minimum
                        // before sending a mini-program card.
                        if (api.wxAppSupportAPI > 0x25000001) {
                            //分享到小程式
                            val miniProgramObj = WXMiniProgramObject()
                            miniProgramObj.webpageUrl = "http://www.store-mini.example/jumpFail.html"
                            miniProgramObj.miniprogramType = 0// --正式版:0，测试版:1，体验版:2
                            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID" // --小程序原始id
                            // --小程序页面路径
                            val isNotBlank: Boolean =
                                StringUtils.isNotBlank(Constant.channelUserId)
                            // The salesclerkId in the path is the channel user id when that is not
                            // blank, and otherwise the salesclerk's own id.
                            if (isNotBlank) {
                                miniProgramObj.path =
                                    "pages/worksDetail/worksDetail?dynamicId=${t1.data.dynamicId}&shareId=${t1.data.shareId}&salesclerkId=${Constant.channelUserId}"
                            } else {
                                miniProgramObj.path =
                                    "pages/worksDetail/worksDetail?dynamicId=${t1.data.dynamicId}&shareId=${t1.data.shareId}&salesclerkId=${Constant.salesclerkInfoVO?.id}"
                            }

                            val msg = WXMediaMessage(miniProgramObj)
                            // Title and thumbnail come from currentWorkListItem, not from the t
                            // parameter; the share button sets both to the same entry before
                            // calling.
                            msg.title = currentWorkListItem.description
                            // Fetches the cover on another thread and hands it to this Handler;
                            // the request is sent only inside handleMessage, once the thumbnail
                            // bytes arrive.
                            LoadPicThread(
                                currentWorkListItem.coverImage,
                                object : Handler() {
                                    override fun handleMessage(msg1: Message) {
                                        // Expects the message object to be the thumbnail as a
                                        // ByteArray; any other type makes the cast throw.
                                        msg.thumbData = msg1.obj as ByteArray
                                        println("视频截屏图片长度："+msg.thumbData.size)
                                        val req = SendMessageToWX.Req()
                                        req.transaction = "webpage"
                                        req.message = msg
                                        // WXSceneSession sends the card to a chat rather than to
                                        // Moments.
                                        req.scene = SendMessageToWX.Req.WXSceneSession
                                        api.sendReq(req)
                                    }
                                }).start()

                        } else {
                            ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                        }
                    } else {
                        ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)
                }

            })
    }

    /**
     * Subscribes to bus strings only once; both events reset currentPage to 1 before reloading.
     */
    override fun onResume() {
        super.onResume()
        if (null == rxSubscription) {
            rxSubscription = RxBusUtil.getDefault().toObservable(
                String::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // "deleteWorks" calls loadData directly without the refresh animation;
                    // "REFRESH_MINEWORK_FRAGMENT" starts autoRefresh, which runs onRefresh and
                    // then loadData.
                    when (it) {
                        "deleteWorks" -> {
                            //刷新
                            currentPage = 1
                            loadData()
                        }
                        "REFRESH_MINEWORK_FRAGMENT" -> {
                            currentPage = 1
                            // autoRefresh calls onRefresh, which sets currentPage to 1 again and
                            // loads.
                            smartRefreshLayout.autoRefresh()
                        }
                    }

                }, {
                })
        }
    }

    /**
     * Clearing disposes every page observer added so far, so late replies do not touch the
     * destroyed view; the composite stays usable for a later view.
     */
    override fun onDestroyView() {
        pageObservers.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes only a live subscription; the field is not reset, so onResume on this
        // instance would not subscribe again.
        if (null != rxSubscription && !rxSubscription!!.isUnsubscribed) {
            rxSubscription!!.unsubscribe()
        }
    }

    override fun returnData(repsonse: Any?) {
    }
}
