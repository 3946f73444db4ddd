/*
 * Fills the share-detail screen of MineShareDetailActivity from one work-detail response delivered
 * through RxJava. onNext stores the response on the activity and builds one ImageView per resource
 * URL for the pager. It then branches on activity.type: 1 keeps a page counter, 3 shows a VR cover
 * that opens a player, and 2 either streams the first URL through a cache proxy or shows a local
 * copy, depending on a size saved in the activity's preferences. Afterwards it fills the
 * description, counts, like button, share buttons and seller header, and only then starts the
 * related-anchor request. All state lives in the activity; this observer only reads and writes the
 * activity's fields and views.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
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
import com.sellavio.sceneGuide.mvp.views.videoPreview.VideoEditActivity

/**
 * Holds no state of its own; every read and write goes through the activity passed in, so that
 * activity must already have its views inflated and fields such as list, location, sp, editor,
 * inflate and emptyView set before a response arrives.
 */
class MineShareDetailObserver (
    private val activity:MineShareDetailActivity) :
    DisposableObserver<WorkEntity<WorkSquareDetailEntity>>() {
    /**
     * Runs once per response and wires every listener on the screen, so each of those listeners
     * captures this same response t.
     */
    override fun onNext(t: WorkEntity<WorkSquareDetailEntity>) {
        // The response is stored first, so other activity code can read the current work even
        // while the views below are still being filled.
        activity.workEntity=t
        LogUtil.Log("返回结果我的分享作品详情" + t.data.toString())
        val views = java.util.ArrayList<ImageView>()
        // This size is used only to decide whether to load the first image for measuring; the
        // ImageView loop below runs on the list itself.
        val size: Int = t.data?.view?.resourceUrls?.size ?: 0
        if (size > 0) {
            // The first resource is loaded as a bitmap only to read its dimensions and resize the
            // pager; it is not shown here.
            Glide.with(activity.applicationContext)
                .load(t.data?.view?.resourceUrls?.get(0)).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                        val imageWidth = bitmap.width
                        val imageHeight = bitmap.height
                        val layoutParams = activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams
                        // This is integer division, so it is below 1 only when the width is less
                        // than the height. For example, 720/1280 gives 0 and the pager is resized,
                        // while a square 1000x1000 image gives 1 and the pager keeps its layout
                        // height.
                        if (imageWidth / imageHeight < 1) {
                            val dm = DisplayMetrics()
                            activity.windowManager.defaultDisplay.getMetrics(dm)
                            // The height is the screen width scaled by the image's aspect ratio.
                            // For example, 720x1280 on a 1440 px wide screen gives 2560 px.
                            layoutParams.height =
                                (dm.widthPixels.toDouble() * imageHeight.toDouble() / imageWidth.toDouble()).toInt()
                            activity.findViewById<MyViewPager>(R.id.myViewPager).layoutParams = layoutParams
                        }
                    }
                })
        }
        // Each URL is appended to activity.list and gets its own ImageView, so the pager pages and
        // the list handed to the photo viewer stay in the same order.
        t.data?.view?.resourceUrls
            ?.forEach { url ->
                activity.list.add(url.toString())
                val imageView = ImageView(activity.applicationContext)
                // On tap, the view's size and screen position and the pager's visible height are
                // saved on the activity and sent to the photo viewer. The index sent is the
                // pager's current item, not this view's own position in the list.
                imageView.setOnClickListener(View.OnClickListener {
                    // 记录当前view的尺寸和屏幕位置
                    activity.width = imageView.getWidth()
                    activity.height = imageView.getHeight()
                    val prepage = activity.findViewById<MyViewPager>(R.id.myViewPager).currentItem
                    // This fills the first two slots of activity.location with the view's x and y.
                    // The array must already exist with at least two slots, or the call throws.
                    imageView.getLocationOnScreen(activity.location)
                    val view_x = activity.location!![0]
                    val view_y = activity.location!![1]
                    // The height passed on is the pager's measured height less 45.
                    activity.actualHeight = activity.findViewById<MyViewPager>(R.id.myViewPager).height - 45
                    // 利用Intent的方式传递参数
                    val intent = Intent(
                        activity.applicationContext,
                        PhotoViewActivity::class.java
                    )
                    val bundle = Bundle()
                    // The list is copied into a new ArrayList so that a Serializable snapshot is
                    // sent; the same copy is also put under the same key again below.
                    bundle.putSerializable("photoslist", ArrayList(activity.list))
                    intent.putExtras(bundle)
                    // 传递当前点击的位置,单位是像素
                    intent.putExtra("positon", prepage)
                    intent.putExtra("view_x", view_x)
                    intent.putExtra("view_y", view_y)
                    intent.putExtra("viewpage_height", activity.actualHeight)
                    // The top bound is always sent as 0.
                    intent.putExtra("mAnimateStartBounds_top", 0)
                    intent.putExtra("photoslist", ArrayList(activity.list))
                    // 开启图片展示Activity界面
                    activity.startActivity(intent)
                    // 关闭切换动画
                    activity.overridePendingTransition(
                        0,
                        0
                    )
                })
                views.add(imageView)
            }
        // AdapterViewpager is the activity's inner class. It is built from the views collected
        // above, so an empty URL list gives a pager with no pages.
        activity.adapterViewpager =activity. AdapterViewpager(views)
        activity.findViewById<MyViewPager>(R.id.myViewPager).adapter = activity.adapterViewpager
        activity.findViewById<MyViewPager>(R.id.myViewPager).setScanScroll(true)
        // Page changes only update state in onPageSelected; the scroll callbacks are left empty.
        activity.findViewById<MyViewPager>(R.id.myViewPager).setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Besides setting the current item, each selection sets the off-screen limit to 3,
                // so from the first swipe onward up to three pages on each side stay alive.
                activity.findViewById<MyViewPager>(R.id.myViewPager).currentItem = position
                activity.findViewById<MyViewPager>(R.id.myViewPager).offscreenPageLimit = 3
                // A null type stops here. The counter below is updated only for type 1, e.g.
                // selecting position 2 of 5 shows "3/5".
                if (activity.type == null)
                    return
                when (activity.type) {
                    1 -> activity.findViewById<SuperTextView>(R.id.viewpageCount).setText(
                        "${position + 1}/${views.size}"
                    )
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Type 1 sets the initial counter, 3 sets up the VR cover, 2 sets up the video controls,
        // and any other value does nothing.
        when (activity.type) {
             1->activity.findViewById<SuperTextView>(R.id.viewpageCount).setText("1/" + views.size)
//VR课程
             3-> {
                 // The VR cover image is center-cropped, with fixed drawables shown while loading
                 // and on error.
                 Glide.with(Bugly.applicationContext).load(t.data?.view?.coverImage).centerCrop().dontAnimate().placeholder(
                     R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                     .into(activity.findViewById<View>(R.id.vrIv) as ImageView)
                 activity.findViewById<RelativeLayout>(R.id.vrLayout).setOnClickListener {
                     // The tap is ignored when there are no URLs; otherwise the first URL is sent
                     // to the inner player under the key "cilckurl".
                     if ((t.data?.view?.resourceUrls?.size ?: 0) > 0) {
                         Intent(
                             activity.applicationContext,
                             MineInnerPlayerActivity::class.java
                         ).apply {
                             putExtra(
                                 "cilckurl",
                                 t.data?.view?.resourceUrls?.get(0).toString()
                             )
                         }.let {
                             activity.startActivity(
                                 it
                             )
                         }
                     }
                 }
             }
            // Only the first resource URL is used for the video.
            2 ->if ((t.data?.view?.resourceUrls?.size ?: 0) > 0) {
                // 仅处理文件名带扩展名的地址
                if (t.data?.view?.resourceUrls?.get(0)?.lastIndexOf(
                        "."
                    )!! > t.data?.view?.resourceUrls?.get(0)
                        ?.lastIndexOf("/")!!
                ) {
                    // The key is the file name without its extension. For ".../videos/clip.mp4",
                    // the text between the last "/" and the last "." is "clip".
                    val result = t.data?.view?.resourceUrls?.get(0)?.substring(
                        t.data?.view?.resourceUrls?.get(0)
                            ?.lastIndexOf("/")!! + 1,
                        t.data?.view?.resourceUrls?.get(0)
                            ?.lastIndexOf(".")!!
                    )
                    // This is the byte size saved under that key, or 0 when nothing is saved; the
                    // branch below compares it with the local file.
                    val file_sizes = activity.sp.getLong(result, 0)
//下载录播校验
                    val tempVideoPath =
                        VideoUtil
                                .getDownLoadVideoPath(activity.applicationContext,
                                    "small_video/trimmedVideo",
                                    t.data?.view?.resourceUrls?.get(0)?.substring(
                                        t.data?.view?.resourceUrls?.get(0)
                                            ?.lastIndexOf("/")!!
                                                + 1
                                    )
                                )
                    val comProcessVideoPath =
                        VideoUtil
                                .getDownLoadVideoPath(activity.applicationContext,
                                    "small_video/comprocessVideo",
                                    t.data?.view?.resourceUrls?.get(0)?.substring(
                                        t.data?.view?.resourceUrls?.get(0)
                                            ?.lastIndexOf("/")!!
                                                + 1
                                    )
                                )
                    LogUtil.Log("下载进度缓存", "$file_sizes====${File(tempVideoPath).length()}")
                    // With no saved size the first URL is streamed. A saved size equal to the
                    // trimmed file's length counts as a complete download. Any other size is
                    // streamed again. A missing file has length 0, so a saved size of 5000 with no
                    // file ends up in the streaming branch.
                    when {
                        file_sizes <= 0L -> {
                            activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.GONE
                            activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
                            activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.GONE
                            // Streaming hides the clean button, the fullscreen button and the
                            // processed preview, and shows the player with a fresh standard
                            // controller.
                            activity.findViewById<VideoView>(R.id.videoplayers2).setVisibility(View.VISIBLE)
                            val controller = StandardVideoController(activity)
                            controller.addDefaultControlComponent("", false)
                            activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(controller)
                            // The player is given the proxy's URL for the first resource rather
                            // than the raw address, so playback goes through the cache manager.
                            val proxyCacheServer = ProxyVideoCacheManager.getProxy(activity.applicationContext)
                            val proxyurl = proxyCacheServer.getProxyUrl(
                                t.data?.view?.resourceUrls?.get(
                                    0
                                )
                            )
                            activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(
                                proxyurl
                            ) //设置视频地址
                            activity.findViewById<VideoView>(R.id.videoplayers2).start()

                        }
                        else -> {
                            // The sizes must match exactly. One byte short counts as an unfinished
                            // download and falls to the streaming branch.
                            if (file_sizes == File(tempVideoPath).length()) {
                                activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                                activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
                                activity.findViewById<VideoView>(R.id.videoplayers2).visibility = View.GONE
                                // The fullscreen button and preview appear only when the processed
                                // file exists and is not empty; otherwise the complete download
                                // shows just the clean button.
                                if (File(comProcessVideoPath).length() > 0) {
                                    activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.VISIBLE
                                    activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.VISIBLE
                                    activity.initPreview(comProcessVideoPath )
                                }

                            } else {
                                activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.GONE
                                activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.VISIBLE
                                activity.findViewById<ImageView>(R.id.fullscreenTv).visibility = View.GONE
                                activity.findViewById<LinearLayout>(R.id.comprocessLayout).visibility = View.GONE
                                activity.findViewById<VideoView>(R.id.videoplayers2).setVisibility(View.VISIBLE)
                                val controller = StandardVideoController(activity)
                                controller.addDefaultControlComponent("", false)
                                activity.findViewById<VideoView>(R.id.videoplayers2).setVideoController(controller)
                                val proxyCacheServer = ProxyVideoCacheManager.getProxy(activity.applicationContext)
                                val proxyurl = proxyCacheServer.getProxyUrl(
                                    t.data?.view?.resourceUrls?.get(
                                        0
                                    )
                                )
                                activity.findViewById<VideoView>(R.id.videoplayers2).setUrl(
                                    proxyurl
                                ) //设置视频地址
                                activity.findViewById<VideoView>(R.id.videoplayers2).start()


                            }
                        }
                    }
                    // The clean tap clears the whole preferences file, including all saved sizes,
                    // but only when the stored url_path matches this work's first URL. The empty
                    // message is sent to the activity's handler in every case.
                    activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).setOnClickListener{
                        if (activity.sp.getString("url_path", null) == t.data?.view?.resourceUrls?.get(
                                0
                            )
                        ) {
                            activity.editor.clear()
                            activity.editor.commit()
                        }
                        var msg: Message
                        msg = Message()
                        activity.handler.sendMessage(msg)
                    }
                    activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).setOnClickListener {
                        // The buttons switch to "clean" only for URLs containing ".m3u8" or
                        // ".mp4". The non-short-circuit "or" evaluates both tests.
                        if (t.data?.view?.resourceUrls?.get(
                                0
                            ).toString().contains(".m3u8") or t.data?.view?.resourceUrls?.get(
                                0
                            ).toString().contains(".mp4")
                        ) {
                            activity.inflate.findViewById<LinearLayout>(R.id.cleanVd).visibility = View.VISIBLE
                            activity.inflate.findViewById<LinearLayout>(R.id.downLoadVd).visibility = View.GONE
                        }
                        // url_path is saved on every download tap, whatever the extension; this
                        // listener itself only writes that key and toggles the buttons.
                        activity.editor.putString("url_path", t.data?.view?.resourceUrls?.get(0))
                        activity.editor.commit()
                        Log.e("mp4_path", tempVideoPath)
                    }
                    // The processed file path is sent as both videoPath and imgtokenurl.
                    activity.findViewById<ImageView>(R.id.fullscreenTv).setOnClickListener {
                        Intent(activity.applicationContext,
                            VideoEditActivity::class.java
                            ).apply {
                                    putExtra("videoPath", comProcessVideoPath)
                                    // The bitrate is read from the processed file, the same path
                                    // passed as videoPath.
                                    putExtra("video_bitrate", MediaUtil.getMdeaBitRate(comProcessVideoPath))
                                    putExtra("imgtokenurl",  comProcessVideoPath)
                            }
                                .let { activity.startActivity(it) }
                    }
                }
            }
                else ->    System.out.print("")
        }
        // An empty or null description hides the text view, and the text is still set, to "" in
        // that case.
        if (TextUtils.isEmpty(t.data?.view?.description)) {
            activity.findViewById<View>(R.id.customerContent).visibility = View.GONE
        }
        (activity.findViewById<View>(R.id.customerContent) as TextView).text =
            t.data?.view?.description ?: ""
        // A null browse count leaves the view untouched. String.format uses the default locale, so
        // the decimal separator can differ between devices.
        val browseCount = t.data?.view?.statisticsView?.browseNumber?.toInt()
        if (browseCount != null) {
            // Below 1000 the count is shown as is. From 1000 to 99999 it is divided by 1000, e.g.
            // 12345 gives "12.3k". Above that it is likewise divided by 1000 with "k", e.g.
            // 250000 gives "250.0k".
            if (browseCount < 1000) {
                (activity.findViewById<View>(R.id.browseCount) as TextView).text =
                    "$browseCount"
            } else if (1000 <= browseCount && 99999 >= browseCount) {
                (activity.findViewById<View>(R.id.browseCount) as TextView).setText(
                    String.format(
                        "%.1f",
                        browseCount * 1.0 / 1000
                    ) + "k"
                )
            } else {
                (activity.findViewById<View>(R.id.browseCount) as TextView).setText(
                    String.format(
                        "%.1f",
                        browseCount * 1.0 / 1000
                    ) + "k"
                )
            }
        }
        // Like counts use the same tiers as browse counts. For example, 999 shows "999" and 1500
        // gives 1.5 and shows "1.5k".
        val favoriteCount = t.data?.view?.statisticsView?.likeNumber?.toInt()
        if (favoriteCount != null) {
            if (favoriteCount < 1000) {
                (activity.findViewById<View>(R.id.favoriteCount) as TextView).text =
                    "$favoriteCount"
            } else if (1000 <= favoriteCount && 99999 >= favoriteCount) {
                (activity.findViewById<View>(R.id.favoriteCount) as TextView).setText(
                    String.format(
                        "%.1f",
                        favoriteCount * 1.0 / 1000
                    ) + "k"
                )
            } else {
                (activity.findViewById<View>(R.id.favoriteCount) as TextView).setText(
                    String.format(
                        "%.1f",
                        favoriteCount * 1.0 / 1000
                    ) + "k"
                )
            }
        }
        // Each tap flips activity.sbutton between checked and unchecked.
        activity.findViewById<ShineButton>(R.id.bt_like)
            .setOnClickListener {
                if (activity.sbutton.isChecked) {
                    activity.sbutton.setChecked(false)
                } else {
                    activity.sbutton.setChecked(true)
                }
            }

        //分享作品
        activity.findViewById<SuperTextView>(R.id.worksShare).setOnClickListener {
            // The activity adds itself to the collection returned by getInstance before
            // ShareWorksActivity opens with the full path as "workUrl".
            Intent(activity, ShareWorksActivity::class.java).apply {
                putExtra("workUrl", activity.fullPath)
            }.let {

                activity.getInstance().add(activity);
                activity.startActivity(it)
            }
        }

        //分享二维码
        activity.emptyView.findViewById<SuperTextView>(R.id.shareTv).setOnClickListener {
            // The QR share button sits in emptyView, not in the activity's main layout. It passes
            // the same full path under "fullpath".
            Intent(activity, ShareActivity::class.java).apply {
                putExtra("fullpath", activity.fullPath)
            }.let {
                activity.getInstance().add(activity);
                activity.startActivity(it)
            }
        }
        // The seller avatar is cropped to a circle, and the same login drawable is used while
        // loading and on error.
        Glide.with(Bugly.applicationContext).load(t.data?.view?.storeUserAvatar).dontAnimate().placeholder(
            R.drawable.loginhead).error(R.drawable.loginhead).bitmapTransform(GlideCircleTransform(activity.applicationContext)).into(activity.findViewById<NiceImageView>(R.id.salesclerHead))
        // Store name and nickname are written only when present, so a null keeps whatever the
        // layout already shows.
        t.data?.view?.storeName?.let {
            activity.findViewById<TextView>(R.id.salesclerStoreName).text = it.toString()
        }
        t.data?.view?.storeUserNickname?.let {
            activity.findViewById<SuperTextView>(R.id.salesclerName).text = it.toString()
        }
        //获取相关的动态
        val stringMap: MutableMap<String, Any?> = HashMap()
        // The dynamic id goes into the map even when null. The related-anchor request starts only
        // here, after the detail has been applied, and its result goes to
        // MineShareDetailAnchorObserver on the same activity.
        stringMap["dynamicId"] = t.data?.view?.dynamicId
        RetrofitUtil.getInstance().DescribeDynamicAnchorList(
            stringMap,
            MineShareDetailAnchorObserver(activity)
        )
    }

    /**
     * Errors go only to EfficacyJsonUtils.catchException; no view is changed, so the screen stays
     * as it was before the request.
     */
    override fun onError(e: Throwable) {
        EfficacyJsonUtils.catchException(e)
    }

    /**
     * Completion needs no handling, because all work happens in onNext.
     */
    override fun onComplete() {

    }
}
