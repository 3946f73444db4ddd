/*
 * Store management screen. initData loads the current store by Constant.storeID, fills the header
 * views and stores the result in Constant.storeInformation, which the QR click and the back-press
 * backup both read. Clicks open the QR, store info, sub-account, edit and delete screens, and edit
 * and sub-account actions are blocked for the experience account. onResume subscribes once to the
 * string event bus and reloads when "saveInformation" arrives, and onDestroy ends that
 * subscription. Back press returns result 20, saves the global store to SharedPreferences and
 * closes with a slide animation.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.AddSubAccountActivity
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.QRcodeActivity
import com.sellavio.sceneGuide.mvp.views.activitys.StoreCreateActivity
import com.sellavio.sceneGuide.mvvm.views.activitys.DeleteStoreActivity
import com.sellavio.sceneGuide.mvvm.views.activitys.StoreInfoActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.QueryStoresVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_store_manager.*

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class StoreManagerActivity : BaseActivity() {
    /**
     * Holds the first store from the last successful initData response and is passed to the edit
     * screen. It stays null until a response arrives, so an early click sends null in the bundle.
     */
    private var queryStoreVo:  QueryStoresVO.ListBean?=null
    /**
     * Created once in onResume and kept across later resumes. onDestroy unsubscribes it.
     */
    var rxSubscription: Subscription? = null
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun initLayout(): Int {
        return  R.layout.activity_store_manager
    }

    override fun initView() {

    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun onResume() {
        super.onResume()
        //接收事件总线
        if (rxSubscription == null) {
            // The null check above keeps this to a single subscription. Events are observed on the
            // main thread, and only the exact string "saveInformation" triggers a reload. Other
            // strings are ignored, and errors go to EmptyErrorAction.
            rxSubscription = RxBusUtil.getDefault().toObservable(String::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1 { s: String? ->
                        if ("saveInformation" == s) {
                            LogUtil.Log("事件总线" + s)
                            initData()
                        }
                    }, EmptyErrorAction)
        }
    }

    override fun initViewEvent() {

        qrLayout.setOnClickListener {
            // If initData has not yet filled Constant.storeInformation, the click does nothing. A
            // closed store shows a toast instead of the QR screen, which is opened with qr type 2.
            if (Constant.storeInformation != null) {
                if (Constant.storeInformation.isIsClose) {
                    ToastUtil.showToast(applicationContext, "店铺已关闭", 1000)
                } else {
                    val bundle = Bundle()
                    bundle.putString("title", "店铺码")
                    bundle.putInt("qr", 2)
                    gotoActivity(QRcodeActivity::class.java, bundle)
                }
            }
        }
        backButton.setOnClickListener{
            finishActivity()
        }
        shopdecorationLayout.setOnClickListener {
            gotoActivity(StoreInfoActivity::class.java)
        }
        childAccountLayout.setOnClickListener {
            val bundle=Bundle()
            bundle.putString("title","修改子账号")
            gotoActivity(StoreCreateActivity::class.java,bundle)
        }
        // The experience account is the user whose phone number equals
        // Constant.FASTEXPERIENCE_TELEPHONE, and it gets only a toast. Everyone else opens the
        // edit screen for a result with request code 10.
        changInfo.setOnClickListener {
            //添加判断，体验账号没有资格修改店铺信息
            if (GlobalValue.userVO!= null&&StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber)&&GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE){
                ToastUtil.showToast(applicationContext,"体验账号无权限", 1000)
                return@setOnClickListener
            }
                val bundle = Bundle()
                bundle.putSerializable("queryStoreVo", queryStoreVo)
                LogUtil.Log("店铺信息=====" + queryStoreVo)
                gotoActivityForResult(CreateChangerStoreActivity::class.java, bundle, 10)



        }
        // Same check and same edit screen as changInfo, reached from a second view.
        changInfo2.setOnClickListener {
            //添加判断，体验账号没有资格修改店铺信息
            if (GlobalValue.userVO!= null&&StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber)&&GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE){
                    ToastUtil.showToast(applicationContext,"体验账号无权限", 1000)
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putSerializable("queryStoreVo", queryStoreVo)
                LogUtil.Log("店铺信息=====" + queryStoreVo)
                gotoActivityForResult(CreateChangerStoreActivity::class.java, bundle, 10)
            }
            // Same check and same edit screen as changInfo, reached from a third view.
            changInfo3.setOnClickListener {
                //添加判断，体验账号没有资格修改店铺信息
                if (GlobalValue.userVO!= null&&StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber)&&GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE){
                    ToastUtil.showToast(applicationContext,"体验账号无权限", 1000)
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putSerializable("queryStoreVo", queryStoreVo)
                LogUtil.Log("店铺信息=====" + queryStoreVo)
                gotoActivityForResult(CreateChangerStoreActivity::class.java, bundle, 10)
            }
            // Uses the same experience-account check before opening the sub-account screen.
            createSubAccount.setOnClickListener {
                //添加判断，体验账号没有资格增加子账号
                if (GlobalValue.userVO!= null&&StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber)&&GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE){
                    ToastUtil.showToast(applicationContext,"体验账号无权限", 1000)
                    return@setOnClickListener
                }
                gotoActivity(AddSubAccountActivity::class.java)
            }
            deleteStore.setOnClickListener {
                gotoActivity(DeleteStoreActivity::class.java)
            }
        }

    /**
     * Requests page 1 with up to 100 stores filtered by Constant.storeID, but shows only the first
     * entry. For example, a three-store list displays index 0. The query is also re-run on each
     * "saveInformation" bus event.
     */
    override fun initData() {
        val map=HashMap<String,Any>()
        LogUtil.Log("传进来的店铺id"+Constant.storeID)
        map.put("storeIds",Constant.storeID)

        map.put("pageNum",1)
        map.put("pageSize",100)
        RetrofitUtil.getInstance().queryStoresByCurrentUserCommad(map,object : BaseSubscriber<BaseResponse<JSONObject>>(){
            // Failures are only logged after the base handling, so the views keep whatever they
            // showed before.
            override fun onError(error: Throwable) {
                super.onError(error)
                LogUtil.Log("查询当前用户所在的店铺列表"+error)
            }
            override fun onNext(t: BaseResponse<JSONObject>) {
                // A missing data object, a missing "list" key or an empty list each ends here with
                // no change to the views or the globals.
                if (t!!.data!=null){
                    val data=t.data!!
                    if (data.containsKey("list")){
                        val list=data.getJSONArray("list")
                        if(CollectionUtils.isNotEmpty(list)){
                            var  queryStoresVO:  QueryStoresVO.ListBean?=null
                            // fastjson maps the first array element onto ListBean, and the
                            // screen's field is updated before the null check.
                            queryStoresVO=JSON.toJavaObject(list.get(0) as JSONObject, QueryStoresVO.ListBean::class.java)
                            queryStoreVo=queryStoresVO
                            if (queryStoresVO!=null){
                                //设置全局变量
                                Constant.storeInformation=queryStoresVO
                                // The logo loads only when mjFile exists, using its 500x500 URL.
                                // The login head drawable is shown while loading and when loading
                                // fails.
                                if (queryStoresVO.mjFile!=null){
                                    Glide.with(applicationContext).load(queryStoresVO.mjFile.ext_500_500_url).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).into(logoIvBig)
                                }
                                // Adding an empty string turns the value into text, so a null name
                                // shows as the text null.
                                storeNameTvBig.text = queryStoresVO.name+""
                                // Maps auth states 0, 1, 2 and 101 to not verified, verifying,
                                // verified and failed. Any other value leaves the label unchanged.
                                if (queryStoresVO.realNameAuthState == 0) {
                                    attestation.setText("未认证")
                                } else if (queryStoresVO.realNameAuthState == 1) {
                                    attestation.setText("认证中")
                                } else if (queryStoresVO.realNameAuthState == 2) {
                                    attestation.setText("已认证")
                                } else if (queryStoresVO.realNameAuthState == 101) {
                                    attestation.setText("认证失败")
                                }
                                storeSummaryTv.text=queryStoresVO.briefIntroduction+""
                                // Joins the three parts with single spaces, so province P, city C
                                // and district D show as "P C D".
                                cityTv.text=queryStoresVO.province+" "+queryStoresVO.city+" "+queryStoresVO.district
                                addressTv.text=queryStoresVO.address+""

                            }

                        }


                    }
                }



            }

        })
    }
    override fun onBackPressed() {
        // Result code 20 tells the calling screen that this one was closed with back. It is set
        // before the parent call, which finishes the activity and sends the result.
        setResult(20, Intent())
        super.onBackPressed()
        //返回时把店铺信息备份到SharedPreferences
        val sp = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
        val edit = sp.edit()
        // Java serialization needs Constant.storeInformation to be Serializable. A
        // NotSerializableException is an IOException, so the catch below prints it and nothing is
        // saved. A null store is written as a null reference.
        val baos = ByteArrayOutputStream()
        var out: ObjectOutputStream
        try {
            out = ObjectOutputStream(baos)
            out.writeObject(Constant.storeInformation)
            // 将对象放到OutputStream中
            // 将对象转换成byte数组，并将其进行base64编码
            val objBase64 = Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT)
            // 将base64编码后的字符串写入SharedPreferences
            edit.putString("userinfo", objBase64)
            edit.apply()
            out.close()
            edit.commit()
        } catch (e: IOException) {

            e.printStackTrace()
        }
        // The slide animation runs as this screen closes: the previous screen slides in from the
        // left while this one slides out to the right.
        this.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Ends the bus subscription so later "saveInformation" events no longer call initData on a
     * destroyed screen. It assumes onResume has already set rxSubscription, because a null value
     * makes the !! throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!rxSubscription!!.isUnsubscribed) {
            rxSubscription!!.unsubscribe()
        }
    }
    }
