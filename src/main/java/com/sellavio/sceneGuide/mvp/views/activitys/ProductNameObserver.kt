/*
 * On each observed event, opens a rename dialog for the activity's current store product,
 * prefilled with its current name and handled by ProductNameInputCallback. A logged-in user whose
 * phone number equals Constant.FASTEXPERIENCE_TELEPHONE gets a no-permission toast instead.
 * Nothing happens while storeProductVO is null.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.text.InputType

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil

import org.apache.commons.lang.StringUtils

import rx.Observer

class ProductNameObserver(val activity: ProductStoreDetailActivity) : Observer<Any> {
	override fun onNext(t: Any?) {
		// When userVO is null the permission check is skipped, and the dialog can still open.
		if (GlobalValue.userVO != null) {
			if (StringUtils.isNotEmpty(GlobalValue.userVO.phoneNumber) && GlobalValue.userVO.phoneNumber == Constant.FASTEXPERIENCE_TELEPHONE) {
				ToastUtil.showToast(activity.applicationContext, "体验账号无权限", 1000)
				return
			}
		}
		//修改商品名称
		if (activity.storeProductVO != null) {
			MaterialDialog.Builder(activity)
					.title("修改商品名称")
					.titleGravity(GravityEnum.CENTER)
					.inputType(InputType.TYPE_CLASS_TEXT)
					.negativeText("取消")
					.cancelable(false)
					.positiveText("确定")
					.input("请输入商品名称", activity.storeProductVO!!.name
							, ProductNameInputCallback(this)).show()
		}
	}

	override fun onCompleted() {
	}

	override fun onError(e: Throwable) {
	}


}
