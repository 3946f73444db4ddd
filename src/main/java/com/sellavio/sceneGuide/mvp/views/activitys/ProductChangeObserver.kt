package com.sellavio.sceneGuide.mvp.views.activitys

import android.os.Bundle

import com.sellavio.sceneGuide.ui.entities.ProductChangeMessageItemEntitys
import com.sellavio.sceneGuide.ui.entities.ProductVO

import rx.Observer

/**
 * 商品变更点击查看详情
 */
class ProductChangeObserver(private val subscriber: MoJingSubscriber, private val productVO: ProductVO) : Observer<Any> {
    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {

    }

    /**
     * Any emitted value opens the change detail screen and the value itself is ignored.
     * storeProductVO must already be set, or the !! throws here.
     */
    override fun onNext(t: Any?) {
        val bundle = Bundle()
        val entitys = ProductChangeMessageItemEntitys()
        entitys.storeProductId = subscriber.activity.storeProductVO!!.id
        entitys.mjProductId = productVO.id
        entitys.mjCircleId = productVO.circleID
        // The receiving screen looks the entity up by this key, so both sides must use the same
        // name.
        bundle.putSerializable("productChangeModel", entitys)
        subscriber.activity.gotoActivity(ProductChangeMessageDetailActivity::class.java, bundle)
    }
}
