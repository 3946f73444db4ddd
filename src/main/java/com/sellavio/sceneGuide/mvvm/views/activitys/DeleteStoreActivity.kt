/*
 * Lets the user delete the current store after typing its name to confirm. The delete button opens
 * a non-cancelable dialog with a text field. A deleteStore request is sent, with Constant.storeID
 * and GlobalValue.userVO.closedCircleID, only when the typed text equals
 * Constant.storeInformation.name. After a response arrives, AppManager finishes its activities and
 * StoreListActivity opens. The shared Constant store fields must already describe the store on
 * screen.
 */
package com.sellavio.sceneGuide.mvvm.views.activitys

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.StoreListActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.AppManager
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.google.gson.Gson
import org.apache.commons.lang.StringUtils

//删除店铺
class DeleteStoreActivity : BaseActivity() {
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun initView() {
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title)
            .apply {
                // The title text means "Delete store".
                setText("删除店铺")
            }

        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.title)
            .apply {
                visibility = (View.VISIBLE)
            }
    }

    private val gson = Gson()

    override fun initData() {

    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initViewEvent() {
        findViewById<Button>(R.id.deleteStoreButton).setOnClickListener {
            // The content warns that the store's staff, products and scene data are deleted with
            // it and cannot be restored. The input callback does nothing, so the typed name is
            // read only when the confirm button is pressed.
            MaterialDialog.Builder(this)
                .title("店铺：" + Constant.storeInformation.name)
                .titleGravity(GravityEnum.CENTER)
                .content("删除店铺将同时删除店铺下的店员、商品、场景数据，删除后数据不可恢复。确认删除店铺？")
                .input("请输入店铺名称", "") { dialog, input ->

                }
                .negativeText("取消")
                .cancelable(false)
                .positiveText("确定")
                .onPositive { dialog, which ->
                    val storeNameString = dialog.inputEditText?.text.toString()
                    if (StringUtils.isEmpty(storeNameString)) {
                        // An empty field only shows a toast, and no request is made.
                        ToastUtil.showToast(applicationContext, "请输入店铺名称", 1000)
                    } else {
                        // The match is exact and case-sensitive with no trimming, so typing "Shop
                        // A " for a store named "Shop A" leads to the mismatch toast below.
                        if (dialog.inputEditText?.text.toString() == Constant.storeInformation.name) {
                            val params: MutableMap<String, Any> = HashMap()
                            // The single store id is sent under the plural key "storeIds".
                            params["storeIds"] = Constant.storeID
                            params["storeManagementGroupId"] = GlobalValue.userVO.closedCircleID
                            RetrofitUtil.getInstance().deleteStore(
                                params,
                                object : BaseSubscriber<BaseResponse<JSONObject>>() {
                                    // Completion and errors go only to BaseSubscriber's handling,
                                    // and nothing on this screen changes.
                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                    }

                                    // Any onNext counts as success. The data payload, which may be
                                    // null and is then logged as "null", is not checked before
                                    // leaving.
                                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                        val orderResponse =
                                            orderResponse.data
                                        Log.d("请求结果", orderResponse?.toJSONString() ?: "null")
                                        AppManager.getAppManager().finishAllActivity()
                                        // The store list starts after finishAllActivity, so it is
                                        // not among the activities that call closes.
                                        gotoActivity(StoreListActivity::class.java)
                                    }
                                })
                        } else {
                            // The message says the store name does not match, so the store cannot
                            // be deleted.
                            ToastUtil.showToast(
                                applicationContext,
                                "店铺名称不匹配无法删除",
                                1000
                            )
                        }
                    }
                }
                .show()
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_deletestore
    }


}
