/*
 * Shows the detail page of one store product and lets a store manager edit it. initView reads the
 * product or its bare id from the intent extras and shows or hides controls by role. initViewEvent
 * wires throttled click handlers and, for managers, the new-sale and hot-sale switches. initData
 * asks for the product's QR code url and its store detail. The price and category dialogs call
 * back into changePrice and selectedClassifyVOList, which send updates keyed by Constant.storeID
 * and storeProductVO.id and then run initData again; initMoJing and markReaded handle the price
 * sync for products that carry an mjProductId.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import butterknife.ButterKnife

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.dialogfragments.ChangePriceDialogFragment
import com.sellavio.sceneGuide.mvp.views.dialogfragments.MultiplySelectionCustomProductClassifyDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.api.ServerValue
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ClassifyVO
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ProductVO
import com.sellavio.sceneGuide.ui.entities.ThumbVO
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.jakewharton.rxbinding.view.RxView
import com.suke.widget.SwitchButton
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.Serializable
import java.util.concurrent.TimeUnit

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Observer

/**
 * Implements both dialog listener interfaces, so ChangePriceDialogFragment calls back into
 * changePrice and the category dialog calls back into selectedClassifyVOList.
 */
class ProductStoreDetailActivity : BaseActivity(),
        ChangePriceDialogFragment.MyDialogFragment_Listener, MultiplySelectionCustomProductClassifyDialogFragment.MyDialogFragment_Listener {
    /**
     * Created on the first price click and reused after that; each click replaces its arguments
     * before showing it.
     */
    var changePriceDialogFragment: ChangePriceDialogFragment? = null
    //商品分类布局
    var multiplySelectionCustomProductClassifyDialogFragment: MultiplySelectionCustomProductClassifyDialogFragment? = null
    //传递过来的商品数据
    private var productNewVO: ProductNewVO? = null
    //商城返回的商品数据
    @JvmField var storeProductVO: ProductNewVO? = null
    var adapterViewpager: AdapterViewpager? = null
    /**
     * AdapterViewpager reads thumbnails from here by pager position, so it must hold a non-null
     * entry for every view passed to the adapter, or instantiateItem fails on the index or the !!.
     */
    val list: MutableList<ThumbVO?> = ArrayList()
    private var title: TextView? = null
    /**
     * QR code image url from getProductQrcode; it stays null until that response arrives, so an
     * early qrCode click opens the pager with a single null entry.
     */
    private var url: String? = null

    //初始化View
    override fun initView() {
        // The title TextView is looked up inside the TopLayout view, not in the whole activity
        // layout.
        title = findViewById<TopLayout>(R.id.topLayout).findViewById(com.sellavio.sceneGuide.R.id.title)
        title?.text = "商品详情"
        title?.visibility = View.VISIBLE
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // A missing "productNewVO" key gives null here, which falls through to the id-only
            // fallback below.
            productNewVO = extras.getSerializable("productNewVO") as ProductNewVO?
            if (productNewVO == null) {
                // If "productId" is also absent, the new object has a null id and initData then
                // sends no requests.
                val productId = extras.getString("productId")
                productNewVO = ProductNewVO()
                productNewVO!!.id = productId
            }
        }
        // With no storeInformation, neither branch runs and every control keeps the visibility set
        // in the layout.
        if (Constant.storeInformation != null) {
            val storeInformation = Constant.storeInformation
            val storeManager = storeInformation.isIsStoreManager
            if (!storeManager) {
                //门店服务员登录
                findViewById<TextView>(R.id.changeName).visibility = View.GONE
                findViewById<TextView>(R.id.changePrice).visibility = View.GONE
                findViewById<LinearLayout>(R.id.classifyLayout).isEnabled = false
                //店员不能切换新品和热卖开关
                findViewById<SwitchButton>(R.id.isNewSale).setOnTouchListener { _, _ -> true }
                findViewById<SwitchButton>(R.id.isHotSale).setOnTouchListener { _, _ -> true }
                findViewById<TextView>(R.id.isState).visibility = View.GONE
                //禁用删除
                findViewById<TextView>(R.id.deleteProduct).visibility = View.GONE
                findViewById<TextView>(R.id.changeCommissionRate).visibility = View.GONE
                // INVISIBLE rather than GONE keeps the price fields' space in the layout for
                // clerks.
                findViewById<TextView>(R.id.mjPrice).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.supplyPrice).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.mininPrice).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.factoryPrice).visibility = View.INVISIBLE
            } else {
                //店长登录
                if (GlobalValue.userVO != null) {
                    // The commission section appears only for a manager whose circleID matches
                    // ServerValue.CIRDLEID as a string.
                    if (GlobalValue.userVO.circleID == ServerValue.CIRDLEID.toString()) {
                        findViewById<LinearLayout>(R.id.commissionLayout).visibility = View.VISIBLE
                    }
                }
                findViewById<TextView>(R.id.mjPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.supplyPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mininPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.factoryPrice).visibility = View.VISIBLE
            }
        }
        // Preview is hidden whenever a channel user id is set and shown only when it is blank.
        if (StringUtils.isNotBlank(Constant.channelUserId)) {
            findViewById<TextView>(R.id.previewProduct).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.previewProduct).visibility = View.VISIBLE
        }
    }

    //初始化View的事件
    override fun initViewEvent() {
        //查看大图
        RxView.clicks(findViewById<RelativeLayout>(R.id.qrCode)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            // throttleFirst lets only the first click in each one-second window through; this
            // handler opens ImagePagerActivity on the QR code url at index 0.
            override fun onNext(o: Any?) {
                val intent = Intent(this@ProductStoreDetailActivity, ImagePagerActivity::class.java)
                val arrayList = ArrayList<String?>()
                arrayList.add(url)
                intent.putExtra("image_urls", arrayList as Serializable)
                intent.putExtra("image_index", 0)
                startActivity(intent)
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
        //商品预览
        RxView.clicks(findViewById<TextView>(R.id.previewProduct)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(o: Any?) {
                // The API object is built again on every preview click.
                val api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WX_APP_ID")
                if (api.isWXAppInstalled) {
                    // The check uses <=, so a version equal to MINIPROGRAM_SUPPORTED_SDK_INT also
                    // gets the update toast and no launch.
                    if (api.wxAppSupportAPI <= Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        ToastUtil.showToast(applicationContext, "请更新微信版本至最新版", 1000)
                    } else {
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                        // The path is set only when both the clerk info and the store product
                        // exist. For example, product id p1 and clerk id c9 give
                        // "pages/productDetail/productDetail?storeProductId=p1&salesclerkId=c9&from=isAndroid".
                        if (Constant.salesclerkInfoVO != null && storeProductVO != null) {
                            req.path = "pages/productDetail/productDetail?storeProductId=" + storeProductVO!!.id + "&salesclerkId=" + Constant.salesclerkInfoVO?.id + "&from=isAndroid" //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
                        api.sendReq(req)
                    }
                } else {
                    ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
        // These three buttons hand their clicks to observer classes that get this activity as an
        // argument.
        RxView.clicks(findViewById<TextView>(R.id.changeCommissionRate)).throttleFirst(1, TimeUnit.SECONDS).subscribe(CommissionRateObserver(
                this))
        RxView.clicks(findViewById<TextView>(R.id.changeName)).throttleFirst(1, TimeUnit.SECONDS).subscribe(ProductNameObserver(
                this))
        RxView.clicks(findViewById<TextView>(R.id.deleteProduct)).throttleFirst(1, TimeUnit.SECONDS).subscribe(DeleteProductObserver(
                this))
        RxView.clicks(findViewById<TextView>(R.id.changePrice)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(o: Any?) {
                if (GlobalValue.userVO != null) {
                    // The fast-experience phone number is refused before any dialog is built.
                    if (StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber) && GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE) {
                        //展示dialog
                        ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                        return
                    }
                }
                if (changePriceDialogFragment == null) {
                    changePriceDialogFragment = ChangePriceDialogFragment()
                }
                val bundle = Bundle()
                if (storeProductVO != null) {
                    // The price goes into the arguments only when it is non-null; "isShow" is
                    // always false.
                    if (storeProductVO!!.price != null) {
                        bundle.putDouble("price", storeProductVO!!.price.toDouble())
                    }
                }
                bundle.putBoolean("isShow", false)
                changePriceDialogFragment!!.arguments = bundle
                // Uses the activity's fragmentManager under a fixed tag.
                changePriceDialogFragment!!.show(fragmentManager, "changePriceDialogFragment")
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
        //分类
        RxView.clicks(findViewById<LinearLayout>(R.id.classifyLayout)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(o: Any?) {
                multiplySelectionCustomProductClassifyDialogFragment = MultiplySelectionCustomProductClassifyDialogFragment()
                multiplySelectionCustomProductClassifyDialogFragment!!.show(fragmentManager, "multiplySelectionCustomProductClassifyDialogFragment")
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
        //描述
        RxView.clicks(findViewById<LinearLayout>(R.id.descriptionLayout)).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onNext(o: Any?) {
                // If the store product or its sgpProduct is null, the click does nothing and shows
                // no toast.
                if (storeProductVO != null) {
                    if (storeProductVO!!.sgpProduct != null) {
                        val sgpProduct = storeProductVO!!.sgpProduct
                        if (StringUtils.isNotEmpty(sgpProduct.description)) {
                            val bundle = Bundle()
                            bundle.putString("description", storeProductVO!!.sgpProduct.description)
                            gotoActivity(ProductDescriptionActivity::class.java, bundle)
                        } else {
                            ToastUtil.showToast(applicationContext, "暂无商品详情描述", 1000)
                        }
                    }
                }
            }

            override fun onCompleted() {}
            override fun onError(e: Throwable) {}
        })
        // The shelf state button also delegates to an observer class built with this activity.
        RxView.clicks(findViewById<TextView>(R.id.isState)).throttleFirst(1, TimeUnit.SECONDS).subscribe(ShelfActionObserver(
                this))
        if (Constant.storeInformation != null) {
            val storeInformation = Constant.storeInformation
            val storeManager = storeInformation.isIsStoreManager
            // Only managers get these listeners; for clerks the switches were already made
            // untouchable in initView.
            if (storeManager) {
                // Every toggle sends its request at once. If storeProductVO is still null, the
                // request goes out without "storeProductIds".
                findViewById<SwitchButton>(R.id.isNewSale).setOnCheckedChangeListener { view, isChecked ->
                    if (isChecked) {
                        //设置新品
                        val map = HashMap<String, Any?>()
                        // Every switch request uses the global store id together with this
                        // product's id.
                        map["storeId"] = Constant.storeID
                        if (storeProductVO != null) {
                            map["storeProductIds"] = storeProductVO!!.id
                        }
                        // Each direction has its own subscriber type.
                        RetrofitUtil.getInstance().setNewSaleProduct(map, SetNewSaleSubscriber())
                    } else {
                        //取消设置新品
                        val map = HashMap<String, Any?>()
                        map["storeId"] = Constant.storeID
                        if (storeProductVO != null) {
                            map["storeProductIds"] = storeProductVO!!.id
                        }
                        RetrofitUtil.getInstance().setNotNewSaleProduct(map, SetNotNewSaleSubscriber())
                    }
                }
                findViewById<SwitchButton>(R.id.isHotSale).setOnCheckedChangeListener { view, isChecked ->
                    if (isChecked) {
                        //设置热卖
                        val map = HashMap<String, Any?>()
                        map["storeId"] = Constant.storeID
                        if (storeProductVO != null) {
                            map["storeProductIds"] = storeProductVO!!.id
                        }
                        RetrofitUtil.getInstance().setHotSaleProduct(map, SetHotSaleSubscriber())
                    } else {
                        //取消设置热卖
                        val map = HashMap<String, Any?>()
                        map["storeId"] = Constant.storeID
                        if (storeProductVO != null) {
                            map["storeProductIds"] = storeProductVO!!.id
                        }
                        RetrofitUtil.getInstance().setNotHotSaleProduct(map, SetNotHotSaleSubscriber())
                    }
                }
            }
        }
    }

    //初始化数据
    override fun initData() {
        // Both requests below share one map and go out one after the other, without waiting, so
        // the QR url and the detail can arrive in either order.
        if (productNewVO != null && productNewVO!!.id != null) {
            //查询商品二维码
            val map = HashMap<String, Any?>()
            map["storeId"] = Constant.storeID
            map["storeProductId"] = productNewVO!!.id
            // url is updated only when the response has data; a missing "url" key sets it to null.
            RetrofitUtil.getInstance().getProductQrcode(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    if (orderResponse.data != null) {
                        val data = orderResponse.data
                        url = data.getString("url")
                    }
                }
            })
            // The detail subscriber gets this activity.
            RetrofitUtil.getInstance().getStoreProductDetail(map, ProductStoreDetailSubscriber(this))
        }
    }

    //初始化墨镜信息
    fun initMoJing() {
        //判断商品来源,
        val map = HashMap<String, Any?>()
        // If sgpProduct is null, the request is still sent, with only storeId.
        map["storeId"] = Constant.storeID
        // storeProductVO must already be set before this is called, or the !! throws.
        if (storeProductVO!!.sgpProduct != null) {
            val sgpProduct = storeProductVO!!.sgpProduct
            // Only the part before the first "." is used as the id. For example, "1234.0" becomes
            // "1234", and "1234" is sent unchanged.
            if (sgpProduct.mjProductId.contains(".")) {
                val mjProductId = sgpProduct.mjProductId
                val lastIndex = sgpProduct.mjProductId.indexOf(".")
                map["id"] = mjProductId.substring(0, lastIndex)
            } else {
                map["id"] = sgpProduct.mjProductId
            }
        }


        // The result is handled by MoJingSubscriber, which gets this activity.
        RetrofitUtil.getInstance().getProductMjDetail(map, MoJingSubscriber(this))
    }

    //标记墨镜商品已经处理
    fun markReaded(productVO: ProductVO) {
        //提示用户
        MaterialDialog.Builder(this)
                .title("提示")
                .titleGravity(GravityEnum.CENTER)
                .content("商品价格同步完成，通知是否标记为已读")
                .negativeText("否")
                .cancelable(false)
                .positiveText("是")
                .onPositive({ dialog, which ->
                    val map = HashMap<String, Any?>()
                    map["storeId"] = Constant.storeID
                    // This depends on storeProductVO being set, as initMoJing does.
                    map["storeProductId"] = storeProductVO!!.id
                    // The server gets both the store product id and the id and circle of the
                    // product from the price sync.
                    map["mjProductId"] = productVO.id
                    map["mjCircleId"] = productVO.circleID
                    RetrofitUtil.getInstance().markProjectChange(map, MarkReadedSubscriber())
                })
                .show()
    }

    /**
     * 自定义对话框回调 修改商品价格
     * @param data
     * @param isChecked
     */
    override fun changePrice(data: String, isChecked: Boolean) {
        // An empty price string from the dialog, or missing product data, is ignored and nothing is sent.
        if (StringUtils.isEmpty(data) || storeProductVO == null) {
            return
        }
        // The price string from the dialog goes under "prices" exactly as typed; no number parsing
        // happens here.
        val map = HashMap<String, Any?>()
        map["storeId"] = Constant.storeID
        // storeProductVO is known to be non-null here.
        map["storeProductIds"] = storeProductVO!!.id
        map["prices"] = data
        RetrofitUtil.getInstance().updateProductPrice(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // On success, initData fetches the QR code and detail again, then two RxBus events
            // tell other screens to reload their product data.
            override fun onNext(orderResponse: BaseResponse<Any>) {
                initData()
                //刷新商品列表
                RxBusUtil.getDefault().post("refreshProductData")
                RxBusUtil.getDefault().post("refreshProductBatch")
            }
        })
    }

    /**
     * 自定义商品-多选分类
     * @param data
     */
    override fun selectedClassifyVOList(data: List<ClassifyVO>) {
        // Logs the size of the list the dialog returned.
        LogUtil.Log("测试分类" + data.size)
        // An empty list from the dialog sends nothing and shows no toast.
        if (CollectionUtils.isNotEmpty(data)) {
            val map = HashMap<String, Any?>()
            map["storeId"] = Constant.storeID
            if (storeProductVO != null) {
                map["storeProductIds"] = storeProductVO!!.id
            }
            // Builds a comma-separated id list. A chosen top-level category adds its own id, and
            // its children are not looked at. An unchosen one adds each chosen child. For example,
            // A (id 1) chosen and B unchosen with child 21 chosen gives "1,21,".
            var classifyIds = ""
            for (i in data.indices) {
                if (data[i].isChoosed()) {
                    // An id that is already in the list is not appended
                    // again.
                    if (!classifyIds.split(",").contains(data[i].getId())) {
                        classifyIds += data[i].getId() + ","
                    }
                } else if (CollectionUtils.isNotEmpty(data[i].sgpProductCategoryViewList)) {
                    for (j in data[i].sgpProductCategoryViewList.indices) {
                        if (data[i].sgpProductCategoryViewList.get(j).isChoosed()) {
                            if (!classifyIds.split(",").contains(data[i].sgpProductCategoryViewList.get(j).getId())) {
                                classifyIds += data[i].sgpProductCategoryViewList.get(j).getId() + ","
                            }
                        }
                    }
                }
            }
            // If nothing was chosen anywhere, no request goes out and the user is asked to pick a
            // category.
            if (StringUtils.isNotEmpty(classifyIds)) {
                // Drops the trailing comma, turning "1,21," into "1,21".
                classifyIds = classifyIds.substring(0, classifyIds.length - 1)
                map["categoryIds"] = classifyIds
                LogUtil.Log("测试分类" + classifyIds)
                RetrofitUtil.getInstance().setStoreProductClassify(map, object : BaseSubscriber<BaseResponse<Any>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    // Success shows a toast and reloads the page data through initData.
                    override fun onNext(orderResponse: BaseResponse<Any>) {
                        ToastUtil.showToast(applicationContext, "设置分类成功", 1000)
                        //刷新数据
                        initData()
                    }
                })
            } else {
                ToastUtil.showToast(applicationContext, "请选择分类", 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ButterKnife binds to this activity only after the base onCreate has run.
        ButterKnife.bind(this)
    }

    override fun initLayout(): Int {
        // The layout resource this activity shows.
        return com.sellavio.sceneGuide.R.layout.activity_product_detail
    }

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * 商品图片轮播
     */
    inner class AdapterViewpager// 初始数据
    (private val mViewList: List<ImageView>) : PagerAdapter() {

        // The page count comes from the view list, not from list, so the two must line up by
        // position.
        override fun getCount(): Int {
            return mViewList.size
        }

        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        // Builds a 500_500 image url from the thumbnail's name and suffix and loads it with Glide,
        // using a placeholder while loading and a no-data drawable on error.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageName = list[position]!!.imageName
            val imageSuffix = list[position]!!.imageSuffix
            val fileUrl = FileUtil.getFileURL(imageName, imageSuffix, "500_500")
            Glide.with(applicationContext)
                    .load(fileUrl)
                    .dontAnimate()
                    .placeholder(com.sellavio.sceneGuide.R.drawable.placeholder_product_later)
                    .error(com.sellavio.sceneGuide.R.drawable.product_nodata)
                    .into(mViewList[position])


            // The same ImageView is added here and removed by position in destroyItem, so pages
            // reuse the views passed in instead of making new ones.
            container.addView(mViewList[position])
            // 返回填充对象
            return mViewList[position]
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList[position])
        }
    }
}
