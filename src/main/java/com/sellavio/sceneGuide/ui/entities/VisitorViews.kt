/*
 * Plain visitor record whose fields are all nullable, so readers must null-check each one.
 */
package com.sellavio.sceneGuide.ui.entities

data class VisitorViews(
    val id: Int?,
    val dynamicId: Int?,
    val shareId: Int?,
    val nickName: String?,
    val avatarUrl: String?,
    val createTime: String?
)
