/*
 * Asks for confirmation before a customer is deleted. The positive button hands control to
 * DeleteConfirmCallback with this listener, and the negative button only closes the dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog

class DeleteClickListener(val activity: CreateCustomerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialDialog.Builder(activity)
                .title("提示")
                .content("是否要删除客户信息？").positiveText("确定").onPositive(DeleteConfirmCallback(this)).negativeText("取消").show()
    }
}
