/*
 * The subscriber supplies only the activity, which starts the intent and shows the toast; the
 * number is read from the ClientInfoVO given at construction.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.net.Uri
import android.view.View
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.lang.StringUtils

/**
 * Opens the dialer with the private customer's number; a blank number shows a toast instead.
 */
class PrivateCallClickListener(
    private val clientInfo: ClientInfoVO,
    private val subscriber: PrivateInfoSubscriber
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A number made only of spaces counts as blank and leads to the toast.
        if (StringUtils.isNotBlank(clientInfo.phoneNumber)) {
            // The dial action only fills in the number; the user still has to place the call.
            val intent = Intent("android.intent.action.DIAL")
            intent.data = Uri.parse("tel:${clientInfo.phoneNumber}")
            subscriber.activity.startActivity(intent)
        } else {
            ToastUtil.showToast(subscriber.activity, "抱歉，该客户还没录入电话号码", 1000)
        }
    }
}
