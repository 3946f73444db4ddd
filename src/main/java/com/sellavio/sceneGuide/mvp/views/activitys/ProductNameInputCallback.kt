/*
 * Handles the text entered in the rename dialog opened by ProductNameObserver. When the input
 * passes RegexpUtils.isEmoji, it sends the new name to the server along with the store and product
 * ids. On success it posts the two refresh events and reloads the activity through initData.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil

class ProductNameInputCallback(private val observer: ProductNameObserver) : MaterialDialog.InputCallback {
	override fun onInput(dialog: MaterialDialog, input: CharSequence) {
		// Nothing is sent when isEmoji returns false for the input.
		if (RegexpUtils.isEmoji(input.toString())) {
			val hashMap = HashMap<String, Any>()
			hashMap.put("storeId", Constant.storeID)
			// The !! relies on storeProductVO still being set after the dialog opened.
			hashMap.put("storeProductId", observer.activity.storeProductVO!!.id)
			// The name is sent exactly as entered, without trimming.
			hashMap.put("name", input.toString())
			RetrofitUtil.getInstance().updateProductName(hashMap,
					object : BaseSubscriber<BaseResponse<JSONObject>>() {
						override fun onComplete() {
							super.onComplete()

						}

						override fun onError(e: Throwable) {
							super.onError(e)
						}

						override fun onNext(orderResponse: BaseResponse<JSONObject>) {
							RxBusUtil.getDefault().post("refreshProductData")
							RxBusUtil.getDefault().post("refreshProductBatch")
							observer.activity.initData()
						}
					})
		}
	}

}
