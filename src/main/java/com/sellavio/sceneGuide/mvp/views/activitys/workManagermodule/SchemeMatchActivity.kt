package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Store works (workbench STORE_WORKS): hosts the works tabs of WorkFragment.
 */
class SchemeMatchActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_scheme_match

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, WorkFragment()).commit()
        }
    }

    override fun initViewEvent() {}
}
