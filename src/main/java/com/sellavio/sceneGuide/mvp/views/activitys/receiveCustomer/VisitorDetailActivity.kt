/*
 * Shows one customer, either as a visitor found by channelUserId or as a private customer found by
 * customerInfoId. A non-blank isPrivate picks which lookup is used. initData sends the detail
 * request and, separately, the follow-record request. Each follow-record response replaces the
 * list and then chains the history request, which appends to it. The listener classes get this
 * activity or its adapters and work through the public ids, changeToPrivate and
 * writeResponseBodyToDisk. Those ids also change through onActivityResult and changeToPrivate, and
 * every reload reads them afresh. An RxBus subscription made in onResume reloads on a refresh
 * message, and onDestroy releases it together with the media player.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import com.alibaba.fastjson.JSONObject
import com.bilibili.boxing.Boxing
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hitomi.tilibrary.transfer.Transferee
import com.jakewharton.rxbinding.view.RxView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductDetailActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.HistoryFollowUpServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductManagerVO
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import rx.Subscription
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 访客 / 私客详情：客户信息、等级、关联、电话、聊天，以及文字 / 语音 / 图片 / 打卡跟进记录。
 * Extras: channelUserId, customerInfoId, salesclerkId, isPrivate ("1" for a private customer).
 */
class VisitorDetailActivity : BaseActivity() {
    /**
     * Read by changeToPrivate and uploadImage for privateCustomerInfoId, noteName and wxNickName.
     * When it is null, both fall back to the visitor id and to an empty note name.
     */
    var clientInfoVO: ClientInfoVO? = null
    var channelUserId: String? = null
    var customerInfoId: String? = null
    var salesclerkId: String? = null
    /**
     * Any non-blank value selects the private-customer endpoints. The code itself only ever
     * assigns "1".
     */
    var isPrivate: String? = null
    var startRecord = false
    var transferee: Transferee? = null
    lateinit var inflate1: View
    lateinit var levelAdapter: LevelAdapter
    lateinit var necessaryOrUnNecessaryAdapter: NecessaryOrUnNecessaryAdapter
    lateinit var bottomSheetDialog2: BottomSheetDialog
    private lateinit var multipleItemAdapter: MultipleItemAdapter
    /**
     * At most one player is held at a time. writeResponseBodyToDisk releases the old one before
     * creating the next, and onDestroy releases the last.
     */
    private var mPlayer: MediaPlayer? = null
    /**
     * Stays non-null from the first onResume until the activity is destroyed, so pausing and
     * resuming does not add a second subscription.
     */
    private var rxSubscription: Subscription? = null

