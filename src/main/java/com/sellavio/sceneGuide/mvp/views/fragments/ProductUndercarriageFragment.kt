/*
 * Shows the store's products whose list state is "0" as a paged, swipeable list, and lets a clerk
 * publish, delete, analyse or share each product. Pull-to-refresh and load-more both go through
 * getPage, whose callback replaces or appends adapter rows, toggles the empty view and writes the
 * total into the host's second tab. The swipe menu's publish and delete requests reload page 1 and
 * call refreshHeadNumber, which recounts both tabs. The share button opens a bottom sheet that can
 * send a WeChat mini program card or open a QR sheet whose card can be saved as an image. The page
 * field is shared by all of these paths, and several callbacks cast the host to
 * ProductShowActivity, so the fragment expects to live inside that activity.
 */
package com.sellavio.sceneGuide.mvp.views.fragments

import android.annotation.SuppressLint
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
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.entities.SchemeStoreVO
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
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
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

/**
 * Loading is lazy: onViewCreated builds the list and then asks lazyLoad to fetch page 1, but only
 * once per created view, gated by isViewCreated and the inherited isVisible flag.
 */
class ProductUndercarriageFragment : BaseFragment() {
    /**
     * Set true in onViewCreated and cleared both after the first lazyLoad fetch and in
     * onDestroyView, so each view instance triggers at most one lazy load.
     */
    private var isViewCreated=false
    private var mAdapter: QuickAdapter? = null
    /**
     * Highest page requested so far. It is incremented before a load-more request, stepped back if
     * that request fails, and reset to 1 on refresh, publish and delete. refreshHeadNumber also
     * sends it as pageNum. It is a JvmField so other classes can assign it directly.
     */
    @JvmField var page = 1
    /**
     * The share sheets and their views are rebuilt on every open and kept in fields so the cancel
     * and option listeners can dismiss the current instance.
     */
    private var shareDialog1: BottomSheetDialog? = null
    private var shareDialog3: BottomSheetDialog? = null
    private var shareView: View? = null
    private var shareBehavior1: BottomSheetBehavior<*>? = null
    private var shareView3: View? = null
    private var shareBehavior3: BottomSheetBehavior<*>? = null
    private var tagAdapter: TagAdapter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The non-null
     * assertion there relies on onCreateView having run first.
     */
    private var bind: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.layout_grounding_undercarriage_fragment, null)
        bind = ButterKnife.bind(this, view)
        return view
    }

    /**
     * initUI must run before lazyLoad, because getPage's callback dereferences mAdapter with !!
     * and the adapter is created in initUI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated=true
        initUI()
        initUIEvent()
        lazyLoad()
    }

    private fun initUI() {
        val linearLayoutManager = LinearLayoutManager(context)
        // Every step looks the same RecyclerView up again through requireView. The swipe menu
        // creator and its click listener are attached before the adapter is set.
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.myRecyclerview).layoutManager = linearLayoutManager
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.myRecyclerview).addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(context!!,R.color.mainDivideColor)))
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.myRecyclerview).setSwipeMenuCreator(swipeMenuCreator)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.myRecyclerview).setSwipeMenuItemClickListener(mMenuItemClickListener)
        mAdapter = QuickAdapter()
        mAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.myRecyclerview).adapter = mAdapter
        // The position indexes straight into mAdapter.data. The row's ProductNewVO is passed as a
        // Serializable under the key "productNewVO".
        mAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putSerializable("productNewVO", mAdapter!!.data[position])
            gotoActivity(ProductStoreDetailActivity::class.java, bundle)
        }
        // Allows pulling up for more even when the first page does not fill the screen, so a short
        // page 1 can still page on.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                    // The pre-increment changes the field before the request. For example, with
                    // pages 1 and 2 loaded, page becomes 3 and getPage(3) is sent; if it fails,
                    // onError moves page back to 2.
                    override fun onLoadmore(refreshlayout: RefreshLayout) {
                        getPage(++page)
                    }

                    // A refresh restarts paging, and the page-1 response replaces the adapter data
                    // rather than appending to it.
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        page = 1
                        getPage(1)
                    }
                })
    }

    /**
     * Builds the list query and handles the asynchronous reply. The fixed parameters are state
     * "0", pageSize 12, enable 1 and empty queryStr, startTime and endTime. The sort order and
     * category come from the host. pageNum from the argument, not the field, decides whether rows
     * are replaced or appended.
     */
    fun getPage(pageNum: Int) {
        val accessToken = HashMap<String, Any?>()
        accessToken["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----" + Constant.storeID)
        accessToken["queryStr"] = ""
        accessToken["state"] = "0"
        accessToken["startTime"] = ""
        accessToken["endTime"] = ""
        accessToken["pageNum"] = pageNum
        accessToken["pageSize"] = 12
        accessToken["enable"] = 1
        // When the host is not a ProductShowActivity, or its orderBy or worksCategoryId is empty,
        // those keys are left out of the map entirely.
        if (activity is ProductShowActivity) {
            if (StringUtils.isNotEmpty((activity as ProductShowActivity?)!!.orderBy)) {
                accessToken["orderBy"] = (activity as ProductShowActivity?)!!.orderBy
            }
        }
        if (activity is ProductShowActivity) {
            if (StringUtils.isNotEmpty((activity as ProductShowActivity?)!!.worksCategoryId)) {
                accessToken["categoryId"] = (activity as ProductShowActivity?)!!.worksCategoryId
            }
        }
        RetrofitUtil.getInstance().getStoreProductList(accessToken, object:BaseSubscriber<BaseResponse<JSONObject>>(){
            override fun onComplete() {
                super.onComplete()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
                // The rollback happens only if no other request has moved page since. If a refresh
                // reset page to 1 while load-more page 3 was in flight, page != pageNum and page
                // stays 1.
                if (pageNum > 1 && page == pageNum) page = pageNum - 1
                // Uses the nullable view so that a failure arriving after onDestroyView just skips
                // finishing the refresh header or footer.
                this@ProductUndercarriageFragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.let {
                    if (pageNum == 1) it.finishRefresh() else it.finishLoadmore()
                }
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                // Responses that arrive after the view is gone are dropped, because every step
                // below calls requireView.
                if (this@ProductUndercarriageFragment.view == null) return
                if (orderResponse.data != null) {
                    val jsonObject: JSONObject? = orderResponse.data
                    // pages defaults to 0 when the key is missing. In that case pageNum >= pages
                    // always holds, and load-more is marked finished.
                    var pages = 0
                    if (jsonObject?.containsKey("pages") == true) {
                        pages = jsonObject.getInteger("pages")
                    }
                    // With pages = 3, pages 1 and 2 leave load-more open, while page 3 gives 3 >=
                    // 3 and marks it finished.
                    if (pageNum >= pages) {
                        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(true)
                        }
                    }
                    // Unlike the is-checks in the query builder, this casts the host to
                    // ProductShowActivity directly and asserts that tab 1 has a custom view
                    // containing tab_text.
                    if (jsonObject?.containsKey("total") == true && activity != null) {
                        (activity as ProductShowActivity).tabLayoutTop.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_text).text = "未上架(" + jsonObject.getInteger("total") + ")"
                    }
                    // If "list" is absent, the array is null. CollectionUtils.isNotEmpty returns
                    // false for null, so the page is treated as empty.
                    val jsonArray = jsonObject!!.getJSONArray("list")
                    val productVOList = ArrayList<ProductNewVO>()
                    if (CollectionUtils.isNotEmpty(jsonArray)){
                        for (i in 0 until jsonArray.size) {
                            val `object` = jsonArray[i]
                            // Each element must be a JSONObject for the cast to succeed. fastjson
                            // maps its fields onto ProductNewVO.
                            val productCardVO = JSONObject.toJavaObject(`object` as JSONObject, ProductNewVO::class.java)
                            productVOList.add(productCardVO)
                        }
                    }
                    // The empty view shows only when the received page is empty and no earlier
                    // page left items in the list.
                    if (CollectionUtils.isNotEmpty(productVOList) || (pageNum > 1 && mAdapter!!.data.isNotEmpty())) {
                        // Example: if page 2 returns no rows while 12 are already shown, the empty
                        // view stays hidden. If page 1 returns no rows, the empty view shows even
                        // though old rows were on screen, because they are about to be replaced by
                        // the empty list.
                        requireView().findViewById<View>(R.id.emptyView).visibility = View.GONE
                    } else {
                        requireView().findViewById<View>(R.id.emptyView).visibility = View.VISIBLE
                    }
                    // Page 1 replaces all rows and ends the refresh animation.
                    if (pageNum == 1) {
                        mAdapter!!.replaceData(productVOList)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        // This reopens load-more when more pages exist, undoing an earlier
                        // setLoadmoreFinished(true) from reaching the end before a refresh.
                        if (pageNum < pages) {
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setLoadmoreFinished(false)
                        }
                    } else {
                        // Later pages are appended as-is. No check is made for rows already
                        // present from an earlier page.
                        mAdapter!!.addData(productVOList)
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
                    }
                }
            }
        })
    }

    /**
     * The menu is closed before acting, so the row does not stay swiped open while a dialog or
     * request runs. adapterPosition indexes mAdapter.data directly.
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge, adapterPosition ->
        menuBridge.closeMenu()
        val direction = menuBridge.direction
        val menuPosition = menuBridge.position
        // swipeMenuCreator builds only a right-side menu: index 0 is the first item added and
        // index 1 the second.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            if (menuPosition == 0) {
                // Publishing is sent only when sgpProduct exists and isDeleted is "0". The values
                // "1" and "2" show a toast instead. A null, empty or other value does nothing.
                if (mAdapter!!.data[adapterPosition].sgpProduct != null) {
                    val sgpProduct = mAdapter!!.data[adapterPosition].sgpProduct
                    if (StringUtils.isNotEmpty(sgpProduct.isDeleted)) {
                        if (sgpProduct.isDeleted == "0") { // 未删除
                            val accessToken = HashMap<String, Any?>()
                            accessToken["storeId"] = Constant.storeID
                            // Only the single row's id is sent, although the key name is plural.
                            accessToken["storeProductIds"] = mAdapter!!.data[adapterPosition].id
                            RetrofitUtil.getInstance().publishProduct(accessToken, object: BaseSubscriber<BaseResponse<JSONObject>>(){
                                override fun onComplete() {
                                    super.onComplete()
                                }

                                // On failure, only the base subscriber's handling runs, so the
                                // list and the tab counts stay as they were.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }

                                // On success, this recounts both tabs, reloads this list from page
                                // 1, and reloads page 1 of the host's first fragment when it is a
                                // ProductGroundingFragment. That fragment's page field is set
                                // after its request starts; the request itself already uses the
                                // argument 1.
                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                    refreshHeadNumber()
                                    ToastUtil.showToast(context, "上架成功", 1000)
                                    page = 1
                                    getPage(1)
                                    val fragmentActivity = activity
                                    if (fragmentActivity is ProductShowActivity) {
                                        if (CollectionUtils.isNotEmpty(fragmentActivity.fragmentList)) {
                                            if (fragmentActivity.fragmentList[0] is ProductGroundingFragment) {
                                                (fragmentActivity.fragmentList[0] as ProductGroundingFragment).getPage(1)
                                                (fragmentActivity.fragmentList[0] as ProductGroundingFragment).page = 1
                                            }
                                        }
                                    }
                                }
                            })
                        } else if (sgpProduct.isDeleted == "1") {
                            ToastUtil.showToast(context, "供应商已删除", 1000)
                        } else if (sgpProduct.isDeleted == "2") {
                            ToastUtil.showToast(context, "供应商已下架", 1000)
                        }
                    }
                }
            } else if (menuPosition == 1) {
                // Deletion needs confirmation: only the positive button sends the request, and the
                // negative button just closes the dialog.
                MaterialDialog.Builder(context!!)
                        .title("提示")
                        .content("删除商品后包含该商品的方案将不再显示该商品信息。是否确认删除商品？")
                        .positiveText("确定")
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                val accessToken = HashMap<String, Any?>()
                                accessToken["storeId"] = Constant.storeID
                                // The id is read from the position captured when the menu was
                                // tapped, at the moment the clerk confirms.
                                accessToken["storeProductIds"] = mAdapter!!.data[adapterPosition].id
                                RetrofitUtil.getInstance().deleteProduct(accessToken, object: BaseSubscriber<BaseResponse<JSONObject>>(){
                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        // The row is removed at the position captured when the
                                        // menu was tapped, not looked up again by id after the
                                        // server responds. The list then reloads from page 1 so
                                        // later pages line up with the server.
                                        mAdapter!!.remove(adapterPosition)
                                        // Resetting page before getPage keeps later load-more
                                        // requests counting from page 1 of the refreshed list.
                                        page = 1
                                        getPage(page)
                                        refreshHeadNumber()
                                        ToastUtil.showToast(context, "删除成功", 1000)
                                    }
                                })
                            }
                        })
                        .negativeText("取消")
                        .show()
            }
        }
    }
    /*更新顶部数字*/
    fun refreshHeadNumber() {
        //获取未上架商品数量
        val accessToken2 = HashMap<String, Any?>()
        // Sends two independent list requests that use only the returned total. State "0" labels
        // tab 1 and state "1" labels tab 0. Both reuse the current page as pageNum, send an empty
        // orderBy, and apply the same category filter as getPage. The replies may arrive in either
        // order.
        accessToken2["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----" + Constant.storeID)
        accessToken2["queryStr"] = ""
        accessToken2["state"] = "0"
        accessToken2["startTime"] = ""
        accessToken2["endTime"] = ""
        accessToken2["pageNum"] = page
        accessToken2["pageSize"] = 12
        accessToken2["orderBy"] = ""
        accessToken2["enable"] = 1
        if (activity is ProductShowActivity) {
            if (StringUtils.isNotEmpty((activity as ProductShowActivity?)!!.worksCategoryId)) {
                accessToken2["categoryId"] = (activity as ProductShowActivity?)!!.worksCategoryId
            }
        }
        RetrofitUtil.getInstance().getStoreProductList(accessToken2, object: BaseSubscriber<BaseResponse<JSONObject>>(){
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // No view check is made here; it only needs a non-null activity, which is then cast to
            // ProductShowActivity.
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    val jsonObject: JSONObject? = orderResponse.data
                    if (jsonObject?.containsKey("total") == true && activity != null) {
                        (activity as ProductShowActivity).tabLayoutTop.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_text).text = "未上架(" + jsonObject.getInteger("total") + ")"
                    }
                }
            }
        })
        //获取正在出售数量
        val accessToken = HashMap<String, Any?>()
        accessToken["storeId"] = Constant.storeID
        LogUtil.Log("测试商品列表-----" + Constant.storeID)
        accessToken["queryStr"] = ""
        // The same query as above, except for the state value; its total labels tab 0 instead of
        // tab 1.
        accessToken["state"] = "1"
        accessToken["startTime"] = ""
        accessToken["endTime"] = ""
        accessToken["pageNum"] = page
        accessToken["pageSize"] = 12
        accessToken["orderBy"] = ""
        accessToken["enable"] = 1
        if (activity is ProductShowActivity) {
            if (StringUtils.isNotEmpty((activity as ProductShowActivity?)!!.worksCategoryId)) {
                accessToken["categoryId"] = (activity as ProductShowActivity?)!!.worksCategoryId
            }
        }
        RetrofitUtil.getInstance().getStoreProductList(accessToken, object: BaseSubscriber<BaseResponse<JSONObject>>(){
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    val jsonObject: JSONObject? = orderResponse.data
                    if (jsonObject?.containsKey("total") == true && activity != null) {
                        (activity as ProductShowActivity).tabLayoutTop.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tab_text).text = "出售中(" + jsonObject.getInteger("total") + ")"
                    }
                }
            }
        })

    }

    /**
     * Runs loadData only when both flags are true, then clears both. Further calls do nothing
     * until onViewCreated sets isViewCreated again and isVisible is true again.
     */
    override fun lazyLoad() {
        if(isViewCreated && isVisible) {
            loadData()
            isViewCreated=false
            isVisible=false
        }
    }

    /**
     * Public entry that restarts paging at page 1, with the same effect as a pull-to-refresh but
     * without the refresh gesture.
     */
    fun loadData(){
        page = 1
        getPage(page)
    }

    /**
     * Clearing the flags means a recreated view goes through lazyLoad again instead of reusing
     * stale state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
        isVisible=false
        bind!!.unbind()
    }

    private val swipeMenuCreator = SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType -> // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
// 2. 指定具体的高，比如80;
// 3. WRAP_CONTENT，自身高度，不推荐;
        val width = DensityUtil.convertDIP2PX(context, 80)
        // With vertical orientation, height 0 and weight 1, the two items stack and split the row
        // height equally. "上架" is added first (menu position 0) and "删除" second (position 1),
        // matching the click listener.
        swipeRightMenu.orientation = LinearLayout.VERTICAL
        var item = SwipeMenuItem(activity).setBackground(com.sellavio.sceneGuide.R.color.colorSwipeTop).setText("上架").setTextColor(resources.getColor(com.sellavio.sceneGuide.R.color.colorWhite)).setWidth(width).setHeight(0).setWeight(1)
        swipeRightMenu.addMenuItem(item)
        item = SwipeMenuItem(context).setBackground(com.sellavio.sceneGuide.R.color.colorOrangeDeep).setText("删除").setTextColor(resources.getColor(com.sellavio.sceneGuide.R.color.colorWhite)).setWidth(width).setHeight(0).setWeight(1)
        swipeRightMenu.addMenuItem(item)
    }

    /**
     * Overrides from BaseFragment that have no behavior in this fragment.
     */
    override fun returnData(repsonse: Any) {
    }

    override fun showProgress() {
    }

    override fun hideProgress() {

    }

    /**
     * Binds each ProductNewVO into item_menu_product. Rows are recycled, so every branch sets the
     * image, label and share visibility explicitly rather than relying on earlier state.
     */
    inner class QuickAdapter : BaseQuickAdapter<ProductNewVO, BaseViewHolder>(com.sellavio.sceneGuide.R.layout.item_menu_product) {
        override fun convert(helper: BaseViewHolder, item: ProductNewVO) {
            helper.setText(com.sellavio.sceneGuide.R.id.productNameTv, item.name)
            // Always shows two decimals, so a price of 12.5 reads "12.50" and 3 reads "3.00".
            val df = DecimalFormat("0.00")
            helper.setText(com.sellavio.sceneGuide.R.id.priceTv, df.format(item.price))
            if (item.sgpProduct != null) {
                if (item.sgpProduct.imageFile != null) {
                    val imageFileBean: SchemeStoreVO.CollocationImageFileBean = item.sgpProduct.imageFile
                    // Loads the 300x300 variant of the supplier image, showing the placeholder
                    // while loading and product_nodata if the load fails.
                    Glide.with(mContext).load(imageFileBean.ext_300_300_url).dontAnimate().placeholder(R.drawable.placeholder_product_later)
                            .error(R.drawable.product_nodata)
                            .into(helper.getView<View>(R.id.productIv) as ImageView)
                } else {
                    // Clearing the Glide request first stops an earlier load for a recycled row
                    // from replacing the static image afterwards.
                    Glide.clear(helper.getView<View>(R.id.productIv))
                    helper.setImageResource(R.id.productIv, R.drawable.product_nodata)
                }
                val biaoqianTV = helper.getView<SuperTextView>(com.sellavio.sceneGuide.R.id.biaoqianTV)
                // Both views are made visible first, and then hidden again according to isDeleted.
                // Without this reset, a recycled row would keep the hidden state of the product it
                // showed before.
                biaoqianTV.visibility = View.VISIBLE
                val shareTv = helper.getView<View>(R.id.shareProduct)
                shareTv.visibility = View.VISIBLE
                val sgpProduct = item.sgpProduct
                // "0" hides the label. "1" and "2" set the label text and hide the share button.
                // An empty or null flag hides the label.
                if (StringUtils.isNotEmpty(sgpProduct.isDeleted)) {
                    if (sgpProduct.isDeleted == "0") { // 未删除
                        biaoqianTV.visibility = View.GONE
                    } else if (sgpProduct.isDeleted == "1") {
                        biaoqianTV.text = "供应商已删除"
                        shareTv.visibility = View.GONE
                    } else if (sgpProduct.isDeleted == "2") {
                        biaoqianTV.text = "供应商已下架"
                        shareTv.visibility = View.GONE
                    }
                }else{
                    biaoqianTV.visibility = View.GONE
                }
                if (Constant.storeInformation != null) {
                    val storeBo: QueryStoresVO.ListBean = Constant.storeInformation!!
                    // A closed store hides the share button regardless of the product's supplier
                    // state.
                    if (storeBo.isIsClose) {
                        shareTv.visibility = View.GONE
                    }
                }
            } else {
                // Products without sgpProduct get the fallback image and no label; they can be
                // shared unless the store is closed.
                Glide.clear(helper.getView<View>(R.id.productIv))
                helper.setImageResource(R.id.productIv, R.drawable.product_nodata)
                helper.getView<View>(com.sellavio.sceneGuide.R.id.biaoqianTV).visibility = View.GONE
                helper.getView<View>(R.id.shareProduct).visibility = if (Constant.storeInformation?.isIsClose == true) View.GONE else View.VISIBLE
            }
            helper.setText(R.id.saleNumber, "销量 " + item.soldCount)
            if (StringUtils.isNotEmpty(item.createTime)) {
                // createTime must match the pattern yyyy-MM-dd HH:mm:ss. It is re-formatted to
                // month, day, hour and minute only.
                helper.setText(R.id.bulidTime, "创建时间 " + DateUtil.getDateDetail(DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))
            } else {
                helper.setText(R.id.bulidTime, "")
            }
            // shareTv, the mini program launch button, is a different view from shareProduct. It
            // is hidden whenever channelUserId is non-blank.
            if (StringUtils.isNotBlank(Constant.channelUserId)) {
                helper.setVisible(com.sellavio.sceneGuide.R.id.shareTv, false)
            } else {
                helper.setVisible(com.sellavio.sceneGuide.R.id.shareTv, true)
            }
            // Rebinding a row replaces this listener, so the captured item is always the product
            // currently shown in that row.
            helper.setOnClickListener(com.sellavio.sceneGuide.R.id.shareTv, object:View.OnClickListener{
                override fun onClick(v:View) {
                    val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    if (!api.isWXAppInstalled) {
                        ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)
                        return
                    }
                    // Launching requires WeChat's reported API level to be above the SDK's mini
                    // program threshold; otherwise a toast is shown.
                    val isPaySupported = api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT
                    if (isPaySupported) {
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" //拉起的小程序的原始ID
                        // The page path is set only when salesclerkInfoVO is present, and it
                        // carries the product id and salesclerk id.
                        if (Constant.salesclerkInfoVO != null) {
                            req.path = "pages/productDetail/productDetail?storeProductId=" + item.id + "&salesclerkId=" + Constant.salesclerkInfoVO?.id + "&from=isAndroid" //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版

                        api.sendReq(req)
                    } else {
                        ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                    }
                }
            })
            helper.setOnClickListener(R.id.productAnalysis, object:View.OnClickListener{
                override fun onClick(v:View) {
                    val bundle1 = Bundle()
                    bundle1.putSerializable("productNewVO", item)
                    gotoActivity(ProductAnalysisActivity::class.java, bundle1)
                }
            })
            // Opens the share sheet for this row's product.
            helper.setOnClickListener(R.id.shareProduct, object:View.OnClickListener{
                override fun onClick(v:View) {
                    shareDialog(item)
                }
            })
        }
    }

    /**
     * Builds a new share sheet on every call. The bill options are hidden, and the cancel, QR and
     * WeChat actions are wired. The tag strip is filled, and the sheet is shown with a peek height
     * equal to the screen height, so the collapsed state already shows the whole content.
     */
    fun shareDialog(item: ProductNewVO) {
        shareView = LayoutInflater.from(context).inflate(R.layout.dialog_sharel, null)
        val canv: SuperTextView = shareView!!.findViewById(R.id.cancel)

        canv.setOnClickListener(View.OnClickListener { if (shareDialog1 != null) shareDialog1!!.dismiss() })
        val billShare: ImageView = shareView!!.findViewById(R.id.billShare)
        billShare.visibility = View.GONE
        val billTitle: TextView = shareView!!.findViewById(R.id.billTitle)
        billTitle.visibility = View.GONE
        val qrLayout: ConstraintLayout = shareView!!.findViewById(R.id.qrLayout)
        // The share sheet is dismissed before the QR sheet opens, so only one bottom sheet is on
        // screen.
        qrLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (shareDialog1 != null) shareDialog1!!.dismiss()
                shareQrDialog(item)
            }
        })
        val wXShareLayout: ImageView = shareView!!.findViewById<ImageView>(R.id.wXShare)
        wXShareLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                if (!api.isWXAppInstalled) {
                    ToastUtil.showToast(context, "您尚未安装微信，请先安装微信", 1000)
                    return
                }
                val isPaySupported = api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT
                if (isPaySupported) {
                    val miniProgramObject = WXMiniProgramObject()
                    miniProgramObject.webpageUrl = "http://www.landing.example/jumpFail.html" // 兼容低版本的网页链接
                    miniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE// 正式版:0，测试版:1，体验版:2
                    miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID"     // 小程序原始id
                    // The salesclerkId comes from channelUserId when it is non-blank, and
                    // otherwise from the salesclerkInfoVO id. The QR code uses the same rule.
                    if(StringUtils.isNotBlank(Constant.channelUserId)){
                        miniProgramObject.path = "pages/productDetail/productDetail?storeProductId=" + item.id + "&salesclerkId=" + Constant.channelUserId + "&from=isAndroid"
                    }else{
                        miniProgramObject.path = "pages/productDetail/productDetail?storeProductId=" + item.id + "&salesclerkId=" +Constant.salesclerkInfoVO?.id + "&from=isAndroid"
                    }
                    val msg = WXMediaMessage(miniProgramObject)
                    msg.title = item.name                    // 小程序消息title
                    LogUtil.Log("跳转小程序1")
                    val productNewVO = item.sgpProduct
                    // This is null when the product has no sgpProduct or no image file.
                    val picUrl = productNewVO?.imageFile?.getExt_300_300_url()
                    //获取图片并转码
                    val handler: Handler = @SuppressLint("HandlerLeak")
                    object : Handler() {
                        override fun handleMessage(msg1: Message) {
                            val data = msg1.obj as ByteArray
                            msg.thumbData = data
                            val req = SendMessageToWX.Req()
                            req.transaction = "webpage"
                            req.message = msg
                            // WXSceneSession sends the card to a chat, not to Moments or
                            // favourites.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            api.sendReq(req)
                        }
                    }
                    LoadPicThread(picUrl, handler).start()
                } else {
                    ToastUtil.showToast(context, "请更新微信版本至最新版", 1000)
                }
            }
        })

        // A new adapter is created each time the sheet opens. The strip is horizontal, with 5 dp
        // spacing between items.
        tagAdapter = TagAdapter()
        val linearLayoutManager1 = LinearLayoutManager(Bugly.applicationContext)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        shareView!!.findViewById<RecyclerView>(R.id.levelRecycleview).setLayoutManager(linearLayoutManager1)
        shareView!!.findViewById<RecyclerView>(R.id.levelRecycleview).addItemDecoration(SpaceHorizonItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        shareView!!.findViewById<RecyclerView>(R.id.levelRecycleview).setAdapter(tagAdapter)
        // The strip is filled with two fixed CreateCustomer entries that have the same name and
        // image, not with data from the product.
        val authorList = ArrayList<CreateCustomer>()
        authorList.add(CreateCustomer("示例用户", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        authorList.add(CreateCustomer("示例用户", false, "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"))
        tagAdapter!!.replaceData(authorList)
        shareDialog1 = if (context != null) BottomSheetDialog(context!!, R.style.Dialogstyle1) else null
        shareDialog1?.setCanceledOnTouchOutside(true)
        shareDialog1?.setContentView(shareView!!)
        // BottomSheetBehavior.from needs the sheet container that setContentView places shareView
        // into, so this line must come after setContentView.
        shareBehavior1 = BottomSheetBehavior.from(shareView!!.parent as View)
        shareBehavior1!!.peekHeight = getWindowHeight()
        shareDialog1?.show()
    }
    /**
     * Builds and shows a new QR sheet. It then fills in the product name and a QR bitmap for a
     * product URL that carries the product id and salesclerk id. The download icon saves the whole
     * card as an image.
     */
    fun shareQrDialog(item: ProductNewVO) {
        shareView3 = LayoutInflater.from(context).inflate(R.layout.dialog_share3, null)
        val canv: SuperTextView = shareView3!!.findViewById(R.id.cancel)
        canv.setOnClickListener(View.OnClickListener { if (shareDialog3 != null) shareDialog3!!.dismiss() })
        shareDialog3 = if (context != null) BottomSheetDialog(context!!, R.style.Dialogstyle1) else null
        shareDialog3?.setCanceledOnTouchOutside(true)
        shareDialog3?.setContentView(shareView3!!)
        shareBehavior3 = BottomSheetBehavior.from(shareView3!!.parent as View)
        shareBehavior3!!.peekHeight = getWindowHeight()
        shareDialog3?.show()
        // dialog.findViewById finds views in the content set above. When the fragment has no
        // context, the dialog is null and these steps are skipped.
        if (shareDialog3 != null) {
            val contentTv = shareDialog3!!.findViewById<TextView>(R.id.content)
            contentTv?.text = item.name
        }
        var url: String? = ""
        if(StringUtils.isNotBlank(Constant.channelUserId)){
            url = "https://www.qrsite.example/qrcode/productDetail?productId=" + item.id + "&salesclerkId=" + Constant.channelUserId
        }else{
            url = "https://www.qrsite.example/qrcode/productDetail?productId=" + item.id + "&salesclerkId=" + Constant.salesclerkInfoVO?.id
        }
        val btmp = ImageUtil.Create2DCode(url)
        if (shareDialog3 != null) {
            shareDialog3!!.findViewById<ImageView>(R.id.billIv)?.setImageBitmap(btmp)
        }
        if (shareDialog3 != null) {
            shareDialog3!!.findViewById<ImageView>(R.id.downLoadIv)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The size is the card's laid-out size at tap time. Bitmap.createBitmap throws
                    // for a zero width or height, so this relies on the sheet having been
                    // measured, which it has been once it is on screen.
                    val width = shareDialog3?.findViewById<LinearLayout>(R.id.canvasLayout3)?.getWidth() ?: 0
                    val height = shareDialog3?.findViewById<LinearLayout>(R.id.canvasLayout3)?.getHeight() ?: 0
                    val wantBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(wantBitmap)
                    // shareView3 is the dialog's content, so this finds the same canvasLayout3
                    // that was measured above. Drawing it captures the name and QR code exactly as
                    // displayed.
                    shareView3!!.findViewById<LinearLayout>(R.id.canvasLayout3).draw(canvas) //View绘制到画板上面
                    ImageUtil.saveBitmap(context, wantBitmap)
                    ToastUtil.showToast(context, "保存成功", 1000)
                    if (shareDialog3 != null) shareDialog3!!.dismiss()
                }
            })
        }
    }
    /**
     * Returns the full display height in pixels, which is used as the peek height of both share
     * sheets.
     */
    private fun getWindowHeight(): Int {
        val resources=resources
        val dm=resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * Binds each CreateCustomer's content and url into item_share. The image is circle-cropped by
     * GlideCircleTransform, with loginhead used as both the placeholder and the error image.
     */
    inner class TagAdapter()
        : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_share) {
        override fun convert(helper: BaseViewHolder, item: CreateCustomer?) {
            helper.setText(R.id.tagTv, item?.content)
            Glide.with(mContext).load(item?.url)
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(mContext))
                    .error(R.drawable.loginhead)
                    .into(helper.getView<ImageView>(R.id.billWxImg))
        }
    }

    private fun initUIEvent() {
    }
}
