/*
 * Holds one entry of MineWorksListData.list; every field is nullable, so absent values stay null.
 */
package com.sellavio.sceneGuide.ui.entities

data class MineWorksBrowseList(
    val avatarUrl: String?,
    val createTime: String?,
    val dynamicId: Int?,
    val id: Int?,
    val modifyTime: Any?,
    val nickName: String?,
    val number: Int?,
    val openId: String?,
    val shareChannelUserId: String?,
    val shareId: Int?,
    val visitorChannelUserId: String?,
    var chatSessionId: String?
)
