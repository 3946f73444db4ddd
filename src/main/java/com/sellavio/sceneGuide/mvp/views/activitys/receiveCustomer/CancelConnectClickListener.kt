/*
 * Cancels the link between the visitor shown on the detail screen and its private customer record.
 * A click sends a request carrying the store id and three ids read from the activity. Success
 * broadcasts a refresh event, clears the activity's customer state and reloads the screen.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RxBusUtil

import java.util.HashMap

class CancelConnectClickListener(private val subscriber: VisitorInfoSubscriber) :
    View.OnClickListener {
    override fun onClick(v: View) {

        val hashMap: MutableMap<String, Any> = HashMap()
        // Constant.storeID must be set before any click, since the non-null assertion makes the
        // handler throw otherwise.
        hashMap["storeId"] = Constant.storeID!!
        // A missing id is sent as an empty string rather than left out of the map, so the request
        // always carries all four keys.
        hashMap["channelUserId"] = subscriber.activity.channelUserId ?: ""
        hashMap["salesclerkId"] = subscriber.activity.salesclerkId ?: ""
        hashMap["customerInfoId"] = subscriber.activity.clientInfoVO?.privateCustomerInfoId ?: ""
        RetrofitUtil.getInstance()
            .canelConnect(
                hashMap,
                object : BaseSubscriber<BaseResponse<Any?>>() {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)


                    }

                    override fun onNext(orderResponse: BaseResponse<Any?>) {

                        RxBusUtil.getDefault().post("isRefreshConnectVisitor")
                        // These fields are cleared before initData runs, so the reload starts with
                        // no linked customer id and no private flag.
                        subscriber.activity.customerInfoId = ""
                        subscriber.activity.isPrivate = ""
                        subscriber.activity.initData()
                    }
                }
            )

    }
}
