/*
 * Shows search results for works in one of three lists, chosen by `type`: a two-column staggered
 * grid of square works (1), the salesclerk's own works (2), or shareable works (any other value).
 * initData reads the keyword and type, builds the matching adapter and layout and, for the last
 * two lists, a delete bottom sheet, then sends the first page request. Later searches,
 * pull-to-refresh and load-more all reset or move `currentPage` and call load, which sends the
 * same request again. Each response replaces the list on page 1 or appends on later pages, then
 * updates the load-more and refresh indicators. The share sheets, shareWork and the delete
 * confirmation all read `currentWorkListItem`, so it must hold a row before any of them runs.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineShareDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.WorksSquareDetailActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.VisitorViews
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkListData
import com.sellavio.sceneGuide.ui.entities.WorkListItem
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.DeviceUtils
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_searchresult.*

import org.apache.commons.lang.StringUtils

/**
 * 搜索结果页面
 */
class SearchResultActivity : BaseActivity() {

    /**
     * Picks the list and the request for this screen: 1 for square works, 2 for own works,
     * anything else for shareable works. It keeps its default of 1 only when the intent has no
     * extras; with extras but no "type" key, getInt returns 0, which falls to the shareable-works
     * branch.
     */
    var type : Int = 1
    /**
     * 1-based page number sent as pageNum. Refreshes and new searches reset it to 1, load-more
     * increments it before the request, and finishPageOnError steps it back when a later page
     * fails. Responses read it when they arrive: page 1 replaces the adapter data and higher pages
     * append to it.
     */
    private var currentPage = 1
    /**
     * Current keyword. It is null only when the intent has no extras, and every request sends an
     * empty string in place of null.
     */
    private var searchResult : String? = null
    /**
     * Initialised only in the type-1 branch of initData; load uses it only when type is 1.
     */
    private lateinit var workAdapter: WorkAdapter
    /**
     * Row that the share sheets, shareWork and the delete confirmation act on. It is lateinit, so
     * reading it before a value has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var currentWorkListItem: WorkListItem
    /**
     * Recreated on each call to shareDialog; its cancel, poster and QR buttons all dismiss it.
     */
    private lateinit var shareDialog1 : BottomSheetDialog
    lateinit var shareDialog3 : BottomSheetDialog
    private lateinit var shareView  : View
    lateinit var shareView3 : View
    /**
     * Behaviours of the three share sheets. Each gets a peek height equal to the display height,
     * so the collapsed sheet can show its whole content.
     */
    private var shareBehavior1 : BottomSheetBehavior<View>? = null
    private var shareBehavior2 : BottomSheetBehavior<View>? = null
    private var shareBehavior3 : BottomSheetBehavior<View>? = null


