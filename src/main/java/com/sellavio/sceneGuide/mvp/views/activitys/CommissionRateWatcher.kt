/*
 * Keeps commissionPrice in step with the rate typed into commissionRate by reading the field's own
 * text on every change. Only onTextChanged does any work.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.sellavio.sceneGuide.ui.util.RegexpUtils
import java.text.DecimalFormat

/**
 * Recomputes the commission amount on each edit, treating the rate as a percentage of
 * storeProductVO's price.
 */
class CommissionRateWatcher(
    private val activity: ProductStoreDetailActivity,
    private val commissionRate: EditText,
    private val commissionPrice: TextView
    ) : TextWatcher{
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only text that passes RegexpUtils.isOnlyPointNumber reaches the toFloat parse below.
        if (RegexpUtils.isOnlyPointNumber(commissionRate.text.toString())) {
            val df = DecimalFormat("0.00")
            // storeProductVO must be set before the first edit, because !! throws on null. For
            // example, a rate of 12.5 with a price of 80 gives 0.125 × 80 = 10.0, which is shown
            // as "10.00".
            commissionPrice.text = df.format((commissionRate.text.toString().toFloat() / 100) * activity.storeProductVO!!.price.toDouble())
        } else {
            // Any other text clears the amount, so no stale figure is left behind.
            commissionPrice.text = ""
        }

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
