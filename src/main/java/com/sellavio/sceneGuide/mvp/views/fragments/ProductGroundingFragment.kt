/*
 * Shows a store's on-shelf products (state "1") as a paged, swipeable list, 12 per request, with
 * pull-to-refresh and load-more driven by SmartRefreshLayout. getPage posts the query and its
 * subscriber either replaces the adapter's data (page 1) or appends to it (later pages), keeping
 * the shared `page` field in step and rolling it back when a request fails. refreshHeadNumber
 * sends separate count requests whose "total" values label the tabs of the hosting
 * ProductShowActivity. The swipe menu unlists or deletes a product, and each success reloads page
 * 1 and the counts. Rows also open detail and analysis screens, launch a mini program, and open
 * share sheets that send a mini-program message or show a savable QR code.
 */
package com.sellavio.sceneGuide.mvp.views.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.Unbinder

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.mvp.views.activitys.ProductAnalysisActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductShowActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceHorizonItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.sellavio.sceneGuide.ui.util.Util
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration

import com.afollestad.materialdialogs.MaterialDialog

import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

class ProductGroundingFragment : BaseFragment() {

    /**
     * Created in initUI and read with `!!` by the request callbacks and the swipe menu listener,
     * so initUI must run before any of them.
     */
    var mAdapter: QuickAdapter? = null
    /**
     * Number of the last page requested, starting at 1. onLoadmore raises it before requesting,
     * getPage's onError lowers it again, and refresh, loadData, unlist and delete reset it to 1.
     * It is a JVM field so other classes can set it directly.
     */
    @JvmField var page = 1
    /**
     * Set in onViewCreated and cleared by the first loadData run in lazyLoad and by onDestroyView,
     * so each created view triggers at most one automatic load.
     */
    private var isViewCreated = false
    /**
     * Held as a field so the cancel and QR click handlers built inside shareDialog can dismiss the
     * sheet that is showing.
     */
    private var shareDialog1: BottomSheetDialog? = null
    /**
     * Re-inflated on every shareDialog call. Because it is lateinit, reading it before the first
     * call throws.
     */
    private lateinit var shareView: View
    /**
     * Re-inflated on every shareQrDialog call. The download handler draws from this view, which is
     * the content of shareDialog3.
     */
    private lateinit var shareView3: View
    private lateinit var tagAdapter: TagAdapter
    /**
     * Its peek height is set to the full display height, so the share sheet opens at screen
     * height.
     */
    private var shareBehavior1: BottomSheetBehavior<*>? = null
    private var shareDialog3: BottomSheetDialog? = null
    private var shareBehavior3: BottomSheetBehavior<*>? = null
    private var popupWindow: PopupWindow? = null

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private var bind: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null root, layout_ attributes on the layout's root element are not applied.
        val view = inflater.inflate(R.layout.layout_grounding_undercarriage_fragment, null)
        bind = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag must be set before lazyLoad below, which only loads when it is true.
        isViewCreated = true
        initUI()
        initUIEvent()
        // Fetches here only if the isVisible flag is already set; otherwise this call loads
        // nothing.
        lazyLoad()
    }

    /**
     * Left empty: list data arrives through the subscribers passed to RetrofitUtil in getPage and
     * refreshHeadNumber.
     */
    override fun returnData(repsonse: Any) {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * Each step uses view!!, so this must run after onCreateView has returned a view, which is why
     * onViewCreated calls it.
     */
    private fun initUI() {

        val linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<SwipeMenuRecyclerView>(ViewIds.myRecyclerview).layoutManager = linearLayoutManager
        //添加分割线
        view!!.findViewById<SwipeMenuRecyclerView>(ViewIds.myRecyclerview).addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(context!!, R.color.mainDivideColor)))
        // swipeMenuCreator and mMenuItemClickListener are declared further down, but Kotlin
        // initializes properties during construction, so both are set before the view exists.
        view!!.findViewById<SwipeMenuRecyclerView>(ViewIds.myRecyclerview).setSwipeMenuCreator(swipeMenuCreator)
        view!!.findViewById<SwipeMenuRecyclerView>(ViewIds.myRecyclerview).setSwipeMenuItemClickListener(mMenuItemClickListener)
        mAdapter = QuickAdapter()
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        mAdapter!!.setPreLoadNumber(3)
        view!!.findViewById<SwipeMenuRecyclerView>(ViewIds.myRecyclerview).adapter = mAdapter
        mAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                val bundle = Bundle()
                // The row's item is passed under the key "productNewVO". The Serializable cast
                // throws if the item is not serializable.
                bundle.putSerializable("productNewVO", mAdapter!!.data[position] as Serializable)
                gotoActivity(ProductStoreDetailActivity::class.java, bundle)
            }
        }

        // Allows load-more even when the first page is too short to fill the screen, for example
        // when only 3 rows came back.
        view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The page is raised before the request; if it fails, getPage's onError lowers it
                // again so the next pull asks for the same page.
                page++
                getPage(page)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh always restarts at page 1, and getPage's onNext then replaces the list
                // instead of appending to it.
                page = 1
                getPage(page)
            }
        })

    }

    private fun initUIEvent() {

    }

    /**
     * 加载一次数据
     */
    fun getPage(pageNum: Int) {
        // The query is always for this store's on-shelf, enabled products, 12 per page. Sort order
        // and category are added only when the host screen provides them.
        val paramObject = HashMap<String, Any>()
        paramObject["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----" + Constant.storeID)
        //搜索关键字
        paramObject["queryStr"] = ""
        //上下架标记:0下架，1上架
        paramObject["state"] = "1"
        //起始日期
        paramObject["startTime"] = ""
        //结束日期
        paramObject["endTime"] = ""
        //要查看的页数 从1开始
        paramObject["pageNum"] = pageNum
        //要查看的单页数量
        paramObject["pageSize"] = 12
        paramObject["enable"] = 1

        // orderBy is sent only when the host is ProductShowActivity and its value is non-empty;
        // otherwise the key is left out entirely.
        if (activity != null && activity is ProductShowActivity && StringUtils.isNotEmpty((activity as ProductShowActivity).orderBy)) {
            val orderBy = (activity as ProductShowActivity).orderBy
            //排序规则
            paramObject["orderBy"] = orderBy
        }
        // The category filter follows the same rule, so with no selected category the key is
        // absent rather than empty.
        if (activity != null && activity is ProductShowActivity && StringUtils.isNotEmpty((activity as ProductShowActivity).worksCategoryId)) {
            val worksCategoryId = (activity as ProductShowActivity).worksCategoryId
            //类目ID
            paramObject["categoryId"] = worksCategoryId
        }


        // The callbacks can arrive after the fragment's view is gone, so both onError and onNext
        // look the view up before touching it.
        RetrofitUtil.getInstance().getStoreProductList(paramObject, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Rolls back only if `page` still equals this request's number. Example: loading
                // page 3 fails while page is 3, so page becomes 2 and the next load-more asks for
                // 3 again. If a refresh reset page to 1 in the meantime, it is left alone.
                if (pageNum > 1 && page == pageNum) {
                    page = pageNum - 1
                }
                // With no view there is no footer or header to close, so nothing else runs.
                val refreshLayout = view?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout) ?: return
                // Closes the animation that started this request: the header for page 1, the
                // footer for later pages.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh()
                } else {
                    refreshLayout.finishLoadmore()
                }
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                LogUtil.Log("线程", Thread.currentThread().name)
                // Stops when the view has been destroyed; every later step uses view!!.
                if (view?.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout) == null) {
                    return
                }
                //请求成功执行如下操作
                if (orderResponse.data != null) {
                    //总页数
                    var pages = 0
                    val jsonObject = orderResponse.data
                    // pages stays 0 when the key is missing, and then the check below is true for
                    // any page, so load-more is switched off.
                    if (jsonObject != null && jsonObject.containsKey("pages")) {
                        pages = jsonObject.getInteger("pages")
                    }
                    LogUtil.Log("测试页数" + pages + "===" + pageNum)
                    // Example: with pages = 4, the reply for page 4 marks loading finished, while
                    // the reply for page 2 leaves it open.
                    if (pageNum >= pages) {
                        view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setLoadmoreFinished(true)
                    }
                    // The total goes into tab 0's label. The cast and the `!!` on the tab and its
                    // custom view throw if the host is not a ProductShowActivity with such a tab.
                    if (jsonObject != null && jsonObject.containsKey("total") && activity != null) {
                        (activity as ProductShowActivity?)!!.tabLayoutTop.getTabAt(0)!!.customView!!.findViewById<TextView>(ViewIds.tab_text).text = "出售中(" + jsonObject.getInteger("total") + ")"
                    }
                    // The `!!` holds because data was checked for null above. A missing "list"
                    // gives a null array, which CollectionUtils.isNotEmpty treats as empty, so
                    // listTemp stays empty.
                    val jsonArray = jsonObject!!.getJSONArray("list")
                    val listTemp = ArrayList<ProductNewVO>()
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        for (index in 0 until jsonArray.size) {
                            // Each element is converted to ProductNewVO with fastjson. An element
                            // that is not a JSON object makes the cast throw.
                            listTemp.add(JSONObject.toJavaObject(jsonArray.get(index) as JSONObject, ProductNewVO::class.java))
                        }
                    }
                    // The empty view shows only when the received page is empty and no earlier
                    // page left items in the list.
                    if (CollectionUtils.isNotEmpty(listTemp) || (pageNum > 1 && mAdapter!!.data.isNotEmpty())) {
                        view!!.findViewById<View>(ViewIds.emptyView).visibility = View.GONE
                    } else {
                        view!!.findViewById<View>(ViewIds.emptyView).visibility = View.VISIBLE
                    }
                    // For page 1, load-more is switched back on only when more pages exist. This
                    // undoes an earlier setLoadmoreFinished(true), including the one just made
                    // above when pages is 1 or 0.
                    if (pageNum == 1) {
                        mAdapter!!.replaceData(listTemp)
                        view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishRefresh()
                        if (pageNum < pages) {
                            view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).setLoadmoreFinished(false)
                        }
                    } else {
                        // Later pages are appended, and the footer is closed. Load-more stays
                        // finished if the check above found this was the last page.
                        mAdapter!!.addData(listTemp)
                        view!!.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).finishLoadmore()
                    }
                }
            }
        })
    }

    /**
     * Sends up to two count requests and reads only "total" from each reply. Store managers also
     * get the off-shelf count (state "0") for tab 1, and every user gets the on-shelf count (state
     * "1") for tab 0. The two replies may arrive in either order.
     */
    fun refreshHeadNumber() {
        // Without store-manager rights no off-shelf request is sent, and tab 1's label is left as
        // it was.
        if (Constant.storeInformation != null && Constant.storeInformation.isIsStoreManager) {
            val paramObject = HashMap<String, Any>()
            paramObject["storeId"] = Constant.storeID
            LogUtil.Log("测试商品列表-----" + Constant.storeID)
            //搜索关键字
            paramObject["queryStr"] = ""
            //上下架标记:0下架，1上架
            paramObject["state"] = "0"
            //起始日期
            paramObject["startTime"] = ""
            //结束日期
            paramObject["endTime"] = ""
            //要查看的页数 从1开始
            paramObject["pageNum"] = page
            //要查看的单页数量
            paramObject["pageSize"] = 12
            //排序规则
            paramObject["orderBy"] = ""
            paramObject["enable"] = 1

            // The same category filter as the list is applied, so the count matches the visible
            // category. orderBy is always sent empty here.
            if (activity != null && activity is ProductShowActivity && StringUtils.isNotEmpty((activity as ProductShowActivity).worksCategoryId)) {
                val worksCategoryId = (activity as ProductShowActivity).worksCategoryId
                //类目ID
                paramObject["categoryId"] = worksCategoryId
            }

            RetrofitUtil.getInstance().getStoreProductList(paramObject, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                // On failure tab 1 keeps its previous label.
                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    //请求成功执行如下操作
                    if (orderResponse.data != null) {
                        val jsonObject = orderResponse.data
                        // Writes "未上架(n)" into tab 1, with the same host and tab assumptions as in
                        // getPage.
                        if (jsonObject != null && jsonObject.containsKey("total") && activity != null) {
                            (activity as ProductShowActivity?)!!.tabLayoutTop.getTabAt(1)!!.customView!!.findViewById<TextView>(ViewIds.tab_text).text = "未上架(" + jsonObject.getInteger("total") + ")"
                        }

                    }
                }
            })
        }
        // The on-shelf count request is sent for every user, whatever their role.
        val paramObject = HashMap<String, Any>()
        paramObject["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----" + Constant.storeID)
        //搜索关键字
        paramObject["queryStr"] = ""
        //上下架标记:0下架，1上架
        paramObject["state"] = "1"
        //起始日期
        paramObject["startTime"] = ""
        //结束日期
        paramObject["endTime"] = ""
        //要查看的页数 从1开始
        paramObject["pageNum"] = page
        //要查看的单页数量
        paramObject["pageSize"] = 12
        //排序规则
        paramObject["orderBy"] = ""
        paramObject["enable"] = 1

        if (activity != null && activity is ProductShowActivity && StringUtils.isNotEmpty((activity as ProductShowActivity).worksCategoryId)) {
            val worksCategoryId = (activity as ProductShowActivity).worksCategoryId
            //类目ID
            paramObject["categoryId"] = worksCategoryId
        }

        RetrofitUtil.getInstance().getStoreProductList(paramObject, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }

            // On failure tab 0 keeps its previous label.
            override fun onError(e: Throwable) {
                super.onError(e)

            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                //请求成功执行如下操作
                if (orderResponse.data != null) {
                    val jsonObject = orderResponse.data
                    // The same tab 0 label that getPage writes, here refreshed without reloading
                    // the list.
                    if (jsonObject != null && jsonObject.containsKey("total") && activity != null) {
                        (activity as ProductShowActivity?)!!.tabLayoutTop.getTabAt(0)!!.customView!!.findViewById<TextView>(ViewIds.tab_text).text = "出售中(" + jsonObject.getInteger("total") + ")"
                    }

                }
            }
        })

    }

    //懒加载
    override fun lazyLoad() {
        LogUtil.Log("测试是否做网络请求")
        // Both flags are cleared after loading, so repeated calls do nothing until onViewCreated
        // sets isViewCreated again.
        if (isViewCreated && isVisible) {
            loadData()
            isViewCreated = false
            isVisible = false
        }
    }

    fun loadData() {
        // The page is reset before the request so that later load-more calls continue from page 2.
        page = 1
        getPage(1)
        refreshHeadNumber()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both flags means a recreated view loads again through onViewCreated and
        // lazyLoad.
        isViewCreated = false
        isVisible = false
        // bind is set in onCreateView, so the `!!` holds whenever a view was created.
        bind!!.unbind()
    }

    /**
     * Binds each ProductNewVO to an item_menu_product row. Rows are recycled, so each branch sets
     * the image, badge and share visibility itself rather than relying on the previous row's
     * state.
     */
    inner class QuickAdapter : BaseQuickAdapter<ProductNewVO, BaseViewHolder>(R.layout.item_menu_product) {

        override fun convert(viewHolder: BaseViewHolder, item: ProductNewVO) {

            viewHolder.setText(R.id.productNameTv, item.getName())
            // Always two decimal places: 12.5 shows as "12.50" and 3 as "3.00".
            viewHolder.setText(R.id.productPriceTv, DecimalFormat("0.00").format(item.price))
            if (item.getSgpProduct() != null) {
                if (item.getSgpProduct().getImageFile() != null) {
                    // Loads the 300x300 image URL, showing placeholder_product_later while loading
                    // and product_nodata on failure.
                    Glide.with(mContext)
                            .load(item.getSgpProduct().getImageFile().getExt_300_300_url())
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into(viewHolder.getView<View>(ViewIds.productIv) as ImageView)
                } else {
                    // Clearing first cancels any load still pending on this recycled view, so it
                    // cannot overwrite the fallback image set next.
                    Glide.clear(viewHolder.getView<View>(ViewIds.productIv))
                    viewHolder.setImageResource(ViewIds.productIv, R.drawable.product_nodata)
                }

                // The badge and the share button are first made visible, then hidden below
                // according to the product's state.
                val superTextView = viewHolder.getView<SuperTextView>(R.id.deleteTv)
                superTextView.visibility = View.VISIBLE
                val shareProduct = viewHolder.getView<View>(ViewIds.shareProduct)
                shareProduct.visibility = View.VISIBLE

                // "0" hides the badge. "1" and "2" set the badge text and hide sharing. An empty
                // value hides the badge.
                if (StringUtils.isNotEmpty(item.getSgpProduct().getIsDeleted())) {
                    if (item.getSgpProduct().getIsDeleted() == "0") {
                        superTextView.visibility = View.GONE
                    } else if (item.getSgpProduct().getIsDeleted() == "1") {
                        superTextView.text = "供应商已删除"
                        shareProduct.visibility = View.GONE
                    } else if (item.getSgpProduct().getIsDeleted() == "2") {
                        superTextView.text = "供应商已下架"
                        shareProduct.visibility = View.GONE
                    }
                } else {
                    superTextView.visibility = View.GONE
                }

                //如果店铺为关闭状态，则不允许分享商品
                if (Constant.storeInformation != null && Constant.storeInformation.isIsClose) {
                    shareProduct.visibility = View.GONE
                }
            } else {
                // Without sgpProduct the row shows the fallback image and no badge, and sharing
                // depends only on whether the store is closed.
                Glide.clear(viewHolder.getView<View>(ViewIds.productIv))
                viewHolder.setImageResource(ViewIds.productIv, R.drawable.product_nodata)
                viewHolder.getView<View>(R.id.deleteTv).visibility = View.GONE
                viewHolder.getView<View>(ViewIds.shareProduct).visibility = if (Constant.storeInformation?.isIsClose == true) View.GONE else View.VISIBLE
            }

            viewHolder.setText(ViewIds.saleNumber, "销量 " + item.soldCount)
            //创建时间：MM-dd HH:mm
            if (StringUtils.isNotEmpty(item.createTime)) {
                // createTime is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd
                // HH:mm"; when it is empty, the text view is cleared.
                viewHolder.setText(ViewIds.bulidTime, "创建时间 " + DateUtil.getDateDetail(DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))
            } else {
                viewHolder.setText(ViewIds.bulidTime, "")
            }

            // The listener is set on every bind, so it always opens ProductAnalysisActivity with
            // the item now shown in the row.
            viewHolder.setOnClickListener(ViewIds.productAnalysis, object : View.OnClickListener {
                override fun onClick(v: View) {
                    val bundle = Bundle()
                    bundle.putSerializable("productNewVO", item)
                    gotoActivity(ProductAnalysisActivity::class.java, bundle)
                }
            })

            // The mini-program icon is shown only when channelUserId is blank.
            if (StringUtils.isNotBlank(Constant.channelUserId)) {
                viewHolder.setVisible(R.id.signIcon, false)
            } else {
                viewHolder.setVisible(R.id.signIcon, true)
            }

            viewHolder.setOnClickListener(R.id.signIcon, object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The mini program launches only if the WX app is installed and its support
                    // API is above MINIPROGRAM_SUPPORTED_SDK_INT; otherwise a toast explains why.
                    val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                    if (api.isWXAppInstalled) {
                        if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                            // The path is set only when salesclerkInfoVO exists; otherwise the
                            // request is sent without a path.
                            if (Constant.salesclerkInfoVO != null) {
                                req.path = "pages/productDetail/productDetail?storeProductId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO?.getId() + "&from=isAndroid"
                                LogUtil.Log("测试商品跳转小程序" + item.getId())
                            }
                            req.miniprogramType = 0 // 0正式版 1开发版 2体验版
                            api.sendReq(req)
                        } else {
                            ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                        }
                    } else {
                        ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)
                    }

                }
            })

            // Opens the share sheet for this row's item.
            viewHolder.setOnClickListener(ViewIds.shareProduct, object : View.OnClickListener {
                override fun onClick(view: View) {

                    shareDialog(item)
                }
            })
        }
    }

    /**
     * The full display height in pixels, used as the peek height of both share sheets.
     */
    private fun getWindowHeight(): Int {
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * Builds a new share sheet on each call. It hides the bill views, wires cancel, QR and WX
     * share, and fills a horizontal tag list with two fixed CreateCustomer entries.
     */
    fun shareDialog(item: ProductNewVO) {
        val layoutInflater1 = LayoutInflater.from(context)
        shareView = layoutInflater1.inflate(R.layout.dialog_sharel, null)

        shareView.findViewById<SuperTextView>(ViewIds.cancel).setOnClickListener {
            if (shareDialog1 != null) {
                shareDialog1!!.dismiss()
            }
        }
        shareView.findViewById<ImageView>(ViewIds.billShare).visibility = View.GONE
        shareView.findViewById<TextView>(ViewIds.billTitle).visibility = View.GONE

        // The share sheet is dismissed first, so only the QR sheet stays on screen.
        shareView.findViewById<ConstraintLayout>(ViewIds.qrLayout).setOnClickListener {
            if (shareDialog1 != null) {
                shareDialog1!!.dismiss()
            }
            shareQrDialog(item)
        }

        shareView.findViewById<ImageView>(ViewIds.wXShare).setOnClickListener {
            //跳转小程序
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
            if (api.isWXAppInstalled) {
                if (api.getWXAppSupportAPI() > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                    val miniProgramObj = WXMiniProgramObject()
                    miniProgramObj.webpageUrl = "http://www.mall.example/jumpFail.html" // 兼容低版本的网页链接
                    miniProgramObj.miniprogramType = 0// 正式版:0，测试版:1，体验版:2
                    miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
                    // salesclerkId is channelUserId when that is non-blank, otherwise the
                    // salesclerk's id. shareQrDialog makes the same choice for its link.
                    if (StringUtils.isNotBlank(Constant.channelUserId)) {
                        miniProgramObj.path = "pages/productDetail/productDetail?storeProductId=" + item.getId() + "&salesclerkId=" + Constant.channelUserId + "&from=isAndroid"            //小程序页面路径
                    } else {
                        miniProgramObj.path = "pages/productDetail/productDetail?storeProductId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO?.getId() + "&from=isAndroid"            //小程序页面路径
                    }
                    val msg = WXMediaMessage(miniProgramObj)
                    msg.title = item.getName()                    // 小程序消息title
                    LogUtil.Log("跳转小程序1")
                    LogUtil.Log("获取当前线程==" + Util.isMainThread().toString() + "")
                    // 缩略图加载完成后发送分享
                    val handler = object : Handler() {
                        override fun handleMessage(msg1: Message) {
                            val array = msg1.obj as ByteArray
                            println("视频截屏图片长度：${array.size}")
                            msg.thumbData = array
                            val req = SendMessageToWX.Req()
                            req.transaction = "webpage"
                            req.message = msg
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            api.sendReq(req)
                        }
                    }
                    // The URL is null when sgpProduct or its imageFile is missing, and it is
                    // passed on unchanged.
                    LoadPicThread(item.sgpProduct?.imageFile?.ext_300_300_url, handler).start()
                } else {
                    ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                }
            } else {
                ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)
            }
        }

        tagAdapter = TagAdapter()

        // The layout manager and the spacing use Bugly.applicationContext instead of the
        // fragment's context.
        val linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        shareView.findViewById<RecyclerView>(ViewIds.levelRecycleview).layoutManager = linearLayoutManager
        // Adds a 5 dp gap, converted to pixels, between tag items.
        shareView.findViewById<RecyclerView>(ViewIds.levelRecycleview).addItemDecoration(SpaceHorizonItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        shareView.findViewById<RecyclerView>(ViewIds.levelRecycleview).adapter = tagAdapter

        val customers = ArrayList<CreateCustomer>()
        customers.add(CreateCustomer("示例用户", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        customers.add(CreateCustomer("示例用户", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))

        tagAdapter.replaceData(customers)

        // The dialog is created only while the fragment has a context; every later dialog call is
        // null-safe.
        shareDialog1 = if (context != null) BottomSheetDialog(context!!, R.style.Dialogstyle1) else null

        shareDialog1?.setCanceledOnTouchOutside(true)
        shareDialog1?.setContentView(shareView)
        // Must follow setContentView: the sheet's container is shareView's parent only once the
        // view has been added to the dialog.
        shareBehavior1 = BottomSheetBehavior.from(shareView.parent as View)
        shareBehavior1!!.peekHeight = getWindowHeight()
        shareDialog1?.show()
    }

    /**
     * Builds a new QR sheet on each call. It shows the product name and a QR code of its detail
     * link, and its download button saves the sheet's content as an image.
     */
    fun shareQrDialog(item: ProductNewVO) {
        val layoutInflater1 = LayoutInflater.from(context)
        shareView3 = layoutInflater1.inflate(R.layout.dialog_share3, null)

        shareView3.findViewById<SuperTextView>(ViewIds.cancel).setOnClickListener {
            if (shareDialog3 != null) {
                shareDialog3!!.dismiss()
            }
        }

        shareDialog3 = if (context != null) BottomSheetDialog(context!!, R.style.Dialogstyle1) else null

        shareDialog3?.setCanceledOnTouchOutside(true)
        shareDialog3?.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from(shareView3.parent as View)
        shareBehavior3!!.peekHeight = getWindowHeight()

        shareDialog3?.show()

        shareDialog3?.findViewById<TextView>(ViewIds.content)?.text = item.getName()
        var qrLinkStr = ""
        if (StringUtils.isNotBlank(Constant.channelUserId)) {
            qrLinkStr = "https://www.portal.example/qrcode/productDetail?productId=" + item.getId() + "&salesclerkId=" + Constant.channelUserId
        } else {
            qrLinkStr = "https://www.portal.example/qrcode/productDetail?productId=" + item.getId() + "&salesclerkId=" + Constant.salesclerkInfoVO?.getId()
        }
        // The QR encodes the detail link with productId and the salesclerkId chosen just above.
        val QRBitmap = ImageUtil.Create2DCode(qrLinkStr)
        shareDialog3?.findViewById<ImageView>(ViewIds.billIv)?.setImageBitmap(QRBitmap)

        shareDialog3?.findViewById<ImageView>(ViewIds.downLoadIv)?.setOnClickListener {
            // 获取内容View
            val layout = shareDialog3?.findViewById<LinearLayout>(ViewIds.canvasLayout3)
            // The width and height of the layout as currently laid out, or 0 when the view is not
            // found.
            val width = layout?.width ?: 0
            val height = shareDialog3?.findViewById<LinearLayout>(ViewIds.canvasLayout3)?.height
                    ?: 0
            // An ARGB_8888 bitmap the same size as the layout. For example, a 600x900 layout gives
            // a 600x900 image that the layout draws itself into.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // This is the same canvasLayout3 measured above, since shareView3 is shareDialog3's
            // content.
            val v = shareView3.findViewById<LinearLayout>(ViewIds.canvasLayout3)
            v.draw(canvas)
            ImageUtil.saveBitmap(context, bitmap)
            ToastUtil.showToast(context, "保存成功", 1000)
            if (shareDialog3 != null) {
                shareDialog3!!.dismiss()
            }
        }
    }

    /**
     * TagAdapter
     */
    inner class TagAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_share) {

        /**
         * Shows the customer's text and a circular avatar, using loginhead both as placeholder and
         * on error.
         */
        override fun convert(viewHolder: BaseViewHolder, item: CreateCustomer?) {
            viewHolder.setText(ViewIds.tagTv, item?.content)
            Glide.with(mContext)
                    .load(item?.url)
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext))
                    .error(R.drawable.loginhead)
                    .into(viewHolder.getView(R.id.headIv))
        }

    }

    /**
     * 侧拉操作按钮
     */
    private val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, _ ->

        val width = DensityUtil.convertDIP2PX(context, 80)

        // The right menu stacks two items vertically. Each has height 0 and weight 1, so they
        // share the row's height equally. Index 0 unlists and index 1 deletes, and the click
        // listener depends on this order.
        swipeRightMenu.orientation = SwipeMenu.VERTICAL
        val upItem = SwipeMenuItem(activity)
                .setBackground(R.color.colorSwipeTop) // 背景色
                .setText("下架") // 文字。
                .setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色
                .setWidth(width) // 宽度
                .setHeight(0) // 高度
                .setWeight(1)
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        swipeRightMenu.addMenuItem(upItem)
        val shareItem = SwipeMenuItem(context)
                .setBackground(R.color.colorOrangeDeep) // 背景色
                .setText("删除") // 文字。
                .setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色
                .setWidth(width) // 宽度
                .setHeight(0) // 高度
                .setWeight(1)
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        swipeRightMenu.addMenuItem(shareItem)

    }

    /**
     * 菜单点击监听。
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge, position ->
        menuBridge.closeMenu()

        // Reads which side was opened and which button was pressed; only the right menu is built
        // by swipeMenuCreator.
        val direction = menuBridge.direction // 左侧还是右侧菜单。
        val menuPosition = menuBridge.position // 菜单在RecyclerView的Item中的Position。

        // Right-menu button 0 unlists at once, and button 1 asks for confirmation before deleting.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {

                val paramObject = HashMap<String, Any>()
                paramObject["storeId"] = Constant.storeID
                // The id comes from the row at the swiped position at the moment the button is
                // pressed.
                paramObject["storeProductIds"] = mAdapter!!.data[position].getId()
                RetrofitUtil.getInstance().revokeProduct(paramObject, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }

                    // On success the counts and page 1 are reloaded. For store managers, a
                    // ProductUndercarriageFragment at index 1 of the host's fragment list is also
                    // reloaded from page 1.
                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        refreshHeadNumber()
                        ToastUtil.showToast(context, "下架成功", 1000)
                        page = 1
                        getPage(1)
                        if (activity != null && activity is ProductShowActivity && Constant.storeInformation != null && Constant.storeInformation.isIsStoreManager) {
                            if (CollectionUtils.isNotEmpty((activity as ProductShowActivity).fragmentList)) {
                                if ((activity as ProductShowActivity).fragmentList[1] is ProductUndercarriageFragment) {
                                    ((activity as ProductShowActivity).fragmentList[1] as ProductUndercarriageFragment).getPage(1)
                                    ((activity as ProductShowActivity).fragmentList[1] as ProductUndercarriageFragment).page = 1
                                }
                            }
                        }
                    }

                })


            } else if (menuPosition == 1) {
                // The delete request is sent only when the user taps the positive button.
                MaterialDialog.Builder(context!!)
                        .title("提示")
                        .content("删除商品后包含该商品的方案将不再显示该商品信息。是否确认删除商品？")
                        .positiveText("确定")
                        .onPositive { _, _ ->
                            val paramObject = HashMap<String, Any>()
                            paramObject["storeId"] = Constant.storeID
                            // The id is read when confirm is tapped, using the position captured
                            // from the swipe.
                            paramObject["storeProductIds"] = mAdapter!!.data[position].getId()
                            RetrofitUtil.getInstance().deleteProduct(paramObject, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                override fun onComplete() {
                                    super.onComplete()
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)

                                }

                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                    // The row is removed locally, then the list reloads from page
                                    // 1 so later pages line up with the server.
                                    mAdapter!!.remove(position)
                                    page = 1
                                    getPage(page)
                                    // Refreshes the tab counts after the list reload has been
                                    // started.
                                    refreshHeadNumber()
                                    ToastUtil.showToast(context, "删除成功", 1000)
                                }
                            })
                        }
                        .negativeText("取消")
                        .show()
            }
        }
    }

}
