/*
 * Shows one store scene record with its prices, media carousel, category names, grouped attribute
 * rows, product grid and HTML introduction, and lets staff change it. initView sets up the two
 * lists, reads the ScencektVO passed in the launching Intent, and shows or hides price and edit
 * controls by store role. initViewEvent binds throttled click handlers. initData fetches the
 * detail by storeId and spaceNo, keeps it in scenceDetailVO and repaints every section. Each
 * successful change posts "refreshScenceData" on RxBusUtil; every change except delete then calls
 * initData again, so the screen redraws from the server's copy rather than from local edits.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSONObject
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangeScencePriceDialogFragment
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomScenceClassifyDialogFragment
import com.sellavio.sceneGuide.mvp.views.videoeditor.activity.VideoPreviewActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.AttributeAndItem
import com.sellavio.sceneGuide.ui.entities.ClassifyVO
import com.sellavio.sceneGuide.ui.entities.Image
import com.sellavio.sceneGuide.ui.entities.Product
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ScenceDetailVO
import com.sellavio.sceneGuide.ui.entities.ScencektVO
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.HtmlUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.google.gson.Gson
import com.jakewharton.rxbinding.view.RxView
import com.tencent.bugly.Bugly
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.WebView

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_scence_detail.*

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Observer

/**
 * 场景详情
 */
