/*
 * Turns one product-detail response into a ProductNewVO on the activity and fills the detail
 * screen from it. onNext first uses Constant.storeInformation to decide whether the current user
 * manages the product's store: managers see the price fields, while everyone else has the edit
 * controls hidden and both sale switches locked. It then stops early for a disabled product and
 * locks editing when sgpProduct carries a deletion flag. Next it builds one ImageView per
 * thumbnail for activity.list and the view pager, then writes price, name, commission, brand,
 * categories, switch states and the sale-state label. The click and page listeners created here
 * receive this subscriber rather than the activity.
 */
package com.sellavio.sceneGuide.mvp.views.activitys

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.api.GlobalValue
import com.sellavio.sceneGuide.ui.api.ServerValue
import com.sellavio.sceneGuide.ui.component.MyViewPager
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ProductNewVO
import com.sellavio.sceneGuide.ui.entities.ThumbVO
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.suke.widget.SwitchButton

import java.text.DecimalFormat

import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils

/**
 * Fills the product detail screen of the given activity from one response and stores the parsed
 * product in storeProductVO, which the rest of onNext reads.
 */
class ProductStoreDetailSubscriber(val activity: ProductStoreDetailActivity) : BaseSubscriber<BaseResponse<JSONObject>>() {
    override fun onComplete() {
        super.onComplete()
    }

