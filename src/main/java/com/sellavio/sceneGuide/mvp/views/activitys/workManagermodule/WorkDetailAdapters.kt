/*
 * Holds three adapters. A pager binds prebuilt ImageViews to image URLs. A multi-type list binds
 * product and anchor rows and leaves each row's click behaviour to subclasses through abstract
 * listener factories. A visitor list fetches its own first page of visitors, then binds each row
 * and offers a chat button. Screens hand data in through constructor lists or, for visitors,
 * through loadFirstVisitors, which replaces the adapter's data.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.MarkRelView
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.MineWorksListData
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.entities.ProductRelView
import com.sellavio.sceneGuide.ui.entities.WorkEntity
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.squareup.picasso.Picasso
import io.reactivex.observers.DisposableObserver

/**
 * The lists the works detail screens (CommonWorkDetailActivity, MineWorksDetailActivity,
 * WorksSquareDetailActivity) share. Each screen keeps its own nested AdapterViewpager /
 * AboutMarkAdapter / AboutProductAdapter, which extend these and hand on their row clicks.
 */

/** The work's images (urls in [images]) in its view pager. */
open class WorkImagePagerAdapter(private val context: Context, private val images: List<String>,
                                 private val mViewList: List<ImageView>) : PagerAdapter() {
    /**
     * The page count comes from mViewList, but instantiateItem indexes images with the same
     * position, so images needs at least as many entries as mViewList.
     */
    override fun getCount(): Int = mViewList.size

    /**
     * Each page reuses the prebuilt ImageView at its position. Picasso shows the placeholder while
     * loading and product_nodata on failure. The view itself is returned as the page key.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mViewList[position].scaleType = ImageView.ScaleType.CENTER_CROP
        Picasso.with(context).load(images[position]).placeholder(R.drawable.placeholder_product_later)
                .error(R.drawable.product_nodata).into(mViewList[position])
        container.addView(mViewList[position])
        return mViewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detaching the view lets the same ImageView be added again when the page comes back into
        // range.
        container.removeView(mViewList[position])
    }

    /**
     * An identity check is enough because instantiateItem returns the view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}

/** The work's related products (item type 2) and anchors (type 3). */
abstract class WorkMarkAdapter(itemList: MutableList<MyMultipleItem<Any>>) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
    /**
     * Only types 2 and 3 get layouts, and convert binds nothing for any other type.
     */
    init {
        addItemType(2, R.layout.item_type2_works)
        addItemType(3, R.layout.item_type3_works)
    }

    abstract fun productClick(helper: BaseViewHolder, item: MyMultipleItem<Any>?): View.OnClickListener

    abstract fun markClick(item: MyMultipleItem<Any>?): View.OnClickListener

    /**
     * A null item, or customData of the wrong class, leaves view null through the safe cast, so no
     * exception is thrown. Text fields then receive the string "null".
     */
    override fun convert(helper: BaseViewHolder, item: MyMultipleItem<Any>?) {
        when (helper.itemViewType) {
            2 -> {
                val view = item?.customData as? ProductRelView
                Glide.with(mContext).load(view?.productImage).centerCrop().dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                        .into(helper.getView<ImageView>(R.id.productIv))
                helper.setText(R.id.name, "${view?.productName}")
                // With a price of 12.5 the text is "参考价：¥ 12.50" (11 characters). Indices 0–5
                // cover the five-character label at 14dp, index 5 is the unsized space, and 6–11
                // cover "12.50" at 23dp.
                val string = "参考价：¥ ${String.format("%.2f", view?.productPrice)}"
                val builder = SpannableStringBuilder(string)
                builder.setSpan(AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(AbsoluteSizeSpan(23, true), 6, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                helper.getView<TextView>(R.id.productPrice).text = builder
                // A status of true hides effucacy_icon and shows the price, and false does the
                // reverse. A null status leaves both views as the recycled holder had them.
                view?.productStatus?.let {
                    helper.setGone(R.id.effucacy_icon, !it)
                    helper.setGone(R.id.productPrice, it)
                }
                // The listener is cleared unless the status is true, so a recycled holder cannot
                // keep an earlier row's product listener.
                helper.itemView.setOnClickListener(if (view?.productStatus == true) productClick(helper, item) else null)
            }
            3 -> {
                val view = item?.customData as? MarkRelView
                helper.setText(R.id.markName, "${view?.markTitle}")
                helper.setText(R.id.content, "${view?.markDetailText}")
                // A null markVideo counts as blank, so productVd is then hidden.
                helper.setGone(R.id.productVd, !view?.markVideo.isNullOrBlank())
                Glide.with(mContext).load(view?.markImage).centerCrop().dontAnimate()
                        .placeholder(R.drawable.placeholder_product_later).error(R.drawable.product_nodata)
                        .into(helper.getView<ImageView>(R.id.productIv))
                helper.itemView.setOnClickListener(markClick(item))
            }
        }
    }
}

/** The work's visitors; a visitor with a chat session gets a chat button. */
abstract class WorkVisitorAdapter : BaseQuickAdapter<MineWorksBrowseList, BaseViewHolder>(R.layout.item_about_product) {
    /**
     * Called only with a non-null session id, from convert.
     */
    abstract fun chatClick(sessionId: String, viewHolder: BaseViewHolder, item: MineWorksBrowseList): View.OnClickListener

    /** Lists the first three visitors of the work [dynamicId] and shows their count on [screen]. */
    fun loadFirstVisitors(screen: Activity, dynamicId: Long?) {
        // Asks for page 1 with a page size of 3. storeUserId goes out as null when
        // Constant.salesclerkInfoVO is null.
        val param: MutableMap<String, Any?> = HashMap()
        param["pageSize"] = 3
        param["pageNum"] = 1
        param["dynamicId"] = dynamicId
        param["storeUserId"] = Constant.salesclerkInfoVO?.id
        RetrofitUtil.getInstance().DescribeDynamicVisitorByPage(param, object : DisposableObserver<WorkEntity<MineWorksListData>>() {
            override fun onNext(t: WorkEntity<MineWorksListData>) {
                // When data or list is null, the method returns without touching the adapter, so
                // the earlier rows stay.
                val visitors = t.data?.list ?: return
                // take(3) caps the rows even if the server returns more. An empty list clears the
                // rows but leaves the title and count untouched.
                replaceData(visitors.take(3))
                if (visitors.isNotEmpty()) {
                    screen.findViewById<TextView>(R.id.aboutProcudtTitle).text = "作品访客"
                    // The count shows the server's total, not the number of rows, so three rows
                    // can appear under a total of 17.
                    screen.findViewById<TextView>(R.id.visitorsCount).text = "${t.data.total}"
                }
            }

            override fun onError(e: Throwable) {
                // On failure the adapter and screen keep what they showed.
                EfficacyJsonUtils.catchException(e)
            }

            override fun onComplete() {}
        })
    }

    override fun convert(viewHolder: BaseViewHolder, item: MineWorksBrowseList) {
        viewHolder.setText(R.id.name, item.nickName ?: "")
        Glide.with(mContext).load(item.avatarUrl ?: "").dontAnimate().placeholder(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(mContext)).error(R.drawable.loginhead)
                .into(viewHolder.getView<ImageView>(R.id.productIv))
        // A number of 4 shows as "4次".
        viewHolder.setText(R.id.counts, "${item.number}次")
        // createTime is parsed as "yyyy-MM-dd HH:mm:ss" and shown again as month, day, hour and
        // minute.
        viewHolder.setText(R.id.productContent, "${DateUtil.getDateDetail(
                DateUtil.getTimeStamp(item.createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")} 第${item.number}次 浏览作品")
        val sessionId = item.chatSessionId
        // chatTv is shown only with a session id, and only then does it get a listener.
        viewHolder.setGone(R.id.chatTv, sessionId != null)
        if (sessionId != null) {
            viewHolder.setOnClickListener(R.id.chatTv, chatClick(sessionId, viewHolder, item))
        }
    }
}
