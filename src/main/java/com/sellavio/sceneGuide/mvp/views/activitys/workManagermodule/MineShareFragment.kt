/*
 * Shows the signed-in clerk's shared works as a paged list with pull-to-refresh, and lets the
 * clerk open, delete or re-share each one. loadData sends currentPage and the optional itemIds
 * filter to describeShareDynamicByPage. It replaces the adapter data on page 1 and appends on
 * later pages, while the refresh layout's listener and RxBus events reset or advance that page.
 * Row buttons store the tapped row in currentWorkListItem before opening a bottom sheet, and every
 * later action (delete, poster, QR code, WeChat) reads that shared field, so it must be set first.
 * Each share first registers with createShareDynamic and builds its poster action, QR link or mini
 * program message from the returned ids.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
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
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.observers.DisposableObserver

import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 我的分享作品
 */

class MineShareFragment : BaseFragment() {
    /**
     * Built in initUI, which onViewCreated runs before initUIEvent attaches the item click
     * listener to it, so that call order must be kept.
     */
    private lateinit var workAdapter: WorkAdapter

    /**
     * 1-based page sent as pageNum. Refresh resets it to 1, load-more raises it by one, and a
     * failed load-more lowers it back.
     */
    private var currentPage = 1

    /**
     * Row action sheet holding the delete option. It is created once in initUI and reused for
     * every row's more button.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Content view of bottomSheetDialog, inflated in initUI with its cancel and delete listeners
     * already attached.
     */
    private lateinit var inflate: View

    /**
     * Row last tapped through a more or share button. Deletion and all share dialogs read it, and
     * reading it before any such tap throws because it is lateinit.
     */
    private lateinit var currentWorkListItem: WorkListItem

    /**
     * Content views of the three share sheets. Each is inflated again whenever its dialog opens,
     * replacing the previous view.
     */
    private lateinit var shareView: View

    private lateinit var shareView2: View

    private lateinit var shareView3: View

    /**
     * Set once the view exists so lazyLoad can tell whether the first load may run. lazyLoad
     * clears it after loading.
     */
    private var isViewCreated = false


    /**
     * Share sheets, rebuilt on every open. Their listeners call dismiss through these fields, so
     * they always act on the newest dialog.
     */
    private lateinit var shareDialog1: BottomSheetDialog

    private lateinit var shareDialog2: BottomSheetDialog

    private lateinit var shareDialog3: BottomSheetDialog

    /**
     * Behaviors of the sheets, used only to set each sheet's peek height to the full window
     * height.
     */
    private lateinit var mDialogBehavior: BottomSheetBehavior<*>

    private lateinit var shareBehavior1: BottomSheetBehavior<*>

    private lateinit var shareBehavior2: BottomSheetBehavior<*>

    private lateinit var shareBehavior3: BottomSheetBehavior<*>

    /**
     * RxBus subscription made in onResume. Null means none is active and a new one may be made.
     */
    private var rxSubscription: Subscription? = null

