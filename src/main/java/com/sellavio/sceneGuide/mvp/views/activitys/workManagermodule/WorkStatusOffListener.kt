/*
 * Sends a status change of 0 for the activity's current work, along with Constant.storeID and the
 * id of Constant.salesclerkInfoVO. The response goes to a WorkStatusObserver built on the same
 * activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import java.util.HashMap

internal class WorkStatusOffListener(private val activity: MineWorksDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = HashMap<String, Any?>()
        params["id"] = activity.id
        params["status"] = 0
        params["storeId"] = Constant.storeID
        params["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().ModifyDynamicStatus(params, WorkStatusObserver(activity))
    }
}
