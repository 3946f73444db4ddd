/*
 * Receives the end of a voice recording and saves it as a reception record through two chained
 * requests. First it uploads the audio file as a multipart part. Then it uses the id from the
 * upload response to add a reception with storeId, voiceFileId and the voiceText passed with the
 * recording. Only after the second call succeeds are the keyboard hidden, a toast shown and the
 * list refreshed. Failures in either step go to BaseSubscriber's onError, and the add request is
 * never sent if the upload fails.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class VoiceRecordListener(private val activity: ReceiverActivity) : RecordButton.RecordListener {

    override fun recordEnd(filePath: String, voiceText: String) {
        LogUtil.Log("获取文件地址$filePath===$voiceText")
        val file = File(filePath)
        // The whole file at filePath becomes the request body, with media type
        // multipart/form-data.
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        //创建MultipartBody.Part  第一个参数就是 在服务器上存储的key字段
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)

        //文件上传
        RetrofitUtil.getInstance().fileUpLoad(part, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                // Null data skips the add request, so an upload that returns nothing leaves no
                // reception record.
                if (orderResponse.data != null) {
                    val obj = orderResponse.data as JSONObject
                    //上传接待信息
                    val map = HashMap<String, Any>()
                    map.put("storeId", Constant.storeID)
                    map.put("voiceFileId", obj.getLongValue("id"))
                    map.put("voiceText", voiceText)
                    // This call sits inside the upload's onNext so the record is added only once
                    // the new file id is known.
                    RetrofitUtil.getInstance().customerReceptionAdd(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            activity.hideSoftInput()
                            val data = orderResponse.data
                            LogUtil.Log("接待记录增加", data?.toJSONString())
                            ToastUtil.showToast(activity.applicationContext, "增加记录成功", 1000)
                            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                        }
                    })
                }
            }
        })
    }
}
