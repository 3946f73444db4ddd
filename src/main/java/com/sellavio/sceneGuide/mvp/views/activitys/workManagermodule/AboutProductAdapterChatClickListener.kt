/*
 * Builds a one-participant chat session from a browse record and opens ChatWindowActivity with it,
 * so the visitor can be messaged from the product list. The record's avatar and nickname fill the
 * nested user-info bean, its visitor channel user id becomes the participant id, and the session
 * id given at construction becomes the session's id.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.util.LogUtil

class AboutProductAdapterChatClickListener(
    private val sessionId: String,
    private val adapter: MineShareDetailActivity.AboutProductAdapter,
    private val viewHolder: BaseViewHolder,
    private val item: MineWorksBrowseList
) : View.OnClickListener {
    override fun onClick(v: View) {
        val listBean = SessionListVO.ListBean()
        val participantsBean: SessionListVO.ListBean.ParticipantsBean =
            SessionListVO.ListBean.ParticipantsBean()
        val bean: SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean =
            SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean()
        bean.avatarUrl = item.avatarUrl
        bean.nickName = item.nickName
        participantsBean.id = item.visitorChannelUserId
        participantsBean.sgpChannelUserInfo = bean
        // A new list is set before the add, so the session carries exactly this one participant.
        listBean.participants = ArrayList()
        listBean.participants.add(participantsBean)
        listBean.id = sessionId
        val bundle = Bundle()
        bundle.putSerializable("ListBean", listBean)
        LogUtil.Log("发消息" + listBean.toString())
        adapter.activity.gotoActivity(ChatWindowActivity::class.java, bundle)
    }
}
