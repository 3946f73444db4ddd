/*
 * Sends a status change of 1 for the current work with the store and salesclerkInfoVO ids, which
 * pairs with the 0 sent by WorkStatusOffListener, but handles the reply inline. On success it
 * posts the same "deleteWorks" event used after a deletion, reloads the activity through initData
 * and closes bottomSheetDialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import io.reactivex.observers.DisposableObserver
import java.util.HashMap

internal class WorkStatusOnListener(private val activity: MineWorksDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = HashMap<String, Any?>()
        params["id"] = activity.id
        params["status"] = 1
        params["storeId"] = Constant.storeID
        // A missing salesclerkInfoVO puts a null storeUserId in the map instead of failing here.
        params["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().ModifyDynamicStatus(params, object : DisposableObserver<WorkEntity<String>>() {
            override fun onNext(entity: WorkEntity<String>) {
                LogUtil.Log("返回结果编辑状态" + entity.toString())
                RxBusUtil.getDefault().post("deleteWorks")
                activity.initData()
                activity.bottomSheetDialog.dismiss()
            }

            override fun onError(e: Throwable) {
                // On error the bottom sheet stays open.
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {

            }
        })
    }
}
