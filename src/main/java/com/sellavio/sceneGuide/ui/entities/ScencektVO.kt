/*
 * Holds one space entry as a Serializable data class in which every field except isSelected may be
 * null.
 */
package com.sellavio.sceneGuide.ui.entities

import java.io.Serializable

/**
 * Changing isSelected or spaceNo changes equals and hashCode.
 */
data class ScencektVO(
    val spaceType: Int?,
    val displayName: String?,
    val topTime: Any?,
    val storeSingleSpaceCategories: List<StoreSingleSpaceCategory>?,
    val spaceModel: String?,
    val spaceLabel: Any?,
    val top: Boolean?,
    val displayPrice: Int?,
    var spaceNo: String?,
    val coverImage: String?,
    val id: String?,
    val state: Int?,
    val roomType: Int?,
    var isSelected: Boolean = false
) : Serializable
