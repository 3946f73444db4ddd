/*
 * Shows the current store's customer reception records as a paged, selectable list, and handles
 * the results of the photo picker and the code scanner. getPage fetches one page of 12 records,
 * sorts each into one of four row types, appends them to workList and hands the whole list to
 * ReceiverAdapter. Pull-to-refresh clears the lists and reloads page 1, while load-more raises
 * page first. Selection lives in each item's isSelected flag plus temporaryList; the adapter's
 * isSelected() keeps the counter, isAllchoose and the select-all icon in step. Voice rows download
 * their file, and writeResponseBodyToDisk plays it on the shared mPlayer, which onDestroy
 * releases.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.bilibili.boxing.Boxing
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.DynamicDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.SwitchStoreListActivity
import com.sellavio.sceneGuide.mvp.views.dialogfragments.LoadingDialogFragment
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.ImageVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.util.AndroidBug5497Workaround
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.StringUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.hitomi.glideloader.GlideImageLoader
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly
import id.zelory.compressor.Compressor
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import java.util.Collections
import kotlinx.android.synthetic.main.activity_receiver.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReceiverActivity : BaseActivity() {
    /**
     * Tag for the Log.d progress lines in writeResponseBodyToDisk and the image-group log in the
     * adapter.
     */
    private val TAG = "ReceiverFragment"
    private var adapter: ReceiverAdapter? = null
    /**
     * Rows from every page loaded since the last refresh. getPage appends to it and passes the
     * whole list to replaceData; only onRefresh empties it.
     */
    private val workList: MutableList<MyMultipleItem<Any>> = ArrayList()
    /**
     * Currently selected rows, holding the same objects as workList so remove() in isSelected()
     * finds them. It is sent whole to CreateCustomerActivity as the "customerList" extra.
     */
    var temporaryList: ArrayList<MyMultipleItem<Any>> = ArrayList()
    /**
     * 1-based page number. onLoadmore raises it before the request, and getPage's onError lowers
     * it again when a later page fails, so the next load-more retries that page.
     */
    var page = 1
    /**
     * Total page count from the last response that carried "pages"; it stays 0 until such a
     * response arrives.
     */
    private var pageCount = 0
    /**
     * Written only by the adapter's isSelected() after it compares the selection with the adapter
     * data; the select-all button reads it to decide between selecting and clearing.
     */
    private var isAllchoose = false
    var startRecord = true
    /**
     * Full-screen image viewer, created in initView. Image-row clicks dereference it with !!, so
     * initView must run first.
     */
    var transferee: Transferee? = null

    /**
     * Bus subscription, created once and unsubscribed in onDestroy.
     */
    var rxSubscription: Subscription? = null
    /**
     * Created in initView and shown when a picked-photo batch starts.
     */
    var loadingDialogFragment: LoadingDialogFragment? = null
    override fun onResume() {
        super.onResume()

        // The null check keeps each resume from adding another subscription, so one bus message
        // triggers one refresh.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ s ->
                        if (s == "isRefreshRecever") {
                            // autoRefresh ends in onRefresh, which clears the lists and selections
                            // and reloads page 1.
                            refreshLayout.autoRefresh()
                        }
                    }, { throwable ->
                        throwable.printStackTrace()
                    })
        }
    }

    public override fun showProgress() {}
    public override fun hideProgress() {}

    /**
     * Layout whose synthetic views (refreshLayout, myRecyclerview, selectButton and the rest) this
     * class uses.
     */
    public override fun initLayout(): Int {
        return R.layout.activity_receiver
    }

    public override fun initView() {
        loadingDialogFragment = LoadingDialogFragment()
        transferee = Transferee.getDefault(this)
        this.customerTitle.text = "接待"
        // Built once from Constant.storeInformation when the view is set up.
        storeName.text = "当前门店：" + Constant.storeInformation.name
        storeName.setOnClickListener { v: View? -> gotoActivity(SwitchStoreListActivity::class.java) }
        this.backButton.setOnClickListener { v: View? -> finishActivity() }
        this.scanButtonNew.setOnClickListener(ScanClickListener(this))
        adapter = ReceiverAdapter(ArrayList())
        val listEmptyText = LayoutInflater.from(Bugly.applicationContext)
                .inflate(R.layout.layout_emptyview, null)
        adapter?.setEmptyView(listEmptyText)
        val layoutManager = LinearLayoutManager(applicationContext)
        this.myRecyclerview.layoutManager = layoutManager
        // 5 dp of vertical spacing between rows, converted to pixels.
        this.myRecyclerview.addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(applicationContext, 5)))
        myRecyclerview.adapter = adapter
        // Lets load-more trigger even when a short page does not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // getPage's onError rolls this increment back if the request fails.
                page++
                getPage(page)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clearing both lists drops all selections; the old items and their flags are no
                // longer shown after replaceData.
                temporaryList.clear()
                workList.clear()
                refreshLayout.finishRefresh()
                // Re-enables load-more, which getPage turns off once the last page has been
                // reached.
                refreshLayout.setLoadmoreFinished(false)
                page = 1
                getPage(page)
            }
        })
    }

    public override fun initViewEvent() {


        // Chooses between select and clear based on isAllchoose. That flag and the select-all icon
        // change only when rows rebind through isSelected(). Example: 12 rows with 3 selected
        // gives isAllchoose false, so a click puts all 12 into temporaryList; on rebind 12 equals
        // the adapter's data size, so isAllchoose becomes true.
        selectButton.setOnClickListener(View.OnClickListener {
            // 点击了 全选按钮

            if (isAllchoose) {
                // 已全选  点击后 取消全选
                temporaryList.clear()
                if (workList.isNotEmpty()) {
                    for (i in workList.indices) {
                        workList[i].isSelected = false
                        adapter?.notifyDataSetChanged()
                    }

                }
            } else {
                // 未全选  点击后全选
                temporaryList.clear()
                if (workList.isNotEmpty()) {
                    for (i in workList.indices) {
                        temporaryList.add(workList.get(i))
                        workList[i].isSelected = true
                        adapter?.notifyDataSetChanged()
                    }

                }
            }

        })

        createReceiver.setOnClickListener(View.OnClickListener {
            //           创建接待

            val createCustomerActiivty = Intent(this, CreateCustomerActivity::class.java)

            // At least one selected row is required before CreateCustomerActivity opens.
            if (CollectionUtils.isEmpty(temporaryList)) {
                ToastUtil.showToast(applicationContext, "请选择接待", 1000)
                return@OnClickListener
            }

            createCustomerActiivty.putExtra("customerList", temporaryList)
            // Type 1 is passed together with the selected rows.
            createCustomerActiivty.putExtra("type", 1)

            startActivity(createCustomerActiivty)
        })

        deleteProduct.setOnClickListener{
            // Nothing is removed here; with a selection, only the selected count is shown in a
            // toast.
            if (CollectionUtils.isEmpty(temporaryList)) {
                toast("您还未选则需要删除的接待")
                return@setOnClickListener
            }
            ToastUtil.showToast(this, "删除数量${temporaryList.size}", 2000)

        }

        this.voiceRecord.setOnClickListener(VoiceToggleClickListener(this))

        voiceTV.setRecordListener(VoiceRecordListener(this))
        // 输入框回车事件
        send_edt.setOnEditorActionListener(SendEditorActionListener(this))
        photoalbum_switch_iv.setOnClickListener(CameraClickListener(this))
    }

    var mPlayer: MediaPlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)

    }

    /**
     * Loads page 1 when the screen starts, using the same path as a refresh.
     */
    public override fun initData() {
        page = 1
        getPage(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Two results are handled: REQUEST_CODE_CHOOSE (photo picker) and REQUEST_CODE_SCAN
        // (scanner); anything else, or a non-OK result, is ignored.
        if (requestCode == Constant.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val selectList = Boxing.getResult(data)
            if (CollectionUtils.isNotEmpty(selectList)) {
                // The batch state is reset before each new pick, so paths and counts from an
                // earlier batch do not carry over.
                stringList.clear()
                initimagePathList.clear()
                mDataList.clear()
                fileUploadcount = 0
                loadingDialogFragment?.show(fragmentManager, "loadingDialogFragment")

                for (i in selectList!!.indices) {
                    val baseMedia = selectList[i]
                    val path = baseMedia?.path
                    // Media without a path are skipped, so stringList can be shorter than
                    // selectList.
                    if (path != null) {

                        stringList.add(path)
                        LogUtil.Log("传入集合=====" + path)


                    }
                }
                // Each photo is compressed on the io scheduler and uploaded from the main thread,
                // paired with its original path. Uploads can finish in any order. A compression
                // error reaches the empty consumer, and that photo is not uploaded.
                for (i in stringList.indices) {
                    initimagePathList.add(stringList[i])
                    //压缩照片
                    Compressor(applicationContext).compressToFileAsFlowable(File(stringList[i]))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(Consumer { file ->

                                LogUtil.Log("测试压缩后文件" + file.absolutePath)


                                FileUploadNew(file, stringList[i])
                            }, Consumer { throwable ->
                            })

                }
            }
        } else if (requestCode == Constant.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            val codedContent = data?.getStringExtra("codedContent")
            LogUtil.Log("扫描结果:$codedContent")
            // codedContent is read as URL parameters; dynamicId takes precedence, and productId is
            // used only when dynamicId is blank.
            if (StringUtils.isNotEmpty(codedContent)) {
                val params = StringUtil.getURLParameters(codedContent)
                // as? gives null for a missing or non-String value, and isNotBlank rejects null.
                val dynamicId = params["dynamicId"] as? String
                val productId = params["productId"] as? String
                if (StringUtils.isNotBlank(dynamicId)) {
                    val resourceType = params["resourceType"] as? String
                    val createDynamicForQRCodeParams: MutableMap<String, Any?> = HashMap()
                    createDynamicForQRCodeParams["dynamicId"] = dynamicId ?: ""
                    createDynamicForQRCodeParams["storeId"] = Constant.storeID
                    // storeUserId is null when salesclerkInfoVO is null.
                    createDynamicForQRCodeParams["storeUserId"] = Constant.salesclerkInfoVO?.id
                    RetrofitUtil.getInstance().CreateDynamicForQRCode(createDynamicForQRCodeParams, CreateWorkObserver(this, resourceType))
                } else if (StringUtils.isNotBlank(productId)) {
                    // 老版iot  此处对应的是storeProducId
                    val bundle = Bundle()
                    // The detail screen opens at once with only the id, while the store product
                    // detail request runs separately through ProductDetailSubscriber.
                    val productVO = ProductNewVO()
                    productVO.id = productId
                    bundle.putSerializable("productNewVO", productVO)
                    gotoActivity(ProductStoreDetailActivity::class.java, bundle)
                    val getStoreProductDetailParams: MutableMap<String, Any?> = HashMap()
                    getStoreProductDetailParams["storeId"] = Constant.storeID
                    getStoreProductDetailParams["storeProductId"] = productVO.id
                    RetrofitUtil.getInstance().getStoreProductDetail(getStoreProductDetailParams, ProductDetailSubscriber(this))
                }
            }
        }

    }


    /**
     * Requests one page of reception records for Constant.storeID and appends the parsed rows to
     * workList. It then updates pageCount, the load-more state and the refresh or load-more
     * indicator.
     */
    fun getPage(currentPage: Int) {
        LogUtil.Log("页面加载接待")
        val getIMServiceDataParams: MutableMap<String, Any?> = HashMap()
        getIMServiceDataParams["storeId"] = Constant.storeID
        getIMServiceDataParams["pageNum"] = currentPage
        getIMServiceDataParams["pageSize"] = 12
        RetrofitUtil.getInstance().customerReceptionList(getIMServiceDataParams, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            public override fun onComplete() {
                super.onComplete()
            }

            // Only later pages are rolled back; a failed first page leaves page at 1.
            public override fun onError(e: Throwable) {
                super.onError(e)
                if (currentPage > 1) {
                    page--
                    refreshLayout.finishLoadmore()
                }
            }

            public override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                val body = orderResponse.data
                LogUtil.Log("接待记录", body?.toJSONString())
                // A missing or empty "list" adds no rows, but replaceData below still runs with
                // the existing workList.
                val list = body?.getJSONArray("list")
                val data: MutableList<CustomerFollowServiceVO> = ArrayList()
                if (CollectionUtils.isNotEmpty(list)) {
                    for (i in list!!.indices) {
                        val `object` = list[i] as JSONObject
                        data.add(JSONObject.toJavaObject(`object`, CustomerFollowServiceVO::class.java))
                    }
                }
                LogUtil.Log("接待记录数量" + data.size)
                // Types 5 and 6 become card rows (1). Otherwise a voice file makes a voice row
                // (3), then text content a text row (4), then an image list an image row (2).
                // Records matching none are dropped. Example: a record that is not type 5 or 6 and
                // has both voiceFileId and content becomes row type 3.
                for (i in data.indices) {
                    if (data[i].type == 5) {
                        workList.add(MyMultipleItem(1, data[i]))
                    } else if (data[i].type == 6) {
                        workList.add(MyMultipleItem(1, data[i]))
                    } else if (!data[i].voiceFileId.isNullOrEmpty()) {
                        workList.add(MyMultipleItem(3, data[i]))
                    } else if (!data[i].content.isNullOrEmpty()) {
                        workList.add(MyMultipleItem(4, data[i]))
                    } else if (!data[i].imgFileList.isNullOrEmpty()) {
                        workList.add(MyMultipleItem(2, data[i]))
                    }
                }
                // The whole accumulated list is passed each time, so earlier pages stay on screen.
                adapter?.replaceData(workList)
                if (body != null && body.containsKey("pages")) {
                    pageCount = body.getInteger("pages")
                }

                // Example: with pages 3, page 3 turns load-more off. If "pages" never arrived,
                // pageCount is 0 and page 1 already counts as finished.
                refreshLayout.setLoadmoreFinished(currentPage >= pageCount)
                // A single-page result finishes the refresh indicator, and multi-page results
                // finish load-more. When pageCount is 0, neither is called.
                if (pageCount > 0) {
                    if (pageCount == 1) {
                        refreshLayout.finishRefresh()
                    } else {
                        refreshLayout.finishLoadmore()
                    }
                }
            }
        })
    }

    /**
     * Inner class so its rows can reach temporaryList, isAllchoose, mPlayer, transferee and
     * gotoActivity. The row types set by getPage map to layouts in init.
     */
    inner class ReceiverAdapter(itemList: List<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        val activity: ReceiverActivity get() = this@ReceiverActivity

        /**
         * Each branch calls isSelected() to wire the selector and refresh the counter and
         * select-all state, then fills its row-type-specific views.
         */
        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            if (helper == null) return
            when (helper.itemViewType) {
                1 -> {
                    isSelected(helper, item)
                    val createTime = item?.data?.createTime
                    // createTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MM-dd HH:mm"
                    // before the row's label text.
                    val millis = DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss")
                    val detailTime = DateUtil.getDateDetail(millis, "MM-dd HH:mm")
                    // dynamicJson is checked first; storeProductJson is used only when dynamicJson
                    // is blank or not a JSON object.
                    if (StringUtils.isNotBlank(item?.data?.dynamicJson) && EfficacyJsonUtils.isJsonObject(item?.data?.dynamicJson)) {
                        helper.setText(R.id.content, "$detailTime 扫码查看作品")
                        // BaseViewHolder.setGone(id, false) hides the view, so dynamic cards show
                        // no price; the product branch passes true to show it.
                        helper.setGone(R.id.productPrice, false)
                        var data = JSONObject.parseObject(item?.data?.dynamicJson)
                        val ImageLoader = Glide.with(mContext)
                                .load(data.getString("coverImage"))
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                        ImageLoader.into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + data.getString("description"))
                        // The click reads dynamicId from the parsed JSON and opens
                        // DynamicDetailActivity with it.
                        helper.itemView.setOnClickListener { view ->
                            val dynamicId = data.getString("dynamicId")
                            val bundle = Bundle()
                            bundle.putString(DynamicDetailActivity.DYNAMICID, dynamicId)
                            gotoActivity(DynamicDetailActivity::class.java, bundle)
                        }
                    } else if (StringUtils.isNotBlank(item?.data?.storeProductJson) && EfficacyJsonUtils.isJsonObject(item?.data?.storeProductJson)) {
                        helper.setText(R.id.content, "$detailTime 扫码查看商品")
                        helper.setGone(R.id.productPrice, true)
                        var data = JSONObject.parseObject(item?.data?.storeProductJson)
                        val ImageLoader = Glide.with(mContext)
                                .load(data.getString("coverImage"))
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                        ImageLoader.into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + data.getString("name"))
                        val bigDecimal = data.getBigDecimal("price")
                        // Always two decimals: a price of 12.5 shows as "12.50".
                        val priceShow = DecimalFormat("0.00").format(bigDecimal)
                        helper.setText(R.id.productPrice, priceShow)
                        helper.itemView.setOnClickListener { view -> // 跳转商品详情
                            val bundle = Bundle()
                            val productVO = ProductNewVO()
                            // The product id from storeProductJson becomes the id of a bare
                            // ProductNewVO for the detail screen.
                            productVO.id = data.getString("id")
                            bundle.putSerializable("productNewVO", productVO)
                            gotoActivity(ProductStoreDetailActivity::class.java, bundle)
                        }
                    }
                }
                2 -> {
                    // Every bind of an image row builds a fresh 3-column grid and a new
                    // InnerAdapter, which replaces the one in the shared innerAdapter field.
                    val coll_recycle_view = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 3)
                    coll_recycle_view.layoutManager = layoutManager
                    innerAdapter = InnerAdapter()
                    coll_recycle_view.adapter = innerAdapter
                    if (item?.data?.imgFileList != null) innerAdapter.replaceData(item.data.imgFileList)
                    isSelected(helper, item)

                    val createTime = item?.data?.createTime
                    val millis = DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss")
                    val detailTime = DateUtil.getDateDetail(millis, "MM-dd HH:mm")
                    helper.setText(R.id.content, "$detailTime 创建一条图片接待消息")
                    innerAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        LogUtil.Log(TAG, "这个图片组$item")
                        // The viewer list is built from imgFileList, one entry per image.
                        val mDataList: ArrayList<String?> = ArrayList()
                        item?.data?.imgFileList?.forEach { mDataList.add(it.orgFileUrl) }

                        // The viewer starts at the tapped position and takes its origin views from
                        // the grid's children for the opening transition.
                        val config = TransferConfig.build()
                                .setSourceImageList(mDataList)
                                .setNowThumbnailIndex(position)
                                .setMissPlaceHolder(R.drawable.ic_empty_photo)
                                .setProgressIndicator(ProgressPieIndicator())
                                .setOriginImageList(wrapOriginImageViewList(mDataList.size, coll_recycle_view))
                                .setImageLoader(GlideImageLoader.with(applicationContext))
                                .setOnLongClcikListener { fileImage: File?, imageView: ImageView?, position: Int ->

                                    // fileImage.getAbsolutePath()  文件地址
                                }
                                .create()
                        transferee!!.apply(config).show()

                    })
                }
                3 -> {

                    isSelected(helper, item)
                    val createTime = item?.data?.createTime
                    val millis = DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss")
                    val detailTime = DateUtil.getDateDetail(millis, "MM-dd HH:mm")
                    helper.setText(R.id.content, "$detailTime 创建一条语音接待消息")
                    // A null voiceText is shown as the text "null".
                    helper.setText(R.id.voiceText, item?.data?.voiceText.toString() + "")
                    // One player is created on the first voice-row bind and reused.
                    // writeResponseBodyToDisk plays through it.
                    if (mPlayer == null) mPlayer = MediaPlayer()
                    // Tapping the voice area downloads voiceFile's orgFileUrl. onNext writes the
                    // body to disk under voiceFileId and plays it; the fileId parameter map is
                    // built but not passed to the request.
                    helper.setOnClickListener(R.id.voiceLayout) { view ->
                        // 拉取语音消息
                        val getDynamicOssDataParams: MutableMap<String, Any?> = HashMap()
                        getDynamicOssDataParams["storeId"] = Constant.storeID
                        getDynamicOssDataParams["fileId"] = item?.data?.voiceFileId
                        RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item?.data?.voiceFile?.orgFileUrl, object : BaseSubscriber<ResponseBody>() {
                            public override fun onComplete() {
                                super.onComplete()
                            }

                            public override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            public override fun onNext(responseBody: ResponseBody) {
                                LogUtil.Log("拉取语音消息", responseBody.toString())
                                // voiceFileId is non-empty here because only records with one
                                // become row type 3.
                                writeResponseBodyToDisk(responseBody, item?.data?.voiceFileId!!)
                            }
                        })
                    }
                }
                4 -> {
                    isSelected(helper, item)
                    val createTime = item?.data?.createTime
                    val millis = DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss")
                    val detailTime = DateUtil.getDateDetail(millis, "MM-dd HH:mm")
                    helper.setText(R.id.content, "$detailTime 创建一条文本接待消息")
                    // A null content is shown as "null".
                    helper.setText(R.id.content2, item?.data?.content + "")
                }
            }
        }

        /**
         * Collects the ImageView inside each of the first size grid children. It requires size
         * children to be attached, each a ConstraintLayout with the ImageView first; otherwise a
         * cast throws.
         */
        fun wrapOriginImageViewList(size: Int, recyclerView: RecyclerView): MutableList<ImageView> {
            val imageViewList1: MutableList<ImageView> = ArrayList()
            for (i in 0 until size) {
                val constraintLayout = recyclerView.getChildAt(i) as ConstraintLayout
                val imageView = constraintLayout.getChildAt(0) as ImageView
                imageViewList1.add(imageView)
            }
            return imageViewList1
        }

        /**
         * Holds the InnerAdapter of the image row bound most recently.
         */
        private lateinit var innerAdapter: InnerAdapter

        /**
         * Registers a layout for each of the four row types that getPage assigns.
         */
        init {
            addItemType(1, R.layout.fragment_receiver_type_first)
            addItemType(2, R.layout.fragment_receiver_type_second)
            addItemType(3, R.layout.fragment_receiver_type_third)
            addItemType(4, R.layout.fragment_receiver_type_fourth)
        }

        /**
         * Wires the row's selector and sets its icon, then recomputes the "已选 n 条" counter and the
         * select-all state. Selecting all means temporaryList.size equals the adapter's data size:
         * with 12 rows, 12 selected sets isAllchoose true and 11 sets it false.
         */
        private fun isSelected(helper: BaseViewHolder, item: MyMultipleItem<Any>?) {
            helper.setOnClickListener(R.id.selectItemButton) {
                // 点击正文 接待 Item  选择功能

                if (item!!.isSelected) {
                    item.isSelected = false
                    // remove() succeeds because temporaryList holds the same item objects as the
                    // adapter.
                    temporaryList.remove(item)
                    // Rebinding every row re-runs this method on each of them, which refreshes the
                    // counter and the select-all icon.
                    adapter?.notifyDataSetChanged()

                } else {
                    item.isSelected = true
                    temporaryList.add(item)
                    adapter?.notifyDataSetChanged()
                }
            }

            if (item != null) {
                if (item.isSelected) {
                    helper.setImageResource(R.id.selectItemButton, R.drawable.shoppingcart_button_selected)
                } else {
                    helper.setImageResource(R.id.selectItemButton, R.drawable.shoppingcart_button_noselected)

                }
            }

            val selectTV = this@ReceiverActivity.findViewById<TextView>(R.id.selectTv)
            selectTV.setText("已选 ${temporaryList.size} 条")
            // data is the adapter's list, which replaceData filled from workList.
            LogUtil.Log("判断集合${data.size}===${temporaryList.size}")
            if (CollectionUtils.isNotEmpty(data)) {
                if (CollectionUtils.isNotEmpty(temporaryList)) {
                    if (temporaryList.size == data.size) {
                        this@ReceiverActivity.findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_selected)
                        isAllchoose = true
                    } else {
                        this@ReceiverActivity.findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_noselected)
                        isAllchoose = false
                    }

                }else{
                    this@ReceiverActivity.findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_noselected)
                    isAllchoose = false
                }
            }else{
                this@ReceiverActivity.findViewById<ImageView>(R.id.selectButton).setImageResource(R.drawable.shoppingcart_button_noselected)
                isAllchoose = false

            }
        }

    }

    /**
     * Streams the body in 4096-byte chunks into a file named voiceId plus ".mp4" under
     * FileUtil.getPath(), then plays that file on mPlayer. mPlayer is set on the first voice-row
     * bind and set to null in onDestroy. It returns true once writing succeeds, even if playback
     * setup fails, and false on a write error.
     */
    fun writeResponseBodyToDisk(body: ResponseBody, voiceId: String): Boolean {
        LogUtil.Log("下载文件" + body.contentLength())
        try {
            val futureStudioIconFile = File(FileUtil.getPath(), "$voiceId.mp4")
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // contentLength() can be -1 when the size is unknown; here it only feeds the log
                // lines.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0
                inputStream = body.byteStream()
                outputStream = FileOutputStream(futureStudioIconFile)
                while (true) {
                    val read = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read.toLong()
                    Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }
                LogUtil.Log("下载文件====" + body.contentLength())
                outputStream.flush()
                // Stopping and resetting first lets a new clip replace one already playing.
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.stop()
                }
                mPlayer!!.reset()
                try {
                    mPlayer!!.setDataSource(futureStudioIconFile.absolutePath)
                    LogUtil.Log("测试播放===========" + futureStudioIconFile.absolutePath)
                    mPlayer!!.prepareAsync()
                    mPlayer!!.setOnPreparedListener(
                            object : MediaPlayer.OnPreparedListener {

                                // Playback begins only when async preparation completes.
                                public override fun onPrepared(mp: MediaPlayer) {
                                    mp.start()
                                    mp.setOnCompletionListener(
                                            object : MediaPlayer.OnCompletionListener {
                                                public override fun onCompletion(mp: MediaPlayer) {
                                                }
                                            })

                                }
                            })
                } catch (e: IOException) {
                    LogUtil.Log("测试播放9090909")
                    e.printStackTrace()
                }
                return true
            } catch (e: IOException) {
                return false
            } finally {
                // An IOException thrown while closing reaches the outer catch and returns false,
                // even after the try block returned true.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops bus refreshes to a destroyed screen; the player is released and set
        // to null.
        if (rxSubscription?.isUnsubscribed == false) {
            rxSubscription?.unsubscribe()
        }
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * Nested without inner, so it holds no activity reference. Each cell loads the image's
     * ext_300_300_url into collocateIv, using the same placeholder and error images as the card
     * rows.
     */
    class InnerAdapter : BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder>(R.layout.item_followrecordinner) {

        override fun convert(viewHolder: BaseViewHolder, item: CustomerFollowServiceVO.ImgFileListBean) {
            val ImageLoader = Glide.with(mContext)
                    .load(item.ext_300_300_url)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
            val collocateIV = viewHolder.getView<ImageView>(R.id.collocateIv)
            ImageLoader.into(collocateIV)


        }

    }

    /**
     * Synchronized list of the current batch's picked paths, filled in the same order as
     * stringList and cleared when a batch starts.
     */
    var initimagePathList = Collections.synchronizedList(ArrayList<String>())
    /**
     * Cleared when a batch starts. The local list in the image-row click handler shadows it.
     */
    var mDataList: ArrayList<ImageVO> = ArrayList()



    /**
     * upload imagefile
     * @param file
     */
    fun FileUploadNew(file: File,sortUrl:String?) {
        LogUtil.Log("上传图片开始")
        // The compressed file is sent as the multipart part "file" under its own name.
        // FileUploadObserver receives the response with the compressed file and the original path.
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        //上传文件的文件名
        val requestBody = MultipartBody.Part.createFormData("file", file.name, requestFile)
        RetrofitUtil.getInstance().fileUpLoad(requestBody, FileUploadObserver(this,file,sortUrl))
    }

    val imgFileIds: ArrayList<String> = ArrayList()
    /**
     * Non-null paths of the current photo batch; the asynchronous upload callbacks index into it
     * by position.
     */
    val stringList:MutableList<String> = ArrayList()
    /**
     * Reset to 0 when a new photo batch starts.
     */
    var fileUploadcount = 0

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    fun hideSoftInput() {
        (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

}
