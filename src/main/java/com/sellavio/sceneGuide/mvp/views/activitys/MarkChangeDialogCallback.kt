package com.sellavio.sceneGuide.mvp.views.activitys

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant

/**
 * 内容同步成功，点击是通知是否标记已读点击事件
 */
class MarkChangeDialogCallback(private val subscriber: ProductNameSubscriber) : MaterialDialog.SingleButtonCallback {
    /**
     * Runs only on the positive button. It sends the same storeId and storeProductId as the name
     * sync, plus the clicked ProductVO's ids, to mark that change read.
     */
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val map = HashMap<String, Any>()
        map["storeId"] = Constant.storeID
        // storeProductVO is read when the dialog is answered, not when it opened, so it must still
        // be non-null then.
        map["storeProductId"] = subscriber.clickListener.subscriber.activity.storeProductVO!!.id
        map["mjProductId"] = subscriber.clickListener.productVO.id
        map["mjCircleId"] = subscriber.clickListener.productVO.circleID
        RetrofitUtil.getInstance().markProjectChange(map, ProductChangeMarkSubscriber())
    }
}
