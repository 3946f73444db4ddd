/*
 * Shows a store's scenes in a pageable, filterable list where rows can be selected and then
 * shelved, unshelved, deleted, reclassified or shared. initView builds the three popups and the
 * list adapter, and initViewEvent wires refresh, search, select-all and the batch buttons;
 * initViewEvent needs the shelf fields that initView assigns, so initView must run first. Each
 * filter change sets a field (keyword, categoryId, state, orderByRules) and calls autoRefresh,
 * whose onRefresh resets currentPage and calls loadData. temporaryList holds the selected scenes
 * across reloads: loadData re-marks them by spaceNo, and the batch classify callback sends their
 * ids. Sharing opens a bottom sheet that leads either to a WeChat mini program message or to a QR
 * code dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomScenceClassifyDialogFragment
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ScenceClassifyDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceHorizonItemDecoration
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ClassifyVO
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.entities.StringVO
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.github.onlynight.library.lsearchview.LSearchView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding.view.RxView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import java.io.Serializable
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Observer

/**
 * Implements both classify dialog listeners: the single-choice callback sets a list filter, and
 * the multi-choice callback saves categories for the selected scenes.
 */
class ScenceBatchManageActivity : BaseActivity(), ScenceClassifyDialogFragment.MyDialogFragment_Listener, MultiplySelectionCustomScenceClassifyDialogFragment.MyDialogFragment_Listener {
    override fun hideProgress() {
    }

