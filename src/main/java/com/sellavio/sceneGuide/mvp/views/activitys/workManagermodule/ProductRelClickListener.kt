/*
 * Opens the product store detail for a product linked inside a work, passing a ProductNewVO that
 * carries only the product id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ProductRelView

/**
 * description 作品内产品关联位置点击事件
 */
class ProductRelClickListener(private val adapter:  MineWorksDetailActivity.AboutMarkAdapter, private val helper: BaseViewHolder, private val item: MyMultipleItem<*>?) : View.OnClickListener {

    override fun onClick(view: View) {
        val productNewVO = ProductNewVO()
        // The id is null when the item or its custom data is missing or not a ProductRelView, and
        // the screen still opens with that empty-id object.
        productNewVO.setId((item?.customData as? ProductRelView)?.productId)
        val bundle = Bundle()
        bundle.putSerializable("productNewVO", productNewVO)
        adapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }
}
