/*
 * Shows the stores the current user belongs to and lets them open one or start creating a new one.
 * initData builds the list adapter and sends three independent requests: the store list fills
 * ListBeanList and the adapter, the group state sets the shared disable flag, and a third query
 * only logs its reply. Tapping a row or its welcome button stores the chosen store in Constant and
 * opens HomeActivity, unless that store is disabled. A receiver registered between onResume and
 * onPause reruns initData whenever a "refresh" broadcast arrives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer.CreateChangerStoreActivity
import com.sellavio.sceneGuide.mvp.views.videoeditor.view.VideoThumbSpacingItemDecorationNew
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.LogUtil

import kotlinx.android.synthetic.main.activity_store.*

import org.apache.commons.collections.CollectionUtils

/**
 * 门店列表
 */
class StoreListActivity : BaseActivity() {

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    /**
     * Rebuilt on every store-list response and read by the row click handler by position, so it
     * must match the adapter's data order; it stays null until the first response arrives.
     */
    private var ListBeanList: ArrayList<QueryStoresVO.ListBean>? = null
    /**
     * Recreated on every initData call, so a refresh drops the old adapter and its click listener
     * and starts from an empty list.
     */
    private var mAdapter: SwitchstoreAdapter? = null
    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise each
     * refresh would stack another spacing decoration on the RecyclerView.
     */
    private var mSpacingDecoration: VideoThumbSpacingItemDecorationNew? = null

    override fun initLayout(): Int {
        return R.layout.activity_store
    }


