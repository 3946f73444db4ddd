/*
 * Shows a paged list of visitors for the current store and salesclerk. The list is fetched through
 * RetrofitUtil.customerList with ten rows per page. onViewCreated builds the RecyclerView and the
 * refresh listeners, then lazyLoad fetches the first page. Pull-to-refresh resets currentPage to 1
 * and load-more increments it; the shared loadData callback then replaces or appends rows and
 * settles the refresh layout. From the first onResume until onDestroy, the string event
 * "isRefreshConnectVisitor" on the RxBus triggers an automatic refresh. The inner CustomerAdapter
 * renders each row: avatar or tinted initial, name, level, and a label chosen from the visitor's
 * request path.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.graphics.LightingColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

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
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.VisitorEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly

import java.util.Random

import kotlinx.android.synthetic.main.fragment_connect_visitor.*

import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConnectVisitorFragment : BaseFragment() {
    /**
     * Created only on the first onResume, because the null check skips it afterwards. It is kept
     * until onDestroy, so repeated resumes never stack duplicate bus subscriptions.
     */
    var rxSubscription: Subscription? = null
    private lateinit var customerAdapter: CustomerAdapter
    private var isViewCreated = false
    /**
     * One-based page number sent as pageNum. Load-more raises it before the request, and onError
     * lowers it again if that request fails.
     */
    private var currentPage = 1
    private var privateCustomerInfoId="1111111111111"
        /**
         * Read once when the fragment is constructed, so a later change to
         * Constant.salesclerkInfoVO is not seen by this instance.
         */
        var salesclerkId=Constant.salesclerkInfoVO?.id // 销售人员Id
    /**
     * Sent unchanged as queryString with every page request; it starts empty.
     */
    var queryString=""

    override fun onResume() {
        super.onResume()
        if (null == rxSubscription) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ str ->
                        if (str=="isRefreshConnectVisitor"){
                            LogUtil.Log("刷新数据访客")
                            // autoRefresh runs the onRefresh listener set in initUIEvent, which
                            // resets the page to 1 and reloads. The safe call covers the case
                            // where the view is already gone.
                            smartRefreshLayout?.autoRefresh()
                        }
                    }, {
                    })
        }
    }

    /**
     * Loads only when the view exists and the visibility flag is set. Clearing both flags
     * afterwards turns later calls into no-ops until onViewCreated sets isViewCreated again.
     */
    override fun lazyLoad() {
        if (!isViewCreated || !isVisible) {
            return
        }
        loadData()
        isViewCreated = false
        isVisible = false
    }

    override fun returnData(repsonse: Any?) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_connect_visitor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initView()
        initUIEvent()
        // First load attempt. If the fragment is not yet visible, nothing is fetched here.
        lazyLoad()
    }

    private fun initView() {
        customerAdapter = CustomerAdapter()
        // The adapter shows this layout whenever its data list is empty.
        var view = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview_private, null)
        customerAdapter.emptyView = view
        val manager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerView.layoutManager = manager
        // Adds five dp of vertical spacing, converted to pixels, between rows.
        myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        myRecyclerView.adapter = customerAdapter
        customerAdapter.setOnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            // These extras go to VisitorDetailActivity. customerInfoId and isPrivate "1" are added
            // only when the tapped row has a non-blank privateCustomerInfoId.
            bundle.putSerializable("channelUserId", customerAdapter.data[position]?.createBy)
            bundle.putString("salesclerkId", customerAdapter.data[position]?.salesclerkId)
            if (StringUtils.isNotBlank(customerAdapter.data[position]?.privateCustomerInfoId)){
                bundle.putString("customerInfoId", customerAdapter.data[position]?.privateCustomerInfoId)
                bundle.putString("isPrivate","1")
            }
            LogUtil.Log("获取客户信息===="+customerAdapter.data[position]?.isPrivateGuest)
            gotoActivity(VisitorDetailActivity::class.java, bundle)
        }
    }

    private fun initUIEvent() {
        // Allows load-more to fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Incremented before the request so loadData sends the next page number.
                currentPage++
                loadData()
            }
        })
    }

    private fun loadData() {
        val map = HashMap<String, Any?>()
        map["storeId"] = Constant.storeID
        map["pageSize"] = 10
        map["pageNum"] = currentPage
        map["salesclerkId"] = salesclerkId
        map["queryString"] = queryString
        // One callback serves both refresh and load-more. It tells them apart only by currentPage.
        RetrofitUtil.getInstance().customerList(map, (object : BaseSubscriber<BaseResponse<VisitorEntity>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed load-more rolls the page back. For example, if page 3 fails,
                // currentPage returns to 2, so the next load-more asks for page 3 again. A failed
                // first page only stops the refresh indicator.
                if (currentPage > 1) {
                    currentPage--
                    smartRefreshLayout?.finishLoadmore()
                } else {
                    smartRefreshLayout?.finishRefresh()
                }
            }

            override fun onNext(orderResponse: BaseResponse<VisitorEntity>) {
                LogUtil.Log("访客列表"+orderResponse.data)
                // Page 0 is treated like page 1, so both replace the adapter data instead of
                // appending. A missing data or list leaves the rows as they were.
                if (currentPage == 1 || currentPage == 0) {
                    orderResponse.data?.list?.let {
                        customerAdapter.replaceData(it)
                    }
                } else {
                    orderResponse.data?.list?.let {
                        customerAdapter.addData(it)
                    }
                }
                if (currentPage > 0) {
                    // If the response reports three pages, load-more stays enabled after page 2
                    // and is marked finished after page 3. A missing pages value counts as 0,
                    // which marks it finished.
                    if (currentPage < (orderResponse.data?.pages ?: 0)) {
                        smartRefreshLayout.setLoadmoreFinished(false)
                    } else {
                        smartRefreshLayout.setLoadmoreFinished(true)
                    }

                }
                // Stops whichever indicator started this request: refresh for page 1, load-more
                // for later pages.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        smartRefreshLayout.finishLoadmore()
                    }
                }
            }
        }))
    }

    /**
     * Binds VisitorEntity.ListBean rows into item_customer. Every branch tolerates a null item,
     * except that name text is then left as the recycled view had it.
     */
    inner class CustomerAdapter() : BaseQuickAdapter<VisitorEntity.ListBean, BaseViewHolder>(R.layout.item_customer) {
        override fun convert(viewHolder: BaseViewHolder, item: VisitorEntity.ListBean?) {
            // With an avatar URL, the round image is loaded and the initial and tint background
            // are cleared. Without one, the placeholder is shown on a tinted background with the
            // visitor's initial.
            if (StringUtils.isNotBlank(item?.avatarUrl)) {
                Glide.with(mContext).load(item?.avatarUrl).dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead).into(viewHolder?.getView<ImageView>(R.id.salesclerkHead))
                viewHolder?.setText(R.id.customeSpName, " ")
                viewHolder?.getView<ImageView>(R.id.salesclerkHead)?.background = null
            } else {
                Glide.with(mContext).load("").dontAnimate().placeholder(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead).into(viewHolder?.getView<ImageView>(R.id.salesclerkHead))
                // Setting the top byte to 0xff makes the color fully opaque; the random part gives
                // RGB values from 0 up to 0xfffffe. A new color is drawn on every bind, so a
                // recycled row can change color when it scrolls back.
                val ranColor = 0xff000000 or Random().nextInt(0x00ffffff).toLong()
                var drawableLeft = Bugly.applicationContext?.resources?.getDrawable(R.drawable.overshape)
                // The same value serves as multiplier and additive part of the tint for the
                // overshape drawable.
                val mColorFilter = LightingColorFilter(ranColor.toInt(), ranColor.toInt())
                drawableLeft?.colorFilter = mColorFilter
                viewHolder?.getView<ImageView>(R.id.salesclerkHead)?.background = drawableLeft
                if (item != null) {
                    // The initial is the first character of noteName, otherwise of nickName,
                    // otherwise a blank.
                    if (item.noteName.length>0){
                        var substring = item.noteName.substring(0, 1)
                        viewHolder?.setText(R.id.customeSpName, substring as String?)
                    }else if (item.nickName.length>0){
                        var substring = item.nickName.substring(0, 1)
                        viewHolder?.setText(R.id.customeSpName, substring as String?)
                    }else{
                        viewHolder?.setText(R.id.customeSpName, " ")
                    }
                }

            }
            var requestPath = "浏览场景"
            // Each comparison is equals on a nullable string, so a null requestPath matches no
            // path and falls to the final else label. Some different paths share one label.
            if (item?.requestPath.equals("/shoppingcart/save")) {
                requestPath = "加入购物车"
            } else if (item?.requestPath.equals("/order/save")) {
                requestPath = "拍下订单"
            } else if (item?.requestPath.equals("/store/works/get/list")) {
                requestPath = "浏览方案列表"
            } else if (item?.requestPath.equals("/store/works/get/list/recommend")) {
                requestPath = "浏览推荐方案列表"
            } else if (item?.requestPath.equals("/store/product/get/list")) {
                requestPath = "浏览商品列表"
            } else if (item?.requestPath.equals("/store/product/get/detail")) {
                requestPath = "浏览商品详情"
            } else if (item?.requestPath.equals("/wx/small/program/message/event/callback")) {
                requestPath = "向客服咨询"
            } else if (item?.requestPath.equals("/store/works/get/detail/product/list")||item?.requestPath.equals("/salesclerk/works/get/detail/product/list") ) {
                requestPath = "浏览方案中的商品"
            } else if (item?.requestPath.equals("/store/works/get/detail")||item?.requestPath.equals("/salesclerk/works/get/detail") ) {
                requestPath = "浏览方案详情"
            }else if (item?.requestPath.equals("/order/wx/pay")) {
                requestPath = "发起微信支付"
            }else if (item?.requestPath.equals("/wxsp/store/custom/page/query/details")) {
                requestPath = "浏览店铺主页"
            } else if (item?.requestPath.equals("/store/single/space/paged/query/by/store/id")|| item?.requestPath.equals("/store/single/space/category/get/by/storeId")) {
                requestPath = "浏览场景"
            }else if (item?.requestPath.equals("/store/single/space/query/detail")) {
                requestPath = "浏览场景详情"
            }else if (item?.requestPath.equals("/product/category/get/by/storeId")) {
                requestPath = "浏览商品列表"
            }else if (item?.requestPath.equals("/product/category/get/by/storeId/and/included/products")) {
                requestPath = "浏览商品分类"
            }else if (item?.requestPath.equals("/dynamic/DescribeShareDynamicForMasterById")) {
                requestPath = "浏览作品详情"
            }else {
                requestPath = "浏览小程序"
            }

            // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss", reformatted as "MM-dd
            // HH:mm", and followed by a space and the action label.
            viewHolder?.setText(R.id.productContent, DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " " + requestPath)

            // For private customers the connect view is hidden. The name shows privateNoteName
            // followed by the nickname in parentheses.
            if (StringUtils.isNotBlank(item?.privateCustomerInfoId)) {
                viewHolder?.setGone(R.id.connect, true)
                if (item != null) {
                    viewHolder?.setText(R.id.customerName, item.privateNoteName+"（昵称："+item.nickName+")")
                }
            } else {
                // For other visitors the connect view is shown. The name falls back from noteName
                // to nickName to a blank.
                viewHolder?.setGone(R.id.connect, false)
                if (item!=null){
                   if (item.noteName.length>0){
                       viewHolder?.setText(R.id.customerName, item.noteName)
                   }else if (item.nickName.length>0){
                       viewHolder?.setText(R.id.customerName, item.nickName)
                   }else{
                       viewHolder?.setText(R.id.customerName, " ")
                   }
                }
            }
                // The level view is always made visible. Levels 1 to 3 get their labels, and any
                // other value, including a null item, shows a blank.
                viewHolder?.setGone(R.id.customerLevel, false)
                if (item?.level==1){
                    viewHolder?.setText(R.id.customerLevel, "重点客户")
                }else if (item?.level==2){
                    viewHolder?.setText(R.id.customerLevel, "普通客户")
                }else if (item?.level==3){
                    viewHolder?.setText(R.id.customerLevel, "非优先客户")
                }else{
                    viewHolder?.setText(R.id.customerLevel, " ")
                }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bus subscription made in onResume so the event no longer reaches this fragment.
        if (rxSubscription?.isUnsubscribed == false) {
            rxSubscription?.unsubscribe()
        }
    }
}
