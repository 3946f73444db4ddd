/*
 * Shows a two-column staggered feed of public works for the current store, fetched page by page
 * through getSquareWorksList, with a horizontal strip of two selectable tags above it.
 * onViewCreated builds both lists, wires pull-to-refresh and load-more, then lazyLoad requests the
 * first page once the view exists and the fragment is visible. Refresh resets currentPage to 1 and
 * replaces the list; load-more increments it and appends, stepping back on error. A bus
 * subscription made in onResume reloads the first page on two string events. Requests are disposed
 * with the view, while the subscription lives until onDestroy.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.component.SpaceHorizonItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkListData
import com.sellavio.sceneGuide.ui.entities.WorkListItem
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.DeviceUtils
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.layout_works.*

import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WorkSquareFragment : BaseFragment() {

    /**
     * Optional filters read by loadData. A null value leaves its key out of the request, and
     * itemIds is sent only when it is not blank.
     */
    var categoryId : Int ?= null
    var orderByTime : Int ?= null
    var orderByBrowse : Int ?= null
    var itemIds = ""
    /**
     * Set in onViewCreated and cleared by lazyLoad, so the first page is requested once per
     * created view.
     */
    private var isViewCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating with a null parent means the root's layout_ attributes are not applied from
        // the XML.
        return inflater.inflate(R.layout.layout_works, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before lazyLoad below, which checks it. initUI must run before initUIEvent
        // because initUIEvent uses workAdapter, a lateinit field assigned in initUI.
        isViewCreated = true
        initUI()
        initUIEvent()
        lazyLoad()
    }

    private lateinit var workAdapter: WorkAdapter
    private lateinit var tagAdapter : TagAdapter
    private fun initUIEvent() {
        // Lets load-more fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Advances the page before loading. onError steps it back if the request fails, so
                // the next load-more asks for the same page again.
                currentPage++
                loadData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }
        })

        // Each extra is put only when the item field is non-null, so the detail screen may receive
        // no id, type or cover.
        workAdapter.setOnItemClickListener { adapter, view, i ->
            val args = Bundle()
            workAdapter.data[i].id?.let { args.putLong("id", it) }
            workAdapter.data[i].type?.let { args.putInt("type", it) }
            workAdapter.data[i].coverImage?.let { args.putString("coverImage", it) }
            gotoActivity(WorksSquareDetailActivity::class.java, args)
        }
    }

    private fun initUI() {
        workAdapter = WorkAdapter()
        // Two vertical columns. Gap handling is off, so the manager does not move items between
        // columns on its own; the scroll listener below rebuilds span assignments instead.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        myRecyclerView.setHasFixedSize(true)
        // With no item animator, replacing data or calling notifyDataSetChanged redraws rows
        // without change animations.
        myRecyclerView.itemAnimator = null
        /**
         * 停止滚动且第二项位于顶部时，重新分配瀑布流各列的item
         */
        myRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Must match the span count given to the layout manager; the array receives one
                // position per column.
                val spanCount = 2
                val firstCompletelyVisiableItems =
                    IntArray(spanCount)
                layoutManager.findFirstCompletelyVisibleItemPositions(
                    firstCompletelyVisiableItems
                )
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Acts only when scrolling stops and position 1 is fully visible in either
                    // column, so column assignments are rebuilt only while the list sits at its
                    // top rows.
                    if (firstCompletelyVisiableItems[0] == 1 || firstCompletelyVisiableItems[1] == 1) {
                        layoutManager.invalidateSpanAssignments()
                    }
                }
            }
        })
        /**
         * 解决item之间间距
         */
            myRecyclerView.addItemDecoration(
                SpaceBothItemDecoration(
                    DensityUtil.convertDIP2PX(
                        Bugly.applicationContext,
                        5
                    )
                )
            )
        myRecyclerView.layoutManager = layoutManager
        val emptyView =
            LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        // Shown by the adapter whenever its data is empty, for example after a first page that
        // returns no items.
        workAdapter.emptyView = emptyView
        myRecyclerView.adapter = workAdapter

        tagAdapter = TagAdapter()
        val linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        topRecyclerView.layoutManager = linearLayoutManager
        topRecyclerView.addItemDecoration(SpaceHorizonItemDecoration(
            DensityUtil.convertDIP2PX(
                Bugly.applicationContext,
                5
            )
        ))
        topRecyclerView.adapter = tagAdapter
        // Cleared first because tagList belongs to the fragment and outlives the view, so a
        // re-created view does not get a second pair of tags. The first tag starts selected.
        tagList.clear()
        tagList.add(CreateCustomer("推荐", true))
        tagList.add(CreateCustomer("热门", false))
        tagAdapter.replaceData(tagList)
    }

    private val tagList : MutableList<CreateCustomer> = mutableListOf()
    inner class TagAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_tag){
        override fun convert(helper: BaseViewHolder, item: CreateCustomer?) {
            helper.setText(R.id.tagTv, item?.content)
            helper.setOnClickListener(R.id.tagTv, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Deselects every tag, selects the tapped one and redraws all rows, so one tag
                    // is highlighted. The click changes only the colour and sends no request.
                    for (createCustomer: CreateCustomer? in data){
                        createCustomer?.selected = false
                    }
                    item?.selected = true
                    notifyDataSetChanged()
                }
            })

            var tagTv = helper.getView<TextView>(R.id.tagTv)
            if (item!=null&&item.selected){
                tagTv.setTextColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
            }else{
                tagTv.setTextColor(helper.itemView.resources.getColor(R.color.createCuromerColorDefault))
            }
        }
    }

    class WorkAdapter :
        BaseQuickAdapter<WorkListItem, BaseViewHolder>(R.layout.item_squarework) {
        override fun convert(helper: BaseViewHolder, item: WorkListItem) {
            val photo: ImageView = helper.getView(R.id.workImg)
            LogUtil.Log("图片宽高===" + item.coverImageWidth + "=====" + item.coverImageHeight)
            val layoutParams: ConstraintLayout.LayoutParams =
                photo.layoutParams as ConstraintLayout.LayoutParams
            val size = DeviceUtils.getScreenHW(mContext)
            // Column width in pixels is half the screen width less 24 px; on a 1080 px wide screen
            // that is (1080 - 24) / 2 = 528.
            val width = ((size[0] - 24) / 2).toFloat()
            layoutParams.width = width.toInt()
            // Height keeps the cover's aspect ratio: an 800 x 1200 cover in a 528 px column gets
            // 528 / 800 * 1200 = 792 px. A missing dimension counts as 1, so with both missing the
            // cell is square.
            layoutParams.height = ((width + 0f) / (item.coverImageWidth ?: 1) * (item.coverImageHeight ?: 1)).toInt()
            photo.layoutParams = layoutParams
            // The same size is passed to override, so the decoded bitmap matches the slot and the
            // cell height is fixed before the image arrives.
            Glide.with(Bugly.applicationContext)
                .load(item.coverImage)
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later)
                .override(layoutParams.width, layoutParams.height)
                .error(R.drawable.product_nodata)
                .into(helper.getView<ImageView>(R.id.workImg))
            // Counts below 1000 are shown as they are. Counts from 1000 to 99999 are divided by
            // 1000 with one decimal, so 12345 becomes "12.3k". Any other count is divided by
            // 1000 as well.
            item.statisticsView?.browseNumber?.let { browseNumber ->
                if (browseNumber < 1000) {
                    helper.setText(R.id.scanCount, "${item.statisticsView?.browseNumber}" + "")
                } else if (browseNumber !in 1000..99999) {
                    helper.setText(
                        R.id.scanCount,
                        String.format(
                            "%.1f",
                            browseNumber * 1.0 / 1000
                        ) + "k"
                    )
                } else
                    helper.setText(
                        R.id.scanCount,
                        String.format(
                            "%.1f",
                            browseNumber * 1.0 / 1000
                        ) + "k"
                    )
            }

            // Like counts use the same formatting as browse counts above. A null statisticsView or
            // count skips setText, so a recycled row keeps its earlier text.
            item.statisticsView?.likeNumber?.let { likeNumber ->
                if (likeNumber < 1000) {
                    helper.setText(R.id.loveCount, "${item.statisticsView?.likeNumber}" + "")
                } else if (likeNumber !in 1000..99999) {
                    helper.setText(
                        R.id.loveCount,
                        String.format(
                            "%.1f",
                            likeNumber * 1.0 / 1000
                        ) + "k"
                    )
                } else
                    helper.setText(
                        R.id.loveCount,
                        String.format(
                            "%.1f",
                            likeNumber * 1.0 / 1000
                        ) + "k"
                    )
            }

            LogUtil.Log("描述" + item.description)
            // Hidden by default. setGone with true shows the view only for a non-empty
            // description, so a null description stays hidden.
            helper.setGone(R.id.worksContent, false)
            item.description?.let {
                if (it.length > 0) {
                    LogUtil.Log("描述1")
                    helper.setGone(R.id.worksContent, true)
                }else{
                    LogUtil.Log("描述2")
                    helper.setGone(R.id.worksContent, false)
                }
            }
            helper.setText(R.id.worksContent, item.description + "")
            // Types 1, 2 and 3 pick the picture, video and VR badge. For null or any other value
            // no image is set, so a recycled row keeps its previous badge.
            when (item.type) {
                1 -> {
                    helper.setImageResource(R.id.type, R.drawable.picture_icon)
                }
                2 -> {
                    helper.setImageResource(R.id.type, R.drawable.video_icon)
                }
                3 -> {
                    helper.setImageResource(R.id.type, R.drawable.vr_icon)
                }
                null -> {
                }
                else -> {
                    print("")
                }
            }

            // The avatar is cropped to a circle, and the same default head image is used while
            // loading and on failure.
            Glide.with(Bugly.applicationContext)
                .load(item.storeUserAvatar)
                .dontAnimate()
                .placeholder(R.drawable.loginhead)
                .error(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext))
                .into(helper.getView<ImageView>(R.id.avatarImg))

            // Skipped when the nickname is null, so the name view keeps whatever text it had.
            if (item.storeUserNickname!=null)
            helper.setText(R.id.salesclerkName, "" +item.storeUserNickname)
        }
    }

    /**
     * 1-based page index shared by the refresh, load-more, error and bus handlers.
     */
    private var currentPage = 1
    /**
     * Holds in-flight list requests so onDestroyView can drop them.
     */
    private val workDisposables = CompositeDisposable()

    fun loadData() {
        val map: MutableMap<String, Any> = HashMap()
        val storeID = Constant.storeID
        map["storeId"] = storeID
        // Twelve items per page; pageNum follows currentPage.
        map["pageSize"] = 12
        map["pageNum"] = currentPage
        orderByTime?.let { map.put("orderByTime", it) }
        orderByBrowse?.let { map.put("orderByBrowse", it) }
        categoryId?.let { map.put("categoryId", it) }
        if (StringUtils.isNotBlank(itemIds))
            map["itemIds"] = itemIds
        LogUtil.Log("筛选参数"+categoryId+"==="+itemIds+"===="+orderByTime+"==="+orderByBrowse+"==="+itemIds)
        RetrofitUtil.getInstance().getSquareWorksList(map, object: DisposableObserver<WorkEntity<WorkListData>>(){
            override fun onError(e: Throwable) {
                EfficacyJsonUtils.catchException(e)
                // A failed load-more returns currentPage to the page already shown and stops the
                // footer. A failed first page only stops the refresh header.
                if (currentPage > 1) {
                    currentPage--
                    smartRefreshLayout.finishLoadmore()
                } else {
                    smartRefreshLayout.finishRefresh()
                }
            }

            override fun onNext(t: WorkEntity<WorkListData>) {
                LogUtil.Log("返回结果分页查询公开作品"+t.toString())
                // Page 1 replaces the list and later pages append; page 0 is also treated as a
                // replace.
                if (currentPage != 1 && currentPage != 0) {
                    t.data.list?.let { workAdapter.addData(it) }
                } else {

                    t.data.list?.let { workAdapter.replaceData(it) }
                }
                // The else pairs with the inner if. With items present, load-more stays open until
                // currentPage reaches pages, so page 3 of 3 closes it. When total is 0 the flag is
                // left as it was.
                if (t.data.total > 0)
                    if (currentPage < t.data.pages) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                    } else {
                        smartRefreshLayout.setLoadmoreFinished(true)
                    }
                // Stops whichever indicator started the request: the header for page 1, the footer
                // for later pages.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        smartRefreshLayout.finishLoadmore()
                    }
                }
            }

            override fun onComplete() {
            }

        }.also { workDisposables.add(it) })
    }


    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun returnData(repsonse: Any?) {
    }

    override fun lazyLoad() {
        // Clearing both flags after the load means later calls do nothing until they are set true
        // again.
        if (isViewCreated && isVisible) {
            loadData()
            isViewCreated = false
            isVisible = false
        }
    }


    private var rxSubscription: Subscription? = null
    override fun onResume() {
        super.onResume()
        if (rxSubscription == null) {
            // Subscribed once and kept until onDestroy, so events still arrive while the fragment
            // is paused. The work runs on io and the callback on the main thread.
            rxSubscription = RxBusUtil.getDefault()
                .toObservable(String::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if ("deleteWorks" == it) {
                        // Reloads the first page directly, without the pull animation.
                        currentPage = 1
                        loadData()
                    } else if ("REFRESH_WORKSQUARE_FRAGMENT" == it) {
                        // autoRefresh plays the pull animation and calls onRefresh, which itself
                        // resets the page and calls loadData.
                        currentPage = 1
                        smartRefreshLayout.autoRefresh()
                    }
                }, {

                })
        }
    }

    override fun onDestroyView() {
        // clear disposes pending requests but keeps the container usable, so a re-created view can
        // add new ones. Without it, callbacks could touch smartRefreshLayout after the view is
        // gone.
        workDisposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        rxSubscription?.let {
            // Unsubscribes only if still active, ending the bus listener started in onResume.
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }
}
