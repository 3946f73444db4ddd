/*
 * Shows the trading-area announcement detail screen. initLayout supplies its layout, and initView
 * makes the top bar's title view visible and sets a fixed caption. No data is loaded and no click
 * handling is set up.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.TextView

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

import kotlinx.android.synthetic.main.activity_trading_area_announcement_detail.*

class TradingAreaAnnouncementDetailActivity : BaseActivity() {
    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    // This layout must contain topLayout with a title TextView, because initView looks it up by
    // id.
    override fun initLayout(): Int {
        return R.layout.activity_trading_area_announcement_detail
    }

    override fun initView() {
//设置TopLayout的标题
        topLayout.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        topLayout.findViewById<TextView>(R.id.title).text = "商圈公告详情"
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initViewEvent() {

    }

    override fun initData() {

    }
}
