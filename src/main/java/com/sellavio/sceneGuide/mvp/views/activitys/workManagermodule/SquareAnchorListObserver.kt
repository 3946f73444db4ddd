/*
 * Receives a response of related products and marks, adds them to the activity's shared workList2
 * as multi-type items, and pushes the whole list to the mark adapter. Each entity goes in as a
 * MyMultipleItem tagged 2 for products or 3 for marks.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductMark
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

/**
 * 锚点布局
 */
class SquareAnchorListObserver (private val outer: SquareWorksDetailObserver): DisposableObserver<WorkEntity<ProductMark>>() {
    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    /**
     * Products are appended before marks, so all product rows come first. A null list for either
     * kind is skipped.
     */
    override fun onNext(orderResponse: WorkEntity<ProductMark>) {
        LogUtil.Log("锚点", orderResponse.toString())
        //显示关联产品
        if (orderResponse.data.productRelViews != null) {
            for (view in orderResponse.data.productRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem(2, view))
            }
        }
        //显示关联点位
        if (orderResponse.data.markRelViews != null) {
            for (view in orderResponse.data.markRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem(3, view))
            }
        }
        // replaceData gets the whole of workList2. This method never clears it, so items from
        // earlier emissions stay in the list. The !! throws if the activity returns no adapter.
        WorksSquareDetailActivity.getAboutMarkAdapter(outer.activity)!!.replaceData(outer.activity.workList2)
    }

    override fun onComplete() {

    }
}
