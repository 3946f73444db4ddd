/*
 * Observer for the anchor-mark request that turns the returned ProductMark into list rows for the
 * activity's mark adapter. Products are appended first with item type 2, then marks with type 3.
 * The adapter is then handed the whole list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductMark
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

class MarkObserver(private val outer: WorksDetailObserver) : DisposableObserver<WorkEntity<ProductMark>>() {

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    /**
     * workList2 is not cleared here, so each response adds to the rows already in it.
     */
    override fun onNext(orderResponse: WorkEntity<ProductMark>) {
        LogUtil.Log("锚点", orderResponse.toString())

        // Either list may be null, and a null list adds no rows.
        if (orderResponse.data.productRelViews != null) {
            for (productRelView in orderResponse.data.productRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem(2, productRelView))
            }
        }

        if (orderResponse.data.markRelViews != null) {
            for (markRelView in orderResponse.data.markRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem(3, markRelView))
            }
        }
        outer.activity.aboutMarkAdapter.replaceData(outer.activity.workList2)
    }

    override fun onComplete() {}
}
