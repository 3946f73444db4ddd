/*
 * Builds a form for creating or editing a customer as a multi-type RecyclerView, with a second
 * list below it for linked reception messages. initData reads the intent extras and appends one
 * row entity per form section to workList2. Where visitorInfo is present, it preselects options
 * from the stored values; it then refreshes MainAdapter, while ReceiverAdapter shows the messages
 * passed as customerList. MainAdapter binds each row by its item type and nests a SexAdapter or
 * NecessaryOrUnNecessaryAdapter for the option chips. Click listeners receive the adapters, and
 * onActivityResult swaps whole rows by type while onDateSet writes the chosen birth date. Activity
 * fields such as connectId, fale, birthdayTime, the region names and mPlayer carry state between
 * row binding, listeners and the voice download in writeResponseBodyToDisk.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.app.DatePickerDialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.dagger2.component.AppComponent
import com.sellavio.sceneGuide.mvp.views.activitys.BaseActivity
import com.sellavio.sceneGuide.ui.component.FlowLayoutManager
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.component.SpaceBothItemDecoration
import com.sellavio.sceneGuide.ui.component.TopLayout
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.CreateCustomerEntity
import com.sellavio.sceneGuide.ui.entities.CustomerFollowServiceVO
import com.sellavio.sceneGuide.ui.entities.MyMultipleItem
import com.sellavio.sceneGuide.ui.util.AndroidBug5497Workaround
import com.sellavio.sceneGuide.ui.util.DateUtil
import com.sellavio.sceneGuide.ui.util.DensityUtil
import com.sellavio.sceneGuide.ui.util.EfficacyJsonUtils
import com.sellavio.sceneGuide.ui.util.FileUtil
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.coorchice.library.SuperTextView
import com.hitomi.tilibrary.transfer.Transferee
import com.tencent.bugly.Bugly

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat

import okhttp3.ResponseBody

import org.apache.commons.lang.StringUtils

/**
 * The date picked in a DatePickerDialog that uses this activity as its OnDateSetListener arrives
 * in onDateSet, which writes it into the basic info row.
 */
class CreateCustomerActivity : BaseActivity(), DatePickerDialog.OnDateSetListener {
    /**
     * 新建客户adapter
     */
    inner class MainAdapter(itemList: List<MyMultipleItem<Any>>?) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        /**
         * Gives code that holds only this adapter, such as the listener objects built in convert
         * from this, a way to reach the activity and its shared fields.
         */
        val activity: CreateCustomerActivity get() = this@CreateCustomerActivity
        /**
         * Reassigned on every bind of a name row, so it refers only to the chip adapter created
         * most recently, not to one adapter per row.
         */
        private lateinit var sexAdapter: SexAdapter
        /**
         * Overwritten by innerRy and innerRyGL on every bind of a type 3, 4 or 7 row, so it holds
         * only the last chip list that was bound.
         */
        private lateinit var necessaryOrUnNecessaryAdapter: NecessaryOrUnNecessaryAdapter

        init {
            // Maps each item type to its row layout. Types 1 to 7 are the only ones that initData
            // and onActivityResult create for this adapter.
            addItemType(1, R.layout.item_createcustomer_type1)
            addItemType(2, R.layout.item_createcustomer_type2)
            addItemType(3, R.layout.item_createcustomer_type3)
            addItemType(4, R.layout.item_createcustomer_type4)
            addItemType(5, R.layout.item_createcustomer_type5)
            addItemType(6, R.layout.item_createcustomer_type6)
            addItemType(7, R.layout.item_createcustomer_type7)

        }