    /**
     * Every findViewById lookup in this activity (topLayout, refreshLayout, productRecycleview,
     * myRecycleview, searchBarProduct and the batch buttons) expects its view in this layout.
     */
    override fun initLayout(): Int {
        return R.layout.activity_scence_batch_manage
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun showProgress() {

    }

    /**
     * Holds three chips in a fixed order: 0 category, 1 state, 2 sort. The popup handlers rewrite
     * the text at index 1 or 2, so that order must stay as initData seeds it.
     */
    private lateinit var filterChipAdapter: ScenceBatchManageActivity.FilterChipAdapter
    lateinit var scenceAdapter: ScenceBatchManageActivity.ScenceAdapter
    /**
     * Updated only by the search action. loadData sends it only when it is not blank.
     */
    var keyword: String? = null
    /**
     * A null value means no state filter, and loadData then leaves the key out. The state popup
     * sets 1 or 2.
     */
    var state: Int? = null
    /**
     * Takes the values 1 to 4 from the sort popup. The default of 1 matches the initial chip text
     * "置顶优先".
     */
    var orderByRules: Int = 1
    /**
     * The select-all button reads this to decide whether to select or clear. ScenceAdapter.convert
     * recomputes it whenever a row is bound, so it follows the selection icons.
     */
    var isAllChoose: Boolean = false
    /**
     * Set only by the single-choice classify callback and sent as the categoryId filter when not
     * blank.
     */
    var categoryId: String? = null
    private val listData = arrayListOf<StringVO>()
    /**
     * One-based page index. Load-more raises it before the request, refresh resets it to 1, and
     * finishFailedLoad lowers it again when a later page fails.
     */
    private var currentPage = 1
    /**
     * The selected scenes. The list is not cleared on refresh, so selections survive reloads. The
     * select-all button clears and refills it, and the multi-choice classify callback joins its
     * ids for the request.
     */
    var temporaryList: MutableList<ScencektVO> = mutableListOf<ScencektVO>()
    /**
     * Rebuilt inside ScenceAdapter.convert on every bind.
     */
    private var lists = ArrayList<ScencektVO>()
    /**
     * Replaced by a new adapter each time shareDialog runs.
     */
    private lateinit var tagAdapter: ScenceBatchManageActivity.TagAdapter
    /**
     * Popup that filters the list by state. It is anchored by code not shown here.
     */
    lateinit var statePopwidnow2: PopupWindow
    /**
     * Popup with the four sort buttons.
     */
    lateinit var filterPop: PopupWindow
    lateinit var parentView2: View

    lateinit var filterView: View
    private lateinit var shareView: View
    private lateinit var shareView3: View
    /**
     * Stays null until the first shareDialog call. The cancel and QR handlers use safe calls on
     * it.
     */
    private var shareDialog1: BottomSheetDialog? = null
    private var shareDialog3: BottomSheetDialog? = null
    private lateinit var shareBehavior1: BottomSheetBehavior<*>
    private lateinit var shareBehavior3: BottomSheetBehavior<*>
    /**
     * Popup holding the batch up/down-shelf buttons. It opens above the isState view.
     */
    lateinit var statePopwidnow: PopupWindow
    lateinit var parentView: View
    /**
     * Comes from layout_popwindow, the batch popup. It is not the view of the same name in the
     * state filter popup.
     */
    private lateinit var lowerShelves: View
    private lateinit var upShelves: View
    var scenceClassifyDialogFragment: ScenceClassifyDialogFragment? = null
    var multiplySelectionCustomScenceClassifyDialogFragment: MultiplySelectionCustomScenceClassifyDialogFragment? = null


    /**
     * Builds the views but attaches no refresh listener. The autoRefresh calls in these handlers
     * depend on the listener that initViewEvent installs.
     */
    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text = "批量管理"
        // Inflated without a parent, so the popup's size comes from the WRAP_CONTENT values set
        // below.
        parentView2 = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_upperlowershelves, null)
        // These locals share names with the fields but belong to the state filter popup. The
        // fields are set later from the batch popup layout.
        val upShelves = parentView2.findViewById<TextView>(R.id.upShelves)
        val lowerShelves = parentView2.findViewById<TextView>(R.id.lowerShelves)
        val allstate = parentView2.findViewById<TextView>(R.id.allstate)
        // Sets state to 1 and relabels chip 1 to match. The refresh then restarts at page 1 with
        // the new filter. The popup is dismissed last.
        upShelves.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                state = 1
                // Index 1 exists only after initData has seeded the three chips, which is true by
                // the time a user can tap.
                val item2 = (filterChipAdapter.data as List<StringVO>)[1]
                item2.string ="已上架"
                filterChipAdapter.notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                statePopwidnow2.dismiss()
            }
        })

        lowerShelves.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                state = 2
                val item2 = (filterChipAdapter.data as List<StringVO>)[1]
                item2.string ="未上架"
                filterChipAdapter.notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                statePopwidnow2.dismiss()
            }

        })
        // Clears the state filter so loadData omits the key, and restores the chip's default
        // label.
        allstate.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {

                state = null
                val item2 = (filterChipAdapter.data as List<StringVO>)[1]
                item2.string ="状态"
                filterChipAdapter.notifyDataSetChanged()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                statePopwidnow2.dismiss()
            }
        })

        // Created after the listeners above. They only use statePopwidnow2 when clicked, and the
        // lateinit field is set by then.
        statePopwidnow2 = PopupWindow(parentView2)
        statePopwidnow2.width = ViewGroup.LayoutParams.WRAP_CONTENT
        statePopwidnow2.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focus, a non-null background drawable and outside touch together let a tap outside the
        // popup, or the back key, dismiss it.
        statePopwidnow2.isFocusable = true
        statePopwidnow2.setBackgroundDrawable(ColorDrawable())
        statePopwidnow2.isOutsideTouchable = true

        filterView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_scencefilter, null)
        filterPop = PopupWindow(filterView)
        filterPop.width = ViewGroup.LayoutParams.WRAP_CONTENT
        filterPop.height = ViewGroup.LayoutParams.WRAP_CONTENT
        filterPop.isFocusable = true
        filterPop.setBackgroundDrawable(ColorDrawable())
        filterPop.isOutsideTouchable = true

        // The four sort buttons map to orderByRules: comprehensiveSort gives 1, newProductSort 2,
        // saleSort 3 and profitSort 4. Each also sets chip 2 to its label, for example 3 shows
        // "价格升序", and then reloads from page 1.
        filterView.findViewById<Button>(R.id.comprehensiveSort).setOnClickListener {
            orderByRules = 1
            val item2 = (filterChipAdapter.data as List<StringVO>)[2]
            item2.string ="置顶优先"
            filterChipAdapter.notifyDataSetChanged()
            filterPop?.dismiss()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()

        }
        filterView.findViewById<Button>(R.id.newProductSort).setOnClickListener {
            orderByRules = 2
            val item2 = (filterChipAdapter.data as List<StringVO>)[2]
            item2.string ="最新"
            filterChipAdapter.notifyDataSetChanged()
            filterPop?.dismiss()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        filterView.findViewById<Button>(R.id.saleSort).setOnClickListener {
            orderByRules = 3
            val item2 = (filterChipAdapter.data as List<StringVO>)[2]
            item2.string ="价格升序"
            filterChipAdapter.notifyDataSetChanged()
            filterPop?.dismiss()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }
        filterView.findViewById<Button>(R.id.profitSort).setOnClickListener {
            orderByRules = 4
            val item2 = (filterChipAdapter.data as List<StringVO>)[2]
            item2.string ="价格降序"
            filterChipAdapter.notifyDataSetChanged()
            filterPop?.dismiss()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }




        // Assigned before swipeMenuCreator is ever called, because that creator reads
        // scenceAdapter.data when it builds a menu.
        scenceAdapter = ScenceAdapter()
        findViewById<SwipeMenuRecyclerView>(R.id.productRecycleview).setLayoutManager(LinearLayoutManager(Bugly.applicationContext))
        findViewById<SwipeMenuRecyclerView>(R.id.productRecycleview).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        // Menus are built for each view type, which ScenceAdapter.getDefItemViewType sets to the
        // row's state.
        findViewById<SwipeMenuRecyclerView>(R.id.productRecycleview).setSwipeMenuCreator(swipeMenuCreator)
        findViewById<SwipeMenuRecyclerView>(R.id.productRecycleview).setSwipeMenuItemClickListener(mMenuItemClickListener)
        // Shown by the adapter in place of rows whenever its data is empty.
        val view = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        scenceAdapter!!.setEmptyView(view)
        findViewById<SwipeMenuRecyclerView>(R.id.productRecycleview).setAdapter(scenceAdapter)

        // Opens ScenceDetailActivity with the tapped row under the key "scenceVo". The cast needs
        // ScencektVO to be Serializable, otherwise it throws ClassCastException.
        scenceAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            bundle.putSerializable("scenceVo", scenceAdapter.data[position] as Serializable)
            gotoActivity(ScenceDetailActivity::class.java, bundle)
        }

        //上下架


        parentView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow, null)
        // Sets the fields, not the locals above. initViewEvent attaches listeners to these, and it
        // would throw UninitializedPropertyAccessException if it ran before this point.
        this.upShelves = parentView.findViewById(R.id.upShelves)
        this.lowerShelves = parentView.findViewById(R.id.lowerShelves)

        // Same dismiss-on-outside setup as the other popups. It is shown at an explicit screen
        // position in initViewEvent.
        statePopwidnow = PopupWindow(parentView)
        statePopwidnow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        statePopwidnow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        statePopwidnow.isFocusable = true
        statePopwidnow.setBackgroundDrawable(ColorDrawable())
        statePopwidnow.isOutsideTouchable = true
    }


    override fun initViewEvent() {
        // Allows load-more even when the first page does not fill the screen.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            // Refresh always goes back to page 1, so loadData replaces the list instead of
            // appending.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The page is raised before loading. If the request fails, finishFailedLoad lowers
                // it again so the same page is retried.
                currentPage++
                loadData()
            }
        })

        findViewById<EditText>(R.id.searchBarProduct).setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //搜索
                if (RegexpUtils.isEmojiCanBlank(findViewById<EditText>(R.id.searchBarProduct).text.toString().replace(" ", ""))) {
                    // keyword is replaced only when RegexpUtils.isEmojiCanBlank accepts the text
                    // with spaces removed. The stored keyword keeps its spaces. When the check
                    // fails, the old keyword stays and no reload happens, but the keyboard is
                    // still hidden.
                    keyword = findViewById<EditText>(R.id.searchBarProduct).text.toString()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                }

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard using the window token of the searchView inside topLayout.
                // Returning true consumes the search action; other actions return false and keep
                // default handling.
                imm.hideSoftInputFromWindow(findViewById<TopLayout>(R.id.topLayout).findViewById<LSearchView>(R.id.searchView).windowToken, 0)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Toggles selection of every loaded row. Rows on pages not yet loaded are not touched.
        findViewById<ImageView>(R.id.selectButtonALL1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                when (isAllChoose) {
                    true -> {
                        // Both branches start by clearing temporaryList. When data is empty the
                        // flag is left as it was, so a true flag stays true even though the list
                        // is cleared.
                        temporaryList.clear()
                        if (CollectionUtils.isNotEmpty(scenceAdapter.data)) {
                            for (datum in scenceAdapter.data) {
                                datum.isSelected = false
                            }
                            isAllChoose = false
                        }
                    }
                    false -> {
                        // Refills temporaryList with exactly the loaded rows. For example, 40 rows
                        // loaded over two pages gives 40 selected entries. A second tap clears all
                        // 40.
                        temporaryList.clear()
                        if (CollectionUtils.isNotEmpty(scenceAdapter.data)) {
                            for (datum in scenceAdapter.data) {
                                datum.isSelected = true
                                temporaryList.add(datum)
                            }
                            isAllChoose = true
                        }
                    }
                }

                // Rebinding every row also reruns the select-all icon logic in convert.
                scenceAdapter.notifyDataSetChanged()

            }
        })

        // throttleFirst passes the first tap in each one-second window and drops the rest. This
        // stops the popup from being opened twice.
        RxView.clicks(findViewById(R.id.isState)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object :Observer<Any>{
            override fun onNext(t: Any?) {
                // Measures the popup content before it is shown, so its size is known when placing
                // it.
                parentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val height = parentView.measuredHeight
                val width = parentView.measuredWidth
                val local = IntArray(2)
                findViewById<TextView>(R.id.isState).getLocationOnScreen(local)
                LogUtil.Log("测试显示参数"+local[0]+"===="+width/2+"===="+local[1]+"===="+height)
                // Centres the popup horizontally over isState, with its bottom edge at isState's
                // top. For example, isState at x=100 with width 200, and a popup 120 wide and 80
                // high, with isState at y=900: x = 100+100-60 = 140 and y = 900-80 = 820.
                statePopwidnow?.showAtLocation(findViewById<TextView>(R.id.isState), Gravity.NO_GRAVITY, local[0]+findViewById<TextView>(R.id.isState).width/2-width / 2, local[1] - height)
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }
        })


        //上架点击事件
        this.upShelves.setOnClickListener(BatchUpShelvesClickListener(this))

        //下架点击事件
        this.lowerShelves.setOnClickListener(BatchLowerShelvesClickListener(this))

        //更换分类点击事件
        RxView.clicks(findViewById(R.id.changeClassify)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object :Observer<Any>{
            override fun onNext(t: Any?) {
                // A new dialog is made on every tap. Its choice comes back through
                // selectedClassifyVOList(List).
                multiplySelectionCustomScenceClassifyDialogFragment = MultiplySelectionCustomScenceClassifyDialogFragment()
                multiplySelectionCustomScenceClassifyDialogFragment?.show(fragmentManager, "multiplySelectionCustomProductClassifyDialogFragment")

            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }
        })


        //删除点击事件
        RxView.clicks(findViewById(R.id.deleteProductSchemeButton)).throttleFirst(1, TimeUnit.SECONDS).subscribe(BatchDeleteObserver(this))
    }


    override fun initData() {
        // Seeds the chips in the fixed order category, state, sort, which the popup handlers index
        // by position.
        var item = StringVO()
        item.string = "分类"
        listData.add(item)
        val item1 = StringVO()
        item1.string = "状态"
        listData.add(item1)
        val item2 = StringVO()
        item2.string = "置顶优先"
        listData.add(item2)

        filterChipAdapter = FilterChipAdapter()
        // Three columns place the three chips in one row.
        findViewById<RecyclerView>(R.id.myRecycleview).setLayoutManager(GridLayoutManager(this, 3))
        findViewById<RecyclerView>(R.id.myRecycleview).setAdapter(filterChipAdapter)
        filterChipAdapter.replaceData(listData)
        filterChipAdapter.onItemClickListener = FilterChipClickListener(this)
        // The first page is loaded directly with currentPage already 1, not through autoRefresh.
        loadData()
    }


    private val swipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
            // The menu is vertical and each item has height 0 and weight 1, so the items split the
            // row height equally. For example, a state-1 row gets 下架 on top and 删除 below, each
            // half the height.
            val width = DensityUtil.convertDIP2PX(this@ScenceBatchManageActivity, 80)
            swipeRightMenu.orientation = LinearLayoutManager.VERTICAL
            // When the adapter has no data, no state item is added and only the delete item
            // remains.
            if (CollectionUtils.isNotEmpty(scenceAdapter.data)) {
                // The row's state, used as its view type, chooses the extra menu item. State 1
                // offers 下架, 2 offers 上架, and 3 offers 重新上架. Any other state adds nothing
                // before the delete item.
                when (viewType) {
                    1 -> {
                        //出售中
                        val deleteItem = SwipeMenuItem(this@ScenceBatchManageActivity)
                                .setBackground(R.color.colorSwipeTop)
                                .setText("下架")
                                .setTextColor(resources.getColor(R.color.colorWhite))
                                .setWidth(width).setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }
                    2 -> {
                        //未上架
                        val deleteItem = SwipeMenuItem(this@ScenceBatchManageActivity)
                                .setBackground(R.color.colorSwipeTop)
                                .setText("上架")
                                .setTextColor(resources.getColor(R.color.colorWhite))
                                .setWidth(width).setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }
                    3 -> {
                        //待重新上架
                        val deleteItem = SwipeMenuItem(this@ScenceBatchManageActivity)
                                .setBackground(R.color.colorSwipeTop)
                                .setText("重新上架")
                                .setTextColor(resources.getColor(R.color.colorWhite))
                                .setWidth(width).setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }
                }
            }
            // Delete is always added last. For states 1 to 3 it sits at menu position 1; for any
            // other state it is the only item, at position 0.
            val deleteItem = SwipeMenuItem(this@ScenceBatchManageActivity)
                    .setBackground(R.color.colorOrangeDeep)
                    .setText("删除")
                    .setTextColor(resources.getColor(R.color.colorWhite))
                    .setWidth(width).setHeight(0).setWeight(1)
            swipeRightMenu.addMenuItem(deleteItem)// 添加一个按钮到右侧
        }
    }


    /**
     * Closes whichever gesture started the failed load. For example, if page 3 fails, currentPage
     * drops back to 2, so the next load-more requests page 3 again. A failure on page 1 only ends
     * the refresh.
     */
    private fun finishFailedLoad() {
        if (currentPage == 1) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            currentPage--
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        }
    }

    /**
     * Builds the query from the current filter fields and page. Page 1 replaces the adapter's
     * data, and later pages append to it.
     */
    fun loadData() {
        val map = HashMap<String, Any>()
        map.put("storeId", Constant.storeID)
        map.put("pageNum", currentPage)
        // Pages are 20 rows. The optional keys below are left out when they are empty, not sent as
        // blanks.
        map.put("pageSize", 20)
        //添加商品分类查询 默认值为“”
        if (org.apache.commons.lang.StringUtils.isNotBlank(keyword)) {
            map.put("keyword", keyword ?: "")
        }
        if (org.apache.commons.lang.StringUtils.isNotBlank(categoryId)) {
            map.put("categoryId", categoryId ?: "")
        }
        state?.let {
            map.put("state", it)
        }
        map.put("orderByRules", orderByRules)


        RetrofitUtil.getInstance().getScenceList(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    LogUtil.Log("查询场景" + orderResponse.data)
                    val jsonObject: JSONObject? = orderResponse.data
                    // The scene rows are read from the response's "list" array. fastjson's
                    // JSONArray string is parsed by Gson into ScencektVO objects.
                    val list: List<ScencektVO> = Gson().fromJson<List<ScencektVO>>(jsonObject?.getJSONArray("list").toString(), object : TypeToken<List<ScencektVO?>?>() {}.type)
                    // currentPage was already set by the refresh or load-more handler before this
                    // request began.
                    if (currentPage == 1) {
                        // setList
                        list?.let { scenceAdapter.replaceData(it) }
                    } else {
                        // addData
                        list?.let { scenceAdapter.addData(it) }
                    }

                    // Restores selection on the newly loaded rows. A row is marked when a selected
                    // scene has the same non-empty spaceNo. For example, a selected scene with
                    // spaceNo S that reappears on page 1 after a refresh comes back with
                    // isSelected true. Rows with an empty spaceNo are never re-marked.
                    if (CollectionUtils.isNotEmpty(temporaryList)) {

                        if (CollectionUtils.isNotEmpty(list)) {
                            for (i in 0 until temporaryList.size) {
                                for (j in 0 until list.size) {
                                    if (StringUtils.isNotEmpty(temporaryList[i].spaceNo) && StringUtils.isNotEmpty(list[j].spaceNo)) {
                                        if (temporaryList[i].spaceNo == list[j].spaceNo) {
                                            list[j].isSelected = true
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // If "pages" is missing or not above zero, the load-more finished flag is left
                    // as it was.
                    var pages = 0
                    if (jsonObject != null) {
                        if (jsonObject!!.containsKey("pages")) {
                            pages = jsonObject.getInteger("pages")
                        }
                    }
                    if (pages > 0) {
                        // For example, with pages 3, loading page 3 marks load-more as finished,
                        // while page 2 keeps it open.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(if (currentPage >= pages) true else false)
                    }

                    // Ends the gesture that started this load: refresh for page 1, load-more
                    // otherwise.
                    if (currentPage == 1) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
                    }
                } else {
                    // A response without data is handled like a failed request, so a load-more
                    // page is rolled back.
                    finishFailedLoad()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Lets BaseSubscriber handle the error first, then rolls back the page state.
                finishFailedLoad()
            }

            override fun onComplete() {
                super.onComplete()

            }

        })
    }

    /**
     * Single-choice result. A null choice is ignored; otherwise the category filter is set and the
     * list reloads from page 1.
     */
    override fun selectedClassifyVOList(classifyVO: ClassifyVO?) {

        if (classifyVO != null) {
            LogUtil.Log("测试返回值" + classifyVO.id + "===" + classifyVO.name);
            categoryId = classifyVO?.id
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        }

    }

    /**
     * Multi-choice result. It saves the chosen categories for every scene in temporaryList. An
     * empty or null list does nothing.
     */
    override fun selectedClassifyVOList(classifyVOList: List<ClassifyVO>?) {
        if (CollectionUtils.isNotEmpty(classifyVOList)) {
            val map = HashMap<String, Any>()
            map.put("storeId", Constant.storeID)
            // Joins the selected ids with commas and no trailing comma. For example, ids 11, 12
            // and 13 give "11,12,13".
            var productId = ""
            if (CollectionUtils.isNotEmpty(temporaryList)) {
                for (i in 0 until temporaryList.size) {
                    val productktVO: ScencektVO? = temporaryList[i]
                    if (productktVO != null) {
                        productId += if (i == temporaryList.size - 1) {
                            productktVO.id
                        } else {
                            productktVO.id + ","
                        }
                    }

                }
                map.put("storeSingleSpaceIds", productId)
                LogUtil.Log("测试设置分类的商品集合", productId)
                // A chosen top-level category adds its own id, and its children are skipped. An
                // unchosen one adds any chosen children from sgpStoreSingleSpaceCategoryViewList.
                // The duplicate check pads with commas: if ids is "5,7,", then ",5,7," does not
                // contain ",8,", so 8 is appended to give "5,7,8,".
                var ids = ""
                if (classifyVOList != null) {
                    for (i in 0 until classifyVOList.size) {
                        if (classifyVOList[i] != null && classifyVOList[i].isChoosed) {
                            if (!("," + ids).contains("," + classifyVOList[i].id + ",")) {
                                ids = ids + classifyVOList[i].id + ","
                            }
                        } else if (CollectionUtils.isNotEmpty(classifyVOList[i].sgpStoreSingleSpaceCategoryViewList)) {
                            for (j in 0 until classifyVOList[i].sgpStoreSingleSpaceCategoryViewList.size) {
                                if (classifyVOList[i].sgpStoreSingleSpaceCategoryViewList[j].isChoosed) {
                                    if (!("," + ids).contains("," + classifyVOList[i].sgpStoreSingleSpaceCategoryViewList[j].id + ",")) {
                                        ids = ids + classifyVOList[i].sgpStoreSingleSpaceCategoryViewList[j].id + ","
                                    }
                                }
                            }
                        }
                    }
                }

                // When no category was chosen, a toast is shown and no request is sent.
                if (!StringUtils.isNotEmpty(ids)) {
                    ToastUtil.showToast(applicationContext,"请选择分类", 1000)
                    return
                }
                // Removes the trailing comma that the loop above always leaves, so "5,7,8,"
                // becomes "5,7,8".
                map.put("categoryIds", ids.substring(0, ids.length - 1))
                LogUtil.Log("测试分类" + ids.substring(0, ids.length - 1))

                RetrofitUtil.getInstance().saveScenceClassify(map, object : BaseSubscriber<BaseResponse<Any>>() {
                    override fun onNext(orderResponse: BaseResponse<Any>) {
                        // After a save, posts "refreshScenceData" on the RxBus for other
                        // subscribers, then reloads this list from page 1. Errors go only to
                        // BaseSubscriber.
                        RxBusUtil.getDefault().post("refreshScenceData")
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }

                    override fun onComplete() {
                        super.onComplete()

                    }

                })
            }else{
                // Reached when categories were supplied but no scene is selected.
                ToastUtil.showToast(applicationContext,"请选择需要设置分类的商品", 1000)

            }

        }
    }

    /**
     * A nested, not inner, class, so it holds no activity reference. It shows each chip's text and
     * hides the filtration view.
     */
    class FilterChipAdapter : BaseQuickAdapter<StringVO, BaseViewHolder> {
        constructor() : super(R.layout.item_sorting2)
        override fun convert(helper: BaseViewHolder?, item: StringVO?) {
            helper?.setText(R.id.sortingText, item?.string)
            helper?.getView<View>(R.id.filtration)?.visibility = View.GONE
        }
    }


    /**
     * An inner class because convert reads and writes the activity's lists, isAllChoose and
     * select-all button.
     */
    inner class ScenceAdapter : BaseQuickAdapter<ScencektVO, BaseViewHolder> {
        val activity = this@ScenceBatchManageActivity
        private val TYPE = 1
        private val TYPE2 = 2
        private val TYPE3 = 3

        constructor() : super(R.layout.item_scence)

        /**
         * The row's state becomes its view type, and a null state becomes 0. That value picks the
         * swipe menu items in swipeMenuCreator.
         */
        override fun getDefItemViewType(position: Int): Int {
            return data[position].state ?: 0
        }

        override fun convert(helper: BaseViewHolder?, item: ScencektVO?) {
            val viewHolder = helper!!


            // Shows placeholder_product_later while loading and product_nodata when loading fails.
            Glide.with(mContext).load(item?.coverImage).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(viewHolder.getView<ImageView>(R.id.productIv))

            viewHolder.setText(R.id.productName, item?.displayName)
            // Always shows two decimals, so 12.5 is shown as "12.50".
            viewHolder.setText(R.id.productPrice, DecimalFormat("0.00").format(item?.displayPrice).toString())
            // Joins category names with "-". For example, names A and B give "A-B"; a scene with
            // no categories shows just "分类：".
            var productClassify = ""
            if (CollectionUtils.isNotEmpty(item?.storeSingleSpaceCategories)) {
                for (i in item!!.storeSingleSpaceCategories!!.indices) {
                    if (i == item!!.storeSingleSpaceCategories!!.size - 1) {
                        productClassify += item!!.storeSingleSpaceCategories!![i].name
                    } else {
                        productClassify += item!!.storeSingleSpaceCategories!![i].name + "-"
                    }

                }
            }
            viewHolder.setText(R.id.saleNumber, "分类：" + productClassify)

            viewHolder.setVisible(R.id.saleState, true)

            when (item?.state) {
                1 -> {
                    //出售中
                    viewHolder.setText(R.id.saleState, "出售中")
                }
                2 -> {
                    //未上架
                    viewHolder.setText(R.id.saleState, "未上架")
                }
                3 -> {
                    viewHolder.setText(R.id.saleState, "待重新上架")
                }
            }


            // The click listeners receive this adapter and the bound row.
            viewHolder.setOnClickListener(R.id.goshopping, ScenceMiniProgramClickListener(this, item))
            viewHolder.setOnClickListener(R.id.shareProduct, ScenceShareClickListener(this, item!!))
            viewHolder.setOnClickListener(R.id.productsalesclerk, ScenceSelectClickListener(this, item!!))
            // The row's selection icon follows isSelected, which the select and select-all paths
            // change.
            if (item!!.isSelected) {
                LogUtil.Log("选中状态3");
                viewHolder.setImageResource(R.id.productsalesclerk, R.drawable.shoppingcart_button_selected)
            } else {
                LogUtil.Log("选中状态4");
                viewHolder.setImageResource(R.id.productsalesclerk, R.drawable.shoppingcart_button_noselected)
            }

            // lists gets one entry per loaded row, so lists.size always equals data.size. The
            // select-all icon is set to "selected" only when every loaded row is selected.
            // For example, 20 rows loaded and all 20 picked gives the selected icon, and 20 loaded
            // with 19 picked clears it. This runs each time any row is bound.
            lists.clear()

            for (i in 0 until data.size){
                lists.add(item)
            }

            if (CollectionUtils.isNotEmpty(lists)){
                LogUtil.Log("测试选中数量"+lists.size+"==="+temporaryList.size+"==="+data.size)
                // isAllChoose is kept in step with the icon, so the next tap on the select-all
                // button takes the matching branch.
                if (data.all { it.isSelected }){
                    isAllChoose = true
                    findViewById<ImageView>(R.id.selectButtonALL1).setImageResource(R.drawable.shoppingcart_button_selected)
                }else{
                    isAllChoose = false
                    findViewById<ImageView>(R.id.selectButtonALL1).setImageResource(R.drawable.shoppingcart_button_noselected)
                }
            }else{
                isAllChoose = false
                findViewById<ImageView>(R.id.selectButtonALL1).setImageResource(R.drawable.shoppingcart_button_noselected)
            }


        }
    }


    /**
     * Initialised when the activity is constructed, before initView attaches it to the list.
     */
    private val mMenuItemClickListener = BatchMenuItemClickListener(this)

    /**
     * Builds a new view and bottom sheet on every call, replacing shareView, tagAdapter and
     * shareDialog1.
     */
    fun shareDialog(item: ScencektVO) {
        shareView = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_sharel, null)

        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                shareDialog1?.dismiss()
            }
        })
        shareView.findViewById<ImageView>(R.id.billShare).visibility = View.GONE
        shareView.findViewById<TextView>(R.id.billTitle).visibility = View.GONE
        // Closes this sheet before opening the QR sheet for the same scene.
        shareView.findViewById<ConstraintLayout>(R.id.qrLayout).setOnClickListener{
            shareDialog1?.dismiss()
            shareQrDialog(item)

        }

        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener{
            val api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
            if (api.isWXAppInstalled) {
                // The mini program message is built only when WeChat is installed and its SDK
                // level is above MINIPROGRAM_SUPPORTED_SDK_INT. Otherwise a toast asks the user to
                // install or update it.
                if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                    val miniProgram = WXMiniProgramObject()
                    miniProgram.webpageUrl = "http://www.guide-mini.example/jumpFail.html"

                    miniProgram.miniprogramType = 0 // 正式版:0，测试版:1，体验版:2
                    miniProgram.userName = "YOUR_MINIPROGRAM_ID"

                    if (StringUtils.isNotBlank(Constant.channelUserId)) {
                        // salesclerkId comes from channelUserId when that is not blank, otherwise
                        // from salesclerkInfoVO's id. shareQrDialog uses the same rule.
                        miniProgram.path = "pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.channelUserId + "&spaceNo=" + item?.spaceNo

                    } else {
                        miniProgram.path = "pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.salesclerkInfoVO?.id + "&spaceNo=" + item?.spaceNo
                    }
                    val msg = WXMediaMessage(miniProgram)
                    msg.title = item?.displayName
                    LogUtil.Log("跳转小程序1")

                    // The message is not sent here. It is handed with api to ShareThumbHandler,
                    // and LoadPicThread is started on coverImage.
                    LoadPicThread(item?.coverImage, ShareThumbHandler(msg, api)).start()

                } else {
                    ToastUtil.showToast(applicationContext, "请更新微信版本至最新版", 1000)
                }
            } else {
                ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
            }
        }

        // The tag row is filled with two fixed CreateCustomer entries, not with data from item.
        tagAdapter = TagAdapter()
        val linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).setLayoutManager(linearLayoutManager)
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).addItemDecoration(SpaceHorizonItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).setAdapter(tagAdapter)

        var mList = ArrayList<CreateCustomer>()
        mList.add(CreateCustomer("小吱吱", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        mList.add(CreateCustomer("小吱吱", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        tagAdapter.replaceData(mList)


        shareDialog1 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog1?.setCanceledOnTouchOutside(true)
        shareDialog1?.setContentView(shareView)

        // The sheet's parent view exists only after setContentView, so this lookup must follow it.
        shareBehavior1 = BottomSheetBehavior.from(shareView.parent as View)
        // Setting the peek height to the full screen height makes the sheet open fully expanded.
        shareBehavior1.peekHeight = getWindowHeight()

        shareDialog1?.show()

    }

    /**
     * Builds a new QR sheet on every call. It encodes a scene detail link for the current store,
     * salesclerk and scene.
     */
    fun shareQrDialog(item: ScencektVO) {
        shareView3 = LayoutInflater.from(applicationContext).inflate(R.layout.dialog_share3, null)

        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                shareDialog3?.dismiss()
            }
        })



        shareDialog3 = BottomSheetDialog(this, R.style.Dialogstyle1)
        shareDialog3?.setCanceledOnTouchOutside(true)
        shareDialog3?.setContentView(shareView3)

        shareBehavior3 = BottomSheetBehavior.from(shareView3.parent as View)
        shareBehavior3.peekHeight = getWindowHeight()

        shareDialog3?.show()



        // Lookups go through the dialog, which holds shareView3 as its content.
        shareDialog3?.findViewById<TextView>(R.id.content)?.setText(item?.displayName)



        var shareCodeUrl: String? = ""
        if (StringUtils.isNotBlank(Constant.channelUserId)) {
            shareCodeUrl = "https://www.qrcode-host.example/qrcode/spaceDetail?storeId=" + Constant.storeID+"&salesclerkId=" + Constant.channelUserId+"&spaceNo="+item.spaceNo

        } else {
            shareCodeUrl = "https://www.qrcode-host.example/qrcode/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.salesclerkInfoVO?.id+"&spaceNo="+item?.spaceNo
        }

        // ImageUtil.Create2DCode turns the link into the bitmap shown in billIv.
        val bitmap = ImageUtil.Create2DCode(shareCodeUrl)
        shareDialog3?.findViewById<ImageView?>(R.id.billIv)?.setImageBitmap(bitmap)

        shareDialog3?.findViewById<ImageView?>(R.id.downLoadIv)?.setOnClickListener{
            // Draws canvasLayout3 at its current on-screen size into a bitmap. It then saves the
            // bitmap, shows a toast and closes the sheet.
            val b: Bitmap = Bitmap.createBitmap(shareDialog3?.findViewById<LinearLayout?>(R.id.canvasLayout3)?.width ?: 0, shareDialog3?.findViewById<LinearLayout?>(R.id.canvasLayout3)?.height ?: 0, Bitmap.Config.ARGB_8888)
            val c = Canvas(b)
            shareView3.findViewById<LinearLayout>(R.id.canvasLayout3)?.draw(c)
            ImageUtil.saveBitmap(applicationContext, b)
            ToastUtil.showToast(applicationContext,"保存成功", 1000)
            shareDialog3?.dismiss()
        }

    }

    /**
     * Full display height in pixels, used as the peek height of both share sheets.
     */
    private fun getWindowHeight(): Int {
        val resources = this.resources
        val dm = resources.displayMetrics
        return dm.heightPixels
    }


    /**
     * Shows each entry's content as text and its url as a circular avatar. loginhead is shown
     * while loading and when loading fails.
     */
    inner class TagAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder> {
        constructor() : super(R.layout.item_share)

        override fun convert(helper: BaseViewHolder?, item: CreateCustomer?) {
            helper!!.setText(R.id.tagTv, item?.content)
            Glide.with(mContext).load(item?.url).dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead).into(helper.getView<ImageView>(R.id.head_icon_iv))
        }
    }

}
