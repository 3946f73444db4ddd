/*
 * Holds one store category record with its hierarchy fields (level, parent id, parent code) and
 * pinning fields (isTop, topDate).
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * Serializable lets the whole object be written by Java serialization, with remark and topDate
 * accepting values of any type.
 */
data class StoreSingleSpaceCategory(
    val id: String,
    val enable: Boolean,
    val remark: Any,
    val createTime: String,
    val createBy: String,
    val updateTime: String,
    val updateBy: String,
    val name: String,
    val level: Int,
    val parentId: String,
    val parentCode: String,
    val code: String,
    val storeId: String,
    val isTop: Boolean,
    val topDate: Any
) : Serializable
