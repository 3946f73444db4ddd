/*
 * Turns a product-detail response into a reception record. It converts the data to ProductNewVO,
 * builds a 300_300 image URL from the first thumbnail, and posts the product's id, price, image
 * and name as a type-5 record for the store. A null response body, or a product without any
 * thumbnail, posts nothing. A successful post hides the keyboard, shows a toast and refreshes the
 * activity's list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ThumbVO
import com.sellavio.sceneGuide.ui.entities.StoreProductEntity
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.apache.commons.collections.CollectionUtils
import java.util.ArrayList
import java.util.HashMap

class ProductDetailSubscriber(private val activity: ReceiverActivity) : BaseSubscriber<BaseResponse<JSONObject?>?>() {
    override fun onError(e: Throwable) {
        Log.d("测试商品详情", "1111")
        super.onError(e)
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject?>) {
        if (orderResponse.data != null) {
            val vo = JSONObject.toJavaObject(orderResponse.data, ProductNewVO::class.java)
            val params: MutableMap<String, Any> = HashMap()
            params["storeId"] = Constant.storeID
            params["type"] = 5
            // storeId comes from Constant.storeID, while receptionStoreId is the store the product
            // itself belongs to.
            params["receptionStoreId"] = vo.storeId
            // thumbList holds a JSON array as text, and each element is mapped to a ThumbVO below.
            // An empty array leaves thumbs empty, so the post below is skipped.
            val jsonInfor = JSONObject.parseArray(vo.sgpProduct?.thumbList)
            val thumbs: MutableList<ThumbVO?> = ArrayList()
            if (CollectionUtils.isNotEmpty(jsonInfor)) {
                for (i in jsonInfor.indices) {
                    val jsonobject = jsonInfor[i] as JSONObject
                    var thumb: ThumbVO? = null
                    thumb = JSONObject.toJavaObject(jsonobject, ThumbVO::class.java)
                    thumbs.add(thumb)
                }
            }
            if (CollectionUtils.isNotEmpty(thumbs)) {
                // Only the first thumbnail is used. FileUtil turns its image name and suffix,
                // together with the "300_300" size, into a URL.
                val imageUrl = FileUtil.getFileURL(thumbs[0]?.imageName, thumbs[0]?.imageSuffix, "300_300")
                // The product summary goes into storeProductJson, not dynamicJson;
                // ReceiverFragment shows type 5 records with the same card layout as type 6.
                val dynamicJson = Gson().toJson(StoreProductEntity(vo.id, vo.price, imageUrl, vo.name))
                params["storeProductJson"] = dynamicJson
                RetrofitUtil.getInstance()
                        .customerReceptionAdd(params, object : BaseSubscriber<BaseResponse<JSONObject?>?>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject?>) {
                                activity.hideSoftInput()
                                LogUtil.Log("接待记录增加", orderResponse.data?.toJSONString())
                                ToastUtil.showToast(activity.applicationContext, "增加记录成功", 1000)
                                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
                            }
                        })
            }
        }
    }


}
