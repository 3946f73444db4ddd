/*
 * Shows a full-screen image viewer when an image in the first image grid of a follow-up item is
 * tapped. The click rebuilds two parallel lists from the item's image list, one of original URLs
 * and one of 300x300 thumbnail URLs. It builds a viewer config from them and hands it to the
 * activity's shared viewer, with the tapped position as the starting image. The adapter supplies
 * the on-screen image views that go with those URLs.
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

internal class FirstImagePreviewClickListener(private val adapter: VisitorDetailActivity.MultipleItemAdapter,
                                              private val item: MyMultipleItem<*>,
                                              private val recyclerViewFirst: RecyclerView) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, BaseViewHolder>?, view: View?, position: Int) {
        val sourceUrls = ArrayList<String>()
        val thumbnailUrls = ArrayList<String>()
        val imgVoice = item.data
        // With a null or empty image list the tap does nothing.
        if (CollectionUtils.isNotEmpty(imgVoice.imgFileList)) {
            // Each entry must be an ImgFileListBean, else the cast throws; filling both lists at
            // index j keeps them aligned, so thumbnail j matches source j.
            for (j in item.data.imgFileList.indices) {
                sourceUrls.add((item.data.imgFileList[j] as CustomerFollowServiceVO.ImgFileListBean).orgFileUrl)
                thumbnailUrls.add((item.data.imgFileList[j] as CustomerFollowServiceVO.ImgFileListBean).ext_300_300_url)
            }
            val config = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setThumbnailImageList(thumbnailUrls)
                    .setSourceImageList(sourceUrls)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(adapter.activity.applicationContext))
                    .create()
            config.nowThumbnailIndex = position
            // The view list is sized by the URL count and taken from recyclerViewFirst, so its
            // views line up with the URL lists by index.
            config.originImageList = adapter.wrapOriginImageViewList(sourceUrls.size, recyclerViewFirst)
            // If transferee is null, no viewer is shown.
            adapter.activity.transferee?.apply(config)?.show()
        }
    }
}
