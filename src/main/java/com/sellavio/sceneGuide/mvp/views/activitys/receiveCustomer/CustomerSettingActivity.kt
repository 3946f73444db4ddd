/*
 * Shows a single on/off switch for a customer setting that belongs to one channel user in the
 * current store, and keeps the server in step with it. initData reads channelUserId from the
 * launching intent's extras, then queries the setting and checks the switch when the reply carries
 * any data. The listener set in initViewEvent turns each flip of the switch into an enable or
 * disable request. Every request sends the same two keys: storeId, taken from Constant, and
 * channelUserId.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.suke.widget.SwitchButton

class CustomerSettingActivity:BaseActivity() {
    /**
     * Filled only from the "channelUserId" extra in initData. It stays null when the intent has no
     * extras, and null is then sent as the value in every request map.
     */
    var channelUserId:String?=null
    /**
     * The progress hooks are empty, so no indicator is shown while the query or the toggle
     * requests run.
     */
    override fun hideProgress() {

    }

    override fun showProgress() {

    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initLayout(): Int {
        return R.layout.activity_customer_setting
    }

    /**
     * The title TextView lives inside the TopLayout include. It is made visible before its text is
     * set to the screen title.
     */
    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).visibility=View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title).text="客户设置"
    }

    override fun initViewEvent() {
        // Each change of checked state sends exactly one request: checked goes to
        // enableCustomerSetting, unchecked goes to disableCustomerSetting. The reply is only
        // logged. The switch is not moved back when the request fails; onError only defers to
        // BaseSubscriber.
        findViewById<SwitchButton>(R.id.isNewSale).setOnCheckedChangeListener(object :SwitchButton.OnCheckedChangeListener{
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                if (isChecked) {
                    LogUtil.Log("状态选中")
                    val map: MutableMap<String, Any?> = HashMap()
                    map.put("storeId", Constant.storeID)
                    map.put("channelUserId", channelUserId)

                    RetrofitUtil.getInstance().enableCustomerSetting(map,object : BaseSubscriber<BaseResponse<Any>>(){
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(orderResponse: BaseResponse<Any>) {
                            LogUtil.Log("返回值${orderResponse.data}")
                        }
                    })
                } else {
                    LogUtil.Log("状态取消")
                    val map: MutableMap<String, Any?> = HashMap()
                    map.put("storeId", Constant.storeID)
                    map.put("channelUserId", channelUserId)
                    RetrofitUtil.getInstance().disableCustomerSetting(map,object : BaseSubscriber<BaseResponse<Any>>(){
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(orderResponse: BaseResponse<Any>) {
                            LogUtil.Log("返回值${orderResponse.data}")

                        }
                    })
                }
                // This runs as soon as the request has been handed to RetrofitUtil, on both
                // branches, whatever the reply turns out to be.
                LogUtil.Log("刷新")
            }

        })
    }

    override fun initData() {
        val intent = intent
        val extras = intent.extras
        // Without extras, channelUserId keeps its previous value, which is null on a fresh
        // activity. The query below is still sent.
        if (extras != null) {
            channelUserId = extras.getString("channelUserId")
        }
        val map: MutableMap<String, Any?> = HashMap()
        map.put("storeId", Constant.storeID)
        map.put("channelUserId", channelUserId)
        RetrofitUtil.getInstance().queryCustomerSetting(map,object : BaseSubscriber<BaseResponse<Any>>(){
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(orderResponse: BaseResponse<Any>) {
                LogUtil.Log("返回值${orderResponse.data}")
                // The switch state comes only from whether data is null, not from what it holds.
                // For example, an empty object as data still checks the switch, and a null data
                // unchecks it.
                if (orderResponse.data!=null){
                    findViewById<SwitchButton>(R.id.isNewSale).isChecked=true
                }else{
                    findViewById<SwitchButton>(R.id.isNewSale).isChecked=false
                }
            }
        })


    }
}
