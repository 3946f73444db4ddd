/*
 * Handles the reply to one image upload in a batch started by ReceiverActivity, and keeps its
 * progress in the activity's shared lists and counter, so every observer in a batch must share the
 * same activity. Each reply with data becomes an ImageVO tagged with sortUrl and is added to
 * mDataList. When the count of replies reaches stringList.size, the images are put back in their
 * original order, their ids are joined and sent with the store id through customerReceptionAdd,
 * and the screen then refreshes. Failures dismiss the loading dialog and pick a toast by exception
 * type, and some server codes end the session and return to LoginActivity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Context
import android.content.Intent
import android.os.Handler
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.LoginActivity
import com.sellavio.sceneGuide.retorfit.ApiException
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.application.AppApplication
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ImageVO
import com.sellavio.sceneGuide.ui.util.AppManager
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.TestActivityManager
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * sortUrl names the source of this upload; it is matched later against initimagePathList to
 * restore the order the user chose.
 */
class FileUploadObserver(private var activity: ReceiverActivity, private val file: File, private val sortUrl:String?) : BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        // A reply with null data does not increment fileUploadcount, so if any upload in the batch
        // returns no data, the completion branch below never runs.
        if (orderResponse.data != null)
        {
            val imageBean = JSONObject.toJavaObject<ImageVO>(orderResponse.data, ImageVO::class.java)
            imageBean.sortName=sortUrl;
            LogUtil.Log("上传图片成功"+imageBean.url)
            activity.mDataList.add(imageBean)
            activity.fileUploadcount++;
            // With three paths in stringList, only the third reply that carries data gets past
            // this check. Replies can arrive in any order, which is why the list is sorted
            // afterwards.
            if (activity.fileUploadcount==activity.stringList.size)
            {
                activity.loadingDialogFragment?.dismissAllowingStateLoss();
                // Ids from an earlier batch are dropped, so the joined string below holds only
                // this batch's images.
                if (activity.imgFileIds.size>0)
                {
                    activity.imgFileIds.clear()
                }
                // Orders images by the index of their sortName in initimagePathList; a sortName
                // not in that list has index -1 and sorts first. For example, with
                // initimagePathList [a,b,c] and replies arriving as [c,a,b], the list becomes
                // [a,b,c].
                Collections.sort(activity.mDataList, object : Comparator<ImageVO> {
                    override fun compare(erpInvoiceOrderVOListBean: ImageVO?, t1: ImageVO?): Int {
                        return if (activity.initimagePathList.indexOf(erpInvoiceOrderVOListBean?.sortName)>
                                activity.initimagePathList.indexOf(t1?.sortName))  1 else -1
                    }
                })
                var imgFileIds:String=""
                // Each id is converted through Long before it is appended, and the inner loop then
                // joins every id collected so far. After the last pass, ids 11, 12 and 13 give
                // "11,12,13".
                for (i in 0 .. activity.mDataList.size-1)
                {
                    activity.imgFileIds.add(activity.mDataList.get(i).id.toLong().toString())
                    // rebuild the comma-separated id list from scratch
                    imgFileIds=""
                    for (i in 0..activity.imgFileIds.size-1)
                    {
                        // The last id gets no separator, so the string never ends with a comma.
                        imgFileIds= if (i==activity.imgFileIds.size-1)
                            imgFileIds+activity.imgFileIds.get(i)
                        else{
                            imgFileIds+activity.imgFileIds.get(i).toString()+","
                        }

                    }
                }
                var map = HashMap<String, Any>()
                map["storeId"] = Constant.storeID
                map["imgFileIds"] =imgFileIds
                LogUtil.Log("上传结果====="+imgFileIds)
                // The record is added only once per batch, after every upload has answered. On
                // success the refreshLayout reloads; errors go to BaseSubscriber's default
                // handling.
                RetrofitUtil.getInstance().customerReceptionAdd(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                        activity.hideSoftInput();
                        var data = orderResponse.data;
                        LogUtil.Log("接待记录增加", data?.toJSONString())
                        ToastUtil.showToast(activity.applicationContext, "增加记录成功", 1000)
                        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh();
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
            }
        }
    }

    /**
     * The loading dialog is dismissed on the first failure, even if other uploads in the batch are
     * still pending.
     */
    override fun onError(e: Throwable) {
        activity.loadingDialogFragment?.dismissAllowingStateLoss();
        // HttpException is checked before IOException. An ApiException whose code is not -1 shows
        // no toast, and neither does any other type of Throwable.
        if (e is HttpException)
        {
            ToastUtil.showToast(TestActivityManager.getInstance().currentActivity, "内部服务器错误",1000)

        }else if (e is IOException){
            ToastUtil.showToast(TestActivityManager.getInstance().currentActivity, "网络发生错误",1000)

        }else if (e is ApiException){
            var apiException=e
            // For code -1, merrorCode -1001 or -1002 ends the session. Any other merrorCode
            // shows the server's message.
            if(apiException.code==-1){
                if (apiException.merrorCode==-1001||apiException.merrorCode==-1002) {
                    ToastUtil.showToast(TestActivityManager.getInstance().currentActivity, apiException.mMessage,1000)
                    // The logout request is not awaited. When it succeeds, every entry in the
                    // "userinfo" preferences is cleared, and commit writes the change
                    // synchronously.
                    RetrofitUtil.getInstance().logoutCommad(object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            LogUtil.Log("退出成功" + orderResponse.data)
                            var edit = AppApplication.getContext().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                            edit.clear(); //清除所有数据
                            edit.commit();//提交修改
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }
                    })
                    // Handler() binds to the looper of the calling thread. After 200 ms it opens
                    // LoginActivity with a slide transition and then finishes all tracked
                    // activities, but only if a current activity exists.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (TestActivityManager.getInstance().currentActivity != null) {
                                val mainIntent = Intent(TestActivityManager.getInstance().currentActivity, LoginActivity::class.java)
                                TestActivityManager.getInstance().currentActivity.startActivity(mainIntent)
                                TestActivityManager.getInstance().currentActivity.overridePendingTransition(R.anim.slide_in_right,  R.anim.slide_out_left)
                                AppManager.getAppManager().finishAllActivity()
                            }
                        }
                    }, 200)
                }else{
                    ToastUtil.showToast(TestActivityManager.getInstance().currentActivity, apiException.mMessage,1000)
                }
            }
        }

    }

    override fun onComplete() {
        super.onComplete()
    }
}
