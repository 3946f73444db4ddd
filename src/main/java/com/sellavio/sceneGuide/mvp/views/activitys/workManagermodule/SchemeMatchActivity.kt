package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.entity.BaseMedia
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.mvp.views.activitys.HomeActivity
import com.sellavio.sceneGuide.ui.config.Constant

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
            supportFragmentManager.beginTransaction().add(R.id.container, WorkFragment().apply { userVisibleHint = true }).commit()
        }
    }

    override fun initViewEvent() {}

    /**
     * Photos picked from the works tab's publish sheet open the publish screen, and a code scanned
     * from its scan button is handed on, as on the home screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            HomeActivity.scanned(this, data)
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            val list: ArrayList<BaseMedia>? = Boxing.getResult(data)
            if (!list.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putParcelableArrayList("list", list)
                gotoActivity(EditWorkActivity::class.java, bundle)
            }
        }
    }
}
