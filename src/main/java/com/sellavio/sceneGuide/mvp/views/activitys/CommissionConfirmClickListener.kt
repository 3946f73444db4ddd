/*
 * Checks the commission rate typed into the dialog and, if it is valid, sends it to the server for
 * the activity's current store product. The text must first pass RegexpUtils.isOnlyPointNumber and
 * then lie strictly between 0 and 100. Each failure shows its own toast and leaves the dialog
 * open. On a successful response it posts the two product refresh events on RxBusUtil, reloads the
 * activity through initData, hides the keyboard and dismisses the dialog.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import com.sellavio.sceneGuide.ui.util.RxBusUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil

class CommissionConfirmClickListener(private val observer: CommissionRateObserver, private val commissionRate: EditText, private val dialog: MaterialDialog) :
		View.OnClickListener {
	override fun onClick(v: View) {
		if (RegexpUtils.isOnlyPointNumber(commissionRate.text.toString())) {
			// Both bounds are exclusive, so 0 and 100 are rejected while 0.5 and 99.9 pass. The
			// toFloat calls rely on the regex check above having passed.
			if (commissionRate.text.toString().toFloat() > 0 && commissionRate.text.toString().toFloat() < 100) {
				ToastUtil.showToast(observer.activity.applicationContext, "测试成功", 1000)
				val hashMap = HashMap<String, Any>()
				hashMap.put("storeId", Constant.storeID)
				// storeProductVO was non-null when the dialog opened. The !! throws if it has been
				// cleared since then.
				hashMap.put("storeProductId", observer.activity.storeProductVO!!.id)
				// The rate is sent as the typed text, not as the parsed number.
				hashMap.put("commissionRate", commissionRate.text.toString())
				RetrofitUtil.getInstance().updateCommissionRate(hashMap, object : BaseSubscriber<BaseResponse<JSONObject>>() {
					override fun onComplete() {
						super.onComplete()

					}

					override fun onError(e: Throwable) {
						super.onError(e)
					}

					override fun onNext(orderResponse: BaseResponse<JSONObject>) {
						ToastUtil.showToast(observer.activity.applicationContext, "设置成功", 1000)
						RxBusUtil.getDefault().post("refreshProductData")
						RxBusUtil.getDefault().post("refreshProductBatch")
						observer.activity.initData()
						//隐藏软键盘
						val imm = observer.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
						imm.hideSoftInputFromWindow(v.windowToken, 0)
						// The dialog is dismissed only in onNext, so it stays open while the
						// request is in flight and after an error.
						dialog.dismiss()
					}

				})
			} else {
				ToastUtil.showToast(observer.activity.applicationContext, "请输入提示范围内的数值", 1000)
			}
		} else {
			ToastUtil.showToast(observer.activity.applicationContext, "请输入正确的数值", 1000)
		}
	}
}
