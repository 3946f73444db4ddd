/*
 * Opens ProductStoreDetailActivity for a product entry by wrapping the JSON "id" in a ProductNewVO
 * and passing it as a Serializable extra.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.ProductStoreDetailActivity
import com.sellavio.sceneGuide.ui.entities.ProductNewVO

class ProductStoreClickListener(private var receiverAdapter: ReceiverActivity.ReceiverAdapter, var dynamicJson: JSONObject?) : View.OnClickListener{
     override fun onClick(view: View?) {
        val bundle = Bundle()
        // Only the id is set, so the detail screen gets no other product fields from this click.
        val productNewVO= ProductNewVO()
        productNewVO.id =dynamicJson!!.getString("id")
        bundle.putSerializable("productNewVO", productNewVO)
        receiverAdapter.activity.gotoActivity(ProductStoreDetailActivity::class.java, bundle)
    }
}
