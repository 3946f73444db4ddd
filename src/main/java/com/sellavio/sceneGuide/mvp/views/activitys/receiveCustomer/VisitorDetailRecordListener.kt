/*
 * Turns a finished voice recording into a service-detail entry by chaining two requests. The
 * recording file is first uploaded as multipart form data. Only if that response carries data is a
 * second record posted, which holds the uploaded file's id and the recognized text. Only success
 * of that second request reloads the activity's data. Errors and completion in both requests go to
 * BaseSubscriber's own handling.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.RecordButton
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.LogUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.lang.StringUtils
import java.io.File

class VisitorDetailRecordListener(private val activity:VisitorDetailActivity):RecordButton.RecordListener {

    override fun recordEnd(path: String?, voiceText: String?) {
        LogUtil.Log("获取文件地址$path===$voiceText")
        val file = File(path)
        // 封装成 RequestBody
        val fileBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The part is sent under the form field "file", with the file name taken from the recorded
        // path.
        val body = MultipartBody.Part.createFormData("file", file.name, fileBody)
        RetrofitUtil.getInstance().fileUpLoad(body, object : BaseSubscriber<BaseResponse<JSONObject>>(){
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                // When the upload response has no data, nothing more happens: nothing is posted
                // and nothing is refreshed.
                orderResponse.data?.let {
                    val data = it
                    val map: MutableMap<String, Any> = HashMap()
                    map["storeId"] = Constant.storeID
                    // For a private visitor, a null customerInfoId is sent as "". Otherwise the
                    // private customer id is used when present, with channelUserId (or "") as the
                    // fallback.
                    if (StringUtils.isNotBlank(activity.isPrivate)) map["customerInfoId"] = activity.customerInfoId ?: ""
                    else {
                        activity.clientInfoVO?.privateCustomerInfoId?.let { map["customerInfoId"] = it }
                        ?: run { map["channelUserId"] = activity.channelUserId ?: "" }
                    }
                    // Type 0 is also used for text messages, so voice and text entries differ only
                    // by voiceFileId/voiceText versus content.
                    map["type"] = 0
                    // fastjson's getLongValue yields 0 when "id" is absent.
                    map["voiceFileId"] = data.getLongValue("id")
                    map["voiceText"] = voiceText!!
                    RetrofitUtil.getInstance().addCustomerServiceServiceDetail(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onComplete() {
                            super.onComplete()
                        }

                        override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                            // The refresh happens only after the second request succeeds, so a
                            // failed record post leaves the list unchanged.
                            activity.initData()
                        }
                    })
                }
            }
        })
    }

}
