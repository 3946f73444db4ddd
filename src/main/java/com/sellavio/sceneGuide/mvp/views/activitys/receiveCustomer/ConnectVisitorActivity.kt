/*
 * Shows a paged list of the store's visitors fetched from the server and lets the user pick one to
 * link with a customer, handing the choice back to the caller as an activity result. initView sets
 * the title and attaches CustomerAdapter, with an empty view, to the RecyclerView. initViewEvent
 * routes pull-to-refresh and load-more into initData, which re-reads the intent extras, requests
 * the page held in currentPage and replaces or appends rows. CustomerAdapter draws each row and,
 * by comparing the row's privateCustomerInfoId with customerInfoId, makes its button unlink, show
 * as disabled, or link. Linking either calls changetoprivate and returns code 50, or returns code
 * 40 with the visitor's avatar and id; unlinking returns 40 with empty strings.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceVerticalItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.VisitorEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.coorchice.library.SuperTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.tencent.bugly.Bugly

import java.util.HashMap
import java.util.Random

import org.apache.commons.lang.StringUtils

class ConnectVisitorActivity : BaseActivity() {
    /**
     * One-based page number sent as pageNum. It is raised before a load-more request and lowered
     * again in onError, so a failed page is requested again on the next load-more.
     */
    private var currentPage = 1
    private lateinit var customerAdapter: CustomerAdapter
    /**
     * Replaced from the launching intent on every initData call, so it is null when the extra is
     * absent. Rows whose privateCustomerInfoId equals it are shown as already linked to this
     * customer.
     */
    var customerInfoId: String?=""
    var salesclerkId: String?=""
    /**
     * Only when this is true and customerInfoId is non-blank does the link button call the server;
     * otherwise it just returns the chosen visitor.
     */
    var isConnect: Boolean=false
    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initLayout(): Int {
        return R.layout.activity_connect_private_customer
    }

    override fun initView() {
        (findViewById<View>(R.id.topLayout) as TopLayout).findViewById<View>(R.id.title).visibility = View.VISIBLE
        (findViewById<View>(R.id.topLayout) as TopLayout).findViewById<TextView>(R.id.title).text = "选择关联客户"
        customerAdapter = CustomerAdapter()
        // BaseQuickAdapter shows this view in place of rows while its data list is empty.
        val view = LayoutInflater.from(Bugly.applicationContext).inflate(R.layout.layout_emptyview_private, null)
        (customerAdapter as BaseQuickAdapter<*, *>).emptyView = view
        val linearLayoutManager = LinearLayoutManager(Bugly.applicationContext)
        findViewById<RecyclerView>(R.id.myRecyclerView).layoutManager = linearLayoutManager
        // Rows are separated by 5 dip, converted to pixels for the current screen density.
        findViewById<RecyclerView>(R.id.myRecyclerView).addItemDecoration(SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Bugly.applicationContext, 5)))
        findViewById<RecyclerView>(R.id.myRecyclerView).adapter = customerAdapter
    }

    override fun initViewEvent() {
        // Allows load-more to trigger even when the first page of 10 rows does not fill the
        // screen.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadmoreWhenContentNotFull(true)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                currentPage += 1
                initData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to page 1 makes onNext replace the list instead of appending to it.
                currentPage = 1
                initData()
            }


        })

    }

    override fun showProgress() {}
    override fun hideProgress() {}

    inner class CustomerAdapter : BaseQuickAdapter<VisitorEntity.ListBean, BaseViewHolder>(R.layout.item_connectprivate) {

        /**
         * Binds one visitor row: avatar or coloured initial, display name, formatted creation
         * time, and the state and click action of the tv button.
         */
        override fun convert(viewHolder: BaseViewHolder, item: VisitorEntity.ListBean?) {
            if (StringUtils.isNotBlank(item?.avatarUrl) ) {
                Glide.with(mContext)
                        .load(item?.avatarUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.loginhead)
                        .bitmapTransform(GlideCircleTransform(mContext))
                        .error(R.drawable.loginhead)
                        .into(viewHolder.getView<ImageView>(R.id.customeImage))
                // With a real avatar the initial is blanked and the tinted background removed,
                // since a recycled row may still carry them from a visitor without an avatar.
                viewHolder.setText(R.id.customeSpName," ")

                (viewHolder.getView<ImageView>(R.id.customeImage)).background = null
            } else {
                Glide.with(mContext)
                        .load("")
                        .dontAnimate()
                        .placeholder(R.drawable.loginhead)
                        .bitmapTransform(GlideCircleTransform(mContext))
                        .error(R.drawable.loginhead)
                        .into(viewHolder.getView<ImageView>(R.id.customeImage))
                // random opaque color used to tint the placeholder background
                val color = Random().nextInt(0xFFFFFF) + (0xFF shl 24)
                // The overshape drawable is tinted with the random color through a
                // LightingColorFilter that uses the color as both multiplier and additive term. A
                // new color is drawn on every bind, so the same visitor can change color when its
                // row is rebound.
                val d = applicationContext?.resources?.getDrawable(R.drawable.overshape)
                val colorFilter = LightingColorFilter(color, color)
                d?.colorFilter = colorFilter
                viewHolder.getView<ImageView>(R.id.customeImage).background = d

                if (item != null) {
                    // The initial is the first character of noteName, falling back to nickName,
                    // then a space; a noteName of "Anna" shows "A".
                    if (item.noteName.isNotEmpty()) {
                        viewHolder.setText(R.id.customeSpName, item.noteName.substring(0, 1))
                    }else if(item.nickName.isNotEmpty()){
                        viewHolder.setText(R.id.customeSpName, item.nickName.substring(0, 1))
                    }
                    else {
                        viewHolder.setText(R.id.customeSpName, " ")
                    }
                }
            }
            if (item != null) {
                // The full name follows the same preference as the initial: noteName first, then
                // nickName, then a single space.
                if (item.noteName.isNotEmpty()) {
                    viewHolder.setText(R.id.userName, item.noteName)
                }else if(item.nickName.isNotEmpty()){
                    viewHolder.setText(R.id.userName, item.nickName)
                }
                else {
                    viewHolder.setText(R.id.userName," ")
                }
            }
            // createTime is parsed as yyyy-MM-dd HH:mm:ss and shown as month-day hour:minute only.
            viewHolder.setText(R.id.productContent, DateUtil.getDateDetail(DateUtil.getTimeStamp(item?.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm"))
            // Three states: linked to this customer (unlink), linked to some other customer
            // (disabled), or not linked (link). The first branch needs a non-blank id that also
            // equals customerInfoId.
            when {
                (StringUtils.isNotBlank(item?.privateCustomerInfoId) and (item?.privateCustomerInfoId==customerInfoId)) -> {
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).setStrokeColor(applicationContext.resources.getColor(R.color.colorPrimaryNew))
                    viewHolder.setTextColor(R.id.tv, applicationContext.resources.getColor(R.color.colorPrimaryNew))
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).isEnabled = true
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).text = "取消关联"
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).alpha = 1.0f
                    // setGone with false keeps the connect view visible for the row linked to this
                    // customer.
                    viewHolder.setGone(R.id.connect, false)
                    // Unlinking sends result 40 with empty avatar and id, the same code a fresh
                    // pick uses, so the caller tells them apart by the empty values.
                    viewHolder.setOnClickListener(R.id.tv, object : View.OnClickListener {
                        override fun onClick(v: View?) {

                                val intent = Intent()
                                intent.putExtra("avaterUrl", "")
                                intent.putExtra("connectId", "")
                                this@ConnectVisitorActivity.setResult(40, intent)
                                finish()
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

                        }
                    })
                }
                // The row belongs to another customer: the button is greyed to 40% alpha and
                // disabled, and the connect view is hidden.
                StringUtils.isNotBlank(item?.privateCustomerInfoId?:"") -> {
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).setStrokeColor(applicationContext.resources.getColor(R.color.grayDefault))
                    viewHolder.setTextColor(R.id.tv, applicationContext.resources.getColor(R.color.grayDefault))
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).isEnabled = false
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).text = "已关联"
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).alpha = 0.4f
                    // Only this branch hides the connect view; the other two show it again, so
                    // recycled rows do not keep it hidden.
                    viewHolder.setGone(R.id.connect, true)
                }
                else -> {
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).setStrokeColor(applicationContext.resources.getColor(R.color.grayDefault))
                    viewHolder.setTextColor(R.id.tv, applicationContext.resources.getColor(R.color.grayDefault))
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).isEnabled = true
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).text = "关联"
                    (viewHolder.getView<View>(R.id.tv) as SuperTextView).alpha = 1.0f
                    viewHolder.setGone(R.id.connect, false)
                    // Linking either goes through the server or simply returns the pick, depending
                    // on isConnect and customerInfoId.
                    viewHolder.setOnClickListener(R.id.tv, object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            if (StringUtils.isNotBlank(customerInfoId)and isConnect){
                                // The request pairs the visitor (its createBy as channelUserId)
                                // with the customer and the salesclerkId taken from the launching
                                // intent.
                                val curMap = HashMap<String, Any?>()
                                curMap["storeId"] = Constant.storeID
                                curMap["channelUserId"] =item?.createBy?:""
                                curMap["customerInfoId"] = customerInfoId?:""
                                curMap["salesclerkId"] = salesclerkId?:""
                                RetrofitUtil.getInstance().changetoprivate(curMap, object : BaseSubscriber<BaseResponse<Any?>>() {
                                    override fun onComplete() {
                                        super.onComplete()
                                    }
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }
                                    // Result 50 is sent only after the server answers; onError
                                    // just delegates to the base subscriber, so on failure the
                                    // screen stays open.
                                    override fun onNext(orderResponse: BaseResponse<Any?>) {
                                        val intent = Intent()
                                        intent.putExtra("channelUserId", item?.createBy)
                                        this@ConnectVisitorActivity.setResult(50, intent)
                                        finish()
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                                    }

                                })
                            }else{
                                // Without a server call the caller receives the visitor's avatar
                                // and createBy as connectId under result 40 and does any linking
                                // itself.
                                val intent = Intent()
                                intent.putExtra("avaterUrl", item?.avatarUrl)
                                intent.putExtra("connectId", item?.createBy)
                                this@ConnectVisitorActivity.setResult(40, intent)
                                finish()
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
                            }

                        }
                    })
                }
            }
        }
    }
    override fun initData() {
        // Extras are read on every page load, not only the first, so refreshes keep using the
        // launching intent's values.
        customerInfoId = intent.getStringExtra("customerInfoId")
        salesclerkId = intent.getStringExtra("salesclerkId")
        isConnect = intent.getBooleanExtra("isConnect",false)

        val map = HashMap<String,Any?>()
        map["storeId"] = Constant.storeID
        // The list is filtered by the logged-in salesclerk from Constant, not by the salesclerkId
        // extra, which is used only for changetoprivate.
        map["pageSize"]=10
        map["pageNum"]=currentPage
        map["salesclerkId"] = Constant.salesclerkInfoVO?.id
        LogUtil.Log("参数" + customerInfoId+ "==="+salesclerkId)
        RetrofitUtil.getInstance().customerList(map, object : BaseSubscriber<BaseResponse<VisitorEntity>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed load-more rolls the page back and stops the load-more indicator; a
                // failed first page stops the refresh indicator.
                if (currentPage > 1) {
                    currentPage -= 1
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                }
            }

            override fun onNext(orderResponse: BaseResponse<VisitorEntity>) {
                LogUtil.Log("访客列表" + orderResponse.data)
                // Page 1 replaces the adapter data and later pages append; a response without a
                // list leaves the rows unchanged.
                if (currentPage == 1 || currentPage == 0) {
                    orderResponse.data?.list?.let { customerAdapter.replaceData(it) }
                } else {
                    orderResponse.data?.list?.let { customerAdapter.addData(it) }
                }
                if (currentPage > 0) {
                    // More pages remain while currentPage is below pages: with pages 3, page 2
                    // keeps load-more enabled and page 3 ends it. Missing data counts as 0 pages
                    // and ends load-more.
                    if (currentPage < (orderResponse.data?.pages ?: 0)) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(false)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setLoadmoreFinished(true)
                    }
                }
                // The indicator that is stopped matches the gesture that started the request:
                // refresh for page 1, load-more otherwise.
                if (currentPage > 0) {
                    if (currentPage == 1) {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadmore()
                    }
                }
            }

        })
    }
}
