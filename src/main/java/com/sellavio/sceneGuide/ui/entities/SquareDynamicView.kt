/*
 * Holds one dynamic post with its author, store, media URLs and nested StatisticsView counts.
 */
package com.sellavio.sceneGuide.ui.entities

/**
 * Only description is non-null; resourceUrls is a mutable ArrayList.
 */
data class SquareDynamicView(
    val coverImage: String?,
    val createTime: String?,
    val creatorId: Int?,
    val description: String,
    val dynamicId: Int?,
    val id: Int?,
    val modifyTime: Any?,
    val resourceUrls: ArrayList<String>?,
    val statisticsView: StatisticsView?,
    val status: Int?,
    val storeId: String?,
    val storeUserId: String?,
    val type: Int?,
    val storeUserNickname: String?,
    val storeUserAvatar: String?,
    val storeName: String?
)
