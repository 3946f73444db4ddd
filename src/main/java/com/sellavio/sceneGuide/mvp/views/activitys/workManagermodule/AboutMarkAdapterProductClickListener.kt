/*
 * Click handler for a product row in the share-detail adapter: it wraps the row's product id in a
 * fresh ProductNewVO and opens ProductStoreDetailActivity with that object.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ProductRelView

internal class AboutMarkAdapterProductClickListener(
    private val adapter: MineShareDetailActivity.AboutMarkAdapter,
    private val holder: BaseViewHolder,
    private val item: MyMultipleItem<*>?
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val productNewVO = ProductNewVO()
        // Only id is set; it stays null when the item is null or its data is not a ProductRelView,
        // and the object is still sent.
        productNewVO.id = (item?.customData as? ProductRelView)?.productId
        val bundle = Bundle()
        bundle.putSerializable("productNewVO", productNewVO)
        adapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }
}
