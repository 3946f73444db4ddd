/*
 * Screen that shows a product description as HTML in a Tencent smtt WebView, with a progress bar
 * above it. initView reads the text from the launching intent's extras under "description" and
 * wires the page-progress callback. initData then converts that text with HtmlUtil and loads the
 * result. If initData ran before initView, description would still be null and nothing would load.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.util.HtmlUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import org.apache.commons.lang.StringUtils

class ProductDescriptionActivity : BaseActivity(){

    /**
     * Stays null when the intent has no extras or no "description" entry; initData then loads
     * nothing.
     */
    private var description: String? = null

    override fun initView() {
        val intent = intent
        val bundle = intent.extras
        if (bundle != null){
            description = bundle.getString("description")
        }

        findViewById<TopLayout>(ViewIds.topLayout).findViewById<TextView>(ViewIds.title).visibility = View.VISIBLE
        findViewById<TopLayout>(ViewIds.topLayout).findViewById<TextView>(ViewIds.title).text = "商品描述详情"

        findViewById<WebView>(ViewIds.tencentWv).webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                super.onProgressChanged(webView, newProgress)
                // Below 100 the bar is shown and at exactly 100 it is hidden; a value above 100
                // leaves visibility as it was. The bar's progress is set in every case, so 40
                // shows a visible bar at 40.
                if (newProgress < 100){
                    findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.VISIBLE
                }else if (newProgress == 100){
                    findViewById<ProgressBar>(ViewIds.progress_bar).visibility = View.GONE
                }
                findViewById<ProgressBar>(ViewIds.progress_bar)?.progress = newProgress
            }
        }
    }

    override fun initData() {
        // A null or blank description skips loading entirely, leaving the WebView empty.
        if (StringUtils.isNotBlank(description)) {
            val htmlDate = HtmlUtil.getHTMLData(description)
            LogUtil.Log("执行商品描述------$htmlDate")
            // The converted result is checked as well, so a blank conversion also loads nothing.
            if (StringUtils.isNotBlank(htmlDate)) {
                try {
                    // The page is loaded with no base URL and no history URL. Any exception is
                    // printed and swallowed, so the screen stays open with an empty page.
                    findViewById<WebView>(ViewIds.tencentWv)
                            .loadDataWithBaseURL(null, htmlDate, "text/html", "utf-8", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun initViewEvent() {

    }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }

    override fun initLayout(): Int {
        return R.layout.activity_product_description
    }
}
