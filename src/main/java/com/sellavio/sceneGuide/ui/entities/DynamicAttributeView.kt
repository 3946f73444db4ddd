/*
 * Describes one dynamic attribute and its options, and can be passed on through Java
 * serialization.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * The options sit in a mutable `ArrayList`, so their `selected` flags can change without
 * rebuilding this object.
 */
data class DynamicAttributeView (
    val id:Int,
    val attributeName:String,
    val attributeDescription:Any,
    val icon:Any,
    val attributeCode:Any,
    val inputType:Int,
    val creatorId:Int,
    val displayOrder:Int,
    val createTime:String,
    val modifyTime:String,
    val dynamicAttributeItemViews:ArrayList<DynamicAttributeItemView>
    ):Serializable
