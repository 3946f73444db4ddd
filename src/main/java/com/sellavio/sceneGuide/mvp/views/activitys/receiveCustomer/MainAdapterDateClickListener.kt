/*
 * Shows a date picker preset to today; the activity itself is passed as the date-set listener, so
 * the chosen date reaches the activity, not this class.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.app.DatePickerDialog
import android.view.View

import java.util.Calendar

class MainAdapterDateClickListener(private val adapter:CreateCustomerActivity.MainAdapter): View.OnClickListener{

    override fun onClick(v: View?) {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
        val dialog = DatePickerDialog(adapter.activity,
                adapter.activity, calendar[Calendar.YEAR],
                calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        dialog.show()
    }
}
