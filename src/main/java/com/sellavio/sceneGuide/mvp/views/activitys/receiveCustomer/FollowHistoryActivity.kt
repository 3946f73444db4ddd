/*
 * Shows one customer's follow-up records as a paged, pull-to-refresh list and lets the clerk add
 * records as typed text, a recorded voice clip or a picked, compressed photo. getPage fetches a
 * page and wraps each record in a MyMultipleItem whose view type picks a layout in
 * MultipleItemAdapter. It then replaces or appends the adapter data, while page and pageCount
 * drive the load-more state. Each add path uploads any file, posts the record through
 * addCustomerFollow and, on a successful response, reloads page 1. Voice rows share one
 * MediaPlayer released in onDestroy, and an RxBus subscription made in onResume auto-refreshes on
 * a broadcast message.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil
import cn.dreamtobe.kpswitch.util.KeyboardUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing_impl.ui.BoxingViewActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.DayActivity
import com.sellavio.sceneGuide.mvp.views.activitys.DynamicDetailActivity
import com.sellavio.sceneGuide.mvp.views.activitys.IssueInformationActivity
import com.sellavio.sceneGuide.mvp.views.activitys.ProductDetailActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.CustomerFollowVO
import com.sellavio.sceneGuide.ui.entities.CustomerReceptionDetailVO
import com.sellavio.sceneGuide.ui.entities.HistoryFollowUpServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductManagerVO
import com.sellavio.sceneGuide.ui.util.AndroidBug5497Workaround
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.jakewharton.rxbinding.view.RxView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration
import com.zackratos.ultimatebarx.library.UltimateBarX

import id.zelory.compressor.Compressor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_follow_history.*

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Observer
import rx.Subscription
import rx.functions.Action1

/**
 * 跟进记录
 */
class FollowHistoryActivity : BaseActivity() {
    /**
     * Bus subscription that listens for refresh messages. onResume creates it only when it is
     * null, so returning to the screen does not stack subscribers, and onDestroy unsubscribes it.
     */
    var rxSubscription: Subscription? = null
    /**
     * Read from the intent extras in initData. Every add-record request dereferences channelUserId
     * and customerInfoId with !!, so those paths need both extras to have been supplied.
     */
    var channelUserId: String? = null
    var customerInfoId: String? = null
    /**
     * Customer name shown in the title and forwarded to DayActivity as "client-name" when a
     * service-record row is tapped.
     */
    private var name: String? = null
    /**
     * Sent as the "state" parameter with every paged follow-record request.
     */
    var state: Int = 0
    /**
     * 1-based number of the page most recently requested. onRefresh resets it to 1, onLoadmore
     * advances it, and a failed load-more rolls it back.
     */
    private var page = 1
    /**
     * Total page count taken from the response's "pages" field. It keeps its last value when a
     * response omits that field, and getPage compares it with the requested page to decide whether
     * more pages can be loaded.
     */
    private var pageCount: Int = 0
    /**
     * True while the voice record button is showing and the text field is hidden. The voiceRecord
     * click and the panel switch callback both change the two views together with this flag, so it
     * stays in step with what is on screen.
     */
    var startRecord = true
    /**
     * Full-screen image viewer created in initView. A tap on a thumbnail dismisses it when it is
     * already shown and otherwise shows the tapped picture.
     */
    var transferee: Transferee? = null
    /**
     * Selects which request getPage makes: true loads the unpaged history service list, false
     * loads paged follow records.
     */
    private var isHistory = false


