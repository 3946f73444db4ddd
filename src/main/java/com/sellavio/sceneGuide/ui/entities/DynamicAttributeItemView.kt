/*
 * Holds one option of a dynamic attribute, along with a flag for whether it is selected.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * `selected` is the only mutable field, and because it is in the constructor, it also affects
 * `equals` and `hashCode`.
 */
data class DynamicAttributeItemView (
    val id:Int,
    val attributeId:Int,
    val itemText:String,
    val icon:Any,
    val creatorId:Int,
    val displayOrder:Int,
    val createTime:String,
    val modifyTime:String,
    var selected:Boolean=false
):Serializable
