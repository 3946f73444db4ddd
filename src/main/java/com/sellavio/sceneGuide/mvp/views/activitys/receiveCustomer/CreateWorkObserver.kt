/*
 * Handles the answer to a work-creation request in three chained steps. It opens the detail screen
 * for the new work, fetches that work's dynamic detail, and posts a reception record built from
 * that detail. On success it refreshes the activity's list. Each step starts only from the
 * previous step's onNext, so a failure stops the chain at that point. Errors from the first two
 * steps go to EfficacyJsonUtils.catchException, and errors from the last one go to
 * BaseSubscriber's handling.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.annotation.SuppressLint
import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule.MineWorksDetailActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateWorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkPlaceEntitiy
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

/**
 * resourceType is the work's numeric type held as text; it is passed on as the detail screen's
 * type extra.
 */
class CreateWorkObserver(private val activity: ReceiverActivity, private val resourceType: String?) : DisposableObserver<WorkEntity<CreateWorkEntity>>() {
    override fun onError(t: Throwable) {
        EfficacyJsonUtils.catchException(t)
    }

    override fun onComplete() {}

    @SuppressLint("CheckResult")
    override fun onNext(responseBodyResponse: WorkEntity<CreateWorkEntity>) {
        LogUtil.Log("返回结果" + responseBodyResponse?.data?.id)

        //跳转到作品详情界面
        val bund = Bundle()
        // A missing response body or id gives id 0, and that 0 is both sent to the detail screen
        // and used in the lookup below.
        bund.putInt("id", responseBodyResponse?.data?.id ?: 0)
        // A null resourceType gives 0; a non-numeric string makes toInt throw here, before the
        // screen opens and before any request is made.
        bund.putInt("type", resourceType?.toInt() ?: 0)
        // Navigation happens before the follow-up requests finish, so the record is posted while
        // the detail screen is already in front.
        activity.gotoActivity(MineWorksDetailActivity::class.java, bund)
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = responseBodyResponse?.data?.id ?: 0
        params["storeId"] = Constant.storeID
        RetrofitUtil.getInstance().DescribeDynamicById(params, object : DisposableObserver<WorkEntity<WorkSquareDetailEntity?>?>() {
            override fun onNext(dynamicDetail: WorkEntity<WorkSquareDetailEntity?>) {
                LogUtil.Log("返回结果我的作品详情" + dynamicDetail.data.toString())
                // This map shadows the outer params. Type 6 marks a record that carries a work,
                // and ReceiverFragment shows such records as card rows (item type 1).
                val params: MutableMap<String, Any> = HashMap()
                params["storeId"] = Constant.storeID
                params["type"] = 6
                // The work's id, type, cover image and description are serialized with Gson; if
                // dynamicView is missing, the null-safe toString gives the id the text "null".
                val dynamicJson: String = Gson().toJson(WorkPlaceEntitiy(dynamicDetail.data?.dynamicView?.id.toString(), dynamicDetail.data?.dynamicView?.type, dynamicDetail.data?.dynamicView?.coverImage, dynamicDetail.data?.dynamicView?.description))
                params["dynamicJson"] = dynamicJson
                RetrofitUtil.getInstance()
                        .customerReceptionAdd(params, object : BaseSubscriber<BaseResponse<JSONObject?>?>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject?>) {
                                // On success the keyboard is hidden, a toast shows for 1000 ms,
                                // and autoRefresh on the activity's refresh layout reloads its
                                // list.
                                activity.hideSoftInput()
                                LogUtil.Log("接待记录增加", orderResponse.data?.toJSONString())
                                ToastUtil.showToast(activity.applicationContext, "增加记录成功", 1000)
                                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                            }
                        })
            }

            override fun onError(t: Throwable) {
                EfficacyJsonUtils.catchException(t)
            }

            override fun onComplete() {}
        })
    }


}