    override fun initLayout(): Int {
        return R.layout.activity_searchresult
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * Sets only the hint here. The keyword itself is written into the bar in initData and again on
     * every load.
     */
    override fun initView() {
        searchBarVisable.hint = "搜索作品"
    }

    /**
     * Wires the three ways a request starts: load-more, pull-to-refresh and the keyboard search
     * action. Each one sets currentPage first and then calls load, which reads it.
     */
    override fun initViewEvent() {
        // Allows load-more even when the first page does not fill the screen, so a short list can
        // still ask for the next page.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Incremented before load so that the request asks for the next page; if that
                // request fails, finishPageOnError takes it back. Example: on page 2, load-more
                // sets 3, and a failure returns it to 2.
                currentPage++
                load()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to 1 makes the response replace the adapter data instead of appending
                // to it.
                currentPage = 1
                load()
            }
        })
        searchBarVisable.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is handled; any other action goes straight to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val editText = findViewById<EditText>(R.id.searchBarVisable)
                    // The text goes into a local of the same name that shadows the field; the
                    // field itself is assigned only in the branches below.
                    val searchResult = editText.text.toString()
                    // Non-blank input is checked for emoji first. Emoji input only shows a toast
                    // and keeps the previous keyword and list.
                    if (StringUtils.isNotBlank(searchResult)) {
                        val emoji = RegexpUtils.hasEmoji(searchResult)
                        if(emoji){
                            ToastUtil.showToast(applicationContext, "含有非法字符串", 1000)
                        }else{
                            // Qualified with the activity so that the field, not the local, gets
                            // the keyword; later pages and refreshes reuse it.
                            this@SearchResultActivity.searchResult =findViewById<EditText>(R.id.searchBarVisable).text.toString()
                            currentPage = 1
                            load()
                        }
                    }else{
                        // Blank input, including input of spaces only, clears the keyword and
                        // reloads page 1 with an empty keyword.
                        this@SearchResultActivity.searchResult = ""
                        currentPage = 1
                        load()
                    }
                    // The keyboard is hidden after every search action, including the emoji case,
                    // which starts no request.
                    val manager =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                            searchBarVisable.getWindowToken(),
                            0
                    )

                }
                // Reports the action as not consumed, which leaves the TextView free to apply its
                // own default handling.
                return false
            }
        })
        cancelButton.setOnClickListener {
            finishActivity()
        }

    }

    /**
     * Sends the first request itself instead of calling load, and for each type also sets up the
     * adapter, layout manager, item decoration, empty view and row click routing. Its error
     * handlers only report the exception, while the handlers in load also call finishPageOnError.
     */
    override fun initData() {
//获取intent
        val intent = intent
        val bundle = intent.extras
        // getString with a default returns "" when the key is missing, but the safe call leaves
        // searchResult null when the intent has no extras at all.
        searchResult = bundle?.getString("searchResult", "")
        LogUtil.Log("参数类型====" + searchResult)
        if (bundle != null) {
            type = bundle.getInt("type")
            LogUtil.Log("参数类型" + type)
        }
        // Shows the incoming keyword in the search bar before the first request.
        findViewById<EditText>(R.id.searchBarVisable).setText(searchResult)
        when(type){
            1 ->{
                workAdapter = WorkAdapter()
                // Two columns. GAP_HANDLING_NONE stops the manager from moving items between
                // columns by itself, so gaps are fixed only by the explicit invalidation in the
                // scroll listener below.
                val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                // Tells RecyclerView that adapter changes never change its own size, so data
                // updates can skip re-measuring the parent.
                myRecyclerView.setHasFixedSize(true)
                // Removes item animations, so replaceData and addData redraw rows without change
                // animations.
                myRecyclerView.itemAnimator = null
                // Must match the span count given to the layout manager, because it sizes the
                // array that receives one position per column.
                var spanCount = 2
                myRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //停止滚动后重新分配列，避免瀑布流顶部出现空白
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val firstItems = IntArray(spanCount)
                            layoutManager.findFirstCompletelyVisibleItemPositions(firstItems)
                            // Each column reports its first fully visible position. If one
                            // column's first fully visible item is adapter position 1, the list is
                            // at or near the top, and span assignments are recomputed. Example:
                            // [0, 1] triggers it; [6, 7] does not.
                            if (firstItems.contains(1)) {
                                layoutManager.invalidateSpanAssignments()
                            }
                        }
                    }
                })
                // Item spacing of 5 dp, converted to pixels.
                myRecyclerView.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
                myRecyclerView.layoutManager = layoutManager
                // The adapter shows this view whenever its data is empty, for example after a
                // page-1 response that replaces the list with no items.
                val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
                workAdapter.setEmptyView(emptyView)
                myRecyclerView.adapter = workAdapter
                // Copies only the non-null id, type and coverImage of the clicked row into the
                // bundle. A null value is simply not put, so the detail screen falls back to
                // whatever default it reads.
                workAdapter.setOnItemClickListener { _, _, position ->
                    val bundle = Bundle()
                    workAdapter.data[position].id?.let { bundle.putLong("id", it) }
                    workAdapter.data[position].type?.let { bundle.putInt("type", it) }
                    workAdapter.data[position].coverImage?.let { bundle.putString("coverImage", it) }
                    gotoActivity(WorksSquareDetailActivity::class.java, bundle)
                }
                //查询广场作品
                var map: MutableMap<String, Any?> = HashMap()
                map["storeId"] = Constant.storeID
                map["pageSize"] = 12
                map["pageNum"] =currentPage
                map["keyword"] =searchResult?:""
                RetrofitUtil.getInstance().getSquareWorksList(
                        map,
                        object :
                                DisposableObserver<WorkEntity<WorkListData>>() {
                            override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                LogUtil.Log("返回结果分页查询公开作品" + newsBaseEntity.toString())
                                // Page 1, or 0, replaces the list and any other page appends. A
                                // null list leaves the adapter unchanged in both cases.
                                if (currentPage == 1 || currentPage == 0) {
                                    newsBaseEntity.data.list?.let { workAdapter.replaceData(it) }
                                } else {
                                    newsBaseEntity.data.list?.let { workAdapter.addData(it) }
                                }
                                // Load-more stays open while currentPage is below pages and is
                                // closed on the last page. Example: total 30 with pages 3 keeps it
                                // open after pages 1 and 2 and closes it after page 3. With total
                                // 0 the flag keeps its previous state.
                                if (newsBaseEntity.data.total > 0) {
                                    if (currentPage < newsBaseEntity.data.pages) {
                                        smartRefreshLayout.setLoadmoreFinished(false)
                                    } else {
                                        smartRefreshLayout.setLoadmoreFinished(true)
                                    }
                                }
                                // Stops the refresh animation for page 1 and the load-more
                                // animation for later pages, matching the gesture that started the
                                // request.
                                if (currentPage > 0) {
                                    if (currentPage == 1) {
                                        smartRefreshLayout.finishRefresh()
                                    } else {
                                        smartRefreshLayout.finishLoadmore()
                                    }
                                }
                            }

                            // Only reports the error through EfficacyJsonUtils; currentPage and
                            // the indicators are not touched here.
                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {}
                        })
            }
            2 ->{
                // Assigns the activity-level lateinit that load reads when type is 2.
                mineWorkAdapter = MineWorkAdapter()
                // A single-column vertical list with 5 dp vertical spacing.
                val layoutManager = LinearLayoutManager(Bugly.applicationContext)
                myRecyclerView.layoutManager = layoutManager
                myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
                val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
                mineWorkAdapter.setEmptyView(emptyView)
                myRecyclerView.adapter = mineWorkAdapter
                // Like the square-works click, but also passes circleVisibility and opens
                // MineWorksDetailActivity.
                mineWorkAdapter.setOnItemClickListener { _, _, position ->
                    val bundle = Bundle()
                    mineWorkAdapter.data[position].id?.let { bundle.putLong("id", it) }
                    mineWorkAdapter.data[position].type?.let { bundle.putInt("type", it) }
                    mineWorkAdapter.data[position].circleVisibility?.let { bundle.putBoolean("circleVisibility", it) }
                    mineWorkAdapter.data[position].coverImage?.let { bundle.putString("coverImage", it) }
                    gotoActivity(MineWorksDetailActivity::class.java, bundle)
                }
                // Builds the delete sheet. Its listeners read bottomSheetDialog when they are
                // clicked, and that field is assigned a few lines below, so it is set by the time
                // the sheet can appear.
                inflate = LayoutInflater.from(applicationContext).inflate(R.layout.layout_bottom_sheet2, null)
                val cancel = inflate.findViewById<SuperTextView>(R.id.cancel)
                cancel.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                val deleteLayout =
                        inflate.findViewById<LinearLayout>(R.id.delete)
                // Closes the sheet first and then asks for confirmation. The cancel button of the
                // confirmation does nothing more than close it.
                deleteLayout.setOnClickListener { bottomSheetDialog.dismiss()
                    simpleDialog("您确认删除吗？",
                            "提示",true, R.color.blackNomal,
                            "取消",{
                            },"确认", { dialogInterface ->
                        val map: MutableMap<String, Any?> = java.util.HashMap()
                        // Sends the id of currentWorkListItem with status 3 through
                        // ModifyDynamicStatus, so the chosen row must already be stored in that
                        // field when the sheet opens.
                        map["dynamicId"] = currentWorkListItem.id
                        map["status"] = 3
                        RetrofitUtil.getInstance().ModifyDynamicStatus(map, object :
                                DisposableObserver<WorkEntity<String>>() {
                            override fun onNext(newsBaseEntity: WorkEntity<String>) {
                                LogUtil.Log("返回结果上下架作品" + newsBaseEntity.toString())

                                simpleDialog("作品删除成功",
                                        "提示",false, R.color.blackNomal,
                                        "",{
                                        },"确定", { dialogInterface ->
                                    currentPage = 1
                                    load()
                                    dialogInterface.dismiss()
                                },R.color.coloritem)
                            }

                            // On failure no success dialog appears and the list is not reloaded.
                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {}
                        })
                        // The confirmation closes at once, before the request returns. On success
                        // a second dialog reloads the first page when confirmed.
                        dialogInterface.dismiss()
                    },R.color.colorPrimary)
                }
                // Uses the Dialogstyle1 theme; touching outside the sheet dismisses it.
                bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                //获取BottomShee的实例，设置其PeekHeight
                bottomSheetDialog.setContentView(inflate!!)
                // The sheet container exists only after setContentView has wrapped the inflated
                // view, so BottomSheetBehavior.from must follow it; the cast fails if the view has
                // no parent yet.
                mDialogBehavior = BottomSheetBehavior.from(inflate.parent as View)
                (mDialogBehavior as BottomSheetBehavior<*>).peekHeight = getWindowHeight()
                //查询我的作品
                val map: MutableMap<String, Any?> = HashMap()
                map["storeId"] = Constant.storeID
                map["pageSize"] = 12
                map["pageNum"] = currentPage
                // Also filters by the salesclerk's id. If the salesclerk info is null, the map
                // holds null for this key.
                map["storeUserId"] = Constant.salesclerkInfoVO?.id
                map["keyword"] = searchResult?:""
                RetrofitUtil.getInstance().DescribePrivateDynamicByPage(
                        map,
                        object :
                                DisposableObserver<WorkEntity<WorkListData>>() {
                            override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                LogUtil.Log("返回结果分页查询我的作品" + newsBaseEntity.toString())
                                if (currentPage == 1 || currentPage == 0) {
                                    newsBaseEntity.data.list?.let { mineWorkAdapter.replaceData(it) }
                                } else {
                                    newsBaseEntity.data.list?.let { mineWorkAdapter.addData(it) }
                                }
                                if (newsBaseEntity.data.total > 0) {
                                    if (currentPage < newsBaseEntity.data.pages) {
                                        smartRefreshLayout.setLoadmoreFinished(false)
                                    } else {
                                        smartRefreshLayout.setLoadmoreFinished(true)
                                    }
                                }
                                if (currentPage > 0) {
                                    if (currentPage == 1) {
                                        smartRefreshLayout.finishRefresh()
                                    } else {
                                        smartRefreshLayout.finishLoadmore()
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {}
                        })
            }
            else->{
                // Reached for every type other than 1 and 2, including 0. It assigns the lateinit
                // that load reads in its else branch.
                mineShareAdapter = MineShareAdapter()
                val layoutManager = LinearLayoutManager(Bugly.applicationContext)
                myRecyclerView.layoutManager = layoutManager
                myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
                val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
                mineShareAdapter.setEmptyView(emptyView)
                myRecyclerView.adapter = mineShareAdapter
                // Passes the same fields as the own-works click plus status, and opens
                // MineShareDetailActivity.
                mineShareAdapter.setOnItemClickListener { _, _, position ->
                    val bundle = Bundle()
                    mineShareAdapter.data[position].id?.let { bundle.putLong("id", it) }
                    mineShareAdapter.data[position].type?.let { bundle.putInt("type", it) }
                    mineShareAdapter.data[position].circleVisibility?.let { bundle.putBoolean("circleVisibility", it) }
                    mineShareAdapter.data[position].coverImage?.let { bundle.putString("coverImage", it) }
                    mineShareAdapter.data[position].status?.let { bundle.putInt("status", it) }
                    gotoActivity(MineShareDetailActivity::class.java, bundle)
                }
                inflate = LayoutInflater.from(applicationContext).inflate(R.layout.layout_bottom_sheet2, null)
                val cancel = inflate.findViewById<SuperTextView>(R.id.cancel)
                cancel.setOnClickListener {
                    bottomSheetDialog.dismiss()
                }
                val deleteLayout = inflate.findViewById<LinearLayout>(R.id.delete)
                deleteLayout.setOnClickListener { bottomSheetDialog.dismiss()
                    simpleDialog("您确认删除吗？",
                            "提示",true, R.color.blackNomal,
                            "取消",{
                            },"确认", { dialogInterface ->
                        val map: MutableMap<String, Any?> = java.util.HashMap()
                        // Same delete request as in the own-works branch: the stored row's id with
                        // status 3.
                        map["dynamicId"] = currentWorkListItem.id
                        map["status"] = 3
                        RetrofitUtil.getInstance().ModifyDynamicStatus(map, object :
                                DisposableObserver<WorkEntity<String>>() {
                            override fun onNext(newsBaseEntity: WorkEntity<String>) {
                                LogUtil.Log("返回结果上下架作品" + newsBaseEntity.toString())

                                simpleDialog("作品删除成功",
                                        "提示",false, R.color.blackNomal,
                                        "",{
                                        },"确定", { dialogInterface ->
                                    currentPage = 1
                                    load()
                                    dialogInterface.dismiss()
                                },R.color.coloritem)
                            }

                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {}
                        })
                        // The confirmation closes at once, before the request returns, as in the
                        // own-works branch.
                        dialogInterface.dismiss()
                    },R.color.colorPrimary)
                }

                bottomSheetDialog = BottomSheetDialog(this, R.style.Dialogstyle1)
                bottomSheetDialog.setCanceledOnTouchOutside(true)
                //获取BottomShee的实例，设置其PeekHeight
                bottomSheetDialog.setContentView(inflate!!)
                mDialogBehavior = BottomSheetBehavior.from(inflate.parent as View)
                (mDialogBehavior as BottomSheetBehavior<*>).peekHeight = getWindowHeight()
                //查询可分享作品
                val map: MutableMap<String, Any?> = java.util.HashMap()
                // Unlike the other two requests, this one sends no storeId and filters only by
                // storeUserId.
                map["storeUserId"] = Constant.salesclerkInfoVO?.id
                map["pageSize"] = 12
                map["pageNum"] = currentPage
                map["keyword"] = searchResult?:""

                RetrofitUtil.getInstance().describeShareDynamicByPage(
                        map,
                        object :
                                DisposableObserver<WorkEntity<WorkListData>>() {
                            override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                LogUtil.Log("返回结果分页查询作品分享" + newsBaseEntity.toString())
                                if (currentPage == 1 || currentPage == 0) {
                                    newsBaseEntity.data.list?.let { mineShareAdapter.replaceData(it) }
                                } else {
                                    newsBaseEntity.data.list?.let { mineShareAdapter.addData(it) }
                                }
                                if (newsBaseEntity.data.total > 0) {
                                    if (currentPage < newsBaseEntity.data.pages) {
                                        smartRefreshLayout.setLoadmoreFinished(false)
                                    } else {
                                        smartRefreshLayout.setLoadmoreFinished(true)
                                    }
                                }
                                if (currentPage > 0) {
                                    if (currentPage == 1) {
                                        smartRefreshLayout.finishRefresh()
                                    } else {
                                        smartRefreshLayout.finishLoadmore()
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                EfficacyJsonUtils.catchException(e)
                            }

                            override fun onComplete() {}
                        })
            }

        }
    }
     /**
      * Sends the request for the current type again with currentPage and searchResult, reusing the
      * adapter created in initData; calling it before initData would read an uninitialised
      * lateinit adapter. Responses are handled as in initData, and failures also go through
      * finishPageOnError so that the page number and the indicator recover.
      */
     fun load(){
         // Keeps the bar text in step with the keyword actually requested. After a blank search
         // this clears any spaces the user typed.
         findViewById<EditText>(R.id.searchBarVisable).setText(searchResult)
         when(type){
             1 ->{
                 //查询广场作品
                 var map: MutableMap<String, Any?> = HashMap()
                 map["storeId"] = Constant.storeID
                 map["pageSize"] = 12
                 map["pageNum"] =currentPage
                 map["keyword"] =searchResult?:""
                 RetrofitUtil.getInstance().getSquareWorksList(
                         map,
                         object :
                                 DisposableObserver<WorkEntity<WorkListData>>() {
                             override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                 LogUtil.Log("返回结果分页查询公开作品" + newsBaseEntity.toString())
                                 if (currentPage == 1 || currentPage == 0) {
                                     newsBaseEntity.data.list?.let { workAdapter.replaceData(it) }
                                 } else {
                                     newsBaseEntity.data.list?.let { workAdapter.addData(it) }
                                 }
                                 if (newsBaseEntity.data.total > 0) {
                                     if (currentPage < newsBaseEntity.data.pages) {
                                         smartRefreshLayout.setLoadmoreFinished(false)
                                     } else {
                                         smartRefreshLayout.setLoadmoreFinished(true)
                                     }
                                 }
                                 if (currentPage > 0) {
                                     if (currentPage == 1) {
                                         smartRefreshLayout.finishRefresh()
                                     } else {
                                         smartRefreshLayout.finishLoadmore()
                                     }
                                 }
                             }

                             override fun onError(e: Throwable) {
                                 EfficacyJsonUtils.catchException(e)
                                 // Rolls back the page number and stops whichever indicator is
                                 // running.
                                 finishPageOnError()
                             }

                             override fun onComplete() {}
                         })
             }
             2 ->{
                 //查询我的作品
                 var map: MutableMap<String, Any?> = HashMap()
                 map["storeId"] = Constant.storeID
                 map["pageSize"] = 12
                 map["pageNum"] = currentPage
                 map["storeUserId"] = Constant.salesclerkInfoVO?.id
                 map["keyword"] = searchResult?:""
                 RetrofitUtil.getInstance().DescribePrivateDynamicByPage(
                         map,
                         object :
                                 DisposableObserver<WorkEntity<WorkListData>>() {
                             override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                 LogUtil.Log("返回结果分页查询我的作品" + newsBaseEntity.toString())
                                 if (currentPage == 1 || currentPage == 0) {
                                     newsBaseEntity.data.list?.let { mineWorkAdapter.replaceData(it) }
                                 } else {
                                     newsBaseEntity.data.list?.let { mineWorkAdapter.addData(it) }
                                 }
                                 if (newsBaseEntity.data.total > 0) {
                                     if (currentPage < newsBaseEntity.data.pages) {
                                         smartRefreshLayout.setLoadmoreFinished(false)
                                     } else {
                                         smartRefreshLayout.setLoadmoreFinished(true)
                                     }
                                 }
                                 if (currentPage > 0) {
                                     if (currentPage == 1) {
                                         smartRefreshLayout.finishRefresh()
                                     } else {
                                         smartRefreshLayout.finishLoadmore()
                                     }
                                 }
                             }

                             override fun onError(e: Throwable) {
                                 EfficacyJsonUtils.catchException(e)
                                 finishPageOnError()
                             }

                             override fun onComplete() {}
                         })
             }
             else->{
                 //查询可分享作品
                 val map: MutableMap<String, Any?> = java.util.HashMap()
                 map["storeUserId"] = Constant.salesclerkInfoVO?.id
                 map["pageSize"] = 12
                 map["pageNum"] = currentPage
                 map["keyword"] = searchResult?:""

                 RetrofitUtil.getInstance().describeShareDynamicByPage(
                         map,
                         object :
                                 DisposableObserver<WorkEntity<WorkListData>>() {
                             override fun onNext(newsBaseEntity: WorkEntity<WorkListData>) {
                                 LogUtil.Log("返回结果分页查询作品分享" + newsBaseEntity.toString())
                                 if (currentPage == 1 || currentPage == 0) {
                                     newsBaseEntity.data.list?.let { mineShareAdapter.replaceData(it) }
                                 } else {
                                     newsBaseEntity.data.list?.let { mineShareAdapter.addData(it) }
                                 }
                                 if (newsBaseEntity.data.total > 0) {
                                     if (currentPage < newsBaseEntity.data.pages) {
                                         smartRefreshLayout.setLoadmoreFinished(false)
                                     } else {
                                         smartRefreshLayout.setLoadmoreFinished(true)
                                     }
                                 }
                                 if (currentPage > 0) {
                                     if (currentPage == 1) {
                                         smartRefreshLayout.finishRefresh()
                                     } else {
                                         smartRefreshLayout.finishLoadmore()
                                     }
                                 }
                             }

                             override fun onError(e: Throwable) {
                                 EfficacyJsonUtils.catchException(e)
                                 finishPageOnError()
                             }

                             override fun onComplete() {}
                         })
             }
         }

     }

    /**
     * Nested rather than inner, so it holds no reference to the activity. It uses mContext from
     * BaseQuickAdapter and Bugly's application context instead.
     */
    class WorkAdapter : BaseQuickAdapter<WorkListItem, BaseViewHolder>(R.layout.item_squarework) {
        override fun convert(viewHolder: BaseViewHolder, item: WorkListItem) {
            val imageView = viewHolder.getView<ImageView>(R.id.workImg)
            LogUtil.Log("图片宽高===" + item.coverImageWidth + "=====" + item.coverImageHeight)
            var params: ConstraintLayout.LayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Each cell is (element 0 of getScreenHW − 24) / 2 px wide, and its height keeps the
            // cover's aspect ratio. Example: 1080 gives a width of 528; a 600×800 cover then gives
            // 528 / 600 × 800 = 704 px. A missing cover width or height is taken as 1.
            val ivWidth = ((DeviceUtils.getScreenHW(mContext)[0]-24)/2).toFloat()
            params.width = ivWidth.toInt()
            params.height =
                    ((ivWidth + 0f) /
                            (item.coverImageWidth ?: 1) * (item.coverImageHeight ?: 1)).toInt()
            imageView.layoutParams = params

            // Requests the cover at exactly the computed cell size, so the placeholder, the error
            // image and the loaded cover fill the same box.
            Glide.with(Bugly.applicationContext)
                .load(item.coverImage)
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later).override(params.width, params.height)
                .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.workImg))

            //设置点赞，浏览
            viewHolder.run {
                // Counts up to 999 are shown as they are. Counts of 1000 and above are shown in
                // thousands with one decimal and a "k", and both ranges above 999 use the same
                // format. Example: 999 shows "999", 1234 shows "1.2k", 150000 shows "150.0k". A
                // null count sets no text.
                if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! <=999 ){
                    setText(R.id.scanCount, "${item.statisticsView?.browseNumber?.toString()}" +"")
                }else if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! >=1000&&item.statisticsView?.browseNumber!! <=99999){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.browseNumber!=null){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }
                // Like counts follow the same rule as browse counts.
                if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! <=999 ){
                    setText(R.id.likeCount, "${item.statisticsView?.likeNumber?.toString()}" +"")
                }else if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! >=1000&&item.statisticsView?.likeNumber!! <=99999){
                    setText(
                            R.id.likeCount,
                            String.format("%.1f", (item.statisticsView?.likeNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.likeNumber!=null){
                    setText(R.id.likeCount, String.format("%.1f",(item.statisticsView?.likeNumber?.toDouble()!!*1.0 / 1000))+"k")
                }

                LogUtil.Log("描述${item.description}")
                // Hidden first, then shown only for a non-empty description, so a null description
                // keeps it hidden. In BaseViewHolder.setGone, true makes the view visible and
                // false makes it gone.
                setGone(R.id.worksContent,false)
                item.description?.run {
                    if(length > 0){
                        LogUtil.Log("描述1")
                        setGone(R.id.worksContent,true)
                    }else{
                        LogUtil.Log("描述2")
                        setGone(R.id.worksContent,false)
                    }
                }
                setText(R.id.worksContent, "${item.description}" +"")
                // Types 1, 2 and 3 choose the picture, video and VR icons; any other type sets no
                // icon.
                when(item.type){
                    1->{
                        setImageResource(
                                R.id.type,
                                R.drawable.picture_icon
                        )
                    }
                    2->{
                        setImageResource(
                                R.id.type,
                                R.drawable.video_icon
                        )
                    }
                    3->{
                        setImageResource(
                                R.id.type,
                                R.drawable.vr_icon
                        )
                    }
                    else->print("")
                }
                //加载头像
                Glide.with(Bugly.applicationContext)
                    .load(item.storeUserAvatar)
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext))
                    .into(viewHolder.getView<ImageView>(R.id.avatorImg))
                //设置销售名称
                item.storeUserNickname?.run {
                    setText(R.id.salesclerkName, "${item.storeUserNickname}" +"")
                }
            }

        }

    }
    /**
     * Inner, so it can expose the owning activity through `activity`. Each row hands this adapter
     * and its item to the listener objects bound below.
     */
    inner class MineWorkAdapter : BaseQuickAdapter<WorkListItem, BaseViewHolder>(R.layout.item_mineworks) {
        val activity: SearchResultActivity get() = this@SearchResultActivity

        /**
         * Reassigned for every bound row. Each row's RecyclerView keeps its own instance through
         * its adapter, so this field only points at the most recent one.
         */
        private lateinit var tagAdapter: TagAdapter

        override fun convert(viewHolder: BaseViewHolder, item: WorkListItem) {
            val imageView = viewHolder.getView<ImageView>(R.id.workImg)
            LogUtil.Log("图片宽高===" + item.coverImageWidth + "=====" + item.coverImageHeight)
            Glide.with(Bugly.applicationContext)
                    .load(item.coverImage)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later).centerCrop()
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.workImg))
            //设置点赞，浏览
            viewHolder.run {
                if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! <=999 ){
                    setText(R.id.scanCount, "${item.statisticsView?.browseNumber?.toString()}" +"")
                }else if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! >=1000&&item.statisticsView?.browseNumber!! <=99999){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.browseNumber!=null){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }
                if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! <=999 ){
                    setText(R.id.likeCount, "${item.statisticsView?.likeNumber?.toString()}" +"")
                }else if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! >=1000&&item.statisticsView?.likeNumber!! <=99999){
                    setText(
                            R.id.likeCount,
                            String.format("%.1f", (item.statisticsView?.likeNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.likeNumber!=null){
                    setText(R.id.likeCount, String.format("%.1f",(item.statisticsView?.likeNumber?.toDouble()!!*1.0 / 1000))+"k")
                }
                setText(R.id.createTime, "${item.createTime}" +"")
                setGone(R.id.worksContent,false)
                item.description?.run {
                    if(length > 0){
                        setGone(R.id.worksContent,true)
                    }else{
                        setGone(R.id.worksContent,false)
                    }
                }
                setText(R.id.worksContent, "${item.description}" +"")
                when(item.type){
                    1->{
                        setImageResource(
                                R.id.type,
                                R.drawable.picture_icon
                        )
                    }
                    2->{
                        setImageResource(
                                R.id.type,
                                R.drawable.video_icon
                        )
                    }
                    3->{
                        setImageResource(
                                R.id.type,
                                R.drawable.vr_icon
                        )
                    }
                    else->print("")
                }
                //标签
                tagAdapter = TagAdapter()
                val linearlayoutManager = LinearLayoutManager(Bugly.applicationContext)
                linearlayoutManager.orientation = RecyclerView.HORIZONTAL
                val recyclerView = viewHolder.getView<RecyclerView>(R.id.levelRecycleview)
                recyclerView.layoutManager = linearlayoutManager
                recyclerView.adapter = tagAdapter
                item.visitorViews?.run {
                    tagAdapter.replaceData(item.visitorViews?.take(5))
                }

                //更多按钮
                viewHolder.setOnClickListener(R.id.moreButton,MineWorkMoreListener(this@MineWorkAdapter,item))
                //分享按钮
                viewHolder.setOnClickListener(R.id.shareButton,MineWorkShareListener(this@MineWorkAdapter,item))
                //浏览按钮
                viewHolder.setOnClickListener(R.id.visitorLayout,MineWorkDetailListener(this@MineWorkAdapter,item))
            }


        }

    }

    /**
     * Binds rows the same way as MineWorkAdapter, adds status-dependent views and uses its own
     * listener classes.
     */
    inner class MineShareAdapter : BaseQuickAdapter<WorkListItem, BaseViewHolder>(R.layout.item_minesharework) {
        val activity: SearchResultActivity get() = this@SearchResultActivity

        private lateinit var tagAdapter: TagAdapter

        override fun convert(viewHolder: BaseViewHolder, item: WorkListItem) {
            val imageView = viewHolder.getView<ImageView>(R.id.workImg)
            LogUtil.Log("图片宽高===" + item.coverImageWidth + "=====" + item.coverImageHeight)
            Glide.with(Bugly.applicationContext)
                    .load(item.coverImage)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later).centerCrop()
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.workImg))
            //设置点赞，浏览
            viewHolder.run {
                if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! <=999 ){
                    setText(R.id.scanCount, "${item.statisticsView?.browseNumber?.toString()}" +"")
                }else if(item.statisticsView?.browseNumber!=null&&item.statisticsView?.browseNumber!! >=1000&&item.statisticsView?.browseNumber!! <=99999){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.browseNumber!=null){
                    setText(
                            R.id.scanCount,
                            String.format("%.1f", (item.statisticsView?.browseNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }
                if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! <=999 ){
                    setText(R.id.likeCount, "${item.statisticsView?.likeNumber?.toString()}" +"")
                }else if(item.statisticsView?.likeNumber!=null&&item.statisticsView?.likeNumber!! >=1000&&item.statisticsView?.likeNumber!! <=99999){
                    setText(
                            R.id.likeCount,
                            String.format("%.1f", (item.statisticsView?.likeNumber?.toDouble()!! * 1.0 / 1000)) + "k"
                    )
                }else if(item.statisticsView?.likeNumber!=null){
                    setText(R.id.likeCount, String.format("%.1f",(item.statisticsView?.likeNumber?.toDouble()!!*1.0 / 1000))+"k")
                }
                setText(R.id.createTime, "${item.createTime}" +"")
                setGone(R.id.worksContent,false)
                item.description?.run {
                    if(length > 0){
                        setGone(R.id.worksContent,true)
                    }else{
                        setGone(R.id.worksContent,false)
                    }
                }
                setText(R.id.worksContent, "${item.description}" +"")
                when(item.type){
                    1->{
                        setImageResource(
                                R.id.type,
                                R.drawable.picture_icon
                        )
                    }
                    2->{
                        setImageResource(
                                R.id.type,
                                R.drawable.video_icon
                        )
                    }
                    3->{
                        setImageResource(
                                R.id.type,
                                R.drawable.vr_icon
                        )
                    }
                    else->print("")
                }
                // Status 0 shows effucacy_icon and effucacy_tv and hides the type icon. Status 1
                // does the reverse, and any other value changes none of the three.
                when(item.status){
                    0->{
                        setGone(R.id.effucacy_icon,true)
                        setGone(R.id.effucacy_tv,true)
                        setGone(R.id.type,false)
                    }
                    1->{
                        setGone(R.id.effucacy_icon,false)
                        setGone(R.id.effucacy_tv,false)
                        setGone(R.id.type,true)
                    }
                    else->print("")
                }

                //标签
                tagAdapter = TagAdapter()
                val linearlayoutManager = LinearLayoutManager(Bugly.applicationContext)
                linearlayoutManager.orientation = RecyclerView.HORIZONTAL
                val recyclerView = viewHolder.getView<RecyclerView>(R.id.levelRecycleview)
                recyclerView.layoutManager = linearlayoutManager
                recyclerView.adapter = tagAdapter
                item.visitorViews?.run {
                    tagAdapter.replaceData(item.visitorViews?.take(5))
                }

                //更多按钮
                viewHolder.setOnClickListener(R.id.moreButton,MineShareMoreListener(this@MineShareAdapter,item))
                //分享按钮
                viewHolder.setOnClickListener(R.id.shareButton,MineShareShareListener(this@MineShareAdapter,item))
                //浏览按钮
                viewHolder.setOnClickListener(R.id.visitorLayout,MineShareDetailListener(this@MineShareAdapter,item))

            }


        }

    }

    /**
     * Assigned in initData only for type 2 and for the other-types branch, respectively.
     */
    lateinit var mineWorkAdapter: MineWorkAdapter
    lateinit var mineShareAdapter: MineShareAdapter
    /**
     * Draws circular visitor avatars in a horizontal strip. Every item except the last gets a
     * right margin of −12 px, so neighbouring avatars overlap.
     */
    inner class TagAdapter : BaseQuickAdapter<VisitorViews, BaseViewHolder>(R.layout.item_share2) {

        override fun convert(viewHolder: BaseViewHolder, item: VisitorViews?) {
            viewHolder.run {

                //加载头像
                Glide.with(mContext)
                        .load(item?.avatarUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.loginhead) .bitmapTransform(GlideCircleTransform(mContext)) .error(R.drawable.loginhead)
                        .into(viewHolder.getView<ImageView>(R.id.ivAvator))
                val rootLayout = viewHolder.getView<RelativeLayout>(R.id.rootLayout)
                LogUtil.Log("刷新头像====" + data.indexOf(item)+"==="+data.size+"==="+item?.nickName)
                // The position comes from data.indexOf, which returns the first index of an equal
                // item, and the row counts as last when that index is size − 1. Example: with
                // three avatars, index 2 gets margin 0, while indexes 0 and 1 get −12.
                if(data.indexOf(item)==data.size-1){
                    LogUtil.Log("刷新头像1")
                    setMargins(rootLayout, 0, 0, 0,0)
                }else{
                    LogUtil.Log("刷新头像2")
                    setMargins(rootLayout, 0, 0, -12,0)
                }
            }
        }

    }

    /**
     * Delete sheet built in initData for every type except 1. Both its cancel button and its
     * delete button dismiss it.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    private var mDialogBehavior: BottomSheetBehavior<*>? = null
    /**
     * Content view of the delete sheet; initData reassigns it in each branch that builds the
     * sheet.
     */
    private lateinit var inflate: View
    /**
     * 弹出分享方式选择框
     */
    fun shareDialog(){
        // Builds a new view and dialog on every call. The poster and QR buttons close this sheet
        // before opening their own, while the WeChat button leaves it open and starts shareWork
        // with currentWorkListItem.
        shareView = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_sharel, null)
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog1.dismiss()
        }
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

        shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog1.setCanceledOnTouchOutside(true)
        //获取BottomShee的实例，设置其PeekHeight
        shareDialog1.setContentView(shareView)
        // Read after setContentView for the same reason as in the delete sheet.
        shareBehavior1 = BottomSheetBehavior.from(shareView.parent as View)
        shareBehavior1?.peekHeight = getWindowHeight()
        shareDialog1.show()
    }
    lateinit var  shareDialog2:BottomSheetDialog
    private lateinit var shareView2: View
    /**
     * Shows the poster sheet for currentWorkListItem with its cover, the salesclerk avatar and
     * nickname and the description. Its share and save buttons get listener objects that hold the
     * item and this activity.
     */
    fun shareHaiBaoDialog(){
        shareView2 = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_share2, null)
        shareView2.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog2.dismiss()
        }
        shareDialog2 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog2.setCanceledOnTouchOutside(true)
        //获取BottomShee的实例，设置其PeekHeight
        shareDialog2.setContentView(shareView2)
        shareBehavior2 = BottomSheetBehavior.from(shareView2.parent as View)
        shareBehavior2?.peekHeight = getWindowHeight()
        shareDialog2.show()
        // Lets the description scroll inside its own bounds, with a scrollbar that does not fade.
        shareView2.findViewById<TextView>(R.id.content).setMovementMethod(ScrollingMovementMethod())
        shareView2.findViewById<TextView>(R.id.content).setScrollbarFadingEnabled(false)
        // On touch, the parent is told not to intercept, so drags scroll the text instead of the
        // sheet; returning false still lets the TextView handle the event.
        shareView2.findViewById<TextView>(R.id.content).setOnTouchListener { v, event ->
            shareView2.findViewById<TextView>(R.id.content).getParent().requestDisallowInterceptTouchEvent(true)
            false
        }
        // Inside run, coverImage, storeUserAvatar, storeUserNickname and description resolve to
        // the properties of the current item.
        currentWorkListItem?.run {
            Glide.with(Bugly.applicationContext)
                .load(coverImage)
                .dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                .into(shareView2.findViewById<ImageView>(R.id.billIv))

            Glide.with(Bugly.applicationContext)
                .load(storeUserAvatar)
                .dontAnimate()
                .placeholder(R.drawable.loginhead).error(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(applicationContext))
                .into(shareView2.findViewById<ImageView>(R.id.customerIv))
            shareView2.findViewById<TextView>(R.id.name).text = storeUserNickname
            shareView2.findViewById<TextView>(R.id.content).text = description
            shareView2.findViewById<ImageView>(R.id.wXShare1).setOnClickListener (ShareHaiBaoItemListener(currentWorkListItem,this@SearchResultActivity))
            shareView2.findViewById<ImageView>(R.id.downLoadIv).setOnClickListener (ShareHaiBaoSaveListener(currentWorkListItem,this@SearchResultActivity))

        }
    }
    /**
     * Shows the QR sheet and then requests a share record for currentWorkListItem;
     * ShareQrWorkObserver receives the response together with this activity.
     */
    fun shareQrDialog(){
        shareView3 = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_share3, null)
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener {
            shareDialog3.dismiss()
        }
        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3.setCanceledOnTouchOutside(true)
        //获取BottomShee的实例，设置其PeekHeight
        shareDialog3.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from(shareView3.parent as View)
        shareBehavior3?.peekHeight = getWindowHeight()
        shareDialog3.show()
        // Looks up content through the dialog; the !! holds because setContentView has already
        // placed shareView3, which has that id, in the sheet.
        shareDialog3.findViewById<TextView>(R.id.content)!!.setMovementMethod(ScrollingMovementMethod())
        shareDialog3.findViewById<TextView>(R.id.content)!!.setScrollbarFadingEnabled(false)
        shareDialog3.findViewById<TextView>(R.id.content)!!.setOnTouchListener { v, event ->
            shareDialog3.findViewById<TextView>(R.id.content)!!.getParent().requestDisallowInterceptTouchEvent(true)
            false
        }
        currentWorkListItem?.run {
            shareDialog3.findViewById<TextView>(R.id.content)!!.text = description

            val map: MutableMap<String, Any?> = HashMap()
            // The share record is requested with the work's id and the salesclerk's id; the
            // salesclerk id is null when no salesclerk info is loaded.
            map["dynamicId"] = id
            map["storeUserId"] = Constant.salesclerkInfoVO?.id

            RetrofitUtil.getInstance().createShareDynamic(
                    map,
                    ShareQrWorkObserver(currentWorkListItem,this@SearchResultActivity)
            )

        }
    }

    /**
     * Undoes the increment made for a failed later page and stops load-more, so the next load-more
     * asks for the same page again. A failure on page 1 only stops the refresh. Example: page 3
     * fails and currentPage goes back to 2.
     */
    private fun finishPageOnError() {
        if (currentPage > 1) {
            currentPage--
            smartRefreshLayout.finishLoadmore()
        } else {
            smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * Display height in pixels from the resources' metrics, used as the peek height of every
     * sheet.
     */
    private fun getWindowHeight(): Int {
        val resources = this.resources
        return resources.getDisplayMetrics().heightPixels
    }
    /**
     * 作品分享
     */
    fun shareWork(t:WorkListItem){
        // Creates a share record first; the dynamicId and shareId from its response go into the
        // mini-program path, so nothing reaches WeChat when this request fails.
        val map: MutableMap<String, Any?> = HashMap()
        map["dynamicId"] = t.id
        map["storeUserId"] = Constant.salesclerkInfoVO?.id

        RetrofitUtil.getInstance().createShareDynamic(
                map,
                object : DisposableObserver<WorkEntity<MineWorksBrowseList>>() {
                    override fun onNext(newsBaseEntity: WorkEntity<MineWorksBrowseList>) {
                        LogUtil.Log("返回结果新增作品分享" + newsBaseEntity.toString())
                        val api =
                                WXAPIFactory.createWXAPI(
                                        applicationContext,
                                        "YOUR_WECHAT_APP_ID"
                                )
                        // The share goes ahead only when WeChat is installed and its API level is
                        // above MINIPROGRAM_SUPPORTED_SDK_INT; otherwise a toast asks the user to
                        // install or update it.
                        val isPaySupported: Boolean = api.isWXAppInstalled
                        if (isPaySupported) {
                            // Build here is the WeChat SDK constants class imported above, not
                            // android.os.Build.
                            if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                                val msg =
                                        WXMiniProgramObject()
                                msg.webpageUrl = "http://www.miniapp.example/jumpFail.html"
                                msg.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                                msg.userName = "YOUR_MINIPROGRAM_ID" // 小程序原始id
                                // A non-blank channelUserId is sent as salesclerkId in place of
                                // the salesclerk's own id.
                                if(StringUtils.isNotBlank(Constant.channelUserId)){
                                    msg.path =
                                            "pages/worksDetail/worksDetail?dynamicId=" + newsBaseEntity.data.dynamicId + "&shareId=" + newsBaseEntity.data.shareId + "&salesclerkId=" + Constant.channelUserId
                                }else{
                                    msg.path =
                                            "pages/worksDetail/worksDetail?dynamicId=" + newsBaseEntity.data.dynamicId + "&shareId=" + newsBaseEntity.data.shareId + "&salesclerkId=" + Constant.salesclerkInfoVO?.id
                                }
                                val mediamsg =
                                        WXMediaMessage(msg)
                                // The title and the thumbnail come from currentWorkListItem rather
                                // than from the parameter t; shareDialog passes that same field as
                                // t.
                                mediamsg.title = currentWorkListItem.description
                                // The cover is loaded on a separate thread and handed, together
                                // with the message and the API object, to ShareThumbHandler.
                                LoadPicThread(currentWorkListItem.coverImage, ShareThumbHandler(mediamsg,api)).start()

                            } else {
                                ToastUtil.showToast(
                                        applicationContext,
                                        "请更新微信版本至最新版",
                                        1000
                                )
                            }
                        } else {
                            ToastUtil.showToast(
                                    applicationContext,
                                    "您尚未安装微信，请先安装微信",
                                    1000
                            )
                        }
                    }

                    // A failed share-record request only reports the error; no toast appears and
                    // nothing is sent to WeChat.
                    override fun onError(e: Throwable) {
                        EfficacyJsonUtils.catchException(e)
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * Changes the margins only when the view already has MarginLayoutParams and leaves other
     * layout parameter types alone; requestLayout makes the new margins take effect.
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p=v.layoutParams as? ViewGroup.MarginLayoutParams
            p?.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }


}
