/*
 * On click, asks for external-storage read and write permissions and, once they are granted,
 * downloads the item's voice file from its original URL. The result goes to a
 * VoiceDownloadObserver that is built around this listener.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.Manifest
import android.view.View
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.tbruyelle.rxpermissions.RxPermissions
import org.apache.commons.lang.StringUtils
import rx.functions.Action1

/**
 * The adapter and item are public values, and the listener itself is passed to the download
 * observer.
 */
class ConvertItemClickListener(val adapter: ReceiverActivity.ReceiverAdapter, val item: MyMultipleItem<*>?) : View.OnClickListener {

    override fun onClick(view: View) {
        //动态获取内存存储权限
        RxPermissions.getInstance(adapter.activity.applicationContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(object : Action1<Boolean> {
            override fun call(aBoolean: Boolean?) {
                if (aBoolean!!) {
                    // The download is skipped when the item, its data or its voice file is null,
                    // or when the URL is blank, so records without voice do nothing on click.
                    if (item?.data?.voiceFile != null && StringUtils.isNotBlank(item?.data?.voiceFile?.orgFileUrl)) {
                        RetrofitUtil.getInstance().downloadFileWithDynamicUrlSync(item?.data?.voiceFile?.orgFileUrl, VoiceDownloadObserver(this@ConvertItemClickListener))
                    }
                }
            }
        })

    }
}
