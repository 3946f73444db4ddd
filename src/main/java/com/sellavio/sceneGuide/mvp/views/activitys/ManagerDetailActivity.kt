/*
 * Screen that shows a page-management title in the shared top bar over the activity_manager_detail
 * layout. Of the BaseActivity hooks it overrides, only initView and initLayout do any work; the
 * others are left empty.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.View
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.ui.component.TopLayout

class ManagerDetailActivity: BaseActivity() {

    override fun initView() {
        findViewById<TopLayout>(ViewIds.topLayout).findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
        findViewById<TopLayout>(ViewIds.topLayout).findViewById<TextView>(ViewIds.title).text = "页面管理"
    }

    override fun initData() {

    }

    override fun initViewEvent() {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    /**
     * The component parameter is nullable here and is not used, so nothing is injected into this
     * screen.
     */
    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initLayout(): Int {
        return R.layout.activity_manager_detail
    }
}
