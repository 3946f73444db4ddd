/*
 * Shows a confirm or cancel delete prompt on each observed event. Only the positive button is
 * wired, to DeleteProductDialogCallback, and completion and error events are ignored.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import com.afollestad.materialdialogs.MaterialDialog

import rx.Observer

class DeleteProductObserver(val activity: ProductStoreDetailActivity) : Observer<Any> {
	override fun onNext(t: Any?) {
		MaterialDialog.Builder(activity)
				.title("提示")
				.content("删除商品后包含该商品的方案将不再显示该商品信息。是否确认删除商品？")
				.positiveText("确定")
				.onPositive(DeleteProductDialogCallback(this))
				.negativeText("取消")
				.show()
	}

	override fun onCompleted() {
	}

	override fun onError(e: Throwable) {
	}

}
