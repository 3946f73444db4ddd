/*
 * Holds one work entry with cover size, status, creator, view statistics and store user details;
 * storeId alone cannot be null.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * visitorViews is the only var, so its list can be swapped after construction; modifyTime is typed
 * Any?.
 */
data class WorkListItem(
    val coverImage: String?,
    val createTime: String?,
    val creatorId: Int?,
    val description: String?,
    val id: Long?,
    val modifyTime: Any?,
    val statisticsView: StatisticsView?,
    val status: Int?,
    val storeId: String,
    val type: Int?,
    val circleVisibility: Boolean?,
    val coverImageWidth: Int?,
    val coverImageHeight: Int?,
    val storeUserNickname: String?,
    val storeUserAvatar: String?,
    var visitorViews: ArrayList<VisitorViews>?
)
