/*
 * Takes the detail response for one work and builds MineWorksDetailActivity's detail screen from
 * it, writing into that activity's fields and views. onNext does several things in order. It
 * stores the response and, when there is a first resource URL, loads it as a bitmap whose decoded
 * copy becomes the cover before a share request is sent. It then fills a swipeable pager with one
 * ImageView per resource URL. The activity's type picks the media panel: a page counter, a
 * cached-or-streamed video player with download and clean buttons, or a cover image. It then fills
 * the description and counts, wires the like and share buttons, and finally requests the anchor
 * list, handing this observer to ProductMarkObserver.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import com.sellavio.sceneGuide.mvp.views.videoeditor.utils.VideoUtil
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.entities.WorkSquareDetailEntity
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.cache.ProxyVideoCacheManager
import com.coorchice.library.SuperTextView
import com.danikula.videocache.HttpProxyCacheServer
import com.sackcentury.shinebuttonlib.ShineButton
import com.tencent.bugly.Bugly

import io.reactivex.observers.DisposableObserver

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * Every view lookup and field write below goes through the activity passed in, so it must be the
 * one whose layout holds the pager, counters, player and share views.
 */
class InitDataObserver(val activity: MineWorksDetailActivity) : DisposableObserver<WorkEntity<WorkSquareDetailEntity>>() {
        override fun onNext(t: WorkEntity<WorkSquareDetailEntity>) {
            // The whole response is kept on the activity before any view is touched.
            activity.workEntity = t
            LogUtil.Log("返回结果我的作品详情" + t.data.toString());
            val viewList: MutableList<ImageView> = ArrayList()
            // Only a nonempty URL list starts the cover load, and only its first URL is used; null
            // data, a null view or a null list all count as size zero here.
            if ((t.data?.dynamicView?.resourceUrls?.size ?: 0) > 0) {
                Glide.with(activity.applicationContext).load(t.data?.dynamicView?.resourceUrls!![0]).asBitmap().into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>) {
                        var bitmap: Bitmap? = null
                        try {
                            val out = ByteArrayOutputStream()
                            // The loaded bitmap is re-encoded as JPEG at quality 70 into memory
                            // and decoded back, so the bitmap passed on is the compressed version;
                            // a null resource leaves the stream empty, and decodeStream then
                            // yields null.
                            resource?.compress(Bitmap.CompressFormat.JPEG, 70, out)
                            out.flush()
                            val isBm = ByteArrayInputStream(out.toByteArray())
                            bitmap = BitmapFactory.decodeStream(isBm)
                            LogUtil.Log("获取路径", "????")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        } finally {
                            // This sits in finally, so an exception above only skips it when no
                            // bitmap was decoded. coverUrl is assigned before the share request is
                            // sent, so the request's observer starts with the new cover value
                            // already on the activity.
                            if (bitmap != null) {
                                activity.coverUrl=OSSUploadUtils.getInstance().saveImage("bitmap", activity, bitmap, 1, "")
                                RetrofitUtil.getInstance().createShareDynamic(hashMapOf<String, Any?>("dynamicId" to activity.id, "storeUserId" to Constant.salesclerkInfoVO?.id), ShareQrObserver(activity))
                            }
                        }
                    }
                })
            }
            // Builds one ImageView per URL, in order, and appends every URL to activity.list. The
            // click handler passes that whole list to the picture browser together with the tapped
            // URL. A null or empty list leaves the pager with no pages.
            for (i in t.data?.dynamicView?.resourceUrls.orEmpty()) {
                activity!!.list.add(i)
                val imgeView = ImageView(activity.applicationContext)
                imgeView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        activity.startActivity(Intent(activity.applicationContext, BrowsePicturesActivity::class.java)
                            .putStringArrayListExtra("images", activity.list as ArrayList<String>)
                            .putExtra("selectImgPath",i)
                        )
                    }
                })
                viewList.add(imgeView)
            }
            // 3.新建适配器
            activity.adapterViewpager = activity.AdapterViewpager(viewList)
            // 4.设置适配器
            activity.findViewById<MyViewPager>(R.id.myViewPager).setAdapter(activity.adapterViewpager)
            activity.findViewById<MyViewPager>(R.id.myViewPager).setScanScroll(true)

            // 5.设置页面监听
            activity.findViewById<MyViewPager>(R.id.myViewPager).setOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPix: Int) {}
                // Shows the 1-based page number over the total; for example, selecting position 2
                // of 5 pages shows 3/5. viewList is captured here, so the total is always the
                // count built above.
                override fun onPageSelected(position: Int) {
                    activity.findViewById<SuperTextView>(R.id.viewpageCount).text =
                        (position + 1).toString() + "/" + viewList.size
                }
            })
            LogUtil.Log("二维码跳转类型" + activity.type.toString())
            // Per the case comments, 1 is images, 2 is video and 3 is three-dimensional; any other
            // type sets up no media panel.
            when (activity.type) {
                1//图片
                -> {
                    val viewpageCount = activity.findViewById<SuperTextView>(R.id.viewpageCount)
                    // Sets the counter to the first page, for example 1/4 for four images;
                    // onPageSelected keeps it current afterwards.
                    viewpageCount.text = "1/" + viewList.size;
                }
                2// 视频
                -> {
                    // The video panel uses only the first resource URL and is skipped entirely
                    // when there is none.
                    if (t.data?.dynamicView?.resourceUrls != null && t.data?.dynamicView?.resourceUrls!!.size > 0) {
                        // Requires a dot after the last slash, that is, a file name with an
                        // extension; otherwise no download state, buttons or player are set up.
                        // For a/b/clip.mp4 the key below is clip and fileName is clip.mp4.
                        if (t.data?.dynamicView?.resourceUrls!![0].lastIndexOf(".") > t.data?.dynamicView?.resourceUrls!![0].lastIndexOf(
                                "/"
                            )
                        ) {
                            // 不含扩展名的文件名，作为下载进度缓存的键
                            val key: String = t.data?.dynamicView?.resourceUrls!![0].substring(
                                t.data?.dynamicView?.resourceUrls!![0].lastIndexOf("/") + 1,
                                t.data?.dynamicView?.resourceUrls!![0].lastIndexOf(".")
                            )
                            // Reads the byte count recorded under this key in the activity's
                            // preferences, with 0 when nothing is recorded; the clean handler
                            // below writes 0 under the same key in the preferences named bb.
                            val size = activity.sp!!.getLong(key, 0)

                            val fileName = t.data?.dynamicView?.resourceUrls!![0].substring(
                                t.data?.dynamicView?.resourceUrls!![0].lastIndexOf("/") + 1
                            )
                            // Gives the local path of the downloaded original under
                            // small_video/trimmedVideo, named after fileName; comprocessVideoPath
                            // is the same name under small_video/comprocessVideo.
                            val outputVideoPath = VideoUtil.getDownLoadVideoPath(
                                activity.applicationContext,
                                "small_video/trimmedVideo",
                                fileName
                            )
                            val comprocessVideoPath = VideoUtil.getDownLoadVideoPath(
                                activity.applicationContext,
                                "small_video/comprocessVideo",
                                fileName
                            )
                            LogUtil.Log("下载进度缓存", size.toString() + "====" + File(outputVideoPath).length())
                            // The download counts as finished only when a nonzero recorded size
                            // equals the file's current length. For example, a record of 5000000
                            // beside a 3000000-byte file falls to the else branch and streams
                            // online instead. File.length() is 0 for a missing file, so a deleted
                            // file also fails this check.
                            if (size > 0 && size == File(outputVideoPath).length()) {
                                activity.inflate.findViewById<LinearLayout>(R.id.cleanVd)
                                    .visibility = View.VISIBLE
                                activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility =
                                    View.GONE
                                activity.findViewById<VideoView>(R.id.videoplayers2).visibility =
                                    View.GONE
                                // The local preview and the fullscreen button appear only once the
                                // compressed copy has content; until then the finished state shows
                                // the clean button with no player visible.
                                if (File(comprocessVideoPath).length() > 0) {
                                    activity.findViewById<ImageView>(R.id.fullscreenTv).visibility =
                                        View.VISIBLE
                                    activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility =
                                        View.VISIBLE
                                    activity.initPreview(comprocessVideoPath)
                                }
                            } else {
                                activity.inflate.findViewById<LinearLayout>(R.id.cleanVd)
                                    .visibility = View.GONE
                                activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd)
                                    .visibility = View.VISIBLE
                                activity.findViewById<ImageView>(R.id.fullscreenTv).visibility =
                                    View.GONE
                                activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility =
                                    View.GONE
                                activity.findViewById<VideoView>(R.id.videoplayers2).visibility =
                                    View.VISIBLE
                                // A fresh controller with its default components is attached
                                // before the URL is set and playback starts.
                                val controller: StandardVideoController =
                                    StandardVideoController(activity)

                                controller.addDefaultControlComponent("", false)
                                activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(
                                    controller
                                )
                                // The remote URL is played through the video cache's local proxy
                                // URL, so streamed bytes can be cached rather than the original
                                // URL being opened directly.
                                val proxy: HttpProxyCacheServer =
                                    ProxyVideoCacheManager.getProxy(activity.applicationContext)
                                val proxyUrl: String =
                                    proxy.getProxyUrl(t.data?.dynamicView?.resourceUrls!![0])
                                // 设置视频的地址
                                activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(proxyUrl)
                                activity.findViewById<VideoView>(R.id.videoplayers2).start()
                            }
                            // The clean, download and fullscreen handlers are wired whichever
                            // state was shown above, and they capture the key, fileName and paths
                            // computed there.
                            activity.inflate.findViewById<LinearLayout>(R.id.cleanVd)
                                .setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Recomputes the same two paths from fileName, deletes
                                        // both files and writes 0 under key, so the next size
                                        // check cannot match. The panel is then reset to exactly
                                        // the streaming state of the else branch above.
                                        val outputVideoPath: String = VideoUtil.getDownLoadVideoPath(
                                            activity.applicationContext,
                                            "small_video/trimmedVideo",
                                            fileName
                                        )
                                        val comprocessVideoPath: String =
                                            VideoUtil.getDownLoadVideoPath(
                                                activity.applicationContext,
                                                "small_video/comprocessVideo",
                                                fileName
                                            )
                                        FileUtil.deleteFileByPath(comprocessVideoPath)
                                        FileUtil.deleteFileByPath(outputVideoPath)
                                        val sp = activity.getSharedPreferences(
                                            "bb",
                                            Context.MODE_PRIVATE
                                        )
                                        // commit() writes synchronously, so the zeroed size is
                                        // stored before the views switch over.
                                        sp.edit().putLong(key, 0L).commit()
                                        activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility =
                                            View.GONE
                                        activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility =
                                            View.VISIBLE
                                        activity.findViewById<ImageView>(R.id.fullscreenTv).visibility =
                                            View.GONE
                                        activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility =
                                            View.GONE
                                        activity.findViewById<VideoView>(R.id.videoplayers2).visibility =
                                            View.VISIBLE
                                        val controller: StandardVideoController =
                                            StandardVideoController(activity)

                                        controller.addDefaultControlComponent("", false)
                                        activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(
                                            controller
                                        )
                                        val proxy: HttpProxyCacheServer =
                                            ProxyVideoCacheManager.getProxy(activity.applicationContext)
                                        val proxyUrl: String =
                                            proxy.getProxyUrl(t.data?.dynamicView?.resourceUrls!![0])
                                        // 设置视频的地址
                                        activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(proxyUrl)
                                        activity.findViewById<VideoView>(R.id.videoplayers2).start()
                                    }
                                })
                            activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd)
                                .setOnClickListener(object :View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        // Hands the download to a ThreadPool instead of running it
                                        // in the click handler. It passes fileName, the first URL,
                                        // the trimmedVideo target path and the preferences key
                                        // that the size check above reads.
                                        val thread = ThreadPool()
                                        thread.execute(
                                            Runnable {
                                                activity.downLoadVideo(
                                                    fileName,
                                                    t.data?.dynamicView?.resourceUrls!![0],
                                                    outputVideoPath,
                                                    key,
                                                    true
                                                )
                                            }
                                        )
                                    }
                                })
                            // Stores the compressed copy's path on the activity and also passes it
                            // in the intent under path before opening fullscreen playback.
                            activity.findViewById<ImageView>(R.id.fullscreenTv).setOnClickListener(object :View.OnClickListener{
                                override fun onClick(v: View?) {
                                    activity.videoPath = comprocessVideoPath
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            ScreenFullScrorVideoActivity::class.java
                                        )
                                            .putExtra("path", comprocessVideoPath)
                                    )
                                }
                            })
                        }
                    }
                }
                3// 三维
                -> {
                    // Loads the cover center-cropped without animation, showing a placeholder
                    // while loading and a no-data drawable on failure.
                    Glide.with(Bugly.applicationContext).load(t.data?.dynamicView?.coverImage).centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later)
                        .error(R.drawable.product_nodata)
                        .into(activity.findViewById<ImageView>(R.id.vrIv))
                    activity.findViewById<RelativeLayout>(R.id.vrLayout).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                        }
                    })
                }
                else -> {
                    print("")
                }
            }


            /**
             * 内容介绍
             */
            if (t.data?.dynamicView?.description != null) {
                // Hides the description view when the description is null or empty; a nonempty
                // description leaves its visibility as it was.
                if (t.data?.dynamicView?.description!!.length == 0) {
                    activity.findViewById<TextView>(R.id.customerContent).visibility = View.GONE
                }
            } else {
                activity.findViewById<TextView>(R.id.customerContent).visibility = View.GONE
            }
            // The text is set in every case, with a null description becoming an empty string.
            activity.findViewById<TextView>(R.id.customerContent).text = t.data?.dynamicView?.description?:""


            /**
             * 浏览量
             */
            if (t.data?.dynamicView?.statisticsView?.browseNumber != null) {
                // Counts under 1000 are shown as they are; larger counts are shown in thousands
                // with one decimal and a k suffix. For example, 1250 becomes 1.3k and 150000
                // becomes 150.0k. String.format uses the default locale, so the decimal mark may
                // be a comma.
                val browseNumber: Int = t.data?.dynamicView?.statisticsView?.browseNumber!!.toInt()

                if (browseNumber < 1000) {
                    activity.findViewById<TextView>(R.id.browseCount).text = "" + browseNumber.toString()
                } else if (1000 <= browseNumber && 99999 >= browseNumber) {
                    activity.findViewById<TextView>(R.id.browseCount).text = "" + String.format(
                        "%.1f",
                        browseNumber * 1.0 / 1000
                    ) + "k"
                } else {
                    activity.findViewById<TextView>(R.id.browseCount).text = "" + String.format(
                        "%.1f",
                        browseNumber * 1.0 / 1000
                    ) + "k"
                }
            }





            /**
             * 点赞量
             */
            if (t.data?.dynamicView?.statisticsView?.likeNumber != null) {
                // Uses the same formatting as the view count; for example, 999 likes show as 999
                // and 1000 likes as 1.0k.
                val likeCount: Int = t.data?.dynamicView?.statisticsView?.likeNumber!!.toInt()

                /**
                 * 点赞量
                 */
                if (likeCount < 1000) {
                    activity.findViewById<TextView>(R.id.favoriteCount).text = "" + likeCount.toString()
                } else if (1000 <= likeCount && 99999 >= likeCount) {
                    activity.findViewById<TextView>(R.id.favoriteCount).text = "" + String.format(
                        "%.1f",
                        likeCount * 1.0 / 1000
                    ) + "k"
                } else {
                    activity.findViewById<TextView>(R.id.favoriteCount).text = "" + String.format(
                        "%.1f",
                        likeCount * 1.0 / 1000
                    ) + "k"
                }
            }

            // The value from the response is stored on the activity before circleVisibility() is
            // called.
            activity.circleVisibility=t.data?.circleVisibility
            activity.circleVisibility()

            //点赞监听设置
            activity.findViewById<ShineButton>(R.id.bt_like).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only an isLogin equal to false sends the user to login, with no request
                    // made. Otherwise the button is checked at once, before the server answers,
                    // and the reply goes to AddLeanLikeObserver.
                    if (activity.isLogin == false) {
                        Utils.go2Login(Utils.entryFlag, -1)
                        return
                    }
                    (v as ShineButton).isChecked = true
                    RetrofitUtil.getInstance().LikeDynamic(
                        hashMapOf<String, Any?>("dynamicId" to activity.id),
                        AddLeanLikeObserver(activity)
                    )
                }
            })


            //设置分享监听
            activity.findViewById<SuperTextView>(R.id.worksShare).setOnClickListener(View.OnClickListener {
                // When the activity's shared isLink flag is set, the server is asked for the
                // external link through CoverLinkPathObserver. Otherwise the share sheet opens at
                // once with the cover, share URL, title, content and id already on the activity.
                // activity.id must be non-null here, or !! throws.
                if (MineWorksDetailActivity.isLink) {
                    val params = HashMap<String, Any>()
                    params["dynamicId"] = activity.id!!
                    RetrofitUtil.getInstance().ReplyExternalLinkShow(params, CoverLinkPathObserver(activity))
                } else {
                    ShareDialogUtilVideo.initBottomSheetDialog(activity, activity.coverUrl, activity.shareUrl, activity.title.toString(), activity.content, activity.id!!.toLong(),1,1,activity.customerId)
                }
            })
            // The empty view's share button repeats the same two-way choice as worksShare.
            activity.emptyView.findViewById<SuperTextView>(R.id.shareTv).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (MineWorksDetailActivity.isLink) {
                        val params = HashMap<String, Any>()
                        params["dynamicId"] = activity.id!!
                        RetrofitUtil.getInstance().ReplyExternalLinkShow(params, CoverLinkPathObserver(activity))
                    } else {
                        ShareDialogUtilVideo.initBottomSheetDialog(activity, activity.coverUrl, activity.shareUrl, activity.title.toString(), activity.content, activity.id!!.toLong(),1,1,activity.customerId)
                    }
                }
            })


            // The final step requests the anchor list for this dynamic and passes this observer,
            // not the activity, to ProductMarkObserver.
            val map: MutableMap<String, Any?> = HashMap()
            map["dynamicId"] = activity.id
            RetrofitUtil.getInstance().DescribeDynamicAnchorList(map,ProductMarkObserver(this))
        }

        override fun onError(e: Throwable) {
            // A failed detail request goes only to EfficacyJsonUtils.catchException, so none of
            // the views above are filled.
            EfficacyJsonUtils.catchException(e)

        }

        override fun onComplete() {}
    }
