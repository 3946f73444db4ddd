/*
 * Opens the region picker for one row of the create-customer list, stores the chosen province,
 * city and country on the activity, and shows them in that row's R.id.country text.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.component.City_selet_dialog

//获取地区数据
class MainAdapterCityClickListener(private val  adapter:CreateCustomerActivity.MainAdapter, private val  helper:BaseViewHolder): View.OnClickListener{

    override fun onClick(v: View?) {
            City_selet_dialog(adapter.activity, object : City_selet_dialog.LeaveMyDialogListener {

                // Joins the three names with single spaces for display, so "A", "B", "C" shows as
                // "A B C"; the log line runs them together.
                override fun refreshDialog(provinceName: String, cityName: String, countryName: String) {
                    Log.d("dialog", "$provinceName$cityName$countryName")
                    adapter.activity.provinceName = provinceName
                    adapter.activity.cityName = cityName
                    adapter.activity.countryName = countryName
                    //获取dialog中的返回值
                    helper.setText(R.id.country,provinceName + " " + cityName + " " + countryName)
                }
            })
        }
}
