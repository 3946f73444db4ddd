/*
 * Opens a full-screen image viewer when a thumbnail in an item's inner RecyclerView is tapped. It
 * collects the original and 300×300 URLs from item.data.imgFileList into parallel lists, builds a
 * TransferConfig that starts at the tapped position and has the inner list's views as origins,
 * then shows it through the activity's transferee.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.hitomi.glideloader.GlideImageLoader
import com.hitomi.tilibrary.style.index.CircleIndexIndicator
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import org.apache.commons.collections.CollectionUtils

class ImageItemClickListener(private var receiverAdapter: ReceiverActivity.ReceiverAdapter, var item: MyMultipleItem<*>?, var innerRecycleview:RecyclerView?) : BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter1: BaseQuickAdapter<Any, BaseViewHolder>?, view1: View?, position: Int) {
        var objectsBig = ArrayList<String?>()
        var objectsSmall = ArrayList<String?>()
        // item and its data are asserted non-null; an empty or null image list makes the tap do
        // nothing.
        if (CollectionUtils.isNotEmpty(item?.data!!.imgFileList)) {
            for (i in 0..item?.data!!.imgFileList.size - 1) {
                objectsBig.add(item?.data?.imgFileList?.get(i)!!.orgFileUrl)
                objectsSmall.add(item?.data!!.imgFileList.get(i).ext_300_300_url)
            }

            var config = TransferConfig.build()
                    .setIndexIndicator(NumberIndexIndicator())
                    .setThumbnailImageList(objectsSmall)
                    .setSourceImageList(objectsBig)
                    .setMissPlaceHolder(R.drawable.placeholder_product_later)
                    .setErrorPlaceHolder(R.drawable.product_nodata)
                    .setProgressIndicator(ProgressBarIndicator())
                    .setIndexIndicator(CircleIndexIndicator())
                    .setJustLoadHitImage(true)
                    .setImageLoader(GlideImageLoader.with(receiverAdapter!!.activity!!.getApplicationContext()))
                    .create()


            // The tapped position indexes both URL lists, so entry i in each list must match view
            // i of innerRecycleview.
            config.setNowThumbnailIndex(position)

            // The origin view list is sized to the URL count so that views and images line up one
            // to one.
            config.originImageList = receiverAdapter.wrapOriginImageViewList(objectsBig.size, innerRecycleview!!)


            // If the activity or its transferee is null, the viewer is not shown.
            var transferee = receiverAdapter?.activity?.transferee?.apply(config);
            transferee?.show()
        }

    }
}
