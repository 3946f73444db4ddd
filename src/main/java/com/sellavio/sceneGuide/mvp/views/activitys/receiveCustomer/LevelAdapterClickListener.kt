/*
 * Changes a customer's level when a row in the level sheet is tapped. The selection is updated on
 * screen at once, and then the level change goes to the server. A reply closes the sheet and
 * reloads the activity, while an error puts the earlier selection back.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.util.LogUtil

internal class LevelAdapterClickListener(private val adapter: VisitorDetailActivity.LevelAdapter,
                                         private val item: CreateCustomer) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Snapshot of every row's flag, taken before clearing, so onError can restore it by
        // position.
        val previous = adapter.data.map { it.selected }
        for (customer in adapter.data) {
            customer.selected = false
        }
        item.selected = true
        adapter.notifyDataSetChanged()

        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // A null customerInfoId is sent as an empty string.
        map["customerInfoId"] = adapter.activity.customerInfoId ?: ""
        // levels are stored 1-based
        map["level"] = adapter.data.indexOf(item) + 1
        RetrofitUtil.getInstance().changeLevel(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.Log("修改客户信息$e")
                // zip pairs each row with its saved flag by index and stops at the shorter of the
                // two lists.
                adapter.data.zip(previous).forEach { (customer, selected) -> customer.selected = selected }
                adapter.notifyDataSetChanged()
            }

            override fun onNext(orderResponse: BaseResponse<Any>) {
                // The sheet is closed and the screen reloaded from the server only when a response
                // arrives. On error the earlier selection is restored and the list redrawn.
                adapter.activity.bottomSheetDialog2.dismiss()
                LogUtil.Log("修改客户信息" + orderResponse.data)

                adapter.activity.initData()
            }
        })
    }
}
