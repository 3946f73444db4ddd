/*
 * Shows a store's list of items in a draggable, paged RecyclerView and lets the user pick a sort
 * rule from a popup. initView sets up the list, the drag listeners and pull-to-refresh, and builds
 * the popup. initViewEvent then attaches click handlers to the popup's text views, so it needs
 * initView to have filled those fields first. getPage's list request feeds the adapter: page 1
 * replaces the data and later pages are appended. The page and orderByRules fields are shared by
 * the refresh callbacks, the sort handlers and getPage. A sort choice is first saved to the
 * server, and only a successful response updates the highlight, the label and orderByRules before
 * page 1 is reloaded.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.adapter.ScenceSortAdapter
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding.view.RxView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_sort.*
import org.apache.commons.collections.CollectionUtils
import rx.Observer

/**
 *   排序设置
 */
class ScenceSortActivity : BaseActivity() {

    /**
     * Assigned in initView before the adapter is attached, and the drag and load callbacks use it
     * after that; reading it earlier throws.
     */
    lateinit var mAdapter: ScenceSortAdapter
    /**
     * Built once in initView; every !! on it in the click handlers depends on that having
     * happened.
     */
    var popupWindowSort: PopupWindow? = null
    private var supplyTimeDesc : TextView? =null
    private var createTimeAsc : TextView? =null
    private var createTimeDesc : TextView? =null
    private var saleNumberAsc : TextView? =null
    private var saleNumberDesc: TextView? = null
    private var marketPriceAsc:TextView? = null
    private var marketPriceDesc:TextView? = null
    private lateinit var parentView: View
    /**
     * Last page requested. onLoadmore increments it before the request, and getPage's error path
     * rolls it back, so a failed load of page 3 leaves it at 2 and the next pull asks for 3 again.
     */
    var page  = 1
    /**
     * Integer sort rule sent with every list request. Each sort handler overwrites it only after
     * its save succeeds, so a list request already running keeps the old value.
     */
    var orderByRules = 1

    override fun initLayout(): Int {
        return R.layout.activity_sort
    }

