/*
 * Read-only scene entry in which only isSelected can change, and spaceLabel is typed Any.
 */
package com.sellavio.sceneGuide.ui.entities

data class ScenceAgentVO(
    val spaceModel: String,
    val spaceLabel: Any,
    val displayPrice: Float,
    val spaceType: Int,
    val displayName: String,
    val spaceNo: String,
    val coverImage: String,
    val roomType: Int,
    var isSelected: Boolean
)
