/*
 * Shows a remote page inside a WebView that has JavaScript enabled. initView configures the view,
 * initData loads the URL from the intent into that same view (found again by id), and onDestroy
 * tears it down.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.webkit.WebView
import android.webkit.WebViewClient
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity

/**
 * VR exhibit: the page at extra "webUrl" in a web view.
 */
class VrExhibitActivity : BaseActivity() {
    override fun initLayout(): Int = R.layout.activity_vr_exhibit

    override fun setupActivityComponent(appComponent: AppComponent?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun initView() {
        val webView = findViewById<WebView>(R.id.webView)
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
    }

    override fun initViewEvent() {}

    override fun initData() {
        // When there is no extras bundle or no "webUrl" string, nothing is loaded and the view
        // stays blank.
        intent.extras?.getString("webUrl")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        findViewById<WebView>(R.id.webView).destroy()
        super.onDestroy()
    }
}
