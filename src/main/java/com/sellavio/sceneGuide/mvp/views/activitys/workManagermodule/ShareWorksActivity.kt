/*
 * Shows the work link from the extra "workUrl" and sends it to WeChat as a web-page message with a
 * fixed title. The chat and Moments buttons differ only in the scene passed to share. After a send
 * the screen finishes, and when destroyed it empties MineShareDetailActivity.shareFromActivities,
 * as ShareActivity does.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.widget.TextView
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * Shares the work at extra "workUrl" as a web page to a WeChat chat or to Moments.
 */
class ShareWorksActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_share_works

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        findViewById<TextView>(R.id.workUrl).text = intent.getStringExtra("workUrl")
        // wXShare targets a single chat and pengyouquanLayout targets Moments, both through the
        // same share method.
        findViewById<TextView>(R.id.wXShare).setOnClickListener { share(SendMessageToWX.Req.WXSceneSession) }
        findViewById<TextView>(R.id.pengyouquanLayout).setOnClickListener { share(SendMessageToWX.Req.WXSceneTimeline) }
    }

    override fun initViewEvent() {}

    private fun share(scene: Int) {
        val api = WXAPIFactory.createWXAPI(applicationContext, Constant.APP_ID)
        // When WeChat is missing, only a toast is shown and the screen stays open, so finish is
        // reached only after sendReq.
        if (!api.isWXAppInstalled) {
            ToastUtil.showToast(applicationContext, "您尚未安装微信，请先安装微信", 1000)
            return
        }
        val webpage = WXWebpageObject()
        // The URL is read from the intent again at send time, and a missing extra leaves
        // webpageUrl null.
        webpage.webpageUrl = intent.getStringExtra("workUrl")
        val msg = WXMediaMessage(webpage)
        msg.title = "作品分享"
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.message = msg
        // The transaction tag is the same fixed text ShareDialogUtilVideo uses for its web-page
        // shares.
        req.scene = scene
        api.sendReq(req)
        finish()
    }

    override fun onDestroy() {
        MineShareDetailActivity.shareFromActivities.clear()
        super.onDestroy()
    }
}
