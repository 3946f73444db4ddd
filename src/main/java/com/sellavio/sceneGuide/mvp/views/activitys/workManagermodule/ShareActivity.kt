/*
 * Renders the extra "fullpath" as a QR bitmap with ImageUtil.Create2DCode and shows it in billIv.
 * It also keeps the bitmap in qrBitmap so the saveQr button can pass it to ImageUtil.saveBitmap.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.sellavio.sceneGuide.ui.util.ImageUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * QR code of the work at extra "fullpath", which can be saved to the gallery.
 */
class ShareActivity : BaseActivity() {
    /**
     * Set only in initData. It stays null when the extra is missing, and the save button then does
     * nothing.
     */
    private var qrBitmap: Bitmap? = null

    override fun initLayout(): Int = R.layout.activity_share_qr

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        findViewById<TextView>(R.id.saveQr).setOnClickListener {
            qrBitmap?.let {
                ImageUtil.saveBitmap(applicationContext, it)
                ToastUtil.showToast(applicationContext, "保存成功", 1000)
            }
        }
    }

    override fun initViewEvent() {}

    override fun initData() {
        val fullPath = intent.getStringExtra("fullpath") ?: return
        qrBitmap = ImageUtil.Create2DCode(fullPath)
        findViewById<ImageView>(R.id.billIv).setImageBitmap(qrBitmap)
    }

    override fun onDestroy() {
        // ShareWorksActivity does the same, so leaving either share screen empties
        // MineShareDetailActivity.shareFromActivities, before the base class's own teardown.
        MineShareDetailActivity.shareFromActivities.clear()
        super.onDestroy()
    }
}
