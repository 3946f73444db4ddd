/*
 * Turns a product-detail response into a customer reception record. onNext converts the response
 * data to a ProductNewVO and parses its product's thumbnail list. When at least one thumbnail
 * exists, it builds a request map and posts it through RetrofitUtil, passing a new
 * CustomerReceptionObserver built around this subscriber. Nothing is kept between calls.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ThumbVO
import com.sellavio.sceneGuide.ui.entities.StoreProductEntity
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.google.gson.Gson

import org.apache.commons.collections.CollectionUtils

class CustomerReceptionSubscriber  (private val activity: BaseActivity) :
        BaseSubscriber<BaseResponse<JSONObject>>() {


    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        Log.d("测试商品详情", "1111")
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        // A null payload ends processing silently, so no reception is posted.
        if (null != orderResponse.getData()) {
            val vo = JSONObject.toJavaObject(orderResponse.getData(), ProductNewVO::class.java)
            val map = HashMap<String, Any>()
            // storeId is the current store from Constant, type is fixed at 5, and receptionStoreId
            // is the store that owns the product.
            map.put("storeId", Constant.storeID)
            map.put("type", 5)
            map.put("receptionStoreId", vo.getStoreId())
            // The thumbnail list is a JSON array string. The isNotEmpty check below skips the loop
            // for a null or empty result.
            val thumbList = JSONObject.parseArray(vo.getSgpProduct()?.thumbList)
            val thumbVOS = ArrayList<ThumbVO?>()
            if (CollectionUtils.isNotEmpty(thumbList)) {
                var i = 0
                val length = thumbList.size
                while (i < length) {
                    // Each element must be a JSON object, because any other element type makes the
                    // cast throw.
                    thumbVOS.add(JSONObject.toJavaObject(thumbList[i] as JSONObject, ThumbVO::class.java))
                    ++i
                }
            }
            // Only the first thumbnail is sent along with the reception record
            if (CollectionUtils.isNotEmpty(thumbVOS)) {
                val fromServerName = thumbVOS[0]?.getImageName()
                // The URL comes from the first thumbnail's name and suffix plus the "300_300"
                // argument.
                val fileURL = FileUtil.getFileURL(fromServerName, thumbVOS[0]?.getImageSuffix(), "300_300")
                val entitiy = StoreProductEntity(vo.getId(), vo.getPrice(), fileURL, vo.getName())
                // Gson serializes the entity into the JSON string sent as storeProductJson.
                val storeProduct = Gson().toJson(entitiy)
                map.put("storeProductJson", storeProduct)
                // With no thumbnails, no request is made at all.
                RetrofitUtil.getInstance().customerReceptionAdd(map, CustomerReceptionObserver(this))
            }


        }
    }


}
