/*
 * Reacts to each emitted event by asking to batch-delete the scenes selected in
 * ScenceBatchManageActivity. It joins the selected ids into one comma-separated string in a
 * request map with the store id, then shows a confirm dialog whose positive button hands that map
 * to BatchDeleteDialogCallback. When nothing is selected it shows a toast instead.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.scence

import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.collections.CollectionUtils
import rx.Observer

class BatchDeleteObserver(
        val activity: ScenceBatchManageActivity) : Observer<Any> {
    override fun onError(e: Throwable) {

    }

    override fun onNext(t: Any?) {
        val map = HashMap<String, Any>()
        map.put("storeId", Constant.storeID)
        if(CollectionUtils.isNotEmpty(activity.temporaryList)) {
            val size = activity.temporaryList.size
            var temporaryStr = ""
            // Ids 5, 8 and 9 give "5,8,9", because the last id gets no trailing comma.
            for (i in 0 until size) {
                val spuVO = activity.temporaryList.get(i)
                temporaryStr = if (i == activity.temporaryList.size - 1) {
                    temporaryStr + spuVO.id
                } else {
                    temporaryStr + spuVO.id + ","
                }
            }
            map.put("storeSingleSpaceIds", temporaryStr)
            MaterialDialog.Builder(activity)
                    .title("提示")
                    .content("此操作将永久删除选中场景，是否确认？")
                    .positiveText("确定").onPositive(BatchDeleteDialogCallback(this,map))
                    .negativeText("取消").show()
        }else{
            ToastUtil.showToast(activity.applicationContext, "请选择需要删除的商品", 1000)
        }
    }

    override fun onCompleted() {

    }
}
