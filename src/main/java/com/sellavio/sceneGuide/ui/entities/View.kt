/*
 * Holds a contact card's profile, contact, location and store fields; every field is nullable, so
 * absent values stay null rather than failing construction.
 */
package com.sellavio.sceneGuide.ui.entities

data class View(
    val id: Int?,
    val nickName: String?,
    val position: String?,
    val wechat: String?,
    val wechatQrCode: String?,
    val phone: String?,
    val province: String?,
    val city: String?,
    val region: String?,
    val address: String?,
    val avatar: String?,
    val storeName: String?,
    val creatorId: String?,
    val createTime: String?
)
