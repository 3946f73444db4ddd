/*
 * Handles the customer-info response for VisitorDetailActivity, filling both its own views and the
 * separately inflated inflate1 view. onNext parses the response into a ClientInfoVO and stores it
 * on the activity, and every later step reads it back from there. It sets the name, store,
 * private-customer button, level label, level choices and avatars. It also wires the link/unlink,
 * call and send-message clicks, and the send-message click starts a second request that opens the
 * chat window. The activity's inflate1 and levelAdapter are used directly, so they must exist
 * before a response arrives.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sellavio.sceneGuide.R
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.component.GlideCircleTransform
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.ClientInfoVO
import com.sellavio.sceneGuide.ui.entities.CreateCustomer
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.util.LogUtil
import com.sellavio.sceneGuide.ui.util.ToastUtil
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.shehuan.niv.NiceImageView
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.lang.StringUtils
import java.io.Serializable

class VisitorInfoSubscriber(val activity: VisitorDetailActivity) : BaseSubscriber<BaseResponse<JSONObject>>() {


    override fun onComplete() {
        super.onComplete()
    }

    /**
     * Beyond the base handling, an error is only logged, so the screen keeps whatever it showed
     * before.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        LogUtil.Log("获取客户信息$e")
    }


    /**
     * When data is null, nothing is updated and any listeners set by an earlier response stay in
     * place.
     */
    override fun onNext(orderResponse: BaseResponse<JSONObject>) {
        if (orderResponse.data != null) {
            LogUtil.Log("获取客户信息" + orderResponse.data)
            val data = orderResponse.data
            // Turns the fastjson object into a JSON string and parses that with Gson, replacing
            // any earlier clientInfoVO; everything below reads this new value.
            activity.clientInfoVO = Gson().fromJson(data?.toJSONString(), ClientInfoVO::class.java)
            // When storeName is null, shows a space plus salesclerkName instead; for example, a
            // null store with clerk name "A" shows " A".
            activity.findViewById<TextView>(R.id.storeName).text = if (activity.clientInfoVO?.storeName == null) " " + activity.clientInfoVO?.salesclerkName else activity.clientInfoVO?.storeName
            if (activity.clientInfoVO != null) {
                //设置微信名称和头像
                //微信名称
                when {
                    // noteName wins over wxNickName, and the name is cleared when neither is set;
                    // "== true" treats a null name as absent.
                    activity.clientInfoVO?.noteName?.isNotEmpty() == true ->
                        activity.findViewById<TextView>(R.id.wxName).text = activity.clientInfoVO?.noteName

                    activity.clientInfoVO?.wxNickName?.isNotEmpty() == true -> activity.findViewById<TextView>(R.id.wxName).text = activity.clientInfoVO?.wxNickName

                    else -> activity.findViewById<TextView>(R.id.wxName).text = ""
                }
                //设置关联私客信息
                if (StringUtils.isNotBlank(activity.clientInfoVO?.privateCustomerInfoId)) {
                    // A non-blank privateCustomerInfoId means the visitor is already linked, so
                    // the button offers to cancel the link; otherwise it offers to link.
                    activity.findViewById<SuperTextView>(R.id.improveTvs).text = "取消关联私客"
                } else {
                    activity.findViewById<SuperTextView>(R.id.improveTvs).text = "关联私客"
                }
            }
            //设置点击事件
            if (StringUtils.isNotBlank(activity.clientInfoVO?.privateCustomerInfoId)) {
                //取消关联
                activity.findViewById<SuperTextView>(R.id.improveTvs).setOnClickListener(CancelConnectClickListener(this))
            } else {
                //去关联
                activity.findViewById<SuperTextView>(R.id.improveTvs).setOnClickListener { v ->
                    val intent = Intent(activity, CreateCustomerActivity::class.java)//完善创建私客
                    // This link listener is set even when clientInfoVO is null, in which case the
                    // visitorInfo extra is null. CreateCustomerActivity gets type 2, and its
                    // result comes back with request code 1.
                    intent.putExtra("type", 2)
                    intent.putExtra("visitorInfo", activity.clientInfoVO as Serializable?)
                    intent.putExtra("customerInfoId", activity.customerInfoId)
                    activity.startActivityForResult(intent, 1)
                }
            }
            //1，重点客户，2，普通客户，3，非优先客户
            if (activity.clientInfoVO != null && activity.clientInfoVO?.level == 1) {
                // All three level options are always rebuilt in the fixed order key, normal,
                // non-priority, with only the one matching the level flagged; for example, level 2
                // gives false, true, false.
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "重点客户"
                val customers = ArrayList<CreateCustomer>()
                customers.add(CreateCustomer("重点客户", true))
                customers.add(CreateCustomer("普通客户", false))
                customers.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(customers)
            } else if (activity.clientInfoVO != null && activity.clientInfoVO?.level == 2) {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "普通客户"
                val customers = ArrayList<CreateCustomer>()
                customers.add(CreateCustomer("重点客户", false))
                customers.add(CreateCustomer("普通客户", true))
                customers.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(customers)
            } else if (activity.clientInfoVO != null && activity.clientInfoVO?.level == 3) {
                activity.findViewById<SuperTextView>(R.id.setLevel).text = "非优先客户"
                val customers = ArrayList<CreateCustomer>()
                customers.add(CreateCustomer("重点客户", false))
                customers.add(CreateCustomer("普通客户", false))
                customers.add(CreateCustomer("非优客户", true))
                activity.levelAdapter.replaceData(customers)
            } else {
                // Any other level, including a null clientInfoVO, clears the label and leaves no
                // option selected.
                activity.findViewById<SuperTextView>(R.id.setLevel).text = ""
                val customers = ArrayList<CreateCustomer>()
                customers.add(CreateCustomer("重点客户", false))
                customers.add(CreateCustomer("普通客户", false))
                customers.add(CreateCustomer("非优客户", false))
                activity.levelAdapter.replaceData(customers)
            }
            //微信头像
            Glide.with(activity.applicationContext)
                    .load(activity.clientInfoVO?.avatarUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(activity.applicationContext))
                    .error(R.drawable.loginhead)
                    .into(activity.findViewById<NiceImageView>(R.id.wxIv))
            // Loads the same avatar a second time, into inflate1's customerIv, with the same
            // circle transform; a failed load ends on the loginhead drawable.
            Glide.with(activity.applicationContext)
                    .load(activity.clientInfoVO?.avatarUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.loginhead)
                    .bitmapTransform(GlideCircleTransform(activity.applicationContext))
                    .error(R.drawable.loginhead)
                    .into(activity.inflate1.findViewById<ImageView>(R.id.customerIv))


            if (activity.clientInfoVO != null) {
                // The cast runs only after the null check and gives a non-null local, so the reads
                // below need no safe calls.
                val clientInfoVO =  activity.clientInfoVO as ClientInfoVO
                //备注名称
                if (clientInfoVO.noteName.isNotEmpty()) {
                    // Uses the same noteName-then-wxNickName order as the wxName view above.
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text = clientInfoVO.noteName
                } else if (clientInfoVO.wxNickName.isNotEmpty()) {
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text = clientInfoVO.wxNickName
                } else {
                    activity.inflate1.findViewById<TextView>(R.id.customerName).text = ""
                }
                val tv = activity.inflate1.findViewById<TextView>(R.id.telephoneNumber)
                tv.text = clientInfoVO.phoneNumber
                // The call listener gets this VO snapshot and this subscriber.
                activity.inflate1.findViewById<TextView>(R.id.callPhone).setOnClickListener(VisitorCallClickListener(clientInfoVO, this))
            }
            // The send-message click is wired even when clientInfoVO is null. It requires
            // Constant.storeID to be set at click time, because of the !! below.
            activity.inflate1.findViewById<TextView>(R.id.sendMessage).setOnClickListener {
                val get = HashMap<String, Any>()
                get["storeId"] = Constant.storeID!!
                // A missing channelUserId is sent as an empty string rather than left out.
                get["searchByChannelUserId"] = if (activity.channelUserId == null) "" else activity.channelUserId!!
                LogUtil.Log("客户详情聊天参数" + Constant.storeID + "==" + activity.channelUserId)
                RetrofitUtil.getInstance().getSalesclerkSessionList(
                        get,
                        object : BaseSubscriber<BaseResponse<JSONObject>>() {
                            override fun onComplete() {
                                super.onComplete()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }

                            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                                val data = orderResponse.data
                                LogUtil.Log("客户详情聊天$data")
                                // If data is null or has no "list" key, nothing happens and no
                                // toast appears.
                                if (data != null) {
                                    if (data.containsKey("list")) {
                                        val listVO  =  data.getJSONArray("list")
                                        val list =  ArrayList<SessionListVO.ListBean>()
                                         if(CollectionUtils.isNotEmpty(listVO)) {
                                             val size = listVO.size
                                             // Converts every element to a ListBean, but only the
                                             // first is used; for example, three sessions give
                                             // three beans and list[0] is opened.
                                             for (i in 0 until size) {
                                                 list.add(JSONObject.toJavaObject(listVO[i] as JSONObject, SessionListVO.ListBean::class.java))
                                             }
                                             val bundle = Bundle()
                                             // The first session travels to ChatWindowActivity
                                             // under the key "ListBean".
                                             bundle.putSerializable("ListBean", list[0])
                                             activity.gotoActivity(ChatWindowActivity::class.java, bundle)
                                         }else{
                                             // An empty or null list means no session exists yet,
                                             // so a 2000 ms toast explains that the customer has
                                             // to start the chat from the mini-program store.
                                             ToastUtil.showToast(activity,"您还没有跟该客户聊过天，需要客户在小程序商城主动发起聊天。",2000)
                                         }
                                    }
                                }
                            }


                        })
            }
        }
    }
}