    /**
     * Runs initData again when an intent with the "refresh" action arrives, which resets the
     * adapter and repeats all three requests.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.Log("写入接收广播后的操作")
            initData()
        }
    }

    private var title: TextView? = null
    /**
     * Sets the header title and wires the create-store button; the list itself is built in
     * initData.
     */
    override fun initView() {
        title = topLayout.findViewById(R.id.title)
        title?.text = "选择店铺"

        title?.visibility = View.VISIBLE
        creatStore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // disable is false until the group-state request in initData answers, so a tap
                // before that reply skips the disabled dialog.
                if (disable) {
                    MaterialDialog.Builder(this@StoreListActivity)
                            .title("提示")
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .content("账号已被禁用，请联系商圈管理员。")
                            .positiveText("确定")
                            .show()
                } else {
                    // Navigation waits for the create-store request to succeed: only onNext opens
                    // CreateChangerStoreActivity with isCreate set to true, and an error just goes
                    // to the base subscriber.
                    RetrofitUtil.getInstance().createStoreCommad(
                            object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                }

                                override fun onComplete() {
                                    super.onComplete()
                                }

                                override fun onNext(orderResponse: BaseResponse<JSONObject>) {

                                    var bundle = Bundle()
                                    bundle.putBoolean("isCreate", true)
                                    gotoActivity(CreateChangerStoreActivity::class.java, bundle)
                                }
                            }
                    )
                }

            }
        })

    }

    /**
     * The three requests below run independently, and their replies may arrive in any order; the
     * list and the disable flag are each updated only by their own callback.
     */
    override fun initData() {
        var llyoutManager = LinearLayoutManager(this@StoreListActivity)
        mRecyclerView.layoutManager = llyoutManager
        //初始化RecycleView适配器
        mAdapter = SwitchstoreAdapter()
        mAdapter!!.openLoadAnimation(1)
        mRecyclerView.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The global store selection is written before the disabled check, so tapping a
                // disabled store still replaces Constant.storeInformation and Constant.storeID.
                Constant.storeInformation = ListBeanList!!.get(position)
                Constant.storeID = ListBeanList!!.get(position).id
                // The disabled flag is read from the adapter's data, while the bean comes from
                // ListBeanList; after replaceData both hold the same list in the same order.
                if (mAdapter!!.getData().get(position).isDisable()) {
                    MaterialDialog.Builder(this@StoreListActivity)
                            .title("提示")
                            .titleGravity(GravityEnum.CENTER)
                            .contentGravity(GravityEnum.CENTER)
                            .content("账号已被禁用，请联系商圈管理员。")
                            .positiveText("确定")
                            .show()
                } else {
                    var bundle = Bundle()
                    bundle.putSerializable("listBean", ListBeanList!!.get(position))
                    gotoActivity(HomeActivity::class.java, bundle)
                    // The list activity closes after the store opens, so Back from HomeActivity
                    // does not return here.
                    finish()
                }


            }
        })


        //查询门店列表
        var params = HashMap<String, Any>()
        // Only the first page of up to 100 stores is requested. A user with 120 stores sees only
        // the first 100.
        params.put("pageNum", 1)
        params.put("pageSize", 100)
        RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.Log("查询当前用户所在的店铺列表" + e)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    LogUtil.Log("查询当前用户所在的店铺列表" + orderResponse.data)
                    var data = orderResponse.data
                    if (data.containsKey("list")) {
                        var list = data.getJSONArray("list")
                        // A fresh list is built for each reply, but the adapter is replaced only
                        // when that list is non-empty. If a refresh returns an empty list, the
                        // rows from the previous load stay on screen.
                        ListBeanList = ArrayList<QueryStoresVO.ListBean>()
                        if (CollectionUtils.isNotEmpty(list)) {
                            for (i in 0 until list.size) {
                                // Each element is cast to JSONObject and converted with fastjson
                                // into a ListBean. An element of any other type makes this cast
                                // throw.
                                val `object` = list.get(i) as JSONObject
                                val bean = JSONObject.toJavaObject(`object`,
                                        QueryStoresVO.ListBean::class.java)
                                ListBeanList!!.add(bean)
                            }
                            if (CollectionUtils.isNotEmpty(ListBeanList)) {
                                mSpacingDecoration?.let { mRecyclerView.removeItemDecoration(it) }
                                // The spacing is 5 dp converted to pixels, and the decoration is
                                // built with the current item count, which is why it is recreated
                                // whenever the list changes.
                                mSpacingDecoration = VideoThumbSpacingItemDecorationNew(DensityUtil.convertDIP2PX(applicationContext, 5), ListBeanList!!.size)
                                mRecyclerView.addItemDecoration(mSpacingDecoration!!)
                                mAdapter!!.replaceData(ListBeanList!!)

                                LogUtil.Log("绑定适配器" + mAdapter!!.data.size)
                            }
                        }
                    }
                }
            }
        })
        //查询门店状态
        var params2 = HashMap<String, Any>()
        // The group id comes from closedCircleID in the global user object, while the third query
        // below uses circleID.
        params2.put("groupId", GlobalValue.userVO.closedCircleID)
        RetrofitUtil.getInstance().queryStoresListState(params2, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    LogUtil.Log("查询当前用户所在的店铺列表状态" + orderResponse.data)
                    var data = orderResponse.data
                    if (data.containsKey("disable")) {
                        // Updates the flag that the create-store button checks. A reply without a
                        // "disable" key leaves the earlier value in place.
                        disable = data.getBoolean("disable")
                    }
                }
            }
        })


        var params3 = HashMap<String, Any>()
        params3.put("storeManagementGroupId", GlobalValue.userVO.circleID)
        params3.put("mjUserId", GlobalValue.userVO.userID)

        RetrofitUtil.getInstance().queryStoteList(params3, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                if (orderResponse.data != null) {
                    LogUtil.Log("查询" + orderResponse.data)
                    var data = orderResponse.data
                    data.getJSONObject("sgpChannelUser")
                }
            }
        })
    }


    /**
     * An inner class, so the row callbacks can show dialogs on this activity, call gotoActivity
     * and finish it.
     */
    inner class SwitchstoreAdapter : BaseQuickAdapter<QueryStoresVO.ListBean, BaseViewHolder>(R.layout.item_activity_switchstore) {
        override fun convert(viewHolder: BaseViewHolder, listBean: QueryStoresVO.ListBean?) {
            if (null != listBean) {
                LogUtil.Log("店铺名称" + listBean.name)
                // The role suffix depends only on the isStoreManager flag: (店长) for a manager and
                // (店员) for other staff.
                if (listBean.isIsStoreManager) {
                    viewHolder.setText(R.id.itemTitleTextView, listBean.name + " (店长)")
                } else {
                    viewHolder.setText(R.id.itemTitleTextView, listBean.name + " (店员)")
                }
                viewHolder.setText(R.id.storePlaceTv, "门店：" + listBean.address)
                // Loads the 100×100 thumbnail URL when a file is attached. Without one, the
                // placeholder drawable is loaded directly, so the recycled ImageView never keeps
                // another store's logo.
                if (listBean.getMjFile() != null) {
                    Glide.with(mContext)
                            .load(listBean.getMjFile().ext_100_100_url)
                            .centerCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.placeholder_product_later)//占位符，也就是加载中的图片
                            .error(R.drawable.product_nodata)//加载失败显示的图片
                            .into(viewHolder.getView(R.id.storeLogoIv) as ImageView)
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.placeholder_product_later)
                            .centerCrop()
                            .dontAnimate()
                            .into(viewHolder.getView(R.id.storeLogoIv) as ImageView)
                }

                // In this adapter library setGone(id, true) makes the view visible, so the welcome
                // button is shown by default. Rows are recycled, so every visibility below is set
                // again on each bind.
                viewHolder.setGone(R.id.welcomeStoreTv, true)
                // Does the same as the row click, but uses the bound bean rather than a position
                // lookup in ListBeanList.
                viewHolder.setOnClickListener(R.id.welcomeStoreTv, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Constant.storeInformation = listBean
                        Constant.storeID = listBean.id
                        if (listBean.isDisable) {
                            MaterialDialog.Builder(this@StoreListActivity)
                                    .title("提示")
                                    .titleGravity(GravityEnum.CENTER)
                                    .contentGravity(GravityEnum.CENTER)
                                    .content("账号已被禁用，请联系商圈管理员。")
                                    .positiveText("确定")
                                    .show()
                        } else {
                            var bundle = Bundle()
                            bundle.putSerializable("listBean", listBean)
                            gotoActivity(HomeActivity::class.java, bundle)
                            finish()
                        }


                    }
                })
                // A closed store shows the closed marker and hides the welcome button.
                if (listBean.isIsClose) {
                    viewHolder.setGone(R.id.shopClose, true)
                    viewHolder.setGone(R.id.welcomeStoreTv, false)

                } else {
                    viewHolder.setGone(R.id.shopClose, false)

                }

                // The disabled check runs last and overrides the closed case. A store that is both
                // closed and disabled shows only the disabled badge, with the closed marker and
                // welcome button hidden.
                if (listBean.isDisable) {
                    viewHolder.getView<View>(R.id.storeDisable).visibility = View.VISIBLE
                    viewHolder.setGone(R.id.shopClose, false)
                    viewHolder.setGone(R.id.welcomeStoreTv, false)

                } else {
                    viewHolder.getView<View>(R.id.storeDisable).visibility = View.GONE

                }


            }
        }
    }

    /**
     * Shared between the group-state callback, which writes it, and the create-store click
     * handler, which reads it.
     */
    var disable = false

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("refresh")
        // Registered on every resume and unregistered on every pause, so refresh broadcasts are
        // handled only while this screen is in the foreground.
        registerReceiver(broadcastReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        if (broadcastReceiver != null) {
            // Must pair with the registration in onResume; unregistering a receiver that is not
            // registered throws IllegalArgumentException.
            unregisterReceiver(broadcastReceiver)
        }

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun initViewEvent() {
    }


}
