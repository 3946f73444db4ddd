/*
 * Deletes the reception records the user has selected. It builds a comma-separated id string from
 * the activity's temporaryList, asks for confirmation in a dialog, and then sends storeId and ids
 * to the delete endpoint. On success it clears the selection and starts the refresh layout, so the
 * list reloads without the deleted records.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.apache.commons.lang.StringUtils

class DeleteReceptionClickListener(private val activity: ReceiverActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        var ids = ""
        // Joins the ids with a comma after every one except the last; for example, ids 5, 8 and 13
        // give "5,8,13".
        for (i in 0..activity.temporaryList.size - 1) {
            if (i == activity.temporaryList.size - 1) {
                ids += activity.temporaryList[i].data.id
            } else {
                ids += activity.temporaryList[i].data.id.toString() + ","
            }

        }
        // An empty selection leaves ids empty, so the user is prompted to pick records and no
        // dialog opens.
        if (StringUtils.isBlank(ids)) {
            ToastUtil.showToast(activity.applicationContext, "请选择接待信息", 1000)
            return
        }
        MaterialDialog.Builder(activity)
                .title("提示")
                .content("是否要删除接待信息？")
                .positiveText("确定")
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        val map = HashMap<String, Any>()
                        map.put("storeId", Constant.storeID)
                        // ids is captured from the outer onClick, so the string sent is the one
                        // built before the dialog opened, even if the selection changes while the
                        // dialog is showing.
                        map.put("ids", ids)
                        RetrofitUtil.getInstance().customerReceptionDelete(map, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                // The selection is cleared before the refresh so the deleted items
                                // do not stay in temporaryList once the list reloads.
                                activity.temporaryList.clear()
                                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                            }
                        })
                    }
                })
                .negativeText("取消")
                .show()
    }
}
