/*
 * Takes the scenes chosen on the batch manage screen off sale when clicked. It reads the
 * activity's temporaryList, joins the ids into one comma-separated string and sends it with the
 * store id to changeScenceLower. On success it shows a toast, closes the state popup, reloads the
 * list and posts the product refresh event. An empty selection sends nothing and only shows a
 * toast.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.apache.commons.collections.CollectionUtils

internal class BatchLowerShelvesClickListener(private val activity: ScenceBatchManageActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val params = HashMap<String, Any>()
        params["storeId"] = Constant.storeID
        if (CollectionUtils.isNotEmpty(activity.temporaryList)) {
            var spaceSTO = ""
            for (i in activity.temporaryList.indices) {
                val space = activity.temporaryList[i]
                // The comma is left off only for the last element, so ids 3, 7 and 9 give "3,7,9"
                // and a single id 5 gives "5".
                spaceSTO += if (i == activity.temporaryList.size - 1) space.id else space.id + ","
            }
            params["storeSingleSpaceIds"] = spaceSTO
            RetrofitUtil.getInstance().changeScenceLower(params, object : BaseSubscriber<BaseResponse<JSONObject>>() {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                    ToastUtil.showToast(activity.applicationContext, "下架成功", 1000)
                    activity.statePopwidnow.dismiss()
                    activity.findViewById<SmartRefreshLayout>(ViewIds.refreshLayout).autoRefresh()
                    RxBusUtil.getDefault().post("refreshProductData")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
        } else {
            ToastUtil.showToast(activity.applicationContext, "请选择需要下架的商品", 1000)
        }
    }
}
