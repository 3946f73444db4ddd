/*
 * Makes the sex options single-choice: a tap clears the selected flag of every item in the
 * adapter, marks the tapped item and redraws the list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import com.sellavio.sceneGuide.ui.entities.CreateCustomer

class SexItemClickListener(val adapter: CreateCustomerActivity.SexAdapter, val item: CreateCustomer) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.data.forEach {
            it.selected = false
        }
        item.selected = true
        adapter.notifyDataSetChanged()
    }
}
