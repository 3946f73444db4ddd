/*
 * Shows a paged, pull-to-refresh list of a store's scenes. From a right swipe menu the user can
 * list, unlist, relist or delete each scene, and a scene can be shared to WeChat as a mini-program
 * card or saved as a QR-code image. loadData builds the query from currentPage and the public
 * filter fields, and its callback either replaces or appends the adapter's data; the refresh
 * layout's listeners move currentPage before each call. QuickAdapter reports each row's state as
 * its view type, which drives both the items swipeMenuCreator builds and the action
 * mMenuItemClickListener runs. shareDialog builds a share sheet per item and can hand off to
 * shareQrDialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.fragments.BaseFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceHorizonItemDecoration
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.LoadPicThread
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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

import java.text.DecimalFormat

import kotlinx.android.synthetic.main.fragment_scence.*

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class ScenceFragment : BaseFragment() {
    /**
     * Sent as pageNum. It starts at 1, is reset to 1 on refresh, is raised before each load-more
     * and is lowered again when a load-more fails.
     */
    private var currentPage = 1
    /**
     * Sent unchanged as orderByRules on every list request.
     */
    var orderByRules =1
    /**
     * Set in onViewCreated and cleared by lazyLoad once data has been requested, so the first load
     * waits until the views exist.
     */
    private var isViewCreated: Boolean = false
    /**
     * Optional search filter; loadData sends it only when it is not blank.
     */
    var keyword: String?=null
    /**
     * Optional category filter, sent only when it is not blank.
     */
    var categoryId: String?=null
    /**
     * Optional state filter, sent only when non-null. The setter just stores the value, so
     * changing it does not trigger a reload by itself.
     */
    var state: Int? = null
    set(value) {
        field=value
    }
    /**
     * Root view of the most recent share sheet, replaced every time shareDialog runs.
     */
    private lateinit var shareView: View

    /**
     * Root view of the most recent QR sheet, replaced every time shareQrDialog runs.
     */
    private lateinit var shareView3: View
    private lateinit var shareBehavior1: BottomSheetBehavior<*>
    /**
     * Nullable because the dialog is only created when the fragment has a context.
     */
    private var shareDialog1: BottomSheetDialog? = null

    private lateinit var shareBehavior3: BottomSheetBehavior<*>
    private var shareDialog3: BottomSheetDialog? = null
    /**
     * Recreated on each shareDialog call to fill that sheet's horizontal avatar row.
     */
    private lateinit var tagAdapter: TagAdapter

    override fun returnData(repsonse: Any?) {

    }

    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    /**
     * Calls loadData only when both isViewCreated and isVisible are true, then clears both. A
     * second call without a new onViewCreated therefore does not load again.
     */
    override fun lazyLoad() {
        if (isViewCreated && isVisible) {
            loadData()
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false
            isVisible = false
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here; the fragment framework adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_scence, container, false)
    }

    /**
     * The flag must be set before lazyLoad. initUI must also run first, so that mAdapter and the
     * refresh listeners exist before any request can complete.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        initUI()
        initUIEvent()
        lazyLoad()
    }

    private fun initUIEvent() {
        // Lets load-more fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        smartRefreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh always restarts at page 1, so the callback replaces the list rather
                // than appending to it.
                currentPage = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Raised before the request because loadData reads currentPage; onError rolls it
                // back if the page fails.
                currentPage++
                loadData()
            }

        })
    }
    /**
     * Created in initUI. Every list callback and swipe action reads it, so it must be initialised
     * before loadData or a swipe can run.
     */
    private lateinit var mAdapter: QuickAdapter

    private fun initUI() {
        //设置adapter
        mAdapter = QuickAdapter()
        val manager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerview.layoutManager = manager
        // Adds 5 dp, converted to pixels, of vertical spacing between rows.
        myRecyclerview.addItemDecoration(
                SpaceVerticalItemDecoration(
                        DensityUtil.convertDIP2PX(
                                Bugly.applicationContext,
                                5
                        )
                )
        )
        myRecyclerview.setSwipeMenuCreator(swipeMenuCreator)
        myRecyclerview.setSwipeMenuItemClickListener(mMenuItemClickListener)
        val headerView =
                LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        // The empty layout is shown in place of rows whenever the adapter holds no data, for
        // example when the first page returns no scenes.
        mAdapter.setEmptyView(headerView)
        myRecyclerview.adapter = mAdapter
        // Passes the tapped ScencektVO as a Serializable extra under "scenceVo" to
        // ScenceDetailActivity.
        mAdapter.setOnItemClickListener { _, _, i ->
            val bundle = Bundle()
            bundle.putSerializable("scenceVo", mAdapter.data[i])
            gotoActivity(ScenceDetailActivity::class.java, bundle)
        }
    }
    /**
     * Every menu ends with the delete item. It sits at index 1 when a status item comes before it,
     * and at index 0 when it is alone.
     */
    private val swipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
            // 80 dp converted to pixels. Height 0 with weight 1 makes the items share the row's
            // height evenly in the vertical menu.
            var width = DensityUtil.convertDIP2PX(context, 80)
            swipeRightMenu.orientation = LinearLayoutManager.VERTICAL
            // While the adapter has no data, no status item is added and the menu holds only the
            // delete item.
            if (CollectionUtils.isNotEmpty(mAdapter.data)) {
                // The viewType handed to the creator is the row's state, as returned by
                // QuickAdapter. States 1, 2 and 3 each add one status item ahead of the delete item.
                when (viewType) {
                    1 -> {
                        val deleteItem = SwipeMenuItem(activity).setBackground(R.color.colorSwipeTop)
                                .setText("下架").setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色。
                                .setWidth(width)
                                .setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }
                    2 -> {
                        val deleteItem = SwipeMenuItem(activity).setBackground(R.color.colorSwipeTop)
                                .setText("上架").setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色。
                                .setWidth(width)
                                .setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }
                    3 -> {
                        val deleteItem = SwipeMenuItem(activity).setBackground(R.color.colorSwipeTop)
                                .setText("重新上架").setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色。
                                .setWidth(width)
                                .setHeight(0).setWeight(1)
                        swipeRightMenu.addMenuItem(deleteItem)
                    }

                }
            }

                // Added for every view type, including 0, which QuickAdapter reports for rows
                // whose state is null.
                val deleteItem = SwipeMenuItem(context).setBackground(R.color.colorOrangeDeep)
                        .setText("删除").setTextColor(resources.getColor(R.color.colorWhite)) // 文字颜色。
                        .setWidth(width)
                        .setHeight(0).setWeight(1)
                swipeRightMenu.addMenuItem(deleteItem)


        }
    }

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge, position ->
        // 先关闭菜单
        menuBridge.closeMenu()
        // Only the right-side menu is handled below; taps on a left-side menu do nothing.
        val direction = menuBridge.direction
        val menuPosition = menuBridge.position
        LogUtil.Log("测试数据$menuPosition====$position")
        // 右侧菜单
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            when {
                // menuPosition is the index of the tapped item inside the swipe menu, while position
                // is the row in the adapter. State 1 calls the lower endpoint, and states 2 and 3
                // both call the upper one.
                menuPosition == 0 -> {
                    // A null or unknown state matches no branch, so the tap sends no request.
                    when (mAdapter.data[position].state) {
                        1 -> {
                            // Each request carries the store id and the single row id under
                            // storeSingleSpaceIds, the same key the batch delete fills with
                            // comma-joined ids.
                            val params = HashMap<String, Any?>()
                            params["storeId"] = Constant.storeID
                            params["storeSingleSpaceIds"] = mAdapter.data[position].id
                            RetrofitUtil.getInstance()
                                .changeScenceLower(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        // autoRefresh triggers onRefresh, which resets to page 1
                                        // and reloads, so the row shows its new state and label.
                                        smartRefreshLayout.autoRefresh()
                                        ToastUtil.showToast(context, "下架成功", 1000)
                                    }

                                })
                        }
                        2 -> {
                            val params = HashMap<String, Any?>()
                            params["storeId"] = Constant.storeID
                            params["storeSingleSpaceIds"] = mAdapter.data[position].id
                            RetrofitUtil.getInstance()
                                .changeScenceupper(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        smartRefreshLayout.autoRefresh()
                                        ToastUtil.showToast(context, "上架成功", 1000)
                                    }

                                })
                        }
                        3 -> {
                            val params = HashMap<String, Any?>()
                            params["storeId"] = Constant.storeID
                            params["storeSingleSpaceIds"] = mAdapter.data[position].id
                            RetrofitUtil.getInstance()
                                .changeScenceupper(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        smartRefreshLayout.autoRefresh()
                                        ToastUtil.showToast(context, "重新上架成功", 1000)
                                    }

                                })
                        }
                    }
                }

                // Deletion asks for confirmation first. activity?.let skips the dialog entirely
                // when the fragment has no host activity.
                menuPosition==1 ->{
                    //删除场景

                    activity?.let {
                        MaterialDialog.Builder(it)
                                .title("提示")
                                .content("此操作将永久删除该场景，是否确认？")
                                .positiveText("确定")
                                .onPositive(object : MaterialDialog.SingleButtonCallback {
                                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                        // Built only on confirmation, so it reads the row at
                                        // position at the moment the positive button is tapped.
                                        val params = HashMap<String, Any?>()
                                        params["storeId"] = Constant.storeID
                                        params["storeSingleSpaceIds"] = mAdapter.data[position].id
                                        RetrofitUtil.getInstance()
                                                .deleteScence(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                                    override fun onError(e: Throwable) {
                                                        super.onError(e)
                                                    }

                                                    override fun onComplete() {
                                                        super.onComplete()
                                                    }

                                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                                        // Drops only the local row instead of reloading the
                                                        // page, so currentPage and the other rows stay as
                                                        // they are.
                                                        mAdapter.remove(position)
                                                    }

                                                })
                                    }
                                })
                                .negativeText("取消")
                                .show()
                    }
            }
        }
    }
    }


    /**
     * Requests one page of 20 scenes for currentPage with the current filters. The callback
     * chooses between replace and append by comparing currentPage with 1, so callers must set
     * currentPage first.
     */
    fun loadData() {
        val params = HashMap<String, Any?>()
        params["storeId"] = Constant.storeID
        params["orderByRules"] = orderByRules
        params["pageNum"] = currentPage
        params["pageSize"] = 20
            // A state of 0 is still sent; only null is left out.
            state?.let {
                params["state"] = it
            }

        // isNotBlank already rejects null, empty and whitespace-only values, so the ?: "" fallback
        // never applies.
        if (StringUtils.isNotBlank(categoryId)) {
            params["categoryId"] = categoryId ?: ""
        }
        if (StringUtils.isNotBlank(keyword)) {
            params["keyword"] = keyword ?: ""
        }

        RetrofitUtil.getInstance()
            .getScenceList(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                // A failed refresh just stops the spinner. A failed load-more also lowers
                // currentPage: if page 3 fails, currentPage goes back to 2 and the next load-more
                // asks for page 3 again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        currentPage--
                        smartRefreshLayout.finishLoadmore()
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    // A null data field skips parsing and leaves the list unchanged, but the
                    // spinner is still stopped below.
                    if (orderResponse.data != null) {
                        val t = orderResponse.data
                        // If "list" is missing, getJSONArray returns null, Kotlin's toString turns
                        // that into "null", and Gson parses it to a null list, so nothing is
                        // replaced or appended.
                        val sceneList =
                            Gson().fromJson<MutableList<ScencektVO>>(
                                t?.getJSONArray("list").toString(),
                                object : TypeToken<MutableList<ScencektVO>>() {
                                }.getType()
                            )

                        // Page 1 replaces all rows, as after a refresh or a filter change; later
                        // pages append.
                        if (currentPage == 1) {
                            if (sceneList != null) {
                                mAdapter.replaceData(sceneList)
                            }
                        } else if (sceneList != null) {
                            mAdapter.addData(sceneList)
                        }
                        // A missing or null "pages" value, or a null data object, becomes 0.
                        val pages = t?.let {
                            if (it.containsKey("pages")) {
                                it.getInteger("pages")
                            } else
                                0
                        }
                            ?: 0
                        // With pages 3 and currentPage 3, load-more is switched off; a later
                        // refresh that reports more than one page switches it back on. When pages
                        // is 0, the flag is left as it was.
                        if (pages > 0) {
                            smartRefreshLayout.setLoadmoreFinished(currentPage >= pages)
                        }
                    }
                    // Runs whether or not data was present, so the refresh or load-more animation
                    // ends on every successful response.
                    if (currentPage == 1) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        smartRefreshLayout.finishLoadmore()
                    }
                }

            })

    }

    /**
     * Binds ScencektVO rows to item_scence and reports each row's state as its view type, which
     * the swipe menu creator receives.
     */
    inner class QuickAdapter : BaseQuickAdapter<ScencektVO, BaseViewHolder>(R.layout.item_scence) {

        private val TYPE = 1

        private val TYPE2 = 2

        private val TYPE3 = 3

        override fun getDefItemViewType(position: Int): Int {
            // Rows with a null state give 0, so they get only the delete item in their swipe menu.
            return data[position].state ?: 0
        }

        override fun convert(viewHolder: BaseViewHolder, item: ScencektVO) {
            viewHolder.setGone(R.id.collect_greyheart_iv, false)

            // Shows the placeholder while the cover loads and product_nodata if it fails;
            // dontAnimate skips the fade-in.
            Glide.with(mContext)//上下文
                .load(item.coverImage)//图片的URL
                .centerCrop()//glide包里有很多配置的方法，这里是裁剪的意思
                .dontAnimate()
                .placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata)
                .into(viewHolder.getView<View>(R.id.productIv) as ImageView)
            viewHolder.setText(R.id.productNameTv, item.displayName)

            // Formats the price with exactly two decimals, for example 12.5 becomes "12.50".
            viewHolder.setText(
                R.id.productPrice, DecimalFormat("0.00").format(item.displayPrice)
            )

            // Joins category names with "-", so names A, B and C give "A-B-C". No categories leave
            // the label with an empty value.
            var str = ""
            if (CollectionUtils.isNotEmpty(item.storeSingleSpaceCategories)) {
                for (i in item.storeSingleSpaceCategories!!.indices) {
                  if(i==item.storeSingleSpaceCategories!!.size-1){
                      str+= item.storeSingleSpaceCategories!![i].name
                  }else
                    str += item.storeSingleSpaceCategories!![i].name + "-"

                }
            }
            viewHolder.setText(R.id.saleNumber,"分类："+str)


            viewHolder.setVisible(R.id.tv_tags, true)
            // For any state other than 1, 2 or 3, no text is set here.
            when {
                item.state == 1 -> viewHolder.setText(R.id.tv_tags, "出售中")
                item.state == 2 -> viewHolder.setText(R.id.tv_tags, "未上架")
                item.state == 3 -> viewHolder.setText(R.id.tv_tags, "待重新上架")
            }
            // The shopping button is shown only when channelUserId is blank, which the share code
            // below treats as a non-channel user.
            if (StringUtils.isNotBlank(Constant.channelUserId)) {
                viewHolder.setVisible(
                    R.id.goshopping, false
                )
            } else {
                viewHolder.setVisible(
                    R.id.goshopping, true
                )
            }

            viewHolder.setOnClickListener(R.id.goshopping, object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A new WeChat API object is created on every tap.
                    val api = WXAPIFactory.createWXAPI(
                        this@ScenceFragment.context, "YOUR_WECHAT_APP_ID"
                    )
                    //检查版本
                    if (api.isWXAppInstalled) {
                        // Launching a mini program needs a WeChat build whose supported API level
                        // is above MINIPROGRAM_SUPPORTED_SDK_INT; otherwise the user is asked to
                        // update.
                        if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始ID
                            // The path carries the store id, the salesclerk id and the item's
                            // spaceNo. It is set only when salesclerkInfoVO exists.
                            if (Constant.salesclerkInfoVO != null) {
                                req.path =
                                    "pages/spaceDetail/spaceDetail?storeId=${Constant.storeID}&salesclerkId=${Constant.salesclerkInfoVO.id}&spaceNo=${item.spaceNo}"
                            } //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。

                            req.miniprogramType =
                                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                            api.sendReq(req)
                        } else {
                            ToastUtil.showToast(
                                this@ScenceFragment.context, "请更新微信版本至最新版", 1000
                            )
                        }
                    } else {
                        ToastUtil.showToast(this@ScenceFragment.context, "您尚未安装微信，请先安装微信", 1000)
                    }



                }

            })
            viewHolder.setOnClickListener(R.id.shareProduct, object : View.OnClickListener {
                override fun onClick(v: View) {
                    shareDialog(item)
                }
            })


        }



    }

    /**
     * Builds a fresh bottom sheet for item on each call. The poster image and title are hidden.
     * The QR entry swaps this sheet for shareQrDialog, and the WeChat entry sends a mini-program
     * card to a chat session.
     */
    fun shareDialog(item: ScencektVO) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_sharel, null)
        shareView = view
        shareView.findViewById<SuperTextView>(R.id.cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                shareDialog1?.dismiss()
            }
        })
        val billShare = shareView.findViewById<ImageView>(R.id.billShare)
        billShare.visibility = View.GONE
        val billTitle = shareView.findViewById<TextView>(R.id.billTitle)
        billTitle.visibility = View.GONE
        val qrLayout = shareView.findViewById<ConstraintLayout>(R.id.qrLayout)
        qrLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dismissed first so the QR sheet is never stacked on top of this one.
                shareDialog1?.dismiss()
                shareQrDialog(item)
            }
        })
        shareView.findViewById<ImageView>(R.id.wXShare).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val api = WXAPIFactory.createWXAPI(this@ScenceFragment.context, "YOUR_WECHAT_APP_ID")
                //检查版本
                if (api.isWXAppInstalled) {
                    if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        val miniProgramObj = WXMiniProgramObject()
                        //兼容低版本的网页链接
                        miniProgramObj.webpageUrl = "http://www.guide-shop.example/jumpFail.html"
                        miniProgramObj.miniprogramType =
                            WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE // 正式版:0，测试版:1，体验版:2
                        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
                        // Channel users put channelUserId in salesclerkId; everyone else uses the
                        // salesclerk's id.
                        if (StringUtils.isNotBlank(Constant.channelUserId)) {
                            //用户是渠道商
                            miniProgramObj.path =
                                "pages/spaceDetail/spaceDetail?storeId=${Constant.storeID}&salesclerkId=${Constant.channelUserId}&spaceNo=${item.spaceNo}"
                        } else {
                            //用户不是渠道商
                            miniProgramObj.path =
                                "pages/spaceDetail/spaceDetail?storeId=${Constant.storeID}&salesclerkId=${Constant.salesclerkInfoVO?.id}&spaceNo=${item.spaceNo}"
                        }

                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title = item.displayName
                        LogUtil.Log("跳转小程序1")
                        // LoadPicThread fetches the cover image off the main thread and posts its
                        // bytes to this Handler. The Handler was created during the click on the
                        // UI thread, so the request is sent from there, and only after the
                        // thumbnail has arrived.
                        LoadPicThread(item.coverImage, object : Handler() {
                            override fun handleMessage(msg1: Message) {
                                // msg1.obj must hold a ByteArray; any other type makes the cast
                                // throw.
                                val BitmapOps = msg1.obj as ByteArray
                                println("视频截屏图片长度：" + BitmapOps.size)
                                msg.thumbData = BitmapOps
                                val req = SendMessageToWX.Req()
                                req.transaction = "webpage"
                                req.message = msg
                                req.scene = SendMessageToWX.Req.WXSceneSession
                                api.sendReq(req)
                            }
                        }).start()
                    } else {
                        ToastUtil.showToast(this@ScenceFragment.context, "请更新微信版本至最新版", 1000)
                    }
                } else {
                    ToastUtil.showToast(this@ScenceFragment.context, "您尚未安装微信，请先安装微信", 1000)
                }


            }

        })

        // The avatar row gets its own horizontal layout manager and 5 dp spacing between items.
        tagAdapter = TagAdapter()
        val layoutManager = LinearLayoutManager(Bugly.applicationContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).layoutManager = layoutManager
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).addItemDecoration(
            SpaceHorizonItemDecoration(
                DensityUtil.convertDIP2PX(
                    Bugly.applicationContext,
                    5
                )
            )
        )
        shareView.findViewById<RecyclerView>(R.id.levelRecycleview).adapter = tagAdapter
        // Filled with two fixed entries that only the avatar row displays.
        val customerLs = ArrayList<CreateCustomer>()
        customerLs.add(
            CreateCustomer(
                "小吱吱", false,
                "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"
            )
        )
        customerLs.add(
            CreateCustomer(
                "小吱吱", false,
                "https://hbimg.huabanimg.com/ed9e7dd9d3269519bffb20b57e9388eb16b6bbd11617c-K51GTU_fw658/format/webp"
            )
        )
        tagAdapter.replaceData(customerLs)
        // Without a context no dialog is created, and the ?. calls below on shareDialog1 are
        // skipped.
        shareDialog1 = context?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }
        shareDialog1?.setCanceledOnTouchOutside(true)
        shareDialog1?.setContentView(shareView)
        // Must come after setContentView, because only then does shareView sit inside the sheet
        // container whose behavior is read.
        shareBehavior1 = BottomSheetBehavior.from(shareView.getParent() as View)
        // A peek height equal to the screen height makes the sheet open fully expanded.
        shareBehavior1.setPeekHeight(windowHeight)
        shareDialog1?.show()

    }

    /**
     * Shows a bottom sheet with the item's name and a QR code for its detail page, and lets the
     * user save the sheet's poster area as an image.
     */
    fun shareQrDialog(item: ScencektVO) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_share3, null)
        shareView3 = view
        shareView3.findViewById<SuperTextView>(R.id.cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                shareDialog3?.dismiss()
            }
        })

        shareDialog3 = context?.let { BottomSheetDialog(it, R.style.Dialogstyle1) }
        shareDialog3?.setCanceledOnTouchOutside(true)
        shareDialog3?.setContentView(shareView3)
        shareBehavior3 = BottomSheetBehavior.from(shareView3.getParent() as View)
        shareBehavior3.setPeekHeight(windowHeight)
        shareDialog3?.show()
        // These views are looked up through the dialog after setContentView, so they resolve
        // inside shareView3.
        shareDialog3?.findViewById<TextView>(R.id.content)?.text = item.displayName
        // The salesclerkId choice follows the same channel rule as the WeChat share path.
        var url: String?
        url = if (StringUtils.isNotBlank(Constant.channelUserId)) {
            "https://www.qr-shop.example/qrcode/spaceDetail?storeId=${Constant.storeID}&salesclerkId=${Constant.channelUserId}&spaceNo=${item.spaceNo}"

        } else {
            "https://www.qr-shop.example/qrcode/spaceDetail?storeId=${Constant.storeID}&salesclerkId=${Constant.salesclerkInfoVO?.id}&spaceNo=${item.spaceNo}"
        }
        // Encodes url as a QR-code bitmap, which is then shown in billIv.
        var Qrbit=
            ImageUtil.Create2DCode(
                url
            )
        shareDialog3?.findViewById<ImageView>(R.id.billIv)?.setImageBitmap(Qrbit)

        shareDialog3?.findViewById<ImageView>(R.id.downLoadIv)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Captures canvasLayout3, as currently drawn, into an ARGB_8888 bitmap of its
                // on-screen size and saves it. The layout must already have a nonzero size, since
                // createBitmap rejects a width or height of 0.
                var width=shareDialog3?.findViewById<LinearLayout>(R.id.canvasLayout3)?.width?:0
                var height=shareDialog3?.findViewById<LinearLayout>(R.id.canvasLayout3)?.height?:0
                val mCanvas = Canvas()
                val b=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888)
                mCanvas.setBitmap(b)
                shareView3.findViewById<LinearLayout>(R.id.canvasLayout3).draw(mCanvas)
                ImageUtil.saveBitmap(context,b)
                ToastUtil.showToast(context,"保存成功",1000)
                shareDialog3?.dismiss()
            }
        })
    }
    /**
     * Display height in pixels, used as the peek height of both share sheets.
     */
    private val windowHeight: Int
        private get() {
            val res = resources
            val dm = res.displayMetrics
            return dm.heightPixels
        }

    /**
     * Shows each CreateCustomer's content text and its url image cropped to a circle, with
     * loginhead as both placeholder and error image.
     */
    inner class TagAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_share) {
        override fun convert(helper: BaseViewHolder, item: CreateCustomer?) {
            helper.setText(R.id.tagTv, item?.content)
            Glide.with(mContext)
                .load(item?.url)
                .dontAnimate()
                .placeholder(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(mContext))
                .error(R.drawable.loginhead)
                .into(helper.getView<ImageView>(R.id.avatarIv))
        }

    }
}
