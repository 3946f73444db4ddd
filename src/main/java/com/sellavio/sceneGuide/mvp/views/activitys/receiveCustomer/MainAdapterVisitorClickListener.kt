/*
 * Opens ConnectVisitorActivity for a result under request code 1, passing the current visitor's id
 * only when one is set.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.view.View

import org.apache.commons.lang.StringUtils

class MainAdapterVisitorClickListener(private val  adapter:CreateCustomerActivity.MainAdapter): View.OnClickListener{
    override fun onClick(v: View?) {
        // isNotBlank is false for null, empty or whitespace-only ids, so such ids launch without
        // the customerInfoId extra.
        if (StringUtils.isNotBlank(adapter.activity.visitorInfo?.id)){
            val intent = Intent(adapter.activity, ConnectVisitorActivity::class.java)
            intent.putExtra("customerInfoId", adapter.activity.visitorInfo?.id)
            adapter.activity.startActivityForResult(intent, 1)
        }else{
            val intent = Intent(adapter.activity, ConnectVisitorActivity::class.java)
            adapter.activity.startActivityForResult(intent, 1)
        }
    }

}
