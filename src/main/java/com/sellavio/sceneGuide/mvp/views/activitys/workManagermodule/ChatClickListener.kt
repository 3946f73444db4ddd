/*
 * Opens a chat with a visitor from a product-browse row. On click it builds a one-participant
 * session object from the row's visitor id, nickname and avatar plus the given session id. It
 * hands that object to ChatWindowActivity as a serialized Bundle extra under the key "ListBean".
 */
package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sellavio.sceneGuide.mvp.views.activitys.ChatWindowActivity
import com.sellavio.sceneGuide.ui.entities.MineWorksBrowseList
import com.sellavio.sceneGuide.ui.entities.SessionListVO
import com.sellavio.sceneGuide.ui.util.LogUtil

class ChatClickListener constructor(private val sessionId: String,
                                    private val adapter: MineWorksDetailActivity.AboutProductAdapter,
                                    private val viewHolder: BaseViewHolder,
                                    private val item: MineWorksBrowseList) :View.OnClickListener {
    override fun onClick(v: View) {
        var listBean = SessionListVO.ListBean()
        //对象实例化
        var participantsBean = SessionListVO.ListBean.ParticipantsBean()
        var sgpChannelUserInfoBean = SessionListVO.ListBean.ParticipantsBean.SgpChannelUserInfoBean()
        sgpChannelUserInfoBean.setAvatarUrl(item.avatarUrl)
        sgpChannelUserInfoBean.setNickName(item.nickName)

        //传值
        participantsBean.setId(item.visitorChannelUserId)
        participantsBean.setSgpChannelUserInfo(sgpChannelUserInfoBean)

        // A new list is set before the add, so the session carries exactly one participant, the
        // visitor of this row.
        listBean.setParticipants(ArrayList())
        listBean.getParticipants().add(participantsBean)
        listBean.setId(sessionId)
        val bundle = Bundle()
        bundle.putSerializable("ListBean", listBean)
        LogUtil.Log("发消息" + listBean.toString())
        // Navigation goes through the activity held by the adapter, not through the clicked view.
        adapter.activity.gotoActivity(ChatWindowActivity::class.java, bundle)
    }

}