    override fun initView() {
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text="排序设置"


        val layoutManager = LinearLayoutManager(this)
        myRecyclerview.layoutManager = layoutManager
        myRecyclerview.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this,R.color.mainDivideColor)))

        // 监听拖拽，更新UI。
        myRecyclerview.setOnItemStateChangedListener(object : OnItemStateChangedListener {
            // Pull-to-refresh and load-more are switched off while a row is dragged, so the
            // vertical drag is not taken as a pull gesture. Both are switched back on when the
            // touch returns to idle. A swipe leaves them as they are.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    refreshLayout.setEnableLoadmore(false)
                    refreshLayout.setEnableRefresh(false)
                } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    refreshLayout.setEnableLoadmore(true)
                    refreshLayout.setEnableRefresh(true)
                    // 在拖拽或者滑动结束后恢复UI。
                }
            }

        })
        // 监听拖拽，更新UI。
        myRecyclerview.setOnItemMoveListener(object : OnItemMoveListener {
            override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                // Refusing moves across view types keeps a row from being dropped among rows of
                // another type.
                if (srcHolder.itemViewType != targetHolder.itemViewType) return false
                // Adapter positions count header rows, so headerItemCount is subtracted to get
                // list indices. With one header, adapter positions 3 and 4 swap list entries 2 and
                // 3.
                val fromPosition = srcHolder.adapterPosition - myRecyclerview.headerItemCount
                val toPosition = targetHolder.adapterPosition - myRecyclerview.headerItemCount
                // Only the local list is reordered. Nothing in this listener sends the new order
                // anywhere, and a later page-1 load hands the adapter fresh data.
                Collections.swap(mAdapter.mDataList, fromPosition, toPosition)
                mAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
                // 这里我们可以用来做侧滑删除。
            }
        })
        // 监听item的点击事件。
        myRecyclerview.setSwipeItemClickListener(object : SwipeItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
            }

        })
        mAdapter = createAdapter()
        myRecyclerview.adapter = mAdapter
        /**
         * false--只有一条数据加载全部数据都不会触发
         * true--多多少少能加载一条或半条数据
         * 建议数据多的时候最好加满，这样体验更好
         */
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        // A refresh always restarts from page 1. Load-more increments page first and passes it in,
        // and relies on getPage's error branch to undo the increment.
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                //刷新
                page = 1
                getPage(1)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                //加载更多
                page += 1
                getPage(page)
            }
        })

        // The popup content is inflated once with no parent and reused for every showing. Its
        // option views are looked up here and kept in fields for initViewEvent and resetText.
        val inflater = LayoutInflater.from(this)
        //PopupWindow中的填充布局
        parentView = inflater.inflate(R.layout.dialog_content_scencesort, null)
        supplyTimeDesc=parentView.findViewById(R.id.supplyTimeDesc)
        createTimeAsc=parentView.findViewById(R.id.createTimeAsc)
        createTimeDesc=parentView.findViewById(R.id.createTimeDesc)
        saleNumberAsc=parentView.findViewById(R.id.saleNumberAsc)
        saleNumberDesc=parentView.findViewById(R.id.saleNumberDesc)
        marketPriceAsc=parentView.findViewById(R.id.marketPriceAsc)
        marketPriceDesc=parentView.findViewById(R.id.marketPriceDesc)
        // The first option starts out highlighted, which matches the initial orderByRules of 1.
        supplyTimeDesc?.setTextColor(resources.getColor(R.color.colorOrangeDeep))

        parentView.setBackgroundResource(R.drawable.rounded_corners_pop)

        popupWindowSort = PopupWindow(parentView)

        // 设置弹出窗体的宽
        popupWindowSort!!.width = WindowManager.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        popupWindowSort!!.height = WindowManager.LayoutParams.WRAP_CONTENT

        //设置可聚焦
        popupWindowSort!!.isFocusable = true
        //设置背景可以显示padding区域
        popupWindowSort!!.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_corners_pop))
        // 点击外边可消失
        popupWindowSort!!.isOutsideTouchable = true

        // The shadowView overlay is shown when the popup opens and hidden here, so any way of
        // closing the popup (an outside tap or an option click) also clears the overlay.
        popupWindowSort!!.setOnDismissListener(object :PopupWindow.OnDismissListener{
            override fun onDismiss() {
                shadowView.visibility = View.GONE
            }

        })
    }


    /**
     * Requests one page of 12 items for the store, with state 1 and the current orderByRules.
     * Inside the callbacks, page means this parameter and not the field; only the error path
     * writes the field, through this@ScenceSortActivity.
     */
    fun getPage(page:Int){
        val paramsMap = HashMap<String, Any>()
        paramsMap["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----"+ Constant.storeID)
        paramsMap["pageNum"] = page
        paramsMap["pageSize"] = 12
        paramsMap["orderByRules"] = orderByRules
        paramsMap["state"] = 1
        RetrofitUtil.getInstance().getScenceList(paramsMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed first page only ends the refresh spinner. A failed later page ends
                // load-more and steps the field back by one, so a retry asks for the same page
                // again.
                if (page == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    this@ScenceSortActivity.page = page - 1
                    refreshLayout.finishLoadmore()
                }
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    // pages stays 0 when the response has no pages key. Worked example: with pages
                    // = 3, page 1 leaves load-more on, while page 3 gives 3 >= 3 and switches it
                    // off. With no key, even page 1 gives 1 >= 0 and switches it off.
                    var pages = 0
                    val data = orderResponse.data
                    //页数
                    if (data!= null && data.containsKey("pages")) pages = data.getInteger("pages")
                    //禁用上拉功能
                    if (page >= pages) refreshLayout.setLoadmoreFinished(true)
                    val listData = data?.getJSONArray("list")
                    // Gson parses the string form of the fastjson array. If the list key is
                    // missing, listData is null and prints as "null", which Gson turns into a null
                    // list; CollectionUtils.isNotEmpty then reports it as empty.
                    val listBeans = Gson().fromJson<List<ScencektVO>>(
                        listData.toString(),
                        object : TypeToken<List<ScencektVO>>() {

                        }.type
                    )
                    // emptyView is shown only for an empty page 1; an empty later page leaves it
                    // as it is.
                    if (CollectionUtils.isNotEmpty(listBeans))emptyView.visibility = View.GONE
                    else if (page == 1) emptyView.visibility = View.VISIBLE
                    // Page 1 replaces the adapter's data and ends the refresh. Load-more may have
                    // been switched off by the end of an earlier list or by the check above, so it
                    // is switched back on when more pages remain. Later pages are appended
                    // instead.
                    if (page == 1) {
                        mAdapter.notifyScenceDataSetChanged(listBeans)
                        refreshLayout.finishRefresh()
                        //重新开启上拉功能
                        if (page < pages)refreshLayout.setLoadmoreFinished(false)
                    } else {
                        mAdapter.addData(listBeans)
                        refreshLayout.finishLoadmore()
                    }
                } else if (page == 1) {
                    // A response with null data still ends whichever spinner is running, so
                    // neither one stays stuck.
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadmore()
                }
            }
        })
    }


    private fun createAdapter(): ScenceSortAdapter {
        return ScenceSortAdapter(this,myRecyclerview)
    }

    override fun initViewEvent() {

        // throttleFirst lets through only the first tap in each one-second window, so quick
        // repeated taps do not call showAtLocation twice.
        RxView.clicks(sortOrder).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Observer<Any?> {
                override fun onError(e: Throwable) {
                }

                override fun onCompleted() {
                }

                override fun onNext(t: Any?) {
                    //1.父布局中先测量子布局
                    parentView.measure(0, 0);
                    //2.获取测量后的View的高度和宽度
                    val measuredHeight = parentView.measuredHeight
                    val measuredWidth = parentView.measuredWidth
                    // measure(0, 0) above passes unspecified specs, so these are the content's
                    // natural sizes. The popup is placed centred horizontally on sortOrder's left
                    // edge and ends just above sortOrder. Worked example: with sortOrder at (500,
                    // 1200) and content 400 by 300, it shows at (300, 900).
                    val location = IntArray(2)
                    //View在屏幕上的坐标x，y并把它保存进location数组中
                    sortOrder.getLocationOnScreen(location)
                    //得到View在屏幕上的坐标x,y
                    val x = location[0]
                    val y = location[1]
                    LogUtil.Log("测试显示参数"+x+"===="+ (measuredWidth/2) +"===="+y+"===="+measuredHeight)
                    //调整坐标，使PopupWindow显示在View的上方
                    popupWindowSort!!.showAtLocation(sortOrder, Gravity.NO_GRAVITY, x  - (measuredWidth/2) , y-measuredHeight)
                    // The overlay goes on after the popup is shown; the dismiss listener set in
                    // initView turns it off again.
                    shadowView.visibility = View.VISIBLE
                }
            });

        finishButton.setOnClickListener { finishActivity() }

        // Each option handler saves a comma-joined rule string for the store. On success it clears
        // all highlights, colours its own view, relabels sortOrder, stores the matching integer in
        // orderByRules and reloads from page 1. The popup is dismissed at once, without waiting
        // for the save. A failed save only runs super.onError, so the label and the rule stay
        // unchanged.
        supplyTimeDesc?.setOnClickListener {
            val paramsMap = HashMap<String, Any>()
            paramsMap["storeId"] = Constant.storeID
            // The saved string and the integer later used for listing take different forms: "1"
            // here pairs with orderByRules = 1, and "1,2" in the next handler pairs with 2.
            paramsMap["orderByRules"] = "1"
            RetrofitUtil.getInstance()
                .saveScenceSort(paramsMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        resetText()
                        supplyTimeDesc!!.setTextColor(resources.getColor(R.color.colorOrangeDeep))
                        (sortOrder as TextView).text = "置顶优先"
                        orderByRules = 1
                        // page is reset along with the rule, so load-more after the new sort
                        // counts up from 1 again.
                        page = 1
                        getPage(page)
                    }
                })
            popupWindowSort!!.dismiss()
        }

        createTimeAsc?.setOnClickListener {
            val paramsMap = HashMap<String, Any>()
            paramsMap["storeId"] = Constant.storeID
            paramsMap["orderByRules"] = "1,2"
            RetrofitUtil.getInstance()
                .saveScenceSort(paramsMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        resetText()
                        createTimeAsc!!.setTextColor(resources.getColor(R.color.colorOrangeDeep))
                        (sortOrder as TextView).text = "最新"
                        orderByRules = 2
                        page = 1
                        getPage(page)
                    }
                })
            popupWindowSort!!.dismiss()
        }

        createTimeDesc?.setOnClickListener {
            val paramsMap = HashMap<String, Any>()
            paramsMap["storeId"] = Constant.storeID
            paramsMap["orderByRules"] = "1,3"
            RetrofitUtil.getInstance()
                .saveScenceSort(paramsMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        resetText()
                        createTimeDesc!!.setTextColor(resources.getColor(R.color.colorOrangeDeep))
                        (sortOrder as TextView).text = "价格升序"
                        orderByRules = 3
                        page = 1
                        getPage(page)
                    }
                })
            popupWindowSort!!.dismiss()
        }

        saleNumberAsc?.setOnClickListener {
            val paramsMap = HashMap<String, Any>()
            paramsMap["storeId"] = Constant.storeID
            paramsMap["orderByRules"] = "1,4"
            RetrofitUtil.getInstance()
                .saveScenceSort(paramsMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        resetText()
                        saleNumberAsc!!.setTextColor(resources.getColor(R.color.colorOrangeDeep))
                        (sortOrder as TextView).text = "价格降序"
                        orderByRules = 4
                        page = 1
                        getPage(page)
                    }
                })
            popupWindowSort!!.dismiss()
        }
    }

    /**
     * Starts the first load at page 1 with the initial orderByRules of 1. getPage's success path
     * uses mAdapter, so this relies on initView having assigned it.
     */
    override fun initData() {
        page = 1
        getPage(page)
    }

    /**
     * Left empty, so no progress indicator is shown for the requests on this screen.
     */
    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Paints every option view in the default colour so that the caller can then highlight just
     * one. The !! calls throw if initView has not filled these fields.
     */
    fun resetText(){
        supplyTimeDesc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        createTimeAsc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        createTimeAsc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        createTimeDesc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        saleNumberAsc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        saleNumberDesc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        marketPriceAsc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
        marketPriceDesc!!.setTextColor(resources.getColor(R.color.defaultTextColor))
    }
}
