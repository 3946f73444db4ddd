/*
 * Deletes the scenes described by a prepared parameter map when the dialog's button is pressed,
 * then resets the batch screen. The map goes to deleteScence as given. On a response the
 * activity's temporaryList is emptied, a toast is shown, the refresh layout reloads the list, the
 * select-all flag and its icon are cleared, and other screens are told to reload through the RxBus
 * event.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.widget.ImageView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The map is held by reference and read only on click, so anything the caller changes in it before
 * the click is what gets sent.
 */
internal class BatchDeleteDialogCallback(private val parent: BatchDeleteObserver, private val map: MutableMap<String, Any>) : MaterialDialog.SingleButtonCallback {

    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        RetrofitUtil.getInstance().deleteScence(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                parent.activity.temporaryList.clear()
                ToastUtil.showToast(parent.activity.applicationContext, "删除成功", 1000)
                parent.activity.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).autoRefresh()
                parent.activity.isAllChoose = false
                parent.activity.findViewById<ImageView>(ViewIds.selectButtonALL1).setImageResource(R.drawable.shoppingcart_button_noselected)
                RxBusUtil.getDefault().post("refreshScenceData")
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }
}
