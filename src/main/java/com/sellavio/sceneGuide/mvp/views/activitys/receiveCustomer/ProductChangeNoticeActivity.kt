/*
 * Shows a product-change notice list screen. initView titles the top bar and wires a RecyclerView
 * and a SmartRefreshLayout to a multi-type adapter, and initData loads page 1. Items accumulate in
 * tradingAreaList: each getPage call appends two type-1 entries and hands the whole list to the
 * adapter. Pull-to-refresh resets page to 1 and clears the list before loading. Load-more raises
 * page first, so the list grows by two entries per load.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly

/**
 * ================================================
 * 商品变更通知
 * ================================================
 */
class ProductChangeNoticeActivity : BaseActivity()  {

    /**
     * Holds every item loaded so far across pages. Refresh clears it, and getPage pushes all of it
     * to the adapter, so after initData and two load-mores it holds six items.
     */
    private val tradingAreaList = mutableListOf<MyMultipleItem<Any>>()
    /**
     * Current page number. initData and refresh set it to 1, and each load-more raises it by one
     * before loading, e.g. 1 → 2 → 3.
     */
    var page: Int = 1
    /**
     * Assigned in initView. getPage reads it, so initView must run before any getPage call.
     */
    private lateinit var  adapter: TradingAreaAdapter

    override fun initView() {

        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility=View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text="商品变更通知"

        adapter = TradingAreaAdapter(ArrayList())
        // Inflated without a parent; the adapter shows it whenever its data is empty.
        val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        adapter.emptyView = emptyView

        val manager = LinearLayoutManager(applicationContext)
        findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.myRecyclerView).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5)))
        findViewById<RecyclerView>(R.id.myRecyclerView).adapter = adapter

        // Allows load-more even when the few items do not fill the screen. Without it, a two-item
        // list could never page further.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The indicator is closed right away because getPage below fills the list
                // synchronously.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                // Clears any earlier "no more data" state so load-more works again after a
                // refresh.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(false)
                page = 1
                tradingAreaList.clear()
                getPage(page)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page++
                getPage(page)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
            }
        })
    }

    override fun initViewEvent() {
    }

    override fun initLayout(): Int {
        return R.layout.activity_trading_area_announcement
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun initData() {
        page=1
        getPage(page)
    }
    fun getPage(currentPage: Int) {
        tradingAreaList.add(MyMultipleItem(1,"1"))
        tradingAreaList.add(MyMultipleItem(1,"1"))
        adapter.replaceData(tradingAreaList)
    }

    inner class TradingAreaAdapter(itemList: List<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {

        init {
            // Item type 1, the only type getPage produces, is drawn with this layout.
            addItemType(1, R.layout.item_tradingarea_second)
        }

        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            when (helper?.itemViewType) {
                1 -> {
                }
            }
        }
    }

}
