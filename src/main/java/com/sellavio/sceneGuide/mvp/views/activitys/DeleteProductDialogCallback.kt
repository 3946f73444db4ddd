/*
 * Runs when the user confirms the delete prompt. It asks the server to delete the activity's
 * current store product. On success it posts the product refresh events, shows a toast and
 * finishes the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

class DeleteProductDialogCallback(private val observer: DeleteProductObserver) :
		MaterialDialog.SingleButtonCallback {
	override fun onClick(dialog: MaterialDialog, which: DialogAction) {
		//删除商品
		val hashMap = HashMap<String, Any>()
		hashMap.put("storeId", Constant.storeID)
		// storeProductIds is added only when storeProductVO is set, but the request is sent either
		// way.
		if (observer.activity.storeProductVO != null) {
			hashMap.put("storeProductIds", observer.activity.storeProductVO!!.id)
		}
		RetrofitUtil.getInstance().deleteProduct(hashMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
			override fun onComplete() {
				super.onComplete()
			}

			override fun onError(e: Throwable) {
				super.onError(e)
			}

			override fun onNext(orderResponse: BaseResponse<JSONObject>) {
				RxBusUtil.getDefault().post("refreshProductData")
				RxBusUtil.getDefault().post("refreshProductBatch")
				ToastUtil.showToast(observer.activity.applicationContext, "删除成功", 1000)
				// Unlike the edit callbacks, which call initData, a successful delete closes the
				// screen.
				observer.activity.finishActivity()
			}

		})
	}

}
