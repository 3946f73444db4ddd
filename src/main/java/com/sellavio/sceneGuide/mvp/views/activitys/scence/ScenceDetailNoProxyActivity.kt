/*
 * Shows the detail page for one store scene. initView reads a scene summary from the intent, and
 * initData fetches the full detail by storeId and spaceNo. The response fills the price texts, a
 * swipeable media gallery, category names, a supply warning, grouped attributes, linked products,
 * an HTML introduction and the shelf-state label. Click handlers open a category dialog and a
 * name-and-price dialog, launch a WeChat mini program preview, switch the shelf state or delete
 * the scene. Each successful write posts "refreshScenceData" on the bus; every write except delete
 * then calls initData so the page reloads from the server.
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
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ImagePagerActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductMjDetailActivity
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_scence_detail.*
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Observer

/**
 * Description:场景详情页
 */
class ScenceDetailNoProxyActivity : BaseActivity(), MultiplySelectionCustomScenceClassifyDialogFragment.MyDialogFragment_Listener, ChangeScencePriceDialogFragment.MyDialogFragment_Listener {
    /**
     * Gallery adapter; a new instance is created and attached on every detail response.
     */
    private var adapterViewpager: AdapterViewpager? = null
    private var title: TextView? = null
    /**
     * Image data for the gallery, kept index-aligned with the ImageView list built in initData:
     * entry i is the picture that AdapterViewpager loads into view i. It is cleared and refilled
     * on each detail response.
     */
    val list: MutableList<Image> = mutableListOf()
    /**
     * A new instance is assigned on every category click; its result comes back through
     * selectedClassifyVOList.
     */
    var multiplySelectionCustomScenceClassifyDialogFragment: MultiplySelectionCustomScenceClassifyDialogFragment? = null
    /**
     * Created on the first price click and reused afterwards; only its arguments bundle is
     * replaced on each click.
     */
    var changeScencePriceDialogFragment:ChangeScencePriceDialogFragment?=null
    /**
     * lateinit, assigned in initView, so the initData response handler depends on initView having
     * run first.
     */
    private lateinit var attributeAdapter: AttributeAdapter
    private lateinit var productAdapter: ProductAdapter
    /**
     * Scene summary from the "scenceVo" intent extra. Its spaceNo keys the detail request and its
     * id is sent when categories are saved. It stays null when the intent carries no extras.
     */
    var scencektVO: ScencektVO?=null
    /**
     * Last parsed detail response; null until the first successful load. Handlers that run before
     * then read null ids and state from it.
     */
    var scenceDetailVO:ScenceDetailVO?=null
    override fun setupActivityComponent(appComponent: AppComponent?) {
    }
    override fun initLayout(): Int {
        return R.layout.activity_scence_detail
    }
    /**
     * Sets the page title, wires both lists and reads the intent extra. The price button, category
     * row and bottom bar are hidden at the end, and this class never makes them visible again.
     */
    override fun initView() {
        title = topLayout.findViewById(R.id.title)
        title?.text = "场景详情"
        title?.visibility = View.VISIBLE

        attributeAdapter = AttributeAdapter()
        val layoutManager = LinearLayoutManager(Bugly.applicationContext)
        myRecyclerView.layoutManager = layoutManager
        // Gap of 5 dp between attribute rows, converted to pixels for the device density.
        myRecyclerView.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        // The adapter shows this view while it holds no rows, for example before the first
        // response arrives.
        val emptyView = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        attributeAdapter.emptyView = emptyView
        myRecyclerView.adapter = attributeAdapter

        productAdapter = ProductAdapter()
        productAdapter.openLoadAnimation(1)
        val emptyView2 = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview, null)
        productAdapter.emptyView = emptyView2
        myRecyclerView2.adapter = productAdapter
        // Opens the product detail page for the tapped card, passing that product's mjProductId
        // under the key "productID".
        productAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bundle = Bundle()
            val product = productAdapter.data[position]
            bundle.putLong("productID", product.mjProductId)
            gotoActivity(ProductMjDetailActivity::class.java, bundle)
        }
        // Two-column product grid whose vertical scrolling is turned off, so the grid never
        // scrolls by itself.
        val layoutManager2 = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        myRecyclerView2.layoutManager = layoutManager2
        // A missing "scenceVo" extra leaves scencektVO null, and initData then sends a request
        // containing only storeId.
        val bundle = intent.extras
        if (bundle != null) {
            scencektVO=bundle.getSerializable("scenceVo") as ScencektVO?
        }

        changePrice.visibility= View.GONE
        classifyLayout.visibility= View.GONE
        bottomLayout.visibility= View.GONE
    }
    override fun initViewEvent() {
        // Each button is wrapped with throttleFirst(1, SECONDS): once a click is handled, further
        // clicks within the next second are dropped, so a fast double tap cannot open two dialogs
        // or send two requests. Completion and error events are ignored in all of these observers.
        RxView.clicks(classifyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {
            }
            override fun onError(e: Throwable) {
            }
            override fun onNext(o: Any?) {
                multiplySelectionCustomScenceClassifyDialogFragment = MultiplySelectionCustomScenceClassifyDialogFragment()
                multiplySelectionCustomScenceClassifyDialogFragment?.show(fragmentManager, "multiplySelectionCustomProductClassifyDialogFragment")
            }
        })
        RxView.clicks(changePrice).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {
            }
            override fun onError(e: Throwable) {
            }
            override fun onNext(o: Any?) {
                // Accounts whose phone number equals the fast-experience number get a toast
                // instead of the dialog. When userVO is null, the check is skipped entirely.
                if (GlobalValue.userVO != null) {
                    if (StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber) && GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE) {
                        ToastUtil.showToast(applicationContext, "体验账号无权限", 1000)
                        return
                    }
                }
                if(changeScencePriceDialogFragment==null){
                    changeScencePriceDialogFragment=ChangeScencePriceDialogFragment()
                }
                // A fresh bundle is built on each click so the dialog receives the latest loaded
                // detail. Before any detail has loaded, the bundle is empty.
                val bundle=Bundle()
                scenceDetailVO?.apply {
                    bundle.putSerializable("scenceDetailVO",this)
                }
                changeScencePriceDialogFragment?.arguments=bundle
                changeScencePriceDialogFragment?.show(fragmentManager, "changePriceDialogFragment")
            }
        })
        //微信小程序预览
        RxView.clicks(previewProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {
            }
            override fun onError(e: Throwable) {
            }
            override fun onNext(o: Any?) {
                // Launches only if WeChat is installed and its supported API level is above the
                // mini program minimum. Otherwise a toast asks the user to install or update
                // WeChat.
                val iwxapi = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WECHAT_APP_ID")
                if (iwxapi.isWXAppInstalled) {
                    if (iwxapi.wxAppSupportAPI > Build.MINIPROGRAM_SUPPORTED_SDK_INT) {
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                        // The path carries storeId, salesclerkId and spaceNo as query parameters.
                        // Without salesclerk info the request is sent with no path set.
                        if (Constant.salesclerkInfoVO != null) {
                            req.path = "pages/spaceDetail/spaceDetail?storeId="+ Constant.storeID + "&salesclerkId=" + Constant.salesclerkInfoVO.id+"&spaceNo="+scenceDetailVO?.spaceNo
                        }
                        req.miniprogramType = 0//正式版:0，测试版:1，体验版:2
                        iwxapi.sendReq(req)
                    } else {
                        ToastUtil.showToast(applicationContext, "请更新微信版本至最新版", 1000)
                    }
                } else {
                    ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
                }

            }
        })
        //上下架切换
        RxView.clicks(isState).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {
            }
            override fun onError(e: Throwable) {
            }
            override fun onNext(o: Any?) {
                // The current state picks the request. State 1 calls changeScenceLower; states 2
                // and 3 both call changeScenceupper. Any other state, or no loaded detail, sends
                // nothing. These states match the labels set at the end of initData.
                if (scenceDetailVO?.state == 1) {
                    val params = HashMap<String, Any?>()
                    params["storeId"] = Constant.storeID
                    params["storeSingleSpaceIds"] = scenceDetailVO?.id
                    RetrofitUtil.getInstance().changeScenceLower(params,object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onComplete() {
                            super.onComplete()
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            // Tells listeners of "refreshScenceData" that the scene changed. The
                            // page then reloads, which also rewrites the button label for the new
                            // state.
                            RxBusUtil.getDefault().post("refreshScenceData")
                            initData()
                        }
                    })
                }else if (scenceDetailVO?.state == 2) {
                    val params = HashMap<String, Any?>()
                    params["storeId"] = Constant.storeID
                    params["storeSingleSpaceIds"] = scenceDetailVO?.id
                    RetrofitUtil.getInstance().changeScenceupper(params,object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onComplete() {
                            super.onComplete()
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            RxBusUtil.getDefault().post("refreshScenceData")
                            initData()
                        }
                    })
                }else if (scenceDetailVO?.state == 3) {
                    val params = HashMap<String, Any?>()
                    params["storeId"] = Constant.storeID
                    params["storeSingleSpaceIds"] = scenceDetailVO?.id
                    RetrofitUtil.getInstance().changeScenceupper(params,object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onComplete() {
                            super.onComplete()
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            RxBusUtil.getDefault().post("refreshScenceData")
                            initData()
                        }
                    })
                }
            }
        })
        //删除
        RxView.clicks(deleteProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {
            }
            override fun onError(e: Throwable) {
            }
            override fun onNext(o: Any?) {
                // Deletion runs only after the user confirms in this dialog; the negative button
                // just closes it.
                MaterialDialog.Builder(this@ScenceDetailNoProxyActivity)
                        .title("提示")
                        .content("此操作将永久删除该场景，是否确认？")
                        .positiveText("确定")
                        .onPositive { dialog, which ->
                            val params = HashMap<String, Any?>()
                            params["storeId"] = Constant.storeID
                            params["storeSingleSpaceIds"] = scenceDetailVO?.id
                            RetrofitUtil.getInstance().deleteScence(params,object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                override fun onComplete() {
                                    super.onComplete()
                                }
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }
                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                    // Nothing is reloaded after a delete: the page posts the
                                    // refresh event, shows a success toast and closes itself.
                                    RxBusUtil.getDefault().post("refreshScenceData")
                                    ToastUtil.showToast(applicationContext,"删除成功",1000)
                                    finishActivity()
                                }
                            })
                        }
                        .negativeText("取消")
                        .show()
            }
        })
    }
    override fun showProgress() {
    }
    override fun hideProgress() {
    }
    /**
     * The request always carries storeId; spaceNo is added only when the intent summary has one.
     * Each call rebuilds every section from the new response, so it is safe to call again after
     * each write.
     */
    override fun initData() {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        if (scencektVO?.spaceNo != null) {
            map["spaceNo"] = scencektVO?.spaceNo!!
        }
        RetrofitUtil.getInstance().getScenceNoDetail(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
            }
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                // A response with null data leaves every view as it was.
                if (orderResponse.data != null) {
                    LogUtil.Log("场景详情",orderResponse.data?.toJSONString())
                    val gson = Gson()
                    // The fastjson object is turned back into a JSON string, which Gson then maps
                    // onto ScenceDetailVO.
                    scenceDetailVO=gson.fromJson(orderResponse.data.toString(),ScenceDetailVO::class.java)
                    // The "0.00" pattern prints exactly two decimals, so 12.5 becomes "12.50" and
                    // 3 becomes "3.00".
                    val formatter = DecimalFormat("0.00")
                    scenceDetailVO?.apply {
                        scName.text= displayName
                        this@ScenceDetailNoProxyActivity.displayPrice.text=formatter.format(displayPrice)
                        this@ScenceDetailNoProxyActivity.marketPrice.text="市场价格："+formatter.format(marketPrice)
                        this@ScenceDetailNoProxyActivity.minimumPrice.text="最低销售价："+formatter.format(minimumPrice)
                        this@ScenceDetailNoProxyActivity.platformSalesPrice.text="平台销售价："+formatter.format(platformSalesPrice)

                        list.clear()
                        val imageList = ArrayList<ImageView>()
                        // When a video exists, its cover image becomes gallery page 0, and tapping
                        // that page opens VideoPreviewActivity with videoUrl. The images follow
                        // from page 1 on, so a video plus three images gives four pages.
                        if (StringUtils.isNotBlank(videoUrl)) {
                            val image = Image()
                            image.thumbnail = this.coverImage
                            image.image = this.coverImage
                            list.add(image)
                            //把视频的封面图片作为第一个图片
                            val imageHead = ImageView(applicationContext)
                            imageHead.setOnClickListener {
                                val vb = Bundle()
                                vb.putString("videoUrl", videoUrl)
                                gotoActivity(VideoPreviewActivity::class.java, vb)
                            }
                            imageList.add(imageHead)
                        }
                        if (CollectionUtils.isNotEmpty(this.images)) {
                            // Each image adds one Image entry and one ImageView in the same order,
                            // keeping list and imageList aligned.
                            for (index in 0 until this!!.images!!.size) {
                                list.add(this!!.images[index])
                                val imageView = ImageView(applicationContext)
                                // Opens ImagePagerActivity with every image URL and this image's
                                // index within images. That index does not count the video page,
                                // so with a video, gallery page 2 opens index 1. The activity
                                // scales up from the view's centre.
                                imageView.setOnClickListener {
                                    val intent = Intent(this@ScenceDetailNoProxyActivity, ImagePagerActivity::class.java)
                                    val imageUrls = ArrayList<String?>()
                                    for (i in 0 until this!!.images!!.size) {
                                        val ivo = this!!.images!![i]
                                        imageUrls.add(ivo?.image)
                                    }
                                    intent.putExtra("image_urls", imageUrls)
                                    intent.putExtra("image_index", index)
                                    //使用缩放类型的动画效果
                                    val options = ActivityOptionsCompat.makeScaleUpAnimation(imageView, imageView.width / 2, imageView.height / 2, 0, 0)
                                    startActivity(intent, options.toBundle())
                                }
                                imageList.add(imageView)
                            }
                            // The counter shows "1/" plus the total page count, video cover
                            // included. It is set only when images exist, so a scene with only a
                            // video keeps the counter's earlier text.
                            albumTag.text = "1/" + imageList.size
                        }
                        adapterViewpager = AdapterViewpager(imageList)
                        myViewPager.adapter = adapterViewpager
                        myViewPager.setScanScroll(true)
                        myViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }
                            override fun onPageSelected(position: Int) {
                                // The counter is 1-based: selecting page index 2 shows "3/"
                                // followed by the number of gallery entries.
                                albumTag.text = (position + 1).toString() + "/" + list.size
                            }
                            override fun onPageScrollStateChanged(state: Int) {}
                        })
                        //分类
                        if(CollectionUtils.isNotEmpty(this.storeSingleSpaceCategories)){
                            // Joins category names with commas and no trailing comma, so
                            // ["A","B","C"] gives "A,B,C". An empty result leaves the previous
                            // text in place.
                            var classifyName=""
                            for (index in 0 until this!!.storeSingleSpaceCategories.size) {
                                classifyName += (if (index == this!!.storeSingleSpaceCategories.size - 1) this!!.storeSingleSpaceCategories[index].name else this!!.storeSingleSpaceCategories[index].name + ",")
                            }
                            if (StringUtils.isNotEmpty(classifyName)){
                                this@ScenceDetailNoProxyActivity.classifyName.text = classifyName
                            }
                        }
                        //预警
                        if(this!!.supplyStatus==1){
                            warn.visibility=View.VISIBLE
                            warnView.visibility=View.VISIBLE
                        }else{
                            warn.visibility=View.GONE
                            warnView.visibility=View.GONE
                        }
                        //场景特征
                        val dataMap = HashMap<String, ArrayList<AttributeAndItem>>()
                        if (CollectionUtils.isNotEmpty(this!!.attributeAndItems)) {
                            for (attributeAndItemsBean in this!!.attributeAndItems) {
                                if (!dataMap.keys.contains(attributeAndItemsBean.attributeValue)) {
                                    //如果该属性不存在则新建
                                    val attributeAndItemsBeanArrayList = ArrayList<AttributeAndItem>()
                                    attributeAndItemsBeanArrayList.add(attributeAndItemsBean)
                                    dataMap[attributeAndItemsBean.attributeValue] = attributeAndItemsBeanArrayList
                                } else {
                                    val attributeAndItemsBeanArrayList = dataMap[attributeAndItemsBean.attributeValue]
                                    attributeAndItemsBeanArrayList?.add(attributeAndItemsBean)
                                    if (attributeAndItemsBeanArrayList != null) {
                                        dataMap.put(attributeAndItemsBean.attributeValue,attributeAndItemsBeanArrayList)
                                    }
                                }
                            }
                        }

                            // Builds one row per attribute name, appending each item value
                            // followed by a space to the new bean's attributeItemValue. With the
                            // example above, color gets "red blue " after the bean's initial
                            // value. Rows follow HashMap key order, not server order. An empty map
                            // clears the list.
                            val json = ArrayList<AttributeAndItem>()
                            for (key in dataMap.keys) {
                                val attributeAndItemsBeanList = dataMap[key]
                                val bean = AttributeAndItem()
                                bean.attributeValue = key
                                if (attributeAndItemsBeanList != null) {
                                    for (attributeAndItemsBean in attributeAndItemsBeanList) {
                                        bean.attributeItemValue += attributeAndItemsBean.attributeItemValue + " "
                                    }
                                }
                                json.add(bean)
                                LogUtil.Log("测试风格===" + key + " " + attributeAndItemsBeanList)
                            }
                        attributeAdapter.replaceData(json)
                        //关联商品
                        this!!.products?.apply {
                            productAdapter.replaceData(this)
                        }
                        //图文详情
                        if (StringUtils.isNotBlank(introduce)) {
                            val data = HtmlUtil.getHTMLData(introduce)
                            if (StringUtils.isNotBlank(data)) {
                                try {
                                    tencentWv.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // The label names the action the button will take: state 1 shows "下架"
                        // (take down), state 2 "上架" (list) and state 3 "待重新上架". Other states keep
                        // the old label.
                        if(this!!.state==1){
                            isState.text="下架"
                        }else if(this!!.state==2){
                            isState.text="上架"
                        }else if(this!!.state==3) {
                            isState.text = "待重新上架"
                        }
                    }
                }
            }
        })
    }

    /**
     * Each row shows one attribute name and the space-joined values built in initData.
     */
    inner class AttributeAdapter : BaseQuickAdapter<AttributeAndItem, BaseViewHolder>(R.layout.item_scence_detail) {
        override fun convert(viewHolder: BaseViewHolder, item: AttributeAndItem) {
            viewHolder.setText(R.id.attributeValue, item.attributeValue)
            viewHolder.setText(R.id.attributeItemValue, item.attributeItemValue)
        }
    }
    /**
     * Product card showing the thumbnail, quantity as "x N", name and price. A price above zero is
     * shown with two decimals after ￥; zero or a negative price shows dashes instead.
     */
    inner class ProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_collocate_detail) {
        override fun convert(viewHolder: BaseViewHolder, item: Product) {
            Glide.with(mContext).load("https://images.example"+item.thumbnail).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(viewHolder.getView<ImageView>(R.id.collocateIv))
            viewHolder.getView<TextView>(R.id.count).visibility=View.VISIBLE
            viewHolder.getView<TextView>(R.id.count).text="x "+ item.count
            viewHolder.setText(R.id.collocateName, item.displayName.toString() + "")
            val formatter = DecimalFormat("0.00")
            if(item.displayPrice>0){
                viewHolder.setText(R.id.productPrice,"￥"+formatter.format(item.displayPrice))
            }else{
                viewHolder.setText(R.id.productPrice,"￥"+"- -")
            }
        }
    }



    /**
     * Turns the dialog selection into comma-separated category ids. A chosen parent adds only its
     * own id, and its children are not examined. A parent that is not chosen adds each of its
     * chosen children. An empty data list does nothing at all.
     */
    override fun selectedClassifyVOList(data: MutableList<ClassifyVO>) {
        if (CollectionUtils.isNotEmpty(data)) {
            //分类
            val params = HashMap<String, Any>()
            params["storeId"]= Constant.storeID
            params["storeSingleSpaceIds"]= scencektVO?.id?:""
            // Splitting on commas finds ids already added: "A,b1," splits into ["A","b1",""], so a
            // repeated "b1" is skipped.
            var stringBuffer = ""
            data.size.apply {
                for (j in 0 until this) {
                    if (data[j].isChoosed) {
                        if (!stringBuffer.split(",").contains(data[j].id)) {
                            stringBuffer += data[j].id+","
                        }
                    } else if (CollectionUtils.isNotEmpty(data[j].sgpStoreSingleSpaceCategoryViewList)) {
                        for (i in 0 until data[j].sgpStoreSingleSpaceCategoryViewList.size) {
                            if (data[j].sgpStoreSingleSpaceCategoryViewList[i].isChoosed) {
                                if (!stringBuffer.split(",").contains(data[j].sgpStoreSingleSpaceCategoryViewList[i].id)) {
                                    stringBuffer +=data[j].sgpStoreSingleSpaceCategoryViewList[i].id + ","
                                }
                            }
                        }
                    }
                }}
            // Example: parent A chosen, and parent B not chosen with child b1 chosen, gives
            // "A,b1,"; the last character is cut, so "A,b1" is sent. With nothing selected, a
            // toast appears and no request is made.
            if (StringUtils.isNotEmpty(stringBuffer)) {
                params["categoryIds"] = stringBuffer.substring(0, stringBuffer.length - 1)
                LogUtil.Log("测试分类" + stringBuffer.substring(0, stringBuffer.length - 1))
                RetrofitUtil.getInstance().saveScenceClassify(params,object : BaseSubscriber<BaseResponse<Any>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                    override fun onNext(orderResponse: BaseResponse<Any>) {
                        RxBusUtil.getDefault().post("refreshScenceData")
                        initData()
                    }
                })
            }else{
                ToastUtil.showToast(applicationContext,"请选择分类",1000)
            }
        }
    }

    /**
     * An empty or null name returns without any request. The price string is sent exactly as the
     * dialog passed it. On success, the page posts the refresh event and reloads.
     */
    override fun changeNameAndPrice(price: String, name: String?) {
        if(StringUtils.isEmpty(name)){
            return
        }
        val params = HashMap<String, Any>()
        params["storeId"]= Constant.storeID
        params["storeSingleSpaceId"]= scenceDetailVO?.id?:""
        params["displayName"]= name?:""
        params["displayPrice"]= price
        RetrofitUtil.getInstance().updateScenceClassify(params,object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }
            override fun onError(e: Throwable) {
                super.onError(e)
            }
            override fun onNext(orderResponse: BaseResponse<Any>) {
                RxBusUtil.getDefault().post("refreshScenceData")
                initData()
            }
        })
    }

    /**
     * Pages are prebuilt ImageViews. instantiateItem loads the outer list entry at the same
     * position into the view at that position, so it relies on both lists having the same order
     * and length.
     */
    inner class AdapterViewpager : PagerAdapter {

        private var mViewList: List<ImageView>? = null

        constructor(list: List<ImageView>) {
            mViewList = list
        }

        /**
         * The page count equals the number of prebuilt views; for example, a video plus two images
         * gives 3.
         */
        override fun getCount(): Int {
            return mViewList!!.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            Glide.with(applicationContext).load(list[position]?.image).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(mViewList!![position])
            container.addView(mViewList!![position])
            return mViewList!![position]
        }

        /**
         * Removes the view from the container but keeps it in the list, so the same view is added
         * again when the pager returns to that page.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mViewList!![position])
        }
        /**
         * Identity comparison, because instantiateItem returns the view itself as the page key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

}
