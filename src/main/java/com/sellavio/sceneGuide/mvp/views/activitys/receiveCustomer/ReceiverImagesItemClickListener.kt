/*
 * Opens a full-screen viewer over one reception row's pictures when a thumbnail in its inner
 * RecyclerView is tapped. Original and 300×300 URLs from imgFileList feed a TransferConfig, which
 * the activity's transferee shows at the tapped picture.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.hitomi.glideloader.GlideImageLoader
import com.hitomi.tilibrary.style.index.CircleIndexIndicator
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig

import org.apache.commons.collections.CollectionUtils

class ReceiverImagesItemClickListener(
        private val adapter:CreateCustomerActivity.ReceiverAdapter,
        private val item:MyMultipleItem<*>,
        private val innerRecycleview: RecyclerView
): BaseQuickAdapter.OnItemClickListener{

    override fun onItemClick(adapter1: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val images: MutableList<String> = ArrayList()
        val thumbnailImages: MutableList<String> = ArrayList()
        val data = item.data
        // A null or empty imgFileList shows nothing, so the tap is ignored.
        if (CollectionUtils.isNotEmpty(data.imgFileList)) {
            val imgFileList = item.data.imgFileList
            // Both lists are filled at the same index, so thumbnail n belongs to original n.
            for (i in 0 until imgFileList.size) {
                images.add(item.data.imgFileList[i].orgFileUrl)
                thumbnailImages.add(item.data.imgFileList[i].ext_300_300_url)
            }
            val config: TransferConfig = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setThumbnailImageList(thumbnailImages)
                    .setSourceImageList(images)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(adapter.activity.applicationContext))
                    .create()
            // position is the tapped cell in the inner list, so tapping the third picture opens
            // the viewer at index 2.
            config.nowThumbnailIndex = position
            // The activity builds this list from the inner RecyclerView, sized to the image count,
            // and the viewer takes it as its origin images.
            config.originImageList = adapter.activity.wrapOriginImageViewList(images.size, innerRecycleview)
            //RecyclerView中条目的图片点击
            adapter.activity.transferee?.apply(config)?.show()
        }
    }

}
