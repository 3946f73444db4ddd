/*
 * Receives the product and mark data for a work and appends it to the activity's workList2 as
 * multi-type items. Each product becomes a type 2 item and each mark a type 3 item. The whole list
 * is then handed to aboutMarkAdapter. A null list is skipped, and errors go to
 * EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductMark
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil

import io.reactivex.observers.DisposableObserver

internal class ProductMarkObserver : DisposableObserver<WorkEntity<ProductMark>> {

    /**
     * 更新MarkAdapet列表数据
     */
    private val owner: InitDataObserver

    constructor(owner: InitDataObserver) {
        this.owner = owner
    }

    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    override fun onNext(orderResponse: WorkEntity<ProductMark>) {
        LogUtil.Log("锚点", orderResponse.toString())

        val productRelViews = orderResponse.data.productRelViews
        if (productRelViews != null) {
            for (productRelView in productRelViews) {
                // workList2 is appended to and never cleared here, so a second response adds its
                // items after those of the first.
                owner.activity.workList2.add(MyMultipleItem(2, productRelView))
            }
        }

        val markRelViews = orderResponse.data.markRelViews
        if (markRelViews != null) {
            for (markViewItem in markRelViews) {
                owner.activity.workList2.add(MyMultipleItem(3, markViewItem))
            }
        }

        // Because products are added before marks, the adapter shows all type 2 items ahead of all
        // type 3 items.
        owner.activity.aboutMarkAdapter.replaceData(owner.activity.workList2)
    }

    override fun onComplete() {

    }
}
