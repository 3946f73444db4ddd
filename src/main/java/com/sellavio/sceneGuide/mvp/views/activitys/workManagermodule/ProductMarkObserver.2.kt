/*
 * Handles the product-mark reply by appending each product relation as item type 2 and each mark
 * relation as type 3 to the activity's workList2. Then it hands the whole list to
 * aboutMarkAdapter. Products always come before marks from the same reply. Items already in the
 * list stay ahead of them.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductMark
import com.sellavio.sceneGuide.ui.entities.ProductRelView
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import io.reactivex.observers.DisposableObserver

class ProductMarkObserver(private val outer: InitDataObserver) : DisposableObserver<WorkEntity<ProductMark>>() {
    override fun onNext(orderResponse: WorkEntity<ProductMark>) {
        LogUtil.Log("锚点", orderResponse.toString() + "")
        // Either list may be null; skipping it leaves only the other kind of item.
        if (orderResponse.data.productRelViews != null) {
            for (productRelView in orderResponse.data.productRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem<WorkEntity<ProductRelView>>(2, productRelView))
            }
        }
        if (orderResponse.data.markRelViews != null) {
            for (markRelView in orderResponse.data.markRelViews!!) {
                outer.activity.workList2.add(MyMultipleItem<WorkEntity<MarkRelView>>(3, markRelView))
            }
        }
        // Runs even when both lists are null, so the adapter is refreshed with the existing items.
        outer.activity.aboutMarkAdapter.replaceData(outer.activity.workList2)
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onComplete() {

    }
}