    override fun initLayout(): Int = R.layout.activity_follow_history

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    /**
     * Sets up switching between the keyboard and the extension panel, and the record list with its
     * refresh and load-more callbacks.
     */
    override fun initView() {
        transferee = Transferee.getDefault(this)
        panel_root.setIgnoreRecommendHeight(true)
        // Hooks panel_root to the library's keyboard tracking; the keyboard state callback does
        // nothing here.
        KeyboardUtil.attach(this, panel_root) {
            //键盘状态回调
        }
        // plus_iv toggles between the soft keyboard and the extension panel for send_edt.
        // Whichever way it switches, the input bar goes back to voice mode with startRecord true
        // and the text field hidden.
        KPSwitchConflictUtil.attach(panel_root, plus_iv, send_edt,//扩展面板
                object : KPSwitchConflictUtil.SwitchClickListener {
                    override fun onClickSwitch(v: View?, switchToPanel: Boolean) {
                        LogUtil.Log("键盘---" + (panel_root.visibility != View.VISIBLE) + "===" + switchToPanel)
                        voiceRecord.setImageResource(R.drawable.keyboard_text_icon)
                        voiceTV.visibility = View.VISIBLE
                        send_edt.visibility = View.GONE
                        startRecord = true
                        // Focus decides which input is up: clearing focus when switching to the
                        // panel keeps the text field from holding the keyboard, and requesting
                        // focus when switching back gives it the keyboard again.
                        if (switchToPanel)
                            send_edt.clearFocus()
                        else
                            send_edt.requestFocus()
                    }
                })

        val layoutManager = LinearLayoutManager(applicationContext)
        myRecyclerView.setLayoutManager(layoutManager)
        myRecyclerView.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(applicationContext, R.color.mainDivideColor)))
        // datas02 is the list handed to the adapter at construction. Later loads go through
        // replaceData and addData on the adapter rather than through this field.
        datas02 = ArrayList()
        multipleItemAdapter = MultipleItemAdapter(datas02)
        myRecyclerView.adapter = multipleItemAdapter
        // Lets load-more trigger even when the first page does not fill the screen, so a short
        // first page can still be followed by page 2.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // page is advanced before the request and is rolled back if the request fails.
                page++
                getPage(page)
            }

            // Pull-to-refresh restarts from page 1, and the response then replaces all rows
            // instead of appending.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                getPage(page)
            }
        })

    }

    /**
     * Created in initView. getPage writes to it from network callbacks, so initView must have run
     * before the first getPage.
     */
    private lateinit var multipleItemAdapter: MultipleItemAdapter
    private lateinit var datas02: ArrayList<MyMultipleItem<*>>

    /**
     * Binds the follow-record list. View types 1 to 4 each have their own row layout, and types 5
     * and 6 share one product/work card layout. getPage picks the type from each record's type
     * field, and type 4 is only the header added in history mode.
     */
    inner class MultipleItemAdapter(itemList: List<MyMultipleItem<*>>) : BaseMultiItemQuickAdapter<MyMultipleItem<*>, BaseViewHolder>(itemList) {
        // Shortcut to the enclosing activity for code that holds only an adapter reference.
        val activity: FollowHistoryActivity get() = this@FollowHistoryActivity
        init {
            addItemType(1, R.layout.layout_first_type)
            addItemType(2, R.layout.layout_second_type)
            addItemType(3, R.layout.layout_third_type)
            addItemType(4, R.layout.layout_fourth_type)
            addItemType(5, R.layout.fragment_receiver_type_first2)
            addItemType(6, R.layout.fragment_receiver_type_first2)
        }


        // Each branch reads item.data or item.historyFollowUpServiceSection according to the view
        // type. Type 4 has no branch, so the header row is shown as its layout defines it.
        override fun convert(helper: BaseViewHolder, item: MyMultipleItem<*>) {
            when (helper.itemViewType) {
                // View type 2 is any record whose type is not 0, 5 or 6: a card with an avatar,
                // text, an optional location, a type icon and an optional three-column photo grid.
                2 -> {
                    Glide.with(mContext).load(item.data.avatarUrl)
                            .dontAnimate()
                            .placeholder(R.drawable.loginhead)
                            .error(R.drawable.loginhead)
                            .into(helper.getView<ImageView>(R.id.chatHeader))
                    helper.setText(R.id.chatContent, item.data.content)
                    // setGone(id, true) shows the view and false hides it, so the content line is
                    // visible only when the text has non-whitespace characters.
                    if (StringUtils.isNotBlank(item.data.content)) {
                        helper.setGone(R.id.chatContent, true)
                    } else {
                        helper.setGone(R.id.chatContent, false)
                    }
                    val locationLayout = helper.getView<LinearLayout>(R.id.locationLayout)
                    val locationAddressLayout = helper.getView<RelativeLayout>(R.id.locationAddressLayout)
                    // Both location parts are reset to GONE first because rows are recycled.
                    // locationAddressLayout is shown again only when placeName is present, and
                    // locationLayout stays hidden.
                    locationLayout.visibility = View.GONE
                    locationAddressLayout.visibility = View.GONE
                    if (StringUtils.isNotEmpty(item.data.address)) {
                        // The map screen opens only for rows with an address and receives
                        // latitude, longitude and address as route extras; rows without an address
                        // register no click listener here.
                        helper.setOnClickListener(R.id.locationAddressLayout, View.OnClickListener {
                            ARouter.getInstance().build("/sceneGuide/amap").withString("lat", item.data.latitude)
                                    .withString("lon", item.data.longitude)
                                    .withString("address", item.data.address).navigation()
                        })
                    }
                    if (StringUtils.isNotEmpty(item.data.placeName)) {
                        locationAddressLayout.visibility = View.VISIBLE
                    }
                    // Renders as the clerk name, two spaces, then the store name in parentheses.
                    helper.setText(R.id.userName, item.data.salesclerkName + "  (" + item.data.storeName + ")")
                    helper.setText(R.id.location, item.data.address)
                    helper.setText(R.id.locationAddress, item.data.placeName)
                    helper.setText(R.id.addressDetail, item.data.address)
                    // createTime is parsed with the full "yyyy-MM-dd HH:mm:ss" pattern into a
                    // timestamp and reformatted as "MM-dd HH:mm", which drops the year and
                    // seconds.
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))

                    // Record types 1 to 4 pick the icon. Types 2, 3 and 4 match the records
                    // created from the online visit, image-text and work summary entries in
                    // initViewEvent.
                    when (item.data.type) {
                        1 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_signin_icon)
                        2 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_onlinevisit_icon)
                        3 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_imagetext_icon)
                        4 -> helper.setImageResource(R.id.typeIcon, R.drawable.record_worksummary_icon)
                    }

                    // A fresh three-column grid manager is attached on every bind. Nested
                    // scrolling is off so the inner grid moves with the outer list, and the grid
                    // starts hidden so recycled rows do not keep another record's photos.
                    val mRecyclerView01 = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    val layoutManager01 = GridLayoutManager(applicationContext, 3)
                    mRecyclerView01.setLayoutManager(layoutManager01)
                    mRecyclerView01.isNestedScrollingEnabled = false
                    mRecyclerView01.visibility = View.GONE

                    if (CollectionUtils.isNotEmpty(item.data.imgFileList)) {
                        mRecyclerView01.visibility = View.VISIBLE
                        // A new SecondAdapter is created for each bound row and stored in the
                        // shared field. The click listener below is set on that row's adapter and
                        // uses the row's own item and grid, so earlier rows keep working after the
                        // field is overwritten.
                        secondAdapter = SecondAdapter()
                        mRecyclerView01.adapter = secondAdapter
                        secondAdapter.replaceData(item.data.imgFileList)
                        LogUtil.Log("图片数量" + item.data.imgFileList.size)
                        // Tapping a thumbnail while the viewer is open only closes it. Otherwise
                        // the viewer gets every full-size orgFileUrl, the grid's thumbnail views
                        // as transition origins and the tapped index; tapping the third of five
                        // photos opens at index 2.
                        secondAdapter.onItemClickListener =
                                BaseQuickAdapter.OnItemClickListener { adapter, view, position1 ->
                                    if (transferee!!.isShown) {
                                        transferee!!.dismiss()
                                        return@OnItemClickListener
                                    }

                                    val transConfig = TransferConfig.Builder()
                                            .setSourceImageList(item.data.imgFileList.map { it.orgFileUrl }).setOriginImageList(wrapOriginImageViewList(item.data.imgFileList.size, mRecyclerView01))
                                            .setProgressIndicator(ProgressBarIndicator())
                                            .setMissPlaceHolder(R.drawable.transparent_color)
                                            .setErrorPlaceHolder(R.drawable.ic_launcher)
                                            .setNowThumbnailIndex(position1)
                                            .create()
                                    transferee?.apply(transConfig)?.show()
                                }
                    }
                }

                // View type 1 is a record with type 0. It shows text or, when voiceFileId is set,
                // a voice clip whose voiceText replaces the content line.
                1 -> {
                    Glide.with(mContext).load(item.data.avatarUrl)
                            .dontAnimate()
                            .placeholder(R.drawable.loginhead)
                            .error(R.drawable.loginhead)
                            .into(helper.getView<ImageView>(R.id.chatHeader))
                    helper.setText(R.id.chatContent, item.data.content)
                    if (StringUtils.isNotBlank(item.data.content)) {
                        helper.setGone(R.id.chatContent, true)
                    } else {
                        helper.setGone(R.id.chatContent, false)
                    }
                    // The player icon is hidden first, so recycled rows show it only for voice
                    // records.
                    helper.getView<ImageView>(R.id.voicePlayer).visibility = View.GONE
                    if (StringUtils.isNotEmpty(item.data.voiceFileId)) {
                        helper.getView<ImageView>(R.id.voicePlayer).visibility = View.VISIBLE
                        // The first voice row bound creates the shared MediaPlayer, and every
                        // later playback reuses it.
                        if (mPlayer == null) mPlayer = MediaPlayer()
                        // For voice records the line shows voiceText and is made visible even if
                        // the blank check above hid it.
                        helper.setText(R.id.chatContent, item.data.voiceText)
                        helper.setGone(R.id.chatContent, true)
                        //播放语音
                        helper.setOnClickListener(R.id.voicePlayer, View.OnClickListener {
                            RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item.data.voiceFile.orgFileUrl,
                                    object : BaseSubscriber<ResponseBody>() {
                                        public override fun onNext(responseURL: ResponseBody) {
                                            LogUtil.Log("获取语音文件" + responseURL)
                                            val flag = writeResponseBodyToDisk(responseURL)
                                        }
                                    })
                        })
                    } else {
                        // Non-voice rows keep content as the line's text. Its visibility was
                        // already set by the blank check above.
                        helper.setText(R.id.chatContent, item.data.content)
                    }


                    helper.setText(R.id.userName, item.data.salesclerkName + "  (" + item.data.storeName + ")")
                    helper.setText(R.id.recordTime, DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))

                    val mRecyclerView01 = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    val layoutManager01 = GridLayoutManager(applicationContext, 3)
                    mRecyclerView01.setLayoutManager(layoutManager01)
                    mRecyclerView01.isNestedScrollingEnabled = false
                    mRecyclerView01.visibility = View.GONE

                    if (CollectionUtils.isNotEmpty(item.data.imgFileList)) {
                        mRecyclerView01.visibility = View.VISIBLE
                        secondAdapter = SecondAdapter()
                        mRecyclerView01.adapter = secondAdapter
                        secondAdapter.replaceData(item.data.imgFileList)
                        LogUtil.Log("图片数量" + item.data.imgFileList.size)
                        secondAdapter.onItemClickListener =
                                BaseQuickAdapter.OnItemClickListener { adapter, view, position1 ->
                                    if (transferee!!.isShown) {
                                        transferee!!.dismiss()
                                        return@OnItemClickListener
                                    }

                                    val transConfig = TransferConfig.Builder()
                                            .setSourceImageList(item.data.imgFileList.map { it.orgFileUrl }).setOriginImageList(wrapOriginImageViewList(item.data.imgFileList.size, mRecyclerView01))
                                            .setProgressIndicator(ProgressBarIndicator())
                                            .setMissPlaceHolder(R.drawable.transparent_color)
                                            .setErrorPlaceHolder(R.drawable.ic_launcher)
                                            .setNowThumbnailIndex(position1)
                                            .create()
                                    transferee?.apply(transConfig)?.show()
                                }
                    }
                }
                // View type 3 is a history service section built in history mode. The line shows
                // createTime and lastServiceTime joined by a tilde, and a tap opens DayActivity
                // with the section's dayDate, clientIntentId and the customer name.
                3 -> {
                    val time = item.historyFollowUpServiceSection.createTime
                    helper.setText(R.id.serviceRecord, "服务记录：" + time + "~" + item.historyFollowUpServiceSection.lastServiceTime)
                    helper.setOnClickListener(R.id.serviceRecord, View.OnClickListener {
                        val bundle = Bundle()
                        // putParcelable needs a Parcelable, so dayDate is cast, and the cast
                        // throws at runtime if the object is not one.
                        bundle.putParcelable("data", item.historyFollowUpServiceSection.dayDate as Parcelable)
                        bundle.putInt("client-intent-id", item.historyFollowUpServiceSection.clientIntentId)
                        bundle.putString("client-name", name)
                        gotoActivity(DayActivity::class.java, bundle)
                    })
                }
                // View type 5 is a record with type 5: a card for a scanned work or product.
                // releaseSubscribe is hidden in this card in both cases.
                5 -> {
                    val date = DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")
                    helper.setGone(R.id.releaseSubscribe, false)
                    // A dynamicJson that parses as an object wins over storeProductJson, so a
                    // record carrying both shows the work. The price line is hidden for works and
                    // shown for products.
                    if (StringUtils.isNotBlank(item.data.dynamicJson) && EfficacyJsonUtils.isJsonObject(item.data.dynamicJson)) {
                        helper.setText(R.id.content, "$date 扫码查看作品")
                        helper.setGone(R.id.productPrice, false)
                        val json = JSONObject.parseObject(item.data.dynamicJson)
                        // The cover, description and dynamicId come from the record's stored work
                        // JSON. DynamicDetailActivity receives that dynamicId together with sign
                        // "0".
                        val coverImage = json.getString("coverImage")
                        Glide.with(mContext).load(coverImage)
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + json.getString("description"))
                        helper.itemView.setOnClickListener {
                            val bundle1: Bundle = Bundle()
                            bundle1.putString("sign", "0")
                            bundle1.putString("dynamicId", json.getString("dynamicId"))
                            gotoActivity(DynamicDetailActivity::class.java,bundle1)
                        }
                    } else if (StringUtils.isNotBlank(item.data.storeProductJson) && EfficacyJsonUtils.isJsonObject(item.data.storeProductJson)) {
                        helper.setText(R.id.content, "$date 扫码查看商品")
                        helper.setGone(R.id.productPrice, true)
                        // The product JSON is also converted whole into ProductManagerVO for
                        // ProductDetailActivity, so its keys must match that class's fields.
                        val json = JSONObject.parseObject(item.data.storeProductJson)
                        val coverImage = json.getString("coverImage")
                        Glide.with(mContext).load(coverImage)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + json.getString("name"))
                        // The price is formatted with exactly two decimals: 12.5 becomes "12.50"
                        // and 3 becomes "3.00".
                        val productPrice = json.getBigDecimal("price") as BigDecimal
                        helper.setText(R.id.productPrice, DecimalFormat("0.00").format(productPrice))
                        helper.itemView.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putSerializable("product",json.toJavaObject(ProductManagerVO::class.java))
                            (gotoActivity(ProductDetailActivity::class.java, bundle))
                        }
                    }
                }
                // View type 6 binds the same card as type 5 and makes the same work-over-product
                // choice, but it leaves the price line's visibility unchanged.
                6 -> {
                    val date = DateUtil.getDateDetail(DateUtil.getTimeStamp(item.data.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")
                    helper.setGone(R.id.releaseSubscribe, false)
                    if (StringUtils.isNotBlank(item.data.dynamicJson) && EfficacyJsonUtils.isJsonObject(item.data.dynamicJson)) {
                        helper.setText(R.id.content, "$date 扫码查看作品")
                        val json = JSONObject.parseObject(item.data.dynamicJson)
                        val coverImage = json.getString("coverImage")
                        Glide.with(mContext).load(coverImage)
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + json.getString("description"))
                        helper.itemView.setOnClickListener {
                            val bundle1: Bundle = Bundle()
                            bundle1.putString("sign", "0")
                            bundle1.putString("dynamicId", json.getString("dynamicId"))
                            gotoActivity(DynamicDetailActivity::class.java, bundle1)
                        }
                    } else if (StringUtils.isNotBlank(item.data.storeProductJson) && EfficacyJsonUtils.isJsonObject(item.data.storeProductJson)) {
                        helper.setText(R.id.content, "$date 扫码查看商品")
                        val json = JSONObject.parseObject(item.data.storeProductJson)
                        val coverImage = json.getString("coverImage")
                        Glide.with(mContext).load(coverImage)
                                .centerCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, "" + json.getString("name"))
                        val productPrice = json.getBigDecimal("price") as BigDecimal
                        helper.setText(R.id.productPrice, DecimalFormat("0.00").format(productPrice))
                        helper.itemView.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putSerializable("product",json.toJavaObject(ProductManagerVO::class.java))
                            (gotoActivity(ProductDetailActivity::class.java, bundle))
                        }
                    }
                }
            }
        }

        // Collects the transition origin views for the viewer. For each index below size it takes
        // the grid child at that position, expected to be a ConstraintLayout whose first child is
        // the thumbnail ImageView, so index i pairs with source image i.
        fun wrapOriginImageViewList(size: Int, recyclerView: RecyclerView): List<ImageView> {
            val originImageViewList = ArrayList<ImageView>()
            for (i in 0 until size) {
                val constraintLayout = recyclerView.getChildAt(i) as ConstraintLayout
                val innerImageView = constraintLayout.getChildAt(0) as ImageView
                originImageViewList.add(innerImageView)
            }
            return originImageViewList
        }

    }

    /**
     * Holds the image adapter of the most recently bound row; convert reassigns it for each row
     * that has photos.
     */
    private lateinit var secondAdapter: SecondAdapter

    /**
     * Binds one thumbnail per image, loading ext_500_500_url rather than the full-size orgFileUrl
     * that the viewer uses.
     */
    inner class SecondAdapter : BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder>(R.layout.item_followrecordinner) {


        protected override fun convert(viewHolder: BaseViewHolder, item: CustomerFollowServiceVO.ImgFileListBean) {
            Glide.with(mContext).load(item.ext_500_500_url)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.collocateIv))
        }
    }

    /**
     * Reads the customer ids and name from the launching intent's extras, sets the title and loads
     * page 1. Without extras the ids stay null.
     */
    override fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            channelUserId = bundle.getString("channelUserId")
            customerInfoId = bundle.getString("customerInfoId")
            name = bundle.getString("name")
        }
        nameText.text = "$name" + "的跟进记录"
        page = 1
        getPage(1)
    }


    /**
     * Loads either the history service list or one page of follow records and rebuilds the adapter
     * rows from the result. Callers set page before calling, and the error callback compares
     * pageNum with page so that a late failure does not undo a newer request.
     */
    fun getPage(pageNum: Int) {
        LogUtil.Log("测试跟进记录" + isHistory)
        if (isHistory) {
            val params1 = HashMap<String, Any>()
            params1.put("storeId", Constant.storeID)
            // The history request sends 0 as channelUserId when none was passed. salesclerkId is
            // added only when a clerk with a non-empty id is logged in.
            params1.put("channelUserId", if (channelUserId != null) channelUserId!! else 0)
            if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO!!.id)) {
                params1.put("salesclerkId", Constant.salesclerkInfoVO!!.id!!);
            }

            RetrofitUtil.getInstance().getHistoryServiceList(params1,
                    object : BaseSubscriber<BaseResponse<List<HistoryFollowUpServiceVO>>>() {
                        public override fun onComplete() {
                            super.onComplete()
                        }


                        public override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        // History results replace the whole list: one header row of view type 4,
                        // then one view type 3 row per section. An empty or missing list still
                        // shows the header.
                        public override fun onNext(orderResponse: BaseResponse<List<HistoryFollowUpServiceVO>>) {
                            val datas2 = ArrayList<MyMultipleItem<*>>()
                            val mData = orderResponse.data
                            datas2.add(MyMultipleItem<Any>(4))
                            if (mData != null) {
                                for (i in mData.indices) {
                                    datas2.add(MyMultipleItem<Any>(3, mData[i]))
                                }
                            }
                            multipleItemAdapter.replaceData(datas2)
                            // The history list arrives in one request, so load-more is marked
                            // finished at once.
                            refreshLayout.setLoadmoreFinished(true)
                        }

                    })
        } else {
            val params = HashMap<String, Any>()
            params.put("storeId", Constant.storeID)
            // A missing customerInfoId is sent as an empty string.
            params.put("customerInfoId", if (customerInfoId != null) customerInfoId!! else "")
            if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO!!.id)) {
                params.put("salesclerkId", Constant.salesclerkInfoVO!!.id!!);
            }
            params.put("state", state)
            params.put("pageNum", pageNum)
            // Each page holds 12 records, and the server's "pages" value counts pages of this
            // size.
            params.put("pageSize", 12)
            LogUtil.Log("获取跟进记录")
            RetrofitUtil.getInstance().getCustomerFollowServiceList(params,
                    object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        public override fun onComplete() {
                            super.onComplete()
                        }


                        // On failure the spinner that started the request is stopped: pages above
                        // 1 came from load-more, and page 1 came from a refresh.
                        public override fun onError(e: Throwable) {
                            super.onError(e)
                            LogUtil.Log("加载数据========" + e.message)
                            if (pageNum > 1) {
                                // The rollback happens only if page still equals the failed page
                                // number. If load-more for page 3 fails, page goes back to 2 and
                                // the next load-more asks for 3 again; if a refresh has since
                                // reset page to 1, it is left alone.
                                if (page == pageNum) page = pageNum - 1
                                refreshLayout.finishLoadmore()
                            } else {
                                refreshLayout.finishRefresh()
                            }
                        }

                        // The JSON payload holds "pages" and a "list" array. Each element is
                        // converted to CustomerFollowServiceVO and then wrapped by record type.
                        public override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            if (orderResponse.data != null) {
                                val data = orderResponse.data
                                if (data != null && data!!.containsKey("pages")) {
                                    pageCount = data!!.getInteger("pages")!!
                                }
                                val list = if (data != null) data!!.getJSONArray("list") else null
                                val datas = ArrayList<CustomerFollowServiceVO>()
                                val datas1 = ArrayList<MyMultipleItem<*>>()
                                if (CollectionUtils.isNotEmpty(list)) {
                                    if (list != null) {
                                        for (i in 0 until list.size) {
                                            val obj = list.get(i) as JSONObject
                                            datas.add(JSONObject.toJavaObject(obj, CustomerFollowServiceVO::class.java))
                                        }
                                    }
                                    // Record type 0 becomes view type 1, types 5 and 6 keep their
                                    // own view types, and every other type becomes view type 2.
                                    // For example, types 1 to 4 all use the view type 2 card.
                                    for (i in datas.indices) {
                                            if (datas[i].type == 0) {
                                                datas1.add(MyMultipleItem<Any>(1, datas[i]))
                                            } else if (datas[i].type == 5) {
                                                datas1.add(MyMultipleItem<Any>(5, datas[i]))
                                            } else if (datas[i].type == 6) {
                                                datas1.add(MyMultipleItem<Any>(6, datas[i]))
                                            } else {
                                                datas1.add(MyMultipleItem<Any>(2, datas[i]))
                                            }
                                    }
                                }

                                // Page 1 (or 0) replaces all rows and later pages append. An empty
                                // first page therefore clears the list.
                                if (pageNum == 1 || pageNum == 0) {
                                    multipleItemAdapter.replaceData(datas1)
                                } else {
                                    multipleItemAdapter.addData(datas1)
                                }

                                if (pageNum > 0) {
                                    // Load-more stays open only while pageNum is below pageCount.
                                    // With pages = 4, loading page 3 keeps it open and loading
                                    // page 4 marks it finished.
                                    if (pageNum < pageCount) {
                                        refreshLayout.setLoadmoreFinished(false)
                                    } else {
                                        refreshLayout.setLoadmoreFinished(true)
                                    }
                                }

                                // Page 1 ends the refresh animation and later pages end the
                                // load-more animation; page 0 ends neither.
                                if (pageNum > 0) {
                                    if (pageNum == 1) {
                                        refreshLayout.finishRefresh()
                                    } else {
                                        refreshLayout.finishLoadmore()
                                    }
                                }
                            } else {
                                // A response without data still stops the matching spinner and
                                // leaves the rows unchanged.
                                if (pageNum > 1) {
                                    refreshLayout.finishLoadmore()
                                } else {
                                    refreshLayout.finishRefresh()
                                }
                            }
                        }
                    })
        }
    }


    /**
     * Registers the input-bar and shortcut handlers. Each add path posts to addCustomerFollow with
     * storeId, an optional salesclerkId, both customer ids and a record type.
     */
    override fun initViewEvent() {
        backButton.setOnClickListener { finishActivity() }
        // Toggles between voice and text input; the icon, the visible view and startRecord change
        // together in both branches.
        voiceRecord.setOnClickListener(View.OnClickListener {
            if (startRecord) {
                startRecord = false
                send_edt.visibility = View.VISIBLE
                voiceRecord.setImageResource(R.drawable.keyboard_voice_icon)
                voiceTV.visibility = View.GONE
            } else {
                voiceRecord.setImageResource(R.drawable.keyboard_text_icon)
                voiceTV.visibility = View.VISIBLE
                send_edt.visibility = View.GONE
                startRecord = true
            }
        })
        // Called with the recorded file's path and duration when a recording finishes. The file is
        // uploaded first, and the returned id is then posted as a voice follow record.
        voiceTV.setRecordListener(object : RecordButton.RecordListener {
            override fun recordVoice(path: String?, timeLong: Int) {
                var recordFile = File(path)

                LogUtil.Log("文件长度" + recordFile.length())
                val photo = recordFile.asRequestBody(MultipartBody.FORM)
                val map = HashMap<String, RequestBody>()
                // The map key is "fid" followed by a quoted filename clause carrying the recorded
                // file's name, so the upload part is named fid with that file name attached.
                map.put("fid\"; filename=\"" + recordFile.getName(), photo)
                RetrofitUtil.getInstance().uploadFiles(object : BaseSubscriber<BaseResponse<CustomerReceptionDetailVO>>() {
                    public override fun onNext(responseURL: BaseResponse<CustomerReceptionDetailVO>) {
                        LogUtil.Log("点击回访" + responseURL.data)
                        if (responseURL.data != null) {
                            val params = HashMap<String, Any?>()
                            params.put("storeId", Constant.storeID)
                            if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO!!.id)) {
                                params.put("salesclerkId", Constant.salesclerkInfoVO!!.id!!);
                            }
                            params.put("channelUserId", channelUserId!!)
                            params.put("customerInfoId", customerInfoId!!)
                            // A voice record carries no images. fileId is the uploaded file's id,
                            // voiceLength is the duration from the record button, and type 1 is
                            // later shown by getPage as a view type 2 card.
                            params.put("imgFileList", null)
                            params.put("fileId",responseURL.data.id)
                            params.put("voiceLength", timeLong.toLong())
                            params.put("type", 1)
                            RetrofitUtil.getInstance().addCustomerFollow(params,
                                    object : BaseSubscriber<BaseResponse<CustomerFollowVO>>() {
                                        public override fun onComplete() {
                                            super.onComplete()
                                        }
                                        public override fun onError(e: Throwable) {
                                            super.onError(e)
                                            LogUtil.Log("登录错误" + e.message)
                                        }

                                        // On success this broadcasts "refreshReceiverActivity",
                                        // which this screen's own subscriber ignores, and then
                                        // reloads page 1 directly.
                                        public override fun onNext(orderResponse: BaseResponse<CustomerFollowVO>) {
                                            if (orderResponse != null) {
                                                RxBusUtil.getDefault().send("refreshReceiverActivity")
                                                page = 1
                                                getPage(page)
                                            }
                                        }

                                    })
                        }
                    }
                }, map)
            }
        })
        send_edt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Sends on the IME Go action or on a hardware Enter key-down. Enter key-up does
                // not match, so one press sends once.
                if (actionId == EditorInfo.IME_ACTION_GO || (event != null
                                && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                                .getAction())) {
                    // Only an empty field is skipped; text made only of spaces is still sent.
                    if (StringUtils.isNotEmpty(v?.getText().toString())) {
                        val params = HashMap<String, Any?>()
                        params.put("storeId", Constant.storeID)
                        if (Constant.salesclerkInfoVO != null && StringUtils.isNotEmpty(Constant.salesclerkInfoVO!!.id)) {
                            params.put("salesclerkId", Constant.salesclerkInfoVO!!.id!!);
                        }
                        params.put("channelUserId", channelUserId!!)
                        params.put("customerInfoId", customerInfoId!!)
                        params.put("content", v?.getText().toString())
                        // Text records use type 0, which getPage shows as view type 1.
                        params.put("type", 0)
                        params.put("subStoreOrSubStoreFuzzyName", null)
                        RetrofitUtil.getInstance().addCustomerFollow(params,
                                object : BaseSubscriber<BaseResponse<CustomerFollowVO>>() {
                                    public override fun onComplete() {
                                        super.onComplete()
                                    }

                                    public override fun onError(e: Throwable) {
                                        super.onError(e)
                                        LogUtil.Log("登录错误" + e.message)
                                    }

                                    // On success the field is cleared and
                                    // "refreshClientInfoActivity" is broadcast. This screen's own
                                    // subscriber also handles that message with autoRefresh, in
                                    // addition to the direct reload of page 1 here.
                                    public override fun onNext(orderResponse: BaseResponse<CustomerFollowVO>) {
                                        if (orderResponse != null) {
                                            v?.setText("")
                                            RxBusUtil.getDefault().send("refreshClientInfoActivity")
                                            page = 1
                                            getPage(page)
                                        }
                                    }

                                })
                    }
                    // The Go or Enter event is consumed even when nothing was sent, so the field
                    // does not also act on it.
                    return true
                }
                return false
            }
        })
        // Asks for storage and camera permissions, then opens the single-image picker with a
        // camera entry. The result arrives in onActivityResult under REQUEST_CODE_CHOOSE; a denial
        // does nothing.
        photoalbum_switch_iv.setOnClickListener(View.OnClickListener {
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.CAMERA)
                    .onGranted { permissions ->
                        // 权限申请成功回调。
                        val chooseImages = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                        startActivityForResult(Boxing.of(chooseImages).withIntent(this@FollowHistoryActivity, BoxingViewActivity::class.java).intent, Constant.REQUEST_CODE_CHOOSE)
                    }
                    .onDenied { permissions ->
                        // 权限申请失败回调。


                    }
                    .start()
        })
        // throttleFirst keeps the first tap and drops further taps for one second. This entry only
        // fetches reception details and logs the first entry's content.
        RxView.clicks(visitLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {}

            override fun onNext(`object`: Any) {
                RetrofitUtil.getInstance().getCustomerReceptionDetailVO(
                        object : BaseSubscriber<BaseResponse<List<CustomerReceptionDetailVO>>>() {
                            public override fun onNext(orderResponse: BaseResponse<List<CustomerReceptionDetailVO>>) {
                                LogUtil.Log("点击回访数据" + orderResponse.data)
                                if (orderResponse.data!!.size > 0) {
                                    LogUtil.Log("点击回访消息" + orderResponse.data.get(0).content!!)
                                }
                            }

                        })
            }
        })
        RxView.clicks(onlineReturnVisitLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            // The three shortcut entries open IssueInformationActivity with both ids, a record
            // type (2 online visit, 3 image-text, 4 work summary) and a title. The panel and
            // keyboard are then hidden, so both are closed when the user returns.
            override fun onNext(`object`: Any) {
                val bundle = Bundle()
                bundle.putString("channelUserId", channelUserId)
                bundle.putString("customerInfoId", customerInfoId)
                bundle.putInt("type", 2)
                bundle.putString("title", "线上回访")
                gotoActivity(IssueInformationActivity::class.java, bundle)
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root!!)
            }
        })
        RxView.clicks(imagetextLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(`object`: Any) {
                val bundle = Bundle()
                bundle.putString("channelUserId", channelUserId)
                bundle.putString("customerInfoId", customerInfoId)
                bundle.putInt("type", 3)
                bundle.putString("title", "图文记录")
                gotoActivity(IssueInformationActivity::class.java, bundle)
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root!!)
            }
        })
        RxView.clicks(workSummaryLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(`object`: Any) {
                val bundle = Bundle()
                bundle.putString("channelUserId", channelUserId)
                bundle.putString("customerInfoId", customerInfoId)
                bundle.putInt("type", 4)
                bundle.putString("title", "工作总结")
                gotoActivity(IssueInformationActivity::class.java, bundle)
                KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root!!)
            }
        })
    }

    /**
     * Only a successful REQUEST_CODE_CHOOSE result is handled. The picker runs in single-image
     * mode, so only the first result is used.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val images = Boxing.getResult(data)
            if (CollectionUtils.isNotEmpty(images)) {
                val baseMedia = images[0]
                val path = baseMedia.path
                compressBitmap(path)
            }
        }
    }


    /**
     * Compression runs on the io scheduler and the upload callbacks run on the main thread. A
     * compression error is reported to the user and nothing is posted.
     */
    private fun compressBitmap(picPath: String?) {
        Compressor(this)
                .compressToFileAsFlowable(File(picPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file ->
                    val photo = file.asRequestBody(MultipartBody.FORM)
                    var map = HashMap<String, RequestBody>()
                    map.put("fid\"; filename=\"" + file.getName(), photo)
                    RetrofitUtil.getInstance().uploadFiles(object : BaseSubscriber<BaseResponse<CustomerReceptionDetailVO>>() {
                        public override fun onNext(responseURL: BaseResponse<CustomerReceptionDetailVO>) {
                            LogUtil.Log("点击回访" + responseURL.data)
                            if (responseURL.data != null) {
                                // The uploaded image is described by a one-element imgFileList
                                // holding its id, name, original url, ext500Url and originalType
                                // 2, and the record is posted with type 2. The map key above
                                // follows the same fid-plus-filename form as the voice upload.
                                val imgFileLists = ArrayList<JSONObject>();
                                val json = JSONObject()
                                json.put("fileId", responseURL.data.id!!);
                                json.put("originalName", responseURL.data.name!!);
                                json.put("originalUrl", responseURL.data.originalUrl!!);
                                json.put("ext_500_500_url", responseURL.data.ext500Url!!)
                                json.put("originalType", 2);
                                imgFileLists.add(json);

                                val params = HashMap<String, Any>()
                                params.put("storeId", Constant.storeID)
                                if(Constant.salesclerkInfoVO!=null&&StringUtils.isNotEmpty(Constant.salesclerkInfoVO!!.id)){
                                    params.put("salesclerkId",Constant.salesclerkInfoVO!!.id!!);
                                }
                                params.put("channelUserId",channelUserId!!)
                                params.put("customerInfoId",customerInfoId!!)
                                params.put("imgFileList", imgFileLists)
                                params.put("type", 2)
                                RetrofitUtil.getInstance().addCustomerFollow(params,
                                        object : BaseSubscriber<BaseResponse<CustomerFollowVO>>() {
                                            public override fun onComplete() {
                                                super.onComplete()
                                            }

                                            public override fun onError(e: Throwable) {
                                                super.onError(e)
                                                LogUtil.Log("登录错误" + e.message)
                                            }

                                            // Unlike the text and voice paths, this reload also
                                            // requires the response to contain data.
                                            public override fun onNext(orderResponse: BaseResponse<CustomerFollowVO>) {
                                                if (orderResponse.data!=null){
                                                    RxBusUtil.getDefault().send("refreshClientInfoActivity");
                                                    page =1
                                                    getPage(page)
                                                }
                                            }

                                        })
                            }
                        }
                    }, map)

                }, { throwable ->
                    LogUtil.Log("图片压缩失败" + throwable.message)
                    // A failed compression only logs and shows a toast; nothing is uploaded.
                    Toast.makeText(this@FollowHistoryActivity, "图片压缩失败", Toast.LENGTH_SHORT).show()
                })
    }

    /**
     * The one player shared by all voice rows. It is created lazily when a voice row is bound, and
     * ReleasePlayer releases it and sets it back to null in onDestroy.
     */
    private var mPlayer: MediaPlayer? = null


    /**
     * Streams the downloaded voice body to disk in 4096-byte chunks and then loads that file into
     * mPlayer, the one player shared by every voice row, and starts it once prepared.
     */
    fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        try {
            // Every clip is written to the same file under external storage, so each new download
            // overwrites the previous one.
            val videoPath = Environment.getExternalStorageDirectory().toString() + "/Luban/image/" + "voice" + ".mp4"
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {

                val fileReader = ByteArray(4096)

                val fileSize = body.contentLength()

                inputStream = body.byteStream()
                outputStream = FileOutputStream(videoPath)

                // read returns -1 at end of stream, and each pass writes only the bytes actually
                // read.
                while (true) {
                    val read = inputStream!!.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()
                // A playing clip is stopped and the player is reset to its idle state, because
                // setDataSource is allowed only on a reset or new player.
                if (mPlayer != null && mPlayer!!.isPlaying) {
                    mPlayer!!.stop()
                }
                if (mPlayer != null) {
                    mPlayer!!.reset()
                }
                // An IOException from setDataSource is logged and swallowed, so the method still
                // returns true.
                try {
                    if (mPlayer != null) {
                        mPlayer!!.setDataSource(videoPath)
                    }
                    LogUtil.Log("测试播放===========$videoPath")
                    // prepareAsync returns at once, and playback starts from this prepared
                    // listener once the file is ready.
                    if (mPlayer != null) {
                        mPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { mp -> mp.start() })
                    }
                    if (mPlayer != null) {
                        mPlayer!!.prepareAsync()
                    }
                } catch (e: IOException) {
                    LogUtil.Log("测试播放9090909")
                    e.printStackTrace()
                }

                return true
            } catch (e: IOException) {
                // A copy error returns false. The finally block closes both streams, and an
                // IOException while closing is caught by the outer try, which also returns false.
                return false
            } finally {
                if (inputStream != null) {
                    inputStream.close()
                }

                if (outputStream != null) {
                    outputStream.close()
                }
            }
        } catch (e: IOException) {
            return false
        }

    }


    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * After the base setup, this applies AndroidBug5497Workaround to the activity and colours the
     * status bar with purpleNew.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
        UltimateBarX.get(this).colorRes(R.color.purpleNew).light(false).applyStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // The null check creates the subscription once per activity instance even though onResume
        // runs on every return. Events are observed on the main thread, so autoRefresh can touch
        // views.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Action1<String> {
                        override fun call(message: String) {
                            // Only "refreshClientInfoActivity" triggers a refresh. autoRefresh
                            // drives the onRefresh callback, which reloads page 1.
                            if ("refreshClientInfoActivity".equals(message)) {
                                refreshLayout.autoRefresh()
                            }
                        }
                    }, Action1<Throwable> {
                    })
        }
    }

    /**
     * Unsubscribes the bus listener and releases the shared player through ReleasePlayer, which
     * leaves mPlayer null.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!rxSubscription!!.isUnsubscribed) {
            rxSubscription!!.unsubscribe()
        }
        ReleasePlayer()
    }

    /**
     * 停止播放
     */
    private fun ReleasePlayer() {
        // Stops, resets and releases the player in that order, then clears mPlayer, so a voice row
        // bound later would create a new player.
        if (mPlayer != null) {
            if (mPlayer != null) {
                mPlayer!!.stop()
            }
            if (mPlayer != null) {
                mPlayer!!.reset()
            }
            if (mPlayer != null) {
                mPlayer!!.release()
            }
            mPlayer = null
        }

    }
}
