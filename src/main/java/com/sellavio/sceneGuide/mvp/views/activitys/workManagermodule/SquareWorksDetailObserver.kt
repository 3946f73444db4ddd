/*
 * Fills the work detail screen of WorksSquareDetailActivity from one server response, then asks
 * the server for the work's anchor list. onNext first keeps the response on the activity and
 * builds one pager page per resource URL. It then branches on activity.type to set up picture,
 * video or VR views. After that it binds the description, view and like counts, the like and share
 * buttons and the store owner's details. The last step starts the anchor list request, passing
 * this observer along. All state goes through fields on the activity (workEntity, list,
 * adapterViewpager, sp, inflate), so the activity must have its layout and those fields ready
 * before a response arrives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ViewIds
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.cache.ProxyVideoCacheManager
import com.coorchice.library.SuperTextView
import com.sackcentury.shinebuttonlib.ShineButton
import com.shehuan.niv.NiceImageView
import com.tencent.bugly.Bugly

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.HashMap

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * Receives the result of the detail request; the activity passed in is the only place views and
 * state are read from and written to.
 */
class SquareWorksDetailObserver constructor(val activity: WorksSquareDetailActivity) : DisposableObserver<WorkEntity<WorkSquareDetailEntity>>() {

    /**
     * Works through the screen top to bottom and starts the anchor list request only after every
     * view is bound; data is force-unwrapped further down, so a response with null data throws
     * partway through.
     */
    override fun onNext(t: WorkEntity<WorkSquareDetailEntity>) {
        // Kept on the activity so that code outside this observer can read the current work after
        // binding.
        activity.workEntity = t
        LogUtil.Log("返回结果公开作品详情"+t.data.toString())
        var viewlist = ArrayList<ImageView>()
        // Comes out as 0 when data, squareDynamicView or resourceUrls is null, which skips the
        // bitmap preload below.
        val total = t.data?.squareDynamicView?.resourceUrls?.size?:0
        if(total>0){
            // Only the first URL is decoded. It goes to scaleBitmaps with vrImagePath when Glide
            // delivers it, which is after onNext has returned. The application context ties the
            // request to the app's lifecycle rather than this screen's.
            Glide.with(activity.getApplicationContext()).load(t.data?.squareDynamicView?.resourceUrls?.get(0))
                .asBitmap().into(object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        activity.scaleBitmaps(resource, activity.vrImagePath)
                    }
                })
        }
        // Each URL is also appended to activity.list, so a second response on the same activity
        // adds to that list rather than replacing it; page order follows resourceUrls.
        t.data?.squareDynamicView?.resourceUrls?.forEach { url ->
            activity.list.add(url)
            var imageview = ImageView(activity.getApplicationContext())
            // activity.type is read when the page is tapped, not when the listener is attached.
            imageview.setOnClickListener(View.OnClickListener {
                when(activity.type){
                    1->{
                        if(url != null){
                            val intent = Intent(activity,
                                ScreenShowImageviewActivity::class.java)
                            val bundle = Bundle()
                            // The extra is put under this key exactly as spelled, and the
                            // receiving screen has to read the same key.
                            bundle.putString("imgUrIStr", url)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                    }
                    2->{
                        // For video works, tapping a page only hides that page view.
                        imageview.visibility = View.GONE
                    }
                    3->{
                        // The cover is loaded and scaled in the background, and PlayerVr2Activity
                        // is started at once without waiting for it, so the new screen can open
                        // before scaleBitmaps has run.
                        Glide.with(activity.applicationContext).load(t.data?.squareDynamicView?.coverImage)
                            .asBitmap().into(object : SimpleTarget<Bitmap>(){
                                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                    activity.scaleBitmaps(resource, activity.vrImagePath)
                                }
                            })
                        val intent = Intent(activity,PlayerVr2Activity::class.java)
                        activity.startActivity(intent)
                    }
                    else->{

                    }
                }

            })
            viewlist.add(imageview)
        }
        // The adapter receives the same viewlist that the page listener below reads, so the page
        // count it shows matches the adapter's size.
        activity.adapterViewpager = activity.AdapterViewpager(viewlist)
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).adapter = activity.adapterViewpager
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).setScanScroll(true)
        // This setter keeps a single listener, so calling onNext again replaces the earlier one.
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // With a single page the label is left untouched. With five pages, selecting
                // position 2 shows "3/5".
                if(viewlist.size > 1){
                    activity.findViewById<SuperTextView>(ViewIds.viewpageCount).text = ""+(position+1)+"/"+viewlist.size
                }
            }
        })
        // 1: pictures, 2: video, 3: VR
        when(activity.type){
            1->{
                // This sets the starting label, because the page listener only fires on later
                // selections.
                activity.findViewById<SuperTextView>(ViewIds.viewpageCount).setText("1/"+viewlist.size)
            }
            2->{
                val resourceUrls = t.data?.squareDynamicView?.resourceUrls
                // The last "." must come after the last "/", or the substring below would get a
                // start index past its end and throw. For "…/v/abc.mp4" the cache key is "abc".
                if(resourceUrls!= null && resourceUrls.size > 0&& resourceUrls[0].lastIndexOf(".") > resourceUrls[0].lastIndexOf("/")){
                    // The file name without its extension serves as the SharedPreferences key for
                    // the stored download size.
                    val cacheKey = resourceUrls[0].substring(resourceUrls[0].lastIndexOf("/")+1,resourceUrls[0].lastIndexOf("."))
                    // Holds the number of bytes recorded for a finished download, or 0 when
                    // nothing has been recorded under that key.
                    val offset = activity.sp.getLong(cacheKey, 0)
                    // Both paths reuse the file name with its extension (for example "abc.mp4"),
                    // placed in two different subfolders.
                    var tempVideoPath =VideoUtil.getDownLoadVideoPath(
                        activity.applicationContext,
                        "small_video/trimmedVideo", resourceUrls[0].substring(resourceUrls[0].lastIndexOf("/")+1))
                    var comProcessVideoPath =VideoUtil.getDownLoadVideoPath(
                        activity.applicationContext,
                        "small_video/comprocessVideo", resourceUrls[0].substring(resourceUrls[0].lastIndexOf("/")+1))
                    LogUtil.Log("下载进度缓存",""+offset+"===="+ File(tempVideoPath).length())
                    // The work counts as downloaded only if the recorded size is positive and
                    // equals the file's current length. With 5000 recorded and a 5000-byte file
                    // the clean button shows; a partial file or a missing record takes the
                    // streaming branch.
                    if(offset>0&&offset==File(tempVideoPath).length()){//说明下载好了
                        activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd).visibility = View.VISIBLE
                        activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd).visibility = View.GONE
                        activity.findViewById<VideoView>(ViewIds.videoplayers2).visibility = View.GONE
                        // The fullscreen button and preview appear only once the processed file
                        // exists with content; otherwise they keep whatever visibility they
                        // already had.
                        if(File(comProcessVideoPath).length()>0) {
                            activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.VISIBLE
                            activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.VISIBLE
                            activity.initPreview(comProcessVideoPath)
                        }
                    }else{
                        (activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd)).visibility = View.GONE
                        (activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd)).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.GONE
                        activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.GONE
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).visibility = View.VISIBLE
                        // Streaming branch: the download button is offered and the video plays in
                        // the inline player with a standard controller.
                        val controller = StandardVideoController(activity)
                        controller?.addDefaultControlComponent("", false)
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).setVideoController(controller)
                        val proxy = ProxyVideoCacheManager.getProxy(activity.getApplicationContext())
                        // The player is handed the proxy's URL rather than the raw resource URL,
                        // so playback runs through ProxyVideoCacheManager's proxy.
                        val proxyUrl = proxy.getProxyUrl(resourceUrls[0])
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).setUrl(proxyUrl)
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).start()
                    }
                    (activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd)).setOnClickListener(View.OnClickListener {
                        // Deleting both files and the key puts the screen back in the
                        // not-downloaded state, so the next load fails the check above and streams
                        // again.
                        if(File(tempVideoPath).exists()) {
                            File(tempVideoPath).delete()
                        }
                        if(File(comProcessVideoPath).exists()) {
                            File(comProcessVideoPath).delete()
                        }
                        val editor = activity. sp. edit()
                        // Removing the key makes the stored size read as 0 on the next load.
                        editor.remove(cacheKey).commit()
                        editor.apply()
                        (activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd)).visibility = View.GONE
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).visibility = View.VISIBLE
                        (activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd)).visibility = View.VISIBLE
                        activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.GONE
                        activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.GONE
                        ToastUtil.init(activity.rootView)?.showToast("视频删除")
                    })
                    (activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd)).setOnClickListener(View.OnClickListener {
                        // The request map carries the first URL under "video"; getThumVideo gets
                        // it together with the target file for the download.
                        val Url = HashMap<String,String>()
                        Url["video"] = resourceUrls[0]
                        // The fullscreen button appears before the download finishes, so its tap
                        // handler checks the processed file's length and shows a toast until that
                        // file has data.
                        activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.VISIBLE
                        activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.VISIBLE
                        activity.getThumVideo(Url,File(tempVideoPath))
                        (activity.findViewById<VideoView>(ViewIds.videoplayers2)).visibility = View.GONE
                    })
                    (activity.findViewById<ImageView>(ViewIds.fullscreenTv)).setOnClickListener(View.OnClickListener {
                        // Opens the large player with a one-element list holding the processed
                        // file path, under CameraConstants.PICTURES_SHOW.
                        if(File(comProcessVideoPath).length()>0) {
                            val intent = Intent(activity, VideoLargeActivity::class.java)
                            val bundle = Bundle()
                            val urls = ArrayList<String>()
                            urls.add(comProcessVideoPath)
                            bundle.putStringArrayList(CameraConstants.PICTURES_SHOW, urls)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }else{
                            ToastUtil.init(activity.rootView)?.showToast("正在压缩")
                        }
                    })
                }


            }
            3->{
                // VR works show only the cover image here. While it loads the placeholder drawable
                // appears, and the error drawable appears if the load fails.
                Glide.with(Bugly.applicationContext).load(t.data?.squareDynamicView?.coverImage)
                    .centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                    .into(activity.findViewById<ImageView>(ViewIds.vrIv))
                // Starts PlayerActivity with the first resource URL, or null when there is none.
                // The extras set a sphere image, motion-driven interaction and dual display.
                activity.findViewById<RelativeLayout>(ViewIds.vrLayout).setOnClickListener(View.OnClickListener {
                    val intent = Intent(activity, PlayerActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("videoUri", t.data?.squareDynamicView?.resourceUrls?.firstOrNull())
                    bundle.putString("videoTitle", "vr")
                    bundle.putInt("VideoType", 1)
                    bundle.putInt(PlayerActivity.KEY_IMAGE_TYPE, PlayerActivity.IMAGE_TYPE_SPHERE)
                    bundle.putInt(PlayerActivity.KEY_INTERACTIVE_MODE, PlayerActivity.MODE_MOTION)
                    bundle.putInt(PlayerActivity.KEY_DISPLAY_MODE, PlayerActivity.DISPLAY_MODE_DUAL)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                })
            }
            else -> {
                // Unknown types bind nothing type-specific; the shared fields below are still
                // bound.
                print("")
            }
        }
        // A null or empty description hides the text view, but the text is still assigned on the
        // next line.
        if(t.data?.squareDynamicView?.description== null || t.data?.squareDynamicView?.description?.isEmpty()!!){
            activity.findViewById<TextView>(ViewIds.customerContent).visibility = View.GONE
        }
        activity.findViewById<TextView>(ViewIds.customerContent).text = t.data?.squareDynamicView?.description
        // data must be non-null here; !! throws otherwise. Up to 999 the count is shown as is.
        // From 1000 to 99999 it is divided by 1000 to one decimal, so 12345 gives "12.3k". Above
        // 99999 it is divided by 1000 as well, so 150000 gives "150.0k".
        t.data!!.squareDynamicView?.statisticsView?.browseNumber?.toInt()?.let {count->
            if(count <= 999){
                activity.findViewById<TextView>(ViewIds.browseCount).text = ""+count.toString()
            }else if(1000 <= count&&99999 >= count){
                // String.format uses the device's default locale, so the decimal separator in the
                // "k" form follows that locale.
                activity.findViewById<TextView>(ViewIds.browseCount).text = ""+String.format("%.1f",(count.toDouble()/1000*1.0))+"k"
            }else{
                activity.findViewById<TextView>(ViewIds.browseCount).text = ""+String.format("%.1f",(count.toDouble()/1000*1.0))+"k"
            }
        }
        // Likes are formatted the same way as views: 999 shows as "999" and 1000 as "1.0k".
        t.data!!.squareDynamicView?.statisticsView?.likeNumber?.toInt()?.let {count->
            if(count <= 999){
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = ""+count.toString()
            }else if(1000 <= count&&99999 >= count){
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = ""+String.format("%.1f",(count.toDouble()/1000*1.0))+"k"
            }else{
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = ""+String.format("%.1f",(count.toDouble()/1000*1.0))+"k"
            }
        }
        // Flips isLiked on the held entity and edits the displayed count text in place; the
        // listener sends nothing to the server. When isLiked is null a tap does nothing.
        activity.findViewById<ShineButton>(ViewIds.bt_like).setOnClickListener(View.OnClickListener {
            if(t.data?.isLiked != null){
                t.data?.isLiked = !t.data?.isLiked!!
                if(t.data?.isLiked!!){
                    activity.findViewById<ShineButton>(ViewIds.bt_like).setBtnColor(Color.GRAY)
                    activity.findViewById<ShineButton>(ViewIds.bt_like).setBtnFillColor(Color.RED)
                    // The count is read back from the label with "k" removed. This branch adds 0.1
                    // for a positive value and writes the result with "k" appended.
                    if(activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().replace("k","").toFloat()>0){
                        val count = activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().replace("k","").toFloat()+0.1
                        activity.findViewById<TextView>(ViewIds.favoriteCount).setText(count.toString()+"k")
                    }else if(activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().isEmpty()){
                        activity.findViewById<TextView>(ViewIds.favoriteCount).setText("0.1k")
                    }else{
                        val count = activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().toFloat()+1
                        activity.findViewById<TextView>(ViewIds.favoriteCount).setText(count.toString())
                    }
                }else{
                    // The unlike branch sets the same button colours as the like branch. A value
                    // above 1 loses 0.1 and keeps "k"; otherwise a non-empty label above 1 loses
                    // 1.
                    activity.findViewById<ShineButton>(ViewIds.bt_like).setBtnColor(Color.GRAY)
                    activity.findViewById<ShineButton>(ViewIds.bt_like).setBtnFillColor(Color.RED)
                    if(activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().replace("k","").toFloat()>1){
                        var count = activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().replace("k","").toFloat()-0.1
                        activity.findViewById<TextView>(ViewIds.favoriteCount).setText(count.toString()+"k")
                    }else{
                        if(activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().isNotEmpty()){
                            if(activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().toFloat()>1){
                                activity.findViewById<TextView>(ViewIds.favoriteCount).setText((activity.findViewById<TextView>(ViewIds.favoriteCount).text.toString().toFloat()-1).toString())
                            }
                        }

                    }
                }
            }
        })
        (activity.findViewById<SuperTextView>(ViewIds.worksShare)).setOnClickListener(View.OnClickListener {
            // Sharing is left entirely to the activity.
            activity.shareScreen()
        })
        // The avatar is cropped to a circle, and the loginhead drawable is shown while loading and
        // when the load fails.
        Glide.with(Bugly.applicationContext).load(t.data?.squareDynamicView?.storeUserAvatar)
            .dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead)
            .bitmapTransform(GlideCircleTransform(activity.applicationContext)).into(
                activity.findViewById<NiceImageView>(ViewIds.salesclerHead)
            )
        // The store name and nickname are set only when present; otherwise the views keep their
        // layout text.
        if(t.data?.squareDynamicView?.storeName != null){
            activity.findViewById<TextView>(ViewIds.salesclerStoreName).setText(t.data?.squareDynamicView?.storeName.toString())
        }
        if(t.data?.squareDynamicView?.storeUserNickname != null){
            activity.findViewById<SuperTextView>(ViewIds.salesclerName).setText(t.data?.squareDynamicView?.storeUserNickname.toString())
        }
        val Params = HashMap<String,Any?>()
        // data is force-unwrapped again, and dynamicId may be null, in which case the map holds a
        // null value.
        Params["dynamicId"] = t.data!!.squareDynamicView?.dynamicId


        // The next observer receives this observer rather than the activity, so it reaches the
        // screen through this object's activity property.
        RetrofitUtil.getInstance().DescribeDynamicAnchorList(Params, SquareAnchorListObserver(this))
    }



    /**
     * Failures go to EfficacyJsonUtils.catchException, and no views are changed.
     */
    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    /**
     * Nothing happens on completion, because all binding takes place in onNext.
     */
    override fun onComplete() {

    }
}
