/*
 * Starts a chat with the visitor shown in a browse-list row. The click builds a minimal
 * SessionListVO.ListBean by hand, holding one participant with the visitor's channel user id,
 * nickname and avatar. It gives the bean the session id passed in as listId and hands it to
 * ChatWindowActivity under the "ListBean" key.
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.util.LogUtil

class AboutProductAdapterItemClick internal constructor(
    private val listId: String,
    private val adapter: CommonWorkDetailActivity.AboutProductAdapter,
    private val viewHolder: BaseViewHolder,
    private val item: MineWorksBrowseList
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val bean = SessionListVO.ListBean()
        val participantsBean = SessionListVO.ListBean.ParticipantsBean()
        val sgpChannelUserInfoBean = SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean()
        sgpChannelUserInfoBean.avatarUrl = item.avatarUrl
        sgpChannelUserInfoBean.nickName = item.nickName
        participantsBean.id = item.visitorChannelUserId
        participantsBean.sgpChannelUserInfo = sgpChannelUserInfoBean
        // The participants list is replaced with a new list holding only this visitor, so the chat
        // screen receives exactly one participant.
        bean.participants = ArrayList()
        bean.participants.add(participantsBean)
        bean.id = listId
        val bundle = Bundle()
        bundle.putSerializable("ListBean", bean)
        LogUtil.Log("发消息" + bean.toString())
        adapter.activity.gotoActivity(ChatWindowActivity::class.java, bundle)
    }

}
