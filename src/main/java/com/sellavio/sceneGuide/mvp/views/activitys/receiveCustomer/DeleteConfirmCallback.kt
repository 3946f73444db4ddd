/*
 * Performs the customer deletion once the dialog is confirmed. It sends the store id and the
 * activity's customerInfoId, or an empty id when that is null, to deletePrivate.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RxBusUtil

class DeleteConfirmCallback(private val listener: DeleteClickListener) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, action: DialogAction) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        map["customerInfoId"] = listener.activity.customerInfoId ?: ""
        RetrofitUtil.getInstance().deletePrivate(map, object : BaseSubscriber<BaseResponse<Any>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            // On success, the two events are posted before the activity closes. Errors go only to
            // the base subscriber, so the activity stays open.
            override fun onNext(orderResponse: BaseResponse<Any>) {
                RxBusUtil.getDefault().post("isRefreshRecever")
                RxBusUtil.getDefault().post("finishActivity")
                listener.activity.finishActivity()
            }
        })
    }

}