    /**
     * Logs only a fixed tag and marker, not the throwable, before handing the error to the base
     * class.
     */
    override fun onError(e: Throwable) {
        Log.d("测试商品详情", "1111")
        super.onError(e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        if (orderResponse.data != null) {
            val jsonObject = orderResponse.data
            // The parsed product is assigned before any check, so the activity holds it even when
            // a later branch returns early.
            activity.storeProductVO = JSONObject.toJavaObject(jsonObject as JSON, ProductNewVO::class.java)
            // The run block gives the manager branch an exit via return@run, so managers skip the
            // read-only setup below without leaving onNext.
            run {
                // With no store information, neither branch runs and every control keeps the
                // visibility and enabled state it already had.
                if (Constant.storeInformation != null) {
                    if (Constant.storeInformation.isIsStoreManager) {
                        // Both conditions must hold for the manager view: the user manages a
                        // store, and that store is the product's own store.
                        if (activity.storeProductVO?.storeId == Constant.storeInformation.id) {
                            if (GlobalValue.userVO != null) {
                                val circleId = GlobalValue.userVO.circleID
                                // The commission layout appears only when the user's circleID
                                // equals the string form of ServerValue.CIRDLEID; otherwise it
                                // keeps whatever visibility it had.
                                if (ServerValue.CIRDLEID != null && circleId == ServerValue.CIRDLEID.toString()) {
                                    activity.findViewById<LinearLayout>(R.id.commissionLayout)!!.visibility = View.VISIBLE
                                }
                            }
                            activity.findViewById<TextView>(R.id.mjPrice)!!.visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.supplyPrice)!!.visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.mininPrice)!!.visibility = View.VISIBLE
                            activity.findViewById<TextView>(R.id.factoryPrice)!!.visibility = View.VISIBLE
                            // Jumps past the non-manager lockdown, leaving the edit controls as
                            // they are.
                            return@run
                        }
                    }
                    // Reached by users who are not store managers, and by managers viewing another
                    // store's product.
                    activity.findViewById<TextView>(R.id.changeName)!!.visibility = View.GONE
                    activity.findViewById<TextView>(R.id.changePrice)!!.visibility = View.GONE
                    activity.findViewById<LinearLayout>(R.id.classifyLayout)!!.setEnabled(false)
                    // Swallows touches so the switch stays read-only
                    activity.findViewById<SwitchButton>(R.id.isNewSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                    activity.findViewById<SwitchButton>(R.id.isHotSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                    activity.findViewById<TextView>(R.id.isState)!!.visibility = View.GONE
                    activity.findViewById<TextView>(R.id.deleteProduct)!!.visibility = View.GONE
                    activity.findViewById<TextView>(R.id.changeCommissionRate)!!.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the space of the four price fields in the
                    // layout, so the surrounding views do not shift.
                    activity.findViewById<TextView>(R.id.mjPrice)!!.visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.supplyPrice)!!.visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.mininPrice)!!.visibility = View.INVISIBLE
                    activity.findViewById<TextView>(R.id.factoryPrice)!!.visibility = View.INVISIBLE
                }
            }
            if (activity.storeProductVO != null) {
                // A disabled product shows a toast and returns here, so none of the fields, images
                // or switches below are filled.
                if (!activity.storeProductVO!!.isEnable()) {
                    ToastUtil.showToast(activity.applicationContext, "该商品已被删除", 1000)
                    activity.findViewById<LinearLayout>(R.id.nodataLayout)!!.visibility = View.GONE
                    return
                }
                if (activity.storeProductVO!!.sgpProduct != null) {
                    // An empty flag or "0" means no lock. "1" and "2" apply the same lock. Unlike
                    // the non-manager branch, this lock leaves isState, deleteProduct and the
                    // price fields untouched.
                    if (StringUtils.isNotEmpty(activity.storeProductVO!!.sgpProduct.isDeleted) && activity.storeProductVO!!.sgpProduct.isDeleted != "0") {
                        if (activity.storeProductVO!!.sgpProduct.isDeleted == "1") {
                            activity.findViewById<TextView>(R.id.changeName)!!.visibility = View.GONE
                            activity.findViewById<TextView>(R.id.changePrice)!!.visibility = View.GONE
                            activity.findViewById<TextView>(R.id.changeCommissionRate)!!.visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.classifyLayout)!!.setEnabled(false)
                            activity.findViewById<SwitchButton>(R.id.isNewSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                            activity.findViewById<SwitchButton>(R.id.isHotSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                        } else if (activity.storeProductVO!!.sgpProduct.isDeleted == "2") {
                            activity.findViewById<TextView>(R.id.changeName)!!.visibility = View.GONE
                            activity.findViewById<TextView>(R.id.changePrice)!!.visibility = View.GONE
                            activity.findViewById<TextView>(R.id.changeCommissionRate)!!.visibility = View.GONE
                            activity.findViewById<LinearLayout>(R.id.classifyLayout)!!.setEnabled(false)
                            activity.findViewById<SwitchButton>(R.id.isNewSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                            activity.findViewById<SwitchButton>(R.id.isHotSale)!!.setOnTouchListener(View.OnTouchListener { _, _ -> true })
                        }
                    }
                    // thumbList arrives as a JSON array string inside sgpProduct. If it parses to
                    // nothing or to an empty array, the pager still gets an adapter, but that
                    // adapter has no pages and albumTag is left unchanged.
                    val thumbList = JSONObject.parseArray(activity.storeProductVO!!.sgpProduct.thumbList)
                    val viewlist = ArrayList<ImageView>()
                    if (CollectionUtils.isNotEmpty(thumbList)) {
                        for (i in 0 until thumbList.size) {
                            val jsonObject1 = thumbList[i] as JSONObject
                            val thumbVO = JSONObject.toJavaObject(jsonObject1 as JSON, ThumbVO::class.java)
                            // Each ThumbVO is appended to activity.list in the same order as its
                            // ImageView is added to viewlist, so index i refers to the same image
                            // in both.
                            activity.list.add(thumbVO)
                            val imageView = ImageView(activity.applicationContext)
                            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            // The click listener gets the loop index, which is also this image's
                            // page position in the pager.
                            imageView.setOnClickListener(ProductStoreDetailImageClickListener(this, i, imageView))
                            viewlist.add(imageView)
                        }
                        // The counter starts at the first page; three thumbnails give "1/3".
                        activity.findViewById<SuperTextView>(R.id.albumTag)!!.setText("1/" + thumbList.size)
                    }
                    // The adapter is kept on the activity as well as set on the pager, so the
                    // activity can reach it later.
                    activity.adapterViewpager = activity.AdapterViewpager(viewlist)
                    activity.findViewById<MyViewPager>(R.id.myViewPager)!!.setAdapter(activity.adapterViewpager)
                    activity.findViewById<MyViewPager>(R.id.myViewPager)!!.setScanScroll(true)
                    activity.findViewById<MyViewPager>(R.id.myViewPager)!!.setOnPageChangeListener(ProductStorePageChangeListener(this))
                    activity.findViewById<TextView>(R.id.partNumber)!!.text = activity.storeProductVO!!.sgpProduct.partNumber
                }
                // The "0.00" pattern always gives two decimals, so 12.5 shows as "12.50" and 8 as
                // "8.00".
                val decimalFormat = DecimalFormat("0.00")
                activity.findViewById<TextView>(R.id.marketPrice)!!.text = decimalFormat.format(activity.storeProductVO!!.price)
                activity.findViewById<TextView>(R.id.productName)!!.text = activity.storeProductVO!!.name

                // Converting to float before toString always yields a decimal point, so a rate of
                // 5 shows as "5.0%".
                activity.findViewById<TextView>(R.id.commissionRate)!!.text = activity.storeProductVO!!.commissionRate.toFloat().toString() + "%"
                if (activity.storeProductVO!!.sgpProduct != null) {
                    if (StringUtils.isNotEmpty(activity.storeProductVO!!.sgpProduct.brandName)) {
                        activity.findViewById<TextView>(R.id.brandName)!!.text = activity.storeProductVO!!.sgpProduct.brandName
                    }
                }

                // Joins the category names with commas and adds no trailing comma, so categories
                // A, B and C give "A,B,C".
                if (CollectionUtils.isNotEmpty(activity.storeProductVO!!.sgpProductCategoryList)) {
                    var categoryName = ""
                    val productCategoryList = activity.storeProductVO!!.sgpProductCategoryList
                    for (index in productCategoryList.indices) {
                        categoryName += if (index == activity.storeProductVO!!.sgpProductCategoryList.size - 1) {
                            activity.storeProductVO!!.sgpProductCategoryList[index].name
                        } else {
                            activity.storeProductVO!!.sgpProductCategoryList[index].name + ","
                        }
                    }
                    // If every name is empty, the joined text is empty too and the previous
                    // classifyName text stays.
                    if (StringUtils.isNotEmpty(categoryName)) {
                        activity.findViewById<TextView>(R.id.classifyName)!!.text = categoryName
                    }
                }
                // Both switches are set explicitly in each direction, so the displayed state
                // always follows the product even if the view was checked before.
                if (activity.storeProductVO!!.isNewSale) {
                    activity.findViewById<SwitchButton>(R.id.isNewSale)!!.setChecked(true)
                } else {
                    activity.findViewById<SwitchButton>(R.id.isNewSale)!!.setChecked(false)
                }
                if (activity.storeProductVO!!.isHotSale) {
                    activity.findViewById<SwitchButton>(R.id.isHotSale)!!.setChecked(true)
                } else {
                    activity.findViewById<SwitchButton>(R.id.isHotSale)!!.setChecked(false)
                }
                // Only state 0 and state 1 have a label. Any other value leaves the isState text
                // as it was.
                if (activity.storeProductVO!!.state == 0) {
                    activity.findViewById<TextView>(R.id.isState)!!.text = "上架"
                } else if (activity.storeProductVO!!.state == 1) {
                    activity.findViewById<TextView>(R.id.isState)!!.text = "下架"
                }
                // The extra initialisation runs for any store manager with an sgpProduct. Unlike
                // the visibility branch above, it does not compare the product's storeId with the
                // manager's store id.
                if (activity.storeProductVO!!.sgpProduct != null && Constant.storeInformation != null && Constant.storeInformation.isIsStoreManager) {
                    activity.initMoJing()
                }
            }
        } else {
            // With no data, only the toast is shown and storeProductVO is left as it was.
            ToastUtil.showToast(activity.applicationContext, "该商品不存在", 1000)
        }
    }

}
