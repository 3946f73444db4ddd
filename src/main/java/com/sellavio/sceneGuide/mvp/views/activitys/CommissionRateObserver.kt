/*
 * Builds and shows the commission rate dialog each time the observed event fires, and wires its
 * input and buttons to the helper classes in this package. The inflated layout supplies the rate
 * field, a price label and two buttons. CommissionRateWatcher updates the price label as the rate
 * changes. The cancel and confirm listeners receive this observer so they can reach the activity.
 * Completion and error events are ignored.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.util.RegexpUtils

import rx.Observer

/**
 * Opens the commission rate dialog on each event. Nothing happens while storeProductVO is null.
 */
class CommissionRateObserver(val activity: ProductStoreDetailActivity) : Observer<Any> {
	override fun onNext(t: Any?) {
		if (activity.storeProductVO != null) {
			val productStoreDetailAddContent = LayoutInflater.from(activity.applicationContext).inflate(R.layout.layout_dialogfragment_commissionrate, null)
			val cancelButton = productStoreDetailAddContent.findViewById(R.id.cancelButton) as TextView
			val confirmButton = productStoreDetailAddContent.findViewById(R.id.confirmButton) as TextView
			val commissionRate = productStoreDetailAddContent.findViewById(R.id.commissionRate) as EditText
			val commissionprice = productStoreDetailAddContent.findViewById(R.id.commissionPrice) as TextView

			RegexpUtils.setPricePoint(commissionRate)
			commissionRate.addTextChangedListener(CommissionRateWatcher(activity, commissionRate, commissionprice))
			// With cancelable(false), back presses and outside touches do not close the dialog,
			// and the two button listeners dismiss it.
			val dialog = MaterialDialog.Builder(activity)
					.customView(productStoreDetailAddContent, false)
					.cancelable(false)
					.build()
			dialog.show()

			cancelButton.setOnClickListener(CommissionCancelClickListener(this, dialog))
			confirmButton.setOnClickListener(CommissionConfirmClickListener(this, commissionRate, dialog))


		}
	}

	override fun onCompleted() {

	}

	override fun onError(e: Throwable) {

	}
}
