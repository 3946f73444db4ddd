/*
 * Handles a successful name update: it posts two refresh events, reloads the activity's data, then
 * asks whether to mark the change as read. It keeps clickListener because MarkChangeDialogCallback
 * reaches the activity and productVO only through this subscriber.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.util.RxBusUtil

/**
 * 商品名称同步结果回调
 */
class ProductNameSubscriber(val clickListener: ProductNameClickListener) : BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        RxBusUtil.getDefault().post("refreshProductData")
        RxBusUtil.getDefault().post("refreshProductBatch")
        clickListener.subscriber.activity.initData()
        // cancelable(false) stops back presses and outside taps from closing the dialog. Only "是"
        // has a callback, and that callback sends the mark-as-read request. "否" sends nothing.
        MaterialDialog.Builder(clickListener.subscriber.activity)
            .title("提示")
            .titleGravity(GravityEnum.CENTER)
            .content("商品名称同步完成，通知是否标记为已读")
            .negativeText("否")
            .cancelable(false)
            .positiveText("是")
            .onPositive(MarkChangeDialogCallback(this))
            .show()
    }
}
