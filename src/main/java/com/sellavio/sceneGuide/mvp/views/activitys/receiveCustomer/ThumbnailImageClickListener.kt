/*
 * Opens the image previewer when a thumbnail in a follow-up item's first image grid is tapped. It
 * walks imgFileList once, collecting each original URL with its 300×300 thumbnail URL so the two
 * lists stay index-aligned. It builds a TransferConfig from both lists and passes it to the
 * activity's transferee, which opens on the tapped thumbnail. The adapter's
 * wrapOriginImageViewList supplies the views from recyclerViewFirst that the previewer animates
 * from.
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
 * 点击缩略图之后触发的方法
 */
internal class ThumbnailImageClickListener(private val owner: FollowHistoryActivity.MultipleItemAdapter, private val item: MyMultipleItem<*>, private val recyclerViewFirst: RecyclerView) : BaseQuickAdapter.OnItemClickListener{

    /**
     * The tapped position i is used unchanged as the starting index, which assumes the grid lists
     * images in imgFileList order.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        val bigImageList : MutableList<String> = ArrayList()
        val littleImageList : MutableList<String> = ArrayList()

        // If the item has no images, the method returns without building or showing anything.
        if (CollectionUtils.isNotEmpty(item.data.imgFileList)){//判断图片列表是否为空
            for (imgIndex in 0 until item.data.imgFileList.size){
                bigImageList.add((item.data.imgFileList[imgIndex] as CustomerFollowServiceVO.ImgFileListBean).orgFileUrl)
                // The 300×300 variant is used here as the thumbnail, while the original URL is
                // what the previewer loads in full.
                littleImageList.add((item.data.imgFileList[imgIndex] as CustomerFollowServiceVO.ImgFileListBean).ext_300_300_url)//300_300
            }
            val config = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setThumbnailImageList(littleImageList)
                    .setSourceImageList(bigImageList)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(owner.activity.applicationContext))
                    .create()
            config.nowThumbnailIndex = i//预览从点击的图片开始
            // The number of wrapped views equals bigImageList.size, one per image; two images ask
            // for two views from recyclerViewFirst.
            config.originImageList = owner.wrapOriginImageViewList(bigImageList.size, recyclerViewFirst)
            // With no transferee on the activity, the ?. calls stop and no preview appears.
            owner.activity.transferee?.apply(config)?.show()
        }
    }
}
