/*
 * Takes the private-customer response for the visitor detail screen and fills the screen from it.
 * The payload is converted into a ClientInfoVO and stored on the activity. Every later step reads
 * that stored object: connect-panel visibility, name and purchase-intent text, the detail-row
 * adapter, the level picker, both avatars and the views in activity.inflate1. Click listeners are
 * bound with this subscriber so they can reach the same activity and its stored client info. A
 * response whose data is null changes nothing, and it leaves any earlier listeners in place.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.shehuan.niv.NiceImageView

import org.apache.commons.lang.StringUtils

class PrivateInfoSubscriber(val activity: VisitorDetailActivity) :
    BaseSubscriber<BaseResponse<JSONObject?>>() {
    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A failed request only logs the error, so the screen keeps whatever it showed before.
        LogUtil.Log("获取客户信息私客" + e)
    }

    override fun onNext(orderResponse: BaseResponse<JSONObject?>) {
        if (orderResponse.data != null) {
            LogUtil.Log("获取客户信息私客" + orderResponse.data)
            // The fastjson object is serialized back to a string and parsed by Gson into
            // ClientInfoVO. The result replaces the activity's previous clientInfoVO before any
            // view is touched.
            activity.clientInfoVO = Gson().fromJson(
                orderResponse.data?.toJSONString(),
                ClientInfoVO::class.java
            )
            // Three visibility checks run in order, and a later one can override an earlier one.
            // Here an empty phone shows the phone prompt. A phone of "  " is not empty, so this
            // branch hides the prompt, but the third check sees it as blank and leaves
            // connectLayout visible.
            if (StringUtils.isEmpty(activity.clientInfoVO?.phoneNumber)) {
                activity.findViewById<ConstraintLayout>(R.id.connectLayout).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.telephoneLayouts).visibility =
                    View.VISIBLE
                LogUtil.Log("测试数据1")
            } else {
                activity.findViewById<ConstraintLayout>(R.id.connectLayout).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.telephoneLayouts).visibility =
                    View.GONE
            }
            // The second check shows the channel-link prompt only when channelUserId is empty, and
            // it re-asserts connectLayout as visible either way.
            if (StringUtils.isEmpty(activity.channelUserId)) {
                activity.findViewById<ConstraintLayout>(R.id.connectLayout).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.connectPrivateLayout).visibility =
                    View.VISIBLE
                LogUtil.Log("测试数据2")
            } else {
                activity.findViewById<ConstraintLayout>(R.id.connectLayout).visibility =
                    View.VISIBLE
                activity.findViewById<ConstraintLayout>(R.id.connectPrivateLayout).visibility =
                    View.GONE
            }
            // When both phone and channelUserId are present, the whole connect panel is hidden.
            // This overrides the VISIBLE set by both earlier checks. For example, phone "138" with
            // channelUserId "u1" ends with connectLayout GONE.
            if (StringUtils.isNotBlank(activity.clientInfoVO?.phoneNumber) && StringUtils.isNotBlank(
                    activity.channelUserId
                )
            ) {
                activity.findViewById<ConstraintLayout>(R.id.connectLayout).visibility =
                    View.GONE
                LogUtil.Log("测试数据3")
            }
            // The fallback applies only when storeName is null. An empty storeName is shown as it
            // is rather than replaced with the salesclerk name.
            activity.findViewById<TextView>(R.id.storeName).text =
                activity.clientInfoVO?.storeName ?: (" " + activity.clientInfoVO?.salesclerkName)
            if (activity.clientInfoVO != null) {
                // The header name prefers noteName, then wxNickName, then stage plus buying
                // intent. Both name fields must be non-null here because of the assertions.
                if (activity.clientInfoVO!!.noteName!!.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.wxName).text =
                        activity.clientInfoVO!!.noteName
                } else if (activity.clientInfoVO!!.wxNickName!!.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.wxName).text =
                        activity.clientInfoVO!!.wxNickName
                } else {
                    activity.findViewById<TextView>(R.id.wxName).text =
                        activity.clientInfoVO!!.stage + " 有购买" + activity.clientInfoVO!!.mayBuy + "意向"
                }
                // Four cases pick the intent line. With both values present, both are combined.
                // With stage "A" and a blank mayBuy, the text is just "A". With only mayBuy, the
                // intent phrase is shown without a stage. With both blank, the view is hidden.
                if (StringUtils.isNotBlank(activity.clientInfoVO?.stage) && StringUtils.isNotBlank(
                        activity.clientInfoVO?.mayBuy
                    )
                ) {
                    activity.findViewById<TextView>(R.id.goumaixy).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.goumaixy).text =
                        activity.clientInfoVO!!.stage + " 有购买" + activity.clientInfoVO!!.mayBuy + "意向"
                } else if (StringUtils.isNotBlank(activity.clientInfoVO?.stage) && StringUtils.isBlank(
                        activity.clientInfoVO?.mayBuy
                    )
                ) {
                    activity.findViewById<TextView>(R.id.goumaixy).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.goumaixy).text =
                        activity.clientInfoVO!!.stage
                } else if (StringUtils.isBlank(activity.clientInfoVO!!.stage) && StringUtils.isNotBlank(
                        activity.clientInfoVO?.mayBuy
                    )
                ) {
                    activity.findViewById<TextView>(R.id.goumaixy).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.goumaixy).text =
                        "有购买" + activity.clientInfoVO!!.mayBuy + "意向"
                } else {
                    activity.findViewById<TextView>(R.id.goumaixy).visibility = View.GONE
                }
                // The detail rows are built in a fixed order, and each optional field is added
                // only when it is not blank.
                val myDatas: MutableList<String> = ArrayList()
                if (StringUtils.isNotBlank(activity.clientInfoVO?.phoneNumber)) {
                    myDatas.add("联系电话：" + activity.clientInfoVO!!.phoneNumber)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.province)) {
                    // Only province is checked. City and district are appended between "-"
                    // separators as they are.
                    myDatas.add(
                        activity.clientInfoVO!!.province!! + "-" + activity.clientInfoVO!!.city + "-" + activity.clientInfoVO!!.district
                    )
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.address)) {
                    myDatas.add("详细地址：" + activity.clientInfoVO!!.address)
                }
                // The gender row is the only one that is always added. A true isGender picks the
                // male label and false picks the female label.
                if (activity.clientInfoVO!!.isGender) {
                    myDatas.add("性别：男")
                } else {
                    myDatas.add("性别：女")
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.doorModel)) {
                    myDatas.add("户型：" + activity.clientInfoVO!!.doorModel)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.floor)) {
                    myDatas.add("楼层：" + activity.clientInfoVO!!.floor)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.style)) {
                    myDatas.add("风格：" + activity.clientInfoVO!!.style)
                }

                if (StringUtils.isNotBlank(activity.clientInfoVO?.color)) {
                    myDatas.add("色系：" + activity.clientInfoVO!!.color)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO?.budget)) {
                    myDatas.add("预算：" + activity.clientInfoVO!!.budget)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO!!.birthTime)) {
                    // Only the part before the first space is kept, so "1990-01-01 00:00:00" is
                    // shown as "1990-01-01".
                    myDatas.add("生日：" + activity.clientInfoVO!!.birthTime!!.split(" ")[0])
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO!!.deliveryTime)) {
                    myDatas.add("送货时间：" + activity.clientInfoVO!!.deliveryTime)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO!!.focus)) {
                    myDatas.add("客户侧重：" + activity.clientInfoVO!!.focus)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO!!.tags)) {
                    myDatas.add("标签：" + activity.clientInfoVO!!.tags)
                }
                if (StringUtils.isNotBlank(activity.clientInfoVO!!.remark)) {
                    myDatas.add("备注：" + activity.clientInfoVO!!.remark)
                }
                // The new list replaces the adapter's whole contents, so rows from an earlier
                // response do not linger.
                activity.necessaryOrUnNecessaryAdapter.replaceData(myDatas)
            }
            // New listeners are bound on every non-null response and replace the previous ones, so
            // they always wrap the latest subscriber.
            activity.findViewById<SuperTextView>(R.id.improveTvs)
                .setOnClickListener(ImproveClickListener(this))
            activity.findViewById<SuperTextView>(R.id.onceImprove)
                .setOnClickListener(OnceImproveClickListener(this))
            // Levels 1, 2 and 3 each set a label and mark exactly one of the three fixed options
            // as selected. Any other level, or a null clientInfoVO, clears the label and leaves
            // all three options unselected.
            if (activity.clientInfoVO != null && activity.clientInfoVO!!.level == 1) {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "重点客户"
                val myDatas: MutableList<CreateCustomer> = ArrayList()
                myDatas.add(CreateCustomer("重点客户", true))
                myDatas.add(CreateCustomer("普通客户", false))
                myDatas.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(myDatas)
            } else if (activity.clientInfoVO != null && activity.clientInfoVO!!.level == 2) {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "普通客户"
                val myDatas: MutableList<CreateCustomer> = ArrayList()
                myDatas.add(CreateCustomer("重点客户", false))
                myDatas.add(CreateCustomer("普通客户", true))
                myDatas.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(myDatas)
            } else if (activity.clientInfoVO != null && activity.clientInfoVO!!.level == 3) {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "非优先客户"
                val myDatas: MutableList<CreateCustomer> = ArrayList()
                myDatas.add(CreateCustomer("重点客户", false))
                myDatas.add(CreateCustomer("普通客户", false))
                myDatas.add(CreateCustomer("非优客户", true))
                activity.levelAdapter.replaceData(myDatas)
            } else {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = ""
                val myDatas: MutableList<CreateCustomer> = ArrayList()
                myDatas.add(CreateCustomer("重点客户", false))
                myDatas.add(CreateCustomer("普通客户", false))
                myDatas.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(myDatas)
            }
            // The same avatar URL is loaded into two views as a circle-cropped image. The
            // loginhead drawable is shown while loading and on error.
            Glide.with(activity.applicationContext)
                .load(activity.clientInfoVO?.avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(activity.applicationContext))
                .error(R.drawable.loginhead).into(activity.findViewById<NiceImageView>(R.id.wxIv))
            // The second load targets the image inside activity.inflate1 rather than the
            // activity's own layout.
            Glide.with(activity.applicationContext)
                .load(activity.clientInfoVO?.avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.loginhead)
                .bitmapTransform(GlideCircleTransform(activity.applicationContext))
                .error(R.drawable.loginhead).into(activity.inflate1.findViewById<ImageView>(R.id.customerIv))
            // This follows the same name priority as the header but falls back to an empty string
            // instead of the intent text.
            if (activity.clientInfoVO != null) {
                //姓名
                if (activity.clientInfoVO!!.noteName!!.isNotEmpty()) {
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text =
                        activity.clientInfoVO!!.noteName
                } else if (activity.clientInfoVO!!.wxNickName!!.isNotEmpty()) {
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text =
                        activity.clientInfoVO!!.wxNickName
                } else {
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text = ""
                }
                activity.inflate1.findViewById<TextView>(R.id.telephoneNumber).text =
                    activity.clientInfoVO!!.phoneNumber
                // The call listener captures the clientInfoVO instance current at this point, so a
                // later response binds a fresh one.
                activity.inflate1.findViewById<TextView>(R.id.callPhone)
                    .setOnClickListener(
                        PrivateCallClickListener(activity.clientInfoVO!!, this)
                    )
            }
            // The send-message listener is bound even when clientInfoVO is null, as long as the
            // response carried data.
            activity.inflate1.findViewById<TextView>(R.id.sendMessage)
                .setOnClickListener(SendMessageClickListener(this))
        }
    }
}
