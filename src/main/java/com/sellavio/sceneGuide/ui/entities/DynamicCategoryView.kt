/*
 * Holds one category entry, with a mutable flag for marking it as chosen.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * `level`, `parentId`, `ancestorIds` and `createTime` are typed `Any`, so callers must check their
 * runtime type before using them.
 */
data class DynamicCategoryView (
    val id:Int,
    val categoryName:String,
    val level:Any,
    val parentId:Any,
    val ancestorIds:Any,
    val creatorId:Int,
    val circleId:Int,
    val displayOrder:Int,
    val createTime:Any,
    val modifyTime:String,
    var selected: Boolean=false
):Serializable
