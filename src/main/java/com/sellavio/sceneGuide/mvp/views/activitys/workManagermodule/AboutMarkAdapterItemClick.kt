/*
 * Opens the product detail screen for a tapped row of the related-marks list. The click builds a
 * ProductNewVO that carries only the product id and passes it under "productNewVO" through the
 * adapter's activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ProductRelView

internal class AboutMarkAdapterItemClick(
    private val adapter: CommonWorkDetailActivity.AboutMarkAdapter,
    private val holder: BaseViewHolder,
    private val item: MyMultipleItem<*>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val productNewVO = ProductNewVO()
        // This is null when item is null or its customData is not a ProductRelView, and the detail
        // screen is opened anyway.
        productNewVO.id =
            (item?.customData as? ProductRelView)?.productId
        val bundle = Bundle()
        bundle.putSerializable("productNewVO", productNewVO)
        adapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }

}
