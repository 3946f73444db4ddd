package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductMark
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

/**
 * Anchor list of a shared work: products (type 2) then marks (type 3) into the mark adapter.
 */
class MineShareDetailAnchorObserver(private val activity: MineShareDetailActivity) : DisposableObserver<WorkEntity<ProductMark>>() {

    override fun onNext(orderResponse: WorkEntity<ProductMark>) {
        LogUtil.Log("锚点", orderResponse.toString())
        orderResponse.data?.productRelViews?.forEach { activity.workList2.add(MyMultipleItem(2, it)) }
        orderResponse.data?.markRelViews?.forEach { activity.workList2.add(MyMultipleItem(3, it)) }
        activity.aboutMarkAdapter.replaceData(activity.workList2)
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {
    }
}
