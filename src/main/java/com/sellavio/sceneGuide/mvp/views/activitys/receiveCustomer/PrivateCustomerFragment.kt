/*
 * Shows the current salesclerk's private customers as a paged list with pull-to-refresh and
 * load-more, a level filter in a drop-down popup, a tap to open a customer's detail and a long
 * press to delete. onViewCreated runs initView, which builds both adapters and the popup and
 * fetches the level options, then initUIEvent, which wires paging and the popup, then lazyLoad for
 * the first page. loadData is the single fetch path: it reads currentPage, levels, queryString and
 * salesclerkId, then replaces or appends rows. A filter choice, a reset and the bus event all call
 * autoRefresh, which restarts at page 1.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CustomerLevelVO
import com.sellavio.sceneGuide.ui.entities.PrivateVistorEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.coorchice.library.SuperTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration

import com.afollestad.materialdialogs.MaterialDialog

import java.util.HashMap
import java.util.Random

import kotlinx.android.synthetic.main.fragment_private_customer.*

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class PrivateCustomerFragment : BaseFragment() {
    private lateinit var customerAdapter: CustomerAdapter
    /**
     * Set in onViewCreated and cleared by lazyLoad, so the first page loads at most once per view
     * through lazyLoad.
     */
    private var isViewCreated: Boolean = false
    var rxSubscription: Subscription? = null

    /**
     * Starts empty; loadData sends it as queryString on every request.
     */
    var queryString = ""
    var levels: Int? = null //客户等级 1 重点客户 2 普通客户 3 非优先客户 查询全部  传空
    /**
     * Set to 1 on refresh, raised by one per load-more and lowered again if that load fails.
     */
    private var currentPage = 1
    /**
     * Created in initView. initUIEvent attaches listeners to it, so initView must run first.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Read once when the fragment is constructed. Without a salesclerk info object it is an empty
     * string.
     */
    var salesclerkId: String = ( Constant.salesclerkInfoVO?.id?: "")

    override fun onResume() {
        super.onResume()
        // The null check keeps one subscription across repeated onResume calls. It lasts until
        // onDestroy.
        if (null == rxSubscription) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1 { s ->
                        if (s == "isRefreshRecever") {
                            LogUtil.Log("刷新数据私客")
                            // Because the subscription outlives onDestroyView, an event can arrive
                            // when there is no view. The null check skips the refresh in that
                            // case.
                            if (view != null) smartRefreshLayout.autoRefresh()
                        }
                    }, Action1 { })
        }
    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun returnData(repsonse: Any?) {

    }

    override fun lazyLoad() {
        // Loads only when the view exists and the visible flag is set, then clears both so later
        // calls do nothing until they are set again.
        if (isViewCreated && isVisible) {
            loadData()
            isViewCreated = false
            isVisible = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_private_customer, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initUIEvent, which uses popupWindow.
        isViewCreated = true
        initView()
        initUIEvent()
        lazyLoad()
    }

    private fun initView() {
        customerAdapter = CustomerAdapter()
        val view = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview_private, null)
        // The adapter shows this layout whenever its data list is empty.
        customerAdapter.emptyView = view
        val manager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerView.layoutManager = manager
        myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        myRecyclerView.adapter = customerAdapter
        customerAdapter.setOnItemClickListener { adapter, view, i ->
            val bundle = Bundle()
            // A null entry gives null extras.
            val bean = customerAdapter.data[i]
            // channelUserId is stored as Serializable and the other ids as strings. isPrivate "1"
            // tells the detail screen it was opened from this list.
            bundle.putSerializable("channelUserId", bean?.channelUserId)
            val bean1 = customerAdapter.data[i]
            bundle.putString("customerInfoId", bean1?.id)
            val bean2 = customerAdapter.data[i]
            bundle.putString("salesclerkId", bean2?.salesclerkId)
            bundle.putString("isPrivate", "1")
            gotoActivity(VisitorDetailActivity::class.java, bundle)
        }
        customerAdapter.setOnItemLongClickListener { adapter, view, i ->
            val activity = activity
            if (activity != null) {
                // Deleting needs a confirmation. With no activity no dialog is shown, but the long
                // press is still reported as consumed.
                MaterialDialog.Builder(activity)
                        .title("提示")
                        .content("是否要删除客户信息？")
                        .positiveText("确定")
                        .onPositive { dialog, which ->
                            val map = HashMap<String, Any>()
                            map["storeId"] = Constant.storeID
                            val bean = customerAdapter.data[i]
                            // A null row sends an empty customerInfoId.
                            val id = bean?.id ?: ""
                            map["customerInfoId"] = id
                            RetrofitUtil.getInstance().deletePrivate(map, object : BaseSubscriber<BaseResponse<Any>>() {
                                override fun onComplete() {
                                    super.onComplete()
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }

                                override fun onNext(orderResponse: BaseResponse<Any>) {
                                    // The row is removed only after the server answers, at the
                                    // position captured by the long press. Errors leave the list
                                    // as it is.
                                    adapter.remove(i)
                                }
                            })
                        }
                        .negativeText("取消")
                        .show()
            }
            // Returning true reports the long press as consumed.
            true
        }

        //下拉筛选
        val view1 = LayoutInflater.from(AppApplication.getContext()).inflate(R.layout.layout_popwindow_levelscreen2, null)
        // The fourth argument makes the popup focusable. Together with the background drawable and
        // isOutsideTouchable, a touch outside dismisses it.
        popupWindow = PopupWindow(view1, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        val levelmyRecyclerView = view1.findViewById<RecyclerView>(R.id.mRecyclerView)
        val layoutManager = LinearLayoutManager(Bugly.applicationContext)
        levelmyRecyclerView.layoutManager = layoutManager
        levelmyRecyclerView.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(Bugly.applicationContext, R.color.mainDivideColor), 1, DensityUtil.convertDIP2PX(Bugly.applicationContext, 1), -1))
        val levelScreenAdapter = LevelScreenAdapter()
        levelScreenAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        levelmyRecyclerView.adapter = levelScreenAdapter
        // Reset clears every selection and the level filter, closes the popup and reloads from
        // page 1 for all levels.
        view1.findViewById<SuperTextView>(R.id.reset).setOnClickListener{
            for (vo in levelScreenAdapter.data) {
                vo.isSelected = false
            }
            levelScreenAdapter.notifyDataSetChanged()
            levels = null
            popupWindow.dismiss()
            smartRefreshLayout.autoRefresh()

        }

        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // Fetches the filter options once per view creation. A missing or empty list leaves the
        // filter list empty.
        RetrofitUtil.getInstance().customerInfoGetLevel(map, object : BaseSubscriber<BaseResponse<List<CustomerLevelVO>>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(orderResponse: BaseResponse<List<CustomerLevelVO>>) {
                //先判断是否有数据
                val levelVOList = orderResponse.data
                if (levelVOList != null && CollectionUtils.isNotEmpty(levelVOList)) {
                    levelScreenAdapter.replaceData(levelVOList)
                }
            }
        })

    }
    private fun initUIEvent() {
        // Lets load-more trigger even when the rows do not fill the screen, such as on a short
        // first page.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh always restarts from the first page.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Moves to the next page before fetching; onError undoes the step.
                currentPage++
                loadData()
            }
        })
        level.setOnClickListener {
            // Opens the filter under the level view and shows the shade layer while it is open.
            popupWindow.showAsDropDown(level)
            if (activity != null) {
                shaowLayout.visibility = View.VISIBLE
            }
        }

        // Hides the shade however the popup closes: a level tap, reset or a touch outside.
        popupWindow.setOnDismissListener {
            if (activity != null) {
                shaowLayout.visibility = View.GONE
            }
        }

    }

    private fun loadData() {

        val map= HashMap<String, Any>()
        map["storeId"]= Constant.storeID
        // Pages hold 10 rows, so page 3 asks for rows 21 to 30.
        map["pageSize"]=10
        map["pageNum"]=currentPage
        map["salesclerkId"]=salesclerkId
        map["queryString"]=queryString
        // The level key is added only when a filter is chosen; leaving it out lists every level.
        if (levels != null) {
            map["level"]=levels!!.toInt()
        }

        // Newest customers come first, ordered by creation time.
        map["orderBy"]="sgp_customer_info_private.create_time desc"
        LogUtil.Log("关键字" + queryString + "===" + currentPage + "===" + levels)

        RetrofitUtil.getInstance().privatecustomerList(map, object : BaseSubscriber<BaseResponse<PrivateVistorEntity>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed first page only ends the refresh. A failed later page steps back, so if
                // page 3 fails, currentPage returns to 2 and the next load-more asks for page 3
                // again.
                if (currentPage <= 1) {
                    smartRefreshLayout.finishRefresh()
                } else {
                    currentPage--
                    smartRefreshLayout.finishLoadmore()
                }
            }

            override fun onNext(orderResponse: BaseResponse<PrivateVistorEntity>) {
                LogUtil.Log("访客列表" + orderResponse.data)
                // Page 1, or 0, replaces the rows so a refresh drops the old ones; any later page
                // appends. A response with no data or no list leaves the rows untouched.
                if (currentPage == 1 || currentPage == 0) {
                    if (orderResponse.data != null) {
                        val list = orderResponse.data!!.list
                        if (list != null) {
                            customerAdapter.replaceData(list)
                        }
                    }
                } else {
                    if (orderResponse.data != null) {
                        val list = orderResponse.data!!.list
                        if (list != null) {
                            customerAdapter.addData(list)
                        }
                    }
                }
                if (currentPage > 0) {
                    // More pages remain only while the current page is below the server's page
                    // count. With pages = 3, pages 1 and 2 keep load-more open and page 3 closes
                    // it. A response without data or pages closes load-more.
                    if (currentPage < (orderResponse.data?.pages ?: 0)) {
                        smartRefreshLayout.isLoadmoreFinished = false

                    } else {
                        smartRefreshLayout.isLoadmoreFinished = true
                    }
                }
                // Ends the gesture that started this load: refresh for page 1, load-more for later
                // pages.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()

                    } else {
                        smartRefreshLayout.finishLoadmore()

                    }
                }
            }
        })
    }

    /**
     * Binds one customer row: the avatar or a coloured initial, the last action with its time, the
     * display name, the contact marker and the level label.
     */
    inner class CustomerAdapter : BaseQuickAdapter<PrivateVistorEntity.ListBean, BaseViewHolder>(R.layout.item_customer) {

        override fun convert(viewHolder: BaseViewHolder, item: PrivateVistorEntity.ListBean?) {
            // With an avatar URL the image is cropped to a circle, and both the initial text and
            // the coloured background are cleared.
            if (StringUtils.isNotBlank(item?.avatarUrl)) {
                Glide.with(mContext).load(item?.avatarUrl).dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead).into(viewHolder.getView<ImageView>(R.id.customerPhoto))
                viewHolder.setText(R.id.customeSpName, " ")
                viewHolder.getView<ImageView>(R.id.customerPhoto).background = null
            } else {
                // Without an avatar URL, Glide is given an empty path, so the loginhead image
                // appears. The row then gets a tinted background and a one-character initial.
                Glide.with(mContext).load("").dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead).into(viewHolder.getView<ImageView>(R.id.customerPhoto))


                val random = Random()
                // Forces full alpha and adds a random RGB below 0xFFFFFF; for example, nextInt
                // returning 0x3366CC gives 0xFF3366CC. A new colour is picked on each bind.
                val color = -0x1000000 or random.nextInt(0x00ffffff)
                val resources = Bugly.applicationContext?.resources
                val drawable = resources?.getDrawable(R.drawable.overshape)
                // Multiplies each channel by the colour and then adds it, tinting overshape toward
                // that colour.
                val colorFilter = LightingColorFilter(color, color)
                drawable?.colorFilter = colorFilter
                viewHolder.getView<ImageView>(R.id.customerPhoto).background = drawable
                item?.let {
                    // The initial is the first character of noteName, else of nickName, else a
                    // space.
                    if (!it.noteName.isNullOrEmpty()) {
                        val s = it.noteName.substring(0, 1)
                        viewHolder.setText(R.id.customeSpName, s)
                    } else if (!it.nickName.isNullOrEmpty()) {
                        val s = it.nickName.substring(0, 1)
                        viewHolder.setText(R.id.customeSpName, s)
                    } else {
                        viewHolder.setText(R.id.customeSpName, " ")
                    }
                }
            }
            // Maps the last recorded request path to an action label. An unknown or missing path
            // falls back to 浏览小程序.
            val requestPath = item?.sgpStoreVisitorBrowseStatistics?.requestPath
            var content: String?
            when (requestPath) {
                "/shoppingcart/save" -> content = "加入购物车"
                "/order/save" -> content = "拍下订单"
                "/store/works/get/list" -> content = "浏览方案列表"
                "/store/works/get/list/recommend" -> content = "浏览推荐方案列表"
                "/store/product/get/list" -> content = "浏览商品列表"
                "/store/product/get/detail" -> content = "浏览商品详情"
                "/wx/small/program/message/event/callback" -> content = "向客服咨询"
                "/store/works/get/detail/product/list" -> content = "浏览方案中的商品"
                "/salesclerk/works/get/detail/product/list" -> content = "浏览方案中的商品"
                "/store/works/get/detail" -> content = "浏览方案详情"
                "/salesclerk/works/get/detail" -> content = "浏览方案详情"
                "/order/wx/pay" -> content = "发起微信支付"
                "/wxsp/store/custom/page/query/details" -> content = "浏览店铺主页"
                "/store/single/space/paged/query/by/store/id" -> content = "浏览场景"
                "/store/single/space/category/get/by/storeId" -> content = "浏览场景"
                "/store/single/space/query/detail" -> content = "浏览场景详情"
                "/product/category/get/by/storeId" -> content = "浏览商品列表"
                "/product/category/get/by/storeId/and/included/products" -> content = "浏览商品分类"
                "/dynamic/DescribeShareDynamicForMasterById" -> content = "浏览作品详情"
                else -> content = "浏览小程序"
            }
            // Rows with a channelUserId show the browse record's time, reformatted from yyyy-MM-dd
            // HH:mm:ss to MM-dd HH:mm, plus the action label. Other rows show the customer's own
            // creation time followed by 创建.
            if (StringUtils.isNotBlank(item?.channelUserId)) viewHolder.setText(R.id.productContent, DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.sgpStoreVisitorBrowseStatistics?.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + ' ' + content) else viewHolder.setText(R.id.productContent, DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " 创建")
            // The connect view is visible only for rows with a channelUserId. Those rows show the
            // note name with the nickname in brackets; other rows show the note name, else the
            // nickname, else a space.
            if (StringUtils.isNotBlank(item?.channelUserId)) {
                viewHolder.setGone(R.id.connect, true)
                item?.let {  viewHolder.setText(R.id.customeSpSex, it?.noteName + "（昵称：" + it.nickName + ")") }
            } else {
                viewHolder.setGone(R.id.connect, false)
                item?.let {
                    if (!it.noteName.isNullOrEmpty()) {
                        viewHolder.setText(R.id.customeSpSex, it?.noteName)
                    } else if (!it.nickName.isNullOrEmpty()) {
                        viewHolder.setText(R.id.customeSpSex, it.nickName)
                    } else {
                        viewHolder.setText(R.id.customeSpSex, " ")
                    }
                }
            }
            // Any level other than 1, 2 or 3, or none, gives a blank label.
            if (item?.level == 1) {
                viewHolder.setText(R.id.customerLevel, "重点客户")
            } else if (item?.level == 2) {
                viewHolder.setText(R.id.customerLevel, "普通客户")
            } else if (item?.level == 3) {
                viewHolder.setText(R.id.customerLevel, "非优先客户")
            } else {
                viewHolder.setText(R.id.customerLevel, " ")
            }
        }
    }

    /**
     * Single-select list of level options. Its selection drives the fragment's levels filter.
     */
    inner class LevelScreenAdapter : BaseQuickAdapter<CustomerLevelVO, BaseViewHolder>(R.layout.item_level) {
        /**
         * Implement this method and use the helper to adapt the view to the given item.
         *
         * @param viewHolder A fully initialized helper.
         * @param customerLevelVO The item that needs to be displayed.
         */
        override fun convert(viewHolder: BaseViewHolder, customerLevelVO: CustomerLevelVO) {
            viewHolder.setText(R.id.levelName,customerLevelVO?.name)
            // A tap makes this level the only selected one, stores its type as the filter, closes
            // the popup and reloads from page 1.
            viewHolder.itemView.setOnClickListener{
                for (vo in this.data) {
                    vo.isSelected = false
                }
                customerLevelVO.isSelected = true
                levels = customerLevelVO.type
                this.notifyDataSetChanged()
                popupWindow.dismiss()
                smartRefreshLayout.autoRefresh()
            }
            // The selected level is drawn in the primary colour and its check mark is shown; the
            // others are hidden.
            if (customerLevelVO.isSelected) {
                viewHolder.setTextColor(R.id.levelName, Bugly.applicationContext.resources.getColor(R.color.colorPrimaryNew))
                viewHolder.setGone(R.id.duigou, true)
            } else {
                viewHolder.setTextColor(R.id.levelName, Bugly.applicationContext.resources.getColor(R.color.defaultNewText))
                viewHolder.setGone(R.id.duigou, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With a null subscription the comparison yields null rather than false, so nothing is
        // called. An active subscription is ended here.
        if (rxSubscription?.isUnsubscribed == false) {
            rxSubscription?.unsubscribe()
        }
    }


}