        /**
         * Dispatches on the holder's view type. Every branch casts the item to
         * MyMultipleItem<CreateCustomerEntity> and reads its customData, so each row of these
         * types must carry that entity.
         */
        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            when (helper?.getItemViewType()) {
                1 -> {
                    // Type 1 is the customer name row: a title, the editable name text and a
                    // two-column chip grid for the gender choice.
                    helper.setText(R.id.title, (item as MyMultipleItem<CreateCustomerEntity>).customData.title + "")
                    helper.setText(R.id.etCustomerName, "" + (item.customData as CreateCustomerEntity).content)
                    val createcustomerType1Ry = helper.getView<RecyclerView>(R.id.createcustomerType1Ry)
                    item.customData?.let {
                        // 更新必要条件或者非必要条件的ui
                        it.isNecessary?.let {
                            // The isNessary marker follows the entity's isNecessary flag. When
                            // that flag is null the whole block is skipped, including the chip
                            // grid setup.
                            if (it) {
                                helper.setVisible(R.id.isNessary, true)
                            } else {
                                helper.setVisible(R.id.isNessary, false)
                            }
                            //处理内层Adapter


                            val layoutManager = GridLayoutManager(this@CreateCustomerActivity.applicationContext, 2)
                            // Two columns laid out vertically, so the two gender chips sit side by
                            // side on one line.
                            layoutManager.orientation = LinearLayoutManager.VERTICAL
                            createcustomerType1Ry.layoutManager = layoutManager
                            // A spacing decoration is added only when the list has none yet, so
                            // rebinding a recycled row does not stack extra spacing. The 2 is in
                            // dip and is converted to pixels.
                            if (createcustomerType1Ry.itemDecorationCount > 0) {
                                val asd = createcustomerType1Ry.getItemDecorationAt(0)
                                if (asd == null) {
                                    createcustomerType1Ry.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
                                }
                            } else {
                                createcustomerType1Ry.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
                            }
                            // A fresh adapter is made on each bind and fed the entity's
                            // createCustomerList. SexAdapter.convert then copies the first entry's
                            // selection into the activity's fale flag.
                            sexAdapter = SexAdapter()
                            createcustomerType1Ry.adapter = sexAdapter
                            (item.customData as CreateCustomerEntity).createCustomerList?.let {
                                sexAdapter?.replaceData(it)
                            }
                        }
                    }

                }
                2 -> {
                    // Type 2 is a plain title-and-text row. initData uses it both for the phone
                    // number and for the remark.
                    helper.setText(R.id.titleSecond, (item as MyMultipleItem<CreateCustomerEntity>).customData.title + "")
                    helper.setText(R.id.customerPhone, "" + (item.customData as CreateCustomerEntity).content)
                }
                3 -> {
                    // Type 3 rows (focus, stage and level) show their fixed options in a
                    // three-column grid through innerRyGL.
                    helper.setText(R.id.title, (item as MyMultipleItem<CreateCustomerEntity>).customData.title + "")

                    item.customData?.let {
                        it.isNecessary?.let {
                            if (it) {
                                helper.setVisible(R.id.isNessary, true)
                            } else {
                                helper.setVisible(R.id.isNessary, false)
                            }
                            //处理内层Adapter
                            innerRyGL(helper, it, item)
                        }
                    }

                }
                4 -> {
                    (item as MyMultipleItem<CreateCustomerEntity>).customData.title?.let {
                        helper.setText(R.id.title, it)
                    }
                    item.customData?.let {
                        it.isNecessary?.let {
                            if (it) {
                                helper.setVisible(R.id.isNessary, true)
                            } else {
                                helper.setVisible(R.id.isNessary, false)
                            }
                            //处理内层Adapter
                            innerRy(helper, it, item)
                        }
                    }
                    // A tap anywhere on the row goes to MainAdapterMayBuyClickListener with this
                    // row's item. onActivityResult replaces this row when result code 20 arrives
                    // with type 1.
                    helper.itemView.setOnClickListener(MainAdapterMayBuyClickListener(this, item))
                }
                5 -> {
                    (item as MyMultipleItem<CreateCustomerEntity>).customData.title?.let {
                        helper.setText(R.id.title, it)
                    }
                    // In this adapter library, setGone(id, true) makes the view visible. So the
                    // avatar and its reset action appear only when avaterUrl is non-blank, and
                    // otherwise both are removed from the layout.
                    if (StringUtils.isNotBlank((item.customData as CreateCustomerEntity).avaterUrl)) {
                        helper.setGone(R.id.customerLogo, true)
                        helper.setGone(R.id.customerLogoAction, true)
                    } else {
                        helper.setGone(R.id.customerLogo, false)
                        helper.setGone(R.id.customerLogoAction, false)
                    }

                    // The reset action is wired on every bind, even while it is hidden.
                    helper.setOnClickListener(R.id.customerLogoAction, MainAdapterResetCustomerClickListener(this))
                    // Glide is started from Bugly's application context. It shows loginhead while
                    // loading and on failure, and crops the avatar into a circle.
                    Glide.with(Bugly.applicationContext).load((item.customData as CreateCustomerEntity).avaterUrl)
                            .dontAnimate()
                            .placeholder(R.drawable.loginhead)
                            .error(R.drawable.loginhead)
                            .bitmapTransform(GlideCircleTransform(this@CreateCustomerActivity.applicationContext))
                            .into(helper.getView<ImageView>(R.id.customerLogo))
                    // A tap on the row goes to MainAdapterVisitorClickListener. onActivityResult
                    // replaces this type 5 row when result code 40 brings back avaterUrl and
                    // connectId.
                    helper.itemView.setOnClickListener(MainAdapterVisitorClickListener(this))
                }
                6 -> {
                    // Type 6 is the basic information block. Only the region and birth date fields
                    // get click listeners; the rest are filled straight from the entity.
                    helper.setOnClickListener(R.id.country, MainAdapterCityClickListener(this, helper))
                    helper.setOnClickListener(R.id.birthTime, MainAdapterDateClickListener(this))
                    (item as MyMultipleItem<CreateCustomerEntity>).customData?.style?.let {
                        helper.setText(R.id.style, it)
                    } ?: helper.setText(R.id.style, "")
                    item.customData?.doorModel?.let {
                        helper.setText(R.id.doorModel, it)
                    } ?: helper.setText(R.id.doorModel, "")
                    item.customData?.color?.let {
                        helper.setText(R.id.color, it)
                    } ?: helper.setText(R.id.color, "")
                    item.customData?.budget?.let {
                        helper.setText(R.id.budget, it)
                    } ?: helper.setText(R.id.budget, "")
                    item.customData?.floor?.let {
                        helper.setText(R.id.floor, it)
                    } ?: helper.setText(R.id.floor, "")

                    item.customData?.birthTime?.let {
                        // Only the part before the first space is shown, so a stored value shaped
                        // like yyyy-MM-dd HH:mm:ss appears as its date part. A value without a
                        // space is shown whole.
                        val split = it.split(" ")
                        helper.setText(R.id.birthTime, split[0])
                    } ?: helper.setText(R.id.birthTime, "")

                    item.customData?.let {
                        // Province, city and district are joined with no separator into one line
                        // of text.
                        helper.setText(R.id.country, it.province + it.city + it.district)
                    } ?: helper.setText(R.id.country, "")

                    item.customData?.address?.let {
                        helper.setText(R.id.etDetailLoad, it)
                    } ?: helper.setText(R.id.etDetailLoad, "")

                }
                7 -> {
                    (item as MyMultipleItem<CreateCustomerEntity>).customData?.let {
                        // Type 7 is the tags row, with flowing chips and no title. Chips are built
                        // only when isNecessary is non-null. A tap goes to
                        // MainAdapterTagsClickListener, and onActivityResult replaces this row for
                        // result code 20 with a type other than 1.
                        it.isNecessary?.let {
                            innerRy(helper, it, item)
                        }
                    }
                    helper.itemView.setOnClickListener(MainAdapterTagsClickListener(this, item))
                }
                else -> {

                }
            }
        }

        /**
         * 必要条件或者非必要条件的方式流式
         */
        private fun innerRy(helper: BaseViewHolder, it: Boolean, item: MyMultipleItem<Any>) {
            // Used for the type 4 and type 7 rows. FlowLayoutManager wraps the chips by their
            // width, and the inner adapter is always told view type 4.
            val innerRecyclerview = helper.getView<RecyclerView>(R.id.cvInfo)
            val layoutManager = FlowLayoutManager()
            innerRecyclerview.layoutManager = layoutManager
            // Same guard as the name row: the 2 dip spacing decoration is added only if the list
            // has none.
            if (innerRecyclerview.itemDecorationCount > 0) {
                val asd = innerRecyclerview.getItemDecorationAt(0)
                if (asd == null) {
                    innerRecyclerview.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
                }
            } else {
                innerRecyclerview.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
            }
            // The inner adapter gets the isNecessary flag and this row's position in data, found
            // by an equality search over the list. No chips are shown when createCustomerList is
            // null.
            necessaryOrUnNecessaryAdapter = NecessaryOrUnNecessaryAdapter(it, 4, data.indexOf(item))
            innerRecyclerview.adapter = necessaryOrUnNecessaryAdapter

            (item.customData as CreateCustomerEntity?)?.let {
                it.createCustomerList?.let {
                    necessaryOrUnNecessaryAdapter?.replaceData(it)
                }
            }
        }

        /**
         * 必要条件或者非必要条件的方式网格
         */
        private fun innerRyGL(helper: BaseViewHolder, it: Boolean, item: MyMultipleItem<Any>) {
            // Grid counterpart of innerRy, used for type 3 rows. It uses three columns and view
            // type 3, so the three fixed options, for example 功能, 效果 and 价格, each take one column.
            val innerRecyclerview = helper.getView<RecyclerView>(R.id.cvInfo)
            val layoutManager = GridLayoutManager(this@CreateCustomerActivity.applicationContext, 3)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            innerRecyclerview.layoutManager = layoutManager
            // Same single-decoration guard as in innerRy, keeping the chip spacing at one 2 dip
            // decoration per list.
            if (innerRecyclerview.itemDecorationCount > 0) {
                val asd = innerRecyclerview.getItemDecorationAt(0)
                if (asd == null) {
                    innerRecyclerview.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
                }
            } else {
                innerRecyclerview.addItemDecoration(SpaceBothItemDecoration(DensityUtil.convertDIP2PX(this@CreateCustomerActivity.applicationContext, 2)))
            }
            // Passes 3 as the view type and this row's index in data, so the chip listener can
            // tell grid rows from flow rows.
            necessaryOrUnNecessaryAdapter = NecessaryOrUnNecessaryAdapter(it, 3, data.indexOf(item))
            innerRecyclerview.adapter = necessaryOrUnNecessaryAdapter

            (item.customData as CreateCustomerEntity?)?.let {
                it.createCustomerList?.let {
                    necessaryOrUnNecessaryAdapter?.replaceData(it)
                }
            }
        }

    }


    /**
     * Adapter for the linked reception messages. It is created in initView and filled in initData
     * from the customerList extra; it is nullable until then.
     */
    private var adapter: ReceiverAdapter? = null
    inner class ReceiverAdapter(itemList: List<MyMultipleItem<Any>>?) : BaseMultiItemQuickAdapter<MyMultipleItem<Any>, BaseViewHolder>(itemList) {
        /**
         * Same accessor as in MainAdapter, for listener objects that receive this adapter.
         */
        val activity: CreateCustomerActivity get() = this@CreateCustomerActivity

        /**
         * Replaced on every bind of an image row, so it holds only the image grid adapter bound
         * last.
         */
        private lateinit var innerAdapter: InnerAdapter

        init {
            // View types map to message kinds: 1 is a scanned work or product, 2 images, 3 voice
            // and 4 text.
            addItemType(1, R.layout.fragment_receiver_type_first)
            addItemType(2, R.layout.fragment_receiver_type_second)
            addItemType(3, R.layout.fragment_receiver_type_third)
            addItemType(4, R.layout.fragment_receiver_type_fourth)
        }

        /**
         * Every branch shows iv1 and the divider and makes iv2 invisible while it keeps its space.
         * It also attaches a remove or delete action to imgIv and prefixes the text with
         * createTime, reformatted from yyyy-MM-dd HH:mm:ss to MM-dd HH:mm.
         */
        override fun convert(helper: BaseViewHolder?, item: MyMultipleItem<Any>?) {
            when (helper?.getItemViewType()) {
                1 -> {
                    helper.setVisible(R.id.iv1, true)
                    helper.setVisible(R.id.divideView, true)
                    helper.setVisible(R.id.iv2, false)
                    // item!! makes a null item throw here, before any data is read in this branch.
                    helper.setOnClickListener(R.id.imgIv, ReceiverRemoveScanClickListener(this, item!!))
                    // 首项的分割线设置上边距
                    if (data.indexOf(item) == 0) {
                        val divideView = helper.getView<View>(R.id.divideView)
                        if (divideView.layoutParams is ConstraintLayout.LayoutParams) {
                            (divideView.layoutParams as ConstraintLayout.LayoutParams)?.setMargins(0, 8, 0, 0)
                        }
                    }
                    val createTime = item?.data?.createTime
                    //创建日期
                    val dateDetail = DateUtil.getDateDetail(DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm")
                    val dynamicJson = item?.data?.dynamicJson
                    // A JSON object in dynamicJson takes precedence: the row is shown as a viewed
                    // work, with coverImage and description and the price hidden. Only when that
                    // check fails is storeProductJson tried.
                    if (StringUtils.isNotBlank(dynamicJson) && EfficacyJsonUtils.isJsonObject(item?.data?.dynamicJson)) {
                        helper.setText(R.id.content, dateDetail + " 扫码查看作品")
                        helper.setGone(R.id.productPrice, false)
                        val productJsonString = item?.data?.dynamicJson
                        val productJson = JSONObject.parseObject(productJsonString)

                        val imageUrl = productJson.getString("coverImage")
                        Glide.with(mContext).load(imageUrl)
                                .dontAnimate()
                                .placeholder(R.drawable.placeholder_product_later)
                                .error(R.drawable.product_nodata)
                                .into(helper.getView<ImageView>(R.id.productIv))
                        helper.setText(R.id.productName, productJson.getString("description") + "")
                    } else {
                        // 商品扫码查看
                        val storeProductJson = item?.data?.storeProductJson
                        // Product branch: coverImage is center-cropped, name and price are shown,
                        // and the whole row opens ReceiverProductClickListener with the parsed
                        // object.
                        if (StringUtils.isNotBlank(storeProductJson) && EfficacyJsonUtils.isJsonObject(item?.data?.storeProductJson)) {

                            helper.setText(R.id.content, dateDetail + " 扫码查看商品")
                            helper.setGone(R.id.productPrice, true)
                            val productJsonString1 = item?.data?.storeProductJson
                            val productJson1 = JSONObject.parseObject(productJsonString1)

                            Glide.with(mContext).load(productJson1.getString("coverImage"))
                                    .centerCrop()
                                    .dontAnimate()
                                    .placeholder(R.drawable.placeholder_product_later)
                                    .error(R.drawable.product_nodata)
                                    .into(helper.getView<ImageView>(R.id.productIv))
                            helper.setText(R.id.productName, productJson1.getString("name") + "")
                            val bigDecimal = productJson1.getBigDecimal("price")
                            // The price always gets two decimals; for example 12.5 becomes 12.50
                            // and 3 becomes 3.00.
                            helper.setText(R.id.productPrice, DecimalFormat("0.00").format(bigDecimal))
                            helper.itemView.setOnClickListener(ReceiverProductClickListener(this@ReceiverAdapter, productJson1))

                        }
                    }

                }
                2 -> {
                    helper.setVisible(R.id.iv1, true)
                    helper.setVisible(R.id.divideView, true)
                    helper.setVisible(R.id.iv2, false)
                    helper.setOnClickListener(R.id.imgIv, ReceiverRemoveImagesClickListener(this, item!!))
                    // 首项的分割线设置上边距
                    if (data.indexOf(item) == 0) {
                        val divideView = helper.getView<View>(R.id.divideView)
                        if (divideView.layoutParams is ConstraintLayout.LayoutParams) {
                            (divideView.layoutParams as ConstraintLayout.LayoutParams)?.setMargins(0, 8, 0, 0)
                        }
                    }
                    val innerRecyclerview = helper.getView<RecyclerView>(R.id.innerRecycleview)
                    // Images sit in a three-column grid backed by a fresh InnerAdapter. A null
                    // imgFileList leaves the grid empty.
                    val layoutManager = GridLayoutManager(mContext, 3)
                    innerRecyclerview.layoutManager = layoutManager
                    innerAdapter = InnerAdapter()
                    innerRecyclerview.adapter = innerAdapter
                    item?.data?.imgFileList?.let {
                        innerAdapter.replaceData(it)
                    }
                    // 处理时间相关的逻辑
                    val createTime = item?.data?.createTime

                    // The content line combines the reformatted time with a fixed image-message
                    // label.
                    helper.setText(R.id.content, DateUtil.getDateDetail(DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " 创建一条图片接待消息")

                    // The listener receives the grid itself along with the item.
                    // wrapOriginImageViewList in the activity collects the image views from a grid
                    // of this shape.
                    innerAdapter.setOnItemClickListener(ReceiverImagesItemClickListener(this, item!!, innerRecyclerview))
                }
                3 -> {
                    helper.setVisible(R.id.iv1, true)
                    helper.setVisible(R.id.divideView, true)
                    helper.setVisible(R.id.iv2, false)
                    helper.setOnClickListener(R.id.imgIv, ReceiverRemoveVoiceClickListener(this, item!!))
                    // 首项的分割线设置上边距
                    if (data.indexOf(item) == 0) {
                        val divideView = helper.getView<View>(R.id.divideView)
                        if (divideView.layoutParams is ConstraintLayout.LayoutParams) {
                            (divideView.layoutParams as ConstraintLayout.LayoutParams)?.setMargins(0, 8, 0, 0)
                        }
                    }
                    // 处理时间相关的逻辑
                    val createTime = item?.data?.createTime

                    helper.setText(R.id.content, DateUtil.getDateDetail(DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " 创建一条语音接待消息")
                    // The transcribed voice text is shown under the time line.
                    helper.setText(R.id.voiceText, item?.data?.voiceText + "")
                    // The first bind of a voice row creates the activity-wide mPlayer that
                    // writeResponseBodyToDisk later uses.
                    if (mPlayer == null) {
                        mPlayer = MediaPlayer()
                    }
                    // A tap on the voice area goes to VoiceClickListener with this item.
                    helper.setOnClickListener(R.id.voiceLayout, VoiceClickListener(this, item!!)
                    )
                }
                4 -> {
                    helper.setVisible(R.id.iv1, true)
                    helper.setVisible(R.id.divideView, true)
                    helper.setVisible(R.id.iv2, false)
                    // 首项的分割线设置上边距
                    if (data.indexOf(item) == 0) {
                        val divideView = helper.getView<View>(R.id.divideView)
                        if (divideView.layoutParams is ConstraintLayout.LayoutParams) {
                            (divideView.layoutParams as ConstraintLayout.LayoutParams)?.setMargins(0, 8, 0, 0)
                        }
                    }
                    // Text rows use DeleteReceiverClickListener for imgIv, while the other kinds
                    // use their own remove listeners.
                    helper.setOnClickListener(R.id.imgIv, DeleteReceiverClickListener(this, item!!)
                    )
                    // 处理时间相关的逻辑
                    val createTime = item?.data?.createTime
                    helper.setText(R.id.content, DateUtil.getDateDetail(DateUtil.getTimeStamp(createTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + " 创建一条文本接待消息")
                    // The message body goes into content2, below the time line set just above.
                    helper.setText(R.id.content2, item?.data?.content + "")
                }
            }
        }


    }

    /**
     * Copies the response stream into FileUtil.getPath()/voiceId.mp4 in 4096-byte chunks. It then
     * stops and resets mPlayer, points it at the file and prepares it asynchronously. Returns
     * false only when reading, writing or closing throws IOException; a failure in setDataSource
     * is logged and still returns true. mPlayer must already exist, which is the case once
     * ReceiverAdapter has bound a voice row.
     */
    fun writeResponseBodyToDisk(body: ResponseBody, voiceId: String): Boolean {

        LogUtil.Log("下载文件" + body.contentLength())

        // The file name is the voice id plus .mp4. FileOutputStream overwrites an earlier file of
        // the same name.
        val voiceFile = File(FileUtil.getPath(), voiceId + ".mp4")
        try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)

                // contentLength is used only in log lines. OkHttp reports -1 when the length is
                // unknown, and the loop stops at end of stream rather than at this count.
                val fileSize = body.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(voiceFile)

                while (true) {
                    val read = inputStream!!.read(fileReader)
                    // read returns -1 at end of stream, and only the bytes actually read, from 0
                    // to read, are written.
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)

                    // The running total is used only for the progress log. For example, a body of
                    // 10000 bytes logs 4096, 8192 and then 10000.
                    fileSizeDownloaded += read.toLong()

                    Log.d(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }


                LogUtil.Log("下载文件====" + body.contentLength())

                // Flushed before the player opens the file, so all copied bytes have reached the
                // stream. The streams themselves are closed only in finally.
                outputStream.flush()
                // Stopping and then resetting return the shared player to its idle state, which
                // MediaPlayer requires before setDataSource can be called again.
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.stop()
                }
                mPlayer!!.reset()

                try {
                    mPlayer!!.setDataSource(voiceFile.absolutePath)
                    LogUtil.Log("测试播放===========" + voiceFile.absolutePath)
                    mPlayer!!.prepareAsync()
                    // The prepared listener is set after prepareAsync on the same thread, so it is
                    // already in place when the asynchronous preparation completes.
                    mPlayer!!.setOnPreparedListener(PlaybackPreparedListener)

                } catch (e: IOException) {
                    LogUtil.Log("测试播放9090909")

                    e.printStackTrace()
                }

                return true
            } catch (e: IOException) {
                return false
            } finally {
                // Both streams are closed on success and on failure. An IOException from close
                // escapes this try and is caught by the outer one, which returns false.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }

    }


    /**
     * Assigned in initView, so initData and onDateSet must run after it.
     */
    lateinit var mainAdapter: MainAdapter
    /**
     * The picked birth date as a DateUtil timestamp at midnight, set by onDateSet. It stays 0
     * until a date is picked.
     */
    var birthdayTime: Long = 0
    /**
     * Existing customer data from the visitorInfo extra. When it is null, each section starts with
     * default options as built in initData.
     */
    var visitorInfo: ClientInfoVO? = null
    /**
     * Rows of the form in display order. initData fills this list after it has already been handed
     * to MainAdapter.
     */
    private val workList2 = ArrayList<MyMultipleItem<Any>>()
    /**
     * Reception messages from the customerList extra, shown by ReceiverAdapter and counted in
     * connectTv.
     */
    var temporaryList: ArrayList<MyMultipleItem<Any>> = ArrayList<MyMultipleItem<Any>>()
    /**
     * Player created by the first bind of a voice row and reused by writeResponseBodyToDisk for
     * every clip.
     */
    var mPlayer: MediaPlayer? = null
    private val TAG = "CreateCustomerActivity"

    /**
     * Image viewer instance obtained in initView for this activity.
     */
    var transferee: Transferee? = null

    /**
     * Id from the customerInfoId extra. A non-blank value shows the deletePrivate button in
     * initData.
     */
    var customerInfoId: String? = null
    /**
     * Value of the type extra, default 0. With 1 the reception list stays visible and the basic
     * info and remark rows are left out; any other value hides the list and adds those rows.
     */
    var type: Int = 0

    /**
     * Sets up the top bar, with its title and a visible save button in the primary color, and
     * gives both lists vertical LinearLayoutManagers. It must run before initData, which fills the
     * adapters created here.
     */
    override fun initView() {

        transferee = Transferee.getDefault(this)


        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.leftTitle2).setText("创建客户")
        findViewById<TopLayout>(R.id.topLayout).findViewById<TextView>(R.id.leftTitle2).setTextSize(18f)


        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.publish).visibility = View.VISIBLE
        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.publish).setText("保存")
        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.publish).setSolid(resources.getColor(R.color.colorPrimaryNew))

        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.publish).setStrokeColor(resources.getColor(R.color.colorPrimaryNew))
        // MainAdapter is given workList2 itself, which initData then fills.
        mainAdapter = MainAdapter(workList2)
        findViewById<RecyclerView>(R.id.mainRecycleview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mainRecycleview).adapter = mainAdapter
        // The reception list starts empty; initData later supplies temporaryList.
        adapter = ReceiverAdapter(ArrayList<MyMultipleItem<Any>>())
        findViewById<RecyclerView>(R.id.myRecyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.myRecyclerview).adapter = adapter


        // SaveClickListener is given the activity itself, so the rows and shared fields are
        // reachable from it.
        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.publish).setOnClickListener(SaveClickListener(this))


    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initViewEvent() {

    }

    /**
     * Reads the intent extras and builds the form rows in a fixed order: name, phone, focus,
     * stage, not-yet-bought products, level and linked visitor. When type is not 1 it then adds
     * basic info and remark, and tags always come last. With type 0 that makes ten rows at
     * positions 0 to 9 with basic info at 7; with type 1 it makes eight. Each single-value for
     * loop runs once and only groups a section.
     */
    override fun initData() {

        if (intent.getSerializableExtra("customerList") != null) {
            // Without a customerList extra, temporaryList stays empty and the header reads 关联 0
            // 条接待消息.
            temporaryList = intent.getSerializableExtra("customerList") as ArrayList<MyMultipleItem<Any>>
            LogUtil.Log("传递集合数据" + temporaryList?.size)
        }
        type = intent.getIntExtra("type", 0)
        customerInfoId = intent.getStringExtra("customerInfoId")
        if (StringUtils.isNotBlank(customerInfoId)) {
            // The delete listener is attached in both cases; the button is simply hidden when
            // customerInfoId is blank.
            findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.deletePrivate).visibility = View.VISIBLE
        } else {
            findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.deletePrivate).visibility = View.GONE
        }
        findViewById<TopLayout>(R.id.topLayout).findViewById<SuperTextView>(R.id.deletePrivate).setOnClickListener(DeleteClickListener(this))

        if (intent.getSerializableExtra("visitorInfo") != null) {
            visitorInfo = intent.getSerializableExtra("visitorInfo") as ClientInfoVO?
            LogUtil.Log("传递集合数据====" + temporaryList?.size + "===" + visitorInfo?.doorModel)
        }
        LogUtil.Log("传递集合数据-----" + type)
        // Fills the reception list, which initView created empty, and writes the message count
        // into connectTv.
        adapter?.replaceData(temporaryList)
        findViewById<TextView>(R.id.connectTv).setText("关联 " + temporaryList?.size + " 条接待消息")
        // 客户姓名初始化数据
        for (index in 0..0) {
            // isGender true preselects 男士 and false preselects 女士; without visitorInfo 男士 is
            // preselected. The name is noteName when it is non-empty, else wxNickName, else empty.
            if (visitorInfo != null) {
                if ((visitorInfo as ClientInfoVO).isGender) {
                    val createCustomerList = ArrayList<CreateCustomer>()

                    createCustomerList.add(CreateCustomer("男士", true))


                    createCustomerList.add(CreateCustomer("女士", false))
                    if ((visitorInfo as ClientInfoVO).noteName.length > 0) {
                        workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                "客户姓名", createCustomerList, content = (visitorInfo as ClientInfoVO).noteName)))
                    } else {
                        if ((visitorInfo as ClientInfoVO).wxNickName.length > 0) {
                            workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                    "客户姓名", createCustomerList, content = (visitorInfo as ClientInfoVO).wxNickName)))
                        } else {
                            workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                    "客户姓名", createCustomerList, content = "")))
                        }

                    }


                } else {
                    val createCustomerList = ArrayList<CreateCustomer>()

                    createCustomerList.add(CreateCustomer("男士", false))


                    createCustomerList.add(CreateCustomer("女士", true))
                    if ((visitorInfo as ClientInfoVO).noteName.length > 0) {
                        workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                "客户姓名", createCustomerList, content = (visitorInfo as ClientInfoVO).noteName)))
                    } else {
                        if ((visitorInfo as ClientInfoVO).wxNickName.length > 0) {
                            workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                    "客户姓名", createCustomerList, content = (visitorInfo as ClientInfoVO).wxNickName)))
                        } else {
                            workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                                    "客户姓名", createCustomerList, content = "")))
                        }

                    }

                }
            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("男士", true))
                createCustomerList.add(CreateCustomer("女士", false))
                workList2.add(MyMultipleItem(1, CreateCustomerEntity(true,
                        "客户姓名", createCustomerList, content = "")))
            }


        }
        //联系电话初始化数据
        for (i in 1..1) {

            // The phone row starts with phoneNumber when the visitor has one, and empty otherwise.
            if (visitorInfo != null && visitorInfo?.phoneNumber != null) {
                workList2.add(MyMultipleItem(2, CreateCustomerEntity(true, "联系电话",
                        ArrayList<CreateCustomer>(), content = visitorInfo?.phoneNumber ?: "")))
            } else {
                workList2.add(MyMultipleItem(2, CreateCustomerEntity(true, "联系电话",
                        ArrayList<CreateCustomer>(), content = "")))
            }
        }
        //客户侧重初始化数据
        for (i in 2..2) {
            // The stored comma-separated focus is matched token by token against the three fixed
            // options. For example, 功能,价格 selects 功能 and 价格 and leaves 效果 off. Tokens outside the
            // three, or with surrounding spaces, select nothing.
            if (visitorInfo != null && visitorInfo?.focus != null) {
                visitorInfo?.focus?.split(",")?.let {
                    val createCustomerList = ArrayList<CreateCustomer>()
                    if (it.contains("功能")) {
                        createCustomerList.add(CreateCustomer("功能", true))
                    } else {
                        createCustomerList.add(CreateCustomer("功能", false))
                    }
                    if (it.contains("效果")) {
                        createCustomerList.add(CreateCustomer("效果", true))
                    } else {
                        createCustomerList.add(CreateCustomer("效果", false))
                    }
                    if (it.contains("价格")) {
                        createCustomerList.add(CreateCustomer("价格", true))
                    } else {
                        createCustomerList.add(CreateCustomer("价格", false))
                    }
                    workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                            "客户侧重", createCustomerList)))

                }
            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("功能", false))
                createCustomerList.add(CreateCustomer("效果", false))
                createCustomerList.add(CreateCustomer("价格", false))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "客户侧重", createCustomerList)))
            }
        }

        //所处阶段初始化数据
        for (i in 3..3) {

            // Same exact-token matching for the three stage options; a stored stage of 正在施工
            // selects only that option.
            if (visitorInfo != null && visitorInfo?.stage != null) {
                visitorInfo?.stage?.split(",")?.let {
                    val createCustomerList = ArrayList<CreateCustomer>()
                    if (it.contains("正在设计")) {
                        createCustomerList.add(CreateCustomer("正在设计", true))
                    } else {
                        createCustomerList.add(CreateCustomer("正在设计", false))
                    }
                    if (it.contains("正在施工")) {
                        createCustomerList.add(CreateCustomer("正在施工", true))
                    } else {
                        createCustomerList.add(CreateCustomer("正在施工", false))
                    }
                    if (it.contains("家具升级")) {
                        createCustomerList.add(CreateCustomer("家具升级", true))
                    } else {
                        createCustomerList.add(CreateCustomer("家具升级", false))
                    }
                    workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                            "所处阶段", createCustomerList)))

                }
            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("正在设计", false))
                createCustomerList.add(CreateCustomer("正在施工", false))
                createCustomerList.add(CreateCustomer("家具升级", false))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "所处阶段", createCustomerList)))
            }


        }
        //未购产品初始化数据
        for (i in 4..4) {

            // Unlike focus and stage, this list holds only the stored values, each one selected,
            // so A,B gives two selected chips. A blank or null value gives an empty list and a
            // false leading flag.
            if (visitorInfo != null && visitorInfo?.mayBuy != null) {
                if (StringUtils.isNotBlank(visitorInfo?.mayBuy)) {
                    visitorInfo?.mayBuy?.split(",")?.let {
                        val createCustomerList = ArrayList<CreateCustomer>()
                        for (i in it) {
                            createCustomerList.add(CreateCustomer(i, true))
                        }
                        workList2.add(MyMultipleItem(4, CreateCustomerEntity(true,
                                "未购产品", createCustomerList)))
                    }
                } else {
                    val createCustomerList = ArrayList<CreateCustomer>()
                    workList2.add(MyMultipleItem(4, CreateCustomerEntity(false,
                            "未购产品", createCustomerList)))
                }

            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                workList2.add(MyMultipleItem(4, CreateCustomerEntity(false,
                        "未购产品", createCustomerList)))
            }


        }
        //客户等级初始化数据
        for (i in 5..5) {
            // level 1 selects 重点, level 2 selects 普通, and any other level on an existing visitor
            // selects 非优. With no visitor nothing is selected. This row reuses the type 3 grid.
            if (visitorInfo != null && visitorInfo?.level == 1) {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("重点", true))
                createCustomerList.add(CreateCustomer("普通", false))
                createCustomerList.add(CreateCustomer("非优", false))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "客户级别", createCustomerList)))
            } else if (visitorInfo != null && visitorInfo?.level == 2) {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("重点", false))
                createCustomerList.add(CreateCustomer("普通", true))
                createCustomerList.add(CreateCustomer("非优", false))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "客户级别", createCustomerList)))
            } else if (visitorInfo != null) {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("重点", false))
                createCustomerList.add(CreateCustomer("普通", false))
                createCustomerList.add(CreateCustomer("非优", true))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "客户级别", createCustomerList)))
            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                createCustomerList.add(CreateCustomer("重点", false))
                createCustomerList.add(CreateCustomer("普通", false))
                createCustomerList.add(CreateCustomer("非优", false))
                workList2.add(MyMultipleItem(3, CreateCustomerEntity(true,
                        "客户级别", createCustomerList)))
            }


        }
        // 关联客户初始化数据
        for (i in 7..7) {

            if (visitorInfo != null) {
                if (StringUtils.isNotBlank(visitorInfo?.channelUserId)) {
                    // A non-blank channelUserId becomes connectId; otherwise connectId keeps its
                    // previous value, which starts empty. The row carries the avatar URL and
                    // connectId, and both are later replaced by result code 40.
                    connectId = visitorInfo?.channelUserId!!

                }
                workList2.add(MyMultipleItem(5, CreateCustomerEntity(false,
                        "关联访客", ArrayList<CreateCustomer>(), visitorInfo?.avatarUrl
                        ?: "", connectId)))

            } else {
                workList2.add(MyMultipleItem(5, CreateCustomerEntity(false,
                        "关联访客", ArrayList<CreateCustomer>())))
            }


        }
        //基本信息初始化数据
        if (type != 1) {
            // onDateSet writes into position 7, which holds this basic info row only when type is
            // not 1.
            for (i in 8..8) {

                if (visitorInfo != null) {
                    workList2.add(MyMultipleItem(6, CreateCustomerEntity(false,
                            "", ArrayList<CreateCustomer>(), style = visitorInfo?.style
                            ?: "", doorModel = visitorInfo?.doorModel ?: "", color = visitorInfo?.color
                            ?: "", budget = visitorInfo?.budget
                            ?: "", floor = visitorInfo?.floor
                            ?: "", birthTime = visitorInfo?.birthTime
                            ?: "", address = visitorInfo?.address
                            ?: "", province = visitorInfo?.province
                            ?: "", city = visitorInfo?.city
                            ?: "", district = visitorInfo?.district ?: "")))
                    // Copied into the activity's region fields, so they start from the stored
                    // visitor values rather than empty strings.
                    provinceName = visitorInfo?.province ?: ""
                    cityName = visitorInfo?.city ?: ""
                    countryName = visitorInfo?.district ?: ""

                    LogUtil.Log("生日====" + visitorInfo?.birthTime)
                    // The stored birth time is only split and logged here. birthdayTime stays 0
                    // until a date is picked.
                    if (StringUtils.isNotBlank(visitorInfo?.birthTime)) {
                        val split = visitorInfo?.birthTime?.split(" ")
                        if (split != null && split.size == 2) {
                            val split1 = split[0]
                            if (StringUtils.isNotBlank(split1)) {
                                val split2 = split1.split("-")
                                if (split2 != null && split2?.size == 3) {
                                    LogUtil.Log("生日" + split2[0] + "===" + split2[1] + "===" + split2[2])
                                }
                            }
                        }
                    }


                } else {
                    workList2.add(MyMultipleItem(6, CreateCustomerEntity(false,
                            "", ArrayList<CreateCustomer>())))
                }


            }

            for (i in 9..9) {

                if (visitorInfo != null) {
                    // The remark reuses the type 2 text row, filled from remark or left empty.
                    workList2.add(MyMultipleItem(2, CreateCustomerEntity(true,
                            "备注", ArrayList<CreateCustomer>(), content = (visitorInfo?.remark ?: ""))))
                } else {
                    workList2.add(MyMultipleItem(2, CreateCustomerEntity(true,
                            "备注", ArrayList<CreateCustomer>(), content = "")))
                }


            }
        }
        if (type != 1) {
            // Outside type 1, the reception header and its list are hidden.
            findViewById<TextView>(R.id.connectTv).visibility = View.GONE
            findViewById<RecyclerView>(R.id.myRecyclerview).visibility = View.GONE
        }


        //标签数据
        for (i in 10..10) {
            // Each comma-separated tag becomes a selected chip, so x,y gives two. Null or blank
            // tags leave the row without chips.
            if (visitorInfo != null && visitorInfo?.tags != null) {
                LogUtil.Log("获取数据信息标签" + (visitorInfo?.tags))
                visitorInfo?.tags?.let {
                    if (StringUtils.isNotBlank(it)) {
                        it.split(",")?.let {
                            val createCustomerList = ArrayList<CreateCustomer>()
                            for (i in it) {
                                createCustomerList.add(CreateCustomer(i, true))
                            }
                            workList2.add(MyMultipleItem(7, CreateCustomerEntity(false,
                                    "", createCustomerList)))
                        }
                    } else {
                        val createCustomerList = ArrayList<CreateCustomer>()
                        workList2.add(MyMultipleItem(7, CreateCustomerEntity(false,
                                "", createCustomerList)))
                    }

                }

            } else {
                val createCustomerList = ArrayList<CreateCustomer>()
                workList2.add(MyMultipleItem(7, CreateCustomerEntity(false,
                        "", createCustomerList)))
            }


        }
        // Refreshes the main list once every row is in workList2.
        mainAdapter.replaceData(workList2)


        LogUtil.Log("测试数据" + mainAdapter.data.size)

    }

    /**
     * 新建客户Adapter——第一项
     */
    inner class SexAdapter : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_createcustomer) {
        /**
         * Binds one gender chip: its text, a click listener holding this adapter and item, and
         * selected or unselected colors.
         */
        override fun convert(helper: BaseViewHolder, item: CreateCustomer) {
            item?.content?.let {
                helper.setText(R.id.tv, it)
            }

            helper.setOnClickListener(R.id.tv, SexItemClickListener(this@SexAdapter, item))
            // fale mirrors whether the first option, 男士, is selected; for example [男士 true, 女士
            // false] gives true. It is written on every chip bind and needs at least one item in
            // data.
            fale = data[0].selected
            var view1 = helper.getView<SuperTextView?>(R.id.tv)
            // Selected chips get an outline and text in the primary color on white, while
            // unselected ones are filled with the background color.
            if (item.selected) {
                view1?.setStrokeColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                view1?.setTextColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                view1?.setSolid(helper.itemView.resources.getColor(R.color.colorWhite))

            } else {
                view1?.setStrokeColor(helper.itemView.resources.getColor(R.color.createCuromerColorBg))
                view1?.setTextColor(helper.itemView.resources.getColor(R.color.createCuromerColorDefault))
                view1?.setSolid(helper.itemView.resources.getColor(R.color.createCuromerColorBg))

            }
        }
    }

    /**
     * Layout resource for this screen, returned to BaseActivity.
     */
    override fun initLayout(): Int {
        return R.layout.activity_create_customer
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }


    /**
     * Collects the ImageView at child 0 of each of the first len children of recyclerView.
     * getChildAt only covers views that are currently attached, so len must not exceed the
     * laid-out child count. Each child must be a ConstraintLayout whose first child is an
     * ImageView, or the casts throw.
     */
    fun wrapOriginImageViewList(len: Int, recyclerView: RecyclerView): MutableList<ImageView> {
        val originImageViewList = ArrayList<ImageView>()
        for (i in 0 until len) {
            val constraintLayout = recyclerView.getChildAt(i) as ConstraintLayout
            originImageViewList.add(constraintLayout.getChildAt(0) as ImageView)
        }
        return originImageViewList
    }


    /**
     * True when the first gender option is selected, as last written by SexAdapter.convert. It
     * defaults to true, matching the default preselection of 男士.
     */
    var fale: Boolean = true
    /**
     * Id of the linked visitor, taken from channelUserId in initData or from result code 40.
     */
    var connectId: String = ""

    /**
     * Region names, seeded from visitorInfo in initData when a basic info row is built.
     */
    var provinceName: String = ""
    var cityName: String = ""
    var countryName: String = ""

    /**
     * Dispatches on resultCode alone, not on requestCode. Code 20 carries a list of
     * CreateCustomer: with type 1 it replaces the type 4 row, otherwise the type 7 row. Code 40
     * carries avaterUrl and connectId and replaces the type 5 row. Each replacement builds a new
     * entity and notifies only that position.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (resultCode == 20) {
            val list = data?.getSerializableExtra("list") as ArrayList<CreateCustomer>
            // This local type shadows the activity's type field; its value comes from the result
            // intent, defaulting to 0.
            val type = data?.getIntExtra("type", 0)
            LogUtil.Log("返回值" + list.size + "====" + type)
            if (type == 1) {
                // The replacement row keeps the returned list, the same title and a false leading
                // flag.
                var entity = CreateCustomerEntity(false, "未购产品", list)
                mainAdapter.data.forEachIndexed { index, it ->

                    if (it.itemType == 4) {
                        mainAdapter.data.set(index, MyMultipleItem(4, entity))
                        // 刷新部分Ui
                        mainAdapter.notifyItemChanged(index)
                    }
                }
            } else {
                // Tags rows are rebuilt with an empty title, matching how initData builds them.
                var entity = CreateCustomerEntity(false, "", list)
                mainAdapter.data.forEachIndexed { index, it ->

                    if (it.itemType == 7) {
                        mainAdapter.data.set(index, MyMultipleItem(7, entity))
                        // 刷新部分Ui
                        mainAdapter.notifyItemChanged(index)
                    }
                }
            }
        } else if (resultCode == 40) {
            val avaterUrl = data?.getStringExtra("avaterUrl") ?: ""
            val connectId = data?.getStringExtra("connectId") ?: ""
            // Also stored on the activity, so later reads of connectId see the newly linked
            // visitor.
            this.connectId = connectId

            var entity = CreateCustomerEntity(false, "关联访客", ArrayList<CreateCustomer>(), avaterUrl, connectId)
            mainAdapter.data.forEachIndexed { index, it ->

                if (it.itemType == 5) {
                    mainAdapter.data.set(index, MyMultipleItem(5, entity))
                    // 刷新部分Ui
                    mainAdapter.notifyItemChanged(index)
                }
            }
        }

    }

    /**
     * Applies AndroidBug5497Workaround to this activity after the base setup in super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidBug5497Workaround.assistActivity(this)
    }


    /**
     * DatePicker months are 0-based, hence month + 1: month index 2, day 5 displays as year-3-5
     * without zero padding. The text goes straight into the birthTime view of the row at position
     * 7, the basic info row when type is not 1. birthdayTime gets the midnight timestamp of that
     * day.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {

        (mainAdapter.getViewByPosition(findViewById<RecyclerView>(R.id.mainRecycleview), 7, R.id.birthTime) as TextView).setText("" + year + "-" + (month + 1) + "-" + dayOfMonth)

        birthdayTime = DateUtil.getTimeStamp(year.toString() + "-" + (month + 1) + "-" + dayOfMonth + " 0:0:0", "yyyy-MM-dd HH:mm:ss")

    }

    /**
    内层Adapter
     */
    class InnerAdapter : BaseQuickAdapter<CustomerFollowServiceVO.ImgFileListBean, BaseViewHolder>(R.layout.item_followrecordinner) {

        /**
         * Loads each image's ext_300_300_url, with a placeholder while loading and product_nodata
         * on failure. InnerAdapter is nested rather than inner, so it holds no reference to the
         * activity.
         */
        override fun convert(viewHolder: BaseViewHolder, item: CustomerFollowServiceVO.ImgFileListBean) {
            Glide.with(mContext).load(item.ext_300_300_url)
                    .dontAnimate()
                    .placeholder(R.drawable.placeholder_product_later)
                    .error(R.drawable.product_nodata)
                    .into(viewHolder.getView<ImageView>(R.id.collocateIv))
        }

    }

    /**
     * 必要条件选择项目
     */
    inner class NecessaryOrUnNecessaryAdapter(val isNecessary: Boolean, val currentItemViewType: Int, val index: Int) : BaseQuickAdapter<CreateCustomer, BaseViewHolder>(R.layout.item_createcustomer) {
        /**
         * Same accessor as the other adapters, for NecessaryItemClickListener, which receives this
         * adapter.
         */
        val activity: CreateCustomerActivity get() = this@CreateCustomerActivity
        /**
         * Binds one option chip like SexAdapter does, but without touching fale. isNecessary,
         * currentItemViewType and index are public vals that the listener can read through the
         * adapter it receives, together with the holder and item.
         */
        override fun convert(helper: BaseViewHolder, item: CreateCustomer) {
            item?.content?.let {
                helper.setText(R.id.tv, it)
            }

            helper.setOnClickListener(R.id.tv, NecessaryItemClickListener(this@NecessaryOrUnNecessaryAdapter, helper, item))
            var view1 = helper.getView<SuperTextView?>(R.id.tv)
            // Uses the same selected and unselected colors as SexAdapter, so both chip kinds look
            // alike.
            if (item.selected) {
                view1?.setStrokeColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                view1?.setTextColor(helper.itemView.resources.getColor(R.color.colorPrimaryNew))
                view1?.setSolid(helper.itemView.resources.getColor(R.color.colorWhite))

            } else {
                view1?.setStrokeColor(helper.itemView.resources.getColor(R.color.createCuromerColorBg))
                view1?.setTextColor(helper.itemView.resources.getColor(R.color.createCuromerColorDefault))
                view1?.setSolid(helper.itemView.resources.getColor(R.color.createCuromerColorBg))

            }
        }
    }

}
