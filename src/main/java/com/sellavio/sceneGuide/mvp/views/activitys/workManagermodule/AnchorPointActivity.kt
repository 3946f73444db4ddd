/*
 * Shows one mark's detail: reads a markId from the launching intent, asks RetrofitUtil for that
 * mark, renders the returned HTML detail in the web view and, if a video URL is present, plays it
 * in the video player. The web view's load progress drives the progress bar. The request observer
 * is stored in markObserver so onDestroy can dispose it while also releasing the player. Pause,
 * resume and back presses are passed on to the player.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.entities.MarkDetail
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.HtmlUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.cache.ProxyVideoCacheManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import io.reactivex.observers.DisposableObserver
import kotlinx.android.synthetic.main.activity_anchor_point.*
import org.apache.commons.lang.StringUtils
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

class AnchorPointActivity : BaseActivity() {

  private var markId: Long? = null
  /**
   * Kept only so onDestroy can dispose the pending request; it is set through the also block when
   * the request starts.
   */
  private var markObserver: DisposableObserver<WorkEntity<MarkDetail>>? = null
  override fun setupActivityComponent(appComponent: AppComponent?) {
  }

  override fun showProgress() {
  }

  override fun hideProgress() {
  }

  override fun initLayout(): Int {
    return R.layout.activity_anchor_point
  }

  override fun initView() {
    val title = topLayout.findViewById<TextView>(R.id.title)
    title.visibility=View.VISIBLE;
    topLayout.findViewById<TextView>(R.id.title).text="详情"
    tencentWv.webChromeClient=object :WebChromeClient(){
      override fun onProgressChanged(p0: WebView?, newProgress: Int) {
        super.onProgressChanged(p0, newProgress)
        // Any value below 100 keeps the bar visible, and exactly 100 hides it; the bar's progress
        // is updated on every callback either way.
        if (newProgress<100){
          findViewById<ProgressBar>(R.id.progress_bar).visibility=View.VISIBLE
        }else if(newProgress==100){
          findViewById<ProgressBar>(R.id.progress_bar).visibility=View.GONE
        }

        findViewById<ProgressBar>(R.id.progress_bar)?.let {
          it .setProgress(newProgress)
        }

      }
    }
  }

  override fun initData() {
    // If extras exist but lack the key, getLong returns 0; if there are no extras, markId stays
    // null and null is sent in the request map.
    markId = intent.extras?.getLong("markId")
    LogUtil.Log("锚点详情----",markId.toString())
    var map=HashMap<String,Any?>()
    map.put("markId",markId)
    RetrofitUtil.getInstance().DescribeMarkById(map,object :DisposableObserver<WorkEntity<MarkDetail>>(){
      override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
      }
      override fun onNext(orderResponse: WorkEntity<MarkDetail>) {
        LogUtil.Log("锚点详情",orderResponse.toString())
       var htmlDataTmp= HtmlUtil.getHTMLData(orderResponse?.data?.markDetail)
        // The web view is loaded only when the converted HTML is not blank, so a missing detail
        // leaves the page empty.
        if (StringUtils.isNotBlank(htmlDataTmp)){
          try {
            tencentWv.loadDataWithBaseURL(null,htmlDataTmp, "text/html", "utf-8", null);
          }catch (e:Exception){
            e.printStackTrace()
          }
        }
        // The player stays hidden unless the response carries a non-blank video URL.
        if (StringUtils.isNotBlank(orderResponse?.data?.markVideo)){
          videoplayers.visibility=View.VISIBLE
          var controller= StandardVideoController(this@AnchorPointActivity)
          controller.addDefaultControlComponent("",false)
          videoplayers.setVideoController(controller)
          var proxy = ProxyVideoCacheManager.getProxy(applicationContext)
          // The player gets the URL returned by the proxy, not the raw video URL.
          var proxyUrl = proxy.getProxyUrl(orderResponse.data.markVideo)
          videoplayers.setUrl(proxyUrl) // 设置视频地址
          videoplayers.start()
        }

      }
      override fun onComplete() {
      }

    }.also { markObserver = it })
  }

  override fun initViewEvent() {
  }
  override fun onBackPressed() {
    // The player handles the back press first, and the activity's default back handling runs only
    // when the player returns false.
    if (!videoplayers.onBackPressed()) {
      super.onBackPressed()
    }
  }

  override fun onPause() {
    super.onPause()
    videoplayers.pause()
  }

  override fun onResume() {
    super.onResume()
    videoplayers.resume()
  }

  override fun onDestroy() {
    super.onDestroy()
    markObserver?.dispose()
    videoplayers.release()
  }

}
