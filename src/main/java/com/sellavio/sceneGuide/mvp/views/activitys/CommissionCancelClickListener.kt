/*
 * Closes the commission rate dialog without saving: it hides the soft keyboard using the clicked
 * view's window token, then dismisses the dialog that CommissionRateObserver passed in.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.afollestad.materialdialogs.MaterialDialog

class CommissionCancelClickListener(private val observer: CommissionRateObserver, private val dialog: MaterialDialog) :
		View.OnClickListener {
	override fun onClick(view: View) {
		//隐藏软键盘
		val imm = observer.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(view.windowToken, 0)
		dialog.dismiss()
	}

}
