/*
 * An RxJava observer that takes a work-detail response and fills a CommonWorkDetailActivity from
 * it. onNext stores the entity and its type on the activity and shows the viewer for that type: 1
 * is the image pager, 2 the video player or its cached copy, 3 the VR cover. It then builds one
 * ImageView per resource URL for the pager, fills description, counts and store details, and wires
 * click listeners that are given this observer. It ends by requesting the anchor list for
 * activity.id, which MarkObserver handles, while errors go to EfficacyJsonUtils.catchException.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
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

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * Writes straight into the given activity, so the activity's views, sp, inflate, emptyView and id
 * must be ready before a response arrives. The listener classes receive this observer and reach
 * the activity through it.
 */
class WorksDetailObserver(activity: CommonWorkDetailActivity) : DisposableObserver<WorkEntity<WorkSquareDetailEntity>>() {
    var activity:CommonWorkDetailActivity = activity;
    override fun onNext(t: WorkEntity<WorkSquareDetailEntity>) {
        activity.workEntity = t;
        // type is null when data or dynamicView is null, so every when below falls to its else
        // branch and no viewer is made visible.
        activity.type = t.data?.dynamicView?.type;
        when(activity.type){
            1->{
                activity.findViewById<MyViewPager>(ViewIds.myViewPager).visibility = View.VISIBLE;//“图片”浏览器
                activity.findViewById<SuperTextView>(ViewIds.viewpageCount).visibility = View.VISIBLE;//“1/6”
            }
            2->{
                activity.findViewById<VideoView>(ViewIds.videoplayers2).visibility = View.VISIBLE;
            }
            3->{
                activity.findViewById<RelativeLayout>(ViewIds.vrLayout).visibility = View.VISIBLE;
            }
            else -> print("")
        }
        LogUtil.Log("返回结果我的分享作品详情" + t.data.toString());
        val list = ArrayList<ImageView>();
        // Falls back to 0 when data, dynamicView or resourceUrls is null, so the get(0) below only
        // runs on a non-empty list.
        val listSize = t.data?.dynamicView?.resourceUrls?.size ?: 0;
        if (listSize > 0 ) {
            // The first URL is fetched as a bitmap, and the result is held only in a local inside
            // the callback.
            Glide.with(activity.applicationContext).load(t.data?.dynamicView?.resourceUrls?.get(0)).asBitmap().into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    val previewBitmap = resource//这里获取Bitmap对象
                }
            });
        }
        if (t.data != null) {
            if(t.data!!.dynamicView != null){
                if(t.data!!.dynamicView!!.resourceUrls != null){
                    // Each URL is appended to activity.list and gets its own ImageView, in the
                    // same order. Page index n therefore maps to resourceUrls[n]. No image is
                    // loaded up front; loading starts only when that view is clicked.
                    for (dto in t.data!!.dynamicView!!.resourceUrls!!) {
                        activity.list.add(dto);
                        val view = ImageView(activity.applicationContext);
                        view.setOnClickListener {
                            // Any URL containing ".gif" is loaded into the shared overflowPictures
                            // view rather than into the clicked page.
                            if (dto!!.contains(".gif")) {
                                Glide.with(activity.applicationContext).load(dto.toString()).listener(object : RequestListener<String, GlideDrawable> {
                                    // Stopping the GifDrawable leaves it on a still frame.
                                    // Returning false lets Glide still set the drawable on the
                                    // target.
                                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                                        (resource as? GifDrawable)?.stop()
                                        return false
                                    }

                                    // Returning false leaves failure handling to Glide's normal
                                    // path.
                                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                                        return false
                                    }

                                }).priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(activity.findViewById<ImageView>(ViewIds.overflowPictures))
                            } else {
                                // Non-GIF images load into the clicked page itself, cropped, with
                                // product_nodata shown on failure.
                                Glide.with(activity.applicationContext).load(dto.toString()).centerCrop().error(R.drawable.product_nodata).into(view)
                            }
                        }

                        list.add(view);
                    }
                }
            }
        }
        // The adapter is built from the local ImageView list and also kept on the activity.
        activity.adapterViewpager = activity.AdapterViewpager(list);
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).setAdapter(activity.adapterViewpager);
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).setScanScroll(true);//设置可以滚动
        activity.findViewById<MyViewPager>(ViewIds.myViewPager).setOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            // position is zero-based. For example, position 2 of 6 pages shows "3/6". Only type 1
            // updates the counter.
            override fun onPageSelected(position: Int) {
                LogUtil.Log("viewPage的滚动" + list.size);
                //赋值当前索引动作
                when(activity.type){
                    1->{
                       activity.findViewById<SuperTextView>(ViewIds.viewpageCount).text = "" + (position+1) + "/" + list.size
                    }
                    2->{

                    }
                    3->{

                    }
                    else -> print("")
                }
            }
        });
       // The counter is set here for the first page because the page listener only fires when the
       // page changes. With no URLs it reads "1/0".
       when(activity.type){
            1->{
                //多媒体图片
                activity.findViewById<SuperTextView>(ViewIds.viewpageCount).text = "1/" + list.size
            }
            2->{
                //播放视频
                if (t.data != null) {
                    if (t.data!!.dynamicView != null) {
                        if (t.data!!.dynamicView!!.resourceUrls != null) {
                            // This list shadows the ImageView list above and holds the URL
                            // strings.
                            val list = t.data!!.dynamicView!!.resourceUrls!!
                            if(list.size > 0){
                                // Only runs when the last dot comes after the last slash, meaning
                                // the file name has an extension. For example, ".../v/clip.mp4"
                                // gives videoName "clip" and videoUrl "clip.mp4".
                                if (list.get(0).lastIndexOf(".") > list.get(0).lastIndexOf("/")) {
                                    val videoName = list.get(0).substring(list.get(0).lastIndexOf("/") + 1, list.get(0).lastIndexOf("."))//视频的名称
                                    // Reads the byte length stored in activity.sp under the bare
                                    // video name, defaulting to 0.
                                    val length = activity.sp.getLong(videoName,0)
                                    val videoUrl = list.get(0).substring(list.get(0).lastIndexOf("/") + 1)

                                    //视频本地存储位置
                                    val path: String = VideoUtil.getDownLoadVideoPath(activity.applicationContext, "small_video/trimmedVideo", videoUrl);
                                    // The same file name is looked up in two folders: the trimmed
                                    // download and the compressed output.
                                    val videoMp4Path = VideoUtil.getDownLoadVideoPath(activity.applicationContext, "small_video/comprocessVideo", videoUrl);
                                    LogUtil.Log("下载进度缓存",length.toString() + "====" + File(path).length())
                                    // The download counts as complete only when a positive length
                                    // was stored and it equals the size on disk. A missing file
                                    // has length 0, so it falls to the streaming branch.
                                    if(length > 0 && length == File(path).length()){
                                        // When the video is cached, the clean option is shown, the
                                        // download option is hidden and the online player is
                                        // hidden.
                                        activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd).visibility = View.VISIBLE
                                        activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd).visibility = View.GONE
                                        activity.findViewById<VideoView>(ViewIds.videoplayers2).visibility = View.GONE
                                        // The fullscreen button and preview appear only when the
                                        // compressed file exists and is non-empty.
                                        if(File(videoMp4Path).length() > 0){
                                            activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.VISIBLE
                                            activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.VISIBLE
                                            activity.initPreview(videoMp4Path);
                                        }
                                    }else{
                                        // When the video is not cached, the clean option,
                                        // fullscreen button and compress layout are hidden, and
                                        // the online player is shown.
                                        activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd).visibility = View.GONE
                                        activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd).visibility = View.VISIBLE
                                        activity.findViewById<ImageView>(ViewIds.fullscreenTv).visibility = View.GONE
                                        activity.findViewById<LinearLayout>(ViewIds.comprocessLayout).visibility = View.GONE
                                        activity.findViewById<VideoView>(ViewIds.videoplayers2).visibility = View.VISIBLE
                                        val controller =  StandardVideoController(activity);
                                        controller.addDefaultControlComponent("", false)
                                        activity.findViewById<VideoView>(ViewIds.videoplayers2).setVideoController(controller);
                                        // The player is given the cache proxy's URL for the
                                        // original address instead of the address itself.
                                        val proxy = ProxyVideoCacheManager.getProxy(activity.applicationContext);
                                        val proxyUrl = proxy.getProxyUrl(list.get(0));
                                        activity.findViewById<VideoView>(ViewIds.videoplayers2).setUrl(proxyUrl)
                                        activity.findViewById<VideoView>(ViewIds.videoplayers2).start();
                                    }
                                    // These listeners are set in both branches and share the same
                                    // path, videoMp4Path and name. Each receives this observer so
                                    // it can reach the activity.
                                    activity.inflate.findViewById<LinearLayout>(ViewIds.cleanVd).setOnClickListener(ClearCacheClickListener(path,videoMp4Path,list,videoName,this))
                                    activity.inflate.findViewById<LinearLayout>(ViewIds.downLoadVd).setOnClickListener(DownloadClickListener(list,path,this))
                                    activity.findViewById<ImageView>(ViewIds.fullscreenTv).setOnClickListener(EditVideoClickListener(videoMp4Path,this))
                                }
                            }
                        }
                    }
                }
            }
            3->{
                //vr视频
                Glide.with(Bugly.applicationContext).load(t.data?.dynamicView?.coverImage).centerCrop().dontAnimate().placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata).into(activity.findViewById<ImageView>(ViewIds.vrIv));
                activity.findViewById<RelativeLayout>(ViewIds.vrLayout).setOnClickListener(VrClickListener(this,t))
            }
            else -> print("")
        }
        // The first branch is empty. The text view is hidden only when the description is null or
        // empty.
        if (t.data?.dynamicView?.description != null && t.data?.dynamicView?.description!!.length != 0) {
        } else {
            activity.findViewById<TextView>(ViewIds.customerContent).visibility = View.GONE;
        }
        // Text is assigned either way, falling back to an empty string when the description is
        // null.
        activity.findViewById<TextView>(ViewIds.customerContent).text = t.data?.dynamicView?.description ?: "";
        if (t.data?.dynamicView?.statisticsView?.browseNumber != null) {
            val browseData = t.data?.dynamicView?.statisticsView?.browseNumber
            // Counts below 1000 are shown as they are. Larger counts are divided by 1000 with one
            // decimal and a "k" suffix. For example, 12300 gives "12.3k" and 150000 gives
            // "150.0k". Both upper branches apply the same format.
            if (browseData!!.toInt() < 1000) {
                activity.findViewById<TextView>(ViewIds.browseCount).text = "" + browseData.toString() + ""
            } else if (1000 <= browseData!!.toInt() && browseData!!.toInt() <= 99999) {
                activity.findViewById<TextView>(ViewIds.browseCount).text = ("%.1f".format((browseData).toInt() * 1.0 / 1000) + "k")
            } else {
                activity.findViewById<TextView>(ViewIds.browseCount).text = ("%.1f".format((browseData).toInt() * 1.0 / 1000) + "k")
            }
        }
        if (t.data?.dynamicView?.statisticsView?.likeNumber != null) {
            val likeData = t.data?.dynamicView?.statisticsView?.likeNumber

            // Likes follow the same rule as the browse count.
            if (likeData!!.toInt() < 1000) {
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = "" + likeData.toString() + ""
            } else if (1000 <= (likeData).toInt()&& likeData!!.toInt() <= 99999) {
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = ("%.1f".format((likeData).toInt() * 1.0 / 1000) + "k")
            } else {
                activity.findViewById<TextView>(ViewIds.favoriteCount).text = ("%.1f".format((likeData).toInt() * 1.0 / 1000) + "k")
            }
        }
        // The like and share listeners receive this observer, and the like listener also receives
        // the response.
        activity.findViewById<ShineButton>(ViewIds.bt_like).setOnClickListener(LikeClickListener(this,t))
        activity.findViewById<SuperTextView>(ViewIds.worksShare).setOnClickListener(ShareClickListener(this))
        // The share button in the activity's empty view gets its own listener, also given this
        // observer.
        activity.emptyView.findViewById<SuperTextView>(ViewIds.shareTv).setOnClickListener(EmptyViewShareClickListener(this))
        // The avatar is cropped to a circle, with loginhead used both while loading and on
        // failure.
        Glide.with(Bugly.applicationContext).load(t.data?.dynamicView?.storeUserAvatar).dontAnimate().placeholder(R.drawable.loginhead).error(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(activity.applicationContext)).into(activity.findViewById<NiceImageView>(ViewIds.salesclerHead));
        // Store name and nickname are only written when present. Otherwise the views keep their
        // previous text.
        if (t.data?.dynamicView?.storeName != null){
            activity.findViewById<TextView>(ViewIds.salesclerStoreName).text = t.data?.dynamicView?.storeName.toString();
        }
        if (t.data?.dynamicView?.storeUserNickname != null){
            activity.findViewById<SuperTextView>(ViewIds.salesclerName).text = t.data?.dynamicView?.storeUserNickname.toString();
        }
        // The follow-up request is keyed by the activity's id, not by any field of the response.
        val paramMap = HashMap<String, Any>();
        paramMap.put("dynamicId",activity.id);
        RetrofitUtil.getInstance().DescribeDynamicAnchorList(paramMap, MarkObserver(this));
    }

    /**
     * On failure the views are left as they were. The throwable is only passed to catchException.
     */
    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e);
    }
    /**
     * Nothing happens on completion, because all UI work is done in onNext.
     */
    override fun onComplete() {
    }
}