    override fun initLayout(): Int = R.layout.activity_visitor_detail

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        // Extras are read once here; initData reloads keep the ids changed on this screen.
        intent.extras?.let {
            channelUserId = it.getString("channelUserId")
            customerInfoId = it.getString("customerInfoId")
            salesclerkId = it.getString("salesclerkId")
            isPrivate = it.getString("isPrivate")
        }
        transferee = Transferee.getDefault(this)
        inflate1 = findViewById(R.id.contactLayout)
        necessaryOrUnNecessaryAdapter = NecessaryOrUnNecessaryAdapter()
        findViewById<RecyclerView>(R.id.infoRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.infoRecyclerView).adapter = necessaryOrUnNecessaryAdapter
        multipleItemAdapter = MultipleItemAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myRecyclerView).adapter = multipleItemAdapter
        // 等级选择弹框
        levelAdapter = LevelAdapter()
        // The level picker's list is built in code and becomes the whole content of the bottom
        // sheet that the setLevel button shows.
        val levelList = RecyclerView(this)
        levelList.layoutManager = LinearLayoutManager(this)
        levelList.adapter = levelAdapter
        bottomSheetDialog2 = BottomSheetDialog(this)
        bottomSheetDialog2.setContentView(levelList)
        val panelRoot = findViewById<KPSwitchPanelLinearLayout>(R.id.panel_root)
        // Ties the panel to the soft keyboard height. The next line makes plus_iv switch between
        // that panel and the keyboard opened from send_edt.
        KeyboardUtil.attach(this, panelRoot, KeyboardStateLogger)
        KPSwitchConflictUtil.attach(panelRoot, findViewById(R.id.plus_iv), findViewById<EditText>(R.id.send_edt))
    }

    override fun initViewEvent() {
        findViewById<View>(R.id.backButton).setOnClickListener { finishActivity() }
        findViewById<SuperTextView>(R.id.setLevel).setOnClickListener { bottomSheetDialog2.show() }
        findViewById<ImageView>(R.id.voiceRecord).setOnClickListener(VisitorDetailVoiceClickListener(this))
        findViewById<RecordButton>(R.id.voiceTV).setRecordListener(VisitorDetailRecordListener(this))
        findViewById<EditText>(R.id.send_edt).setOnEditorActionListener(VisitorDetailSendEditorListener(this))
        findViewById<View>(R.id.photoalbum_switch_iv).setOnClickListener(CameraPermissionClickListener(this))
        // throttleFirst passes only the first click in each one-second window to the observer, so
        // rapid taps start one action.
        RxView.clicks(findViewById(R.id.visitLayout)).throttleFirst(1, TimeUnit.SECONDS).subscribe(VisitorDetailLocationObserver(this))
    }

    /**
     * Decides which detail endpoint and which subscriber handle the reply. For example, isPrivate
     * "1" with customerInfoId "42" calls getCustomerDetailByIdInfo, while a blank isPrivate sends
     * channelUserId to getCustomerDetailInfo.
     */
    override fun initData() {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        if (StringUtils.isNotBlank(isPrivate)) {
            map["customerInfoId"] = customerInfoId ?: ""
            RetrofitUtil.getInstance().getCustomerDetailByIdInfo(map, PrivateInfoSubscriber(this))
        } else {
            map["channelUserId"] = channelUserId ?: ""
            RetrofitUtil.getInstance().getCustomerDetailInfo(map, VisitorInfoSubscriber(this))
        }
        // Sent right after the detail request without waiting for it, so the two responses can
        // arrive in either order.
        getFollowRecords()
    }

    /**
     * 跟进记录（类型 0 文字/语音, 5/6 扫码, 其余打卡/图文）后接历史服务记录。
     */
    private fun getFollowRecords() {
        val params = HashMap<String, Any>()
        params["storeId"] = Constant.storeID
        if (StringUtils.isNotBlank(isPrivate)) params["customerInfoId"] = customerInfoId ?: ""
        else params["channelUserId"] = channelUserId ?: ""
        // Only the first page of 50 records is asked for. Records beyond that are never loaded on
        // this screen.
        params["pageNum"] = 1
        params["pageSize"] = 50
        RetrofitUtil.getInstance().getCustomerFollowServiceList(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                val items = ArrayList<MyMultipleItem<*>>()
                val list = orderResponse.data?.getJSONArray("list")
                if (list != null) {
                    for (i in 0 until list.size) {
                        val vo = JSONObject.toJavaObject(list[i] as JSONObject, CustomerFollowServiceVO::class.java)
                        // Maps the record type to a view type. For example, type 0 becomes view 1,
                        // types 5 and 6 keep their own number, and types 1 through 4 or any other
                        // value become view 2.
                        when (vo.type) {
                            0 -> items.add(MyMultipleItem<Any>(1, vo))
                            5, 6 -> items.add(MyMultipleItem<Any>(vo.type, vo))
                            else -> items.add(MyMultipleItem<Any>(2, vo))
                        }
                    }
                }
                // replaceData drops the old rows, so a reload does not duplicate them. History is
                // requested only after this line so that its rows are appended after the follow
                // records.
                multipleItemAdapter.replaceData(items)
                getHistoryRecords()
            }
        })
    }

    private fun getHistoryRecords() {
        // A private customer with no linked visitor has a blank channelUserId, so no history
        // section appears.
        if (StringUtils.isBlank(channelUserId)) return
        val params = HashMap<String, Any>()
        params["storeId"] = Constant.storeID
        params["channelUserId"] = channelUserId ?: ""
        RetrofitUtil.getInstance().getHistoryServiceList(params, object : BaseSubscriber<BaseResponse<List<HistoryFollowUpServiceVO>>>() {
            override fun onNext(orderResponse: BaseResponse<List<HistoryFollowUpServiceVO>>) {
                if (CollectionUtils.isNotEmpty(orderResponse.data)) {
                    val items = ArrayList<MyMultipleItem<*>>()
                    // The header row of view type 4 carries no data. It is added only when at
                    // least one history section came back.
                    items.add(MyMultipleItem<Any>(4))
                    for (section in orderResponse.data) items.add(MyMultipleItem<Any>(3, section))
                    multipleItemAdapter.addData(items)
                }
            }
        })
    }

    /**
     * 访客转为私客：已有私客 id 时直接沿用，否则以访客身份新建私客。
     */
    fun changeToPrivate() {
        // When a private id already exists, only the local state switches: there is no reload and
        // no bus message.
        val privateId = clientInfoVO?.privateCustomerInfoId
        if (StringUtils.isNotBlank(privateId)) {
            customerInfoId = privateId
            isPrivate = "1"
            return
        }
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        map["channelUserId"] = channelUserId ?: ""
        // Falls back from the extra to the logged-in clerk's id, and then to an empty string.
        map["salesclerkId"] = salesclerkId ?: Constant.salesclerkInfoVO?.id ?: ""
        // The note name falls back to the WeChat nickname.
        map["noteName"] = clientInfoVO?.noteName ?: clientInfoVO?.wxNickName ?: ""
        RetrofitUtil.getInstance().customerbyprivate(map, object : BaseSubscriber<BaseResponse<String>>() {
            override fun onNext(orderResponse: BaseResponse<String>) {
                // A blank id in the response leaves the visitor state unchanged. On success, the
                // bus message is posted, but this method does not reload the screen itself.
                if (StringUtils.isNotBlank(orderResponse.data)) {
                    customerInfoId = orderResponse.data
                    isPrivate = "1"
                    RxBusUtil.getDefault().post("isRefreshConnectVisitor")
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Of the images chosen, only the first is uploaded.
        if (requestCode == Constant.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val images = Boxing.getResult(data)
            if (CollectionUtils.isNotEmpty(images)) uploadImage(File(images[0].path))
        } else if (resultCode == 20) {
            // 新建私客返回其 id
            customerInfoId = data?.getStringExtra("customerInfoID")
            isPrivate = "1"
            initData()
        } else if (resultCode == 50) {
            // 私客关联了访客
            channelUserId = data?.getStringExtra("channelUserId")
            initData()
        }
    }

    private fun uploadImage(file: File) {
        // The file is sent as the multipart part named "file", with the original file name.
        val body = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
        RetrofitUtil.getInstance().fileUpLoad(body, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                val uploaded = orderResponse.data ?: return
                val map = HashMap<String, Any>()
                map["storeId"] = Constant.storeID
                // The record's target is chosen in this order: the private id on the private
                // screen, then the visitor's linked private id if there is one, and finally the
                // channelUserId.
                if (StringUtils.isNotBlank(isPrivate)) map["customerInfoId"] = customerInfoId ?: ""
                else clientInfoVO?.privateCustomerInfoId?.let { map["customerInfoId"] = it }
                        ?: run { map["channelUserId"] = channelUserId ?: "" }
                // Type 0 is saved, so after the reload the image shows as a text/voice row (view
                // type 1) with one thumbnail.
                map["type"] = 0
                // fastjson's getLongValue yields 0 when the upload response has no id.
                map["imgFileIds"] = uploaded.getLongValue("id")
                RetrofitUtil.getInstance().addCustomerServiceServiceDetail(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        // Reloads everything, meaning the detail and the follow records, not just
                        // the list.
                        initData()
                    }
                })
            }
        })
    }

    /**
     * 把下载的语音存为 voiceId.mp4 后播放。
     */
    fun writeResponseBodyToDisk(body: ResponseBody, voiceId: String?): Boolean {
        val voiceFile = File(FileUtil.getPath(), "$voiceId.mp4")
        try {
            // use closes both the input and the output stream, even when the copy fails.
            body.byteStream().use { input -> FileOutputStream(voiceFile).use { input.copyTo(it) } }
        } catch (e: IOException) {
            // false means only that writing the file failed. Failing to set up playback below
            // still returns true.
            return false
        }
        try {
            // Releasing the previous player first stops any clip that is still playing before a
            // new one is prepared.
            mPlayer?.release()
            mPlayer = MediaPlayer()
            mPlayer!!.setDataSource(voiceFile.absolutePath)
            mPlayer!!.setOnPreparedListener(VisitorDetailMediaPreparedListener)
            // Preparation runs asynchronously. The result goes to
            // VisitorDetailMediaPreparedListener, not to this method.
            mPlayer!!.prepareAsync()
        } catch (e: IOException) {
            LogUtil.Log("播放失败$e")
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ message -> if ("refreshClientInfoActivity" == message) initData() }, VisitorDetailOnResumeErrorAction)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing here keeps later bus messages from calling initData on a destroyed
        // activity.
        rxSubscription?.unsubscribe()
        mPlayer?.release()
        mPlayer = null
    }

    /**
     * 跟进记录：1 文字/语音，2 打卡/图文，3 历史服务，4 历史标题，5/6 扫码作品或商品。
     */
    inner class MultipleItemAdapter(itemList: List<MyMultipleItem<*>>) : BaseMultiItemQuickAdapter<MyMultipleItem<*>, BaseViewHolder>(itemList) {
        /**
         * Lets the click listeners built with this adapter reach the activity's ids and methods.
         */
        val activity: VisitorDetailActivity get() = this@VisitorDetailActivity

        init {
            addItemType(1, R.layout.layout_first_type)
            addItemType(2, R.layout.layout_second_type)
            addItemType(3, R.layout.layout_third_type)
            addItemType(4, R.layout.layout_fourth_type)
            addItemType(5, R.layout.fragment_receiver_type_first2)
            addItemType(6, R.layout.fragment_receiver_type_first2)
        }

        override fun convert(helper: BaseViewHolder, item: MyMultipleItem<*>) {
            when (helper.itemViewType) {
                1, 2 -> {
                    Glide.with(mContext).load(item.data.avatarUrl).dontAnimate()
                            .placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
                            .into(helper.getView<ImageView>(R.id.chatHeader))
                    helper.setText(R.id.userName, item.data.salesclerkName + "  (" + item.data.storeName + ")")
                    // Reparses createTime using "yyyy-MM-dd HH:mm:ss" and shows only the month,
                    // day, hour and minute ("MM-dd HH:mm").
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))
                    helper.setText(R.id.chatContent, item.data.content)
                    helper.setGone(R.id.chatContent, StringUtils.isNotBlank(item.data.content))
                    val innerRecycleview = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    innerRecycleview.layoutManager = GridLayoutManager(mContext, 3)
                    innerRecycleview.isNestedScrollingEnabled = false
                    // Rows are recycled, so the grid is hidden first and shown only when this row
                    // has images. Otherwise an earlier row's grid could stay visible.
                    innerRecycleview.visibility = View.GONE
                    if (CollectionUtils.isNotEmpty(item.data.imgFileList)) {
                        innerRecycleview.visibility = View.VISIBLE
                        val imageAdapter = ImageAdapter()
                        innerRecycleview.adapter = imageAdapter
                        imageAdapter.replaceData(item.data.imgFileList)
                        // Text/voice rows and check-in/image rows each get their own preview
                        // listener. Both receive the grid so the thumbnails can be located.
                        imageAdapter.onItemClickListener = if (helper.itemViewType == 1) FirstImagePreviewClickListener(this, item, innerRecycleview)
                        else ImagePreviewClickListener(this, item, innerRecycleview)
                    }
                    if (helper.itemViewType == 1) {
                        // The voice player shows only when a voice file id exists. In that case
                        // chatContent shows voiceText instead of content and is always made
                        // visible.
                        helper.setGone(R.id.voicePlayer, StringUtils.isNotEmpty(item.data.voiceFileId))
                        if (StringUtils.isNotEmpty(item.data.voiceFileId)) {
                            helper.setText(R.id.chatContent, item.data.voiceText)
                            helper.setGone(R.id.chatContent, true)
                            helper.setOnClickListener(R.id.voicePlayer, VisitorDetailVoicePlayClickListener(this, item))
                        }
                    } else {
                        // The place row shows only when placeName is non-empty. It becomes
                        // clickable only when address is non-empty.
                        helper.setGone(R.id.locationAddressLayout, StringUtils.isNotEmpty(item.data.placeName))
                        helper.setText(R.id.location, item.data.address)
                        helper.setText(R.id.locationAddress, item.data.placeName)
                        helper.setText(R.id.addressDetail, item.data.address)
                        if (StringUtils.isNotEmpty(item.data.address)) {
                            helper.setOnClickListener(R.id.locationAddressLayout, AddressClickListener(this, item))
                        }
                        // Types 1 to 4 pick the icon. Any other type leaves the icon the row
                        // already had.
                        when (item.data.type) {
                            1 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_signin_icon)
                            2 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_onlinevisit_icon)
                            3 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_imagetext_icon)
                            4 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_worksummary_icon)
                        }
                    }
                }
                3 -> {
                    // Shows the section's start time and last service time joined by "~". Tapping
                    // it opens that section through FollowUpHistoryClickListener.
                    helper.setText(R.id.serviceRecord, "服务记录：" + item.historyFollowUpServiceSection.createTime + "~" + item.historyFollowUpServiceSection.lastServiceTime)
                    helper.setOnClickListener(R.id.serviceRecord, FollowUpHistoryClickListener(this, item))
                }
                5, 6 -> {
                    val date = DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")
                    helper.setGone(R.id.releaseSubscribe, false)
                    // A valid dynamicJson wins over storeProductJson. A scanned-product row shows
                    // the product only when the work JSON is blank or is not a JSON object.
                    if (StringUtils.isNotBlank(item.data.dynamicJson) && EfficacyJsonUtils.isJsonObject(item.data.dynamicJson)) {
                        // The parsed work is wrapped in an ObjectRef so the click listener can
                        // share it.
                        val dynamicJson = Ref.ObjectRef<JSONObject>()
                        dynamicJson.element = JSONObject.parseObject(item.data.dynamicJson)
                        helper.setText(R.id.content, "$date 扫码查看作品")
                        helper.setGone(R.id.productPrice, false)
                        Glide.with(mContext).load(dynamicJson.element.getString("coverImage")).dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + dynamicJson.element.getString("description"))
                        helper.itemView.setOnClickListener(DynamicWorkClickListener(this, dynamicJson))
                    } else if (StringUtils.isNotBlank(item.data.storeProductJson) && EfficacyJsonUtils.isJsonObject(item.data.storeProductJson)) {
                        val json = JSONObject.parseObject(item.data.storeProductJson)
                        helper.setText(R.id.content, "$date 扫码查看商品")
                        helper.setGone(R.id.productPrice, true)
                        Glide.with(mContext).load(json.getString("coverImage")).centerCrop().dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + json.getString("name"))
                        // Formats the price to two decimals, so 12.5 becomes "12.50".
                        helper.setText(R.id.productPrice, java.text.DecimalFormat("0.00").format(json.getBigDecimal("price")))
                        helper.itemView.setOnClickListener {
                            val bundle = Bundle()
                            // The product JSON is converted to ProductManagerVO and passed to the
                            // detail screen under the key "product".
                            bundle.putSerializable("product", json.toJavaObject(ProductManagerVO::class.java))
                            gotoActivity(ProductDetailActivity::class.java, bundle)
                        }
                    }
                }
            }
        }

        /**
         * The thumbnail views of one image grid, in grid order, for the image viewer.
         */
        fun wrapOriginImageViewList(size: Int, recyclerView: RecyclerView): List<ImageView> {
            val originImageViewList = ArrayList<ImageView>()
            for (i in 0 until size) {
                val cell = recyclerView.getChildAt(i) as? ViewGroup ?: continue
                originImageViewList.add(cell.getChildAt(0) as ImageView)
            }
            return originImageViewList
        }
    }

    inner class ImageAdapter : BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder>(R.layout.item_followrecordinner) {
        override fun convert(viewHolder: BaseViewHolder, item: CustomerFollowServiceVO.ImgFileListBean) {
            // Loads the 500×500 variant for the grid cell, with placeholder and error images.
            Glide.with(mContext).load(item.ext_500_500_url).dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.collocateIv))
        }
    }

    /**
     * 客户等级：重点 / 普通 / 非优，选中项打勾。
     */
    inner class LevelAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_level) {
        val activity: VisitorDetailActivity get() = this@VisitorDetailActivity

        override fun convert(helper: BaseViewHolder, item: CreateCustomer) {
            helper.setText(R.id.levelName, item.content)
            // The check mark shows only for the entry marked selected.
            helper.setGone(R.id.duigou, item.selected)
            // What happens on a tap belongs to LevelAdapterClickListener, which gets this adapter
            // and the tapped level.
            helper.itemView.setOnClickListener(LevelAdapterClickListener(this, item))
        }
    }

    /**
     * 客户资料行（"联系电话：…" 等）。
     */
    inner class NecessaryOrUnNecessaryAdapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each string is shown as a single line of plain text, as given.
            helper.setText(android.R.id.text1, item)
        }
    }
}
