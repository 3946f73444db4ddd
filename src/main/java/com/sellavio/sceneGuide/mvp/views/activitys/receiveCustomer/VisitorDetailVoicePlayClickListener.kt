/*
 * Downloads a follow-up item's voice recording to disk when its play control is tapped. It first
 * asks for external storage read and write permissions. Once they are granted, it fetches the
 * file's URL through RetrofitUtil and passes the response body to the activity, which writes it
 * under the item's voice file id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tbruyelle.rxpermissions.RxPermissions
import okhttp3.ResponseBody
import org.apache.commons.lang.StringUtils
import rx.functions.Action1

internal class VisitorDetailVoicePlayClickListener(
        private val adapter: VisitorDetailActivity.MultipleItemAdapter,
        private val item: MyMultipleItem<*>) : View.OnClickListener {

    override fun onClick(v: View?) {
        LogUtil.Log("测试播放----------")
        val rxPermissions = RxPermissions.getInstance(adapter.activity.applicationContext)
        // RxPermissions emits true only when both permissions are granted, so a denial ends the
        // tap with nothing done.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(Action1<Boolean> { aBoolean ->
            if (aBoolean!!) {
                // A missing voice file or a blank URL also skips the download.
                if (item.data.voiceFile != null && StringUtils.isNotBlank(item.data.voiceFile.orgFileUrl)) {
                    RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item.data.voiceFile.orgFileUrl, object : BaseSubscriber<ResponseBody>() {
                        override fun onComplete() {
                            super.onComplete()
                        }

                        // Errors go only to BaseSubscriber, so no file is written.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }

                        override fun onNext(responseBody: ResponseBody) {
                            adapter.activity.writeResponseBodyToDisk(responseBody, item.data.voiceFileId)
                        }
                    })
                }
            }
        })
    }
}
