/*
 * Click handler that opens ProductStoreDetailActivity for a related product. It sends a new
 * ProductNewVO under the key productNewVO, and that object carries only the product id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ProductRelView

class AboutMarkProductClickListener(private val adapter: WorksSquareDetailActivity.AboutMarkAdapter, private val holder: BaseViewHolder, private val item: MyMultipleItem<*>?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val productNewVO = ProductNewVO()
        // A null item, or data that is not a ProductRelView, leaves id null, and the detail screen
        // still opens.
        productNewVO.id = (item?.customData as? ProductRelView)?.productId
        val bundle = Bundle()
        bundle.putSerializable("productNewVO", productNewVO)
        adapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }
}
