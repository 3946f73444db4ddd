/*
 * Opens a full-screen preview of a follow-up item's images when one image in its grid is tapped.
 * For each entry of the item's imgFileList it collects the 500×500 thumbnail URL and the original
 * URL in matching order. It then builds a TransferConfig from the two lists and hands it to the
 * activity's transferee, starting at the tapped image. The views for the opening transition come
 * from the owner adapter's wrapOriginImageViewList applied to the RecyclerView passed in.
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

/**
 * 预览图片
 */
internal class OriginImageClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val item: MyMultipleItem<*>, private val recyclerView: RecyclerView) : BaseQuickAdapter.OnItemClickListener {

    /**
     * i is the tapped adapter position and becomes the starting index, so it has to match the
     * order of imgFileList.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        val bigImageList: MutableList<String> = mutableListOf()
        val littleImageList: MutableList<String> = mutableListOf()

        // When imgFileList is null or empty, no config is built and no preview opens.
        if (CollectionUtils.isNotEmpty(item.data.imgFileList)) {
            for (imgIndex in 0 until item.data.imgFileList.size) {
                // Both lists grow in step, so index k names the same image in each; three images
                // give two lists of three URLs.
                littleImageList.add((item.data.imgFileList[imgIndex] as CustomerFollowServiceVO.ImgFileListBean).ext_500_500_url)//500_500
                bigImageList.add((item.data.imgFileList[imgIndex] as CustomerFollowServiceVO.ImgFileListBean).orgFileUrl)
            }

            // Missing images show placeholder_product_later and images that fail to load show
            // product_nodata.
            val config = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setSourceImageList(bigImageList)
                    .setThumbnailImageList(littleImageList)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(owner.activity.applicationContext))
                    .create()
            config.nowThumbnailIndex = i//预览从点击的图片开始
            // One wrapper view is requested per source image, with the count taken from
            // bigImageList so it matches both URL lists.
            config.originImageList = owner.wrapOriginImageViewList(bigImageList.size, recyclerView)
            // If the activity has no transferee, the ?. chain skips apply and show, so the tap has
            // no effect.
            owner.activity.transferee?.apply(config)?.show()
        }
    }
}