    /**
     * Filter sent as itemIds only when not blank. An empty or whitespace-only value leaves it out
     * of the query.
     */
    var itemIds = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root means no parent supplies layout params for the layout's root
        // view.
        val view: View = inflater.inflate(
                com.sellavio.sceneGuide.R.layout.layout_works, null)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        // initUI must come first because initUIEvent reads workAdapter and lazyLoad's result fills
        // it.
        initUI()
        initUIEvent()
        lazyLoad()
    }

    override fun returnData(repsonse: Any?) {

    }

    private fun initUIEvent() {
        // Allows load-more to fire even when the list does not fill the screen, so a short first
        // page can still fetch the next one.
        view!!.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        view!!.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh restarts from page 1, which loadData treats as a replace rather
                // than an append.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {

                // Advanced before loading. If the request fails, loadData lowers it again so the
                // same page is asked for next time.
                currentPage++

                currentPage

                loadData()
            }


        })
        // Only the non-null fields of the tapped row go into the bundle, so the detail screen sees
        // a missing key, not a default value, for any null field.
        workAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val id =  workAdapter.data[position].id


            if (id != null) {
                bundle.putLong("id", id)
            }

            val type =  workAdapter.data[position].type


            if (type != null) {
                bundle.putInt("type", type)
            }

            val circleVisibility =  workAdapter.data[position].circleVisibility


            if (circleVisibility != null) {
                bundle.putBoolean("circleVisibility", circleVisibility)
            }

            val coverImage =  workAdapter.data[position].coverImage

            if (coverImage != null) {
                bundle.putString("coverImage", coverImage)
            }
            val status =  workAdapter.data[position].status

            if (status != null) {
                bundle.putInt("status", status)
            }

            gotoActivity(MineShareDetailActivity::class.java, bundle)

        }
    }

    private fun initUI() {
        workAdapter = WorkAdapter()
        val manager: RecyclerView.LayoutManager

        // Both the layout manager and the spacing decoration use Bugly's application context. The
        // gap between rows is 5 dp converted to pixels.
        manager = LinearLayoutManager(Bugly.applicationContext)
        view!!.findViewById<RecyclerView>(com.sellavio.sceneGuide.R.id.myRecyclerView).layoutManager = manager
        view!!.findViewById<RecyclerView>(com.sellavio.sceneGuide.R.id.myRecyclerView).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))

        val inflater = LayoutInflater.from(Bugly.applicationContext)
        val view = inflater.inflate(
                com.sellavio.sceneGuide.R.layout.layout_emptyview, null)

        // The adapter shows this view whenever its data list is empty, for example after the last
        // row is deleted.
        workAdapter.emptyView = view


        this.view!!.findViewById<RecyclerView>(com.sellavio.sceneGuide.R.id.myRecyclerView).adapter = workAdapter
        // These listeners refer to bottomSheetDialog, which is assigned a few lines below. They
        // only run on taps, after that assignment.
        inflate = LayoutInflater.from(context).inflate(com.sellavio.sceneGuide.R.layout.layout_bottom_sheet2, null)
                .apply {
                    findViewById<SuperTextView>(com.sellavio.sceneGuide.R.id.cancel).setOnClickListener { bottomSheetDialog.dismiss() }
                    findViewById<LinearLayout>(com.sellavio.sceneGuide.R.id.delete).setOnClickListener {
                        // The action sheet closes before a non-cancelable confirmation asks again.
                        // The delete request only goes out from the positive button.
                        bottomSheetDialog.dismiss()

                        activity?.let { it1 ->
                            MaterialDialog.Builder(it1)
                                    .title("提示")
                                    .titleGravity(GravityEnum.CENTER)
                                    .content("删除分享后被分享的用户将无法查看作品?")
                                    .contentGravity(GravityEnum.CENTER)
                                    .negativeText("取消")
                                    .cancelable(false)
                                    .positiveText("确认")
                                    .onPositive { dialog, which ->
                                        val map = HashMap<String,Any?>()
                                        // The id comes from currentWorkListItem, which the row's
                                        // more button set before this sheet was shown.
                                        map["id"] = currentWorkListItem.id
                                        RetrofitUtil.getInstance().removeShareDynamicById(map, object : DisposableObserver<WorkEntity<String>>() {
                                            override fun onComplete() {

                                            }

                                            override fun onNext(t: WorkEntity<String>) {
                                                LogUtil.Log("返回结果删除我的分享作品" + t.toString())

                                                // Removes the row locally after the server answers.
                                                // It finds the row with indexOf, so the item must
                                                // still be in the adapter list as the same or an
                                                // equal object.
                                                workAdapter.remove(workAdapter.data.indexOf(currentWorkListItem))
                                            }

                                            override fun onError(e: Throwable) {
                                                EfficacyJsonUtils.catchException(e)

                                            }

                                        })
                                    }.show()
                        }

                    }


                }

        bottomSheetDialog = BottomSheetDialog(activity!!, com.sellavio.sceneGuide.R.style.Dialogstyle1)
        bottomSheetDialog.run {
            setCanceledOnTouchOutside(true) // Cancel when touched outside
            setContentView(inflate)
            // inflate.parent is the sheet container that setContentView placed it in, so the
            // behavior can only be read after setContentView. A peek height equal to the window
            // height opens the sheet at full height.
            mDialogBehavior = BottomSheetBehavior.from(inflate.parent as View)
            mDialogBehavior.setPeekHeight(getWindowHeight())
        }
    }

    /**
     * Returns the display height in pixels from the resources' metrics. Every sheet in this file
     * uses it as its peek height.
     */
    private fun getWindowHeight(): Int {
        val outMetrics = resources.displayMetrics
        return outMetrics.heightPixels
    }

    override fun lazyLoad() {
        // Loads only when the view exists and the fragment is visible. After the first load both
        // flags are cleared, so later calls return early.
        if (!isViewCreated || !isVisible) {
            return
        }

        loadData()
        isViewCreated = false
        isVisible = false
    }

    /**
     * Binds one shared work per row: cover, counts, date, text, type and status icons, up to five
     * visitor avatars, and three row buttons.
     */
    inner class WorkAdapter : BaseQuickAdapter<WorkListItem, BaseViewHolder>(com.sellavio.sceneGuide.R.layout.item_minesharework) {
        private lateinit var tagAdapter: TagAdapter
        override fun convert(viewHolder: BaseViewHolder, item: WorkListItem) {

            viewHolder.getView<View>(com.sellavio.sceneGuide.R.id.workImg) as ImageView
            LogUtil.Log("图片宽高===" + item?.coverImageWidth+"====="+item?.coverImageHeight)
            // The cover loads center-cropped, with one image shown while loading and another on
            // error.
            Glide.with(Bugly.applicationContext)
                    .load(item?.coverImage)
                    .dontAnimate().placeholder(com.sellavio.sceneGuide.R.drawable.placeholder_product_later).centerCrop().error(com.sellavio.sceneGuide.R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(com.sellavio.sceneGuide.R.id.workImg))
            // Counts below 1000 show as plain numbers. Larger ones are divided by 1000 and shown
            // with one decimal and a k: 999 shows 999, 1234 shows 1.2k, 150000 shows 150.0k.
            // String.format uses the default locale, so the decimal separator follows it. A null
            // count skips setText.
            if (item?.statisticsView?.browseNumber != null) {
                val vistorCount = item?.statisticsView?.browseNumber

                if (vistorCount!! < 1000) {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.scanCount, item?.statisticsView?.browseNumber.toString())
                } else if (1000 <= vistorCount && 99999 >= vistorCount) {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.scanCount, String.format("%.1f", vistorCount * 1.0 / 1000) + "k")

                } else {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.scanCount, String.format("%.1f", vistorCount * 1.0 / 1000) + "k")
                }

            }
            // Uses the same thresholds and format as the visit count above.
            if (item?.statisticsView?.likeNumber != null) {
                val favoriteCount = item?.statisticsView?.likeNumber
                if (favoriteCount!! < 1000) {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.favoriteCount, item?.statisticsView?.likeNumber.toString())
                } else if (1000 <= favoriteCount && 99999 >= favoriteCount) {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.favoriteCount, String.format("%.1f", favoriteCount * 1.0 / 1000) + "k")

                } else {
                    viewHolder.setText(com.sellavio.sceneGuide.R.id.favoriteCount, String.format("%.1f", favoriteCount * 1.0 / 1000) + "k")
                }

            }
            viewHolder.setText(com.sellavio.sceneGuide.R.id.createTime, item?.createTime.toString())

            // The content view is first set hidden, then shown only for a non-null, non-empty
            // description. Resetting first stops a recycled row from keeping its earlier
            // visibility.
            viewHolder.setGone(com.sellavio.sceneGuide.R.id.worksContent, false)
            item.description?.let { description ->
                if (description.length > 0) {
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.worksContent, true)
                } else {
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.worksContent, false)
                }
            }
            // Kotlin turns a null description into the text null here, though the view stays
            // hidden in that case.
            viewHolder.setText(com.sellavio.sceneGuide.R.id.worksContent, item?.description.toString())
            // Types 1, 2 and 3 pick the picture, video and VR icons. Any other value sets no icon.
            when (item?.type) {
                1 -> viewHolder.setImageResource(com.sellavio.sceneGuide.R.id.type, com.sellavio.sceneGuide.R.drawable.picture_icon)
                2 -> viewHolder.setImageResource(com.sellavio.sceneGuide.R.id.type, com.sellavio.sceneGuide.R.drawable.video_icon)
                3 -> viewHolder.setImageResource(com.sellavio.sceneGuide.R.id.type, com.sellavio.sceneGuide.R.drawable.vr_icon)
                else -> {
                    print("")
                }
            }

            //0锁定1发布
            when (item?.status) {
                // Status 0 shows both effucacy views and hides the type icon, status 1 does the
                // reverse, and other values change none of them.
                0 -> {
                    //锁定
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.effucacy_icon, true)
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.effucacy_tv, true)
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.type, false)
                }
                1 -> {
                    //已经发布
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.effucacy_icon, false)
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.effucacy_tv, false)
                    viewHolder.setGone(com.sellavio.sceneGuide.R.id.type, true)
                }
                else -> {
                    print("")
                }
            }
            // A new tag adapter and a horizontal layout manager are created on every bind and
            // attached to the row's nested list. The field only holds the latest adapter.
            tagAdapter = TagAdapter()
            val linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            (viewHolder.getView<View>(com.sellavio.sceneGuide.R.id.levelRecycleview) as RecyclerView).run {


                layoutManager = linearLayoutManager
                adapter = tagAdapter
            }
            // Shows at most the first five visitor views. When the list is null, the new adapter
            // stays empty.
            item.visitorViews?.let { visitorViews ->
                tagAdapter.replaceData(visitorViews.take(5))
            }

            // Storing the row before showing the sheet is what lets the delete action know which
            // work to remove.
            viewHolder.setOnClickListener(com.sellavio.sceneGuide.R.id.moreButton, View.OnClickListener {
                currentWorkListItem = item
                bottomSheetDialog.show()
            })
            // The share flow follows the same store-then-open order, since its dialogs read
            // currentWorkListItem.
            viewHolder.setOnClickListener(com.sellavio.sceneGuide.R.id.shareButton, View.OnClickListener {
                currentWorkListItem = item
                shareDialog()
            })
            // Opens the visitor browse screen with the work id, or with an empty bundle when the
            // id is null.
            viewHolder.setOnClickListener(com.sellavio.sceneGuide.R.id.visitorLayout, View.OnClickListener {

                val bundle = Bundle()

                if (item != null) {
                    item.id?.let { bundle.putLong("id", it) }
                }


                gotoActivity(MineShareWorkVistorBrowseActivity::class.java, bundle)

            })

        }


    }

    /**
     * Binds one visitor avatar, cropped to a circle, using the login head image as both
     * placeholder and error image.
     */
    inner class TagAdapter : BaseQuickAdapter<VisitorViews, BaseViewHolder>(com.sellavio.sceneGuide.R.layout.item_share2) {

        override fun convert(viewHolder: BaseViewHolder, item: VisitorViews?) {
            Glide.with(mContext)
                    .load(item?.avatarUrl).dontAnimate().placeholder(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext))
                    .error(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .into(viewHolder.getView<ImageView>(com.sellavio.sceneGuide.R.id.headImg))

            (viewHolder.getView<View>(com.sellavio.sceneGuide.R.id.rootLayout) as RelativeLayout).run {

                LogUtil.Log("刷新头像====" + data.indexOf(item) + "===" + data.size + "===" + item?.nickName)

                // The last avatar gets no margin and every other one a right margin of -12 px, so
                // each avatar overlaps the next. With 5 items, the first four overlap their
                // neighbours. Position comes from indexOf, so equal items all take the margin of
                // the first match.
                if (data.indexOf(item) == data.size - 1) {

                    LogUtil.Log("刷新头像1")
                    setMargins(this, 0, 0, 0, 0)

                } else {
                    LogUtil.Log("刷新头像2")
                    setMargins(this, 0, 0, -12, 0)
                }
            }
        }
    }

    /**
     * 查询作品分享分页
     */
    fun loadData() {
        // The query holds the clerk id, a page size of 12, the current page and, when set, the
        // itemIds filter.
        val map = HashMap<String,Any?>()
        map["storeUserId"] =  Constant.salesclerkInfoVO?.id
        map["pageSize"] = 12
        map["pageNum"] = currentPage

        if (StringUtils.isNotBlank(itemIds)) {

            map["itemIds"] = itemIds
        }
        LogUtil.Log("筛选参数--" + itemIds)

        RetrofitUtil.getInstance().describeShareDynamicByPage(map, object : DisposableObserver<WorkEntity<WorkListData>>() {
            override fun onComplete() {

            }

            override fun onNext(t: WorkEntity<WorkListData>) {
                LogUtil.Log("返回结果分页查询作品分享" + t.toString())

                // Page 1 (or 0) replaces the list, and any later page is appended. A null list
                // changes nothing.
                if (currentPage == 1 || currentPage == 0) {
                    t.data.list?.let { workAdapter.replaceData(it) }
                } else {
                    t.data.list?.let { workAdapter.addData(it) }
                }

                // Load-more stays open while currentPage is below pages. With 3 pages, page 2
                // keeps it open and page 3 marks it finished. A total of 0 leaves the state
                // unchanged.
                if (t.data.total > 0) {
                    if (currentPage < t.data.pages) {

                        view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.setLoadmoreFinished(false)
                    } else {
                        view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.setLoadmoreFinished(true)
                    }
                }
                // Ends the refresh animation for page 1 and the load-more animation for later
                // pages. The view?. call skips this if the view is gone.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.finishRefresh()
                    } else {
                        view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.finishLoadmore()
                    }
                }
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
                // A failed load-more steps currentPage back so the next pull asks for the same
                // page, e.g. page 3 fails, drops to 2, and the next pull raises it to 3 again. A
                // failed refresh keeps page 1.
                if (currentPage > 1) {
                    currentPage--
                    view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.finishLoadmore()
                } else {
                    view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.finishRefresh()
                }

            }

        })
    }

    /**
     * First share sheet, rebuilt on each call, offering the poster, QR code and WeChat options for
     * currentWorkListItem.
     */
    fun shareDialog() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.sellavio.sceneGuide.R.layout.dialog_sharel, null)
        shareView = view
        shareView.findViewById<SuperTextView>(com.sellavio.sceneGuide.R.id.cancel).setOnClickListener {
            shareDialog1.dismiss()
        }
        shareView.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.billShare).setOnClickListener {
            shareDialog1.dismiss()
            shareHaiBaoDialog()
        }
        shareView.findViewById<ConstraintLayout>(com.sellavio.sceneGuide.R.id.qrLayout).setOnClickListener {
            shareDialog1.dismiss()
            shareQrDialog()
        }


        // WeChat sharing leaves this sheet open and works on currentWorkListItem.
        shareView.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.wXShare).setOnClickListener {

            shareWork(currentWorkListItem)

        }
        // activity!! requires the fragment to be attached when the share button is tapped; the
        // poster and QR sheets need the same.
        shareDialog1 = BottomSheetDialog(activity!!, com.sellavio.sceneGuide.R.style.Dialogstyle1)
        shareDialog1.run {
            setCanceledOnTouchOutside(true) // Cancel when touched outside
            setContentView(shareView)
            shareBehavior1 = BottomSheetBehavior.from(shareView.parent as View)
            shareBehavior1.setPeekHeight(getWindowHeight())
        }


        shareDialog1.show()
    }

    /**
     * Poster sheet showing the work's cover, the clerk's avatar, name and description, with a
     * WeChat share button and a save-cover button.
     */
    fun shareHaiBaoDialog() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.sellavio.sceneGuide.R.layout.dialog_share2, null)
        shareView2 = view
        shareView2.findViewById<SuperTextView>(com.sellavio.sceneGuide.R.id.cancel).setOnClickListener {
            shareDialog2.dismiss()
        }

        shareDialog2 = BottomSheetDialog(activity!!, com.sellavio.sceneGuide.R.style.Dialogstyle1)
        shareDialog2.run {
            setCanceledOnTouchOutside(true) // Cancel when touched outside
            setContentView(shareView2)
            shareBehavior2 = BottomSheetBehavior.from(shareView2.parent as View)
            shareBehavior2.setPeekHeight(getWindowHeight())
        }

        shareDialog2.show()
        // The text scrolls inside the TextView, and its scrollbar stays visible instead of fading.
        shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).movementMethod = ScrollingMovementMethod()
        shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).isScrollbarFadingEnabled = false
        // Asking the parent not to intercept lets the text scroll instead of dragging the sheet.
        // Returning false still lets the TextView handle the touch itself.
        shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).setOnTouchListener { v, event ->
            shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        currentWorkListItem?.let { item ->

            Glide.with(Bugly.applicationContext)
                    .load(item.coverImage)
                    .dontAnimate()
                    .placeholder(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .error(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .into(shareView2.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.billIv))
            Glide.with(Bugly.applicationContext)
                    .load(item.storeUserAvatar)
                    .dontAnimate()
                    .placeholder(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .error(com.sellavio.sceneGuide.R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(context))
                    .into(shareView2.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.customerIv))

            shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.name).text = currentWorkListItem.storeUserNickname
            shareView2.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).text = currentWorkListItem.description
            // Shares the same item to WeChat and closes the poster sheet at once. The send itself
            // happens later, after the server call and the thumbnail load.
            shareView2.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.wXShare1).setOnClickListener {
                shareWork(item)
                shareDialog2.dismiss()
            }
            shareView2.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.downLoadIv).setOnClickListener {

                // Saves only the cover image, loaded again as a Bitmap, not the whole poster
                // layout. The sheet closes after saving.
                Glide.with(context)
                        .load(item.coverImage)
                        .asBitmap()//强制Glide返回一个Bitmap对象
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, animation: GlideAnimation<in Bitmap>) {
                                ImageUtil.saveBitmap(context, resource)
                                ToastUtil.showToast(context, "保存成功", 1000)
                                shareDialog2.dismiss()
                            }


                        })

            }
        }
    }

    /**
     * QR sheet: it registers a share for currentWorkListItem, then draws a QR code for a link that
     * holds the returned dynamicId and shareId, the work type and the fixed type DYNAMIC.
     */
    fun shareQrDialog() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(com.sellavio.sceneGuide.R.layout.dialog_share3, null)
        shareView3 = view
        shareView3.findViewById<SuperTextView>(com.sellavio.sceneGuide.R.id.cancel).setOnClickListener {
            shareDialog3.dismiss()
        }



        shareDialog3 = BottomSheetDialog(activity!!, com.sellavio.sceneGuide.R.style.Dialogstyle1)
        shareDialog3.run {

            setCanceledOnTouchOutside(true) // Cancel when touched outside
            setContentView(shareView3)
            shareBehavior3 = BottomSheetBehavior.from(shareView3.parent as View)
            shareBehavior3.setPeekHeight(getWindowHeight())
        }

        shareDialog3.show()

        // These lookups go through the dialog, whose content is set by this point. Scroll handling
        // matches the poster sheet.
        shareDialog3.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).movementMethod = ScrollingMovementMethod()
        shareDialog3.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).isScrollbarFadingEnabled = false
        shareDialog3.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).setOnTouchListener { v, event ->
            shareDialog3.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        currentWorkListItem?.let { item ->


            shareDialog3.findViewById<TextView>(com.sellavio.sceneGuide.R.id.content).text = item.description

            val map = HashMap<String,Any?>()
            map["dynamicId"] = item.id
            map["storeUserId"] = Constant.salesclerkInfoVO?.id
            // Each opening of this sheet creates a new share record on the server. The QR image
            // and the save button's listener only appear after it returns.
            RetrofitUtil.getInstance().createShareDynamic(map, object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
                override fun onComplete() {

                }

                override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                    LogUtil.Log("返回结果新增作品分享" + t.toString())
                    shareDialog3.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.billIv).setImageBitmap(ImageUtil.Create2DCode("https://www.share-portal.example/qrcode/worksDetail?dynamicId=" + t.data?.dynamicId + "&shareId=" + t.data?.shareId + "&resourceType=" + item.type + "&type=" + "DYNAMIC"))


                    shareDialog3.findViewById<ImageView>(com.sellavio.sceneGuide.R.id.downLoadIv).setOnClickListener {

                        // Renders canvasLayout3 at its current size into an ARGB_8888 bitmap and
                        // saves it, so the saved image is the QR card as shown. The layout must
                        // already be measured, because createBitmap rejects a zero width or
                        // height.
                        val bitmap = Bitmap.createBitmap(shareDialog3.findViewById<LinearLayout>(com.sellavio.sceneGuide.R.id.canvasLayout3).width, shareDialog3.findViewById<LinearLayout>(com.sellavio.sceneGuide.R.id.canvasLayout3).height, Bitmap.Config.ARGB_8888)

                        val canvas = Canvas(bitmap)
                        shareView3.findViewById<LinearLayout>(com.sellavio.sceneGuide.R.id.canvasLayout3).draw(canvas)
                        ImageUtil.saveBitmap(context, bitmap)
                        ToastUtil.showToast(context, "保存成功", 1000)
                        shareDialog3.dismiss()
                    }

                }

                override fun onError(e: Throwable) {
                    EfficacyJsonUtils.catchException(e)

                }

            })


        }
    }

    /**
     * 作品分享到微信
     */
    internal fun shareWork(t: WorkListItem?) {
        // Registers a share for the work, then sends it to WeChat as a mini program card. Inside
        // onNext, t is the server response and hides the parameter of the same name.
        val map = HashMap<String,Any?>()
        map["dynamicId"] = t?.id
        map["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().createShareDynamic(map, object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
            override fun onComplete() {

            }

            override fun onNext(t: WorkEntity<MineWorksBrowseList>) {
                LogUtil.Log("返回结果新增作品分享" + t.toString())
                // A WeChat API object is created for each share. The checks below show a toast
                // instead of sending when WeChat is missing or its supported API level is not
                // above the mini program minimum.
                val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                if (api.isWXAppInstalled) {
                    //判断当前版本是否支持小程序分享的方法
                    if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        //小程序消息封装
                        val miniProgramObj = WXMiniProgramObject()
                        miniProgramObj.webpageUrl = "http://www.fallback-page.example/jumpFail.html"// 兼容低版本的网页链接

                        miniProgramObj.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID"// 小程序原始id
                        // The mini program path carries dynamicId and shareId from the response,
                        // plus salesclerkId. That value is channelUserId when it is not blank, and
                        // the clerk's own id otherwise.
                        val isNotBlank = StringUtils.isNotBlank(Constant.channelUserId)

                        if (isNotBlank) {


                            miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=" + t?.data?.dynamicId + "&shareId=" + t?.data?.shareId + "&salesclerkId=" + Constant.channelUserId
                        } else {
                            miniProgramObj.path = "pages/worksDetail/worksDetail?dynamicId=" + t?.data?.dynamicId + "&shareId=" + t?.data?.shareId + "&salesclerkId=" + Constant.salesclerkInfoVO?.id
                        }

                        //小程序消息对象
                        val msg = WXMediaMessage(miniProgramObj)
                        // Title and thumbnail come from currentWorkListItem, while the ids come
                        // from the response for the passed item. From the share sheets the two are
                        // the same work.
                        msg.title = currentWorkListItem.description// 小程序消息title


                        // The handler expects the thumbnail bytes in Message.obj from the
                        // LoadPicThread started below. The request is sent only here, after the
                        // thumbnail arrives.
                        val thumb = object : Handler() {
                            override fun handleMessage(msg1: Message) {
                                val  bytes= msg1.obj as ByteArray
                                System.out.println("视频截屏图片长度：" + bytes!!.size)
                                msg.thumbData = bytes

                                // 发送小程序消息
                                val req = SendMessageToWX.Req()
                                req.transaction = "webpage"
                                req.message = msg
                                // WXSceneSession targets a single chat.
                                req.scene = SendMessageToWX.Req.WXSceneSession
                                api.sendReq(req)
                            }
                        }
                        LoadPicThread(currentWorkListItem.coverImage, thumb).start()

                    } else {
                        ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                    }
                } else {
                    ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)

                }
            }

            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)

            }

        })
    }


    /**
     * Changes margins only when the view has margin layout params; otherwise the call does
     * nothing. requestLayout makes the new margins take effect.
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }


    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /**
     * Subscribes once and keeps the subscription across pauses until onDestroy. On error it is
     * cleared, so the next onResume subscribes again.
     */
    override fun onResume() {
        super.onResume()
        if (rxSubscription == null) {

            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // deleteWorks reloads page 1 directly. REFRESH_SHARE_FRAGMENT starts the refresh
                // animation, and its onRefresh listener then loads page 1.
                if ("deleteWorks" == it) {
                    currentPage = 1
                    loadData()
                } else if ("REFRESH_SHARE_FRAGMENT" == it) {
                    currentPage = 1
                    view?.findViewById<SmartRefreshLayout>(com.sellavio.sceneGuide.R.id.smartRefreshLayout)?.autoRefresh()
                }

            }, {
                EfficacyJsonUtils.catchException(it)
                rxSubscription = null
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops RxBus events from reaching this fragment once it is destroyed, if the subscription
        // is still active.
        rxSubscription?.apply { if (!isUnsubscribed) unsubscribe() }
    }
}
