/*
 * Runs when the view is clicked and reads the activity through the PrivateInfoSubscriber it was
 * built with. It asks the server for the clerk's chat sessions in the current store that belong to
 * the activity's channel user. Control then goes one of three ways: open the chat window on the
 * first session, show a toast when the list is empty, or do nothing when the response carries no
 * list.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.receiveCustomer

import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.retorfit.BaseResponse
import com.sellavio.sceneGuide.retorfit.BaseSubscriber
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.config.Constant
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.util.ToastUtil
import org.apache.commons.collections.CollectionUtils

/**
 * Opens the chat with the private customer's linked visitor: the first session of the clerk with
 * that channel user, or a toast when there is none yet.
 */
class SendMessageClickListener(private val subscriber: PrivateInfoSubscriber) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = subscriber.activity
        val get = HashMap<String, Any>()
        get["storeId"] = Constant.storeID
        // A null channelUserId is sent as an empty string rather than leaving the key out.
        get["searchByChannelUserId"] = activity.channelUserId ?: ""
        RetrofitUtil.getInstance().getSalesclerkSessionList(get, object : BaseSubscriber<BaseResponse<JSONObject>>() {
            override fun onNext(orderResponse: BaseResponse<JSONObject>) {
                // If data is missing or has no "list" array, the method returns quietly, with no
                // navigation and no toast.
                val listVO = orderResponse.data?.getJSONArray("list") ?: return
                if (CollectionUtils.isNotEmpty(listVO)) {
                    val bundle = Bundle()
                    // Only element 0 is used, even when several sessions match.
                    bundle.putSerializable("ListBean", JSONObject.toJavaObject(listVO[0] as JSONObject, SessionListVO.ListBean::class.java))
                    activity.gotoActivity(ChatWindowActivity::class.java, bundle)
                } else {
                    ToastUtil.showToast(activity, "您还没有跟该客户聊过天，需要客户在小程序商城主动发起聊天。", 2000)
                }
            }
        })
    }
}