class ScenceDetailActivity : BaseActivity(), MultiplySelectionCustomScenceClassifyDialogFragment.MyDialogFragment_Listener,
        ChangeScencePriceDialogFragment.MyDialogFragment_Listener {
    override fun initLayout(): Int {
        return R.layout.activity_scence_detail
    }

    /**
     * The progress hooks from BaseActivity are left with no effect, so nothing in this activity
     * shows or hides a loading indicator through them.
     */
    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    /**
     * Scene summary taken from the launching Intent's "scenceVo" extra; initData uses only its
     * spaceNo, and the category save uses its id.
     */
    var scencektVO: ScencektVO? = null
    private var title: TextView? = null
    var multiplySelectionCustomScenceClassifyDialogFragment: MultiplySelectionCustomScenceClassifyDialogFragment? = null
    var changeScencePriceDialogFragment: ChangeScencePriceDialogFragment? = null

    /**
     * Latest detail parsed from the server. It stays null until the first getScenceDetail call
     * succeeds, and the shelf, price, preview and delete handlers all read their id, state or
     * spaceNo from it.
     */
    var scenceDetailVO: ScenceDetailVO? = null


    override fun initView() {
        title = topLayout.findViewById(R.id.title)
        title?.text = "场景详情"
        title?.visibility = View.VISIBLE
        // attributeAdapter is lateinit and must be assigned here before initData calls replaceData on it.
        attributeAdapter = AttributeAdapter()

        /**
         * 子检索，搭配方案
         */
        val mLayoutManager = LinearLayoutManager(Bugly.applicationContext)
        // Vertical list of attribute rows built in initData, with a 5 dp gap (converted to pixels)
        // between rows.
        myRecyclerView.layoutManager = mLayoutManager
        myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        var emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(
            R.layout.layout_emptyview,
            null
        )
        // The empty view appears while the adapter holds no rows, which includes the time before
        // the first response arrives.
        attributeAdapter.setEmptyView(emptyView)
        myRecyclerView.setAdapter(attributeAdapter)
        /**
         * 商品列表
         */
        productAdapter = ProductAdapter()
        // Animation type 1 is passed to BaseQuickAdapter's openLoadAnimation.
        productAdapter.openLoadAnimation(1)
        var emptyView2 = LayoutInflater.from(Bugly.applicationContext).inflate(
            R.layout.layout_emptyview,
            null
        )
        productAdapter.setEmptyView(emptyView2)
        myRecyclerView2.setAdapter(productAdapter)

        /**
         * 点击事件
         */
        productAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // A product with a non-blank productException is shown as "未代理" by ProductAdapter
                // and ignores taps here, so no detail page opens for it.
                if (StringUtils.isNotBlank((productAdapter.data[position] as Product).productException)) {
                    return
                }
                // Only the id is filled in, taken from storeProductId; ProductStoreDetailActivity
                // receives it under the "productNewVO" key.
                val bundle = Bundle()
                val vo = ProductNewVO()
                vo.setId((productAdapter.data[position] as Product).storeProductId)
                bundle.putSerializable("productNewVO", vo)
                gotoActivity(ProductStoreDetailActivity::class.java, bundle)
            }
        })


        // Two-column grid that refuses vertical scrolling of its own, so scroll gestures are not
        // consumed by the product list.
        val mLayoutManager2 = object : GridLayoutManager(this@ScenceDetailActivity, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        myRecyclerView2.layoutManager = mLayoutManager2

        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            // The extra may be missing; then scencektVO stays null and initData sends no spaceNo.
            scencektVO = bundle.getSerializable("scenceVo") as ScencektVO?
        }

        // If storeInformation is null, neither branch runs and every control keeps the visibility
        // set in the layout.
        if (Constant.storeInformation != null) {
            //店长
            if (Constant.storeInformation.isIsStoreManager()) {
                displayPriceLayout.visibility = View.VISIBLE
                marketPrice.setVisibility(View.VISIBLE)
                minimumPrice.setVisibility(View.VISIBLE)
                platformSalesPrice.setVisibility(View.VISIBLE)
                //导购员
            } else if (!Constant.storeInformation.isIsStoreManager()) {
                // Non-managers lose every price line and every edit action (delete, shelf toggle,
                // price change), and classifyLayout is disabled so the category dialog cannot
                // open.
                displayPriceLayout.visibility = View.GONE
                displayPrice.setVisibility(View.GONE)
                marketPrice.setVisibility(View.GONE)
                minimumPrice.setVisibility(View.GONE)
                platformSalesPrice.setVisibility(View.GONE)
                deleteProduct.setVisibility(View.GONE)
                isState.setVisibility(View.GONE)
                changePrice.setVisibility(View.GONE)
                classifyLayout.setEnabled(false)
            }
        }

        // The mini-program preview is offered only when channelUserId is blank; with a non-blank
        // id the button is hidden.
        if (StringUtils.isNotBlank(Constant.channelUserId)) {
            previewProduct.visibility = View.GONE
        } else {
            previewProduct.visibility = View.VISIBLE
        }

    }

    override fun initViewEvent() {
        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // quick double tap opens only one dialog. The same guard is used on every button below. A
        // new dialog fragment is made on each tap, and its result comes back through
        // selectedClassifyVOList.
        RxView.clicks(classifyLayout!!).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any?> {
            override fun onNext(aBoolean: Any?) {
                multiplySelectionCustomScenceClassifyDialogFragment = MultiplySelectionCustomScenceClassifyDialogFragment()
                multiplySelectionCustomScenceClassifyDialogFragment?.show(fragmentManager, "multiplySelectionCustomProductClassifyDialogFragment")
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }
        })
        RxView.clicks(changePrice).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any?> {
            override fun onNext(aBoolean: Any?) {
                // An account whose phone number equals FASTEXPERIENCE_TELEPHONE gets a toast and
                // no dialog. A null userVO or an empty phone number skips this check.
                if (GlobalValue.userVO != null && StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber)) {
                    if (GlobalValue.userVO.phoneNumber.equals(Constant.FASTEXPERIENCE_TELEPHONE)) {
                        ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                        return
                    }
                }
                // The price dialog fragment is created once and reused on later taps. Its
                // arguments are replaced on every tap, so the dialog gets the current
                // scenceDetailVO. If no detail has loaded yet, it gets an empty bundle.
                if (changeScencePriceDialogFragment == null) {
                    changeScencePriceDialogFragment = ChangeScencePriceDialogFragment()
                }
                val bundle = Bundle()
                if (scenceDetailVO != null) {
                    bundle.putSerializable("scenceDetailVO", scenceDetailVO)
                }
                changeScencePriceDialogFragment?.setArguments(bundle)
                // The chosen name and price come back through changeNameAndPrice.
                changeScencePriceDialogFragment?.show(fragmentManager, "changePriceDialogFragment")
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

        })

        RxView.clicks(previewProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any?> {
            override fun onNext(aBoolean: Any?) {
                var api: IWXAPI? = null
                api = WXAPIFactory.createWXAPI(
                    applicationContext,
                    "YOUR_WECHAT_APP_ID"
                )
                //判断微信版本是否安装客户端，是否支持微信小程序
                if (api.isWXAppInstalled) {
                    // The mini program is launched only when WeChat is installed and its supported
                    // API level is strictly above the SDK's mini-program threshold; each failed
                    // check shows its own toast.
                    if (api.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                        // The page path carries storeId, the salesclerk id and the scene's
                        // spaceNo. With no salesclerkInfoVO, req.path is left unset.
                        if (Constant.salesclerkInfoVO != null) {
                            req.path ="pages/spaceDetail/spaceDetail?storeId=" + Constant.storeID + "&salesclerkId=" + Constant.salesclerkInfoVO.getId() + "&spaceNo=" + scenceDetailVO?.spaceNo;//拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = 0
                        api.sendReq(req)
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

            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }
        })

        RxView.clicks(isState).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any?> {
            override fun onNext(aBoolean: Any?) {
                // The request depends on the current state. State 1 calls changeScenceLower, while
                // states 2 and 3 both call changeScenceupper. Any other state, or no loaded
                // detail, makes the tap do nothing. These match the labels set at the end of
                // initData: state 1 shows "下架", 2 shows "上架" and 3 shows "待重新上架".
                if (scenceDetailVO != null && scenceDetailVO?.state == 1) {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["storeId"] = Constant.storeID
                    map["storeSingleSpaceIds"] = scenceDetailVO?.id
                    // The id goes under the plural key storeSingleSpaceIds, as a single value.
                    RetrofitUtil.getInstance().changeScenceLower(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            RxBusUtil.getDefault().post("refreshScenceData")
                            // Reloading the detail gives a new state, so the next tap sends the
                            // opposite request.
                            initData()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    })
                } else if (scenceDetailVO != null && scenceDetailVO?.state == 2) {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["storeId"] = Constant.storeID
                    map["storeSingleSpaceIds"] = scenceDetailVO?.id
                    RetrofitUtil.getInstance().changeScenceupper(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            RxBusUtil.getDefault().post("refreshScenceData")
                            initData()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    })
                } else if (scenceDetailVO != null && scenceDetailVO?.state == 3) {
                    val map: MutableMap<String, Any?> = HashMap()
                    map["storeId"] = Constant.storeID
                    map["storeSingleSpaceIds"] = scenceDetailVO?.id
                    RetrofitUtil.getInstance().changeScenceupper(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            RxBusUtil.getDefault().post("refreshScenceData")
                            initData()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    })
                }
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

        })

        RxView.clicks(deleteProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any?> {
            override fun onNext(aBoolean: Any?) {
                // The delete request is sent only after the positive button of this confirmation
                // dialog; the negative button just closes it.
                MaterialDialog.Builder(this@ScenceDetailActivity)
                        .title("提示")
                        .content("此操作将永久删除该场景，是否确认？")
                        .positiveText("确定")
                        .onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                                val map: MutableMap<String, Any?> = HashMap()
                                map["storeId"] = Constant.storeID
                                // The id comes from scenceDetailVO, so it is null if the detail
                                // never loaded.
                                map["storeSingleSpaceIds"] = scenceDetailVO?.id
                                RetrofitUtil.getInstance().deleteScence(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        RxBusUtil.getDefault().post("refreshScenceData")
                                        ToastUtil.showToast(applicationContext, "删除成功", 1000)
                                        // After a delete there is nothing left to reload, so the
                                        // activity closes instead of calling initData. The refresh
                                        // event lets other subscribers update their lists.
                                        finishActivity()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    override fun onComplete() {
                                        super.onComplete()
                                    }
                                })
                            }
                        })
                        .negativeText("取消")
                        .show()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

        })

    }

    /**
     * The same method is used for the first load and as the refresh after every successful change.
     * Each call rebuilds the carousel, attribute rows and product grid from the response. A null
     * data field leaves the screen as it was.
     */
    override fun initData() {
        val map = HashMap<String, Any?>()
        map["storeId"] = Constant.storeID
        // spaceNo is what picks the scene; without it the request carries only storeId.
        if (scencektVO?.spaceNo != null) {
            map["spaceNo"] = scencektVO?.spaceNo
        }
        RetrofitUtil.getInstance().getScenceDetail(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onComplete() {
                super.onComplete()
            }


            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
               if(orderResponse.getData()!=null){
                   LogUtil.Log("场景详情", orderResponse.getData()?.toJSONString())
                   // The fastjson object is turned into a string and parsed again with Gson into
                   // ScenceDetailVO.
                   scenceDetailVO = Gson().fromJson(orderResponse.getData().toString(), ScenceDetailVO::class.java)
                   //设置数据
                   val decimalFormat = DecimalFormat("0.00")
                   scenceDetailVO?.let {
                       findViewById<TextView>(R.id.scName).text = it.displayName
                       findViewById<TextView>(R.id.displayPrice).text = decimalFormat.format(scenceDetailVO?.displayPrice)
                       findViewById<TextView>(R.id.marketPrice).text = "市场价格：${decimalFormat.format(it.marketPrice)}"
                       findViewById<TextView>(R.id.minimumPrice).text = "最低销售价：${decimalFormat.format(it.minimumPrice)}"
                       findViewById<TextView>(R.id.platformSalesPrice).text = "平台销售价：${decimalFormat.format(it.platformSalesPrice)}"

                       // ivList and list are filled in lockstep, one Image for each ImageView in
                       // the same order. AdapterViewpager depends on that pairing, because it
                       // loads list[position] into ivList[position]. list is cleared first so a
                       // reload does not leave entries from the last response in front.
                       val ivList: MutableList<ImageView> = ArrayList()
                       list.clear()
                       // With a video, page 0 shows the cover image and a tap opens
                       // VideoPreviewActivity with the video URL. The real images follow from page
                       // 1.
                       if (StringUtils.isNotBlank(it.videoUrl)) {
                           val image = Image()
                           image.thumbnail = it.coverImage
                           image.image = it.coverImage
                           list.add(image)

                           val imageView = ImageView(this@ScenceDetailActivity.applicationContext)
                           imageView.setOnClickListener(object : View.OnClickListener {
                               override fun onClick(view: View?) {
                                   val bundle = Bundle()
                                   bundle.putString("videoUrl", it.videoUrl)
                                   gotoActivity(VideoPreviewActivity::class.java, bundle)
                               }
                           })
                           ivList.add(imageView)
                       }
                       if (CollectionUtils.isNotEmpty(it.images)) {
                           // For each image, a tap opens ImagePagerActivity with the URLs of all
                           // images, not including the cover, plus the index of that image. With a
                           // video plus 3 images, the third page is image 1 and sends image_index
                           // 1.
                           repeat(it.images.size) { index ->
                               list.add(it.images.get(index))
                               val imageView = ImageView(this@ScenceDetailActivity.applicationContext)
                               imageView.setOnClickListener(object : View.OnClickListener {
                                   override fun onClick(view: View?) {
                                       val intent = Intent(this@ScenceDetailActivity, ImagePagerActivity::class.java)
                                       val urls = ArrayList<Any?>()
                                       repeat(it.images.size) { i ->
                                           val image = it.images.get(i)
                                           urls.add(image?.image)
                                       }
                                       intent.putExtra("image_urls", urls)
                                       intent.putExtra("image_index", index)

                                       // 图片缩放显示
                                       val activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(
                                               imageView,
                                               imageView.width / 2,
                                               imageView.height / 2, 0, 0)
                                       startActivity(intent, activityOptions.toBundle())
                                   }

                               })
                               ivList.add(imageView)
                           }
                           // The counter starts at 1 over the total page count; with a video plus
                           // 3 images it reads "1/4". When there are no images, even if a video is
                           // present, the counter text is left unchanged.
                           albumTag.text = "1/${ivList.size}"
                       }
                       // A new adapter over new ImageViews is set on each load, so the pager shows
                       // only the latest response.
                       adapterViewpager = AdapterViewpager(ivList)
                       myViewPager.adapter = adapterViewpager
                       myViewPager.setScanScroll(true)
                       myViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                           override fun onPageScrollStateChanged(p0: Int) {

                           }

                           override fun onPageSelected(p0: Int) {
                               // Positions start at 0, so the counter shows position + 1;
                               // list.size equals the page count because of the lockstep filling
                               // above.
                               albumTag.text = "${p0 + 1}/${list.size}"
                           }

                           override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

                           }

                       })

                       // Category names are joined with commas and no trailing comma, for example
                       // names 客厅 and 卧室 give "客厅,卧室". An empty list leaves classifyName as it
                       // was.
                       if (CollectionUtils.isNotEmpty(it.storeSingleSpaceCategories)) {
                           var classifyStr = ""
                           val size = it.storeSingleSpaceCategories.size
                           repeat(size) { index ->
                               classifyStr = if (index == it.storeSingleSpaceCategories.size - 1) {
                                   classifyStr + "${it.storeSingleSpaceCategories.get(index).name}"
                               } else {
                                   classifyStr + "${it.storeSingleSpaceCategories.get(index).name}" + ","
                               }
                           }
                           if (StringUtils.isNotEmpty(classifyStr)) {
                               findViewById<TextView>(R.id.classifyName).text = classifyStr
                           }
                       }

                       val supplyStatus: Int = it.supplyStatus
                       // supplyStatus 1 shows the warning text and its view; any other value hides
                       // both.
                       if (supplyStatus == 1) {
                           findViewById<TextView>(R.id.warn).visibility = View.VISIBLE
                           findViewById<View>(R.id.warnView).visibility = View.VISIBLE
                       } else {
                           findViewById<TextView>(R.id.warn).visibility = View.GONE
                           findViewById<View>(R.id.warnView).visibility = View.GONE
                       }

                       /**
                        * 检索词 搭配方案
                        */
                       val attributeAndItems: List<AttributeAndItem> = it.attributeAndItems
                       // Rows are grouped by attributeValue, so repeated attributes collapse into
                       // one list per value. The add at the next level changes the stored list in
                       // place.
                       val map = HashMap<String, MutableList<AttributeAndItem>>()
                       if (CollectionUtils.isNotEmpty(attributeAndItems)) {
                           for (attributeAndItem in attributeAndItems) {
                               //attributeValue    values  attributeItemValue
                               if (map.keys.contains(attributeAndItem.attributeValue)) {
                                   val objects: MutableList<AttributeAndItem>? = map[attributeAndItem.attributeValue]
                                   objects?.add(attributeAndItem)

                                   objects?.let {
                                       map.put(attributeAndItem.attributeValue, it)
                                   }

                               } else {
                                   val values: MutableList<AttributeAndItem> = ArrayList()
                                   values.add(attributeAndItem)
                                   map[attributeAndItem.attributeValue] = values
                               }
                           }
                       }
                       var attributeAndItemList: MutableList<AttributeAndItem> = ArrayList()
                       // Each key becomes one row whose attributeItemValue is built by appending
                       // each grouped item's value plus a space, in input order. For inputs A, A,
                       // B there are two rows, and row A joins both items. HashMap iteration order
                       // decides the row order, not the response order.
                       for (key in map.keys) {
                           val values: MutableList<AttributeAndItem>? = map[key]
                           val attributeAndItem = AttributeAndItem()
                           attributeAndItem.attributeValue = key
                           if (values != null) {
                               for (value in values) {
                                   attributeAndItem.attributeItemValue = attributeAndItem.attributeItemValue + value.attributeItemValue + " "
                               }
                           }
                           attributeAndItemList.add(attributeAndItem)
                           LogUtil.Log("测试风格===" + key + " " + values)
                       }
                       attributeAdapter.replaceData(attributeAndItemList)

                       val products = it.products
                       // A null products list leaves the grid as it was; an empty list clears it
                       // and brings up the empty view.
                       if (products != null) {
                           productAdapter.replaceData(products)
                       }

                       if (StringUtils.isNotBlank(it.introduce)) {
                           // The introduction is converted by HtmlUtil and loaded into the Tencent
                           // X5 WebView with no base URL. Any exception from that step is printed
                           // and the rest of the load goes on.
                           val htmlData = HtmlUtil.getHTMLData(it.introduce)
                           if (StringUtils.isNotBlank(htmlData)) {
                               try {
                                   val tencentWv = findViewById<WebView>(R.id.tencentWv)
                                   tencentWv.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null)
                               } catch (e: Exception) {
                                   e.printStackTrace()
                               }
                           }
                       }

                       // The label shows the action or status for the current state, and the
                       // isState click handler above picks its request from the same state values.
                       // Other states leave the label unchanged.
                       if (it.state == 1) {
                           findViewById<TextView>(R.id.isState).text = "下架"
                       } else if (it.state == 2) {
                           findViewById<TextView>(R.id.isState).text = "上架"
                       } else if (it.state == 3) {
                           findViewById<TextView>(R.id.isState).text = "待重新上架"
                       }
                   }
               }
            }

        })
    }


    /**
     * 已选中的检索词
     * @param
     */
    override fun selectedClassifyVOList(data: MutableList<ClassifyVO>) {
        // An empty or null selection does nothing: no request and no toast.
        if (CollectionUtils.isNotEmpty(data)) {
            var map = HashMap<String, Any>()
            map["storeId"] = Constant.storeID
            // This key reads its id from scencektVO, the Intent summary, not from the loaded
            // detail.
            map["storeSingleSpaceIds"] = scencektVO?.id ?: ""
            var categoryIds = ""
            // A chosen top-level category adds its own id and skips its children. An unchosen one
            // adds each chosen child instead. Ids are kept as "a,b," with a trailing comma, and
            // the list is wrapped in commas before the contains test so ids are matched whole. For
            // example, with "3,17," the id 7 is checked as ",7," against ",3,17," and is added,
            // while a second 17 is skipped.
            repeat(data.size) { i ->
                if (data.get(i).isChoosed) {
                    if (!("," + categoryIds).contains("," + data.get(i).id + ",")) {
                        categoryIds = categoryIds + data.get(i).id + ","
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(data.get(i).sgpStoreSingleSpaceCategoryViewList)) {
                        repeat(data.get(i).sgpStoreSingleSpaceCategoryViewList.size) { j ->
                            if (data.get(i).sgpStoreSingleSpaceCategoryViewList.get(j).isChoosed) {
                                if (!("," + categoryIds).contains("," + data.get(i).sgpStoreSingleSpaceCategoryViewList.get(j).id + ",")) {
                                    categoryIds = categoryIds + data.get(i).sgpStoreSingleSpaceCategoryViewList.get(j).id + ","
                                }
                            }
                        }
                    }
                }

            }
            if (StringUtils.isNotEmpty(categoryIds)) {
                // The trailing comma is removed, so "3,17," is sent as "3,17".
                map["categoryIds"] = categoryIds.substring(0, categoryIds.length - 1)

                LogUtil.Log("测试分类" + categoryIds.substring(0, categoryIds.length - 1))
                RetrofitUtil.getInstance().saveScenceClassify(map, object : BaseSubscriber<BaseResponse<Any>>() {
                    override fun onNext(orderResponse: BaseResponse<Any>) {
                        RxBusUtil.getDefault().post("refreshScenceData")
                        initData()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                })
            } else {
                // The dialog returned items but none of them, or their children, was chosen.
                ToastUtil.showToast(applicationContext, "请选择分类", 1000)
            }

        }


    }


    /**
     * 修改名称和价格
     */
    override fun changeNameAndPrice(price: String, name: String?) {
        // Only a null or empty name is rejected, silently. A name of blank spaces passes. The
        // price string is sent unchecked.
        if (StringUtils.isEmpty(name)) {
            return
        }
        var map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // This request uses the singular key storeSingleSpaceId, and falls back to an empty string
        // when no detail has loaded.
        map["storeSingleSpaceId"] = scenceDetailVO?.id ?: ""
        map["displayName"] = name ?: ""
        map["displayPrice"] = price
        RetrofitUtil.getInstance().updateScenceClassify(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onNext(orderResponse: BaseResponse<Any>) {
                RxBusUtil.getDefault().post("refreshScenceData")
                initData()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onComplete() {
                super.onComplete()
            }

        })
    }

    /**
     * Assigned in initView and filled by initData; using it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attributeAdapter: AttributeAdapter

    inner class AttributeAdapter() : BaseQuickAdapter<AttributeAndItem, BaseViewHolder>(R.layout.item_scence_detail) {
        override fun convert(viewHolder: BaseViewHolder, item: AttributeAndItem) {
            // Each row shows one attribute name and the space-joined item values built in
            // initData.
            viewHolder.setText(R.id.attributeValue, item.attributeValue)
            viewHolder.setText(R.id.attributeItemValue, item.attributeItemValue)
        }
    }

    /**
     * Same lateinit rule as attributeAdapter; initView also registers its item click handler.
     */
    private lateinit var productAdapter: ProductAdapter

    inner class ProductAdapter() : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_collocate_detail) {
        override fun convert(viewHolder: BaseViewHolder, item: Product) {
            // The thumbnail is a path appended to a fixed host prefix. The placeholder shows while
            // loading and product_nodata shows if the load fails.
            Glide.with(mContext).load("https://images.example" + item.thumbnail).dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.collocateIv))
            viewHolder.getView<TextView>(R.id.count).visibility = View.VISIBLE
            viewHolder.getView<TextView>(R.id.count).text = "x ${item.count}"
            viewHolder.setText(R.id.productName, "${item.displayName}")
            val decimalFormat = DecimalFormat("0.00")
            // A price of zero or below shows "￥- -" instead of a number.
            if (item.displayPrice > 0) {
                viewHolder.setText(R.id.productPrice, "￥" + decimalFormat.format(item.displayPrice))
            } else {
                viewHolder.setText(R.id.productPrice, "￥- -")
            }

            // In BaseViewHolder.setGone, true means visible. A non-blank productException shows
            // the "未代理" badge, and the click listener in initView ignores that row.
            if (StringUtils.isNotBlank(item.productException)) {
                viewHolder.setGone(R.id.stateLayout, true)
                viewHolder.setText(R.id.state, "未代理")
            } else {
                viewHolder.setGone(R.id.stateLayout, false)
            }
        }
    }

    /**
     * 轮播图
     */
    var adapterViewpager: AdapterViewpager? = null

    /**
     * Images for the carousel pages, filled in parallel with the ImageView list passed to
     * AdapterViewpager.
     */
    val list: MutableList<Image> = ArrayList()

    //ViewpagerAdapter
    inner class AdapterViewpager(private val mViewList: List<ImageView>) : PagerAdapter() {
        // The page count is the number of ImageViews, which always matches list.size because both
        // are filled together in initData.
        override fun getCount(): Int {
            return mViewList.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Each page's key object is the ImageView itself, so a view belongs to a page only if
            // it is that same instance.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The image is loaded into the already-built view when the page is created, so views
            // never shown are not loaded. The view is then added to the container and returned as
            // the page key.
            Glide.with(this@ScenceDetailActivity.applicationContext).load(list.get(position)?.image
            ).centerCrop().
                    dontAnimate().
                    placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata).into(mViewList[position])
            container.addView(mViewList[position])
            return mViewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The same ImageView instance is removed and kept in mViewList, so swiping back adds
            // and loads it again.
            container.removeView(mViewList[position])
        }
    }
}
