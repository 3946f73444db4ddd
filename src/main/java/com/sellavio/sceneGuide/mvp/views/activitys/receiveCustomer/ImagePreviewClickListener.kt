/*
 * Shows a full-screen image viewer when an image in a follow-up item's image grid is tapped. Like
 * the first-grid listener, it builds parallel source and thumbnail URL lists from the item's
 * images, but it takes 500x500 thumbnails instead of 300x300 and uses the recyclerView it was
 * given for the origin views. The tapped position sets the starting image, and the activity's
 * shared viewer shows it.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.hitomi.glideloader.GlideImageLoader
import com.hitomi.tilibrary.style.index.CircleIndexIndicator
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import org.apache.commons.collections.CollectionUtils

internal class ImagePreviewClickListener(private val adapter: VisitorDetailActivity.MultipleItemAdapter,
                                         private val item: MyMultipleItem<*>, private val recyclerView: RecyclerView) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {

        val sourceUrls = ArrayList<String>()
        val thumbnailUrls = ArrayList<String>()
        val imgVoice = item.data
        // Nothing happens for a null or empty image list.
        if (CollectionUtils.isNotEmpty(imgVoice.imgFileList)) {
            for (j in item.data.imgFileList.indices) {
                // Entries are cast to ImgFileListBean and read in one pass, so index j of both
                // lists names the same image; with three images, a tap at position 1 opens the
                // second.
                thumbnailUrls.add((item.data.imgFileList[j] as CustomerFollowServiceVO.ImgFileListBean).ext_500_500_url)
                sourceUrls.add((item.data.imgFileList[j] as CustomerFollowServiceVO.ImgFileListBean).orgFileUrl)
            }
            val config = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setSourceImageList(sourceUrls)
                    .setThumbnailImageList(thumbnailUrls)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(adapter.activity.applicationContext))
                    .create()
            config.nowThumbnailIndex = position
            config.originImageList = adapter.wrapOriginImageViewList(sourceUrls.size, recyclerView)
            // A null transferee means the tap shows nothing.
            adapter.activity.transferee?.apply(config)?.show()
        }
    }
}
